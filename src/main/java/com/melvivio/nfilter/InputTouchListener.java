/*
 * On every touch of the input field, queues a KeyboardHideRunnable on the view. Because it returns
 * false, the field still handles the touch itself.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Keeps the system keyboard closed on the input field
public class InputTouchListener implements View.OnTouchListener {
    public final InputLayoutController controller;

    public InputTouchListener(InputLayoutController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // post runs the task after the current event has been processed, so the field can take
        // focus first and the hide work runs afterwards.
        v.post(new KeyboardHideRunnable(this, v));
        return false;
    }
}
