package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.activity.result.ActivityResultLauncher;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.webview.ActivityShinhanAuth;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.simplecharge.ActivityLotteWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySamsungWebView;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.IWUtil;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener,
      View.OnClickListener, View.OnTouchListener {

   private int totalAmount;
   private LinearLayout llCards;
   private int feeAmount;
   private BackPressEditText edtChargeAmount;
   private RadioButton cashRadio;
   private RadioButton autoChargeRadio;
   private boolean agreeChecked = false;
   private boolean autoChargeEnabled2 = false;
   private int chargeAmount = 0;
   private String cardName = "";
   private String cardCode2 = "";
   private String cardId = "";
   private boolean chargeInProgress = false;
   private RadioButton rdBalance = null;
   private String cardNumber = "";
   private String mchtRegNo = "";
   private String cardKey = "";
   private String cardCode = "";
   private String cardGroup = "";
   private double feeRate = -1.0;
   private boolean autoChargeEnabled3 = false;
   private ActivityResultLauncher<Intent> authLauncher = null;

   public void requestCharge() {
      String input = edtChargeAmount.getText().toString();
      updateChargeAmount(false, input, "", Sender.decodeString(""));
      if (autoChargeEnabled3) {
         startAutoCharge();
         return;
      } else if (rdBalance.isChecked()) {
         startBalanceCharge();
         return;
      }

      if ("".equals(cardCode2)) {
         if (agreeChecked) {
            // 즉시 카드충전 동의시
            if (!validateChargeInput() || !validateCardInput()) {
               return;
            }
            DialogGeneralCharge dialog = new DialogGeneralCharge(
                  this,
                  cardName,
                  chargeAmount,
                  feeAmount,
                  chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
               @Override
               public void onRightClick(Dialog dialog) {
                  dialog.dismiss();

                  if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                     // 등록된 카드가 있는 경우
                     checkCardRegistered(cardCode2, cardId);
                  } else {
                     Intent authIntent = new Intent(ActivityChargeCardSelect.this, ActivityCommonAuth.class);
                     authIntent.putExtra("authCallPageType", 0);
                     authIntent.putExtra(WidgetModel.decodeXor(""), 1111);
                     authLauncher.launch(authIntent);
                  }
               }

               @Override
               public void onLeftClick(Dialog dialog) {
                  dialog.dismiss();
                  chargeInProgress = false;
               }
            });
            dialog.setCancelable(false);
            dialog.show();
         } else {
            // 롯데 충전 별도 동의시
            if (!validateChargeInput()) {
               return;
            }
            DialogGeneralCharge dialog = new DialogGeneralCharge(
                  this,
                  cardName,
                  chargeAmount,
                  feeAmount,
                  chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
               @Override
               public void onRightClick(Dialog dialog) {
                  dialog.dismiss();
                  Intent lotteIntent = new Intent(ActivityChargeCardSelect.this, ActivityLotteWebView.class);
                  lotteIntent.putExtra("wvTitle", getString(com.mideren.zalbenix3.R.string.cb_simple_charge_card_add));
                  lotteIntent.putExtra("wvLoadUrl", GiftPossibleAmountModel.decodeString("") + totalAmount);
                  if (autoChargeRadio.isChecked()) {
                     lotteIntent.putExtra("", "1");
                  } else {
                     lotteIntent.putExtra("", "0");
                  }

                  if (autoChargeEnabled2) {
                     lotteIntent.putExtra("", "");
                  } else {
                     lotteIntent.putExtra("", "");
                  }
                  lotteIntent.putExtra("", cardCode2);
                  lotteIntent.putExtra("", cardId);
                  lotteIntent.putExtra("AUTO_CHARG_YN", "");
                  lotteIntent.putExtra("", "");
                  lotteIntent.putExtra("ONLY_REG", "");
                  lotteIntent.putExtra(ServiceCenterModel.decodeXorString(""), 1112);
                  authLauncher.launch(lotteIntent);
               }

               @Override
               public void onLeftClick(Dialog dialog) {
                  dialog.dismiss();
                  chargeInProgress = false;
               }
            });
            dialog.setCancelable(false);
            dialog.show();
         }
      } else {
         // 삼성 충전
         if ("".equals(cardCode2)) {
            if (!validateChargeInput()) {
               return;
            }
            DialogGeneralCharge dialog = new DialogGeneralCharge(
                  this,
                  cardName,
                  chargeAmount,
                  feeAmount,
                  chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
               @Override
               public void onRightClick(Dialog dialog) {
                  dialog.dismiss();
                  Intent samsungIntent = new Intent(ActivityChargeCardSelect.this, ActivitySamsungWebView.class);
                  samsungIntent.putExtra("wvTitle", getString(com.mideren.zalbenix3.R.string.cb_simple_charge_card_add));
                  samsungIntent.putExtra("wvLoadUrl", DirectChargeModel.unscramble(""));
                  if (autoChargeRadio.isChecked()) {
                     samsungIntent.putExtra("", "1");
                  } else {
                     samsungIntent.putExtra("", "0");
                  }

                  if (autoChargeEnabled2) {
                     samsungIntent.putExtra("", "");
                  } else {
                     samsungIntent.putExtra("", "");
                  }
                  samsungIntent.putExtra("", cardCode2);
                  samsungIntent.putExtra("", cardId);
                  samsungIntent.putExtra("AUTO_CHARG_YN", "");
                  samsungIntent.putExtra("", "");
                  samsungIntent.putExtra("ONLY_REG", "");
                  samsungIntent.putExtra(IWUtil.unscramble(""), 1112);
                  authLauncher.launch(samsungIntent);
               }

               @Override
               public void onLeftClick(Dialog dialog) {
                  dialog.dismiss();
                  chargeInProgress = false;
               }
            });
            dialog.setCancelable(false);
            dialog.show();
         } else {
            // 신한 충전
            if ("".equals(cardCode2)) {
               if (agreeChecked) {
                  // 동의시
                  if (!validateChargeInput() || !validateCardInput()) {
                     return;
                  }
                  DialogGeneralCharge dialog = new DialogGeneralCharge(
                        this,
                        cardName,
                        chargeAmount,
                        feeAmount,
                        chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                     @Override
                     public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        Intent shinhanIntent = new Intent(ActivityChargeCardSelect.this, ActivityCommonAuth.class);
                        shinhanIntent.putExtra("authCallPageType", 0);
                        shinhanIntent.putExtra(ChipData.decodeXorString(""), 1114);
                        authLauncher.launch(shinhanIntent);
                     }

                     @Override
                     public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        chargeInProgress = false;
                     }
                  });
                  dialog.setCancelable(false);
                  dialog.show();
               } else {
                  // 별도 동의시
                  if (!validateChargeInput()) {
                     return;
                  }
                  DialogGeneralCharge dialog = new DialogGeneralCharge(
                        this,
                        cardName,
                        chargeAmount,
                        feeAmount,
                        chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                     @Override
                     public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        Intent shinhanIntent = new Intent(ActivityChargeCardSelect.this, ActivityShinhanAuth.class);
                        shinhanIntent.putExtra("authCallPageType", 1);
                        shinhanIntent.putExtra("wvTitle", getString(com.mideren.zalbenix3.R.string.cb_charge_card_title));
                        shinhanIntent.putExtra("", "" + chargeAmount);
                        shinhanIntent.putExtra("", "" + feeAmount);
                        shinhanIntent.putExtra("", "" + totalAmount);
                        shinhanIntent.putExtra("CARD_CREDIT_FEES", getIntent().getStringExtra("CARD_CREDIT_FEES"));
                        shinhanIntent.putExtra("", getIntent().getStringExtra(""));
                        shinhanIntent.putExtra("", getIntent().getStringExtra(""));
                        shinhanIntent.putExtra("", "");
                        if (cashRadio.isChecked()) {
                           shinhanIntent.putExtra("", "0");
                        } else {
                           shinhanIntent.putExtra("", "1");
                        }
                        shinhanIntent.putExtra(ThreadTask.decodeString(""), 1113);
                        authLauncher.launch(shinhanIntent);
                     }

                     @Override
                     public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        chargeInProgress = false;
                     }
                  });
                  dialog.setCancelable(false);
                  dialog.show();
               }
            } else {
               // pg카드
               if (!validateChargeInput() || !validateCardInput()) {
                  return;
               }
               DialogGeneralCharge dialog = new DialogGeneralCharge(
                     this,
                     cardName,
                     chargeAmount,
                     feeAmount,
                     chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                  @Override
                  public void onLeftClick(Dialog dialog) {
                     dialog.dismiss();
                     chargeInProgress = false;
                  }

                  @Override
                  public void onRightClick(Dialog dialog) {
                     dialog.dismiss();

                     if (agreeChecked) {
                        if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                           // 등록된 카드가 있는 경우
                           checkCardRegistered(cardCode2, cardId);
                        } else {
                           if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {
                              // 등록된 카드가 없고 오토충전 사용 전이면 비밀번호 입력 화면으로 이동
                              final Intent simpleChargePwdIntent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                              simpleChargePwdIntent.putExtra(InternetChargeAcknowledgmentModel.decodeXorString(""), 1122);
                              authLauncher.launch(simpleChargePwdIntent);
                           } else {
                              onCardSelected("");
                           }
                        }
                     } else {
                        if ("".equals(cardCode2) || "".equals(cardCode2)
                              || "".equals(cardCode2) || "".equals(cardCode2)
                              || "".equals(cardCode2) || "".equals(cardCode2)
                              || "".equals(cardCode2)) {
                           resetCardSelection();
                        } else {
                           submitChargeRequest();
                        }
                     }
                  }
               });
               dialog.setCancelable(false);
               dialog.show();
            }
         }
      }
   }

   private void loadMerchantFee() {
      try {
         if (ZalbenixApplication.mchtFeeInfList == null || ZalbenixApplication.mchtFeeInfList.isEmpty()) {
            return;
         }
         for (int i = 0; i < ZalbenixApplication.mchtFeeInfList.size(); i++) {
            MchtFeeInfListModel obj = ZalbenixApplication.mchtFeeInfList.get(i);
            if (obj.getCardCompanyCode().equals(cardCode2) && obj.getCardCompanyDetailCode().equals(cardId)) {
               cardCode = obj.getMerchantCode();
               cardGroup = obj.getCardGroup();
               if (cardGroup.equals("2")) {
                  cardKey = obj.getCardCompanyDetailCode();
                  cardNumber = obj.getCardCompanyCode();
                  mchtRegNo = obj.getMchtRegNo();
                  feeRate = Double.parseDouble(obj.getFeeRate());
               } else {
                  if (cardCode.equals("") && (obj.feeDetailList.size() > 0)) {
                     cardKey = obj.feeDetailList.get(0).cardKey;
                     cardNumber = obj.feeDetailList.get(0).cardNumber;
                     mchtRegNo = obj.feeDetailList.get(0).mchtRegNo;
                     feeRate = Double.parseDouble(obj.feeDetailList.get(0).feeRate);
                  }
               }
               break;
            }
         }
      } catch (Exception e) {
      }
   }

}
