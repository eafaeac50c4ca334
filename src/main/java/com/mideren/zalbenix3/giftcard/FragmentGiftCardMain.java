/*
 * Hosts a two-page ViewPager, the gift card list at index 0 and the history at index 1, with tab
 * views that switch pages and show which page is selected. onViewCreated first stores the hosting
 * ActivityGiftCardMain in the static activity field and then builds the pages, because the gift
 * card page reads that field when it loads its data. Selecting a page, by swiping or by tapping a
 * tab, updates the tab colors, records the tab in ActivityGiftCardMain.currentTab and reloads that
 * page's data.
 */
package com.mideren.zalbenix3.giftcard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbFragmentPagerAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;

import java.util.ArrayList;

public class FragmentGiftCardMain extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "FragmentGiftCardMain";
    /**
     * Matches secondPageIndex, the position of the history page in the pager.
     */
    public static final int PAGE_HISTORY = 1;

    protected ZalbenixAPIHelper apiHelper;

    /**
     * Static, so every FragmentGiftCard and its adapter reach the activity and its giftCardList
     * through this class; it is set in onViewCreated before any page is created.
     */
    public static ActivityGiftCardMain activity;

    private final int firstPageIndex = 0;
    private final int secondPageIndex = 1;

    private LinearLayout  bestMallTab, giftCardTab, historyTab;
    private TextView bestMallLabel, giftCardLabel, historyLabel;
    private ImageView giftCardIcon, bestMallIcon, historyLine;

    public ViewPager pager;
    private ArrayList<Fragment> fragments;

    public FragmentGiftCard giftCardFragment;
    private FragmentHistory historyFragment;

    @Override
    public void onBackPressed() {
        getActivity().finish();
        getActivity().overridePendingTransition(0,0);
    }

    private void bindViews(View rootView) {
        bestMallTab = rootView.findViewById(R.id.llBestMall);
        bestMallTab.setOnClickListener(this);

        giftCardTab = rootView.findViewById(R.id.llGiftCard);
        giftCardTab.setOnClickListener(this);

        historyTab = rootView.findViewById(R.id.llHistory);
        historyTab.setOnClickListener(this);

        bestMallLabel = rootView.findViewById(R.id.tvBestMall);
        bestMallLabel.setOnClickListener(this);

        giftCardLabel = rootView.findViewById(R.id.tvGiftCard);
        giftCardLabel.setOnClickListener(this);

        historyLabel = rootView.findViewById(R.id.tvHistory);
        historyLabel.setOnClickListener(this);

        bestMallIcon = rootView.findViewById(R.id.ivBestMall);
        giftCardIcon = rootView.findViewById(R.id.ivGiftCard);
        historyLine = rootView.findViewById(R.id.ivHistoryLine);

        // The order of adds fixes the page indexes: giftCardFragment is page 0 (firstPageIndex)
        // and historyFragment is page 1 (secondPageIndex).
        fragments = new ArrayList<Fragment>();
        giftCardFragment = new FragmentGiftCard();
        historyFragment = new FragmentHistory();

        fragments.add(giftCardFragment);
        fragments.add(historyFragment);

        pager = rootView.findViewById(R.id.viewPager);

        CbFragmentPagerAdapter pagerAdapter = new CbFragmentPagerAdapter(getActivity(), getFragmentManager(), fragments);
        // A limit of 2 covers both pages, so neither page's fragment view is destroyed when the
        // user swipes away from it.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        try {
            pager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // position is 0 for the centered page and -1 or 1 one page away; at 0.5 the
                    // value is 0.5, giving alpha 0.5, scale 0.75 and a rotation of 40 degrees,
                    // while at -1 it is 0, giving alpha 0, scale 0.5 and a rotation of -80
                    // degrees.
                    final float normalizedposition = Math.abs(1 - Math.abs(position));
                    page.setAlpha(normalizedposition);
                    page.setScaleX(normalizedposition / 2 + 0.5f);
                    page.setScaleY(normalizedposition / 2 + 0.5f);
                    page.setRotationY(position * 80);
                }
            });
        } catch(Exception ignored) {
        }

        pager.setCurrentItem(0);
        // Colors the tabs at once because no page change event announces the first page.
        updateTabColors(firstPageIndex);

        // the gift card page is shown first, so load its data
        giftCardFragment.loadGiftCards();

    }

    /**
     * The selected page's label turns black and the others gray; bestMallIcon is hidden on both
     * pages, and an index other than 0 or 1 leaves the tabs unchanged.
     */
    public void updateTabColors(int pageIndex){

        if (pageIndex == firstPageIndex) {
            bestMallLabel.setTextColor(Color.rgb(148, 167, 182));
            giftCardLabel.setTextColor(Color.rgb(0, 0, 0));
            historyLabel.setTextColor(Color.rgb(148, 167, 182));

            bestMallIcon.setVisibility(View.GONE);
            giftCardIcon.setVisibility(View.VISIBLE);

            historyLine.setVisibility(View.INVISIBLE);
        } else if (pageIndex == secondPageIndex) {
            bestMallLabel.setTextColor(Color.rgb(148, 167, 182));
            giftCardLabel.setTextColor(Color.rgb(148, 167, 182));
            historyLabel.setTextColor(Color.rgb(0, 0, 0));

            bestMallIcon.setVisibility(View.GONE);
            giftCardIcon.setVisibility(View.INVISIBLE);

            historyLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            updateTabColors(position);
            if(position == firstPageIndex) {
                ActivityGiftCardMain.currentTab = 0;
                giftCardFragment.loadGiftCards();
            }
            else if(position == secondPageIndex) {
                ActivityGiftCardMain.currentTab = 1;
                historyFragment.loadHistory();
            }
        }
        catch(Exception e) {
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Only asks the history page to recheck its empty state; the gift card list is redrawn by
     * reloadGiftCards.
     */
    public void refreshGiftCards() {
        historyFragment.refreshEmptyState();
    }

    /**
     * apiHelper and the static activity are set before bindViews, because bindViews calls
     * giftCardFragment.loadGiftCards, which reads that static field.
     */
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiHelper = ZalbenixAPIHelper.getInstance();
        activity = (ActivityGiftCardMain)getActivity();
        bindViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout's root parameters are not resolved against the
        // container; the views are bound later in onViewCreated.
        View view = inflater.inflate(R.layout.layout_giftcard_list, null);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tab layout and its label go to the same page. Colors are also updated directly, so
        // the tabs stay correct even when the pager is already on that page and raises no
        // selection event.
        if (id == R.id.llGiftCard || id == R.id.tvGiftCard) {
            pager.setCurrentItem(firstPageIndex);
            updateTabColors(firstPageIndex);
            // Sets the category label of the gift card list, reached through the activity's own
            // giftCardFragment and its child giftCardFragment.
            activity.giftCardFragment.giftCardFragment.setCategoryText("");
        } else if (id == R.id.llHistory || id == R.id.tvHistory) {
            pager.setCurrentItem(secondPageIndex);
            updateTabColors(secondPageIndex);
        }
    }

    /**
     * Passes on to the list page so it recomputes its empty state from the activity's giftCardList
     * and redraws its rows.
     */
    public void reloadGiftCards() {
        giftCardFragment.refreshList();
    }
}
