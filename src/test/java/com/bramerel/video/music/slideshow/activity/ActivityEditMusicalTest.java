/*
 * Runs the music-editing screen under Robolectric against real audio files, so ffmpeg and ffprobe
 * must be on the host's PATH. SongRows stands in for the media store, and row tells the shadow
 * player and metadata retriever each file's 4 s length. Each test builds songs with song or row,
 * then opens the screen with open, which polls until the background song load has produced an
 * adapter. Tests act through clicks and synthetic drags, and wait on background cuts with
 * awaitCut. They check the screen's fields, toasts, the activity result and ffprobe's reading of
 * audio.mp3 in the output folder.
 */
package com.bramerel.video.music.slideshow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.view.RangeSeekBar;
import com.videolib.libffmpeg.FFmpegHelper;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.time.Duration;
import java.util.*;

import photo.tovideo.editor.music.collage.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityEditMusicalTest {

    /**
     * Holds the generated song files, and JUnit deletes them after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The host's media store of songs; a "_data = ?" selection picks one path. */
    public static class SongRows extends ContentProvider {
        /**
         * Column order matches the Object[] built in row: id, title, path, display name, duration
         * in ms.
         */
        static final String[] COLUMNS = {"_id", "title", "_data", "_display_name", "duration"};
        /**
         * Static, because Robolectric creates the provider instance itself and tests can only
         * reach the rows through the class. setUp clears it so rows don't leak between tests.
         */
        static final ArrayList<Object[]> ROWS = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(COLUMNS);
            // The selection string itself is ignored. With no args every row is returned, as for
            // the full song list. Otherwise only rows whose _data equals args[0] are kept, so args
            // {"/tmp/x/a.mp3"} yields that one song.
            for (Object[] r : ROWS) if (args == null || args[0].equals(r[2])) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return u; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before public void setUp() {
        SongRows.ROWS.clear();
        // Registers the fake under the "media" authority that the platform's MediaStore URIs use,
        // so the screen's queries reach SongRows.
        Robolectric.setupContentProvider(SongRows.class, "media");
        // Reset because the cut test asserts that a successful cut sets this static flag to true.
        ActivityEditMusical.isFromSdCard = false;
        // Removes a cut left by an earlier test, so probe reads only this test's output.
        new File(FFmpegHelper.outputDir, "audio.mp3").delete();
    }

    /** A 4 s sine tone made by ffmpeg (extra args choose the format), listed by the media store and known to the player. */
    String song(String name, String title, String... format) throws Exception {
        File f = new File(tmp.getRoot(), name);
        // Makes a 440 Hz sine tone 4 s long from ffmpeg's lavfi source, with the title embedded.
        // -y overwrites any existing file and -v error keeps the log quiet. The format args go
        // before the output path so they apply to the output, e.g. "-t 2" trims it to 2 s.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-metadata", "title=" + title));
        cmd.addAll(Arrays.asList(format));
        cmd.add(f.getPath());
        // The test fails at once unless ffmpeg exits with 0; inheritIO puts its errors in the test
        // log.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return row(f, title);
    }

    String row(File f, String title) {
        String path = f.getPath();
        // The id is the 1-based row position. The 4000 ms duration is fixed, even for a file
        // trimmed shorter.
        SongRows.ROWS.add(new Object[]{SongRows.ROWS.size() + 1L, title, path, f.getName(), 4000L});
        // The shadow player fails to prepare a source it has no MediaInfo for. This gives 4000 ms
        // length and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        return path;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; idle(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the screen and waits for its songs, loaded off the main thread. */
    static ActivityEditMusical open() throws Exception {
        ActivityEditMusical a = Robolectric.buildActivity(ActivityEditMusical.class).setup().get();
        // Up to 200 tries of 10 ms, about 2 s. The sleep lets the loading thread run, and idle(0)
        // delivers what it posts to the main thread.
        for (int i = 0; i < 200 && a.musicAdapter == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        idle(100);
        return a;
    }

    /** Waits for the ffmpeg run(s) started by "Add music" to report back. */
    static void awaitCut(ActivityEditMusical a, boolean retry) throws Exception {
        // Up to 600 rounds of 20 ms, about 12 s, ending when the screen finishes or a toast shows.
        // With retry, a toast does not end the wait until forceTranscode has been seen true once,
        // so the wait outlasts the first failed run.
        for (int i = 0; i < 600 && !a.isFinishing() && (ShadowToast.getLatestToast() == null || retry); i++) {
            Thread.sleep(20);
            idle(0);
            if (retry && a.forceTranscode) retry = false;
        }
    }

    /** Drags a thumb of the bar from one value to another, as a finger does. */
    static void drag(RangeSeekBar bar, int from, int to) {
        touch(bar, MotionEvent.ACTION_DOWN, from);
        touch(bar, MotionEvent.ACTION_MOVE, to);
        touch(bar, MotionEvent.ACTION_UP, to);
    }

    static void touch(RangeSeekBar bar, int action, int value) {
        // Treats the track as the bar's width minus 10 dp at each end and maps values 0..4000 onto
        // it linearly. For example, width 1000 px at density 1 gives r=10, and value 1500 gives x
        // = 10 + 1500*980/4000 = 377.5.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float x = r + value * (bar.getWidth() - 2 * r) / 4000f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, r, 0));
    }

    static int icon(ActivityEditMusical a) {
        // Tells which drawable resource the play button currently shows.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test public void cutsTheChosenRangeOfASongIntoTheAppsMusic() throws Exception {
        song("a.mp3", "Alpha Song");
        song("b.mp3", "beta tune");
        ActivityEditMusical a = open();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvMusicList);
        // Both rows from SongRows are listed, and the first song is shown as chosen before any
        // click.
        assertEquals(2, list.getChildCount());
        assertEquals("Alpha Song", text(list.getChildAt(0), R.id.tv_name_song));
        assertEquals("00:04", text(list.getChildAt(0), R.id.tv_time));
        assertEquals("Alpha Song", a.songNameText.getText().toString());

        list.getChildAt(1).performClick();
        // The shadow player waits for this explicit call before reporting prepared.
        shadowOf(a.previewPlayer).invokePreparedListener(); // the device reports the prepared player
        assertEquals("beta tune", a.songNameText.getText().toString());
        assertTrue(a.previewPlayer.isPlaying());
        RangeSeekBar bar = (RangeSeekBar) a.findViewById(R.id.rangeSeekbar);
        // The min thumb moves 0→1500 and the max thumb moves 4000→3500. The 20 ms tolerance
        // absorbs pixel rounding.
        drag(bar, 0, 1500);
        drag(bar, 4000, 3500);
        assertEquals(1500, bar.getSelectedMinValue(), 20);
        assertEquals(3500, bar.getSelectedMaxValue(), 20);
        a.findViewById(R.id.iv_play).performClick();
        assertFalse(a.previewPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_play_dark, icon(a));
        a.findViewById(R.id.iv_play).performClick();
        assertTrue(a.previewPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_pause_dark, icon(a));
        // The range 1500–3500 lasts 2000 ms, so 2100 ms passes its end with a margin; the screen
        // then drops its player.
        idle(2100); // the preview stops at the range's end
        assertNull(a.previewPlayer);
        assertEquals(R.drawable.ic_media_play_dark, icon(a));

        a.findViewById(R.id.iv_previous).performClick();
        assertEquals("Alpha Song", a.songNameText.getText().toString());
        // Next then previous lands back on Alpha, and the range is dragged again before the cut.
        a.findViewById(R.id.iv_next).performClick();
        a.findViewById(R.id.iv_previous).performClick();
        drag(bar, 0, 1500);
        drag(bar, 4000, 3500);
        a.findViewById(R.id.tv_add_music).performClick();
        awaitCut(a, false);

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(ActivityEditMusical.isFromSdCard);
        MyApplication app = MyApplication.getInstance();
        assertEquals("Alpha Song", app.musicData.name);
        File cut = new File(app.musicData.path);
        assertEquals(new File(FFmpegHelper.outputDir, "audio.mp3"), cut);
        String[] probe = probe(cut);
        assertEquals("mp3", probe[0]);
        // The cut of 1500–3500 should last about 2.0 s.
        assertEquals(2.0, Double.parseDouble(probe[1]), 0.1);
    }

    static String[] probe(File f) throws Exception {
        // csv=p=0 prints the two fields on one line without a section prefix, e.g. "mp3,2.000000",
        // which split turns into {format, seconds}.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "csv=p=0", f.getPath()).start();
        String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        p.waitFor();
        return line.split(",");
    }

    @Test public void searchKeepsTheSongsWhoseTitleHoldsTheText() throws Exception {
        song("a.mp3", "Alpha Song");
        song("b.mp3", "beta tune", "-t", "2"); // 2 s, so its cut tells it from the others
        song("c.mp3", "Gamma");
        ActivityEditMusical a = open();
        SearchView search = find(a.findViewById(R.id.toolbar));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvMusicList);
        // Upper-case "TUNE" still matches "beta tune", so matching ignores case.
        search.setQuery("TUNE", false);
        idle(100);
        assertEquals(1, list.getChildCount());
        assertEquals("beta tune", text(list.getChildAt(0), R.id.tv_name_song));
        list.getChildAt(0).performClick();
        // Clearing the query brings back all three rows. The song picked while filtered is still
        // the one cut, which the 2 s length tells apart from the 4 s songs.
        search.setQuery("", false);
        idle(100);
        assertEquals(3, list.getChildCount());
        a.findViewById(R.id.tv_add_music).performClick();
        awaitCut(a, false);
        assertEquals("beta tune", MyApplication.getInstance().musicData.name);
        assertEquals(2.0, Double.parseDouble(probe(new File(FFmpegHelper.outputDir, "audio.mp3"))[1]), 0.1);
    }

    static SearchView find(View v) {
        // Searches depth-first through the toolbar for its SearchView; returns null if there is
        // none.
        if (v instanceof SearchView) return (SearchView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SearchView s = find(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    @Test public void aRangeUnderOneSecondIsNotPlayed() throws Exception {
        song("a.mp3", "Alpha Song");
        ActivityEditMusical a = open();
        RangeSeekBar bar = (RangeSeekBar) a.findViewById(R.id.rangeSeekbar);
        // The range becomes 1200–1900, which spans 700 ms and is refused with a toast and no
        // player.
        drag(bar, 0, 1200);
        drag(bar, 4000, 1900);
        a.findViewById(R.id.iv_play).performClick();
        assertEquals("max > min, can't play", ShadowToast.getTextOfLatestToast());
        assertNull(a.previewPlayer);
        // The max thumb is grabbed at 1900 and the min at 1200, since drag starts where each thumb
        // now sits.
        drag(bar, 1900, 2400);
        drag(bar, 1200, 1500);
        a.findViewById(R.id.iv_play).performClick();
        assertNotNull(a.previewPlayer);
    }

    @Test public void aSongThePlayerCannotPrepareLeavesNoPlayerAndPlayTriesAgain() throws Exception {
        song("a.mp3", "Alpha Song");
        // An empty file that the shadow player is told to reject with an IOException.
        String junk = row(tmp.newFile("j.mp3"), "Junk");
        ShadowMediaPlayer.addException(DataSource.toDataSource(junk), new IOException("not audio"));
        ActivityEditMusical a = open();
        ((RecyclerView) a.findViewById(R.id.rvMusicList)).getChildAt(1).performClick();
        // A failed prepare leaves no player. Play tries again, fails the same way, and the icon
        // stays on play.
        assertNull(a.previewPlayer);
        a.findViewById(R.id.iv_play).performClick();
        assertNull(a.previewPlayer);
        assertEquals(R.drawable.ic_media_play_dark, icon(a));
    }

    @Test public void aFlacSongIsRefused() throws Exception {
        song("c.flac", "Flac Song");
        ActivityEditMusical a = open();
        a.findViewById(R.id.tv_add_music).performClick();
        // The toast shows this literal text, and no progress dialog is opened for the refused
        // file.
        assertEquals("not_support_this_file", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(a.progressDialog);
    }

    @Test public void aFailedCutIsTriedOnceMoreWithReEncoding() throws Exception {
        // "-f wav" puts WAV data under an .mp3 name.
        song("w.mp3", "Wave", "-f", "wav"); // not mp3 inside: copying its stream fails, re-encoding works
        ActivityEditMusical a = open();
        a.findViewById(R.id.tv_add_music).performClick();
        awaitCut(a, true);
        assertTrue(a.isFinishing());
        assertEquals("mp3", probe(new File(FFmpegHelper.outputDir, "audio.mp3"))[0]);
        // After the re-encoded retry succeeds, the flag is back to false.
        assertFalse(a.forceTranscode);
    }

    @Test public void aSecondFailureEndsInAnErrorToast() throws Exception {
        // Plain text bytes that the shadows still report as 4 s of audio. Both ffmpeg runs fail on
        // it.
        File junk = tmp.newFile("j.mp3");
        FileOutputStream out = new FileOutputStream(junk);
        out.write("not audio".getBytes());
        out.close();
        row(junk, "Junk");
        ActivityEditMusical a = open();
        a.findViewById(R.id.tv_add_music).performClick();
        awaitCut(a, true);
        assertEquals(a.getString(R.string.music_cut_error), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(a.forceTranscode);
    }
}
