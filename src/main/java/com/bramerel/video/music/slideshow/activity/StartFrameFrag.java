/*
 * The start-card page of ActivityTittleSlide's pager. It binds the shared card views with
 * start-specific listeners and exposes itself and its tool panel as statics for the activity's
 * listeners. render() writes title_start.png and puts it first in the selection.
 */
package com.bramerel.video.music.slideshow.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photo.tovideo.editor.music.collage.R;

/**
 * Page 0: the start card. render() saves the card as the first photo.
 */
public class StartFrameFrag extends TitleCardFrag {
    /**
     * Replaced by every onCreateView, so after a refresh getInstance returns the newest start
     * page.
     */
    static StartFrameFrag instance;
    static View container;
    static boolean needsRedraw;

    public static StartFrameFrag getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        instance = this;
        View view = bind(inflater.inflate(R.layout.start_frame_frag, parent, false), new StartTextSelectListener(this),
                new StartColorPickListener(this), new StartTextSubmitListener(this));
        // Taken after bind, because toolPanel is null until bind has found it.
        container = toolPanel;
        // Runs on the UI thread after this view has been returned and attached.
        frameLayout.post(new StartLayoutSyncTask(this));
        return view;
    }

    @Override
    Runnable showKeyboardTask() {
        return new StartShowKeyboardTask(this);
    }

    @Override
    void hideKeyboard(View v) {
        v.post(new StartHideKeyboardTask(this, v));
    }

    void render() {
        // true puts the card at index 0 of the selection.
        render("title_start.png", true);
    }
}
