/*
 * Non-cancelable progress dialog that plays a frame animation next to shimmering text. create and
 * createProgressDialog build the same transparent-background dialog and differ only in their
 * return type. onCreate inflates the layout and picks one of two animation drawables by type. show
 * starts both effects, dismiss stops them, and updateText restarts them after changing the text.
 */
package com.mideren.zalbenix3.support;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix3.support.shimmer.ShimmerTextView;

public class CustomProgressDialog extends ProgressDialog {

	private static final String TAG = CustomProgressDialog.class.getSimpleName();

	public ShimmerTextView messageText ;
	private ImageView imageView ;
	private AnimationDrawable animation ;

	private String type ;
	private String message ;
	private Context context ;
	
	private Shimmer shimmer ;
	
	public CustomProgressDialog(Context context, String type, String message) { 
		super(context);
		this.type = type ;
		this.message = message ;
		this.context = context ;
	}
	
	/**
	 * This constructor leaves type null. onCreate calls type.equals, so only the three-argument
	 * constructor gives a dialog that can be shown.
	 */
	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custom_progress_dialog);
		
		shimmer = new Shimmer() ;
		
		imageView = (ImageView) findViewById(R.id.custom_progress_dialog_image);
		messageText = (ShimmerTextView) findViewById(R.id.tvCurrent) ;

		// Only the exact string "LODING" selects the loading animation; any other type gets the
		// other drawable.
		if(type.equals("LODING")){
			imageView.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
		}else{
			imageView.setBackgroundResource(R.drawable.gift_send_animation);

		}
		// The cast needs both drawables to be frame-animation lists.
		animation = (AnimationDrawable) imageView.getBackground();
	}

	@Override
	public void show() {
		// shimmer and animation are created in onCreate, which runs during the first super.show(),
		// so they exist by the time they are started here.
		super.show();
		
		shimmer.start(messageText);
		animation.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		
		// The null checks cover a dismiss before the dialog was ever shown, when onCreate has not
		// run.
		if(animation != null)
			animation.stop();
		if(shimmer != null && shimmer.isAnimating())
			shimmer.cancel();
	}
	
	/**
	 * Must be called after the dialog has been shown once, since messageText and animation are set
	 * in onCreate.
	 */
	public void updateText(String message) {
		messageText.setText(message);

		animation.stop() ;
		// The running shimmer is cancelled before it is started on the new text, so only one runs.
		if(shimmer != null && shimmer.isAnimating())
			shimmer.cancel();
		shimmer.start(messageText) ;
		
		animation.start() ;
	}
	
	/**
	 * Creates the dialog with a transparent background.
	 * @param context
	 * @param type
	 * @param message
	 * @return
	 */
	public static CustomProgressDialog create(Context context, String type, String message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, type, message);
		// getWindow already works before show. The transparent background leaves only the layout's
		// own content visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setIndeterminate(true) ;
		// Non-cancelable, so Back cannot dismiss the dialog while work is in progress.
		dialog.setCancelable(false) ;
		return dialog;
	}



	/**
	 * Creates the dialog with a transparent background.
	 * @param context
	 * @param type
	 * @param message
	 * @return
	 */
	public static ProgressDialog createProgressDialog(Context context, String type, String message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, type, message);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setIndeterminate(true) ;
		dialog.setCancelable(false) ;
		return dialog;
	}
	
}
