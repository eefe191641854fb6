/*
 * Clears Glide's disk cache using the preview activity as context. Glide requires that call off
 * the main thread, so it runs in this thread's run method.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Runs a Glide call on a background thread.
 */
public final class PreviewGlideCacheClearThread extends Thread {

    final ActivityPreviewSlide previewSlide;

    public PreviewGlideCacheClearThread(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public void run() {
        Glide.get((Context) previewSlide).clearDiskCache();
    }
}
