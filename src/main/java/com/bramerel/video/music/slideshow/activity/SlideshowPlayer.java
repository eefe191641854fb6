/*
 * Drives preview playback as a handler loop. run shows the next frame and reposts itself every
 * frameDuration seconds until paused. pause, resume and stop also control the music, fade the
 * play/pause overlay through FadeListener and reset the position. All playback state lives on
 * ActivityPreviewSlide, whose handler and playbackTask carry the loop, while the paused flag here
 * ends it.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;
import android.view.animation.AlphaAnimation;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.service.SerCreatorIma;
import com.bramerel.video.music.slideshow.util.EventTracker;

import java.util.ArrayList;

public final class SlideshowPlayer implements Runnable {

    final ActivityPreviewSlide activity;

    ArrayList items;

    /**
     * run reads this flag. Once it is true, the frame being shown is the last one scheduled.
     */
    boolean paused;


    SlideshowPlayer(ActivityPreviewSlide previewSlide) {

        activity = previewSlide;

        items = new ArrayList();

        paused = false;
    }

    /**
     * pause does not remove queued callbacks. A run already posted still shows one frame, then
     * stops reposting.
     */
    public final void pause() {

        paused = true;

        ActivityPreviewSlide.pauseMusic(activity);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        alphaAnimation.setDuration(500L);

        alphaAnimation.setFillAfter(true);

        activity.playPauseView.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new FadeListener(this, this));
    }

    public final void resume() {

        paused = false;

        ActivityPreviewSlide.resumeMusic(activity);

        // The delay is secondsPerImage * 50 ms, rounded, so 2.0 seconds gives 100 ms. A loop
        // already queued is dropped first, so playback never runs twice as fast.
        activity.handler.removeCallbacks(activity.playbackTask);

        activity.handler.postDelayed(activity.playbackTask, Math.round(activity.secondsPerImage * 50.0f));

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        alphaAnimation.setDuration(500L);

        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new FadeListener(this, this));

        activity.playPauseView.startAnimation(alphaAnimation);

        // previewActive is cleared on every resume.
        activity.application.previewActive = false;

        // If SerCreatorIma is running, the STOP flag set by a cancel is cleared and the service is
        // started again with the current theme.
        if (SerCreatorIma.isRunning) {

            EventTracker.getInstance().put("STOP", false);

            Intent intent = new Intent(activity.getApplicationContext(), SerCreatorIma.class);

            intent.putExtra("selected_theme", activity.application.getSelectedTheme());

            activity.startService(intent);
        }
    }

    @Override
    public final void run() {

        activity.playNextFrame();

        // The delay uses the static MyApplication.frameDuration, not the activity's field. 0.05
        // gives 50 ms.
        float duration = MyApplication.frameDuration * 1000.0f;

        long delayMs = (long) duration;

        if (!paused) {

            activity.handler.postDelayed(activity.playbackTask, delayMs);
        }
    }

    /**
     * stop pauses first, so the loop ends. It then zeroes progress, subIndex and imageIndex and
     * rewinds the seek bar and time label, but it does not restart playback.
     */
    public final void stop() {

        pause();

        activity.progress = 0;

        activity.subIndex = 0;

        activity.imageIndex = 0;

        // mediaPlayer may be null, so it is stopped only when present. resetMusicPlayer runs
        // either way.
        if (activity.mediaPlayer != null) {

            activity.mediaPlayer.stop();
        }

        activity.resetMusicPlayer();

        activity.seekBar.setProgress(activity.progress);

        activity.timeView.setText("00:00");

    }
}
