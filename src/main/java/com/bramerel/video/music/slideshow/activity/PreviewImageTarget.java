package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;

final class PreviewImageTarget extends com.bumptech.glide.g.b.g {

    final ActivityPreviewSlide previewSlide;


    @Override
    public final void a(Object resource, com.bumptech.glide.g.a.d transition) {

        // The resource must be a Bitmap; any other type fails this cast.
        Bitmap bitmap = (Bitmap) resource;

        previewSlide.previewImage.setImageBitmap(bitmap);
    }

    PreviewImageTarget(ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

}
