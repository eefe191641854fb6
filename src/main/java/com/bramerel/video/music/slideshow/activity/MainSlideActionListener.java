/*
 * Runs the main screen's pending action once its interstitial ad closes. The stored action id
 * picks between creating a video and viewing one, then finishAction runs.
 */
package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;

import photo.tovideo.editor.music.collage.R;

final class MainSlideActionListener extends AdListener {

    final ActivityMainSlide mainSlide;

    MainSlideActionListener(ActivityMainSlide source) {
        this.mainSlide = source;
    }

    @Override
    public final void onAdClosed() {
        // Any other action id runs neither branch but still reaches finishAction.
        switch (mainSlide.actionId) {
            case R.id.btnCreateVideo:
                mainSlide.createVideo();
                break;
            case R.id.btnViewVideo:
                mainSlide.viewVideo();
                break;
        }
        ActivityMainSlide.finishAction(mainSlide);
    }
}
