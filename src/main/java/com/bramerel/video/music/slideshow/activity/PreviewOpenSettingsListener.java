/*
 * Dialog button handler that opens the system settings screen. It starts that screen for a result
 * with request code 0, so the preview activity is called back on return.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class PreviewOpenSettingsListener implements DialogInterface.OnClickListener {

    final ActivityPreviewSlide previewSlide;

    PreviewOpenSettingsListener(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        previewSlide.startActivityForResult(intent, 0);
    }
}
