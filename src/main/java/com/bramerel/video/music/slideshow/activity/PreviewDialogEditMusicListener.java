/*
 * Closes the dialog and opens the music editing screen for a result with request code 101.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PreviewDialogEditMusicListener implements View.OnClickListener {

    final ActivityPreviewSlide previewSlide;
    final Activity activity;

    final android.support.v7.app.AlertDialog dialog;

    PreviewDialogEditMusicListener(ActivityPreviewSlide source, android.support.v7.app.AlertDialog dialog, Activity activity) {
        this.previewSlide = source;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The intent is built from the passed activity but started from the preview activity, so
        // the result returns to the preview activity under code 101.
        previewSlide.startActivityForResult(new Intent(activity, ActivityEditMusical.class), 101);
    }
}
