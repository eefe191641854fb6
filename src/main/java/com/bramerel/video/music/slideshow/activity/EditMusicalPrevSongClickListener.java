package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalPrevSongClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalPrevSongClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Zooms the waveform out, then copies its start, end, maximum and offset back;
        // targetScrollPos is set equal to scrollPos.
        activity.waveformView.zoomOut();
        activity.startPos = activity.waveformView.start;
        activity.endPos = activity.waveformView.end;
        activity.maxPos = activity.waveformView.maxPos();
        activity.scrollPos = activity.waveformView.offset;
        activity.targetScrollPos = activity.scrollPos;
        ActivityEditMusical.updateZoomButtons(activity);
        activity.updateUI();
    }
}
