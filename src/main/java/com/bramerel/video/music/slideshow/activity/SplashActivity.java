/*
 * Launch screen. It creates the splash interstitial with SplashAdListener on it, then hands over
 * to SplashNavigateTask after SPLASH_DELAY ms. requestNewInterstitial loads a fresh ad request
 * into the given activity's interstitial.
 */
package com.bramerel.video.music.slideshow.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.bramerel.video.music.slideshow.util.AdsUtils;

import photo.tovideo.editor.music.collage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher: shows the splash, then after a short delay the interstitial if one is loaded,
 * otherwise the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * In milliseconds, as postDelayed expects, so 2000 is two seconds.
     */
    static final int SPLASH_DELAY = 2000;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        interstitialAd = AdsUtils.createInterstitial(this, getString(R.string.full_splash));
        interstitialAd.setAdListener(new SplashAdListener(this));
        // A Handler made in onCreate is bound to the main thread's looper, so the task runs on the
        // UI thread.
        new Handler().postDelayed(new SplashNavigateTask(this), SPLASH_DELAY);
    }

    static void requestNewInterstitial(SplashActivity activity) {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
