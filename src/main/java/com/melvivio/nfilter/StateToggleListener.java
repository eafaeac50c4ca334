/*
 * On a click, moves the keypad into one fixed mode. From one particular mode the move always
 * happens. Otherwise it is skipped when the config state is 2 or the keypad is in another
 * particular mode.
 */
package com.melvivio.nfilter;

import android.view.View;

public class StateToggleListener implements View.OnClickListener {

    public final NFilterKeypad owner;

    public StateToggleListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // This test comes first, so from this mode the switch happens even when the state is 2.
        if (NFilterKeypad.getCurrentMode(owner) == -7938207085153043026L) {
            NFilterKeypad.setMode(owner, -8357371130264045198L);
            return;
        }
        int s = owner.config.getState();
        if (s == 2 || NFilterKeypad.getCurrentMode(owner) == -4249568308525616876L) {
            return;
        }
        NFilterKeypad.setMode(owner, -8357371130264045198L);
    }
}
