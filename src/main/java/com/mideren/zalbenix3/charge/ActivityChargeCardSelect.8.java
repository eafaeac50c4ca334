package com.mideren.zalbenix3.charge;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener,
        View.OnTouchListener {

    private boolean agreeChecked = false;
    private int totalAmount; // charge amount + feeAmount
    private int feeAmount;
    private int chargeAmount = 0;
    private double discountRate = -1;
    private double baseRate = -1.0; // percent, applied as baseRate * 0.01
    private String chargedTotal = "0";
    private String cardCode2 = "";
    private String cardNumEncData = "";
    private String cardExpiry = "";
    private String cardSecret = "";
    private String cardHolderInput = "";
    private String birthDateEncData = "";
    private String ssn2EncData = "";
    private String birthDateBackEncData = "";
    private String dummyData = ""; // nFilter dummy input
    private EditText cardNum1Edit;
    private EditText cardNum2Edit;
    private EditText cardNum3Edit;
    private EditText cardNum4Edit;
    private EditText expirationEdit;
    private EditText cvcEdit;
    private EditText passwordEdit;
    private EditText birthDateFrontEdit;
    private EditText birthDateBackEdit;
    private EditText ssn2Edit;

    private BackPressEditText amountInput;

    private TextView bonusText;
    private TextView labelText;

    private RadioButton discountRadio = null;

    private TextView chargeAmountText;
    private TextView totalAmountText;

    private LinearLayout cardInputLine1Layout;
    private RelativeLayout expirationContainer;

    private RelativeLayout cvcContainer;
    private LinearLayout cardInfoLayout2;

    private LinearLayout birthDateLayout;
    private RelativeLayout cardInputLine3Layout;
    private boolean autoChargeEnabled3 = false;

    private NFilter nFilter;
    private View emptyView;
    private boolean chargeInProgress = false;

    public void onNFilterInput(NFilterTO nFilterTO) {
        EditText edit;

        if (nFilterTO.getFocus() == 660169175562888022L) { // move to the next field
            View focusView = this.getCurrentFocus();

            if (focusView != null && focusView instanceof EditText) {
                int id = focusView.getId();

                if (id == R.id.etCardNum1 || id == R.id.etCardNum2
                        || id == R.id.etCardNum3 || id == R.id.etCardNum4) {
                    clearTabSelection();
                    resetFocusState();

                    edit = expirationEdit;

                    expirationContainer.setSelected(true);
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                    focusField("etExpirationDate", 4, cardInputLine1Layout);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                } else if (id == R.id.etExpirationDate) {
                    clearTabSelection();
                    resetFocusState();
                    if (cvcEdit.isShown()) {
                        edit = cvcEdit;

                        cvcContainer.setSelected(true);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        focusField("", 4, cardInfoLayout2);
                    } else {
                        edit = passwordEdit;

                        cardInputLine3Layout.setSelected(true);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        focusField("etPassword", 2, cardInputLine3Layout);
                    }

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                } else if (id == R.id.etCvc) {
                    clearTabSelection();
                    resetFocusState();
                    edit = passwordEdit;

                    cardInputLine3Layout.setSelected(true);
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                    focusField("etPassword", 2, cardInputLine3Layout);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                } else if (id == R.id.etPassword) {
                    clearTabSelection();
                    resetFocusState();
                    birthDateLayout.setSelected(true);

                    if (birthDateFrontEdit.isShown()) {
                        edit = birthDateFrontEdit;

                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        if ("".equals(cardCode2) || "".equals(cardCode2) ||
                                "".equals(cardCode2) || "".equals(cardCode2)
                                || "".equals(cardCode2) || "".equals(cardCode2)) {
                            focusField("", 7, birthDateLayout);
                        } else {
                            focusField("", 6, birthDateLayout);
                        }
                    } else if (ssn2Edit.isShown()) {
                        edit = ssn2Edit;

                        edit.setText(null);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        focusField("", 7, birthDateLayout);
                    } else if (birthDateBackEdit.isShown()) {
                        edit = birthDateBackEdit;

                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        focusField("", 7, birthDateLayout);
                    }

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                }
            }
        } else if (nFilterTO.getFocus() == 7265331176354107495L) { // move to the previous field
            View focusView = this.getCurrentFocus();

            if (focusView != null && focusView instanceof EditText) {
                int id = focusView.getId();

                if (id == R.id.etExpirationDate) {
                    clearTabSelection();
                    resetFocusState();
                    edit = cardNum1Edit;

                    cardNum1Edit.setText("");
                    cardNum2Edit.setText("");
                    cardNum3Edit.setText("");
                    cardNum4Edit.setText("");
                    cardNumEncData = "";

                    cardInputLine1Layout.setSelected(true);
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                    focusField("etCardNum1", 16, cardInputLine1Layout);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                } else if (id == R.id.etCvc) {
                    clearTabSelection();
                    resetFocusState();
                    edit = expirationEdit;

                    expirationContainer.setSelected(true);
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                    focusField("etExpirationDate", 4, cardInfoLayout2);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                } else if (id == R.id.etPassword) {
                    clearTabSelection();
                    resetFocusState();
                    if (cvcEdit.isShown()) {
                        edit = cvcEdit;

                        cvcContainer.setSelected(true);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        focusField("", 4, cardInfoLayout2);
                    } else {
                        edit = expirationEdit;

                        expirationContainer.setSelected(true);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        focusField("etExpirationDate", 4, cardInfoLayout2);
                    }

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                } else if (id == R.id.etSsn1 || id == R.id.etSsn2 || id == R.id.etSsn1_shinhan) {
                    clearTabSelection();
                    resetFocusState();
                    edit = passwordEdit;

                    cardInputLine3Layout.setSelected(true);
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                    focusField("etPassword", 2, cardInputLine3Layout);

                    nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            onNFilterInput(nFilterTO);
                        }
                    });
                    nFilter.onViewNFilter(-2515736638855147762L);
                }
            }
        } else if (nFilterTO.getFocus() == -5743565934200411539L) { // close the keypad
            nFilter.nFilterClose(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            String fieldName = new String(nFilterTO.getFieldName());
            String inpString = "";

            if (nFilterTO.getPlainLength() > 0) {
                dummyData = nFilterTO.getDummyData();
                if (dummyData == null) {
                    dummyData = "";
                }

                // one display unit per entered character
                for (int i = 0; i < dummyData.length(); i++) {
                    inpString += Sender.decodeString("");
                }

                switch (fieldName) {
                    case "etCardNum1":
                        if (inpString.length() >= 4) {
                            cardNum1Edit.setText(inpString.substring(0, 4));

                            if (inpString.length() == 4) {
                                cardNum2Edit.setText("");
                            }

                            if (inpString.length() >= 8) {
                                cardNum2Edit.setText(inpString.substring(4, 8));

                                if (inpString.length() == 8) {
                                    cardNum3Edit.setText("");
                                }

                                if (inpString.length() >= 12) {
                                    if (inpString.length() == 12) {
                                        cardNum3Edit.setText("");
                                    }

                                    cardNum3Edit.setText(inpString.substring(8, 12));
                                    cardNum4Edit.setText(inpString.substring(12));
                                } else {
                                    cardNum3Edit.setText(inpString.substring(8));
                                }
                            } else {
                                cardNum2Edit.setText(inpString.substring(4));
                            }
                        } else {
                            cardNum1Edit.setText(inpString);
                        }

                        cardNumEncData = nFilterTO.getEncData();
                        break;
                    case "etExpirationDate":
                        expirationEdit.setText(inpString);
                        cardExpiry = nFilterTO.getEncData();
                        break;
                    case "etCvc":
                        cvcEdit.setText(inpString);
                        cardSecret = nFilterTO.getEncData();
                        break;
                    case "etPassword":
                        passwordEdit.setText(inpString);
                        cardHolderInput = nFilterTO.getEncData();
                        break;
                    case "etSsn1":
                        if ("".equals(cardCode2) || "".equals(cardCode2) ||
                                "".equals(cardCode2) || "".equals(cardCode2) ||
                                "".equals(cardCode2) || "".equals(cardCode2)) {
                            if (inpString.length() > 6) {
                                birthDateFrontEdit.setText(inpString.substring(0, 6));
                                birthDateBackEdit.setText(inpString.substring(6));
                            } else {
                                birthDateFrontEdit.setText(inpString);
                            }

                            birthDateBackEncData = nFilterTO.getEncData();
                        } else {
                            birthDateFrontEdit.setText(inpString);
                            birthDateEncData = nFilterTO.getEncData();
                        }
                        break;
                    case "etSsn2":
                        ssn2Edit.setText(inpString);
                        ssn2EncData = nFilterTO.getEncData();
                        break;
                }

            } else {

                switch (fieldName) {
                    case "etCardNum1":
                        cardNum1Edit.setText("");
                        cardNum2Edit.setText("");
                        cardNum3Edit.setText("");
                        cardNum4Edit.setText("");
                        cardNumEncData = "";
                        break;
                    case "etExpirationDate":
                        expirationEdit.setText("");
                        cardExpiry = "";
                        break;
                    case "etCvc":
                        cvcEdit.setText("");
                        cardSecret = "";
                        break;
                    case "etPassword":
                        passwordEdit.setText("");
                        cardHolderInput = "";
                        break;
                    case "etSsn1":
                        if ("".equals(cardCode2) || "".equals(cardCode2) ||
                                "".equals(cardCode2) || "".equals(cardCode2) ||
                                "".equals(cardCode2) || "".equals(cardCode2)) {
                            birthDateFrontEdit.setText("");
                            birthDateBackEdit.setText("");

                            birthDateEncData = "";
                            birthDateBackEncData = "";
                        } else {
                            birthDateFrontEdit.setText("");
                            birthDateEncData = "";
                        }
                        break;
                    case "etSsn2":
                        ssn2Edit.setText("");
                        ssn2EncData = "";
                        break;
                }
            }

        }

        refreshChargeButtonState();
    }

    private void requestChargeCard(String chargeAmt, String nCoType) {
        ZalbenixApplication.mainLaunchState = 0;
        showProgress(ActivityChargeCardSelect.this, "LODING", "");
        prepareRequest();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("", "01");
            jsonObject.put("", "");
            jsonObject.put("", chargeAmt);
            jsonObject.put("stcoKeyVl", nCoType);

            apiManager.request(ActivityChargeCardSelect.this, 3040, jsonObject.toString(),
                    ActivityChargeCardSelect.this);
        } catch (JSONException ignored) {
        }
    }

    private boolean validateCardInput() {
        int inpCardLen = cardNum1Edit.getText().toString().length()
                + cardNum2Edit.getText().toString().length()
                + cardNum3Edit.getText().toString().length()
                + cardNum4Edit.getText().toString().length();

        if (TextUtils.isEmpty(cardNumEncData) || inpCardLen < 14) {
            CommonUtility.showCustomToast(ActivityChargeCardSelect.this, getString(R.string.cb_toast_card_no), Toast.LENGTH_SHORT);
            chargeInProgress = false;
            return false;
        }

        if (TextUtils.isEmpty(cardExpiry) || expirationEdit.getText().toString().length() < 4) {
            CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                    getString(R.string.cb_toast_card_available), Toast.LENGTH_SHORT);
            chargeInProgress = false;
            return false;
        }

        if (!((!agreeChecked && cardCode2.equals(""))
                || (!agreeChecked && cardCode2.equals(""))
                || (!TextUtils.isEmpty(cardSecret) &&
                cvcEdit.getText().toString().length() >= 3))) {
            CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                    getString(R.string.cb_toast_card_cvc), Toast.LENGTH_SHORT);
            chargeInProgress = false;
            return false;
        }

        if (TextUtils.isEmpty(cardHolderInput) ||
                passwordEdit.getText().toString().length() < 2) {
            CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                    getString(R.string.cb_toast_card_password), Toast.LENGTH_SHORT);
            chargeInProgress = false;
            return false;
        }

        switch (cardCode2) {
            case "1000103988":
            case "1022087343":
            case "1022087341":
            case "1000103989":
                if (TextUtils.isEmpty(birthDateBackEncData) || birthDateFrontEdit.getText().toString().length() < 6 ||
                        birthDateBackEdit.getText().toString().length() < 1) {
                    CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                            getString(R.string.cb_toast_my_birth), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                    return false;
                }
                break;
            case "1022485602":
            case "1022113782":
                if (agreeChecked) {
                    if (TextUtils.isEmpty(birthDateBackEncData) || birthDateFrontEdit.getText().toString().length() < 6 ||
                            birthDateBackEdit.getText().toString().length() < 1) {
                        CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                                getString(R.string.cb_toast_my_birth), Toast.LENGTH_SHORT);
                        chargeInProgress = false;
                        return false;
                    }
                }
                break;

            case "1000103990":
                if (TextUtils.isEmpty(ssn2EncData) ||
                        ssn2Edit.getText().toString().length() < 7) {
                    CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                            getString(R.string.cb_toast_my_birth), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                    return false;
                }
                break;
            default:
                if (TextUtils.isEmpty(birthDateEncData) ||
                        birthDateFrontEdit.getText().toString().length() < 6) {
                    CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                            getString(R.string.cb_toast_my_birth), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                    return false;
                }
                break;

        }

        return true;
    }

    private void updateChargeAmount(boolean plusCount, String strAmount, String strBanlePrice, String nCoKey) {
        try {
            if (strAmount.equals(GiftGiveStep1RspModel.decodeString(""))) {
                chargeAmount = 90000;
            } else if (nCoKey.equals(Sender.decodeString(""))) {
                if (!plusCount) {
                    if (amountInput.getText().length() > 0) {
                        chargeAmount = CommonUtility.roundAmountToThousand(strAmount);
                    } else {
                        bonusText.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!plusCount) {
                    chargeAmount += CommonUtility.roundAmountToThousand(strAmount);
                }
            }

            if (!plusCount) {
                if (chargeAmount > 0) {
                    amountInput.setText(CommonUtility.formatNumberKorean(chargeAmount));
                    chargeAmountText.setText(amountInput.getText().toString());
                    if (discountRadio.isChecked() || autoChargeEnabled3) {
                        feeAmount = CommonUtility.multiplyToInt(chargeAmount, discountRate);
                        totalAmount = chargeAmount + feeAmount;

                        bonusText.setVisibility(View.VISIBLE);
                        bonusText.setText(GiftGiveStep1RspModel.decodeString("") +
                                CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                        totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
                    } else {
                        feeAmount = CommonUtility.multiplyToInt(chargeAmount, baseRate * 0.01);
                        totalAmount = chargeAmount + feeAmount;

                        bonusText.setVisibility(View.VISIBLE);
                        bonusText.setText(GiftGiveStep1RspModel.decodeString("") +
                                CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                        totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
                    }
                }
            }

            if (chargeAmount > 90000) {
                CommonUtility.showCustomToast(ActivityChargeCardSelect.this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
                updateChargeAmount(false, GiftGiveStep1RspModel.decodeString(""), "", Sender.decodeString(""));
                return;
            } else if (chargeAmount + Integer.parseInt(chargedTotal) > 500000) {
                int allowedAmount = 500000 - Integer.parseInt(chargedTotal);
                CommonUtility.showCustomToast(ActivityChargeCardSelect.this, getString(R.string.cb_toast_max_charge_price_5, CommonUtility.formatAmountPlain(String.valueOf((allowedAmount < 0) ? 0 : allowedAmount))), Toast.LENGTH_SHORT);
                resetAmount(false);
                return;
            }
        } catch (Exception ignored) {
        }

        refreshChargeButtonState();
    }
}
