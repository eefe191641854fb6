/*
 * Applies a chosen per-image duration. It stores the value on the activity and the application,
 * recomputes the seek bar range and the total-time label, redraws the check marks and restarts
 * playback from the start.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import com.bramerel.video.music.slideshow.MyApplication;

final class DurationClickListener implements View.OnClickListener {

    final DurationAdapter adapter;

    final float seconds;


    DurationClickListener(DurationAdapter adapter, float seconds) {

        this.adapter = adapter;
        this.seconds = seconds;
    }

    @Override
    public final void onClick(View v) {

        // The activity field is written first because every later line reads the value back from
        // it.
        adapter.previewSlide.secondsPerImage = seconds;

        adapter.previewSlide.application.setSecondsPerImage(adapter.previewSlide.secondsPerImage);

        // Max = (n - 1) * (imageFrames + 21) + imageFrames. For 5 images and imageFrames 30
        // that is 4 * 51 + 30 = 234.
        adapter.previewSlide.seekBar.setMax((adapter.previewSlide.images.size() - 1) * (MyApplication.imageFrames + 21) + MyApplication.imageFrames);

        // 10 images at 2.0 s with frameDuration 0.1 give 20 - 2.1 = 17.9, truncated to
        // 17.
        int totalVideoDur = (int) ((adapter.previewSlide.images.size()) * adapter.previewSlide.secondsPerImage - (MyApplication.frameDuration * 21.0f));

        // The end-time label may be absent, so it is updated only when present. A total of 17
        // seconds shows as 00:17.
        if (adapter.previewSlide.endTimeView != null) {

            adapter.previewSlide.endTimeView.setText(String.format("%02d:%02d", totalVideoDur / 60, totalVideoDur % 60));
        }

        // This rebinds every row so the check mark moves to the new value.
        adapter.notifyDataSetChanged();

        // stop rewinds to the first image and pauses. resume then restarts the frame loop with the
        // new secondsPerImage delay.
        adapter.previewSlide.playbackTask.stop();

        adapter.previewSlide.playbackTask.resume();

    }
}
