/*
 * Switches the preview music when a melody row is tapped. A new choice is recorded in
 * MyApplication, turned into a playable file path and loaded into a fresh MediaPlayer on
 * ActivityPreviewSlide. The activity's selectedMelody is then set and the adapter refreshed so the
 * check mark moves. Tapping the track that is already selected only shows its check mark again.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;
import com.bramerel.video.music.slideshow.activity.PreviewStartOnPreparedListener;
import com.video.theme.data.MelodyType;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class MusicClickListener
        implements View.OnClickListener {
    final MusicAdapter owner;
    final ImageView checkIcon;
    final int position;

    MusicClickListener(MusicAdapter owner, ImageView checkIcon, int position) {
        this.owner = owner;
        this.checkIcon = checkIcon;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        checkIcon.setVisibility(View.VISIBLE);

            // Compares by identity with the shared selection, so repeating the current choice
            // skips the file copy and the player restart.
            if (owner.tracks.get(position) != owner.app.selectedMusic) {

                // update current music
                owner.app.selectedMusic = owner.tracks.get(position);

                // call to play music
                ActivityPreviewSlide slide = owner.activity;
                MelodyType melody = owner.tracks.get(position);

                String path = null;
                try {
                    // Built-in melodies are raw resources and must be copied to a real file to get
                    // a path for setDataSource; the custom track already has a path.
                    if (melody.melodyNumber != MelodyType.CUSTOM.melodyNumber) {
                        // create folder if not exist
                        FFmpegHelper.tempDir.mkdirs();
                        File musicFile = new File(FFmpegHelper.tempDir, "temp_test.mp3");
                        // The same file name is reused for every built-in melody, so each tap
                        // replaces the previous copy.
                        if (musicFile.exists()) {
                            FFmpegHelper.deleteFile(musicFile);
                        }
                        musicFile.createNewFile();
                        InputStream in = slide.getResources().openRawResource(melody.getMusicResId());
                        FileOutputStream out = new FileOutputStream(musicFile);
                        byte[] buff = new byte[1024];
                        int read = 0;

                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream; a 2500-byte resource is written as 1024, 1024 and 452 bytes.
                        while ((read = in.read(buff)) > 0) {
                            out.write(buff, 0, read);
                        }
                        in.close();
                        out.close();
                        path = musicFile.getAbsolutePath();
                    } else {
                        path = slide.application.customMusic.path;
                    }
                    // The old player is stopped before the new one replaces the reference in
                    // slide.musicPlayer.
                    slide.stopMusicPlayer();

                    slide.musicPlayer = new MediaPlayer();
                    slide.musicPlayer.setDataSource(path);
                    slide.musicPlayer.prepare();
                    slide.musicPlayer.setOnPreparedListener(new PreviewStartOnPreparedListener(slide));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // reset adapter to update states
                owner.activity.selectedMelody = owner.tracks.get(position);
                // Rebinds every row, so the previous check mark is hidden and this one stays.
                owner.notifyDataSetChanged();
        }
    }
}
