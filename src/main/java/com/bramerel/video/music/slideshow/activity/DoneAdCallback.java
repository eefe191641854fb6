package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.a_2;

import photo.tovideo.editor.music.collage.R;

final class DoneAdCallback extends a_2 {

    final ActivityTittleSlide activity;


    DoneAdCallback(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void c() {

        // finishTitle runs only when action_done was the selected menu item; loadAd runs on every
        // c() call.
        if (activity.selectedMenuId == R.id.action_done) {

            activity.finishTitle();
        }

        activity.loadAd();
    }
}
