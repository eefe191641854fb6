package com.bramerel.video.music.slideshow.activity;

final class EditMusicalTopFadeTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalTopFadeTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs access$2100 and then makes the start marker fully opaque with alpha 255.
        ActivityEditMusical.access$2100(activity);
        activity.startMarker.setAlpha(255);
    }
}
