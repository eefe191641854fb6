/*
 * Each time it is executed as a Runnable, it calls the edit screen's updateUI.
 */
package com.bramerel.video.music.slideshow.activity;

final class EditMusicalUpdateTask implements Runnable {
    final ActivityEditMusical activity;

    EditMusicalUpdateTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateUI();
    }
}
