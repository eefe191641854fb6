package com.bramerel.video.music.slideshow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    final MusicListAdapter adapter;
    final MusicListAdapter owner;
    TextView nameView;
    TextView timeView;

    /**
     * Looks up the name and time views once per holder; clicks go through the owner adapter held
     * in owner.
     */
    public MusicViewHolder(MusicListAdapter owner, MusicListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.owner = owner;
        nameView = (TextView) itemView.findViewById(R.id.tv_name_song);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        itemView.setOnClickListener(new MusicItemClickListener(this, this.owner));
    }
}
