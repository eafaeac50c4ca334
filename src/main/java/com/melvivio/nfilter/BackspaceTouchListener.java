/*
 * Touch listener on the backspace key that clears the pending what-0 messages from the owner's
 * updateHandler when the finger lifts or the gesture is cancelled.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Stops the repeated delete when backspace is released
public class BackspaceTouchListener implements View.OnTouchListener {
    public final ButtonActionHandler owner;

    public BackspaceTouchListener(ButtonActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            owner.updateHandler.removeMessages(0);
        }
        // false leaves the event unconsumed, so the button's own click and long-click handling
        // still runs.
        return false;
    }
}
