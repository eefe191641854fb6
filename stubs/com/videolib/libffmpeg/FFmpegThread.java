// Part of the ffmpeg wrapper stand-in: the worker thread that reads one ffmpeg run's output lines
// and waits for its exit code (0 = success), posting each step through FFmpegExecutor.post.
package com.videolib.libffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;

final class FFmpegThread extends Thread {
    final FFmpegExecutor executor;
    final Process process;
    final FFmpegCallback callback;

    FFmpegThread(FFmpegExecutor executor, Process process, FFmpegCallback callback) {
        this.executor = executor;
        this.process = process;
        this.callback = callback;
    }

    @Override
    public void run() {
        StringBuilder output = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                executor.post(callback, FFmpegEvent.PROGRESS, line);
            }
            int exitCode = process.waitFor();
            executor.post(callback, exitCode == 0 ? FFmpegEvent.SUCCESS : FFmpegEvent.FAILURE, output.toString());
        } catch (Exception e) {
            executor.post(callback, FFmpegEvent.FAILURE, output.append(e).toString());
        }
        executor.post(callback, FFmpegEvent.FINISH, null);
    }
}
