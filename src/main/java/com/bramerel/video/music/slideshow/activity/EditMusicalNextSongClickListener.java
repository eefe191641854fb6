package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalNextSongClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalNextSongClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Zooms the waveform in, then copies its start, end, maximum and offset back;
        // targetScrollPos is set equal to scrollPos.
        activity.waveformView.zoomIn();
        activity.startPos = activity.waveformView.start;
        activity.endPos = activity.waveformView.end;
        activity.maxPos = activity.waveformView.maxPos();
        activity.scrollPos = activity.waveformView.offset;
        activity.targetScrollPos = activity.scrollPos;
        ActivityEditMusical.updateZoomButtons(activity);
        activity.updateUI();
    }
}
