/*
 * Click handler that always passes one fixed constant to NFilterKeypad.notifyListeners for its
 * owner and ignores the clicked view.
 */
package com.melvivio.nfilter;

import android.view.View;

// Moves the focus to the previous field
public class TopButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public TopButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypad.notifyListeners(owner, 7265331176354107495L);
    }
}
