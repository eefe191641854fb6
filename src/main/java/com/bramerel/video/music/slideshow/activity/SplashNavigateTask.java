package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;

final class SplashNavigateTask implements Runnable {
    final SplashActivity activity;

    SplashNavigateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Opens the main screen and closes the splash when there is no interstitial or
        // interstitialAd.a.a() is false; otherwise calls interstitialAd.a() instead.
        if (activity.interstitialAd == null || !activity.interstitialAd.a.a()) {
            Intent intent = new Intent(activity, ActivityMainSlide.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.interstitialAd.a();
        }
    }
}
