/*
 * Leaves the preview on confirmation. It empties the application's selected images, sets the
 * static previewClosed flag, cancels notification 1001 and finishes the activity.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.bramerel.video.music.slideshow.MyApplication;

final class ExitPreviewListener implements DialogInterface.OnClickListener {

    final ActivityPreviewSlide previewSlide;


    ExitPreviewListener(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The selection is shared through the application, so clearing it here drops the chosen
        // photos for every screen that reads it.
        previewSlide.application.selectedImages.clear();

        MyApplication.previewClosed = true;

        ((NotificationManager) previewSlide.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);

        previewSlide.finish();

    }
}
