/*
 * Drives the video player screen through one playback cycle: it launches with a file path extra,
 * hands the VideoView's prepared listener a 5000 ms media player, then checks that the seek bar
 * and time labels follow seeks while playing, hold still while paused, and reset on completion.
 * Progress only moves when the main looper is idled, so each check comes after an idleFor call
 * that lets the activity's periodic update run.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayVideoTest {

    @Test
    public void playsPausesFollowsTheVideoAndShowsTheOverlayAtTheEnd() throws Exception {
        ActivityPlayVideo player = Robolectric.buildActivity(ActivityPlayVideo.class,
                new Intent().putExtra("File_path", "/videos/trip.mp4")).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("/videos/trip.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Registering 5000 ms for this path lets prepare() succeed on the shadow player; the
        // prepared listener copies that length into the seek bar maximum and shows it as 00:05.
        DataSource source = DataSource.toDataSource("/videos/trip.mp4");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("/videos/trip.mp4");
        mp.prepare();
        video.getOnPreparedListener().onPrepared(mp);
        assertEquals(5000, player.seekBar.getMax());
        assertEquals("00:05", player.durationView.getText().toString());

        video.setDuration(5000);
        // 2300 ms must show as 00:02, so the label drops the leftover milliseconds.
        player.videoView.seekTo(2300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2300, player.seekBar.getProgress());
        assertEquals("00:02", player.currentTimeView.getText().toString());

        player.findViewById(R.id.play_pause).performClick();
        assertTrue(player.paused);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // While paused, a seek to 3300 must leave the bar at 2300, and the overlay stays shown.
        player.videoView.seekTo(3300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2300, player.seekBar.getProgress());
        assertEquals(View.VISIBLE, player.videoOverlay.getVisibility());

        player.findViewById(R.id.play_pause).performClick();
        assertFalse(player.paused);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // After resuming, one 400 ms idle is enough for the bar to reach the 3300 seek and for the
        // overlay to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(3300, player.seekBar.getProgress());
        assertEquals(View.INVISIBLE, player.videoOverlay.getVisibility());

        // Completion returns to the paused state with the bar at 0, while the current-time label
        // shows the full 00:05 rather than 00:00.
        video.getOnCompletionListener().onCompletion(mp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(player.paused);
        assertEquals(0, player.seekBar.getProgress());
        assertEquals("00:05", player.currentTimeView.getText().toString());
        assertEquals(View.VISIBLE, player.videoOverlay.getVisibility());
    }
}
