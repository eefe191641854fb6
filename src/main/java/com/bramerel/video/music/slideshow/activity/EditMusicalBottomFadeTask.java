package com.bramerel.video.music.slideshow.activity;

final class EditMusicalBottomFadeTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalBottomFadeTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs setEndMarkerVisible and then makes the end marker fully opaque with alpha 255.
        ActivityEditMusical.setEndMarkerVisible(activity);
        activity.endMarker.setAlpha(255);
    }
}
