/*
 * Forwards each color picked on the color seek bar to the editor's text preview.
 */
package com.bramerel.video.music.slideshow.activity;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Change text color while picking from color seekbar.
 */
final class EditorTextColorListener implements ColorSeekBar.OnColorChangeListener {
    final ActivityEditorPhoto editor;

    EditorTextColorListener(ActivityEditorPhoto editor) {
        this.editor = editor;
    }

    @Override
    public final void onColorChangeListener(int color) {
        // The preview may not exist yet, so colors picked before it is set are dropped, not
        // stored.
        if (editor.textPreview != null) {
            editor.textPreview.setTextColor(color);
        }
    }
}
