/*
 * Shows two child pages, FragmentCardSvcFindUseRecent and FragmentCardSvcFindUseTrans, in a
 * ViewPager with a tab label and underline for each. The fragment arguments give the starting page
 * and a JSON record list; parseRecordList takes one string for each child and passes it through
 * setQuery. Selecting a page updates the tabs, records it in currentPage and reloads that child.
 * Back presses go to the child on the current page, and loading calls go to the
 * ActivityNfcFindBalanceResult passed to the constructor.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbFragmentPagerAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix3.simplecharge.CardInfo;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FragmentCardSvcFindUsePager extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private TextView tabUseRecent;
    private TextView tabUseTrans;
    private ImageView selectLineRecent;
    private ImageView selectLineTrans;
    private FragmentCardSvcFindUseRecent recentFragment;
    private FragmentCardSvcFindUseTrans transFragment;

    /**
     * Index 0 holds the recent page and index 1 the trans page, matching defaultPage and
     * transPage.
     */
    private ArrayList<Fragment> pages;

    private static final String TAG = "FragmentCardSvcFindUsePager";

    /**
     * Changed only in onPageSelected; onBackPressed uses it to pick which child handles back.
     */
    private int currentPage = 0;

    private final int defaultPage = 0;
    private final int transPage = 1;

    private String recordList;

    private void initView(View view) {
        tabUseRecent = (TextView) view.findViewById(R.id.tvUseRecent);
        tabUseRecent.setOnClickListener(this);

        tabUseTrans = (TextView) view.findViewById(R.id.tvUseTrans);
        tabUseTrans.setOnClickListener(this);

        selectLineRecent = (ImageView) view.findViewById(R.id.ivUseRecentSelectLine);
        selectLineTrans = (ImageView) view.findViewById(R.id.ivUseTransSelectLine);

        pages = new ArrayList<>();

        // Each child gets this pager so it can call back into it.
        recentFragment = new FragmentCardSvcFindUseRecent(this);
        transFragment = new FragmentCardSvcFindUseTrans(this);

        pages.add(recentFragment);
        pages.add(transFragment);

        CbFragmentPagerAdapter adapter = new CbFragmentPagerAdapter(getActivity(), getFragmentManager(), pages);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);  // ViewPager 와 Adapter 엮어줍니다.
        viewPager.addOnPageChangeListener(this);  // ViewPager.OnPageChangeListener 를 지정합니다.
        // A limit of 3 is more than the two pages, so both children stay alive while switching.
        viewPager.setOffscreenPageLimit(3);  // 최대 몇개의 페이지를 메모리에 저장할지 정합니다.

        try {
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    // 자연스럽게 넘어가는 에니메이션
                    float alpha = Math.abs(1 - Math.abs(position));
                    page.setAlpha(alpha);

                    float scale = (alpha / 2) + 0.5f;
                    page.setScaleX(scale);
                    page.setScaleY(scale);

                    float rotationY = position * 80;
                    page.setRotationY(rotationY);
                }
            });

            // If the arguments are missing, the exception is swallowed: no queries are set and the
            // pager stays on page 0.
            Bundle receivedBundle = getArguments();
            int page = receivedBundle.getInt(CardInfo.xorDecode(""));
            recordList = receivedBundle.getString("recordList");

            // The queries are set before the page switch, so any reload caused by the switch
            // already has them.
            parseRecordList();

            viewPager.setCurrentItem(page);
            updateTab(page);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        updateTab(i);
        currentPage = i;

        if(i == defaultPage) {
            recentFragment.reload();
        } else if(i == transPage) {
            transFragment.reload();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Gives the selected tab the sub_color text and its underline and greys out the other. Page
     * values other than 0 or 1 change nothing.
     */
    private void updateTab(int page) {
        try {
            if (page == defaultPage) {
                tabUseRecent.setTextColor(getResources().getColor(R.color.sub_color));
                tabUseTrans.setTextColor(getResources().getColor(R.color.color_bdbdbf));

                selectLineRecent.setVisibility(View.VISIBLE);
                selectLineTrans.setVisibility(View.GONE);
            } else if (page == transPage) {
                tabUseRecent.setTextColor(getResources().getColor(R.color.color_bdbdbf));
                tabUseTrans.setTextColor(getResources().getColor(R.color.sub_color));

                selectLineRecent.setVisibility(View.GONE);
                selectLineTrans.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null,
     * and showLoading and hideLoading do nothing.
     */
    private ActivityNfcFindBalanceResult resultActivity;

    public FragmentCardSvcFindUsePager(){

    }

    public FragmentCardSvcFindUsePager(ActivityNfcFindBalanceResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void hideLoading() {
        if(resultActivity != null) {
            resultActivity.hideProgress();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentPage == defaultPage) {
            recentFragment.onBackPressed();
        } else if(currentPage == transPage) {
            transFragment.onBackPressed();
        }
    }

    public void showLoading() {
        if(resultActivity != null) {
            resultActivity.showProgress(getActivity(), "LODING", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_use_list_card_svc, null, false);

        initView(view);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUseRecent:
                viewPager.setCurrentItem(0);
                updateTab(0);
                break;
            case R.id.tvUseTrans:
                viewPager.setCurrentItem(1);
                updateTab(1);
                break;
        }
    }

    /**
     * Both getString calls come before either setQuery. So if the JSON is invalid or either key is
     * missing, neither child receives a query.
     */
    private void parseRecordList() {
        try {
            JSONObject obj = new JSONObject(recordList);
            String recentData = obj.getString(CardInfo.xorDecode(""));
            String transData = obj.getString(Result.decodeString(""));

            recentFragment.setQuery(recentData);
            transFragment.setQuery(transData);
        } catch (Exception e){

        }
    }
}
