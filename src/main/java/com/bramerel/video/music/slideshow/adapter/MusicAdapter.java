/*
 * Lists the melodies from MelodyType for the preview screen, each with a name and a check mark on
 * the one in use. The list is built once in the constructor, so customMusic must already be set
 * when the adapter is made for its entry to appear. Taps go to MusicClickListener, which updates
 * the shared selection in MyApplication and refreshes this adapter. Binding reads that selection
 * back to place the check mark.
 */
package com.bramerel.video.music.slideshow.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.activity.ActivityPreviewSlide;
import com.video.theme.data.MelodyType;

import java.util.ArrayList;
import java.util.Arrays;

import photo.tovideo.editor.music.collage.R;

public final class MusicAdapter extends RecyclerView.Adapter {
    public static boolean isPlaying = false;
    MyApplication app;
    ActivityPreviewSlide activity;
    /**
     * Holds the enum values in declaration order; row positions index straight into it.
     */
    ArrayList<MelodyType> tracks;
    private LayoutInflater inflater;

    public MusicAdapter(ActivityPreviewSlide activity) {
        this.activity = activity;

        this.app = MyApplication.getInstance();
        this.tracks = new ArrayList<>(Arrays.asList(MelodyType.values()));
        // without custom music the last entry is dropped
        if (MyApplication.getInstance().customMusic == null) {
            // Binding the 1000 entry reads customMusic.name, so this removal of the last
            // value is what keeps it unbound while customMusic is null.
            this.tracks.remove(this.tracks.size()-1);
        }
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(this,
                inflater.inflate(R.layout.item_music, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder viewHolder = (MusicViewHolder) holder;
        MelodyType track = this.tracks.get(position);
        // A TextView runs a marquee only while it is selected, so this lets long names scroll when
        // the layout asks for marquee ellipsizing.
        viewHolder.nameText.setSelected(true);

        final String label;
        // The custom entry is matched by melody number rather than identity and shows the name
        // stored in customMusic. Every other entry gets the melody string resource, a space and
        // its number; melody 3, for example, ends in " 3".
        if (track.melodyNumber == MelodyType.CUSTOM.melodyNumber) {
            label = MyApplication.getInstance().customMusic.name;
        } else {
            label = activity.getString(R.string.melody_str) + " " + track.melodyNumber;
        }
        viewHolder.nameText.setText(label);
        viewHolder.nameText.setVisibility(View.VISIBLE);

        boolean selected;

        final ImageView checkIcon = viewHolder.checkIcon;
        // Before any track has been clicked, selection is decided by comparing the displayed name
        // with musicData.name.
        if (this.app.selectedMusic == null) {
            if (label.equals(this.app.musicData.name)) {
                selected = true;
            } else {
                selected = false;
            }
        } else {
            // Once a track has been tapped, selection is by identity with app.selectedMusic, so
            // only the row holding that value gets the check mark.
            if (track == this.app.selectedMusic) {
                selected = true;
            } else {
                selected = false;
            }
        }


        if (selected) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);

        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        // The check icon and position are captured at bind time, so a tap can show the mark at
        // once, before the refresh rebinds the rows.
        viewHolder.clickableView.setOnClickListener(new MusicClickListener(this, checkIcon, position));
    }

    @Override
    public final int getItemCount() {
        return tracks.size();
    }
}
