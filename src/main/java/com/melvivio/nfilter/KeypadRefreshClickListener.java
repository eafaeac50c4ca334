/*
 * Click handler that draws a new random key arrangement from the handler and applies it, which
 * also clears any digits already entered and notifies listeners of the empty input.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadRefreshClickListener implements View.OnClickListener {
    public final ButtonHandler handler;

    public KeypadRefreshClickListener(ButtonHandler buttonHandler) {
        this.handler = buttonHandler;
    }

    @Override
    public void onClick(View view) {
        ButtonHandler.setValues(this.handler,
                ButtonHandler.shuffleKeys(this.handler));
    }
}
