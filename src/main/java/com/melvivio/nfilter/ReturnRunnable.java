/*
 * Calls release on its controller each time it runs, so the release can be posted to run later.
 */
package com.melvivio.nfilter;

import android.view.View;

// Releases the controller after an error was reported
public class ReturnRunnable implements Runnable {
    public final NFilterController owner;

    public ReturnRunnable(NFilterController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.release();
    }
}
