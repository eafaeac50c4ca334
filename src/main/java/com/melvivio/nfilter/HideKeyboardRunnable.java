/*
 * Hides the soft keyboard for the owner's editText when run, using the InputMethodManager from the
 * owner's activity. HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly on screen.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

/**
 * 입력창에 대한 시스템 키보드를 숨기는 Runnable 입니다.
 */
public class HideKeyboardRunnable implements Runnable {

    public final NFilterKeypadLayout owner;

    public HideKeyboardRunnable(NFilterKeypadLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager manager =
                (InputMethodManager) NFilterKeypadLayout.getActivity(owner)
                        .getSystemService(ExtraKeys.decode(""));
        manager.hideSoftInputFromWindow(owner.editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
