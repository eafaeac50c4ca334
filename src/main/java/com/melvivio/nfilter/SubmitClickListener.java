/*
 * Click handler that takes a shuffled key set from the keypad view and applies it back to the same
 * view with the flag set to true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    public final SecureKeypadView keypadView;

    public SubmitClickListener(SecureKeypadView secureKeypadView) {
        this.keypadView = secureKeypadView;
    }

    @Override
    public void onClick(View view) {
        SecureKeypadView.applyKeysTo(this.keypadView, SecureKeypadView.getShuffledKeys(this.keypadView), true);
    }
}
