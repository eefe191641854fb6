package com.videolib.libffmpeg;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * The app's folders on external storage and the small file and time helpers of the video
 * pipeline. The temp and output folders are made when this class is first used.
 */
public class FFmpegHelper {
    public static File baseDir = new File(Environment.getExternalStorageDirectory(), "SlideshowMaker");
    // Preview frames (one folder per theme), temp.mp3 and the frame overlay.
    public static File tempDir = makeDir(new File(baseDir, ".temp"));
    // Saved videos, the cut music (audio.mp3) and the title cards.
    public static File outputDir = makeDir(new File(baseDir, "Videos"));
    public static File frameFile = new File(tempDir, "frame.png");

    private static File makeDir(File dir) {
        dir.mkdirs();
        return dir;
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Deletes the frames of every theme; temp.mp3 and the frame overlay stay. */
    public static void deleteTempFiles() {
        File[] children = tempDir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFile(child);
                }
            }
        }
    }

    public static void deleteThemeFiles(String themeName) {
        deleteFile(new File(tempDir, themeName));
    }

    /** Milliseconds as "mm:ss", e.g. 75400 gives "01:15". */
    public static String formatTime(int ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Duration of a media file in ms; 0 when the file names none. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        return duration == null ? 0 : Integer.parseInt(duration);
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
