/*
 * Runs the membership terms-agreement step and the identity checks that follow it. initView builds
 * the checkboxes, and initProvision turns ZalbenixApplication.userInfo.provisionData into terms
 * rows, storing each row's field array as the checkbox tag. onClick keeps the "all", sub1 and sub2
 * group boxes consistent with the rows, the service and marketing boxes and the four channel
 * boxes, and updateNextButton enables the next button. Next opens identity verification through
 * authLauncher. Depending on the computed age, age14Launcher may run before registerTerms sends
 * request 6001. API responses come back through onResponse, which chains further requests or opens
 * email registration; the email result closes this screen with RESULT_OK.
 */
package com.mideren.zalbenix3.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.RefundStep1RspModel;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.provision.ActivityProvisionView;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.setting.cashbeelock.LockHistory;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

// 캐시비 회원가입 약관 동의 화면
public class ActivityRegist extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {

	/**
	 * Shared initial value for every identity field below, so they hold a non-null string before
	 * any verification result is read.
	 */
	private static final String emptyString = "";

	/** 인증 페이지에서 전달받은 휴대폰 번호 */
	private String mobileNumber = emptyString;
	/** 인증 페이지에서 전달받은 사용자 이름 */
	private String userName = emptyString;
	/** 인증 페이지에서 전달받은 생년월일 */
	private String birthDate = emptyString;
	/** 인증 페이지에서 전달받은 이동통신사 코드 */
	private String carrierCode = emptyString;
	/** 인증 페이지에서 전달받은 본인확인인증코드 */
	private String authCode = emptyString;
	/** 인증 페이지에서 전달받은 본인확인인증토큰 */
	private String authToken = emptyString;
	/** 인증 페이지에서 전달받은 단말식별ID */
	private String deviceId = emptyString;

	/** 인증페이지 호출 */
	private ActivityResultLauncher<Intent> authLauncher = null;
	/** 만 14세 미만 인증페이지 호출 */
	private ActivityResultLauncher<Intent> age14Launcher = null;
	/** 이메일 등록 페이지 호출 */
	private ActivityResultLauncher<Intent> emailLauncher = null;

	/** 이용약관 목록 영역 */
	private LinearLayout provisionArea;
	/** Sub1 이용약관 */
	private CheckBox agreeSub1Check;
	/** Sub2 이용약관 */
	private CheckBox agreeSub2Check;
	/** Sub1 화살표 */
	private ImageView agreeSub1Arrow;
	/** Sub2 화살표 */
	private ImageView agreeSub2Arrow;
	/** 동의 영역 */
	private LinearLayout termsAgreeAllArea; // 전체
	private LinearLayout termsAgreeSub1Area; // 필수
	private LinearLayout termsAgreeSub2Area; // 선택

	/** Sub 이용약관 영역 */
	private LinearLayout provisionArea2;
	/** Sub2 이용약관 내 항목들 영역 */
	private LinearLayout provisionAreaSub;

	/** 서비스 약관 영역 */
	private LinearLayout termsServiceArea;
	/** 마케팅 동의 영역 */
	private LinearLayout termsMarketingArea;

	/**
	 * Clickable rows for the push, email, alimtalk and SMS channels; each toggles its own checkbox
	 * in onClick.
	 */
	private LinearLayout termsSubPushArea;
	private LinearLayout termsSubEmailArea;
	private LinearLayout termsSubAlimtalkArea;
	private LinearLayout termsSubSmsArea;

	/** 전체 동의확인 체크박스 */
	private CheckBox agreeAllCheck;

	/** 서비스 약관 동의 체크박스 */
	private CheckBox serviceCheck = null;
	/** 마케팅 동의 체크박스 */
	private CheckBox marketingCheck = null;

	/**
	 * Channel checkboxes: checking any of them also checks marketingCheck, and when all four are
	 * unchecked onClick clears marketingCheck too.
	 */
	private CheckBox pushCheck = null;
	private CheckBox emailCheck = null;
	private CheckBox alimtalkCheck = null;
	private CheckBox smsCheck = null;

	/** 약관 코드 */
	private String serviceTermsCode = emptyString;
	/**
	 * Raw entry text of the marketing terms, found in initProvision and appended with its
	 * agreement marker to the payload in registerTerms.
	 */
	private String marketingTermsCode = emptyString;

	/** 다음 버튼 */
	private TextView nextButton;

	private final String defaultTag = emptyString;
	private final String defaultLabel = emptyString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps screenshots from capturing this screen and blanks it in the
		// recent-apps view, since identity data passes through here.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		CommonFAnalytics.logScreenView(ActivityRegist.this);
		setScreenInfo(this, emptyString, emptyString);

		// initView runs before the launchers are registered, and all three registrations happen
		// inside onCreate, because registerForActivityResult must be called before the activity
		// reaches STARTED.
		initView();

		// Identity-verification result: it stores the returned identity values and then branches
		// on age. Under 14, the under-14 verification runs first; otherwise the terms are
		// registered right away, with the first four characters of birthDate as the birth year.
		authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				Intent data = result.getData();
				// A cancelled verification or one without data leaves every field and the screen
				// unchanged.
				if (data != null && result.getResultCode() == Activity.RESULT_OK) {
					authToken = data.getStringExtra(emptyString);
					mobileNumber = data.getStringExtra(StampCouponModel.decodeXorString(emptyString));
					userName = data.getStringExtra(LockHistory.xorDecode(emptyString));
					birthDate = data.getStringExtra(StampCouponModel.decodeXorString(emptyString));
					deviceId = data.getStringExtra(emptyString);

					// getAge expects birthDate as yyyyMMdd, at least eight digits, because it
					// parses fixed substrings.
					int age = getAge(birthDate);
					if (age < 14) {
						Intent intent = new Intent(ActivityRegist.this, ActivityRegist14.class);
						age14Launcher.launch(intent);
					} else if (age >= 14) {
						// 이용약관 동의 반영 API (6001)
						registerTerms(userName, birthDate.substring(0, 4), mobileNumber);
					}
				}
			}
		});

		// Under-14 verification result: carrierCode and authCode are stored here, and authCode is
		// later sent with request 6022 in the 6012 branch. The userName, birthDate and
		// mobileNumber used here come from the earlier authLauncher result.
		age14Launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				Intent data = result.getData();
				if (data != null && result.getResultCode() == Activity.RESULT_OK) {
					carrierCode = data.getStringExtra(LockDetailData.xorDecode(emptyString));
					authCode = data.getStringExtra(emptyString);

					// 이용약관 동의 반영 API 호출 (6001)
					registerTerms(userName, birthDate.substring(0, 4), mobileNumber);
				}
			}
		});

		// The email-registration result is not inspected. Whatever it returns, this screen
		// finishes with RESULT_OK and passes on an int extra from its own launching intent, which
		// defaults to 0 if absent.
		emailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				Intent intent = new Intent();
				intent.putExtra(RefundStep1RspModel.decodeXorString(emptyString), getIntent().getIntExtra(Sender.decodeString(emptyString), 0));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * 화면 초기화
	 */
	private void initView() {
		// Layout and title bar come from BaseActivity helpers, so the view lookups below depend on
		// that layout being set first.
		setContentLayout(R.layout.activity_regist);
		initTitleBar();

		provisionArea = (LinearLayout) findViewById(R.id.llProvisionArea);
		provisionArea2 = (LinearLayout) findViewById(R.id.llProvisionArea2);
		provisionAreaSub = (LinearLayout) findViewById(R.id.llProvisionAreaSub);

		termsServiceArea = (LinearLayout) findViewById(R.id.llTermsService);
		// Both terms rows and the sub-channel rows route their clicks to onClick, which branches
		// on the view id.
		termsServiceArea.setOnClickListener(this);
		termsMarketingArea = (LinearLayout) findViewById(R.id.llTermsMarketing);
		termsMarketingArea.setOnClickListener(this);

		termsSubPushArea = (LinearLayout) findViewById(R.id.llTermsSubPush);
		termsSubPushArea.setOnClickListener(this);
		termsSubEmailArea = (LinearLayout) findViewById(R.id.llTermsSubEmail);
		termsSubEmailArea.setOnClickListener(this);
		termsSubAlimtalkArea = (LinearLayout) findViewById(R.id.llTermsSubAlimtalk);
		termsSubAlimtalkArea.setOnClickListener(this);
		termsSubSmsArea = (LinearLayout) findViewById(R.id.llTermsSubSms);
		termsSubSmsArea.setOnClickListener(this);

		nextButton = (TextView) findViewById(R.id.tvNext);

		agreeAllCheck = (CheckBox) findViewById(R.id.cbTermsAgreeAll);

		agreeSub1Check = (CheckBox) findViewById(R.id.cbTermsAgreeSub1);
		agreeSub2Check = (CheckBox) findViewById(R.id.cbTermsAgreeSub2);

		agreeSub1Arrow = (ImageView) findViewById(R.id.ivTermsAgreeSub1);
		agreeSub2Arrow = (ImageView) findViewById(R.id.ivTermsAgreeSub2);
		// The arrows only expand or collapse their sections; they never change any checkbox.
		agreeSub1Arrow.setOnClickListener(this);
		agreeSub2Arrow.setOnClickListener(this);

		termsAgreeAllArea = (LinearLayout) findViewById(R.id.llTermsAgreeAll);
		termsAgreeSub1Area = (LinearLayout) findViewById(R.id.llTermsAgreeSub1);
		termsAgreeSub2Area = (LinearLayout) findViewById(R.id.llTermsAgreeSub2);

		termsAgreeAllArea.setOnClickListener(this);
		termsAgreeSub1Area.setOnClickListener(this);
		termsAgreeSub2Area.setOnClickListener(this);

		serviceCheck = (CheckBox) findViewById(R.id.cbTermsService);
		marketingCheck = (CheckBox) findViewById(R.id.cbTermsMarketing);

		pushCheck = (CheckBox) findViewById(R.id.cbTermsSubPush);
		emailCheck = (CheckBox) findViewById(R.id.cbTermsSubEmail);
		alimtalkCheck = (CheckBox) findViewById(R.id.cbTermsSubAlimtalk);
		smsCheck = (CheckBox) findViewById(R.id.cbTermsSubSms);

		nextButton.setOnClickListener(this);

		// Called last because it writes into marketingCheck and serviceCheck and fills
		// provisionArea, which must already be bound.
		initProvision();
	}

	@Override
	public void onResponse(final int apiCode, final int errCode, final String message, final String response) {
		// Callbacks may arrive off the main thread, so every view change and launch is posted to
		// the UI thread.
		runOnUiThread(new Runnable() {

			public void run() {
				switch (apiCode) {
				// On success, email registration opens. On failure, the "msg" field of the
				// response JSON is shown; if the response is not JSON or lacks that field, the
				// exception is swallowed and nothing is shown.
				case 6027:
					hideProgress();
					hideProgress();
					if (errCode == 0) {
						Intent intent = new Intent(ActivityRegist.this, ActivityRegistEmail.class);
						emailLauncher.launch(intent);
					} else {
						try {
							JSONObject json = new JSONObject(response);
							showMessage(json.getString("msg"), false);
						} catch (Exception e1) {
						}
					}

					break;

				// On success, a preference flag and a timestamp formatted with the Korean locale
				// are saved before the join request. The progress indicator stays up so the join
				// request continues under it; only the error path hides it.
				case 6000:
					if (errCode == 0) {
						String resultTotal = new SimpleDateFormat(emptyString, Locale.KOREA).format(new Date());
						CommonUtility.savePrefBoolean(ActivityRegist.this, emptyString, true);
						CommonUtility.savePrefString(ActivityRegist.this, emptyString, resultTotal);

						requestMemberJoin();

					} else {
						// 오류시
						hideProgress();
						hideProgress();

						try {
							JSONObject json = new JSONObject(response);
							showMessage(json.getString("msg"), false);
						} catch (Exception e1) {
						}

					}
					break;
				// After success, the age decides the next step: under 14 sends request 6022 with
				// the authCode from the under-14 verification, and 14 or older goes straight to
				// email registration. Any exception in this branch is swallowed.
				case 6012:
					hideProgress();
					hideProgress();
					if (errCode == 0) {
						try {
							int age = getAge(birthDate);
							if (age < 14) {
								JSONObject json = new JSONObject();
								json.put(emptyString, authCode);
								apiManager.requestWithTag(ActivityRegist.this, 6022, json.toString(), ActivityRegist.this);
							} else if (age >= 14) {
								Intent intent = new Intent(ActivityRegist.this, ActivityRegistEmail.class);
								emailLauncher.launch(intent);
							}
						} catch (Exception ex) {
						}

					} else {
						try {
							JSONObject json = new JSONObject(response);
							showMessage(json.getString("msg"), false);
						} catch (Exception e1) {
						}
					}
					break;
				}
			}
		});
	}

	/**
	 * 다음 버튼 클릭 시 약관 동의 여부를 확인하고 본인 인증 화면으로 이동
	 * 서비스 약관 미동의 시 동의 안내 팝업 표시
	 */
	private void checkAgreeAndAuth() {
		// The loop applies the same field-3 test that initProvision uses when adding rows, so
		// every row present in provisionArea must be checked before verification can start. The
		// first unchecked row shows a toast and stops the method.
		try {
			for (int i = 0; i < provisionArea.getChildCount(); i++) {
				View item = provisionArea.getChildAt(i);
				CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
				String[] oTermsList = (String[]) check.getTag();
				if ("".equalsIgnoreCase(oTermsList[3])) {
					if (!check.isChecked()) {
						CommonUtility.showCustomToast(ActivityRegist.this, getString(R.string.cb_toast_terms_agree_miss), Toast.LENGTH_SHORT);
						return;
					}
				}
			}

			// The service terms are not required to continue. The dialog offers agreeing, but both
			// buttons lead to verification, and the extra button just closes it.
			if (!serviceCheck.isChecked()) {
				DialogGeneral dialog = new DialogGeneral(ActivityRegist.this, R.string.cb_common_notice, R.string.cb_popup_location_auth17, R.string.cb_common_agree_no, R.string.cb_common_agree_yes, new DialogGeneral.DialogGeneralListener() {

					@Override
					public void onLeftClick(Dialog dialog, View v) {
						dialog.dismiss();
						Intent intent = new Intent(ActivityRegist.this, ActivityRegistAuth.class);
						intent.putExtra(emptyString, emptyString);
						authLauncher.launch(intent);
						ActivityRegist.this.overridePendingTransition(0, 0);
					}

					@Override
					public void onExtraClick(Dialog dialog, View v) {
						dialog.dismiss();
					}

					@Override
					public void onRightClick(Dialog dialog, View v) {
						dialog.dismiss();
						// Agreeing here updates the group boxes and the next button exactly as a
						// manual click on the service row would, so the state stays consistent
						// before leaving.
						serviceCheck.setChecked(true);
						agreeAllCheck.setChecked(isAllChecked());
						agreeSub2Check.setChecked(isOptionalAllChecked());
						updateNextButton();
						Intent intent = new Intent(ActivityRegist.this, ActivityRegistAuth.class);
						intent.putExtra(emptyString, emptyString);
						authLauncher.launch(intent);
						ActivityRegist.this.overridePendingTransition(0, 0);
					}
				});
				// Not cancelable, so back or an outside touch cannot close the dialog without
				// choosing a button.
				dialog.setCancelable(false);
				dialog.show();
			} else {
				Intent intent = new Intent(ActivityRegist.this, ActivityRegistAuth.class);
				intent.putExtra(emptyString, emptyString);
				authLauncher.launch(intent);
				ActivityRegist.this.overridePendingTransition(0, 0);
			}
		} catch (Exception ex) {
			CommonUtility.showCustomToast(ActivityRegist.this, getString(R.string.cb_toast_terms_agree_miss), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 약관 동의 여부에 따라 다음 버튼 활성화
	 */
	private void updateNextButton() {
		// Uses the same row test as checkAgreeAndAuth. The first unchecked row disables the button
		// with the grey background; only when every row passes is it enabled with the main-colour
		// background.
		try {
			for (int i = 0; i < provisionArea.getChildCount(); i++) {
				View item = provisionArea.getChildAt(i);
				CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
				String[] oTermsList = (String[]) check.getTag();
				if ("".equalsIgnoreCase(oTermsList[3])) {
					if (!check.isChecked()) {
						nextButton.setBackgroundResource(R.drawable.rectangle_dcdcdc_radius10);
						nextButton.setEnabled(false);
						return;
					}
				}
			}
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.rectangle_main_color_radius10);
		} catch (Exception e) {
		}
	}

	/**
	 * 약관 목록을 읽어 약관 항목 행을 구성
	 */
	private void initProvision() {
		// provisionData is split into entries, and each entry into a field array. Field 0
		// identifies the entry, field 1 is its label, field 3 selects row styling and inclusion,
		// and field 4 later receives the agreement flag. The marketing and service entries are
		// recognized by field 0, and their raw text and label are stored in the fields and
		// checkboxes.
		try {
			String[] termsList = ZalbenixApplication.userInfo.provisionData.split(NotificationService.decode(emptyString));
			int termsCount = termsList.length;
			String[][] termsFields = new String[termsCount][];
			for (int i = 0; i < termsList.length; i++) {
				termsFields[i] = (termsList[i] + ZalbenixUsimCheck.decodeXorString(emptyString)).split("");
				if (termsFields[i][0].equals("")) {
					marketingTermsCode = termsList[i];
					marketingCheck.setText(termsFields[i][1] + NotificationService.decode(emptyString));
				}
				if (termsFields[i][0].equals("")) {
					serviceTermsCode = termsList[i];
					serviceCheck.setText(termsFields[i][1] + ZalbenixUsimCheck.decodeXorString(emptyString));
				}
			}

			LayoutInflater inflater = LayoutInflater.from(this);
			// Clearing first means rows are never duplicated if this runs again.
			provisionArea.removeAllViews();
			for (int i = 0; i < termsCount; i++) {
				final String[] oTermsList = termsFields[i];
				final View row = inflater.inflate(R.layout.activity_provision_row, null, true);
				((LinearLayout) row.findViewById(R.id.llTerms)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox rowCheck = (CheckBox) row.findViewById(R.id.cbTerms);
						if (rowCheck.isChecked()) {
							rowCheck.setChecked(false);
						} else {
							rowCheck.setChecked(true);
						}
						if (oTermsList[0].equals("")) {
							pushCheck.setChecked(rowCheck.isChecked());
							emailCheck.setChecked(rowCheck.isChecked());
							alimtalkCheck.setChecked(rowCheck.isChecked());
							smsCheck.setChecked(rowCheck.isChecked());
						}
						if (oTermsList[0].equals("") && !rowCheck.isChecked()) {
							pushCheck.setChecked(false);
						}
						if (oTermsList[3].equals("")) {
							agreeSub1Check.setChecked(isProvisionAllChecked());
						} else {
							agreeSub2Check.setChecked(isOptionalAllChecked());
						}
						agreeAllCheck.setChecked(isAllChecked());
						updateNextButton();
					}
				});

				CheckBox check = (CheckBox) row.findViewById(R.id.cbTerms);
				TextView detailView = (TextView) row.findViewById(R.id.tvTermsDetail);
				// Underlines the detail link text while keeping the paint flags already set.
				detailView.setPaintFlags(detailView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				if (oTermsList[3].equals("")) {
					check.setText(oTermsList[1] + NotificationService.decode(emptyString));
					detailView.setVisibility(View.VISIBLE);
				} else {
					check.setText(oTermsList[1] + ZalbenixUsimCheck.decodeXorString(emptyString));
					detailView.setVisibility(View.GONE);
				}
				// The same field array is the tag on both the checkbox and the detail link. Later
				// loops read it back through the checkbox, and registerTerms writes field 4 into
				// this very array.
				check.setTag(oTermsList);
				detailView.setTag(oTermsList);
				detailView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The agreement state shown in the full-text screen is read from the
						// sibling checkbox in the same row at click time.
						showProvisionView((String[]) v.getTag(), ((CheckBox) ((ViewGroup) v.getParent()).findViewById(R.id.cbTerms)).isChecked());
					}
				});
				// Every entry gets a row built, but only rows passing this field-3 test join
				// provisionArea. The rest are discarded, so the row loops elsewhere never see
				// them.
				if (oTermsList[3].equals("")) {
					provisionArea.addView(row);
				}
			}
		} catch (Exception e) {
			// Any parsing failure, such as missing provisionData or too few fields in an entry,
			// ends in this failure message.
			showMessage(getString(R.string.cb_provision_fail), true);
		}
	}

	/**
	 * 회원 가입 요청 (6008)
	 */
	private void requestMemberJoin() {
		// The join request carries the auth token, the device id from Utility, the device id
		// returned by verification, the mobile number and the birth date. It is sent as API 6008
		// with this activity as the listener, and JSON errors are swallowed, so nothing is sent.
		try {
			JSONObject json = new JSONObject();
			json.put(emptyString, authToken);
			json.put(emptyString, Utility.getDeviceId(ActivityRegist.this));
			json.put(emptyString, emptyString);
			json.put(emptyString, emptyString);
			json.put(emptyString, emptyString);
			json.put(emptyString, emptyString);

			json.put(emptyString, mobileNumber);
			json.put(emptyString, birthDate);
			json.put(emptyString, userName.equals("") ? "" : "");
			json.put(emptyString, deviceId);

			apiManager.requestWithTag(ActivityRegist.this, 6008, json.toString(), this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Toggles the "all" box and copies the result to both group boxes, every row, service,
		// marketing and the four channels.
		if (viewId == R.id.llTermsAgreeAll) {
			if(agreeAllCheck.isChecked()) {
				agreeAllCheck.setChecked(false);
			} else {
				agreeAllCheck.setChecked(true);
			}
			agreeSub1Check.setChecked(agreeAllCheck.isChecked());
			agreeSub2Check.setChecked(agreeAllCheck.isChecked());
			for (int i = 0; i < provisionArea.getChildCount(); i++) {
				View item = provisionArea.getChildAt(i);
				CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
				check.setChecked(agreeAllCheck.isChecked());
			}
			serviceCheck.setChecked(agreeAllCheck.isChecked());
			marketingCheck.setChecked(agreeAllCheck.isChecked());

			pushCheck.setChecked(agreeAllCheck.isChecked());
			emailCheck.setChecked(agreeAllCheck.isChecked());
			alimtalkCheck.setChecked(agreeAllCheck.isChecked());
			smsCheck.setChecked(agreeAllCheck.isChecked());

			updateNextButton();
		} else if (viewId == R.id.llTermsAgreeSub1) {
			if(agreeSub1Check.isChecked()) {
				agreeSub1Check.setChecked(false);
			} else {
				agreeSub1Check.setChecked(true);
			}

			for (int i = 0; i < provisionArea.getChildCount(); i++) {
				View item = provisionArea.getChildAt(i);
				CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
				check.setChecked(agreeSub1Check.isChecked());
			}

			agreeAllCheck.setChecked(isAllChecked());
			updateNextButton();
		} else if (viewId == R.id.llTermsAgreeSub2) {
			if (agreeSub2Check.isChecked()) {
				agreeSub2Check.setChecked(false);
			} else {
				agreeSub2Check.setChecked(true);
			}

			serviceCheck.setChecked(agreeSub2Check.isChecked());
			marketingCheck.setChecked(agreeSub2Check.isChecked());

			pushCheck.setChecked(agreeSub2Check.isChecked());
			emailCheck.setChecked(agreeSub2Check.isChecked());
			alimtalkCheck.setChecked(agreeSub2Check.isChecked());
			smsCheck.setChecked(agreeSub2Check.isChecked());
			agreeAllCheck.setChecked(isAllChecked());

			updateNextButton();
		} else if (viewId == R.id.ivTermsAgreeSub1) {
			// The sub1 arrow shows or hides the rows section. The icon points up when the section
			// is open and down when it is closed.
			if (provisionArea.getVisibility() == View.VISIBLE) {
				provisionArea.setVisibility(View.GONE);
				agreeSub1Arrow.setImageResource(R.drawable.zalbenix_join_input_arrow_down_press);
			} else {
				provisionArea.setVisibility(View.VISIBLE);
				agreeSub1Arrow.setImageResource(R.drawable.zalbenix_join_input_arrow_up_press);
			}
		} else if (viewId == R.id.ivTermsAgreeSub2) {
			// The sub2 arrow shows or hides both sub2 sections together.
			if (provisionArea2.getVisibility() == View.VISIBLE) {
				provisionArea2.setVisibility(View.GONE);
				provisionAreaSub.setVisibility(View.GONE);
				agreeSub2Arrow.setImageResource(R.drawable.zalbenix_join_input_arrow_down_press);
			} else {
				provisionArea2.setVisibility(View.VISIBLE);
				provisionAreaSub.setVisibility(View.VISIBLE);
				agreeSub2Arrow.setImageResource(R.drawable.zalbenix_join_input_arrow_up_press);
			}
		} else if (viewId == R.id.llTermsService) {
			if (serviceCheck.isChecked()) {
				serviceCheck.setChecked(false);
			} else {
				serviceCheck.setChecked(true);
			}

			agreeAllCheck.setChecked(isAllChecked());
			agreeSub2Check.setChecked(isOptionalAllChecked());
			updateNextButton();
		} else if (viewId == R.id.llTermsMarketing) {
			// Marketing drives all four channels: unchecking clears them and checking sets them
			// all.
			if (marketingCheck.isChecked()) {
				marketingCheck.setChecked(false);

				pushCheck.setChecked(false);
				emailCheck.setChecked(false);
				alimtalkCheck.setChecked(false);
				smsCheck.setChecked(false);
			} else {
				marketingCheck.setChecked(true);

				pushCheck.setChecked(true);
				emailCheck.setChecked(true);
				alimtalkCheck.setChecked(true);
				smsCheck.setChecked(true);
			}

			agreeAllCheck.setChecked(isAllChecked());
			agreeSub2Check.setChecked(isOptionalAllChecked());
			updateNextButton();
		} else if (viewId == R.id.llTermsSubPush) {
			// Checking a channel forces marketing on. Unchecking it clears marketing only when it
			// was the last one checked; for example, with only push checked, unchecking push
			// leaves all four false, so marketing goes off. The email, alimtalk and SMS branches
			// below follow the same rule.
			if (pushCheck.isChecked()) {
				pushCheck.setChecked(false);
			} else {
				pushCheck.setChecked(true);
				marketingCheck.setChecked(true);
			}

			if (!pushCheck.isChecked() && !emailCheck.isChecked() && !alimtalkCheck.isChecked() && !smsCheck.isChecked()) {
				marketingCheck.setChecked(false);
			}
			agreeAllCheck.setChecked(isAllChecked());
			agreeSub2Check.setChecked(isOptionalAllChecked());
			updateNextButton();
		} else if (viewId == R.id.llTermsSubEmail) {
			if (emailCheck.isChecked()) {
				emailCheck.setChecked(false);
			} else {
				emailCheck.setChecked(true);
				marketingCheck.setChecked(true);
			}

			if (!pushCheck.isChecked() && !emailCheck.isChecked() && !alimtalkCheck.isChecked() && !smsCheck.isChecked()) {
				marketingCheck.setChecked(false);
			}
			agreeAllCheck.setChecked(isAllChecked());
			agreeSub2Check.setChecked(isOptionalAllChecked());
			updateNextButton();
		} else if (viewId == R.id.llTermsSubAlimtalk) {
			if (alimtalkCheck.isChecked()) {
				alimtalkCheck.setChecked(false);
			} else {
				alimtalkCheck.setChecked(true);
				marketingCheck.setChecked(true);
			}

			if (!pushCheck.isChecked() && !emailCheck.isChecked() && !alimtalkCheck.isChecked() && !smsCheck.isChecked()) {
				marketingCheck.setChecked(false);
			}
			agreeAllCheck.setChecked(isAllChecked());
			agreeSub2Check.setChecked(isOptionalAllChecked());
			updateNextButton();
		} else if (viewId == R.id.llTermsSubSms) {
			if (smsCheck.isChecked()) {
				smsCheck.setChecked(false);
			} else {
				smsCheck.setChecked(true);
				marketingCheck.setChecked(true);
			}

			if (!pushCheck.isChecked() && !emailCheck.isChecked() && !alimtalkCheck.isChecked() && !smsCheck.isChecked()) {
				marketingCheck.setChecked(false);
			}
			agreeAllCheck.setChecked(isAllChecked());
			agreeSub2Check.setChecked(isOptionalAllChecked());
			updateNextButton();
		} else if (viewId == R.id.tvNext) {

			checkAgreeAndAuth();

		}
	}

	/**
	 * 선택 항목 동의 여부
	 * @return 선택 항목 동의 미동의
	 */
	private boolean isOptionalAllChecked() {
		// True only when service, marketing and all four channels are checked; these are the boxes
		// that the sub2 group controls.
		if (!serviceCheck.isChecked()) {
			return false;
		}

		if (!marketingCheck.isChecked()) {
			return false;
		}

		if (!pushCheck.isChecked()) {
			return false;
		}

		if (!emailCheck.isChecked()) {
			return false;
		}

		if (!alimtalkCheck.isChecked()) {
			return false;
		}

		if (!smsCheck.isChecked()) {
			return false;
		}

		return true;
	}

	/**
	 * 전체항목 동의 여부
	 * @return 전체 항목 동의 미동의
	 */
	private boolean isAllChecked() {
		// True only when every row in provisionArea and all six optional boxes are checked. With
		// no rows, only the six boxes decide.
		for (int i = 0; i < provisionArea.getChildCount(); i++) {
			View item = provisionArea.getChildAt(i);
			CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
			if (!check.isChecked()) {
				return false;
			}
		}

		if (!serviceCheck.isChecked()) {
			return false;
		}

		if (!marketingCheck.isChecked()) {
			return false;
		}

		if (!pushCheck.isChecked()) {
			return false;
		}

		if (!emailCheck.isChecked()) {
			return false;
		}

		if (!alimtalkCheck.isChecked()) {
			return false;
		}

		if (!smsCheck.isChecked()) {
			return false;
		}
		return true;
	}

	/**
	 * 이용약관 전문 화면 연결
	 * @param oTermsList   약관 String 배열
	 * @param isAgree      동의여부 Boolean 값
	 */
	private void showProvisionView(String[] oTermsList, boolean isAgree) {

		// The full-text screen receives the row's field array and its current agreement state.
		Intent intent = new Intent(ActivityRegist.this, ActivityProvisionView.class);
		intent.putExtra(NotificationService.decode(emptyString), oTermsList);
		intent.putExtra(ZalbenixUsimCheck.decodeXorString(emptyString), isAgree);
		startActivity(intent);
	}

	/**
	 * 약관 목록 항목 전체 동의 여부
	 * @return 약관 목록 항목 모두 동의 시 true
	 */
	private boolean isProvisionAllChecked() {
		// True when every row in provisionArea is checked, and also true when there are no rows.
		for (int i = 0; i < provisionArea.getChildCount(); i++) {
			View item = provisionArea.getChildAt(i);
			CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
			if (!check.isChecked()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 이용약관 반영
	 * @param name               고객 이름
	 * @param birth              고객 출생연도
	 * @param mobileNum          고객 핸드폰번호
	 */
	private void registerTerms(String name, String birth, String mobileNum) {
		// The progress indicator shown here is hidden in onResponse or by a later step; the catch
		// below does not hide it.
		showProgress();

		try {
			for (int i = 0; i < provisionArea.getChildCount(); i++) {
				View item = provisionArea.getChildAt(i);
				CheckBox check = (CheckBox) item.findViewById(R.id.cbTerms);
				String[] oTermsList = (String[]) check.getTag();
				// Writes each row's agreement flag into field 4 of the shared tag array before the
				// arrays are serialized below.
				oTermsList[4] = check.isChecked() ? "" : emptyString;
			}

			Calendar now = Calendar.getInstance();
			int nowYear = now.get(Calendar.YEAR);

			StringBuffer sb = new StringBuffer();

			// Each row's fields are appended one after another, the last character of the result
			// is dropped, and the entry separator is added. The marketing and service codes then
			// follow, each with a marker chosen by its checkbox.
			for (int i = 0; i < provisionArea.getChildCount(); i++) {
				View item = provisionArea.getChildAt(i);
				String[] oTermsList = (String[]) item.findViewById(R.id.cbTerms).getTag();
				for (String str : oTermsList) {
					sb.append(str + emptyString);
				}
				sb.delete(sb.length() - 1, sb.length());
				sb.append(NotificationService.decode(emptyString));
			}

			sb.append(marketingTermsCode);
			if(marketingCheck.isChecked()) {
				sb.append(ZalbenixUsimCheck.decodeXorString(emptyString));
			} else {
				sb.append(NotificationService.decode(emptyString));
			}
			sb.append(ZalbenixUsimCheck.decodeXorString(emptyString));
			sb.append(serviceTermsCode);
			if(serviceCheck.isChecked()) {
				sb.append(NotificationService.decode(emptyString));
			} else {
				sb.append(ZalbenixUsimCheck.decodeXorString(emptyString));
			}

			JSONObject oJSONObject = new JSONObject();
			oJSONObject.put(emptyString, name.equals("") ? "" : "");
			// The age group is based only on the year difference, not the exact age. For example,
			// a difference of 39 gives group 3.
			oJSONObject.put(emptyString, "" + getAgeGroup(nowYear - Integer.parseInt(birth)));

			oJSONObject.put(emptyString, sb.toString());
			// Integer.parseInt above fails on a non-numeric birth year, which sends control to the
			// catch below.
			oJSONObject.put(emptyString, birth + NotificationService.decode(emptyString));

			oJSONObject.put(emptyString, pushCheck.isChecked() ? "" : "");
			oJSONObject.put(emptyString, emailCheck.isChecked() ? "" : "");
			oJSONObject.put(emptyString, alimtalkCheck.isChecked() ? "" : "");
			oJSONObject.put(emptyString, smsCheck.isChecked() ? "" : "");

			oJSONObject.put(emptyString, "");

			// Sent as API 6001 with this activity as the listener, so the result is delivered to
			// onResponse.
			apiManager.requestWithTag(ActivityRegist.this, 6001, oJSONObject.toString(), this);
		} catch (Exception e) {
			showMessage("", false);
		}
	}

	/**
	 * 생년월일(yyyyMMdd)로 만 나이 계산
	 * @param birth 생년월일
	 * @return 만 나이
	 */
	public int getAge(String birth) {
		// Compares month and day as MMDD numbers. For a birthday of month 3, day 15 and today
		// being month 3, day 10, 315 > 310, so the year difference is reduced by one. On the
		// birthday itself the two numbers are equal and the full difference is returned.
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to match the 01–12 months in the birth date.
		int nowMonth = now.get(Calendar.MONTH) + 1;
		int nowDay = now.get(Calendar.DAY_OF_MONTH);
		// Prints the current year, month and day to standard output.
		System.out.println(ZalbenixUsimCheck.decodeXorString(emptyString) + nowYear);
		System.out.println(NotificationService.decode(emptyString) + nowMonth);
		System.out.println(ZalbenixUsimCheck.decodeXorString(emptyString) + nowDay);
		int birthYear = Integer.parseInt(birth.substring(0, 4));
		int birthMonth = Integer.parseInt(birth.substring(4, 6));
		int birthDay = Integer.parseInt(birth.substring(6, 8));
		int age = nowYear - birthYear;
		// 올해 생일이 아직 지나지 않았으면 한 살 적게
		return birthMonth * 100 + birthDay > nowMonth * 100 + nowDay ? age - 1 : age;
	}

	@Override
	public void onBackPressed() {
		// Turns off the exit animation, matching the zero transitions used when verification is
		// launched.
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	/**
	 * 나이를 연령대 코드로 변환
	 */
	private int getAgeGroup(int age) {
		// Buckets by decade: under 20 gives 1 (negative values included), 20–29 gives 2, and so on
		// up to 70–79 giving 7. Anything 80 or over gives 9, so 8 is never returned; for example,
		// 45 gives 4.
		int retAge = 0;

		if (age < 20) {
			retAge = 1;
		} else if (age < 30) {
			retAge = 2;
		} else if (age < 40) {
			retAge = 3;
		} else if (age < 50) {
			retAge = 4;
		} else if (age < 60) {
			retAge = 5;
		} else if (age < 70) {
			retAge = 6;
		} else if (age < 80) {
			retAge = 7;
		} else {
			retAge = 9;
		}

		return retAge;
	}
}
