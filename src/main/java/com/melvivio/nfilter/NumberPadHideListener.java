/*
 * Click listener that first sets the handler's keypad layout to GONE, freeing its space, and then
 * notifies the handler's listeners with a fixed long code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NumberPadHideListener implements View.OnClickListener
{
    public final ButtonActionHandler target;

    public NumberPadHideListener(ButtonActionHandler handler)
    {
        this.target = handler;
    }

    @Override
    public void onClick(View view)
    {
        ButtonActionHandler.getKeypadLayout(this.target).setVisibility(View.GONE);
        ButtonActionHandler.notifyListeners(this.target, 203009789166367937L);
    }
}
