/*
 * Stores the clicked view as the selected text for later color changes, shows the color and text
 * panels, and hides the default panel.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.widget.TextView;

final class StartTextSelectListener implements View.OnClickListener {
    final StartFrameFrag frag;

    StartTextSelectListener(StartFrameFrag startFrameFrag) {
        this.frag = startFrameFrag;
    }

    @Override
    public final void onClick(View v) {
        frag.selectedText = (TextView) v;
        frag.colorPanel.setVisibility(View.VISIBLE);
        frag.textPanel.setVisibility(View.VISIBLE);
        frag.defaultPanel.setVisibility(View.INVISIBLE);
    }
}
