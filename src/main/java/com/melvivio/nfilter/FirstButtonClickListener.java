/*
 * Backspace click handler: it marks the owning keypad as deleting and then notifies that keypad's
 * listeners with code 0.
 */
package com.melvivio.nfilter;

import android.view.View;

// Backspace: removes the last key
public class FirstButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public FirstButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A typed key also sends code 0, but only after clearing this flag, so the flag is the
        // only thing that tells a removal from a new key.
        NFilterKeypad.setDeleting(owner, true);
        NFilterKeypad.notifyListeners(owner, 0L);
    }
}
