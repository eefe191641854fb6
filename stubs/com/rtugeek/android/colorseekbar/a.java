// Stand-in for the ColorSeekBar colour listener (OnColorChangeListener), under the name the app's
// code calls: a(color) gets the colour the user touched.
package com.rtugeek.android.colorseekbar;

public interface a {
    void a(int color);
}
