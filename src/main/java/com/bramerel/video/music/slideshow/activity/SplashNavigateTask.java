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
        // none is loaded; otherwise shows the interstitial instead.
        if (activity.interstitialAd == null || !activity.interstitialAd.isLoaded()) {
            Intent intent = new Intent(activity, ActivityMainSlide.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.interstitialAd.show();
        }
    }
}
