/*
 * Forwards each click to ButtonActionHandler.notifyListeners for the stored handler, passing a
 * fixed long value and ignoring the clicked view.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ButtonActionClickListener implements View.OnClickListener{

	public final ButtonActionHandler target;

	public ButtonActionClickListener(ButtonActionHandler targetHandler){
		target = targetHandler;
	}

	@Override
	public void onClick(View view) {
		ButtonActionHandler.notifyListeners(target, 7265331176354107495L);
	}
}
