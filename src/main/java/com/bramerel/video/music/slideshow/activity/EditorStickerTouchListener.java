/*
 * Drags a sticker in ActivityEditorPhoto. A touch down makes the touched view the editor's
 * selected sticker and clears its selected text, and each later move shifts the view by the
 * finger's travel since the last event.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Selects a sticker on touch and moves it with the finger.
 */
final class EditorStickerTouchListener implements View.OnTouchListener {
    final ActivityEditorPhoto editor;
    float lastX;
    float lastY;

    EditorStickerTouchListener(ActivityEditorPhoto editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Clearing selectedText before refreshEditViews leaves the sticker as the editor's only
        // selection when the controls are redrawn.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            editor.selectedSticker = (ImageView) view;
            editor.selectedText = null;
            editor.refreshEditViews();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used, so the delta ignores the view's own translation;
            // e.g. lastX 100 and raw 130 shift the sticker 30 px right.
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded on every event, including the down, so the first move measures from the touch
        // point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming the event keeps the following move events coming to this listener.
        return true;
    }
}
