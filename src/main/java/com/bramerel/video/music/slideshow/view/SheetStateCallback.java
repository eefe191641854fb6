package com.bramerel.video.music.slideshow.view;

/**
 * Told by a SlidingSheet when it opens or closes.
 */
public interface SheetStateCallback {

    void onSheetStateChanged(SheetState state);
}
