/*
 * Handles a click by hiding the keypad container of the stored NFilterKeypadView2, then notifying
 * its listeners with a fixed constant.
 */
package com.melvivio.nfilter;

import android.view.View;

/**
 * HideClickListener 클래스는 View 의 OnClickListener 이벤트를 처리한다.
 * 
 */
public class HideClickListener implements View.OnClickListener {
	public final NFilterKeypadView2 target;
	
	public HideClickListener(NFilterKeypadView2 target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		NFilterKeypadView2.getKeypadContainer(this.target).setVisibility(View.GONE);
		// The container is set GONE first, so it is already hidden when listeners are notified.
		NFilterKeypadView2.notifyListenersOf(this.target, 203009789166367937L);
	}
}
