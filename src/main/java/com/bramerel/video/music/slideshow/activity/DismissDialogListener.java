/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button was pressed.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final ActivityPreviewSlide previewSlide;


    DismissDialogListener(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
