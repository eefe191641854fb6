/*
 * Dialog button handler that ignores which button was pressed and hands control to the main
 * screen's exit confirmation.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class MainSlideDialogConfirmListener implements DialogInterface.OnClickListener {

    final ActivityMainSlide mainSlide;

    MainSlideDialogConfirmListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainSlide.confirmExit();
    }
}
