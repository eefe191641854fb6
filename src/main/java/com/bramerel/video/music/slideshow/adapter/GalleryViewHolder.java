/*
 * Caches the rounded preview image of one gallery cell, looked up once at creation, so
 * GalleryAdapter can set its bitmap and border colour on each bind.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerel.video.music.slideshow.view.RoundedImageView;

import photo.tovideo.editor.music.collage.R;

final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView previewImage;
    final GalleryAdapter owner;

    public GalleryViewHolder(GalleryAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.previewImage = (RoundedImageView) itemView.findViewById(R.id.gallery_image_preview_item);
    }
}
