/*
 * Screen where the user gives a reason and requests unregistration. The reason is either one of
 * five preset questions or free text. onClick keeps at most one selectedN flag true and shows the
 * check icon only on the matching question. Typing non-empty text clears every flag and icon. On
 * submit, the reason goes into a JSON body sent as transaction 6010. A successful response is
 * posted to the handler, which shows a completion dialog whose OK button restarts ActivityIntro in
 * a fresh task.
 */
package com.mideren.zalbenix3.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.TTCardInfoData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEnvUnRegist extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String TAG = "ActivityEnvUnRegist";

	private EditText reasonEdit;

	private TextView question1Text;
	private TextView question2Text;
	private TextView question3Text;
	private TextView question4Text;
	private TextView question5Text;

	private TextView unregistButton;

	/**
	 * The five flags are kept mutually exclusive: every branch that sets one clears the other
	 * four.
	 */
	private boolean selected1 = false;
	private boolean selected2 = false;
	private boolean selected3 = false;
	private boolean selected4 = false;
	private boolean selected5 = false;

	private final int MSG_UNREGIST_DONE = 100;

	/**
	 * The handler is built during construction, so it uses the looper of the thread that created
	 * the activity. onResponse posts here so the dialog is shown on that thread even if the
	 * callback arrives elsewhere.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			if(msg.what == MSG_UNREGIST_DONE) {
				
				new DialogGeneral(ActivityEnvUnRegist.this, 
						R.string.cb_common_notice, 
						R.string.cb_setting_text_18, 
						0, 
						R.string.cb_common_ok,
						new DialogGeneral.DialogGeneralListener() {
					
					@Override
					public void onRightClick(Dialog dialog, View view) {
						// Disabling the pressed button keeps a second tap from running this again
						// before the dialog goes away.
						view.setEnabled(false);
						dialog.dismiss();
						ActivityEnvUnRegist.this.finish();
						
						// reopen ActivityIntro
						Intent in = new Intent(ActivityEnvUnRegist.this, ActivityIntro.class);
						// CLEAR_TASK only takes effect together with NEW_TASK. The pair removes
						// the existing task so ActivityIntro becomes its root and Back cannot
						// return to this screen.
						in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ActivityEnvUnRegist.this.startActivity(in);
					}
					
					@Override
					public void onLeftClick(Dialog dialog, View view) { dialog.dismiss(); }
					@Override
					public void onExtraClick(Dialog dialog, View view) {}
				}).show();
			}

			// Returning false lets the Handler's own handleMessage run as well after this
			// callback.
			return false;
		}
	});


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonFAnalytics.logScreenView(this);
		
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


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}


	@Override
	public void onClick(View v) {
		// handle only pressed views
		if(!v.isPressed()) { return; }

		int vId = v.getId();

		// Tapping tvQuestion3, for example, leaves only selected3 true and the check icon only on
		// question3Text. The other question branches mirror this one.
		if(vId == R.id.tvQuestion1) {

			selected1 = true;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;

			question1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_on_icon, 0);
			question2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question5Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		else if(vId == R.id.tvQuestion2) {

			selected1 = false;
			selected2 = true;
			selected3 = false;
			selected4 = false;
			selected5 = false;

			question1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_on_icon, 0);
			question3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question5Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		else if(vId == R.id.tvQuestion3) {

			selected1 = false;
			selected2 = false;
			selected3 = true;
			selected4 = false;
			selected5 = false;

			question1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_on_icon, 0);
			question4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question5Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		else if(vId == R.id.tvQuestion4) {

			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = true;
			selected5 = false;

			question1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_on_icon, 0);
			question5Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		else if(vId == R.id.tvQuestion5) {

			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = true;

			question1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			question5Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_on_icon, 0);
		}

		else if(vId == R.id.tvUnregist) {

			// A checked preset wins over typed text. If question 2 is checked and the box also
			// holds text, question2Text's label is sent. The box is read only when no flag is set.
			String reason = "";

			// input reason
			if(selected1) { reason = question1Text.getText().toString(); }
			else if(selected2) { reason = question2Text.getText().toString(); }
			else if(selected3) { reason = question3Text.getText().toString(); }
			else if(selected4) { reason = question4Text.getText().toString(); }
			else if(selected5) { reason = question5Text.getText().toString(); }
			else { reason = reasonEdit.getText().toString(); }

			// check reason
			if(TextUtils.isEmpty(reason)) {
				// The -1 is passed through as the dialog's gravity argument. The return keeps an
				// empty reason from ever reaching the server.
				showNoticeDialog(R.string.cb_common_notice, R.string.cb_setting_text_17, -1, R.string.cb_common_ok);
				return ;
			}

			// unregist
			submitUnregist(reason);
		}
	}


	/**
	 * Builds the request body from one entry whose key and value come from decodeText, plus the
	 * reason under "reaveRson". If JSON building throws, nothing is sent and the user sees no
	 * message.
	 */
	private void submitUnregist(String rs) {

		try {

		    JSONObject input = new JSONObject();
		    input.put("", TTCardInfoData.decodeText(""));
		    input.put("reaveRson", rs);

			// Passing this activity as the listener routes the reply to onResponse, which filters
			// on the same id 6010.
			apiManager.requestWithTag(this, 6010, input.toString(), this);		

		} catch(JSONException e) {
		}
	}


	/**
	 * Any other transaction id, or a non-zero result code, gets no UI feedback from this method.
	 */
	@Override
	public void onResponse(int trxId, int resultCode, String resultMessage,
			String message) {

		// 탈퇴 요청이 성공하면 완료 안내 다이얼로그를 띄운다.
		if( trxId == 6010 && resultCode == 0 ){
			// onResponse may run off the UI thread, so the dialog is created via the handler
			// rather than directly.
			handler.sendEmptyMessage(MSG_UNREGIST_DONE);
		}
	}


	private void initViews() {

	    // The layout must be set before the findViewById calls below, or they would return null.
	    setContentLayout(R.layout.activity_env_unregist);
	    setHeaderType(1);
	    setHeaderType(9);
	    setTitleBarColor(R.color.color_F7F7F7);
	    setTitleText(R.string.cb_setting_text_06);
	    
		reasonEdit = (EditText)findViewById(R.id.etQuestion6);
		// The watcher reads the question fields that are assigned further down. This works because
		// it only fires on later text changes.
		reasonEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

				String reason = ActivityEnvUnRegist.this.reasonEdit.getText().toString();
				// Clearing the box does not bring back an earlier preset choice: all flags stay
				// false until a question is tapped again.
				if( !TextUtils.isEmpty(reason) ) {

		            // 사유를 직접 입력하였으면 다른 사유는 체크표시(icon)를 제거한다.
					selected1 = false;
					selected2 = false;
					selected3 = false;
					selected4 = false;
					selected5 = false;

					question1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					question2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					question3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					question4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					question5Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		        }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});

		question1Text = (TextView)findViewById(R.id.tvQuestion1);
		question1Text.setOnClickListener(this);

		question2Text = (TextView)findViewById(R.id.tvQuestion2);
		question2Text.setOnClickListener(this);

		question3Text = (TextView)findViewById(R.id.tvQuestion3);
		question3Text.setOnClickListener(this);

		question4Text = (TextView)findViewById(R.id.tvQuestion4);
		question4Text.setOnClickListener(this);

		question5Text = (TextView)findViewById(R.id.tvQuestion5);
		question5Text.setOnClickListener(this);

		unregistButton = (TextView)findViewById(R.id.tvUnregist);
		unregistButton.setOnClickListener(this);
	}


	/**
	 * Wrapped in runOnUiThread so it can be called from any thread; on the UI thread it runs at
	 * once. Only the right button dismisses the dialog.
	 */
	private void showNoticeDialog(final int resTitle, final int resContent, final int gravity, final int resButton) {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				DialogGeneral dlg = new DialogGeneral(ActivityEnvUnRegist.this, resTitle, resContent, gravity, resButton, 
						new DialogGeneral.DialogGeneralListener() {
							
							@Override
							public void onRightClick(Dialog dialog, View view) {
								dialog.dismiss();
							}
							
							@Override
							public void onLeftClick(Dialog dialog, View view) {}
							@Override
							public void onExtraClick(Dialog dialog, View view) {}
						});
				dlg.show();
			}
		});
	}
}
