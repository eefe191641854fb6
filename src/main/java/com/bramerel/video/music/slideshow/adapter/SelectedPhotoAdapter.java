/*
 * Shows the images in app.selectedImages as a grid, each cell with a thumbnail, a remove button,
 * an edit button and a tappable area. Every bind attaches new listeners that hold the row's
 * position. SelectedItemClickListener removes the image, while SelectedEditClickListener and
 * SelectedPathClickListener both open the editor. The remove button is hidden wherever removing
 * would take the list below its minimum size. While processing is true the two editor listeners
 * refuse to start.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityEditPhoto;
import com.bramerel.video.music.slideshow.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

public final class SelectedPhotoAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private RequestManager glideManager;
    private LayoutInflater inflater;
    public OnItemClickListener listener;
    public MyApplication app;
    /**
     * Set at construction to the same list object as app.selectedImages; rows are read from it,
     * while the count comes from app.selectedImages.
     */
    ArrayList items;
    boolean processing = false;
    final int typeNormal = 0;
    final int typeSelected = 1;

    public SelectedPhotoAdapter(Context context) {
        this.context = context;
        this.app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.glideManager = Glide.with(context);
        this.items = this.app.selectedImages;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_grid_selected, parent, false);
        RecyclerView.ViewHolder viewHolder = new AlbumViewHolder(this, view);
        if (getItemViewType(viewType) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return viewHolder;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        viewHolder.view.setVisibility(View.VISIBLE);
        // A position past the end of items binds an empty ImageItem instead of throwing.
        ImageItem item = this.items.size() <= position ? new ImageItem() : (ImageItem) this.items.get(position);
        // SOURCE keeps the original image in Glide's disk cache. The file's time is in the key, so
        // a file written again under the same name (a title card) is loaded afresh.
        glideManager.load(item.imagePath)
                .signature(new MediaStoreSignature("image/*", new File(String.valueOf(item.imagePath)).lastModified(), 0))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.thumbView);

        // With fixed ends, the first and last rows can never be removed, and middle rows only when
        // there are more than four rows: five rows show the button on rows 1 to 3, and four rows
        // show it on none. Otherwise four rows all show it and three show none.
        if (MyApplication.hasFixedEnds) {
            if (position == 0 || position == getItemCount() - 1) {
                viewHolder.removeButton.setVisibility(View.GONE);
            } else if (getItemCount() <= 4) {
                viewHolder.removeButton.setVisibility(View.GONE);
            } else {
                viewHolder.removeButton.setVisibility(View.VISIBLE);
            }
        } else if (getItemCount() <= 3) {
            viewHolder.removeButton.setVisibility(View.GONE);
        } else {
            viewHolder.removeButton.setVisibility(View.VISIBLE);
        }

        // The edit button is only ever turned on here; when the flag is false it keeps whatever
        // visibility it had.
        if (ActivityEditPhoto.isEditEnabled) {
            viewHolder.editButton.setVisibility(View.VISIBLE);
        }

        viewHolder.removeButton.setOnClickListener(new SelectedItemClickListener(this, viewHolder, position, item));
        viewHolder.editButton.setOnClickListener(new SelectedEditClickListener(this, viewHolder, position));
        viewHolder.clickableView.setOnClickListener(new SelectedPathClickListener(this, viewHolder, position));
    }

    public final int getItemCount() {
        return this.app.selectedImages.size();
    }
}
