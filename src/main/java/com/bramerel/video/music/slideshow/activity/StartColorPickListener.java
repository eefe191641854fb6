package com.bramerel.video.music.slideshow.activity;

final class StartColorPickListener implements com.rtugeek.android.colorseekbar.a {
    final StartFrameFrag frag;

    StartColorPickListener(StartFrameFrag startFrameFrag) {
        this.frag = startFrameFrag;
    }

    @Override
    public final void a(int color) {
        // Color picks are ignored until some text has been tapped.
        if (frag.selectedText != null) {
            frag.selectedText.setTextColor(color);
        }
    }
}
