/*
 * Sets the photo view's layout height and width to the frame's laid-out size and requests a
 * layout. getHeight and getWidth stay zero until the frame has been laid out.
 */
package com.bramerel.video.music.slideshow.activity;

/**
 * Class to layout photo to fit the frame view's size.
 */
final class EditorPhotoLayoutFitView implements Runnable {

    final ActivityEditorPhoto editor;

    EditorPhotoLayoutFitView(ActivityEditorPhoto source) {
        this.editor = source;
    }

    @Override
    public final void run() {
        editor.photoView.getLayoutParams().height = editor.photoFrame.getHeight();
        editor.photoView.getLayoutParams().width = editor.photoFrame.getWidth();
        editor.photoView.requestLayout();
    }
}
