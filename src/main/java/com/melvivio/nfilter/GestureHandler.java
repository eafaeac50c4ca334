/*
 * Touch listener that passes each touch event to a GestureDetector backed by SwipeGestureListener
 * and returns whether the detector consumed it.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureHandler implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public GestureHandler() {
        this.gestureDetector = new GestureDetector(new SwipeGestureListener(this, null));
    }

    /**
     * Each allow method returns false in this class; a subclass can override any of them to opt
     * into that gesture.
     */
    public boolean allowFling() {
        return false;
    }

    public boolean allowSingleTap() {
        return false;
    }

    public boolean allowDoubleTap() {
        return false;
    }

    public boolean allowScroll() {
        return false;
    }

    public boolean allowLongPress() {
        return false;
    }

    public boolean allowDown() {
        return false;
    }

    public boolean allowShowPress() {
        return false;
    }

    public boolean allowContextClick() {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
