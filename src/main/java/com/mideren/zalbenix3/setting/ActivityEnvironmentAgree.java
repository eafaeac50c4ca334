/*
 * Settings screen for agreeing to terms. On creation it builds the layout, then requests the terms
 * from the server with request id 6015. A successful reply replaces the shared
 * ZalbenixApplication.termsInfo, and showTerms splits its terms string to fill three text views.
 * Tapping one of three images opens ActivityProvisionView with the split pieces of the matching
 * term. initViews must run before the request, because showTerms writes into the views it assigns.
 */
package com.mideren.zalbenix3.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.CancelChargeModel;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.TermsInfoModel;
import com.mideren.zalbenix3.provision.ActivityProvisionView;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

import org.json.JSONObject;

/**
 * 환경설정 약관 동의 화면
 */
public class ActivityEnvironmentAgree extends BaseActivity implements View.OnClickListener {

	/** 첫번째 약관 Text */
	private TextView term1Text = null;
	/** 두번째 약관 Text */
	private TextView term2Text = null;
	/** 세번째 약관 Text */
	private TextView term3Text = null;

	/** 약관 토글 버튼 이미지 */
	private ImageView term1Image = null;
	private ImageView	term2Image = null;
	private ImageView	term3Image = null;

	/** 약관 목록 */
	private String [] terms = null;
	/**
	 * One row per entry of terms: piece 0 decides which text view the entry belongs to, and piece
	 * 1 is the text shown there.
	 */
	private String [][] termParts = null;

	/**
	 * Besides binding the views, this makes the activity the click listener of all three images,
	 * so their taps arrive in onClick.
	 */
	private void initViews() {
		// 레이아웃 설정
		setContentLayout(R.layout.activity_env_agree);

		setHeaderType(1);
		setHeaderType(9);
		setTitleBarColor(R.color.color_F7F7F7);
		setScreenInfo(this, "", "");

		setTitleText(GiftDinialRspModel.unscramble(""));

		term1Text = (TextView) findViewById(R.id.tvTerm1);
		term2Text = (TextView) findViewById(R.id.tvTerm2);
		term3Text = (TextView) findViewById(R.id.tvTerm3);
		term1Image = (ImageView) findViewById(R.id.ivTerm1);
		term2Image = (ImageView) findViewById(R.id.ivTerm2);
		term3Image = (ImageView) findViewById(R.id.ivTerm3);

		term1Image.setOnClickListener(this);
		term2Image.setOnClickListener(this);
		term3Image.setOnClickListener(this);

	}

	public void showTerms()
	{
		// Reads termsInfo as set by the latest successful response in requestTerms; it also
		// rebuilds the terms array that onClick indexes.
		terms = ZalbenixApplication.termsInfo.noTerms.split(CancelChargeModel.decodeText(""));
		termParts = new String[terms.length][];

		for(int i=0;i < terms.length;i++)
		{
			termParts[i] = terms[i].split("");

			// The three checks are independent ifs, so one entry could fill more than one text
			// view if keys matched; a later entry overwrites an earlier one for the same view.
			if(termParts[i][0].equals(""))
			{
				term1Text.setText( termParts[i][1]);
			}

			if(termParts[i][0].equals(""))
			{
				term2Text.setText( termParts[i][1]);
			}

			if(termParts[i][0].equals(""))
			{
				term3Text.setText( termParts[i][1]);
			}
		}
	}

	/**
	 * 이용약관 보기
	 */
	@Override
	public void onClick(View v) {

		// Each image uses a fixed index (0, 1, 2) into terms, so this relies on showTerms having
		// run and produced at least three entries; each intent also carries a flag set to true.
		switch(v.getId())
		{
		case R.id.ivTerm1:
			Intent terms1Intent = new Intent(this, ActivityProvisionView.class);
			terms1Intent.putExtra(GiftDinialRspModel.unscramble(""), terms[0].split(""));
			terms1Intent.putExtra(CancelChargeModel.decodeText(""), true);
			startActivity(terms1Intent);
			break;
			
		case R.id.ivTerm2:
			Intent terms2Intent = new Intent(this, ActivityProvisionView.class);
			terms2Intent.putExtra(GiftDinialRspModel.unscramble(""), terms[1].split(""));
			terms2Intent.putExtra(CancelChargeModel.decodeText(""), true);
			startActivity(terms2Intent);
			break;
			
		case R.id.ivTerm3:
			Intent terms3Intent = new Intent(this, ActivityProvisionView.class);
			terms3Intent.putExtra(GiftDinialRspModel.unscramble(""), terms[2].split(""));
			terms3Intent.putExtra(CancelChargeModel.decodeText(""), true);
			startActivity(terms3Intent);
			break;
		}
	}

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 화면 로그
		CommonFAnalytics.logScreenView(this);

		// 레이아웃 설정
		initViews();

		// Terms are fetched on every creation; the texts stay unfilled until the response arrives.
		requestTerms();
	}

	public void  requestTerms()
	{
		// show waiting progressbar
		showProgress();

		try {

			// A stored preference chooses which of two mode values is sent in the request.
			String termsMode = CommonUtility.getPrefString(this, "");

			if ("".equals(termsMode) || termsMode.equals("")) {
				termsMode = "";
			} else {
				termsMode = "";
			}

			// JSON request
			JSONObject jsonReqObj  =  new JSONObject();
			jsonReqObj.put("", termsMode);
			jsonReqObj.put("", "");

			// The reply may come off the UI thread, so handling is posted with runOnUiThread
			// before views are touched.
			apiManager.requestWithTag(this, 6015, jsonReqObj.toString(),new ZalbenixAPICallbackListener() {

				@Override
				public void onResponse(final int responseCode, final int errCode, final String SKey, final String JSONString) {


					ActivityEnvironmentAgree.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							// 서버응답 결과 처리
							// close waiting progressbar
							hideProgress();

							try {

								JSONObject jsonResultObj = new JSONObject(JSONString);

								// errCode 0 means success; any other code shows the server's "msg"
								// text instead.
								if (errCode == 0) {

									ZalbenixApplication.termsInfo = new TermsInfoModel(ActivityEnvironmentAgree.this,jsonResultObj);

									showTerms();
								} else {

									String message = jsonResultObj.getString("msg");
									showMessage(message, true);
								}

							} catch (Exception e) {
								// A reply that cannot be parsed, or an error reply without "msg",
								// is only logged here.
								CLog.e(new StringBuilder().insert(0, PurseMobileData.xorDecode("")).append(e.getMessage()).toString());
							}
						}
					});

				}

			});

		} catch (Exception e) {
		}
	}
}
