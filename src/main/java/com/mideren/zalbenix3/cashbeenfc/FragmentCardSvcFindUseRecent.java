/*
 * Shows the JSON string held in query as a list of recent-use rows (time, place, date), or an
 * empty-state layout when there is nothing to list. onCreateView binds the views and parses query
 * at once. reload goes through refreshList, which clears the adapter and, because its local list
 * starts empty, hands over to the same parsing path. Loading-indicator calls go to the pager
 * passed to the constructor. New JSON must be set with setQuery before the view is created or
 * before reload for it to be shown.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalbenix.chipmanager.ChipManagerQueue;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.vo.ItemUseRecent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentCardSvcFindUseRecent extends BaseFragment {
    /**
     * Starts as the empty string, so a view created before setQuery is called goes straight to the
     * empty-state branch of showRecentResults.
     */
    private String query = emptyText;

    public FragmentCardSvcFindUseRecent() {
        super();
    }

    public FragmentCardSvcFindUseRecent(FragmentCardSvcFindUsePager page) {
        super();
        this.pager = page;
    }

    final private static String emptyText = "";


    private FragmentCardSvcFindUsePager pager;
    private LinearLayout emptyView;

    private ListView listView;
    private CbListAdapter adapter;

    private void bindViews(View rootView) {
        emptyView = (LinearLayout) rootView.findViewById(R.id.rlSearchNotExist);
        listView = (ListView) rootView.findViewById(R.id.lvUseRecentList);

        // The adapter is created here but only attached to the list once rows have been added, so
        // after this call the null checks in showRecentResults and refreshList find an existing
        // adapter.
        adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_recent);
    }


    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_use_list_recent_card_svc, container, false);

        bindViews(rootView);
        loadByQuery();

        return rootView;
    }

    public void reload() {
        refreshList();
    }

    public String getQuery() {
        return this.query;
    }

    private void loadByQuery() {
        String strjson = query;
        showRecentResults(strjson);
    }

    private void showRecentResults(String jsonString) {
        try {
            // Parsing is skipped both for an empty string and for the decoded sentinel value;
            // either case shows the empty-state layout.
            if (!jsonString.equals(GiftReceiveStep1RspModel.decode("")) && !jsonString.equals("")) {
                JSONObject result = new JSONObject(jsonString);
                // The count field is read as a string and converted; a non-numeric value throws,
                // and the catch below then leaves the views and the loading indicator as they
                // were.
                int nResult = Integer.parseInt(result.getString(ChipManagerQueue.decodeXor("")));

                if (nResult == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (adapter == null) {
                        adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_recent);
                        listView.setAdapter(adapter);
                    }

                    // Cleared before adding so a repeated load replaces the rows instead of
                    // appending to the previous ones.
                    adapter.clear();

                    JSONArray tempArray = result.getJSONArray(GiftReceiveStep1RspModel.decode(""));
                    if (tempArray.length() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject dataResult = tempArray.getJSONObject(i);

                            ItemUseRecent item = new ItemUseRecent();
                            // Each field uses getString, so a row missing any key throws and ends
                            // the loop; rows already added stay in the adapter but the list is not
                            // switched visible.
                            item.setTime(dataResult.getString(ChipManagerQueue.decodeXor("")));
                            item.setPlace(dataResult.getString(GiftReceiveStep1RspModel.decode("")));
                            item.setDate(dataResult.getString(ChipManagerQueue.decodeXor("")));
                            adapter.add(item);
                        }

                        // Attached after filling so the list shows this adapter's current rows.
                        listView.setAdapter(adapter);
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // Reached on every path that does not throw, including both empty-state branches.
            pager.hideLoading();
        } catch (Exception e) {
        }
    }

    private void refreshList() {
        try {
            pager.showLoading();
            List<ItemUseRecent> data = new ArrayList<ItemUseRecent>();

            if (adapter == null) {
                adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_recent);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            adapter.clear();
            int len = data.size();
            // data is a freshly created list, so len is zero here and the rows are rebuilt from
            // query by loadByQuery, which hides the loading indicator again.
            if (len == 0) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                loadByQuery();
            } else {
                for (int i = 0; i < len; i++) {
                    ItemUseRecent item = data.get(i);
                    adapter.add(item);
                }
            }
            pager.hideLoading();
        } catch (Exception e) {
        }
    }
}
