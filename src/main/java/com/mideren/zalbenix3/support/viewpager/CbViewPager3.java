/*
 * A ViewPager that can stop responding to swipes and that, under an AT_MOST or UNSPECIFIED height,
 * measures every page unbounded and clamps the tallest to the set height less 50dp. The clamped
 * value becomes an exact height for the final measure, and the public overflowing flag tells
 * callers whether clamping happened.
 */
package com.mideren.zalbenix3.support.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mideren.zalbenix3.support.CommonUtility;

/**
 * 자식 뷰 중 가장 큰 높이에 맞추되, setHeight 값에서 50dp를 뺀 높이를 넘지 않는 ViewPager.
 * 넘으면 overflowing 이 true 가 된다.
 */
public class CbViewPager3 extends ViewPager {
    private boolean pageScrollEnabled = true;
    /**
     * Reference height in pixels from setHeight; it is 0 until set.
     */
    int height = 0;
    /**
     * EXACTLY-mode passes leave it unchanged, so it then reflects the last wrap-content measure.
     */
    public boolean overflowing = false;
    private Context context;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        // Returning false while disabled means a horizontal drag is never taken from the pages.
        if (pageScrollEnabled) {
            result = super.onInterceptTouchEvent(ev);
        } else {
            result = false;
        }

        return result;
    }
    /**
     @param height :
     이 뷰페이저의 높이값.
     **/
    public void setHeight(int height) {
        this.height= height;
    }
    // 모드가  MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED 인 경우에만 동작하도록
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);

        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // Populates pages first, since without this pass there may be no children to measure.
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            int h = 0;
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h_ = child.getMeasuredHeight();
                if(h_ > h) h = h_;
            }
            // If 50dp converts to 150px and height is 2000, the cap is 1850, so a 2100px page is
            // clamped to 1850 and flags overflow.
            if ((this.height - CommonUtility.dpToPxDouble(context, 50.0)) < h) {
                h = this.height - CommonUtility.dpToPxDouble(context, 50.0);
                overflowing = true;
            }
            else overflowing = false;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        //내용들의 높이 중 max가 가는값으로 다 채워지도록.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public CbViewPager3(Context context) {
        super(context);
        this.context = context;
    }

    public CbViewPager3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        if (pageScrollEnabled) {
            result = super.onTouchEvent(event);
        } else {
            result = false;
        }

        return result;
    }

    public void setPageScrollEnable(boolean _flag){
        pageScrollEnabled = _flag;
    }
}
