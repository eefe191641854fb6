/*
 * Handles a tap on a folder cell: it adds the bound ImageItem to app.selectedImages, raises its
 * selectedCount and rebinds that cell so the badge updates, then tells the adapter's optional
 * listener.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.view.View;
import android.widget.Toast;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;

final class FolderClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final FolderViewHolder holder;
    final ImageItem folderItem;
    final int position;

    FolderClickListener(FolderAdapter adapter, FolderViewHolder holder, ImageItem folderItem, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.folderItem = folderItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A cell whose thumbnail has no drawable cannot be picked.
        if (this.holder.imageView.getDrawable() == null) {
            Toast.makeText(this.adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        MyApplication application = this.adapter.app;
        ImageItem folderItem = this.folderItem;
        // There is no membership check, so tapping again adds the same item once more, and
        // selectedCount tracks how many copies were added.
        application.selectedImages.add(folderItem);
        folderItem.selectedCount++;
        // Uses the position captured when the cell was bound.
        this.adapter.notifyItemChanged(this.position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view);
        }
    }
}
