/*
 * Caches the image view of one sticker cell, looked up once at creation, so StickerAdapter can
 * load the sticker into it on each bind.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import photo.tovideo.editor.music.collage.R;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    final StickerAdapter owner;
    ImageView stickerImage;

    public StickerViewHolder(StickerAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.stickerImage = (ImageView) view.findViewById(R.id.ivSticker);
    }
}
