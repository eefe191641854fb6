package com.bramerel.video.music.slideshow.activity;

import android.view.View;

/**
 * Video ad click listener.
 */
final class PlayVideoAdClickListener implements View.OnClickListener {

    final ActivityPlayVideo playVideo;

    PlayVideoAdClickListener(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void onClick(View v) {
        // Ignored until interstitial is set and it is loaded; no retry is scheduled.
        if (playVideo.interstitial != null && playVideo.interstitial.isLoaded()) {
            playVideo.interstitial.show();
        }
    }
}
