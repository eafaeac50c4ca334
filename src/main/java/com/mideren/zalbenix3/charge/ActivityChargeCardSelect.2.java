package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.util.NFilterLOG;

import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 간편충전 카드 선택 Activity.
 * 제휴 카드 목록 조회, 가맹점 수수료 적용, 암호화 기반 충전 요청을 수행.
 */
public class ActivityChargeCardSelect extends BaseActivity  implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {

    private ActivityResultLauncher<Intent> authLauncher = null;
    private NFilter nFilter;                                     // 보안 키패드
    private boolean agreeChecked = false;                         // 충전동의여부
    private boolean autoChargeState = false;                      // 자동충전 여부
    private boolean autoChargeEnabled2 = false;
    private boolean autoChargeEnabled = false;                    // 체크카드 수수료 적용 여부
    private int totalAmount;                                    // 결제 총금액 (충전금액 + 수수료)
    private int chargeAmount = 0;                               // 충전금액
    public static boolean autoChargeSkipped;
    private int feeAmount;
    private double discountRate = -1.0;                         // 수수료율
    private double amountPlain;                                 // 신용카드 수수료
    private double cashAmount;                                  // 체크카드 수수료

    private String cardName = "";                 // 선택된 카드
    private String cardCode2 = "";                 // 선택된 카드 가맹점 번호
    private String cardId = "";                 // 선택된 카드 키값(stcoKeyVl)
    private String cardImageUrl = "";             // 선택된 카드 이미지
    private String cardNumEncData = "";           // 카드번호 암호화 데이터
    private String cardExpiry = "";
    private String cardSecret = "";
    private String cardHolderInput = "";
    private String birthDateEncData = "";
    private String payloadA = "";
    private String birthDateBackEncData = "";
    private String dummyData = "";

    private String pendingCardCode = "";          // NFilter 공개키
    private String selectedCardToken = "";        // 간편비밀번호 인증 결과 값
    private boolean chargeInProgress = false;     // 충전 진행 중 여부 플래그

    // 레이아웃 참조
    private SimpleChargePagerAdapter pagerAdapter;
    private LinearLayout autoChargeInfoLayout;
    private TextView cardImageText, cardInfoText;
    private LinearLayout balanceLayout = null;
    private TextView amountText = null;
    private RadioButton autoChargeRadio;

    private double feeRate = -1.0;             // 수수료
    private String cardCode = "";

    private EditText cardNum1Edit, cardNum2Edit, cardNum3Edit,  cardNum4Edit;    // 카드번호 필드
    private EditText expirationEdit, cvcEdit, birthDateFrontEdit;
    private EditText passwordEdit, ssn2Edit, birthDateBackEdit, editCardCvc;
    private float startTouchY = 0.0F;                              // 터치 드래그 시작 Y좌표

	private boolean autoChargeEnabled3 = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 최초 실행 시 구글 FAnalytics
        CommonFAnalytics.logScreenView(this);

        authLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();

                        if (data != null) {
                            int method = data.getIntExtra(BuildConfig.xorTransform(""), 0);
                            // 카드 선택 화면에서 돌아오는 경우
                            if (method == 1101) {

                                if (result.getResultCode() == RESULT_OK) { // 카드가 선택된 경우
                                    resetCardInfo();

                                    clearTabSelection();
                                    cardName = "";
                                    cardCode2 = "";
                                    cardImageUrl = "";
                                    cardNumEncData = "";
                                    cardExpiry = "";
                                    cardSecret = "";
                                    cardHolderInput = "";
                                    birthDateEncData = "";
                                    payloadA = "";
                                    birthDateBackEncData = "";
                                    dummyData = "";

                                    cardNum1Edit.setText("");
                                    cardNum2Edit.setText("");
                                    cardNum3Edit.setText("");
                                    cardNum4Edit.setText("");
                                    expirationEdit.setText("");
                                    cvcEdit.setText("");
                                    passwordEdit.setText("");
                                    birthDateFrontEdit.setText("");
                                    ssn2Edit.setText("");
                                    birthDateBackEdit.setText("");
                                    editCardCvc.setText("");

                                    cardName = data.getStringExtra("CARDNAME");
                                    cardCode2 = data.getStringExtra("");
                                    cardImageUrl = data.getStringExtra("CARD_IMG_URL");
                                    autoChargeEnabled2 = data.getBooleanExtra("", false);
                                    cardId = data.getStringExtra("");
                                    autoChargeState = data.getBooleanExtra("iS_AUTO_CHARGE", false);

                                    String s1 = data.getStringExtra("CARD_CREDIT_FEES");  //신용카드수수료
                                    String s2 = data.getStringExtra("CARD_CHECK_FEES");   //체크카드수수료
                                    if(!TextUtils.isEmpty(s1) && !ItemSpinner.decodeText("").equals(s1)) {
                                        amountPlain = Double.valueOf(s1);
                                    }
                                    else {
                                        amountPlain = 0.0;
                                    }

                                    if(!TextUtils.isEmpty(s2) && !BuildConfig.xorTransform("").equals(s2)) {
                                        cashAmount = Double.valueOf(s2);
                                        autoChargeEnabled = true;
                                    }
                                    else {
                                        cashAmount = 0.0;
                                        autoChargeEnabled = false;
                                    }

                                    discountRate = amountPlain / 100.0;   //수수료율

                                    resetAmount(false);
                                    reloadCardList();
                                }
                                else {
                                    if (cardImageText.getVisibility() == View.VISIBLE) {
                                        cardName = "";
                                        cardCode2 = "";
                                        cardImageUrl = "";
                                        autoChargeEnabled2 = false;
                                        cardId = "";
                                        autoChargeState = false;
                                        autoChargeEnabled = false;
                                        cashAmount = 0.0;
                                        amountPlain = 0.0;
                                        discountRate = 0.0;
                                    }
                                }
                            }
                            else if (method == 1102) {
                                clearCardSelectionState();
                                loadCardList();
                            }
                            // 간편비밀번호 인증 후 돌아오는 경우
                            else if(method == 1111) {
                                if (result.getResultCode() == RESULT_OK) {
                                    if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {  // 인증 내역이 없으면 간편비밀번호 화면으로 이동
                                        Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                                        intent.putExtra(ItemSpinner.decodeText(""), 1122);
                                        authLauncher.launch(intent);
                                    } else {
                                        onCardSelected("");
                                    }
                                }
                            }
                            // NFilter 카드번호 입력
                            else if(method == 1112) {
                                try {
                                    if (result.getResultCode() == RESULT_OK) {
                                        cardNumEncData = data.getStringExtra("CARDNO");
                                        String sData = data.getStringExtra(BuildConfig.xorTransform(""));
                                        if (agreeChecked) {      // 충전동의
                                            if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                                                showChargeConfirm(cardCode2, cardId);
                                            } else {    // 미인증 시
                                                if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {    // 인증 내역이 없으면 간편비밀번호 화면으로 이동
                                                    Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                                                    intent.putExtra(ItemSpinner.decodeText(""), 1122);
                                                    authLauncher.launch(intent);
                                                } else {
                                                    onCardSelected("");
                                                }
                                            }
                                        } else {
                                            showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);

                                            try {
                                                JSONObject jsonObject = new JSONObject(sData);

                                                String encData1 = jsonObject.getString(BuildConfig.xorTransform(""));
                                                String encData2 = jsonObject.getString(ItemSpinner.decodeText(""));
                                                String encData3 = jsonObject.getString(BuildConfig.xorTransform(""));

                                                JSONObject sendData = new JSONObject();
                                                sendData.put(  "stcoKeyVl"   ,         cardId);
                                                sendData.put(  ""   ,         "");
                                                sendData.put(  ""   ,     encData2);
                                                sendData.put(  ""   ,         "");
                                                sendData.put(  ""   ,        encData3);
                                                sendData.put(  ""   ,    encData1);
                                                sendData.put(  ""   ,      "");
                                                sendData.put(  ""   ,           "");
                                                sendData.put(  ""   ,         "");
                                                sendData.put(  ""   ,             "");
                                                sendData.put(  ""   ,             "");
                                                sendData.put(  ""   ,             "");
                                                sendData.put(  ""   ,        Common.MOB_STT_MEAN_CD.E);
                                                sendData.put(  ""   ,       "");
                                                sendData.put(  ""   ,     Common.MOB_CHARG_TR_KND_CD.A);
                                                if(autoChargeRadio.isChecked()) {
                                                    sendData.put(  ""   ,      "1");  // 자동충전 설정
                                                }
                                                else {
                                                    sendData.put(  ""   ,      "0");
                                                }
                                                sendData.put(  ""   ,        cardCode2);
                                                sendData.put(  ""   ,          String.valueOf(chargeAmount));
                                                sendData.put(  ""   ,       String.valueOf(totalAmount-chargeAmount));
                                                sendData.put(  ""   ,       String.valueOf(totalAmount));
                                                sendData.put(  ""   ,        cardNumEncData);

                                                apiManager.requestApi(ActivityChargeCardSelect.this, 3029, sendData.toString(), ActivityChargeCardSelect.this);

                                            } catch (JSONException e) {
                                                showErrorDialog("");
                                            }
                                        }
                                    }
                                } catch(Exception e){

                                }
                            }
                            else if(method == 1113) {
                                try {
                                    if (result.getResultCode() == RESULT_OK) {
                                        String sData = data.getStringExtra(ItemSpinner.decodeText(""));

                                        JSONObject jsonObject = new JSONObject(sData);

                                        jsonObject.getString(BuildConfig.xorTransform(""));
                                        String encData2 = jsonObject.getString(ItemSpinner.decodeText(""));
                                        String encData3 = jsonObject.getString(BuildConfig.xorTransform(""));
                                        String encData4 = jsonObject.getString(ItemSpinner.decodeText(""));
                                        String encData5 = jsonObject.getString(BuildConfig.xorTransform(""));
                                        jsonObject.getString(ItemSpinner.decodeText(""));

                                        JSONObject sendData = new JSONObject();
                                        sendData.put(  "stcoKeyVl",             cardId);
                                        sendData.put(  "",              "");
                                        sendData.put(  "",      encData3);
                                        sendData.put(  "",              "");
                                        sendData.put(  "",             encData4);
                                        sendData.put(  "",         encData2);
                                        sendData.put(  "",           "");
                                        sendData.put(  "",                "");
                                        sendData.put(  "",              "");
                                        sendData.put(  "",                  "");
                                        sendData.put(  "",                  "");
                                        sendData.put(  "",                  "");
                                        sendData.put(  ""   ,          Common.MOB_STT_MEAN_CD.E);
                                        sendData.put(  "",            "");
                                        sendData.put(  "",          Common.MOB_CHARG_TR_KND_CD.A);
                                        if(autoChargeRadio.isChecked()) {
                                            sendData.put(  ""   ,          "1");  // 자동충전 설정
                                        }
                                        else {
                                            sendData.put(  ""   ,          "0");
                                        }
                                        sendData.put(  "",             cardCode2);
                                        sendData.put(  "",               String.valueOf(chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount-chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount));
                                        if ("".equals(cardCode2)) {
                                            sendData.put(  "",              "");
                                        } else {
                                            sendData.put(  "",              encData5);
                                        }

                                        showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);

                                        apiManager.requestApi(ActivityChargeCardSelect.this, 3029, sendData.toString(), ActivityChargeCardSelect.this);

                                    }
                                } catch (Exception e) {

                                }
                            }
                            else if(method == 1114) {
                                if (result.getResultCode() == RESULT_OK) {
                                    if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                                        showChargeConfirm(cardCode2, cardId);
                                    } else {
                                        if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {     // 인증 내역이 없으면 간편비밀번호 화면으로 이동
                                            Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                                            intent.putExtra(BuildConfig.xorTransform(""), 1122);
                                            authLauncher.launch(intent);
                                        } else {
                                            onCardSelected("");
                                        }
                                    }
                                }
                            }
                            // 간편비밀번호 입력 후 간편충전 요청
                            else if(method == 1121) {
                                if (result.getResultCode() == RESULT_OK) {
                                    showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
                                    String mchtPinInfoEnc = data.getStringExtra(ItemSpinner.decodeText(""));
                                    try {
                                        JSONObject sendData = new JSONObject();
                                        sendData.put(  "",               String.valueOf(chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount-chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount));
                                        sendData.put(  "",          Common.MOB_CHARG_TR_KND_CD.h);
                                        sendData.put(  "",          Common.MOB_STT_MEAN_CD.E);
                                        sendData.put(  "",             cardCode2);
                                        sendData.put(  "stcoKeyVl",             cardId);
                                        sendData.put(  "stcoNm",                cardName);
                                        sendData.put(  "",              "");
                                        sendData.put(  "",              mchtPinInfoEnc);
                                        if (mchtPinInfoEnc.equals("")) {
                                            sendData.put(  "",          "2");
                                        } else {
                                            sendData.put(  "",          "1");
                                        }

                                        apiManager.requestApi(ActivityChargeCardSelect.this, 3037, sendData.toString(), new ZalbenixAPICallbackListener() {
                                            @Override
                                            public void onApiCallback(int tranNo, int resultCode, String message, String responseData) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgress();
                                                        try {
                                                            // 충전 성공
                                                            if (resultCode == 0) {
                                                                DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                        getString(R.string.cb_setting_noti),
                                                                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString("" + chargeAmount)),
                                                                        null,
                                                                        getString(R.string.cb_common_ok),
                                                                        new DialogGeneral.DialogGeneralListener() {
                                                                            @Override
                                                                            public void onConfirmClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                                CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                                                                            }

                                                                            @Override
                                                                            public void onCloseClick(Dialog dialog, View view) {}

                                                                            @Override
                                                                            public void onCancelClick(Dialog dialog, View view) {}
                                                                        });
                                                                general.setCancelable(false);
                                                                general.show();
                                                                return;
                                                            }

                                                            JSONObject responseJson = new JSONObject(responseData);
                                                            try {
                                                                // 비밀번호 오류 횟수가 내려오면 안내
                                                                int failCount = Integer.parseInt(responseJson.optString(""));
                                                                DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                        getString(R.string.cb_common_notice),
                                                                        getString(R.string.cb_simple_charge_pwd_wrong, failCount, failCount),
                                                                        null,
                                                                        getString(R.string.cb_common_ok),
                                                                        new DialogGeneral.DialogGeneralListener() {
                                                                            @Override
                                                                            public void onCloseClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onConfirmClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onCancelClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                general.setCancelable(false);
                                                                general.show();
                                                                return;
                                                            } catch (Exception e2) {
                                                                String errorMessage = responseJson.getString("msg");
                                                                if (errorMessage != null && !errorMessage.contains(CbException.decodeXorString(""))) {
                                                                    hideProgress();
                                                                    hideProgress();
                                                                    String dialogMessage = errorMessage == null || errorMessage.equals("")
                                                                            ? getString(R.string.cb_common_fail)
                                                                            : errorMessage;
                                                                    DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                            getString(R.string.cb_common_notice),
                                                                            dialogMessage,
                                                                            getString(R.string.cb_common_cancel),
                                                                            getString(R.string.cb_common_retry),
                                                                            new DialogGeneral.DialogGeneralListener() {
                                                                                @Override
                                                                                public void onCancelClick(Dialog dialog, View view) {
                                                                                    dialog.dismiss();
                                                                                    reloadCardList();
                                                                                    clearCardSelectionState();
                                                                                    loadCardList();
                                                                                }

                                                                                @Override
                                                                                public void onConfirmClick(Dialog dialog, View view) {
                                                                                    // 재시도
                                                                                    dialog.dismiss();
                                                                                    showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
                                                                                    requestChargeByType(Common.MOB_CHARG_TR_KND_CD.h);
                                                                                }

                                                                                @Override
                                                                                public void onCloseClick(Dialog dialog, View view) {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            });
                                                                    general.setCancelable(false);
                                                                    general.show();
                                                                    return;
                                                                }

                                                                // 등록된 간편충전 정보 전체 삭제 요청
                                                                JSONObject deleteData = new JSONObject();
                                                                deleteData.put(  "",              Common.MCHT_NUM.l);
                                                                deleteData.put(  "",              "");
                                                                deleteData.put(  "stcoKeyVl",     "");
                                                                deleteData.put(  "allDeleteYn",   "");
                                                                apiManager.requestApi(ActivityChargeCardSelect.this, 3051, deleteData.toString(), new ZalbenixAPICallbackListener() {
                                                                    @Override
                                                                    public void onApiCallback(int deleteTranNo, int deleteResultCode, String deleteMessage, String deleteResponse) {
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    if (deleteResultCode == 0) {
                                                                                        // 삭제된 카드가 자동충전 카드이면 자동충전 설정 초기화
                                                                                        if (cardCode2.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mcht_no"))
                                                                                                && cardId.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_key_vl"))) {
                                                                                            CommonUtility.savePrefBoolean(ActivityChargeCardSelect.this, "pref_auto_charge_use_state", false);
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mcht_no", "");
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_key_vl", "");
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_nm", "");
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_min_amt", 0);
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_amt", 0);
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_fee_amt", 0);
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_total_amt", 0);
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mob_stt_mean_cd", "");
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_logo_image", "");
                                                                                            ZalbenixApplication.autoChargeChanged = true;
                                                                                        }
                                                                                        ZalbenixApplication.simplePwdAuthMap.clear();
                                                                                        DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                                                getString(R.string.cb_common_notice),
                                                                                                responseJson.getString("msg"),
                                                                                                null,
                                                                                                null,
                                                                                                new DialogGeneral.DialogGeneralListener() {
                                                                                                    @Override
                                                                                                    public void onConfirmClick(Dialog dialog, View view) {
                                                                                                        dialog.dismiss();
                                                                                                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onCancelClick(Dialog dialog, View view) {
                                                                                                        dialog.dismiss();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onCloseClick(Dialog dialog, View view) {}
                                                                                                });
                                                                                        general.setCancelable(false);
                                                                                        general.show();
                                                                                        return;
                                                                                    }
                                                                                    JSONObject deleteJson = new JSONObject(deleteResponse);
                                                                                    showErrorDialog(deleteJson.getString("msg"));
                                                                                } catch (Exception e3) {
                                                                                    showErrorDialog("");
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        } catch (Exception e) {
                                                            showErrorDialog("");
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    } catch (Exception e) {
                                        showErrorDialog("");
                                    }
                                }
                            }
                            else if(method == 1122) {
                                if (result.getResultCode() == RESULT_OK) {
                                    selectedCardToken = data.getStringExtra(BuildConfig.xorTransform(""));
                                    onCardSelected(selectedCardToken);
                                }
                            }
                            else if(method == 1131) {
                                if (result.getResultCode() == RESULT_OK) {
                                    String mchtPinInfoEnc = data.getStringExtra(ItemSpinner.decodeText(""));

                                    try {
                                        JSONObject jsonObject = new JSONObject(mchtPinInfoEnc);

                                        String rspnCd = jsonObject.getString("");

                                        if (!rspnCd.equals("0000000000") && !rspnCd.equals("0")) {
                                            String errmsgTemp = URLDecoder.decode(jsonObject.getString(""), "UTF-8");
                                            showErrorDialog(errmsgTemp);
                                        } else {
                                            String authResult = jsonObject.getString("");
                                            handleAuthSuccess(authResult);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            else {
                                clearCardSelectionState();
                                loadCardList();
                            }
                        }
                        else {
                            clearCardSelectionState();
                            loadCardList();
                        }
                    }
                }
        );

        // 화면 캡처 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        showProgress(this, "LODING", "");

        initViews();

        if(CommonUtility.getPrefBoolean(this, "ownershipYN", true)) {

            // 공개키가 없으면 먼저 요청
            if (ZalbenixApplication.rsaModulus.equals("")) {
                requestCardSelectInfo();
                return;
            }

            // 가맹점 정보가 없으면 추가 요청
            if (ZalbenixApplication.merchantInfo.equals("")) {
                requestMchtInfo();
                return;
            }

            pendingCardCode = ZalbenixApplication.rsaModulus;

            nFilter = new NFilter(this);                                    // 보안 키패드 생성

            NFilterLOG.debug = false;                                 // 로그 출력 여부
            nFilter.setPublicKey(pendingCardCode);              //공개키 셋팅

            // 암호화 설정
            nFilter.setNoPadding(true);                                  // Padding 사용여부
            nFilter.setParentViewClickable(true);                        // 배경 터치 여부
            nFilter.setPlainDataEnable(false);                           // Plain 데이터 사용 여부
            nFilter.setBottomDoneButtonVisible(true);                    // 키패드 완료버튼 표시 여부
            nFilter.setEmptyButtonRes(GiftGiveStep1RspModel.decodeString(""));                 // 완료버튼 리소스

            if (!ZalbenixApplication.feeListReloadRequired && ZalbenixApplication.mchtFeeInfList.size() != 0) {
                if (autoChargeEnabled3) {
                    updateCardSelection(true);
                } else {
                    loadMerchantFee();                          // 가맹점별 수수료 조회
                    refreshChargeCardView(true);
                }
                if (!autoChargeSkipped) {
                    loadCardList();
                    return;
                }
                hideProgress();
            } else {
                initCardData();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        chargeInProgress = false;
        hideProgress();
        hideProgress();
    }
}
