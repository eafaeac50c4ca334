/*
 * Runnable that, when run, makes the keypad view's container visible, so the change happens when
 * the runnable executes rather than when it is created.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShowViewRunnable2 implements Runnable {
    public final NFilterKeypadView keypadView;

    public ShowViewRunnable2(NFilterKeypadView nFilterKeypadView) {
        this.keypadView = nFilterKeypadView;
    }

    @Override
    public void run() {
        NFilterKeypadView.getKeypadContainer(this.keypadView).setVisibility(View.VISIBLE);
    }
}
