// Part of the ffmpeg wrapper stand-in: one callback call, run on the main looper.
package com.videolib.libffmpeg;

final class FFmpegEvent implements Runnable {
    static final int START = 0;
    static final int PROGRESS = 1;
    static final int SUCCESS = 2;
    static final int FAILURE = 3;
    static final int FINISH = 4;
    final FFmpegCallback callback;
    final int kind;
    final String text;

    FFmpegEvent(FFmpegCallback callback, int kind, String text) {
        this.callback = callback;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case START:
                callback.onStart();
                break;
            case PROGRESS:
                callback.onProgress(text);
                break;
            case SUCCESS:
                callback.onSuccess(text);
                break;
            case FAILURE:
                callback.onFailure(text);
                break;
            default:
                callback.onFinish();
        }
    }
}
