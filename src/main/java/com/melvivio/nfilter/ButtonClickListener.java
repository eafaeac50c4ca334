/*
 * Forwards each click to ButtonHandler.notifyListeners with the stored handler and a fixed
 * constant; which view was clicked is not used.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
  public final ButtonHandler handler;

  public ButtonClickListener(ButtonHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
	  ButtonHandler.notifyListeners(this.handler, 660169175562888022L);
  }
}
