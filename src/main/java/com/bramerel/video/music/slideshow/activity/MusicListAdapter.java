/*
 * Shows songs in a RecyclerView, binding each row's name and formatted duration from the MusicInfo
 * at that position in items. items is the caller's list itself, so filter clears and refills that
 * same list from allItems, and notifyDataSetChanged then redraws every row. Rows are created as
 * MusicViewHolder, whose click listener reports the position back to the activity.
 */
package com.bramerel.video.music.slideshow.activity;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.video.music.slideshow.model.MusicInfo;
import com.bramerel.video.music.slideshow.util.ImageLoader;
import com.videolib.libffmpeg.FFmpegHelper;

import java.util.ArrayList;
import java.util.Locale;

import photo.tovideo.editor.music.collage.R;

/**
 * RecyclerView adapter for the song list: items holds the rows shown, and allItems is the full
 * list copied from activity.songList when the adapter is built.
 */
public final class MusicListAdapter extends RecyclerView.Adapter {
    final ActivityEditMusical activity;
    final ActivityEditMusical owner;
    ArrayList items;
    SparseBooleanArray selected;
    ArrayList allItems;
    private ImageLoader loader;

    // Shows only the songs whose name contains the query; an empty query shows all
    static void filter(MusicListAdapter adapter, String query) {
        // Both the query and the names are lowercased in the default locale, which makes the match
        // case-insensitive; for example, "Rock" finds "Hard rock 1".
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        adapter.items.clear();
        if (lowerQuery.length() == 0) {
            // Refills from allItems, the snapshot taken at construction, so songs added to
            // songList afterwards do not appear.
            adapter.items.addAll(adapter.allItems);
        } else {
            for (MusicInfo music : (ArrayList<MusicInfo>) adapter.allItems) {
                if (music.name.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                    adapter.items.add(music);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public MusicListAdapter(ActivityEditMusical activity, ActivityEditMusical owner, ArrayList items, ImageLoader imageLoader) {
        this.selected = new SparseBooleanArray();
        this.allItems = new ArrayList();
        this.activity = activity;
        this.owner = owner;
        this.items = items;
        // Copies the song references once at construction; because allItems is separate from
        // items, filtering never loses a song.
        allItems.addAll(activity.songList);
        selected.put(0, true);
        loader = imageLoader;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MusicViewHolder(this, this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music_list, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        MusicViewHolder musicHolder = (MusicViewHolder) vh;
        musicHolder.nameView.setText(((MusicInfo) items.get(position)).name);
        // duration is narrowed to int before FFmpegHelper.formatTime formats it for the time view.
        musicHolder.timeView.setText(FFmpegHelper.formatTime((int) ((MusicInfo) items.get(position)).duration));
    }
}
