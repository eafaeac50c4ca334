/*
 * A LinearLayout that measures its height under its width's constraint, so an exact width gives a
 * square.
 */
package com.mideren.zalbenix3.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class SquareFrameLayout extends LinearLayout{
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode and size are both copied, so an EXACTLY 320px width gives an EXACTLY 320px height.
        int height2 = widthMeasureSpec;
        //높이를 너비와 같게 측정하여 정사각형이 되도록.
        super.onMeasure(widthMeasureSpec, height2);
    }
}
