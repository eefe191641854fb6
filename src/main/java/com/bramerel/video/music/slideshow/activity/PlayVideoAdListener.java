package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

/**
 * Toggles the ad view for the video player interstitial and reloads it after it closes.
 */
final class PlayVideoAdListener extends a_2 {

    final ActivityPlayVideo playVideo;

    PlayVideoAdListener(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void a() {
        playVideo.adView.setVisibility(View.VISIBLE);
        super.a();
    }

    @Override
    public final void c() {
        // Both adView and interstitial must be set here; neither is checked.
        playVideo.adView.setVisibility(View.GONE);
        playVideo.interstitial.a(new com.google.android.gms.ads.e().a());
    }

    @Override
    public final void a(int errorCode) {
        // The error-code overload only hides the view and starts no further load.
        playVideo.adView.setVisibility(View.GONE);
    }
}
