/*
 * Shows a barcode bitmap and its number in a dimmed dialog whose window is marked secure. The full
 * constructor strips spaces from the number and splits it into groups of 4, 4, 4 and the rest,
 * joined by decoded separators. onCreate then binds the bitmap, the formatted number and the logo
 * visibility. Tapping outside the barcode area dismisses the dialog.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.CreditCardListModel;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;

import java.util.List;

public class DialogCouponBarcode extends Dialog implements android.view.View.OnClickListener {
	private static final String EMPTY_TEXT = "";
	private ImageView logoImage;
	private RelativeLayout rootLayout;
	private LinearLayout barcodeLayout;

	private ImageView barcodeImage;
	private TextView barcodeNumberText;

	private String sourceNumber;
	private boolean showPoint;
	private boolean showLogo;

	private Bitmap barcodeBitmap = null;
	String rawNumber;
	String formattedNumber;

	private Context context;

	/**
	 * Leaves the number, the bitmap and the context null, so onCreate binds no bitmap and a null
	 * number.
	 */
	public DialogCouponBarcode(Context context, int theme) {
		super(context, theme);
		showPoint = true;
		showLogo = true;
	}

	public DialogCouponBarcode(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		showPoint = true;
		showLogo = true;
	}

	public DialogCouponBarcode(Context context, String barcodNum, Bitmap bitmap, boolean isShowPoint, boolean isShowLogo) {
		super(context, R.style.TransparentTheme3);

		showPoint = isShowPoint;
		showLogo = isShowLogo;
		this.context = context;

		sourceNumber = barcodNum;
		rawNumber = sourceNumber.replaceAll(" ", "");
		// Needs at least 12 characters once the spaces are removed, or substring throws; for
		// example "1234 5678 9012 3456" becomes the groups 1234, 5678, 9012 and 3456, with a
		// separator between each group.
		formattedNumber = new StringBuilder().insert(0, rawNumber.substring(0, 4))
				.append(InternetChargeAcknowledgmentModel.decodeXorString(EMPTY_TEXT))
				.append(rawNumber.substring(4, 8))
				.append(CreditCardListModel.unscramble(EMPTY_TEXT))
				.append(rawNumber.substring(8, 12))
				.append(InternetChargeAcknowledgmentModel.decodeXorString(EMPTY_TEXT))
				.append(rawNumber.substring(12))
				.toString();
		barcodeBitmap = bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// FLAG_SECURE is set again here together with the dim flag, so the attributes written
		// below still mark the window secure, which keeps its content out of screenshots.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_SECURE;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);

		setContentView(R.layout.dialog_barcode_vertical);

		logoImage = (ImageView) findViewById(R.id.iv_lpoint);
		if (showPoint) {
			logoImage.setVisibility(View.VISIBLE);
		} else {
			logoImage.setVisibility(View.GONE);
		}

		// showLogo wins over showPoint: the image is made visible again even when showPoint hid
		// it.
		if (showLogo) {
			logoImage.setVisibility(View.VISIBLE);
			logoImage.setImageResource(R.drawable.pop_logo);
		}

		barcodeImage = (ImageView) findViewById(R.id.ivBarcode);
		barcodeNumberText = (TextView) findViewById(R.id.vtvBarcodeNum);

		barcodeImage.setImageBitmap(barcodeBitmap);
		barcodeNumberText.setText(formattedNumber);

		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		barcodeLayout = (LinearLayout) findViewById(R.id.barcodeLayout);

		rootLayout.setOnClickListener(this);
		// barcodeLayout has no case in onClick, so taps on it are consumed without dismissing,
		// while taps on the rest of rootView dismiss the dialog.
		barcodeLayout.setOnClickListener(this);
	}

	/**
	 * Empty override, so the dialog offers no keyboard shortcuts.
	 */
	@Override
	public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rootView:
				dismiss();
				break;
		}
	}
}
