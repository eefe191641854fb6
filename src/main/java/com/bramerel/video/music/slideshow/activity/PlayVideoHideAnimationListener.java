/*
 * Animation callbacks for hiding the video overlay. It stays visible while the animation runs and
 * becomes INVISIBLE when it ends, which keeps its layout space but stops drawing it.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.view.animation.Animation;

final class PlayVideoHideAnimationListener implements Animation.AnimationListener {

    final ActivityPlayVideo playVideo;

    PlayVideoHideAnimationListener(ActivityPlayVideo source) {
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
        playVideo.videoOverlay.setVisibility(View.INVISIBLE);
    }
}
