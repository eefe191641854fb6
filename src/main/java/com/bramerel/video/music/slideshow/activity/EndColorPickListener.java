package com.bramerel.video.music.slideshow.activity;

final class EndColorPickListener implements com.rtugeek.android.colorseekbar.a {
    final EndFrameFrag frag;

    EndColorPickListener(EndFrameFrag endFrameFrag) {
        this.frag = endFrameFrag;
    }

    @Override
    public final void a(int color) {
        // Color picks are ignored until some text has been tapped.
        if (frag.selectedText != null) {
            frag.selectedText.setTextColor(color);
        }
    }
}
