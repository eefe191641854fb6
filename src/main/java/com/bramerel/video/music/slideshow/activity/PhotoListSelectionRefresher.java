/*
 * Item-click callback that recomputes the selection and then redraws the grid adapter.
 * PhotoGridRefresher does the same for the list adapter.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.bramerel.video.music.slideshow.adapter.OnItemClickListener;

final class PhotoListSelectionRefresher implements OnItemClickListener {

    final ActivitySelectionPhoto activity;


    PhotoListSelectionRefresher(ActivitySelectionPhoto activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view) {

        activity.updateSelection();

        activity.gridAdapter.notifyDataSetChanged();
    }
}
