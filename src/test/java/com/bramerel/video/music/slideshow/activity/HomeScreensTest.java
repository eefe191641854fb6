/*
 * Robolectric tests for the home screens. They cover the splash hand-over to the home screen,
 * starting a new video, the list of saved videos with its player, the leave dialog, and the route
 * through the interstitial ad. State outlives each test in the MyApplication singleton, in the
 * static ActivityMainSlide.finishRequested and in FFmpegHelper.outputDir. So each test sets up the
 * part it reads, and the @After method lowers the close flag.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.videolib.libffmpeg.FFmpegHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @After
    public void lowerTheCloseFlag() {
        // Static state outlives a test in Robolectric; the next app start lowers it in the home screen.
        ActivityMainSlide.finishRequested = false;
    }

    /**
     * Takes the next start from the shadow's queue, so each call looks at a later start than the
     * one before. It fails when the class differs, and returns the intent so it can launch the
     * activity that was started.
     */
    private static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the path that the shadow VideoView was handed; nothing is decoded, so fake paths such
     * as "/videos/2.mp4" work.
     */
    private static String playing(PlaVid player) {
        return shadowOf(player.videoView).getVideoPath();
    }

    @Test
    public void splashHandsOverToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start before the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moves the main looper's clock on by exactly the splash delay, so the delayed hand-over
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(SplashActivity.SPLASH_DELAY, TimeUnit.MILLISECONDS);
        started(splash, ActivityMainSlide.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void createVideoOpensPickerWithEmptySelectionAndNoMusic() {
        // Leftovers from an earlier video: a picked image, music, and a lowered first-time flag,
        // so the test can see that the create button resets all three.
        MyApplication app = MyApplication.getInstance();
        app.selectedImages.add(new ImageItem());
        app.musicData = new MusicInfo();
        app.isFirstTimeTheme = false;
        ActivityMainSlide main = Robolectric.buildActivity(ActivityMainSlide.class).setup().get();
        main.findViewById(R.id.btnCreateVideo).performClick();
        started(main, ActivitySelectionPhoto.class);
        assertTrue(app.selectedImages.isEmpty());
        assertNull(app.musicData);
        assertTrue(app.isFirstTimeTheme);
    }

    @Test
    public void viewVideosListsThemAndPlaysOneWithWrappingNextAndPrevious() throws Exception {
        // Empties the output folder first, so videos left by other tests don't change the count of
        // 2.
        FFmpegHelper.deleteFile(FFmpegHelper.outputDir);
        FFmpegHelper.outputDir.mkdirs();
        File first = new File(FFmpegHelper.outputDir, "a.mp4");
        File second = new File(FFmpegHelper.outputDir, "b.mp4");
        // Created in the order b, then a, so the a-then-b order in the list shows sorting by name,
        // not by creation.
        second.createNewFile();
        first.createNewFile();
        // A non-video file, which must not appear in the list.
        new File(FFmpegHelper.outputDir, "audio.mp3").createNewFile();
        ActivityMainSlide main = Robolectric.buildActivity(ActivityMainSlide.class).setup().get();
        main.findViewById(R.id.btnViewVideo).performClick();
        ActivityAlbumSlide2 album = Robolectric.buildActivity(ActivityAlbumSlide2.class,
                started(main, ActivityAlbumSlide2.class)).setup().get();

        ListView list = (ListView) album.findViewById(R.id.lvVideos);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a.mp4", list.getAdapter().getItem(0));
        assertEquals("b.mp4", list.getAdapter().getItem(1));
        // Clicks the second row. The player must open on b.mp4; with two videos, next wraps to
        // a.mp4 and previous wraps back.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        PlaVid player = Robolectric.buildActivity(PlaVid.class, started(album, PlaVid.class)).setup().get();
        assertEquals(second.getAbsolutePath(), playing(player));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(first.getAbsolutePath(), playing(player));
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(second.getAbsolutePath(), playing(player));

        album.findViewById(R.id.btnCreate).performClick();
        started(album, ActivitySelectionPhoto.class);
    }

    @Test
    public void backAsksToLeaveNoStaysYesFinishes() {
        ActivityMainSlide main = Robolectric.buildActivity(ActivityMainSlide.class).setup().get();
        main.onBackPressed();
        assertTrue(main.dialog.isShowing());
        main.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the dialog button before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        main.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        // The static flag stays raised after this test, which is why lowerTheCloseFlag resets it.
        assertTrue(ActivityMainSlide.finishRequested);
    }

    @Test
    public void nextAndPreviousWrapWithinStartAndEndIndex() {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < 6; i++) {
            paths.add("/videos/" + i + ".mp4");
        }
        Intent intent = new Intent().putStringArrayListExtra(PlaVid.EXTRA_VIDEOS, paths);
        PlaVid player = Robolectric.buildActivity(PlaVid.class, intent).setup().get();
        // Set after setup, so the range applies from the next click on. The expected values treat
        // endIndex as one past the last played index: only 2, 3 and 4 cycle.
        player.startIndex = 2;
        player.endIndex = 5;
        player.currentIndex = 4;
        // Next from 4 wraps to 2. Previous from 2 wraps to 4, previous from 4 gives 3, and next
        // from 3 gives 4.
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(2, player.currentIndex);
        assertEquals("/videos/2.mp4", playing(player));
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(4, player.currentIndex);
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(3, player.currentIndex);
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(4, player.currentIndex);
    }

    @Test
    public void withAnAdLoadedTheActionRunsWhenTheAdCloses() {
        ActivityMainSlide main = Robolectric.buildActivity(ActivityMainSlide.class).setup().get();
        // With the stub marked loaded, show() uses up the ad and calls onAdClosed at once. The
        // listener then has to start the album screen and set actionId back to 0.
        main.fullScreenAd.setLoaded(true);
        main.findViewById(R.id.btnViewVideo).performClick();
        started(main, ActivityAlbumSlide2.class);
        assertFalse(main.fullScreenAd.isLoaded());
        assertEquals(0, main.actionId);
    }
}
