package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.a_2;

final class PreviewAdCallback extends a_2 {

    final ActivityPreviewSlide previewSlide;


    PreviewAdCallback(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

    @Override
    public final void c() {

        // The preview starts only when segmentIndex is 101; loadAd runs on every call to c().
        if (previewSlide.segmentIndex == 101) {

            previewSlide.loadThemeMusic();
        }

        ActivityPreviewSlide.loadInterstitialAd(previewSlide);
    }
}
