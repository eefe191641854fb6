/*
 * loadMusicPlayer runs before the playback task is resumed, so resuming happens after the player
 * has been reloaded.
 */
package com.bramerel.video.music.slideshow.activity;

/**
 * Reloads the music player and refreshes playback.
 */
final class PreviewDelayedRefresher implements Runnable {

    final ActivityPreviewSlide previewSlide;

    PreviewDelayedRefresher(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public void run() {
        previewSlide.loadMusicPlayer();
        previewSlide.playbackTask.resume();
    }
}
