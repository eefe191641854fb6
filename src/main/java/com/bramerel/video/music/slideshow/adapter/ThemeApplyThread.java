/*
 * Deletes the files kept for the theme named at construction, on a separate thread, so the caller
 * is not blocked while FFmpegHelper removes them.
 */
package com.bramerel.video.music.slideshow.adapter;

import com.videolib.libffmpeg.FFmpegHelper;

final class ThemeApplyThread
        extends Thread {
    final ThemeAdapter owner;
    final String themeName;

    ThemeApplyThread(ThemeAdapter owner, String themeName) {
        this.owner = owner;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        FFmpegHelper.deleteThemeFiles(this.themeName);
    }
}
