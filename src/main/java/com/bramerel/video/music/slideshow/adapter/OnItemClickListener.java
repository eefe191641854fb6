package com.bramerel.video.music.slideshow.adapter;

import android.view.View;

public interface OnItemClickListener {

    /**
     * Called after the selection changes (a photo added or removed), with the clicked view.
     */
    void onItemClick(View view);
}
