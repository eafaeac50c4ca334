/*
 * Shows lock history for a date range. onCreate builds a start and end date for the current month,
 * requestLockDetail sends them with request id 7251, and onResponse passes the reply to a Handler,
 * which parses it in handleLockDetail and redraws through refreshViews. The startDate and endDate
 * fields are the shared state: onActivityResult rewrites them from the month picker before
 * requesting again, and swipe-to-refresh sends the current pair again. initViews must run before
 * any response is handled, because refreshViews uses the views it looks up. A question row toggles
 * a popup, and a history link opens ActivityGiftHistory.
 */
package com.mideren.zalbenix3.setting.cashbeelock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.MultiItemAdapter;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.history.ActivitySelectMonth;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityLockDetail extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout selectMonthLayout;
    private TextView selectMonthText;
    private ImageButton selectMonthButton;
    private TextView searchTermText;
    /**
     * Request code for ActivitySelectMonth; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    private final int requestCode = 1000;
    private LinearLayout questionLayout;
    private TextView historyText;
    private RecyclerView listView;
    private RecyclerAdapter adapter;

    /**
     * Term from the last month-picker result, sent back to the picker on its next opening; it
     * stays empty until a pick is made.
     */
    private String selectedTerm = "";
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout emptyRefreshLayout;
    private LinearLayout emptyLayout;

    /**
     * Holds the last parsed response; handleLockDetail overwrites its fields and refills its
     * history list in place.
     */
    private LockDetailData data = new LockDetailData();

    private RelativeLayout popupLayout = null;
    private ImageView popupImage = null;

    /**
     * Range sent by requestLockDetail; onCreate builds it for the current month and
     * onActivityResult rewrites it after each pick.
     */
    private String startDate = "";
    private String endDate = "";

    private TextView wonText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_lock_detail);
        setHeaderType(1);
        setHeaderType(10);
        setBackgroundColorRes(R.color.color_F7F7F7);

        setTitleText(R.string.cb_setting_lock_detail);

        // The left header button opens the ActivityLockAgree screen.
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLockDetail.this, ActivityLockAgree.class);
                startActivity(intent);
            }
        });

        CommonFAnalytics.logScreenView(this);

        // Views are looked up before the first request, so they exist by the time the response is
        // drawn.
        initViews();

        // Each range bound is today's formatted date followed by a day number: the month's actual
        // minimum and maximum day. For a 30-day month the suffixes are 1 and 30.
        Date today = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NetworkConstant.decode(""));
        String str = simpleDateFormat.format(today);
        Calendar cal = Calendar.getInstance();
        int firstDate = cal.getActualMinimum(cal.DAY_OF_MONTH);
        int lastDate = cal.getActualMaximum(cal.DAY_OF_MONTH);

        startDate = str + "" + firstDate;
        endDate = str + lastDate;

        requestLockDetail();
    }

    public void refreshViews(){
        // Stops both refresh spinners, then shows either the empty pane or the list pane depending
        // on whether any histories were parsed.
        wonText.setText(data.totalAmount + getString(R.string.cb_common_won));

        refreshLayout.setRefreshing(false);
        emptyRefreshLayout.setRefreshing(false);

        if(data.histories.size() == 0){
            refreshLayout.setVisibility(View.GONE);
            emptyRefreshLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            // Rebuilds every row from data.histories, each passed to Row.of with 36, so the
            // adapter shows exactly the latest response.
            ArrayList<MultiItemAdapter.Row<?>> rows = new ArrayList<>();
            for(LockHistory history : data.histories){
                rows.add(MultiItemAdapter.Row.of(history, 36));
            }
            adapter.clearRows();
            adapter.setRows(rows);
            adapter.notifyDataSetChanged();
            listView.swapAdapter(adapter, true);

            refreshLayout.setVisibility(View.VISIBLE);
            emptyRefreshLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view and wires the listeners. Both swipe layouts use this activity as
     * listener and share one color scheme, so a pull on either the list or the empty state reaches
     * onRefresh.
     */
    public void initViews(){

        wonText = (TextView) findViewById(R.id.tv_won);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.slRefresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.color_616C74,
                R.color.color_64717B,
                R.color.color_6A6D53,
                R.color.color_6C7881
        );

        emptyRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.emptyRefresh);
        emptyRefreshLayout.setOnRefreshListener(this);
        emptyRefreshLayout.setColorSchemeResources(
                R.color.color_616C74,
                R.color.color_64717B,
                R.color.color_6A6D53,
                R.color.color_6C7881
        );
        emptyLayout = (LinearLayout) findViewById(R.id.rlSearchNotExist);

        adapter = new RecyclerAdapter(this);

        listView = (RecyclerView)findViewById(R.id.rvList);
        listView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setVisibility(View.VISIBLE);

        selectMonthText = (TextView)findViewById(R.id.tvSelectMonth);
        selectMonthButton = (ImageButton)findViewById(R.id.ibSelectMonth);
        selectMonthLayout = (RelativeLayout)findViewById(R.id.rlSelectMonth);
        selectMonthLayout.setOnClickListener(this);

        searchTermText = (TextView)findViewById(R.id.tvSearchTerm);

        String nowDate = CommonUtility.getMonthOffsetDate(false,0,NetworkConstant.decode(""));
        selectMonthText.setText(nowDate);
        String nowTerm = CommonUtility.getMonthOffsetDate(true,0,StampCouponModel.decodeXorString(""));
        searchTermText.setText(nowTerm);

        historyText = findViewById(R.id.tv_history);
        historyText.setOnClickListener(this);

        questionLayout = (LinearLayout)findViewById(R.id.ll_question);
        questionLayout.setOnClickListener(this);

        popupLayout = (RelativeLayout)findViewById(R.id.rl_popup);
        popupLayout.setOnClickListener(this);

        popupImage = (ImageView)findViewById(R.id.iv_popup);
        popupImage.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The question row shows the popup, the popup image hides it, the month
     * row opens the picker for a result, and the history link opens ActivityGiftHistory. A click
     * on the popup background matches no branch and changes nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.ll_question){
            popupLayout.setVisibility(View.VISIBLE);
        }else if(id == R.id.iv_popup){
            popupLayout.setVisibility(View.GONE);
        }else if(id == R.id.rlSelectMonth){
            Intent intent = new Intent(this, ActivitySelectMonth.class);
            // Sends the current range and the last chosen term to the picker, which is started
            // with request code 1000.
            if(startDate != null && endDate != null){
                intent.putExtra("", NetworkConstant.decode(""));
                intent.putExtra(StampCouponModel.decodeXorString(""), startDate);
                intent.putExtra(NetworkConstant.decode(""), endDate);
            }
            intent.putExtra(StampCouponModel.decodeXorString(""), selectedTerm);
            startActivityForResult(intent, requestCode);
        }else if(id == R.id.tv_history){
            Intent intent = new Intent(this, ActivityGiftHistory.class);
            startActivity(intent);
        }
    }

    /**
     * Reads the picker's result: the term, a month label that falls back to a default text when it
     * is null or empty, and a search-term string that holds both dates around a separator.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == this.requestCode && resultCode == RESULT_OK){
            selectedTerm = data.getStringExtra("");

            String month = data.getStringExtra("");
            if(month != null && !month.equals("")){
                selectMonthText.setText(month);
            }else{
                selectMonthText.setText(NetworkConstant.decode(""));
            }
            String date = data.getStringExtra("");
            searchTermText.setText(date);

            String nowMonthPrd = searchTermText.getText().toString();
            // The separator must be present, because an idx of -1 makes substring(0, -1) throw.
            // The end part starts at idx+1, so the separator is taken as one character.
            int idx = nowMonthPrd.indexOf(StampCouponModel.decodeXorString(""));
            startDate = nowMonthPrd.substring(0,idx);
            endDate = nowMonthPrd.substring(idx+1);

            // strip the separators from each date
            startDate = startDate.substring(0,4) + startDate.substring(5,7) + startDate.substring(8,10);
            // Each date must be at least ten characters long, with separators at positions 4 and
            // 7; for example "YYYY.MM.DD" becomes "YYYYMMDD". Spaces are removed from the end date
            // first, so a space after the separator still works.
            endDate = endDate.replace(" ","");
            endDate = endDate.substring(0,4) + endDate.substring(5,7) + endDate.substring(8,10);

            // Requests the new range; the list is redrawn only when the response is handled.
            requestLockDetail();
        }
    }

    /**
     * Shows progress and sends the range as a JSON body with request id 7251. The reply comes back
     * through onResponse, and handleLockDetail hides the progress.
     */
    public void requestLockDetail(){
        showProgress();
        try{
            JSONObject requestJson = new JSONObject();
            requestJson.put("", startDate);
            requestJson.put("", endDate);
            apiManager.requestWithTag(this, 7251, requestJson.toString(), this);
        }catch(Exception ignored){

        }
    }

    /**
     * Runs from the handler, and type is the request code that onResponse placed in arg1. Type 0
     * parses the summary fields and the history array. Any other type replaces the list with one
     * default LockHistory, so the list pane shows a single row with amount 50. A parse failure
     * shows a message and skips refreshViews.
     */
    private void handleLockDetail(int type, String message){
        hideProgress();
        try{
            JSONObject object = new JSONObject(message);
            if(type == 0){
                data.summary = object.getString("");
                data.totalAmount = object.getString("");
                data.period = object.getString("");
                data.memo = object.getString("");
                JSONArray array = new JSONArray(object.getString(""));

                // The list is cleared only after every summary field has parsed, so a missing
                // summary field leaves the old rows in place.
                data.histories.clear();
                for(int i = 0; i < array.length(); i++){
                    LockHistory history = new LockHistory();
                    JSONObject detailed = array.getJSONObject(i);
                    history.type = detailed.getString("");
                    history.date = detailed.getString("");
                    history.amount = detailed.getString("");
                    history.description = detailed.getString("");
                    data.histories.add(history);
                }

                refreshViews();
            }else {
                data.histories.clear();
                data.histories.add(new LockHistory());
                refreshViews();
            }
        }catch (Exception e){
            showMessage("", true);
        }
    }

    // delivers API results to the main thread
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only code 6023 is handled. onResponse puts the API result code in what, so replies
            // with any other result code are ignored.
            if(msg.what == 6023){
                handleLockDetail(msg.arg1, (String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Packs the result code, request code and body into a Message, so that parsing and view
     * updates run in the handler's callback and not in this one.
     */
    @Override
    public void onResponse(int resultCode, int requestCode, String action, String message) {
        Message handlerMessage = new Message();
        handlerMessage.what = resultCode;
        handlerMessage.arg1 = requestCode;
        handlerMessage.obj = message;
        handler.sendMessage(
                handlerMessage
        );
    }

    /**
     * Turns on both spinners before requesting; refreshViews turns them off when the response is
     * handled.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        emptyRefreshLayout.setRefreshing(true);
        requestLockDetail();
    }
}
