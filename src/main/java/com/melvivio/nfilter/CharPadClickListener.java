/*
 * Click listener for a keypad view that asks the keypad to update its state with a fixed code,
 * unless the keypad's configured state is 1 or 2.
 */
package com.melvivio.nfilter;

import android.view.View;

public class CharPadClickListener implements View.OnClickListener
{
    public final NFilterKeypadView2 target;

    public CharPadClickListener(NFilterKeypadView2 keypad)
    {
        this.target = keypad;
    }

    @Override
    public void onClick(View view)
    {
        if (this.target.config.getKeypadState() != 2 && this.target.config.getKeypadState() != 1)
        {
            NFilterKeypadView2.updateStateSimpleOf(this.target, 854218771530054135L);
        }

    }
}
