/*
 * Handles FFmpeg events for the music cut. onSuccess only sets the activity's success flag, and
 * onFinish reads that flag to publish the cut, retry once, or show an error. The activity's
 * cutSucceeded and forceTranscode fields carry state between runs, and forceTranscode is cleared
 * on both final outcomes. Output lines passed to onProgress are ignored.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.Activity;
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
 * cutSucceeded and the one-shot forceTranscode flag (the retry re-encodes).
 */
final class EditMusicalFfmpegCallback extends FFmpegCallback {
    final ActivityEditMusical activity;

    EditMusicalFfmpegCallback(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String output) {
        // onFinish decides between publishing and retrying from this flag alone, so a run that
        // never reaches onSuccess counts as failed.
        ActivityEditMusical.setCutSucceeded(activity);
        Log.d("MusicEdit", "Success " + output);
    }

    @Override
    public final void onStart() {
        Log.d("MusicEdit", "onStart");
    }

    @Override
    public final void onProgress(String line) {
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
        // becomes the app's music; the screen closes with RESULT_OK.
        if (activity.cutSucceeded) {
            boolean added = ActivityEditMusical.addToMediaStore(activity, activity.outputPath, "temp");
            EventTracker.getInstance().put("MUSIC", 1);
            Log.d("MusicEdit", String.valueOf(added));
            file = new File(FFmpegHelper.outputDir, "audio.mp3");
            // Any earlier audio.mp3 is removed first, so the name is free before renameFile is
            // given it as the destination.
            if (file.exists()) {
                file.delete();
            }
            ActivityEditMusical.renameFile(new File(activity.outputPath), file);
            // currentSong is pointed at audio.mp3 before it is handed to MyApplication, so
            // setMusicData and customMusic both see the new path and file name.
            activity.currentSong.path = file.getAbsolutePath();
            activity.currentSong.fileName = FFmpegHelper.getFileName(file.getAbsolutePath());
            MyApplication.getInstance().setMusicData(activity.currentSong);
            MyApplication.getInstance().customMusic = activity.currentSong;
            activity.progressDialog.dismiss();
            ActivityEditMusical.isFromSdCard = true;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.forceTranscode = false;
        } else if (!activity.forceTranscode) {
            // First failure: try once more
            activity.forceTranscode = true;
            activity.progressDialog.dismiss();
            // The retry runs with forceTranscode now true, so a second failure reaches the final
            // branch instead of looping.
            ActivityEditMusical.startCutAudio(activity, "temp");
        } else {
            Log.d("MusicEdit", "fuczzzzzzzzzzzzzzzzz");
            EventTracker.getInstance().put("MUSIC", 0);
            activity.progressDialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.music_cut_error), Toast.LENGTH_SHORT).show();
            // Cleared so that a later cut from this screen again gets one retry before the error.
            activity.forceTranscode = false;
        }
    }
}
