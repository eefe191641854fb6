/*
 * Handles the Done key on the text input. Text that is not blank once trimmed is added and the
 * input is hidden and emptied; blank text closes the keyboard and shows the please_add_some_text
 * toast.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import photo.tovideo.editor.music.collage.R;

final class StartTextSubmitListener implements TextView.OnEditorActionListener {
    final StartFrameFrag frag;

    StartTextSubmitListener(StartFrameFrag startFrameFrag) {
        this.frag = startFrameFrag;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Only the check uses the trimmed value; the text passed to addText keeps any leading
            // or trailing spaces.
            if (!v.getText().toString().trim().isEmpty()) {
                frag.hideKeyboard(v);
                frag.addText(v.getText().toString());

                frag.textInput.setVisibility(View.GONE);
                frag.textInput.setText("");
            } else {
                frag.hideKeyboard(v);
                Toast.makeText(frag.getActivity(), R.string.please_add_some_text, Toast.LENGTH_SHORT).show();
            }
            handled = true;
        }
        // Reports the event as handled only for IME_ACTION_DONE, leaving other editor actions to
        // default handling.
        return handled;
    }
}
