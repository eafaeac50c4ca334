package com.melvivio.nfilter;

import android.view.View;

// Shuffles the keys again
public class HandlerRetryClickListener implements View.OnClickListener {
    public final ButtonHandler owner;

    public HandlerRetryClickListener(ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonHandler.setValues(owner, ButtonHandler.shuffleKeys(owner));
    }
}
