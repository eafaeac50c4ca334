/*
 * Click handler that always calls NFilterKeypad.setMode with one fixed constant for its owner,
 * whatever view was clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

// Switches the pad to its symbol layout
public class ThirdButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public ThirdButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypad.setMode(owner, -4249568308525616876L);
    }
}
