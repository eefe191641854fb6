/*
 * Writes the prepared player's duration in milliseconds into the given track. It then stops and
 * releases that player, so the player only measures the track and is not kept.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

import com.bramerel.video.music.slideshow.model.MusicInfo;

/**
 * Stores the track's duration once the music player is prepared.
 */
final class PreviewTrackDurationListener implements MediaPlayer.OnPreparedListener {

    final ActivityPreviewSlide previewSlide;
    final MusicInfo track;

    PreviewTrackDurationListener(ActivityPreviewSlide source, MusicInfo track) {
        this.previewSlide = source;
        this.track = track;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        track.duration = mp.getDuration();
        mp.stop();
        mp.release();
    }
}
