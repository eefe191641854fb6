package com.bramerel.video.music.slideshow.model;

/**
 * One created video.
 */
public class VideoItem {

    public String path;
}
