/*
 * Makes the clicked view the selected text, so that later color picks apply to it, then hides the
 * default panel and shows the text and color panels.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;
import android.widget.TextView;

final class EndTextSelectListener implements View.OnClickListener {
    final EndFrameFrag frag;

    EndTextSelectListener(EndFrameFrag endFrameFrag) {
        this.frag =endFrameFrag;
    }

    @Override
    public final void onClick(View v) {
        frag.selectedText = (TextView) v;
        frag.defaultPanel.setVisibility(View.INVISIBLE);
        frag.textPanel.setVisibility(View.VISIBLE);
        frag.colorPanel.setVisibility(View.VISIBLE);
    }
}
