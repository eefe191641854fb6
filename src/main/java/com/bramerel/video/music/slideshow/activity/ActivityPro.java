package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import photo.tovideo.editor.music.collage.R;

/**
 * Progress of the video being saved by SerVideoCre: 0-25 % while the frames are made, 25-100 %
 * while ffmpeg encodes. The service reaches the screen through the static instance.
 */
public class ActivityPro extends AppCompatActivity {

    public static ActivityPro instance;
    ProgressBar progressBar;
    String filePath;
    FinishVideoReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        progressBar = (ProgressBar) findViewById(R.id.pro_progress);
        ((TextView) findViewById(R.id.pro_name)).setText(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        findViewById(R.id.pro_cancel).setOnClickListener(new CancelClickListener(this, this));
        finishReceiver = new FinishVideoReceiver(this, this);
        registerReceiver(finishReceiver, new IntentFilter("Finish_create"));
        instance = this;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    // Opens the player on the finished video and closes the progress screen.
    public void startMovie() {
        Intent intent = new Intent(this, ActivityPlayVideo.class);
        intent.putExtra("File_path", filePath);
        startActivity(intent);
        finish();
    }

    // Frames made, 0-100, shown as 0-25 % of the bar.
    public static void showFramesProgress(ActivityPro pro, float percent) {
        if (pro != null) {
            pro.runOnUiThread(new FirstHalfProgressUpdater(pro, percent));
        }
    }

    // Video encoded, 0-100, shown as 25-100 % of the bar.
    public static void showEncodeProgress(ActivityPro pro, float percent) {
        if (pro != null) {
            pro.runOnUiThread(new SecondHalfProgressUpdater(pro, percent));
        }
    }
}
