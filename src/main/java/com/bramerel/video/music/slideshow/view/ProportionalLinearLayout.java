/*
 * Keeps a LinearLayout at a fixed height-to-width ratio, read once from XML attributes in the
 * constructor. onMeasure rewrites the measure specs from that ratio, then lets LinearLayout
 * measure the children.
 */
package com.bramerel.video.music.slideshow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.slideshow.resources.R;

public class ProportionalLinearLayout extends LinearLayout {

    private float aspectRatio;

    @SuppressLint({"Recycle"})
    public ProportionalLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attStyle = context.obtainStyledAttributes(attributeSet, R.styleable.ProportionalRelativeLayout);
        // Index 0 is the first attribute of the styleable, read as height over width; if it is
        // unset, the layout is square.
        this.aspectRatio = attStyle.getFloat(0, 1.0f);
        attStyle.recycle();
    }

    // Keeps height = width * aspectRatio, fitting the available height when one is given.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int scaledHeight = MeasureSpec.makeMeasureSpec((int) Math.ceil(widthSize * aspectRatio), MeasureSpec.getMode(heightMeasureSpec));
        if (heightSize != 0) {
            int scaledWidth = MeasureSpec.makeMeasureSpec((int) Math.ceil(heightSize / aspectRatio), MeasureSpec.getMode(heightMeasureSpec));
            // Both specs carry the height's mode, so this compares sizes. If the width-derived
            // height fits, it is used; otherwise the width is shrunk to match the given height.
            if (heightMeasureSpec > scaledHeight) {
                super.onMeasure(widthMeasureSpec, scaledHeight);
                return;
            } else {
                super.onMeasure(scaledWidth, heightMeasureSpec);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, scaledHeight);
    }
}
