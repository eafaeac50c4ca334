package com.melvivio.nfilter;

import android.view.View;

// Confirms the entry
public class HandlerClickListener implements View.OnClickListener {
    public final ButtonHandler owner;

    public HandlerClickListener(ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonHandler.notifyListeners(owner, -5743565934200411539L);
    }
}
