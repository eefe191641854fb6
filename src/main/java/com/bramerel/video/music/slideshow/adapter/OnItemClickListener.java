package com.bramerel.video.music.slideshow.adapter;

import android.view.View;

public interface OnItemClickListener {

    /**
     * Called after a photo is removed from the selection, with the clicked view.
     */
    void onItemClick(View view);
}
