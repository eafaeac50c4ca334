/*
 * Shows a single gift card product, collects agreement to its terms and buys it after a balance
 * check. onCreate reads the GiftCard from the launching Intent and fills the views, then stores
 * the result of apiManager.saveWidgetBalance() in selectedCount. Pressing buy passes three gates
 * in order: the agreement checkbox, then selectedCount compared against the card amount, then a
 * confirm dialog whose right button calls requestBuy. The API result comes back in onResponse and
 * is re-posted to the Handler for handleBuyResult, whose dialog finishes the activity. A low
 * balance instead leads to a dialog that opens a charge screen.
 */
package com.mideren.zalbenix3.giftcard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONObject;

public class ActivityGiftCardDetail extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

	private static final String TAG = "";

	/**
	 * Agreement sections. Depending on the card issuer, initViews shows either the first two or
	 * only the third.
	 */
	private LinearLayout agreeTab1Layout = null;
	private LinearLayout agreeTab2Layout = null;
	private LinearLayout agreeTab3Layout = null;

	/**
	 * Each toggle row expands or collapses its content layout in onClick and flips its arrow
	 * between down and up.
	 */
	private RelativeLayout noticeTab1Toggle = null;
	private LinearLayout noticeContentTab1 = null;
	private RelativeLayout noticeTab2Toggle = null;
	private LinearLayout noticeContentTab2 = null;
	private RelativeLayout noticeTab3Toggle = null;
	private LinearLayout noticeContentTab3 = null;
	private ImageView noticeArrowTab1 = null;
	private ImageView noticeArrowTab2 = null;
	private ImageView noticeArrowTab3 = null;

	private ImageView productImage = null;
	private TextView merchantText = null;
	private TextView titleText = null;
	/**
	 * settlementAmountText and totalAmountText both show giftCard.amount. faceValueText shows
	 * expireDate struck through, discountRateText shows state and countText shows period.
	 */
	private TextView settlementAmountText = null;
	private TextView faceValueText = null;
	private TextView discountRateText = null;
	private TextView countText = null;
	private TextView totalAmountText = null;
	private Button buyButton = null;
	private CheckBox agreeCheckBox = null;
	private RelativeLayout agreeToggle = null;
	/**
	 * Read in onCreate before initViews, which dereferences it throughout, so the Intent must
	 * carry it.
	 */
	private GiftCard giftCard = null;

	OnlinePaymentInfoRspModel paymentInfo = new OnlinePaymentInfoRspModel();
	/**
	 * Holds the value from apiManager.saveWidgetBalance(), set after initViews. bt_buy compares it
	 * with the parsed card amount to choose between the charge prompt and the purchase confirm.
	 */
	int selectedCount = 0;

	/**
	 * Bound to the main thread's Looper. Only what 4016 reaches handleBuyResult; other codes are
	 * ignored.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			if (msg.what == 4016) {
				ActivityGiftCardDetail.this.handleBuyResult(msg.arg1, (String) msg.obj);
			}
			return false;
		}
	});

	/**
	 * Packs resultCode and responseData into a Message so that handleBuyResult runs on the
	 * Handler's thread; resultMsg is dropped.
	 */
	@Override
	public void onResponse(int msgWhat, int resultCode, String resultMsg, String responseData) {

		Message msg = new Message();
		msg.what = msgWhat;
		msg.arg1 = resultCode;
		msg.obj = responseData;
		this.handler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonFAnalytics.logScreenView(this);

		Intent intent = this.getIntent();
		giftCard = (GiftCard) intent.getSerializableExtra(PurchaseData.xorDecode(""));

		this.initViews();

		// Runs after initViews. The value is only used when buy is pressed, not to draw the
		// screen.
		selectedCount = apiManager.saveWidgetBalance();
	}

	private void initViews() {

		setContentLayout(R.layout.activity_giftcarddetail);

		// header 설정
		setHeaderType(1);
		setHeaderType(9);
		setTitleText(giftCard.merchantName);

		setBackgroundColorRes(R.color.color_F7F7F7);

		CommonFAnalytics.logScreenView(this);


		agreeTab1Layout = (LinearLayout) findViewById(R.id.ll_agree_tab1);
		agreeTab2Layout = (LinearLayout) findViewById(R.id.ll_agree_tab2);
		agreeTab3Layout = (LinearLayout) findViewById(R.id.ll_agree_tab3);

		noticeTab1Toggle = (RelativeLayout) findViewById(R.id.rlNotice1_tab1);
		noticeTab1Toggle.setOnClickListener(this);
		noticeTab2Toggle = (RelativeLayout) findViewById(R.id.rlNotice1_tab2);
		noticeTab2Toggle.setOnClickListener(this);
		noticeTab3Toggle = (RelativeLayout) findViewById(R.id.rlNotice1_tab3);
		noticeTab3Toggle.setOnClickListener(this);

		noticeContentTab1 = (LinearLayout) findViewById(R.id.llNotice2_tab1);
		noticeArrowTab1 = (ImageView) findViewById(R.id.ivNotice1Arrow_tab1);

		noticeContentTab2 = (LinearLayout) findViewById(R.id.llNotice2_tab2);
		noticeArrowTab2 = (ImageView) findViewById(R.id.ivNotice1Arrow_tab2);

		noticeContentTab3 = (LinearLayout) findViewById(R.id.llNotice2_tab3);
		noticeArrowTab3 = (ImageView) findViewById(R.id.ivNotice1Arrow_tab3);

		productImage = (ImageView) findViewById(R.id.iv_img);
		merchantText = (TextView) findViewById(R.id.tv_mchtNm);
		titleText = (TextView) findViewById(R.id.tv_gfctTitle);
		settlementAmountText = (TextView) findViewById(R.id.tv_realSttAmt);
		faceValueText = (TextView) findViewById(R.id.tv_gfctFaceValue);
		discountRateText = (TextView) findViewById(R.id.tv_gfctDscRate);
		countText = (TextView) findViewById(R.id.tv_num);
		totalAmountText = (TextView) findViewById(R.id.tv_totalamt);
		buyButton = (Button) findViewById(R.id.bt_buy);
		buyButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.cd_agree);

		agreeToggle = (RelativeLayout) findViewById(R.id.rl_agree);
		agreeToggle.setOnClickListener(this);

		// The strike-through flag is ORed into the existing paint flags, so any flags already set
		// stay in place.
		faceValueText.setPaintFlags(faceValueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// The image path from description is appended to IMAGE_BASE_URL. DiskCacheStrategy.ALL
		// lets Glide keep both the downloaded data and the resized result on disk.
		String url = CommonConstant.IMAGE_BASE_URL + giftCard.description;
		Glide.with(this)
			.load(url)
			.apply(new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL))
			.into(productImage);

		merchantText.setText(String.valueOf(PurchaseData.xorDecode("")) + giftCard.merchantName + GiftRspModel.decodeString(""));
		titleText.setText(giftCard.title);

		settlementAmountText.setText(
			CommonUtility.formatAmountPlain("" + giftCard.amount) +
				PurchaseData.xorDecode(""));

		faceValueText.setText(
			CommonUtility.formatAmountPlain("" + giftCard.expireDate) +
				GiftRspModel.decodeString(""));

		discountRateText.setText(
			giftCard.state + PurchaseData.xorDecode(""));

		countText.setText(
			"" + giftCard.period + GiftRspModel.decodeString(""));

		totalAmountText.setText(
			CommonUtility.formatAmountPlain("" + giftCard.amount) +
				PurchaseData.xorDecode(""));

		// Notices 1 and 2 start collapsed with a down arrow. Notice 3 keeps the visibility the
		// layout gives it until it is tapped.
		noticeContentTab1.setVisibility(View.GONE);
		noticeArrowTab1.setImageResource(R.drawable.btn_arrow_down_selector);

		noticeContentTab2.setVisibility(View.GONE);
		noticeArrowTab2.setImageResource(R.drawable.btn_arrow_down_selector);

		// The state check picks the price style. On a match, the settlement price is black and the
		// struck face value and rate are hidden. Otherwise the price turns red and both are shown.
		if (giftCard.state.equals("")) {
			settlementAmountText.setTextColor(Color.BLACK);
			faceValueText.setVisibility(View.INVISIBLE);
			discountRateText.setVisibility(View.INVISIBLE);
		} else {
			settlementAmountText.setTextColor(CommonUtility.getColorCompat(this, R.color.color_ff5c5c));
			faceValueText.setVisibility(View.VISIBLE);
			discountRateText.setVisibility(View.VISIBLE);
		}

		// some categories show only the third agreement section
		if (giftCard.issuer.equals(GiftRspModel.decodeString(""))
			|| giftCard.issuer.equals(PurchaseData.xorDecode(""))
			|| giftCard.issuer.equals(GiftRspModel.decodeString(""))
			|| giftCard.issuer.equals(PurchaseData.xorDecode(""))
			|| giftCard.issuer.equals(GiftRspModel.decodeString(""))) {

			// When issuer matches any of the five decoded values, only the third agreement section
			// is shown; any other issuer shows the first two.
			agreeTab1Layout.setVisibility(View.GONE);
			agreeTab2Layout.setVisibility(View.GONE);
			agreeTab3Layout.setVisibility(View.VISIBLE);
		} else {
			agreeTab1Layout.setVisibility(View.VISIBLE);
			agreeTab2Layout.setVisibility(View.VISIBLE);
			agreeTab3Layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The whole agreement row flips the checkbox, so tapping anywhere in it acts like tapping
		// the box.
		case R.id.rl_agree: {
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(false);
			} else {
				agreeCheckBox.setChecked(true);
			}
			break;
		}

		// Rule shared by all three notices: visible content collapses with a down arrow, and
		// content that is GONE or INVISIBLE expands with an up arrow.
		case R.id.rlNotice1_tab1: {
			if (noticeContentTab1.getVisibility() == View.VISIBLE) {
				noticeContentTab1.setVisibility(View.GONE);
				noticeArrowTab1.setImageResource(R.drawable.btn_arrow_down_selector);
			} else {
				noticeContentTab1.setVisibility(View.VISIBLE);
				noticeArrowTab1.setImageResource(R.drawable.btn_arrow_up_selector);
			}
			break;
		}

		case R.id.rlNotice1_tab2: {
			if (noticeContentTab2.getVisibility() == View.VISIBLE) {
				noticeContentTab2.setVisibility(View.GONE);
				noticeArrowTab2.setImageResource(R.drawable.btn_arrow_down_selector);
			} else {
				noticeContentTab2.setVisibility(View.VISIBLE);
				noticeArrowTab2.setImageResource(R.drawable.btn_arrow_up_selector);
			}
			break;
		}

		case R.id.rlNotice1_tab3: {
			if (noticeContentTab3.getVisibility() == View.VISIBLE) {
				noticeContentTab3.setVisibility(View.GONE);
				noticeArrowTab3.setImageResource(R.drawable.btn_arrow_down_selector);
			} else {
				noticeContentTab3.setVisibility(View.VISIBLE);
				noticeArrowTab3.setImageResource(R.drawable.btn_arrow_up_selector);
			}
			break;
		}

		case R.id.bt_buy: {

			// Without agreement, the buy flow stops here after showing a notice whose buttons only
			// dismiss it.
			if (agreeCheckBox.isChecked()) {
				// noop
			} else {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_giftcard_agree_popup), null, getString(R.string.cb_common_ok), new DialogGeneralListenerImpl());
				dialog.setCancelable(false);
				dialog.show();

				return;
			}

			// not enough balance: offer to charge first
			if (selectedCount < Integer.parseInt(giftCard.amount)) {
				// giftCard.amount must be a plain integer string, because Integer.parseInt throws
				// NumberFormatException otherwise and nothing catches it here. With selectedCount
				// 5000 and amount 10000 the charge prompt appears. At 10000 or more the strict
				// less-than fails and the confirm dialog opens.
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_giftcard_buy_balance_error), getString(R.string.cb_common_cancel), getString(R.string.cb_charge_ok), new CbCardListenerImpl());
				dialog.setCancelable(false);
				dialog.show();
			} else {

				// The confirm text fills the cb_giftcard_buy_popup format with the merchant,
				// title, period and formatted price. Only the right click in
				// BuyConfirmListenerImpl goes on to requestBuy.
				String price = CommonUtility.formatAmountPlain(giftCard.amount) + GiftRspModel.decodeString("");
				String msg = getString(R.string.cb_giftcard_buy_popup, giftCard.merchantName, giftCard.title, "" + giftCard.period, price);
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), msg, getString(R.string.cb_common_cancel), null,
					new BuyConfirmListenerImpl());
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		default:
			break;
		}
	}

	/**
	 * Sends the purchase as JSON with tag 4020, carrying the amount,
	 * Common.MOB_STT_MEAN_CD.code01, the card number, the card id and the period. handleBuyResult
	 * hides the progress indicator shown here. If building the request throws, the exception
	 * message is shown.
	 */
	private void requestBuy() {

		showProgress();

		try {
			JSONObject obj = new JSONObject();
			obj.put("", giftCard.amount);
			obj.put("", "");
			obj.put("", giftCard.amount);
			obj.put("", Common.MOB_STT_MEAN_CD.code01);
			obj.put("", "");
			obj.put("", giftCard.cardNumber);
			obj.put("", giftCard.cardId);
			obj.put("", giftCard.cardId);
			obj.put("", "" + giftCard.period);
			obj.put("", "");
			obj.put("", giftCard.cardId);

			apiManager.requestWithTag(this, 4020, obj.toString(), this);

		} catch (Exception e) {
			showMessage(e.getMessage(), true);
		}
	}

	/**
	 * Hides progress before anything else, so it disappears even when parsing fails. The response
	 * is parsed before resultCode is checked, so a body that is not JSON shows the exception
	 * message even on code 0. A zero code opens the success dialog; any other code shows the
	 * server's msg field.
	 */
	private void handleBuyResult(int resultCode, String response) {

		hideProgress();
		try {
			JSONObject jsonObj = new JSONObject(response);
			if (resultCode == 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti), getString(R.string.cb_giftcard_buy_succ), getString(R.string.cb_giftcardmain_tab2), getString(R.string.cb_common_ok), new DialogGeneralListenerImplForBuy());
				dialog.setCancelable(false);
				dialog.show();
				// 최종 완료 알림
			} else {
				showMessage(jsonObj.getString("msg"), true);
			}
		} catch (Exception e) {
			showMessage(e.getMessage(), true);
		}
	}

	/**
	 * Used for the agreement notice. All three buttons only dismiss, leaving the user on the
	 * screen to tick the box.
	 */
	class DialogGeneralListenerImpl implements DialogGeneral.DialogGeneralListener {
		@Override
		public void onLeftClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onExtraClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onRightClick(Dialog dialog, View v) {
			dialog.dismiss();
		}
	}

	/**
	 * The left and extra buttons only dismiss. The right button dismisses and starts requestBuy.
	 */
	class BuyConfirmListenerImpl implements DialogGeneral.DialogGeneralListener {
		@Override
		public void onLeftClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onExtraClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onRightClick(Dialog dialog, View v) {
			dialog.dismiss();
			requestBuy();
		}
	}

	/**
	 * Left sets ActivityGiftCardMain.currentTab to 1 before finishing; right only finishes.
	 * onExtraClick does nothing, so the dialog stays open if it fires.
	 */
	class DialogGeneralListenerImplForBuy implements DialogGeneral.DialogGeneralListener {
		@Override
		public void onLeftClick(Dialog dialog, View v) {
			dialog.dismiss();
			ActivityGiftCardMain.currentTab = 1;
			finish();
		}

		@Override
		public void onExtraClick(Dialog dialog, View v) {
		}

		@Override
		public void onRightClick(Dialog dialog, View v) {
			dialog.dismiss();
			finish();
		}
	}

	/**
	 * Left and extra only dismiss. Right reads a stored preference string to pick the charge
	 * screen. On a match with the compared literal it opens ActivityChargeBankTransfer, otherwise
	 * ActivitySimpleCardAddStep. This activity stays open behind it, and selectedCount is not
	 * refreshed when the user returns.
	 */
	class CbCardListenerImpl implements DialogGeneral.DialogGeneralListener {
		@Override
		public void onLeftClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onExtraClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onRightClick(Dialog dialog, View v) {
			dialog.dismiss();
			String rmn = CommonUtility.getPrefString(ActivityGiftCardDetail.this, "");
			if (rmn.equals("")) {
				Intent intent = new Intent(ActivityGiftCardDetail.this, ActivityChargeBankTransfer.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(ActivityGiftCardDetail.this, ActivitySimpleCardAddStep.class);
				startActivity(intent);
			}
		}
	}
}
