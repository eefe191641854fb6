/*
 * RecyclerView holder that looks up the name, count and thumbnail views of one album card once, so
 * that binding can reuse them.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

/**
 * Holder for item_album_card: the album's name, its photo count and its first photo.
 */
final class AlbumCardHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    TextView countText;
    ImageView thumbView;
    /**
     * Back reference to the adapter that created this holder.
     */
    final AlbumAdapter adapter;

    AlbumCardHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The casts require these ids to be a TextView, a TextView and an ImageView in the layout.
        titleText = (TextView) itemView.findViewById(R.id.tvAlbumName);
        countText = (TextView) itemView.findViewById(R.id.tvAlbumCount);
        thumbView = (ImageView) itemView.findViewById(R.id.ivAlbumThumb);
    }
}
