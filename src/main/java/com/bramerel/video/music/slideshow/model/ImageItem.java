package com.bramerel.video.music.slideshow.model;

/**
 * One photo of a folder or of the selection: its file and how many times it has been picked.
 */
public class ImageItem {

    public String imagePath;

    public int selectedCount;
}
