package com.bramerel.video.music.slideshow.activity;

final class FirstHalfProgressUpdater implements Runnable {

    final ActivityPro activity;

    final float fraction;


    FirstHalfProgressUpdater(ActivityPro activity, float fraction) {

        this.activity = activity;
        this.fraction = fraction;
    }

    @Override
    public void run() {

        // Maps 0–100 onto 0–25 of the bar. 50 gives 12.5, truncated to 12.
        int percent = (int) (25.0f * fraction / 100.0f);

        activity.progressBar.setProgress(percent);
    }
}
