/*
 * On every touch of the field, posts a HideKeyboardRunnable4 at the front of the layout's handler
 * queue.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Keeps the system keyboard closed on the second field
public class SecondFieldTouchListener implements View.OnTouchListener {
    public final SecureInputLayout inputLayout;

    public SecondFieldTouchListener(SecureInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Posting at the front makes it run before other messages already waiting.
        SecureInputLayout.getHandler(inputLayout).postAtFrontOfQueue(new HideKeyboardRunnable4(this, v));
        // Returning false leaves the touch unconsumed, so the field's normal touch handling still
        // runs.
        return false;
    }
}
