package com.bramerel.video.music.slideshow.activity;

import android.util.Log;

import photo.tovideo.editor.music.collage.R;

/**
 * Polls every second. Once the player's position reaches the range's selected end, playback is
 * stopped, reset and released, and the screen forgets the player.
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

        if (activity.previewPlayer != null) {

            Log.d("hhhhhh", ActivityEditMusical.getPreviewPlayer(activity2).getCurrentPosition() + "________" + ActivityEditMusical.getRangeSeekBar(activity2).getSelectedMaxValue());

            // The range value is truncated to int before comparing with getCurrentPosition.
            if (ActivityEditMusical.getPreviewPlayer(activity2).getCurrentPosition() >= (int) ActivityEditMusical.getRangeSeekBar(activity2).getSelectedMaxValue()) {

                activity.isPlayingAudio = false;

                activity.playIcon.setImageResource(R.drawable.ic_media_play_dark);

                activity.previewPlayer.stop();

                activity.previewPlayer.reset();

                activity.previewPlayer.release();

                ActivityEditMusical.clearPreviewPlayer(activity);
            }
        }

        // The repost is unconditional, even when previewPlayer is null, so polling continues until
        // the runnable is removed from the handler.
        activity.handler.postDelayed(this, 1000L);
    }
}
