/*
 * Item-click callback that only redraws the grid adapter. Unlike the other photo refreshers, it
 * skips updateSelection.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.bramerel.video.music.slideshow.adapter.OnItemClickListener;

final class PhotoListRefresher implements OnItemClickListener {

    final ActivitySelectionPhoto activity;


    PhotoListRefresher(ActivitySelectionPhoto activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view) {

        activity.gridAdapter.notifyDataSetChanged();
    }
}
