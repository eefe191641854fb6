/*
 * Builds an intent for ActivityEditorPhoto that carries one image path and starts it from the
 * given activity.
 */
package com.bramerel.video.music.slideshow.util;

import android.app.Activity;
import android.content.Intent;

import com.bramerel.video.music.slideshow.activity.ActivityEditorPhoto;

/**
 * Opens the photo editor on one image: PhotoEditLauncher.fromPath(path).start(activity).
 */
public class PhotoEditLauncher {
    /**
     * Extra key the path travels under.
     */
    public static final String EXTRA_PATH = "image_path";
    final String path;

    /**
     * Package-private, so callers outside the package go through fromPath.
     */
    PhotoEditLauncher(String path) {
        this.path = path;
    }

    public static PhotoEditLauncher fromPath(String path) {
        return new PhotoEditLauncher(path);
    }

    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityEditorPhoto.class).putExtra(EXTRA_PATH, path));
    }
}
