/*
 * Glide target that puts the loaded bitmap straight into the activity's preview image once it is
 * ready.
 */
package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;

final class PreviewImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final ActivityPreviewSlide previewSlide;


    @Override
    public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

        // The bitmap is shown as Glide delivers it, with no extra scaling here.
        previewSlide.previewImage.setImageBitmap(resource);
    }

    PreviewImageTarget(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

}
