/*
 * Maps the second stage's progress, from 0 to 100 percent, onto the progress bar's remaining range
 * of 25 to 100.
 */
package com.bramerel.video.music.slideshow.activity;

final class SecondHalfProgressUpdater implements Runnable {

    final ActivityPro activity;

    final float percent;


    SecondHalfProgressUpdater(ActivityPro activity, float percent) {

        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public final void run() {

        // 40 percent gives 25 + 75 * 40 / 100 = 55.
        int progress = (int) (25.0f + 75.0f * percent / 100.0f);

        activity.progressBar.setProgress(progress);
    }
}
