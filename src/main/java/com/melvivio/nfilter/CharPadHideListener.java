/*
 * Click listener that sets the keypad's container to GONE, so it no longer takes layout space. It
 * then notifies the keypad's listeners with a fixed code, after the container is already hidden.
 */
package com.melvivio.nfilter;

import android.view.View;

public class CharPadHideListener implements View.OnClickListener
{
    public final NFilterKeypadView2 target;

    public CharPadHideListener(NFilterKeypadView2 keypad)
    {
        this.target = keypad;
    }

    @Override
    public void onClick(View view)
    {
        NFilterKeypadView2.getKeypadContainer(this.target).setVisibility(View.GONE);
        NFilterKeypadView2.notifyListenersOf(this.target, 203009789166367937L);
    }
}
