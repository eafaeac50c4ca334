/*
 * Click listener that calls finishThread on its ButtonHandler for any click on the view it is
 * attached to.
 */
package com.melvivio.nfilter;

import android.view.View;

public class EdClickListener implements View.OnClickListener
{
    public final ButtonHandler target;

    public EdClickListener(ButtonHandler view)
    {
        this.target = view;
    }

    @Override
    public void onClick(View view)
    {
        this.target.finishThread();
    }
}
