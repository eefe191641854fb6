package com.bramerel.video.music.slideshow.view;

/**
 * Told by a MarkerView when it is dragged (x on the screen) or moved with the keys.
 */
public interface MarkerListener {

    void onMarkerDragStart(float x);

    void onMarkerMove(MarkerView marker, float x);

    void onMarkerDragEnd(MarkerView marker);

    void onMarkerKeyLeft(MarkerView marker, int step);

    void onMarkerKeyRight(MarkerView marker, int step);

    /** Centre or enter key on the marker. */
    void onMarkerClick(MarkerView marker);

    /** A key was released on the marker. */
    void onPlaybackRefresh();
}
