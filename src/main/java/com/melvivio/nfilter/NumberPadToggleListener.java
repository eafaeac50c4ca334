/*
 * Click listener that notifies the handler's listeners with the handler's current action id, read
 * at click time rather than fixed when the listener is built.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NumberPadToggleListener implements View.OnClickListener
{
    public final ButtonActionHandler target;

    public NumberPadToggleListener(ButtonActionHandler handler)
    {
        this.target = handler;
    }

    @Override
    public void onClick(View view)
    {
        ButtonActionHandler.notifyListeners(this.target, ButtonActionHandler.getActionId(this.target));
    }
}
