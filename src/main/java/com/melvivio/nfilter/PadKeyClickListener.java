/*
 * Forwards each serial-number pad key press, together with the two key arrays captured at
 * construction, to ButtonActionHandler.onKeyPressed.
 */
package com.melvivio.nfilter;

import android.view.View;

// A key of the serial-number pad: takes the pressed digit
public class PadKeyClickListener implements View.OnClickListener {
    public final ButtonActionHandler owner;
    /**
     * Both arrays are kept by reference rather than copied, so changes made to them later are seen
     * on the next press.
     */
    public final int[] shuffled;
    public final int[] randomIndexes;

    public PadKeyClickListener(ButtonActionHandler owner, int[] shuffled, int[] randomIndexes) {
        this.owner = owner;
        this.shuffled = shuffled;
        this.randomIndexes = randomIndexes;
    }

    @Override
    public void onClick(View v) {
        ButtonActionHandler.onKeyPressed(owner, v, shuffled, randomIndexes);
    }
}
