package com.bramerel.video.music.slideshow.activity;

import android.view.View;

/**
 * Show interstitial ad on click if it is loaded.
 */
final class MainSlideAdClickListener implements View.OnClickListener {
    final ActivityMainSlide mainSlide;

    MainSlideAdClickListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public final void onClick(View v) {
        // A click before the field is set, or while no ad is loaded, is ignored, not queued.
        if (mainSlide.interstitialAd != null && mainSlide.interstitialAd.isLoaded()) {
            mainSlide.interstitialAd.show();
        }
    }
}
