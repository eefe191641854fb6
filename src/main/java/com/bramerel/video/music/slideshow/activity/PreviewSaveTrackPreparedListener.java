/*
 * When its player finishes preparing, copies the duration in milliseconds into the held track. It
 * then stops and releases that player, which serves only to read the length.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

import com.bramerel.video.music.slideshow.model.MusicInfo;

final class PreviewSaveTrackPreparedListener implements MediaPlayer.OnPreparedListener {

    final ActivityPreviewSlide previewSlide;
    final MusicInfo track;

    PreviewSaveTrackPreparedListener(ActivityPreviewSlide source, MusicInfo track) {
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
