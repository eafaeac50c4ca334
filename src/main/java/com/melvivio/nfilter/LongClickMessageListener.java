/*
 * On a long click, any queued message 0 on the owner's update handler is replaced with one fresh
 * message, so repeated long presses don't stack it. The event is consumed.
 */
package com.melvivio.nfilter;

import android.view.View;

public class LongClickMessageListener implements View.OnLongClickListener {

    public final ButtonHandler owner;

    public LongClickMessageListener(ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.updateHandler.removeMessages(0);
        owner.updateHandler.sendEmptyMessage(0);
        return true;
    }
}
