/*
 * Long-press handler for enter that sends the same code as a click but leaves the popups open.
 */
package com.melvivio.nfilter;

import android.view.View;

// Enter held
public class EnterKeyLongClickListener implements View.OnLongClickListener {
    public final NFilterKeypadView2 owner;

    public EnterKeyLongClickListener(NFilterKeypadView2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        NFilterKeypadView2.notifyListenersOf(owner, -5743565934200411539L);
        // true consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}
