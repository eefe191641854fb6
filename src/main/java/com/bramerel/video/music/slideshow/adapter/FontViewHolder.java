/*
 * Holds the single text view of a font row, looked up once when the row is created, so FontAdapter
 * can set its typeface on each bind.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    final FontAdapter owner;
    TextView nameText;

    public FontViewHolder(FontAdapter owner, View view) {
        super(view);

        this.owner = owner;
        this.nameText = (TextView) view.findViewById(R.id.tvFonts);
    }
}
