/*
 * Lists device music from the media store, lets the user preview a millisecond range picked on a
 * range seek bar, and cuts that range to an mp3 with FFmpeg. A waveform editor shares the screen:
 * the pixel positions startPos, endPos and scrollPos drive a WaveformView and two MarkerViews, and
 * updateUI turns them into scroll animation, marker placement and a playback cursor. Two
 * MediaPlayers are kept apart: previewPlayer serves the song list through setCurrentSong, and
 * playbackPlayer serves the waveform selection through startPlayback and pausePlayback. The static
 * helpers give companion listener and task classes access to this activity's fields and private
 * methods.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.audio.soundfile.SoundFile;
import com.google.android.gms.ads.AdView;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.bramerel.video.music.slideshow.util.AdsUtils;
import com.bramerel.video.music.slideshow.util.ImageLoader;
import com.bramerel.video.music.slideshow.util.SongMetadata;
import com.bramerel.video.music.slideshow.view.MarkerListener;
import com.bramerel.video.music.slideshow.view.MarkerView;
import com.bramerel.video.music.slideshow.view.RangeSeekBar;
import com.bramerel.video.music.slideshow.view.ScrollListener;
import com.bramerel.video.music.slideshow.view.WaveformView;
import com.videolib.libffmpeg.FFmpegExecutor;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

public class ActivityEditMusical extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener, ImageLoader, ScrollListener, MarkerListener {
    public static boolean isActive;
    public static boolean isFromSdCard;
    /**
     * Wall-clock milliseconds recorded by loadCurrentFile when a file is loaded.
     */
    long loadTime;
    RecyclerView musicListView;
    /**
     * Holds MusicInfo entries; setCurrentSong casts each element it reads back to MusicInfo and
     * indexes the list with currentIndex.
     */
    ArrayList songList;
    MusicListAdapter musicAdapter;
    private SearchView searchView;
    ImageView playIcon;
    TextView songNameText, startText, endText;
    private TextView addMusicText;
    private ImageView nextIcon, previousIcon;
    private ImageButton playButton, rewButton, ffwdButton;


    RangeSeekBar rangeSeekBar;
    /**
     * previewPlayer plays the song picked in the list from the seek bar's range, while
     * playbackPlayer plays the waveform selection; onDestroy releases both.
     */
    MediaPlayer previewPlayer, playbackPlayer;
    /**
     * When tempFilePath is non-null, onDestroy deletes both the file and the media store row at
     * tempUri.
     */
    private String tempFilePath;
    private Uri tempUri;
    Handler handler;
    MusicInfo currentSong;
    /**
     * Position in songList; setCurrentSong pulls it back to the last element when it is too large.
     */
    int currentIndex;
    File songFile;

    private boolean wasPaused = false;

    private Toolbar toolbar;

    int shownEndPos;
    int shownStartPos;
    /**
     * True from a successful start in startPlayback until pausePlayback; while true, updateUI
     * moves the cursor and follows it.
     */
    boolean isPlaying;

    WaveformView waveformView;
    /**
     * Waveform positions in pixels; maxPos is the last pixel reported by the waveform and stays 0
     * until a sound file is set, and clampPosition keeps positions within 0..maxPos.
     */
    int maxPos;
    int startPos;
    int endPos;
    /**
     * Length in whole seconds of the last cut, set by cutAudio.
     */
    int duration;
    int scrollPos;
    /**
     * Fling speed, negated from the gesture; each updateUI pass scrolls by a thirtieth of it and
     * lowers its size by 80.
     */
    private int scrollVelocity;
    /**
     * Set by marker key moves so that onLayoutDone stops easing the scroll; cleared on refresh or
     * marker click.
     */
    private boolean isMarkerKeyDown;
    /**
     * Scroll position that scrollPos eases toward on each updateUI pass.
     */
    int targetScrollPos;
    MarkerView startMarker;
    ImageButton zoomInButton;
    ImageButton zoomOutButton;
    MarkerView endMarker;
    ProgressDialog progressDialog;
    private FFmpegExecutor ffmpeg;
    private boolean isEditing = false;
    String outputPath = null;

    private SoundFile soundFile;

    /**
     * Screen density; the marker offsets below are dp values multiplied by it in onCreate.
     */
    private float density;
    private int waveformWidth;
    private int startMarkerOffset;
    private int startMarkerTop;
    private int endMarkerOffset;
    private int endMarkerBottomPad;
    boolean startMarkerVisible;
    boolean endMarkerVisible;
    /**
     * Only when true does startPlayback try to feed the player just the byte slice of the
     * selection.
     */
    private boolean canPlaySubset;
    boolean cutSucceeded;
    private boolean isDragging;
    /**
     * Playback bounds in milliseconds; playBaseOffset is added to the player's position when its
     * data source starts at playStartPos rather than at the file start.
     */
    int playEndPos;
    int playBaseOffset;
    int playStartPos;
    /**
     * Values captured when a drag starts, so that each move is measured from the drag origin
     * rather than accumulated.
     */
    private int startPosAtDragStart;
    private int endPosAtDragStart;
    private int scrollPosAtDragStart;
    boolean releaseOnBack = false;
    private long dragStartTime;
    private float dragStartX;

    private AdsUtils adsUtils;
    private AdView adView;

    /**
     * The forward, rewind and play handlers are attached to their buttons in onCreate, and
     * textWatcher watches both the start and end texts.
     */
    private View.OnClickListener ffwdListener = new EditMusicalForwardClickListener(this);
    private View.OnClickListener rewindListener = new EditMusicalRewindClickListener(this);
    private View.OnClickListener playListener = new EditMusicalEditClickListener(this);
    private View.OnClickListener markEndListener = new EditMusicalSeekEndClickListener(this);
    private View.OnClickListener markStartListener = new EditMusicalSeekStartClickListener(this);
    private TextWatcher textWatcher = new DurationTextWatcher(this);
    private View.OnClickListener zoomInListener = new EditMusicalNextSongClickListener(this);
    private View.OnClickListener zoomOutListener = new EditMusicalPrevSongClickListener(this);

    /**
     * Replaced by the picked song's path in setCurrentSong; loadCurrentFile reads it.
     */
    String currentPath = "record";


    boolean isLoaded;
    String pendingTitle = "";
    /**
     * When true, cutAudio re-encodes even mp3 input instead of copying the stream.
     */
    boolean forceTranscode = false;
    /**
     * Tracks whether the list preview is sounding; setCurrentSong toggles it and onPause clears
     * it.
     */
    boolean isPlayingAudio = false;

    /**
     * Posted 100 ms after creation in onCreate.
     */
    Runnable updateRunnable = new EditMusicalSyncTextTask(this);

    // Reads all music entries with a non-empty file path from the media store
    static ArrayList loadMusicList(ActivityEditMusical activity) {
        ArrayList list = new ArrayList<>();
        // Only rows whose is_music column is non-zero are returned, sorted by title; the five
        // columns read below are the only ones fetched.
        Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "title", "_data", "_display_name", "duration"}, "is_music != 0", null, "title ASC");
        int idColumn = cursor.getColumnIndex("_id");
        int titleColumn = cursor.getColumnIndex("title");
        int displayNameColumn = cursor.getColumnIndex("_display_name");
        int dataColumn = cursor.getColumnIndex("_data");
        int durationColumn = cursor.getColumnIndex("duration");
        // Rows with a null or empty _data path are skipped, and name copies title because the
        // query fetches no separate name.
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataColumn);
            if (!TextUtils.isEmpty(path)) {
                MusicInfo info = new MusicInfo();
                info.id = cursor.getLong(idColumn);
                info.title = cursor.getString(titleColumn);
                info.name = info.title;
                info.path = path;
                info.duration = cursor.getLong(durationColumn);
                info.displayName = cursor.getString(displayNameColumn);
                list.add(info);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    static void setupMusicList(ActivityEditMusical activity) {
        // Binds songList to a new adapter in a vertical list; until this runs musicAdapter is null
        // and search text is ignored.
        activity.musicAdapter = new MusicListAdapter(activity, activity, activity.songList, activity);
        activity.musicListView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        activity.musicListView.setItemAnimator(new DefaultItemAnimator());
        activity.musicListView.setAdapter(activity.musicAdapter);
    }

    static void loadCurrentFile(ActivityEditMusical activity) {
        // The seek bar range becomes 0 to the FFmpeg-measured duration with the whole range
        // selected, then the load time and isLoaded flag are recorded and the song title is shown
        // from the file's metadata.
        activity.songFile = new File(activity.currentPath);
        SongMetadata metadata = new SongMetadata(activity, activity.currentPath);
        activity.rangeSeekBar.setRangeValues(0,
                FFmpegHelper.getDuration(activity.currentPath));
        activity.rangeSeekBar.setSelectedMinValue(0);
        activity.rangeSeekBar.setSelectedMaxValue(FFmpegHelper.getDuration(activity.currentPath));
        activity.loadTime = System.currentTimeMillis();
        activity.isLoaded = true;
        activity.songNameText.setText(metadata.title);
    }

    /**
     * Marks the start marker as shown again.
     */
    static boolean setStartMarkerVisible(ActivityEditMusical activity) {
        activity.startMarkerVisible = true;
        return true;
    }

    /**
     * End-marker counterpart of setStartMarkerVisible; both return true.
     */
    static boolean setEndMarkerVisible(ActivityEditMusical activity) {
        activity.endMarkerVisible = true;
        return true;
    }

    static MediaPlayer clearPreviewPlayer(ActivityEditMusical activity) {
        // Only drops the reference; the player is neither stopped nor released here.
        activity.previewPlayer = null;
        return null;
    }

    static void startCutAudio(ActivityEditMusical activity, String name) {
        // Bridge to the private cutAudio, which appends "1" to the name, so "temp" becomes
        // temp1.mp3.
        activity.cutAudio(name);
    }

    // Updates the media store entry for the file, or inserts one and asks the scanner to pick it up
    static boolean addToMediaStore(Context context, String path, String title) {
        boolean added;
        // A missing file returns false with no media store change; for an existing file every
        // outcome returns true.
        if (!new File(path).exists()) {
            added = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("mime_type", "audio/*");
            values.put("title", title);
            values.put("artist", "Artist");
            values.put("album", "Album");
            values.put("is_music", Boolean.valueOf(true));
            values.put("_data", path);
            values.put("duration", Integer.valueOf(FFmpegHelper.getDuration(path)));
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data = ?",
                    new String[]{path}, null);
            // A row already matched by the exact path is updated in place; otherwise a new row is
            // inserted and its returned Uri is sent with the media scanner intent.
            if (cursor != null && cursor.getCount() > 0) {
                contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "_data = ?",
                        new String[]{path});
                cursor.close();
                added = true;
            } else {
                if (cursor != null) cursor.close();
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)));
                added = true;
            }
        }
        return added;
    }

    static boolean renameFile(File from, File to) {
        // The conditions short-circuit, so renameTo is tried only when the parent directory and
        // the source both exist.
        return from.getParentFile().exists() && from.exists() && from.renameTo(to);
    }

    static String getFormattedTime(ActivityEditMusical activity, int pixels) {
        // Takes a pixel position, not milliseconds, and returns the seconds text built by
        // formatTime.
        return activity.formatTime(pixels);
    }

    static boolean setCutSucceeded(ActivityEditMusical activity) {
        activity.cutSucceeded = true;
        return true;
    }

    static void updateZoomButtons(ActivityEditMusical activity) {
        // Each zoom button is enabled only while the waveform reports it can zoom further in that
        // direction.
        activity.zoomInButton.setEnabled(activity.waveformView.canZoomIn());
        activity.zoomOutButton.setEnabled(activity.waveformView.canZoomOut());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Wires the toolbar search field so each change of text reaches onQueryTextChange.
        getMenuInflater().inflate(R.menu.seach_view, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView itself; filtering happens on
        // each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing before the music list has loaded does nothing, since the adapter does not exist
        // yet.
        if (musicAdapter != null) {
            MusicListAdapter.filter(musicAdapter, newText);
        }
        return false;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        tempFilePath = null;
        tempUri = null;
        playbackPlayer = null;
        isPlaying = false;
        soundFile = null;
        isMarkerKeyDown = false;

        handler = new Handler();

        setContentView(R.layout.activity_music);

        adView = (AdView) findViewById(R.id.adView);
        adsUtils = new AdsUtils(this);
        adsUtils.loadBanner(adView);
        musicListView = (RecyclerView) findViewById(R.id.rvMusicList);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Marker offsets are converted from dp to pixels; at density 2.0 the start offset is 92 px
        // and the end offset 96 px.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        startMarkerOffset = (int) (46 * density);
        endMarkerOffset = (int) (48 * density);
        startMarkerTop = (int) (10 * density);
        endMarkerBottomPad = (int) (10 * density);

        startText = (TextView) findViewById(R.id.starttext);
        startText.addTextChangedListener(textWatcher);
        endText = (TextView) findViewById(R.id.endtext);
        endText.addTextChangedListener(textWatcher);

        playButton = (ImageButton) findViewById(R.id.play);
        playButton.setOnClickListener(playListener);

        addMusicText = (TextView) findViewById(R.id.tv_add_music);
        addMusicText.setOnClickListener(this);

        rangeSeekBar = (RangeSeekBar) findViewById(R.id.rangeSeekbar);

        ffmpeg = FFmpegExecutor.getInstance(getApplicationContext());

        playIcon = (ImageView) findViewById(R.id.iv_play);
        playIcon.setOnClickListener(this);

        songNameText = (TextView) findViewById(R.id.tv_name_song);
        nextIcon = (ImageView) findViewById(R.id.iv_next);
        nextIcon.setOnClickListener(this);

        previousIcon = (ImageView) findViewById(R.id.iv_previous);
        previousIcon.setOnClickListener(this);

        rewButton = (ImageButton) findViewById(R.id.rew);
        rewButton.setOnClickListener(rewindListener);

        ffwdButton = (ImageButton) findViewById(R.id.ffwd);
        ffwdButton.setOnClickListener(ffwdListener);

        updatePlayButton();

        waveformView = (WaveformView) findViewById(R.id.waveform);
        waveformView.setListener(this);

        // With maxPos 0, clampPosition pins every marker and scroll position to 0 until a waveform
        // is loaded; -1 marks the shown positions as not yet drawn.
        maxPos = 0;
        shownStartPos = -1;
        shownEndPos = -1;

        if (soundFile != null) {
            waveformView.setSoundFile(soundFile);
            waveformView.levelCache = null;
            waveformView.density = density;
            waveformView.textPaint.setTextSize((int) (density * 12));
            waveformView.invalidate();
            maxPos = waveformView.maxPos();
        }

        startMarker = (MarkerView) findViewById(R.id.startmarker);
        startMarker.setListener(this);
        startMarker.setAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker = (MarkerView) findViewById(R.id.endmarker);
        endMarker.setListener(this);
        endMarker.setAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        updateUI();

        setSupportActionBar(toolbar);
        // The song list is loaded by a task started here, after the views it fills exist.
        LoadMusicTask loadMusic = new LoadMusicTask(this);
        loadMusic.execute();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        handler.postDelayed(updateRunnable, 100);
        // The same screen number is set again in onResume when returning to this activity.
        MyApplication.currentScreen = 6;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back key, then the default handling still runs.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (playbackPlayer != null) {
            if (playbackPlayer.isPlaying()) {
                playbackPlayer.stop();
            }
            playbackPlayer.release();
        }
        playbackPlayer = null;
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }

        // A temp file that cannot be deleted raises the error dialog, and the matching media store
        // row is removed as well; super.onDestroy runs last.
        if (tempFilePath != null) {
            try {
                File f = new File(tempFilePath);
                if (!f.delete()) {
                    showError(new Exception(), R.string.delete_tmp_error);
                }

                getContentResolver().delete(tempUri, null, null);

            } catch (Exception e) {
                showError(e, R.string.delete_tmp_error);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Space plays from the start marker; because startPlayback pauses when already playing,
        // the key toggles playback.
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
                startPlayback(startPos);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onLayoutDone() {
        waveformWidth = waveformView.getMeasuredWidth();
        if ((targetScrollPos != scrollPos) && !isMarkerKeyDown) {
            updateUI();
        } else if (isPlaying) {
            updateUI();
        } else if (scrollVelocity != 0) {
            updateUI();
        }
    }

    @Override
    public final void onScrollStart(float x) {
        isDragging = true;
        dragStartX = x;
        scrollPosAtDragStart = scrollPos;
        scrollVelocity = 0;
        dragStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onScrollMove(float x) {
        // Moving the finger left scrolls right: starting at x 300 with scrollPos 100, a move to x
        // 250 gives 150, clamped to 0..maxPos.
        scrollPos = clampPosition((int) (scrollPosAtDragStart + (dragStartX - x)));
        updateUI();
    }

    @Override
    public final void onScrollEnd() {
        isDragging = false;
        targetScrollPos = scrollPos;
        if (System.currentTimeMillis() - dragStartTime < 300) {
            if (isPlaying) {
                int seekPos = waveformView.pixelsToMillisecs((int) (dragStartX + scrollPos));
                // Tapping outside the playing range pauses; inside it, the seek subtracts
                // playBaseOffset because a player fed a byte slice counts from playStartPos.
                if ((seekPos < playStartPos) || (seekPos >= playEndPos)) {
                    pausePlayback();
                } else {
                    playbackPlayer.seekTo(seekPos - playBaseOffset);
                }
            } else {
                startPlayback((int) (dragStartX + scrollPos));
            }
        }
    }

    @Override
    public final void onFling(float velocityX) {
        isDragging = false;
        targetScrollPos = scrollPos;
        // Negated so a leftward fling scrolls forward; updateUI then decays the speed.
        scrollVelocity = (int) (-velocityX);
        updateUI();
    }

    @Override
    public final void onMarkerDragStart(float x) {
        isDragging = true;
        dragStartX = x;
        startPosAtDragStart = startPos;
        endPosAtDragStart = endPos;
    }

    @Override
    public final void onMarkerMove(MarkerView marker, float x) {
        // Dragging the start marker shifts the whole selection by the same delta, each end clamped
        // on its own; dragging the end marker moves only the end and never past the start. With
        // start 100, end 400 and delta -350 on the end marker, the end becomes 50 and is then
        // raised to 100.
        float delta = x - dragStartX;

        if (marker == startMarker) {
            startPos = clampPosition((int) (startPosAtDragStart + delta));
            endPos = clampPosition((int) (endPosAtDragStart + delta));
        } else {
            endPos = clampPosition((int) (endPosAtDragStart + delta));
            if (endPos < startPos) {
                endPos = startPos;
            }
        }
        updateUI();
    }

    @Override
    public final void onMarkerDragEnd(MarkerView marker) {

        // When a marker is released, the view re-centres on it.
        isDragging = false;
        if (marker == startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public final void onMarkerKeyLeft(MarkerView marker, int dir) {
        isMarkerKeyDown = true;

        if (marker == startMarker) {
            int saveStart = startPos;
            startPos = clampPosition(startPos - dir);
            endPos = clampPosition(endPos - (saveStart - startPos));
            scrollToStartMarker();
        }

        if (marker == endMarker) {
            // An empty selection moves both markers together; otherwise only the end moves left.
            if (endPos == startPos) {
                startPos = clampPosition(startPos - dir);
                endPos = startPos;
            } else {
                endPos = clampPosition(endPos - dir);
            }
            scrollToEndMarker();
        }
        updateUI();
    }

    @Override
    public final void onMarkerKeyRight(MarkerView marker, int dir) {
        isMarkerKeyDown = true;

        if (marker == startMarker) {
            int saveStart = startPos;
            startPos += dir;
            if (startPos > maxPos)
                startPos = maxPos;
            endPos += (startPos - saveStart);
            if (endPos > maxPos)
                endPos = maxPos;

            scrollToStartMarker();
        }

        if (marker == endMarker) {
            endPos += dir;
            if (endPos > maxPos)
                endPos = maxPos;
            scrollToEndMarker();
        }
        updateUI();
    }

    @Override
    public final void onPlaybackRefresh() {
        isMarkerKeyDown = false;
        updateUI();
    }

    @Override
    public final void onMarkerClick(MarkerView marker) {
        isMarkerKeyDown = false;
        if (marker == startMarker) {
            setScrollPosition(startPos - waveformWidth / 2);
        } else {
            setScrollPosition(endPos - waveformWidth / 2);
        }
        handler.postDelayed(new EditMusicalUpdateTask(this), 100);
    }

    //
    // Internal methods
    //

    final synchronized void updateUI() {
        if (isPlaying) {
            // The player's position plus playBaseOffset gives absolute milliseconds; the cursor is
            // drawn at that pixel, the view aims to centre it, and playback pauses once it reaches
            // playEndPos.
            int now = playbackPlayer.getCurrentPosition() + playBaseOffset;
            int playbackPixel = waveformView.millisecsToPixels(now);
            waveformView.setPlayback(playbackPixel);
            setScrollPosition(playbackPixel - (waveformWidth / 2));
            if (now >= playEndPos) {
                pausePlayback();
            }
        }

        // While a finger is down nothing animates, so the drag alone sets scrollPos.
        if (!isDragging) {
            if (scrollVelocity != 0) {
                // Fling example: speed 1000 moves 33 px and drops to 920, then moves 30 px, and so
                // on; once its size is 80 or less it stops. The right limit keeps the view centre
                // within maxPos and is applied before the zero limit, so a waveform narrower than
                // half the view settles at 0.
                scrollPos += (scrollVelocity / 30);
                if (scrollVelocity > 80) {
                    scrollVelocity -= 80;
                } else if (scrollVelocity < -80) {
                    scrollVelocity += 80;
                } else {
                    scrollVelocity = 0;
                }
                if (scrollPos + (waveformWidth / 2) > maxPos) {
                    scrollPos = maxPos - (waveformWidth / 2);
                    scrollVelocity = 0;
                }
                if (scrollPos < 0) {
                    scrollPos = 0;
                    scrollVelocity = 0;
                }
                targetScrollPos = scrollPos;
            } else {
                // Easing covers a tenth of the remaining gap when it is over 10 px, otherwise one
                // pixel per pass: a gap of 55 moves 5, 7 moves 1, -23 moves -2.
                int delta = targetScrollPos - scrollPos;
                int xDelta = 0;
                if (delta > 10)
                    xDelta = delta / 10;
                else if (delta > 0)
                    xDelta = 1;
                else if (delta < -10)
                    xDelta = delta / 10;
                else if (delta < 0)
                    xDelta = -1;
                scrollPos += xDelta;
            }
        }

        waveformView.setParameters(startPos, endPos, scrollPos);
        waveformView.invalidate();

        // Accessibility text pairs each marker's label with its position in seconds.
        startMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " + formatTime(startPos));
        endMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " + formatTime(endPos));

        // The start marker's view x is its pixel less scroll and offset; once it is fully off the
        // left edge it is hidden and parked at 0, and a fade task is posted when it comes back.
        int startX = startPos - scrollPos - startMarkerOffset;


        if (startX + startMarker.getWidth() < 0) {
            if (startMarkerVisible) {
                startMarker.setAlpha(0);
                startMarkerVisible = false;
            }
            startX = 0;
        } else {
            if (!startMarkerVisible) {
                // Delay this to avoid flicker
                handler.postDelayed(new EditMusicalTopFadeTask(this), 0);
            }
        }

        // The end marker is placed by its right side: its pixel less scroll and its own width,
        // plus the end offset.
        int endX = endPos - scrollPos - endMarker.getWidth() + endMarkerOffset;
        if (endX + endMarker.getWidth() < 0) {
            if (endMarkerVisible) {
                endMarker.setAlpha(0);
                endMarkerVisible = false;
            }
            endX = 0;
        } else {
            if (!endMarkerVisible) {
                // Delay this to avoid flicker
                handler.postDelayed(new EditMusicalBottomFadeTask(this), 0);
            }
        }

        // The start marker sits a fixed distance below the top, while the end marker sits against
        // the waveform's bottom edge, lifted by its height and bottom padding.
        startMarker.setLayoutParams(
                new AbsoluteLayout.LayoutParams(
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        startX,
                        startMarkerTop));

        endMarker.setLayoutParams(
                new AbsoluteLayout.LayoutParams(
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        endX,
                        waveformView.getMeasuredHeight()
                                - endMarker.getHeight()
                                - endMarkerBottomPad));
    }

    private void updatePlayButton() {
        // Shows the pause image and stop description while playing, otherwise play.
        if (isPlaying) {
            playButton.setImageResource(R.drawable.pause);
            playButton.setContentDescription(getResources().getText(R.string.st_stop));
        } else {
            playButton.setImageResource(R.drawable.play);
            playButton.setContentDescription(getResources().getText(R.string.st_play));
        }

    }

    /**
     * With maxPos 500, -3 becomes 0, 620 becomes 500 and 200 stays 200.
     */
    private int clampPosition(int pos) {
        return pos < 0
                ? 0
                : (pos > maxPos
                ? maxPos
                : pos);
    }

    /**
     * Centres the view on a marker by targeting its pixel less half the view width.
     */
    private void scrollToStartMarker() {
        scrollToPosition(startPos - waveformWidth / 2);
    }

    private void scrollToEndMarker() {
        scrollToPosition(endPos - waveformWidth / 2);
    }

    private void scrollToPosition(int pos) {
        setScrollPosition(pos);
        updateUI();
    }

    /**
     * Ignored while dragging so the finger keeps control; the target is clamped so the view centre
     * stays within maxPos and the target is at least 0.
     */
    private void setScrollPosition(int pos) {
        if (!isDragging) {
            targetScrollPos = pos;
            if (targetScrollPos + (waveformWidth / 2) > maxPos) {
                targetScrollPos = maxPos - (waveformWidth / 2);
            }
            if (targetScrollPos < 0) {
                targetScrollPos = 0;
            }
        }
    }

    /**
     * Returns an empty string until the waveform is initialized. Seconds are split into whole
     * seconds and rounded hundredths: 3.456 gives "3.46", 3.04 gives "3.04", and 2.996 rounds to
     * 100 hundredths, which carries to "3.00".
     */
    private String formatTime(int pixels) {
        if (waveformView != null && waveformView.initialized) {
            double time = waveformView.pixelsToSeconds(pixels);
            int seconds = (int) time;
            int hundredths = (int) ((time - seconds) * 100.0 + 0.5);
            if (hundredths >= 100) {
                ++seconds;
                hundredths -= 100;
                if (hundredths < 10)
                    hundredths *= 10;
            }
            if (hundredths < 10) {
                return seconds + ".0" + hundredths;
            } else {
                return seconds + "." + hundredths;
            }
        }
        return "";
    }

    final synchronized void pausePlayback() {
        // The player is paused only if it exists and is playing, but the cursor, flag and button
        // are reset in every case.
        if (((playbackPlayer != null)) && playbackPlayer.isPlaying()) {
            playbackPlayer.pause();
        }
        waveformView.setPlayback(-1);
        isPlaying = false;
        updatePlayButton();
    }

    final synchronized void startPlayback(int startPosition) {
        // Acts as a toggle: a call while playing only pauses. It returns without effect when there
        // is no player or the position is -1.
        if (isPlaying) {
            pausePlayback();
            return;
        }

        if (playbackPlayer == null || startPosition == -1) {
            return;
        }

        try {
            playStartPos = waveformView.pixelsToMillisecs(startPosition);

            // A start before the selection plays up to the start marker, one after it plays to the
            // end of the audio, and one inside it plays to the end marker.
            if (startPosition < startPos) {
                playEndPos = waveformView.pixelsToMillisecs(startPos);
            } else if (startPosition > endPos) {
                playEndPos = waveformView.pixelsToMillisecs(maxPos);
            } else {
                playEndPos = waveformView.pixelsToMillisecs(endPos);
            }

            playBaseOffset = 0;

            // Millisecond bounds become byte offsets in the sound file via waveform frames; a
            // negative offset prevents slice playback.
            int startByteOffset =
                    soundFile.getFrameOffset(
                            waveformView.secondsToFrames(playStartPos * 0.001));
            int endByteOffset =
                    soundFile.getFrameOffset(
                            waveformView.secondsToFrames(playEndPos * 0.001));

            if (canPlaySubset && (startByteOffset >= 0) && (endByteOffset >= 0)) {
                try {
                    playbackPlayer.reset();
                    playbackPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    FileInputStream subsetInputStream = new FileInputStream(songFile.getAbsolutePath());
                    playbackPlayer.setDataSource(
                            subsetInputStream.getFD(),
                            startByteOffset,
                            endByteOffset - startByteOffset);
                    playbackPlayer.prepare();
                    playBaseOffset = playStartPos;
                } catch (Exception e) {
                    System.out.println("Exception trying to play file subset");
                    playbackPlayer.reset();
                    playbackPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    playbackPlayer.setDataSource(songFile.getAbsolutePath());
                    playbackPlayer.prepare();
                    playBaseOffset = 0;
                }
            }

            playbackPlayer.setOnCompletionListener(new EditMusicalCompletionListener(this));
            isPlaying = true;

            // A base offset of 0 means the player holds the whole file, so it seeks to the
            // absolute start; a slice already begins there.
            if (playBaseOffset == 0) {
                playbackPlayer.seekTo(playStartPos);
            }
            playbackPlayer.start();
            // Refreshes at once so the cursor and button appear before the next layout pass.
            updateUI();
            updatePlayButton();
        } catch (Exception e) {
            showError(e, R.string.play_error);
        }
    }

    private void showError(Exception e, int msg) {
        // Logs the message and full stack trace, marks the result cancelled and shows a
        // non-cancelable dialog whose only button is the exit click listener.
        CharSequence title = getResources().getText(msg);

        // Show the Throwable in the log
        Log.e("", "Error: " + title);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        e.printStackTrace(new PrintWriter(baos, true));
        Log.e("", baos.toString());

        CharSequence titleFailure = getResources().getText(R.string.alert_title_failure);
        setResult(RESULT_CANCELED, new Intent());

        new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog)
                .setTitle(titleFailure)
                .setMessage(title)
                .setPositiveButton(R.string.alert_ok_button, new EditMusicalExitClickListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before super finishes the activity; the playback player is
        // released afterwards only when releaseOnBack is set.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        if (releaseOnBack) {
            playbackPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the slide screen has requested a finish, this activity closes too instead of
        // resuming its ad.
        if (ActivityMainSlide.finishRequested) {
            finish();
        } else {

            if (adView != null) {
                adView.resume();
            }
            wasPaused = false;
            MyApplication.currentScreen = 6;
        }
    }

    @Override
    protected void onPause() {
        // A preview paused here sets wasPaused, so the next play tap reloads the song with load
        // true instead of resuming.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        if (previewPlayer != null) {
            if (previewPlayer.isPlaying()) {
                previewPlayer.pause();
                isPlayingAudio = false;
                playIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                wasPaused = true;
            }
        }
    }

    /**
     * With load true, the song is loaded fresh: the seek bar range and listener are reset, any old
     * preview player is torn down, and a new one is prepared. With load false, the preview toggles
     * between playing and paused. A progress checker is posted one second later on each call.
     */
    public final void setCurrentSong(final int index, boolean load) {
        currentIndex = index;

        if (currentIndex > songList.size() - 1) {
            currentIndex = songList.size() - 1;
        }
        currentSong = (MusicInfo) songList.get(currentIndex);
        currentPath = currentSong.path;
        songNameText.setText(currentSong.title);

        if (load) {
            wasPaused = false;
            // The song duration, stored as a long, is turned into int milliseconds for the seek
            // bar.
            rangeSeekBar.setRangeValues(0, Integer.parseInt(String.valueOf(currentSong.duration)));
            rangeSeekBar.setSelectedMinValue(0);
            rangeSeekBar.setSelectedMaxValue(Integer.parseInt(String.valueOf(currentSong.duration)));

            rangeSeekBar.setOnRangeSeekBarChangeListener(new EditMusicalTimeListener(this, this));

            if (previewPlayer != null) {
                isPlayingAudio = false;
                playIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                previewPlayer.stop();
                previewPlayer.reset();
                previewPlayer.release();
                previewPlayer = null;
            }
        }


        if (!load) {
            // A paused player resumes and seeks back to the selected start; with no player one is
            // created if the range spans at least one whole second.
            if (!isPlayingAudio) {
                if (previewPlayer != null) {
                    isPlayingAudio = true;
                    playIcon.setImageResource(R.drawable.ic_media_pause_dark);
                    previewPlayer.start();
                    previewPlayer.seekTo(((Integer) rangeSeekBar.getSelectedMinValue()).intValue());
                } else {
                    // Seconds are whole, so min 1500 and max 2400 give 1 and 2 and can play, while
                    // 1200 and 1900 both give 1 and show the toast.
                    int startSeconds = rangeSeekBar.getSelectedMinValue() / 1000;
                    int endSeconds = rangeSeekBar.getSelectedMaxValue() / 1000;
                    int lengthSeconds = endSeconds - startSeconds;

                    if (lengthSeconds <= 0) {
                        Toast.makeText(this, "max > min, can't play", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            playIcon.setImageResource(R.drawable.ic_media_pause_dark);
                            previewPlayer = new MediaPlayer();
                            previewPlayer.setDataSource(currentSong.path);
                            previewPlayer.prepare();
                            previewPlayer.setOnPreparedListener(new EditMusicalPlayOnPrepareListener(this, this));
                            previewPlayer.seekTo(((Integer) rangeSeekBar.getSelectedMinValue()).intValue());
                            isPlayingAudio = true;
                        } catch (IOException e) {
                            // A song that cannot be prepared leaves no player and shows play again.
                            previewPlayer.release();
                            previewPlayer = null;
                            playIcon.setImageResource(R.drawable.ic_media_play_dark);
                        }
                    }
                }


            } else {
                // When already playing, the tap pauses and shows the play icon again.
                isPlayingAudio = false;
                playIcon.clearAnimation();
                if (previewPlayer != null) {
                    previewPlayer.pause();
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.drawable.ic_media_play_dark);
                }
            }


        } else {
            try {
                previewPlayer = new MediaPlayer();
                previewPlayer.setDataSource(currentSong.path);
                previewPlayer.prepare();
                previewPlayer.setOnPreparedListener(new EditMusicalStartOnPrepareListener(this, this));
                playIcon.setImageResource(R.drawable.ic_media_pause_dark);
                isPlayingAudio = true;
            } catch (IOException e) {
                previewPlayer.release();
                previewPlayer = null;
            }
        }

        if (handler == null) {
            handler = new Handler();
        }

        // Posted on each call, one second later, whatever the branch.
        handler.postDelayed(new MusicProgressChecker(this, this), 1000);
    }

    /**
     * Accessors for the companion listener and checker classes, which cannot reach the fields
     * directly.
     */
    static RangeSeekBar getRangeSeekBar(ActivityEditMusical activity) {
        return activity.rangeSeekBar;
    }

    static MediaPlayer getPreviewPlayer(ActivityEditMusical activity) {
        return activity.previewPlayer;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_add_music:
                // With no songs loaded, the add-music button closes the screen instead of cutting.
                if (hasSongs()) {
                    //cut file mp3
                    // Paths containing ".flac" are refused. Any other file is cut to an output
                    // named from "temp".
                    if (!currentSong.path.contains(".flac")) {

                        // Waveform playback is paused first so it does not keep sounding during
                        // the cut.
                        if (this.playbackPlayer != null && this.playbackPlayer.isPlaying()) {
                            this.playbackPlayer.pause();
                        }
                        cutAudio("temp");
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                "not_support_this_file",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    finish();
                }
                break;


            case R.id.iv_play:
                if (hasSongs()) {
                    // After an onPause, the song is reloaded from scratch rather than toggled.
                    if (wasPaused) {
                        setCurrentSong(currentIndex, true);
                        return;
                    }
                    setCurrentSong(currentIndex, false);
                }
                break;
            case R.id.iv_next:
                Log.e("tester", "tsssssssssss");
                if (hasSongs()) {
                    // At the last song the index stays put, but the song is still reloaded;
                    // previous behaves the same at the first song.
                    if (currentIndex < songList.size() - 1) {
                        currentIndex += 1;
                    }
                    setCurrentSong(currentIndex, true);
                }
                break;
            case R.id.iv_previous:
                if (hasSongs()) {
                    if (currentIndex > 0) {
                        currentIndex -= 1;
                    }
                    setCurrentSong(currentIndex, true);
                }
                break;
        }
    }

    private boolean hasSongs() {
        // False for a null or empty list; the click handlers check this before touching
        // currentSong or the index.
        return songList != null && songList.size() > 0;
    }

    private void cutAudio(String name) {
        // The output goes to name plus "1" with an .mp3 extension in the FFmpeg output directory,
        // and any old file there is deleted first so the new cut replaces it.
        int endMs;
        name = name + "1";
        FFmpegHelper.outputDir.mkdirs();
        File outputFile = new File(FFmpegHelper.outputDir, name + ".mp3");
        if (outputFile.exists()) {
            FFmpegHelper.deleteFile(outputFile);
        }
        this.outputPath = outputFile.getAbsolutePath();
        // Seek bar values are milliseconds, truncated to whole seconds: min 12500 and max 47800
        // give a duration of 35 s starting at 12 s. A duration of 0 shows "failed" and runs
        // nothing.
        int startMs = (Integer) this.rangeSeekBar.getSelectedMinValue();
        endMs = (Integer) this.rangeSeekBar.getSelectedMaxValue();
        this.duration = (endMs - startMs) / 1000;
        startMs /= 1000;
        String inputPath = this.currentSong.path;
        if (this.duration > 0) {

            // mp3 input, matched as a case-insensitive substring of the path, is copied audio-only
            // without re-encoding unless forceTranscode is set; other input gets only start,
            // length and output, so FFmpeg encodes to suit the .mp3 name.
            String[] complexCommand = inputPath.toLowerCase().contains(".mp3") && !this.forceTranscode ? new String[]{"-i", inputPath, "-ss", "" + startMs, "-t", String.valueOf(this.duration), "-map", "0:a", "-c", "copy", this.outputPath}
                    : new String[]{"-i", inputPath, "-ss", null, null, null, null};
            if (!(inputPath.toLowerCase().contains(".mp3") && !this.forceTranscode)) {
                complexCommand[3] = "" + startMs;
                complexCommand[4] = "-t";
                complexCommand[5] = String.valueOf(this.duration);
                complexCommand[6] = this.outputPath;
            }

            // A non-cancelable, indeterminate progress dialog is shown before the job starts; the
            // FFmpeg callback receives this activity.
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setTitle(" ");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            try {
                this.ffmpeg.execute(complexCommand, new EditMusicalFfmpegCallback(this));
            } catch (Exception exception) {
            }
        } else {
            Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
        }
    }

}
