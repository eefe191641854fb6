package com.bramerel.video.music.slideshow.activity;

final class EditMusicalTopFadeTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalTopFadeTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs setStartMarkerVisible and then makes the start marker fully opaque with alpha 255.
        ActivityEditMusical.setStartMarkerVisible(activity);
        activity.startMarker.setAlpha(255);
    }
}
