/*
 * Hosts FragmentUsePager as the usage-list screen. initViews sets the header, shows progress,
 * installs the pager with a start argument of 0, sends header calendar clicks to
 * refreshMonthFragment and shows popups for code "04". The package-private helpers let the pager
 * switch header modes, rebuild itself or rerun page selection, and back presses go to the pager.
 */
package com.mideren.zalbenix3.history;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.popup.PopupHelper;
import com.mideren.zalbenix3.support.CommonFAnalytics;

public class ActivityUseList extends BaseActivity {
    private static final String TAG = "ActivityUseList";
    private FragmentUsePager pager;
    private PopupHelper popupHelper;

    private void initViews() {
        setContentLayout(R.layout.layout_fragment_base);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_uselist_title);
        setBackgroundColorRes(R.color.color_F7F7F7);
        showProgress(this, "LODING", "");
        Bundle args = new Bundle();
        // The pager starts from index 0 under the key StampLocker produces.
        args.putInt(StampLocker.decodeXorString(""), 0);
        pager = new FragmentUsePager();
        pager.setArguments(args);
        setFragment(pager);
        setRightCalendarClickListener(new RightCalendarClickListener() {
            @Override
            public void onCalendarClick() {
                pager.refreshMonthFragment();
            }
        });
        // Kept in a field so onDestroy can dismiss any popup dialog still showing.
        popupHelper = new PopupHelper(this, "04");
        popupHelper.showPopups("04");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (popupHelper != null) {
            popupHelper.dismissDialog();
        }
        super.onDestroy();
    }

    /**
     * Hides the title and calendar first, then sets header type 5 or 9.
     */
    void setHeaderMode(boolean isLeft) {
        setHeaderVisible(false);
        if (isLeft) {
            setHeaderType(5);
        } else {
            setHeaderType(9);
        }
    }

    void setHeaderVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        findViewById(R.id.tv_base_title).setVisibility(visibility);
        findViewById(R.id.tv_base_calendar).setVisibility(visibility);
    }

    /**
     * Builds a new pager that reuses the old argument bundle, so it starts from the same
     * arguments.
     */
    void refreshPager() {
        Bundle args = pager.getArguments();
        pager = new FragmentUsePager();
        pager.setArguments(args);
        setFragment(pager);
    }

    void refreshCurrentPage() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Reruns the selection logic for the page currently shown in the layout's viewPager.
        pager.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the pager alone decides what Back does.
        pager.onBackPressed();
    }
}
