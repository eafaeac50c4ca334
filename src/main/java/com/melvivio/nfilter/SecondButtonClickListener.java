package com.melvivio.nfilter;

import android.view.View;

// Confirms the entry
public class SecondButtonClickListener implements View.OnClickListener {
    public final NFilterKeypad owner;

    public SecondButtonClickListener(NFilterKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypad.notifyListeners(owner, -5743565934200411539L);
    }
}
