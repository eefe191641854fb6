/*
 * Lists the activity's durationOptions as one-decimal second labels and lets a tap choose the
 * per-image duration. The adapter reads the options array and secondsPerImage straight from
 * ActivityPreviewSlide, so it holds no data of its own.
 */
package com.bramerel.video.music.slideshow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import photo.tovideo.editor.music.collage.R;

/**
 * One checkable row per entry in durationOptions. The row whose value equals secondsPerImage is
 * checked.
 */
final class DurationAdapter extends RecyclerView.Adapter {

    final ActivityPreviewSlide previewSlide;


    DurationAdapter(final ActivityPreviewSlide previewSlide) {

        this.previewSlide = previewSlide;
    }

    @Override
    public final DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = previewSlide.inflater.inflate(R.layout.item_list_dur, parent, false);

        return new DurationViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DurationViewHolder viewHolder = (DurationViewHolder) holder;

        float seconds = previewSlide.durationOptions[position];

        // %.1f formats with the default locale. The localized unit string follows the number, so
        // 2.0 becomes "2.0 " plus that string.
        viewHolder.checkedText.setText(String.format("%.1f " + previewSlide.getString(R.string.st_second), seconds));

        // DurationClickListener stores the tapped array value itself, so after a tap this exact
        // float comparison matches that row.
        viewHolder.checkedText.setChecked(seconds == previewSlide.secondsPerImage);

        // A new listener is made on every bind, carrying this row's value.
        viewHolder.checkedText.setOnClickListener(new DurationClickListener(this, seconds));
    }

    @Override
    public final int getItemCount() {

        return previewSlide.durationOptions.length;
    }
}
