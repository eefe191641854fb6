/*
 * Shows the global photo selection in a three-column grid through SelectedPhotoAdapter, with three
 * menu actions: up closes the screen, add opens ActivitySelectionPhoto2, and done asks for
 * confirmation before EditPhotoExitDialogListener takes over. The screen keeps no copy of the
 * selection. It redraws the adapter in each onResume, so changes made on other screens show on
 * return, such as a photo replaced by ActivityEditorPhoto.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.adapter.SelectedPhotoAdapter;

import photo.tovideo.editor.music.collage.R;

/**
 * The selected photos: remove or edit one, add more, then go on to the title cards.
 */
public class ActivityEditPhoto extends AppCompatActivity {
    public static boolean isEditEnabled = true;
    MyApplication appData;
    Context context;
    boolean isFromPreview;
    SelectedPhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        appData = MyApplication.getInstance();
        context = this;
        isFromPreview = getIntent().getBooleanExtra("ISFROMPREVIEW", false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView list = (RecyclerView) findViewById(R.id.rvSelectedPhotos);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectedPhotoAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Photos added in ActivitySelectionPhoto2 join the global selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items not handled here fall through to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add_photo:
                startActivity(new Intent(this, ActivitySelectionPhoto2.class));
                return true;
            case R.id.action_done:
                // Only the positive button has a listener; the negative one passes null, so "no"
                // just closes the dialog and the user stays on this screen.
                new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setTitle(R.string.app_name)
                        .setMessage(R.string.edit_go_on_message)
                        .setPositiveButton(R.string.edit_yes, new EditPhotoExitDialogListener(this))
                        .setNegativeButton(R.string.edit_no, null).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
