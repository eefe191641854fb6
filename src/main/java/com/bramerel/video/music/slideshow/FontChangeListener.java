package com.bramerel.video.music.slideshow;

import android.graphics.Typeface;

/**
 * Receives the font and the sticker picked in the title editor's lists.
 */
public interface FontChangeListener {

    void onFontChanged(Typeface typeface);

    void onStickerSelected(int drawableId);
}
