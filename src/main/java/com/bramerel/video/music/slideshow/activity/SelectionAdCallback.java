package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;

import photo.tovideo.editor.music.collage.R;

final class SelectionAdCallback extends AdListener {

    final ActivitySelectionPhoto activity;


    SelectionAdCallback(ActivitySelectionPhoto activity) {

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
