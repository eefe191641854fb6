/*
 * Runs as a posted task that copies the container's measured height and width into the photo
 * view's layout params. It then requests a layout so the photo view takes the container's size.
 */
package com.bramerel.video.music.slideshow.activity;

/**
 * Class to layout view to fit measured container view.
 */
final class EditorPhotoLayoutFitMeasured implements Runnable {

    final ActivityEditorPhoto editor;

    EditorPhotoLayoutFitMeasured(ActivityEditorPhoto source) {
        this.editor = source;
    }

    @Override
    public final void run() {
        editor.photoView.getLayoutParams().height = editor.photoContainer.getMeasuredHeight();
        editor.photoView.getLayoutParams().width = editor.photoContainer.getMeasuredWidth();
        editor.photoView.requestLayout();
    }
}
