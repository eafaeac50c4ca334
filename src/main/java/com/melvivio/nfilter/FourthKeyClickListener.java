/*
 * Click handler that sends one fixed long code to the listeners of its NFilterKeypadView2 owner.
 * It keeps no state other than the owner.
 */
package com.melvivio.nfilter;

import android.view.View;

// Closes the character pad
public class FourthKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView2 owner;

    public FourthKeyClickListener(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // KeypadCloseClickListener sends this same constant through ButtonActionHandler.
        NFilterKeypadView2.notifyListenersOf(owner, 203009789166367937L);
    }
}
