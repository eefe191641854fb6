/*
 * Applies the font of a tapped row to whichever screen hosts the adapter. The adapter's context
 * picks the target: ActivityTittleSlide goes through the adapter's fontListener and
 * ActivityEditorPhoto through setTextTypeface. Any other context leaves the tap with no effect.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.graphics.Typeface;
import android.view.View;

import com.bramerel.video.music.slideshow.activity.ActivityEditorPhoto;
import com.bramerel.video.music.slideshow.activity.ActivityTittleSlide;
import com.bramerel.video.music.slideshow.util.FontList;

final class FontClickListener
        implements View.OnClickListener {
    final FontAdapter owner;
    final int position;

    FontClickListener(FontAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The path is built exactly as in FontAdapter's binding, so the applied typeface matches
        // the one previewed in the row.
        String finalPath = "fonts/" + FontList.fontNames[position];


        Typeface updatedTypeface = Typeface.createFromAsset(
                owner.context.getAssets(), finalPath);


        if (owner.context instanceof ActivityTittleSlide) {
            owner.fontListener.onFontChanged(updatedTypeface);
        } else if (owner.context instanceof ActivityEditorPhoto) {
            ActivityEditorPhoto activity = (ActivityEditorPhoto)owner.context;
            activity.setTextTypeface(updatedTypeface);
        }
    }
}
