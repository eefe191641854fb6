// Stand-in for the ffmpeg wrapper's callback: FFmpegExecutor calls these on the main thread, in the
// order onStart, onProgress for each output line, onSuccess or onFailure (with the whole output),
// onFinish. All do nothing unless overridden.
package com.videolib.libffmpeg;

public abstract class FFmpegCallback {

    public void onStart() {
    }

    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }

    public void onFinish() {
    }
}
