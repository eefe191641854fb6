package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class MainSlideBannerAdListener extends AdListener {

    final ActivityMainSlide mainSlide;

    MainSlideBannerAdListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public final void onAdLoaded() {
        // The gift view shows here; onAdClosed and onAdFailedToLoad both hide it again.
        mainSlide.giftView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        mainSlide.giftView.setVisibility(View.GONE);
        // No null check here, so interstitialAd must be set before onAdClosed can run.
        mainSlide.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        mainSlide.giftView.setVisibility(View.GONE);
    }
}
