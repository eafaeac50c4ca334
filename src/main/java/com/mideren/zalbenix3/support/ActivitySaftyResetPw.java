/*
 * Password reset screen where the user types a new password twice and confirms it. onCreate builds
 * the views and at once calls loadUserInfo, which sends a request through apiManager. The confirm
 * button runs validatePasswords and calls submitPasswordReset only when it passes. Both requests
 * show the progress indicator and pass this activity as the callback, so each reply comes back
 * through onResponse. onResponse moves to the UI thread, hides the progress and branches on the
 * API id. Back does not close the screen at once but asks for confirmation first.
 */
package com.mideren.zalbenix3.support;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySaftyResetPw extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String EMPTY_KEY = "";

	private TextView emailText ;
	private EditText passwordInput ;
	private EditText confirmPasswordInput ;
	private View confirmButton ;
	
	/**
	 * Builds a JSON body from an intent extra, the email shown on screen and the first password
	 * field, then sends it with tag 5011. The reply is handled in onResponse. The confirm field is
	 * not sent because validatePasswords has already required both fields to be equal.
	 */
	private void submitPasswordReset(){
		showProgress();
		JSONObject jsonObject = new JSONObject() ;
		
		try{
			jsonObject.put(EMPTY_KEY, EMPTY_KEY);
			jsonObject.put(EMPTY_KEY, getIntent().getStringExtra(EMPTY_KEY));
			jsonObject.put(EMPTY_KEY, emailText.getText().toString());
			jsonObject.put(EMPTY_KEY, passwordInput.getText().toString());
			apiManager.requestWithTag(this, 5011, jsonObject.toString(), this);
		} catch(JSONException e){
			
		}
	}
	
	/**
	 * Must run before loadUserInfo, because onResponse writes into emailText and validatePasswords
	 * reads both inputs.
	 */
	private void initViews(){
		setContentLayout(R.layout.activity_safty_reset_pw);
		setTitleText(getString(R.string.cb_lost_notice_63));
		setTitleBarColor(R.color.color_F7F7F7);
		setScreenInfo(this, "", "");
		emailText = (TextView) findViewById(R.id.tvEmail);
		passwordInput = (EditText) findViewById(R.id.etInputPassword1);
		confirmPasswordInput = (EditText) findViewById(R.id.etInputPassword2);
		confirmButton = findViewById(R.id.btnConfirm);
		// Long-click is turned off on both password fields, so the text selection and copy/paste
		// menu cannot be opened on them.
		passwordInput.setLongClickable(false);
		confirmPasswordInput.setLongClickable(false);
		confirmButton.setOnClickListener(this);
	}
	
	/**
	 * Replaces the default Back behaviour: the screen stays open until the user answers a dialog.
	 * The right-click handler closes the screen; the left one only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
		DialogGeneral dlg = new DialogGeneral(ActivitySaftyResetPw.this, getString(R.string.cb_setting_noti), getString(R.string.cb_lost_notice_59), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

			@Override
			public void onRightClick(Dialog dialog, View v) {
				dialog.dismiss();
				closeScreen();
			}

			@Override
			public void onLeftClick(Dialog dialog, View v) {
				dialog.dismiss();
			}

			@Override
			public void onExtraClick(Dialog dialog, View v) {
				
			}
		});
		
		// Non-cancelable, so Back cannot dismiss the dialog and the user has to pick a button.
		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * Sends a request that carries only the intent extra. It is called from onCreate and again
	 * from the Retry buttons in the error dialogs of onResponse.
	 */
	private void loadUserInfo() {
		showProgress() ;
		JSONObject jsonObject = new JSONObject() ;
		
		try{
			jsonObject.put(EMPTY_KEY, EMPTY_KEY);
			jsonObject.put(EMPTY_KEY, getIntent().getStringExtra(EMPTY_KEY));
			apiManager.requestWithTag(this, 5011, jsonObject.toString(), this);
		} catch(JSONException e){
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews() ;
		
		// Comes after initViews because the reply fills emailText.
		loadUserInfo() ;
	}

	@Override
	public void onResponse(final int apiId, final int resultCode, final String sendParam, final String responseParam) {
		// The work is posted with runOnUiThread so that view and dialog changes happen on the main
		// thread, whichever thread delivers the callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The progress is hidden only if it is showing, so a reply that arrives with no
				// progress up skips this step.
				if (isProgressShowing()) {
					hideProgress();
				}
				switch (apiId) {
				// On result code 0, returns RESULT_OK with two extras copied from the launching
				// intent (a string, and an int that defaults to 0), then finishes. Any other code
				// shows a one-button failure dialog with no listener, and the screen stays open.
				case 5007:
					if(resultCode == 0) {
						Intent intent = new Intent() ;
						intent.putExtra(TTCardInfoData.decodeText(""), getIntent().getStringExtra(StampCouponModel.decodeXorString("")));
						intent.putExtra(TTCardInfoData.decodeText(""), getIntent().getIntExtra(StampCouponModel.decodeXorString(""), 0));
						setResult(RESULT_OK, intent) ;
						finish() ;
					} else {
						new CommonDialog(ActivitySaftyResetPw.this, getString(R.string.cb_common_fail), getString(R.string.cb_common_ok), null, false, null, null).show() ;
					}
					
					break ;
				case 5008:
					// On success, parses the reply and puts one of its fields into emailText. A
					// parse error is swallowed and leaves the text unchanged.
					if(resultCode == 0) {
						try{
							JSONObject jsonObject = new JSONObject(responseParam) ;
							emailText.setText(jsonObject.optString("")) ;
						} catch(Exception e) {
							
						}
					} else {
						try{
							JSONObject jsonObject = new JSONObject(responseParam) ;
							String msg = jsonObject.optString("msg") ;
							String code = jsonObject.optString("") ;
							// When the returned code equals the decoded value, the single-button
							// dialog starts an activity for a decoded action and URI, then closes
							// this screen.
							if(TTCardInfoData.decodeText("").equals(code)) {
								new CommonDialog(ActivitySaftyResetPw.this, getString(R.string.cb_lost_notice_67),getString(R.string.cb_lost_notice_68), null, false, new CommonDialog.CommonRightListener() {
									
									@Override
									public void onRightClick() {
										Intent intent = new Intent(GiftGiveStep2RspModel.decodeValue(""), Uri.parse(UserInfoData.decodeXorString(""))) ;
										startActivity(intent) ;
										closeScreen() ;
									}
								}, null).show() ;
							} else {
								// Shows the server's msg, or the generic failure text when msg is
								// empty. OK (right) closes the screen and Retry (left) calls
								// loadUserInfo again.
								new CommonDialog(ActivitySaftyResetPw.this, TextUtils.isEmpty(msg) ? getString(R.string.cb_common_fail) : msg, getString(R.string.cb_common_ok), getString(R.string.cb_common_retry), true, new CommonDialog.CommonRightListener() {
									
									@Override
									public void onRightClick() {
										closeScreen() ;
									}
								}, new CommonDialog.CommonLeftListener() {
									
									@Override
									public void onLeftClick() {
										loadUserInfo() ;
									}
								}).show() ;
							}
						} catch(JSONException e) {
							// The reply was not JSON. OK has no listener and only dismisses the
							// dialog; Retry calls loadUserInfo again.
							new CommonDialog(ActivitySaftyResetPw.this, getString(R.string.cb_common_fail), getString(R.string.cb_common_ok), getString(R.string.cb_common_retry), true, null, new CommonDialog.CommonLeftListener() {
								
								@Override
								public void onLeftClick() {
									loadUserInfo() ;
								}
							}).show() ;
						}
					}
					break ;
				// Any other API id does nothing beyond hiding the progress.
				default:
					break ;
				}
				
			}
		});
	}
	
	/**
	 * Checks run in order and stop at the first failure, which shows its own toast: first field
	 * empty, shorter than 6, failing matchesPattern; then the same three checks on the confirm
	 * field; then equality. For example, a first entry of "abc12" (5 chars) gets the length toast
	 * before the pattern is ever tested.
	 */
	private boolean validatePasswords(){
		if(passwordInput.getText().toString().length() <= 0){
			CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_miss), Toast.LENGTH_SHORT) ;
			return false ;
		}
		if(passwordInput.getText().toString().length() < 6){
			CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_lenth_miss),	Toast.LENGTH_SHORT) ;
			return false ;
		}
		else{
			if(CommonUtility.matchesPattern(passwordInput.getText().toString())){
				if(confirmPasswordInput.getText().toString().length() <= 0){
					CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_confirm_pw), Toast.LENGTH_SHORT) ;
					return false ;
				}
				if(confirmPasswordInput.getText().toString().length() < 6){
					CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_lenth_miss),	Toast.LENGTH_SHORT) ;
					return false ;
				}
				if(CommonUtility.matchesPattern(confirmPasswordInput.getText().toString())){
					if(passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString()))
						return true ;
					else{
						CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_same_miss),	Toast.LENGTH_SHORT) ;
						return false ;
					}
				}
				else{
					CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_type_miss),	Toast.LENGTH_SHORT) ;
					return false ;
				}
			} else{
				CommonUtility.showCustomToast(getApplicationContext(), getResources().getString(R.string.cb_toast_common_pw_type_miss),	Toast.LENGTH_SHORT) ;
				return false ;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The && short-circuits, so submitPasswordReset runs only when validatePasswords returns
		// true.
		if(v.getId() == R.id.btnConfirm && validatePasswords())
			submitPasswordReset() ;
	}

	/** 비밀번호 재설정 화면을 닫는다. */
	private void closeScreen() {
		finish() ;
	}
}
