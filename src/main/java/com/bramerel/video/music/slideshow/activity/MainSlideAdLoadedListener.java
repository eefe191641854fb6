/*
 * Reveals the main screen's top ad view once its ad loads, after the base callback runs. Nothing
 * changes when the view field is null.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class MainSlideAdLoadedListener extends AdListener {

    final ActivityMainSlide mainSlide;

    MainSlideAdLoadedListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (mainSlide.topAdView != null) {
            mainSlide.topAdView.setVisibility(View.VISIBLE);
        }
    }
}
