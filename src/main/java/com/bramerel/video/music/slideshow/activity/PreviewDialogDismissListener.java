/*
 * Runs however the dialog is dismissed. It shows the current music name on the preview screen when
 * music data is set, then stops the music player either way.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class PreviewDialogDismissListener implements DialogInterface.OnDismissListener {

    final ActivityPreviewSlide previewSlide;

    PreviewDialogDismissListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (previewSlide.application.musicData != null) {
            previewSlide.musicNameView.setText(previewSlide.application.musicData.name);
        }
        previewSlide.stopMusicPlayer();
    }
}
