/*
 * Twirls each item in from rotationX 10, rotationY -180 and rotation -1080, which is three full
 * turns, to zero on all three axes. The end values are absolute, so scroll direction and position
 * play no part.
 */
package com.mideren.zalbenix3.support.effect;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mideren.zalbenix3.support.JazzyEffect;

/** JazzyHelper effect: each item comes in by its own animation as the list scrolls. */
public class TwirlEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getWidth() / 2);
        view.setRotationX(10);
        view.setRotationY(-180);
        view.setRotation(-1080);
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.rotationX(0).rotationY(0).rotation(0);
    }
}
