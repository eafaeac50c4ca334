/*
 * Lets the user choose a search period and returns it to the calling activity as a result. The
 * choices are the current month, one of the three previous months, or a custom start and end date.
 * initViews fills the month labels from CommonUtility.getMonthOffsetDate and builds two
 * date-picker dialogs limited to the span from three months ago up to now. Choosing a start date
 * opens the end dialog, and a valid end date or a click on a month option goes through
 * finishWithResult, which puts the shown term, the chosen month, selectedPeriod and callerValue
 * into the result Intent and closes the activity. The calendar field is shared: setup moves it
 * back three months, then both date listeners overwrite it.
 */
package com.mideren.zalbenix3.history;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.FranchiseeInfoModel;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.entity.RGG4111Info;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivitySelectMonth extends BaseActivity implements View.OnClickListener {
    private static final String EMPTY_TEXT = "";
    /**
     * Shared by initViews and both date listeners; after setup it no longer holds today, because
     * it is shifted back three months for the lower limit and then overwritten by each picked
     * date.
     */
    private Calendar calendar;
    /**
     * Today's date, read before calendar is shifted; month is zero-based like Calendar.MONTH, so
     * it is the current month minus one.
     */
    int year;
    int month;
    int day;

    // 개월 선택 / 기간 조회
    private ImageButton monthMinus1Button;
    private ImageButton monthMinus2Button;
    private ImageButton monthMinus3Button;
    // 기간 정보
    private TextView thisMonthView;
    private TextView searchMonthView;
    private TextView monthMinus1View;
    private TextView monthMinus2View;
    private TextView monthMinus3View;
    private TextView selectMonthView;
    private TextView searchTermView;

    private LinearLayout choiceLayout;
    /**
     * Tracks whether choiceLayout is shown; each click on searchMonthView flips it and the
     * layout's visibility together.
     */
    private boolean expanded = false;

    private DatePickerDialog startDialog;
    private DatePickerDialog endDialog;

    private TextView searchStartView;
    private TextView searchEndView;
    private ImageButton searchStartButton;
    private ImageButton searchEndButton;

    /**
     * Set by the date listeners from the formatted label parsed back with dateFormat, so they keep
     * only the fields the pattern holds; endListener compares them to reject a start after the
     * end.
     */
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat dateFormat = new SimpleDateFormat(RGG4111Info.decodeString(""));
    /**
     * Every path that finishes resets this to EMPTY_TEXT before finishWithResult, and it is
     * returned under its own extra.
     */
    private String selectedPeriod = EMPTY_TEXT;

    // 호출부로 돌려줄 값
    private String callerValue = EMPTY_TEXT;

    /**
     * Must run once from onCreate: it looks up views before setting text, assigns startListener
     * and endListener before the dialogs that take them are built, and shifts calendar only after
     * year, month and day are read.
     */
    private void initViews() {
        setContentLayout(R.layout.activity_select_month);
        setHeaderType(1);
        setTitleText(R.string.cb_use_month_search_period);
        setBackgroundColorRes(R.color.color_F7F7F7);

        calendar = Calendar.getInstance();

        // 개월 선택 / 기간 조회 선택 부분
        thisMonthView = (TextView) findViewById(R.id.tvThisMonth);
        monthMinus1View = (TextView) findViewById(R.id.tvMonthMinus1);
        monthMinus2View = (TextView) findViewById(R.id.tvMonthMinus2);
        monthMinus3View = (TextView) findViewById(R.id.tvMonthMinus3);
        // 조회한 기간 표시 부분
        selectMonthView = (TextView) findViewById(R.id.tvSelectMonth);
        // 조회한 기간 텍스트 부분
        searchTermView = (TextView) findViewById(R.id.tvSearchTerm);
        searchMonthView = (TextView) findViewById(R.id.tvSearchMonth);

        searchStartView = (TextView) findViewById(R.id.tvSearchStart);
        searchEndView = (TextView) findViewById(R.id.tvSearchEnd);

        choiceLayout = (LinearLayout) findViewById(R.id.llChoice);

        monthMinus1Button = (ImageButton) findViewById(R.id.ibMonthMinus1);
        monthMinus2Button = (ImageButton) findViewById(R.id.ibMonthMinus2);
        monthMinus3Button = (ImageButton) findViewById(R.id.ibMonthMinus3);
        searchStartButton = (ImageButton) findViewById(R.id.ibSearchStart);
        searchEndButton = (ImageButton) findViewById(R.id.ibSearchEnd);

        thisMonthView.setOnClickListener(this);
        // 기간 조회 선택 부분 시작
        searchMonthView.setOnClickListener(this);
        // 기간 텍스트 증감 부분
        monthMinus1Button.setOnClickListener(this);
        monthMinus2Button.setOnClickListener(this);
        monthMinus3Button.setOnClickListener(this);
        // 기간 기간 조회 버튼 부분
        searchEndButton.setOnClickListener(this);
        searchStartButton.setOnClickListener(this);

        // When a range is passed in, both extras need at least eight characters, since the else
        // branch below and formatDate cut substrings up to index 8.
        Intent intent = getIntent();
        String searchMonth = intent.getStringExtra(DirectChargeModel.unscramble(""));
        String searchedByMonth = intent.getStringExtra(RGG4111Info.decodeString(""));

        callerValue = intent.getStringExtra(DirectChargeModel.unscramble(""));

        CommonUtility.setStrikeThrough(thisMonthView);
        if (searchMonth == null && searchedByMonth == null) {
            // 이번 달 기본 표시 부분
            String value = RGG4111Info.decodeString("");
            selectMonthView.setText(CommonUtility.getMonthOffsetDate(false, 0, value));
            searchTermView.setText(CommonUtility.getMonthOffsetDate(true, 0, DirectChargeModel.unscramble("")));
        } else {
            // 전달받은 기간 표시 부분
            selectMonthView.setText(searchMonth.substring(0, 4) + RGG4111Info.decodeString("") + searchMonth.substring(4, 6) + DirectChargeModel.unscramble(""));
            searchTermView.setText(formatDate(searchMonth) + RGG4111Info.decodeString("") + formatDate(searchedByMonth));
        }

        // These labels are also the values the matching minus buttons return through
        // finishWithResult.
        String currentMinus1Month = CommonUtility.getMonthOffsetDate(false, -1, DirectChargeModel.unscramble(""));
        monthMinus1View.setText(currentMinus1Month);

        String currentMinus2Month = CommonUtility.getMonthOffsetDate(false, -2, RGG4111Info.decodeString(""));
        monthMinus2View.setText(currentMinus2Month);

        String currentMinus3Month = CommonUtility.getMonthOffsetDate(false, -3, DirectChargeModel.unscramble(""));
        monthMinus3View.setText(currentMinus3Month);

        // Read before the three-month shift below, so the dialogs open in the current month.
        year = this.calendar.get(Calendar.YEAR);
        month = this.calendar.get(Calendar.MONTH);
        day = this.calendar.get(Calendar.DAY_OF_MONTH);

        /**
         * Calendar add(int field, int value)
         *
         * 명시한 캘린더 필드에 지정한 시간값을 더하거나 뺀다.
         * 파라미터로 오는 값이 음수일 경우에 감소 하게 된다.
         * 예를 들어 Calendar.MONTH 필드에 음수를 주면
         * 지정한 개월 수 만큼 이전달로 변경된다.
         * 또한 다른 필드 값들도 변경 될 수 있다.
         */

        //기간 최소값은 현재 달력 기준으로 3 개월 전 까지
        ///3달 전 제한 시작
        this.calendar.add(Calendar.MONTH, -3);
        this.calendar.add(Calendar.DATE, 0);
        // minMillis is the instant three months before now; Calendar.add rolls the year and clamps
        // the day, so the 31st of May gives the last day of February and January gives October of
        // the year before.
        Date minDate = this.calendar.getTime();
        long minMillis = minDate.getTime();
        ///3달 전 제한 끝

        //시작일 선택 다이얼로그
        startListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Overwrites the shared calendar's date but keeps its time of day; if parsing
                // fails, startDate keeps its earlier value.
                calendar.set(year, monthOfYear, dayOfMonth);
                searchStartView.setText(dateFormat.format(calendar.getTime()));
                try {
                    startDate = dateFormat.parse(dateFormat.format(calendar.getTime()));
                } catch (ParseException e) {
                }
                // Opening the end dialog right away lets a range be chosen in one flow.
                endDialog.show();
            }
        };

        //종료일 선택 다이얼로그
        endListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedPeriod = EMPTY_TEXT;
                calendar.set(year, monthOfYear, dayOfMonth);
                searchEndView.setText(dateFormat.format(calendar.getTime()));
                try {
                    endDate = dateFormat.parse(dateFormat.format(calendar.getTime()));
                } catch (ParseException e) {
                }
                // The term text is updated before the checks, so it changes even when the range is
                // then rejected.
                searchTermView.setText(searchStartView.getText().toString() +
                        FranchiseeInfoModel.unscramble("") + searchEndView.getText().toString());

                // A start label still equal to the reset text means no start was chosen, so only a
                // toast is shown; equal start and end dates pass, because after() is false for
                // them.
                if (searchStartView.getText().toString().equals(GiftRequestRemovelRspModel.decodeText("")) == true) {
                    CommonUtility.showCustomToast(ActivitySelectMonth.this, FranchiseeInfoModel.unscramble(""), Toast.LENGTH_SHORT);
                } else if (startDate.after(endDate)) {
                    CommonUtility.showCustomToast(ActivitySelectMonth.this, GiftRequestRemovelRspModel.decodeText(""), Toast.LENGTH_SHORT);
                    searchStartView.setText(FranchiseeInfoModel.unscramble(""));
                } else {
                    // A custom range passes EMPTY_TEXT as the month, so the caller gets the range
                    // only through the term text.
                    finishWithResult(EMPTY_TEXT);
                }
            }
        };
        // 종료일 기본값은 3일 전, 이번 달 범위를 벗어나면 1일
        if (this.day - 3 > 0) {
            endDialog = new DatePickerDialog(this, endListener, year, month, this.day - 3);
        } else {
            endDialog = new DatePickerDialog(this, endListener, year, month, 1);
        }
        // Both pickers allow dates only from minMillis up to the moment the dialogs are built.
        endDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        endDialog.getDatePicker().setMinDate(minMillis);
        // The start picker opens on the 1st of the current month.
        startDialog = new DatePickerDialog(this, startListener, year, month, 1);
        startDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        startDialog.getDatePicker().setMinDate(minMillis);

        // Passing startDialog as the click listener keeps DatePickerDialog's own positive-button
        // handling, which reports the date to startListener; only the label changes.
        startDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.cb_common_next), startDialog);
        startDialog.setTitle(getString(R.string.cb_gift_search_start));
        endDialog.setTitle(getString(R.string.cb_gift_search_end));

        // 인텐트 값에 따라 기간 조회 메뉴를 숨김
        try {
            // If reading the extra throws, the exception is ignored and the period-search entry
            // stays visible.
            String isWeb = getIntent().getStringExtra("");
            if (isWeb != null && isWeb.equals(RGG4111Info.decodeString(""))) {
                searchMonthView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    private DatePickerDialog.OnDateSetListener startListener;
    private DatePickerDialog.OnDateSetListener endListener;

    /**
     * searchMonth is a month label for the month buttons and EMPTY_TEXT for a custom range;
     * callerValue is passed back unchanged, or null if the caller sent none.
     */
    private void finishWithResult(String searchMonth) {
        Intent intent = new Intent();
        intent.putExtra("", searchTermView.getText().toString());
        intent.putExtra("", searchMonth);

        intent.putExtra("", selectedPeriod);
        intent.putExtra("", callerValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; each month choice updates both labels, clears selectedPeriod and
        // finishes at once.
        int id = view.getId();
        if (id == R.id.tvSearchMonth) {
            // 개월 선택 / 기간 조회 선택 부분
            if (expanded) {
                expanded = false;
                choiceLayout.setVisibility(View.GONE);
            } else {
                expanded = true;
                choiceLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tvThisMonth) {
            String month = String.valueOf(this.month + 1);
            selectMonthView.setText(CommonUtility.getMonthOffsetDate(false, 0, DirectChargeModel.unscramble("")));
            searchTermView.setText(CommonUtility.getMonthOffsetDate(true, 0, RGG4111Info.decodeString("")));
            selectedPeriod = EMPTY_TEXT;
            // The current month's result is computed fresh here, while the minus buttons return
            // the text of their labels.
            finishWithResult(CommonUtility.getMonthOffsetDate(false, 0, DirectChargeModel.unscramble("")));

        } else if (id == R.id.ibMonthMinus1) {
            selectMonthView.setText(CommonUtility.getMonthOffsetDate(false, -1, RGG4111Info.decodeString("")));
            searchTermView.setText(CommonUtility.getMonthOffsetDate(true, -1, DirectChargeModel.unscramble("")));
            selectedPeriod = EMPTY_TEXT;
            finishWithResult(monthMinus1View.getText().toString());

        } else if (id == R.id.ibMonthMinus2) {
            selectMonthView.setText(CommonUtility.getMonthOffsetDate(false, -2, RGG4111Info.decodeString("")));
            searchTermView.setText(CommonUtility.getMonthOffsetDate(true, -2, DirectChargeModel.unscramble("")));
            selectedPeriod = EMPTY_TEXT;
            finishWithResult(monthMinus2View.getText().toString());

        } else if (id == R.id.ibMonthMinus3) {
            selectMonthView.setText(CommonUtility.getMonthOffsetDate(false, -3, RGG4111Info.decodeString("")));
            searchTermView.setText(CommonUtility.getMonthOffsetDate(true, -3, DirectChargeModel.unscramble("")));
            selectedPeriod = EMPTY_TEXT;
            finishWithResult(monthMinus3View.getText().toString());

        } else if (id == R.id.ibSearchStart) {
            // The start and end buttons only open their dialogs; the end dialog alone still checks
            // against whatever startDate was set before.
            startDialog.show();

        } else if (id == R.id.ibSearchEnd) {
            endDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after super.onCreate so BaseActivity's setup comes before
        // setContentLayout and the view lookups.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Splits the string at indexes 4 and 6 and joins the three parts with two separator strings;
     * input shorter than eight characters throws StringIndexOutOfBoundsException.
     */
    private String formatDate(String dateStr) {
        dateStr = dateStr.substring(0, 4) + RGG4111Info.decodeString("") + dateStr.substring(4, 6) + DirectChargeModel.unscramble("") + dateStr.substring(6, 8);
        return dateStr;
    }
}
