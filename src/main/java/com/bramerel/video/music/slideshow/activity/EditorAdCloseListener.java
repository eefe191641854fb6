/*
 * Runs once the editor's interstitial ad closes. It applies the edits only when the recorded
 * action id is the done action, and finishes the editor in every case.
 */
package com.bramerel.video.music.slideshow.activity;

import com.google.android.gms.ads.AdListener;

import photo.tovideo.editor.music.collage.R;

/**
 * Proceed action after closing ad.
 */
final class EditorAdCloseListener extends AdListener {

    final ActivityEditorPhoto editor;

    EditorAdCloseListener(ActivityEditorPhoto editor) {
        this.editor = editor;
    }

    @Override
    public final void onAdClosed() {
        if (editor.actionId == R.id.action_done) {
            editor.applyEdits();
        }
        ActivityEditorPhoto.finishEditor(editor);
    }
}
