/*
 * Draws one divider under each visible RecyclerView child, spanning the list width inside its
 * horizontal padding. Drawing happens in onDrawOver, after the children themselves.
 */
package com.bramerel.video.music.slideshow.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    final ActivityPreviewSlide previewSlide;

    private Drawable divider;


    public DividerItemDecoration(ActivityPreviewSlide previewSlide, Drawable divider) {

        this.previewSlide = previewSlide;
        this.divider = divider;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The left and right edges are the same for every row. Only the vertical band changes per
        // child.
        int left = parent.getPaddingLeft();

        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. A child ending at 200 with margin 4 and a 2 px drawable gets top
            // 204 and bottom 206.
            int top = child.getBottom() + params.bottomMargin;

            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);

            divider.draw(c);

        }
    }
}
