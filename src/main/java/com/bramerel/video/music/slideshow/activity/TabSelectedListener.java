package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import photo.tovideo.editor.music.collage.R;

final class TabSelectedListener implements android.support.design.widget.ck {

    final ActivityTittleSlide activity;


    TabSelectedListener(ActivityTittleSlide activity) {

        this.activity = activity;
    }

    @Override
    public final void a(android.support.design.widget.cp tab) {

        // Every tab change ends editing. tab.e serves as both the pager index and selectedTab.
        activity.isEditing = false;

        activity.viewPager.setCurrentItem(tab.e);

        activity.selectedTab = tab.e;

        ActivityTittleSlide.setActionIcon(R.id.imgEditGallery);

        // Tab 0 resets the start-frame fragment. Any other index resets the end-frame one, hiding
        // a visible container and returning to position 0.
        if (activity.selectedTab == 0) {

            if (StartFrameFrag.container.getVisibility() == View.VISIBLE) {

                StartFrameFrag.container.setVisibility(View.GONE);
            }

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
}
