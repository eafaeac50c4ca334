/*
 * Click listener that passes each click to ButtonActionHandler.performAction for its handler with
 * a fixed long code; the clicked view itself is not used.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadClickListener implements View.OnClickListener
{
    public final ButtonActionHandler target;

    public KeypadClickListener(ButtonActionHandler handler)
    {
        this.target = handler;
    }

    @Override
    public void onClick(View view)
    {
        ButtonActionHandler.performAction(this.target, -5743565934200411539L);
    }
}
