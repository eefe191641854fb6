/*
 * Shows a fixed grid of preview cells filled from ActivityEditorPhoto.galleryBitmaps, with a
 * border on the selected cell. The selection lives in selectedPosition, and each
 * GalleryClickListener receives this adapter to work with it. Binding reads the selection every
 * time, so a refresh moves the border.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.video.music.slideshow.activity.ActivityEditorPhoto;

import photo.tovideo.editor.music.collage.R;

public final class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first cell has the border before any tap.
     */
    public int selectedPosition = 0;
    LayoutInflater inflater;
    Context context;

    public GalleryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryViewHolder holder = new GalleryViewHolder(this, this.inflater.inflate(R.layout.image_gallery, parent, false));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder vh = (GalleryViewHolder) holder;

        // Positions past the end of the bitmap list show no image.
        if (position < ActivityEditorPhoto.galleryBitmaps.size()) {
            vh.previewImage.setImageBitmap((Bitmap) ActivityEditorPhoto.galleryBitmaps.get(position));
        } else {
            vh.previewImage.setImageBitmap(null);
        }
        // A colour of 0 is fully transparent, which hides the border on unselected cells. It must
        // be reset here, because a recycled holder keeps its previous colour.
        if (selectedPosition == position) {
            vh.previewImage.setBorderColor(context.getResources().getColor(R.color.app_theme_color));
        } else {
            vh.previewImage.setBorderColor(0);
        }
        vh.itemView.setOnClickListener(new GalleryClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at 12 and does not follow the bitmap list; with 5 bitmaps, the last 7
        // cells show no image.
        return 12;
    }
}
