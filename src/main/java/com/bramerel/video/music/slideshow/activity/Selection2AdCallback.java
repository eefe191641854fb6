package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;

import photo.tovideo.editor.music.collage.R;

final class Selection2AdCallback extends AdListener {

    final ActivitySelectionPhoto2 activity;


    Selection2AdCallback(ActivitySelectionPhoto2 activity) {

        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {

        // finishSelection runs only when menu_done was the selected item; loadAd runs every time
        // the ad closes.
        if (activity.selectedMenuId == R.id.menu_done) {

            activity.finishSelection();
        }

        activity.loadAd();
    }
}
