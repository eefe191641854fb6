// Stand-in for the ffmpeg wrapper: runs the machine's own `ffmpeg` program with the caller's
// arguments (adding "-y" to overwrite when the caller did not) in a process, reads its output
// (stderr merged into stdout) on a worker thread, and posts the callbacks to the main looper.
package com.videolib.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegExecutor {
    private static FFmpegExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Process process;

    public static FFmpegExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpegExecutor();
        }
        return instance;
    }

    /** Starts ffmpeg with these arguments; throws when the program cannot be started. */
    public void execute(String[] args, FFmpegCallback callback) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        if (!Arrays.asList(args).contains("-y")) {
            command.add("-y");
        }
        command.addAll(Arrays.asList(args));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        post(callback, FFmpegEvent.START, null);
        new FFmpegThread(this, process, callback).start();
    }

    /** Destroys the running ffmpeg process, if any; its run then ends with onFailure. */
    public boolean killRunningProcesses() {
        if (process == null) {
            return false;
        }
        process.destroy();
        process = null;
        return true;
    }

    void post(FFmpegCallback callback, int kind, String text) {
        handler.post(new FFmpegEvent(callback, kind, text));
    }
}
