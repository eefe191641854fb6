package com.bramerel.video.music.slideshow.adapter;

import android.view.View;

import com.bramerel.video.music.slideshow.activity.ActivityEditorPhoto;

/**
 * Marks the tapped filter cell and applies its filter to the editor's photo.
 */
final class GalleryClickListener implements View.OnClickListener {
    final GalleryAdapter owner;
    final int position;

    GalleryClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.selectedPosition = position;
        owner.notifyDataSetChanged();
        ((ActivityEditorPhoto) owner.context).applyFilter(position);
    }
}
