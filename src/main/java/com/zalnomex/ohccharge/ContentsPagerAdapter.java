/*
 * Builds the offer pages for a view pager: the page count is the tab count given at construction,
 * and each position maps to one fragment class.
 */
package com.zalnomex.ohccharge;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalnomex.ohccharge.fragment.FirstFragment;
import com.zalnomex.ohccharge.fragment.FourthFragment;
import com.zalnomex.ohccharge.fragment.SecondFragment;
import com.zalnomex.ohccharge.fragment.ThirdFragment;

/**
 * One page per offer tab, up to four.
 */
public class ContentsPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public ContentsPagerAdapter(FragmentManager fm, int tabCount, Context context, int blackCount) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 to 3 get their own fragment; 0 and any other position, such as 4 when
        // tabCount is 5, get FirstFragment.
        switch (position) {
            case 1:
                return new SecondFragment();
            case 2:
                return new ThirdFragment();
            case 3:
                return new FourthFragment();
            default:
                return new FirstFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
