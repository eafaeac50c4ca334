package com.mideren.zalbenix3.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.RepurCancelData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.charge.webview.ActivityPhoneWebView;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.model.TransUseHistoryModel;
import com.mideren.zalbenix3.popup.PopupChargeDialog;
import com.mideren.zalbenix3.push.test.Message;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargePhone extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String emptyText = "";
	private LinearLayout plus50000Layout;
	private LinearLayout plus1000Layout;
	private LinearLayout plus10000Layout;
	private LinearLayout plus90000Layout;
	private BackPressEditText amountEdit;
	private RelativeLayout amountBoxLayout;
	private TextView chargeFeesText;
	private TextView etRightButton;
	private TextView feesAmountText;
	private TextView plus1000Text;
	private TextView plus10000Text;
	private TextView plus50000Text;
	private TextView plus90000Text;
	private TextView totalPriceText;
	private TextView priceText;
	private TextView chargeNowButton;

	private int feeAmount;
	private int chargeAmount = 0;
	private double feeRate = -1.0;
	private int totalChargeAmount;
	private TextView dummyText;
	private TextView marketingTitleText = null;
	private ImageView marketingArrowImage = null;
	private RelativeLayout marketingTitleLayout = null;
	private RelativeLayout bannerLayout = null;
	private ImageView bannerImage = null;
	private LinearLayout autoChargeLayout = null;
	private String usedAmount = "";
	private boolean chargeInProgress = false;
	private TextView cardTabText = null;
	private TextView bankTabText = null;
	private TextView phoneTabText = null;
	private TextView etcTabText = null;
	private ImageView bankTabImage = null;
	private ImageView cardTabImage = null;
	private ImageView phoneTabImage = null;
	private ImageView etcTabImage = null;
	private LinearLayout tabBankLayout = null;
	private ActivityResultLauncher<Intent> resultLauncher = null;

	private void initLayout() {
		setContentLayout(R.layout.activity_charge_phone);

		setHeaderType(1);
		setHeaderType(9);
		setTitleText(getString(R.string.cb_charge_title));
		setStatusBarColor(R.color.color_F7F7F7);

		tabBankLayout = (LinearLayout)findViewById(R.id.ll_tab_bank);
		bankTabImage = (ImageView) findViewById(R.id.iv_tab_bank);
		cardTabImage = (ImageView) findViewById(R.id.iv_tab_card);
		phoneTabImage = (ImageView) findViewById(R.id.iv_tab_phone);
		etcTabImage = (ImageView) findViewById(R.id.iv_tab_etc);
		TextView tvAmtText = (TextView) findViewById(R.id.tv_amt_text);
		tvAmtText.setVisibility(View.GONE);

		autoChargeLayout = (LinearLayout)findViewById(R.id.ll_auto_charge);
		autoChargeLayout.setOnClickListener(this);
		marketingTitleText = (TextView)findViewById(R.id.tv_chargmenu_mrktg_tit);
		marketingArrowImage = (ImageView)findViewById(R.id.iv_chargmenu_mrktg_arrow);
		marketingTitleLayout = (RelativeLayout)findViewById(R.id.rl_chargmenu_mrktg_tit);
		marketingTitleLayout.setOnClickListener(this);

		bannerLayout = (RelativeLayout)findViewById(R.id.rl_banner);
		bannerImage = (ImageView) findViewById(R.id.iv_banner);
		bannerLayout.setOnClickListener(this);

		cardTabText = (TextView) findViewById(R.id.tv_tab_card);
		cardTabText.setOnClickListener(this);
		bankTabText = (TextView) findViewById(R.id.tv_tab_bank);
		bankTabText.setOnClickListener(this);
		phoneTabText = (TextView) findViewById(R.id.tv_tab_phone);
		phoneTabText.setOnClickListener(this);
		etcTabText = (TextView) findViewById(R.id.tv_tab_etc);
		etcTabText.setOnClickListener(this);

		priceText = (TextView) findViewById(R.id.tv_price);

		dummyText = (TextView) findViewById(R.id.tvDummy);

		chargeFeesText = (TextView) findViewById(R.id.tvTxtChargeFees);
		plus1000Layout = (LinearLayout) findViewById(R.id.llPlus1000);
		plus10000Layout = (LinearLayout) findViewById(R.id.llPlus10000);
		plus50000Layout = (LinearLayout) findViewById(R.id.llPlus50000);
		plus90000Layout = (LinearLayout) findViewById(R.id.llPlus90000);
		plus1000Layout.setOnClickListener(this);
		plus10000Layout.setOnClickListener(this);
		plus50000Layout.setOnClickListener(this);
		plus90000Layout.setOnClickListener(this);

		etRightButton = (TextView) findViewById(R.id.tvTxtEtRight);
		etRightButton.setOnClickListener(this);

		totalPriceText = (TextView) findViewById(R.id.tvTotalPrice);
		feesAmountText = (TextView) findViewById(R.id.tvFeesAmt);
		plus1000Text = (TextView) findViewById(R.id.tvPlus1000);
		plus10000Text = (TextView) findViewById(R.id.tvPlus10000);
		plus50000Text = (TextView) findViewById(R.id.tvPlus50000);
		plus90000Text = (TextView) findViewById(R.id.tvPlus90000);
		plus90000Text.setText(PurchaseData.xorDecode(""));
		amountEdit = (BackPressEditText) findViewById(R.id.etChargeAmt);
		amountBoxLayout = (RelativeLayout) findViewById(R.id.rl_amt_box);
		chargeNowButton = (TextView) findViewById(R.id.tvChargeNow);
		chargeNowButton.setOnClickListener(this);
		plus1000Text.setOnClickListener(this);
		plus10000Text.setOnClickListener(this);
		plus50000Text.setOnClickListener(this);
		plus90000Text.setOnClickListener(this);
		chargeNowButton.setOnClickListener(this);
		etRightButton.setOnClickListener(this);
		amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View paramView, boolean focus) {
				if(!focus){
					onChargeAmountInput(amountEdit.getText().toString(), TransUseHistoryModel.decodeXor(""));
				}
			}
		});

		amountEdit.setOnBackPressListener(backPressListener);
		amountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(amountEdit.getText().length()>0) {
					onChargeAmountInput(amountEdit.getText().toString(), NetworkConstant.decode(""));
				} else {
					CommonUtility.showCustomToast(ActivityChargePhone.this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
				}
				return false;
			}
		});

		amountEdit.addTextChangedListener(new CustomTextWathcer(amountEdit,new CustomTextWathcer.backKeyListener() {
			@Override
			public void onBackKey() {
				feesAmountText.setVisibility(View.GONE);
			}
		}));

		// Replaces the focus listener set above; only the box outline follows focus from here on.
		amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					amountBoxLayout.setBackgroundResource(R.drawable.box_999999_width2);
				} else {
					amountBoxLayout.setBackgroundResource(R.drawable.box_main_color_width2);
				}
			}
		});
		amountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (amountEdit.getText().toString().equals(emptyText)) {
					feesAmountText.setText(NotificationService.decode(""));
					totalPriceText.setText(emptyText);
					chargeAmount = 0;
					feesAmountText.setVisibility(View.GONE);
					updateChargeButton();
				} else if (amountEdit.getText().toString().length() < 4) {
					chargeAmount = Integer.parseInt(amountEdit.getText().toString());
					feesAmountText.setVisibility(View.GONE);
				}
			}
		});

		final LinearLayout webLayout = (LinearLayout)findViewById(R.id.ll_webview);

		WebView webview = (WebView) findViewById(R.id.webview);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setTextZoom(100);
		webview.getSettings().setAllowFileAccess(false);
		webview.getSettings().setAllowFileAccessFromFileURLs(false);
		webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		webview.loadUrl(ZalbenixApplication.chargeWebViewUrl);

		if(ZalbenixApplication.chargeWebViewUrl.equals("")){
			webLayout.setVisibility(View.GONE);
		} else {
			webLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					ViewGroup.LayoutParams params = webLayout.getLayoutParams();
					int px = webLayout.getMeasuredWidth();
					int py = 268;
					params.width = -1;
					params.height = (px * py) / 1280;
					webLayout.setLayoutParams(params);
				}
			}, 10L);
		}
	}

	private void refreshMarketingViews() {
		chargeFeesText.setText(new StringBuilder().insert(0, NetworkConstant.decode("")).append(feeRate*100).append(PurchaseData.xorDecode("")).toString());

		try {
			if (CommonUtility.isPrefTrue(ActivityChargePhone.this, "")) {
				autoChargeLayout.setVisibility(View.GONE);
			} else {
				autoChargeLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

		try {
			Marketing bankMarketing = ZalbenixApplication.marketingMap.get(NetworkConstant.decode(""));
			Marketing cardMarketing = ZalbenixApplication.marketingMap.get(PurchaseData.xorDecode(""));
			Marketing phoneMarketing = ZalbenixApplication.marketingMap.get(NetworkConstant.decode(""));
			Marketing etcMarketing = ZalbenixApplication.marketingMap.get(PurchaseData.xorDecode(""));

			if(bankMarketing != null){
				if(bankMarketing.buttonText.equals("")){
					tabBankLayout.setVisibility(View.VISIBLE);
					bankTabImage.setVisibility(View.VISIBLE);
					String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(bankMarketing.promoCode).toString();
					Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(bankTabImage);
					CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(url).toString());
				} else {
					bankTabImage.setVisibility(View.GONE);
				}
			}

			if(cardMarketing != null){
				if(cardMarketing.buttonText.equals("")){
					tabBankLayout.setVisibility(View.VISIBLE);
					cardTabImage.setVisibility(View.VISIBLE);
					String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(cardMarketing.promoCode).toString();
					Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardTabImage);
					CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(url).toString());
				} else {
					cardTabImage.setVisibility(View.GONE);
				}
			}

			if(phoneMarketing != null){
				if(phoneMarketing.buttonText.equals("")){
					tabBankLayout.setVisibility(View.VISIBLE);
					phoneTabImage.setVisibility(View.VISIBLE);
					String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(phoneMarketing.promoCode).toString();
					Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(phoneTabImage);
					CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(url).toString());
				} else {
					phoneTabImage.setVisibility(View.GONE);
				}
			}

			if(etcMarketing != null){
				if(etcMarketing.buttonText.equals("")){
					tabBankLayout.setVisibility(View.VISIBLE);
					etcTabImage.setVisibility(View.VISIBLE);
					String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(etcMarketing.promoCode).toString();
					Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(etcTabImage);
					CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(url).toString());
				} else {
					etcTabImage.setVisibility(View.GONE);
				}
			}

			if(phoneMarketing != null) {
	            CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(phoneMarketing.titleText).toString());
				CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(phoneMarketing.bodyText).toString());
				CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(phoneMarketing.imageUrl).toString());
				CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(phoneMarketing.buttonText).toString());
				CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(phoneMarketing.promoCode).toString());
				CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(phoneMarketing.startDate).toString());
				CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(phoneMarketing.endDate).toString());
				CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(phoneMarketing.linkUrl).toString());
				CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(phoneMarketing.category).toString());
				CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(phoneMarketing.description).toString());
				CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(phoneMarketing.iconUrl).toString());
				CLog.d(new StringBuilder().insert(0, PurchaseData.xorDecode("")).append(phoneMarketing.reference).toString());

				if (!phoneMarketing.titleText.equals("") && !phoneMarketing.titleText.equals(" ")) {
					String url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(phoneMarketing.titleText).toString();
					CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(url).toString());
					Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(bannerImage);
					bannerLayout.setVisibility(View.VISIBLE);
					bannerLayout.setOnClickListener(this);
				} else {
					bannerLayout.setVisibility(View.GONE);
					if (phoneMarketing.linkUrl.equals("")) {
						marketingTitleLayout.setVisibility(View.GONE);
					} else {
						marketingTitleLayout.setVisibility(View.VISIBLE);
						marketingTitleText.setText(phoneMarketing.linkUrl);

						if (phoneMarketing.category.equals("") && (!phoneMarketing.startDate.equals(""))) {
							marketingArrowImage.setVisibility(View.GONE);
						} else {
							marketingArrowImage.setVisibility(View.VISIBLE);
						}
					}
				}
			}else {
	            CLog.d(PurchaseData.xorDecode(""));
				bannerLayout.setVisibility(View.GONE);
				marketingTitleLayout.setVisibility(View.GONE);
			}
		} catch(Exception e){
	        CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(e.getMessage()).toString());
		}

		try {
			updateChargeButton();
		}catch (Exception e){
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		CommonFAnalytics.logScreenView(ActivityChargePhone.this);

		resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				Intent data = result.getData();
				if (data != null) {
					if (result.getResultCode() == Activity.RESULT_OK) {
						String response = data.getStringExtra(RepurCancelData.decodeText(""));

						try {
							JSONObject responseObj = new JSONObject(response);
							String status = responseObj.getString("");

							if (status.equals("0000000000") || status.equals("")) {
								String chgHisSeq = responseObj.getString("");
								responseObj.getString("");
								responseObj.getString("");
								responseObj.getString("");
								responseObj.getString("");
								String referenceNumber = responseObj.getString("");
								String transDate = responseObj.getString("");
								String authNo = responseObj.getString("");
								String approvalNumber = responseObj.getString("");
								String transTime = responseObj.getString("");

								submitCharge(chgHisSeq, "", "", referenceNumber, transDate, authNo, approvalNumber, transTime);
							} else {
								String message = URLDecoder.decode(responseObj.getString(""), "");
								showMessage(message, false);
							}
						} catch (Exception e) {
							refreshChargeMenu();
							hideProgress();
						}

					} else {
						refreshChargeMenu();
						hideProgress();
					}
				} else {
					refreshChargeMenu();
					hideProgress();
				}
			}
		});

		initLayout();
		if(("").equals(NetworkConstant.decode(""))){
			feeRate = 0.0;
		}

		showProgress(this,"","");

		// Fee information is fetched from the server unless a valid list is already cached.
		if(ZalbenixApplication.feeListReloadRequired || ZalbenixApplication.phoneFeeList.size()==0){
			requestCharge();
		} else {
			refreshChargeMenu();
			loadChargeFees();
			refreshMarketingViews();
			usedAmount = "" + ZalbenixAPIHelper.getInstance().saveWidgetBalance();
			priceText.setText(CommonUtility.formatAmountPlain(usedAmount));
		}
	}

	private void loadChargeFees() {
		try {
			for(int i = 0;  i < ZalbenixApplication.phoneFeeList.size(); i++) {
				if (ZalbenixApplication.phoneFeeList.get(i).getMchtAddress().equals("")
					&& ZalbenixApplication.phoneFeeList.get(i).getMchtFax().equals("")) {
					feeRate = Double.parseDouble(ZalbenixApplication.phoneFeeList.get(i).getSettleTypeCode())*0.01;
				}
			}
		}catch (Exception e){}

		if(feeRate < 0.0) {
			DialogGeneral dlg = new DialogGeneral(ActivityChargePhone.this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null, getString(R.string.cb_common_ok),
				new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onRightClick(Dialog dialog, View target) {
						dialog.dismiss();
						ZalbenixApplication.feeListReloadRequired = true;
						finish();
					}

					@Override
					public void onLeftClick(Dialog dialog, View target) {
						dialog.dismiss();
						chargeInProgress = false;
					}

					@Override
					public void onExtraClick(Dialog dialog, View target) {
						dialog.dismiss();
					}
				});
			dlg.setCancelable(false);
			dlg.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		chargeInProgress = false;
		refreshMarketingViews();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.rl_chargmenu_mrktg_tit) {
			CLog.d(PurchaseData.xorDecode(""));
			Marketing marketing = ZalbenixApplication.marketingMap.get(NetworkConstant.decode(""));
			if(marketing != null){
				if (marketing.startDate.equals("")) {

					PopupChargeDialog dialog = new PopupChargeDialog(this, marketing.endDate, new PopupChargeDialog.DialogDismissListener() {
						@Override
						public void onDismiss() {
						}
					});
					dialog.show();
					return;
				} else {
					if (marketing.bodyText.equals("")) {
						Linker linker = new Linker();
						if (marketing.category.equals("")) {
							linker.setLinkParam(marketing.description);
							linker.openMenu(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							Intent intent = new Intent(ActivityChargePhone.this, ActivityNews.class);
							intent.putExtra("", new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL).append(NetworkConstant.decode("")).toString());
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra(PurchaseData.xorDecode(""), CommonConstant.NEWS_URL);
							startActivity(intent);
							return;
						}
					}
				}
			}
		} else if (id == R.id.rl_banner) {
            Marketing marketing = ZalbenixApplication.marketingMap.get(NetworkConstant.decode(""));
			if(marketing != null) {
				if (marketing.startDate.equals("")) {
					PopupChargeDialog dialog = new PopupChargeDialog(this, marketing.endDate, new PopupChargeDialog.DialogDismissListener() {
						@Override
						public void onDismiss() {
						}
					});
					dialog.show();
					return;
				} else {
					if (marketing.bodyText.equals("")) {
						Linker linker = new Linker();
						if (marketing.category.equals("")) {
							linker.setLinkParam(marketing.description);
							linker.openMenu(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							linker.openLink(this, marketing.imageUrl);
						} else if (marketing.category.equals("")) {
							Intent intent = new Intent(ActivityChargePhone.this, ActivityNews.class);
							intent.putExtra("", new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL).append(NetworkConstant.decode("")).toString());
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra(PurchaseData.xorDecode(""), CommonConstant.NEWS_URL);
							startActivity(intent);
							return;
						}
					}
				}
			}
        } else if (id == R.id.tv_tab_card) {
			CommonFAnalytics.logEvent(this, NetworkConstant.decode(""));
			Intent intentCard = new Intent(this, ActivityChargeCardSelect.class);
			startActivity(intentCard);
			finish();
			overridePendingTransition(0, 0);
		} else if (id == R.id.tv_tab_bank) {
			CommonFAnalytics.logEvent(this, PurchaseData.xorDecode(""));
			Intent intentBank = new Intent(this, ActivityChargeBankTransfer.class);
			startActivity(intentBank);
			finish();
			overridePendingTransition(0, 0);
		} else if (id == R.id.tv_tab_phone) {
			// Already on the phone charge tab.
		} else if (id == R.id.tv_tab_etc) {
			CommonFAnalytics.logEvent(this, NetworkConstant.decode(""));
			Intent intentEtc = new Intent(this, ActivityChargeEtc.class);
			startActivity(intentEtc);
			finish();
			overridePendingTransition(0, 0);
		} else if (id == R.id.ll_auto_charge) {
			Intent intentAutoCharge = new Intent(this, ActivityAutoChargeMain.class);
			startActivity(intentAutoCharge);
		} else if (id == R.id.tvTxtEtRight) {
			resetAmount();
		} else if (id == R.id.tvChargeNow) {
			if (!chargeInProgress) {
				chargeInProgress = true;

				CommonFAnalytics.logEvent(this, PurchaseData.xorDecode(""));
				if (amountEdit.getText().length() > 0) {
					onChargeAmountInput(amountEdit.getText().toString(), NetworkConstant.decode(""));
				}

				if (TextUtils.isEmpty(amountEdit.getText())) {
					CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
					chargeInProgress = false;
					return;
				} else if(totalChargeAmount < 1000) {
					CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_limit_set), Toast.LENGTH_SHORT);
					chargeInProgress = false;
					return;
				} else if (chargeAmount > 90000) {
					CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
					chargeInProgress = false;
					return;
				}else if (chargeAmount + Integer.parseInt(usedAmount) > 500000){
					int subAmt = 500000 - Integer.parseInt(usedAmount);
					if (subAmt < 0) subAmt = 0;
					CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_5, CommonUtility.formatAmountPlain(String.valueOf(subAmt))), Toast.LENGTH_SHORT);
					return;
				} else if(feeRate < 0.0){
					DialogGeneral dlg = new DialogGeneral(ActivityChargePhone.this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null, getString(R.string.cb_common_ok),
						new DialogGeneral.DialogGeneralListener() {
							@Override
							public void onRightClick(Dialog dialog, View target) {
								dialog.dismiss();
								ZalbenixApplication.feeListReloadRequired = true;
								finish();
							}

							@Override
							public void onLeftClick(Dialog dialog, View target) {
								dialog.dismiss();
								chargeInProgress = false;
							}

							@Override
							public void onExtraClick(Dialog dialog, View target) {
								dialog.dismiss();
							}
						});
					dlg.setCancelable(false);
					dlg.show();

					return;
				}

				DialogGeneralCharge dlg = new DialogGeneralCharge(this, PurchaseData.xorDecode(""), chargeAmount, feeAmount, chargeAmount + feeAmount,
					new DialogGeneralCharge.DialogGeneralListener() {
						@Override
						public void onLeftClick(Dialog dialog) {
							dialog.dismiss();
							chargeInProgress = false;
						}

						@Override
						public void onRightClick(Dialog dialog) {
							dialog.dismiss();
							requestFeeCharge();
						}
					});
				dlg.setCancelable(false);
				dlg.show();
			}
		} else if (id == R.id.llPlus1000 || id == R.id.tvPlus1000) {
			onChargeAmountInput(NetworkConstant.decode(""), PurchaseData.xorDecode(""));
		} else if (id == R.id.llPlus10000 || id == R.id.tvPlus10000) {
			onChargeAmountInput(NetworkConstant.decode(""), PurchaseData.xorDecode(""));
		} else if (id == R.id.llPlus50000 || id == R.id.tvPlus50000) {
			onChargeAmountInput(NetworkConstant.decode(""), PurchaseData.xorDecode(""));
		} else if (id == R.id.llPlus90000 || id == R.id.tvPlus90000) {
			onChargeAmountInput(NetworkConstant.decode(""), PurchaseData.xorDecode(""));
		}
	}

	private void onChargeAmountInput(String chargeAmountString, String chargeMode){
		try {
			if (chargeAmountString.equals(NetworkConstant.decode(""))) {
				chargeAmount = 90000;
			} else {
				if (chargeMode.equals(PurchaseData.xorDecode(""))) {
					if (amountEdit.getText().length() > 0) {
						chargeAmount = CommonUtility.roundAmountToThousand(chargeAmountString);
					} else {
						feesAmountText.setVisibility(View.GONE);
					}
				} else {
					chargeAmount += CommonUtility.roundAmountToThousand(chargeAmountString);
				}
			}
			if (chargeAmount > 0) {
				amountEdit.setText(CommonUtility.formatNumberKorean(chargeAmount));
				dummyText.setText(amountEdit.getText().toString());
				feeAmount = CommonUtility.multiplyToInt(chargeAmount, feeRate);
				totalChargeAmount = chargeAmount + feeAmount;
				feesAmountText.setVisibility(View.VISIBLE);
				feesAmountText.setText(new StringBuilder().insert(0, NetworkConstant.decode("")).append(CommonUtility.formatAmountPlain(String.valueOf(feeAmount))).toString() + PurchaseData.xorDecode(""));
				totalPriceText.setText(CommonUtility.formatNumberKorean(totalChargeAmount));
			}
			if (chargeAmount + Integer.parseInt(usedAmount) > 500000){
				int subAmt = 500000 - Integer.parseInt(usedAmount);
				if (subAmt < 0) subAmt = 0;
				CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_5, CommonUtility.formatAmountPlain(String.valueOf(subAmt))), Toast.LENGTH_SHORT);
				resetAmount();
				return;
			}

			if (totalChargeAmount < 1000) {
				CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_limit_set), Toast.LENGTH_SHORT);
				resetAmount();
				return;
			} else if (chargeAmount > 90000) {
				CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
				onChargeAmountInput(NetworkConstant.decode(""), PurchaseData.xorDecode(""));
				return;
			}
		} catch (Exception e) {
			return;
		}
		updateChargeButton();
	}

	private void resetAmount() {
		chargeInProgress = false;
		feesAmountText.setText(NetworkConstant.decode(""));
		amountEdit.setText("");
		totalPriceText.setText("");
		chargeAmount = 0;
		feesAmountText.setVisibility(View.GONE);
		updateChargeButton();
	}

	private final BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {
		@Override
		public void onBackPress() {
			if (amountEdit.getText().length() > 0) {
				onChargeAmountInput(amountEdit.getText().toString(), Message.decodeText(""));
			}
		}
	};

	@Override
	public void onResponse(int requestCode, int responseCode, String url, String responseString) {
		chargeInProgress = false;

		android.os.Message message = new android.os.Message();
		message.what = requestCode;
		message.arg1 = responseCode;
		message.obj = responseString;
		handler.sendMessage(message);
	}

	// API responses are handed over to the main thread here.
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(android.os.Message msg) {
			switch (msg.what)
			{
				case 1300:
					try {
						refreshChargeMenu();
						hideProgress();
						JSONObject responseObj = new JSONObject((String) msg.obj);
						showMessage(responseObj.getString("msg"), true);
					} catch (Exception e) {
						showMessage("", true);
					}
					break;
				case 7025:
					handleServerResponse(msg.arg1, (String) msg.obj);
					break;

				case 3072:
					handleChargeCheck(msg.arg1,	(String) msg.obj);
					break;

				case 3073:
					showChargeCompleteDialog(msg.arg1, (String) msg.obj);
					break;
			}

			return false;
		}
	});


	private void showChargeCompleteDialog(int responseCode, String json) {
		hideProgress();
		try {
            JSONObject responseObj = new JSONObject(json);
            if (responseCode == 0) {
                DialogGeneral dlg = new DialogGeneral(ActivityChargePhone.this, getString(R.string.cb_setting_noti), String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatAmountPlain(chargeAmount + "")), null, getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View target) {
                                dialog.dismiss();
                                CommonUtility.restartMainActivity(ActivityChargePhone.this);
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View target) {

                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View target) {

                            }
                        });
                dlg.setCancelable(false);
                dlg.show();
            } else {
                hideProgress();
                showMessage(responseObj.getString("msg"), true);
            }

        }catch (Exception e){
            hideProgress();
            showMessage("", true);
		}
	}

	private void handleChargeCheck(int responseCode, String json) {
		hideProgress();
		try {
			JSONObject responseObj = new JSONObject(json);
			if (responseCode == 0) {
				responseObj.getString("");
				responseObj.getString("");
				responseObj.getString("");
				String socialNoEncrypted = responseObj.getString("");
				responseObj.getString("");
				responseObj.getString("");
				String mobileTelecomCorpCode = responseObj.getString("");
				String fixedAmt = responseObj.getString("");

				Intent intent = new Intent(ActivityChargePhone.this, ActivityPhoneWebView.class);
				intent.putExtra("", ZalbenixApplication.chargeMode);
				intent.putExtra("", "");
				intent.putExtra("", fixedAmt);
				intent.putExtra("", socialNoEncrypted);
				intent.putExtra("", "");
				intent.putExtra("", mobileTelecomCorpCode);
				intent.putExtra(PurchaseData.xorDecode(""), 1201);
				resultLauncher.launch(intent);
			} else {
				showMessage(responseObj.getString("msg"), false);
			}
		} catch (Exception e) {
			showMessage("", false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		chargeInProgress = false;
	}

	private void submitCharge(final String chgHisSeq, final String transSeq, final String socialNo, final String referenceNumber, final String transDate, final String authNo, final String approvalNumber, final String transTime) {
		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_phone), "");

		try {
			JSONObject postData = new JSONObject();
			postData.put("", chgHisSeq);
			postData.put("", String.valueOf(chargeAmount));
			postData.put("", String.valueOf(totalChargeAmount - chargeAmount));
			postData.put("", String.valueOf(totalChargeAmount));
			postData.put("", transSeq);
			postData.put("", socialNo);
			postData.put("", referenceNumber);
			postData.put("", transDate);
			postData.put("", authNo);
			postData.put("", approvalNumber);
			postData.put("", transTime);
			postData.put("", "");
			postData.put("", "");
			postData.put("", Common.MOB_CHARG_TR_KND_CD.A);
			postData.put("", "");
			postData.put("", "");
			postData.put("", "");
			postData.put("", Common.MOB_STT_MEAN_CD.B);
			postData.put("", "");
			postData.put("", "");
			postData.put("", "");
			apiManager.requestWithTag(this, 3064, postData.toString(), this);

		} catch (JSONException e) {
			hideProgress();
			showMessage("", true);
		}
	}

	private void requestFeeCharge() {
		showProgress(this, "", "");
		showProgress();
		try {
			JSONObject postData = new JSONObject();
			postData.put("", String.valueOf(chargeAmount));
			int fee = CommonUtility.multiplyToInt(chargeAmount, feeRate);
			postData.put("", String.valueOf(fee));
			postData.put("", String.valueOf(chargeAmount + fee));
			postData.put("", Common.MOB_STT_MEAN_CD.B);
			postData.put("", "");
			postData.put("", "");
			postData.put("", "");
			postData.put("", "");
			postData.put("", "");
			apiManager.requestWithTag(this, 3063, postData.toString(), this);
		} catch (JSONException e) {
			showMessage("", false);
		}
	}

	public void requestCharge()
	{
		showProgress();
		try {
			apiManager.requestWithTag(this, 7026, "", this);
		} catch (Exception e) {
			showMessage("", true);
		}
	}

	/** 충전 요청이 끝나면(실패 포함) 다시 충전할 수 있게 한다 */
	private void refreshChargeMenu() {
		chargeInProgress = false;
		updateChargeButton();
	}

	public void updateChargeButton() {
		if(amountEdit.getText().toString().equals("")){
			chargeNowButton.setEnabled(false);
		} else {
			chargeNowButton.setEnabled(true);
		}
	}

	private void handleServerResponse(int responseCode, String json) {
		if (responseCode != 0) {
			try {
				JSONObject responseObj = new JSONObject(json);
				showMessage(responseObj.getString("msg"), true);
				return;
			} catch (Exception e) {
			}
		} else {
			try {
				ZalbenixApplication.firstCategoryFeeList.clear();
				ZalbenixApplication.settleMeanEFeeList.clear();
				ZalbenixApplication.settleMeanDFeeList.clear();
				ZalbenixApplication.phoneFeeList.clear();
				ZalbenixApplication.settleMeanFJFeeList.clear();
				ZalbenixApplication.thirdCategoryFeeList.clear();
				ZalbenixApplication.defaultFeeList.clear();
				ZalbenixApplication.otherSettleFeeList.clear();

				JSONArray responseArray = new JSONArray(json);
				for (int i = 0; i < responseArray.length(); ++i)
				{
					JSONObject responseObj = responseArray.getJSONObject(i);

					MchtFeeInfListModel model = new MchtFeeInfListModel();
					model.setStlmBankCode(responseObj.getString(""));
					model.setFeeDiscount(responseObj.getString(""));
					model.setMchtName(responseObj.getString(""));
					model.setSettleUnit(responseObj.getString(""));
					model.setMchtAddress(responseObj.getString(""));
					model.setMchtBizType(responseObj.getString(""));
					model.setSettleTypeCode(responseObj.getString(""));
					model.setMchtRegNo(responseObj.getString(""));
					model.setMchtTypeCode(responseObj.getString(""));
					model.setMchtOwner(responseObj.getString(""));
					model.setMchtPhone(responseObj.getString(""));
					model.setMchtFeeRate(responseObj.getString(""));
					model.setMchtZipCode(responseObj.getString(""));
					model.setMchtTerm(responseObj.getString(""));
					model.setMchtCode(responseObj.getString(""));
					model.setMchtOwnerName(responseObj.getString(""));
					model.setMchtBankAccountName(responseObj.getString(""));
					model.setSettleDate(responseObj.getString(""));
					model.setStlmAccountNo(responseObj.getString(""));
					model.setFeeMethod(responseObj.getString(""));
					model.setMchtEmail(responseObj.getString(""));
					model.setMchtBizNo(responseObj.getString(""));
					model.setMchtAccountName(responseObj.getString(""));
					model.setMchtBankName(responseObj.getString(""));
					model.setMchtFax(responseObj.getString(""));
					model.setMchtWebsite(responseObj.getString(""));
					model.setMchtAccountNo(responseObj.getString(""));
					model.setStlmDayCode(responseObj.getString(""));
					model.setMchtCeo(responseObj.getString(""));
					model.setMchtMemo(responseObj.getString(""));
					model.setFeeAmount(responseObj.getString(""));
					model.setFeeBaseAmount(responseObj.getString(""));

					// A failure in these optional fields or the nested fee list does not drop the entry.
					try {
						model.setMchtAmount(responseObj.getString(""));
						model.setFeeCalcDesc(responseObj.getString(""));
						String recommendable = model.getMchtMemo();
						if(recommendable.equals("")) {
							JSONArray feeList = new JSONArray(responseObj.getString(""));
							model.settleFees.clear();

							for (int j = 0; j < feeList.length(); j++) {
								JSONObject feeObj = feeList.getJSONObject(j);
								SettleFeeData settleFeeData = new SettleFeeData();
								settleFeeData.feeType = feeObj.getString("");
								settleFeeData.feeAmount = feeObj.getString("");
								settleFeeData.feeRate = feeObj.getString("");
								settleFeeData.feeDate = feeObj.getString("");
								settleFeeData.feeStatus = feeObj.getString("");
								settleFeeData.feeCategory = feeObj.getString("");
								settleFeeData.feeReceiver = feeObj.getString("");
								settleFeeData.feeNote = feeObj.getString("");
								settleFeeData.feeCurrency = feeObj.getString("");
								settleFeeData.feeReference = feeObj.getString("");
								settleFeeData.feeTotal = feeObj.getString("");
								settleFeeData.feeDiscount = feeObj.getString("");
								settleFeeData.feeBatch = feeObj.getString("");
								model.settleFees.add(settleFeeData);
							}
						}

					}catch (Exception e){}

					if(model.getStlmDayCode().equals("")) {
						ZalbenixApplication.firstCategoryFeeList.add(model);
					} else if(model.getStlmDayCode().equals("")) {
						if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.E)) {
							ZalbenixApplication.settleMeanEFeeList.add(model);
						} else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.D)) {
							ZalbenixApplication.settleMeanDFeeList.add(model);
						} else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.B)) {
							ZalbenixApplication.phoneFeeList.add(model);
						} else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.f)
							|| model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.J)) {
							ZalbenixApplication.settleMeanFJFeeList.add(model);
						} else {
							ZalbenixApplication.otherSettleFeeList.add(model);
						}
					} else if(model.getStlmDayCode().equals("")) {
						ZalbenixApplication.thirdCategoryFeeList.add(model);
					}

					if ("".equalsIgnoreCase(model.getMchtZipCode())) {
						ZalbenixApplication.defaultFeeList.add(model);
					}

				}

				// Recalculates the stored fee and total for the saved merchant with the new rates.
				if(CommonUtility.isPrefTrue(ActivityChargePhone.this, "")) {
					if (CommonUtility.getPrefString(this, "").equals("")) {
						for (int j = 0; j < ZalbenixApplication.settleMeanDFeeList.size(); j++) {
							if (ZalbenixApplication.settleMeanDFeeList.get(j).getMchtAddress().equals(CommonUtility.getPrefString(this, ""))
								&& ZalbenixApplication.settleMeanDFeeList.get(j).getMchtFax().equals(CommonUtility.getPrefString(this, ""))) {
								double rate = Double.parseDouble(ZalbenixApplication.settleMeanDFeeList.get(j).getSettleDate())/100.0;
								int fee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), rate);
								CommonUtility.savePrefInt(this, "", fee);
								CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + fee);
							}
						}
					} else if (CommonUtility.getPrefString(this, "").equals("")) {
						for (int j = 0; j < ZalbenixApplication.settleMeanEFeeList.size(); j++) {
							if (ZalbenixApplication.settleMeanEFeeList.get(j).getMchtAddress().equals(CommonUtility.getPrefString(this, ""))
								&& ZalbenixApplication.settleMeanEFeeList.get(j).getMchtFax().equals(CommonUtility.getPrefString(this, ""))) {
								double rate = Double.parseDouble(ZalbenixApplication.settleMeanEFeeList.get(j).getSettleDate())/100.0;
								int fee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), rate);
								CommonUtility.savePrefInt(this, "", fee);
								CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + fee);
							}
						}
					} else if (CommonUtility.getPrefString(this, "").equals("")) {
						for (int j = 0; j < ZalbenixApplication.phoneFeeList.size(); j++) {
							if (ZalbenixApplication.phoneFeeList.get(j).getMchtAddress().equals(CommonUtility.getPrefString(this, ""))
								&& ZalbenixApplication.phoneFeeList.get(j).getMchtFax().equals(CommonUtility.getPrefString(this, ""))) {
								double rate = Double.parseDouble(ZalbenixApplication.phoneFeeList.get(j).getSettleDate())/100.0;
								int fee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), rate);
								CommonUtility.savePrefInt(this, "", fee);
								CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + fee);
							}
						}
					} else if (CommonUtility.getPrefString(this, "").equals("")) {
						for (int j = 0; j < ZalbenixApplication.otherSettleFeeList.size(); j++) {
							if (ZalbenixApplication.otherSettleFeeList.get(j).getMchtAddress().equals(CommonUtility.getPrefString(this, ""))
								&& ZalbenixApplication.otherSettleFeeList.get(j).getMchtFax().equals(CommonUtility.getPrefString(this, ""))) {
								double rate = Double.parseDouble(ZalbenixApplication.otherSettleFeeList.get(j).getSettleDate())/100.0;
								int fee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), rate);
								CommonUtility.savePrefInt(this, "", fee);
								CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + fee);
							}
						}
					}
				}

				ZalbenixApplication.feeListReloadRequired = false;
				refreshChargeMenu();
				loadChargeFees();
				refreshMarketingViews();
				usedAmount = "" + ZalbenixAPIHelper.getInstance().saveWidgetBalance();
				priceText.setText(CommonUtility.formatAmountPlain(usedAmount));
				return;
			} catch (Exception e) {
			}
		}
		showMessage("", true);
	}
}
