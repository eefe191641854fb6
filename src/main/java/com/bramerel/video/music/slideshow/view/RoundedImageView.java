/*
 * Draws the image through a rounded-rectangle clip with 8 dp corners, then strokes the border on
 * top. The border paint starts at colour 0, which is fully transparent, so no border is visible
 * until setBorderColor is called.
 */
package com.bramerel.video.music.slideshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners and a border whose colour is set by setBorderColor (0 = none).
 */
public class RoundedImageView extends ImageView {
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Path clip = new Path();
    final RectF rect = new RectF();
    final float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(radius / 2);
        borderPaint.setColor(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring confines the clip to the image, so the border is drawn without it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // The inset of a quarter radius keeps the half-radius stroke inside the view: with a 16 px
        // radius, the 8 px stroke is centred 4 px in and covers 0 to 8 px from the edge.
        rect.inset(radius / 4, radius / 4);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
