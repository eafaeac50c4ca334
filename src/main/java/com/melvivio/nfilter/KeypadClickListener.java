/*
 * Forwards each click to NFilterKeypadView.sendKeyDataFor for the stored view, passing a fixed
 * long value.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadClickListener implements View.OnClickListener{

	public final NFilterKeypadView target;

	public KeypadClickListener(NFilterKeypadView targetView){
		target = targetView;
	}

	@Override
	public void onClick(View view) {
		NFilterKeypadView.sendKeyDataFor(target, -5743565934200411539L);
	}
}
