package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

/**
 * Toggles the ads image and reloads the full screen ad after it closes.
 */
final class PreviewAdListener extends a_2 {

    final ActivityPreviewSlide previewSlide;

    PreviewAdListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public final void a() {
        // adsImage shows while the base a() runs; c() and the error-code overload hide it again.
        previewSlide.adsImage.setVisibility(View.VISIBLE);
        super.a();
    }

    @Override
    public final void c() {
        previewSlide.adsImage.setVisibility(View.GONE);
        // fullScreenAd must be set before c() runs; it is not checked here.
        previewSlide.fullScreenAd.a(new com.google.android.gms.ads.e().a());
    }

    @Override
    public final void a(int errorCode) {
        previewSlide.adsImage.setVisibility(View.GONE);
    }
}
