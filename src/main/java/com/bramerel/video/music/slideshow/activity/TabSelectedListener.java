/*
 * Reacts to a tab change on the title screen. It ends editing, moves the pager to the tab, sets
 * the action icon, hides the matching frame fragment's container if it is shown and resets that
 * fragment's position to 0. Tab 0 maps to StartFrameFrag and any other tab to EndFrameFrag.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import photo.tovideo.editor.music.collage.R;

final class TabSelectedListener implements android.support.design.widget.TabLayout.OnTabSelectedListener {

    final ActivityTittleSlide activity;


    TabSelectedListener(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void onTabSelected(android.support.design.widget.TabLayout.Tab tab) {

        // Every tab change ends editing. tab.getPosition() serves as both the pager index and selectedTab.
        activity.isEditing = false;

        activity.viewPager.setCurrentItem(tab.getPosition());

        activity.selectedTab = tab.getPosition();

        ActivityTittleSlide.setActionIcon(R.id.imgEditGallery);

        // Only position 0 goes to the start frame. With the two-page pager, the else branch
        // handles position 1.
        if (activity.selectedTab == 0) {

            if (StartFrameFrag.container.getVisibility() == View.VISIBLE) {

                StartFrameFrag.container.setVisibility(View.GONE);
            }

            // The fragment's static getInstance and container are used, not a lookup through the
            // pager.
            StartFrameFrag instance = StartFrameFrag.getInstance();

            instance.setPosition(0);

        } else {

            if (EndFrameFrag.container.getVisibility() == View.VISIBLE) {

                EndFrameFrag.container.setVisibility(View.GONE);
            }

            EndFrameFrag instance = EndFrameFrag.getInstance();

            instance.setPosition(0);
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again leaves the editing state
     * unchanged.
     */
    @Override
    public final void onTabUnselected(android.support.design.widget.TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(android.support.design.widget.TabLayout.Tab tab) {
    }
}
