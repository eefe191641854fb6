/*
 * Implements OnSeekListener for the edit screen and keeps two references to the activity; it
 * declares no methods of its own.
 */
package com.bramerel.video.music.slideshow.activity;

import com.bramerel.video.music.slideshow.view.OnSeekListener;

final class EditMusicalTimeListener implements OnSeekListener {
    final ActivityEditMusical activity2;
    final ActivityEditMusical activity;

    EditMusicalTimeListener(ActivityEditMusical activity2, ActivityEditMusical activity) {
        this.activity2 = activity2;
        this.activity = activity;
    }
}
