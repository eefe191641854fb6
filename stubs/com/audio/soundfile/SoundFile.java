// Stand-in for the audio decoder behind the music editor's waveform. The app never decodes a file
// into one (its soundFile stays null), so only the member it calls exists, and no frame offset is
// known: getFrameOffset answers -1, which makes the caller play the whole file.
package com.audio.soundfile;

public class SoundFile {

    /** Byte offset of a frame in the file; -1 = unknown. */
    public int getFrameOffset(int frame) {
        return -1;
    }
}
