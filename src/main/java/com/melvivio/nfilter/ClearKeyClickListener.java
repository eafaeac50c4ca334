/*
 * Click handler that closes the keypad view's popups and then, depending on the view's current
 * state and layout type, may switch it to one fixed state.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ClearKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView2 keypadView;

    public ClearKeyClickListener(NFilterKeypadView2 nFilterKeypadView2) {
        this.keypadView = nFilterKeypadView2;
    }

    @Override
    public void onClick(View view) {
        NFilterKeypadView2.dismissPopupsOf(this.keypadView);
        // From the first checked state it always switches. Otherwise it switches only when the
        // layout type is not 2 and the view is not in the excluded state, so with layout type 2 a
        // click only closes popups.
        if (NFilterKeypadView2.getCurrentState(this.keypadView) == -7938207085153043026L) {
            NFilterKeypadView2.updateStateSimpleOf(this.keypadView, -8357371130264045198L);
        } else if (this.keypadView.config.getLayoutType() != 2 && NFilterKeypadView2.getCurrentState(this.keypadView) != -4249568308525616876L) {
            NFilterKeypadView2.updateStateSimpleOf(this.keypadView, -8357371130264045198L);
        }
    }
}
