/*
 * Fans each item in around its top-left corner. It starts rotated by 70 degrees times
 * scrollDirection and rotates back by the same amount; for example, with direction 1 it goes from
 * 70 to 0.
 */
package com.mideren.zalbenix3.support.effect;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mideren.zalbenix3.support.JazzyEffect;

/** JazzyHelper effect: each item comes in by its own animation as the list scrolls. */
public class FanEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {
        view.setPivotX(0);
        view.setPivotY(0);
        view.setRotation(70 * scrollDirection);
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.rotationBy(-70 * scrollDirection);
    }
}
