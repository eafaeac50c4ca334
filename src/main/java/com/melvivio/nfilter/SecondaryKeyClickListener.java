/*
 * Sends one fixed event code to the second keypad view's listeners on each click.
 */
package com.melvivio.nfilter;

import android.view.View;

// Moves the focus to the next field
public class SecondaryKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView2 owner;

    public SecondaryKeyClickListener(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The code is the same on every click, whichever view was pressed.
        NFilterKeypadView2.notifyListenersOf(owner, 660169175562888022L);
    }
}
