/*
 * Runnable that hides the soft keyboard attached to the host layout's second edit text, through
 * the input method service of the host's activity.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask2 implements Runnable {
    public final NFilterKeypadLayout host;

    @Override
    public void run() {

        InputMethodManager imm = (InputMethodManager) NFilterKeypadLayout.getActivity(host).getSystemService(ExtraKeys.decode(""));
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(host.secondEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public HideKeyboardTask2(NFilterKeypadLayout npkc) {
        this.host = npkc;
    }
}
