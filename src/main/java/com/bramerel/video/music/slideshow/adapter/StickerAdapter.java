/*
 * Shows a grid of sticker images from a list of resource ids and hands each tap to
 * StickerClickListener with the row position. The ids are loaded through Glide. When the host is
 * ActivityTittleSlide, the click path uses the public listener.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bramerel.video.music.slideshow.FontChangeListener;

import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

public final class StickerAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Resource ids in display order, held as given; positions index straight into this list.
     */
    ArrayList<Integer> stickerIds;
    /**
     * Must be set before any tap on the title screen, where StickerClickListener calls it without
     * a null check.
     */
    public FontChangeListener listener;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(this, LayoutInflater.from(context).inflate(R.layout.stick_raw, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        Glide.with(context).load(stickerIds.get(position)).into(viewHolder.stickerImage);
        viewHolder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.stickerIds.size();
    }
}
