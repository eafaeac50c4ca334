/*
 * Modal message dialog with one or two text buttons. The constructors only store texts, flags and
 * listeners. Views are looked up and filled in onCreate, which runs on the first show. Either
 * button dismisses the dialog before calling its listener, if one was given, so a listener can
 * open another dialog without this one still on screen. Back and outside touches cannot cancel it,
 * so the user has to pick a button.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class CommonDialog extends Dialog implements android.view.View.OnClickListener{
	
	private static final String TAG = CommonDialog.class.getSimpleName();
	
	private String message ;
	private String rightText ;
	private String leftText ;
	
	private TextView contentText ;
	private TextView leftButton ;
	private TextView rightButton ;
	
	
	private boolean showLeftButton ;
	
	private boolean autoDismiss ;
	
	private CommonRightListener rightListener ;
	private CommonLeftListener leftListener ;
	
	private Context context ;
	
	public interface CommonRightListener {
		public void onRightClick() ;
	}

	
	public interface CommonLeftListener {
		public void onLeftClick() ;
	}

	public CommonDialog(Context context, String message, String right, String left, boolean hasLeft, CommonRightListener rightListener, CommonLeftListener leftListener) {
		// The shorter constructor passes autoDismiss as true.
		this(context, message, right, left, hasLeft, true, rightListener, leftListener);
	}

	public CommonDialog(Context context, String message, String right, String left, boolean hasLeft, boolean autoDismiss, CommonRightListener rightListener, CommonLeftListener leftListener) {
		super(context, R.style.TransparentTheme3);
		this.leftListener = leftListener ;
		this.rightListener = rightListener ;
		
		this.context = context ;
		this.message = message ;
		this.rightText = right ;
		this.leftText = left ;
		this.showLeftButton = hasLeft ;
		this.autoDismiss = autoDismiss ;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh LayoutParams with FLAG_DIM_BEHIND dims the screen behind the dialog at 0.8.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		Window w = getWindow();
		w.setAttributes(lpWindow);
		setContentView(R.layout.dialog_common);

		contentText = (TextView) findViewById(R.id.tvContent);
		leftButton = (TextView) findViewById(R.id.tvLeft);
		rightButton = (TextView) findViewById(R.id.tvRight);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		rightButton.setText(rightText);
		// The left text is set even when the button is hidden below.
		leftButton.setText(leftText);

		setCancelable(false);
		setCanceledOnTouchOutside(false);

		if (showLeftButton) {
			leftButton.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so a single right button takes no space beside it.
			leftButton.setVisibility(View.GONE);
		}
		contentText.setText(message);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tvRight) {
			dismiss();
			if(rightListener != null)
				rightListener.onRightClick() ;
		} else if (id == R.id.tvLeft) {
			dismiss();
			if(leftListener != null)
				leftListener.onLeftClick() ;
		}

	}
}
