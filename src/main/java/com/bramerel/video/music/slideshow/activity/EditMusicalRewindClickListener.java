package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalRewindClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalRewindClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int seekTo;
        // While playing, seeks back 5000 ms but never before playStartPos; at 7000 with start
        // 4000 it seeks to 4000. When stopped, it focuses the start marker.
        if (activity.isPlaying) {
            // Jump back 5 seconds, not before the playback start
            seekTo = activity.playbackPlayer.getCurrentPosition() - 5000;
            if (seekTo < activity.playStartPos) {
                seekTo = activity.playStartPos;
            }
            activity.playbackPlayer.seekTo(seekTo);
            return;
        }
        activity.startMarker.requestFocus();
        activity.onMarkerClick(activity.startMarker);
    }
}
