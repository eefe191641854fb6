package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The play/pause view is visible while a fade runs and hidden when it ends. playPauseHidden is
 * false during the animation and true afterwards.
 */
final class FadeListener implements Animation.AnimationListener {

    final SlideshowPlayer player;

    final SlideshowPlayer otherPlayer;


    FadeListener(SlideshowPlayer player, SlideshowPlayer otherPlayer) {

        super();

        this.player = player;
        this.otherPlayer = otherPlayer;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        player.activity.playPauseView.setVisibility(View.INVISIBLE);

        player.activity.playPauseHidden = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

        player.activity.playPauseView.setVisibility(View.VISIBLE);

        player.activity.playPauseHidden = false;
    }
}
