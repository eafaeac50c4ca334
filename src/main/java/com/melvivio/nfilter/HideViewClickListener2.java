/*
 * Click listener that hides the dialog's container with GONE, so it frees its layout space, then
 * notifies the dialog's listeners with a fixed code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener2 implements View.OnClickListener {

    public final ButtonHandler dialog;

    public HideViewClickListener2(ButtonHandler hsd) {
        this.dialog = hsd;
    }

    @Override
    public void onClick(View v) {

        ButtonHandler.getContainer(this.dialog).setVisibility(View.GONE);
        ButtonHandler.notifyListeners(dialog, 203009789166367937L);
    }
}
