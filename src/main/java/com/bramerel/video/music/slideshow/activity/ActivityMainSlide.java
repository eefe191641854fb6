/*
 * Runs the home screen with two banners, a gift interstitial, an interstitial shown before each
 * button's action and one shown on exit. A button tap stores its id in actionId, then either shows
 * fullScreenAd or calls MainSlideActionListener.onAdClosed at once, so the action always runs from
 * that listener. finishAction then clears the id and requests a new ad. Back opens a confirmation
 * dialog whose listeners decide whether confirmExit runs. createVideo resets the shared project in
 * MyApplication before photo picking starts.
 */
package com.bramerel.video.music.slideshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bramerel.video.music.slideshow.MyApplication;
import com.bramerel.video.music.slideshow.util.AdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import photo.tovideo.editor.music.collage.R;

/**
 * Home screen: create a video, view the saved ones; back asks to leave the app.
 */
public class ActivityMainSlide extends AppCompatActivity implements View.OnClickListener {
    // The one "close everything" flag: open screens finish in onResume while it is raised.
    static boolean finishRequested;

    int actionId;
    View topAdView;
    View bottomAdView;
    View giftView;
    AlertDialog dialog;
    // Gift ad, shown from giftView.
    InterstitialAd interstitialAd;
    // Shown before a button's action; the action runs when it closes.
    InterstitialAd fullScreenAd;
    // Shown when the user leaves.
    InterstitialAd exitAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on each creation so a flag raised by an earlier exit does not close the screens
        // of a new session.
        finishRequested = false;
        setContentView(R.layout.activity_main_slide);
        AdsUtils adsUtils = new AdsUtils(this);
        AdView topBanner = (AdView) findViewById(R.id.adViewTop);
        topBanner.setAdListener(new MainSlideAdLoadedListener(this));
        adsUtils.loadBanner(topBanner);
        topAdView = topBanner;
        AdView bottomBanner = (AdView) findViewById(R.id.adViewBottom);
        bottomBanner.setAdListener(new MainSlideAdShownListener(this));
        adsUtils.loadBanner(bottomBanner);
        bottomAdView = bottomBanner;
        giftView = findViewById(R.id.ivGift);
        giftView.setOnClickListener(new MainSlideAdClickListener(this));
        interstitialAd = AdsUtils.createInterstitial(this, getString(R.string.full_gift_main));
        interstitialAd.setAdListener(new MainSlideBannerAdListener(this));
        fullScreenAd = AdsUtils.createInterstitial(this, getString(R.string.full_main));
        fullScreenAd.setAdListener(new MainSlideActionListener(this));
        exitAd = AdsUtils.createInterstitial(this, getString(R.string.full_exit_main));
        exitAd.setAdListener(new MainSlideInterstitialListener(this, exitAd));
        findViewById(R.id.btnCreateVideo).setOnClickListener(this);
        findViewById(R.id.btnViewVideo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The action listener reads this id after the ad closes to know which button started it.
        actionId = v.getId();
        if (fullScreenAd.isLoaded()) {
            fullScreenAd.show();
        } else {
            // A fresh listener stands in for the ad callback when nothing is loaded, and it is
            // given this activity to act on.
            new MainSlideActionListener(this).onAdClosed();
        }
    }

    static void finishAction(ActivityMainSlide mainSlide) {
        mainSlide.actionId = 0;
        // An interstitial shows once per load, so a new request is made after each use.
        mainSlide.loadInterstitial();
    }

    void loadInterstitial() {
        fullScreenAd.loadAd(new AdRequest.Builder().build());
    }

    void createVideo() {
        MyApplication application = MyApplication.getInstance();
        // Photos and music of the previous project are dropped so the new one starts empty; the
        // theme and timing are kept.
        application.selectedImages.clear();
        application.musicData = null;
        // The preview then starts the new project on the first melody, as on the first run.
        application.isFirstTimeTheme = true;
        startActivity(new Intent(this, ActivitySelectionPhoto.class));
    }

    void viewVideo() {
        startActivity(new Intent(this, ActivityAlbumSlide2.class));
    }

    void confirmExit() {
        // Raised before finish so screens still open under this one close as they resume.
        finishRequested = true;
        if (exitAd.isLoaded()) {
            exitAd.show();
        }
        // finish runs whether or not the ad showed, so the app also exits when no ad was ready.
        finish();
    }

    @Override
    public void onBackPressed() {
        dialog = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog)
                .setTitle(R.string.app_name)
                .setMessage(R.string.home_exit_message)
                .setPositiveButton(R.string.home_yes, new MainSlideDialogConfirmListener(this))
                .setNegativeButton(R.string.home_no, new MainSlideDialogDismissListener(this))
                .create();
        dialog.show();
    }
}
