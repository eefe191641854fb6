package com.bramerel.video.music.slideshow.service;

import com.bramerel.video.music.slideshow.activity.ActivityPro;

/**
 * Shows the frames made so far against all the frames (22 per photo) every 200 ms until the
 * worker has made them all.
 */
final class SerVideoCreFramesProgress implements Runnable {

    final SerVideoCre service;

    SerVideoCreFramesProgress(SerVideoCre service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.framesDone) {
            ActivityPro.showFramesProgress(ActivityPro.instance,
                    100f * service.application.videoImages.size() / (service.application.selectedImages.size() * (SerCreatorIma.TRANSITION_FRAMES + 1)));
            service.handler.postDelayed(this, 200);
        }
    }
}
