/*
 * Hides the soft keyboard for the window holding the stored view, using that view's context and
 * window token. Because of HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays on screen.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class StartHideKeyboardTask implements Runnable {
    final StartFrameFrag frag;
    final View view;

    StartHideKeyboardTask(StartFrameFrag startFrameFrag, View v) {
        this.frag = startFrameFrag;
        this.view = v;
    }

    @Override
    public final void run() {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
