/*
 * Row of page-indicator dots that enlarges the selected dot. setupIndicators creates one ImageView
 * per page with the unselected image and then selects index 0. updateSelection swaps images and
 * runs scale animations. A boolean view tag records which dots are enlarged, so only those get the
 * shrink animation. setItemMargin and setAnimDuration affect only dots or animations created after
 * the call.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CircleAnimIndicator extends LinearLayout {
	private ImageView[] imageViews;
	private int itemMargin = 1;
	private int animDuration = 250;
	private int unselectedResId;
	private int selectedResId;
	
	private Context context ;
	
	public CircleAnimIndicator(Context context) {
		super(context);
		this.context = context ;
	}
	
	public CircleAnimIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
	}

	public void setupIndicators(int numberOfIndicators, int resUnselectedId, int resSelectedId) {
		
		unselectedResId = resUnselectedId;
		selectedResId= resSelectedId;
		// Once the dots are built, later calls only replace the two image ids and keep the
		// existing dots; call reset first to change how many there are.
		if (imageViews != null) {
			return;
		}
		
		imageViews = new ImageView[numberOfIndicators];

		for (int i = 0; i < imageViews.length; i++) {

			imageViews[i] = new ImageView(context) ;
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			params.topMargin = itemMargin;
			params.bottomMargin = itemMargin;
			params.leftMargin = itemMargin;
			params.rightMargin = itemMargin;
			params.gravity = Gravity.CENTER;
			imageViews[i].setLayoutParams(params);
			
			imageViews[i].setImageResource(unselectedResId);
			// Each dot starts as not enlarged, which updateSelection reads before it shrinks
			// anything.
			imageViews[i].setTag(imageViews[i].getId(), false);
			
			addView(imageViews[i]);
		}
		updateSelection(0);
	}

	public void reset() {
		imageViews = null;
		removeAllViews();
	}
	
	public void setItemMargin(int margin) {
		itemMargin = margin;
	}
	

	public void updateSelection(int selectedIndex) {
		// Needs setupIndicators to have run first. Example with 3 dots, dot 0 selected, then
		// updateSelection(2): dot 2 gets the selected image and grows from 1 to 1.2. Dot 0's tag
		// is true, so it shrinks from 1.2 to 1. Dot 1 is left alone.
		for (int index=0; index<imageViews.length; index++) {
			if(index == selectedIndex) {
				imageViews[index].setImageResource(selectedResId);
				animateSelect(imageViews[index], 1f, 1.2f);
			} else {
				if((Boolean)imageViews[index].getTag(imageViews[index].getId())) {
					imageViews[index].setImageResource(unselectedResId);
					animateUnselect(imageViews[index],1.2f, 1f);
				}
			}
		}
	}

	public void setAnimDuration(int duration) {
		animDuration = duration;
	}
	
	public void animateSelect(View view, float startSize, float endSize) {
		// Scales around the view's centre; setFillAfter keeps the final size once the animation
		// ends.
		Animation anim = new ScaleAnimation(startSize, endSize, startSize, endSize, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setFillAfter(true);
		anim.setDuration(animDuration);
		view.startAnimation(anim);
		view.setTag(view.getId(), true);
	}
	
	public void animateUnselect(View view, float startSize, float endSize) {
		Animation anim = new ScaleAnimation(startSize, endSize, startSize, endSize, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setFillAfter(true);
		anim.setDuration(animDuration);
		view.startAnimation(anim);
		view.setTag(view.getId(), false);
	}
}
