/*
 * Selects the clicked row's song on the edit screen by passing the holder's current adapter
 * position, together with true, to setCurrentSong.
 */
package com.bramerel.video.music.slideshow.activity;

import android.view.View;

final class MusicItemClickListener implements View.OnClickListener {
    final MusicViewHolder holder;
    final MusicListAdapter adapter;

    MusicItemClickListener(MusicViewHolder holder, MusicListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        holder.owner.activity.setCurrentSong(holder.getAdapterPosition(), true);
    }
}
