/*
 * Asks for confirmation before cancelling. A click opens a yes/no dialog whose yes button runs
 * CancelConfirmListener, while no just closes the dialog.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import photo.tovideo.editor.music.collage.R;

final class CancelClickListener implements View.OnClickListener {

    final ActivityPro activityRef;

    final ActivityPro activity;


    CancelClickListener(ActivityPro activityRef, ActivityPro activity) {

        this.activityRef = activityRef;

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Both constructor arguments are this listener. CancelConfirmListener reads the activity
        // through its second one.
        new android.support.v7.app.AlertDialog.Builder(activity).setTitle(R.string.are_you_sure).setPositiveButton(
                activity.getString(R.string.st_yes), new CancelConfirmListener(this, this)).setNegativeButton(activity.getString(R.string.st_no), null).create().show();

    }
}
