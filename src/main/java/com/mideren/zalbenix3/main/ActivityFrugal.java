/*
 * Shows, for one chosen year, a list of monthly entries fetched from a server, each with a total
 * plus mileage, cash and optional K-Pass breakdowns and their statuses. onCreate builds the views
 * and then calls requestFrugalList, which shows a progress indicator and sends selectedYear as
 * JSON through apiManager. The reply arrives in onResponse and is wrapped in a Message for
 * responseHandler. Its callback runs handleFrugalResponse, which refills frugalList (the same list
 * object FrugalAdapter renders), refreshes the adapter and switches between the empty and main
 * layouts. Picking a year in the dialog updates selectedYear and repeats the request.
 */
package com.mideren.zalbenix3.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.model.ActivityInCompleteModel;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.model.PostCardAddModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the year selector and the gift link, and as the callback object
 * handed to apiManager with each request.
 */
public class ActivityFrugal extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String EMPTY_STRING = "";

	private String pendingString;
	private String extraString;

	private LinearLayout emptyLayout = null;
	private LinearLayout mainLayout = null;
	private RelativeLayout monthSelectLayout = null;
	private TextView monthText = null;
	
	private TextView priceText = null;
	private TextView giftText = null;
	private ListView listView = null;

	private FrugalAdapter frugalAdapter = null;
	private String unusedString = "";
	/**
	 * Backing list shared with FrugalAdapter. handleFrugalResponse clears and refills this one
	 * instance in place instead of replacing it, so the adapter sees the new rows once
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<FrugalList> frugalList = new ArrayList<FrugalList>();

	/**
	 * Year sent in each request. It is 0 until initViews sets it to the current year, and later it
	 * holds the value chosen in the picker dialog.
	 */
	private int selectedYear = 0;
	/**
	 * Overall amount text from the last successful response. An empty value blanks priceText
	 * instead of being passed to the number formatter.
	 */
	private String summaryAmount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_frugal);
		setHeaderType(1);
		setHeaderType(9);
		setTitleBarColor(R.color.color_F7F7F7);
		CommonFAnalytics.logScreenView(this);

		setTitleText(R.string.cb_frugal_title);

		// initViews must run before requestFrugalList, because handling the response writes to
		// priceText, the adapter and both layouts that initViews looks up.
		initViews();
		requestFrugalList();
	}

	public void initViews() {

		emptyLayout = (LinearLayout)findViewById(R.id.ll_empty);
		mainLayout = (LinearLayout)findViewById(R.id.ll_main);
		
		// On the call from onCreate the list is still empty, so the screen starts on the empty
		// layout until a response with rows arrives.
		if (frugalList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
		}

		monthSelectLayout = (RelativeLayout)findViewById(R.id.rlSelectMonth);
		monthSelectLayout.setOnClickListener(this);
		monthText = (TextView)findViewById(R.id.tvSelectMonth);
		
		// The default selection is the current year from the device clock.
		final Calendar c = Calendar.getInstance();
		final int year = c.get(Calendar.YEAR);
		final int month = c.get(Calendar.MONTH);
		final int day = c.get(Calendar.DAY_OF_MONTH);

		selectedYear = year;
		
		// The label is the year number followed by a suffix obtained from a decode helper.
		monthText.setText("" + selectedYear + RefundableHistoryModel.decodeXorString(""));

		priceText = (TextView)findViewById(R.id.tv_price);

		listView = (ListView)findViewById(R.id.listview);

		frugalAdapter = new FrugalAdapter(this, R.layout.frugal_row, frugalList);

		listView.setAdapter(frugalAdapter);

		giftText = (TextView)findViewById(R.id.tv_gift);
		giftText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Year selector tapped: a dialog holding a NumberPicker lets the user choose the year to
		// load.
		if (id == R.id.rlSelectMonth) {
			final Calendar c = Calendar.getInstance();
			final int year = c.get(Calendar.YEAR);

			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.dialog_picker, null);
			builder.setView(dialogView);

			final NumberPicker monthPicker = (NumberPicker)dialogView.findViewById(R.id.picker);
			// The range runs from ten years back to the current year, so if the current year is Y
			// the picker offers Y-10 through Y, eleven choices.
			monthPicker.setMinValue(year - 10);
			monthPicker.setMaxValue(year);

			// With wrapping off, scrolling stops at either end instead of jumping from the oldest
			// year to the current one.
			monthPicker.setWrapSelectorWheel(false);
			// NumberPicker clamps a value outside its range to the nearest bound when wrapping is
			// off, so the dialog opens on the last chosen year or the current one.
			monthPicker.setValue(selectedYear);

			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					final Calendar c = Calendar.getInstance();
					final int year = c.get(Calendar.YEAR);
					final int month = c.get(Calendar.MONTH);
					final int day = c.get(Calendar.DAY_OF_MONTH);

					// Both branches reload the list for the new year. The current year, read again
					// from the clock, decides which label suffix is shown.
					selectedYear = monthPicker.getValue();
					// the current year gets a different label suffix than past years
					if (selectedYear == year) {
						monthText.setText("" + selectedYear + ConvertOCBRspModel.decodeString(""));
						requestFrugalList();
					} else {
						monthText.setText("" + selectedYear + ItemRefundProgressStatus.decodeText(""));
						requestFrugalList();
					}
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			// The cancel button has an empty listener, so dismissing the dialog leaves
			// selectedYear and the list unchanged.
			AlertDialog dialog = builder.create();
			dialog.show();
		} else if (id == R.id.tv_gift) {
			Intent giftIntent = new Intent(this, ActivityGift.class);
			startActivity(giftIntent);
		}
	}

	/**
	 * state is the resultCode passed through from onResponse, and 0 means success. Any exception,
	 * such as text that is not JSON or a missing required key, is caught and ignored after
	 * hideProgress has already run. A failure partway through the loop leaves frugalList cleared
	 * or partly refilled, and notifyDataSetChanged is not called.
	 */
	private void handleFrugalResponse(int state, String response) {
		try {
			// Progress is hidden first, so it is dismissed whatever branch or exception follows.
			hideProgress();

			if (state == 0) {
				// Old rows are removed before parsing, so each response replaces the previous
				// year's data instead of adding to it.
				frugalList.clear();

				JSONObject json = new JSONObject(response);
				summaryAmount = json.getString("");

				// getString returns a JSON array value as its text form, and the JSONArray
				// constructor parses that text back into an array.
				JSONArray frugalArray = new JSONArray(json.getString(""));
				for (int x = 0; x < frugalArray.length(); x++) {
					final JSONObject frugalObj = frugalArray.getJSONObject(x);

					FrugalList fItem = new FrugalList();
					fItem.monthLabel = frugalObj.getString("");
					fItem.totalAmount = frugalObj.getString("");

					fItem.mileageAmount = frugalObj.getString("");
					fItem.mileageDate = frugalObj.getString("");
					fItem.mileageStatus = frugalObj.getString("");

					fItem.cashAmount = frugalObj.getString("");
					fItem.cashDate = frugalObj.getString("");
					fItem.cashStatus = frugalObj.getString("");

					// K-Pass fields are optional
					try {
						// If one of these six keys is missing, the fields assigned before it keep
						// their values and the rest stay at their empty defaults. The row is still
						// added.
						fItem.kpassAmount = frugalObj.getString("");
						fItem.kpassDate = frugalObj.getString("");
						fItem.kpassStatus = frugalObj.getString("");

						fItem.kpassCashAmount = frugalObj.getString("");
						fItem.kpassCashDate = frugalObj.getString("");
						fItem.kpassCashStatus = frugalObj.getString("");
					} catch (Exception ex) {

					}
					frugalList.add(fItem);
				}

				// An empty summary leaves the price blank instead of running an empty string
				// through formatNumberString.
				if (summaryAmount.equals("")) {
					priceText.setText("");
				} else {
					priceText.setText(CommonUtility.formatNumberString(summaryAmount));
				}

				// The adapter shares frugalList, so it only needs notifying to redraw with the new
				// rows.
				frugalAdapter.notifyDataSetChanged();

				// This is the same visibility rule as in initViews, applied again now that the row
				// count is known.
				if (frugalList.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					mainLayout.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					mainLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// Failure bodies are expected to be JSON with a msg field. Otherwise the exception
				// is swallowed and no message is shown.
				JSONObject errJson = new JSONObject(response);
				final String responseMsg = errJson.getString("msg");
				showMessage(responseMsg, true);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Created without an explicit Looper, the Handler binds to the looper of the thread that
	 * constructs the activity, so handleFrugalResponse runs there and can touch views. Only what
	 * 7048 is handled, and other ids are ignored. Returning false lets the Handler's own
	 * handleMessage see the message too.
	 */
	private final Handler responseHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 7048:
					handleFrugalResponse(msg.arg1, (String)msg.obj);
					break;
				default:
					break;
			}
			return false;
		}
	});

	@Override
	public void onResponse(int apiId, int resultCode, String resultMsg, String obj) {
		Message msg = new Message();
		msg.what = apiId;
		msg.arg1 = resultCode;
		msg.obj = obj;

		responseHandler.sendMessage(msg);
	}

	/**
	 * One month's row as received. Every field defaults to an empty string instead of null, so the
	 * adapter's equals checks and the hide-when-empty status rule work even when the optional
	 * K-Pass keys were absent.
	 */
	class FrugalList {
		public String monthLabel = "";
		public String totalAmount = "";
		public String mileageAmount = "";
		public String mileageDate = "";
		public String mileageStatus = "";
		public String cashAmount = "";
		public String cashDate = "";
		public String cashStatus = "";

		public String kpassAmount = "";
		public String kpassDate = "";
		public String kpassStatus = "";

		public String kpassCashAmount = "";
		public String kpassCashDate = "";
		public String kpassCashStatus = "";
	}

	/**
	 * Cached view lookups for one inflated row, stored as the row view's tag so a recycled row
	 * skips findViewById.
	 */
	class ViewHolderFrugal {
		public TextView monthText = null;
		public TextView totalAmountText = null;
		public TextView mileageAmountText = null;
		public TextView mileageDateText = null;
		public TextView mileageStatusText = null;
		public TextView cashAmountText = null;
		public TextView cashDateText = null;
		public TextView cashStatusText = null;

		public LinearLayout appLayout = null;

		public RelativeLayout mileageGiftLayout = null;
		public RelativeLayout cashGiftLayout = null;

		public RelativeLayout kpassGiftLayout = null;
		public LinearLayout kpassAppLayout = null;
		public TextView kpassDateText = null;
		public TextView kpassAmountText = null;
		public TextView kpassStatusText = null;

		public RelativeLayout kpassCashGiftLayout = null;
		public TextView kpassCashDateText = null;
		public TextView kpassCashAmountText = null;
		public TextView kpassCashStatusText = null;

		public View mileageLine = null;
		public View cashLine = null;
		public View kpassLine = null;
		public View kpassCashLine = null;
	}

	private class FrugalAdapter extends ArrayAdapter<FrugalList> {

		private ArrayList<FrugalList> items;

		/**
		 * Weak references do not keep row views alive. recycleViews passes each referent, which
		 * may be null once collected, to RecycleUtils.recycle.
		 */
		private List<WeakReference<View>> recycledViews = new ArrayList <WeakReference<View>>();

		public FrugalAdapter(Context context, int textViewResourceId, ArrayList<FrugalList> objects) {
			super(context, textViewResourceId, objects);

			this.items = objects;
		}

		/**
		 * This is an adapter field, not a local variable. Each getView call overwrites it with the
		 * holder of the row currently being bound.
		 */
		ViewHolderFrugal viewHolder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A null convertView means ListView has no recycled row to offer, so a new one is
			// inflated and its holder is built once.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(ChargeInfo.decodeString(""));
				v = vi.inflate(R.layout.frugal_row, null);

				viewHolder = new ViewHolderFrugal();

				viewHolder.monthText = (TextView)v.findViewById(R.id.tv_resMon);
				viewHolder.totalAmountText = (TextView)v.findViewById(R.id.tv_resMonTotAmt);

				viewHolder.mileageAmountText = (TextView)v.findViewById(R.id.tv_resMonMlgAmt);
				viewHolder.mileageDateText = (TextView)v.findViewById(R.id.tv_mlgGiftDate);
				viewHolder.mileageStatusText = (TextView)v.findViewById(R.id.tv_mlgGiftSts);

				viewHolder.cashAmountText = (TextView)v.findViewById(R.id.tv_resMonCashAmt);
				viewHolder.cashDateText = (TextView)v.findViewById(R.id.tv_cashGiftDate);
				viewHolder.cashStatusText = (TextView)v.findViewById(R.id.tv_cashGiftSts);

				viewHolder.appLayout = (LinearLayout)v.findViewById(R.id.ll_app);

				viewHolder.mileageGiftLayout = (RelativeLayout)v.findViewById(R.id.rl_mlgGift);
				viewHolder.cashGiftLayout = (RelativeLayout)v.findViewById(R.id.rl_cashGift);

				viewHolder.kpassGiftLayout = (RelativeLayout)v.findViewById(R.id.rl_kpass_gift);
				viewHolder.kpassAppLayout = (LinearLayout)v.findViewById(R.id.ll_kpass_app);
				viewHolder.kpassDateText = (TextView)v.findViewById(R.id.tv_kpass_gift_date);
				viewHolder.kpassAmountText = (TextView)v.findViewById(R.id.tv_kpass_amt);
				viewHolder.kpassStatusText = (TextView)v.findViewById(R.id.tv_kpass_gift_sts);

				viewHolder.kpassCashGiftLayout = (RelativeLayout)v.findViewById(R.id.rl_kpass_cash_gift);
				viewHolder.kpassCashDateText = (TextView)v.findViewById(R.id.tv_kpass_cash_gift_date);
				viewHolder.kpassCashAmountText = (TextView)v.findViewById(R.id.tv_kpass_cash_amt);
				viewHolder.kpassCashStatusText = (TextView)v.findViewById(R.id.tv_kpass_cash_gift_sts);

				viewHolder.mileageLine = v.findViewById(R.id.v_mlg_gift_line);
				viewHolder.cashLine = v.findViewById(R.id.v_cash_gift_line);
				viewHolder.kpassLine = v.findViewById(R.id.v_kpass_gift_line);
				viewHolder.kpassCashLine = v.findViewById(R.id.v_kpass_cash_gift_line);

				v.setTag(viewHolder);
			} else {
				// A reused row already carries its holder from the inflate branch.
				viewHolder = (ViewHolderFrugal) v.getTag();
			}

			FrugalList o = items.get(position);

			viewHolder.monthText.setText(o.monthLabel);

			// Amounts go through formatNumberString and then get a decoded unit suffix appended.
			viewHolder.totalAmountText.setText(CommonUtility.formatNumberString(o.totalAmount) + CancelLoadData.decodeString(""));

			viewHolder.mileageAmountText.setText(CommonUtility.formatNumberString(o.mileageAmount) + ChargeInfo.decodeString(""));
			viewHolder.mileageDateText.setText(o.mileageDate);

			// The status picks a label and colour: red (226, 33, 33) for the first match and grey
			// (162, 162, 162) for the later matches. Any other value clears the text but keeps the
			// previous colour, which on a reused row may come from an earlier position.
			if (o.mileageStatus.equals(CancelLoadData.decodeString(""))) {
				viewHolder.mileageStatusText.setText(ChargeInfo.decodeString(""));
				viewHolder.mileageStatusText.setTextColor(Color.rgb(226, 33, 33));
			} else if (o.mileageStatus.equals("")) {
				viewHolder.mileageStatusText.setText(CancelLoadData.decodeString(""));
				viewHolder.mileageStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else if (o.mileageStatus.equals("")) {
				viewHolder.mileageStatusText.setText(ChargeInfo.decodeString(""));
				viewHolder.mileageStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else {
				viewHolder.mileageStatusText.setText("");
			}
			// An empty status hides this gift block and its separator line. Every branch sets
			// visibility explicitly, because a recycled row keeps the state of the row it last
			// showed.
			if (o.mileageStatus.equals("")) {
				viewHolder.mileageGiftLayout.setVisibility(View.GONE);
				viewHolder.mileageLine.setVisibility(View.GONE);
			} else {
				viewHolder.mileageGiftLayout.setVisibility(View.VISIBLE);
				viewHolder.mileageLine.setVisibility(View.VISIBLE);
			}

			// Cash uses the same status-to-label and visibility pattern as mileage, with the
			// decode helpers swapped.
			viewHolder.cashAmountText.setText(CommonUtility.formatNumberString(o.cashAmount) + CancelLoadData.decodeString(""));
			viewHolder.cashDateText.setText(o.cashDate);
			if (o.cashStatus.equals(ChargeInfo.decodeString(""))) {
				viewHolder.cashStatusText.setText(CancelLoadData.decodeString(""));
				viewHolder.cashStatusText.setTextColor(Color.rgb(226, 33, 33));
			} else if (o.cashStatus.equals("")) {
				viewHolder.cashStatusText.setText(ChargeInfo.decodeString(""));
				viewHolder.cashStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else if (o.cashStatus.equals("")) {
				viewHolder.cashStatusText.setText(CancelLoadData.decodeString(""));
				viewHolder.cashStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else {
				viewHolder.cashStatusText.setText("");
			}
			if (o.cashStatus.equals("")) {
				viewHolder.cashGiftLayout.setVisibility(View.GONE);
				viewHolder.cashLine.setVisibility(View.GONE);
			} else {
				viewHolder.cashGiftLayout.setVisibility(View.VISIBLE);
				viewHolder.cashLine.setVisibility(View.VISIBLE);
			}

			// open the partner app, or its store page if it is not installed
			viewHolder.appLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// getLaunchIntentForPackage returns null when the package has no launchable
					// activity, which is what selects the store intent below. The listener is
					// re-created on every bind.
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(Shimmer.decryptString(""));
					if (launchIntent == null) {
						Intent marketIntent = new Intent(ActivityInCompleteModel.decodeString(""), Uri.parse(Shimmer.decryptString("")));
						startActivity(marketIntent);
					} else {
						startActivity(launchIntent);
					}
				}
			});

			// K-Pass rows follow the same mapping. When the K-Pass keys were absent, the empty
			// default status hides this block.
			viewHolder.kpassAmountText.setText(CommonUtility.formatNumberString(o.kpassAmount) + ChargeInfo.decodeString(""));
			viewHolder.kpassDateText.setText(o.kpassDate);
			if (o.kpassStatus.equals(CancelLoadData.decodeString(""))) {
				viewHolder.kpassStatusText.setText(ChargeInfo.decodeString(""));
				viewHolder.kpassStatusText.setTextColor(Color.rgb(226, 33, 33));
			} else if (o.kpassStatus.equals("")) {
				viewHolder.kpassStatusText.setText(CancelLoadData.decodeString(""));
				viewHolder.kpassStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else if (o.kpassStatus.equals("")) {
				viewHolder.kpassStatusText.setText(ChargeInfo.decodeString(""));
				viewHolder.kpassStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else {
				viewHolder.kpassStatusText.setText("");
			}
			if (o.kpassStatus.equals("")) {
				viewHolder.kpassGiftLayout.setVisibility(View.GONE);
				viewHolder.kpassLine.setVisibility(View.GONE);
			} else {
				viewHolder.kpassGiftLayout.setVisibility(View.VISIBLE);
				viewHolder.kpassLine.setVisibility(View.VISIBLE);
			}

			// The K-Pass cash block repeats the pattern, and an empty status again hides the block
			// and its line.
			viewHolder.kpassCashAmountText.setText(CommonUtility.formatNumberString(o.kpassCashAmount) + CancelLoadData.decodeString(""));
			viewHolder.kpassCashDateText.setText(o.kpassCashDate);
			if (o.kpassCashStatus.equals(ChargeInfo.decodeString(""))) {
				viewHolder.kpassCashStatusText.setText(CancelLoadData.decodeString(""));
				viewHolder.kpassCashStatusText.setTextColor(Color.rgb(226, 33, 33));
			} else if (o.kpassCashStatus.equals("")) {
				viewHolder.kpassCashStatusText.setText(ChargeInfo.decodeString(""));
				viewHolder.kpassCashStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else if (o.kpassCashStatus.equals("")) {
				viewHolder.kpassCashStatusText.setText(CancelLoadData.decodeString(""));
				viewHolder.kpassCashStatusText.setTextColor(Color.rgb(162, 162, 162));
			} else {
				viewHolder.kpassCashStatusText.setText("");
			}
			if (o.kpassCashStatus.equals("")) {
				viewHolder.kpassCashGiftLayout.setVisibility(View.GONE);
				viewHolder.kpassCashLine.setVisibility(View.GONE);
			} else {
				viewHolder.kpassCashGiftLayout.setVisibility(View.VISIBLE);
				viewHolder.kpassCashLine.setVisibility(View.VISIBLE);
			}

			// open the K-Pass app, or its store page if it is not installed
			viewHolder.kpassAppLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same launch-or-store fallback as the other app link, using a different
					// package name and store URI from separate decode helpers.
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(UsimCheckTransactor.decrypt(""));
					if (launchIntent == null) {
						Intent marketIntent = new Intent(PostCardAddModel.unmaskString(""),
								Uri.parse(UsimCheckTransactor.decrypt("")));
						startActivity(marketIntent);
					} else {
						startActivity(launchIntent);
					}
				}
			});
			return v;
		}

		/**
		 * Passes every remembered row view, or null for one already collected, to
		 * RecycleUtils.recycle.
		 */
		public void recycleViews() {
			for(WeakReference<View> ref : recycledViews){
				View v = ref.get();
				RecycleUtils.recycle(v);
			}
		}
	}


	/**
	 * Progress is shown before the request and hidden only in handleFrugalResponse. The body
	 * carries selectedYear, and the request goes out with id 7256 and this activity as the
	 * callback. A JSONException while building the body is swallowed, and no request is sent.
	 */
	private void requestFrugalList() {
		showProgress();
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("", selectedYear);
			apiManager.requestWithTag(this, 7256, jsonObj.toString(), this);
		} catch (JSONException e) {
		}
	}
}
