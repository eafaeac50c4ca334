/*
 * Shows a confirmation screen and, when the user confirms, runs a chain of API requests through
 * the shared ZalbenixAPIHelper before returning a result to the caller. confirmUsimMode picks the
 * first request from the selected card number, the stored merchant number and the auto-charge
 * preference, and each success can trigger the next request. Responses reach onResponse, which
 * wraps them in a Message and hands them to the handler, where the request id chooses the result
 * method. NFC foreground dispatch is turned on in onResume, so tags seen while this screen is in
 * front are delivered back to this activity.
 */
package com.mideren.zalbenix3.intro;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.CardDetailInfoModel;
import com.mideren.zalbenix3.model.LotteCardModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomProgressDialog;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DynamicRegAID;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySetUsimMode extends Activity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String LOG_TAG = "ActivitySetUsimMode";
	
	/**
	 * Singleton taken in onCreate; every request in this class goes through it, tagged with a
	 * numeric request id.
	 */
	protected ZalbenixAPIHelper apiHelper;
	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	private ProgressDialog progressDialog;
	private DynamicRegAID dynamicRegAid = null;
	/**
	 * An empty value sends confirmUsimMode down the merchant-number branch instead of the
	 * auto-charge branch.
	 */
	private String selectedCardNo = "";
	private String storedMchtNo = "";
	/**
	 * Read from the launching intent, defaulting to false, and copied unchanged into the RESULT_OK
	 * intent.
	 */
	private boolean usimOwnership = false;

	// API responses are handled on the main thread
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 7027:
				onOwnershipResult(msg.arg1, (String) msg.obj);
				break;
				
			case 3060:
				onRetryRequest(msg.arg1, (String) msg.obj);
				break;
			case 4004:
				onPostDeleteResult(msg.arg1, (String) msg.obj);
				break;
			}
			
			return false;
		}
	});
	/**
	 * Both arguments are ignored; the method re-sends the card info request with command set "1"
	 * and an empty type.
	 */
	private void onRetryRequest(int resultCode, String json) {
		requestPostCardInfo("1","");
	}

	@Override
	public void onResponse(int requestId, int resultCode, String resultMsg, String jsonStr) {
		Message msg = new Message();
		msg.what = requestId;
		msg.arg1 = resultCode;
		msg.obj = jsonStr;

		handler.sendMessage(msg);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonFAnalytics.logScreenView(ActivitySetUsimMode.this);
		
		selectedCardNo = getIntent().getStringExtra("");
		
		if(selectedCardNo.equals("")){
			selectedCardNo = "";
		}
		
		storedMchtNo = ZalbenixApplication.userInfo.mchtNo;
		usimOwnership = getIntent().getBooleanExtra(LotteCardModel.decodeXorString(""), false);
		setContentView(R.layout.activity_set_usim_mode_new);
		
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		
		// SINGLE_TOP sends NFC intents to the running instance instead of stacking a new one.
		// FLAG_MUTABLE lets the system add tag extras, and CANCEL_CURRENT replaces any earlier
		// pending intent with request code 1001.
		Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 1001, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
		apiHelper = ZalbenixAPIHelper.getInstance();
		dynamicRegAid = new DynamicRegAID(getApplicationContext());
		
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			pendingIntent = PendingIntent.getActivity(this, 1001, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Each call creates and shows a new dialog and stores it in progressDialog, which
	 * onOwnershipResult dismisses.
	 */
	private void showProgressDialog() {
		progressDialog = CustomProgressDialog.createProgressDialog(ActivitySetUsimMode.this, "LODING", "");
		progressDialog.show();
	}

	/**
	 * A null or empty message falls back to the generic failure text. The dialog cannot be
	 * cancelled, so only its buttons close it, and only the right button finishes the activity,
	 * and only when isFinish is true.
	 */
	public void showDialog(String msg, final boolean isFinish) {
		try {
			if (msg == null || msg.equals("")) {
				msg = getString(R.string.cb_common_fail);
			}

			DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), msg, null, null, new DialogGeneral.DialogGeneralListener() {
				@Override
				public void onExtraClick(Dialog dialog, View view) {
					dialog.dismiss();
				}

				@Override
				public void onLeftClick(Dialog dialog, View view) {
					dialog.dismiss();
				}

				@Override
				public void onRightClick(Dialog dialog, View view) {
					dialog.dismiss();
					if (isFinish) {
						finish();
					}
				}
			});

			dialog.setCancelable(false);

			dialog.show();
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		switch (v.getId()) {
		case R.id.tv_btn_confirm:
			confirmUsimMode();
			break;
		case R.id.tv_btn_cancel:
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Examples: empty card and empty merchant number start with the post card delete; empty card
	 * with a merchant number goes straight to the delete-all request; a card with auto charge on
	 * first sends request 3040, then deletes all on success; a card without auto charge deletes
	 * all directly.
	 */
	private void confirmUsimMode() {
		showProgressDialog();
		
		if ("".equals(selectedCardNo)) {
			if ("".equals(storedMchtNo)) {
				requestPostCardDelete();
			} else {
				requestAllDelete();
			}
		} else {
			if(CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")){
				try{
					JSONObject data = new JSONObject();
					data.put("", "01");
					data.put("", "");
					data.put("", CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"));
					data.put("stcoKeyVl", CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"));
					
					// Auto charge has to be turned off before the delete request
					apiHelper.requestWithTag(this, 3040, data.toString(), new ZalbenixAPICallbackListener() {
						@Override
						public void onResponse(int requestId, final int resultCode, String resultMsg, final String resultData) {
							// Posted to the UI thread because the dialog and the follow-up request
							// must run there; resultCode 0 means success here, as in every handler
							// in this class.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try{
										if(resultCode == 0){
											requestAllDelete();
										} else {
											JSONObject object = new JSONObject(resultData);
											showDialog(object.getString("msg"), false);
										}
									} catch(Exception e){
										showDialog(getString(R.string.cb_common_fail), false);
									}
								}
							});
						}
					});
				} catch(Exception e){
					
				}
			} else {
				requestAllDelete();
			}
		}
	}
	
	/**
	 * Passes this as the listener, so the response comes back through onResponse and the handler.
	 */
	private void requestPostCardInfo(String COMMAND_SET, String CMD_TYPE){
		showProgressDialog();
		try {
			JSONObject data = new JSONObject();
			data.put("", COMMAND_SET);
			data.put("", CMD_TYPE);
			
			apiHelper.requestWithTag(this, 7028, data.toString(), this);
		} catch (Exception e) {
			showDialog(getString(R.string.cb_common_fail), false);
		}
	}
	/**
	 * Sends the post-card merchant number and store key saved in preferences as request 4001.
	 */
	private void requestPostCardDelete() {
		showProgressDialog();
		
		try {
			JSONObject data = new JSONObject();
			data.put("", "");
			data.put("", CommonUtility.getPrefString(this, "pref_type_post_mcht_no"));
			data.put("stcoKeyVl", CommonUtility.getPrefString(this, "pref_type_post_stco_key_vl"));
			apiHelper.requestWithTag(this, 4001, data.toString(), this);
		} catch (JSONException e) {
		}
	}
	
	/**
	 * On success the saved post-card settings are blanked, and autoChargeChanged is set so other
	 * code can see the change before the delete-all request goes out. A server error or unparsable
	 * JSON finishes the activity after the dialog is confirmed.
	 */
	private void onPostDeleteResult(int resultCode, String json) {
		try {
			JSONObject data = new JSONObject(json);

			if (resultCode == 0) {
				// Clear the stored post card settings
				CommonUtility.savePrefString(this, "prefPayType", "");
				CommonUtility.savePrefString(this, "pref_type_post_mcht_no", "");
				CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", "");
				CommonUtility.savePrefString(this, "pref_type_post_stco_nm", "");
				
				CommonUtility.savePrefBoolean(this, "", false);
				CommonUtility.savePrefString(this, "", "");
				ZalbenixApplication.autoChargeChanged = true;

				requestAllDelete();
			} else {
				showDialog(data.getString("msg"), true);
			}
		} catch (Exception e) {
			showDialog(getString(R.string.cb_common_fail), true);
		}
	}
	
	/**
	 * The merchant number comes from Common.MCHT_NUM, and the store key is sent blank.
	 */
	private void requestAllDelete() {
		try {
			JSONObject data = new JSONObject();
			data.put("", Common.MCHT_NUM.value);
			data.put("", "");
			data.put("stcoKeyVl", "");
			data.put("allDeleteYn", "");
			
			apiHelper.requestWithTag(this, 3051, data.toString(), this);
		} catch (Exception e) {
			showDialog(getString(R.string.cb_common_fail), false);
		}
	}

	/**
	 * Server errors finish the activity after the dialog, but a JSON parse failure leaves it open.
	 */
	private void onOwnershipResult(int resultCode, String json) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		try {
			JSONObject data = new JSONObject(json);

			if (resultCode == 0) {
				// Records ownership in preferences and clears the cached USIM info before handing
				// usimOwnership back to the caller.
				CommonUtility.savePrefBoolean(this, "ownershipYN", true);
				ZalbenixApplication.userInfo.usimInfo = "";
				
				Intent intent = new Intent();
				intent.putExtra(CardDetailInfoModel.decodeString(""), usimOwnership);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				showDialog(data.getString("msg"), true);
			}
		} catch (Exception e) {
			showDialog(getString(R.string.cb_common_fail), false);
		}
	}

	/**
	 * The text for tv_text2 must be at least six characters long, or setSpan throws when it
	 * colours characters 0 to 5 with sub_color.
	 */
	protected void initViews() {
		findViewById(R.id.tv_btn_confirm).setOnClickListener(this);
		findViewById(R.id.tv_btn_cancel).setOnClickListener(this);
		
		((TextView) findViewById(R.id.tv_text1)).setText(getString(R.string.usimmode_text12, getIntent().getStringExtra(LotteCardModel.decodeXorString(""))));
		
		TextView tv = (TextView) findViewById(R.id.tv_text2);
		SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.usimmode_text14));
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sub_color)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ssb);
	}
}
