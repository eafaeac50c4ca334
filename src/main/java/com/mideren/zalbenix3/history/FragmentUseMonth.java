/*
 * Shows a month's card transaction history as a paged list with a summary of totals. Each query is
 * a JSON body (category, date range, page number, flags) sent through ZalbenixAPIHelper with this
 * fragment as callback. onResponse moves to the UI thread, and parseUseListResponse fills a fresh
 * MonthUseHistoryModel. dispatchSearchType then posts a message to mHandlerMonth, whose row
 * builders copy the model's rows into one shared CbListAdapter. The spinner, the use/charge tabs,
 * the month picker activity and the calendar WebView each reset indexPage, cate and the search
 * range before asking again. onActivityCreated must set act, and reloadList must set apiHelper,
 * before any request path runs.
 */
package com.mideren.zalbenix3.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalbenix.chipmanager.ChipManagerQueue;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;
import com.mideren.zalbenix3.adapter.SpinnerAdapter;
import com.mideren.zalbenix3.base.BaseFragment;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.model.MonthUseHistoryModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.RecycleUtils;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.cashbeewear.packet.Opcodes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUseMonth extends BaseFragment implements
        View.OnClickListener, ZalbenixAPICallbackListener {

	private static final String TAG = "FragmentUseMonth";

	private TextView tvChargeCancel;
	private RelativeLayout rlTotalAni;
	private TextView tvTotalChargeAmt;
	private RelativeLayout rlEventCharge;
	private String useItem;
	private TextView tvUseListTxLabel;
	private String endSearchTm;
	private Spinner spSelectUseGubun;
	private TextView selectedMonthTxtView;
	private TextView tvUserChargeAmt;
	private TextView tvTotalAmt;
	private TextView tvEventChargeAmtThanMonthPrev;
	private Context context;
	private String searchMonth;
	private WebView wv;
	private TextView tvUserChargeAmtThanMonthPrev;
	private LinearLayout evntLinear;
	private ActivityUseList act;
	private View totalRowLine;
	private RelativeLayout rlMonthList;
	private View monthChargeRowLine;
	private LinearLayout llNoData;
	private View eventChargeRowLine;
	private MonthUseHistoryModel model;
	private TextView tvUseListTab;
	private RelativeLayout rlSubUseList;
	private View monthWebviewView;
	private ItemPosition mPosition;
	private LinearLayout userChargeLinear;
	private String cate;
	/**
	 * Default start of the search range, built in setupViews from the current month;
	 * requestMonthUseList uses it while startSearchTm is empty.
	 */
	private String startBasicTm;
	private ListView useListView;
	private View rootView;
	private LinearLayout llNoData1;
	private RelativeLayout rlMonthCharge;
	/**
	 * The first non-empty monthly total captured by bindMonthSummary. The use-tab click writes it
	 * back into tvTotalAmt, so switching tabs restores that first total rather than the latest
	 * one.
	 */
	private String totalData;
	private LinearLayout resultLayout;
	private RelativeLayout monthDataList;
	private Calendar cal;
	private TextView tvStartEndDate1;
	private ProgressBar progressBar;
	private MonthUseHistoryModel.UseIzMnthDt useIzMnthDt;
	private ZalbenixAPIHelper apiHelper;
	private LinearLayout llSubChargeList;
	private SimpleDateFormat dateFormat;
	private String endBasicTm;
	private LinearLayout tmonTamtId;
	private CbListAdapter adapter;
	private Date date;
	/**
	 * Page count taken from tPageCnt on page 1. The scroll listener stops fetching when indexPage
	 * reaches it; a missing or non-numeric value leaves it at 0, which blocks any second page.
	 */
	private int totalPages;
	/**
	 * Search range chosen by the user. It is set by setDateRange (digits only, from the picker
	 * result) or by CalendarWebViewBridge (as passed from the page). While it is empty, the basic
	 * current-month range is used instead.
	 */
	private String startSearchTm;
	private RelativeLayout rlTxtUseListNoList;
	private ImageButton ibSelectedMonth;
	private TextView tvPrevMonthThanIncr;
	private RelativeLayout rlCancelTotal;
	private TextView tvChargeListTab;
	private ImageView arrowBtn;
	private TextView tvEventChargeAmt;

	/**
	 * Request code for the ActivitySelectMonth launch in onClick; onActivityResult only acts on
	 * results that carry this code together with RESULT_OK.
	 */
	private static final int REQUEST_SELECT_MONTH = 1000;
	private static final int TYPE_TOTAL = 0;
	private static final int TYPE_CHARGE = 1;

	private static final String TYPE_TOTAL_STR = "";
	private static final String TYPE_TRANS_STR = "";
	private static final String TYPE_TOLL_STR = "";
	private static final String TYPE_SHOPPING_STR = "";
	private static final String TYPE_STAMP_STR = "";
	private static final String TYPE_EVENT_STR = "";
	private static final String TYPE_GIFT_REDUND_STR = "";

	/**
	 * Message codes posted by dispatchSearchType and handled by mHandlerMonth. Each selects one
	 * row-building method. Some of those methods also rebind the summary block on page 1, while
	 * others only set the total amount and hide the month-over-month row.
	 */
	private static final int MSG_TOTAL = 100;
	private static final int MSG_TRANS = 200;
	private static final int MSG_TOLL = 300;
	private static final int MSG_SHOPPING = 400;
	private static final int MSG_GIFT_REDUND = 600;
	private static final int MSG_GIFT_USE = 700;
	private static final int MSG_REFRESH = 800;

	/**
	 * Starts false so that the first onItemSelected call, which the Spinner delivers once its
	 * adapter is set in setupViews, only flips this flag and does not send a request. The charge
	 * tab can clear it again, and bindMonthSummary re-arms it when spinnerReload is set.
	 */
	private boolean spinnerCheck = false;
	/**
	 * Set by the charge-tab click. The next page-1 summary bind in bindMonthSummary uses it to
	 * turn spinnerCheck back on, then clears it, so spinner selections are honoured again after a
	 * charge-list load.
	 */
	private boolean spinnerReload = false;
	private String prevDate = "";
	/**
	 * 0 while the use tab is selected and 1 while the charge tab is selected; onClick and
	 * onActivityResult keep it in step with chargeGubun.
	 */
	private int tabGubun = 0;
	/**
	 * Last position reported by the spinner listener. A use-tab click reads it to reissue the
	 * request and restore the label for that same spinner entry.
	 */
	private int spinnerIndex = 0;
	/**
	 * True while the charge tab is active. parseUseListResponse reads it to choose between the
	 * charge sub-list and the use sub-list, and, in the empty case, to blank the charge totals as
	 * well.
	 */
	private Boolean chargeGubun = false;
	/**
	 * One-based page number sent as a string in each request. Page 1 means a fresh list: row
	 * builders call setAdapter and rebind the summary. Higher pages only append rows and call
	 * notifyUseAdapter. Every path that changes the range or the tab resets it to 1.
	 */
	private int indexPage = 1;
	/**
	 * Mirrors whether the six summary rows are visible. Only expandTotal sets it to true and only
	 * collapseTotal sets it to false, and the rlTotalAni click listener toggles between the two
	 * based on it.
	 */
	private Boolean totalExpanded = false;
	/**
	 * Flag value placed into the request body by requestMonthUseList. Tab clicks and onResponse
	 * set it from the month label, and onActivityResult sets it from the picker result.
	 */
	private String searchYn = "";
	/**
	 * Passed to ActivitySelectMonth as an extra and read back from its result, where it decides
	 * whether the use tab or the charge tab is restored.
	 */
	private String selectSearchYn = "";
	/**
	 * Only ever assigned true inside the row loop of parseUseListResponse and never reset there,
	 * so once one parsed row's count contains either marker it stays true for the fragment's life.
	 */
	private boolean sparamData = false;
	private boolean chargeSelectMonth = false;

	/**
	 * WebView Client
	 */
	public WebViewClient webViewClient = new WebViewClient() {

		// Every override here just calls the superclass, so the calendar WebView gets default
		// WebViewClient behaviour. The object is kept as a field so showCalendarWeb can attach it
		// and onCreateView can hand it to setupViews.
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return super.shouldOverrideUrlLoading(view, request);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	};

	/**
	 * Spinner Listener
	 */
	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		// Reacts to spinner selections. Each case sets the list label, conditionally resets paging
		// and clears the adapter, assigns cate, and sends a new request. Exceptions are swallowed,
		// so a failure midway leaves the label updated without a request.
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			try {
				spinnerIndex = position;
				// The very first callback only arms spinnerCheck; this keeps the automatic
				// selection made when the adapter is attached from sending a duplicate request
				// during setup.
				if (spinnerCheck) {
					// mPosition is the same ItemPosition object that was handed to SpinnerAdapter
					// in setupViews, so this update is visible to the adapter without rebuilding
					// it.
					mPosition.setPosition(position);
					switch (position) {
						case 0:
							// Only position 0 swaps in a new, empty CbListAdapter; the ListView
							// keeps showing the old one until a page-1 row builder calls
							// setAdapter with this new instance.
							adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_total);
							tvUseListTxLabel.setText(R.string.cb_use_month_total_use_list);
							// Paging goes back to page 1 and the adapter is cleared only when cate
							// differs from the literal compared here; otherwise indexPage keeps
							// its current value for the request that follows.
							if (!cate.equals("")) {
								indexPage = 1;
								if (adapter != null) {
									adapter.clear();
								}
							}
							cate = "";
							act.showProgress();
							requestMonthUseList();
							break;
						case 1:
							tvUseListTxLabel.setText(R.string.cb_use_month_trans_use_list);
							if (!cate.equals("")) {
								indexPage = 1;
								if (adapter != null) {
									adapter.clear();
								}
							}
							cate = "";
							act.showProgress();
							requestMonthUseList();
							break;
						case 2:
							tvUseListTxLabel.setText(R.string.cb_use_month_shopping_use_list);
							if (!cate.equals("")) {
								indexPage = 1;
								if (adapter != null) {
									adapter.clear();
								}
							}
							cate = "";
							act.showProgress();
							requestMonthUseList();
							break;
						case 3:
							tvUseListTxLabel.setText(R.string.cb_use_month_gift_use_list);
							if (!cate.equals("")) {
								indexPage = 1;
								if (adapter != null) {
									adapter.clear();
								}
							}
							cate = "";
							act.showProgress();
							requestMonthUseList();
							break;
						case 4:
							tvUseListTxLabel.setText(R.string.cb_use_month_gift_redund);
							if (!cate.equals("")) {
								indexPage = 1;
								if (adapter != null) {
									adapter.clear();
								}
							}
							cate = "";
							act.showProgress();
							requestMonthUseList();
							break;
						case 5:
							tvUseListTxLabel.setText(R.string.cb_use_month_zalbenix_zone_list);
							if (!cate.equals("")) {
								indexPage = 1;
								if (adapter != null) {
									adapter.clear();
								}
							}
							cate = "";
							act.showProgress();
							requestMonthUseList();
							break;
					}
				} else {
					spinnerCheck = true;
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Created without an explicit Looper, so it runs messages on the looper of the thread that
	 * constructs the fragment. Because dispatchSearchType posts here, row building happens in a
	 * later message, after parseUseListResponse and onResponse have already returned.
	 */
	private Handler mHandlerMonth = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TOTAL:
					refreshUseRows();
					break;
				case MSG_TRANS:
					populateRows();
					break;
				case MSG_TOLL:
					bindUseRows();
					break;
				case MSG_SHOPPING:
					fillUseRows();
					break;
				case MSG_GIFT_REDUND:
					appendUseRows();
					break;
				case MSG_GIFT_USE:
					rebuildUseRows();
					break;
				case MSG_REFRESH:
					addRowsToAdapter();
					break;
			}
			// Returning false lets Handler fall through to its own handleMessage, which does
			// nothing for this anonymous instance, so the routing above is the only effect.
			return false;
		}
	});

	@JavascriptInterface
	public void activityFinish(String status) {
		if (RecycleUtils.decode("").equals(status)) {
			getActivity().setResult(Activity.RESULT_OK);
		}
		getActivity().finish();
	}

	/**
	 * Binds every view reference, configures the banner WebView, wires the scroll, tab, spinner
	 * and summary listeners, and computes the default current-month range. It runs once per view
	 * creation, and the fields it sets are what every other method relies on.
	 */
	private void setupViews(View view, WebViewClient webViewClient) {

		final LinearLayout webviewLayout = (LinearLayout) view.findViewById(R.id.ll_webview1);

		WebView wv1 = (WebView) view.findViewById(R.id.webview1);
		// JavaScript is enabled while all file-URL access is disabled, so the banner page can run
		// scripts but cannot read local files or reach other origins from file URLs.
		wv1.getSettings().setJavaScriptEnabled(true);
		wv1.getSettings().setTextZoom(100);
		wv1.getSettings().setAllowFileAccess(false); //파일 접근 기능
		wv1.getSettings().setAllowFileAccessFromFileURLs(false);//파일 시스템 Access 금지설정
		wv1.getSettings().setAllowUniversalAccessFromFileURLs(false);//타 도메인 접근 금지설정
		wv1.setVerticalScrollBarEnabled(false);
		wv1.setHorizontalScrollBarEnabled(false);
		wv1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Returning true only for ACTION_MOVE consumes drags, so the banner does not scroll, while
		// taps and other events still reach the WebView.
		wv1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
			}
		});

		wv1.loadUrl(ZalbenixApplication.bannerUrl);

		// The banner container is hidden when the URL matches the literal. Otherwise its height is
		// fixed to a 268:1280 ratio of its measured width.
		if (ZalbenixApplication.bannerUrl.equals("")) {
			webviewLayout.setVisibility(View.GONE);
		} else {
			// The 10 ms delay gives layout a chance to measure the container first. If the
			// runnable ran before measurement, getMeasuredWidth would be 0 and the banner would
			// get zero height.
			webviewLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					ViewGroup.LayoutParams params = webviewLayout.getLayoutParams();
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					// Integer math: for a measured width of 1080 px, 1080 * 268 = 289440, and
					// 289440 / 1280 = 226 after truncation, so the banner is 226 px high.
					params.height = webviewLayout.getMeasuredWidth() * 268 / 1280;
					webviewLayout.setLayoutParams(params);
				}
			}, 10L);
		}

		cate = "";
		useListView = (ListView) view.findViewById(R.id.lvUseMonthList);
		// Infinite scroll: onScroll records whether the last row is on screen. When scrolling
		// settles to idle with that flag set and more pages remain, the next page is requested and
		// appended by the row builders.
		useListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int totalItemCount;
			private int visibleItemCount;
			private int firstVisibleItem;
			private boolean lastItemVisibleFlag = false;

			@Override
			public void onScrollStateChanged(AbsListView listView, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemVisibleFlag
						&& indexPage < totalPages) {
					act.showProgress();
					// indexPage is incremented before the request so that requestMonthUseList
					// sends the next page number. For example, with totalPages 3, an idle scroll
					// at the bottom of page 1 asks for page 2.
					indexPage++;
					requestMonthUseList();
				}
			}

			@Override
			public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;
				this.visibleItemCount = visibleItemCount;
				this.totalItemCount = totalItemCount;
				// Example: firstVisibleItem 10 plus visibleItemCount 5 is at least totalItemCount
				// 15, so the flag is true. An empty list, with total 0, never sets it.
				lastItemVisibleFlag = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
			}
		});

		selectedMonthTxtView = (TextView) view.findViewById(R.id.tvSelectMonth);
		ibSelectedMonth = (ImageButton) view.findViewById(R.id.ibSelectMonth);
		ibSelectedMonth.setOnClickListener(this);
		tvStartEndDate1 = (TextView) view.findViewById(R.id.tvSearchTerm);
		tvUseListTab = (TextView) view.findViewById(R.id.tvUseListTab);
		tvUseListTab.setOnClickListener(this);
		tvChargeListTab = (TextView) view.findViewById(R.id.tvChargeListTab);
		tvChargeListTab.setOnClickListener(this);
		tvUseListTxLabel = (TextView) view.findViewById(R.id.tvTxtUseList);
		rlSubUseList = (RelativeLayout) view.findViewById(R.id.rlSubUseList);
		llSubChargeList = (LinearLayout) view.findViewById(R.id.llSubChargeList);
		totalRowLine = view.findViewById(R.id.totalRowLine);
		rlMonthCharge = (RelativeLayout) view.findViewById(R.id.rlMonthCharge);//한달간 총 충전금액
		monthChargeRowLine = view.findViewById(R.id.monthchargeRowLine);
		rlEventCharge = (RelativeLayout) view.findViewById(R.id.rleventCharge);//한달간 총 프로모션 금액
		eventChargeRowLine = view.findViewById(R.id.eventChargeRowLine);
		rlCancelTotal = (RelativeLayout) view.findViewById(R.id.rlcancelTotal);
		arrowBtn = (ImageView) view.findViewById(R.id.arrowBtn);

		// Both texts come from CommonUtility with an offset of 0; the month label is later
		// compared against decoded values to choose searchYn.
		selectedMonthTxtView.setText(CommonUtility.getMonthOffsetDate(false, 0, RecycleUtils.decode("")));
		tvStartEndDate1.setText(CommonUtility.getMonthOffsetDate(true, 0, PurseMobileData.xorDecode("")));
		spSelectUseGubun = (Spinner) view.findViewById(R.id.spSelectUse);
		// The listener is attached before setAdapter below, so the initial selection callback
		// reaches spinnerListener, where spinnerCheck absorbs it.
		spSelectUseGubun.setOnItemSelectedListener(spinnerListener);
		rlTotalAni = (RelativeLayout) view.findViewById(R.id.rlTotalAni);
		rlTotalAni.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!totalExpanded) {
					expandTotal(v);
					return;
				}
				collapseTotal(v);
			}
		});

		// Five entries are always added, and a sixth only when the prefZalbenixZone preference is
		// true. Their order matches the listener's cases 0 to 5, so case 5 can only fire when that
		// preference is on.
		ArrayList<ItemSpinner> aItemSpinners = new ArrayList<ItemSpinner>();
		aItemSpinners.add(new ItemSpinner(
				getString(R.string.fragmentusemonth_text1)));
		aItemSpinners.add(new ItemSpinner(
				getString(R.string.fragmentusemonth_text2)));
		aItemSpinners.add(new ItemSpinner(
				getString(R.string.fragmentusemonth_text3)));
		aItemSpinners.add(new ItemSpinner(
				getString(R.string.fragmentusemonth_text4)));
		aItemSpinners.add(new ItemSpinner(
				getString(R.string.fragmentusemonth_text5)));
		if (CommonUtility.isPrefTrue(getContext(), "prefZalbenixZone")) {
			aItemSpinners.add(new ItemSpinner(
					getString(R.string.fragmentusemonth_text6)));
		}

		mPosition = new ItemPosition(0);
		SpinnerAdapter mSpinnerAdapter = new SpinnerAdapter(getContext(),
				aItemSpinners, mPosition);
		spSelectUseGubun.setAdapter(mSpinnerAdapter);
		rlMonthList = (RelativeLayout) view.findViewById(R.id.monthList);
		wv = (WebView) view.findViewById(R.id.wvCalendar);
		((TextView) view.findViewById(R.id.totalChargeText)).setTextSize(1, 15.0F);
		monthWebviewView = view.findViewById(R.id.monthWebview);
		progressBar = (ProgressBar) view.findViewById(R.id.progresscircle);
		tvTotalAmt = (TextView) view.findViewById(R.id.totalAmt);
		tvPrevMonthThanIncr = (TextView) view.findViewById(R.id.tvPrevMonthThanIncrease);
		tvTotalChargeAmt = (TextView) view.findViewById(R.id.tvTotalChargeAmt);
		tvEventChargeAmt = (TextView) view.findViewById(R.id.tvEventChargeAmt);
		tvChargeCancel = (TextView) view.findViewById(R.id.tvChargeCancel);
		tvUserChargeAmt = (TextView) view.findViewById(R.id.tvUserChargeAmt);
		tvUserChargeAmtThanMonthPrev = (TextView) view.findViewById(R.id.tvUserChargeAmtThanMonthPrev);
		tvEventChargeAmtThanMonthPrev = (TextView) view.findViewById(R.id.tvEventChargeAmtThanMonthPrev);//지난달 대비 프로모션 사용금액 총합
		llNoData = (LinearLayout) view.findViewById(R.id.rlSearchNotExist);
		llNoData1 = (LinearLayout) view.findViewById(R.id.rlSearchNotExist1);
		monthDataList = (RelativeLayout) view.findViewById(R.id.monthDataList);
		tmonTamtId = (LinearLayout) view.findViewById(R.id.tmonTamtId);
		evntLinear = (LinearLayout) view.findViewById(R.id.evntLinear);
		userChargeLinear = (LinearLayout) view.findViewById(R.id.userChargeLinear);
		rlTxtUseListNoList = (RelativeLayout) view.findViewById(R.id.tvTxtUseListNotLIst);
		resultLayout = (LinearLayout) view.findViewById(R.id.linearLayout_result);
		date = new Date();

		dateFormat = new SimpleDateFormat(RecycleUtils.decode(""));
		cal = Calendar.getInstance();
		// Default range: the formatted current date followed by the month's first and last day
		// numbers. String.valueOf gives an unpadded "1" for the first day, and for a 30-day month
		// the end suffix is "30".
		startBasicTm = dateFormat.format(date) + "" + String.valueOf(cal.getActualMinimum(Calendar.DATE));
		endBasicTm = dateFormat.format(date) + String.valueOf(cal.getActualMaximum(Calendar.DATE));
	}

	/**
	 * Builds and sends one page query. The range is the user's search range if one is set,
	 * otherwise the basic current-month range, and the page number comes from indexPage. The reply
	 * arrives in onResponse because this fragment is passed as the callback. apiHelper must
	 * already have been set by reloadList.
	 */
	private void requestMonthUseList() {
		CLog.d(PurseMobileData.xorDecode(""));
		act.showProgress();

		String startMonth;
		String endMonth;
		if (TextUtils.isEmpty(startSearchTm)) {
			startMonth = startBasicTm;
			endMonth = endBasicTm;
		} else {
			startMonth = startSearchTm;
			endMonth = endSearchTm;
		}

		try {
			JSONObject root = new JSONObject();
			root.put("", cate);
			root.put("startMonth", startMonth);
			root.put("endMonth", endMonth);
			root.put("", String.valueOf(indexPage));
			root.put("", "");
			root.put("", searchYn);
			root.put("", "");

			// The call is made with tag 7003; a JSONException while building the body is
			// swallowed, in which case no request goes out and the progress indicator shown above
			// stays up.
			apiHelper.requestWithTag(getActivity(), 7003, root.toString(), this);

		} catch (JSONException e) {
		}
	}

	/**
	 * Handles three clicks: the month-picker button, the use tab and the charge tab. Both tab
	 * branches restyle the tabs, reset paging state and send a fresh request.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ibSelectMonth) {
			Intent iSelectMonth = new Intent(getContext(), ActivitySelectMonth.class);
			// The previous range is forwarded only when both ends are set, so the picker opens
			// without a preset range until a search has been made.
			if (startSearchTm != null && endSearchTm != null) {
				iSelectMonth.putExtra("type", RecycleUtils.decode(""));
				iSelectMonth.putExtra(PurseMobileData.xorDecode(""), startSearchTm);
				iSelectMonth.putExtra(RecycleUtils.decode(""), endSearchTm);
			}
			iSelectMonth.putExtra(PurseMobileData.xorDecode(""), selectSearchYn);
			startActivityForResult(iSelectMonth, REQUEST_SELECT_MONTH);
			return;
		}
		if (id == R.id.tvUseListTab) {
			// Switching to the use tab hides the summary rows, clears chargeGubun, and restores
			// the first captured total from totalData.
			collapseTotal(v);
			chargeGubun = false;
			if (selectedMonthTxtView.getText().equals(RecycleUtils.decode(""))) {
				searchYn = "";
			} else {
				searchYn = "";
			}
			selectSearchYn = "";
			tabGubun = 0;
			tvUseListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_tab_select_left);
			tvUseListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
			tvChargeListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_bg_nor);
			tvChargeListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_70808D));
			spSelectUseGubun.setSelection(0);
			llSubChargeList.setVisibility(View.GONE);
			rlSubUseList.setVisibility(View.VISIBLE);
			tvTotalAmt.setText(CommonUtility.formatNumberString(totalData));

			// The adapter is cleared in both branches, but notifyUseAdapter is called only in the
			// else branch, where indexPage is also reset to 1.
			if (cate.equals("")) {
				if (adapter != null) {
					adapter.clear();
				}
			} else {
				indexPage = 1;
				if (adapter != null) {
					adapter.clear();
					notifyUseAdapter();
				}
			}

			// The request is reissued for the spinner entry recorded in spinnerIndex, and the
			// spinner is then set back to that entry.
			switch (spinnerIndex) {
				case 0:
					tvUseListTxLabel.setText(R.string.cb_use_month_total_use_list);
					if (!cate.equals("")) {
						indexPage = 1;
					}
					cate = "";
					act.showProgress();
					requestMonthUseList();
					spSelectUseGubun.setSelection(0);
					break;
				case 1:
					tvUseListTxLabel.setText(R.string.cb_use_month_trans_use_list);
					if (!cate.equals("")) {
						indexPage = 1;
					}
					cate = "";
					act.showProgress();
					requestMonthUseList();
					spSelectUseGubun.setSelection(1);
					break;
				case 2:
					tvUseListTxLabel.setText(R.string.cb_use_month_shopping_use_list);
					if (!cate.equals("")) {
						indexPage = 1;
					}
					cate = "";
					act.showProgress();
					requestMonthUseList();
					spSelectUseGubun.setSelection(2);
					break;
				case 3:
					tvUseListTxLabel.setText(R.string.cb_use_month_gift_use_list);
					if (!cate.equals("")) {
						indexPage = 1;
					}
					cate = "";
					act.showProgress();
					requestMonthUseList();
					spSelectUseGubun.setSelection(3);
					break;
				case 4:
					tvUseListTxLabel.setText(R.string.cb_use_month_gift_redund);
					if (!cate.equals("")) {
						indexPage = 1;
						if (adapter != null) {
							adapter.clear();
						}
					}
					cate = "";
					act.showProgress();
					requestMonthUseList();
					spSelectUseGubun.setSelection(4);
					break;
				case 5:
					tvUseListTxLabel.setText(R.string.cb_use_month_zalbenix_zone_list);
					if (!cate.equals("")) {
						indexPage = 1;
						if (adapter != null) {
							adapter.clear();
						}
					}
					cate = "";
					act.showProgress();
					requestMonthUseList();
					spSelectUseGubun.setSelection(5);
					break;
			}
			return;
		}
		if (id == R.id.tvChargeListTab) {
			if (selectedMonthTxtView.getText().equals(PurseMobileData.xorDecode(""))) {
				searchYn = "";
			} else {
				searchYn = "";
			}
			selectSearchYn = "";
			chargeGubun = true;
			tabGubun = 1;

			tvUseListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_bg_nor);
			tvUseListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_70808D));
			tvChargeListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_tab_select_right);
			tvChargeListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
			tvUseListTxLabel.setText(R.string.cb_use_month_charge_list);
			// spinnerReload makes the next page-1 summary bind re-arm spinnerCheck. When
			// spinnerCheck is cleared below, spinner callbacks that arrive before then are
			// ignored.
			spinnerReload = true;

			if (!cate.equals("")) {
				indexPage = 1;
				if (adapter != null) {
					adapter.clear();
				}
				spinnerCheck = false;
			} else {
				indexPage = 1;
				if (adapter != null) {
					adapter.clear();
					notifyUseAdapter();
				}
			}
			cate = "";

			act.showProgress();

			requestMonthUseList();

			// The charge tab always shows the summary block, so it is expanded if it is currently
			// collapsed.
			if (!totalExpanded) {
				expandTotal(v);
			}
		}
	}

	/**
	 * Leaves the calendar view if it is showing, fetches the ZalbenixAPIHelper singleton into
	 * apiHelper, and starts again from page 1. This is the only place apiHelper is assigned, so it
	 * must run before any other path reaches requestMonthUseList.
	 */
	public void reloadList() {
		View webviewView = monthWebviewView;
		if (webviewView != null && webviewView.getVisibility() == View.VISIBLE) {
			rlMonthList.setVisibility(View.VISIBLE);
			monthWebviewView.setVisibility(View.GONE);
			wv.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		apiHelper = ZalbenixAPIHelper.getInstance();
		if (adapter != null) {
			indexPage = 1;
			adapter.clear();
		}
		loadList();
	}

	/**
	 * The host activity is cast to ActivityUseList here; a different host activity would throw
	 * ClassCastException. Every progress and UI-thread call in this fragment goes through act.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		act = (ActivityUseList) getActivity();
	}

	/**
	 * Flips between the month list and the calendar WebView: closing hides the WebView and its
	 * spinner, and opening hides the list and the no-data view and then loads the calendar page.
	 */
	public void toggleCalendar() {
		if (wv.getVisibility() == View.VISIBLE) {
			monthDataList.setVisibility(View.VISIBLE);
			rlMonthList.setVisibility(View.VISIBLE);
			monthWebviewView.setVisibility(View.GONE);
			wv.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			return;
		}
		monthDataList.setVisibility(View.GONE);
		llNoData.setVisibility(View.GONE);
		showCalendarWeb();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_use_list_month, container, false);
		context = getActivity();
		rootView = v;
		setupViews(v, webViewClient);
		return v;
	}

	/**
	 * API callback that may run off the UI thread, so all handling is posted through
	 * act.runOnUiThread. Result 0 goes to parsing; any other result shows the no-data view and an
	 * error dialog built from the response body.
	 */
	@Override
	public void onResponse(final int requestTag, final int result, String serverDateTime, final String response) {

		CLog.d(RecycleUtils.decode(""));

		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only tag 7002 is processed; any other tag just hides the progress indicator and
				// leaves the list untouched.
				if (requestTag != 7002) {
					act.hideProgress();
					return;
				}
				if (selectedMonthTxtView.getText().equals(Splash.decodeString(""))) {
					searchYn = "";
				} else {
					searchYn = "";
				}
				if (result == 0) {
					llNoData.setVisibility(View.GONE);
					monthDataList.setVisibility(View.VISIBLE);
					parseUseListResponse(response);
				} else {
					act.hideProgress();
					llNoData.setVisibility(View.VISIBLE);
					monthDataList.setVisibility(View.VISIBLE);
					showErrorDialog(requestTag, response);
				}
				// Progress is hidden here in both branches. Rows from a successful parse are still
				// added later, by the handler message posted from dispatchSearchType.
				act.hideProgress();
				CLog.d(ZalbenixUsimCheck.decodeXorString(""));
			}
		});
	}

	/**
	 * Turns a response body into UI state. A null body shows the no-data view. An empty or
	 * unparsable list shows the empty-result layout. Otherwise it fills a new model with the
	 * summary fields and this page's rows, then posts the row-building message for cate.
	 */
	private void parseUseListResponse(String response) {
		if (response != null) {
			try {
				JSONObject dataObj = new JSONObject(response);
				JSONArray dataArray = dataObj.getJSONArray("");
				// The list counts as empty when its JSON text equals the decoded marker. That
				// branch collapses the summary, blanks the totals, hides the ListView, and shows
				// the "no list" row instead.
				if (dataArray.toString().equals(RecycleUtils.decode(""))) {
					// no history for the period
					collapseTotal(rootView);
					act.hideProgress();
					if (chargeGubun) {
						tvTotalChargeAmt.setText("");
						rlSubUseList.setVisibility(View.GONE);
						llSubChargeList.setVisibility(View.VISIBLE);
						totalRowLine.setVisibility(View.GONE);
						rlMonthCharge.setVisibility(View.GONE);
						monthChargeRowLine.setVisibility(View.GONE);
						rlEventCharge.setVisibility(View.GONE);
						eventChargeRowLine.setVisibility(View.GONE);
						rlCancelTotal.setVisibility(View.GONE);
					} else {
						rlSubUseList.setVisibility(View.VISIBLE);
						llSubChargeList.setVisibility(View.GONE);
					}
					llNoData.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					useListView.setVisibility(View.GONE);
					monthDataList.setVisibility(View.VISIBLE);
					tvUseListTxLabel.setVisibility(View.GONE);
					rlTxtUseListNoList.setVisibility(View.VISIBLE);
					tvTotalAmt.setText("");
					tvUserChargeAmtThanMonthPrev.setText(PurseMobileData.xorDecode(""));
					tvUserChargeAmt.setText("");
					tmonTamtId.setVisibility(View.GONE);
					useListView.setAdapter(adapter);
				} else {
					rlTxtUseListNoList.setVisibility(View.GONE);
					tvUseListTxLabel.setVisibility(View.VISIBLE);
					llNoData1.setVisibility(View.GONE);
					useListView.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.VISIBLE);
					// A new model is created for every response, so model.getUseList() holds only
					// the rows of this page; earlier pages live only in the adapter.
					model = new MonthUseHistoryModel();
					try {
						// The page count is read only on page 1, so later pages keep the
						// totalPages from the first reply. Parse failure sets it to 0, which stops
						// further paging.
						if (indexPage == 1) {
							try {
								model.setTradeCount(dataObj.getString("tPageCnt"));
								totalPages = Integer.parseInt(model.getTradeCount());
							} catch (Exception e) {
								totalPages = 0;
								model.setTradeCount("");
							}
						}

						// Each summary field is read separately, and a missing key falls back to
						// the literal, so one absent field does not stop the others or the rows
						// from being read.
						try {
							model.setApprovalDate(dataObj.getString("tmonTamt"));
						} catch (Exception e) {
							model.setApprovalDate("");
						}
						try {
							model.setPrevMonthTamt(dataObj.getString(""));
						} catch (Exception e) {
							model.setPrevMonthTamt("");
						}
						try {
							model.setPrevMonthVsTamt(dataObj.getString(""));
						} catch (Exception e) {
							model.setPrevMonthVsTamt("");
						}
						try {
							model.setTamtIncYn(dataObj.getString("tamtIncYn"));
						} catch (Exception e) {
							model.setTamtIncYn("");
						}
						try {
							model.setTmonChargTamt(dataObj.getString("tmonChargTamt"));
						} catch (Exception e) {
							model.setTmonChargTamt("");
						}
						try {
							model.setBemChargTamt(dataObj.getString("bemChargTamt"));
						} catch (Exception e) {
							model.setBemChargTamt("");
						}
						try {
							model.setBemVsChargTamt(dataObj.getString("bemVsChargTamt"));
						} catch (Exception e) {
							model.setBemVsChargTamt("");
						}
						try {
							model.setChargTamtIncYn(dataObj.getString("chargTamtIncYn"));
						} catch (Exception e) {
							model.setChargTamtIncYn("");
						}
						try {
							model.setEvntTamtIncYn(dataObj.getString("evntTamtIncYn"));
						} catch (Exception e) {
							model.setEvntTamtIncYn("");
						}
						try {
							model.setTmonEvntTamt(dataObj.getString("tmonEvntTamt"));
						} catch (Exception e) {
							model.setTmonEvntTamt("");
						}
						try {
							model.setBemEvntTamt(dataObj.getString("bemEvntTamt"));
						} catch (Exception e) {
							model.setBemEvntTamt("");
						}
						try {
							model.setBemVsEvntTamt(dataObj.getString("bemVsEvntTamt"));
						} catch (Exception e) {
							model.setBemVsEvntTamt("");
						}
						try {
							model.setTmonRecsAmt(dataObj.getString("tmonRecsAmt"));
						} catch (Exception e) {
							model.setTmonRecsAmt("");
						}

						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject obj = dataArray.getJSONObject(i);
							useIzMnthDt = new MonthUseHistoryModel.UseIzMnthDt();

							// The reformatted trDtti value is stored through setItemAmount. The
							// row builders read it back with getItemAmount into
							// ItemUseMonth.setMonth, so this slot carries the trade date.
							String tradeDate = CommonUtility.reformatDateUs(obj.getString("trDtti"));

							useIzMnthDt.setItemName(obj.getString(""));
							useIzMnthDt.setItemCode(obj.getString(""));
							useIzMnthDt.setItemType(obj.getString(""));
							useIzMnthDt.setItemAmount(tradeDate);
							useIzMnthDt.setItemDate(obj.getString(""));

							if (!TextUtils.isEmpty(obj.getString(""))) {
								useIzMnthDt.setItemCount("");
							} else {
								useIzMnthDt.setItemCount("");
							}

							// A row whose count text contains either decoded marker sets
							// sparamData.
							if (useIzMnthDt.getItemCount().contains(RecycleUtils.decode(""))
									|| useIzMnthDt.getItemCount().contains(PurseMobileData.xorDecode(""))) {
								sparamData = true;
							}

							useIzMnthDt.setItemMemo(obj.getString(""));
							List<MonthUseHistoryModel.UseIzMnthDt> useList = model.getUseList();
							useList.add(useIzMnthDt);
						}

						// The adapter is created lazily, so the first response can build rows even
						// if no spinner selection has created one yet.
						if (adapter == null) {
							adapter = new CbListAdapter(getActivity(), R.layout.item_row_use_total);
						}
						if (chargeGubun) {
							rlSubUseList.setVisibility(View.GONE);
							llSubChargeList.setVisibility(View.VISIBLE);
						} else {
							rlSubUseList.setVisibility(View.VISIBLE);
							llSubChargeList.setVisibility(View.GONE);
						}

						// The current cate picks the handler message. A JSONException thrown
						// inside the row loop skips this call, so rows parsed so far are dropped
						// and only progress is hidden.
						dispatchSearchType(cate);
					} catch (JSONException e) {
						act.hideProgress();
					}
				}
			} catch (JSONException e) {
				collapseTotal(rootView);
				act.hideProgress();
				if (chargeGubun) {
					tvTotalChargeAmt.setText("");
					rlSubUseList.setVisibility(View.GONE);
					llSubChargeList.setVisibility(View.VISIBLE);
					totalRowLine.setVisibility(View.GONE);
					rlMonthCharge.setVisibility(View.GONE);
					monthChargeRowLine.setVisibility(View.GONE);
					rlEventCharge.setVisibility(View.GONE);
					eventChargeRowLine.setVisibility(View.GONE);
					rlCancelTotal.setVisibility(View.GONE);
				} else {
					rlSubUseList.setVisibility(View.VISIBLE);
					llSubChargeList.setVisibility(View.GONE);
				}
				llNoData.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				useListView.setVisibility(View.GONE);
				monthDataList.setVisibility(View.VISIBLE);
				tvUseListTxLabel.setVisibility(View.GONE);
				rlTxtUseListNoList.setVisibility(View.VISIBLE);
				tvTotalAmt.setText("");
				tvUserChargeAmtThanMonthPrev.setText(RecycleUtils.decode(""));
				tvUserChargeAmt.setText("");
				tmonTamtId.setVisibility(View.GONE);
				useListView.setAdapter(adapter);
			}
		} else {
			llNoData.setVisibility(View.VISIBLE);
			monthDataList.setVisibility(View.GONE);
		}

		if (sparamData && ZalbenixApplication.userInfo.stampYn.equals("")) {
			Calendar stampCalendar = Calendar.getInstance();
			stampCalendar.set(stampCalendar.get(Calendar.YEAR), stampCalendar.get(Calendar.MONTH) + 1, stampCalendar.get(Calendar.DAY_OF_MONTH));

			int intYear = CommonUtility.getPrefInt(getActivity(), "savestamppopupyear", 0);
			int intMonth = CommonUtility.getPrefInt(getActivity(), "savestamppopupmonth", 0);
			int intDay = CommonUtility.getPrefInt(getActivity(), "savestamppopupday", 0);
			Calendar savestampCalendar = Calendar.getInstance();
			savestampCalendar.set(intYear, intMonth, intDay);

			savestampCalendar.add(Calendar.DATE, 30);
		}
	}

	/**
	 * Applies the month picker's result. If the list is showing, it restores the tab that
	 * selectSearchYn names, updates the month label and the term text, and splits the term into
	 * start and end for setDateRange. If the list is hidden, it reopens the calendar page instead.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SELECT_MONTH && resultCode == Activity.RESULT_OK) {
			if (monthDataList.getVisibility() == View.VISIBLE) {
				selectSearchYn = data.getStringExtra("selectSearchYn");
				if ("".equals(selectSearchYn)) {
					chargeGubun = false;
					cate = "";
					tabGubun = 0;
					tvUseListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_tab_select_left);
					tvUseListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
					tvChargeListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_bg_nor);
					tvChargeListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_70808D));
					tvUseListTxLabel.setText(R.string.cb_use_month_total_use_list);
					spSelectUseGubun.setSelection(0);
				} else {
					chargeGubun = true;
					cate = "";
					tabGubun = 1;
					tvUseListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_bg_nor);
					tvUseListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_70808D));
					tvChargeListTab.setBackgroundResource(R.drawable.zalbenix_use_history_recent_month_traffic_tab_menu_tab_select_right);
					tvChargeListTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
					tvUseListTxLabel.setText(R.string.cb_use_month_charge_list);
				}
				searchYn = data.getStringExtra("selectSearchYn");
				llSubChargeList.setVisibility(View.GONE);
				String thisMonth = data.getStringExtra("thisMonth");

				// A non-empty thisMonth becomes the month label and shows the month-over-month
				// row. Otherwise a decoded default label is used and searchYn is reset.
				if (thisMonth != null && !thisMonth.equals("")) {
					tmonTamtId.setVisibility(View.VISIBLE);
					selectedMonthTxtView.setText(thisMonth);
				} else {
					selectedMonthTxtView.setText(PurseMobileData.xorDecode(""));
					searchYn = "";
				}

				String term = data.getStringExtra("term");
				tvStartEndDate1.setText(term);

				String termText = tvStartEndDate1.getText().toString();
				// The term text is split at the first decoded separator: the text before it
				// becomes the start date and the text after it the end date.
				int indexN = termText.indexOf(RecycleUtils.decode(""));
				startSearchTm = termText.substring(0, indexN);
				String endTerm = endSearchTm = termText.substring(indexN + 1);
				setDateRange(startSearchTm, endTerm);
			} else {
				showCalendarWeb();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reduces both dates to digits by taking characters 0-3, 5-6 and 8-9, so a "YYYY.MM.DD" value
	 * becomes "YYYYMMDD". Spaces are stripped from the end date first. Each input needs at least
	 * 10 characters, otherwise substring throws.
	 */
	private void setDateRange(String startDate, String endDate) {
		startSearchTm = startDate.substring(0, 4) + startDate.substring(5, 7) + startDate.substring(8, 10);

		String trimmedEnd = endDate.replace(" ", "");
		endSearchTm = trimmedEnd.substring(0, 4) + trimmedEnd.substring(5, 7) + trimmedEnd.substring(8, 10);

		// A new range always starts over: page 1, empty adapter, then a fresh request.
		act.showProgress();
		indexPage = 1;
		if (adapter != null) {
			adapter.clear();
		}
		requestMonthUseList();
	}

	/**
	 * Back first closes the calendar WebView and returns to the list, leaving monthDataList
	 * visible in every branch. Only when the calendar is not showing does it finish the activity.
	 */
	@Override
	public void onBackPressed() {
		if (monthWebviewView.getVisibility() == View.VISIBLE) {
			rlMonthList.setVisibility(View.VISIBLE);
			monthWebviewView.setVisibility(View.GONE);
			wv.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			llNoData.setVisibility(View.GONE);
			if (model != null && model.getUseList() != null) {
				if (model.getUseList().size() > 0) {
					monthDataList.setVisibility(View.VISIBLE);
				} else {
					monthDataList.setVisibility(View.VISIBLE);
				}
			} else {
				monthDataList.setVisibility(View.VISIBLE);
			}
		} else {
			getActivity().finish();
		}
	}

	private void loadList() {
		requestMonthUseList();
	}

	/**
	 * Precondition: adapter must be non-null. Callers either check it first or run after
	 * parseUseListResponse has created it.
	 */
	public void notifyUseAdapter() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Row builder for MSG_TRANS. On page 1 it sets only the total amount, not the full summary. It
	 * hides the month-over-month row, maps each model row onto an ItemUseMonth, and then either
	 * attaches the adapter (page 1) or notifies it.
	 */
	private void populateRows() {
		if (indexPage == 1) {
			tvTotalAmt.setText(CommonUtility.formatNumberString(model.getApprovalDate()));
		}
		tmonTamtId.setVisibility(View.GONE);
		for (int i = 0; i < model.getUseList().size(); i++) {
			ItemUseMonth getLists = new ItemUseMonth();
			getLists.setTime(model.getUseList().get(i).getItemCode());
			// Field mapping used by every row builder: item code to time, item name as a formatted
			// number to use amount, item date to store name, item count to category, item amount
			// to month, and memo to note.
			getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
			getLists.setStoreName(model.getUseList().get(i).getItemDate());
			getLists.setCategory(model.getUseList().get(i).getItemCount());
			getLists.setMonth(model.getUseList().get(i).getItemAmount());
			getLists.setNote(model.getUseList().get(i).getItemMemo());
			adapter.add(getLists);
		}
		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Fills the summary block from the model on page 1. Each comparison field decides between
	 * increase styling (red FF7376 with an up arrow), decrease styling (blue 48A4FF with a down
	 * arrow), or a neutral blue text. It also records totalData the first time and re-arms the
	 * spinner after a charge-tab load.
	 */
	private void bindMonthSummary() {
		if (spinnerReload) {
			spinnerCheck = true;
			spinnerReload = false;
		}
		// totalData is captured only while it is still empty, so it keeps the first month's total
		// across later loads.
		if (TextUtils.isEmpty(totalData)) {
			totalData = model.getApprovalDate();
		}

		tvTotalAmt.setText(CommonUtility.formatNumberString(model.getApprovalDate()));
		model.getTamtIncYn();
		// tamtIncYn matching the first literal shows the increase style, and matching the second
		// shows the decrease style. Any other value hides the whole month-over-month row.
		if (model.getTamtIncYn().equals("")) {
			tmonTamtId.setVisibility(View.VISIBLE);
			tvPrevMonthThanIncr.setText(CommonUtility.formatNumberString(model.getPrevMonthVsTamt()) + PurseMobileData.xorDecode(""));
			tvPrevMonthThanIncr.setTextColor(getResources().getColor(R.color.color_FF7376));
			Drawable img = getResources().getDrawable(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_increase);
			tvPrevMonthThanIncr.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
		} else if (model.getTamtIncYn().equals("")) {
			tmonTamtId.setVisibility(View.VISIBLE);
			tvPrevMonthThanIncr.setText(CommonUtility.formatNumberString(model.getPrevMonthVsTamt()) + RecycleUtils.decode(""));
			tvPrevMonthThanIncr.setTextColor(getResources().getColor(R.color.color_48A4FF));
			Drawable img = getResources().getDrawable(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_decrease);
			tvPrevMonthThanIncr.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
		} else {
			tmonTamtId.setVisibility(View.GONE);
		}

		// Both comparison views are reset to no drawable and default text first, so a previous
		// increase or decrease arrow doesn't persist when the new value takes a neutral branch.
		tvEventChargeAmtThanMonthPrev.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		tvUserChargeAmtThanMonthPrev.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		tvUserChargeAmtThanMonthPrev.setText(PurseMobileData.xorDecode(""));
		tvUserChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
		tvEventChargeAmtThanMonthPrev.setText(RecycleUtils.decode(""));
		tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));

		// The charge total reuses the same tmonTamt value stored through setApprovalDate, so it
		// always matches the use total shown in tvTotalAmt.
		tvTotalChargeAmt.setText(CommonUtility.formatNumberString(model.getApprovalDate()));
		tvUserChargeAmt.setText(CommonUtility.formatNumberString(model.getTmonChargTamt()));

		String userValue = model.getChargTamtIncYn();
		String totalUserValue = model.getBemVsChargTamt();
		// A null chargTamtIncYn, or one matching the first literal, gives the neutral text. An
		// arrow is shown only when the difference value bemVsChargTamt differs from the literal.
		if (userValue == null || "".equals(userValue)) {
			tvUserChargeAmtThanMonthPrev.setText(PurseMobileData.xorDecode(""));
			tvUserChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
		} else if ("".equals(userValue)) {
			if (!"".equals(totalUserValue)) {
				tvUserChargeAmtThanMonthPrev.setVisibility(View.VISIBLE);
				tvUserChargeAmtThanMonthPrev.setText(CommonUtility.formatNumberString(totalUserValue) + PurseMobileData.xorDecode(""));
				tvUserChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_FF7376));
				Drawable img = getResources().getDrawable(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_increase);
				tvUserChargeAmtThanMonthPrev.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
			} else {
				tvUserChargeAmtThanMonthPrev.setText(RecycleUtils.decode(""));
				tvUserChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
			}
		} else if ("".equals(userValue)) {
			if (!"".equals(totalUserValue)) {
				tvUserChargeAmtThanMonthPrev.setVisibility(View.VISIBLE);
				tvUserChargeAmtThanMonthPrev.setText(CommonUtility.formatNumberString(totalUserValue) + PurseMobileData.xorDecode(""));
				tvUserChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
				Drawable img = getResources().getDrawable(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_decrease);
				tvUserChargeAmtThanMonthPrev.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
			} else {
				tvUserChargeAmtThanMonthPrev.setText(RecycleUtils.decode(""));
				tvUserChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
			}
		}

		tvEventChargeAmt.setText(CommonUtility.formatNumberString(model.getTmonEvntTamt()));

		String sumEventValue = model.getEvntTamtIncYn();
		String eventValue = model.getBemVsEvntTamt();
		// The event comparison follows the same three-way rule using evntTamtIncYn and
		// bemVsEvntTamt, with a final else for any unmatched value.
		if (sumEventValue == null || sumEventValue.equals("")) {
			tvEventChargeAmtThanMonthPrev.setText(PurseMobileData.xorDecode(""));
			tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
		} else if (sumEventValue.equals("")) {
			if (!"".equals(eventValue)) {
				tvEventChargeAmtThanMonthPrev.setText(CommonUtility.formatNumberString(eventValue) + RecycleUtils.decode(""));
				tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_FF7376));
				Drawable img = getResources().getDrawable(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_increase);
				tvEventChargeAmtThanMonthPrev.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
			} else {
				tvEventChargeAmtThanMonthPrev.setText(PurseMobileData.xorDecode(""));
				tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
			}
		} else if (sumEventValue.equals("")) {
			if (!"".equals(eventValue)) {
				tvEventChargeAmtThanMonthPrev.setText(CommonUtility.formatNumberString(eventValue) + RecycleUtils.decode(""));
				tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
				Drawable img = getResources().getDrawable(R.drawable.zalbenix_use_history_recent_mohth_traffic_arrow_decrease);
				tvEventChargeAmtThanMonthPrev.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
			} else {
				tvEventChargeAmtThanMonthPrev.setText(PurseMobileData.xorDecode(""));
				tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
			}
		} else {
			tvEventChargeAmtThanMonthPrev.setText(RecycleUtils.decode(""));
			tvEventChargeAmtThanMonthPrev.setTextColor(getResources().getColor(R.color.color_48A4FF));
		}

		// A cancellation amount that matches the literal is replaced before formatting, so
		// formatNumberString receives the substitute value.
		if ("".equals(model.getTmonRecsAmt())) {
			model.setTmonRecsAmt("");
		}
		tvChargeCancel.setText(CommonUtility.formatNumberString(model.getTmonRecsAmt()));
	}

	/**
	 * Row builder for MSG_TOTAL. On page 1 it rebinds the whole summary, then appends every row
	 * from the model.
	 */
	public void refreshUseRows() {
		if (indexPage == 1) {
			bindMonthSummary();
		}

		for (int i = 0; i < model.getUseList().size(); i++) {
			ItemUseMonth getLists = new ItemUseMonth();
			getLists.setTime(model.getUseList().get(i).getItemCode());
			getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
			getLists.setStoreName(model.getUseList().get(i).getItemDate());
			getLists.setCategory(model.getUseList().get(i).getItemCount());
			getLists.setMonth(model.getUseList().get(i).getItemAmount());
			getLists.setNote(model.getUseList().get(i).getItemMemo());
			adapter.add(getLists);
		}

		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Maps the category code to an index from 0 to 6, and that index to a handler message. Any
	 * code not listed gives -1, and no message is sent, so the rows of that response never reach
	 * the adapter.
	 */
	private void dispatchSearchType(String type) {
		int index;
		// category codes are matched by hash first, then by value
		switch (type.hashCode()) {
			case 1568:
				index = type.equals("") ? 0 : -1;
				break;
			case 1537:
				index = type.equals("") ? 1 : -1;
				break;
			case 1538:
				index = type.equals("") ? 2 : -1;
				break;
			case 1539:
				index = type.equals("") ? 4 : -1;
				break;
			case 1542:
				index = type.equals("") ? 3 : -1;
				break;
			case 1543:
				index = type.equals("") ? 5 : -1;
				break;
			case 1544:
				index = type.equals("") ? 6 : -1;
				break;
			default:
				index = -1;
				break;
		}

		switch (index) {
			case 0:
				mHandlerMonth.sendEmptyMessage(MSG_TOTAL);
				break;
			case 1:
				mHandlerMonth.sendEmptyMessage(MSG_TRANS);
				break;
			case 2:
				mHandlerMonth.sendEmptyMessage(MSG_TOLL);
				break;
			case 3:
				mHandlerMonth.sendEmptyMessage(MSG_SHOPPING);
				break;
			case 4:
				mHandlerMonth.sendEmptyMessage(MSG_GIFT_REDUND);
				break;
			case 5:
				mHandlerMonth.sendEmptyMessage(MSG_GIFT_USE);
				break;
			case 6:
				mHandlerMonth.sendEmptyMessage(MSG_REFRESH);
				break;
			default:
				break;
		}
	}

	/**
	 * Row builder for MSG_TOLL; it behaves the same way as populateRows.
	 */
	private void bindUseRows() {
		if (indexPage == 1) {
			tvTotalAmt.setText(CommonUtility.formatNumberString(model.getApprovalDate()));
		}
		tmonTamtId.setVisibility(View.GONE);
		for (int i = 0; i < model.getUseList().size(); i++) {
			ItemUseMonth getLists = new ItemUseMonth();
			getLists.setTime(model.getUseList().get(i).getItemCode());
			getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
			getLists.setStoreName(model.getUseList().get(i).getItemDate());
			getLists.setCategory(model.getUseList().get(i).getItemCount());
			getLists.setMonth(model.getUseList().get(i).getItemAmount());
			getLists.setNote(model.getUseList().get(i).getItemMemo());
			adapter.add(getLists);
		}
		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Row builder for MSG_SHOPPING. Its filter tests cate, not the row, so one call adds either
	 * every row of the page or none of them.
	 */
	private void fillUseRows() {
		if (indexPage == 1) {
			tvTotalAmt.setText(CommonUtility.formatNumberString(model.getApprovalDate()));
		}
		tmonTamtId.setVisibility(View.GONE);
		for (int i = 0; i < model.getUseList().size(); i++) {
			if (cate.equals("")) {
				ItemUseMonth getLists = new ItemUseMonth();
				getLists.setTime(model.getUseList().get(i).getItemCode());
				getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
				getLists.setStoreName(model.getUseList().get(i).getItemDate());
				getLists.setCategory(model.getUseList().get(i).getItemCount());
				getLists.setMonth(model.getUseList().get(i).getItemAmount());
				getLists.setNote(model.getUseList().get(i).getItemMemo());
				adapter.add(getLists);
			}
		}
		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Row builder for MSG_GIFT_REDUND: it rebinds the full summary on page 1, then appends every
	 * row.
	 */
	private void appendUseRows() {
		if (indexPage == 1) {
			bindMonthSummary();
		}

		for (int i = 0; i < model.getUseList().size(); i++) {
			ItemUseMonth getLists = new ItemUseMonth();
			getLists.setTime(model.getUseList().get(i).getItemCode());
			getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
			getLists.setStoreName(model.getUseList().get(i).getItemDate());
			getLists.setCategory(model.getUseList().get(i).getItemCount());
			getLists.setMonth(model.getUseList().get(i).getItemAmount());
			getLists.setNote(model.getUseList().get(i).getItemMemo());
			adapter.add(getLists);
		}
		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Expects at least 14 characters of compact digits, "YYYYMMDDhhmmss", and joins the six two-
	 * or four-character parts with decoded separators. Shorter input throws
	 * StringIndexOutOfBoundsException.
	 */
	private String formatDate(String date) {
		return date.substring(0, 4) +
				PurseMobileData.xorDecode("") +
				date.substring(4, 6) +
				RecycleUtils.decode("") +
				date.substring(6, 8) +
				PurseMobileData.xorDecode("") +
				date.substring(8, 10) +
				RecycleUtils.decode("") +
				date.substring(10, 12) +
				PurseMobileData.xorDecode("") +
				date.substring(12, 14);
	}

	/**
	 * Shows the six summary rows with one shared 1.5 s alpha fade-in and flips the arrow to the up
	 * image. setAnimation only schedules the animation, so it plays when the views next draw.
	 */
	public void expandTotal(View v) {
		arrowBtn.setBackgroundResource(R.drawable.zalbenix_join_input_arrow_up_press);

		Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1500L);
		totalRowLine.setVisibility(View.VISIBLE);
		rlMonthCharge.setVisibility(View.VISIBLE);//한달간 총 충전금액
		monthChargeRowLine.setVisibility(View.VISIBLE);
		rlEventCharge.setVisibility(View.VISIBLE);
		eventChargeRowLine.setVisibility(View.VISIBLE);
		rlCancelTotal.setVisibility(View.VISIBLE);

		totalRowLine.setAnimation(fadeInAnimation);
		rlMonthCharge.setAnimation(fadeInAnimation);
		monthChargeRowLine.setAnimation(fadeInAnimation);
		rlEventCharge.setAnimation(fadeInAnimation);
		eventChargeRowLine.setAnimation(fadeInAnimation);
		rlCancelTotal.setAnimation(fadeInAnimation);
		totalExpanded = true;
	}

	/**
	 * Row builder for MSG_REFRESH: it rebinds the summary on page 1 and appends every row.
	 */
	private void addRowsToAdapter() {
		if (indexPage == 1) {
			bindMonthSummary();
		}

		for (int i = 0; i < model.getUseList().size(); i++) {
			ItemUseMonth getLists = new ItemUseMonth();
			getLists.setTime(model.getUseList().get(i).getItemCode());
			getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
			getLists.setStoreName(model.getUseList().get(i).getItemDate());
			getLists.setCategory(model.getUseList().get(i).getItemCount());
			getLists.setMonth(model.getUseList().get(i).getItemAmount());
			getLists.setNote(model.getUseList().get(i).getItemMemo());
			adapter.add(getLists);
		}
		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Row builder for MSG_GIFT_USE; it behaves the same way as appendUseRows.
	 */
	private void rebuildUseRows() {
		if (indexPage == 1) {
			bindMonthSummary();
		}

		for (int i = 0; i < model.getUseList().size(); i++) {
			ItemUseMonth getLists = new ItemUseMonth();
			getLists.setTime(model.getUseList().get(i).getItemCode());
			getLists.setUseAmount(CommonUtility.formatNumberString(model.getUseList().get(i).getItemName()));
			getLists.setStoreName(model.getUseList().get(i).getItemDate());
			getLists.setCategory(model.getUseList().get(i).getItemCount());
			getLists.setMonth(model.getUseList().get(i).getItemAmount());
			getLists.setNote(model.getUseList().get(i).getItemMemo());
			adapter.add(getLists);
		}

		if (indexPage == 1) {
			useListView.setAdapter(adapter);
		} else {
			notifyUseAdapter();
		}
		act.hideProgress();
	}

	/**
	 * Replaces the month list with the calendar WebView and loads a page whose URL combines
	 * SERVER_URL_01, the transactor info from apiHelper, and today's year, month and day. The
	 * progress circle hides once the page reports 100 percent.
	 */
	public void showCalendarWeb() {
		rlMonthList.setVisibility(View.GONE);
		monthWebviewView.setVisibility(View.VISIBLE);
		wv.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);

		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setTextZoom(100);
		wv.getSettings().setAllowFileAccess(false); //파일 접근 기능
		wv.getSettings().setAllowFileAccessFromFileURLs(false);//파일 시스템 Access 금지설정
		wv.getSettings().setAllowUniversalAccessFromFileURLs(false);//타 도메인 접근 금지설정

		TextUtils.isEmpty(startSearchTm);
		// The formatted date must have at least 8 characters, because characters 0-3, 4-5 and 6-7
		// are cut out as year, month and day for the URL.
		String thisMonth = new SimpleDateFormat("", Locale.KOREA).format(new Date());

		wv.loadUrl(CommonConstant.SERVER_URL_01 + RecycleUtils.decode("") + apiHelper.getTransactorInfo(getContext()) + PurseMobileData.xorDecode("") +
				thisMonth.substring(0, 4) + RecycleUtils.decode("") +
				thisMonth.substring(4, 6) + PurseMobileData.xorDecode("") +
				thisMonth.substring(6, 8));

		wv.setWebViewClient(webViewClient);
		wv.getSettings().setDomStorageEnabled(true);
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
	}

	/**
	 * Hides the six summary rows and sets the arrow to the down image. The fade animation object
	 * is assigned to the views just as in expandTotal, but it has no visible effect once they are
	 * GONE.
	 */
	public void collapseTotal(View v) {
		arrowBtn.setBackgroundResource(R.drawable.zalbenix_join_input_arrow_down_press);

		Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1500L);
		totalRowLine.setVisibility(View.GONE);
		rlMonthCharge.setVisibility(View.GONE);//한달간 총 충전금액
		monthChargeRowLine.setVisibility(View.GONE);
		rlEventCharge.setVisibility(View.GONE);
		eventChargeRowLine.setVisibility(View.GONE);
		rlCancelTotal.setVisibility(View.GONE);

		totalRowLine.setAnimation(fadeInAnimation);
		rlMonthCharge.setAnimation(fadeInAnimation);
		monthChargeRowLine.setAnimation(fadeInAnimation);
		rlEventCharge.setAnimation(fadeInAnimation);
		eventChargeRowLine.setAnimation(fadeInAnimation);
		rlCancelTotal.setAnimation(fadeInAnimation);
		totalExpanded = false;
	}

	/**
	 * Reads code and msg from an error body and shows msg in a non-cancelable notice whose buttons
	 * only dismiss it. If the body is not JSON or lacks either key, the exception is swallowed and
	 * no dialog appears.
	 */
	private void showErrorDialog(int requestTag, String response) {
		try {
			JSONObject jsonobj = new JSONObject(response);
			jsonobj.getString("code");
			final String errMsg = jsonobj.getString("msg");
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogGeneral dialog = new DialogGeneral(getContext(),
							getString(R.string.cb_common_notice), errMsg, null,
							getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

								@Override
								public void onLeftClick(Dialog dialog, View v) {
									dialog.dismiss();
								}

								@Override
								public void onRightClick(Dialog dialog, View v) {
									dialog.dismiss();
								}

								@Override
								public void onExtraClick(Dialog dialog, View v) {
								}
							});
					dialog.setCancelable(false);
					dialog.show();
				}
			});
		} catch (JSONException e) {
		}
	}

	/**
	 * Hands the calendar WebView to callers outside the fragment; it is null until setupViews has
	 * run.
	 */
	public WebView getCalendarWebView() {
		return wv;
	}

	void updateSearchCondition(String first, String second, String third, String fourth) {
	}

	/**
	 * Methods the calendar page can call from JavaScript. They set the search range, or open
	 * native date-picker and alert dialogs whose choices are sent back into the page by loading a
	 * URL built from decoded templates.
	 */
	public class CalendarWebViewBridge {
		@JavascriptInterface
		public void getMonthlUsingList(String startDateStr, String endDateStr) {
			startSearchTm = startDateStr;
			endSearchTm = endDateStr;
			requestMonthUseList();
			if (monthWebviewView.getVisibility() == View.VISIBLE) {
				rlMonthList.setVisibility(View.VISIBLE);
				monthWebviewView.setVisibility(View.GONE);
				wv.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}
			llNoData.setVisibility(View.VISIBLE);
			if (model != null && model.getUseList() != null) {
				if (model.getUseList().size() > 0) {
					monthDataList.setVisibility(View.VISIBLE);
				} else {
					monthDataList.setVisibility(View.GONE);
				}
			} else {
				monthDataList.setVisibility(View.GONE);
			}
		}

		/**
		 * Datepicker 표시
		 */
		@JavascriptInterface
		public void showDatePickerDialog(final String dialogTitle) {
			// The dialog is built inside a posted Runnable rather than directly in this bridge
			// method.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					Calendar c = Calendar.getInstance();
					int cyear = c.get(Calendar.YEAR);
					int cmonth = c.get(Calendar.MONTH);
					int cday = c.get(Calendar.DAY_OF_MONTH);

					DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							String chosenYear = String.valueOf(year);
							// DatePicker months are zero-based, so monthOfYear 4 becomes "5";
							// one-digit months and days then get the literal prefix.
							String chosenMonth = String.valueOf(monthOfYear + 1);
							String chosenDay = String.valueOf(dayOfMonth);

							String paddedMonth = chosenMonth.length() == 1 ? "" + chosenMonth : chosenMonth;
							String paddedDay = chosenDay.length() == 1 ? "" + chosenDay : chosenDay;

							// Year, month and day are joined with no separator and inserted
							// between the decoded prefix and suffix of the URL loaded into the
							// calendar page.
							final String chosenDateF = chosenYear + paddedMonth + paddedDay;

							wv.post(new Runnable() {
								@Override
								public void run() {
									wv.loadUrl(String.format(RefundableHistoryModel.decodeXorString("") + chosenDateF
											+ ChipManagerQueue.decodeXor("")));
								}
							});
						}
					};

					// The picker opens on today's date, taken from a fresh Calendar, and uses the
					// title passed in by the page.
					DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), listener, cyear, cmonth, cday);
					datePickerDialog.setTitle(dialogTitle);
					datePickerDialog.show();
				}
			});
		}

		@JavascriptInterface
		public void showAlert(final String title, final String message, final String buttonText, final String url1) {
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					DialogGeneral dialog = new DialogGeneral(getActivity(),
							title, message, null, buttonText, new DialogGeneral.DialogGeneralListener() {

								@Override
								public void onRightClick(Dialog dialog, View v) {
									wv.post(new Runnable() {

										@Override
										public void run() {
											wv.loadUrl(String.format(LimitDataModel.decodeXorString(""), url1));
										}
									});
									dialog.dismiss();
								}

								@Override
								public void onExtraClick(Dialog dialog, View v) {
								}

								@Override
								public void onLeftClick(Dialog dialog, View v) {
								}
							});

					dialog.setCancelable(false);
					dialog.show();
				}
			});
		}

		@JavascriptInterface
		public void showYesNoAlert(final String title, final String message, final String noButtonText, final String yesButtonText, final String url1, final String url2) {
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					DialogGeneral dialog = new DialogGeneral(getActivity(),
							title, message, noButtonText, yesButtonText, new DialogGeneral.DialogGeneralListener() {

								@Override
								public void onLeftClick(Dialog dialog, View v) {
									wv.loadUrl(String.format(Opcodes.xorDecode(""), url2));
									dialog.dismiss();
								}

								@Override
								public void onRightClick(Dialog dialog, View v) {
									wv.post(new Runnable() {

										@Override
										public void run() {
											wv.loadUrl(String.format(CouponItem.decodeString(""), url1));
										}
									});
									dialog.dismiss();
								}

								@Override
								public void onExtraClick(Dialog dialog, View v) {
								}
							});
					dialog.setCancelable(false);
					dialog.show();
				}
			});
		}
	}
}
