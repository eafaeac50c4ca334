/*
 * Runnable whose run makes the owner's content layout visible; like any view change, it has to run
 * on the UI thread.
 */
package com.melvivio.nfilter;

import android.view.View;

// Shows the keypad under the first field
public class ShowKeypadTask implements Runnable {
    public final SecureInputLayout owner;

    public ShowKeypadTask(SecureInputLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SecureInputLayout.getContentLayout(owner).setVisibility(View.VISIBLE);
    }
}
