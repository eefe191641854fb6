package com.bramerel.video.music.slideshow.activity;

import android.view.View;

/**
 * Show full screen ad on click if it is loaded.
 */
final class PreviewAdClickListener implements View.OnClickListener {

    final ActivityPreviewSlide previewSlide;

    PreviewAdClickListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public final void onClick(View view) {
        // No-op unless fullScreenAd is set and it is loaded; nothing is retried later.
        if (previewSlide.fullScreenAd != null && previewSlide.fullScreenAd.isLoaded()) {
            previewSlide.fullScreenAd.show();
        }
    }
}
