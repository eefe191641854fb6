/*
 * The end-card page of ActivityTittleSlide's pager. It binds the shared card views with listeners
 * of its own and publishes itself and its tool panel through statics, which the activity's
 * listeners read. render() writes title_end.png as the last photo of the selection.
 */
package com.bramerel.video.music.slideshow.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photo.tovideo.editor.music.collage.R;

/**
 * Page 1: the end card. render() saves the card as the last photo.
 */
public class EndFrameFrag extends TitleCardFrag {
    /**
     * Overwritten by each onCreateView, so after the pager gets a new adapter this points to the
     * newest end page.
     */
    static EndFrameFrag instance;
    static View container;
    static boolean needsRedraw;

    public static EndFrameFrag getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        instance = this;
        View view = bind(inflater.inflate(R.layout.end_frame_frag, parent, false), new EndTextSelectListener(this),
                new EndColorPickListener(this), new EndTextSubmitListener(this));
        // toolPanel is only set by bind, so the static copy must be taken after it.
        container = toolPanel;
        // Posted so the task runs later on the UI thread, after this view has been returned and
        // attached.
        frameLayout.post(new EndLayoutSyncTask(this));
        return view;
    }

    @Override
    Runnable showKeyboardTask() {
        return new EndShowKeyboardTask(this);
    }

    @Override
    void hideKeyboard(View v) {
        v.post(new HideKeyboardRunnable(this, v));
    }

    void render() {
        // false places the card at the end of the selection.
        render("title_end.png", false);
    }
}
