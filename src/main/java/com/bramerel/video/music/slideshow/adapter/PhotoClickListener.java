/*
 * Removes a photo from the shared selection when its cell is tapped. It then tells the adapter's
 * listener, warns when few images remain in edit mode, and redraws the grid.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.view.View;
import android.widget.Toast;

import com.bramerel.video.music.slideshow.model.ImageItem;

final class PhotoClickListener
        implements View.OnClickListener {
    final PhotoSelectionAdapter owner;
    final ImageItem photo;
    final int position;

    PhotoClickListener(PhotoSelectionAdapter owner, ImageItem photo, int position) {
        this.owner = owner;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        if (owner.activity.isEditMode) {
            // In edit mode, the lowest changed index moves back to the slot before the removed
            // one. Removing position 5 records 4, removing position 0 records 0, and a smaller
            // earlier value is kept.
            owner.app.minChangedIndex = Math.min(owner.app.minChangedIndex, Math.max(0, position - 1));
        }

        this.owner.app.removeSelectedImage(position);

        if (this.owner.selectionListener != null) {
            this.owner.selectionListener.onItemClick(view);
        }

        // warn when too few images remain
        if (this.owner.isLimitReached()) {
            Toast.makeText(owner.activity,"At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        // The refresh also hides the remove targets once the limit is reached.
        this.owner.notifyDataSetChanged();
    }

}
