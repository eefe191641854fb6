/*
 * When a dialog is dismissed, reselects the tab stored in selectedTab without firing
 * TabSelectedListener. It does this by detaching the listener around the select call and restoring
 * tabListener afterwards.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

final class TabRestoreDismissListener implements DialogInterface.OnDismissListener {

    final ActivityTittleSlide activity;


    TabRestoreDismissListener(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        activity.tabLayout.setOnTabSelectedListener(null);

        activity.tabLayout.getTabAt(activity.selectedTab).select();

        activity.tabLayout.setOnTabSelectedListener(activity.tabListener);
    }
}
