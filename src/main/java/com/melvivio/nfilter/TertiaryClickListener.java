package com.melvivio.nfilter;

import android.view.View;

// Closes the serial-number pad
public class TertiaryClickListener implements View.OnClickListener {
    public final ButtonActionHandler owner;

    public TertiaryClickListener(ButtonActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonActionHandler.notifyListeners(owner, 203009789166367937L);
    }
}
