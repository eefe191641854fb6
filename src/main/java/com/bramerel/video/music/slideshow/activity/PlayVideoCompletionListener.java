/*
 * When playback ends, stops the periodic progress updates and shows the full duration in both time
 * labels. It then fades the video overlay in over 500 ms.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.videolib.libffmpeg.FFmpegHelper;

final class PlayVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final ActivityPlayVideo playVideo;

    PlayVideoCompletionListener(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ActivityPlayVideo.resetProgress(playVideo);
        playVideo.handler.removeCallbacks(playVideo.progressRunnable);
        // The current-time label gets the duration, not the player's position, so both labels read
        // the same end value.
        playVideo.currentTimeView.setText(FFmpegHelper.formatTime(mp.getDuration()));
        playVideo.durationView.setText(FFmpegHelper.formatTime(mp.getDuration()));
        if (playVideo.handler != null && playVideo.progressRunnable != null) {
            playVideo.handler.removeCallbacks(playVideo.progressRunnable);
        }

        Animation showAnim = new AlphaAnimation(0, 1);
        showAnim.setDuration(500);
        // Fill-after keeps the overlay at full opacity once the fade ends instead of reverting.
        showAnim.setFillAfter(true);
        playVideo.videoOverlay.startAnimation(showAnim);

        // The attached listener makes the overlay visible when the fade starts.
        showAnim.setAnimationListener(new PlayVideoFadeInListener(this));
    }
}
