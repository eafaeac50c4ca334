/*
 * Shows a fragment with a transport-card usage history list, two banner web views and a button to
 * send recent records. reload() gets the API helper and calls loadList(), which clears the
 * RecyclerView adapter, shows progress and sends a request with tag 7002. Every API reply arrives
 * in onResponse, which moves to the UI thread and branches on the tag. Tag 7000 replies are parsed
 * by showUseList into adapter rows, and failures open dialogs. The activity field is set in
 * onActivityCreated and apiHelper in reload(), so both must be set before refreshes, clicks or
 * replies use them.
 */
package com.mideren.zalbenix3.history;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;
import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.TransUseHistoryModel;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemUseTransport;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own API callback, pull-to-refresh listener and click listener, so every
 * request, swipe and button press is routed back into the methods below.
 */
public class FragmentUseTrans extends BaseFragment implements ZalbenixAPICallbackListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = FragmentUseTrans.class.getSimpleName();

    /**
     * Host activity, assigned in onActivityCreated; progress display and every runOnUiThread call
     * depend on it being set first.
     */
    private ActivityUseList activity;
    /**
     * Shared singleton helper, null until reload() calls initApiHelper, so onRefresh and
     * sendRecentList need reload() to have run.
     */
    private ZalbenixAPIHelper apiHelper;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private RelativeLayout recentBottomLayout;
    private CbListAdapter listAdapter;
    private ListView listView;
    /**
     * refreshLayout wraps the list and emptyRefreshLayout wraps the empty state; showUseList shows
     * one and hides the other, and both call onRefresh.
     */
    private SwipeRefreshLayout emptyRefreshLayout, refreshLayout;
    /**
     * Set when a send reply fails; the notice dialog's right button reads it, clears it and
     * resends, so each failure allows one resend from that dialog.
     */
    private boolean isRetry = false;


    /**
     * Resets the list and, because the local list is created empty here, takes the branch that
     * shows the empty state and asks the server for data.
     */
    private void loadList() {
        List<ItemUseTransport> itemUseTransportList = new ArrayList<>();

        // Creates and attaches an adapter only when none exists, then shows the list and hides the
        // empty and bottom layouts.
        if (recyclerAdapter == null) {
            recyclerAdapter = new RecyclerAdapter(getActivity());
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            recentBottomLayout.setVisibility(View.GONE);
        }
        // Stopping any fling before clearing keeps the RecyclerView from binding positions that
        // clearRows has just removed.
        recyclerView.stopScroll();
        recyclerAdapter.clearRows();
        recyclerAdapter.notifyDataSetChanged();
        int size = itemUseTransportList.size();

        // With no local rows, the empty layout is shown and a tag 7002 request is sent; any
        // exception from the request is caught and ignored.
        if (size <= 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            recentBottomLayout.setVisibility(View.GONE);
            try {
                activity.showProgress();
                apiHelper.requestWithTag(getActivity(), 7002, null, this);
            } catch (Exception e) {
            }
        } else {
            List<MultiItemAdapter.Row<?>> rows = new ArrayList<>();
            for (ItemUseTransport row : itemUseTransportList) {
                // View type 32 is the same one showUseList uses, so both paths fill the adapter
                // with the same kind of row.
                rows.add(MultiItemAdapter.Row.of(row, 32));
            }
            recyclerAdapter.setRows(rows);
            recyclerAdapter.notifyDataSetChanged();
            // swapAdapter with true removes and recycles the views already on screen before the
            // rows are rebound.
            recyclerView.swapAdapter(recyclerAdapter, true);
        }
    }

    /**
     * Looks up all views once, when the view is created, and sets up the refresh layouts, the
     * list, the bottom send bar and both banner web views.
     */
    private void initViews(View view) {

        // 검색결과 없음 문구 표시
        emptyLayout = view.findViewById(R.id.rlSearchNotExist);

        // 갱신 레이아웃 초기화
        refreshLayout = view.findViewById(R.id.slRefresh);
        refreshLayout.setOnRefreshListener(this);
        // Both refresh layouts get the same four colour values, so their spinners look the same.
        refreshLayout.setColorSchemeColors(R.color.color_616C74, R.color.color_64717B, R.color.color_6A6D53, R.color.color_6C7881);

        emptyRefreshLayout = view.findViewById(R.id.emptyRefresh);
        emptyRefreshLayout.setOnRefreshListener(this);
        emptyRefreshLayout.setColorSchemeColors(R.color.color_616C74, R.color.color_64717B, R.color.color_6A6D53, R.color.color_6C7881);

        // RecyclerView 초기화
        recyclerView = view.findViewById(R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Created here, but bound to the RecyclerView only later, by setAdapter in showUseList or
        // by swapAdapter in loadList.
        recyclerAdapter = new RecyclerAdapter(getActivity());

        recentBottomLayout = (RelativeLayout) view.findViewById(R.id.rlRecentBottom);
        TextView txtRecent = view.findViewById(R.id.tvTxtRecentMsg);
        // Html.fromHtml turns markup in the string resource into styled text instead of showing
        // the tags.
        txtRecent.setText(Html.fromHtml(getResources().getString(R.string.cb_use_recent_bottom_msg)));
        view.findViewById(R.id.tvRecentListSendServer).setOnClickListener(this);
        // Both clickable areas use onClick below, which branches on the view id.
        view.findViewById(R.id.rlRecentInfo).setOnClickListener(this);

        // 교통카드 이용내역 리스트 어댑터 초기화
        listAdapter = new CbListAdapter(getActivity(), R.layout.item_row_use_transport);
        listView = view.findViewById(R.id.lvUseTransList);

        // Makes sure the list spinner is off until a refresh starts.
        refreshLayout.setRefreshing(false);

    //webview start
        final LinearLayout webContainer1 = view.findViewById(R.id.ll_webview1);
        final LinearLayout webContainer2 = view.findViewById(R.id.ll_webview2);

        WebView wvWebview = (WebView) view.findViewById(R.id.webview1);
        wvWebview.getSettings().setJavaScriptEnabled(true);
        wvWebview.getSettings().setTextZoom(100);
        wvWebview.getSettings().setAllowFileAccess(false);
        wvWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        wvWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvWebview.setVerticalScrollBarEnabled(false);
        wvWebview.setHorizontalScrollBarEnabled(false);
        wvWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Consuming ACTION_MOVE stops drag scrolling inside the banner, while taps and other
        // actions return false and reach the web view as normal.
        wvWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        wvWebview.loadUrl(ZalbenixApplication.a);
        // The container is hidden when the value is the empty string; loadUrl has already been
        // called before this check.
        if (ZalbenixApplication.a.equals("")) {
            webContainer1.setVisibility(LinearLayout.GONE);
        } else {
            // The 10 ms post lets layout run first, so the measured width is known; height is
            // width * 268 / 1280 in integer math, e.g. a width of 1080 gives 289440 / 1280 = 226
            // after truncation.
            webContainer1.postDelayed(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams params = webContainer1.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.height = webContainer1.getMeasuredWidth() * 268 / 1280;
                    webContainer1.setLayoutParams(params);
                }
            }, 10);
        }


        // The second banner uses the same settings, touch handling and sizing as the first,
        // applied to its own container.
        WebView wvWebview2 = (WebView) view.findViewById(R.id.webview2);
        wvWebview2.getSettings().setJavaScriptEnabled(true);
        wvWebview2.getSettings().setTextZoom(100);
        wvWebview2.getSettings().setAllowFileAccess(false);
        wvWebview2.getSettings().setAllowFileAccessFromFileURLs(false);
        wvWebview2.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvWebview2.setVerticalScrollBarEnabled(false);
        wvWebview2.setHorizontalScrollBarEnabled(false);
        wvWebview2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebview2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        wvWebview2.loadUrl(ZalbenixApplication.D);
        // As with the first banner, an empty value hides the container and any other value sizes
        // it from its measured width.
        if (ZalbenixApplication.D.equals("")) {
            webContainer2.setVisibility(LinearLayout.GONE);
        } else {
            webContainer2.postDelayed(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams params = webContainer2.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.height = webContainer2.getMeasuredWidth() * 268 / 1280;
                    webContainer2.setLayoutParams(params);
                }
            }, 10);
        }
        //webview end
    }

    /**
     * Turns a JSON array response into list rows, or shows the empty state when the response
     * matches the no-data value or fails to parse.
     */
    private void showUseList(String response) {
        try
        {
            JSONArray responseList;

            // 데이터 없는경우 빈값 넣어서 주기때매
            if (response.equals(CalendarBaseWebViewBridge.decodeString(""))) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                recentBottomLayout.setVisibility(View.GONE);
                emptyRefreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                return;
            }

            // Reverses the empty-state toggle so the list and its refresh layout are visible again
            // before rows are built.
            emptyRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);

            TransUseHistoryModel useHistoryModel = new TransUseHistoryModel();

            // A malformed array throws JSONException and goes to the catch below. Rows already in
            // the adapter stay there, but the list is hidden.
            responseList = new JSONArray(response);
            for (int i = 0; i < responseList.length(); i++) {
                // getString throws when a key is missing, so one incomplete row stops the whole
                // parse and no rows from this response are shown.
                JSONObject row = responseList.getJSONObject(i);
                TransUseHistoryModel.UseIzTrf item = new TransUseHistoryModel.UseIzTrf();
                item.setAmount(row.getString(""));
                item.setUseKind(row.getString(""));
                item.setCardNo(row.getString(""));
                item.setUseBranch(row.getString("gonfcNm"));
                item.setStoreName(row.getString(""));
                item.setUseDate(row.getString(""));
                item.setBalance(row.getString(""));
                item.setUseDetail(row.getString(""));
                // Parsed entries are gathered in the model first and turned into view rows in a
                // second pass.
                useHistoryModel.getUseList().add(item);
            }
            listAdapter = new CbListAdapter(getActivity(), R.layout.item_row_use_transport);

            List<MultiItemAdapter.Row<?>> rows = new ArrayList<>();
            // Maps the model to the row: branch becomes route, kind becomes vehicle, store name
            // becomes destination, detail becomes origin and date becomes time. Amount, card
            // number and balance are parsed but not copied.
            for (int i = 0; i < useHistoryModel.getUseList().size(); i++) {
                ItemUseTransport row = new ItemUseTransport();
                row.setRoute(useHistoryModel.getUseList().get(i).getUseBranch());
                row.setVehicle(useHistoryModel.getUseList().get(i).getUseKind());
                row.setDestination(useHistoryModel.getUseList().get(i).getStoreName());
                row.setOrigin(useHistoryModel.getUseList().get(i).getUseDetail());
                row.setTime(useHistoryModel.getUseList().get(i).getUseDate());
                rows.add(MultiItemAdapter.Row.of(row, 32));
            }
            // Clearing before adding makes each response replace the rows instead of appending to
            // them.
            recyclerAdapter.clearRows();
            recyclerAdapter.addRows(rows);
            recyclerAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(recyclerAdapter);

            // The send-recent bar appears only after a successful parse, so it is never shown over
            // an empty list.
            recentBottomLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A parse failure shows the same empty state as an error reply.
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recentBottomLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Back closes the whole host activity instead of popping this fragment.
     */
    @Override
    public void onBackPressed(){
        getActivity().finish();
    }


    @Override
    public void onClick(View v) {
        // Sends on the send-recent button, and shows a one-button notice when the info area is
        // tapped.
        switch (v.getId()) {
            case R.id.tvRecentListSendServer: // 최신내역 전송
                sendRecentList();
                break;
            case R.id.rlRecentInfo:
                // The right button shares onRightClick with the retry dialog, so if an earlier
                // failed send left isRetry true, pressing OK here also resends.
                showNoticeDialog(R.string.cb_common_notice, R.string.cb_popup_history_send_error, 0, R.string.cb_common_ok);
                break;
        }
    }

    private void initApiHelper() {
        // Gets the shared helper instance; reload() calls this before loadList.
        apiHelper = ZalbenixAPIHelper.getInstance();
    }

    /**
     * Pull-to-refresh handler for both layouts: starts both spinners, shows progress and sends the
     * same tag 7002 request as loadList, ignoring any exception it throws.
     */
    @Override
    public void onRefresh() {
        activity.showProgress();
        refreshLayout.setRefreshing(true);
        // Both spinners are stopped again only in the tag 7000 branch of onResponse.
        emptyRefreshLayout.setRefreshing(true);
        try {
            activity.showProgress();
            apiHelper.requestWithTag(getActivity(), 7002, null, this);
        } catch (Exception e) {
        }
    }

    /**
     * Takes string resource ids for the title, message and buttons; the callers here pass 0 for
     * leftBtnStr on single-button notices.
     */
    private void showNoticeDialog(final int titleStr, final int contentStr,
                                  final int leftBtnStr, final int rightBtnStr) {
        // Posting to the UI thread lets this be called from API callbacks as well as from clicks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogGeneral dlg = new DialogGeneral(getActivity(), titleStr, contentStr,
                        leftBtnStr, rightBtnStr,
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                // The flag is cleared before resending, so only a new failure can
                                // set it again.
                                if (isRetry) {
                                    isRetry = false;
                                    sendRecentList();
                                }
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                // Cancel only dismisses and leaves isRetry as it is.
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                            }
                        });
                dlg.show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_use_list_trans, container, false);
        initViews(view);
        return view;
    }

    /**
     * 서버 호출요청
     */
    public void reload() {
        // The helper must be set before loadList, because loadList sends a request through it.
        initApiHelper();
        loadList();
    }

    /**
     * API 요청이 성공하지 않았을경우
     */
    private void showErrorDialog(final int tag, String responseData) {
        // Shows a server error message from a JSON object with "code" and "msg". Reading "code"
        // throws when it is missing, so a reply without both keys, or one that is not JSON, shows
        // no dialog.
        JSONObject jObj;
        try {
            jObj = new JSONObject(responseData);
            jObj.getString("code");
            final String msg = jObj.getString("msg");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogGeneral dlg = new DialogGeneral(getContext(), getString(R.string.cb_common_notice), msg,
                            getString(R.string.cb_common_cancel), getString(R.string.cb_common_retry),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    // Retry resends the recent list, whatever the failed request
                                    // was.
                                    sendRecentList();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                }
                            });
                    // A non-cancelable dialog makes the user choose cancel or retry instead of
                    // dismissing it by back or an outside tap.
                    dlg.setCancelable(false);
                    dlg.show();
                }
            });
        } catch (JSONException e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (ActivityUseList) getActivity();
    }

    @Override
    public void onResponse(final int tag, final int resultCode, final String response, final String responseData) {
        // The reply is handled on the UI thread, and progress is hidden first for every tag,
        // including tags not listed below.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                activity.hideProgress();
                switch (tag)
                {
                    // Tag 7000 handles the list reply: it stops both spinners, then parses on
                    // success or shows the empty state and an error dialog on failure.
                    case 7000:
                        activity.hideProgress();
                        try
                        {
                            refreshLayout.setRefreshing(false);
                            emptyRefreshLayout.setRefreshing(false);
                            if (resultCode == 0)
                            {
                                showUseList(responseData);
                            }
                            else
                            {
                                recyclerView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                recentBottomLayout.setVisibility(View.GONE);
                                showErrorDialog(tag, responseData);
                            }
                        }
                        catch (Exception e){}
                        break;

                    // Tag 7002: on success, only a null payload changes the view, to the empty
                    // state. A non-null success leaves the view as it is, and a failure opens the
                    // error dialog.
                    case 7002:
                        try
                        {
                            if (resultCode == 0)
                            {
                                if (responseData == null)
                                {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    recentBottomLayout.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                showErrorDialog(tag, responseData);
                            }
                        }
                        catch (Exception e){}
                        break;

                    // Tag 7004 handles the send result: success shows a notice, failure arms
                    // isRetry and offers cancel or retry.
                    case 7004: // 최신내역 전송
                        activity.hideProgress();
                        try
                        {
                            if (resultCode == 0)
                            {
                                showNoticeDialog(R.string.cb_common_notice, R.string.cb_popup_history_send_success, 0, R.string.cb_common_ok);
                            }
                            else
                            {
                                // Set before the dialog opens, so the right button in
                                // showNoticeDialog sees it and resends.
                                isRetry = true;
                                showNoticeDialog(R.string.cb_common_notice, R.string.cb_intro_network_disconnect, R.string.cb_common_cancel, R.string.cb_common_retry);
                            }
                        }
                        catch (Exception e){}
                        break;
                }
            }
        });
    }

    /**
     * 최신내역 전송하기 버튼과 분리 사용
     */
    public void sendRecentList() {
        // Needs activity and apiHelper to be set, and is not wrapped in a try block. It sends tag
        // 7015 with an empty payload, and the reply comes back through onResponse.
        activity.showProgress();
        apiHelper.requestWithTag(getActivity(), 7015, "", this);
    }

}
