/*
 * Wraps another WindowManager and forwards every call to it. Before a view is added or its layout
 * updated, the window params are given FLAG_SECURE, which asks the platform to keep that window's
 * content out of screenshots and non-secure displays. Only WindowManager.LayoutParams are changed,
 * and any other params type passes through untouched. Removal, display lookup, keyboard shortcuts
 * and the IME touch region go straight to the wrapped manager.
 */
package com.melvivio.nfilter;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvivio.nfilter.util.NFilterLOG;

public class SecureWindowManager implements WindowManager {
	private final WindowManager target;

	public SecureWindowManager(WindowManager manager) {
		super();
		this.target = manager;
	}

	// adds FLAG_SECURE (0x2000) to window layout params
	private ViewGroup.LayoutParams addSecureFlag(ViewGroup.LayoutParams params) {
		// Only window params carry flags; any other params object is returned unchanged.
		if((params instanceof WindowManager.LayoutParams)) {
			WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams)params;
			NFilterLOG.i(SecureInputLayout.xorDecode(""), AppRestarter.decodeString(""));
			NFilterLOG.i(SecureInputLayout.xorDecode(""), new StringBuilder().insert(0, AppRestarter.decodeString("")).append(windowParams.flags).toString());
			// The OR keeps the existing flags, so 0x100 becomes 0x2100.
			windowParams.flags = windowParams.flags | 0x2000;
			NFilterLOG.i(SecureInputLayout.xorDecode(""), new StringBuilder().insert(0, AppRestarter.decodeString("")).append(windowParams.flags).toString());
		}

		return params;
	}

	@Override
	public void removeViewImmediate(View view) {
		this.target.removeViewImmediate(view);
	}

	@Override
	public Display getDefaultDisplay() {
		return this.target.getDefaultDisplay();
	}

	@Override
	public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
		// Updates get the flag too, so replacing a window's params cannot clear it.
		this.target.updateViewLayout(view, this.addSecureFlag(params));
	}

	@Override
	public void removeView(View view) {
		this.target.removeView(view);
	}

	@Override
	public void addView(View view, ViewGroup.LayoutParams params) {
		this.target.addView(view, this.addSecureFlag(params));
	}

	@Override
	public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
		this.target.requestAppKeyboardShortcuts(receiver, deviceId);
	}

	// declared by the platform's WindowManager (hidden API)
	public android.graphics.Region getCurrentImeTouchRegion() {
		return this.target.getCurrentImeTouchRegion();
	}
}
