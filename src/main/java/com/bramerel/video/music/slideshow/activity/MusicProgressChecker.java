package com.bramerel.video.music.slideshow.activity;

import android.util.Log;

import photo.tovideo.editor.music.collage.R;

/**
 * Polls every second. Once the player's position reaches the time range's value, playback is
 * stopped, reset and released, and onPlaybackEnded runs.
 */
final class MusicProgressChecker implements Runnable {

    final ActivityEditMusical activity;

    final ActivityEditMusical activity2;


    MusicProgressChecker(ActivityEditMusical activity, ActivityEditMusical activity2) {

        super();

        this.activity = activity;
        this.activity2 = activity2;
    }

    @Override
    public final void run() {

        if (activity.mediaPlayer != null) {

            Log.d("hhhhhh", ActivityEditMusical.getPlayer(activity2).getCurrentPosition() + "________" + ActivityEditMusical.getTimeRange(activity2).getValue());

            // The range value is truncated to int before comparing with getCurrentPosition.
            if (ActivityEditMusical.getPlayer(activity2).getCurrentPosition() >= (int) ActivityEditMusical.getTimeRange(activity2).getValue()) {

                activity.playing = false;

                activity.playPauseView.setImageResource(R.drawable.ic_media_pause_dark);

                activity.mediaPlayer.stop();

                activity.mediaPlayer.reset();

                activity.mediaPlayer.release();

                activity.onPlaybackEnded();
            }
        }

        // The repost is unconditional, even when mediaPlayer is null, so polling continues until
        // the runnable is removed from the handler.
        activity.handler.postDelayed(this, 1000L);
    }
}
