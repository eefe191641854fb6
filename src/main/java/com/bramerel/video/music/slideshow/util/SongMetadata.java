/*
 * Reads a song's title tag and falls back to the file name when the file cannot be read or has no
 * title.
 */
package com.bramerel.video.music.slideshow.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

/**
 * The tags of a song file: its title tag, or else the file name without its extension.
 */
public class SongMetadata {
    public String title;

    public SongMetadata(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // If setDataSource throws on a missing or unreadable file, title stays null and the
        // fallback below applies.
        try {
            retriever.setDataSource(path);
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        } catch (RuntimeException unreadable) {
        }
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        if (title == null) {
            String name = new File(path).getName();
            // A dot past the first character strips the extension, so "song.mp3" gives "song",
            // while ".hidden" keeps its whole name.
            title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        }
    }
}
