/*
 * Shows the details of a purchased gift card and lets the user cancel it. onCreate builds the
 * screen from a GiftCardHistory passed in the launching Intent. The cancel button sends a JSON
 * request through apiManager. Its callback arrives in onResponse and is re-posted to the Handler,
 * so the result dialog is built on the thread that created the activity. On success the dialog
 * finishes the activity with RESULT_OK, and one button first sets ActivityGiftCardMain.currentTab
 * to 2. On failure the server's msg text is shown.
 */
package com.mideren.zalbenix3.giftcard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.PhonebillRspModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONObject;

public class ActivityGiftCardCancel extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

	private static final String TAG = "ActivityGiftCardCancel";

	private TextView nameText = null;
	private TextView numberText = null;
	private TextView countText = null;
	private TextView refundText = null;
	private TextView merchantText = null;
	private Button cancelButton = null;
	/**
	 * Set once in initViews from the Intent extra. requestCancel and the view setup both
	 * dereference it, so the activity must be launched with this extra present.
	 */
	private GiftCardHistory history = null;

	/**
	 * Created while the activity is constructed, so it binds to the main thread's Looper. Only
	 * messages whose what is 4017 are passed to handleCancelResult; any other code is ignored.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 4017) {
				ActivityGiftCardCancel.this.handleCancelResult(msg.arg1, (String) msg.obj);
			}
			return false;
		}
	});

	/**
	 * Builds the cancel request from the history fields and sends it with tag 4021. The progress
	 * indicator shown first stays up while waiting for onResponse. If building or sending throws,
	 * a message is shown and nothing more happens.
	 */
	private void requestCancel() {
		showProgress();
		try {
			JSONObject obj = new JSONObject();
			obj.put("", "30");
			obj.put("", "");
			obj.put("", this.history.orderNo);
			obj.put("cancelType", "00");
			obj.put("faceVl", this.history.amount);
			obj.put("pinScrachNo", this.history.historyType);
			obj.put("", this.history.usageType);
			obj.put("", this.history.dealCode);
			apiManager.requestWithTag(this, 4021, obj.toString(), this);
		} catch (Exception e) {
			showMessage("", true);
		}
	}

	/**
	 * Copies the result code and raw response into a Message. resultMsg is not forwarded, so
	 * handleCancelResult reads error text from the response JSON.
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

		this.initViews();
	}

	private void initViews() {

		setContentLayout(R.layout.activity_giftcardcancel);

		// header 설정
		setHeaderType(1);
		setHeaderType(9);
		setTitleText(R.string.cb_giftcardcancel_title);

		setBackgroundColorRes(R.color.color_F7F7F7);

		CommonFAnalytics.logScreenView(this);

		Intent intent = this.getIntent();
		history = (GiftCardHistory) intent.getSerializableExtra(ServiceCenterModel.decodeXorString(""));

		nameText = (TextView) findViewById(R.id.tv_history_cancel_name);
		numberText = (TextView) findViewById(R.id.tv_history_cancel_number);
		countText = (TextView) findViewById(R.id.tv_history_cancel_num);
		refundText = (TextView) findViewById(R.id.tv_history_cancel_refund);
		merchantText = (TextView) findViewById(R.id.tv_mchtNm);

		merchantText.setText(String.valueOf(PhonebillRspModel.unmaskString("")) + history.merchantName + ServiceCenterModel.decodeXorString(""));
		nameText.setText(history.title);
		countText.setText("" + this.history.usageType + PhonebillRspModel.unmaskString(""));
		// formatAmountPlain formats the amount before a suffix is appended. Below, historyType is
		// cut at 4, 8 and 12, so it needs at least 12 characters or substring throws. A
		// 16-character value such as 1234567812345678 shows as 1234 5678 1234 5678.
		refundText.setText(CommonUtility.formatAmountPlain("" + this.history.amount) + ServiceCenterModel.decodeXorString(""));
		// PIN shown in groups of four digits
		numberText.setText(
			this.history.historyType.substring(0, 4) + " " +
			this.history.historyType.substring(4, 8) + " " +
			this.history.historyType.substring(8, 12) + " " +
			this.history.historyType.substring(12, this.history.historyType.length()));

		cancelButton = (Button) findViewById(R.id.bt_cancel);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Parses the response before checking resultCode. A body that is not JSON lands in the catch
	 * and shows the generic message, even when resultCode is 0. A zero code opens a non-cancelable
	 * success dialog; any other code shows the server's msg field.
	 */
	private void handleCancelResult(int resultCode, String response) {

		try {
			JSONObject jsonObj = new JSONObject(response);
			if (resultCode == 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_giftcard_cancel_succ), getString(R.string.cb_giftcardmain_tab2), getString(R.string.cb_common_ok), new DialogGeneualListenerImpl());
				dialog.setCancelable(false);
				dialog.show();
			} else {
				showMessage(jsonObj.getString("msg"), true);
			}

		} catch (Exception e) {
			showMessage("", true);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt_cancel: {
			requestCancel();
			break;
		}
		}
	}

	/**
	 * Both buttons close the dialog, set RESULT_OK and finish; the left one also sets
	 * ActivityGiftCardMain.currentTab to 2 first. onExtraClick only dismisses.
	 */
	class DialogGeneualListenerImpl implements DialogGeneral.DialogGeneralListener {
		@Override
		public void onLeftClick(Dialog dialog, View v) {
			dialog.dismiss();
			ActivityGiftCardMain.currentTab = 2;
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void onExtraClick(Dialog dialog, View v) {
			dialog.dismiss();
		}

		@Override
		public void onRightClick(Dialog dialog, View v) {
			dialog.dismiss();
			setResult(RESULT_OK);
			finish();
		}
	}
}
