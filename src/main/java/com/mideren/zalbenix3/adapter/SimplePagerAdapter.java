/*
 * Pages a ViewPager through a fixed array of layout resource ids, one page per entry, so the page
 * count is the array length. Each page is inflated when requested and added to the pager, and
 * removed from the pager when the pager destroys it.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SimplePagerAdapter extends PagerAdapter {

    private static final String TAG = "SimplePagerAdapter";
    
    private int[] layoutIds;

    private Activity activity;

    private View.OnClickListener clickListener;

    /**
     * Whatever the parameter's name says, the array is used as layout resource ids and inflated in
     * instantiateItem.
     */
    public SimplePagerAdapter(Activity context, int[] imageDrawables) {
        this.activity = context;
        this.layoutIds = imageDrawables;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Object instantiateItem(View pager, int position) {
        // Inflates with no root, so the page's own layout params come from the ViewPager when it
        // is added. A position outside the array throws ArrayIndexOutOfBoundsException.
        View view = View.inflate(activity, this.layoutIds[position], null);
        ((ViewPager)pager).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View pager, int position, Object view) {
        ((ViewPager)pager).removeView((View)view);
    }

    @Override
    public int getCount() {
        return this.layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(View pager, Object obj) {
        return pager == obj;
    }
}
