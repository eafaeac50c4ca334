/*
 * Lets the user choose a gift-history search period and hands it back to the caller as an activity
 * result. The period is either the current month or one of the three before it, or a custom start
 * and end date. onCreate runs initView, which fills the month labels through CommonUtility, stores
 * the current month's range in searchDates and builds two date pickers. Month taps go through
 * onClick to selectPeriod, which updates the texts and searchDates and then calls
 * finishWithResult. Confirming the start picker opens the end picker, whose listener checks the
 * range before finishing. Both listeners reuse one Calendar and write into the same searchDates
 * array.
 */
package com.mideren.zalbenix3.gift;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.TransportUtil;
import com.mideren.zalbenix3.vo.api.ChipData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityGiftSelectMonth extends BaseActivity implements View.OnClickListener {

	private static final String EMPTY = "";

	private TextView thisMonthText;
	private TextView monthMinus1Text;
	private TextView monthMinus2Text;
	private TextView monthMinus3Text;
	private TextView selectMonthText;

	private TextView searchTermText;
	private TextView searchMonthText;
	private TextView searchStartText;
	private TextView searchEndText;

	private ImageButton monthMinus1Button;
	private ImageButton monthMinus2Button;
	private ImageButton monthMinus3Button;
	private ImageButton searchStartButton;
	private ImageButton searchEndButton;

	private LinearLayout choiceLayout;

    /**
     * Tracks whether choiceLayout is shown; tapping tvSearchMonth flips it and the layout's
     * visibility together.
     */
    private boolean choiceVisible = false;

	/**
	 * Formats the on-screen start and end texts, and also re-parses them into startDate and
	 * endDate, so the date comparison only sees what this pattern keeps.
	 */
	private SimpleDateFormat displayFormat = new SimpleDateFormat(GiftPossibleAmountModel.decodeString(""));
	/**
	 * Formats the dates written into searchDates, which are the values returned to the caller
	 * rather than the ones shown on screen.
	 */
	private SimpleDateFormat queryFormat = new SimpleDateFormat("");

	/**
	 * Shared by initView and both date listeners; each listener calls set(year, month, day), which
	 * replaces only those three fields and leaves the time of day as it was.
	 */
	private Calendar calendar;
	private DatePickerDialog startDatePicker;
	private DatePickerDialog endDatePicker;
	/**
	 * Holds the query start at index 0 and the end at index 1. finishWithResult reads both
	 * indexes, and the date listeners overwrite them in place, so the array must have at least two
	 * entries.
	 */
	private String[] searchDates;

	private Date startDate;
	private Date endDate;

	private void initView() {

		setContentLayout(com.mideren.zalbenix3.R.layout.activity_select_month);
		setHeaderType(1);
		setHeaderType(9);
		setTitleText(com.mideren.zalbenix3.R.string.cb_gift_title);
		setBackgroundColorRes(com.mideren.zalbenix3.R.color.color_F7F7F7);

        calendar = Calendar.getInstance();

        thisMonthText = findViewById(com.mideren.zalbenix3.R.id.tvThisMonth);
        monthMinus1Text = findViewById(com.mideren.zalbenix3.R.id.tvMonthMinus1);
        monthMinus2Text = findViewById(com.mideren.zalbenix3.R.id.tvMonthMinus2);
        monthMinus3Text = findViewById(com.mideren.zalbenix3.R.id.tvMonthMinus3);
        selectMonthText = findViewById(com.mideren.zalbenix3.R.id.tvSelectMonth);

        searchTermText = findViewById(com.mideren.zalbenix3.R.id.tvSearchTerm);
        searchMonthText = findViewById(com.mideren.zalbenix3.R.id.tvSearchMonth);
        searchStartText = findViewById(com.mideren.zalbenix3.R.id.tvSearchStart);
        searchEndText = findViewById(com.mideren.zalbenix3.R.id.tvSearchEnd);

        choiceLayout = findViewById(com.mideren.zalbenix3.R.id.llChoice);

        monthMinus1Button = findViewById(com.mideren.zalbenix3.R.id.ibMonthMinus1);
        monthMinus2Button = findViewById(com.mideren.zalbenix3.R.id.ibMonthMinus2);
        monthMinus3Button = findViewById(com.mideren.zalbenix3.R.id.ibMonthMinus3);

        searchStartButton = findViewById(com.mideren.zalbenix3.R.id.ibSearchStart);
        searchEndButton = findViewById(com.mideren.zalbenix3.R.id.ibSearchEnd);

        thisMonthText.setOnClickListener(this);
        searchMonthText.setOnClickListener(this);
        monthMinus1Button.setOnClickListener(this);
        monthMinus2Button.setOnClickListener(this);
        monthMinus3Button.setOnClickListener(this);
        searchEndButton.setOnClickListener(this);
        searchStartButton.setOnClickListener(this);

        CommonUtility.setStrikeThrough(thisMonthText);

        selectMonthText.setText(CommonUtility.getMonthOffsetDate(false, 0, GiftPossibleAmountModel.decodeString("")));
        searchTermText.setText(CommonUtility.getMonthOffsetDate(true, 0, ChipData.decodeXorString("")));
        searchDates = CommonUtility.getMonthRange(0, GiftPossibleAmountModel.decodeString(""));

		monthMinus1Text.setText(CommonUtility.getMonthOffsetDate(false, -1, ChipData.decodeXorString("")));
		monthMinus2Text.setText(CommonUtility.getMonthOffsetDate(false, -2, GiftPossibleAmountModel.decodeString("")));
		monthMinus3Text.setText(CommonUtility.getMonthOffsetDate(false, -3, ChipData.decodeXorString("")));

        // Today's fields are read before the calendar is shifted below, so the pickers still open
        // relative to today.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The earliest pickable date is three months and three days back; for example, from 15 May
        // this goes to 15 Feb and then to 12 Feb.
        calendar.add(Calendar.MONTH, -3);
        calendar.add(Calendar.DAY_OF_MONTH, -3);

        long firstDateMills = calendar.getTime().getTime();

        // Opens on the date three days before today. The maximum is now, so future dates cannot be
        // picked, and the minimum is firstDateMills.
        startDatePicker = new DatePickerDialog(this, startDateListener, year, month, day - 3);
        startDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        startDatePicker.getDatePicker().setMinDate(firstDateMills);

        endDatePicker = new DatePickerDialog(this, endDateListener, year, month, day - 3);
        endDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        endDatePicker.getDatePicker().setMinDate(firstDateMills);

        // Relabels the start picker's confirm button, because confirming leads straight into the
        // end picker. The dialog itself is the click handler, and it passes the picked date on to
        // startDateListener.
        startDatePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(com.mideren.zalbenix3.R.string.cb_common_next), startDatePicker);

        startDatePicker.setTitle(getString(com.mideren.zalbenix3.R.string.cb_gift_search_start));
        endDatePicker.setTitle(getString(com.mideren.zalbenix3.R.string.cb_gift_search_end));

	}

	/**
	 * Every exit path ends here (a month tap, a valid custom range, or back). It packs the term
	 * text, the given month text and both searchDates entries into the result Intent, returns
	 * RESULT_OK and closes the activity.
	 */
	private void finishWithResult(String selectedMonth) {

        Intent intent = new Intent(getApplicationContext(), ActivityGiftHistory.class);
        intent.putExtra(EMPTY, searchTermText.getText().toString());
        intent.putExtra(EMPTY, selectedMonth);
        intent.putExtra(EMPTY, searchDates[0]);
        intent.putExtra(EMPTY, searchDates[1]);

        setResult(RESULT_OK, intent);
        finish();

    }

    private void selectPeriod(String monthText) {

        // The month keys are decoded at runtime, so match on their hash codes first
        int period = -1;

        switch (monthText.hashCode()) {

            case 1202840959:
                if (monthText.equals(ChipData.decodeXorString(""))) {
                    period = 0;
                }
                break;

            case 583960419:
                if (monthText.equals(GiftPossibleAmountModel.decodeString(""))) {
                    period = 1;
                }
                break;

            case 583960420:
                if (monthText.equals(ChipData.decodeXorString(""))) {
                    period = 2;
                }
                break;

            case 583960421:
                if (monthText.equals(GiftPossibleAmountModel.decodeString(""))) {
                    period = 3;
                }
                break;

        }

	    // Each case moves the selection text, the term text and searchDates to the month that many
	    // steps before the current one (0 to 3), then finishes. Case 0 returns the refreshed
	    // selectMonthText, while the others return the matching monthMinusN label.
	    switch (period) {

            case 0:

                selectMonthText.setText(CommonUtility.getMonthOffsetDate(false, 0, ChipData.decodeXorString("")));
                searchTermText.setText(CommonUtility.getMonthOffsetDate(true, 0, GiftPossibleAmountModel.decodeString("")));

                searchDates = CommonUtility.getMonthRange(0, ChipData.decodeXorString(""));

                finishWithResult(selectMonthText.getText().toString());
                break;

            case 1:

                selectMonthText.setText(CommonUtility.getMonthOffsetDate(false, -1, GiftPossibleAmountModel.decodeString("")));
                searchTermText.setText(CommonUtility.getMonthOffsetDate(true, -1, ChipData.decodeXorString("")));

                searchDates = CommonUtility.getMonthRange(-1, GiftPossibleAmountModel.decodeString(""));

                finishWithResult(monthMinus1Text.getText().toString());
                break;

            case 2:

                selectMonthText.setText(CommonUtility.getMonthOffsetDate(false, -2, ChipData.decodeXorString("")));
                searchTermText.setText(CommonUtility.getMonthOffsetDate(true, -2, GiftPossibleAmountModel.decodeString("")));

                searchDates = CommonUtility.getMonthRange(-2, ChipData.decodeXorString(""));

                finishWithResult(monthMinus2Text.getText().toString());
                break;

            case 3:

                selectMonthText.setText(CommonUtility.getMonthOffsetDate(false, -3, GiftPossibleAmountModel.decodeString("")));
                searchTermText.setText(CommonUtility.getMonthOffsetDate(true, -3, ChipData.decodeXorString("")));

                searchDates = CommonUtility.getMonthRange(-3, GiftPossibleAmountModel.decodeString(""));

                finishWithResult(monthMinus3Text.getText().toString());
                break;

        }

    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			// Shows or hides the month choices without selecting anything.
			case com.mideren.zalbenix3.R.id.tvSearchMonth:

                if (choiceVisible) {
                    choiceVisible = false;
                    choiceLayout.setVisibility(View.GONE);
                } else {
                    choiceVisible = true;
                    choiceLayout.setVisibility(View.VISIBLE);
                }

				break;

			case com.mideren.zalbenix3.R.id.tvThisMonth:
                selectPeriod(GiftPossibleAmountModel.decodeString(""));
				break;

			case com.mideren.zalbenix3.R.id.ibMonthMinus1:
                selectPeriod(ChipData.decodeXorString(""));
				break;

			case com.mideren.zalbenix3.R.id.ibMonthMinus2:
                selectPeriod(GiftPossibleAmountModel.decodeString(""));
				break;

			case com.mideren.zalbenix3.R.id.ibMonthMinus3:
                selectPeriod(ChipData.decodeXorString(""));
				break;

			case com.mideren.zalbenix3.R.id.ibSearchStart:
                startDatePicker.show();
				break;

			// The end picker can also be opened directly, without a start date, and its listener
			// then takes the first branch of its check.
			case com.mideren.zalbenix3.R.id.ibSearchEnd:
                endDatePicker.show();
				break;

		}
	}

	@Override
	public void onBackPressed() {
        // Backing out still returns RESULT_OK, with the month-title string as the selected month
        // and whatever searchDates holds at the time.
        finishWithResult(getString(com.mideren.zalbenix3.R.string.cb_gift_search_month_title));
	}

	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

		    // Overwrites the shared calendar with the chosen start date before it is formatted
		    // twice, once for the screen and once for the query.
		    calendar.set(year, month, dayOfMonth);

			searchStartText.setText(displayFormat.format(calendar.getTime()));
			searchDates[0] = queryFormat.format(calendar.getTime());

			// If parsing fails the exception is dropped and startDate keeps its earlier value.
			try {
				startDate = displayFormat.parse(displayFormat.format(calendar.getTime()));
			} catch (ParseException pe) {

            }

			// Chains straight into the end picker, so one confirm leads the user through both
			// dates.
			endDatePicker.show();
		}
	};

	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

		    calendar.set(year, month, dayOfMonth);

			searchEndText.setText(displayFormat.format(calendar.getTime()));
			searchDates[1] = queryFormat.format(calendar.getTime());

			try {
				endDate = displayFormat.parse(displayFormat.format(calendar.getTime()));
			} catch (ParseException pe) {

            }

			// Builds the term text as the start text, then a separator, then the end text, before
			// checking that the range is valid.
			searchTermText.setText(searchStartText.getText().toString() + CouponItem.decodeString("") + searchEndText.getText().toString());

			// If the start text still equals this marker, the user is only warned and the activity
			// stays open.
			if (searchStartText.getText().toString().equals(TransportUtil.decode(""))) {

                CommonUtility.showCustomToast(ActivityGiftSelectMonth.this, CouponItem.decodeString(""), 0);

            } else if (startDate.after(endDate)) {

                CommonUtility.showCustomToast(ActivityGiftSelectMonth.this, TransportUtil.decode(""), 0);

                searchStartText.setText(CouponItem.decodeString(""));

            } else {

                // The custom range is carried in searchDates and the term text, so an empty month
                // text is passed.
                finishWithResult(EMPTY);

            }
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run after super.onCreate, because it sets the content layout through
        // BaseActivity and then looks up views in it.
        super.onCreate(savedInstanceState);
        initView();
    }
}
