/*
 * Applies each color picked on the seek bar to the fragment's currently selected text view; when
 * no text is selected, the color is ignored.
 */
package com.bramerel.video.music.slideshow.activity;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

final class EndColorPickListener implements ColorSeekBar.OnColorChangeListener {
    final EndFrameFrag frag;

    EndColorPickListener(EndFrameFrag endFrameFrag) {
        this.frag = endFrameFrag;
    }

    @Override
    public final void onColorChangeListener(int color) {
        if (frag.selectedText != null) {
            frag.selectedText.setTextColor(color);
        }
    }
}
