/*
 * Shows the shared gift card purchase history as a paged list, with an empty-state panel, a type
 * filter and a "more" footer. Rows come from FragmentGiftCardMain.activity.giftCardHistoryList,
 * which this fragment never fills itself: it only calls requestGiftCardPurchase with page number,
 * page size and type filter. It clears that list when the filter changes. initViews binds the
 * adapter straight to that list, so the list must be changed and then the adapter notified, which
 * refreshEmptyState does together with toggling the empty panel. Scrolling to the bottom shows the
 * "more" footer only when the last page came back full; tapping it requests the next page.
 */
package com.mideren.zalbenix3.giftcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.LogData;
import com.zalbenix.chipmanager.entity.PurseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.StampCouponCponInfModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGiftHistorySelect;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.support.CLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentHistory extends BaseFragment implements View.OnClickListener {
    private static final String EMPTY_TEXT = "";

    /**
     * Assigned in onCreateView from the shared ZalbenixAPIHelper instance.
     */
    protected ZalbenixAPIHelper apiHelper;

    private ListView listView;
    private GiftCardHistoryAdapter adapter;
    private LinearLayout emptyView;
    private RelativeLayout listContainer;
    private LinearLayout moreView;

    private TextView typeView = null;

    /**
     * Page counter is 1-based; it goes back to 1 whenever the filter changes and is raised by one
     * for each "more" tap.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    /**
     * Either 0 or 1 as set from the filter dialog; sent as the third request argument.
     */
    private int typeFilter = 0;

    /**
     * Notifies the adapter before checking the size, so the rows match the shared list when the
     * empty panel or the list container is chosen; calling this before onCreateView has run
     * throws, since the views are still null.
     */
    public void refreshEmptyState() {
        CLog.d(DemandListModel.unscramble(EMPTY_TEXT));
        adapter.notifyDataSetChanged();
        if (FragmentGiftCardMain.activity.giftCardHistoryList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A currentTab value of 2 triggers a single reload; it is reset to 0 first, so later resumes
     * do not reload again unless something sets it to 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        CLog.d(new StringBuilder().insert(0, StampCouponCponInfModel.decodeXorString(EMPTY_TEXT)).append(ActivityGiftCardMain.currentTab).toString());
        if (ActivityGiftCardMain.currentTab == 2) {
            // reload
            ActivityGiftCardMain.currentTab = 0;
            loadHistory();
        }
    }

    /**
     * Re-requests the current page with the current filter; unlike the filter change it neither
     * clears the list nor resets pageNumber.
     */
    public void loadHistory() {
        CLog.d(DemandListModel.unscramble(EMPTY_TEXT));
        CLog.d(StampCouponCponInfModel.decodeXorString(EMPTY_TEXT));
        FragmentGiftCardMain.activity.requestGiftCardPurchase("" + pageNumber, "" + pageSize, "" + typeFilter);
    }

    /**
     * Looks up the list, empty and footer views and registers this fragment as the click listener
     * for the filter label and the "more" footer.
     */
    private void initViews(View view) {
        listContainer = (RelativeLayout)view.findViewById(R.id.rl_list);
        emptyView = (LinearLayout)view.findViewById(R.id.ll_nolist);
        moreView = (LinearLayout)view.findViewById(R.id.ll_more);
        moreView.setOnClickListener(this);
        typeView = (TextView)view.findViewById(R.id.tv_type);
        typeView.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.listview);
        // The adapter wraps the shared list itself rather than a copy, so every change to it shows
        // up on the next notifyDataSetChanged.
        adapter = new GiftCardHistoryAdapter(getActivity(), R.layout.giftcard_history_row, FragmentGiftCardMain.activity.giftCardHistoryList);
        listView.setAdapter(adapter);

        // Decides on each scroll callback whether the "more" footer is shown and whether the list
        // keeps a bottom margin for it.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int visibleItemCount;
            private int totalItemCount;
            private int firstVisibleItem;
            private boolean loading = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //DO-NOTHING
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
                // True once the last visible row is the last item, e.g. first 12 + visible 8 >=
                // total 20; an empty list never counts as the bottom.
                loading = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount);

                if (loading) {
                    // A full last page suggests more data: page 1 of size 20 with 20 rows gives 20
                    // <= 20 and shows the footer, while 15 rows gives 20 > 15 and hides it.
                    if (pageNumber * pageSize <= FragmentGiftCardMain.activity.giftCardHistoryList.size()) {
                        moreView.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listView.getLayoutParams();
                        // The 60 dp bottom margin keeps the last rows from sitting under the
                        // footer; the cast requires the ListView's parent to be a RelativeLayout.
                        params.setMargins(0, 0, 0, CommonUtility.dpToPx(getActivity(), 60.0F));
                        listView.setLayoutParams(params);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listView.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        listView.setLayoutParams(params);
                        moreView.setVisibility(View.GONE);
                    }
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    listView.setLayoutParams(params);
                    // Away from the bottom the footer is INVISIBLE rather than GONE, so it keeps
                    // its layout space while hidden.
                    moreView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Closes the whole host activity instead of stepping back between fragments.
     */
    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    /*********************************************************************************************
     *
     *  LifeCycle
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        apiHelper = ZalbenixAPIHelper.getInstance();
        // initViews needs the inflated view and must finish before refreshEmptyState or a scroll
        // callback touches the fields it sets.
        initViews(view);
        return view;
    }

    /*********************************************************************************************
     *
     *  Adapter
     *
     */
    private class GiftCardHistoryAdapter extends ArrayAdapter<GiftCardHistory> {

        /**
         * Iterated by recycleViews; each entry holds its view only weakly, so get() returns null
         * once the view has been collected.
         */
        private List<WeakReference<View>> recycledViews = new ArrayList<WeakReference<View>>();

        /**
         * The resource id is handed to ArrayAdapter, but getView inflates its own row layout and
         * never uses ArrayAdapter's default row view.
         */
        public GiftCardHistoryAdapter(Context context, int textViewResourceId, ArrayList<GiftCardHistory> items) {
            super(context, textViewResourceId, items);
        }

        /**
         * Binds one row: reuses convertView and its tagged holder when given, otherwise inflates a
         * new row and caches its subviews.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Splash.decodeString(EMPTY_TEXT));
                v = vi.inflate(R.layout.giftcard_history_row, null);
                holder = new ViewHolderPerson();
                holder.dayView = (TextView)v.findViewById(R.id.tv_day);
                holder.imageView = (ImageView)v.findViewById(R.id.iv_img);
                holder.merchantView = (TextView)v.findViewById(R.id.tv_mchtNm);
                holder.titleView = (TextView)v.findViewById(R.id.tv_gfctTitle);
                holder.periodView = (TextView)v.findViewById(R.id.tv_period);

                holder.coverView = (ImageView)v.findViewById(R.id.iv_cover);
                holder.mainButton = (ImageButton)v.findViewById(R.id.ib_main);
                holder.stateView = (TextView)v.findViewById(R.id.tv_state);
                // Storing the holder as the tag lets a recycled row skip every findViewById call
                // on later binds.
                v.setTag(holder);
            } else {
                holder = (ViewHolderPerson) convertView.getTag();
            }

            // Reads from the shared list by position, the same list the adapter wraps.
            GiftCardHistory giftCardHistory = FragmentGiftCardMain.activity.giftCardHistoryList.get(position);
            // The image address is CommonConstant.IMAGE_BASE_URL followed by the row's relative
            // imageUrl.
            String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(giftCardHistory.imageUrl).toString();
            // Glide replaces any earlier load on the same ImageView, so a recycled row does not
            // end up showing the previous row's image; DiskCacheStrategy.ALL keeps both the source
            // and the resized image on disk.
            Glide.with(getActivity())
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.imageView);
            holder.merchantView.setText(new StringBuilder().insert(0, PurseData.xorDecode(EMPTY_TEXT)).append(giftCardHistory.merchantName).append(Splash.decodeString(EMPTY_TEXT)).toString());
            holder.titleView.setText(giftCardHistory.title);
            holder.dayView.setText(new StringBuilder().insert(0, PurseData.xorDecode(EMPTY_TEXT)).append(giftCardHistory.day).toString());
            holder.periodView.setText(new StringBuilder().insert(0, Splash.decodeString(EMPTY_TEXT)).append(giftCardHistory.period).toString());

            // stateCode must not be null, since equals is called on it; GiftCardHistory gives it
            // "" as its default.
            if (giftCardHistory.stateCode.equals(EMPTY_TEXT)) {
                holder.coverView.setVisibility(View.GONE);
                holder.stateView.setVisibility(View.GONE);
                holder.stateView.setText(EMPTY_TEXT);
            } else if (giftCardHistory.stateCode.equals(EMPTY_TEXT)) {
                holder.coverView.setVisibility(View.VISIBLE);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(PurseData.xorDecode(EMPTY_TEXT));
            } else if (giftCardHistory.stateCode.equals(EMPTY_TEXT)) {
                holder.coverView.setVisibility(View.VISIBLE);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(Splash.decodeString(EMPTY_TEXT));
            } else if (giftCardHistory.stateCode.equals(EMPTY_TEXT)) {
                holder.coverView.setVisibility(View.VISIBLE);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(PurseData.xorDecode(EMPTY_TEXT));
            }

            // The listener is set again on every bind, so a recycled row opens its current item
            // rather than the one it showed before.
            holder.mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityGiftCardHistoryDetail.class);
                    // The item is read again at click time and sent as a Serializable extra; this
                    // works because GiftCardHistory implements Serializable.
                    intent.putExtra(LogData.decodeString(EMPTY_TEXT), FragmentGiftCardMain.activity.giftCardHistoryList.get(position));
                    startActivity(intent);
                }
            });

            return v;
        }

        /**
         * One holder field shared by all rows; getView assigns it before use on each call, so it
         * only holds the row being bound.
         */
        ViewHolderPerson holder;

        /**
         * Passes each weakly held view in recycledViews to RecycleUtils.recursivelyRecycle.
         */
        public void recycleViews() {
            for (WeakReference<View> viewRef : recycledViews) {
                RecycleUtils.recursivelyRecycle(viewRef.get());
            }
        }

    }

    /**
     * Caches the row's subviews so each inflated row is searched only once.
     */
    class ViewHolderPerson {
        public TextView dayView = null;
        public ImageView imageView = null;
        public TextView merchantView = null;
        public TextView titleView = null;
        public TextView periodView = null;
        public ImageView coverView = null;
        public TextView stateView = null;
        public ImageButton mainButton = null;
    }

    /*********************************************************************************************
     *
     *  onClick
     *
     */
    @Override
    public void onClick(View v) {
        // Handles two targets: the filter label opens the selection dialog, and the footer loads
        // the next page.
        int id = v.getId();
        if (id == R.id.tv_type) {
            DialogGiftHistorySelect dialog = new DialogGiftHistorySelect(getActivity(), DemandListModel.unscramble(EMPTY_TEXT), CommonConstant.STRING_PAIR_1, new DialogGiftHistorySelect.SelectRowListener() {
                @Override
                public void onRowSelected(int idx) {
                    // Dialog index 1 maps to filter 0 and index 2 to filter 1; any other index
                    // changes nothing and sends no request.
                    switch (idx) {
                        case 1:
                            typeView.setText(EMPTY_TEXT);
                            typeFilter = 0;
                            pageNumber = 1;
                            // The list is cleared and the adapter notified before the new request,
                            // so rows from the previous filter disappear right away and page 1
                            // starts from an empty list.
                            FragmentGiftCardMain.activity.giftCardHistoryList.clear();
                            adapter.notifyDataSetChanged();
                            CLog.d(GiftGiveStep2RspModel.decodeValue(EMPTY_TEXT));
                            FragmentGiftCardMain.activity.requestGiftCardPurchase("" + pageNumber, "" + pageSize, "" + typeFilter);
                            break;

                        case 2:
                            typeView.setText(NotificationGlideHelper.decodeString(EMPTY_TEXT));
                            typeFilter = 1;
                            pageNumber = 1;
                            FragmentGiftCardMain.activity.giftCardHistoryList.clear();
                            adapter.notifyDataSetChanged();
                            CLog.d(GiftGiveStep2RspModel.decodeValue(EMPTY_TEXT));
                            FragmentGiftCardMain.activity.requestGiftCardPurchase("" + pageNumber, "" + pageSize, "" + typeFilter);
                            break;
                    }
                }
            });
            dialog.show();
        } else if (id == R.id.ll_more) {
            // Moves to the next page with the same filter and leaves the current rows in the list.
            ++pageNumber;
            CLog.d(StampCouponCponInfModel.decodeXorString(EMPTY_TEXT));
            FragmentGiftCardMain.activity.requestGiftCardPurchase("" + pageNumber, "" + pageSize, "" + typeFilter);
        }
    }
}
