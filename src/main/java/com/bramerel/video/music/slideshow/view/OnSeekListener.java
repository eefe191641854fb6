package com.bramerel.video.music.slideshow.view;

/**
 * Listener of a RangeSeekBar. The music screen reads the selected values when it needs them, so
 * nothing is asked of it.
 */
public interface OnSeekListener {
}
