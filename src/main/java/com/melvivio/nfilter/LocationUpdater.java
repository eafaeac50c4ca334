/*
 * Reads the owner's content view position in its window and passes its vertical coordinate, with
 * the keyboard's getRowCount value, to the keypad view's layoutHorizontal.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.command.view.NFilterTO;

public class LocationUpdater implements Runnable{

	public final NFilterNum owner;

	public LocationUpdater(NFilterNum numberInput){
		owner = numberInput;
	}

	@Override
	public void run() {
		int[] xy = new int[2];
		NFilterNum.contentViewOf(owner).getLocationInWindow(xy);
		NFilterNum.keypadViewOf(owner).layoutHorizontal(NFilterTO.decodeXor(""), NFilterNum.keyboardOf(owner).getRowCount(), xy[1]);
	}
}
