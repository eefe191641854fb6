package com.bramerel.video.music.slideshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.audio.soundfile.SoundFile;
import com.videolib.libffmpeg.FFmpegHelper;

/**
 * The time line of a decoded song: positions are pixels from its start at one of four zoom
 * levels (1/4, 1/2, 1 or 2 pixels per mp3 frame of 1152 samples at 44.1 kHz). It draws the
 * selection (start..end), a tick each second with the time every five, and the playback cursor,
 * all shifted left by offset; touches go to its ScrollListener.
 */
public class WaveformView extends View {
    static final double FRAMES_PER_SECOND = 44100 / 1152.0;
    public float density = 1;
    public int start, end, offset;
    public boolean initialized;
    // per-pixel heights of the current zoom; null = to be worked out again
    public int[] levelCache;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint paint = new Paint();
    int zoomLevel = 2;
    int frames;
    int playback = -1;
    ScrollListener listener;
    VelocityTracker velocityTracker;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /** Counts the song's frames: each frame's file offset is beyond the one before it. */
    public void setSoundFile(SoundFile soundFile) {
        int previous = -1;
        int offset;
        frames = 0;
        while ((offset = soundFile.getFrameOffset(frames)) > previous) {
            previous = offset;
            frames++;
        }
        initialized = true;
    }

    double pixelsPerSecond() {
        return FRAMES_PER_SECOND * (1 << zoomLevel) / 4;
    }

    public int maxPos() {
        return frames * (1 << zoomLevel) / 4;
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds * FRAMES_PER_SECOND + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public boolean canZoomIn() {
        return zoomLevel < 3;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    /** Twice the pixels per frame, keeping the centre of the view on the same time. */
    public void zoomIn() {
        if (canZoomIn()) {
            zoomLevel++;
            start *= 2;
            end *= 2;
            offset = offset * 2 + getMeasuredWidth() / 2;
            levelCache = null;
            invalidate();
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            zoomLevel--;
            start /= 2;
            end /= 2;
            offset = Math.max(0, offset / 2 - getMeasuredWidth() / 4);
            levelCache = null;
            invalidate();
        }
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    /** The pixel of the playback cursor; -1 = none. */
    public void setPlayback(int pixel) {
        playback = pixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        paint.setColor(Color.rgb(248, 187, 208));
        canvas.drawRect(start - offset, 0, end - offset, height, paint);
        paint.setColor(Color.GRAY);
        double pps = pixelsPerSecond();
        for (int s = (int) (offset / pps); s * pps - offset < width && s * pps <= maxPos(); s++) {
            float x = (float) (s * pps - offset);
            canvas.drawLine(x, height - (s % 5 == 0 ? 12 : 6) * density, x, height, paint);
            if (s % 5 == 0) {
                canvas.drawText(FFmpegHelper.formatTime(s * 1000), x, textPaint.getTextSize(), textPaint);
            }
        }
        if (playback >= 0) {
            paint.setColor(Color.rgb(233, 30, 99));
            canvas.drawLine(playback - offset, 0, playback - offset, height, paint);
        }
        if (listener != null) {
            listener.onLayoutDone();
        }
    }

    /** Drags scroll; a quick release is a fling. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                listener.onScrollStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                listener.onScrollMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    listener.onFling(velocity);
                } else {
                    listener.onScrollEnd();
                }
                break;
        }
        return true;
    }
}
