/*
 * Feeds a RecyclerView with the images of the folder named by app.selectedFolder, reading the list
 * from app.getImagesOfFolder on every count and bind instead of keeping a copy. Each cell shows a
 * Glide thumbnail and a badge with how many times the image has been picked. Each cell also gets a
 * FolderClickListener that records a pick in app.selectedImages and rebinds that cell. Changing
 * selectedFolder needs a notify on this adapter.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;

import photo.tovideo.editor.music.collage.R;

public final class FolderAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RequestManager glideManager;
    private LayoutInflater inflater;
    MyApplication app = MyApplication.getInstance();
    public OnItemClickListener listener;

    public FolderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glideManager = Glide.with(context);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(this, this.inflater.inflate(R.layout.items_folder, parent, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        ImageItem folderItem = this.app.getImagesOfFolder(this.app.selectedFolder).get(position);
        viewHolder.textView.setSelected(true);
        // Zero picks shows no text; otherwise at least two digits, so 3 gives "03" and 12 gives
        // "12".
        viewHolder.textView.setText(folderItem.selectedCount == 0 ? "" : String.format("%02d", folderItem.selectedCount));
        glideManager.load(folderItem.imagePath).into(viewHolder.imageView);
        viewHolder.textView.setBackgroundColor(folderItem.selectedCount == 0 ? 0 : 1342177280);
        viewHolder.clickableView.setOnClickListener(new FolderClickListener(this, viewHolder, folderItem, position));
    }

    public final int getItemCount() {
        return this.app.getImagesOfFolder(this.app.selectedFolder).size();
    }
}
