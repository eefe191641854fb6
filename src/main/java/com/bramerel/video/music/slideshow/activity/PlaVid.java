/*
 * Full-screen player for created videos whose file paths arrive in the intent. onCreate turns the
 * paths into VideoItems and starts the one at the given position. The next and previous buttons
 * get listeners that work on this activity's index fields.
 */
package com.bramerel.video.music.slideshow.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import com.bramerel.video.music.slideshow.model.VideoItem;

import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;

/**
 * Plays videoList from currentIndex; next and previous wrap within startIndex..endIndex - 1.
 */
public class PlaVid extends AppCompatActivity {
    static final String EXTRA_VIDEOS = "videos";
    static final String EXTRA_POSITION = "position";

    ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    int currentIndex;
    int startIndex;
    int endIndex;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pla_vid);
        // The intent must carry EXTRA_VIDEOS, because the loop iterates the returned list
        // directly.
        for (String path : getIntent().getStringArrayListExtra(EXTRA_VIDEOS)) {
            VideoItem item = new VideoItem();
            item.path = path;
            videoList.add(item);
        }
        // endIndex is exclusive: 3 videos give 3, so the valid indices are 0 to 2; startIndex
        // keeps its default of 0.
        endIndex = videoList.size();
        // The position must lie in 0..size - 1, or get() below throws.
        currentIndex = getIntent().getIntExtra(EXTRA_POSITION, 0);
        videoView = (VideoView) findViewById(R.id.videoView);
        findViewById(R.id.btnNext).setOnClickListener(new PlaVidNextListener(this));
        findViewById(R.id.btnPrev).setOnClickListener(new PlaVidPrevListener(this));
        videoView.setVideoPath(videoList.get(currentIndex).path);
        videoView.start();
    }
}
