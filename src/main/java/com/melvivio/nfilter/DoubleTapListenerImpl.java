/*
 * Gesture-detector callbacks that, on a confirmed single tap or a double tap, set the same mode on
 * the owning keypad and then record in its touch flag which of the two it was.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapListenerImpl implements GestureDetector.OnDoubleTapListener {

    public final NFilterKeypad owner;

    public DoubleTapListenerImpl(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        NFilterKeypad.setMode(owner, 854218771530054135L);
        NFilterKeypad.setTouchFlag(owner, false);
        // false leaves the confirmed single tap unconsumed for the detector's caller.
        return false;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
        NFilterKeypad.setMode(owner, 854218771530054135L);
        NFilterKeypad.setTouchFlag(owner, true);
        // true reports the double tap as handled.
        return true;
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
