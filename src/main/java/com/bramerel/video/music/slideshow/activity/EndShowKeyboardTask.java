/*
 * Asks the input method manager to show the soft keyboard for the fragment's text input;
 * getActivity() supplies the service, so the fragment must still be attached.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class EndShowKeyboardTask implements Runnable {
    final EndFrameFrag frag;

    EndShowKeyboardTask(EndFrameFrag endFrameFrag) {
        this.frag = endFrameFrag;
    }

    @Override
    public final void run() {
        ((InputMethodManager) frag.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(frag.textInput, 0);
    }
}
