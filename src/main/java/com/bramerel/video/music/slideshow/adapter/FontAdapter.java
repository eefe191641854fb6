/*
 * Lists every font named in FontList, showing each row's label drawn in that font. Rows map
 * one-to-one onto FontList.fontNames. A tap hands the row position to FontClickListener, which
 * loads the same asset and passes the typeface on.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.video.music.slideshow.FontChangeListener;
import com.bramerel.video.music.slideshow.util.FontList;

import photo.tovideo.editor.music.collage.R;

public final class FontAdapter extends RecyclerView.Adapter {
    String assetPackage = "com.example.textnsticker";
    Context context;
    /**
     * When the adapter sits in ActivityTittleSlide, this must be set before any tap, because
     * FontClickListener calls it there without a null check.
     */
    public FontChangeListener fontListener;

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(this, LayoutInflater.from(context).inflate(R.layout.font_style_raw, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder viewHolder = (FontViewHolder) holder;
        // The typeface is loaded from assets under fonts/ on every bind; for example, position 2
        // reads fonts/ followed by fontNames[2].
        viewHolder.nameText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + FontList.fontNames[position]));
        viewHolder.itemView.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // The count follows the array length, so adding a name to FontList adds a row.
        return FontList.fontNames.length;
    }
}
