/*
 * Starts the preview activity's musicPlayer field once a player is prepared. It uses that field,
 * not the mp argument.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

/**
 * Start music player.
 */
public final class PreviewStartOnPreparedListener implements MediaPlayer.OnPreparedListener {

    final ActivityPreviewSlide previewSlide;

    public PreviewStartOnPreparedListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        previewSlide.musicPlayer.start();
    }
}
