package com.melvivio.nfilter;

import android.view.View;

// Next field
public class HandlerResetClickListener implements View.OnClickListener {
    public final ButtonHandler owner;

    public HandlerResetClickListener(ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonHandler.notifyListeners(owner, 660169175562888022L);
    }
}
