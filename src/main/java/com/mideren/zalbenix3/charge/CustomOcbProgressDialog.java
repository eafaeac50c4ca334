/*
 * Progress dialog with a transparent window background that cannot be cancelled, plays a frame
 * animation while shown, and offers an underlined text that closes it when tapped.
 */
package com.mideren.zalbenix3.charge;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

/**
 * Custom ProgressDialog with an animated image and an underlined text that dismisses the dialog.
*/
public class CustomOcbProgressDialog extends ProgressDialog {

	private static final String TAG = "CustomOcbProgressDialog";
	private ImageView progressImage;
	private AnimationDrawable animation;
	private TextView textLink = null;

	public CustomOcbProgressDialog(Context context) {
		super(context);
		// The transparent window background leaves only the layout's own content visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_ocb_progress_dialog);

		// 진행 이미지
		progressImage = (ImageView)findViewById(R.id.custom_progress_dialog_image);
		progressImage.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
		// The animation is read back from the background just set, so this cast holds only while
		// that drawable is an animation list.
		animation = (AnimationDrawable)progressImage.getBackground();

		textLink = (TextView) findViewById(R.id.tv_text);
		// OR-ing the underline flag keeps the paint flags already set.
		textLink.setPaintFlags(textLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	@Override
	public void show() {
		super.show();
		// onCreate runs during the first super.show(), so animation is assigned before start is
		// called.
		animation.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The null check covers a dismiss before the dialog was ever shown, when onCreate has not
		// yet set animation.
		if(animation != null){
			animation.stop();
		}
	}

}
