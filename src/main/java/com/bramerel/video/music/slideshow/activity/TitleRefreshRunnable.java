package com.bramerel.video.music.slideshow.activity;

/**
 * Puts fresh start and end cards in the pager and shows the page of selectedTab.
 */
final class TitleRefreshRunnable implements Runnable {
    final ActivityTittleSlide activity;

    TitleRefreshRunnable(ActivityTittleSlide activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.viewPager.setAdapter(new FramePagerAdapter(activity, activity.getSupportFragmentManager()));
        activity.viewPager.setCurrentItem(activity.selectedTab);
    }
}
