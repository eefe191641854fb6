/*
 * Lists the .mp4 files of FFmpegHelper.outputDir by name and opens PlaVid on a tapped one, passing
 * the whole path list and the tapped position. The folder is read once in onCreate, so videos
 * saved later appear only when the screen is created again.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import photo.tovideo.editor.music.collage.R;

/**
 * The saved videos of the output folder by name; a tap plays that one in PlaVid.
 */
public class ActivityAlbumSlide2 extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept parallel to the adapter's name list: a row's position is also its index here.
     */
    ArrayList<String> videoPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_slide2);
        ArrayList<String> names = new ArrayList<String>();
        File[] files = FFmpegHelper.outputDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read; the list then
        // stays empty and tvNoVideos shows instead.
        if (files != null) {
            // Files sort by path name, so rows appear in alphabetical order; the .mp4 check keeps
            // out other files, such as the edit_ JPEGs the photo editor writes to the same folder.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    videoPaths.add(file.getAbsolutePath());
                    names.add(file.getName());
                }
            }
        }
        ListView videoListView = (ListView) findViewById(R.id.lvVideos);
        videoListView.setEmptyView(findViewById(R.id.tvNoVideos));
        videoListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        videoListView.setOnItemClickListener(this);
        findViewById(R.id.btnCreate).setOnClickListener(new AlbumSlideSelectListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PlaVid.class);
        intent.putStringArrayListExtra(PlaVid.EXTRA_VIDEOS, videoPaths);
        intent.putExtra(PlaVid.EXTRA_POSITION, position);
        startActivity(intent);
    }
}
