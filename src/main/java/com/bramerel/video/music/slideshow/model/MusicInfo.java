package com.bramerel.video.music.slideshow.model;

/**
 * One music track: a song of the device or a copy of a bundled melody. Duration is in ms.
 */
public class MusicInfo {

    public long id;

    public String title;

    public String displayName;

    public String name;

    public String path;

    public String fileName;

    public long duration;
}
