/*
 * Starts the edit screen's preview player once a player it listens to is prepared; the player it
 * starts comes from getPreviewPlayer, not from the mediaPlayer argument.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

final class EditMusicalPlayOnPrepareListener implements MediaPlayer.OnPreparedListener {
    final ActivityEditMusical activity2;
    final ActivityEditMusical activity;

    EditMusicalPlayOnPrepareListener(ActivityEditMusical activity2, ActivityEditMusical activity) {
        this.activity2 = activity2;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ActivityEditMusical.getPreviewPlayer(activity).start();
    }
}
