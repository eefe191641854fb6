/*
 * Item-click callback that recomputes the activity's selection state and then redraws the list
 * adapter.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.bramerel.video.music.slideshow.adapter.OnItemClickListener;

final class PhotoGridRefresher implements OnItemClickListener {

    final ActivitySelectionPhoto activity;


    PhotoGridRefresher(ActivitySelectionPhoto activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view) {

        // updateSelection runs first, so the list binds against the updated state.
        activity.updateSelection();

        activity.listAdapter.notifyDataSetChanged();
    }
}
