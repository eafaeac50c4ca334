/*
 * Click handler that ignores which view was clicked and always sends one fixed constant to
 * NFilterKeypadView.sendKeyDataFor for its owner.
 */
package com.melvivio.nfilter;

import android.view.View;

// Clear key of the PIN pad
public class TbClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;

    public TbClickListener(NFilterKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypadView.sendKeyDataFor(owner, 7265331176354107495L);
    }
}
