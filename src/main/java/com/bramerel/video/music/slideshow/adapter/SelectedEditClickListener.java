/*
 * Opens the photo editor for one selected image when its edit button is tapped. If the adapter is
 * processing or the cell's progress bar is showing, it shows a wait message instead.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.util.PhotoEditLauncher;

import photo.tovideo.editor.music.collage.R;

final class SelectedEditClickListener implements View.OnClickListener {

    final int position;
    final AlbumViewHolder holder;
    final SelectedPhotoAdapter adapter;

    SelectedEditClickListener(SelectedPhotoAdapter adapter, AlbumViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.processing) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else if (this.holder.progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else {
            // The field is static, so the index is shared process-wide; it is written before the
            // editor starts.
            MyApplication.editPosition = this.position;
            String path = this.adapter.app.selectedImages.get(this.position).imagePath;
            // The adapter's context must be an Activity, or this cast throws.
            PhotoEditLauncher.fromPath(path).start((Activity) this.adapter.context);
        }
    }
}
