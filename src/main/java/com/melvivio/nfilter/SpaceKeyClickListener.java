/*
 * Passes the clicked view itself to NFilterKeypadView2.onKeyPressedOf, which leaves the owner to
 * work out the key from that view.
 */
package com.melvivio.nfilter;

import android.view.View;

// Space key
public class SpaceKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView2 owner;

    public SpaceKeyClickListener(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypadView2.onKeyPressedOf(owner, v);
    }
}
