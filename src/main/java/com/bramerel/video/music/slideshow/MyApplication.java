/*
 * Holds the slideshow project in one process-wide object that every screen reaches through
 * getInstance: the picked photos, the theme, the music and the timing. onCreate publishes the
 * instance and restores the theme name saved under "current_theme". The device's photos are read
 * from the media store once, on the first getAlbums or getImagesOfFolder call, and cached by
 * folder. getImagesOfFolder hands out the ImageItem objects of that cache, so a pick count kept on
 * them lasts across calls. Timing lives in static fields, so setSecondsPerImage changes it for
 * every reader at once.
 */
package com.bramerel.video.music.slideshow;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bramerel.video.music.slideshow.model.ImageItem;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.bramerel.video.music.slideshow.objects.Image;
import com.bramerel.video.music.slideshow.objects.ImageAlbum;
import com.video.theme.data.MelodyType;
import com.video.theme.data.ThemeType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The app's global state: the selected photos, the preview frames made from them, the theme, the
 * frame overlay, the music and the timing of the slideshow.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application object has been created.
     */
    private static MyApplication instance;

    public static int currentScreen;
    public static int editPosition;
    public static boolean endFrameSaved;
    public static boolean startFrameSaved;
    public static boolean hasFixedEnds;
    public static boolean isImageRemoved;
    public static boolean isPreviewReady;
    public static boolean musicPending;
    public static boolean previewClosed;
    public static boolean stopCreation;
    // Seconds one preview tick (one frame of the video) lasts.
    public static float frameDuration = 0.05f;
    // Ticks a still photo is held before its 21 transition frames.
    public static int imageFrames = 19;
    public static int videoWidth = 480;
    public static int videoHeight = 480;

    public float secondsPerImage = 2;
    public ArrayList<String> videoImages = new ArrayList<>();
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public ThemeType selectedTheme = ThemeType.values()[0];
    public MelodyType selectedMusic;
    public MusicInfo musicData;
    public MusicInfo customMusic;
    public int selectedFrame = -1;
    public boolean isEditMode;
    public boolean isFirstTimeTheme = true;
    public boolean isFromSdCardAudio;
    public boolean musicChanged;
    public boolean previewActive;
    public int minChangedIndex = Integer.MAX_VALUE;
    public int frameLimit = Integer.MAX_VALUE;
    public String selectedFolder;

    private LinkedHashMap<String, ArrayList<ImageItem>> folders;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A missing preference gives null, which equals no theme name, so the first ThemeType
        // stays selected; the same holds for a saved name that matches no constant.
        String theme = getSharedPreferences("theme", MODE_PRIVATE).getString("current_theme", null);
        for (ThemeType type : ThemeType.values()) {
            if (type.toString().equals(theme)) {
                selectedTheme = type;
            }
        }
    }

    public String getSelectedTheme() {
        return selectedTheme.toString();
    }

    public void setSecondsPerImage(float seconds) {
        secondsPerImage = seconds;
        // A photo lasts imageFrames + 21 ticks (its still, then its transition), ticks of about
        // 0.05 s; a photo shorter than 22 such ticks gets shorter ticks.
        imageFrames = Math.max(1, Math.round(seconds / 0.05f) - 21);
        // Worked: 2 s gives round(40) - 21 = 19 still ticks and 2 / (19 + 21) = 0.05 s per tick; 1
        // s gives 20 - 21 = -1, raised to 1, so 22 ticks of 1 / 22 ≈ 0.045 s.
        frameDuration = seconds / (imageFrames + 21);
    }

    public void setMusicData(MusicInfo music) {
        musicData = music;
    }

    // Takes the photo out of the selection; its folder cell counts one pick less.
    public void removeSelectedImage(int position) {
        ImageItem item = selectedImages.remove(position);
        // The guard keeps the count at zero or above, so an item whose count is already zero stays
        // at zero.
        if (item.selectedCount > 0) {
            item.selectedCount--;
        }
    }

    // The device's photos by folder, in the media store's order; read once.
    private void loadFolders() {
        // The null check makes the query run once per process; a null cursor leaves an empty map
        // that is never refilled, so later calls also see no photos.
        if (folders == null) {
            folders = new LinkedHashMap<>();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with a null path or whose file is gone from storage are skipped, so
                    // each cached item pointed at an existing file when it was read.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    String folder = cursor.getString(1);
                    // Folders are keyed by display name, so two folders with the same name share
                    // one entry; the LinkedHashMap keeps the order in which each name first
                    // appeared.
                    if (!folders.containsKey(folder)) {
                        folders.put(folder, new ArrayList<ImageItem>());
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    folders.get(folder).add(item);
                }
                cursor.close();
            }
        }
    }

    public ArrayList<ImageAlbum> getAlbums() {
        loadFolders();
        ArrayList<ImageAlbum> albums = new ArrayList<>();
        // Each call builds fresh ImageAlbum and Image objects that copy only the path, unlike
        // getImagesOfFolder, which returns the cached list itself.
        for (String folder : folders.keySet()) {
            ImageAlbum album = new ImageAlbum();
            album.albumName = folder;
            for (ImageItem item : folders.get(folder)) {
                Image image = new Image();
                image.imagePath = item.imagePath;
                album.images.add(image);
            }
            albums.add(album);
        }
        return albums;
    }

    public ArrayList<ImageItem> getImagesOfFolder(String folder) {
        loadFolders();
        ArrayList<ImageItem> images = folders.get(folder);
        // An unknown folder name gives a new empty list rather than null; that list is not stored,
        // so adding to it leaves the cache unchanged.
        return images != null ? images : new ArrayList<ImageItem>();
    }
}
