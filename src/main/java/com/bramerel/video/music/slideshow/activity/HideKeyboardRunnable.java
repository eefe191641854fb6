/*
 * A Runnable that hides the soft keyboard attached to the given view's window.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable implements Runnable {

    final EndFrameFrag fragment;

    final View view;


    /**
     * The fragment is only stored. run relies on the view alone.
     */
    HideKeyboardRunnable(EndFrameFrag endFragment, View view) {

        super();

        fragment = endFragment;

        // The view supplies both the context used to reach the input method service and the window
        // token.
        this.view = view;
    }

    /**
     * A keyboard shown with SHOW_FORCED stays open.
     */
    @Override
    public void run() {

        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
