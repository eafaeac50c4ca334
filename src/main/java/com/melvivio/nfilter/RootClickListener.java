/*
 * Sends one fixed event code to the keypad's listeners through NFilterKeypad.notifyListeners
 * whenever the root view is clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

// A click outside the keys closes the keypad
public class RootClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public RootClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not passed on; every click sends the same code.
        NFilterKeypad.notifyListeners(owner, 203009789166367937L);
    }
}
