package com.bramerel.video.music.slideshow.adapter;

/**
 * Told when an album card is tapped, after that album became MyApplication.selectedFolder.
 */
public interface AlbumListener {

    void onAlbumClick(int position);
}
