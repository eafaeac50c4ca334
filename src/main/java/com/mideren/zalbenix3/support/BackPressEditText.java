/*
 * EditText that reports the Back key while the soft keyboard is up. onKeyPreIme sees the key
 * before the input method does. A back-press listener takes priority; only when none is set does a
 * focus-clear listener make the field drop its focus. The event is always passed on to the default
 * handling afterwards.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackPressEditText extends EditText{
	private OnBackPressListener backPressListener ;
	private OnFocusClearListener focusClearListener ;

	public void setOnFocusClearListener(OnFocusClearListener listener){
		focusClearListener = listener ;
	}

	public BackPressEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BackPressEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackPressEditText(Context context) {
		super(context);
	}

	public void setOnBackPressListener(OnBackPressListener listener) {
		this.backPressListener = listener ;
	}

	public interface OnBackPressListener {
		public void onBackPress() ;
	}

	public interface OnFocusClearListener {
		public void onFocusClear() ;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && backPressListener != null) {
			backPressListener.onBackPress();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && focusClearListener != null) {
			this.clearFocus();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
