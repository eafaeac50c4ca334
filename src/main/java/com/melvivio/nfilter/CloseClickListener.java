package com.melvivio.nfilter;

import android.view.View;

/**
 * <p>
 * Click listener that forwards clicks to its {@link SecureKeypadView}
 * through {@link SecureKeypadView#dispatchClickOf(SecureKeypadView, long)}.
 * </p>
 */
public class CloseClickListener implements View.OnClickListener {
	public final SecureKeypadView owner;

	/**
	 * Creates a {@link CloseClickListener}.
	 * 
	 * @param nfilterkeypad
	 *            The NFilter keyboard to which this listener is added to.
	 */
	public CloseClickListener(SecureKeypadView nfilterkeypad) {
		this.owner = nfilterkeypad;
	}

	@Override
	public void onClick(View source) {
		SecureKeypadView.dispatchClickOf(owner, 7265331176354107495L);
	}
}
