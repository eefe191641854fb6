package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalSeekStartClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalSeekStartClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isPlaying) {
            // Moves the start position to the current playback time plus playBaseOffset,
            // converted to waveform pixels; this only happens during playback.
            activity.startPos = activity.waveformView.millisecsToPixels(activity.playbackPlayer.getCurrentPosition() + activity.playBaseOffset);
            activity.updateUI();
        }
    }
}
