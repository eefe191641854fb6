package com.bramerel.video.music.slideshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical sheet whose first child is its handle and whose second child is its content. Tapping
 * the handle shows or hides the content and reports the new state to the callback.
 */
public class SlidingSheet extends LinearLayout implements View.OnClickListener {

    public SheetStateCallback callback;

    SheetState state = SheetState.COLLAPSED;

    public SlidingSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnClickListener(this);
    }

    @Override
    public void onClick(View handle) {
        state = state == SheetState.COLLAPSED ? SheetState.EXPANDED : SheetState.COLLAPSED;
        getChildAt(1).setVisibility(state == SheetState.EXPANDED ? VISIBLE : GONE);
        callback.onSheetStateChanged(state);
    }
}
