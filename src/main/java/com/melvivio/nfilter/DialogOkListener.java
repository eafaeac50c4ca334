/*
 * Dialog button listener that keeps a reference to a DialogHolder. Its onClick receives the button
 * index but performs no action.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener
{
    public final DialogHolder dialog;

    public DialogOkListener(DialogHolder holder)
    {
        this.dialog = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
    }
}
