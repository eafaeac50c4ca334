/*
 * Builds one of three keypad controllers, chosen by the config's keypad type. It sets span counts
 * on a DisplayLayoutHelper from the current layout name and the Android release version. It then
 * readies the keypad, registers its listener and makes the config's keypad view visible. release
 * refreshes the layout and passes it to the keypad, resume starts the keypad, and close hides it.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class SecureInputController {

	private NFilterController keypad = null;

	private DisplayLayoutHelper settings = null;
	private View view = null;

	public SecureInputController(Context ctx, NFilterConfig config) {
		settings = new DisplayLayoutHelper(ctx);

		String layout = settings.getLayoutName();

		// NFilterKeypad gets a first span of 11 and the other two kinds get 3; the second span
		// widens from the base 4 to 5, 8 or 9 only for particular version and layout pairs.
		if (config.getKeypadType() == 6868156910171058480L) {
			NFilterLOG.i(AppRestarter.decodeString(""), SecureViewController.decode(""));
			keypad = new NFilterKeypad(ctx, config);

			if (layout.equals(AppRestarter.decodeString(""))) {
				settings.setSpans(11, 4);

			} else {
				int ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				NFilterLOG.i(SecureViewController.decode(""), AppRestarter.decodeString("") + ver); 
				if (ver == 3 && settings.getLayoutName().equals(SecureViewController.decode(""))) {
					settings.setSpans(11, 5);
				} else if (ver == 4 && settings.getLayoutName().equals(AppRestarter.decodeString(""))) {
					settings.setSpans(11, 9);
				} else {
					settings.setSpans(11, 5);
				}
			}
		} else if (config.getKeypadType() == -2516352365369848050L) {
			NFilterLOG.i(SecureViewController.decode(""), AppRestarter.decodeString(""));
			keypad = new SecureKeypadView(ctx, config);

			int ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			NFilterLOG.i(SecureViewController.decode(""), AppRestarter.decodeString("") + ver);

			if (ver == 4
					&& settings.getLayoutName().equals(
							SecureViewController.decode(""))) {
				settings.setSpans(3, 8);
			} else {
				settings.setSpans(3, 4);

			}
		} else if (config.getKeypadType() == -2515736638855147762L) {
			NFilterLOG.i(AppRestarter.decodeString(""), SecureViewController.decode(""));
			keypad = new ButtonHandler(ctx, config);
			int ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			if (ver == 4 && settings.getLayoutName().equals(AppRestarter.decodeString(""))) {
				settings.setSpans(3, 8);
			} else {
				settings.setSpans(3, 4);
			}

		}
		// If the keypad type matches none of the three constants, keypad stays null and this call
		// throws.
		keypad.isReady(settings);
		keypad.registerListener();
		config.getKeypadView().setVisibility(View.VISIBLE);
		setView(config.getKeypadView());
	}

	public void release() {

		if (keypad != null) {
			NFilterLOG.i(getClass().getName() + SecureViewController.decode(""), AppRestarter.decodeString(""));
			// The layout values are re-read before the keypad lays itself out again with them.
			settings.refresh();
			keypad.onLayout(settings);
		}
	}

	public View getView() {
		if (view == null) {
			return null;
		}
		return view;
	}

	private void setView(View view2) {
		this.view = view2;
	}

	public void resume() {
		// Unlike release and close, this does not check keypad for null.
		keypad.onStart();
	}

	public void close() {
		if (keypad != null) {
			keypad.onHide();
		}
	}

}
