package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

final class MainSlideBannerAdListener extends a_2 {

    final ActivityMainSlide mainSlide;

    MainSlideBannerAdListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public final void a() {
        // The loading view shows here; c() and the error-code overload both hide it again.
        mainSlide.loadingView.setVisibility(View.VISIBLE);
        super.a();
    }

    @Override
    public final void c() {
        mainSlide.loadingView.setVisibility(View.GONE);
        // No null check here, so interstitialAd must be set before c() can run.
        mainSlide.interstitialAd.a(new com.google.android.gms.ads.e().a());
    }

    @Override
    public final void a(int errorCode) {
        mainSlide.loadingView.setVisibility(View.GONE);
    }
}
