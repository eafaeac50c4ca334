/*
 * Draws a row of dot images as a page indicator and animates which dot is current. setup creates
 * count ImageViews sized from dp values, adds them to this layout and selects dot 0.
 * setCurrentItem then gives one dot the selected drawable and scales it to 1.1, while dots that
 * were enlarged go back to normal size. Each dot's tag, keyed by its own id, records whether it is
 * enlarged, so only those dots animate back. setItemMargin must be called before setup to take
 * effect.
 */
package com.mideren.zalbenix3.event;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RollCircleAnimationIndicator extends LinearLayout {

	private Context context;
	private int itemCount = 1;
	private int normalResId;
	private int selectedResId;
	private ImageView[] dotViews;
	private int itemMargin = 1;
	private int animDuration = 250;

	public RollCircleAnimationIndicator(Context context) {
		super(context);
		this.context = context;
	}
	
	public RollCircleAnimationIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void animateToNormal(View view, float scaleSrc, float scaleDest) {
		Animation anim = new ScaleAnimation(scaleSrc, scaleDest, scaleSrc,
				scaleDest, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setFillAfter(true);
		anim.setDuration(animDuration);
		view.startAnimation(anim);
		view.setTag(view.getId(), false);
	}

	public void setCurrentItem(int index) {
		try {
			// Wraps the index, so 7 with 5 dots selects dot 2. Before setup, or with zero items,
			// the exception is caught and nothing changes.
			index = index % itemCount;
			for (int i = 0; i < dotViews.length; i++) {
				if (i == index) {
					dotViews[i].setImageResource(selectedResId);
					animateToSelected(dotViews[i], 1f, 1.1f);
				} else {
					if ((boolean) dotViews[i].getTag(dotViews[i].getId())) {
						dotViews[i].setImageResource(normalResId);
						animateToNormal(dotViews[i], 1.1f, 1f);
					}
				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * @param count - indicator item count
	 * @param normalRes - normal state resource
	 * @param selectedRes - selected state resource
	 * @param width - item width (dp)
	 * @param padding - item top margin (dp)
	 * @param spacing - item bottom margin (dp)
	 */
	public void setup(int count, int normalRes, int selectedRes, int width, int padding, int spacing) {
		this.itemCount = count;
		this.normalResId = normalRes;
		this.selectedResId = selectedRes;
		dotViews = new ImageView[count];
		for (int i = 0; i < count; i++) {
			dotViews[i] = new ImageView(context);
			// Extra margin of a tenth of the width in pixels; for example, 10dp at density 2 is
			// 20px, so gab is 2.
			int gab =(int) (dpToPx(width) * 0.1f);
			// Height is the width plus both margins in dp; for example, 10 + 4 + 4 gives 18dp.
			LayoutParams lpRoll = new LayoutParams(dpToPx(width), dpToPx(width
					+ padding + spacing));
			lpRoll.topMargin = dpToPx(padding) + gab;
			lpRoll.bottomMargin = dpToPx(spacing) + gab;
			// Side margins use a third of itemMargin in pixels, and itemMargin is read only here.
			lpRoll.leftMargin = dpToPx(itemMargin)/3 + gab;
			lpRoll.rightMargin = dpToPx(itemMargin)/3 + gab;
			lpRoll.gravity = Gravity.CENTER;
			dotViews[i].setLayoutParams(lpRoll);
			dotViews[i].setImageResource(normalRes);
			dotViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
			dotViews[i].setTag(dotViews[i].getId(), false);
			addView(dotViews[i]); 
		}
		setCurrentItem(0);
	}

	public void animateToSelected(View view, float scaleSrc, float scaleDest) {
		Animation anim = new ScaleAnimation(scaleSrc, scaleDest, scaleSrc,
				scaleDest, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setFillAfter(true);
		anim.setDuration(animDuration);
		view.startAnimation(anim);
		view.setTag(view.getId(), true);
	}

	/**
	 * Converts using the system display metrics rather than this view's context resources.
	 */
	private int dpToPx(int dps) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, Resources.getSystem().getDisplayMetrics());
	}

	public void setAnimDuration(int animDuration) {
		this.animDuration = animDuration;
	}

	public void setItemMargin(int itemMargin) {
		this.itemMargin = itemMargin;
	}
	
}
