/*
 * Runs on a worker thread. It creates the output directory, renders the start frame and then the
 * end frame, marking each as saved, then opens the preview, refreshes the title and closes the
 * progress dialog.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.ProgressDialog;

import com.bramerel.video.music.slideshow.MyApplication;
import com.videolib.libffmpeg.FFmpegHelper;

final class PreviewFrameSaver implements Runnable {

    final PreviewDialogClickListener listener;

    final ProgressDialog progressDialog;


    PreviewFrameSaver(PreviewDialogClickListener listener, ProgressDialog progressDialog) {

        super();

        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {

        // The mkdirs result is not checked, and an existing directory is fine.
        FFmpegHelper.outputDir.mkdirs();


        // Each frame's needsRedraw flag is cleared before its render, and its saved flag is set
        // only after the render returns.
        StartFrameFrag.needsRedraw = false;

        StartFrameFrag.getInstance().render();

        MyApplication.startFrameSaved = true;


        EndFrameFrag.needsRedraw = false;

        EndFrameFrag.getInstance().render();

        MyApplication.endFrameSaved = true;


        listener.activity.openPreview();


        ActivityTittleSlide.refreshTitle();

        progressDialog.dismiss();
    }
}
