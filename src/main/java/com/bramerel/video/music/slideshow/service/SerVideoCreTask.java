/*
 * Runs on its own thread: it makes the frames, then marks them done and shows 100 %. Unless a
 * cancel has arrived, it writes the concat list, builds the ffmpeg arguments and hands them to the
 * executor, whose callback reports progress and stops the service.
 */
package com.bramerel.video.music.slideshow.service;

import com.bramerel.video.music.slideshow.activity.ActivityPro;
import com.videolib.libffmpeg.FFmpegExecutor;
import com.videolib.libffmpeg.FFmpegHelper;

/**
 * Worker of SerVideoCre: makes the missing frames, then starts ffmpeg.
 */
final class SerVideoCreTask implements Runnable {

    final SerVideoCre service;

    SerVideoCreTask(SerVideoCre service) {
        this.service = service;
    }

    @Override
    public final void run() {
        SerCreatorIma.createFrames(service.application, service.application.getSelectedTheme());
        // Set before the cancel check so the 200 ms progress poller stops reposting itself even
        // when the video is cancelled.
        service.framesDone = true;
        ActivityPro.showFramesProgress(ActivityPro.instance, 100);
        if (service.cancelled) {
            return;
        }
        try {
            // The output file goes in this folder, which may not exist yet.
            FFmpegHelper.outputDir.mkdirs();
            String[] command = SerVideoCre.buildCommand(service, SerVideoCre.writeFrameList(service));
            FFmpegExecutor.getInstance(service).execute(command, new SerVideoCreCallback(service));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
