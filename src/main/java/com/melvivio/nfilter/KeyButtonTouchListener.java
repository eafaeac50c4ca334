/*
 * Shows the tooltip for a key while it is held down and hides it when the touch ends. The image
 * comes from the pressed view and buttonIndex, and the position comes from the view.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.MotionEvent;

// Shows the pressed key in the tooltip while it is held
public class KeyButtonTouchListener implements View.OnTouchListener {
    public final NFilterKeypad owner;
    public final int buttonIndex;

    public KeyButtonTouchListener(NFilterKeypad owner, int buttonIndex) {
        this.owner = owner;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The image is resolved per touch from the view and buttonIndex, so a key whose image
            // changes still shows its current face in the tooltip.
            NFilterKeypad.showToolTipAt(owner, NFilterKeypad.resolveImageId(owner, v, buttonIndex), owner.computeToolTipPosition(v));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            NFilterKeypad.hideToolTip(owner);
        }
        // Returning false lets the button go on to perform its click.
        return false;
    }
}
