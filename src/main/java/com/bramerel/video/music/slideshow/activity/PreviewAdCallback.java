package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;

final class PreviewAdCallback extends AdListener {

    final ActivityPreviewSlide previewSlide;


    PreviewAdCallback(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

    @Override
    public final void onAdClosed() {

        // The preview starts only when segmentIndex is 101; loadAd runs every time the ad closes.
        if (previewSlide.segmentIndex == 101) {

            previewSlide.loadThemeMusic();
        }

        ActivityPreviewSlide.loadInterstitialAd(previewSlide);
    }
}
