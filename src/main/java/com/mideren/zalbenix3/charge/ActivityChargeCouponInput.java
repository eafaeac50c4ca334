/*
 * Runs the screen where the user enters a charge coupon number, confirms it in a dialog and sends
 * it to the server. A text watcher strips matching characters from the input and enables the
 * charge button only at exactly 13 characters, and requestCharge checks that length again. The
 * server result arrives in onResponse, which either shows the new balance and then restarts the
 * main activity, or shows an error dialog that can retry. The chargeInProgress flag blocks
 * repeated taps: it is set on click and cleared on cancel, pause, validation failure and each
 * response.
 */
package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.CreditCardListModel;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.MulticastResult;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.ZalbeNixStringUtil;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeCouponInput extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

    private static final String TAG = "ActivityChargeCouponInput";

	private EditText couponInput;
	private TextView chargeButton;
	/**
	 * Stops onClick from opening a second confirmation or request while one is pending. Clearing
	 * it on every exit path is what makes the button usable again.
	 */
	private boolean chargeInProgress = false;
    private String couponCode;
	private TextView priceView;

	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			View focusedView = getCurrentFocus();
			((InputMethodManager)getSystemService(CreditCardListModel.unscramble(""))).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
			onBackPressed();
		}
	};

	/**
	 * Sets mainLaunchState to 0 and returns to the main screen. CLEAR_TOP with SINGLE_TOP reuses
	 * an existing main activity and removes the activities above it instead of stacking a new one.
	 */
	private View.OnClickListener homeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ZalbenixApplication.mainLaunchState = 0;

			View focusedView = getCurrentFocus();
			((InputMethodManager)getSystemService(StampLocker.decodeXorString(""))).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClass(ActivityChargeCouponInput.this, ActivityZalbenix.class);
			startActivity(intent);
			// Passing 0 for both animations makes the jump to the main screen happen without a
			// transition.
			overridePendingTransition(0, 0);
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    /**
     * Shows progress, marks the request pending, then checks and sends the code. The request is
     * tagged 3039 and uses this activity as the callback, so the result comes back through
     * onResponse.
     */
    private void requestCharge() {
		showProgress(this, "LODING", getString(R.string.cb_charging_coupon));
		beginRequest();
		try {
            // The replacement pattern is removed before the length check, so the 13-character rule
            // applies to the stripped text. A 14-character entry that loses one match passes.
            String couponCode = couponInput.getText().toString().replaceAll(ZalbeNixStringUtil.decrypt(""), "");
			// On a bad length, the progress is hidden and the flag is cleared, so the user can
			// edit the code and tap again without leaving the screen.
			if (couponCode.length() != 13) {
				Toast.makeText(this, getString(R.string.cb_charge_coupon_notice_4), Toast.LENGTH_SHORT).show();
				hideProgress();
				chargeInProgress = false;
				return;
			}

            JSONObject requestObj = new JSONObject();
            requestObj.put("", Common.MOB_STT_MEAN_CD.COUPON);
            requestObj.put("", "");
            requestObj.put("", "");
            requestObj.put("chargCponId", couponCode); // 충전쿠폰ID
            // A fixed transaction sequence of "0000" is sent with every coupon request.
            requestObj.put("cponTrseq", "0000"); // 쿠폰거래일련번호

			apiManager.requestWithTag(ActivityChargeCouponInput.this, 3039, requestObj.toString(), ActivityChargeCouponInput.this);

		}catch( JSONException e ) {
			chargeInProgress = false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);	// 화면 캡쳐, 최근 앱 목록 방지
		CommonFAnalytics.logScreenView(this);
		setupViews();
        // Needs setupViews to have run first, because priceView is only assigned there. The
        // helper's balance is turned into a string and then formatted for display.
        String balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance() + "";
        priceView.setText(CommonUtility.formatAmountPlain(balance));
	}

	private void setupViews() {
		setContentLayout(R.layout.activity_charge_coupon_input);
		setHeaderType(1);
		setHeaderType(9);
		setTitleText(getString(R.string.cb_charge_coupon_title));
		setBackgroundColorRes(R.color.color_F7F7F7);
		setLeftButtonListener(backClickListener);
		setLeftButtonListener(homeClickListener);

        priceView = findViewById(R.id.tvPrice);
		chargeButton = findViewById(R.id.tvChargeNow);
        chargeButton.setOnClickListener(this);

		couponInput = findViewById(R.id.etCouponNumber);
		// Focus and the soft keyboard are requested 100 ms later in a posted Runnable, not
		// directly inside setupViews.
		couponInput.postDelayed(new Runnable() {

			@Override
			public void run() {
				couponInput.requestFocus();
				final InputMethodManager imm = ((InputMethodManager) getSystemService(MulticastResult.decode("")));
				imm.showSoftInput(couponInput, 0);
			}
		}, 100);
		couponInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable s) {

				// setText fires afterTextChanged again. The nested call sees the stripped text,
				// skips this branch and sets the button state, so the check below always runs on
				// the final text.
				if (couponInput.getText().toString().contains(Shimmer.decryptString("")) ) {
					couponInput.setText(s.toString().replaceAll(InternetChargePaymentModel.decodeXorString(""), ""));
				}

				// This is the same 13-character rule that requestCharge enforces. The button stays
				// disabled for shorter or longer input, including empty input.
				if (couponInput.getText().toString().length() == 13) {
					chargeButton.setEnabled(true);
				}else {
					chargeButton.setEnabled(false);
				}
			}
		});
	}

	private void hideKeyboard() {
		//hide keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(WidgetModel.decodeXor(""));

		View view = getCurrentFocus();
		// instanceof is false for null, so nothing happens when no view has focus.
		if(view instanceof View) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen resets the guard, so a request that never answered does not block the
		// button after the user returns.
		chargeInProgress = false;
		hideKeyboard();
	}

	@Override
	public void onClick(View view) {
		// The flag is set before the dialog opens, so a quick second tap cannot open a second
		// confirmation.
		if (view.getId() == R.id.tvChargeNow && !chargeInProgress) {
            chargeInProgress = true;
			DialogGeneral dialog = new DialogGeneral(this,
					getString(R.string.cb_common_notice),
					getString(R.string.cb_charge_popup7, WidgetModel.decodeXor("")),
					getString(R.string.cb_common_cancel),
					getString(R.string.cb_common_ok),
                    1,
					new DialogGeneral.DialogGeneralListener() {

						@Override
						public void onLeftClick(Dialog dialog, View v) {
							dialog.dismiss();
                            // Cancelling the dialog clears the guard. Confirming keeps it set
                            // until requestCharge or the response resolves it.
                            chargeInProgress = false;
						}

						@Override
						public void onExtraClick(Dialog dialog, View v) {
							dialog.dismiss();
						}

						@Override
						public void onRightClick(Dialog dialog, View v) {
							dialog.dismiss();
							requestCharge();
						}
					});
			// The dialog can't be cancelled, so the user must pick a button and the guard stays
			// consistent with a visible choice.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private void beginRequest() {
		chargeInProgress = true;
	}

	private void clearPendingState() {
		chargeInProgress = false;
	}

	private void showNetworkError(final int code) {
		hideProgress();
		clearPendingState();
		// Code 3025 (the coupon request) gets a coupon-specific message. Any other code gets the
		// generic network-disconnect text.
		String message = code == 3025 ? getString(R.string.cb_charge_coupon_notice_7) : getString(R.string.cb_intro_network_disconnect);
		DialogGeneral dialog = new DialogGeneral(this,
				getString(R.string.cb_common_notice),
				message,
				getString(R.string.cb_common_close),
				getString(R.string.cb_common_retry),
				new DialogGeneral.DialogGeneralListener() {

					@Override
					public void onLeftClick(Dialog dialog, View v) {
						dialog.dismiss();
					}

					@Override
					public void onExtraClick(Dialog dialog, View v) {
						// NO OP
					}

					@Override
					public void onRightClick(Dialog dialog, View v) {
						dialog.dismiss();
						// Retry sends the coupon again only for 3025. For other codes the retry
						// button just closes the dialog.
						if (code == 3025) {
							requestCharge();
						}
					}
				});
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Expects a JSON body with both "code" and "msg". If the body is not JSON or either key is
	 * missing, getString throws and the handler falls back to showNetworkError with the same code.
	 */
	private void showErrorMessage(final int code, String errorResponse) {
		try {
			JSONObject jsonObject = new JSONObject(errorResponse);
			jsonObject.getString("code");
			String message = jsonObject.getString("msg");
			
			hideProgress();
			clearPendingState();
			DialogGeneral dialog = new DialogGeneral(this,
					getString(R.string.cb_common_notice),
					message,
					getString(R.string.cb_common_close),
					getString(R.string.cb_common_retry),
					new DialogGeneral.DialogGeneralListener() {

						@Override
						public void onLeftClick(Dialog dialog, View v) {
							dialog.dismiss();
						}

						@Override
						public void onExtraClick(Dialog dialog, View v) {
							// NO OP
						}

						@Override
						public void onRightClick(Dialog dialog, View v) {
							dialog.dismiss();
							if (code == 3025) {
								requestCharge();
							}
						}
					});
			dialog.setCancelable(false);
			dialog.show();
		} catch (JSONException JSONException) {
			showNetworkError(code);
		}
	}

	@Override
	public void onResponse(final int code, final int resultCode, String url, final String response) {
		// The flag is cleared on the callback thread straight away, and all UI work is posted to
		// the main thread. Codes other than 1300 and 3025 change nothing else.
		chargeInProgress = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(code == 1300) {
					try {
						hideProgress();
						clearPendingState();
						JSONObject jsonObject = new JSONObject(response);
						String message = jsonObject.getString("msg");
						showMessage(message, true);
					} catch (Exception exception) {
						// If the body can't be parsed or has no "msg", an empty message is shown
						// instead.
						showMessage("", true);
					}
				}else if(code == 3025) {
					if(isProgressShowing()){
						hideProgress();
					}
					// A non-zero resultCode sends the raw response to showErrorMessage. That
					// method also handles bodies that are not JSON.
					if (resultCode != 0) {
						showErrorMessage(code, response);
						return;
					}
					try {
						JSONObject jsonObject = new JSONObject(response);
						String balance = jsonObject.getString("");
						// The returned balance is formatted and placed into the success notice.
						// Pressing OK restarts the main activity so it picks up the new balance.
						String message = String.format(getString(R.string.cb_charge_coupon_notice_6), CommonUtility.formatAmountPlain(balance + ""));
						showGeneralDialog(getString(R.string.cb_setting_noti), message, null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

							@Override
							public void onLeftClick(Dialog dialog, View v) {
							}

							@Override
							public void onRightClick(Dialog dialog, View v) {
								dialog.dismiss();
								CommonUtility.restartMainActivity(ActivityChargeCouponInput.this);
							}

							@Override
							public void onExtraClick(Dialog dialog, View v) {

							}
						});
					} catch (JSONException e) {

					}
				}
			}
		});
	}
}
