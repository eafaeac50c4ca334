/*
 * Click handler that always passes one fixed constant to NFilterKeypad.notifyListeners for its
 * owner, whatever view was clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

// Closes the keypad
public class ThirdTopButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public ThirdTopButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypad.notifyListeners(owner, 203009789166367937L);
    }
}
