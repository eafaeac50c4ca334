package com.melvivio.nfilter;

import android.view.View;

// Confirms the entry
public class SecondaryActionListener implements View.OnClickListener {
    public final ButtonActionHandler owner;

    public SecondaryActionListener(ButtonActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonActionHandler.notifyListeners(owner, -5743565934200411539L);
    }
}
