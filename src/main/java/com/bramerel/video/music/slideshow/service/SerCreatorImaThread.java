package com.bramerel.video.music.slideshow.service;

import com.bramerel.video.music.slideshow.MyApplication;

/**
 * Writes the frames of one start command off the main thread, then lets the service stop.
 */
final class SerCreatorImaThread extends Thread {

    final SerCreatorIma service;

    final String themeName;

    final int startId;

    SerCreatorImaThread(SerCreatorIma service, String themeName, int startId) {
        this.service = service;
        this.themeName = themeName;
        this.startId = startId;
    }

    @Override
    public void run() {
        SerCreatorIma.createFrames((MyApplication) service.getApplication(), themeName);
        service.stopSelf(startId);
    }
}
