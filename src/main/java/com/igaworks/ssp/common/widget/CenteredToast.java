/*
 * Shows a toast whose view is built in code: the message in a padded, dark text box, centred on
 * screen. The toast keeps the context it was made with so showMessage can build views from it,
 * then sets itself up and shows itself through showToast.
 */
package com.igaworks.ssp.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.ssp.common.util.DisplayUtils;
import com.igaworks.ssp.common.util.ViewUtils;

public class CenteredToast extends Toast{
	/**
	 * Kept so the views built in showMessage use the same context as the toast.
	 */
	private Context context;

	public CenteredToast(Context c) {
		super(c);
		this.context = c;
	}

	/**
	 * Zero x and y offsets mean the given gravity alone places the view.
	 */
	private void showToast(Toast pToast, View pView, int pDuration, int pGravity) {
        pToast.setGravity(pGravity, 0, 0);
        pToast.setDuration(pDuration);
        pToast.setView(pView);
        pToast.show();
	}
	
	public void showMessage(String pMessage, int duration){
		try {
			LinearLayout linearLayoutParent = new LinearLayout(this.context);
			linearLayoutParent.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			linearLayoutParent.setOrientation(LinearLayout.VERTICAL);

			TextView textViewToastContent = new TextView(this.context);
			textViewToastContent.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			textViewToastContent.setGravity(Gravity.CENTER);
			// Ten dp of padding on each side, converted to pixels for the current display.
			textViewToastContent.setPadding(
					DisplayUtils.dpToPx(this.context, 10),
					DisplayUtils.dpToPx(this.context, 10),
					DisplayUtils.dpToPx(this.context, 10),
					DisplayUtils.dpToPx(this.context, 10));
			// The colour string is in #AARRGGBB form, so the leading alpha byte makes the black
			// background partly transparent.
			textViewToastContent.setBackgroundColor(Color
					.parseColor("#d9000000"));
			// Message text in size 12, white, ellipsized at the end
			ViewUtils.setTextAttributes(textViewToastContent, pMessage, 12,
					Color.parseColor("#ffffff"), null,
					0, 0, TextUtils.TruncateAt.END, false);

			linearLayoutParent.addView(textViewToastContent);
			// The toast passes itself in, so the duration and view apply to this instance before
			// it shows.
			this.showToast(this, linearLayoutParent, duration, Gravity.CENTER);
		} catch (Exception e) {
		}
	}
}
