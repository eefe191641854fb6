/*
 * Moves to the next video and loads its path, wrapping at the end; for example, with startIndex 2
 * and endIndex 5, index 4 goes back to 2.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;


final class PlaVidNextListener implements View.OnClickListener {
    final PlaVid vid;

    PlaVidNextListener(PlaVid playVidActivity) {
        this.vid = playVidActivity;
    }

    @Override
    public final void onClick(View v) {
        if (vid.currentIndex != vid.endIndex - 1) {
            vid.currentIndex++;
        } else {
            vid.currentIndex = vid.startIndex;
        }
        vid.videoView.setVideoPath(vid.videoList.get(vid.currentIndex).path);
    }
}
