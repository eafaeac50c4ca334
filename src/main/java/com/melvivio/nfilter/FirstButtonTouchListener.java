/*
 * Hides the keypad's tooltip the moment backspace is pressed down, then lets the touch continue so
 * the click and long-click listeners still run.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Hides the tooltip when backspace is touched
public class FirstButtonTouchListener implements View.OnTouchListener {
    public final NFilterKeypad owner;

    public FirstButtonTouchListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            NFilterKeypad.hideToolTip(owner);
        }
        // Returning false leaves the event unconsumed, so the button still gets its click and
        // long-click callbacks.
        return false;
    }
}
