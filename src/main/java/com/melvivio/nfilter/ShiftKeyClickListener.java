/*
 * Closes any open key popups, then switches the second keypad view between two state codes.
 */
package com.melvivio.nfilter;

import android.view.View;

// Shift toggles upper and lower case
public class ShiftKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView2 owner;

    public ShiftKeyClickListener(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Popups are closed first, so none stays open for the case being left.
        NFilterKeypadView2.dismissPopupsOf(owner);
        // Only the first code leads to the second. Any other state, including the second code,
        // sets the first, so repeated presses alternate between the two.
        if (NFilterKeypadView2.getCurrentState(owner) == -6247240307665525874L) {
            NFilterKeypadView2.updateStateSimpleOf(owner, 854218771530054135L);
        } else {
            NFilterKeypadView2.updateStateSimpleOf(owner, -6247240307665525874L);
        }
    }
}
