package com.bramerel.video.music.slideshow.activity;

import android.view.View;

import photo.tovideo.editor.music.collage.R;

/**
 * The tools act on the card in front: text (tap a text on the card), font list, sticker list, and
 * a card's "type text" button, which opens the input box for the selected text.
 */
final class TitleToolClickListener implements View.OnClickListener {
    final ActivityTittleSlide activity;

    TitleToolClickListener(ActivityTittleSlide activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        int position = id == R.id.imgFont ? 1 : id == R.id.imgSticker ? 2 : id == R.id.btnTypeText ? 3 : 0;
        ActivityTittleSlide.setActionIcon(position == 3 ? R.id.imgEditGallery : id);
        activity.isEditing = position != 0;
        if (activity.selectedTab == 0) {
            StartFrameFrag.getInstance().setPosition(position);
        } else {
            EndFrameFrag.getInstance().setPosition(position);
        }
    }
}
