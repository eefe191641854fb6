/*
 * Keeps the waveform selection in step with typed times. After each edit, the focused field is
 * parsed as seconds and turned into a waveform pixel position, which is stored as the start or end
 * before the UI is refreshed.
 */
package com.bramerel.video.music.slideshow.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DurationTextWatcher implements TextWatcher {

    final ActivityEditMusical musicActivity;


    DurationTextWatcher(ActivityEditMusical musicActivity) {

        this.musicActivity = musicActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public final void afterTextChanged(Editable s) {

        // Only a focused field is read, so text put into an unfocused field does not feed back
        // into the positions.
        if (musicActivity.startText.hasFocus()) {
            try {
                // Partial input such as an empty field or a lone minus sign fails to parse and
                // leaves the position unchanged.
                double val = Double.parseDouble(musicActivity.startText.getText().toString());
                musicActivity.startPos = musicActivity.waveformView.secondsToPixels(val);
                musicActivity.updateUI();
            } catch (NumberFormatException ignore) {
            }
        }
        if (musicActivity.endText.hasFocus()) {
            try {
                double val = Double.parseDouble(musicActivity.endText.getText().toString());
                musicActivity.endPos = musicActivity.waveformView.secondsToPixels(val);
                musicActivity.updateUI();
            } catch (NumberFormatException ignore) {
            }
        }
    }
}
