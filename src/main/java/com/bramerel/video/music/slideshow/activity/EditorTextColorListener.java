package com.bramerel.video.music.slideshow.activity;

/**
 * Change text color while picking from color seekbar.
 */
final class EditorTextColorListener implements com.rtugeek.android.colorseekbar.a {
    final ActivityEditorPhoto editor;

    EditorTextColorListener(ActivityEditorPhoto editor) {
        this.editor = editor;
    }

    @Override
    public final void a(int color) {
        // The preview may not exist yet; a color picked before then is dropped, not stored.
        if (editor.textPreview != null) {
            editor.textPreview.setTextColor(color);
        }
    }
}
