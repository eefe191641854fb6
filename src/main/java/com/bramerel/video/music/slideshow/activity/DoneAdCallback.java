package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;

import photo.tovideo.editor.music.collage.R;

final class DoneAdCallback extends AdListener {

    final ActivityTittleSlide activity;


    DoneAdCallback(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {

        // finishTitle runs only when action_done was the selected menu item; loadAd runs every
        // time the ad closes.
        if (activity.selectedMenuId == R.id.action_done) {

            activity.finishTitle();
        }

        activity.loadAd();
    }
}
