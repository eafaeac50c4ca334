/*
 * Click handler that ignores the clicked view and always passes one fixed constant to
 * NFilterKeypad.setMode for its owner.
 */
package com.melvivio.nfilter;

import android.view.View;

// Switches the pad to its function layout
public class SixthButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public SixthButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypad.setMode(owner, -6247240307665525874L);
    }
}
