package com.bramerel.video.music.slideshow.activity;

final class SecondHalfProgressUpdater implements Runnable {

    final ActivityPro activity;

    final float fraction;


    SecondHalfProgressUpdater(ActivityPro activity, float fraction) {

        this.activity = activity;
        this.fraction = fraction;
    }

    @Override
    public final void run() {

        // Maps 0–100 onto 25–100 of the bar. 50 gives 62.5, truncated to 62.
        int percent = (int) (25.0f + 75.0f * fraction / 100.0f);

        activity.progressBar.setProgress(percent);
    }
}
