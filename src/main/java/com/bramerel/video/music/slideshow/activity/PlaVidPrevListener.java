/*
 * Moves to the previous video and loads its path, wrapping at the start; for example, with
 * startIndex 2 and endIndex 5, index 2 goes to 4.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;


final class PlaVidPrevListener implements View.OnClickListener {
    final PlaVid vid;

    PlaVidPrevListener(PlaVid playVidActivity) {
        this.vid =playVidActivity;
    }
    @Override
    public final void onClick(View v) {
        if (vid.currentIndex > vid.startIndex) {
            vid.currentIndex--;
        } else {
            vid.currentIndex = vid.endIndex - 1;
        }
        vid.videoView.setVideoPath(vid.videoList.get(vid.currentIndex).path);
    }
}
