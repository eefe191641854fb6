/*
 * Prepares the preview's music off the main thread, then posts a task to the UI thread that loads
 * the player and resumes playback. On the first theme visit it copies the first built-in melody
 * into a temp mp3 and sets it as music data. On later visits it reopens the saved music's path and
 * sets it again. Failures in both branches are swallowed silently.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.video.theme.data.MelodyType;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.videolib.libffmpeg.FFmpegHelper;

import photo.tovideo.editor.music.collage.R;

final class PreviewThemeMusicThread extends Thread {

    final ActivityPreviewSlide previewSlide;

    PreviewThemeMusicThread(ActivityPreviewSlide source) {
        this.previewSlide = source;
    }

    @Override
    public void run() {
        if (previewSlide.application.isFirstTimeTheme) {
            // The flag is cleared before the copy, so a failed copy is not retried on a later run.
            previewSlide.application.isFirstTimeTheme = false;
            try {
                FFmpegHelper.tempDir.mkdirs();
                File melodyFile = new File(FFmpegHelper.tempDir, "temp.mp3");
                // Any old temp file is deleted and recreated, then the raw melody is copied in 1
                // KB chunks.
                if (melodyFile.exists()) {
                    FFmpegHelper.deleteFile(melodyFile);
                }
                melodyFile.createNewFile();
                InputStream inputStream = previewSlide.getResources().openRawResource(MelodyType.Music1.getMusicResId());
                FileOutputStream os = new FileOutputStream(melodyFile);
                byte[] buffer = new byte[1024];
                int count;
                while ((count = inputStream.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }
                inputStream.close();
                os.close();
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(melodyFile.getAbsolutePath());
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();

                MusicInfo track = new MusicInfo();
                track.path = melodyFile.getAbsolutePath();
                player.setOnPreparedListener(new PreviewThemeNewTrackListener(this, track));
                // Named with the localized melody label, a space and the first melody's number.
                track.name = previewSlide.getString(R.string.melody_str) + " " + MelodyType.Music1.melodyNumber;
                previewSlide.application.setMusicData(track);
            } catch (Exception e) {
            }
        } else {
            try {
                // musicData must be set; a null value or a bad path lands in the catch, and the
                // current music is left unchanged.
                MusicInfo track = previewSlide.application.musicData;
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(track.path);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
                player.setOnPreparedListener(new PreviewThemeSavedTrackListener(this, track));
                previewSlide.application.setMusicData(track);
            } catch (Exception e) {
            }
        }
        // Posted outside both try blocks, so the player is reloaded and playback resumed even when
        // preparing the music failed.
        previewSlide.runOnUiThread(new PreviewThemeUiUpdater(this));
    }
}
