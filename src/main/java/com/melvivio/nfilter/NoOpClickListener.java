package com.melvivio.nfilter;

import android.view.View;

/**
 * NoOpClickListener 클래스는 View 의 OnClickListener 이벤트를 무시한다.
 * 
 */
public class NoOpClickListener implements View.OnClickListener {
	public final NFilterKeypadView2 target;
	
	public NoOpClickListener(NFilterKeypadView2 target) {
		this.target = target;
	}
	
	@Override
	public void onClick(View view) { }
}
