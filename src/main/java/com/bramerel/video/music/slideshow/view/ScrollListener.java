package com.bramerel.video.music.slideshow.view;

/**
 * Told by a WaveformView about touches on it (x in view pixels) and after each drawing.
 */
public interface ScrollListener {

    void onScrollStart(float x);

    void onScrollMove(float x);

    void onScrollEnd();

    void onFling(float velocityX);

    void onLayoutDone();
}
