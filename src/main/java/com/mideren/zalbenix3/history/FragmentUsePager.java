/*
 * Hosts three history lists (recent, transactions and month) in a ViewPager under a tab row of
 * labels and underline images. The lifecycle fixes the order: onCreateView inflates the layout,
 * and onViewCreated builds the three fragments and looks up the views. onActivityCreated then
 * attaches the adapter, the page listener and the animation, and opens the page named in the
 * arguments. Tab clicks and swipes both end in updateTabs. onPageSelected also records
 * currentPage, switches the activity header and reloads the newly shown fragment.
 */
package com.mideren.zalbenix3.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbFragmentPagerAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;

import java.util.ArrayList;

public class FragmentUsePager extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "FragmentUsePager";

    private ViewPager viewPager;

    private FragmentUseRecent recentFragment;
    private FragmentUseTrans transFragment;
    private FragmentUseMonth monthFragment;

    private ArrayList<Fragment> fragments;

    private TextView tvRecent, tvTrans, tvMonth;
    private ImageView recentSelectLine, transSelectLine, monthSelectLine;

    /**
     * Index of the page last reported by onPageSelected; onBackPressed uses it to pick a fragment,
     * and it starts at 0, the recent tab.
     */
    private int currentPage;

    /**
     * These indexes match the order in which initViews adds the fragments to the list, so keep
     * both in step when adding or moving a tab.
     */
    private final int tabRecent = 0;
    private final int tabTrans = 1;
    private final int tabMonth = 2;

    /**
     * Set only in onActivityCreated; onPageSelected and both refresh methods dereference it.
     */
    private ActivityUseList activity;

    public FragmentUsePager() {
        // Required empty public constructor
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }


    private void initViews(View view) {

        tvRecent = (TextView)view.findViewById(R.id.tvUseRecent);
        tvRecent.setOnClickListener(this);
        tvTrans = (TextView)view.findViewById(R.id.tvUseTrans);
        tvTrans.setOnClickListener(this);
        tvMonth = (TextView)view.findViewById(R.id.tvUseMonth);
        tvMonth.setOnClickListener(this);

        recentSelectLine = (ImageView)view.findViewById(R.id.ivUseRecentSelectLine);
        transSelectLine = (ImageView)view.findViewById(R.id.ivUseTransSelectLine);
        monthSelectLine = (ImageView)view.findViewById(R.id.ivUseMonthSelectLine);

        // The list is ready before onActivityCreated passes it to the adapter. The three fields
        // keep references so onPageSelected and onBackPressed can call each fragment directly.
        fragments = new ArrayList<>();
        recentFragment = new FragmentUseRecent();
        transFragment = new FragmentUseTrans();
        monthFragment = new FragmentUseMonth();

        fragments.add(recentFragment);
        fragments.add(transFragment);
        fragments.add(monthFragment);


        viewPager = (ViewPager)view.findViewById(R.id.viewPager);

    }

    /**
     * Each label moves the pager to its page and restyles the tabs at once; clicks on any other
     * view do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvUseRecent) {
            viewPager.setCurrentItem(tabRecent);
            updateTabs(tabRecent);
        } else if (id == R.id.tvUseTrans) {
            viewPager.setCurrentItem(tabTrans);
            updateTabs(tabTrans);
        } else if (id == R.id.tvUseMonth) {
            viewPager.setCurrentItem(tabMonth);
            updateTabs(tabMonth);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_use_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (ActivityUseList)getActivity();

        CbFragmentPagerAdapter adapter = new CbFragmentPagerAdapter(getActivity(), getFragmentManager(), fragments);


        // A limit of 3 covers every page from any of the three, so no page is torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // The listener is registered before the start page is set below, so moving to a start page
        // other than 0 reaches onPageSelected.
        viewPager.addOnPageChangeListener(this);
        //add viewpager animation
        try {
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Worked values: position 0 gives alpha 1, scale 1 and no rotation; position
                    // 0.5 gives alpha 0.5, scale 0.75 and 40 degrees; position -1 gives alpha 0,
                    // scale 0.5 and -80 degrees.
                    float alpha = Math.abs(1f - Math.abs(position));
                    page.setAlpha(alpha);
                    float scale = 0.5f + alpha / 2;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setRotationY(position*80f);
                }
            });
        } catch ( Exception e ) {
        }


        // Bundle.getInt returns 0 when the key is absent, so the recent tab opens by default.
        int page = getArguments().getInt(ChargeCompleteRspModel.decodeString(""));
        viewPager.setCurrentItem(page);
        updateTabs(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {

        try {
            updateTabs(position);

            currentPage = position;

            // Only the month page sets header mode to true; each branch reloads the fragment that
            // just came into view.
            if (position == tabRecent) {
                activity.setHeaderMode(false);
                recentFragment.showRecentList();
            } else if (position == tabTrans) {
                activity.setHeaderMode(false);
                transFragment.reload();
            } else if (position == tabMonth) {
                activity.setHeaderMode(true);
                monthFragment.reloadList();
            }
        } catch ( Exception e ) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }


    /**
     * The selected label gets sub_color and a visible underline, while the other two turn grey
     * with their underlines GONE. An index outside 0 to 2 changes nothing.
     */
    private void updateTabs(int selected) {
        if ( selected == tabRecent ) {
            tvRecent.setTextColor(getResources().getColor(R.color.sub_color));
            tvTrans.setTextColor(getResources().getColor(R.color.color_bdbdbf));
            tvMonth.setTextColor(getResources().getColor(R.color.color_bdbdbf));

            recentSelectLine.setVisibility(View.VISIBLE);
            transSelectLine.setVisibility(View.GONE);
            monthSelectLine.setVisibility(View.GONE);
        }
        else if ( selected == tabTrans ) {
            tvRecent.setTextColor(getResources().getColor(R.color.color_bdbdbf));
            tvTrans.setTextColor(getResources().getColor(R.color.sub_color));
            tvMonth.setTextColor(getResources().getColor(R.color.color_bdbdbf));

            recentSelectLine.setVisibility(View.GONE);
            transSelectLine.setVisibility(View.VISIBLE);
            monthSelectLine.setVisibility(View.GONE);
        }
        else if ( selected == tabMonth ) {
            tvRecent.setTextColor(getResources().getColor(R.color.color_bdbdbf));
            tvTrans.setTextColor(getResources().getColor(R.color.color_bdbdbf));
            tvMonth.setTextColor(getResources().getColor(R.color.sub_color));

            recentSelectLine.setVisibility(View.GONE);
            transSelectLine.setVisibility(View.GONE);
            monthSelectLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * monthFragment exists only after initViews has run, hence the null check.
     */
    public void refreshMonthFragment() {
        if (monthFragment != null) {
            monthFragment.toggleCalendar();
        }
    }

    @Override
    public void onBackPressed() {
        if ( currentPage == tabRecent )
            recentFragment.onBackPressed();
        else if ( currentPage == tabTrans )
            transFragment.onBackPressed();
        else if ( currentPage == tabMonth )
            monthFragment.onBackPressed();
    }

    /**
     * Both refresh methods delegate to the activity, so they need onActivityCreated to have run
     * first.
     */
    public void refreshActivity() {
        activity.refreshPager();
    }

    public void refreshData() {
        activity.refreshCurrentPage();
    }
}
