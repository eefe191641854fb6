package com.bramerel.video.music.slideshow.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens screens: from a view (its context starts the activity) or from a context.
 */
public class ActivityNavigator {

    public static void navigate(View from, Intent intent) {
        start(from.getContext(), intent);
    }

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
