package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable implements Runnable {

    final EndFrameFrag fragment;

    final View view;


    HideKeyboardRunnable(EndFrameFrag endFragment, View view) {

        super();

        fragment = endFragment;

        this.view = view;
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard shown with SHOW_FORCED stays
     * open.
     */
    @Override
    public void run() {

        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
