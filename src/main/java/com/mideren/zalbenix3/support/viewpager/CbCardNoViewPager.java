/*
 * A ViewPager that, in every constructor, installs a page transform and disables overscroll
 * effects. Pages right of centre fade, shrink and are pulled left so they appear from under the
 * current page, while pages left of centre are not transformed.
 */
package com.mideren.zalbenix3.support.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CbCardNoViewPager extends ViewPager {
private static final String TAG = "CbCardNoViewPager";

    public CbCardNoViewPager(Context context) {
        super(context);
        initPager();
    }

    public CbCardNoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    private void initPager() {
        // Passing true draws pages from last to first, so the current page is drawn above the one
        // sliding in from the right.
        setPageTransformer(true, new PageTransformer(0.7f));
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class PageTransformer implements ViewPager.PageTransformer {
        private final float minScale;

        public PageTransformer(float _minScale){
            // Stores the shrink per unit of position, so 0.7f becomes 0.3f.
            this.minScale = 1.0f - _minScale;
        }
        @Override
        public void transformPage(View page, float position) {
            // At position 0.5 a page gets scale 1 - 0.3*0.5 = 0.85, alpha 0.5 and translationX of
            // minus half its width; at 1 it sits at the current page's spot with scale 0.7 and
            // alpha 0.
            if(position >= 0) {
                int pageWidth = page.getWidth();
                float scaleFactor = 1.0f - minScale * position;
                float alphaFactor = 1.0f - position;
                page.setAlpha(alphaFactor);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setTranslationX(pageWidth * alphaFactor - pageWidth);
            }
        }
    }
}
