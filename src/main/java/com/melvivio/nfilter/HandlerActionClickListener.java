package com.melvivio.nfilter;

import android.view.View;

// Previous field
public class HandlerActionClickListener implements View.OnClickListener {
    public final ButtonHandler owner;

    public HandlerActionClickListener(ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonHandler.notifyListeners(owner, 7265331176354107495L);
    }
}
