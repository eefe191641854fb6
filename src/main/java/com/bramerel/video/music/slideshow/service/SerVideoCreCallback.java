package com.bramerel.video.music.slideshow.service;

import android.content.Intent;

import com.bramerel.video.music.slideshow.activity.ActivityPro;
import com.videolib.libffmpeg.FFmpegCallback;
import com.videolib.libffmpeg.FFmpegHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Follows ffmpeg's "time=" output as the encoded share of the video, then broadcasts the
 * finished file.
 */
final class SerVideoCreCallback extends FFmpegCallback {

    static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):([\\d.]+)");

    final SerVideoCre service;

    SerVideoCreCallback(SerVideoCre service) {
        this.service = service;
    }

    @Override
    public void onProgress(String line) {
        Matcher matcher = TIME.matcher(line);
        if (matcher.find()) {
            float seconds = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                    + Float.parseFloat(matcher.group(3));
            ActivityPro.showEncodeProgress(ActivityPro.instance, 100 * seconds / service.videoSeconds);
        }
    }

    @Override
    public void onSuccess(String output) {
        // A cancel that came just before ffmpeg started could not kill it: drop its file.
        if (service.cancelled) {
            FFmpegHelper.deleteFile(service.outputFile);
        } else {
            service.sendBroadcast(new Intent("Finish_create").putExtra("File_path", service.outputFile.getAbsolutePath()));
        }
    }

    @Override
    public void onFinish() {
        service.stopSelf();
    }
}
