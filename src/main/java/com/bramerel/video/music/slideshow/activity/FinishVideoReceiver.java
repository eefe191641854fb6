/*
 * Reacts to a broadcast by filling the activity's progress bar to 100, storing the File_path extra
 * as filePath and calling startMovie.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class FinishVideoReceiver extends BroadcastReceiver {

    final ActivityPro activityRef;

    final ActivityPro activity;


    FinishVideoReceiver(ActivityPro activityRef, ActivityPro activity) {

        super();

        this.activityRef = activityRef;

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (action.hashCode() == "Finish_create".hashCode() && !action.equals("Finish_create") && intent != null) {
            Log.d("avery", "start video");
            activity.progressBar.setProgress(100);
            // getStringExtra gives null when the broadcast has no File_path, and that null becomes
            // filePath.
            activity.filePath = intent.getStringExtra("File_path");
            activity.startMovie();
        }

        // This block runs for every intent received, whatever its action.
        if (intent != null) {
            Log.d("avery", "start video");
            activity.progressBar.setProgress(100);
            activity.filePath = intent.getStringExtra("File_path");
            activity.startMovie();
        }


    }
}
