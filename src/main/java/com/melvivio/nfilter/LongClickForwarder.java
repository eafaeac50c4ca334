/*
 * Long-pressing a view drops any queued message 0 on the owner's updateHandler, posts a fresh one,
 * and returns true so the long click counts as handled.
 */
package com.melvivio.nfilter;

import android.view.View;

public class LongClickForwarder implements View.OnLongClickListener {

	public final ButtonActionHandler owner;

	@Override
	public boolean onLongClick(View view) {
		owner.updateHandler.removeMessages(0);
		owner.updateHandler.sendEmptyMessage(0);
		return true;
	}

	public LongClickForwarder(ButtonActionHandler owner) {
		super();

		this.owner = owner;
	}


}
