package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Toggles the gift view for the video player interstitial and reloads it after it closes.
 */
final class PlayVideoAdListener extends AdListener {

    final ActivityPlayVideo playVideo;

    PlayVideoAdListener(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void onAdLoaded() {
        playVideo.giftView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        // Both giftView and interstitial must be set here; neither is checked.
        playVideo.giftView.setVisibility(View.GONE);
        playVideo.interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // The error-code overload only hides the view and starts no further load.
        playVideo.giftView.setVisibility(View.GONE);
    }
}
