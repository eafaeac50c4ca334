/*
 * Shows a three-row selection popup anchored at the top right, with no dimming and a transparent
 * background. The constructor keeps the row labels and a filter type. onCreate fills the three
 * rows from the labels and picks one of two icon sets by comparing the type with two decoded
 * strings. Choosing a row dismisses the dialog and reports its 1-based number to the listener,
 * while tapping the background only dismisses.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix30.entity.RecoveryManageData;

public class DialogEventSelect extends Dialog implements android.view.View.OnClickListener {
	public interface SelectRowListener {
		public void onRowSelected(int which);
	}

	private SelectRowListener listener;
	private RelativeLayout rootLayout;
	private RelativeLayout optionOneLayout;
	private RelativeLayout optionTwoLayout;
	private RelativeLayout optionThreeLayout;

	private String filterType;
	private String[] optionTexts;
	private ImageView iconOne;
	private ImageView iconTwo;
	private ImageView iconThree;

	/**
	 * Parallel to optionLabels: indexes 0 to 2 map to rows one to three.
	 */
	private final int[] optionIds = { R.id.tvOne, R.id.tvTwo, R.id.tvThree };
	private TextView[] optionLabels = new TextView[3];

	private Activity activity;

	/**
	 * context must be an Activity or the cast throws ClassCastException; labels needs at least
	 * three entries and type must not be null, because onCreate indexes and compares them.
	 */
	public DialogEventSelect(Context context, String type, String[] labels, SelectRowListener listener) {
		super(context, R.style.TransparentTheme3);

		this.listener = listener;
		this.filterType = type;
		this.optionTexts = labels;

		this.activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_event);
		// Anchors the window at the top right and drops the dim and the default background, so the
		// popup sits over the screen without darkening it.
		getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		rootLayout = (RelativeLayout) findViewById(R.id.main);

		optionOneLayout = (RelativeLayout) findViewById(R.id.rlOne);
		optionTwoLayout = (RelativeLayout) findViewById(R.id.rlTwo);
		optionThreeLayout = (RelativeLayout) findViewById(R.id.rlThree);

		iconOne = (ImageView) findViewById(R.id.ivOne);
		iconTwo = (ImageView) findViewById(R.id.ivTwo);
		iconThree = (ImageView) findViewById(R.id.ivThree);

		for (int i = 0; i < optionLabels.length; i++) {
			optionLabels[i] = (TextView) findViewById(optionIds[i]);
			optionLabels[i].setText(optionTexts[i]);
		}

		// Both decoded types get the same social icons; any other type gets the all, time and fin
		// icons.
		if (filterType.equals(GiftReceiveStep1RspModel.decode(""))) {
			iconOne.setBackgroundResource(R.drawable.zalbenix_event_filter_facebook);
			iconTwo.setBackgroundResource(R.drawable.zalbenix_event_filter_insta);
			iconThree.setBackgroundResource(R.drawable.zalbenix_event_filter_kakao);

		} else if (filterType.equals(RecoveryManageData.decodeString(""))) {
			iconOne.setBackgroundResource(R.drawable.zalbenix_event_filter_facebook);
			iconTwo.setBackgroundResource(R.drawable.zalbenix_event_filter_insta);
			iconThree.setBackgroundResource(R.drawable.zalbenix_event_filter_kakao);
		} else {
			iconOne.setBackgroundResource(R.drawable.zalbenix_event_filter_all);
			iconTwo.setBackgroundResource(R.drawable.zalbenix_event_filter_time);
			iconThree.setBackgroundResource(R.drawable.zalbenix_event_filter_fin);
		}

		optionOneLayout.setOnClickListener(this);
		optionTwoLayout.setOnClickListener(this);
		optionThreeLayout.setOnClickListener(this);
		// The background container gets a listener too, so a tap outside the rows reaches onClick.
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		// Rows report 1, 2 or 3 rather than the 0-based label index; dismiss runs first, so the
		// dialog is already closing when the listener reacts.
		if (viewId == R.id.rlOne) {
			dismiss();
			listener.onRowSelected(1);
		} else if (viewId == R.id.rlTwo) {
			dismiss();
			listener.onRowSelected(2);
		} else if (viewId == R.id.rlThree) {
			dismiss();
			listener.onRowSelected(3);
		} else if (viewId == R.id.main) {
			dismiss();
		}
	}
}
