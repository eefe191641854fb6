package com.bramerel.video.music.slideshow.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests a banner into an AdView and builds interstitials.
 */
public class AdsUtils {

    public AdsUtils(Context context) {
    }

    public void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** An interstitial for this ad unit, already asked to load. */
    public static InterstitialAd createInterstitial(Context context, String adUnitId) {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
        return interstitial;
    }
}
