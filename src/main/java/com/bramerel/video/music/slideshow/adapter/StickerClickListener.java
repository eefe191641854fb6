/*
 * Delivers a tapped sticker to the screen hosting the adapter. On ActivityTittleSlide, the
 * resource id goes to the adapter's listener. On ActivityEditorPhoto, a new image view is centred
 * on the sticker container and becomes the current selection. Any other context ignores the tap.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramerel.video.music.slideshow.activity.ActivityEditorPhoto;
import com.bramerel.video.music.slideshow.activity.ActivityTittleSlide;

final class StickerClickListener
        implements View.OnClickListener {
    final StickerAdapter owner;
    final int position;

    StickerClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.context instanceof ActivityTittleSlide) {
            owner.listener.onStickerSelected(owner.stickerIds.get(position).intValue());
            return;
        }
        if (owner.context instanceof ActivityEditorPhoto) {
            ActivityEditorPhoto photo = (ActivityEditorPhoto) owner.context;
            int stickerId = owner.stickerIds.get(position);
            photo.stickerPanel.setVisibility(View.GONE);

            // add the sticker centered on the editor
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 200);
            params.gravity = Gravity.CENTER;
            ImageView stickerView = new ImageView(photo);
            stickerView.setImageResource(stickerId);
            stickerView.setOnTouchListener(photo.stickerTouchListener);
            // The editor ends with this sticker selected and no text selected before its views are
            // refreshed.
            photo.selectedSticker = stickerView;
            photo.selectedText = null;
            photo.stickerContainer.addView(stickerView, params);
            photo.optionsLayout.setVisibility(View.GONE);
            photo.refreshEditViews();
            return;
        }
    }
}
