/*
 * Click listener that calls finishThread on its SecureKeypadView on every click, whichever view
 * was clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

public class FnRefreshListener implements View.OnClickListener
{
    public final SecureKeypadView target;

    public FnRefreshListener(SecureKeypadView input)
    {
        this.target = input;
    }

    @Override
    public void onClick(View view)
    {
        this.target.finishThread();
    }
}
