/*
 * Holder for one cell of PhotoSelectionAdapter: it caches the cell's root, its thumbnail and the
 * view that takes taps.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import photo.tovideo.editor.music.collage.R;

/**
 * Holds one item_grid_selected cell of PhotoSelectionAdapter.
 */
final class PhotoViewHolder extends RecyclerView.ViewHolder {
    View view;
    ImageView thumbView;
    View clickableView;
    /**
     * Back reference to the adapter that created this holder.
     */
    final PhotoSelectionAdapter owner;

    PhotoViewHolder(PhotoSelectionAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.view = itemView;
        // Looked up once here; ivThumb must be an ImageView for the cast.
        thumbView = (ImageView) itemView.findViewById(R.id.ivThumb);
        clickableView = itemView.findViewById(R.id.clickableView);
    }
}
