/*
 * Shows a postpaid billing history screen: a month's total amount, its change against the previous
 * month, and a list of billing items for that month. Every step runs as a message on one Handler.
 * A summary request is sent and its result drawn, then a list request is sent and its result
 * filtered down to the target month. API results arrive through onResponse, which turns each into
 * a loaded, server-error or unknown-error message instead of touching views directly. The target
 * month starts as the current month and is replaced when the month picker returns a value, which
 * restarts the whole chain.
 */
package com.mideren.zalbenix3.cardchange;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.InfoData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.history.ActivitySelectMonth;
import com.mideren.zalbenix3.model.ChipDataModel;
import com.mideren.zalbenix3.model.DemandListModel;
import com.mideren.zalbenix3.model.DemandMonthModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 후불 청구 내역 액티비티
 */
public class ActivityDemandList extends BaseActivity implements View.OnClickListener,
        ZalbenixAPICallbackListener {

    private static final String TAG = "ActivityDemandList";

    /**
     * Request code passed to startActivityForResult in onClick and matched in onActivityResult to
     * recognise the month picker's result.
     */
    private static final int    REQUEST_SELECT_MONTH    = 1000;

    private LinearLayout    monthInfoLayout;                // 월 정보
    private TextView        selectMonthText;
    private TextView        monthAmountText;                // 월 사용 금액
    private TextView        prevMonthDiffText;              // 전월대비 사용 증가금액
    private TextView        monthPayListText;
    private LinearLayout    monthUseLayout;                 // 월 사용내역
    private RelativeLayout  trafficChangeLayout;
    private ScrollView      emptyScrollView;
    private ListView        demandListView;                 // 사용내역 리스트
    /** 트래픽 변화 이미지뷰 */
    private ImageView       trafficArrowImage;

    /**
     * Set, together with dateFormat, each time resolveMonthCode is called with null; the non-null
     * branch of that method reads dateFormat again.
     */
    private Date            currentDate;
    /** 현재 날짜 SimpleDateFormat */
    private SimpleDateFormat dateFormat;
    /**
     * Holds the single character at index 4 of the formatted current month.
     */
    private String          monthDigit;

    /**
     * Created lazily by parseDemandList on the first list response, so it is null before then;
     * later responses clear and refill the same instance.
     */
    private CbListAdapter   listAdapter;

    /**
     * Message codes for the handler: request and loaded pairs for the month summary and the demand
     * list, then server and unknown errors. The summary always comes before the list because
     * showMonthSummary is the only place that queues MSG_REQUEST_DEMAND_LIST.
     */
    private final int       MSG_REQUEST_MONTH_SUMMARY   = 100;
    private final int       MSG_MONTH_SUMMARY_LOADED    = 200;
    private final int       MSG_REQUEST_DEMAND_LIST     = 300;
    private final int       MSG_DEMAND_LIST_LOADED      = 400;
    private final int       MSG_SERVER_ERROR            = 500;
    private final int       MSG_UNKNOWN_ERROR           = -999;

    /**
     * selectedMonth is sent as the request parameter and is also the six-character prefix that
     * filterListByMonth matches item codes against. selectedMonthKey is assigned only from the
     * month picker result and is read only by refreshDemandList.
     */
    private String          selectedMonth = null;           // 조회 대상 월
    private String          selectedMonthKey = null;        // 선택한 월 (리스트 필터용)

    /**
     * monthModel is reused across summaries. demandModels is cleared and refilled on each list
     * response and keeps every item of that response, before any month filtering.
     */
    private DemandMonthModel            monthModel = new DemandMonthModel();
    private DemandListModel             listModel = new DemandListModel();
    private List<DemandListModel>       demandModels = new ArrayList<DemandListModel>();

    /**
     * lastRequestCode keeps MSG_UNKNOWN_ERROR as a "nothing recorded" marker until onResponse
     * fails to parse an error body. At that point it takes the API id and errorBody takes the raw
     * body, and the unknown-error branch reads both.
     */
    private int                             lastRequestCode = MSG_UNKNOWN_ERROR;
    private String                          errorBody;

    /**
     * Built with the Looper of the thread that constructs the activity, which is the main thread,
     * so API callbacks from any thread reach the views only through these messages. Returning
     * false lets Handler go on to its own handleMessage as well.
     */
    private Handler         handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {

                // Progress stays visible until a loaded or error message hides it.
                case MSG_REQUEST_MONTH_SUMMARY:             // 월 사용금액, 전월대비 증감액 API, 리스트

                    showProgress();
                    requestMonthSummary();
                    break;

                case MSG_MONTH_SUMMARY_LOADED:

                    hideProgress();

                    // A missing body is turned into an unknown error instead of being drawn as an
                    // empty summary.
                    if (message != null && message.obj != null) {
                        String mObj = (String) message.obj;
                        showMonthSummary(mObj);
                    }
                    else {
                        Message msgExc = new Message();
                        msgExc.what = MSG_UNKNOWN_ERROR;
                        handler.sendMessage(msgExc);
                    }

                    break;

                // Queued by showMonthSummary once the summary is drawn; progress is not shown
                // again for this second request.
                case MSG_REQUEST_DEMAND_LIST:
                    requestDemandList();
                    break;

                case MSG_DEMAND_LIST_LOADED:

                    hideProgress();
                    if (message != null && message.obj != null) {
                        String mObj = (String) message.obj;
                        parseDemandList(mObj);
                    }
                    else {
                        Message msgExc = new Message();
                        msgExc.what = MSG_UNKNOWN_ERROR;
                        handler.sendMessage(msgExc);
                    }

                    break;

                case MSG_SERVER_ERROR:

                    hideProgress();

                    if (message !=null && message.obj != null) {

                        String errorCode = (String) message.obj;

                        // A server error code equal to this decoded value is treated as "no
                        // billing data": the empty view replaces the list, the amount reads 0 and
                        // the month info row is hidden. Any other code, or a missing one, is
                        // passed on to the unknown-error branch.
                        if (errorCode.equals(ChipDataModel.decodeString(""))) {
                            emptyScrollView.setVisibility(View.VISIBLE);
                            demandListView.setVisibility(View.GONE);
                            monthAmountText.setText("0");
                            monthInfoLayout.setVisibility(View.GONE);
                        }
                        else {
                            Message msgExc = new Message();
                            msgExc.what = MSG_UNKNOWN_ERROR;
                            handler.sendMessage(msgExc);
                        }
                    }
                    else {
                        Message msgExc = new Message();
                        msgExc.what = MSG_UNKNOWN_ERROR;
                        handler.sendMessage(msgExc);
                    }
                    break;

                case MSG_UNKNOWN_ERROR:

                    // The summary and the usage block are hidden before the dialog appears, so no
                    // stale numbers stay on screen behind it.
                    hideProgress();
                    monthUseLayout.setVisibility(View.GONE);
                    monthInfoLayout.setVisibility(View.GONE);

                    // The dialog built from the server's message is used only when lastRequestCode
                    // is -1. Every other value, including the initial marker, shows the generic
                    // exception notice.
                    if (lastRequestCode != MSG_UNKNOWN_ERROR) {

                        if (lastRequestCode == -1) {
                            showServerErrorDialog(lastRequestCode, errorBody);
                        }
                        else {
                            showResourceDialog(R.string.cb_common_notice,
                                    R.string.cb_demand_exception,
                                    -1,
                                    R.string.cb_common_ok);
                        }
                    }
                    else {
                        showResourceDialog(R.string.cb_common_notice,
                                R.string.cb_demand_exception,
                                -1,
                                R.string.cb_common_ok);
                    }
                    break;
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This progress indicator is hidden later by the first loaded or error message the handler
        // processes.
        showProgress(this, "LODING", "");
        /** 화면 UI 세팅 */
        initViews();

    } // end of function onCreate()

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker label and the pay-list caption change only when the picker request returns
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_MONTH: // 월 값을 선택해 왔을때...
                    String result = data.getStringExtra("thisMonth");
                    if ( !TextUtils.isEmpty(result) ) {
                        try {
                            selectMonthText.setText(result);
                            String strFormat = getResources().getString(R.string.cb_postpaid_demand_month_pay_list);
                            // Reads characters 6 and 7 of the picked value as the month number and
                            // drops a leading zero. For "03" the parse gives 3, which is below 10,
                            // so only character 7, "3", fills the caption. A short or non-numeric
                            // value throws, and the caption keeps its previous text.
                            String strResult = result.trim().substring(6, 8);
                            int nResult = Integer.parseInt(strResult);
                            if (nResult < 10) {
                                strResult = result.trim().substring(7, 8);
                            }
                            monthPayListText.setText(String.format(strFormat, strResult));
                        }
                        catch (Exception e) {
                            // 형식이 맞지 않으면 기존 표시를 유지
                        }
                    }
                    break;

            }
        }

        // Runs whenever data is present, whatever the resultCode. The new key is characters 0 to 3
        // followed by characters 6 and 7 of the picked value, giving the six-character form that
        // filterListByMonth compares against. Values shorter than 8 characters leave the month
        // unchanged and send no request.
        if (data != null ) {

            String monthKey = data.getStringExtra("thisMonth").trim();

            if (monthKey.length() >= 8) {

                selectedMonth = selectedMonthKey = monthKey.substring(0, 4) + monthKey.substring(6, 8);

                Message message = new Message();
                message.what = MSG_REQUEST_MONTH_SUMMARY;
                handler.sendMessage(message);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    } // end of function onActivityResult()

    private void initViews() {

        setContentLayout(R.layout.activity_demand_list);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(R.string.cb_postpaid_demand_list);
        setBackgroundColorRes(R.color.color_F7F7F7);

        /** Analytics Screen view 전송 */
        CommonFAnalytics.logScreenView(this);

        // Starts the picker label at the current timestamp; tapping it opens the month picker
        // through onClick.
        selectMonthText = (TextView) findViewById(R.id.tvSelectMonth);
        selectMonthText.setOnClickListener(this);
        selectMonthText.setText(CommonUtility.getCurrentTimestamp());

        trafficArrowImage = (ImageView) findViewById(R.id.in_de_Crease);
        trafficChangeLayout = (RelativeLayout) findViewById(R.id.in_de_Relative);
        monthPayListText = (TextView) findViewById(R.id.tvTxtMonthPayList);
        String strFormat = getResources().getString(R.string.cb_postpaid_demand_month_pay_list);
        // Calendar.MONTH counts from 0, so adding 1 gives the calendar month: in March the value
        // is 2 and the caption shows 3.
        int nResult = Calendar.getInstance().get(Calendar.MONTH);

        monthPayListText.setText(String.format(strFormat, String.valueOf(nResult + 1)));

        monthAmountText = (TextView) findViewById(R.id.monthAmt);
        monthInfoLayout = (LinearLayout) findViewById(R.id.BemMonth);
        prevMonthDiffText = (TextView) findViewById(R.id.tvPrevMonthThanIncrease);
        monthUseLayout = (LinearLayout) findViewById(R.id.llMonthUseAmt);
        emptyScrollView = (ScrollView) findViewById(R.id.DemandNull);
        demandListView = (ListView) findViewById(R.id.lvDemandApproveList);

        // 검색 현재의 월
        selectedMonth = resolveMonthCode(null);

        // Starts the chain: summary request, then list request, then list filtering.
        Message message = new Message();
        message.what = MSG_REQUEST_MONTH_SUMMARY;
        handler.sendMessage(message);

    }

    /**
     * 초기 지정된 파라미터 값을 이용하여 조회 대상 월 정보를 생성한다.
     *
     * @param param null: 현재 월, "0": 한 달 전, "1": 두 달 전, else: 지정 값 그대로
     * @return 조회 대상 월, 실패 시 빈 문자열
     */
    private String resolveMonthCode(String param) {

        String month;

        if(param == null) {

            currentDate = new Date();
            // With a null param, the month string is the current date formatted with the decoded
            // pattern. The format object is kept in dateFormat for later calls.
            dateFormat = new SimpleDateFormat(InfoData.decodeString(""));

            month = String.valueOf(dateFormat.format(currentDate));
            // The formatted month must have at least five characters, or this substring throws.
            monthDigit = month.substring(4, 5);

            return month;

        }

        else {

            try {

                int currentMonth = Integer.parseInt(String.valueOf(dateFormat));

                switch (param) {

                    case "0":   // 한 달 전
                        currentMonth = currentMonth -1;
                        month = String.valueOf(currentMonth);
                        break;

                    case "1":   // 두 달 전
                        currentMonth = currentMonth -2;
                        month = String.valueOf(currentMonth);
                        break;

                    default:    // 사용자가 지정한 월 정보를 그대로 사용하는 경우
                        month = param;
                }

            }
            catch (Exception e) {
                // Any failure in this branch returns an empty string instead of throwing.
                month = "";
            }

            return month;
        }
    }

    /**
     * @param mObj 서버 응답 데이터
     */
    private void showMonthSummary(final String mObj) {

        // Brings the list layout back if an earlier "no data" server error had replaced it with
        // the empty view.
        if(demandListView.getVisibility() == View.GONE) {
            demandListView.setVisibility(View.VISIBLE);
            emptyScrollView.setVisibility(View.GONE);
            monthInfoLayout.setVisibility(View.VISIBLE);
        }

        if(monthModel == null) {
            monthModel = new DemandMonthModel();
        }

        if(mObj != null) {

            try {
                JSONObject jObj = new JSONObject(mObj);

                // The month field feeds the amount text, and count is the signed change against
                // the previous month; a failed parse queues an unknown error.
                monthModel.setMonth(jObj.getString(""));
                monthModel.setLabel(jObj.getString(""));
                monthModel.setCount(jObj.getInt(""));
            }
            catch(JSONException e) {

                Message msgDemandEx = new Message();
                msgDemandEx.what = MSG_UNKNOWN_ERROR;
                handler.sendMessage(msgDemandEx);

            }

            monthAmountText.setText(CommonUtility.formatNumberString(monthModel.getMonth()));

            // The sign of count picks the display. Zero hides the change row. A positive value
            // shows the increase arrow and a negative one the decrease arrow, and both show the
            // absolute value, so -1500 appears as the formatted 1500 next to the decrease arrow.
            if (monthModel.getCount() == 0) {
                trafficChangeLayout.setVisibility(View.GONE);
            } else {

                if (monthModel.getCount() > 0) {

                    if (trafficChangeLayout.getVisibility() != View.VISIBLE) {
                        trafficChangeLayout.setVisibility(View.VISIBLE);
                    }
                    int mCompare = monthModel.getCount();
                    int changeToIntCompare = Math.abs(mCompare);
                    String CurrencyCompare = CommonUtility.formatNumberString(String.valueOf(changeToIntCompare));
                    prevMonthDiffText.setText(CurrencyCompare);
                    trafficArrowImage.setImageResource(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_increase);
                } else if (monthModel.getCount() < 0) {

                    if (trafficChangeLayout.getVisibility() != View.VISIBLE) {
                        trafficChangeLayout.setVisibility(View.VISIBLE);
                    }
                    int mCompare = monthModel.getCount();
                    int changeToIntCompare = Math.abs(mCompare);
                    String CurrencyCompare = CommonUtility.formatNumberString(String.valueOf(changeToIntCompare));
                    prevMonthDiffText.setText(CurrencyCompare);
                    trafficArrowImage.setImageResource(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_decrease);
                }
            }

            // Queuing the list request only after the summary is drawn keeps the two API calls in
            // sequence.
            Message msgRequestDemandList = new Message();
            msgRequestDemandList.what = MSG_REQUEST_DEMAND_LIST;
            handler.sendMessage(msgRequestDemandList);
        }
        else {

            Message msgExc = new Message();
            msgExc.what = MSG_UNKNOWN_ERROR;
            handler.sendMessage(msgExc);
        }
    }

    // 조회 대상 월에 해당하는 청구 내역만 리스트에 표시
    private void filterListByMonth() {

        // Rebuilds the adapter from demandModels, keeping only items whose code begins with
        // selectedMonth; every code needs at least six characters. For example, with selectedMonth
        // 202403, code 20240315 is kept and 20240228 is dropped. parseDemandList creates
        // listAdapter before calling this method.
        listAdapter.clear();

        for(int i = 0 ; i < demandModels.size() ; i++) {
            if(demandModels.get(i).getCode().substring(0,6).equals(selectedMonth)) {
                // The code fills the date column and the name fills the number column;
                // parseDemandList built the name from an integer field.
                ItemPostpaidDemand data = new ItemPostpaidDemand();
                data.setDemandDate(demandModels.get(i).getCode());
                data.setDemandNo(demandModels.get(i).getName());
                listAdapter.add(data);
            }
        }
        if(listAdapter != null)
            demandListView.setAdapter(listAdapter);
        // Progress is hidden here because this is the last step of the list chain.
        hideProgress();
    }

    private void refreshDemandList() {

        // Applies the same filter as filterListByMonth but matches on selectedMonthKey. When
        // demandModels is null, it clears the adapter and shows the list-failure notice instead.
        if(demandModels != null) {

            // 해당 달에 맞는 항목들만 리스트에 다시 표시
            if(demandListView.getAdapter() != null) {
                listAdapter.clear();
            }
            for(int i = 0 ; i < demandModels.size() ; i++) {
                if(selectedMonthKey.equals(demandModels.get(i).getCode().substring(0,6))) {
                    ItemPostpaidDemand ditem = new ItemPostpaidDemand();
                    ditem.setDemandDate(demandModels.get(i).getCode());
                    ditem.setDemandNo(demandModels.get(i).getName());
                    listAdapter.add(ditem);
                }
            }
            demandListView.setAdapter(listAdapter);
            hideProgress();
        }
        else {

            if(demandListView.getAdapter() != null) {
                listAdapter.clear();
            }
            showResourceDialog(R.string.cb_common_notice,
                    R.string.cb_demand_list_fail,
                    -1,
                    R.string.cb_common_ok);

        }
    }

    /** 서버 응답 에러 다이얼로그 */
    private void showServerErrorDialog(int requestCode, String errorBody) {

        String errorCode = "";
        String errorMessage = "";

        // Reads the code and msg fields from the error body and shows only msg. If the body is not
        // JSON, or either field is missing, no dialog appears.
        try {
            JSONObject jsonObject = new JSONObject(errorBody);
            errorCode = jsonObject.getString("code");
            errorMessage = jsonObject.getString("msg");

            final String msg = errorMessage;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final DialogGeneral dialogGeneral = new DialogGeneral(getApplicationContext(),
                            getString(R.string.cb_common_notice),
                            msg,
                            null,
                            getString(R.string.cb_common_ok),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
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
                    // Not cancelable, so the dialog closes only through its buttons, both of which
                    // just dismiss it.
                    dialogGeneral.setCancelable(false);
                    dialogGeneral.show();
                }
            });

        } catch (JSONException e) {
            // 응답을 해석할 수 없으면 다이얼로그를 띄우지 않음
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvSelectMonth:

                // Started for a result, so onActivityResult receives the chosen value under the
                // thisMonth extra.
                Intent selectMonthIntent = new Intent(this, ActivitySelectMonth.class);
                selectMonthIntent.putExtra("type", SEUtil.xorTransform(""));
                startActivityForResult(selectMonthIntent, REQUEST_SELECT_MONTH);
                break;
        }

    } // end of function onClick()

    @Override
    public void onResponse(int ApiId, int resultCode, String error, String body) {

        // Routes by API id. A zero resultCode forwards the raw body as the loaded message for that
        // stream: 3044 for the list, 3055 for the summary. A non-zero result whose body parses
        // becomes MSG_SERVER_ERROR carrying the code field. An unparsable body stores the id and
        // body for the unknown-error branch. Other ids are ignored.
        if (ApiId == 3044) {
            if (resultCode == 0) {
                Message msgDemandList = new Message();
                msgDemandList.what = MSG_DEMAND_LIST_LOADED;
                msgDemandList.obj = body;
                handler.sendMessage(msgDemandList);
            }
            else {
                try {
                    JSONObject jObj = new JSONObject(body);
                    String result = jObj.getString("code");

                    Message msgExc = new Message();
                    msgExc.what = MSG_SERVER_ERROR;
                    msgExc.obj = result;
                    handler.sendMessage(msgExc);
                }
                catch(JSONException e) {
                    lastRequestCode = ApiId;
                    errorBody = body;

                    Message msgExc = new Message();
                    msgExc.what = MSG_UNKNOWN_ERROR;
                    handler.sendMessage(msgExc);
                }
            }
        }
        else if (ApiId == 3055) {
            if (resultCode == 0) {
                Message msgUsageAmtInfo = new Message();
                msgUsageAmtInfo.what = MSG_MONTH_SUMMARY_LOADED;
                msgUsageAmtInfo.obj = body;
                handler.sendMessage(msgUsageAmtInfo);
            }
            else {
                try {
                    JSONObject jObj = new JSONObject(body);
                    String result = jObj.getString("code");

                    Message msgExc = new Message();
                    msgExc.what = MSG_SERVER_ERROR;
                    msgExc.obj = result;
                    handler.sendMessage(msgExc);
                }
                catch(Exception e) {
                    lastRequestCode = ApiId;
                    errorBody = body;

                    Message msgExc = new Message();
                    msgExc.what = MSG_UNKNOWN_ERROR;
                    handler.sendMessage(msgExc);
                }
            }
        }

    } // end of function onApiResponse()

    /**
     * 서버에서 받은 json object를 확인한다.
     *
     * @param mObj 서버 응답 데이터
     */
    private void parseDemandList(final String mObj) {

        if(listModel == null) {
            listModel = new DemandListModel();
        }

        try {

            // A missing list array throws and ends in the unknown-error branch.
            JSONObject result = new JSONObject(mObj);
            JSONArray arr = result.getJSONArray("list");

            // Both the adapter and demandModels are cleared, so each response replaces the
            // previous items instead of adding to them.
            if(listAdapter == null) {
                listAdapter = new CbListAdapter(this, R.layout.item_row_postpaid_demand);
            }
            else {
                listAdapter.clear();
            }

            demandModels.clear();

            for(int a = 0 ; a < arr.length() ; a++) {

                JSONObject obj = arr.getJSONObject(a);
                DemandListModel model = new DemandListModel();
                // The name is stored as the decimal text of an integer field and the code as a
                // string. A missing or non-integer field aborts the loop and skips filtering,
                // leaving demandModels holding only the items read so far.
                model.setName(Integer.toString(obj.getInt("")));
                model.setCode(obj.getString(""));

                demandModels.add(model);
            }

            filterListByMonth();

        }
        catch(JSONException e) {

            Message msgDemandEx = new Message();
            msgDemandEx.what = MSG_UNKNOWN_ERROR;
            handler.sendMessage(msgDemandEx);

        }
    }

    /**
     * 조회 대상 월을 파라미터로 청구 리스트 조회 API 호출
     */
    private void requestDemandList() {
        JSONObject jObj = new JSONObject();

        try {

            // Sends the target month as the only request field, with this activity as the callback
            // that receives the response.
            jObj.put("", selectedMonth);
            apiManager.requestWithTag(
                    this, 3047,
                    jObj.toString(), this);

        } catch (JSONException e) {

            Message msgDemandEx = new Message();
            msgDemandEx.what = MSG_UNKNOWN_ERROR;
            handler.sendMessage(msgDemandEx);
        }
    }

    /** 지정된 리소스 문자열을 이용하여 다이얼로그 표시 */
    private void showResourceDialog(final int dlgTitle, final int dlgMsg, final int style, final int btnName) {

        // Posting to the UI thread lets this be called from any thread; the activity itself is the
        // dialog context and both buttons only dismiss.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DialogGeneral dlg = new DialogGeneral(ActivityDemandList.this, dlgTitle, dlgMsg, style, btnName,
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, final View v) {

                            }
                        });
                dlg.show();
            }
        });
    }

    /** 월 이용금액/전월대비 조회 요청 */
    private void requestMonthSummary() {

        JSONObject jsonObject = new JSONObject();

        try {
            // Sends the target month as the only request field to API 3048, with this activity as
            // the callback.
            jsonObject.put("", selectedMonth);

        } catch (JSONException e) {

            Message msgExc = new Message();
            msgExc.what = MSG_UNKNOWN_ERROR;
            handler.sendMessage(msgExc);
        }

        apiManager.requestWithTag(
                this, 3048,
                jsonObject.toString(), this);
    }

} // end of class ActivityDemandList
