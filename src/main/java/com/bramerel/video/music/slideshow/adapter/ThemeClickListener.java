/*
 * Switches the slideshow theme when a theme card is tapped. A different choice clears the images
 * and temporary files built for the old theme, stores the new theme in MyApplication and in shared
 * preferences, and stops the running preview on ActivityPreviewSlide. It then starts SerCreatorIma
 * to build images for the new theme and refreshes the adapter. Tapping the current theme does
 * nothing.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;
import com.bramerel.video.music.slideshow.activity.PreviewGlideCacheClearThread;
import com.bramerel.video.music.slideshow.service.SerCreatorIma;
import com.bramerel.video.music.slideshow.util.EventTracker;
import com.videolib.libffmpeg.FFmpegHelper;

final class ThemeClickListener
        implements View.OnClickListener {
    final ThemeAdapter owner;
    final int position;

    ThemeClickListener(ThemeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        if (owner.themes.get(position) != owner.app.selectedTheme) {
            // Started before selectedTheme changes, so it receives the old theme's name and
            // deletes that theme's files.
            new ThemeApplyThread(owner, owner.app.selectedTheme.toString()).start();

            // clear images created for the previous theme
            owner.app.videoImages.clear();

            // update current theme
            owner.app.selectedTheme = owner.themes.get(position);
            MyApplication application = owner.app;
            String themeName = owner.app.selectedTheme.toString();
            // Mode 0 is private storage, and commit writes synchronously, so the new theme is
            // stored before the preview restarts.
            SharedPreferences.Editor editor = application.getSharedPreferences("theme", 0).edit();
            editor.putString("current_theme", themeName);
            editor.commit();

            // restart the preview
            ActivityPreviewSlide slide = owner.activity;
            MyApplication.isPreviewReady = false;
            slide.application.videoImages.clear();
            // The pending playback callback is removed and the task stopped, so frames from the
            // old theme stop showing.
            slide.handler.removeCallbacks(slide.playbackTask);
            slide.playbackTask.stop();
            // Glide clears its memory cache on the calling thread, which Glide requires to be the
            // main thread.
            Glide.get((Context) slide).clearMemory();
            new PreviewGlideCacheClearThread(slide).start();
            FFmpegHelper.deleteTempFiles();
            slide.glideManager = Glide.with(slide);
            slide.loaderView.setVisibility(View.VISIBLE);
            slide.loadThemeMusic();
            EventTracker.getInstance().put("STOP", false);

            // create images from theme
            Intent serviceIntent = new Intent(owner.app, SerCreatorIma.class);
            // The service gets the theme through this intent extra, read back from
            // getSelectedTheme after the update above.
            serviceIntent.putExtra("selected_theme", owner.app.getSelectedTheme());
            owner.app.startService(serviceIntent);

            // reset adapter to update states
            owner.notifyDataSetChanged();
        }
    }
}
