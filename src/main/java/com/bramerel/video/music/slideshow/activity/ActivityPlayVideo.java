/*
 * Plays the video whose path arrives in the "File_path" extra, as ActivityPro sends it, and keeps
 * a seek bar and time label in step with it. Playback starts in onCreate together with
 * progressRunnable on handler; pauseVideo and onDestroy remove the runnable and resuming posts it
 * again. The paused flag drives the shared click handler, which fades the overlay in over 300 ms
 * on pause and out on resume. onPause pauses a playing video when the screen is left, and
 * resetProgress returns the flag, counters and bar to the start.
 */
package com.bramerel.video.music.slideshow.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bramerel.video.music.slideshow.util.AdsUtils;
import com.videolib.libffmpeg.FFmpegHelper;

import photo.tovideo.editor.music.collage.R;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Plays the saved video: play/pause, a seek bar with time labels and an overlay shown while paused
 * and faded in at the end.
 */
public class ActivityPlayVideo extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    VideoView videoView;
    SeekBar seekBar;
    TextView currentTimeView;
    TextView durationView;
    View videoOverlay;
    ImageView playPauseView;
    View giftView;
    InterstitialAd interstitial;
    Handler handler = new Handler();
    Runnable progressRunnable = new PlayVideoProgressUpdater(this);
    /**
     * True while stopped; starts false because playback begins in onCreate.
     */
    boolean paused = false;
    /**
     * Position in milliseconds, taken from the seek bar when the user drags it.
     */
    int currentPosition;
    int elapsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = (VideoView) findViewById(R.id.play_video_view);
        seekBar = (SeekBar) findViewById(R.id.play_seek);
        currentTimeView = (TextView) findViewById(R.id.play_time);
        durationView = (TextView) findViewById(R.id.play_duration);
        videoOverlay = findViewById(R.id.play_overlay);
        playPauseView = (ImageView) findViewById(R.id.play_pause);
        giftView = findViewById(R.id.play_gift);
        giftView.setOnClickListener(new PlayVideoAdClickListener(this));
        interstitial = AdsUtils.createInterstitial(this, getString(R.string.full_gift_play));
        interstitial.setAdListener(new PlayVideoAdListener(this));
        playPauseView.setOnClickListener(this);
        videoOverlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnPreparedListener(new PlayVideoPreparedListener(this));
        videoView.setOnCompletionListener(new PlayVideoCompletionListener(this));
        videoView.setVideoPath(getIntent().getStringExtra("File_path"));
        // start may be called before the file is prepared; VideoView begins playing once it is
        // ready.
        videoView.start();
        handler.post(progressRunnable);
    }

    // Back to the start state after the video ends: paused, counters and bar at zero.
    static void resetProgress(ActivityPlayVideo playVideo) {
        // Setting paused makes the next tap take the resume branch.
        playVideo.paused = true;
        playVideo.currentPosition = 0;
        playVideo.elapsed = 0;
        playVideo.seekBar.setProgress(0);
        playVideo.playPauseView.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onClick(View v) {
        // playPauseView and the overlay share this handler, so tapping either toggles playback.
        if (paused) {
            Animation hideAnim = new AlphaAnimation(1, 0);
            hideAnim.setDuration(300);
            hideAnim.setAnimationListener(new PlayVideoHideAnimationListener(this));
            videoOverlay.startAnimation(hideAnim);
            paused = false;
            videoView.start();
            playPauseView.setImageResource(android.R.drawable.ic_media_pause);
            handler.post(progressRunnable);
        } else {
            pauseVideo();
        }
    }

    final void pauseVideo() {
        Animation showAnim = new AlphaAnimation(0, 1);
        showAnim.setDuration(300);
        showAnim.setAnimationListener(new PlayVideoShowAnimationListener(this));
        videoOverlay.startAnimation(showAnim);
        paused = true;
        videoView.pause();
        playPauseView.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags seek; progress set from code has fromUser false and is ignored, so
            // it cannot feed back into seekTo. Progress is in milliseconds, the unit seekTo takes.
            videoView.seekTo(progress);
            currentPosition = progress;
            currentTimeView.setText(FFmpegHelper.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onPause() {
        // Skipped when already paused, so the fade-in is not replayed over a visible overlay.
        if (!paused) {
            pauseVideo();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The runnable is removed so it does not run against a destroyed screen; stopPlayback then
        // releases the player.
        handler.removeCallbacks(progressRunnable);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
