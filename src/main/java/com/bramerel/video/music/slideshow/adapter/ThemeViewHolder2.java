/*
 * Holds the views of one item_theme cell for FrameAdapter, looked up once at creation: the
 * thumbnail and background images it loads, the check box it shows or hides, and the clickable
 * area that gets ThemeClickListener2.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

public final class ThemeViewHolder2 extends ViewHolder {

    CheckBox checkBox;
    View clickableView;
    /**
     * Hides ViewHolder's public itemView; both refer to the same view.
     */
    private View itemView;
    ImageView background;

    ImageView thumbnail;
    private TextView nameText;
    final FrameAdapter adapter;

    public ThemeViewHolder2(FrameAdapter frameAdapter, View view) {
        super(view);
        adapter = frameAdapter;
        this.checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
        this.thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
        this.nameText = (TextView) view.findViewById(R.id.tvThemeName);
        this.clickableView = view.findViewById(R.id.clickableView);
        this.background = (ImageView) view.findViewById(R.id.ivbg);
        this.itemView = view;
    }
}
