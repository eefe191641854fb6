package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

final class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the main screen and finishes the splash; requestNewInterstitial runs only after finish()
     * is called.
     */
    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(activity, ActivityMainSlide.class);
        activity.startActivity(intent);
        activity.finish();
        SplashActivity.requestNewInterstitial(activity);
    }
}
