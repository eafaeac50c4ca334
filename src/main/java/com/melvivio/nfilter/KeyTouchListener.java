/*
 * Forwards a key press to ButtonActionHandler only when the finger lifts, passing along the
 * shuffled order and random indexes this listener was built with.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Keys that take the press on release
public class KeyTouchListener implements View.OnTouchListener {
    public final ButtonActionHandler owner;
    /**
     * Both arrays are kept by reference, so any later change by their creator is seen on the next
     * press.
     */
    public final int[] shuffled;
    public final int[] randomIndexes;

    public KeyTouchListener(ButtonActionHandler owner, int[] shuffled, int[] randomIndexes) {
        this.owner = owner;
        this.shuffled = shuffled;
        this.randomIndexes = randomIndexes;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ButtonActionHandler.onKeyPressed(owner, v, shuffled, randomIndexes);
        }
        // Returning false lets the view still receive and handle the rest of the touch.
        return false;
    }
}
