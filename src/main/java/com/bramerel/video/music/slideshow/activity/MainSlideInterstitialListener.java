/*
 * When an interstitial closes, requests fresh ads so one can be shown next time. It reloads the
 * screen's own ad through loadInterstitial, then the interstitial instance given at construction,
 * each with a new default AdRequest.
 */
package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class MainSlideInterstitialListener extends AdListener {

    final ActivityMainSlide mainSlide;
    final InterstitialAd interstitial;

    MainSlideInterstitialListener(ActivityMainSlide source, InterstitialAd interstitial) {
        this.mainSlide = source;
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdClosed() {
        // Reloads the screen's full-screen ad first, then the held interstitial.
        mainSlide.loadInterstitial();
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
