package com.bramerel.video.music.slideshow.util;

import android.graphics.Bitmap;

/**
 * Bitmap scaling.
 */
public class BitmapUtils {

    /** The bitmap scaled (filtered) to width x height. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
