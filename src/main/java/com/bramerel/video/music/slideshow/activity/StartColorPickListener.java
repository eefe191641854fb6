/*
 * Each color chosen on the seek bar is set on the fragment's selected text view, and nothing
 * happens while no text view is selected.
 */
package com.bramerel.video.music.slideshow.activity;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

final class StartColorPickListener implements ColorSeekBar.OnColorChangeListener {
    final StartFrameFrag frag;

    StartColorPickListener(StartFrameFrag startFrameFrag) {
        this.frag = startFrameFrag;
    }

    @Override
    public final void onColorChangeListener(int color) {
        if (frag.selectedText != null) {
            frag.selectedText.setTextColor(color);
        }
    }
}
