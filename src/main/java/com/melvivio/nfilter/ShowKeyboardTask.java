/*
 * Runnable that moves the overlay layout's top edge to the status bar height and then makes it
 * visible, so it appears already offset.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShowKeyboardTask implements Runnable
{
    public final NFilterKeypadView target;

    public ShowKeyboardTask(NFilterKeypadView controller)
    {
        this.target = controller;
    }

    @Override
    public void run()
    {
        NFilterKeypadView.getOverlayLayout(this.target).setTop(NFilterKeypadView.getStatusBarHeight(this.target));
        NFilterKeypadView.getOverlayLayout(this.target).setVisibility(View.VISIBLE);
    }
}
