/*
 * Gives a view pager tabCount pages, building a new fragment for a position whenever the pager
 * asks.
 */
package com.zalnomex.ohccharge;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalnomex.ohccharge.fabFragment.FirstFabFragment;
import com.zalnomex.ohccharge.fabFragment.SecondFabFragment;

/**
 * FabActivity's pages: credited events (적립내역) and joined events to inquire about (문의하기).
 */
public class FabPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public FabPagerAdapter(FragmentManager fm, int tabCount, Context context) {
        // Only the visible page is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is FirstFabFragment; every other position, including any beyond 1 when
        // tabCount exceeds 2, is SecondFabFragment.
        return position == 0 ? new FirstFabFragment() : new SecondFabFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
