/*
 * Click handler that notifies the keypad's listeners of a click, always passing the same fixed
 * event identifier for this button.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SecondTopButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad keypad;

    public SecondTopButtonClickListener(NFilterKeypad nFilterKeypad) {
        this.keypad = nFilterKeypad;
    }

    @Override
    public void onClick(View view) {
        NFilterKeypad.notifyListeners(this.keypad, 660169175562888022L);
    }
}
