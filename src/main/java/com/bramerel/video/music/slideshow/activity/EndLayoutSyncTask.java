/*
 * Resizes the overlay to the frame layout's measured size. It must run after that frame has been
 * measured, or both sizes are zero.
 */
package com.bramerel.video.music.slideshow.activity;

final class EndLayoutSyncTask implements Runnable {
    final EndFrameFrag frag;

    EndLayoutSyncTask(EndFrameFrag endFrameFrag) {
        this.frag = endFrameFrag;
    }

    @Override
    public final void run() {
        frag.overlayLayout.getLayoutParams().height = frag.frameLayout.getMeasuredHeight();
        frag.overlayLayout.getLayoutParams().width = frag.frameLayout.getMeasuredWidth();
        frag.overlayLayout.requestLayout();
    }
}
