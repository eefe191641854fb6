/*
 * Click handler for a dialog's cancel view. It dismisses only the dialog given at construction and
 * changes no preview state.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class PreviewDialogCancelListener implements View.OnClickListener {

    final ActivityPreviewSlide previewSlide;
    final android.support.v7.app.AlertDialog dialog;

    PreviewDialogCancelListener(ActivityPreviewSlide source, android.support.v7.app.AlertDialog dialog) {
        this.previewSlide = source;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
