/*
 * Shows the user's joined rewards and inquiries in one RecyclerView, with two buttons to switch
 * between them. A tab switch resets the page and the loading flag, tears down the adapter and its
 * decorations, builds new ones and then requests page 1. Scrolling to the end makes the adapter's
 * load-more listener ask for the next page. Each load sends the params from holder.buildRequest to
 * a list handler. The handler appends the page into a holder list and calls back with all items so
 * far. applyLoadResult then advances the page or marks the list finished.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.sdk.greenp.v3.ui.view.BoldButton;
import com.dravedor.sdk.greenp.v3.ui.view.NSTextViewR;

import java.util.ArrayList;

/**
 * Two tabs: tab 0 lists joined rewards (RewardItem) and tab 1 lists inquiries. Both share one adapter
 * field and the page and loading counters.
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    public NSTextViewR csInfo;
    public BoldButton joinedButton;
    public BoldButton csButton;
    public RecyclerView list;
    public LinearLayout emptyView;
    /**
     * 0 for joined rewards and 1 for inquiries. The value is copied into adapter.listType each
     * time setupList runs.
     */
    public int tab;
    public OfferListAdapter adapter;
    /**
     * holder is created once in onCreate and kept across tab switches. It owns the accumulated
     * bannerItems and noticeItems lists that the handlers append to.
     */
    public AdRequestFactory holder;
    public ArrayList<RewardItem> joinedItems;
    public ArrayList<InquiryItem> csItems;

    /**
     * The next page to request, starting at 1. applyLoadResult increments it only after a
     * non-empty page that is not the last.
     */
    public int page;
    /**
     * applyLoadResult sets this to true once the last page has arrived, which stops onLoadMore
     * from requesting more. A tab switch resets it to false.
     */
    public boolean loading;

    public MyInfoFragment() {
        this.tab = 0;
        this.page = 1;
    }

    /**
     * Requests the current page of joined rewards. On page 1 the holder's list is emptied, or
     * created, first, because AdListHandler appends every page to it and reports the whole list.
     */
    public final void loadJoinedList() {
        showProgress();
        AdRequestFactory holder = this.holder;
        Context context = getContext();
        int page = this.page;
        OfferwallSettings settings = OfferwallSettings.getSettings(getContext());
        int pageSize = settings.pageSize;
        // The adapter in use at request time is captured here. A tab switch replaces the adapter
        // in setupList, so a later result fails the identity check in onLoaded and is dropped.
        final OfferListAdapter requestAdapter = this.adapter;
        ListCallback<RewardItem> callback = new ListCallback<RewardItem>() {
            @Override
            public void onLoaded(boolean last, ArrayList<RewardItem> items) {
                // A result for a list that has since been rebuilt belongs to another tab.
                if (MyInfoFragment.this.adapter != requestAdapter) return;
                MyInfoFragment.this.hideProgress();
                // The handler passes holder.bannerItems itself, so the adapter shares that list,
                // and later pages appended to it show up at the next notifyDataSetChanged.
                MyInfoFragment.this.joinedItems = items;
                MyInfoFragment.this.adapter.rewardItems = MyInfoFragment.this.joinedItems;
                MyInfoFragment.this.adapter.notifyDataSetChanged();
                MyInfoFragment.applyLoadResult(MyInfoFragment.this, last, items.size());
            }

            @Override
            public void onError(String msg) {
                // Errors only hide the progress. page and loading stay as they were, so the next
                // load-more retries the same page.
                MyInfoFragment.this.hideProgress();
            }
        };
        if (page == 1) {
            ArrayList<RewardItem> _adItems = holder.bannerItems;
            if (_adItems != null) {
                _adItems.clear();
            } else {
                holder.bannerItems = new ArrayList();
            }
        }
        // Both tabs build their request through holder.buildRequest. Only the decrypted first
        // argument of ApiRequestTask and the handler differ.
        AdRequestParams params = holder.buildRequest(context, page, pageSize);
        try {
            JsonMapper requester = new JsonMapper();
            AdListHandler handler = new AdListHandler(holder, requester, callback, pageSize);
            ApiRequestTask mTask = new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliK8F1VTaiu/WnoJAYsGYDvd2FpLAxlHeYnl9oVsSHzA1f", "YOUR_CIPHER_KEY"), requester.toJson(params), handler);
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Inquiry counterpart of loadJoinedList, using holder.noticeItems, InquiryListHandler and
     * csItems in the same order of steps.
     */
    public final void loadCsList() {
        showProgress();
        AdRequestFactory holder = this.holder;
        Context context = getContext();
        int page = this.page;
        OfferwallSettings settings = OfferwallSettings.getSettings(getContext());
        int pageSize = settings.pageSize;
        final OfferListAdapter requestAdapter = this.adapter;
        ListCallback<InquiryItem> callback = new ListCallback<InquiryItem>() {
            @Override
            public void onLoaded(boolean last, ArrayList<InquiryItem> items) {
                if (MyInfoFragment.this.adapter != requestAdapter) return;
                MyInfoFragment.this.hideProgress();
                MyInfoFragment.this.csItems = items;
                MyInfoFragment.this.adapter.inquiryItems = MyInfoFragment.this.csItems;
                MyInfoFragment.this.adapter.notifyDataSetChanged();
                MyInfoFragment.applyLoadResult(MyInfoFragment.this, last, items.size());
            }

            @Override
            public void onError(String msg) {
                MyInfoFragment.this.hideProgress();
            }
        };
        if (page == 1) {
            ArrayList<InquiryItem> _adItems = holder.noticeItems;
            if (_adItems != null) {
                _adItems.clear();
            } else {
                holder.noticeItems = new ArrayList();
            }
        }
        AdRequestParams params = holder.buildRequest(context, page, pageSize);
        try {
            JsonMapper requester = new JsonMapper();
            InquiryListHandler handler = new InquiryListHandler(holder, requester, callback, pageSize);
            ApiRequestTask mTask = new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliKyKaHtztaLKZy/TmslIlelCE3DfHQ31pkH4jQf2xvoKh", "YOUR_CIPHER_KEY"), requester.toJson(params), handler);
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * size is the accumulated count, so the empty view shows only when nothing has loaded at all.
     * With pageSize 20 and 20 items, last is false, so page becomes 2 and loading stays false.
     * With 7 items, last is true, so page stays and loading becomes true. With 0 items on page 1,
     * the empty view appears and loading is true.
     */
    public static void applyLoadResult(MyInfoFragment fragment, boolean last, int size) {
        fragment.loading = last;
        if (size != 0) {
            fragment.emptyView.setVisibility(View.GONE);
            if (!last) {
                fragment.page++;
            }
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh adapter for the current tab and attaches it with a layout manager and two
     * decorations. On a tab switch clearList must run first, or the decorations would pile up on
     * the RecyclerView.
     */
    public final void setupList() {
        adapter = new OfferListAdapter(getContext());
        adapter.listType = tab;
        adapter.setHasStableIds(true);
        adapter.loadMoreListener = new OfferListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loading is true once the last page has arrived, so scrolling past the end sends
                // no further requests.
                if (loading) return;
                if (tab == 0) {
                    loadJoinedList();
                } else
                    loadCsList();
            }
        };

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        list.setLayoutManager(llm);
        list.addItemDecoration(new ItemSpacingDecoration(getContext()));
        list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        list.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // holder is created here rather than in onCreateView, so it lives as long as the fragment
        // instance, even if the view is rebuilt.
        holder = new AdRequestFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gr_v3_fragment_myinfo, container, false);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        // Color.parseColor throws IllegalArgumentException if the configured button color is not a
        // valid color string.
        close.setColorFilter(Color.parseColor(OfferwallSettings.getSettings(getContext()).getBtnColor()));
        close.setOnClickListener(this);
        csInfo = (NSTextViewR) view.findViewById(R.id.cs_info);
        emptyView = (LinearLayout) view.findViewById(R.id.layout_empty);
        list = (RecyclerView) view.findViewById(R.id.list);
        joinedButton = (BoldButton)view.findViewById(R.id.joined); joinedButton.setOnClickListener(this);
        csButton = (BoldButton)view.findViewById(R.id.cs); csButton.setOnClickListener(this);
        // initialize the tabs
        applyTabStyle(joinedButton, csButton);
        setupList();
        loadJoinedList();
        return view;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.joined) {
            // Order matters: tab, loading and page are reset before setupList and the load, so the
            // new adapter gets the new listType and loading starts from page 1.
            csInfo.setVisibility(View.GONE);
            tab = 0;
            loading = false;
            page = 1;
            clearList();
            setupList();
            applyTabStyle(joinedButton, csButton);
            loadJoinedList();
        } else if (vid == R.id.cs) {
            csInfo.setVisibility(View.VISIBLE);
            tab = 1;
            loading = false;
            page = 1;
            clearList();
            setupList();
            applyTabStyle(csButton, joinedButton);
            loadCsList();
        } else if (vid == R.id.close) {
            getActivity().onBackPressed();
        }
    }

    public final void applyTabStyle(BoldButton selected, BoldButton unselected) {
        Drawable dr1;
        // A white button color gets the untinted white rounded drawable, and any other color tints
        // the gray drawable with it. toLowerCase makes "#FFFFFF" match as well.
        if (TextUtils.equals("#ffffff", OfferwallSettings.getSettings(getContext()).getBtnColor().toLowerCase())) {
            dr1 = getContext().getDrawable(R.drawable.gr_v3_rounded_button_w);
        } else {
            dr1 = getContext().getDrawable(R.drawable.gr_v3_bg_rounded_button_g);
            dr1.setTint(Color.parseColor(OfferwallSettings.getSettings(getContext()).getBtnColor()));
        }
        selected.setBackgroundDrawable(dr1);
        selected.setTextColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getFontColor()));

        // The unselected tab always uses the gray drawable tinted gr_v3_gray, with white text.
        Drawable dr2 = getContext().getDrawable(R.drawable.gr_v3_bg_rounded_button_g);
        dr2.setTint(getContext().getResources().getColor(R.color.gr_v3_gray));
        unselected.setBackgroundDrawable(dr2);
        unselected.setTextColor(Color.WHITE);
    }

    public final void clearList() {
        list.setAdapter(null);
        int decorCount = list.getItemDecorationCount();
        // The decoration count is read once, and each pass removes index 0, because every removal
        // shifts the rest down; removing at i would skip every other decoration.
        for (int i = 0; i < decorCount; i++) {
            list.removeItemDecorationAt(0);
        }
        // With adapter null, an in-flight callback's identity check fails even before setupList
        // assigns the next adapter.
        adapter = null;
    }
}
