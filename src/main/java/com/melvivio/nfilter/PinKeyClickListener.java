/*
 * Passes each PIN pad key press, together with the key order array, to
 * NFilterKeypadView.onKeyPressedFor.
 */
package com.melvivio.nfilter;

import android.view.View;

// A key of the PIN pad: takes the pressed digit
public class PinKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;
    /**
     * Stored by reference rather than copied, so the same array goes with every press.
     */
    public final int[] randomKeyOrder;

    public PinKeyClickListener(NFilterKeypadView owner, int[] randomKeyOrder) {
        this.owner = owner;
        this.randomKeyOrder = randomKeyOrder;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypadView.onKeyPressedFor(owner, v, randomKeyOrder);
    }
}
