/*
 * Responds to tap gestures on the keypad view owner. A confirmed single tap and a double tap both
 * push the same fixed state value to the owner, and then clear or set its password-dirty flag. The
 * later events inside a double tap are not handled.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapHandler implements GestureDetector.OnDoubleTapListener {

    public final NFilterKeypadView2 owner;

    public DoubleTapHandler(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        NFilterKeypadView2.updateStateSimpleOf(owner, 854218771530054135L);
        NFilterKeypadView2.setPasswordDirty(owner, false);
        return false;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
        NFilterKeypadView2.updateStateSimpleOf(owner, 854218771530054135L);
        NFilterKeypadView2.setPasswordDirty(owner, true);
        // Returning true consumes the double tap. The single-tap callback above returns false,
        // leaving its event unconsumed.
        return true;
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
