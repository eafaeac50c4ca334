package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.melvivio.nfilter.NFilter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 충전 카드 선택 화면.
 */
public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {

    private TextView detailText;
    private ImageView agreeImage;
    private LinearLayout cardListLayout;
    private RadioButton autoChargeRadio;
    private LinearLayout advancedLayout;
    private RelativeLayout cvcContainer;
    private LinearLayout birthDateLayout;
    private View emptyView;
    private NFilter nFilter;


    private boolean agreeChecked = false;
    private boolean amountChanged = false;
    private int totalAmount;
    private int feeAmount;
    private int chargeAmount = 0;

    private String cardCode2 = "";
    private String cardNumEncData = "";
    private String cardExpiry = "";
    private String cardHolderInput = "";
    private String birthDateEncData = "";
    private String cardId = "";
    private String cardName = "";

    private boolean keypadVisible = false;
    private boolean errorPending = false;
    private String pendingErrorMessage = "";
    public static boolean autoChargeSkipped = false;

    private ActivityResultLauncher<Intent> authLauncher = null;

    // ========== 충전 요청 (3030) ==========

    /** 충전 API 호출 */
    private void submitChargeRequest() {
        showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
        try {
            JSONObject body = new JSONObject();
            body.put("", String.valueOf(chargeAmount));
            body.put("", String.valueOf(totalAmount - chargeAmount));
            body.put("", String.valueOf(totalAmount));
            body.put("", Common.MOB_STT_MEAN_CD.CARD);

            body.put("", "");
            body.put("", cardCode2);
            body.put("stcoKeyVl", cardId);
            body.put("", Common.MOB_CHARG_TR_KND_CD.CHARGE);
            body.put("autoChargAmt", "0");

            body.put("autoChargStgupAmt", "0");
            if (autoChargeRadio.isChecked()) {
                body.put("", "1");
            } else {
                body.put("", "0");
            }
            body.put("", this.birthDateEncData);
            body.put("", this.cardNumEncData);
            body.put("", cardHolderInput);
            body.put("", cardExpiry);
            body.put("", amountChanged ? "" : "");
            body.put("", "");
            body.put("stcoNm", this.cardName);
            body.put("nfcServiceYn", "");

            apiManager.request(this, 3030, body.toString(), this);
        } catch (JSONException e) {
            showErrorDialog("");
        }
    }

    /** 카드 확인 응답 처리 */
    private void handleCardCheckResult(int resultCode, String responseData) {
        if (errorPending) {
            hideProgress();
            showErrorDialog(pendingErrorMessage);
            return;
        }

        try {
            JSONObject response = new JSONObject(responseData);
            if (resultCode == 0) {
                if (cardCode2.equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                        && cardId.equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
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
                ZalbenixApplication.simplePwdAuthMap.remove(new StringBuilder().insert(0, cardCode2).append(cardId).toString());

                if (cardCode2.equals("")) {
                    Intent intent = new Intent(ActivityChargeCardSelect.this, ActivityCommonAuth.class);
                    intent.putExtra("authCallPageType", 0);
                    intent.putExtra(Sender.decodeString(""), 1111);
                    authLauncher.launch(intent);
                } else if (ZalbenixApplication.simplePwdAuthMap.size() == 0
                        && !CommonUtility.getPrefBoolean(this, "pref_auto_charge_use_state")) {
                    Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                    intent.putExtra(GiftGiveStep1RspModel.decodeString(""), 1122);
                    authLauncher.launch(intent);
                } else {
                    onCardSelected("");
                }
            } else {
                showErrorDialog(response.getString("msg"));
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /** 충전 결과 다이얼로그 */
    private void showChargeResultDialog(int resultCode, String responseData) {
        hideProgress();
        try {
            if (resultCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")),
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                    }

                    @Override
                    public void onCloseClick(Dialog dialog, View view) {

                    }

                    @Override
                    public void onLeftButtonClick(Dialog dialog, View view) {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                JSONObject response = new JSONObject(responseData);
                try {
                    int failCount = Integer.parseInt(response.optString(""));
                    DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
                            getString(R.string.cb_simple_charge_pwd_wrong, failCount, failCount),
                            null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightButtonClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCloseClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftButtonClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                } catch (Exception parseException) {
                    // 파싱 실패 시 일반 에러 처리
                }

                String errorMsg = response.getString("msg");
                if (errorMsg == null || errorMsg.contains(GiftGiveStep1RspModel.decodeString(""))) {
                    JSONObject body = new JSONObject();
                    body.put("", Common.MCHT_NUM.CARD);
                    body.put("", "");
                    body.put("stcoKeyVl", "");
                    body.put("allDeleteYn", "");
                    apiManager.request(this, 3051, body.toString(), new ZalbenixAPICallbackListener() {
                        @Override
                        public void onApiCallback(final int requestId, final int callbackResultCode, final String resultMessage, final String callbackData) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (callbackResultCode == 0) {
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
                                            DialogGeneral dialog = new DialogGeneral(ActivityChargeCardSelect.this,
                                                    getString(R.string.cb_common_notice), response.getString("msg"), null, null,
                                                    new DialogGeneral.DialogGeneralListener() {
                                                        @Override
                                                        public void onLeftButtonClick(Dialog dialog, View view) {
                                                            dialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onRightButtonClick(Dialog dialog, View view) {
                                                            dialog.dismiss();
                                                            CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                                                        }

                                                        @Override
                                                        public void onCloseClick(Dialog dialog, View view) {

                                                        }
                                                    });
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        } else {
                                            JSONObject errResp = new JSONObject(callbackData);
                                            showErrorDialog(errResp.getString("msg"));
                                        }
                                    } catch (Exception innerEx) {
                                        showErrorDialog("");
                                    }
                                }
                            });
                        }
                    });
                } else {
                    clearAutoChargeUi();
                    hideProgress();
                    String dialogMessage = (errorMsg == null || errorMsg.equals("")) ? getString(R.string.cb_common_fail) : errorMsg;
                    DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), dialogMessage,
                            getString(R.string.cb_common_cancel), getString(R.string.cb_common_retry),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightButtonClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
                                    sendChargeKind(Common.MOB_CHARG_TR_KND_CD.CONFIRM_CHARGE);
                                }

                                @Override
                                public void onCloseClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftButtonClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    resetCardSelection();
                                    showProgress();
                                    loadCardList();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
        }
    }

    /** 카드 정보 조회 요청 */
    public void fetchCardInfo() {
        showProgress();
        try {
            apiManager.request(this, 7026, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /** 자동충전 해제 결과 처리 */
    private void handleAutoChargeClear(int resultCode, String responseData) {
        clearAutoChargeUi();
        try {
            JSONObject response = new JSONObject(responseData);
            if (resultCode == 0) {
                if (ZalbenixApplication.userInfo != null) {
                    ZalbenixApplication.userInfo.autoChargeCode = "";
                }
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
                showAgreedState();
            } else {
                showMessage(response.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /** 동의 상태 표시 */
    public void showAgreedState() {
        agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
        agreeChecked = true;

        if ("".equals(cardCode2)) {
            advancedLayout.setVisibility(View.GONE);
            formPanel.setVisibility(View.GONE);
        } else {
            birthDateLayout.setVisibility(View.VISIBLE);
            advancedLayout.setVisibility(View.VISIBLE);
            formPanel.setVisibility(View.VISIBLE);
            cvcContainer.setVisibility(View.VISIBLE);
        }

        refreshChargeButtonState();
    }

    /** 부모 뷰를 따라 올라가며 위치를 누적한 뒤 스크롤 */
    public void scrollToView(View targetView, ScrollView rootScrollView, int additionalScroll) {
        if (targetView != null && targetView != rootScrollView) {
            int offset = additionalScroll + targetView.getTop();
            scrollToView((View) targetView.getParent(), rootScrollView, offset);
            return;
        }
        if (rootScrollView != null) {
            final int scrollY = additionalScroll - keypadParent.getMeasuredHeight();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainScroll.smoothScrollTo(0, scrollY);
                }
            });
        }
    }

    private TextView amountText = null;
    private double lastAmount = -1;
    private LinearLayout formPanel = null;
    private ScrollView mainScroll = null;
    private LinearLayout keypadParent = null;

    /** 카드 삭제 요청 (3051) */
    private void requestCardCheck(String code, String cardId) {
        showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
        try {
            JSONObject body = new JSONObject();
            body.put("", Common.MCHT_NUM.CARD);
            body.put("", code);
            body.put("stcoKeyVl", cardId);
            body.put("allDeleteYn", "");

            apiManager.request(this, 3051, body.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    private void setupNFilterField(String fieldName, int maxLength, View scrollTarget) {
        nFilter.setFieldName(fieldName);
        nFilter.setMaxLength(maxLength);

        keypadParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams emptyViewParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                emptyViewParams.height = keypadParent.getMeasuredHeight();
                emptyView.setLayoutParams(emptyViewParams);
                emptyView.setVisibility(View.VISIBLE);
                scrollToView(scrollTarget, mainScroll, 0);
                refreshChargeButtonState();
            }
        }, 10L);
    }

    /** 충전 결과 다이얼로그 */
    private void showChargeComplete(int resultCode, String responseData) {
        hideProgress();
        try {
            JSONObject resp = new JSONObject(responseData);
            if (resultCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")),
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                    }

                    @Override
                    public void onCloseClick(Dialog dialog, View view) {
                    }

                    @Override
                    public void onLeftButtonClick(Dialog dialog, View view) {
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showErrorDialog(resp.getString("msg"));
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    public void hideNFilter() {
        try {
            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // 무시
        }
    }

    /** 카드 확인 결과 처리 */
    private void handleChargeResult(int resultCode, String responseData) {
        autoChargeSkipped = false;
        try {
            if (resultCode == 0) {
                keypadVisible = true;
                sendChargeKind(Common.MOB_CHARG_TR_KND_CD.CONFIRM_CHARGE);
            } else {
                JSONObject resp = new JSONObject(responseData);
                pendingErrorMessage = resp.getString("msg");
                errorPending = true;
                requestCardCheck(cardCode2, cardId);
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /** 충전 결과 다이얼로그 */
    private void showChargeCompleteAlt(int resultCode, String responseData) {
        hideProgress();
        try {
            JSONObject resp = new JSONObject(responseData);
            if (resultCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")),
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                    }

                    @Override
                    public void onCloseClick(Dialog dialog, View view) {
                    }

                    @Override
                    public void onLeftButtonClick(Dialog dialog, View view) {
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showErrorDialog(resp.getString("msg"));
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }
}
