/*
 * Caches the check icon, name label and tap target of one melody row, looked up once at creation.
 * MusicAdapter fills them on each bind and hands checkIcon to MusicClickListener, so a tap can
 * show the mark at once.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    final MusicAdapter owner;
    ImageView checkIcon;
    TextView nameText;
    View clickableView;
    private View itemView;

    public MusicViewHolder(MusicAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.checkIcon = (ImageView) itemView.findViewById(R.id.cbSelect);
        this.nameText = (TextView) itemView.findViewById(R.id.tvMusicName);
        this.clickableView = itemView.findViewById(R.id.clickableView);
        this.itemView = itemView;
    }
}
