package com.bramerel.video.music.slideshow.util;

import android.content.Context;

/**
 * The one app-wide helper instance the preview screen keeps; it holds no state.
 */
public class AppHelper {
    private static AppHelper instance;

    public static AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }
}
