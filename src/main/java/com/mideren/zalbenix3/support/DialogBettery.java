/*
 * Shows a dimmed popup with a detail button, a close button and a do-not-show check box. Either
 * button stores the check box state under the preference prefIsDoNotShowBetteryPopup and then
 * hands the click to the listener, which is left to dismiss the dialog. show() does nothing when
 * there is no context, or when the context is an Activity that is finishing or destroyed.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogBettery extends Dialog implements android.view.View.OnClickListener {
	public interface DialogGeneralListener {
		public void onDetailClick(Dialog dialog, View v);

		public void onCloseClick(Dialog dialog, View v);
	}

	private TextView detailButton;
	private ImageButton closeButton;
	private CheckBox doNotShowCheckBox;
	private DialogGeneralListener listener;
	private Context context;
	private String message = "";

	public DialogBettery(Context context, DialogGeneralListener listener) {
		super(context, R.style.TransparentTheme3);
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// Dims what lies behind the dialog with an amount of 0.8 on the 0 to 1 scale.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.dialog_bettery);

		detailButton = (TextView) findViewById(R.id.detailButton);
		detailButton.setOnClickListener(this);

		closeButton = (ImageButton) findViewById(R.id.top_right);
		closeButton.setOnClickListener(this);

		// Read only on button clicks; its state is not preset from the saved preference here.
		doNotShowCheckBox = (CheckBox) findViewById(R.id.top_left);
	}

	@Override
	public void show() {
		// A null context skips showing entirely; a context that is not an Activity is shown
		// without the lifecycle check.
		if (context != null) {
			if (context instanceof Activity) {
				if (((Activity) context).isFinishing() || CommonUtility.isActivityDestroyed(context)) {
					return;
				}
			}

			super.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.detailButton:
				// The preference is saved before the listener runs, so the listener can already
				// read the new choice.
				CommonUtility.savePrefBoolean(context, "prefIsDoNotShowBetteryPopup", doNotShowCheckBox.isChecked());
				listener.onDetailClick(DialogBettery.this, v);
				break;

			case R.id.top_right:
				CommonUtility.savePrefBoolean(context, "prefIsDoNotShowBetteryPopup", doNotShowCheckBox.isChecked());
				listener.onCloseClick(DialogBettery.this, v);
				break;
		}
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}
}
