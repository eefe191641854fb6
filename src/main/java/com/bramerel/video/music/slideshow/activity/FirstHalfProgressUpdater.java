/*
 * Maps the first stage's progress, from 0 to 100 percent, onto the first quarter of the progress
 * bar.
 */
package com.bramerel.video.music.slideshow.activity;

final class FirstHalfProgressUpdater implements Runnable {

    final ActivityPro activity;

    final float percent;


    FirstHalfProgressUpdater(ActivityPro activity, float percent) {

        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run() {

        // 50 percent gives 25 * 50 / 100 = 12.5, truncated to 12.
        int progress = (int) (25.0f * percent / 100.0f);

        activity.progressBar.setProgress(progress);
    }
}
