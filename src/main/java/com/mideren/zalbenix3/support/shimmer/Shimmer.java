/*
 * Sweeps a ShimmerTextView's gradientX from 0 to the view's width, once per second, without end.
 * The view's shimmering flag is turned on at start and off when the animation ends. cancel also
 * ends the animation, which runs onAnimationEnd, and start does nothing while an animation is
 * running.
 */
package com.mideren.zalbenix3.support.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/** Runs the light band across a ShimmerTextView, over and over, until cancelled. */
public class Shimmer {

    private static final long DURATION = 1000;
    private ObjectAnimator animator;

    public static String decryptString(String value) {
        return value;
    }

    public void start(final ShimmerTextView view) {
        if (isAnimating())
            return;
        view.setShimmering(true);
        // The property name must match ShimmerTextView's setGradientX, which the animator finds by
        // name. Math.max keeps the end value above 0 before layout; for example, a width of 0
        // animates from 0 to 1.
        animator = ObjectAnimator.ofFloat(view, "gradientX", 0, Math.max(view.getWidth(), 1));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setShimmering(false);
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void cancel() {
        if (animator != null)
            animator.cancel();
    }
}
