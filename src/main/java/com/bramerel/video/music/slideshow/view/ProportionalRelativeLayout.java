/*
 * Keeps a RelativeLayout at a fixed height-to-width ratio, by default the video frame's, and
 * measures it the same way as ProportionalLinearLayout.
 */
package com.bramerel.video.music.slideshow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bramerel.video.music.slideshow.MyApplication;
import com.slideshow.resources.R;

public class ProportionalRelativeLayout extends RelativeLayout {
    private float aspectRatio;

    @SuppressLint({"Recycle"})
    public ProportionalRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attStyle = context.obtainStyledAttributes(attributeSet, R.styleable.ProportionalRelativeLayout);
        // Without the attribute, the ratio is MyApplication.videoHeight over videoWidth, divided
        // as float so the fraction is kept, and read only at construction.
        this.aspectRatio = attStyle.getFloat(0, (float) MyApplication.videoHeight / MyApplication.videoWidth);
        attStyle.recycle();
    }

    // Keeps height = width * aspectRatio, fitting the available height when one is given.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int scaledHeight = MeasureSpec.makeMeasureSpec((int) Math.ceil(widthSize * aspectRatio), MeasureSpec.getMode(heightMeasureSpec));
        // A zero height would also give a zero width, so in that case only the width-derived
        // height is used.
        if (heightSize != 0) {
            int scaledWidth = MeasureSpec.makeMeasureSpec((int) Math.ceil(heightSize / aspectRatio), MeasureSpec.getMode(heightMeasureSpec));
            // Example at ratio 0.5625: width 1000 and height 900 give 563 < 900, so 1000x563 is
            // passed on; height 400 gives width ceil(711.1) = 712, so 712x400 is passed on.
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
