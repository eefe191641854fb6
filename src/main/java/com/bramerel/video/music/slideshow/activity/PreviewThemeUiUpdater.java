/*
 * Runs on the UI thread after the theme music thread. It loads the preview's music player, then
 * resumes its playback task.
 */
package com.bramerel.video.music.slideshow.activity;

final class PreviewThemeUiUpdater implements Runnable {

    final PreviewThemeMusicThread thread;

    PreviewThemeUiUpdater(PreviewThemeMusicThread source) {
        this.thread = source;
    }

    @Override
    public final void run() {
        thread.previewSlide.loadMusicPlayer();
        thread.previewSlide.playbackTask.resume();
    }
}
