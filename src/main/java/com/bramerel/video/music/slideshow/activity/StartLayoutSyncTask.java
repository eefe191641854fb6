/*
 * Copies the frame layout's measured height and width onto the overlay and requests a layout; it
 * gives zeros if run before the frame is measured.
 */
package com.bramerel.video.music.slideshow.activity;

final class StartLayoutSyncTask implements Runnable {
    final StartFrameFrag frag;

    StartLayoutSyncTask(StartFrameFrag startFrameFrag) {
        this.frag = startFrameFrag;
    }

    @Override
    public final void run() {
        frag.overlayLayout.getLayoutParams().height = frag.frameLayout.getMeasuredHeight();
        frag.overlayLayout.getLayoutParams().width = frag.frameLayout.getMeasuredWidth();
        frag.overlayLayout.requestLayout();
    }
}
