package com.bramerel.video.music.slideshow.activity;

final class EditMusicalBottomFadeTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalBottomFadeTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs access$2200 and then makes the end marker fully opaque with alpha 255.
        ActivityEditMusical.access$2200(activity);
        activity.endMarker.setAlpha(255);
    }
}
