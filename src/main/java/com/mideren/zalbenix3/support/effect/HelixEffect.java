/*
 * Spins each item in on its y axis from 180 degrees. rotationYBy adds 180 times scrollDirection,
 * ending at 360 for direction 1 and at 0 for direction -1, and both angles show the front face.
 */
package com.mideren.zalbenix3.support.effect;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mideren.zalbenix3.support.JazzyEffect;

/** JazzyHelper effect: each item comes in by its own animation as the list scrolls. */
public class HelixEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {
        view.setRotationY(180);
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.rotationYBy(180 * scrollDirection);
    }
}
