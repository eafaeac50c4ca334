package com.melvivio.nfilter;

import android.view.View;

// A click outside the keys closes the pad
public class ContainerClickListener implements View.OnClickListener {
    public final ButtonHandler owner;

    public ContainerClickListener(ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonHandler.getContainer(owner).setVisibility(View.GONE);
        ButtonHandler.notifyListeners(owner, 203009789166367937L);
    }
}
