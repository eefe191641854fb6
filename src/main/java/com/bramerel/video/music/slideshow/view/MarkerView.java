/*
 * A focusable image that turns touches and D-pad keys into MarkerListener calls and moves nothing
 * itself, so the listener decides where the marker goes. Touch positions are raw screen x, which
 * stays meaningful while the listener moves the view under the finger.
 */
package com.bramerel.video.music.slideshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Start or end marker over the waveform: touches and the arrow keys go to its listener; a held
 * key moves it faster with each repeat.
 */
public class MarkerView extends ImageView {
    MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus on touch lets later arrow keys reach this marker.
                requestFocus();
                listener.onMarkerDragStart(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onMarkerMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMarkerDragEnd(this);
                break;
        }
        // Every touch is consumed, so the move and up events of the same gesture also arrive here.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The step grows with key repeats: the first press gives 1, and the third auto-repeat
        // gives 4.
        int step = 1 + event.getRepeatCount();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                listener.onMarkerKeyLeft(this, step);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                listener.onMarkerKeyRight(this, step);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                listener.onMarkerClick(this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any released key triggers the refresh, not only the keys handled above.
        listener.onPlaybackRefresh();
        return super.onKeyUp(keyCode, event);
    }
}
