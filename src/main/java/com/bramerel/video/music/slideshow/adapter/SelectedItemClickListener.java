/*
 * Removes one image from the selection when its remove button is tapped, unless the cell's
 * progress bar is showing. It lowers app.minChangedIndex, sets the static isImageRemoved flag and
 * removes the slot. Then it informs the optional listener and rebinds the whole list.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.view.View;
import android.widget.Toast;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;

import photo.tovideo.editor.music.collage.R;

final class SelectedItemClickListener implements View.OnClickListener {

    final int position;
    final ImageItem item;
    final AlbumViewHolder holder;
    final SelectedPhotoAdapter adapter;

    SelectedItemClickListener(SelectedPhotoAdapter adapter, AlbumViewHolder holder, int position, ImageItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeps minChangedIndex at or before the removed slot. For example, current 5 with
        // position 2 removed becomes min(5,1)=1, and removing 0 gives 0.
        this.adapter.app.minChangedIndex=Math.min(this.adapter.app.minChangedIndex, Math.max(0, this.position-1));
        MyApplication.isImageRemoved = true;
        this.adapter.app.removeSelectedImage(this.position);
        // The listener reads the removed slot from this tag, a string such as "2", so the tag is
        // set before the call.
        view.setTag("" + this.position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view);
        }
        // A full rebind is needed because later rows shift down one and their listeners still hold
        // old positions.
        this.adapter.notifyDataSetChanged();
    }
}
