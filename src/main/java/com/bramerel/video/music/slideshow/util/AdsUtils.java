package com.bramerel.video.music.slideshow.util;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;

/**
 * Requests a banner into an AdView and builds interstitials. The ads library here is a stand-in
 * that never serves an ad, so banners stay hidden and interstitials are never loaded.
 */
public class AdsUtils {

    public AdsUtils(Context context) {
    }

    public void loadBanner(AdView adView) {
        adView.a(new e().a());
    }

    /** An interstitial for this ad unit, already asked to load. */
    public static h createInterstitial(Context context, String adUnitId) {
        h interstitial = new h(context);
        interstitial.a(adUnitId);
        interstitial.a(new e().a());
        return interstitial;
    }
}
