/*
 * On every touch, posts a FocusRunnable for the touched view at the front of the owner's handler
 * queue, so it runs before messages already waiting. It returns false so the view still handles
 * the touch itself.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class TouchPostListener implements View.OnTouchListener {

    public final NFilterKeypadLayout owner;

    public TouchPostListener(NFilterKeypadLayout owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Handler h = NFilterKeypadLayout.getHandler(owner);
        h.postAtFrontOfQueue(new FocusRunnable(this, v));
        return false;
    }
}
