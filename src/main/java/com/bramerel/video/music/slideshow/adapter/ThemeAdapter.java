/*
 * Lists every ThemeType as a thumbnail card for the preview screen, marking the theme stored in
 * MyApplication.selectedTheme. The list is fixed at construction. Taps go to ThemeClickListener,
 * which changes the shared selection and refreshes the adapter; binding reads the selection back
 * to move the check box.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;
import com.video.theme.data.ThemeType;

import java.util.ArrayList;
import java.util.Arrays;

import photo.tovideo.editor.music.collage.R;

public final class ThemeAdapter extends RecyclerView.Adapter {
    MyApplication app;
    ActivityPreviewSlide activity;
    /**
     * Holds the enum values in declaration order; positions index into it.
     */
    ArrayList<ThemeType> themes;
    private LayoutInflater inflater;

    public ThemeAdapter(ActivityPreviewSlide activity) {
        this.activity = activity;
        this.app = MyApplication.getInstance();
        // init themes list
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        // init view inflater
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(this, inflater.inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        ThemeType theme = this.themes.get(position);

        // Loaded through the application context rather than the activity, so the request is not
        // tied to the activity's lifecycle.
        Glide.with(this.app).load(Integer.valueOf(theme.getThumbResId())).into(viewHolder.thumbView);
        viewHolder.nameText.setSelected(true);
        // The name is still set even though the next step hides the label.
        viewHolder.nameText.setText(theme.toString());
        viewHolder.nameText.setVisibility(View.GONE);
        // Checked by identity with the shared selection. Only that card shows its check box; the
        // others are removed from layout with GONE.
        viewHolder.checkBox.setChecked(theme == app.selectedTheme);
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so it carries the current position.
        viewHolder.clickableView.setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }
}
