/*
 * Does exactly what ShowKeypadTask does: run makes the owner's content layout visible, with no
 * handling of its own for the second field.
 */
package com.melvivio.nfilter;

import android.view.View;

// Shows the keypad under the second field
public class ShowSecondKeypadTask implements Runnable {
    public final SecureInputLayout owner;

    public ShowSecondKeypadTask(SecureInputLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SecureInputLayout.getContentLayout(owner).setVisibility(View.VISIBLE);
    }
}
