package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalForwardClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalForwardClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int seekTo;
        // While playing, seeks ahead 5000 ms but never past playEndPos; at 9000 with end 12000 it
        // seeks to 12000. When stopped, it focuses the end marker.
        if (activity.isPlaying) {
            // Jump ahead 5 seconds, not past the playback end
            seekTo = activity.playbackPlayer.getCurrentPosition() + 5000;
            if (seekTo > activity.playEndPos) {
                seekTo = activity.playEndPos;
            }
            activity.playbackPlayer.seekTo(seekTo);
            return;
        }
        activity.endMarker.requestFocus();
        activity.onMarkerClick(activity.endMarker);
    }
}
