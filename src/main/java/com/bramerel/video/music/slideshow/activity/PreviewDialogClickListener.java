/*
 * On confirmation, shows an indeterminate progress dialog and starts PreviewFrameSaver on a new
 * thread. That thread renders both title frames and dismisses the dialog when done.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import photo.tovideo.editor.music.collage.R;

final class PreviewDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityTittleSlide activity;


    PreviewDialogClickListener(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        final ProgressDialog progressDialog = new ProgressDialog(activity, R.style.Theme_MovieMaker_AlertDialog);

        // The dialog is not cancelable, so the user cannot close it before the worker dismisses
        // it.
        progressDialog.setCancelable(false);

        progressDialog.setMessage(activity.getString(R.string.creating_your_preview_));

        progressDialog.setIndeterminate(true);

        progressDialog.show();

        // The dialog is passed to the worker, which dismisses it as its last step.
        new Thread(new PreviewFrameSaver(this, progressDialog)).start();

    }
}
