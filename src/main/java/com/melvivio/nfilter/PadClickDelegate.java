/*
 * Any click on the attached view calls the owner's finishThread, whichever view it was.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PadClickDelegate implements View.OnClickListener {

    public final ButtonActionHandler owner;

    public PadClickDelegate(ButtonActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finishThread();
    }
}
