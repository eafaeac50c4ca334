/*
 * Fragment that shows the offer list, with category tabs, an optional sort spinner, per-category
 * filter buttons and a RecyclerView. Selecting a tab resets page to 1, marks the filters for
 * rebuilding and calls loadItems, which runs a list request on a background executor. The reply
 * goes through an ApiResponseHandler into the shared ItemRepository and back to onLoaded. onLoaded
 * rebuilds the filter row when asked, copies the items into the adapter, reapplies the checked
 * filter and advances page.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OfferwallFragment extends BaseFragment implements ListCallback<AdItem> {

    /**
     * Holds the items for the current category; loadItems clears its list for page 1, and each
     * successful reply is added to that list.
     */
    public ItemRepository itemStore;
    public RewardApiClient reportHelper;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public AdListAdapter adapter;
    public TabLayout tabLayout;
    public RadioGroup filterGroup;
    public String referrer;
    /**
     * Set by a tab change so that the next onLoaded rebuilds the filter row for the new category;
     * it is reset once that is done.
     */
    public boolean pendingFilter = false;
    public List<SortOption> sortOptions;
    public boolean lastRefresh = false;
    public ArrayList<CateItem> cateOrder;
    public int viewMode = 2;
    /**
     * Sort code sent with each request; the default 3 matches the first spinner option.
     */
    public int sortOrder = 3;
    /**
     * Next page to request, starting at 1; onLoaded raises it only after a non-empty, non-final
     * reply.
     */
    public int page = 1;
    /** The latest list request; a reply to an earlier one (another tab or sort) is dropped. */
    public ApiResponseHandler pendingRequest;

    /**
     * Starts one list request for the selected tab; the progress indicator stays shown until
     * onLoaded or onError hides it.
     */
    public static void loadItems(OfferwallFragment fragment) {
        TabLayout cateTabLayout = fragment.tabLayout;
        String selectedCategory = (String) cateTabLayout.getTabAt(cateTabLayout.getSelectedTabPosition()).getTag();
        fragment.showProgress();
        ItemRepository itemStore = fragment.itemStore;
        Context context = fragment.getContext();
        int sortOrder = fragment.sortOrder;
        int page = fragment.page;
        int pageSize = OfferwallSettings.getSettings(fragment.getContext()).pageSize;
        // The first page starts from an empty list
        if (page == 1) {
            // Without this clearing, the reply for a new category would be appended after the
            // previous category's items.
            ArrayList<AdItem> items = itemStore.items;
            if (items != null) {
                items.clear();
            } else {
                itemStore.items = new ArrayList<>();
            }
        }
        ListRequestParams request = new ListRequestParams();
        request.setDeviceId(AppUtils.getDeviceId(context));
        request.setUserId(AppUtils.userId);
        request.setAdid(AppUtils.adid);
        request.setIdfa("");
        request.setAppCode(AppUtils.appCode);
        request.setSort(sortOrder);
        request.setPage(page);
        // The page size from settings is both the limit sent and the threshold ApiResponseHandler
        // uses to decide that paging is done.
        request.setLimit(pageSize);
        request.setCate(selectedCategory);
        try {
            JsonMapper mapper = new JsonMapper();
            // The wrapper compares handlers by identity, so only the one stored last forwards its
            // reply; earlier tasks still run, but their output is ignored.
            final ApiResponseHandler handler = fragment.pendingRequest = new ApiResponseHandler(itemStore, mapper, fragment, pageSize);
            new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliKwy1k6tPIuZv7AbW/BSBUPRT1IuYjAUyCDT+r9eEJzPj", "passlen1wo6limrd"),
                    mapper.toJson(request), new ApiRequestTask.ApiCallback2() {
                        @Override
                        public void onResponse(String output) {
                            if (fragment.pendingRequest == handler) handler.onResponse(output);
                        }
                    })
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            // A failure while building or starting the request goes to onError, which only hides
            // progress and logs.
            fragment.onError(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            referrer = args.getString("referrer");
        }
        // Read here so that initViews, which runs later from onCreateView, can build one tab per
        // category.
        cateOrder = OfferwallSettings.getSettings(getContext()).getCateOrder();

        // The stored boolean defaults to true, which gives view type 2; false gives 1.
        viewMode = getContext().getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).getBoolean("gr_v3_view_mode", true) ? 2 : 1;
    }

    public void setViewMode(int adAppearance) {
        viewMode = adAppearance;
        adapter.viewType = adAppearance;

        // Re-runs the adapter filter with the checked button's tag, or with "0" when no filter
        // button is checked, the same tag the "#전체" button carries.
        if (filterGroup.getChildCount() > 0 && filterGroup.getCheckedRadioButtonId() != View.NO_ID) {
            int radioButtonId = filterGroup.getCheckedRadioButtonId();
            String checkedTag = (String) ((FilterRadioButton) filterGroup.findViewById(radioButtonId)).getTag();
            adapter.filter.filter(checkedTag);
        } else {
            adapter.filter.filter("0");
        }
    }

    /**
     * Binds the views; creates the store, reward client and adapter; and sets up the list, the
     * optional sort spinner and the category tabs. Adding the first tab selects it, which starts
     * the first load.
     */
    public void initViews(View rootView) {
        rootView.findViewById(R.id.top).setBackgroundColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getColor()));
        rootView.findViewById(R.id.top_box).setBackgroundColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getColor()));
        recyclerView = rootView.findViewById(R.id.list);
        emptyLayout = rootView.findViewById(R.id.layout_empty);

        itemStore = new ItemRepository();
        reportHelper = new RewardApiClient();

        adapter = new AdListAdapter(getContext());
        adapter.viewType = viewMode;
        adapter.setHasStableIds(true);
        adapter.itemClickListener = new ItemClickHandler(this);
        adapter.lastItemListener = new LastItemHandler(this);

        // Change animations are turned off, so items updated in place are rebound without the
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        if (TextUtils.equals("Y", OfferwallSettings.getSettings(getContext()).getSort())) {
            sortOptions = new ArrayList<>();
            SortOption recommended = new SortOption(3, R.drawable.gr_v3_sort_recom, "추천순");
            SortOption profitHigh = new SortOption(1, R.drawable.gr_v3_sort_upp, "적립금 많은 순");
            SortOption profitLow = new SortOption(2, R.drawable.gr_v3_sort_downn, "적립금 적은 순");

            sortOptions.add(recommended);
            sortOptions.add(profitHigh);
            sortOptions.add(profitLow);

            Spinner spinner = rootView.findViewById(R.id.sort);
            spinner.setVisibility(View.VISIBLE);
            SortOptionAdapter sortAdapter = new SortOptionAdapter(getContext(), sortOptions);
            spinner.setGravity(Gravity.RIGHT);
            spinner.setAdapter(sortAdapter);
            spinner.setSelection(0, false);
            spinner.setOnItemSelectedListener(new SortSpinnerListener(this));
        }

        filterGroup = rootView.findViewById(R.id.tabs);
        tabLayout = rootView.findViewById(R.id.cate_tab);
        tabLayout.setBackgroundColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getColor()));

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getFontColor()));
        // The listener is registered before any tab is added, so the automatic selection of the
        // first added tab already fires onTabSelected and loads the first page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tag = (String) tab.getTag();
                ((TextView) tab.getCustomView().findViewById(R.id.txt)).setTextColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getFontColor()));

                // Both flags are cleared first so that only the newly selected tab's tag decides
                // them: "NEWS" sets feedFirstShown and "SHOP" sets priceFormatted.
                adapter.feedFirstShown = false;
                adapter.priceFormatted = false;

                if (TextUtils.equals(tag, "NEWS")) {
                    adapter.feedFirstShown = true;
                } else if (TextUtils.equals(tag, "SHOP")) {
                    adapter.priceFormatted = true;
                }

                // Restarting at page 1 makes loadItems clear the list, and pendingFilter makes
                // onLoaded rebuild the filter row for this category.
                pendingFilter = true;
                page = 1;
                loadItems(OfferwallFragment.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.txt)).setTextColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getOpacityFontColor()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < cateOrder.size(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.gr_v3_item_tab, null);

            TextView label = tabView.findViewById(R.id.txt);
            label.setTextColor(Color.parseColor(OfferwallSettings.getSettings(getContext()).getOpacityFontColor()));
            label.setText(cateOrder.get(i).getName());
            TabLayout.Tab newTab = tabLayout.newTab();
            // The tag is the category code; loadItems and onLoaded read it back as a String.
            newTab.setTag(cateOrder.get(i).getCode());
            newTab.setCustomView(tabView);

            tabLayout.addTab(newTab);
        }
    }

    @Override
    public void onLoaded(boolean allLoaded, ArrayList<AdItem> items) {
        hideProgress();

        if (pendingFilter) {
            TabLayout catTabLayout = tabLayout;
            String selectedCategory = (String) catTabLayout.getTabAt(catTabLayout.getSelectedTabPosition()).getTag();

            // Only the category whose code equals the selected tab's tag rebuilds the row, and its
            // filter list decides whether the row is shown.
            for (CateItem item : OfferwallSettings.getSettings(getContext()).getCateOrder()) {
                if (TextUtils.equals(item.getCode(), selectedCategory)) {
                    ArrayList<FilterItem> filterList = item.getFilterList();
                    filterGroup.removeAllViews();

                    int count = filterList.size();
                    if (count > 0) {
                        // The listener is removed while buttons are added, because RadioGroup
                        // reports a child added in the checked state as a check change;
                        // FilterCheckListener would otherwise run on a half-built row.
                        filterGroup.setOnCheckedChangeListener(null);
                        filterGroup.setVisibility(View.VISIBLE);

                        // An "#전체" button with tag "0" and id 99 is prepended and checked unless
                        // the first server filter already has that name; in that case no button
                        // starts checked, and the filter below falls back to "0".
                        if (!TextUtils.equals("#전체", filterList.get(0).getName())) {
                            FilterRadioButton allFilter = new FilterRadioButton(getContext());
                            allFilter.setId(99);
                            allFilter.setTag("0");
                            allFilter.setText("#전체");
                            allFilter.setChecked(true);
                            allFilter.setTypeface(OfferwallBuilder.getGreenpFontStyle()
                                            ? Typeface.createFromAsset(getContext().getAssets(), "NanumSquareOTF-EB.otf")
                                            : Typeface.DEFAULT,
                                    Typeface.BOLD);
                            filterGroup.addView(allFilter);
                        }

                        for (int i = 0; i < count; i++) {
                            FilterItem filter = filterList.get(i);
                            AppCompatRadioButton button = new FilterRadioButton(getContext());
                            // Filter ids start at 100 so they never clash with 99; three filters
                            // get 100, 101 and 102.
                            button.setId(i + 100);
                            button.setTag(filter.getCode());
                            button.setText(filter.getName());
                            int spacing = AppUtils.dpToPx(getContext(), 10.0f);
                            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(-2, -2);
                            lp.setMargins(spacing, 0, 0, 0);
                            button.setLayoutParams(lp);
                            filterGroup.addView(button);
                        }

                        filterGroup.setOnCheckedChangeListener(new FilterCheckListener(this));
                    } else {
                        // With no filters the row is hidden; it was already emptied, so the
                        // fallback tag "0" applies below.
                        filterGroup.setVisibility(View.GONE);
                    }
                }
            }
            pendingFilter = false;
        }
        lastRefresh = allLoaded;
        // displayAds is refilled from the store list, and allAds becomes a separate shallow clone
        // of it.
        adapter.displayAds.clear();
        adapter.displayAds.addAll(items);
        adapter.allAds = (ArrayList) adapter.displayAds.clone();
        if (filterGroup.getChildCount() > 0 && filterGroup.getCheckedRadioButtonId() != View.NO_ID) {
            int checkedId = filterGroup.getCheckedRadioButtonId();
            String tag = (String) ((FilterRadioButton) filterGroup.findViewById(checkedId)).getTag();
            adapter.filter.filter(tag);
        } else {
            adapter.filter.filter("0");
        }
        // Page advances only for a non-empty, non-final reply: with pageSize 20, a full page of 20
        // moves page from 1 to 2, while a page of 7 sets allLoaded and page stays.
        if (items.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
            if (!allLoaded) {
                page++;
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors are only logged; the list and page stay as they were.
        hideProgress();
        Logger.log(errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 8840 the returned "adid" extra names the ad to remove; for 8845 the ad
        // named by "id" is removed only when "isSaved" is true and the id is non-empty.
        if (requestCode == 8840 && resultCode == Activity.RESULT_OK) {
            String removedId = data.getStringExtra("adid");
            adapter.removeAd(removedId);
        } else if (requestCode == 8845 && resultCode == Activity.RESULT_OK) {
            boolean wasRemoved = data.getBooleanExtra("isSaved", false);
            String removedId = data.getStringExtra("id");
            if (wasRemoved && !TextUtils.isEmpty(removedId)) {
                adapter.removeAd(removedId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, then wired by initViews before being
        // returned.
        View rootView = inflater.inflate(R.layout.gr_v3_fragment_main, container, false);
        initViews(rootView);
        return rootView;
    }
}
