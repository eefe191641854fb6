/*
 * On confirmation, marks the start frame as unsaved, moves the pager and tab bar to tab 1,
 * refreshes the title and closes the dialog.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;

import com.bramerel.video.music.slideshow.MyApplication;

final class ResetTitleListener implements DialogInterface.OnClickListener {

    final ActivityTittleSlide activity;


    ResetTitleListener(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        MyApplication.startFrameSaved = false;

        activity.selectedTab = 1;

        // The tab listener is detached while the tab is selected, so TabSelectedListener does not
        // run. tabListener is reattached afterwards.
        activity.tabLayout.setOnTabSelectedListener(null);

        activity.viewPager.setCurrentItem(activity.selectedTab);

        activity.tabLayout.getTabAt(activity.selectedTab).select();

        activity.tabLayout.setOnTabSelectedListener(activity.tabListener);

        ActivityTittleSlide.refreshTitle();

        dialog.dismiss();
    }
}
