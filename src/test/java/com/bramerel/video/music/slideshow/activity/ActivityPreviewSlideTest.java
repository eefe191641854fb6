/*
 * Exercises the slideshow preview screen against three solid-colour photos: frame generation by
 * the SerCreatorIma service, playback of those frames on the seek bar with music, changes of
 * theme, frame overlay, seconds per photo and melody, seeking, and the save and back flows. Each
 * test opens the activity, waits until it has a music player, and usually runs the frame service
 * by hand from the last start intent the activity sent, since Robolectric only records started
 * services. Work on other threads gets time from main-looper idles paired with short real sleeps.
 * Shared state lives in the MyApplication singleton.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.bramerel.video.music.slideshow.service.SerCreatorIma;
import com.bramerel.video.music.slideshow.service.SerVideoCre;
import com.bramerel.video.music.slideshow.util.EventTracker;
import com.video.theme.data.ThemeType;
import com.videolib.libffmpeg.FFmpegHelper;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityPreviewSlideTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    MyApplication app;
    ActivityPreviewSlide slide;

    /**
     * Writes each colour as a 64×48 JPEG in the temporary folder and adds it to the selection, so
     * every test starts with red, green and blue photos in that order.
     */
    @Before public void setUp() throws Exception {
        app = MyApplication.getInstance();
        FFmpegHelper.tempDir.mkdirs();
        FFmpegHelper.outputDir.mkdirs();
        for (int color : COLORS) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            ImageItem item = new ImageItem();
            item.imagePath = tmp.newFile().getPath();
            FileOutputStream out = new FileOutputStream(item.imagePath);
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            app.selectedImages.add(item);
        }
        app.selectedTheme = ThemeType.FADE;
        // Both stop flags are cleared so frame creation runs to the end unless a test sets them.
        MyApplication.stopCreation = false;
        EventTracker.getInstance().put("STOP", Boolean.FALSE);
        // Every data source reports 3000 ms, so any music the screen plays prepares with that
        // length; the seek test wraps the music position by it.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) { return new ShadowMediaPlayer.MediaInfo(3000, 0); }
        });
        // Plenty of free blocks on the data directory, so saving passes the storage check unless a
        // test registers less.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    @After public void tearDown() {
        // secondsPerPhotoChangeTheTotalAndRestart sets 3 seconds per photo; putting 2 back keeps
        // the singleton's value the same for the next test.
        app.setSecondsPerImage(2);
        MyApplication.stopCreation = false;
    }

    void open() throws Exception {
        // The music player is created after setup() returns, so the loop idles until it exists.
        slide = Robolectric.buildActivity(ActivityPreviewSlide.class).setup().get();
        while (slide.mediaPlayer == null) idle(10);
    }

    void idle(int ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // The real sleep lets background threads advance between looper idles, which idleFor alone
        // does not do.
        Thread.sleep(2);
    }

    // Runs the frame service as the last start command asked, until every frame exists.
    Intent lastService(Class<?> service) {
        // Drains every recorded start-service intent and keeps the last one aimed at the given
        // class, or null when none was sent; later calls only see intents started after this one.
        Intent intent = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(service.getName())) intent = i;
        }
        return intent;
    }

    Intent makeFrames() throws Exception {
        Intent intent = lastService(SerCreatorIma.class);
        // Starting the service with the activity's own intent carries the chosen theme; 66 is
        // three photos times 22 frames each, as the createFrames test shows.
        Robolectric.buildService(SerCreatorIma.class, intent).create().startCommand(0, 1);
        while (app.videoImages.size() < 66) idle(10);
        return intent;
    }

    void play(int ms) throws Exception {
        // Advances in 40 ms steps so playback ticks fire one at a time rather than in one jump.
        for (int t = 0; t < ms; t += 40) idle(40);
    }

    View row(int list, int position) throws Exception {
        // The idle lets the RecyclerView lay out before the holder lookup; a row not laid out
        // gives null.
        idle(50);
        RecyclerView rv = (RecyclerView) slide.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int id) {
        return ((TextView) slide.findViewById(id)).getText().toString();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test public void opensMakesFramesAndPlaysThemTapPausesAndResumes() throws Exception {
        open();
        assertEquals("FADE", makeFrames().getStringExtra("selected_theme"));
        // After a second of playback every frame exists, so the made-frame mark (secondary
        // progress) equals the maximum, the loader is gone and the end time reads 00:04.
        play(1000);
        int f = MyApplication.imageFrames;
        assertEquals(slide.seekBar.getMax(), slide.seekBar.getSecondaryProgress());
        assertTrue(slide.seekBar.getProgress() > 10);
        assertEquals(View.GONE, slide.loaderView.getVisibility());
        assertEquals("00:04", text(R.id.tvEndTime));
        assertTrue(slide.mediaPlayer.isPlaying());
        // Tapping the video pauses: after a 100 ms settle the bar holds for 500 ms and the music
        // stops; a second tap resumes it.
        slide.findViewById(R.id.video_clicker).performClick();
        play(100);
        int at = slide.seekBar.getProgress();
        play(500);
        assertEquals(at, slide.seekBar.getProgress());
        assertFalse(slide.mediaPlayer.isPlaying());
        slide.findViewById(R.id.video_clicker).performClick();
        play(500);
        assertTrue(slide.seekBar.getProgress() > at);
    }

    @Test public void anotherThemeMakesNewFramesStoresAndPlaysIt() throws Exception {
        open();
        makeFrames();
        // Theme row 1 is SLIDE_LEFT: choosing it drops the FADE frames, stores the theme as
        // current_theme and sends a new frame-service start with that theme, whose frames land in
        // a SLIDE_LEFT folder.
        row(R.id.rvThemes, 1).findViewById(R.id.clickableView).performClick();
        assertEquals(0, app.videoImages.size());
        assertEquals("SLIDE_LEFT", app.getSharedPreferences("theme", 0).getString("current_theme", null));
        assertEquals("SLIDE_LEFT", makeFrames().getStringExtra("selected_theme"));
        play(600);
        assertTrue(slide.seekBar.getProgress() > 0);
        assertTrue(slide.currentFramePath.contains("/SLIDE_LEFT/"));
    }

    @Test public void aFrameLiesOverThePictureAndTheFirstRowClearsIt() throws Exception {
        open();
        // Frame row 2 selects frame2; the overlay written to frameFile is as wide as the video,
        // opaque at (1,1) and transparent at (240,240). Row 0 removes the frame and leaves the
        // corner transparent too.
        slide.findViewById(R.id.imgSetFrame).performClick();
        row(R.id.rvFrame, 2).findViewById(R.id.clickableView).performClick();
        assertEquals(R.drawable.frame2, app.selectedFrame);
        assertNotNull(((android.widget.ImageView) slide.findViewById(R.id.ivFrame)).getDrawable());
        Bitmap overlay = BitmapFactory.decodeFile(FFmpegHelper.frameFile.getPath());
        assertEquals(MyApplication.videoWidth, overlay.getWidth());
        assertEquals(255, Color.alpha(overlay.getPixel(1, 1)));
        assertEquals(0, Color.alpha(overlay.getPixel(240, 240)));
        row(R.id.rvFrame, 0).findViewById(R.id.clickableView).performClick();
        overlay = BitmapFactory.decodeFile(FFmpegHelper.frameFile.getPath());
        assertEquals(0, Color.alpha(overlay.getPixel(1, 1)));
    }

    @Test public void secondsPerPhotoChangeTheTotalAndRestart() throws Exception {
        open();
        makeFrames();
        play(400);
        slide.findViewById(R.id.imgEditSetTime).performClick();
        // Duration row 2 sets 3 seconds per photo; the end time becomes 00:07 and playback
        // restarts from 0.
        row(R.id.rvDuration, 2).performClick();
        assertEquals(3f, app.secondsPerImage, 0);
        assertEquals("00:07", text(R.id.tvEndTime));
        assertEquals(0, slide.seekBar.getProgress());
        play(400);
        assertTrue(slide.seekBar.getProgress() > 0);
    }

    @Test public void musicDialogTriesAMelodyOkKeepsItCancelDoesNot() throws Exception {
        open();
        slide.findViewById(R.id.img_edit_music).performClick();
        idle(1);
        RecyclerView list = (RecyclerView) dialog().findViewById(R.id.rcv_music_default);
        // Melody row 2 is Melody 3; invoking the prepared listener by hand starts the preview. OK
        // keeps the melody and releases the preview player.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.clickableView).performClick();
        shadowOf(slide.musicPlayer).invokePreparedListener();
        assertTrue(slide.musicPlayer.isPlaying());
        dialog().findViewById(R.id.btn_ok).performClick();
        idle(1);
        assertEquals("Melody 3", app.musicData.name);
        assertEquals("Melody 3", text(R.id.txt_music));
        assertNull(slide.musicPlayer);

        slide.findViewById(R.id.img_edit_music).performClick();
        idle(1);
        list = (RecyclerView) dialog().findViewById(R.id.rcv_music_default);
        // Picking row 4 and cancelling keeps the earlier choice.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.clickableView).performClick();
        dialog().findViewById(R.id.btn_cancel).performClick();
        idle(1);
        assertEquals("Melody 3", app.musicData.name);
    }

    @Test public void cutMusicOpensTheEditorAndItsSongComesBack() throws Exception {
        open();
        slide.findViewById(R.id.img_edit_music).performClick();
        idle(1);
        dialog().findViewById(R.id.ca_cut_music).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(slide).getNextStartedActivityForResult();
        assertEquals(ActivityEditMusical.class.getName(), asked.intent.getComponent().getClassName());
        MusicInfo song = new MusicInfo();
        song.name = "My song";
        song.path = tmp.newFile("audio.mp3").getPath();
        // The editor never runs, so the test stores the song in the application before delivering
        // RESULT_OK; the screen reads it from there and marks the music as coming from storage.
        app.setMusicData(song);
        shadowOf(slide).receiveResult(asked.intent, android.app.Activity.RESULT_OK, null);
        assertEquals("My song", text(R.id.txt_music));
        assertTrue(app.isFromSdCardAudio);
    }

    @Test public void seekingShowsThatFrameNeverPastTheMadeOnesAndMovesMusic() throws Exception {
        open();
        makeFrames();
        // Pausing leaves playNextFrame as the only thing that moves playback; keeping frames 0–29
        // leaves photo 0's 22 frames plus photo 1's still and 7 transition frames.
        slide.playbackTask.pause();
        play(100);
        app.videoImages.subList(30, 66).clear();
        slide.playNextFrame();
        int f = MyApplication.imageFrames;
        // With f ticks per still, the made-frame mark covers photo 0's f still ticks and 21
        // transition ticks, then photo 1's f still ticks and 8 more.
        assertEquals(f + 21 + 8 + f, slide.seekBar.getSecondaryProgress());
        slide.onStartTrackingTouch(slide.seekBar);
        // Progress f+21+20 is 20 ticks into photo 1's segment; the expected index 22+1+20−f lies
        // among photo 1's transition frames, which start at 23.
        slide.seekBar.setProgress(f + 21 + 20);
        assertEquals(app.videoImages.get(22 + 1 + 20 - f), slide.currentFramePath);
        shadowOf(Looper.getMainLooper()).idle();
        // Music follows the seek: progress times frameDuration, in milliseconds, wrapped by the
        // 3000 ms track length set in setUp.
        assertEquals((int) (slide.progress * 1000 * MyApplication.frameDuration) % 3000, slide.mediaPlayer.getCurrentPosition());
        // Dragging to the maximum and letting go must pull the bar back to the made-frame mark.
        slide.seekBar.setProgress(slide.seekBar.getMax());
        slide.onStopTrackingTouch(slide.seekBar);
        assertEquals(slide.seekBar.getSecondaryProgress(), slide.seekBar.getProgress());
    }

    EditText nameDialog() {
        // Saving opens the name dialog, and its text box is found by walking the dialog's decor
        // view.
        shadowOf(slide).clickMenuItem(R.id.item_save);
        return find(dialog().getWindow().getDecorView());
    }

    static EditText find(View v) {
        // Depth-first search that stops at the first EditText found; null when the tree has none.
        EditText found = v instanceof EditText ? (EditText) v : null;
        for (int i = 0; v instanceof ViewGroup && found == null && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    void name(String name) throws Exception {
        nameDialog().setText(name);
        // The positive button submits the typed name; the idle lets the resulting toast or starts
        // take place.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
    }

    @Test public void saveChecksStorageThenTheName() throws Exception {
        open();
        // 100 blocks with none free brings up the low-storage alert, whose positive button opens
        // system Settings instead of the name dialog.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
        shadowOf(slide).clickMenuItem(R.id.item_save);
        assertEquals(slide.getString(R.string.low_storage_alert_disc), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(slide).getNextStartedActivity().getAction());

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        // The suggested name is Video_ followed by digit groups of 2, 2, 4, 2 and 2 joined by
        // underscores.
        assertTrue(nameDialog().getText().toString().matches("Video_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d"));
        dialog().dismiss();
        name("");
        assertEquals(slide.getString(R.string.please_enter_story_name_), ShadowToast.getTextOfLatestToast());
        // An existing taken.mp4 in the output directory makes "taken" a duplicate, so the screen
        // toasts and stays open; "trip" is new, so it starts SerVideoCre and ActivityPro, records
        // trip.mp4 and finishes.
        new File(FFmpegHelper.outputDir, "taken.mp4").createNewFile();
        name("taken");
        assertEquals(slide.getString(R.string.video_name_already_exist_), ShadowToast.getTextOfLatestToast());
        assertFalse(slide.isFinishing());
        name("trip");
        assertNotNull(lastService(SerVideoCre.class));
        assertEquals(ActivityPro.class.getName(), shadowOf(slide).getNextStartedActivity().getComponent().getClassName());
        assertEquals("trip.mp4", ActivityPreviewSlide.videoName);
        assertTrue(slide.isFinishing());
    }

    @Test public void backAsksThenEmptiesTheSelectionAndLeaves() throws Exception {
        open();
        // Back only shows a confirmation; confirming empties the selection and finishes.
        slide.onBackPressed();
        assertFalse(slide.isFinishing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(0, app.selectedImages.size());
        assertTrue(slide.isFinishing());
    }

    @Test public void eachPhotoGivesItsStillThen21FramesTowardTheNext() throws Exception {
        // createFrames runs synchronously here without the service: three photos give 66 frames
        // named frame00000 to frame00065 under a FADE folder.
        SerCreatorIma.createFrames(app, "FADE");
        assertEquals(66, app.videoImages.size());
        for (int i = 0; i < 66; i++) {
            assertTrue(app.videoImages.get(i).endsWith(String.format("/FADE/frame%05d.jpg", i)));
        }
        // Frame 22p is photo p's still and frame 22p+21 the last step toward the next photo,
        // wrapping from the last photo to the first.
        for (int p = 0; p < 3; p++) {
            assertColor(COLORS[p], app.videoImages.get(22 * p));
            assertColor(COLORS[(p + 1) % 3], app.videoImages.get(22 * p + 21));
        }
        // With frames 40–65 dropped and stopCreation set, createFrames adds nothing; with it
        // cleared, the list is filled back to 66.
        app.videoImages.subList(40, 66).clear();
        MyApplication.stopCreation = true;
        SerCreatorIma.createFrames(app, "FADE");
        assertEquals(40, app.videoImages.size());
        MyApplication.stopCreation = false;
        SerCreatorIma.createFrames(app, "FADE");
        assertEquals(66, app.videoImages.size());
    }

    static void assertColor(int color, String path) {
        // Compares the pixel at (240,240), allowing a summed RGB difference under 40 since JPEG
        // compression shifts colours slightly.
        int c = BitmapFactory.decodeFile(path).getPixel(240, 240);
        assertTrue(Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color)) + Math.abs(Color.blue(c) - Color.blue(color)) < 40);
    }

    @Test public void seekingLandsWherePlayingReaches() throws Exception {
        open();
        makeFrames();
        slide.playbackTask.pause();
        // The maximum counts imageFrames plus 21 ticks for each of the first two photos and
        // imageFrames for the last.
        int max = 2 * (MyApplication.imageFrames + 21) + MyApplication.imageFrames;
        assertEquals(max, slide.seekBar.getMax());
        // Seeking to 0 and then stepping one frame at a time records the (imageIndex, subIndex)
        // pair that playback reaches at each progress value.
        slide.onProgressChanged(slide.seekBar, 0, false);
        int[][] played = new int[max][];
        for (int p = 0; p < max; p++) {
            played[p] = new int[]{slide.imageIndex, slide.subIndex};
            slide.playNextFrame();
        }
        // Each progress value up to max − imageFrames − 2, seeked to directly, must give the same
        // pair that playback reached.
        for (int p = 0; p < max - MyApplication.imageFrames - 1; p++) {
            slide.onProgressChanged(slide.seekBar, p, false);
            assertArrayEquals("progress " + p, played[p], new int[]{slide.imageIndex, slide.subIndex});
        }
    }
}
