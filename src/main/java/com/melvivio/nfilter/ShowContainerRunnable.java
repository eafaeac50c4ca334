package com.melvivio.nfilter;

import android.view.View;

// Shows the PIN pad once laid out
public class ShowContainerRunnable implements Runnable {
    public final NFilterKeypadView owner;

    public ShowContainerRunnable(NFilterKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NFilterKeypadView.getKeypadContainer(owner).setVisibility(View.VISIBLE);
    }
}
