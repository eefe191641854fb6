/*
 * Caches the views of one image cell so that binding does not search the layout again. The fields
 * are package-visible, so code in this package can reach them directly.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import photo.tovideo.editor.music.collage.R;

/**
 * Holds the views of one image cell for SelectedPhotoAdapter; progressBar is public so it can be
 * toggled from outside this package.
 */
public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    ImageView thumbView;
    ImageView removeButton;
    ImageView editButton;
    View clickableView;
    final SelectedPhotoAdapter owner;
    View view;

    public AlbumViewHolder(SelectedPhotoAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.view = itemView;

        // Each lookup runs only once, when the holder is created. An id missing from the inflated
        // layout leaves its field null.
        progressBar = (ProgressBar) itemView.findViewById(R.id.pbImageLoading);
        thumbView = (ImageView) itemView.findViewById(R.id.ivThumb);
        removeButton = (ImageView) itemView.findViewById(R.id.ivRemove);
        editButton = (ImageView) itemView.findViewById(R.id.ivEdit);
        clickableView = itemView.findViewById(R.id.clickableView);
    }
}
