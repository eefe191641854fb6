/*
 * Dialog button handler that dismisses the dialog passed to the callback, whatever button was
 * pressed.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class PreviewDismissDialogListener implements DialogInterface.OnClickListener {

    final ActivityPreviewSlide previewSlide;

    PreviewDismissDialogListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
