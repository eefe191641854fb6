package com.bramerel.video.music.slideshow.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videolib.libffmpeg.FFmpegExecutor;
import com.videolib.libffmpeg.FFmpegHelper;

/**
 * On "cancel_video": stops ffmpeg, deletes the partial video and stops the service. The frame
 * maker stops on the "STOP" flag CancelConfirmListener sets.
 */
final class SerVideoCreCancelReceiver extends BroadcastReceiver {

    final SerVideoCre service;

    SerVideoCreCancelReceiver(SerVideoCre service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.cancelled = true;
        FFmpegExecutor.getInstance(service).killRunningProcesses();
        FFmpegHelper.deleteFile(service.outputFile);
        service.stopSelf();
    }
}
