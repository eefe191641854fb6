package com.bramerel.video.music.slideshow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class ConnectionUtils {

    /** Whether the device has a connected active network. */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Called for each menu item of the preview; there is nothing to refresh. */
    public static void refresh() {
    }
}
