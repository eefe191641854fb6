/*
 * Carries out a confirmed cancel. It sets the shared STOP flag in EventTracker, broadcasts
 * cancel_video, then finishes the activity held by the originating CancelClickListener.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.bramerel.video.music.slideshow.util.EventTracker;

final class CancelConfirmListener implements DialogInterface.OnClickListener {

    final CancelClickListener parentListener;

    final CancelClickListener listener;


    CancelConfirmListener(CancelClickListener parentListener, CancelClickListener listener) {

        super();

        this.parentListener = parentListener;

        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // SlideshowPlayer.resume puts STOP back to false before it starts SerCreatorIma again.
        EventTracker.getInstance().put("STOP", true);

        // The broadcast carries only the action, with no extras.
        listener.activity.sendBroadcast(new Intent("cancel_video"));

        listener.activity.finish();
    }
}
