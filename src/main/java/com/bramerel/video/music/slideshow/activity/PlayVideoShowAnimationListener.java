/*
 * Animation callbacks for showing the video overlay. It becomes visible when the animation starts,
 * and the repeat and end callbacks do nothing.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.view.animation.Animation;

final class PlayVideoShowAnimationListener implements Animation.AnimationListener {

    final ActivityPlayVideo playVideo;

    PlayVideoShowAnimationListener(ActivityPlayVideo source) {
        this.playVideo = source;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        playVideo.videoOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
