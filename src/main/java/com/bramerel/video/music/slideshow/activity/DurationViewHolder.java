/*
 * Holds one duration row and caches its CheckedTextView, so DurationAdapter can set its text,
 * check state and click listener on bind.
 */
package com.bramerel.video.music.slideshow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

public final class DurationViewHolder extends RecyclerView.ViewHolder {

    final DurationAdapter adapter;

    CheckedTextView checkedText;


    public DurationViewHolder(DurationAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // The row layout needs a CheckedTextView with id android.R.id.text1, or this cast fails.
        checkedText = (CheckedTextView) itemView.findViewById(android.R.id.text1);
    }
}
