/*
 * Backspace long-press handler: it sets the deleting flag and notifies with code 0, the same way a
 * single backspace click does.
 */
package com.melvivio.nfilter;

import android.view.View;

// Backspace held
public class FirstButtonLongClickListener implements View.OnLongClickListener {
    public final NFilterKeypad owner;

    public FirstButtonLongClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        NFilterKeypad.setDeleting(owner, true);
        NFilterKeypad.notifyListeners(owner, 0L);
        // Returning true consumes the long press, so Android does not also fire the ordinary click
        // when the finger lifts.
        return true;
    }
}
