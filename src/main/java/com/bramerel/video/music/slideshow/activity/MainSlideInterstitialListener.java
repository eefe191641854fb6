package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.a_2;

final class MainSlideInterstitialListener extends a_2 {

    final ActivityMainSlide mainSlide;
    final com.google.android.gms.ads.h interstitial;

    MainSlideInterstitialListener(ActivityMainSlide source, com.google.android.gms.ads.h ft) {
        this.mainSlide = source;
        this.interstitial = ft;
    }

    @Override
    public final void c() {
        // Calls the screen's interstitial load first, then calls a on the held object with a
        // freshly built argument.
        mainSlide.loadInterstitial();
        interstitial.a(new com.google.android.gms.ads.e().a());
    }
}
