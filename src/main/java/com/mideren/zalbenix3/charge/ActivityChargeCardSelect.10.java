package com.mideren.zalbenix3.charge;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.simplecharge.ActivitySamsungWebView;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 충전카드선택화면
 */
public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener,
		View.OnTouchListener {

	public static boolean skipAmountInit;
	private EditText editCardCvc;
	private TextView feeTxt;
	private EditText editCardNum2;
	private double appendFlag;
	private ImageView cardImgView;
	private int minCashMerAmt;
	private RelativeLayout cvcContainer;
	private EditText editCardNum1;
	private TextView amountTxt;
	private LinearLayout cardNumLay;
	private double onClickMerAmt;
	private EditText editCardNum4;
	private EditText editSsn1;
	private EditText editSsn2;
	private LinearLayout cardInputLay;
	private NFilter nf;
	private int chargedTotal;
	private RelativeLayout expiryContainer;
	private BackPressEditText editAmount;
	private LinearLayout cardInfoLay;
	private EditText editCardNum3;
	private RadioButton radioNo;
	private RelativeLayout passwordContainer;
	private LinearLayout ssnLay;
	private TextView cardNameView;
	private EditText editExpiryDate;
	private EditText editSsnBack;
	private EditText editEtc;
	private RadioButton radioYes;
	private EditText editPasswd;
	private boolean chargedTotalFlag = false;
	private boolean nFilterFlag = false;
	private boolean cardImgFlag = false;
	private boolean autoChargeFlag = false;
	private boolean minCashFlag = false;
	private boolean specialCardFlag = false;
	private boolean specialRemoveAutoCardFlag = false;
	private int chargeAmount = 0;
	private double promotionRate = -1.0;
	private String totalAmountStr = "0";
	private String chargeCardName = "";
	private String cardCode = "";
	private String selectedCardNum = "";
	private String cardNumEncData = "";
	private String expiryEncData = "";
	private String cvcEncData = "";
	private String passwordEncData = "";
	private String ssn1EncData = "";
	private String ssn2EncData = "";
	private String ssnBackEncData = "";
	private String hash = "";
	private String comResultCd = "";
	private String stcoKeyVl = "";
	private String cardMapIdx = "";
	private boolean giftYn = false;
	private String providerNum = "";
	private boolean specialPopup = false;
	private String pubKey = "";
	private TextView autoCardNameTxt = null;
	private String cardId = "";
	private String toDate = "";
	private String dummyData = "";
	private String type = "";
	private String showSpecialPopup = "";
	private double feeRate = -1.0;
	private String keyWord = "";
	private boolean isFirstTouch = true;
	private float startAmountY = 0.0F;
	private float oldAmountY = 0.0F;
	private TextView balanceTxt = null;
	private boolean isCardSelected = false;
	private ActivityResultLauncher<Intent> webViewLauncher = null;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			hideKeyboard(); // 화면 터치시 키보드 숨기기
			clearFocus();
			changedSelected();

			// 입력란 터치 시 기존 입력값을 지우고 처음부터 다시 입력 받기
			if (v.getId() == R.id.etCardNum1 || v.getId() == R.id.etCardNum2
					|| v.getId() == R.id.etCardNum3 || v.getId() == R.id.etCardNum4
					|| v.getId() == R.id.cardInputLine1) {
				cardNumLay.setSelected(true);
				editCardNum1.setText("");
				editCardNum2.setText("");
				editCardNum3.setText("");
				editCardNum4.setText("");
				cardNumEncData = "";
				keyShow("etCardNum1", 16, cardNumLay);
			} else if (v.getId() == R.id.etExpirationDate || v.getId() == R.id.rlExpirationDateContainer) {		// 유효기간

				expiryContainer.setSelected(true);
				editExpiryDate.requestFocus();
				editExpiryDate.setText("");
				expiryEncData = "";
				keyShow("etExpirationDate", 4, cardInfoLay);
			} else if (v.getId() == R.id.etCvc || v.getId() == R.id.rlCvcContainer) {		// CVC

				cvcContainer.setSelected(true);
				editCardCvc.requestFocus();
				editCardCvc.setText("");
				cvcEncData = "";
				keyShow("", 4, cardInfoLay);
			} else if (v.getId() == R.id.etPassword || v.getId() == R.id.cardInputLine3) {		// 카드비밀번호

				passwordContainer.setSelected(true);
				editPasswd.requestFocus();
				editPasswd.setText("");
				passwordEncData = "";
				keyShow("etPassword", 2, passwordContainer);
			} else if (v.getId() == R.id.cardInputLine4) {

				if("".equals(cardCode)) {
					ssnLay.setSelected(true);
					editSsn2.setText("");
					ssn2EncData = "";
					keyShow("", 7, ssnLay);
				}else {
					ssnLay.setSelected(true);
					if ("".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)
							|| "".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)){		// 앞자리와 뒷자리 7자리 입력
						editSsn1.setText("");
						editSsnBack.setText("");
						ssn1EncData = "";
						ssnBackEncData = "";
						keyShow("", 7, ssnLay);
					}else{			// 앞자리 6자리만 입력
						editSsn1.setText("");
						ssn1EncData = "";
						keyShow("", 6, ssnLay);
					}

				}

			} else if (v.getId() == R.id.etSsn1) {

				ssnLay.setSelected(true);
				if ("".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)
						|| "".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)){		// 앞자리와 뒷자리 7자리 입력
					editSsn1.setText("");
					editSsnBack.setText("");
					ssn1EncData = "";
					ssnBackEncData = "";
					keyShow("", 7, ssnLay);
				}else{			// 앞자리 6자리만 입력
					editSsn1.setText("");
					ssn1EncData = "";
					keyShow("", 6, ssnLay);
				}
			} else if (v.getId() == R.id.etSsn2) {

				ssnLay.setSelected(true);
				editSsn2.setText("");
				ssn2EncData = "";
				keyShow("", 7, ssnLay);
			} else if (v.getId() == R.id.etSsn1_shinhan || v.getId() == R.id.etSsn2_shinhan_display) {

				ssnLay.setSelected(true);
				if ("".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)
						|| "".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)){
					editSsn1.setText("");
					editSsnBack.setText("");
					ssn1EncData = "";
					ssnBackEncData = "";
					keyShow("", 7, ssnLay);
				}
			}

			nf.setOnClickListener(new NFilterOnClickListener() {
				@Override
				public void onNFilterClick(NFilterTO to) {
					ActivityChargeCardSelect.this.onNFilterInput(to);
				}
			});
			nf.onViewNFilter(-2515736638855147762L);
		}
		return false;
	}

	/**
	 * 공개키 조회 결과 처리 후 nFilter 키보드 초기화
	 */
	private void onPublicKeyResult(int resultCode, String response) {
		try {
			JSONObject object = new JSONObject(response);
			if (resultCode == 0) {
				ZalbenixApplication.rsaKeyId = object.optString("");
				ZalbenixApplication.rsaModulus = object.optString("modulus");
				ZalbenixApplication.rsaExponent = object.optString("exponent");
				pubKey = ZalbenixApplication.rsaModulus;
				nf = new NFilter(this);
				NFilterLOG.debug = false;
				nf.setPublicKey(pubKey);
				nf.setNoPadding(true);
				nf.setParentViewClickable(true);
				nf.setPlainDataEnable(false);
				nf.setBottomDoneButtonVisible(true);
				nf.setEmptyButtonRes(GiftGiveStep1RspModel.decodeString(""));
				if (!ZalbenixApplication.feeListReloadRequired && ZalbenixApplication.mchtFeeInfList.size() != 0) {
					if (isCardSelected) {
						updateSelectedCardView(true);
					} else {
						setupCardList();
						refreshCardView(true);
					}
					if (!skipAmountInit) {
						initChargeAmount();
						return;
					}
					hideProgress();
					return;
				}
				loadCardList();
				return;
			}
			showMessage(object.getString("msg"));
			return;
		} catch (Exception e) {
			showMessage("");
			return;
		}
	}

	/**
	 * 선택한 카드 삭제 요청
	 */
	private void requestDeleteCard() {
		showLoadingDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), chargeCardName);
		try {
			JSONObject object = new JSONObject();
			object.put("", Common.MCHT_NUM.value);
			object.put("", cardCode);
			object.put("stcoKeyVl", stcoKeyVl);
			object.put("allDeleteYn", "");
			apiManager.requestApi(this, 3051, object.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onApiResult(int what, int result, String message, String response) {
					ActivityChargeCardSelect.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								if (result != 0) {
									JSONObject errorObject = new JSONObject(response);
									showMessage(errorObject.getString("msg"));
									return;
								}
								// 삭제한 카드가 자동충전 카드였다면 자동충전 설정 초기화
								if (cardCode.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this,
										"pref_auto_charge_mcht_no"))
										&& stcoKeyVl.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this,
										"pref_auto_charge_stco_key_vl"))) {
									CommonUtility.savePrefBoolean(ActivityChargeCardSelect.this,
											"pref_auto_charge_use_state", false);
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_mcht_no", "");
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_stco_key_vl", "");
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_stco_nm", "");
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this,
											"pref_auto_charge_min_amt", 0);
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_amt", 0);
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this,
											"pref_auto_charge_fee_amt", 0);
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this,
											"pref_auto_charge_total_amt", 0);
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_mob_stt_mean_cd", "");
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_logo_image", "");
									ZalbenixApplication.autoChargeChanged = true;
								}
								ZalbenixApplication.cardInfoMap.remove(cardCode + stcoKeyVl);
								if ("".equals(cardCode)) {
									Intent intent = new Intent(ActivityChargeCardSelect.this,
											ActivitySamsungWebView.class);
									intent.putExtra("wvTitle",
											getString(R.string.cb_simple_charge_card_add));
									if ("".equals(cardCode)) {
										intent.putExtra("wvLoadUrl",
												PurseInfoData.xorDecode(""));
									}
									if (radioYes.isChecked()) {
										intent.putExtra("", "1");
									} else {
										intent.putExtra("", "0");
									}
									if (autoChargeFlag) {
										intent.putExtra("", "");
									} else {
										intent.putExtra("", "");
									}
									intent.putExtra("", cardCode);
									intent.putExtra("", stcoKeyVl);
									intent.putExtra("AUTO_CHARG_YN", "");
									intent.putExtra("", "");
									intent.putExtra("ONLY_REG", "");
									intent.putExtra(BuildConfig.xorTransform(""), 1112);
									webViewLauncher.launch(intent);
									return;
								}
							} catch (Exception e) {
								showMessage("");
							}
						}
					});
				}
			});
			return;
		} catch (Exception e) {
			showMessage("");
			return;
		}
	}

	/**
	 * 등록카드 목록 조회 결과 처리
	 */
	private void onCardListResult(int resultCode, String response) {
		hideProgress();
		try {
			if (resultCode == 0) {
				ZalbenixApplication.cardInfoMap.clear();
				if (!response.equals(GiftGiveStep1RspModel.decodeString(""))) {
					JSONArray array = new JSONArray(response);
					int autoChargeRegCount = 0;
					for (int index = 0; index < array.length(); index++) {
						JSONObject jsonObject = array.getJSONObject(index);
						CardInfo info = new CardInfo();
						info.mchtNo = jsonObject.getString("");
						info.mchtCode = jsonObject.getString("");
						info.stcoKeyVl = jsonObject.getString("stcoKeyVl");
						info.stcoNm = jsonObject.getString("stcoNm");
						info.extraInfo = jsonObject.getString("");
						info.autoChargRegYn = jsonObject.getString("autoChargRegYn");
						if (info.autoChargRegYn.equals("")) {
							autoChargeRegCount++;
						}
						info.autoChargUseYn = jsonObject.getString("autoChargUseYn");
						info.autoChargMnlInptYn = jsonObject.getString("autoChargMnlInptYn");
						info.postYn = jsonObject.getString("");
						info.postType = jsonObject.getString("");
						info.additionalInfo = jsonObject.getString("");
						try {
							info.postValue = jsonObject.getString("");
						} catch (Exception e) {
							// 값이 없는 경우도 있어 무시
						}
						ZalbenixApplication.cardInfoMap.put(info.mchtCode + info.stcoKeyVl, info);
						if (info.postType.equals("") && info.postYn.equals("")) {
							CommonUtility.savePrefString(this, "pref_type_post_mcht_no", info.mchtNo);
							CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", info.stcoKeyVl);
							CommonUtility.savePrefString(this, "pref_type_post_stco_nm", info.stcoNm);
							CommonUtility.savePrefString(this, "", info.postValue);
						}
					}
					// 자동충전 등록 카드가 없으면 자동충전 설정 초기화
					if (autoChargeRegCount == 0) {
						CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", false);
						CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", "");
						CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", "");
						CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", "");
						CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", 0);
						CommonUtility.savePrefInt(this, "pref_auto_charge_amt", 0);
						CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", 0);
						CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", 0);
						CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", "");
						CommonUtility.savePrefString(this, "pref_auto_charge_logo_image", "");
						ZalbenixApplication.autoChargeChanged = true;
					}
					String amount = "" + ZalbenixAPIHelper.getInstance().getAmount();
					balanceTxt.setText(CommonUtility.formatNumberString(amount));
				}
			} else {
				showMessage("");
			}
		} catch (Exception e) {
			showMessage("");
		}
		if (isCardSelected) {
			updateSelectedCardView(true);
			return;
		}
		setupCardList();
		refreshCardView(true);
	}

	/**
	 * 화면 상태값과 입력값 초기화
	 */
	private void resetAll() {
		chargedTotalFlag = false;
		nFilterFlag = false;
		cardImgFlag = false;
		autoChargeFlag = false;
		minCashFlag = false;
		specialCardFlag = false;
		specialRemoveAutoCardFlag = false;
		chargeAmount = 0;
		chargedTotal = 0;
		minCashMerAmt = 0;
		promotionRate = 0.0;
		appendFlag = 0.0;
		onClickMerAmt = 0.0;
		totalAmountStr = "0";
		chargeCardName = "";
		cardCode = "";
		selectedCardNum = "";
		cardNumEncData = "";
		expiryEncData = "";
		cvcEncData = "";
		passwordEncData = "";
		ssn1EncData = "";
		ssn2EncData = "";
		ssnBackEncData = "";
		hash = "";
		comResultCd = "";
		stcoKeyVl = "";
		cardMapIdx = "";
		giftYn = false;
		providerNum = "";
		specialPopup = false;
		cardId = "";
		toDate = "";
		dummyData = "";
		type = "";
		showSpecialPopup = "";
		feeRate = 0.0;
		keyWord = "";
		isFirstTouch = true;
		startAmountY = 0.0F;
		oldAmountY = 0.0F;
		editAmount.setText("");
		amountTxt.setText("0");
		chargeAmount = 0;
		feeTxt.setVisibility(View.GONE);
		editCardNum1.setText("");
		editCardNum2.setText("");
		editCardNum3.setText("");
		editCardNum4.setText("");
		cardNumEncData = "";
		editExpiryDate.setText("");
		editCardCvc.setText("");
		editPasswd.setText("");
		editSsn1.setText("");
		editSsn2.setText("");
		editSsnBack.setText("");
		editEtc.setText("");
		editAmount.setText("");
		cardImgView.setImageBitmap(null);
		radioNo.setChecked(true);
		radioYes.setChecked(false);
		initCardView();
		initChargeAmount();
		refreshAmountView();
	}

	/**
	 * 충전 요청
	 */
	private void requestCharge(String chargeData) {
		showLoadingDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), chargeCardName);
		try {
			JSONObject object = new JSONObject();
			object.put("", String.valueOf(chargeAmount));
			int fee = CommonUtility.multiplyToInt(chargeAmount, feeRate * 0.01);
			object.put("", String.valueOf(fee));
			object.put("", String.valueOf(chargeAmount + fee));
			object.put("", Common.MOB_STT_MEAN_CD.code);
			object.put("", "");
			object.put("", cardId);
			object.put("", "00");
			if (radioYes.isChecked()) {
				object.put("", "1");
			} else {
				object.put("", "0");
			}
			object.put("", chargeData);
			apiManager.requestApi(this, 3062, object.toString(), this);
			return;
		} catch (JSONException e) {
			showMessage("");
			return;
		}
	}

	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(GiftGiveStep1RspModel.decodeString(""));
		View currentFocus = getCurrentFocus();
		if (currentFocus != null) {
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}
}
