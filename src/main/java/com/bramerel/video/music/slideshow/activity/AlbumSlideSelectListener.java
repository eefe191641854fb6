/*
 * Handles a click on the album slide screen. It clears the pending-music flag and the
 * application's music data, then opens the photo selection screen through the shared navigator,
 * passing the clicked view.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;
import android.view.View;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.util.ActivityNavigator;

final class AlbumSlideSelectListener implements View.OnClickListener {

    final ActivityAlbumSlide2 albumSlide;

    AlbumSlideSelectListener(ActivityAlbumSlide2 activityAlbumSlide2) {
        this.albumSlide = activityAlbumSlide2;
    }

    @Override
    public void onClick(View v) {
        MyApplication.musicPending = false;
        MyApplication.getInstance().setMusicData(null);
        Intent selectionIntent = new Intent(albumSlide, ActivitySelectionPhoto.class);
        ActivityNavigator.navigate(v, selectionIntent);
    }
}
