/*
 * Pauses the edit screen's playback whenever the media player this listener is registered on
 * reaches the end of its track.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

final class EditMusicalCompletionListener implements MediaPlayer.OnCompletionListener {
    final ActivityEditMusical activity;

    EditMusicalCompletionListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        activity.pausePlayback();
    }
}
