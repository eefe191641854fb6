/*
 * Click handler for one album position of AlbumAdapter. It stores that album's name as the
 * app-wide selected folder, then forwards the position to the adapter's listener.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.view.View;

import com.bramerel.video.music.slideshow.MyApplication;

/**
 * Makes the tapped album the current folder and tells the adapter's listener.
 */
final class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final int position;

    AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        // Captured at creation, so a tap always uses this index into albums.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The folder is set before the callback, so the listener can already read it.
        MyApplication.getInstance().selectedFolder = adapter.albums.get(position).albumName;
        adapter.listener.onAlbumClick(position);
    }
}
