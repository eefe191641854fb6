/*
 * Lets the user pick photos for the slideshow across the device's albums, keeping a count and a
 * sliding sheet of picks in step. The albums come from MyApplication.getAlbums and the first one
 * becomes MyApplication.selectedFolder; album taps reach onAlbumClick, which redraws the photo
 * grid. Picks live in the shared selectedImages list, so in onResume the grid, the sheet and the
 * count are all redrawn. Done goes on to ActivityEditPhoto, either at once or, when an
 * interstitial is loaded, after it is shown.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.adapter.AlbumAdapter;
import com.bramerel.video.music.slideshow.adapter.AlbumListener;
import com.bramerel.video.music.slideshow.adapter.FolderAdapter;
import com.bramerel.video.music.slideshow.adapter.PhotoSelectionAdapter;
import com.bramerel.video.music.slideshow.objects.ImageAlbum;
import com.bramerel.video.music.slideshow.view.SlidingSheet;

import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Photo picker: the device's albums, the photos of the current album and, in a sliding sheet, the
 * photos picked so far in pick order. Done goes on to ActivityEditPhoto.
 */
public class ActivitySelectionPhoto extends AppCompatActivity implements AlbumListener {

    /** Intent extra: opened to change an existing selection, which keeps at least 3 photos. */
    public static final String EXTRA_EDIT_MODE = "isEditMode";

    /**
     * Set from EXTRA_EDIT_MODE and false when the extra is absent.
     */
    public boolean isEditMode;

    MyApplication application;

    /**
     * Grid of the current album's photos, three per row.
     */
    FolderAdapter gridAdapter;

    /**
     * The sheet's list of picks, four per row.
     */
    PhotoSelectionAdapter listAdapter;

    ImageView arrowImage;

    TextView countText;

    SlidingSheet sheet;

    /**
     * The menu item last chosen, kept so the code run after the ad closes can read it.
     */
    int selectedMenuId;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_photo);
        application = MyApplication.getInstance();
        isEditMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.select_photos);

        ArrayList<ImageAlbum> albums = application.getAlbums();
        // The first album is current until another one is tapped; a device without photos has none.
        if (!albums.isEmpty()) {
            // onAlbumClick only redraws the grid and does not change this field itself.
            application.selectedFolder = albums.get(0).albumName;
        }
        RecyclerView albumList = (RecyclerView) findViewById(R.id.rvAlbums);
        albumList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albumList.setAdapter(new AlbumAdapter(this, albums, this));

        gridAdapter = new FolderAdapter(this);
        gridAdapter.listener = new PhotoGridRefresher(this);
        RecyclerView grid = (RecyclerView) findViewById(R.id.rvFolder);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(gridAdapter);

        listAdapter = new PhotoSelectionAdapter(this);
        listAdapter.selectionListener = new PhotoListSelectionRefresher(this);
        RecyclerView selectedList = (RecyclerView) findViewById(R.id.rvSelected);
        selectedList.setLayoutManager(new GridLayoutManager(this, 4));
        selectedList.setAdapter(listAdapter);

        arrowImage = (ImageView) findViewById(R.id.ivArrow);
        countText = (TextView) findViewById(R.id.tvSelectedCount);
        sheet = (SlidingSheet) findViewById(R.id.sheet);
        sheet.callback = new SheetArrowListener(this, this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new SelectionAdCallback(this));
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection may have changed on the screen this one opened.
        updateSelection();
        // Redrawing both lists picks up picks and removals made on other screens, such as
        // ActivityEditPhoto, which done opens.
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumClick(int position) {
        gridAdapter.notifyDataSetChanged();
    }

    void updateSelection() {
        // The count fills the placeholder of the photos_selected string, e.g. 5 picks give that
        // string with 5.
        countText.setText(getString(R.string.photos_selected, application.selectedImages.size()));
    }

    void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void finishSelection() {
        startActivity(new Intent(this, ActivityEditPhoto.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        selectedMenuId = item.getItemId();
        if (selectedMenuId == android.R.id.home) {
            // Up behaves like the back key.
            onBackPressed();
        } else if (selectedMenuId == R.id.menu_done) {
            // A loaded interstitial goes on through SelectionAdCallback once it is closed.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finishSelection();
            }
        }
        // Also after handling up or done, the return value comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
