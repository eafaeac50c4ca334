/*
 * Shows recent usage records from the server in a RecyclerView, with two banner web views above
 * the list and a send-to-server action below it. On activity creation showRecentList clears the
 * adapter. Because its list starts empty, it then requests the records through ZalbenixAPIHelper
 * with this fragment as the callback. onResponse stops the spinners and posts either the body or
 * an error to a Handler; its callback calls parseResponse, which switches visibility between the
 * list, the empty-state refresh layout, the empty message and the bottom bar. Pull-to-refresh
 * repeats the request, and sending or server errors surface as DialogGeneral popups.
 */
package com.mideren.zalbenix3.history;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix3.vo.ItemUseRecent;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the API callback, click and refresh listeners itself, so every request, button and
 * pull gesture on this screen comes back to this instance.
 */
public class FragmentUseRecent extends BaseFragment implements ZalbenixAPICallbackListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Compared against the application's banner URLs; a URL equal to it hides that banner's layout
     * instead of sizing it.
     */
    private static final String EMPTY_TEXT = "";

    /**
     * Holds the record rows; hidden in favour of emptyMessageLayout when a response is empty or
     * fails to parse.
     */
    private RecyclerView recyclerView;

    // 정보 없을때
    private LinearLayout emptyMessageLayout;

    // 로딩 돌린다
    private SwipeRefreshLayout emptyRefresh;

    private CbListAdapter listAdapter;
    private ProgressDialog progressDialog;

    /**
     * Host activity, set in onActivityCreated; its showProgress, hideProgress and runOnUiThread
     * are used throughout, so those calls need that callback to have run first.
     */
    private ActivityUseList activity;

    // 새로고침
    private SwipeRefreshLayout refreshLayout;

    /**
     * Bottom bar with the send-to-server text and the info row; shown only while the list has
     * rows.
     */
    private RelativeLayout bottomLayout;

    /**
     * Resets the adapter and then either requests data or shows local rows. The list is created
     * empty, so the rowSize zero branch runs: it shows the empty-state refresh layout and calls
     * requestRecentList, and rows arrive later through parseResponse. Any exception is swallowed.
     */
    public void showRecentList() {
        try {
            ArrayList<ItemUseRecent> list = new ArrayList<ItemUseRecent>();

            // An adapter is attached and the list made visible only when none exists yet;
            // initViews normally creates one first.
            if (adapter == null) {
                adapter = new RecyclerAdapter(getActivity());
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                emptyRefresh.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
            // Scrolling stops before the rows are cleared, so no fling keeps running over an
            // emptied list.
            recyclerView.stopScroll();
            adapter.clearRows();
            adapter.notifyDataSetChanged();

            int rowSize = list.size();
            if (rowSize == 0) {
                refreshLayout.setVisibility(View.GONE);
                emptyRefresh.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                activity.showProgress();
                requestRecentList();
            } else {
                List<MultiItemAdapter.Row<?>> items = new ArrayList<>();

                for (ItemUseRecent use : list) {
                    // Each record becomes a row of view type 31, the same type parseResponse uses.
                    items.add(MultiItemAdapter.Row.of(use, 31));
                }

                adapter.setRows(items);
                adapter.notifyDataSetChanged();
                // Passing true makes swapAdapter remove and recycle the existing views before the
                // new rows are bound.
                recyclerView.swapAdapter(adapter, true);

                bottomLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private RecyclerAdapter adapter;

    public FragmentUseRecent() {
    }

    /**
     * Runs after onCreateView, so initViews has already bound every view that showRecentList
     * touches. The cast assumes an ActivityUseList host and throws ClassCastException otherwise.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ActivityUseList) getActivity();
        showRecentList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use_list_recent, container, false);
        initViews(view);
        return view;
    }

    /**
     * Looks up each view once and keeps it in a field. It wires both refresh layouts and the two
     * bottom-bar clicks to this fragment and configures the two banner web views the same way.
     */
    private void initViews(View view) {
        emptyMessageLayout = view.findViewById(R.id.rlSearchNotExist);

        refreshLayout = view.findViewById(R.id.slRefresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(R.color.color_616C74, R.color.color_64717B, R.color.color_6A6D53, R.color.color_6C7881);

        emptyRefresh = view.findViewById(R.id.emptyRefresh);
        emptyRefresh.setOnRefreshListener(this);
        emptyRefresh.setColorSchemeColors(R.color.color_616C74, R.color.color_64717B, R.color.color_6A6D53, R.color.color_6C7881);

        recyclerView = view.findViewById(R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter(getActivity());

        bottomLayout = view.findViewById(R.id.rlRecentBottom);

        TextView textView = (TextView) view.findViewById(R.id.tvTxtRecentMsg);
        // The bottom message resource is rendered as HTML, so markup in the string shows as styled
        // text.
        textView.setText(Html.fromHtml(getResources().getString(R.string.cb_use_recent_bottom_msg)));
        view.findViewById(R.id.tvRecentListSendServer).setOnClickListener(this);
        view.findViewById(R.id.rlRecentInfo).setOnClickListener(this);

        listAdapter = new CbListAdapter(getActivity(), R.layout.item_row_use_recent);

        final LinearLayout webview1Layout = (LinearLayout) view.findViewById(R.id.ll_webview1);
        final LinearLayout webview2Layout = (LinearLayout) view.findViewById(R.id.ll_webview2);

        WebView cbWebView = (WebView) view.findViewById(R.id.webview1);
        // JavaScript is on for the banner while every kind of file access is off; text zoom 100
        // keeps system font scaling from changing the banner layout.
        cbWebView.getSettings().setJavaScriptEnabled(true);
        cbWebView.getSettings().setTextZoom(100);
        cbWebView.getSettings().setAllowFileAccess(false);
        cbWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        cbWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        cbWebView.setVerticalScrollBarEnabled(false);

        cbWebView.setHorizontalScrollBarEnabled(false);

        cbWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // consume move events so the web view does not scroll
        cbWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        cbWebView.loadUrl(ZalbenixApplication.webViewUrl1);

        if (ZalbenixApplication.webViewUrl1.equals(EMPTY_TEXT)) {

            webview1Layout.setVisibility(View.GONE);

        } else {

            // Resizing is posted 10 ms later so it runs after a layout pass; before measurement
            // getMeasuredWidth returns 0 and the height would be 0. Multiplying before dividing
            // keeps precision: a width of 1080 gives 1080 * 268 / 1280 = 226 pixels after integer
            // truncation.
            webview1Layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams param = webview1Layout.getLayoutParams();

                    // keep a 1280:268 aspect ratio
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    param.height = webview1Layout.getMeasuredWidth() * 268 / 1280;

                    webview1Layout.setLayoutParams(param);
                }
            }, 10);

        }

        WebView cbWebView2 = (WebView) view.findViewById(R.id.webview2);
        cbWebView2.getSettings().setJavaScriptEnabled(true);

        cbWebView2.getSettings().setTextZoom(100);
        cbWebView2.getSettings().setAllowFileAccess(false);
        cbWebView2.getSettings().setAllowFileAccessFromFileURLs(false);
        cbWebView2.getSettings().setAllowUniversalAccessFromFileURLs(false);
        cbWebView2.setVerticalScrollBarEnabled(false);
        cbWebView2.setHorizontalScrollBarEnabled(false);
        cbWebView2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // As with the first web view, move events are consumed so the banner cannot scroll, while
        // other events such as taps still reach it.
        cbWebView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        cbWebView2.loadUrl(ZalbenixApplication.webViewUrl2);

        if (ZalbenixApplication.webViewUrl2.equals(EMPTY_TEXT)) {

            webview2Layout.setVisibility(View.GONE);

        } else {

            // Same delayed 1280:268 sizing as the first banner.
            webview2Layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams param = webview2Layout.getLayoutParams();

                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    param.height = webview2Layout.getMeasuredWidth() * 268 / 1280;

                    webview2Layout.setLayoutParams(param);
                }
            }, 10);

        }
    }

    /**
     * Called from the handler for msgData. Reads a count from the response and shows the empty
     * state when it is zero. Otherwise it builds one ItemUseRecent per array element, with title,
     * date and place, replaces the adapter rows, and shows the list and bottom bar.
     */
    private void parseResponse(String resData) {
        try {
            JSONObject object = new JSONObject(resData);
            String code = object.has(Splash.decodeString("")) ? object.getString(ShimmerViewHelper.decodeString("")) : "";

            // If the count key is missing, the fallback string is kept, and any value that is not
            // a number makes parseInt throw. The catch below then shows the empty message.
            int rowSize = Integer.parseInt(code);
            if (listAdapter == null) {
                listAdapter = new CbListAdapter(getActivity(), R.layout.item_row_use_recent);
            }

            // A zero count returns before the array is read, so a response without the array is
            // still accepted here.
            if (rowSize == 0) {
                refreshLayout.setVisibility(View.GONE);
                emptyRefresh.setVisibility(View.VISIBLE);

                bottomLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyMessageLayout.setVisibility(View.VISIBLE);
                return;
            }

            List<MultiItemAdapter.Row<?>> items = new ArrayList<>();

            JSONArray jsonArray = object.getJSONArray(Splash.decodeString(""));
            // getJSONArray and getString throw on a missing key, so one malformed element aborts
            // the whole parse and no rows from this response are shown.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ItemUseRecent use = new ItemUseRecent();
                use.setTitle(jsonObject.getString(ShimmerViewHelper.decodeString("")));
                use.setDate(jsonObject.getString(Splash.decodeString("")));
                use.setPlace(jsonObject.getString(ShimmerViewHelper.decodeString("")));

                items.add(MultiItemAdapter.Row.of(use, 31));
            }

            // Rows are cleared before adding, so a refresh replaces the list rather than appending
            // to it.
            adapter.clearRows();
            adapter.addRows(items);
            adapter.notifyDataSetChanged();
            recyclerView.swapAdapter(adapter, true);

            refreshLayout.setVisibility(View.VISIBLE);
            emptyRefresh.setVisibility(View.GONE);

            bottomLayout.setVisibility(View.VISIBLE);
        } catch (JSONException | NumberFormatException e) {
            // On a JSON or number error the list and bottom bar are hidden and the empty message
            // is shown; refreshLayout and emptyRefresh keep their current visibility.
            recyclerView.setVisibility(View.GONE);
            emptyMessageLayout.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The send text triggers requestSendServer; the info row only shows a notice popup with a
        // single OK button.
        switch (v.getId()) {
            case R.id.tvRecentListSendServer:
                requestSendServer();
                break;
            case R.id.rlRecentInfo:
                showNoticeDialog(R.string.cb_common_notice, R.string.cb_popup_history_send_error, 0, R.string.cb_common_ok);
                break;
        }
    }

    /**
     * Message codes shared by onResponse and the handler callback: msgData carries a response
     * body, msgSuccess reports a successful send and msgError a failed list response.
     */
    private final int msgData = 100;
    private final int msgError = 400;
    private final int msgSuccess = 200;
    private final int msgUnused = 300;

    /**
     * Built with the looper of the thread that constructs the fragment, so parsing and view
     * updates run on that thread whichever thread onResponse is called on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case msgData:
                    if (msg != null && msg.obj != null) {
                        String responseBody = (String) msg.obj;
                        parseResponse(responseBody);
                    }
                    break;
                case msgSuccess:
                    showNoticeDialog(R.string.cb_common_notice, R.string.cb_popup_history_send_success, 0, R.string.cb_common_ok);
                    break;
                case msgError:
                    recyclerView.setVisibility(View.GONE);
                    emptyMessageLayout.setVisibility(View.VISIBLE);

                    bottomLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * Result code 2000 sends its body to parseResponse through the handler, and 7004 only reports
     * success with a notice dialog. Within each, errorCode 0 is the success path and anything else
     * shows a server error; other result codes are ignored.
     */
    @Override
    public void onResponse(final int resultCode, int errorCode, String externalCode, final String responseBody) {
        switch (resultCode) {
            case 2000:
                // Spinners are stopped on both success and error, and on the UI thread because
                // this callback may arrive on another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideProgress();
                        refreshLayout.setRefreshing(false);
                        emptyRefresh.setRefreshing(false);
                    }
                });

                switch (errorCode) {
                    case 0:
                        Message message = new Message();
                        message.what = msgData;
                        message.obj = responseBody;
                        handler.sendMessage(message);
                        break;
                    default:
                        // On error the handler hides the list, and a server error popup is built
                        // from the response body.
                        Message msg = new Message();
                        msg.what = msgError;
                        handler.sendMessage(msg);
                        showServerError(resultCode, responseBody);
                        break;
                }
                break;
            case 7004:
                activity.hideProgress();
                switch (errorCode) {
                    case 0:
                        handler.sendEmptyMessage(msgSuccess);
                        break;
                    default:
                        showServerError(resultCode, responseBody);
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            getActivity().finish();
        } catch (Exception e) {
        }
    }

    /**
     * Sends tag 2002 with no body; the result returns to onResponse because this fragment is
     * passed as the listener.
     */
    private void requestRecentList() {
        activity.showProgress();
        ZalbenixAPIHelper.getInstance().requestWithTag(getActivity(), 2002, null, this);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        emptyRefresh.setRefreshing(true);
        activity.showProgress();
        requestRecentList();
    }

    /**
     * Sends tag 7015 with an empty body; this is also the retry action of the server error dialog.
     */
    public void requestSendServer() {
        activity.showProgress();
        ZalbenixAPIHelper.getInstance().requestWithTag(getActivity(), 7015, "", this);
    }

    /**
     * Parses the response as JSON and shows its msg field in a dialog with cancel and retry
     * buttons; retry calls requestSendServer. If the body is not JSON or a read field is missing,
     * the JSONException is caught and no dialog appears.
     */
    private void showServerError(int errorCode, String response) {
        try {
            JSONObject data = new JSONObject(response);
            data.getString("");
            final String extMsg = data.getString("msg");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogGeneral dialog = new DialogGeneral(getContext(), getString(R.string.cb_common_notice), extMsg, getString(R.string.cb_common_cancel), getString(R.string.cb_common_retry), new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog view, View v) {
                            requestSendServer();
                            view.dismiss();
                        }

                        @Override
                        public void onLeftClick(Dialog view, View v) {
                            view.dismiss();
                        }

                        @Override
                        public void onExtraClick(Dialog view, View v) {

                        }
                    });
                    // The dialog cannot be cancelled, so the user must pick cancel or retry to
                    // close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });

        } catch (JSONException e) {
        }
    }

    /**
     * Builds a DialogGeneral from string resource ids on the UI thread, and both buttons only
     * dismiss it. Callers here pass 0 as the left id with an OK right button.
     */
    private void showNoticeDialog(final int title, final int msg, final int left, final int right) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogGeneral dialog = new DialogGeneral(getActivity(), title, msg, left, right, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog view, View v) {
                        view.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog view, View v) {
                        view.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog view, View v) {
                    }
                });
                dialog.show();
            }
        });
    }
}
