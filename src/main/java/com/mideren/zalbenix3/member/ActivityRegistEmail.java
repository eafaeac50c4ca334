/*
 * Collects an email address, enables the save control only while the trimmed text matches
 * Patterns.EMAIL_ADDRESS, and submits the address encrypted with AES256Cipher through apiManager.
 * API responses arrive in onResponse, are wrapped in a Message and posted to handler, which passes
 * command 6026 to handleResult. Status 0 finishes with RESULT_OK; any other status shows the
 * server's "msg".
 */
package com.mideren.zalbenix3.member;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.AES256Cipher;

import org.json.JSONObject;

/**
 * 이메일 등록 Activity
 */
public class ActivityRegistEmail extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
	private static final String	TAG			= "ActivityRegistEmail";
	private EditText			emailInput	= null;
	private ImageView			closeButton	= null;

	/**
	 * Created during construction on the main thread, so handleResult runs on the UI thread
	 * whatever thread delivers the response; other command codes are ignored.
	 */
	private Handler				handler		= new Handler(new Handler.Callback() {
												@Override
												public boolean handleMessage(Message msg) {
													switch (msg.what) {
														/**
														 * 이메일 인증
														 */
														case 6026: {
															handleResult(msg.arg1, (String)msg.obj);
														}
														break;
													}

													return false;
												}
											});


	/**
	 * 이메일 주소 등록
	 */
	private void requestEmailAuth() {
		showProgress();

		JSONObject object = new JSONObject();
		try {
			// The untrimmed field text is encrypted before it is placed in the JSON body.
			object.put("", AES256Cipher.encrypt(emailInput.getText()
				.toString()));
			apiManager.requestWithTag(this, 7259, object.toString(), this);
		}
		catch (Exception ex) {
			showMessage("", false);
		}
	}


	/**
	 * 이메일 등록 결과 처리
	 *
	 * @param statusCode 결과 코드
	 * @param data 응답 데이터
	 */
	private void handleResult(int statusCode, String data) {
		// 프로그레스바 닫기
		hideProgress();

		try {
			// 등록 성공
			if (statusCode == 0) {
				// Status 0 is success; any other code treats data as JSON, and a missing "msg" or
				// invalid JSON falls into the generic message.
				setResult(RESULT_OK);

				finish();

				overridePendingTransition(0, 0);

				return;
			}

			// 실패
			JSONObject jobData = new JSONObject(data);
			showMessage(jobData.getString("msg"), false);
		}
		catch (Exception ex) {
			showMessage("", false);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 애널리틱스
		CommonFAnalytics.logScreenView(this);

		setContentLayout(R.layout.activity_regist_email);
		setHeaderType(1);
		setHeaderType(9);
		setStatusBarColor(R.color.color_F7F7F7);
		initTitleBar();

		String strDeviceCheck = CommonUtility.getAppVersionName(this);

		// Stores the app version name in preferences under a transformed key on every creation.
		CommonUtility.savePrefString(this, SEUtil.xorTransform(""), strDeviceCheck);


		TextView vLine = (TextView)findViewById(R.id.tv_line);
		vLine.setBackgroundColor(Color.rgb(229, 229, 229));

		TextView vSave = (TextView)findViewById(R.id.tv_save);
		vSave.setOnClickListener(this);

		emailInput = (EditText)findViewById(R.id.et_email);
		emailInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence inputString, int start, int before, int count) {
				if (Patterns.EMAIL_ADDRESS.matcher(inputString.toString()
					.trim())
					.matches() == false) {
					vSave.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
					vSave.setEnabled(false);
					vLine.setBackgroundColor(Color.rgb(229, 229, 229));
				}
				else {
					vSave.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
					vSave.setEnabled(true);
					vLine.setBackgroundColor(Color.rgb(255, 203, 0));
				}
			}


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}


			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		closeButton = (ImageView)findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);

		emailInput.requestFocus();
	}


	@Override
	public void onResponse(int command, int statusCode, String errorCode, String data) {
		// The command goes into what, the status into arg1 and the body into obj, which is the
		// layout handleMessage reads back.
		Message msg = new Message();
		msg.what = command;
		msg.arg1 = statusCode;
		msg.obj = data;

		handler.sendMessage(msg);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_save) {
			requestEmailAuth();
		}
		else if (view.getId() == R.id.iv_close) {
			// Closing without setResult hands the caller RESULT_CANCELED.
			finish();
		}
	}
}
