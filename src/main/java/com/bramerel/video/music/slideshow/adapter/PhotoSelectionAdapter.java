/*
 * Shows the photos held in MyApplication.selectedImages as a grid, where tapping a photo removes
 * it. Unless isAllPhotos is set, the grid is padded with 20 invisible cells after the photos, told
 * apart by getItemViewType. Removals go through PhotoClickListener. In edit mode, isLimitReached
 * hides the tap targets once three or fewer photos remain, so taps can no longer lower the count.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivitySelectionPhoto;
import com.bramerel.video.music.slideshow.model.ImageItem;

import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

public final class PhotoSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Chooses between counting only the photos and adding the empty padding cells. It is read on
     * every count and type query, so a change shows only after a refresh.
     */
    public boolean isAllPhotos = false;
    /**
     * Optional; while it is null, removals still happen but nothing is notified.
     */
    public OnItemClickListener selectionListener;
    ActivitySelectionPhoto activity;
    MyApplication app;
    /**
     * Created once from the activity, so Glide ties these loads to that activity's lifecycle.
     */
    private RequestManager glideLoader;
    private LayoutInflater inflater;
    /**
     * View type codes returned by getItemViewType; both types use the same layout and differ only
     * in visibility.
     */
    final int emptyViewType = 1;
    final int photoViewType = 0;

    public PhotoSelectionAdapter(ActivitySelectionPhoto activity) {
        this.activity = activity;
        this.app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(activity);
        this.glideLoader = Glide.with(activity);
    }

    @Override
    public final int getItemCount() {

        // The list is read from the shared application object on each call, so the count follows
        // additions and removals made elsewhere; for example, 5 selected photos give 25 cells,
        // with positions 5 to 24 empty.
        final ArrayList<ImageItem> photos = this.app.selectedImages;
        // all photos
        if (this.isAllPhotos) {
            return photos.size();
        }
        // selected photos followed by 20 empty cells
        return photos.size() + 20;
    }

    @Override
    public final int getItemViewType(int position) {

        final ArrayList<ImageItem> photos = this.app.selectedImages;

        // empty cell after the selected photos
        if (!this.isAllPhotos && position >= photos.size()) {
            return emptyViewType;
        }

        // photo
        return photoViewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(R.layout.item_grid_selected, parent, false);

        RecyclerView.ViewHolder holder = new PhotoViewHolder(
                this, view);

        // for empty view - hide it
        if (this.getItemViewType(viewType) == emptyViewType) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // Visibility is set on every bind, so a cell's visibility always follows its current
        // position.
        if (this.getItemViewType(position) == emptyViewType) {
            photoHolder.view.setVisibility(View.INVISIBLE);
        } else {
            photoHolder.view.setVisibility(View.VISIBLE);
            ArrayList<ImageItem> photos = this.app.selectedImages;
            final ImageItem photoItem;
            if (photos.size() <= position) {
                photoItem = new ImageItem();
            } else {
                photoItem = photos.get(position);
            }
            // photo thumb
            this.glideLoader
                    .load(photoItem.imagePath)
                    .into(photoHolder.thumbView);
            // limit reached - if reached, disable click action
            if (this.isLimitReached()) {
                // Hiding the tap target is what blocks removal at the limit; the thumbnail itself
                // stays visible.
                photoHolder.clickableView.setVisibility(View.GONE);

            } else {
                photoHolder.clickableView.setVisibility(View.VISIBLE);
            }
            // clickables
            photoHolder.clickableView.setOnClickListener(
                    new PhotoClickListener(this, photoItem, position));
        }
    }

    /**
     * True only in edit mode with three or fewer photos selected; outside edit mode, removal is
     * never blocked.
     */
    final boolean isLimitReached() {
        return app.selectedImages.size()<=3 && activity.isEditMode;
    }

}
