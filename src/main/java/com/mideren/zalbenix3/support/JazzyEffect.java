/*
 * Pluggable item animation: JazzyHelper calls initView, then setupAnimation, then starts the
 * animator.
 */
package com.mideren.zalbenix3.support;

import android.view.View;
import android.view.ViewPropertyAnimator;

public interface JazzyEffect {
	public void initView(View view, int position, int scrollDirection);
	public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator);
}
