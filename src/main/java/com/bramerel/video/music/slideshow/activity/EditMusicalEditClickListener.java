/*
 * Whenever the attached view is clicked, playback restarts from the edit screen's current start
 * position, activity.startPos.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class EditMusicalEditClickListener implements View.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalEditClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startPlayback(activity.startPos);
    }
}
