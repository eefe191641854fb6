package com.bramerel.video.music.slideshow.activity;

import android.util.Log;
import android.widget.Toast;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.util.EventTracker;
import com.videolib.libffmpeg.FFmpegCallback;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;

import photo.tovideo.editor.music.collage.R;

/**
 * FFmpeg callbacks for the music edit; all result handling happens in onFinish and depends on
 * conversionDone and the one-shot retried flag.
 */
final class EditMusicalFfmpegCallback extends FFmpegCallback {
    final ActivityEditMusical activity;

    EditMusicalFfmpegCallback(ActivityEditMusical _activity) {
        activity = _activity;
    }

    @Override
    public final void onSuccess(String s) {
        ActivityEditMusical.access$5200(activity);
        Log.d("MusicEdit", "Success " + s);
    }

    @Override
    public final void onStart() {
        Log.d("MusicEdit", "onStart");
    }

    @Override
    public final void onProgress(String s) {
        (new StringBuilder()).append(" onpro").append(s);
    }

    @Override
    public final void onFailure(String error) {
        Log.d("MusicEdit", "FAILED with output: " + error);
    }

    @Override
    public final void onFinish() {
        Log.d("MusicEdit", " finish ");
        File file;
        // On success the output is copied to audio.mp3 in FFmpegHelper.outputDir, and that file
        // becomes the app's music; the screen closes with result -1 (RESULT_OK).
        if (activity.conversionDone) {
            FFmpegHelper.getFileName(activity.outputPath);
            boolean check = ActivityEditMusical.access$3000(activity, activity.outputPath, "temp");
            EventTracker.getInstance().setValue("MUSIC", 1);
            Log.d("MusicEdit", (new StringBuilder(String.valueOf(check))).toString());
            file = new File(FFmpegHelper.outputDir, "audio.mp3");
            // An earlier audio.mp3 is deleted first, so the copy replaces it.
            if (file.exists()) {
                file.delete();
            }
            ActivityEditMusical.access$3200(new File(activity.outputPath), file);
            activity.selectedMusic.path = file.getAbsolutePath();
            activity.selectedMusic.fileName = FFmpegHelper.getFileName(file.getAbsolutePath());
            MyApplication.getInstance().setMusicData(activity.selectedMusic);
            MyApplication.getInstance().musicData = activity.selectedMusic;
            activity.progressDialog.dismiss();
            activity.setResult(-1);
            activity.finish();
            // Reset so that a later run again gets one retry.
            activity.retried = false;
        } else if (!activity.retried) {
            // First failure: try once more
            activity.retried = true;
            activity.progressDialog.dismiss();
            ActivityEditMusical.access$2900(activity, "temp");
        } else {
            // Second failure in a row: MUSIC is tracked as 0 and a toast is shown, and the flag is
            // reset for the next attempt.
            Log.d("MusicEdit", "fuczzzzzzzzzzzzzzzzz");
            EventTracker.getInstance().setValue("MUSIC", 0);
            activity.progressDialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.bottom_sheet_behavior), 0).show();
            activity.retried = false;
        }
    }
}
