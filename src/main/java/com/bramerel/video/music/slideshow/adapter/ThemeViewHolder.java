/*
 * Caches the check box, thumbnail, name label and tap target of one theme card, looked up once at
 * creation. ThemeAdapter fills them on every bind and attaches ThemeClickListener to clickableView
 * rather than to the whole card.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    final ThemeAdapter owner;
    CheckBox checkBox;
    ImageView thumbView;
    TextView nameText;
    View clickableView;
    private View itemView;

    public ThemeViewHolder(ThemeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.checkBox = (CheckBox) itemView.findViewById(R.id.cbSelect);
        this.thumbView = (ImageView) itemView.findViewById(R.id.ivThumb);
        this.nameText = (TextView) itemView.findViewById(R.id.tvThemeName);
        this.clickableView = itemView.findViewById(R.id.clickableView);
        this.itemView = itemView;
    }
}
