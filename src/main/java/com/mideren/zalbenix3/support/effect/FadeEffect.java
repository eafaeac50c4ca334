/*
 * Fades each item in from 10% opacity to fully opaque, over five times JazzyHelper's
 * ANIMATION_DURATION. alpha(1) is absolute, so the end state does not depend on position or scroll
 * direction.
 */
package com.mideren.zalbenix3.support.effect;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mideren.zalbenix3.support.JazzyEffect;

import static com.mideren.zalbenix3.support.JazzyHelper.ANIMATION_DURATION;

/** JazzyHelper effect: each item comes in by its own animation as the list scrolls. */
public class FadeEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {
        view.setAlpha(0.1f);
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animator) {
        animator.setDuration(ANIMATION_DURATION * 5).alpha(1);
    }
}
