/*
 * Acts only on ACTION_UP, and only while owner.config.getState() is neither 1 nor 2; it then sets
 * one fixed mode.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Opens the other layout when the toggle key is released
public class ToggleTouchListener implements View.OnTouchListener {
    public final NFilterKeypad owner;

    public ToggleTouchListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && owner.config.getState() != 2 && owner.config.getState() != 1) {
            NFilterKeypad.setMode(owner, 854218771530054135L);
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
