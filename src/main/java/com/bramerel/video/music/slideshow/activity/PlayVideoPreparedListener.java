/*
 * Once the video player is prepared, seeks 100 ms in and sets the seek bar's maximum to the
 * duration in milliseconds. It then fills both time labels.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;

import com.videolib.libffmpeg.FFmpegHelper;

final class PlayVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final ActivityPlayVideo playVideo;

    PlayVideoPreparedListener(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        try {
            mp.seekTo(100);
            playVideo.seekBar.setMax(mp.getDuration());
            playVideo.currentTimeView.setText(FFmpegHelper.formatTime(mp.getCurrentPosition()));
            playVideo.durationView.setText(FFmpegHelper.formatTime(mp.getDuration()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
