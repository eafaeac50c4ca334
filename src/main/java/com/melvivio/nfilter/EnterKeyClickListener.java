/*
 * Click handler for the enter key: it closes the owner's popups first, then notifies the owner's
 * listeners with one fixed code.
 */
package com.melvivio.nfilter;

import android.view.View;

// Enter confirms the entry
public class EnterKeyClickListener implements View.OnClickListener {
    public final NFilterKeypadView2 owner;

    public EnterKeyClickListener(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypadView2.dismissPopupsOf(owner);
        NFilterKeypadView2.notifyListenersOf(owner, -5743565934200411539L);
    }
}
