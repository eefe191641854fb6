package com.bramerel.video.music.slideshow.objects;

/**
 * One photo of an album.
 */
public class Image {

    public String imagePath;
}
