/*
 * Animation callbacks for the end-of-video fade-in. The overlay is made visible when the fade
 * starts, and the repeat and end callbacks do nothing.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.view.animation.Animation;

final class PlayVideoFadeInListener implements Animation.AnimationListener {

    /**
     * Reached through the completion listener to get at the activity's overlay.
     */
    final PlayVideoCompletionListener completion;

    PlayVideoFadeInListener(PlayVideoCompletionListener source) {
        this.completion = source;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        completion.playVideo.videoOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
