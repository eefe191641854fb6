/*
 * Self-repeating task that copies the video position into the seek bar and both time labels while
 * playback is not paused. It reposts itself every 100 ms.
 */
package com.bramerel.video.music.slideshow.activity;

import com.videolib.libffmpeg.FFmpegHelper;

final class PlayVideoProgressUpdater implements Runnable {

    final ActivityPlayVideo playVideo;

    PlayVideoProgressUpdater(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void run() {
        // Once paused it does not repost, so the loop stops until something posts it again.
        if (!playVideo.paused) {
            playVideo.currentPosition = playVideo.videoView.getCurrentPosition();
            // elapsed grows by the post interval; for example, ten runs add 1000.
            playVideo.elapsed += 100;
            playVideo.currentTimeView.setText(FFmpegHelper.formatTime(playVideo.videoView.getCurrentPosition()));
            playVideo.durationView.setText(FFmpegHelper.formatTime(playVideo.videoView.getDuration()));
            playVideo.seekBar.setProgress(playVideo.currentPosition);
            playVideo.handler.postDelayed(this, 100);
        }
    }
}
