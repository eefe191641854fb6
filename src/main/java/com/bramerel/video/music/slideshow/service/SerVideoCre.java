package com.bramerel.video.music.slideshow.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saves the slideshow as an MP4: makes any frame still missing, then encodes the frames of
 * MyApplication.videoImages with the music and the frame overlay through ffmpeg. Reports to
 * ActivityPro and broadcasts "Finish_create" with "File_path"; "cancel_video" stops it.
 */
public class SerVideoCre extends Service {

    MyApplication application;
    File outputFile;
    float videoSeconds;
    volatile boolean framesDone = false;
    volatile boolean cancelled = false;
    Handler handler = new Handler();
    SerVideoCreCancelReceiver cancelReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = MyApplication.getInstance();
        cancelReceiver = new SerVideoCreCancelReceiver(this);
        registerReceiver(cancelReceiver, new IntentFilter("cancel_video"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The name carries ".mp4" from both callers in ActivityPreviewSlide.
        String name = intent.getStringExtra("VideoName");
        if (name == null) {
            name = ActivityPreviewSlide.videoName;
        }
        outputFile = new File(FFmpegHelper.outputDir, name);
        new Thread(new SerVideoCreTask(this)).start();
        handler.post(new SerVideoCreFramesProgress(this));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    // Writes the concat list of the frames the preview plays, in order: each still (every 22nd
    // entry) lasts imageFrames ticks, each transition frame one tick; the video ends on the last
    // photo's still. Sums the video length.
    static File writeFrameList(SerVideoCre service) throws IOException {
        File list = new File(FFmpegHelper.tempDir, "video.txt");
        FileWriter writer = new FileWriter(list);
        ArrayList<String> frames = service.application.videoImages;
        int last = (service.application.selectedImages.size() - 1) * (SerCreatorIma.TRANSITION_FRAMES + 1);
        service.videoSeconds = 0;
        for (int i = 0; i <= last; i++) {
            float seconds = (i % (SerCreatorIma.TRANSITION_FRAMES + 1) == 0 ? MyApplication.imageFrames : 1) * MyApplication.frameDuration;
            service.videoSeconds += seconds;
            writer.write("file '" + frames.get(i) + "'\nduration " + seconds + "\n");
        }
        // The concat demuxer ignores the duration of the last entry unless it is listed again.
        writer.write("file '" + frames.get(last) + "'\n");
        writer.close();
        return list;
    }

    // ffmpeg arguments: frames, looped music cut to the video length, overlay when a frame is chosen.
    static String[] buildCommand(SerVideoCre service, File list) {
        ArrayList<String> args = new ArrayList<String>(Arrays.asList("-y", "-f", "concat", "-safe", "0",
                "-i", list.getAbsolutePath(), "-stream_loop", "-1", "-i", service.application.musicData.path));
        String filter = "[0:v]";
        if (service.application.selectedFrame > 0 && FFmpegHelper.frameFile.exists()) {
            args.add("-i");
            args.add(FFmpegHelper.frameFile.getAbsolutePath());
            filter = "[0:v][2:v]overlay=0:0,";
        }
        args.addAll(Arrays.asList("-filter_complex",
                filter + "fps=" + (1 / MyApplication.frameDuration) + ",scale=" + MyApplication.videoWidth + ":" + MyApplication.videoHeight + ",format=yuv420p[v]",
                "-map", "[v]", "-map", "1:a",
                "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac",
                "-t", String.valueOf(service.videoSeconds), service.outputFile.getAbsolutePath()));
        return args.toArray(new String[args.size()]);
    }
}
