/*
 * Loads the device music list on a background thread behind a progress dialog, then, on the main
 * thread, sets up the list and loads the first song. doInBackground writes songList, currentSong
 * and currentPath directly onto the activity and onPostExecute reads them, so those fields are
 * valid only after the task completes. The literal "record" in currentPath marks an empty list.
 */
package com.bramerel.video.music.slideshow.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bramerel.video.music.slideshow.model.MusicInfo;

public final class LoadMusicTask extends AsyncTask {
    final ActivityEditMusical activity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is null before the task
     * starts.
     */
    ProgressDialog dialog;

    public LoadMusicTask(ActivityEditMusical activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The list's size is read immediately, so a null return from loadMusicList would throw
        // here.
        activity.songList = ActivityEditMusical.loadMusicList(activity);
        if (activity.songList.size() > 0) {
            activity.currentSong = (MusicInfo) activity.songList.get(0);
            activity.currentPath = activity.currentSong.path;
        } else {
            // currentSong is left unchanged in this branch; only the path marker is set.
            activity.currentPath = "record";
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(activity);
        dialog.setTitle("Please wait");
        dialog.setMessage("Loading music...");
        dialog.show();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        dialog.dismiss();
        // Only with a real song path are setupMusicList and loadCurrentFile run and the options menu
        // rebuilt; if the list is empty, a toast says no music was found.
        if (!activity.currentPath.equals("record")) {
            ActivityEditMusical.setupMusicList(activity);
            ActivityEditMusical.loadCurrentFile(activity);
            activity.supportInvalidateOptionsMenu();
        } else if (activity.songList.size() == 0) {
            Toast.makeText(activity.getApplicationContext(),
                    "No Music found in device\nPlease add music in sdCard",
                    Toast.LENGTH_LONG).show();
        }
    }
}
