package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import photo.tovideo.editor.music.collage.R;

/**
 * Asks for confirmation before cancelling video creation.
 */
final class CancelClickListener implements View.OnClickListener {

    final ActivityPro activityRef;

    final ActivityPro activity;


    CancelClickListener(ActivityPro activity1, ActivityPro activity2) {

        this.activityRef = activity1;

        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {

        // The yes label is paired with CancelConfirmListener. The no label gets a null listener.
        new android.support.v7.app.o(activity).a(R.string.are_you_sure).a(
                activity.getString(R.string.st_yes), new CancelConfirmListener(this, this)).b(activity.getString(R.string.st_no), null).a().show();

    }
}
