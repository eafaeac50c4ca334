package com.melvivio.nfilter;

import android.view.View;

/**
 * Click listener that forwards clicks to its {@link ActionHandler}.
 */
public class ControlClickListener implements View.OnClickListener {
	public final ActionHandler owner;

	/**
	 * Creates a {@link ControlClickListener}.
	 * 
	 * @param actionHandler
	 *            The action handler to notify.
	 */
	public ControlClickListener(ActionHandler actionHandler) {
		this.owner = actionHandler;
	}

	@Override
	public void onClick(View source) {
		ActionHandler.dispatchClickOf(owner, -5743565934200411539L);
	}
}
