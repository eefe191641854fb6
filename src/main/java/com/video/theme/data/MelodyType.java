package com.video.theme.data;

import photo.tovideo.editor.music.collage.R;

/**
 * The bundled melodies, in the order the music dialog lists them. The last entry stands for the
 * user's own track (number 1000), which has no bundled sound.
 */
public enum MelodyType {

    Music1(1, R.raw.music1),
    Music2(2, R.raw.music2),
    Music3(3, R.raw.music3),
    Music4(4, R.raw.music4),
    Music5(5, R.raw.music5),
    Music6(6, R.raw.music6),
    CUSTOM(1000, 0);

    public final int melodyNumber;

    private final int musicResId;

    MelodyType(int melodyNumber, int musicResId) {
        this.melodyNumber = melodyNumber;
        this.musicResId = musicResId;
    }

    public int getMusicResId() {
        return musicResId;
    }
}
