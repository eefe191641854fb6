package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;

final class PreviewImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final ActivityPreviewSlide previewSlide;


    @Override
    public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {

        // The resource must be a Bitmap; any other type fails this cast.
        Bitmap bitmap = (Bitmap) resource;

        previewSlide.previewImage.setImageBitmap(bitmap);
    }

    PreviewImageTarget(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

}
