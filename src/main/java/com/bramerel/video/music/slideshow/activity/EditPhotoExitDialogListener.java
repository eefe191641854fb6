/*
 * When a dialog button is pressed, it turns off edit mode and opens ActivityTittleSlide through
 * ActivityNavigator, passing along whether the photo editor came from the preview.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.bramerel.video.music.slideshow.util.ActivityNavigator;

final class EditPhotoExitDialogListener implements DialogInterface.OnClickListener {
    final ActivityEditPhoto activity;

    EditPhotoExitDialogListener(ActivityEditPhoto activityEditPhoto) {
        this.activity = activityEditPhoto;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.appData.isEditMode = false;
        Intent intent = new Intent(activity, ActivityTittleSlide.class);
        intent.putExtra("ISFROMPREVIEW", activity.isFromPreview);
        ActivityNavigator.start(activity.context, intent);
        // The photo editor is finished only when it was opened from the preview; otherwise it
        // stays beneath the new screen.
        if (activity.isFromPreview) {
            activity.finish();
        }
    }
}
