package com.melvivio.nfilter;

import android.view.View;

// Sets the inner layout height once measured
public class InnerLayoutRunnable implements Runnable {
    public final NFilterKeypadLayout owner;
    public final int height;

    public InnerLayoutRunnable(NFilterKeypadLayout owner, int height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public void run() {
        NFilterKeypadLayout.getInnerLayout(owner).getLayoutParams().height = height;
        NFilterKeypadLayout.getInnerLayout(owner).requestLayout();
    }
}
