/*
 * Dialog button handler that dismisses the main screen's stored dialog, not the one passed in.
 * That field must therefore be set.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class MainSlideDialogDismissListener implements DialogInterface.OnClickListener {

    final ActivityMainSlide mainSlide;

    MainSlideDialogDismissListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainSlide.dialog.dismiss();
    }
}
