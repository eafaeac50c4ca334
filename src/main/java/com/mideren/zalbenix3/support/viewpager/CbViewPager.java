/*
 * A ViewPager whose swipe paging can be switched off at runtime. While the flag is false, both
 * touch entry points report events as unhandled, so the pager neither takes gestures from its
 * pages nor pages on a drag.
 */
package com.mideren.zalbenix3.support.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CbViewPager extends ViewPager {
    /**
     * True by default, so paging works until setPageScrollEnable(false) is called.
     */
    private boolean pageScrollEnabled = true;

    public void setPageScrollEnable(boolean _flag){
        pageScrollEnabled = _flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        // Skipping super while disabled leaves the pager's drag handling out of the event
        // entirely.
        if (pageScrollEnabled) {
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

    public CbViewPager(Context context) {
        super(context);
    }

    public CbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
