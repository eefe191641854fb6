/*
 * Holds the full range and the selected pair as ints. valueToX and xToValue map values to x
 * positions across the width minus one radius at each end, so a thumb at either end is drawn
 * whole. A touch picks a thumb on down, drags it on move and releases it on up; the listener is
 * only stored.
 */
package com.bramerel.video.music.slideshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.videolib.libffmpeg.FFmpegHelper;

/**
 * A bar with two thumbs that select a part of a range of milliseconds; each thumb shows its time
 * under it. A touch takes the nearer thumb and drags it; the thumbs cannot pass each other.
 */
public class RangeSeekBar extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius of 10 dp; the text size, stroke width and default height are all derived from
     * it.
     */
    final float radius;
    int minValue, maxValue, selectedMin, selectedMax;
    // 0 = none, 1 = the min thumb, 2 = the max thumb
    int pressedThumb;
    OnSeekListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(radius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRangeValues(Integer min, Integer max) {
        minValue = min;
        maxValue = max;
        invalidate();
    }

    public void setSelectedMinValue(Integer value) {
        // Clamped only to the range set earlier, so setRangeValues must come first; the other
        // thumb is not consulted.
        selectedMin = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setSelectedMaxValue(Integer value) {
        selectedMax = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public Integer getSelectedMinValue() {
        return selectedMin;
    }

    public Integer getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekBarChangeListener(OnSeekListener listener) {
        this.listener = listener;
    }

    float valueToX(int value) {
        // Kept at least 1 so that min == max does not divide by zero. With range 0..1000, width
        // 220 px and radius 10 px, value 500 sits at 10 + 500*200/1000 = 110.
        float span = Math.max(1, maxValue - minValue);
        return radius + (value - minValue) * (getWidth() - 2 * radius) / span;
    }

    int xToValue(float x) {
        // Inverse of valueToX, with the fraction clamped to 0..1, so a touch beyond either end
        // gives minValue or maxValue.
        float fraction = (x - radius) / Math.max(1, getWidth() - 2 * radius);
        return Math.round(minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four radii of height hold the thumbs centred at 1.5 radii and the time text baseline at
        // 3.8 radii.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = radius * 1.5f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(233, 30, 99));
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, radius, paint);
        canvas.drawCircle(maxX, y, radius, paint);
        paint.setColor(Color.DKGRAY);
        // each time stays inside the bar
        float half = paint.measureText("00:00") / 2;
        canvas.drawText(FFmpegHelper.formatTime(selectedMin), Math.max(half, minX), y + radius * 2.3f, paint);
        canvas.drawText(FFmpegHelper.formatTime(selectedMax), Math.min(getWidth() - half, maxX), y + radius * 2.3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // Equal distances, as when both thumbs share one value, choose the min thumb only
                // for a touch to their left, so the pair can be pulled apart in either direction.
                pressedThumb = toMin < toMax || (toMin == toMax && x < valueToX(selectedMin)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // the thumb also jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == 1) {
                    // Clamped against the other thumb, so dragging min past max leaves the two
                    // equal.
                    selectedMin = Math.min(xToValue(x), selectedMax);
                } else if (pressedThumb == 2) {
                    selectedMax = Math.max(xToValue(x), selectedMin);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action release the thumb, so moves change nothing until
                // the next down.
                pressedThumb = 0;
        }
        return true;
    }
}
