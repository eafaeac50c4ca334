/*
 * Click listener that reports each click to the NFilterKeypad's listeners by calling its static
 * notifier with a fixed long code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KiClickListener implements View.OnClickListener
{
    public final NFilterKeypad target;

    public KiClickListener(NFilterKeypad keypad)
    {
        this.target = keypad;
    }

    @Override
    public void onClick(View view)
    {
        NFilterKeypad.notifyListeners(this.target, -5743565934200411539L);
    }
}
