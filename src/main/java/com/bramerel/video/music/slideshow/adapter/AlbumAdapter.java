/*
 * Shows a list of photo albums as cards, each with the album name, its image count and a thumbnail
 * of its first image. Cards are built through AlbumCardHolder. A tap on a card's thumbnail is
 * handed to AlbumClickListener together with this adapter and the card's position.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bramerel.video.music.slideshow.objects.ImageAlbum;

import java.io.File;
import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

public final class AlbumAdapter extends RecyclerView.Adapter {
    AlbumListener listener;
    private Context context;
    /**
     * The caller's list is stored as given, so later changes to it appear once the adapter is
     * notified.
     */
    ArrayList<ImageAlbum> albums;

    public AlbumAdapter(Context context, ArrayList<ImageAlbum> albums, AlbumListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumCardHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album_card, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlbumCardHolder vh = (AlbumCardHolder) holder;
        vh.titleText.setText(albums.get(position).albumName);
        // Concatenating with an empty string turns the count into text; passing the int directly
        // would make setText treat it as a string resource id.
        vh.countText.setText("" + albums.get(position).images.size());
        // Expects every album to hold at least one image, because the thumbnail is always taken
        // from index 0.
        Glide.with(context).load(
                new File(
                        albums.get(position).images.get(0).imagePath
                )
        )
                .into(vh.thumbView);

        // Only the thumbnail is clickable. The listener is rebuilt on every bind so it carries the
        // current position.
        vh.thumbView.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return albums.size();
    }
}
