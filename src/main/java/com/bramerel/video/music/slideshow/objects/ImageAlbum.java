package com.bramerel.video.music.slideshow.objects;

import java.util.ArrayList;

/**
 * A folder of photos; its first image is the album's thumbnail.
 */
public class ImageAlbum {

    public String albumName;

    public ArrayList<Image> images = new ArrayList<>();
}
