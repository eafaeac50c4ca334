/*
 * Alternates the side each item enters from. Even positions start one width to the left and odd
 * positions one width to the right; for example, position 3 of a 300-pixel item starts at +300.
 * Every item ends at translationX 0.
 */
package com.mideren.zalbenix3.support.effect;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mideren.zalbenix3.support.JazzyEffect;

/** JazzyHelper effect: each item comes in by its own animation as the list scrolls. */
public class ZipperEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {
        boolean isEven = position % 2 == 0;
        view.setTranslationX((isEven ? -1 : 1) * view.getWidth());
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.translationX(0);
    }
}
