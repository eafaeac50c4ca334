/*
 * Runnable that gets an InputMethodManager from the activity of the owner's target layout and
 * hides the soft keyboard from the given view's window.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask implements Runnable
{
    public final InputView owner;
    public final View view;

    public HideKeyboardTask(InputView owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run()
    {
        final InputMethodManager imm = (InputMethodManager)NFilterKeypadLayout.getActivity(this.owner.target).getSystemService(KeyPadSession.decodeString(""));
        // Passing 2 (HIDE_NOT_ALWAYS) leaves a keyboard that the user forced open on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
