package com.melvivio.nfilter;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener
{
    public final ActionHandler controller;

    public ToggleClickListener(ActionHandler handler)
    {
        this.controller = handler;
    }

    @Override
    public void onClick(View view)
    {
        ActionHandler.toggleMode(this.controller, ActionHandler.getActiveMode(this.controller), true);
    }
}
