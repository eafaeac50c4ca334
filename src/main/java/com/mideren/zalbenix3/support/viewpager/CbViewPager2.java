/*
 * A ViewPager that, under a wrap-content or unbounded height, sizes itself to its tallest page but
 * caps that at the height from setHeight minus 50dp, and records in a public flag whether the cap
 * was hit. That pixel height must be set before a measure pass for the cap to mean anything, and
 * overflowing is refreshed only on passes that are not EXACTLY. Touch paging can be switched off
 * through a flag.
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
public class CbViewPager2 extends ViewPager {
    private boolean pageScrollEnabled = true;
    /**
     * Pixel height the cap is derived from; it stays 0 until setHeight is called.
     */
    int height = 0;
    public boolean overflowing = false;
    private Context context;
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
            // The first super pass lets ViewPager create its pages, so getChildCount sees them
            // before they are measured.
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            int height = 0;
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height lets each page report its natural height whatever the
                // pager's own limit.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if(h > height) height = h;
            }
            // If 50dp converts to 100px and height is 1000px, the cap is 900, so a 1200px page is
            // cut to 900 and sets overflowing, while a 600px page keeps 600 and clears it.
            if ((this.height - CommonUtility.dpToPxDouble(context, 50.0)) < height) {
                height = this.height - CommonUtility.dpToPxDouble(context, 50.0);
                overflowing = true;
            }
            else overflowing = false;
            // EXACTLY makes the final super pass give the pager and each page this height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        //내용들의 높이 중 max가 가는값으로 다 채워지도록.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setPageScrollEnable(boolean _flag){
        pageScrollEnabled = _flag;
    }

    public CbViewPager2(Context context) {
        super(context);
        this.context = context;
    }

    public CbViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        if (pageScrollEnabled) {
            // Returning false while disabled means a drag is never claimed from the pages.
            result = super.onInterceptTouchEvent(ev);
        } else {
            result = false;
        }

        return result;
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
}
