/*
 * Handles the keyboard's Done action on the text input. Non-blank text is added to the frame, and
 * the input is then hidden and cleared. Blank text only closes the keyboard and shows a toast.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

final class EndTextSubmitListener implements TextView.OnEditorActionListener {
    final EndFrameFrag frag;

    EndTextSubmitListener(EndFrameFrag endFrameFrag) {
        this.frag = endFrameFrag;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimming is used only for this check, so input such as "  hi " passes and is added
            // with its spaces kept.
            if (!v.getText().toString().trim().isEmpty()) {
                frag.hideKeyboard(v);
                frag.addText(v.getText().toString());

                frag.textInput.setVisibility(View.GONE);
                frag.textInput.setText("");
            } else {
                frag.hideKeyboard(v);
                Toast.makeText(frag.getActivity(), "Please Add Some Text", Toast.LENGTH_SHORT).show();
            }
            handled = true;
        }
        // Returns true only for IME_ACTION_DONE, so other editor actions are left to default
        // handling.
        return handled;
    }
}
