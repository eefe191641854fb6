package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Toggles the ads image and reloads the full screen ad after it closes.
 */
final class PreviewAdListener extends AdListener {

    final ActivityPreviewSlide previewSlide;

    PreviewAdListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public final void onAdLoaded() {
        // adsImage shows before the base onAdLoaded runs; onAdClosed and onAdFailedToLoad hide it again.
        previewSlide.adsImage.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        previewSlide.adsImage.setVisibility(View.GONE);
        // fullScreenAd must be set before onAdClosed runs; it is not checked here.
        previewSlide.fullScreenAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        previewSlide.adsImage.setVisibility(View.GONE);
    }
}
