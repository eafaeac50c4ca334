package com.melvivio.nfilter;

import android.view.View;

// Next field
public class SecondaryClickListener implements View.OnClickListener {
    public final ButtonActionHandler owner;

    public SecondaryClickListener(ButtonActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonActionHandler.notifyListeners(owner, 660169175562888022L);
    }
}
