package com.bramerel.video.music.slideshow.activity;

import android.os.Bundle;

import photo.tovideo.editor.music.collage.R;

/**
 * The picker opened from ActivityEditPhoto to add photos to the selection being edited. The
 * selection is the application's, so done only closes this screen.
 */
public class ActivitySelectionPhoto2 extends ActivitySelectionPhoto {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEditMode = true;
        setTitle(R.string.add_photos);
        sheet.callback = new Sheet2ArrowListener(this, this);
        interstitialAd.setAdListener(new Selection2AdCallback(this));
    }

    @Override
    void finishSelection() {
        finish();
    }
}
