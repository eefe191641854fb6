/*
 * Measures its children at exactly the largest size of the video's shape that fits the space
 * offered.
 */
package com.bramerel.video.music.slideshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bramerel.video.music.slideshow.MyApplication;

/**
 * Holds the preview picture in the shape of the video, as large as the space given allows.
 */
public class ScaleCardLayout extends FrameLayout {

    public ScaleCardLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Compares the two shapes by cross-multiplying. For 1080x600 offered to a 1280x720 video,
        // 600*1280 < 1080*720, so width becomes 600*1280/720 = 1066. A height of 0 falls to the
        // else branch and is sized from the width.
        if (height > 0 && height * MyApplication.videoWidth < width * MyApplication.videoHeight) {
            width = height * MyApplication.videoWidth / MyApplication.videoHeight;
        } else {
            height = width * MyApplication.videoHeight / MyApplication.videoWidth;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
