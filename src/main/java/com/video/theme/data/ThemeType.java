package com.video.theme.data;

import photo.tovideo.editor.music.collage.R;

/**
 * The preview themes. Each one is a way of passing from a photo to the next, drawn by
 * SerCreatorIma; its name is what the preferences and the frame folder keep.
 */
public enum ThemeType {
    FADE(R.drawable.theme_fade),
    SLIDE_LEFT(R.drawable.theme_slide_left),
    SLIDE_UP(R.drawable.theme_slide_up),
    ZOOM(R.drawable.theme_zoom),
    CIRCLE(R.drawable.theme_circle),
    BLINDS(R.drawable.theme_blinds);

    private final int thumbResId;

    ThemeType(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }
}
