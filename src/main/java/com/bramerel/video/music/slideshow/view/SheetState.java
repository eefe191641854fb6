package com.bramerel.video.music.slideshow.view;

/**
 * States of the SlidingSheet reported to a SheetStateCallback.
 */
public enum SheetState {
    EXPANDED, COLLAPSED, ANCHORED
}
