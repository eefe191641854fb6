/*
 * After the base load callback runs, makes the main screen's bottom ad view visible. It skips this
 * when that field is null.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class MainSlideAdShownListener extends AdListener {

    final ActivityMainSlide mainSlide;

    MainSlideAdShownListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (mainSlide.bottomAdView != null) {
            mainSlide.bottomAdView.setVisibility(View.VISIBLE);
        }

    }
}
