/*
 * Runs the slideshow preview screen while the video frames are still being rendered. onCreate
 * starts the SerCreatorIma service, which fills application.videoImages with frames. Meanwhile
 * playbackTask calls playNextFrame over and over: each call shows the next rendered frame through
 * Glide, moves the seek bar and the time labels, and hides the loader once playback has begun.
 * Music lives in mediaPlayer and is rebuilt from application.musicData; onProgressChanged maps the
 * seek bar back to frame indexes and a music position. The save action checks free space and asks
 * for a name, then startVideoCreation or startVideoService hands off to SerVideoCre and
 * ActivityPro and finishes this screen.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.adapter.FrameAdapter;
import com.bramerel.video.music.slideshow.adapter.MusicAdapter;
import com.bramerel.video.music.slideshow.adapter.ThemeAdapter;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.bramerel.video.music.slideshow.service.SerCreatorIma;
import com.bramerel.video.music.slideshow.service.SerVideoCre;
import com.bramerel.video.music.slideshow.util.AdsUtils;
import com.bramerel.video.music.slideshow.util.AppHelper;
import com.bramerel.video.music.slideshow.util.BitmapUtils;
import com.bramerel.video.music.slideshow.util.ConnectionUtils;
import com.bramerel.video.music.slideshow.util.EventTracker;
import com.bramerel.video.music.slideshow.view.ScaleCardLayout;
import com.video.theme.data.MelodyType;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import photo.tovideo.editor.music.collage.R;

/**
 * Acts as its own click and seek-bar listener, so a single onClick switch and the seek-bar
 * callbacks handle all of the screen's tabs, buttons and seeking.
 */
public class ActivityPreviewSlide extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    ImageView adsImage;
    /**
     * Raw list that onCreate, and a RESULT_OK with requestCodeFirst, point at
     * application.selectedImages; its size sets the seek-bar maximum and the total-duration label.
     */
    ArrayList images;
    AppHelper helper;
    /**
     * startVideoCreation removes playbackTask's callbacks from this handler before leaving the
     * screen.
     */
    public Handler handler = new Handler();
    SeekBar seekBar;
    TextView timeView;
    TextView endTimeView;
    LayoutInflater inflater;
    ImageView previewImage;
    private ImageView frameView;
    View playPauseView;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is true, playNextFrame
     * leaves the seek bar alone and onProgressChanged also seeks the music.
     */
    boolean isSeeking = false;
    public MyApplication application;
    /**
     * Set by startVideoCreation to the trimmed name the user typed with ".mp4" appended; static so
     * it outlives this activity.
     */
    public static String videoName;
    /**
     * Playback position in seek-bar steps, advanced by one on each drawing call of playNextFrame;
     * the elapsed time shown is progress * MyApplication.frameDuration seconds.
     */
    int progress = 0;
    /**
     * Assigned in onCreate only when a connection is available, and cleared in onDestroy, so
     * getInstance can return null.
     */
    public static ActivityPreviewSlide instance;
    /**
     * Set true at the start of onCreate and false after super.onDestroy.
     */
    public static boolean isActive = false;
    private Toolbar toolbar;
    ArrayList<String> pendingItems = new ArrayList<>();
    public com.bumptech.glide.RequestManager glideManager;
    /**
     * Paused, resumed and stopped from several places; the default click branch chooses between
     * resume and pause by reading its paused flag.
     */
    public SlideshowPlayer playbackTask = new SlideshowPlayer(this);
    private Context appContext;
    /**
     * startVideoService calls endsWith on this, so it must be non-null before that call.
     */
    String outputName;
    int currentPosition;
    // The action waiting for the interstitial to close; 101 restarts the preview.
    int segmentIndex;

    int tick = 0;
    ScaleCardLayout scaleCardLayout;
    /**
     * Starts at 2, is pushed to the application in onCreate, and is then reloaded from
     * application.secondsPerImage; it feeds the total-duration label.
     */
    float secondsPerImage = 2;
    private RecyclerView frameList;
    private RecyclerView durationList;
    public boolean playPauseHidden = false;
    /**
     * Drawable resource id of the overlay frame as stored by setFrame; -1 means no frame, and
     * startVideoCreation writes an overlay file only when this is not -1.
     */
    int selectedFrame;
    private CardView frameCard, effectCard;
    private TextView tabTime, tabFrame, tabAddImage, tabEditImage;
    private RecyclerView themeList;
    private FrameAdapter frameAdapter;
    private MusicAdapter musicAdapter;
    InterstitialAd interstitialAd;
    /**
     * Path of the frame most recently handed to Glide; reset to null when playback reaches the
     * end.
     */
    String currentFramePath = null;
    private AdsUtils adsHelper;
    private AdView adView;

    boolean musicPrepared = false;
    private ThemeAdapter themeAdapter;
    private LinearLayout imageMusicLayout;
    private ImageView editImageButton;
    private ImageView editMusicButton;
    private LinearLayout setTimeLayout;
    /**
     * onActivityResult treats a RESULT_OK with this code as a changed image set and restarts frame
     * rendering from scratch.
     */
    private final int requestCodeFirst = 103;
    private final int requestCodeSecond = 102;
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private LinearLayout effectLayout;
    private LinearLayout imageMusicTab;
    private LinearLayout timeLayout;
    private LinearLayout frameLayout;
    private LinearLayout textEffectLayout;
    private LinearLayout textEditLayout;
    private LinearLayout textTimeLayout;
    private LinearLayout textFrameLayout;

    private TextView imageCountView;
    TextView musicNameView;
    private final int requestCodeThird = 104;

    /**
     * Index into application.videoImages of the frame to draw next; playNextFrame advances it and
     * onProgressChanged recomputes it from the seek-bar position.
     */
    int imageIndex = 0;
    /**
     * Counts how many steps the current held frame has already been shown, from 0 up to
     * MyApplication.imageFrames - 1.
     */
    int subIndex = 0;
    /**
     * A player separate from mediaPlayer; stopMusicPlayer stops it, releases it and sets it back
     * to null.
     */
    public MediaPlayer musicPlayer = null;
    public MelodyType selectedMelody = null;

    /**
     * Visible while the first frames are being produced; playNextFrame hides it on the first step
     * past zero, and resumeMusic refuses to start music while it shows.
     */
    public View loaderView;
    /**
     * Candidate seconds-per-image values, from one to eight.
     */
    Float[] durationOptions = new Float[]{1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f};

    /**
     * Returns null before onCreate has run its connected branch and after onDestroy.
     */
    public static ActivityPreviewSlide getInstance() {
        return instance;
    }

    // Writes the selected frame as an overlay image, then starts the video service and the progress screen
    static void startVideoCreation(ActivityPreviewSlide slide, EditText nameInput) {
        // -1 is the only value that skips the overlay. Any other id is decoded, resized to
        // MyApplication.videoWidth by videoHeight, and written as a full-quality PNG over
        // FFmpegHelper.frameFile after the old file is deleted. Any failure while writing is
        // swallowed, and creation goes ahead anyway.
        if (slide.selectedFrame != -1) {
            Log.d("wtfff", "ssss");
            FFmpegHelper.deleteFile(FFmpegHelper.frameFile);
            try {
                Bitmap bitmap = BitmapUtils.resize(BitmapFactory.decodeResource(slide.getResources(),
                        slide.selectedFrame), MyApplication.videoWidth, MyApplication.videoHeight);
                FileOutputStream stream = new FileOutputStream(FFmpegHelper.frameFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                bitmap.recycle();
                System.gc();
            } catch (Exception ignored) {
            }
        }
        // Sends the "update_delete" broadcast and clears the "STOP" flag in EventTracker before
        // the creation service is started.
        slide.sendBroadcast(new Intent("update_delete"));
        EventTracker.getInstance().put("STOP", Boolean.valueOf(false));
        // Removing the pending playback callbacks keeps the preview from posting more frame steps
        // to a screen that is about to finish.
        slide.handler.removeCallbacks(slide.playbackTask);
        videoName = nameInput.getText().toString().trim() + ".mp4";
        slide.startService(new Intent(slide, SerVideoCre.class));
        // Opens the progress screen in a new task with the trimmed name as EXTRA_TEXT, then
        // finishes this preview.
        Intent intent = new Intent(slide.application, ActivityPro.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, nameInput.getText().toString().trim());
        slide.startActivity(intent);
        slide.finish();
    }

    /**
     * Pauses only a player that exists and is playing, so repeated calls have no further effect.
     */
    static void pauseMusic(ActivityPreviewSlide slide) {
        if (slide.mediaPlayer != null && slide.mediaPlayer.isPlaying()) {
            slide.mediaPlayer.pause();
        }
    }

    // Resumes the music only once the loader is hidden
    static void resumeMusic(ActivityPreviewSlide slide) {
        if (slide.loaderView.getVisibility() != View.VISIBLE && slide.mediaPlayer != null && !slide.mediaPlayer.isPlaying()) {
            slide.mediaPlayer.start();
        }
    }

    /**
     * Differs from startVideoCreation: it writes no overlay file, passes the name as the
     * "VideoName" extra, clears isFromSdCardAudio, and opens ActivityPro with CLEAR_TASK.
     */
    static void startVideoService(ActivityPreviewSlide slide) {
        Intent intent = new Intent(slide, SerVideoCre.class);
        // The extension is appended only when missing: "clip" becomes "clip.mp4", while "clip.mp4"
        // is left as it is.
        if (!slide.outputName.endsWith(".mp4")) {
            slide.outputName = slide.outputName + ".mp4";
        }
        slide.application.isFromSdCardAudio = false;
        intent.putExtra("VideoName", slide.outputName);
        slide.startService(intent);
        Intent progressIntent = new Intent(slide.application, ActivityPro.class);
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so leaving the progress
        // screen does not come back to this preview.
        progressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        slide.startActivity(progressIntent);
        slide.finish();
    }

    /**
     * Requests a fresh interstitial; a loaded InterstitialAd shows once, so it needs a new load
     * before it can show again.
     */
    static void loadInterstitialAd(ActivityPreviewSlide slide) {
        slide.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * One playback step. At the seek-bar maximum it rewinds the counters and stops playbackTask.
     * Otherwise it computes how far the rendered frames reach and, only if playback is behind that
     * point, draws one frame and advances progress, imageIndex and subIndex.
     */
    final void playNextFrame() {
        try {
            glideManager = Glide.with(this);
            // Reaching the maximum resets every playback counter and shows 00:00, so the next
            // resume starts from the first frame.
            if (progress >= seekBar.getMax()) { // done iterating over images
                progress = 0;
                subIndex = 0;
                imageIndex = 0;
                currentFramePath = null;
                playbackTask.stop();
                timeView.setText(String.format("%02d:%02d", 0, 0));
            } else {
                // The first step after zero hides the loader and starts the music, if it is not
                // already playing, so sound begins together with the frames.
                if (progress > 0) {
                    if (loaderView.getVisibility() == View.VISIBLE) {
                        loaderView.setVisibility(View.GONE);
                        if (mediaPlayer != null) {
                            if (!mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                            }
                        }
                    }
                }

                // Each image is rendered as a group of 22 frames. The first frame of a group is
                // held for imageFrames steps and the other 21 last one step each, so one complete
                // group covers imageFrames + 21 steps.
                final int SIZE = 22;
                int framesMade = application.videoImages.size(); // frames created so far
                int madeSteps = (framesMade / SIZE) * (MyApplication.imageFrames + 21); // progress of the complete groups
                // Example with imageFrames = 10 and 50 frames made: 50 / 22 = 2 groups, 2 * 31 =
                // 62 steps, plus 50 % 22 = 6, plus 10, gives a playable limit of 78.
                madeSteps = madeSteps + framesMade % SIZE; // adding odd size to the progress bar
                int playableSteps = madeSteps + MyApplication.imageFrames; // adding time interval for the odd size progress

                // The secondary progress marks how far playback can go with the frames that
                // already exist.
                seekBar.setSecondaryProgress(playableSteps);

                // When playback has caught up with rendering, nothing is drawn and progress stays
                // put; later steps try again as more frames arrive.
                if (seekBar.getProgress() < seekBar.getSecondaryProgress()) {

                    // Clamps to the last rendered frame when imageIndex has run past the end of
                    // the list.
                    if (imageIndex > (application.videoImages.size() - 1)) {
                        currentFramePath = application.videoImages.get(application.videoImages.size() - 1);
                    } else {
                        currentFramePath = application.videoImages.get(imageIndex);
                    }
                    // A signature built from the current time gives every load a new cache key, so
                    // a frame file rewritten under the same path is not served stale from Glide's
                    // cache.
                    glideManager.load(currentFramePath).asBitmap()
                            .signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new PreviewImageTarget(this));

                    // Index % 22 == 0 is the first frame of an image's group; it stays on screen
                    // while subIndex counts up, so with imageFrames = 10 it is drawn ten times
                    // before imageIndex moves on.
                    if (imageIndex % 22 == 0) {
                        if (subIndex < MyApplication.imageFrames - 1) {
                            subIndex++;
                        } else {
                            subIndex = 0;
                            imageIndex++;
                        }
                    } else if (imageIndex == ((application.selectedImages.size() - 1) * 22) - 1) {
                        if (subIndex < MyApplication.imageFrames - 1) {
                            subIndex++;
                        } else {
                            subIndex = 0;
                            imageIndex++;
                        }
                    } else {
                        subIndex = 0;
                        imageIndex++;
                    }

                    progress = progress + 1;
                    // The thumb is moved only while the user is not dragging it, so playback does
                    // not fight the user's finger.
                    if (!isSeeking) {
                        seekBar.setProgress(progress);
                    }
                    // Elapsed seconds are progress * frameDuration truncated to an int; if
                    // frameDuration were 0.05, progress 1300 would give 65 seconds, shown as
                    // 01:05.
                    float v = MyApplication.frameDuration;
                    int passedTime = (int) (progress * v);
                    timeView.setText(String.format("%02d:%02d", passedTime / 60, passedTime % 60));

                    // total duration
                    int totalSeconds = (int) ((images.size() * secondsPerImage) - (21 * MyApplication.frameDuration));
                    // The total is images * secondsPerImage minus 21 frame durations, truncated.
                    // For example, 5 images at 2 s with a frameDuration of 0.1 give 10 - 2.1 =
                    // 7.9, shown as 00:07.
                    endTimeView.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                }
            }

        } catch (Exception e) {
            // Any exception in a step is printed and swallowed, so it does not propagate out of
            // the posted playback task.
            e.printStackTrace();
        }
    }

    /**
     * Marks the start of a user drag so onProgressChanged clamps the position, draws the frame and
     * seeks the music.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * Ends the drag, so playNextFrame moves the thumb again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
    }

    /**
     * Rebuilds mediaPlayer as a looping player. It uses application.musicData when that is set;
     * otherwise it falls back to temp.mp3 in FFmpegHelper.tempDir and records that path as the new
     * musicData.
     */
    final void loadMusicPlayer() {

        MusicInfo currentMusic = application.musicData;
        if (currentMusic != null) {
            application.setMusicData(currentMusic);

            // The previous player is released before it is replaced, so its native resources are
            // not held by an unreachable object.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns null when the source cannot be opened, hence the null
            // check before configuring it.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(currentMusic.path));
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The fallback MusicInfo carries only a path, so readers of musicData in this branch
            // get temp.mp3's absolute path and no name.
            MusicInfo default_music_info = new MusicInfo();
            final File file = new File(FFmpegHelper.tempDir, "temp.mp3");
            final Uri audioPathUri = Uri.fromFile(file);

            default_music_info.path = file.getAbsolutePath();
            application.setMusicData(default_music_info);

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, audioPathUri);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                } catch (IllegalStateException e) {
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Like the first branch of loadMusicPlayer, but it does nothing when musicData is null,
     * leaving the existing player in place; onActivityResult calls it after a music change with
     * code 101.
     */
    final void resetMusicPlayer() {
        MusicInfo currentMusic = application.musicData;
        if (currentMusic != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, Uri.parse(currentMusic.path));
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                try {
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Inverse of the stepping in playNextFrame. With imageFrames = 10 each image spans 31 steps.
     * Progress 65 gives imageIndex 44 and subIndex 3, because the remainder 3 is still inside the
     * hold. Progress 75 has remainder 13, so imageIndex becomes 44 + 1 + 13 - 10 = 48 and subIndex
     * 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        imageIndex = (this.progress / (MyApplication.imageFrames + 21)) * 22;
        int remainder = this.progress % (MyApplication.imageFrames + 21);
        if (remainder < MyApplication.imageFrames) {
            subIndex = remainder;
        } else {
            imageIndex = imageIndex + 1;
            imageIndex = imageIndex + remainder - MyApplication.imageFrames;
            subIndex = 0;
        }
        // For user drags only, the thumb is clamped to the secondary progress so it cannot pass
        // the rendered frames. The frame is drawn at once, and the music is seeked to progress *
        // frameDuration seconds in milliseconds, wrapped by the track length because the player
        // loops. For example, 100 steps at 0.05 give 5000 ms, which becomes 2000 on a 3000 ms
        // track.
        if (isSeeking) {
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            playNextFrame();
            if (mediaPlayer != null) {
                try {
                    final float v = MyApplication.frameDuration;
                    int seekTo = (int) (this.progress * 1000 * v);
                    mediaPlayer.seekTo(seekTo % mediaPlayer.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        appContext = this;
        setContentView(R.layout.activity_preview_video);
        adView = (AdView) findViewById(R.id.adView);
        adsHelper = new AdsUtils(this);
        adsHelper.loadBanner(adView);
        application = MyApplication.getInstance();
        application.setSecondsPerImage(secondsPerImage);
        // The frame list is cleared and both stop flags are lowered before the creator service
        // starts, so rendering begins from an empty list with the selected theme.
        application.videoImages.clear();
        MyApplication.stopCreation = false;
        EventTracker.getInstance().put("STOP", Boolean.valueOf(false));
        Intent intent = new Intent(getApplicationContext(), SerCreatorIma.class);
        intent.putExtra("selected_theme", application.getSelectedTheme());
        startService(intent);
        EventTracker.getInstance().put("MUSIC", Integer.valueOf(0));
        // Keeps the screen on for as long as this window is visible, which lets the preview run
        // without the device sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ConnectionUtils.isAvailable(this)) {
            scaleCardLayout = (ScaleCardLayout) findViewById(R.id.scaleCard);
            loaderView = findViewById(R.id.flLoader);
            previewImage = (ImageView) findViewById(R.id.previewImageView1);
            frameView = (ImageView) findViewById(R.id.ivFrame);
            seekBar = (SeekBar) findViewById(R.id.sbPlayTime);
            endTimeView = (TextView) findViewById(R.id.tvEndTime);
            timeView = (TextView) findViewById(R.id.tvTime);
            playPauseView = findViewById(R.id.ivPlayPause);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            themeList = (RecyclerView) findViewById(R.id.rvThemes);
            durationList = (RecyclerView) findViewById(R.id.rvDuration);
            frameList = (RecyclerView) findViewById(R.id.rvFrame);
            frameCard = (CardView) findViewById(R.id.cardViewFrame);
            effectCard = (CardView) findViewById(R.id.cardEffect);
            tabAddImage = (TextView) findViewById(R.id.imgEditAddImage);
            tabEditImage = (TextView) findViewById(R.id.imgEditImage);
            tabTime = (TextView) findViewById(R.id.imgEditSetTime);
            tabFrame = (TextView) findViewById(R.id.imgSetFrame);
            imageMusicLayout = (LinearLayout) findViewById(R.id.li_image_music);
            editImageButton = (ImageView) findViewById(R.id.img_edit_image);
            editMusicButton = (ImageView) findViewById(R.id.img_edit_music);
            setTimeLayout = (LinearLayout) findViewById(R.id.li_set_time);
            line1 = findViewById(R.id.vi_line1);
            line2 = findViewById(R.id.vi_line2);
            line3 = findViewById(R.id.vi_line3);
            line4 = findViewById(R.id.vi_line4);
            effectLayout = (LinearLayout) findViewById(R.id.li_Effect);
            imageMusicTab = (LinearLayout) findViewById(R.id.li_ImageMusic);
            timeLayout = (LinearLayout) findViewById(R.id.li_Time);
            frameLayout = (LinearLayout) findViewById(R.id.li_Frame);
            textEffectLayout = (LinearLayout) findViewById(R.id.li_texteffect);
            textEditLayout = (LinearLayout) findViewById(R.id.li_textedit);
            textTimeLayout = (LinearLayout) findViewById(R.id.li_texttime);
            textFrameLayout = (LinearLayout) findViewById(R.id.li_textframe);
            imageCountView = (TextView) findViewById(R.id.txt_image);
            String imageCount = String.valueOf(application.selectedImages.size());
            // Shows the number of selected images in brackets, e.g. "( 5 )".
            imageCountView.setText("( " + imageCount + " )");
            musicNameView = (TextView) findViewById(R.id.txt_music);
            line1.setVisibility(View.VISIBLE);
            textEffectLayout.setVisibility(View.VISIBLE);
            tabAddImage.setTextColor(getResources().getColor(R.color.color_title));
            setSupportActionBar(toolbar);

            TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(getString(R.string.st_preview));
            helper = AppHelper.getInstance(this);
            instance = this;
            secondsPerImage = application.secondsPerImage;
            inflater = LayoutInflater.from(this);
            glideManager = Glide.with(this);
            application = MyApplication.getInstance();
            images = application.selectedImages;
            // Every image except the last gets its hold plus 21 transition steps, and the last
            // gets only its hold; with 3 images and imageFrames = 10 that is 2 * 31 + 10 = 72.
            seekBar.setMax(((images.size() - 1) * (MyApplication.imageFrames + 21)) + MyApplication.imageFrames);
            int totalSeconds = (int) ((images.size() * secondsPerImage) - (21 * MyApplication.frameDuration));
            endTimeView.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));

            themeAdapter = new ThemeAdapter(this);
            GridLayoutManager themeLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
            GridLayoutManager frameLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
            themeList.setLayoutManager(themeLayoutManager);
            themeList.setItemAnimator(new DefaultItemAnimator());
            themeList.setAdapter(themeAdapter);

            frameAdapter = new FrameAdapter(this);
            frameList.setLayoutManager(frameLayoutManager);
            frameList.setItemAnimator(new DefaultItemAnimator());
            frameList.setAdapter(frameAdapter);
            durationList.setHasFixedSize(true);
            durationList.setLayoutManager(new LinearLayoutManager(this));
            durationList.setAdapter(new DurationAdapter(this));
            // An empty selection opens ActivityMainSlide with CLEAR_TOP, but this method does not
            // return, so the setup below still runs.
            if (application.selectedImages.size() == 0) {
                Intent mystart = new Intent(ActivityPreviewSlide.this, ActivityMainSlide.class);
                mystart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mystart);

            }

            if (application.selectedImages.size() > 0) {
                String imagePath = application.selectedImages.get(0).imagePath;
                glideManager.load(imagePath).into(previewImage);
            }
            findViewById(R.id.bottom_sheet);
            // Starts loading the music, either from the SD-card track or on a background thread
            // for the theme's music.
            loadThemeMusic();
            findViewById(R.id.video_clicker).setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);
            tabAddImage.setOnClickListener(this);
            tabEditImage.setOnClickListener(this);
            tabTime.setOnClickListener(this);
            tabFrame.setOnClickListener(this);
            imageMusicLayout.setOnClickListener(this);
            editImageButton.setOnClickListener(this);
            editMusicButton.setOnClickListener(this);
            setTimeLayout.setOnClickListener(this);
            effectLayout.setOnClickListener(this);
            imageMusicTab.setOnClickListener(this);
            timeLayout.setOnClickListener(this);
            frameLayout.setOnClickListener(this);

            adsImage = (ImageView) findViewById(R.id.img_ads);
            adsImage.setOnClickListener(new PreviewAdClickListener(this));


            // The interstitial is requested right away so it may be ready by the time an action
            // needs it; PreviewAdCallback handles its events.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_full_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            interstitialAd.setAdListener(new PreviewAdCallback(this));

            // The ad image starts hidden even though its click listener is already set.
            adsImage.setVisibility(View.GONE);
            // A second interstitial, separate from interstitialAd, with its own ad unit and
            // PreviewAdListener.
            fullScreenAd = AdsUtils.createInterstitial(appContext, getString(R.string.full_gift_preview));
            fullScreenAd.setAdListener(new PreviewAdListener(this));
            // Records this screen as number 5 in the shared state; onResume sets it again.
            MyApplication.currentScreen = 5;
        } else {
            Intent mystart = new Intent(ActivityPreviewSlide.this, ActivityMainSlide.class);
            mystart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mystart);

        }
    }


    InterstitialAd fullScreenAd;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.item_save).setTitle("NEXT");
        for (int i = 0; i < menu.size(); i++) {
            SubMenu subMenu = menu.getItem(i).getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    getApplicationContext();
                    subMenu.getItem(j);
                    ConnectionUtils.refresh();
                }
            }
            getApplicationContext();
            ConnectionUtils.refresh();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button goes through the same exit confirmation as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.item_save) {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long availableBlocks = statFs.getAvailableBlocks();
            // Free bytes on the data partition are divided by 100. The alert shows when the result
            // is at most 100, i.e. below about 10,100 bytes; for example, 8,192 free bytes give 81
            // and trigger it.
            long freeHundredsOfBytes = (availableBlocks * statFs.getBlockSize()) / 100;
            if (freeHundredsOfBytes <= 100) {
                AlertDialog.Builder mbuilder = new AlertDialog.Builder(this, R.style.AppAlertDialog);
                mbuilder.setTitle(getString(R.string.low_storage_alert));
                mbuilder.setMessage(getString(R.string.low_storage_alert_disc));
                mbuilder.setPositiveButton(R.string.go_to_settings, new PreviewOpenSettingsListener(this));
                mbuilder.setNegativeButton(R.string.st_cancel, new PreviewDismissDialogListener(this));
                mbuilder.show();
            } else {
                // Playback is paused while the name dialog is open.
                playbackTask.pause();
                final String mYes = getString(android.R.string.yes);
                String mNo = getString(android.R.string.cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog);
                final EditText titleInput = new EditText(this);
                titleInput.setHint(R.string.enter_video_name);
                titleInput.setTextColor(getResources().getColor(R.color.black));
                builder.setTitle(R.string.enter_video_name);
                builder.setView(titleInput);
                builder.setPositiveButton(mYes, new PreviewSaveNameListener(this, titleInput));
                builder.setNegativeButton(mNo, new DismissDialogListener(this));

                final AlertDialog dialog = builder.create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationForVideoTitleDailog;
                final long date = System.currentTimeMillis();
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);
                final SimpleDateFormat sdf = new SimpleDateFormat("MM_dd_yyyy_HH_mm", Locale.getDefault());
                // The default name is "Video_" followed by month_day_year_hour_minute in the
                // device locale. It is fully selected, so typing replaces it.
                final String displayTime = sdf.format(calendar.getTime());
                titleInput.setText("Video_" + displayTime);
                titleInput.selectAll();
                titleInput.requestFocus();
                // Asks for the soft keyboard to be visible as soon as the dialog appears.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        }

        // Both handled items still fall through to the superclass, whose result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
        playbackTask.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When ActivityMainSlide.finishRequested is raised, this screen finishes instead of resuming.
        if (ActivityMainSlide.finishRequested) {
            finish();
        } else {
            if (adView != null) adView.resume();

            if (ActivityEditMusical.isFromSdCard) {
                application.isFromSdCardAudio = true;
                progress = 0;
                subIndex = 0;
                imageIndex = 0;
                loadMusicPlayer();
                playbackTask.resume();
                ActivityEditMusical.isFromSdCard = false;
            }
            MyApplication.currentScreen = 5;
        }
    }

    /**
     * -1 clears the overlay. Any other drawable id is decoded, scaled without filtering to the
     * video size, and shown. The id is stored both here and in application.selectedFrame.
     */
    public final void setFrame(int frameResId) {
        selectedFrame = frameResId;
        if (frameResId == -1) {
            frameView.setImageDrawable(null);
        } else {
            Bitmap currentFrame = BitmapFactory.decodeResource(getResources(), frameResId);
            currentFrame = Bitmap.createScaledBitmap(currentFrame, MyApplication.videoWidth, MyApplication.videoHeight, false);
            frameView.setImageBitmap(currentFrame);
        }
        application.selectedFrame = frameResId;
    }


    /**
     * For SD-card audio, a local player is prepared synchronously on musicData's path and handed
     * to PreviewTrackDurationListener, and PreviewDelayedRefresher is posted to the UI thread; any
     * exception is swallowed. Otherwise PreviewThemeMusicThread loads the theme music off the UI
     * thread.
     */
    public final void loadThemeMusic() {
        if (application.isFromSdCardAudio) {
            try {
                final MusicInfo musicInfo = application.musicData;

                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(musicInfo.path);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.setOnPreparedListener(new PreviewTrackDurationListener(this, musicInfo));

                application.setMusicData(musicInfo);
            } catch (Exception e) {
            }

            runOnUiThread(new PreviewDelayedRefresher(this));
        } else {
            new PreviewThemeMusicThread(this).start();

        }
    }

    /**
     * Stop, reset and release free the player, and setting the field to null makes any later call
     * a no-op.
     */
    public final void stopMusicPlayer() {
        if (this.musicPlayer != null) {
            this.musicPlayer.stop();
            this.musicPlayer.reset();
            this.musicPlayer.release();
            this.musicPlayer = null;
        }
    }

    /**
     * The preview's music player: created by loadMusicPlayer or resetMusicPlayer, controlled by
     * playNextFrame, onProgressChanged and the static helpers, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * Handles every view registered in onCreate. Four tab cases each show one panel and hide the
     * rest. Edit-image leaves the screen. Edit-music opens a chooser dialog. Any other id,
     * including the video area and the layout rows, falls to the default branch.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            // Clears the rendered frames, raises MyApplication.stopCreation, cancels notification
            // 1001 and finishes, returning to the previous screen.
            case R.id.img_edit_image:
                application.videoImages.clear();
                MyApplication.stopCreation = true;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1001);
                finish();
                break;


            case R.id.img_edit_music:
                // Playback stops and application.selectedMusic is cleared before the chooser
                // dialog is built, so the dialog starts with no track chosen.
                playbackTask.stop();
                {
                    AlertDialog.Builder builderMusic = new AlertDialog.Builder(this);
                    final View dialogView = getLayoutInflater().inflate(R.layout.dialog_choose_music, null);
                    final RecyclerView rcv_music = (RecyclerView) dialogView.findViewById(R.id.rcv_music_default);
                    TextView txt_ok = (TextView) dialogView.findViewById(R.id.btn_ok);
                    TextView txt_cancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
                    dialogView.findViewById(R.id.re_edit_music);
                    CardView ca_cut = (CardView) dialogView.findViewById(R.id.ca_cut_music);

                    application.selectedMusic = null;
                    builderMusic.setView(dialogView);
                    musicAdapter = new MusicAdapter(this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rcv_music.setLayoutManager(linearLayoutManager);
                    rcv_music.setHasFixedSize(true);
                    rcv_music.setAdapter(musicAdapter);

                    final AlertDialog dialog = builderMusic.create();
                    txt_ok.setOnClickListener(new PreviewSaveClickListener(this, dialog));
                    txt_cancel.setOnClickListener(new PreviewDialogCancelListener(this, dialog));
                    ca_cut.setOnClickListener(new PreviewDialogEditMusicListener(this, dialog, this));
                    dialog.setOnDismissListener(new PreviewDialogDismissListener(this));
                    dialog.show();
                    // The divider is added to the list after the dialog is shown.
                    rcv_music.addItemDecoration(new DividerItemDecoration(this, ContextCompat.getDrawable(getApplicationContext(), R.drawable.item_decorator)));
                }
                break;
            // Java takes default only when no case matches, wherever it sits in the switch, so
            // every other registered view toggles play and pause.
            default:
                if (playbackTask.paused) {
                    playbackTask.resume();
                } else {
                    playbackTask.pause();
                }
                break;
            case R.id.imgEditAddImage:
                // Each tab case acts only when its panel is hidden. It shows that panel, hides the
                // other three, highlights its own label, and shows only its own underline and text
                // row.
                if (effectCard.getVisibility() != View.VISIBLE) {
                    effectCard.setVisibility(View.VISIBLE);
                    frameCard.setVisibility(View.GONE);
                    imageMusicLayout.setVisibility(View.GONE);
                    setTimeLayout.setVisibility(View.GONE);
                    tabAddImage.setTextColor(getResources().getColor(R.color.color_title));
                    tabEditImage.setTextColor(getResources().getColor(R.color.color_normal));
                    tabTime.setTextColor(getResources().getColor(R.color.color_normal));
                    tabFrame.setTextColor(getResources().getColor(R.color.color_normal));
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    line4.setVisibility(View.GONE);
                    textEffectLayout.setVisibility(View.VISIBLE);
                    textEditLayout.setVisibility(View.GONE);
                    textTimeLayout.setVisibility(View.GONE);
                    textFrameLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.imgEditImage:
                if (imageMusicLayout.getVisibility() != View.VISIBLE) {
                    // The music name label is refreshed when this panel opens, if musicData is
                    // set.
                    if (application.musicData != null) musicNameView.setText(application.musicData.name);
                    imageMusicLayout.setVisibility(View.VISIBLE);
                    effectCard.setVisibility(View.GONE);
                    frameCard.setVisibility(View.GONE);
                    setTimeLayout.setVisibility(View.GONE);
                    tabAddImage.setTextColor(getResources().getColor(R.color.color_normal));
                    tabEditImage.setTextColor(getResources().getColor(R.color.color_title));
                    tabTime.setTextColor(getResources().getColor(R.color.color_normal));
                    tabFrame.setTextColor(getResources().getColor(R.color.color_normal));
                    line2.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    line4.setVisibility(View.GONE);
                    textEffectLayout.setVisibility(View.GONE);
                    textEditLayout.setVisibility(View.VISIBLE);
                    textTimeLayout.setVisibility(View.GONE);
                    textFrameLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.imgEditSetTime:
                if (setTimeLayout.getVisibility() != View.VISIBLE) {
                    setTimeLayout.setVisibility(View.VISIBLE);
                    frameCard.setVisibility(View.GONE);
                    effectCard.setVisibility(View.GONE);
                    imageMusicLayout.setVisibility(View.GONE);
                    tabAddImage.setTextColor(getResources().getColor(R.color.color_normal));
                    tabEditImage.setTextColor(getResources().getColor(R.color.color_normal));
                    tabTime.setTextColor(getResources().getColor(R.color.color_title));
                    tabFrame.setTextColor(getResources().getColor(R.color.color_normal));
                    line2.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line3.setVisibility(View.VISIBLE);
                    line4.setVisibility(View.GONE);
                    textEffectLayout.setVisibility(View.GONE);
                    textEditLayout.setVisibility(View.GONE);
                    textTimeLayout.setVisibility(View.VISIBLE);
                    textFrameLayout.setVisibility(View.GONE);


                }
                break;
            case R.id.imgSetFrame:
                if (frameCard.getVisibility() != View.VISIBLE) {
                    frameCard.setVisibility(View.VISIBLE);
                    effectCard.setVisibility(View.GONE);
                    imageMusicLayout.setVisibility(View.GONE);
                    setTimeLayout.setVisibility(View.GONE);
                    tabAddImage.setTextColor(getResources().getColor(R.color.color_normal));
                    tabEditImage.setTextColor(getResources().getColor(R.color.color_normal));
                    tabTime.setTextColor(getResources().getColor(R.color.color_normal));
                    tabFrame.setTextColor(getResources().getColor(R.color.color_title));
                    line2.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    line4.setVisibility(View.VISIBLE);
                    textEffectLayout.setVisibility(View.GONE);
                    textEditLayout.setVisibility(View.GONE);
                    textTimeLayout.setVisibility(View.GONE);
                    textFrameLayout.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            application.isEditMode = false;
            if (requestCode == 101) {
                progress = 0;
                subIndex = 0;
                imageIndex = 0;
                application.isFromSdCardAudio = true;
                resetMusicPlayer();


                final MusicInfo currentMusic = application.musicData;
                if (currentMusic != null) {
                    String displayName = currentMusic.name;
                    musicNameView.setText(displayName);
                }

                // Stopping and then resuming makes playback restart from the zeroed counters with
                // the new player.
                playbackTask.stop();
                playbackTask.resume();
            } else if (requestCode == requestCodeFirst) {
                progress = 0;
                subIndex = 0;
                imageIndex = 0;
                MyApplication.stopCreation = false;
                application.videoImages.clear();
                application.frameLimit = Integer.MAX_VALUE;
                EventTracker.getInstance().put("STOP", Boolean.valueOf(false));
                Intent intent = new Intent(getApplicationContext(), SerCreatorIma.class);
                intent.putExtra("selected_theme", application.getSelectedTheme());
                startService(intent);
                // The progress is reset before the new maximum is set, so the thumb returns to
                // zero even when the image count shrinks.
                seekBar.setProgress(progress);
                images = application.selectedImages;
                int totalSeconds = (int) ((images.size() * secondsPerImage) - (21 * MyApplication.frameDuration));
                seekBar.setMax(((application.selectedImages.size() - 1) * (MyApplication.imageFrames + 21)) + MyApplication.imageFrames);
                endTimeView.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));

            }
        }
    }


    @Override
    public void onBackPressed() {
        final String confirmLabel = getString(R.string.confirm);
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setTitle(R.string.app_name).setMessage(R.string.are_you_sure_your_video_is_not_prepared_yet_).setPositiveButton(confirmLabel, new ExitPreviewListener(this)).setNegativeButton(R.string.stay_here, null);
        mBuilder.create().show();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        instance = null;
        super.onDestroy();
        isActive = false;
    }

}
