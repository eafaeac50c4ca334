/*
 * Click handler for the area outside the keys; it sends ButtonActionHandler's listeners the same
 * fixed code that FourthKeyClickListener sends.
 */
package com.melvivio.nfilter;

import android.view.View;

// A click outside the keys closes the pad
public class KeypadCloseClickListener implements View.OnClickListener {
    public final ButtonActionHandler owner;

    public KeypadCloseClickListener(ButtonActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonActionHandler.notifyListeners(owner, 203009789166367937L);
    }
}
