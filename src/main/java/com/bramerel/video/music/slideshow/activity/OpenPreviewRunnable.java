/*
 * Opens ActivityPreviewSlide from the title screen, then finishes the title screen so back
 * navigation does not return to it.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;

import com.bramerel.video.music.slideshow.util.ActivityNavigator;

/**
 * This has to run with navigationView still attached, since the navigation goes through it.
 */
final class OpenPreviewRunnable implements Runnable {

    final ActivityTittleSlide activity;


    OpenPreviewRunnable(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {

        // Navigates to ActivityPreviewSlide through navigationView, then finishes this
        // activity.
        ActivityNavigator.navigate(activity.navigationView, new Intent(activity, ActivityPreviewSlide.class));

        activity.finish();
    }
}
