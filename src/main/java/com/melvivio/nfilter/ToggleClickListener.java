/*
 * Click listener that fetches the keypad's shuffled key set and applies it back to the same keypad
 * with the flag set to true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener
{
    public final SecureKeypadView controller;

    public ToggleClickListener(SecureKeypadView handler)
    {
        this.controller = handler;
    }

    @Override
    public void onClick(View view)
    {
        SecureKeypadView.applyKeysTo(this.controller, SecureKeypadView.getShuffledKeys(this.controller), true);
    }
}
