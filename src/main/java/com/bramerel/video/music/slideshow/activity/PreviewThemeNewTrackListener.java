/*
 * Writes the prepared player's duration in milliseconds into the melody track created by the theme
 * music thread. It then stops and releases the player, which serves only to read that length.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

import com.bramerel.video.music.slideshow.model.MusicInfo;

/**
 * Store duration of the new track.
 */
final class PreviewThemeNewTrackListener implements MediaPlayer.OnPreparedListener {

    final PreviewThemeMusicThread thread;
    final MusicInfo track;

    PreviewThemeNewTrackListener(PreviewThemeMusicThread source, MusicInfo track) {
        this.thread = source;
        this.track = track;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        track.duration = mp.getDuration();
        mp.stop();
        mp.release();
    }
}
