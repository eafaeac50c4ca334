package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.popup.PopupChargeDialog;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.setting.ActivityPostPay;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

/**
 * 카드 충전 화면.
 */
public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {
    private SimpleChargePagerAdapter pagerAdapter;
    private TextView cardInfoText;
    private TextView cardNameText2;
    private TextView selectHintText;
    private LinearLayout cardListLayout;
    private LinearLayout advancedLayout;
    private LinearLayout agreeLayout;
    private BackPressEditText amountInput;
    private TextView balanceText;
    private RelativeLayout cvcContainer;
    private TextView cardNumberLabel;
    private RadioButton autoChargeRadio;
    private EditText ssn2Edit;
    private EditText birthDateFrontEdit;
    private EditText birthDateBackEdit;
    private EditText expirationEdit;
    private EditText editCardCvc;
    private EditText cardNum1Edit;
    private TextView fifthOptionText = null;
    private TextView option2Text = null;
    private TextView bankTabText = null;
    private TextView option3Text = null;
    private TextView fourthOptionText = null;
    private TextView normalCharge3Text = null;
    private TextView cardNameText = null;
    private LinearLayout birthDateLayout;
    private TextView firstOptionText = null;
    private boolean chargeInProgress = false;
    private boolean autoChargeEnabled = false;
    private boolean autoChargeEnabled3 = false;
    private boolean agreeChecked = false;
    private String cardCode2 = "";
    private String cardId = "";
    private int feeAmount;
    private double amountPlain;
    private double balanceAmount = -1;
    private String cardName = "";
    private String pendingCardCode = "";
    private String cardCode = "";
    private RadioButton balanceRadio = null;
    private RadioButton discountRadio = null;
    private LinearLayout formPanel = null;
    private LinearLayout layoutQuestionPopup = null;
    private ActivityResultLauncher<Intent> authLauncher = null;
    
    @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_chargmenu_mrktg_tit) {
                Marketing marketing = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
                if (marketing != null) {
                    if (marketing.displayType.equals("")) {
                        PopupChargeDialog popupDialog = new PopupChargeDialog(this, marketing.popupContent, new PopupChargeDialog.DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                        popupDialog.show();
                        return;
                    } else {
                        if (!marketing.linkYn.equals("")) {
                            return;
                        } else {
                            Linker linker = new Linker();
                            if (marketing.linkType.equals("")) {
                                linker.moveToMenu(this, marketing.linkUrl, marketing.linkTitle, marketing.linkParam, GiftGiveStep1RspModel.decodeString(""));
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openInAppWeb(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openExternalWeb(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openEvent(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openApp(this, marketing.linkUrl);
                                return;

                            } else if (marketing.linkType.equals("")) {
                                Intent intent = new Intent(this, ActivityNews.class);
                                intent.putExtra("", CommonConstant.mobileBaseUrl + Sender.decodeString(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(GiftGiveStep1RspModel.decodeString(""), CommonConstant.blockUnblockUrlMa);
                                startActivity(intent);
                                return;
                            }
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
            if (id == R.id.rl_banner) {
                Marketing marketing = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
                if (marketing != null) {
                    if (marketing.displayType.equals("")) {
                        PopupChargeDialog popupDialog = new PopupChargeDialog(this, marketing.popupContent, new PopupChargeDialog.DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                        popupDialog.show();
                        return;
                    } else {
                        if (!marketing.linkYn.equals("")) {
                            return;
                        } else {
                            Linker linker = new Linker();
                            if (marketing.linkType.equals("")) {
                                linker.moveToMenu(this, marketing.linkUrl, marketing.linkTitle, marketing.linkParam, GiftGiveStep1RspModel.decodeString(""));
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openInAppWeb(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openExternalWeb(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openEvent(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openApp(this, marketing.linkUrl);
                                return;

                            } else if (marketing.linkType.equals("")) {
                                Intent intent = new Intent(this, ActivityNews.class);
                                intent.putExtra("", CommonConstant.mobileBaseUrl + Sender.decodeString(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(GiftGiveStep1RspModel.decodeString(""), CommonConstant.blockUnblockUrlMa);
                                startActivity(intent);
                                return;
                            }
                            return;
                        }
                    }
                } else {
                    return;
                }
            }

            if (id == R.id.iv_question) {
                layoutQuestionPopup.setVisibility(View.VISIBLE);
                return;
            }
            if (id == R.id.iv_popup_close) {
                layoutQuestionPopup.setVisibility(View.GONE);
                return;
            }
            if (id == R.id.iv_add_banner) {
                Intent intent = new Intent(this, ActivityPostPay.class);
                startActivity(intent);
                return;
            }

            if (id == R.id.tv_simple_charge || id == R.id.tv_simple_charge2 || id == R.id.tv_simple_charge3) {
                autoChargeEnabled3 = true;

                firstOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
                option2Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
                option3Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
                fourthOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
                fifthOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
                normalCharge3Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
                updateCardSelection(true);
                return;
            }
            if (id == R.id.tv_nomal_charge || id == R.id.tv_nomal_charge2 || id == R.id.tv_nomal_charge3) {
                autoChargeEnabled3 = false;

                firstOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
                option2Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
                option3Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
                fourthOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
                fifthOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
                normalCharge3Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);

                Intent intent11 = new Intent(this, ActivityCardSelect.class);
                intent11.putExtra(Sender.decodeString(""), 1101);
                authLauncher.launch(intent11);
                overridePendingTransition(0, 0);
                return;
            }

            //충전 탭 클릭
            if (id == R.id.tv_tab_card) {
                return;
            }
            if (id == R.id.tv_tab_bank) {
                CommonFAnalytics.logEvent(this, GiftGiveStep1RspModel.decodeString(""));
                startActivity(new Intent(this, ActivityChargeBankTransfer.class));
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            if (id == R.id.tv_tab_phone) {
                CommonFAnalytics.logEvent(this, Sender.decodeString(""));
                startActivity(new Intent(this, ActivityChargePhone.class));
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            if (id == R.id.tv_tab_etc) {
                CommonFAnalytics.logEvent(this, GiftGiveStep1RspModel.decodeString(""));
                startActivity(new Intent(this, ActivityChargeEtc.class));
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            if (id == R.id.ll_auto_charge) {
                startActivity(new Intent(this, ActivityAutoChargeMain.class));
                return;
            }
            if (id == R.id.ivCardImage || id == R.id.tvCardImage) {
                //카드 이미지 선택
                Intent intent1 = new Intent(this, ActivityCardSelect.class);
                intent1.putExtra(Sender.decodeString(""), 1101);
                authLauncher.launch(intent1);
                overridePendingTransition(0, 0);
                return;
            }

            if (id == R.id.tv_card_add || id == R.id.tv_card_add2 || id == R.id.tv_card_add3 || id == R.id.tv_empty_card_add) {
                //카드 추가 화면으로
                Intent intent0 = new Intent(this, ActivitySimpleCardAddStep.class);
                intent0.putExtra(GiftGiveStep1RspModel.decodeString(""), "");
                intent0.putExtra(Sender.decodeString(""), 0);
                intent0.putExtra(GiftGiveStep1RspModel.decodeString(""), 1102);
                authLauncher.launch(intent0);
                return;
            }

            if (id == R.id.ll_settle_rb) {
                discountRadio.setChecked(false);
                balanceRadio.setChecked(true);
                updateChargeAmount(false,amountInput.getText().toString(),"",Sender.decodeString(""));
                autoChargeRadio.setVisibility(View.VISIBLE);
                advancedLayout.setVisibility(View.GONE);
                formPanel.setVisibility(View.VISIBLE);
                agreeLayout.setVisibility(View.GONE);
                if (balanceRadio.isChecked()) {
                    balanceText.setText(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(balanceAmount).append(Sender.decodeString("")).toString());
                } else {
                    balanceText.setText(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(amountPlain).append(Sender.decodeString("")).toString());
                }
                refreshChargeButtonState();
                return;
            }
            if (id == R.id.ll_nomal_rb) {
                advancedLayout.setVisibility(View.VISIBLE);
                formPanel.setVisibility(View.VISIBLE);
                agreeLayout.setVisibility(View.VISIBLE);
                discountRadio.setChecked(true);
                balanceRadio.setChecked(false);
                if (balanceRadio.isChecked()) {
                    balanceText.setText(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(balanceAmount).append(Sender.decodeString("")).toString());
                } else {
                    balanceText.setText(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(amountPlain).append(Sender.decodeString("")).toString());
                }
                updateChargeAmount(false,amountInput.getText().toString(),"",GiftGiveStep1RspModel.decodeString(""));
                if (autoChargeEnabled) {
                    autoChargeRadio.setVisibility(View.VISIBLE);
                } else {
                    autoChargeRadio.setVisibility(View.GONE);
                }

                if (!cardCode2.equals("") && !cardCode2.equals("") && !cardCode2.equals("")) {
                    advancedLayout.setVisibility(View.VISIBLE);
                    formPanel.setVisibility(View.VISIBLE);
                } else {
                    advancedLayout.setVisibility(View.GONE);
                    formPanel.setVisibility(View.GONE);
                }

                switch (cardCode2) {
                    case "1022485602":
                        if (!agreeChecked) {
                            birthDateLayout.setVisibility(View.GONE);
                            selectHintText.setVisibility(View.GONE);
                            birthDateFrontEdit.setVisibility(View.VISIBLE);
                            cardNumberLabel.setVisibility(View.GONE);
                            ssn2Edit.setVisibility(View.GONE);
                            birthDateBackEdit.setVisibility(View.VISIBLE);
                            editCardCvc.setVisibility(View.VISIBLE);
                            cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                            expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        } else {
                            selectHintText.setVisibility(View.GONE);
                            birthDateFrontEdit.setVisibility(View.VISIBLE);
                            cardNumberLabel.setVisibility(View.GONE);
                            ssn2Edit.setVisibility(View.GONE);
                            birthDateBackEdit.setVisibility(View.VISIBLE);
                            editCardCvc.setVisibility(View.VISIBLE);
                            cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                            expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        }
                        break;
                    case "1022113782":
                        if (!agreeChecked) {
                            birthDateLayout.setVisibility(View.GONE);
                            selectHintText.setVisibility(View.GONE);
                            birthDateFrontEdit.setVisibility(View.VISIBLE);
                            cardNumberLabel.setVisibility(View.GONE);
                            ssn2Edit.setVisibility(View.GONE);
                            birthDateBackEdit.setVisibility(View.VISIBLE);
                            editCardCvc.setVisibility(View.VISIBLE);
                            cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                            expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        } else {
                            selectHintText.setVisibility(View.GONE);
                            birthDateFrontEdit.setVisibility(View.VISIBLE);
                            cardNumberLabel.setVisibility(View.GONE);
                            ssn2Edit.setVisibility(View.GONE);
                            birthDateBackEdit.setVisibility(View.VISIBLE);
                            editCardCvc.setVisibility(View.VISIBLE);
                            cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                            expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        }

                        break;
                    case "1022087341":
                    case "1022087343":
                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.VISIBLE);
                        editCardCvc.setVisibility(View.VISIBLE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        break;
                    case "1022112103":
                    case "1000103988":
                    case "1000103989":
                        advancedLayout.setVisibility(View.GONE);
                        formPanel.setVisibility(View.GONE);
                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.VISIBLE);
                        editCardCvc.setVisibility(View.VISIBLE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        break;
                    case "1000103990":
                        selectHintText.setVisibility(View.VISIBLE);
                        birthDateFrontEdit.setVisibility(View.GONE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.VISIBLE);
                        birthDateBackEdit.setVisibility(View.GONE);
                        editCardCvc.setVisibility(View.GONE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        break;
                    default:
                        cvcContainer.setVisibility(View.VISIBLE);
                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.VISIBLE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.GONE);
                        editCardCvc.setVisibility(View.GONE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_6));
                        break;
                }
                refreshChargeButtonState();
                return;
            }

            // 카드충전하기 버튼
            if (id == R.id.tvCharge) {
                if (this.chargeInProgress != true) {
                    this.chargeInProgress = true;

                    CommonFAnalytics.logEvent(this, Sender.decodeString(""));
                    requestCharge();
                } else {
                    return;
                }
                return;
            }
            if (id == R.id.tvTxtEtRight) {
                resetAmount(false);
                return;
            }
            if (id == R.id.llPlus1000 || id == R.id.tvPlus1000) {
                updateChargeAmount(false,GiftGiveStep1RspModel.decodeString(""), "",Sender.decodeString(""));
                return;
            } else if (id == R.id.llPlus10000 || id == R.id.tvPlus10000) {
                updateChargeAmount(false,GiftGiveStep1RspModel.decodeString(""), "",Sender.decodeString(""));
                return;
            } else if (id == R.id.llPlus50000 || id == R.id.tvPlus50000) {
                updateChargeAmount(false,GiftGiveStep1RspModel.decodeString(""), "",Sender.decodeString(""));
                return;
            } else if (id == R.id.llPlus90000 || id == R.id.tvPlus90000) {
                updateChargeAmount(false,GiftGiveStep1RspModel.decodeString(""), "",Sender.decodeString(""));
                return;
            } else {
                if (id == R.id.ivAgreeLayout || id == R.id.ivAgree) {
                    if (!agreeChecked) {
                        if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId) && !agreeChecked == true) {
                            DialogGeneral dialogSensitive = new DialogGeneral(ActivityChargeCardSelect.this, getString(R.string.cb_common_notice),
                                    getString(R.string.cb_charge_simple_charge_agree_desc3), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok),
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onRightClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                            checkAgree();

                                        }

                                        @Override
                                        public void onLeftClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                            uncheckAgree();

                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View view) {

                                        }
                                    });
                            dialogSensitive.setCancelable(false);
                            dialogSensitive.show();
                            return;
                        } else if ((CommonUtility.getPrefString(ActivityChargeCardSelect.this, "") + CommonUtility.getPrefString(ActivityChargeCardSelect.this, ""))
                                .equals(cardCode2 + cardId) && !agreeChecked == true) {
                            DialogGeneral dialogSensitive = new DialogGeneral(ActivityChargeCardSelect.this,getString(R.string.cb_common_notice),getString(R.string.cb_charge_simple_charge_agree_desc8), null, getString(R.string.cb_common_ok),
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onLeftClick(Dialog dialog, View view) {
                                            dialog.dismiss();

                                        }

                                        @Override
                                        public void onRightClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                            checkAgree();
                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View view) {
                                        }
                                    });
                            dialogSensitive.setCancelable(false);
                            dialogSensitive.show();
                            return;
                        } else {
                            checkAgree();
                            return;
                        }
                    } else {
                        uncheckAgree();
                        return;
                    }
                }
                return;
            }
        }

}
