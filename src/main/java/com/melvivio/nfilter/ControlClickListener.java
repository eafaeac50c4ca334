package com.melvivio.nfilter;

import android.view.View;

/**
 * Click listener that forwards clicks to its {@link SecureKeypadView}.
 */
public class ControlClickListener implements View.OnClickListener {
	public final SecureKeypadView owner;

	/**
	 * Creates a {@link ControlClickListener}.
	 * 
	 * @param actionHandler
	 *            The action handler to notify.
	 */
	public ControlClickListener(SecureKeypadView actionHandler) {
		this.owner = actionHandler;
	}

	@Override
	public void onClick(View source) {
		SecureKeypadView.dispatchClickOf(owner, -5743565934200411539L);
	}
}
