/*
 * Swaps the arrow icon of ActivitySelectionPhoto's sheet to match its state, the same way
 * Sheet2ArrowListener does for ActivitySelectionPhoto2.
 */
package com.bramerel.video.music.slideshow.activity;

import com.bramerel.video.music.slideshow.view.SheetState;
import com.bramerel.video.music.slideshow.view.SheetStateCallback;

import photo.tovideo.editor.music.collage.R;

final class SheetArrowListener implements SheetStateCallback {

    final ActivitySelectionPhoto activityRef;

    final ActivitySelectionPhoto activity;


    SheetArrowListener(ActivitySelectionPhoto activityRef, ActivitySelectionPhoto activity) {

        this.activityRef = activityRef;

        this.activity = activity;
    }

    @Override
    public final void onSheetStateChanged(SheetState state) {

        // Collapsed or anchored shows the up arrow, and every other state shows the down arrow.
        if (state == SheetState.COLLAPSED || state == SheetState.ANCHORED) {

            activity.arrowImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);

        } else {

            activity.arrowImage.setImageResource(R.drawable.ic_down);
        }
    }
}
