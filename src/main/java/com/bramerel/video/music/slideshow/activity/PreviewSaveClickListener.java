/*
 * Applies the melody chosen in the music dialog to the preview. A built-in melody is copied from
 * raw resources into a temp mp3 and becomes the new music data; the custom choice reuses the
 * application's custom music. Playback then restarts from zero. A failure is logged and skips the
 * restart, and the dialog always closes.
 */
package com.bramerel.video.music.slideshow.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.video.theme.data.MelodyType;
import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.videolib.libffmpeg.FFmpegHelper;

import photo.tovideo.editor.music.collage.R;

final class PreviewSaveClickListener implements View.OnClickListener {

    final ActivityPreviewSlide previewSlide;
    final android.support.v7.app.AlertDialog dialog;

    PreviewSaveClickListener(ActivityPreviewSlide source, android.support.v7.app.AlertDialog dialog) {
        this.previewSlide = source;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ActivityPreviewSlide slide = previewSlide;
        MelodyType musicType = previewSlide.selectedMelody;
        // With no melody selected, nothing changes and only the dialog closes.
        if (musicType != null) {
            try {
                // Number 1000 takes the application's customMusic; any other number copies that
                // melody's raw resource.
                if (musicType.melodyNumber != MelodyType.CUSTOM.melodyNumber) {
                    FFmpegHelper.tempDir.mkdirs();
                    File melodyFile = new File(FFmpegHelper.tempDir, "temp.mp3");
                    // Any earlier temp file is deleted and recreated before the raw melody is
                    // copied in.
                    if (melodyFile.exists()) {
                        FFmpegHelper.deleteFile(melodyFile);
                    }
                    melodyFile.createNewFile();
                    InputStream inputStream = slide.getResources().openRawResource(musicType.getMusicResId());
                    FileOutputStream os = new FileOutputStream(melodyFile);
                    byte[] buffer = new byte[1024];
                    int count;
                    // Copies in 1 KB chunks until read reports no more bytes.
                    while ((count = inputStream.read(buffer)) > 0) {
                        os.write(buffer, 0, count);
                    }
                    inputStream.close();
                    os.close();
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(melodyFile.getAbsolutePath());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepare blocks until the player is ready; the listener set below writes the
                    // duration into this track when it is invoked.
                    player.prepare();

                    MusicInfo track = new MusicInfo();
                    track.path = melodyFile.getAbsolutePath();
                    player.setOnPreparedListener(new PreviewSaveTrackPreparedListener(slide, track));
                    // The name is the localized melody label, a space and the number; for example,
                    // melody 3 ends in " 3".
                    track.name = slide.getString(R.string.melody_str) + " " + musicType.melodyNumber;
                    slide.application.setMusicData(track);
                } else {
                    MusicInfo currentMusic = slide.application.customMusic;
                    slide.application.setMusicData(currentMusic);
                }

                // Progress goes to 0 and the music-changed flag is raised before the player is
                // reset and the playback task restarted.
                slide.progress = 0;
                slide.application.musicChanged = true;
                slide.resetMusicPlayer();
                slide.playbackTask.stop();
                slide.playbackTask.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
