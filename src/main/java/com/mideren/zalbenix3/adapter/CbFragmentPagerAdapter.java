/*
 * Serves a fixed list of fragments to a pager: the page count is the list size, and each position
 * returns the fragment at that index of the list.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CbFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CbFragmentPagerAdapter";
    /**
     * Kept as passed in, not copied, so getItem and getCount read whatever the caller's list holds
     * when the pager asks.
     */
    private ArrayList<Fragment> fragments;
    private Activity activity;

    public CbFragmentPagerAdapter(Activity activity, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.activity=activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to size minus one make ArrayList.get throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
