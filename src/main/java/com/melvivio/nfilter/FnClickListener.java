/*
 * Click listener that forwards each click to the secure keypad view's static dispatch method with
 * a fixed long code, ignoring which view was clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

public class FnClickListener implements View.OnClickListener
{
    public final SecureKeypadView target;

    public FnClickListener(SecureKeypadView input)
    {
        this.target = input;
    }

    @Override
    public void onClick(View view)
    {
        SecureKeypadView.dispatchClickOf(this.target, -5743565934200411539L);
    }
}
