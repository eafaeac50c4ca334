/*
 * Runnable that, when run, asks the input method service of the activity behind the listener's
 * input layout to hide the soft keyboard attached to the given view's window.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable4 implements Runnable {
    public final SecondFieldTouchListener listener;
    public final View view;

    public HideKeyboardRunnable4(SecondFieldTouchListener secondFieldTouchListener, View view) {
        this.listener = secondFieldTouchListener;
        this.view = view;
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly stays
     * visible.
     */
    @Override
    public void run() {
        ((InputMethodManager) SecureInputLayout.getActivity(this.listener.inputLayout).getSystemService(ServiceDecoder.decode("")))
                .hideSoftInputFromWindow(this.view.getWindowToken(), 2);
    }
}
