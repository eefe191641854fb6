/*
 * Holds the views of one items_folder cell, found once when the holder is created so each bind
 * reuses them; FolderAdapter fills the image and badge and sets the click listener on
 * clickableView.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

public final class FolderViewHolder extends
        RecyclerView.ViewHolder {

    View clickableView;
    ImageView imageView;
    /**
     * Hides ViewHolder's public itemView; both refer to the same view.
     */
    View itemView;
    TextView textView;
    final FolderAdapter adapter;

    public FolderViewHolder(FolderAdapter folderAdapter, View view) {
        super(view);
        this.adapter = folderAdapter;
        this.itemView = view;
        this.imageView = (ImageView) view.findViewById(R.id.imageView1);
        this.textView = (TextView) view.findViewById(R.id.textView1);
        this.clickableView = view.findViewById(R.id.clickableView);
    }
}
