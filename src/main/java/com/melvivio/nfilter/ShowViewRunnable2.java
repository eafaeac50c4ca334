package com.melvivio.nfilter;

public class ShowViewRunnable2 implements Runnable {
    public final NFilterKeypadView keypadView;

    public ShowViewRunnable2(NFilterKeypadView nFilterKeypadView) {
        this.keypadView = nFilterKeypadView;
    }

    @Override
    public void run() {
        NFilterKeypadView.getKeypadContainer(this.keypadView).setVisibility(0);
    }
}
