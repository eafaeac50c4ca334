/*
 * Shows gifts and gift requests on two ViewPager pages and loads both from one list request, API
 * code 3040. It also sends accept, reject or send actions for items chosen on either page. Each
 * successful action starts a fresh 3040 load. Each load splits the reply into gift and request
 * lists, stores them in the static fields and hands them to the two child fragments. The fragment
 * must sit in an ActivityGiftHistory, which supplies progress, messages and the month picker, and
 * setHistoryOptions must be called before the view is created to affect the first page and the
 * request parameters.
 */
package com.mideren.zalbenix3.gift;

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
import com.mideren.zalbenix3.cashbeesvc.item.GiftItem;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 선물함: 선물 내역과 요청 내역 두 탭, 조회 기간 선택, 받기/거절/요청 보내기
 */
public class FragmentGiftboxHistory extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        ZalbenixAPICallbackListener {

    private static final String TAG = "FragmentGiftboxHistory";

    /**
     * Replaced, not cleared, on every load, so code still holding an old reference keeps the
     * previous contents.
     */
    public static ArrayList<GiftItem> giftList;
    public static ArrayList<GiftItem> requestList;

    private ViewPager viewPager;
    private TextView tvGift, tvRequest, tvSelectMonth;
    private ImageView giftSelectLine, requestSelectLine;

    private FragmentGiftHistory giftFragment;
    private FragmentRequestHistory requestFragment;

    /**
     * These page indices match the order in which the two fragments are added to the pager.
     */
    private final int tabGift = 0;
    private final int tabRequest = 1;
    private int currentPage;

    private boolean showCompleted = true;
    private int accountId;
    private int startMonth;
    /**
     * Empty until a month is chosen, so the first load is sent with empty start and end dates.
     */
    private String searchStart = "";
    private String searchEnd = "";

    /**
     * Cast in onViewCreated, so any other host activity causes a ClassCastException there.
     */
    private ActivityGiftHistory activity;

    public FragmentGiftboxHistory() {
        // Required empty public constructor
    }

    public void setHistoryOptions(boolean showCompleted, int accountId, int startMonth) {
        this.showCompleted = showCompleted;
        this.accountId = accountId;
        this.startMonth = startMonth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_giftbox_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (ActivityGiftHistory) getActivity();

        tvGift = (TextView) view.findViewById(R.id.tvGiftHistory);
        tvGift.setOnClickListener(this);
        tvRequest = (TextView) view.findViewById(R.id.tvRequestHistory);
        tvRequest.setOnClickListener(this);
        tvSelectMonth = (TextView) view.findViewById(R.id.tvSelectMonth);
        tvSelectMonth.setOnClickListener(this);
        giftSelectLine = (ImageView) view.findViewById(R.id.ivGiftHistorySelectLine);
        requestSelectLine = (ImageView) view.findViewById(R.id.ivRequestHistorySelectLine);

        giftFragment = new FragmentGiftHistory();
        requestFragment = new FragmentRequestHistory();
        // The callbacks turn a tap into an API code: 3039 or 3038 for a received gift, 3034 or
        // 3038 for a received request.
        giftFragment.setCallback(new FragmentGiftHistory.RequestApiCallback() {
            @Override
            public void onItemSelected(GiftItem item, boolean agree) {
                // 받은 선물: 받기 또는 거절
                requestGiftAction(agree ? 3039 : 3038, item);
            }
        });
        requestFragment.setCallback(new FragmentRequestHistory.RequestApiCallback() {
            @Override
            public void onItemSelected(GiftItem item, boolean agree) {
                // 받은 요청: 선물 보내기 또는 거절
                requestGiftAction(agree ? 3034 : 3038, item);
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(giftFragment);
        fragments.add(requestFragment);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new CbFragmentPagerAdapter(getActivity(), getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);

        // When showCompleted is true the gift page opens first; when it is false the request page
        // opens first.
        currentPage = showCompleted ? tabGift : tabRequest;
        viewPager.setCurrentItem(currentPage);
        // updateTabs is called directly so the tab colours match the starting page right away.
        updateTabs(currentPage);
        requestGiftList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvGiftHistory) {
            viewPager.setCurrentItem(tabGift);
        } else if (id == R.id.tvRequestHistory) {
            viewPager.setCurrentItem(tabRequest);
        } else if (id == R.id.tvSelectMonth) {
            // The chosen period comes back through onMonthSelected.
            activity.openSelectMonth();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // currentPage follows both swipes and tab taps, so onBackPressed reaches the visible page.
        currentPage = position;
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    private void updateTabs(int selected) {
        tvGift.setTextColor(getResources().getColor(selected == tabGift ? R.color.sub_color : R.color.color_bdbdbf));
        tvRequest.setTextColor(getResources().getColor(selected == tabRequest ? R.color.sub_color : R.color.color_bdbdbf));
        giftSelectLine.setVisibility(selected == tabGift ? View.VISIBLE : View.GONE);
        requestSelectLine.setVisibility(selected == tabRequest ? View.VISIBLE : View.GONE);
    }

    /** ActivityGiftSelectMonth 의 결과: 기간 글, 선택한 달, 시작일, 종료일 */
    public void onMonthSelected(String term, String selectedMonth, String start, String end) {
        // Shows the term text, keeps start and end for every later load, and reloads the list at
        // once.
        tvSelectMonth.setText(term);
        searchStart = start;
        searchEnd = end;
        requestGiftList();
    }

    private void requestGiftList() {
        try {
            JSONObject params = new JSONObject();
            params.put("", searchStart);
            params.put("", searchEnd);
            params.put("", accountId);
            params.put("", startMonth);
            // Progress is shown through the host activity and hidden in onResponse.
            activity.showProgress();
            ZalbenixAPIHelper.getInstance().requestWithTag(getActivity(), 3040, params.toString(), this);
        } catch (JSONException e) {
        }
    }

    private void requestGiftAction(int requestCode, GiftItem item) {
        try {
            JSONObject params = new JSONObject();
            // Every action sends the item's gift code, validity and price, whichever of the three
            // codes is used.
            params.put("", item.getGiftCode());
            params.put("", item.getValidUntil());
            params.put("", item.getPrice());
            activity.showProgress();
            ZalbenixAPIHelper.getInstance().requestWithTag(getActivity(), requestCode, params.toString(), this);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(final int requestCode, final int result, String message, final String response) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgress();
                // Any failure shows the server message. A successful list load refreshes the
                // pages; any other successful code was an action, so the list is fetched again to
                // show the new state.
                if (result != 0) {
                    showError(response);
                } else if (requestCode == 3040) {
                    showGiftList(response);
                } else {
                    requestGiftList();
                }
            }
        });
    }

    private void showGiftList(String response) {
        ArrayList<GiftItem> gifts = new ArrayList<>();
        ArrayList<GiftItem> requests = new ArrayList<>();
        try {
            // Entries are split by receiverName. With three entries of which two name a receiver,
            // two go to gifts and one to requests. A missing receiverName is read as empty by
            // optString and counts as a request.
            JSONArray array = new JSONObject(response).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                GiftItem item = new GiftItem(obj.optString("title"),
                        obj.optString("description"), obj.optString("price"),
                        obj.optString("validUntil"), obj.optString("imageUrl"),
                        obj.optString("senderName"), obj.optString("receiverName"),
                        obj.optString("status"), obj.optString("giftCode"));
                // 받는 사람이 있으면 선물, 없으면 선물 요청
                if (item.getReceiverName().length() > 0) {
                    gifts.add(item);
                } else {
                    requests.add(item);
                }
            }
        } catch (JSONException e) {
        }
        // A parse error part way through keeps the items read so far, and the lists are still
        // replaced and shown.
        giftList = gifts;
        requestList = requests;
        giftFragment.showItems(gifts);
        requestFragment.showItems(requests);
    }

    private void showError(String response) {
        try {
            activity.showMessage(new JSONObject(response).getString("msg"));
        } catch (JSONException e) {
            activity.showMessage(getString(R.string.cb_gift_fail));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the child fragment of the visible page.
        if (currentPage == tabGift) {
            giftFragment.onBackPressed();
        } else {
            requestFragment.onBackPressed();
        }
    }
}
