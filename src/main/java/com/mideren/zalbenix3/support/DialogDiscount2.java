/*
 * Works like the single-button discount dialog, but adds a cancel button. Confirm hands the dialog
 * to the listener, which decides whether to close it, while cancel dismisses it directly without
 * telling the listener. All texts are captured in the constructor and bound to the views in
 * onCreate.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogDiscount2 extends Dialog implements android.view.View.OnClickListener {
	public interface DialogEventListener {
		public void onConfirm(Dialog dialog);
	}

	private TextView confirmButton;
	private TextView cancelButton;
	private DialogEventListener listener;

	private Context context;
	private String titleText;
	private String line1Text;
	private String line2Text;
	private String line3Text;
	private String line4Text;
	private String line5Text;
	private String line6Text;

	private TextView titleView;
	private TextView line1View;
	private TextView line2View;
	private TextView line3View;
	private TextView line4View;
	private TextView line5View;
	private TextView line6View;

	public DialogDiscount2(Context context, String title, String line1, String line2, String line3,
			String line4, String line5, String line6, DialogEventListener listener) {
		super(context, R.style.TransparentTheme3);

		this.context = context;
		this.titleText = title;
		this.line1Text = line1;
		this.line2Text = line2;
		this.line3Text = line3;
		this.line4Text = line4;
		this.line5Text = line5;
		this.line6Text = line6;

		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.dialog_discount2);

		titleView = (TextView) findViewById(R.id.tvTitle);
		line1View = (TextView) findViewById(R.id.tvContentLine1);
		line2View = (TextView) findViewById(R.id.tvContentLine2);
		line3View = (TextView) findViewById(R.id.tvContentLine3);
		line4View = (TextView) findViewById(R.id.tvContentLine4);
		line5View = (TextView) findViewById(R.id.tvContentLine5);
		line6View = (TextView) findViewById(R.id.tvContentLine6);

		confirmButton = (TextView) findViewById(R.id.tvConfirm);
		cancelButton = (TextView) findViewById(R.id.tvCancel);

		// A null title keeps the title text from the layout, while an empty string still
		// overwrites it.
		if(titleText != null) {
			titleView.setText(titleText);
		}

		// Each line is set and made visible only when its text is neither null nor empty; skipped
		// lines keep the layout's visibility, so unused lines can be passed as null.
		if(!TextUtils.isEmpty(line1Text)) {
			line1View.setText(line1Text);
			line1View.setVisibility(View.VISIBLE);
		}

		if(!TextUtils.isEmpty(line2Text)) {
			line2View.setText(line2Text);
			line2View.setVisibility(View.VISIBLE);
		}

		if(!TextUtils.isEmpty(line3Text)) {
			line3View.setText(line3Text);
			line3View.setVisibility(View.VISIBLE);
		}

		if(!TextUtils.isEmpty(line4Text)) {
			line4View.setText(line4Text);
			line4View.setVisibility(View.VISIBLE);
		}

		if(!TextUtils.isEmpty(line5Text)) {
			line5View.setText(line5Text);
			line5View.setVisibility(View.VISIBLE);
		}

		if(!TextUtils.isEmpty(line6Text)) {
			line6View.setText(line6Text);
			line6View.setVisibility(View.VISIBLE);
		}

		confirmButton.setOnClickListener(this);
		// Both buttons route through onClick, which tells them apart by view id.
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvConfirm:
				// The listener gets this dialog and must dismiss it itself if it should close.
				listener.onConfirm(DialogDiscount2.this);
				break;
			case R.id.tvCancel:
				// Cancel closes the dialog without calling the listener, so the caller is not
				// notified of the cancellation.
				dismiss();
				break;
		}
	}
}
