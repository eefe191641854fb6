package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalSeekEndClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalSeekEndClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isPlaying) {
            // Moves the end position to the current playback time plus playBaseOffset, converted
            // to waveform pixels, and then pauses; this only happens during playback.
            activity.endPos = activity.waveformView.millisecsToPixels(activity.playbackPlayer.getCurrentPosition() + activity.playBaseOffset);
            activity.updateUI();
            activity.pausePlayback();
        }
    }
}
