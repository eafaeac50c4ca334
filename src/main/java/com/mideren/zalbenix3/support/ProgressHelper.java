/*
 * Keeps one loading dialog with an animated spinner in static fields. While the dialog field is
 * set, show2 does nothing. dismiss stops the animation, closes the dialog and clears the field so
 * the next show2 builds a fresh one, and isShowing reports false once it is cleared.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;

public class ProgressHelper {

	private static AlertDialog progressDialog;
	private static AnimationDrawable spinnerAnimation;
	
	public static void show2(Context context, String message) {
		if (progressDialog == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(ChargeCompleteRspModel.decodeString(""));
			View loadingView = inflater.inflate(R.layout.custom_progress_dialog, null);
			
			ImageView spinnerImageView = (ImageView) loadingView.findViewById(R.id.custom_progress_dialog_image);
			spinnerImageView.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
			// The background is read back after setBackgroundResource, and the animation resource
			// must be an AnimationDrawable for this cast.
			spinnerAnimation = (AnimationDrawable) spinnerImageView.getBackground();
			spinnerAnimation.start();
			
			AlertDialog.Builder progressBuilder = new AlertDialog.Builder(context);
			progressBuilder.setCancelable(true);
			progressBuilder.setView(loadingView);
			
			progressDialog = progressBuilder.create();
			progressDialog.show();
		}
	}
	
	public static void dismiss() {
		if (progressDialog != null) {
			// spinnerAnimation is set together with progressDialog in show2, so it is non-null
			// here.
			spinnerAnimation.stop();
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public static boolean isShowing() {
		if (progressDialog != null) {
			return progressDialog.isShowing();
		}
		return false;
	}
}
