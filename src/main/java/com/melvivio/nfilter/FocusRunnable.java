/*
 * Asks the system input method manager to close the soft keyboard for the touched view's window.
 * The activity is looked up through the owner of the TouchPostListener host.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Keeps the system keyboard closed on a touched field
public class FocusRunnable implements Runnable {
    public final TouchPostListener host;
    public final View targetView;

    public FocusRunnable(TouchPostListener host, View targetView) {
        this.host = host;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        ((InputMethodManager) NFilterKeypadLayout.getActivity(host.owner).getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(targetView.getWindowToken(), 2);
    }
}
