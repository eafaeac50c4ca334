package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.simplecharge.ActivityAuthPopup;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.RSAUtil;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.util.NFilterLOG;
import java.security.PublicKey;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {
	
    private SimpleChargePagerAdapter pagerAdapter;

	public static boolean autoChargeSkipped = false;
	private boolean agreeChecked = false;
	private int chargeAmount = 0; // 충전요청 금액
	private int totalAmount;
	private double discountRate = -1;
	private String cardName = "";

	private String cardCode2 = "";

	private String cardNumEncData = "";
	private String cardExpiry = "";
	private String cardSecret = "";
	private String cardHolderInput = "";
	private String birthDateEncData = "";
	private String payloadA = "";
	private String birthDateBackEncData = "";


	private String selectedCardToken = "";
	private String cardId = "";
	private String userCompanyInfo = "";

	private boolean chargeInProgress = false;
	private String pendingCardCode = "";

	private LinearLayout balanceLayout = null;
	private RadioButton discountRadio = null, autoChargeRadio, cashRadio = null;
	private RelativeLayout cvcContainer;
	private EditText birthDateFrontEdit;
	private EditText birthDateBackEdit;
	private LinearLayout birthDateLayout;
	private EditText ssn2Edit;
	private BackPressEditText amountInput;
	private TextView chargeButton;
	private ImageView agreeImage;
	private double feeRate = -1;
	private int feeAmount;
	
	private ArrayList<CardInfo> cardList = new ArrayList<CardInfo>();
	private NFilter nFilter;
	private LinearLayout formPanel = null;
	private boolean autoChargeEnabled3 = false;
	private LinearLayout advancedLayout;
	private ActivityResultLauncher<Intent> authLauncher = null;


	private void requestCardCharge(){

		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
		try {
			JSONObject objReq = new JSONObject();

			objReq.put("", String.valueOf(chargeAmount));
			objReq.put("", String.valueOf(totalAmount - chargeAmount));
			objReq.put("", String.valueOf(totalAmount));
			objReq.put("", Common.MOB_STT_MEAN_CD.CARD);
			objReq.put("", "");
			objReq.put("", cardCode2);
			objReq.put("", Common.MOB_CHARG_TR_KND_CD.NORMAL_CHARGE);
			objReq.put("stcoKeyVl", cardId);

			objReq.put("autoChargAmt", "0");
			objReq.put("autoChargStgupAmt", "0");

			// The identity value sent depends on the card code
			String securityCard1;
			if("".equals(cardCode2) || "".equals(cardCode2)){
				securityCard1 = "";
			}else if("".equals(cardCode2)){
				securityCard1 = payloadA;
			}else if("".equals(cardCode2) || "".equals(cardCode2) || "".equals(cardCode2)|| "".equals(cardCode2)){
				securityCard1 = birthDateBackEncData;
			}else{
				securityCard1 = birthDateEncData;
			}

			if(autoChargeRadio.isChecked()) {
				objReq.put("", "1");
			}else {
				objReq.put("", "0");
			}

			objReq.put("", securityCard1);
			objReq.put("", cardHolderInput);
			objReq.put("", cardExpiry);
			objReq.put("", cardNumEncData);

			objReq.put("", "");

			objReq.put("", "");
			if("".equals(cardCode2)){
				objReq.put("", "");
			}else if ("".equals(cardCode2)){
				objReq.put("", "");
			}else{
				objReq.put("", cardSecret);
			}

			objReq.put("", "");
			objReq.put("", "");
			objReq.put("", "");

			objReq.put("stcoNm", cardName);

			apiManager.request(this, 3029, objReq.toString(), this);
		} catch (JSONException e) {
			showErrorDialog("");
		}
	}

    public void updateChargeButtonState() {
		CLog.debug(Sender.decodeString("") + (TextUtils.isEmpty(cardNumEncData) ? "empty" : "set"));
		CLog.debug(GiftGiveStep1RspModel.decodeString("") + (TextUtils.isEmpty(cardExpiry) ? "empty" : "set"));
        CLog.debug(Sender.decodeString("") + (TextUtils.isEmpty(cardHolderInput) ? "empty" : "set"));

		if(advancedLayout.getVisibility() == View.VISIBLE) {
			if (amountInput.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			if ("".equals(cardCode2)) {
				if (TextUtils.isEmpty(cardNumEncData)) {
					chargeButton.setEnabled(false);
					return;
				}
				if (TextUtils.isEmpty(cardExpiry)) {
					chargeButton.setEnabled(false);
					return;
				}

				if (TextUtils.isEmpty(cardHolderInput)) {
					chargeButton.setEnabled(false);
					return;
				}
				chargeButton.setEnabled(true);
				return;
			}

			if ("".equals(cardCode2)) {
				if (TextUtils.isEmpty(cardNumEncData)) {
					chargeButton.setEnabled(false);
					return;
				}
				if (TextUtils.isEmpty(cardExpiry)) {
					chargeButton.setEnabled(false);
					return;
				}
				if (TextUtils.isEmpty(cardHolderInput)) {
					chargeButton.setEnabled(false);
					return;
				}
				chargeButton.setEnabled(true);
				return;
			}

			if (TextUtils.isEmpty(cardNumEncData)) {
				chargeButton.setEnabled(false);
				return;
			}
			if (TextUtils.isEmpty(cardExpiry)) {
				chargeButton.setEnabled(false);
				return;
			}

			// Only fields currently shown have to be filled in
			if (cvcContainer.isShown() && TextUtils.isEmpty(cardSecret)) {
				chargeButton.setEnabled(false);
				return;
			}
			if (TextUtils.isEmpty(cardHolderInput)) {
				chargeButton.setEnabled(false);
				return;
			}
			if (birthDateFrontEdit.isShown() && birthDateFrontEdit.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			if (ssn2Edit.isShown() && ssn2Edit.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			if (birthDateBackEdit.isShown() && birthDateBackEdit.getText().toString().equals("")){
				chargeButton.setEnabled(false);
				return;
			}
			chargeButton.setEnabled(true);
			return;
		}else{
			if (amountInput.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			chargeButton.setEnabled(true);
			return;
		}
	}

	private boolean validateChargeInput(){
		if(!cashRadio.isChecked() && !autoChargeRadio.isChecked()) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_card_state_select), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		}
		if (TextUtils.isEmpty(amountInput.getText().toString())) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		}

		updateChargeAmount(false, amountInput.getText().toString(), "", Sender.decodeString(""));

		if (totalAmount < 1000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_limit_charge_price), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		} else if (chargeAmount > 90000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatNumberString(String.valueOf(90000))), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		}
		if(discountRadio.isChecked() || autoChargeEnabled3){
			if(discountRate < 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
						getString(R.string.cb_simple_charge_fee_error2), null,
						getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onClose(Dialog dialog, View btn) {
						dialog.dismiss();
					}

					@Override
					public void onConfirm(Dialog dialog, View btn) {
						dialog.dismiss();
						ZalbenixApplication.feeListReloadRequired = true;
						finish();
					}

					@Override
					public void onCancel(Dialog dialog, View btn) {
						dialog.dismiss();
						chargeInProgress = false;
					}
				});
				dialog.setCancelable(false);
				dialog.show();
				return false;
			}
		}else{
			if(feeRate < 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
						getString(R.string.cb_simple_charge_fee_error2), null,
						getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onClose(Dialog dialog, View btn) {
						dialog.dismiss();
					}

					@Override
					public void onConfirm(Dialog dialog, View btn) {
						dialog.dismiss();
						ZalbenixApplication.feeListReloadRequired = true;
						finish();
					}

					@Override
					public void onCancel(Dialog dialog, View btn) {
						dialog.dismiss();
						chargeInProgress = false;
					}
				});
				dialog.setCancelable(false);
				dialog.show();
				return false;
			}
		}

		return true;
	}

	public void requestSimpleCharge(){
		if(cardList.size() == 0) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty_simple_card), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		}

		if (TextUtils.isEmpty(amountInput.getText().toString())) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		}

		if (totalAmount < 1000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_limit_charge_price), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		} else if (chargeAmount > 90000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatNumberString(String.valueOf(90000))), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		}

		if(discountRate < 0){
			DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
					getString(R.string.cb_simple_charge_fee_error2), null,
					getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
				@Override
				public void onCancel(Dialog dialog, View btn) {
					dialog.dismiss();
					chargeInProgress = false;
				}

				@Override
				public void onConfirm(Dialog dialog, View btn) {
					dialog.dismiss();
					ZalbenixApplication.feeListReloadRequired = true;
					finish();
				}

				@Override
				public void onClose(Dialog dialog, View btn) {
					dialog.dismiss();
				}
			});
			dialog.setCancelable(false);
			dialog.show();
			return;
		}

		DialogGeneralCharge dialog = new DialogGeneralCharge(this, cardName, chargeAmount, feeAmount,
				chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {

			@Override
			public void onCancel(Dialog d) {
				d.dismiss();
				chargeInProgress = false;
			}

			@Override
			public void onConfirm(Dialog d) {
				d.dismiss();
				try {
					JSONObject objReq = new JSONObject();
					objReq.put("", String.valueOf(chargeAmount));
					objReq.put("", String.valueOf(totalAmount - chargeAmount));
					objReq.put("", String.valueOf(totalAmount));
					objReq.put("", Common.MOB_CHARG_TR_KND_CD.QUICK_CHARGE);
					objReq.put("", Common.MOB_STT_MEAN_CD.CARD);
					objReq.put("", cardCode2);
					objReq.put("stcoKeyVl", cardId);
					objReq.put("stcoNm", cardName);

					objReq.put("", "");

					CommonUtility.placeholderAction(ActivityChargeCardSelect.this, "fingerprint");
					CommonUtility.savePrefInt(ActivityChargeCardSelect.this, ItemUseMonth.decodeText(""), 0);

					// The charge request is sent after authentication in the popup
					Intent intent = new Intent(ActivityChargeCardSelect.this, ActivityAuthPopup.class);
					intent.putExtra(WidgetModel.decodeXor(""), objReq.toString());

					intent.putExtra(ItemUseMonth.decodeText(""), 1121);
					authLauncher.launch(intent);

				} catch (Exception e) {}

				chargeInProgress = false;
			}
		});

		dialog.setCancelable(false);
		dialog.show();
	}

	private void requestPinCharge(String managementNo, String pinCipher){
		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
		try {
			JSONObject objReq = new JSONObject();

			objReq.put("", Common.MOB_STT_MEAN_CD.CARD);
			objReq.put("", "");
			objReq.put("", cardCode2);
			objReq.put("stcoKeyVl", cardId);

			objReq.put("autoChargUseYn", "");
			objReq.put("", "");

			// The identity value sent depends on the card code
			String securityCard1 = "";
			if("".equals(cardCode2)){
				securityCard1 = payloadA;
			}else if("".equals(cardCode2) ||"".equals(cardCode2) ||"".equals(cardCode2) || "".equals(cardCode2) ||"".equals(cardCode2) ||"".equals(cardCode2)){
				securityCard1 = birthDateBackEncData;
			}else{
				securityCard1 = birthDateEncData;
			}

			PublicKey rsa = RSAUtil.getPublicKey(ZalbenixApplication.rsaModulus, ZalbenixApplication.rsaExponent);

			objReq.put("", securityCard1);
			objReq.put("", cardHolderInput);

			if(autoChargeRadio.isChecked()) {
				objReq.put("", "1");
			}else {
				objReq.put("", "0");
			}

			objReq.put("", cardExpiry);
			objReq.put("", cardNumEncData);

			objReq.put("", "");

			objReq.put("", "");

			objReq.put("", cardSecret);

			objReq.put("", RSAUtil.encrypt("", rsa));

			objReq.put("", "");

			objReq.put("", pinCipher);
			objReq.put("", managementNo);

			objReq.put("autoChargAmt", "0");
			objReq.put("autoChargStgupAmt", "0");

			objReq.put("", ZalbenixApplication.userInfo.userNo);

			objReq.put("", "");

			String userCoInfoStr = "";
			try {
				if (!this.userCompanyInfo.equals("")) userCoInfoStr = RSAUtil.encrypt(this.userCompanyInfo, rsa);
			}catch (Exception e){ }
			objReq.put("userCoInfo", userCoInfoStr);

			objReq.put("", "");

			apiManager.request(this, 3050, objReq.toString(), this);
		} catch (Exception e) {
			showErrorDialog("");
		}
	}


	private void onModulusResult(int result, String rsp){
		try {
			org.json.JSONObject resultData = new org.json.JSONObject(rsp);
			if(result == 0) {

				// 모듈러스를 획득한다.
				ZalbenixApplication.rsaModulus = resultData.getString("modulus");
					if(ZalbenixApplication.userInfo.userNo.equals("")) {
						requestUserKey();
						return;
					}

			pendingCardCode = ZalbenixApplication.rsaModulus;
			nFilter = new NFilter(this);
			NFilterLOG.debug = true;

			nFilter.setPublicKey(pendingCardCode);
			nFilter.setNoPadding(true);
			nFilter.setParentViewClickable(true);
			nFilter.setPlainDataEnable(false);
			nFilter.setBottomDoneButtonVisible(true);
			nFilter.setEmptyButtonRes(Sender.decodeString(""));
			
				refreshView();

				if(ZalbenixApplication.feeListReloadRequired || ZalbenixApplication.mchtFeeInfList.size() == 0){
					showNoCardView();
				}else {
					if(autoChargeEnabled3){
						updateCardSelection(true);
					}else {
						prepareCardView();
						refreshChargeCardView(true);
					}

					if(!autoChargeSkipped) {
						loadCardList();
					}else {
						refreshView();
					}
				}
			} else {
				showErrorDialog(resultData.getString("msg"));
			}
		} catch (Exception e) {
			showErrorDialog("");
		}
	}

	@Override
	public void onApiResult(int callback, int profilecd, String apiId, String result) {
		chargeInProgress = false;

		// Results are handled on the handler's thread
		Message message = new Message();
		message.what = callback;
		message.arg1 = profilecd;
		message.obj = result;
		handler.sendMessage(message);
	}

	public void onCardTypeChanged() {
		agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
		selectedCardToken = null;
		agreeChecked = false;


		if(!"".equals(cardCode2) && !"".equals(cardCode2)
				&& !"".equals(cardCode2)){
			advancedLayout.setVisibility(View.VISIBLE);
			formPanel.setVisibility(View.VISIBLE);
		}else{
			advancedLayout.setVisibility(View.GONE);
			formPanel.setVisibility(View.GONE);
		}


		if("".equals(cardCode2)){
			birthDateLayout.setVisibility(View.GONE);
			refreshChargeCardView(false);
			cvcContainer.setVisibility(View.GONE);
		}else if("".equals(cardCode2)){
			birthDateLayout.setVisibility(View.GONE);
			refreshChargeCardView(false);
			cvcContainer.setVisibility(View.GONE);
		}else   {
			birthDateLayout.setVisibility(View.VISIBLE);
			refreshChargeCardView(false);
			cvcContainer.setVisibility(View.VISIBLE);
		}

		updateChargeButtonState();


	}

	private void onChargeResult(int result, String rsp){
		hideProgress();

		try {
			org.json.JSONObject resultData = new org.json.JSONObject(rsp);
			if(result == 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
						String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")), null,
						getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onCancel(Dialog dialog, View btn) {
					}

					@Override
					public void onConfirm(Dialog dialog, View btn) {
						dialog.dismiss();
						CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
					}

					@Override
					public void onClose(Dialog dialog, View btn) {
					}
				});
				dialog.setCancelable(false);
				dialog.show();
			} else {
				showErrorDialog(resultData.getString("msg"));
			}
		} catch (Exception e) {
			showErrorDialog("");
		}
	}

}
