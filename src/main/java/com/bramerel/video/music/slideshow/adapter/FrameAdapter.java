/*
 * Lists the frame and filter drawables as thumbnails, with a check mark on the one whose resource
 * id equals selectedFrame. A selectedFrame of 0 means none is set, and row 0 is checked instead. A
 * tap goes to ThemeClickListener2, which writes the chosen frame and calls notifyDataSetChanged so
 * every row re-reads the selection.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;

import photo.tovideo.editor.music.collage.R;

/**
 * Rows for frame and filter overlays. There is one row per entry in frameResources, and the row's
 * position is its index there.
 */
public final class FrameAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	ActivityPreviewSlide activity;
	private MyApplication app;
	private RequestManager glideManager;
	private LayoutInflater inflater;
	private int[] frameResources = new int[]{
			R.drawable.ic_trans,
			R.drawable.frame1,
			R.drawable.frame2,
			R.drawable.frame3,
			R.drawable.frame4,
			R.drawable.frame5,
			R.drawable.frame6,
			R.drawable.frame7,
			R.drawable.frame8,
			R.drawable.frame9,
			R.drawable.frame10,
			R.drawable.frame11,
			R.drawable.frame12,
			R.drawable.frame13,
			R.drawable.frame14,
			R.drawable.frame15,
			R.drawable.filter1,
			R.drawable.filter2,
			R.drawable.filter3,
			R.drawable.filter4,
			R.drawable.filter5,
			R.drawable.filter6,
			R.drawable.filter7,
			R.drawable.filter8,
			R.drawable.filter9,
			R.drawable.filter10,
			R.drawable.filter11
	};
	int selected = 0;

	public FrameAdapter(ActivityPreviewSlide activityPreviewSlide) {
		this.activity = activityPreviewSlide;
		this.app = MyApplication.getInstance();
		this.inflater = LayoutInflater.from(activityPreviewSlide);
		this.glideManager = Glide.with(activityPreviewSlide);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ThemeViewHolder2 viewHolder = (ThemeViewHolder2) holder;
		int resId = frameResources[position];
		viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
		// These loads go through Glide.with(app), so they are tied to the application rather than
		// the activity.
		Glide.with(app).load(Integer.valueOf(resId)).into(viewHolder.thumbnail);
		Glide.with(app).load(Integer.valueOf(R.drawable.img_bg_frame)).into(viewHolder.background); // sets the image

		// With selectedFrame 0 only row 0 is checked, since no resource id equals 0; with
		// selectedFrame equal to frame3's id only row 3 is.
		if (this.activity.application.selectedFrame == 0 && position == 0) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(resId == this.activity.application.selectedFrame);
			// Every such bind re-applies the current frame to the activity when one is set.
			if (this.app.selectedFrame != 0) {
				this.activity.setFrame(this.app.selectedFrame);
			}
		}

		// Unchecked rows hide the box with GONE rather than showing it empty.
		if (viewHolder.checkBox.isChecked()) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		// The listener gets this row's id and index; index 0 tells it to decode ic_trans.
		viewHolder.clickableView.setOnClickListener(new ThemeClickListener2(this, resId, position));
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ThemeViewHolder2(this, this.inflater.inflate(R.layout.item_theme, parent, false));
	}

	public final int getItemCount() {
		return this.frameResources.length;
	}
}
