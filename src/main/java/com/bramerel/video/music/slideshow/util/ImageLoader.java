package com.bramerel.video.music.slideshow.util;

/**
 * Marks the music editor as the loader its song list keeps; the list calls nothing on it.
 */
public interface ImageLoader {
}
