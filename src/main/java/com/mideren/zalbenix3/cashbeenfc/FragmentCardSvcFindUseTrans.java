/*
 * Shows the JSON string held in query as a list of transport rows (destination, origin, vehicle,
 * route, time), or an empty-state layout when there is nothing to list. onCreateView binds the
 * views and parses query at once. reload goes through refreshList, which clears the adapter and
 * then re-parses query through loadByQuery. No loading indicator is driven here, and only
 * JSONException is caught while parsing.
 */
package com.mideren.zalbenix3.cashbeenfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.entity.RepurCancelData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.vo.ItemUseTransport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCardSvcFindUseTrans extends BaseFragment {
    /**
     * Stays null until setQuery is called; loadByQuery does nothing while it is null, so the list
     * and empty view keep the visibility set by the layout.
     */
    private String query;

    public FragmentCardSvcFindUseTrans() {
        super();
    }

    public FragmentCardSvcFindUseTrans(FragmentCardSvcFindUsePager page) {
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
        listView = (ListView) rootView.findViewById(R.id.lvUseTransList);

        adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_transport);
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_use_list_trans_card_svc, container, false);

        bindViews(rootView);
        loadByQuery();

        return rootView;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void reload() {
        refreshList();
    }

    public String getQuery() {
        return this.query;
    }

    private void loadByQuery() {
        if (query != null) {
            String strjson = query;
            showTransResults(strjson);
        }
    }

    private void showTransResults(String jsonString) {
        try {
            // Only the decoded sentinel counts as empty here; an empty string reaches the
            // JSONObject constructor, which throws JSONException, and the catch leaves the views
            // unchanged.
            if (jsonString.equals(PurseData.xorDecode(""))) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {

                JSONObject result = new JSONObject(jsonString);
                // A non-numeric count throws NumberFormatException, which the JSONException catch
                // does not handle, so it propagates to the caller of loadByQuery.
                int nResult = Integer.parseInt(result.getString(RepurCancelData.decodeText("")));

                if (nResult == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    // Returns early so the adapter is neither cleared nor refilled when the count
                    // is zero.
                    return;
                }

                if (adapter == null) {
                    adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_transport);
                    listView.setAdapter(adapter);
                }

                // Cleared before adding so a repeated load replaces the old rows instead of
                // appending to them.
                adapter.clear();

                JSONArray tempArray = result.getJSONArray(PurseData.xorDecode(""));
                if (tempArray.length() == 0) {

                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }

                for (int i = 0; i < tempArray.length(); i++) {
                    JSONObject dataResult = tempArray.getJSONObject(i);

                    ItemUseTransport item = new ItemUseTransport();
                    // Every field uses getString, so a row missing any key throws and stops the
                    // loop, leaving earlier rows in the adapter without the visibility switch
                    // below.
                    item.setDestination(dataResult.getString(RepurCancelData.decodeText("")));
                    item.setOrigin(dataResult.getString(PurseData.xorDecode("")));
                    item.setVehicle(dataResult.getString(RepurCancelData.decodeText("")));
                    item.setRoute(dataResult.getString(PurseData.xorDecode("")));
                    item.setTime(dataResult.getString(RepurCancelData.decodeText("")));
                    adapter.add(item);
                }

                // Attached after filling; the list then takes the place of the empty view.
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {}
    }

    private void refreshList() {
        List<ItemUseTransport> data = new ArrayList<ItemUseTransport>();

        if (adapter == null) {
            adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_transport);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter.clear();
        int len = data.size();
        // data is freshly created and empty, so this branch runs and loadByQuery rebuilds the rows
        // from query; the empty view set just before is replaced if the parse finds rows.
        if (len == 0) {

            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            loadByQuery();
        } else {
            for (int i = 0; i < len; i++) {
                ItemUseTransport item = data.get(i);
                adapter.add(item);
            }

        }
    }
}
