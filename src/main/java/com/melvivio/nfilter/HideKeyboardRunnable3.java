/*
 * Hides the soft keyboard for the window that targetView belongs to, using the input method
 * service of the activity behind the host listener's owner.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable3 implements Runnable {
    public final PostTouchListener host;
    public final View targetView;

    public HideKeyboardRunnable3(PostTouchListener host, View targetView) {
        this.host = host;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard that was forced open is left
        // showing.
        Context act = SecureInputLayout.getActivity(host.owner);
        ((InputMethodManager) act
                .getSystemService(StringCipher.decode("")))
                .hideSoftInputFromWindow(targetView.getWindowToken(), 2);
    }
}
