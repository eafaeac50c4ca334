/*
 * Tilts each item in about its centre. It starts at 70% size, rotated on its x axis by 45 degrees
 * times scrollDirection, and animates back to full size and rotation 0; for example, with
 * direction 1 rotationX goes from 45 to 0.
 */
package com.mideren.zalbenix3.support.effect;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mideren.zalbenix3.support.JazzyEffect;

/** JazzyHelper effect: each item comes in by its own animation as the list scrolls. */
public class TiltEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(0.7f);
        view.setScaleY(0.7f);
        view.setRotationX(45 * scrollDirection);
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.rotationXBy(-45 * scrollDirection).scaleX(1).scaleY(1);
    }
}
