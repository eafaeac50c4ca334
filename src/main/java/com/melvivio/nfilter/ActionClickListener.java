/*
 * Forwards each click to SecureKeypadView.dispatchClickOf with the stored keypad view and a fixed
 * constant, ignoring the clicked view.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
  public final SecureKeypadView handler;

  public ActionClickListener(SecureKeypadView handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    SecureKeypadView.dispatchClickOf(handler, 7265331176354107495L);
  }
}
