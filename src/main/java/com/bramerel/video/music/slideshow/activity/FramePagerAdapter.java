/*
 * Supplies the two pages of the title screen pager. Page 0 is a new StartFrameFrag and page 1 a
 * new EndFrameFrag.
 */
package com.bramerel.video.music.slideshow.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class FramePagerAdapter extends FragmentStatePagerAdapter {

    final ActivityTittleSlide activity;


    public FramePagerAdapter(ActivityTittleSlide activity, FragmentManager fm) {

        super(fm);

        this.activity = activity;
    }

    @Override
    public final int getCount() {

        // This count must match the switch below. Any other position would return null.
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {

        // Each call builds a new fragment instance. No fragment is cached here.
        Fragment fragment = null;

        switch (position) {

            case 0:

                fragment = new StartFrameFrag();

                break;

            case 1:

                fragment = new EndFrameFrag();

                break;
        }

        return fragment;
    }
}
