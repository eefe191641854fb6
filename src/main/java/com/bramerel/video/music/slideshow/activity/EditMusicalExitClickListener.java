/*
 * Closes the edit screen by finishing the activity when the dialog button is pressed, whatever
 * value the which argument carries.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class EditMusicalExitClickListener implements DialogInterface.OnClickListener {
    final ActivityEditMusical activity;

    EditMusicalExitClickListener(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
