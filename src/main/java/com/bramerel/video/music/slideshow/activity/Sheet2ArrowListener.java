/*
 * Swaps the selection sheet's arrow icon to match its state. Collapsed or anchored shows the up
 * arrow, and any other state shows the down arrow.
 */
package com.bramerel.video.music.slideshow.activity;

import com.bramerel.video.music.slideshow.view.SheetState;
import com.bramerel.video.music.slideshow.view.SheetStateCallback;

import photo.tovideo.editor.music.collage.R;

final class Sheet2ArrowListener implements SheetStateCallback {

    final ActivitySelectionPhoto2 activityRef;

    final ActivitySelectionPhoto2 activity;


    Sheet2ArrowListener(ActivitySelectionPhoto2 activityRef, ActivitySelectionPhoto2 activity) {

        super();

        this.activityRef = activityRef;

        this.activity = activity;
    }

    @Override
    public void onSheetStateChanged(SheetState state) {

        // Only these two states show the up arrow, and every other SheetState value falls to the
        // down arrow. The icon is set on the activity field.
        if (state == SheetState.COLLAPSED || state == SheetState.ANCHORED) {

            activity.arrowImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);

        } else {

            activity.arrowImage.setImageResource(R.drawable.ic_down);
        }
    }
}
