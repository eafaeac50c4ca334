/*
 * A TextView that keeps its band position and shimmering flag in a ShimmerViewHelper. The getter
 * and setter let Shimmer's ObjectAnimator drive gradientX by name.
 */
package com.mideren.zalbenix3.support.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text a light band sweeps across while a Shimmer runs on it. */
public class ShimmerTextView extends TextView {

    private final ShimmerViewHelper helper = new ShimmerViewHelper(this);

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getGradientX() {
        return helper.getGradientX();
    }

    public void setGradientX(float gradientX) {
        helper.setGradientX(gradientX);
    }

    public void setShimmering(boolean shimmering) {
        helper.setShimmering(shimmering);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The helper sets or clears the paint's shader before the text is drawn, so each frame
        // uses the current band position.
        helper.onDraw();
        super.onDraw(canvas);
    }
}
