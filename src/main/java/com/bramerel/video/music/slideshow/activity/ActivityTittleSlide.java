package com.bramerel.video.music.slideshow.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.model.ImageItem;
import com.bramerel.video.music.slideshow.util.AdsUtils;
import com.videolib.libffmpeg.FFmpegHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import photo.tovideo.editor.music.collage.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Title cards: the start card and the end card in a pager under two tabs, with the text, font and
 * sticker tools below. Preview renders both cards as the first and last photos and opens the preview.
 */
public class ActivityTittleSlide extends AppCompatActivity {
    static ActivityTittleSlide instance;
    static final int[] TOOL_IDS = {R.id.imgEditGallery, R.id.imgFont, R.id.imgSticker};

    TabLayout tabLayout;
    ViewPager viewPager;
    TabSelectedListener tabListener;
    int selectedTab;
    boolean isEditing;
    int selectedMenuId;
    View navigationView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_tittle_slide);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.title_screen);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FramePagerAdapter(this, getSupportFragmentManager()));
        navigationView = viewPager;
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_start_card));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_end_card));
        tabListener = new TabSelectedListener(this);
        tabLayout.setOnTabSelectedListener(tabListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TitleToolClickListener toolListener = new TitleToolClickListener(this);
        for (int id : TOOL_IDS) {
            findViewById(id).setOnClickListener(toolListener);
        }
        setActionIcon(R.id.imgEditGallery);
        interstitialAd = AdsUtils.createInterstitial(this, getString(R.string.full_title));
        interstitialAd.setAdListener(new DoneAdCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_title, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        selectedMenuId = item.getItemId();
        if (selectedMenuId == R.id.action_done) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                new DoneAdCallback(this).onAdClosed();
            }
        } else if (selectedMenuId == R.id.action_reset) {
            new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setTitle(R.string.title_reset)
                    .setMessage(R.string.title_reset_message).setPositiveButton(R.string.title_yes, new ResetTitleListener(this))
                    .setNegativeButton(R.string.title_no, null).setOnDismissListener(new TabRestoreDismissListener(this)).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks before both cards are rendered and the preview opens. */
    void finishTitle() {
        new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setTitle(R.string.title_preview)
                .setMessage(R.string.title_preview_message).setPositiveButton(R.string.title_yes, new PreviewDialogClickListener(this))
                .setNegativeButton(R.string.title_no, null).show();
    }

    void loadAd() {
        selectedMenuId = 0;
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void openPreview() {
        runOnUiThread(new OpenPreviewRunnable(this));
    }

    /** Shows both cards anew from their first state, on the page of selectedTab. */
    static void refreshTitle() {
        instance.viewPager.post(new TitleRefreshRunnable(instance));
    }

    /** Marks the tool with this view id as the one in use. */
    static void setActionIcon(int viewId) {
        for (int id : TOOL_IDS) {
            instance.findViewById(id).setAlpha(id == viewId ? 1f : 0.4f);
        }
    }

    /** Sets up a card's horizontal font or sticker list. */
    static View showList(View page, int listId, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) page.findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(page.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Writes a rendered card as a PNG in the output folder and makes it the first (start card) or the
     * last (end card) photo of the selection, in place of an earlier render of the same card.
     */
    static void saveCard(Bitmap card, String fileName, boolean first) {
        File file = new File(FFmpegHelper.outputDir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<ImageItem> images = MyApplication.getInstance().selectedImages;
        ImageItem item = new ImageItem();
        item.imagePath = file.getAbsolutePath();
        for (int i = images.size() - 1; i >= 0; i--) {
            if (item.imagePath.equals(images.get(i).imagePath)) {
                images.remove(i);
            }
        }
        images.add(first ? 0 : images.size(), item);
        MyApplication.hasFixedEnds = true;
    }
}
