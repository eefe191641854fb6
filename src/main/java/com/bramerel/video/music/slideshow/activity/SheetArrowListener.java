package com.bramerel.video.music.slideshow.activity;

import com.bramerel.video.music.slideshow.view.SheetState;
import com.bramerel.video.music.slideshow.view.SheetStateCallback;

import photo.tovideo.editor.music.collage.R;

final class SheetArrowListener implements SheetStateCallback {

    final ActivitySelectionPhoto activity;

    final ActivitySelectionPhoto activityRef;


    SheetArrowListener(ActivitySelectionPhoto activity1, ActivitySelectionPhoto activity2) {

        this.activity = activity1;

        this.activityRef = activity2;
    }

    @Override
    public final void onSheetStateChanged(SheetState state) {

        // Collapsed and anchored sheets show the up arrow; every other state shows the down arrow.
        // Only the second constructor argument is read.
        if (state == SheetState.COLLAPSED || state == SheetState.ANCHORED) {

            activityRef.arrowImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);

        } else {

            activityRef.arrowImage.setImageResource(R.drawable.ic_down);
        }
    }
}
