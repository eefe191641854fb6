package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.a_2;

import photo.tovideo.editor.music.collage.R;

final class Selection2AdCallback extends a_2 {

    final ActivitySelectionPhoto2 activity;


    Selection2AdCallback(ActivitySelectionPhoto2 activity) {

        this.activity = activity;
    }

    @Override
    public final void c() {

        // finishSelection runs only when menu_done was the selected item; loadAd runs on every
        // call to c().
        if (activity.selectedMenuId == R.id.menu_done) {

            activity.finishSelection();
        }

        activity.loadAd();
    }
}
