package com.melvivio.nfilter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
  public final ActionHandler handler;

  public ActionClickListener(ActionHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    ActionHandler.dispatchClickOf(handler, 7265331176354107495L);
  }
}
