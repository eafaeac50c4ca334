/*
 * Runs the screen where a user sets up automatic charging paid by phone bill: a charge amount, and
 * a threshold amount stored as the auto-charge minimum. The two amounts are typed or built with
 * quick-add buttons. applyAmountChange keeps the amount fields, the fee derived from feeRate and
 * the on-screen totals in step. The charge button checks limits, confirms in a dialog, then either
 * calls requestAutoChargeSetup directly or first asks for a simple password in
 * ActivitySimpleChargePwd. Every server reply arrives in onResponse and is posted to
 * messageHandler, which dispatches by tag to handlers. These handlers rebuild shared lists in
 * ZalbenixApplication and rewrite the auto-charge preferences. onCreate requests either fee data
 * or the card list, and handleFeeListResponse requests the card list after rebuilding the fee
 * lists.
 */
package com.mideren.zalbenix3.autocharge;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenix.chipmanager.entity.CancelLoadData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.ActivitySimpleChargePwd;
import com.mideren.zalbenix3.charge.webview.ActivityPhoneWebView;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.RefundStep2RspModel2;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.webview.WebViewBridge;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

import java.math.BigDecimal;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every amount control. It is also the callback passed to each
 * apiManager.requestWithTag call, so all server replies for this screen come back through
 * onResponse.
 */
public class ActivityChargePhoneAuto extends BaseActivity implements View.OnClickListener, ZalbenixAPICallbackListener {
    /**
     * Request code for the simple password screen. onActivityResult reads the password extra from
     * its result and then calls requestAutoChargeSetup.
     */
    private static final int REQUEST_SIMPLE_CHARGE_PWD = 1001;
    /**
     * Request code for ActivityPhoneWebView, started by launchPhoneWebView. Its JSON result is
     * checked in onActivityResult before sendChargeRequest runs.
     */
    private static final int REQUEST_PHONE_WEB = 2003;

    private static final String TAG = "ActivityChargePhoneAuto";

    /**
     * Amount charged each time, kept in step with amtEdit by applyAmountChange and held at 90000
     * or less there. onCreate only fills the box text, so this stays 0 until a box value is
     * applied.
     */
    private int chargeAmount = 0;
    /**
     * Threshold amount taken from minAmtEdit. applyAmountChange keeps it at 500000 or less, and
     * sendChargeRequest and handleRegisterResult save it as autoChargStgupAmt and
     * pref_auto_charge_min_amt.
     */
    private int minAmount = 0;
    /**
     * chargeAmount plus feeAmount. It is only recomputed when chargeAmount is above 0, so after
     * the box is cleared it can hold the last non-zero total.
     */
    private int totalAmount;
    private int feeAmount;
    /**
     * Fee as a fraction, not a percent. loadFeeRate turns a setting of "2" into 0.02, and it stays
     * 0 if no fee entry matches.
     */
    private double feeRate = 0d;
    /**
     * Not reassigned in this class, so handleRegisterResult saves this initial value as the store
     * name preference.
     */
    private String storeName = "";
    /**
     * Simple password sent by sendChargeRequest. It is set from the password screen's result, and
     * it is cleared before the direct setup path in the confirm dialog.
     */
    private String simplePwd = "";
    /**
     * Guard against running the charge flow twice from repeated taps. It is set when the charge
     * button starts and released on each validation failure, on dialog cancel, in resetAmounts, in
     * onPause and on every server reply.
     */
    private boolean chargeInProgress = false;
    private RelativeLayout amtFeeBottomLayout = null;
    /**
     * Mirrors the formatted text of amtEdit whenever applyAmountChange shows a positive charge
     * amount.
     */
    private TextView dummyText;
    private TextView chargeFeesText;

    private LinearLayout minBodyLayout;
    private TextView plus1000Label;
    private TextView plus10000Label;
    private TextView plus50000Label;
    private TextView plus90000Label;
    private BackPressEditText amtEdit;
    private RelativeLayout amtBoxLayout;
    private TextView chargeNowButton;
    private LinearLayout plus1000Layout;
    private LinearLayout plus10000Layout;
    private LinearLayout plus50000Layout;
    private LinearLayout plus90000Layout;
    private LinearLayout minPlus1000Layout;
    private LinearLayout minPlus5000Layout;
    private LinearLayout minPlus10000Layout;
    private LinearLayout minPlus20000Layout;
    private TextView minPlus1000Label;
    private TextView minPlus5000Label;
    private TextView minPlus10000Label;
    private TextView minPlus20000Label;
    private BackPressEditText minAmtEdit;
    private TextView totalPriceText;
    private TextView feesAmtText;
    private TextView minEtRightText;
    private TextView etRightText;

    /**
     * Shows progress before building the views; the reply handlers hide it with hideProgress.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        CommonFAnalytics.logScreenView(this);
        showProgress(this, "LODING", "");

        initViews();

        // Restores earlier amounts only when the saved value is non-zero, so a first setup starts
        // with empty boxes. A failure while reading or formatting is ignored and leaves the boxes
        // as they are. The amount fields are not updated here; onClick re-derives them from the
        // box text before validating.
        try {
            if(CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt",0) != 0) {
                minAmtEdit.setText(CommonUtility.formatNumberKorean(CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt",0)));
            }
            if(CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0) != 0) {
                amtEdit.setText(CommonUtility.formatNumberKorean(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0)));
            }
        } catch (Exception e) {

        }

        // The shared reload flag picks the start: fetch fee data first, or go straight to the card
        // list when the fee lists in memory are current.
        if(ZalbenixApplication.feeListReloadRequired) {
            requestChargeInfo();
        }
        else {
            requestCardList();
        }
    }

    /**
     * Binds the label views. initViews binds their container layouts, and onClick tests both ids,
     * so a tap on either reaches the same branch.
     */
    private void bindClickListeners() {
        this.plus1000Label.setOnClickListener(this);
        this.plus10000Label.setOnClickListener(this);
        this.plus50000Label.setOnClickListener(this);
        this.plus90000Label.setOnClickListener(this);
        this.chargeNowButton.setOnClickListener(this);
        this.etRightText.setOnClickListener(this);
        this.minPlus1000Label.setOnClickListener(this);
        this.minPlus5000Label.setOnClickListener(this);
        this.minPlus10000Label.setOnClickListener(this);
        this.minPlus20000Label.setOnClickListener(this);
        this.minEtRightText.setOnClickListener(this);
    }

    /**
     * Must run before any amount logic, because loadFeeRate, bindClickListeners and setupListeners
     * all use the fields found here.
     */
    private void initViews() {
        // The layout has to be set before any findViewById call below, or those lookups find
        // nothing.
        setContentLayout(R.layout.activity_charge_phone_auto);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_auto_phone_title));
        setBackgroundColorRes(R.color.color_F7F7F7);

        TextView amtText = (TextView) findViewById(R.id.tv_amt_text);
        amtText.setVisibility(View.GONE);

        this.dummyText = (TextView) findViewById(R.id.tvDummy);
        this.chargeFeesText = (TextView) findViewById(R.id.tvTxtChargeFees);
        this.amtFeeBottomLayout = (RelativeLayout) findViewById(R.id.rlAmtFeeBottom);
        TextView tvTotalPayment = (TextView) findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(getResources().getString(R.string.layout_charge_set_amt_total_amt2));

        this.minBodyLayout = (LinearLayout) findViewById(R.id.llMinBody);
        this.minPlus1000Label = (TextView) findViewById(R.id.tvMinPlus1000);
        this.minPlus5000Label = (TextView) findViewById(R.id.tvMinPlus5000);
        this.minPlus10000Label = (TextView) findViewById(R.id.tvMinPlus10000);
        this.minPlus20000Label = (TextView) findViewById(R.id.tvMinPlus20000);

        this.plus1000Layout = (LinearLayout) findViewById(R.id.llPlus1000);
        this.plus10000Layout = (LinearLayout) findViewById(R.id.llPlus10000);
        this.plus50000Layout = (LinearLayout) findViewById(R.id.llPlus50000);
        this.plus90000Layout = (LinearLayout) findViewById(R.id.llPlus90000);

        plus1000Layout.setOnClickListener(this);
        plus10000Layout.setOnClickListener(this);
        plus50000Layout.setOnClickListener(this);
        plus90000Layout.setOnClickListener(this);

        this.minPlus1000Layout = (LinearLayout) findViewById(R.id.llMinPlus1000);
        this.minPlus5000Layout = (LinearLayout) findViewById(R.id.llMinPlus5000);
        this.minPlus10000Layout = (LinearLayout) findViewById(R.id.llMinPlus10000);
        this.minPlus20000Layout = (LinearLayout) findViewById(R.id.llMinPlus20000);

        minPlus1000Layout.setOnClickListener(this);
        minPlus5000Layout.setOnClickListener(this);
        minPlus10000Layout.setOnClickListener(this);
        minPlus20000Layout.setOnClickListener(this);

        this.minAmtEdit = (BackPressEditText) findViewById(R.id.etChargeMinAmt);
        this.minEtRightText = (TextView) findViewById(R.id.tvTxtMinEtRight);
        minEtRightText.setText(EventMainPrmnInf.unscramble(""));
        minEtRightText.setCompoundDrawablePadding(30);
        this.etRightText = (TextView) findViewById(R.id.tvTxtEtRight);
        etRightText.setText(ItemPosition.decode(""));
        etRightText.setCompoundDrawablePadding(30);
        etRightText.setOnClickListener(this);

        this.totalPriceText = (TextView) findViewById(R.id.tvTotalPrice);
        this.feesAmtText = (TextView) findViewById(R.id.tvFeesAmt);
        this.plus1000Label = (TextView) findViewById(R.id.tvPlus1000);
        this.plus10000Label = (TextView) findViewById(R.id.tvPlus10000);
        this.plus50000Label = (TextView) findViewById(R.id.tvPlus50000);
        this.plus90000Label = (TextView) findViewById(R.id.tvPlus90000);
        this.plus90000Label.setText(EventMainPrmnInf.unscramble(""));
        this.amtEdit = (BackPressEditText) findViewById(R.id.etChargeAmt);
        this.amtBoxLayout = (RelativeLayout) findViewById(R.id.rl_amt_box);
        this.chargeNowButton = (TextView) findViewById(R.id.tvChargeNow);
        chargeNowButton.setOnClickListener(this);

        // The threshold section is always shown on this screen, since auto charge needs both
        // amounts.
        minBodyLayout.setVisibility(View.VISIBLE);

        // Takes the fee rate from the fee list already in memory. handleCardListResult calls
        // loadFeeRate again after a fresh fetch.
        loadFeeRate();

        // Listeners are attached last because setupListeners and bindClickListeners use amtEdit,
        // minAmtEdit and the labels found above.
        bindClickListeners();
        setupListeners();
    }

    /**
     * Dispatches on the clicked view id: clear buttons, the charge button, then the quick-add
     * controls for the threshold box and for the charge box.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The text on the right of each box clears only that box. resetAmounts also releases
        // chargeInProgress.
        if (i == R.id.tvTxtEtRight) {
            resetAmounts(false);
         } else if (i == R.id.tvTxtMinEtRight) {
            resetAmounts(true);
        } else if (i == R.id.tvChargeNow) {
            // Ignores taps while a charge flow is already running. The flag is released on each
            // early exit below and by the dialog and reply handlers.
            if(!chargeInProgress) {
                chargeInProgress = true;
                // Applies whatever is typed in each non-empty box first, so chargeAmount,
                // minAmount, feeAmount and totalAmount match the screen before the checks below
                // read them.
                if(amtEdit.getText().length() > 0){
                    applyAmountChange(false, amtEdit.getText().toString(), "", ItemPosition.decode(""));
                }
                if(minAmtEdit.getText().length() > 0){
                    applyAmountChange(true, "", minAmtEdit.getText().toString(), EventMainPrmnInf.unscramble(""));
                }

                // Checks in order: empty threshold box, empty charge box, total below 1000, then
                // charge above 90000. The first failing check shows its toast and releases the
                // guard.
                if (TextUtils.isEmpty(minAmtEdit.getText().toString())) {
                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_point_available), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                } else if (TextUtils.isEmpty(amtEdit.getText().toString())) {
                    CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                } else if (totalAmount < 1000) {
                    CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_limit_set), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                } else if (chargeAmount > 90000) {
                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                } else {
                    // getChargedAmount reports the amount already registered, which is checked
                    // together with this charge against a combined 500000 cap.
                    int totalRegistered = apiManager.getChargedAmount();

                    //충전한도가 초과되면
                    if (chargeAmount + totalRegistered > 500000){
                        int remainTime = 500000 - totalRegistered;
                        // If the registered amount alone is already over the cap, e.g. 520000, the
                        // remainder would be -20000; it is clamped so the toast shows 0.
                        if(remainTime < 0){
                            remainTime = 0;
                        }
                        CommonUtility.showCustomToast(ActivityChargePhoneAuto.this,getString(R.string.cb_toast_max_charge_price_9,CommonUtility.formatAmountPlain(String.valueOf(remainTime))),Toast.LENGTH_SHORT);
                        chargeInProgress = false;
                        return;
                    }
                    else{
                        // The confirmation dialog shows the charge, the fee and their sum. The
                        // left button only cancels and frees the guard; the right button continues
                        // the setup.
                        DialogGeneralCharge dialogGeneralCharge = new DialogGeneralCharge(ActivityChargePhoneAuto.this, ItemPosition.decode(""), chargeAmount, feeAmount, chargeAmount+feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog) {
                                dialog.dismiss();
                                chargeInProgress = false;
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();

                                // Because && binds tighter than ||, this reads as: auto charge is
                                // on with a non-empty merchant number pref, or cardInfoMap holds
                                // any card. In that case setup goes ahead with no password;
                                // otherwise the password screen is opened.
                                if (CommonUtility.isPrefTrue(ActivityChargePhoneAuto.this, "pref_auto_charge_use_state") &&
                                        !CommonUtility.getPrefString(ActivityChargePhoneAuto.this, "pref_auto_charge_mcht_no").equals("") &&
                                        !CommonUtility.getPrefString(ActivityChargePhoneAuto.this, "pref_auto_charge_mcht_no").equals("") ||
                                        ZalbenixApplication.cardInfoMap.size() > 0) {
                                    simplePwd = "";
                                    requestAutoChargeSetup();
                                } else {
                                    Intent intent = new Intent(ActivityChargePhoneAuto.this, ActivitySimpleChargePwd.class);
                                    startActivityForResult(intent, REQUEST_SIMPLE_CHARGE_PWD);
                                    // The guard is released before the password screen returns.
                                    // onActivityResult continues with requestAutoChargeSetup only
                                    // on RESULT_OK.
                                    chargeInProgress = false;
                                }
                            }
                        });
                        // The dialog is not cancelable, so it closes only through one of its
                        // buttons, and both buttons run a callback above.
                        dialogGeneralCharge.setCancelable(false);
                        dialogGeneralCharge.show();
                    }
                }
            }
            // minpay 처리
        } else if (i == R.id.llMinPlus1000 || i == R.id.tvMinPlus1000) {
            // Threshold quick-add controls pass their amount as minValue with isMinPay true.
            // applyAmountChange compares the unit argument to choose between replacing the box
            // value and adding to it.
            applyAmountChange(true,"", EventMainPrmnInf.unscramble(""), ItemPosition.decode(""));
        } else if (i == R.id.llMinPlus5000 || i == R.id.tvMinPlus5000) {
            // The 5000 control passes its amount as a literal string, while the other controls
            // pass values from the decode calls.
            applyAmountChange(true,"", "5000", EventMainPrmnInf.unscramble(""));
        } else if (i == R.id.llMinPlus10000 || i == R.id.tvMinPlus10000) {
            applyAmountChange(true,"", ItemPosition.decode(""), EventMainPrmnInf.unscramble(""));
        } else if (i == R.id.llMinPlus20000 || i == R.id.tvMinPlus20000) {
            applyAmountChange(true,"", ItemPosition.decode(""), EventMainPrmnInf.unscramble(""));
        } // amt payd. 처리
        else if (i == R.id.llPlus1000 || i == R.id.tvPlus1000) {
            applyAmountChange(false,ItemPosition.decode(""), "", EventMainPrmnInf.unscramble(""));
        } else if (i == R.id.llPlus10000 || i == R.id.tvPlus10000) {
            applyAmountChange(false,ItemPosition.decode(""), "", EventMainPrmnInf.unscramble(""));
        } else if (i == R.id.llPlus50000 || i == R.id.tvPlus50000) {
            applyAmountChange(false,ItemPosition.decode(""), "", EventMainPrmnInf.unscramble(""));
        } else if (i == R.id.llPlus90000 || i == R.id.tvPlus90000) {
            applyAmountChange(false,ItemPosition.decode(""), "", EventMainPrmnInf.unscramble(""));
        }
    }

    /**
     * Updates one side from a button or from box text. A value equal to ItemPosition.decode("")
     * sets the 90000 maximum. A matching unit replaces the amount from the text. Any other call
     * adds the rounded amount. The charge side then recomputes the fee, total and labels, and
     * either side over its cap re-enters itself once. Any parse or format exception returns at
     * once, without updating the button state.
     */
    private void applyAmountChange(boolean isMinPay, String value, String minValue, String unit) {
        try {
            if (value.equals(ItemPosition.decode(""))) {
                // The capped paths below pass this same ItemPosition.decode("") value, so this
                // branch is how the 90000 maximum is applied.
                chargeAmount = 90000;
            } else if (unit.equals(EventMainPrmnInf.unscramble(""))) {
                if (isMinPay) {
                    // A threshold box left empty resets minAmount to 0 instead of parsing an empty
                    // string.
                    if (minAmtEdit.getText().length() > 0) {
                        minAmount = CommonUtility.roundAmountToThousand(minValue);
                        minAmtEdit.setText(CommonUtility.formatNumberKorean(minAmount));
                    } else {
                        minAmount = 0;
                    }
                } else if (amtEdit.getText().length() > 0) {
                    chargeAmount = CommonUtility.roundAmountToThousand(value);
                }else{
                    feesAmtText.setVisibility(View.GONE);
                }
            } else if (isMinPay) {
                minAmount += CommonUtility.roundAmountToThousand(minValue);
                minAmtEdit.setText(CommonUtility.formatNumberKorean(minAmount));
            } else {
                chargeAmount += CommonUtility.roundAmountToThousand(value);
            }

            if (!isMinPay) {
                // Fee and total are derived only for a positive amount. For example, 30000 at a
                // rate of 0.03 gives a fee from multiplyToInt of about 900 and a total of about
                // 30900.
                if (chargeAmount >0) {
                    amtEdit.setText(CommonUtility.formatNumberKorean(chargeAmount));
                    dummyText.setText(amtEdit.getText().toString());
                    feeAmount = CommonUtility.multiplyToInt(chargeAmount, this.feeRate);
                    totalAmount = chargeAmount + feeAmount;
                    feesAmtText.setVisibility(View.VISIBLE);
                    feesAmtText.setText(ItemPosition.decode("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + EventMainPrmnInf.unscramble(""));
                    totalPriceText.setText(CommonUtility.formatNumberKorean(totalAmount));
                }

                // The over-cap amount is first shown, then the toast appears. The recursive call
                // then hits the first branch, sets 90000 and recomputes fee and total; because
                // 90000 is not above 90000, the recursion stops there.
                if (chargeAmount > 90000) {
                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
                    applyAmountChange(false,ItemPosition.decode(""), "", EventMainPrmnInf.unscramble(""));
                    return;
                }
            } else if (minAmount > 500000) {
                CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_6, CommonUtility.formatAmountPlain(String.valueOf(500000))), Toast.LENGTH_SHORT);
                applyAmountChange(true,"", ItemPosition.decode(""), EventMainPrmnInf.unscramble(""));
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Reached only when nothing threw and no cap was hit. Capped paths update the button
        // through their recursive call.
        updateChargeButton();
    }

    private void setupListeners() {
        this.minAmtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    applyAmountChange(true, "", minAmtEdit.getText().toString(), CancelLoadData.decodeString(""));
                }
            }
        });

        // When focus leaves the charge box, the typed text is applied. The border is drawn on the
        // surrounding amtBoxLayout, whereas the threshold box styles its own background.
        this.amtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    applyAmountChange(false, amtEdit.getText().toString(), "", CbException.decodeXorString(""));
                }
                if (!hasFocus) {
                    amtBoxLayout.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    amtBoxLayout.setBackgroundResource(R.drawable.box_main_color_width2);
                }
            }
        });

        // The same back-press handler serves both boxes, so closing the keyboard with back applies
        // both typed values.
        this.amtEdit.setOnBackPressListener(this.backPressListener);
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after the value is applied.
        this.amtEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (amtEdit.getText().length() > 0) {
                    applyAmountChange(false, amtEdit.getText().toString(), "", DirectChargeModel.unscramble(""));
                } else {
                    CommonUtility.showCustomToast(ActivityChargePhoneAuto.this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
                }
                return false;
            }
        });

        // Its back-key callback hides the fee text for the charge box.
        this.amtEdit.addTextChangedListener(new CustomTextWathcer(this.amtEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                feesAmtText.setVisibility(View.GONE);
            }
        }));

        // A second watcher on the charge box that keeps the amount fields current while typing.
        this.amtEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // An emptied box zeroes chargeAmount and the total label, hides the fee and
                // disables the charge button right away, without waiting for focus to leave.
                if (amtEdit.getText().toString().equals("")) {
                    feesAmtText.setText(BrandList.decodeXor(""));
                    totalPriceText.setText("0");
                    chargeAmount = 0;
                    feesAmtText.setVisibility(View.GONE);
                    updateChargeButton();
                } else if (amtEdit.getText().toString().length() < 4) {
                    chargeAmount = Integer.parseInt(amtEdit.getText().toString());
                    feesAmtText.setVisibility(View.GONE);
                }
            }
        });

        this.minAmtEdit.addTextChangedListener(new CustomTextWathcer(this.minAmtEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
            }
        }));

        // Only swaps the threshold box's own background between the focused and unfocused
        // drawables.
        this.minAmtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    minAmtEdit.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    minAmtEdit.setBackgroundResource(R.drawable.box_main_color_width2);
                }

            }
        });

        this.minAmtEdit.setOnBackPressListener(this.backPressListener);
        // Pressing the keyboard action in the threshold box applies the typed value, or warns when
        // the box is empty.
        this.minAmtEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (minAmtEdit.getText().length() > 0) {
                    applyAmountChange(true, "", minAmtEdit.getText().toString(), WebViewBridge.decodeString(""));
                } else {
                    CommonUtility.showCustomToast(ActivityChargePhoneAuto.this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
                }
                return false;
            }
        });
    }

    /**
     * Called when back is pressed while a box has focus. Each non-empty box is applied, so a value
     * typed before closing the keyboard is not lost.
     */
    private final BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {

            if(amtEdit.getText().length() > 0) {
                applyAmountChange(false, amtEdit.getText().toString(), "", ConsumerBasePacket.unscramble(""));
            }
            if(minAmtEdit.getText().length() > 0) {
                applyAmountChange(true, "", minAmtEdit.getText().toString(), RefundStep2RspModel2.decodeXorString(""));
            }
        }
    };

    /**
     * Clears one side only. The charge side also blanks the fee and total labels. Afterwards the
     * button is disabled because one box is now empty.
     */
    private void resetAmounts(boolean isMinPay) {
        chargeInProgress = false;
        if (isMinPay) {
            minAmount = 0;
            minAmtEdit.setText("");
        } else {
            feesAmtText.setText(ItemPosition.decode(""));
            amtEdit.setText("");
            totalPriceText.setText("0");
            chargeAmount = 0;
            feesAmtText.setVisibility(View.GONE);
        }
        updateChargeButton();
    }

    /**
     * Scans feeListMeanCd03 for entries whose address and fax fields match and reads each one's
     * settle-date string as a percent, e.g. "2" gives 0.02. The loop never breaks, so the last
     * matching entry wins. An empty list or a parse failure leaves feeRate as it was.
     */
    private void loadFeeRate() {
        try {
            for(int i=0;i<ZalbenixApplication.feeListMeanCd03.size();i++) {
                if(ZalbenixApplication.feeListMeanCd03.get(i).getMchtAddress().equals("") &&
                        ZalbenixApplication.feeListMeanCd03.get(i).getMchtFax().equals("")) {
                    this.feeRate = (Double.parseDouble(ZalbenixApplication.feeListMeanCd03.get(i).getSettleDate()) * 0.01d);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Releases the charge guard on any reply. It then posts the tag, result code and body to
     * messageHandler, which runs on the main thread because the Handler is created while the
     * activity is constructed.
     */
    @Override
    public void onResponse(int what, int resultCd, String trId, String result) {

        chargeInProgress = false;

        Message message = new Message();
        message.what = what;
        message.arg1 = resultCd;
        message.obj = result;
        this.messageHandler.sendMessage(message);
    }

    /**
     * Handles each reply by its request tag. Tag 1300 carries only an error message, and tags
     * without a case are ignored. Returning false lets Handler's own handleMessage also run.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1300:
                {
                    try {
                        // hideProgress runs twice, matching the two showProgress calls that
                        // requestAutoChargeSetup makes.
                        hideProgress();
                        hideProgress();
                        JSONObject jsonResult = new JSONObject((String) message.obj);
                        String errorMessage = jsonResult.getString("msg");
                        showMessage(errorMessage, true);
                    } catch (Exception e) {
                        showMessage("", true);
                    }
                    break;
                }
                case 3000:
                    handleUnregisterResult(message.arg1, (String) message.obj);
                    break;
                case 3059:
                    handleCardListResult(message.arg1, (String) message.obj);
                    break;
                case 7010:
                    handleMainInfoResult(message.arg1, (String) message.obj);
                    break;
                case 3073:
                    handleRegisterResult(message.arg1, (String) message.obj);
                    break;
                case 3072:
                    launchPhoneWebView(message.arg1, (String) message.obj);
                    break;
                case 7025:
                    handleFeeListResponse(message.arg1, (String) message.obj);
                    break;

                default:
                    break;
            }

            return false;
        }
    });

    /**
     * On a non-zero result code, shows the server message. On success, it rebuilds every shared
     * fee list from the JSON array, refreshes the saved auto-charge fee when auto charge is on,
     * clears the reload flag and requests the card list. Any parse failure in the required fields
     * falls to the final catch, which shows a message. In that case the lists are left partly
     * filled, the flag stays set and no card list is requested.
     */
    private void handleFeeListResponse(int resultCode, String result) {
        if (resultCode != 0) {

            try {
                JSONObject obj = new JSONObject(result);
                this.showMessage(obj.getString("msg"), true);
            } catch (Exception e) {
                showMessage("", true);
            }

        } else {

            try {
                // All eight shared lists are cleared before refilling, so entries from an earlier
                // load cannot stay next to the new ones.
                ZalbenixApplication.feeList4101.clear();
                ZalbenixApplication.feeListMeanCd02.clear();
                ZalbenixApplication.feeListMeanCd01.clear();
                ZalbenixApplication.feeListMeanCd03.clear();
                ZalbenixApplication.meanFeeListShared.clear();
                ZalbenixApplication.feeList4103.clear();
                ZalbenixApplication.markedFeeList.clear();
                ZalbenixApplication.feeListMeanCdEtc.clear();

                JSONArray array = new JSONArray(result);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);

                    MchtFeeInfListModel mchtModel = new MchtFeeInfListModel();
                    mchtModel.setStlmBankCode(o.getString(""));
                    mchtModel.setFeeDiscount(o.getString("cdcoKeyVl"));
                    mchtModel.setMchtName(o.getString(""));
                    mchtModel.setSettleUnit(o.getString(""));
                    mchtModel.setMchtAddress(o.getString(""));
                    mchtModel.setMchtBizType(o.getString(""));
                    mchtModel.setSettleTypeCode(o.getString(""));
                    mchtModel.setMchtRegNo(o.getString(""));
                    mchtModel.setMchtTypeCode(o.getString(""));
                    mchtModel.setMchtOwner(o.getString(""));
                    mchtModel.setMchtPhone(o.getString(""));
                    mchtModel.setMchtFeeRate(o.getString(""));
                    mchtModel.setMchtZipCode(o.getString(""));
                    mchtModel.setMchtTerm(o.getString(""));
                    mchtModel.setMchtCode(o.getString(""));
                    mchtModel.setMchtOwnerName(o.getString(""));
                    mchtModel.setMchtBankAccountName(o.getString(""));
                    mchtModel.setSettleDate(o.getString(""));
                    mchtModel.setStlmAccountNo(o.getString(""));
                    mchtModel.setFeeMethod(o.getString(""));
                    mchtModel.setMchtEmail(o.getString(""));
                    mchtModel.setMchtBizNo(o.getString(""));
                    mchtModel.setMchtAccountName(o.getString(""));
                    mchtModel.setMchtBankName(o.getString(""));
                    mchtModel.setMchtFax(o.getString(""));
                    mchtModel.setMchtWebsite(o.getString(""));
                    mchtModel.setMchtAccountNo(o.getString(""));
                    mchtModel.setStlmDayCode(o.getString(""));
                    mchtModel.setMchtCeo(o.getString(""));
                    mchtModel.setMchtMemo(o.getString(""));
                    mchtModel.setFeeAmount(o.getString(""));
                    mchtModel.setFeeBaseAmount(o.getString(""));

                    // the category fields and the fee sub list are optional; their parse errors are ignored
                    try {
                        mchtModel.setMchtAmount(o.getString(""));
                        mchtModel.setFeeCalcDesc(o.getString(""));

                        String rate = mchtModel.getMchtMemo();

                        // The settlement fee sub-list is only parsed when the memo field matches.
                        // It is cleared first so that entries are not doubled.
                        if (rate.equals("")) {
                            JSONArray rateArray = new JSONArray(o.getString(""));
                            mchtModel.settleFees.clear();
                            for (int j = 0; j < rateArray.length(); j++) {
                                JSONObject rateObject = rateArray.getJSONObject(j);
                                SettleFeeData feeModel = new SettleFeeData();

                                feeModel.feeType = rateObject.getString("");
                                feeModel.feeAmount = rateObject.getString("");
                                feeModel.feeRate = rateObject.getString("");
                                feeModel.feeDate = rateObject.getString("");
                                feeModel.feeStatus = rateObject.getString("");
                                feeModel.feeCategory = rateObject.getString("");
                                feeModel.feeReceiver = rateObject.getString("");
                                feeModel.feeNote = rateObject.getString("");
                                feeModel.feeCurrency = rateObject.getString("");
                                feeModel.feeReference = rateObject.getString("");
                                feeModel.feeTotal = rateObject.getString("");
                                feeModel.feeDiscount = rateObject.getString("cdcoKeyVl");
                                feeModel.feeBatch = rateObject.getString("");

                                mchtModel.settleFees.add(feeModel);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Entries are sorted by day code: 4101 and 4103 each have their own list, and
                    // 4102 is split again by biz number into the mean-code lists. Entries with any
                    // other code go to none of these lists.
                    if (mchtModel.getStlmDayCode().equals("4101")) {
                        ZalbenixApplication.feeList4101.add(mchtModel);
                    } else if (mchtModel.getStlmDayCode().equals("4102")) {
                        if (mchtModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.TYPE_02)) {
                            ZalbenixApplication.feeListMeanCd02.add(mchtModel);
                        } else if (mchtModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.TYPE_01)) {
                            ZalbenixApplication.feeListMeanCd01.add(mchtModel);
                        } else if (mchtModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.TYPE_03)) {
                            ZalbenixApplication.feeListMeanCd03.add(mchtModel);
                        } else if (mchtModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SHARED_FIRST) || mchtModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SHARED_SECOND)) {
                            ZalbenixApplication.meanFeeListShared.add(mchtModel);
                        } else {
                            ZalbenixApplication.feeListMeanCdEtc.add(mchtModel);
                        }
                    } else if (mchtModel.getStlmDayCode().equals("4103")) {
                        ZalbenixApplication.feeList4103.add(mchtModel);
                    }

                    // Marking is independent of the category above, so an entry can be in both a
                    // category list and markedFeeList.
                    if ("".equalsIgnoreCase(mchtModel.getMchtZipCode())) {
                        ZalbenixApplication.markedFeeList.add(mchtModel);
                    }
                }

                // When auto charge is already on, the saved fee and total are recomputed with the
                // current rate. The list used is chosen by the saved means code: "01", "02", "03"
                // or "06". For example, a saved amount of 50000 with a rate setting of "2" gives a
                // fee of about 1000 and a saved total of about 51000.
                if(CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")){
                    if(CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
                        for(int i=0;i<ZalbenixApplication.feeListMeanCd01.size();i++) {
                            if(ZalbenixApplication.feeListMeanCd01.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) &&
                                    ZalbenixApplication.feeListMeanCd01.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl")) ) {
                                double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd01.get(i).getSettleDate()) / 100.0;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0) + feeAmt);
                            }
                        }
                    }else if(CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
                        for(int i=0;i<ZalbenixApplication.feeListMeanCd02.size();i++) {
                            if(ZalbenixApplication.feeListMeanCd02.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) &&
                                    ZalbenixApplication.feeListMeanCd02.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl")) ) {
                                double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd02.get(i).getSettleDate()) / 100.0;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0) + feeAmt);
                            }
                        }
                    }else if(CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
                        for(int i=0;i<ZalbenixApplication.feeListMeanCd03.size();i++) {
                            if(ZalbenixApplication.feeListMeanCd03.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) &&
                                    ZalbenixApplication.feeListMeanCd03.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl")) ) {
                                double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd03.get(i).getSettleDate()) / 100.0;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0) + feeAmt);
                            }
                        }
                    }else if(CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
                        for(int i=0;i<ZalbenixApplication.feeListMeanCdEtc.size();i++) {
                            if(ZalbenixApplication.feeListMeanCdEtc.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) &&
                                    ZalbenixApplication.feeListMeanCdEtc.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl")) ) {
                                double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCdEtc.get(i).getSettleDate()) / 100.0;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0) + feeAmt);
                            }
                        }
                    }
                }

                // The flag is cleared only after a full successful parse. A failed load leaves it
                // set, so the next onCreate fetches fee data again.
                ZalbenixApplication.feeListReloadRequired = false;

                requestCardList();

            } catch (Exception e) {
                showMessage("", true);
            }
        }

    }

    /**
     * A result other than RESULT_OK hides the progress and does nothing else. The password path
     * has already released the charge guard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_SIMPLE_CHARGE_PWD:
                    simplePwd = data.getStringExtra(ItemPosition.decode(""));
                    requestAutoChargeSetup();
                    break;

                case REQUEST_PHONE_WEB:
                	// The web view returns a JSON string. "0000000000" and "0" both count as
                	// success; any other code shows the URL-decoded UTF-8 message.
                	String resultInfo = data.getStringExtra(EventMainPrmnInf.unscramble(""));
                    try {
                        JSONObject o = new JSONObject(resultInfo);
						String resultCode2 = o.getString("");
                		if(resultCode2.equals("0000000000") || resultCode2.equals("0")) {
                			String zalbenixChargNo = o.getString("");
                			// these fields must be present even though they are not sent on
                			o.getString("");
                			o.getString("");
                			o.getString("");
                			o.getString("");
                			// sendChargeRequest passes empty strings for its phone charge number
                			// and telecom id parameters. The other arguments come straight from
                			// the web view result.
                			sendChargeRequest(zalbenixChargNo, "", "", o.getString(""), o.getString(""),
                			        o.getString(""), o.getString(""), o.getString(""));
                		}
                		else {
                			String errorMessage =  URLDecoder.decode(o.getString(""), "UTF-8");
                            showMessage(errorMessage, false);
                		}
            		}
                    catch(Exception e) {
                        // A missing field or bad JSON only clears the progress; no message is
                        // shown.
                        hideProgress();
                		hideProgress();
                	}

                    break;
            }

        } else {
            hideProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the guard, so the charge button works again when the user
        // comes back.
        chargeInProgress = false;
    }

    /**
     * Sends tag 7026 with an empty body and shows progress until a reply arrives. A failure to
     * send shows a generic message.
     */
    public void requestChargeInfo() {
        showProgress();
        try {
            apiManager.requestWithTag(this, 7026, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Builds the setup request from the current amounts and sends it as tag 3063. The fee is
     * recomputed from chargeAmount and feeRate with the same formula applyAmountChange uses. The
     * means code is fixed to TYPE_03 and "03".
     */
    private void requestAutoChargeSetup() {
        showProgress(this, "LODING", "");
        showProgress();

        try {
            JSONObject obj = new JSONObject();

            obj.put("", String.valueOf(chargeAmount));
            int fee = CommonUtility.multiplyToInt(chargeAmount, feeRate);
            obj.put("", String.valueOf(fee));
            obj.put("", String.valueOf(chargeAmount + fee));
            obj.put("", Common.MOB_STT_MEAN_CD.TYPE_03);
            obj.put("", "");
            obj.put("", "");
            obj.put("", "03");
            obj.put("", "0");
            obj.put("stcoKeyVl", "");
            apiManager.requestWithTag(this, 3063, obj.toString(), this);
        } catch (JSONException e) {
            showMessage("", false);
        }
    }

    /**
     * Sends the final auto-charge request as tag 3064 after the phone web view succeeds. The
     * charge dialog is shown first. The fee is sent as totalAmount minus chargeAmount, e.g. 30900
     * minus 30000 is 900. autoChargAmt and autoChargStgupAmt carry chargeAmount and minAmount.
     */
    private void sendChargeRequest(String zalbenixChargNo, String phoneChargNo, String telecomId, String telecomAmt, String postCardNo, String resultCd, String merchantNo, String storeKeyValue) {

        showChargeDialog(this, this.chargeAmount, getString(R.string.cb_charge_dialog_phone), "");

        try {
            JSONObject obj = new JSONObject();

            obj.put("", zalbenixChargNo);
            obj.put("", String.valueOf(this.chargeAmount));
            obj.put("", String.valueOf(this.totalAmount - this.chargeAmount));
            obj.put("", String.valueOf(this.totalAmount));
            obj.put("", phoneChargNo);
            obj.put("", telecomId);
            obj.put("", telecomAmt);
            obj.put("", postCardNo);
            obj.put("", resultCd);
            obj.put("", merchantNo);
            obj.put("", storeKeyValue);
            obj.put("", "");
            obj.put("stcoKeyVl", "");

            obj.put("", Common.MOB_CHARG_TR_KND_CD.AUTO);

            obj.put("autoChargAmt", String.valueOf(this.chargeAmount));
            obj.put("autoChargStgupAmt", String.valueOf(this.minAmount));
            obj.put("", "");

            obj.put("", Common.MOB_STT_MEAN_CD.TYPE_03);

            obj.put("", "");

            // Both branches write the same value; the password itself goes in the field below.
            if(simplePwd.equals("")) {
                obj.put("", "");
            } else {
                obj.put("", "");
            }

            obj.put("", simplePwd);

            apiManager.requestWithTag(this, 3064, obj.toString(), this);

        } catch (JSONException e){
            hideProgress();
            showMessage("", true);
        }
    }

    /**
     * Sends a check request as tag 3040 with the given number and store key value, after showing
     * progress.
     */
    private void requestMerchantCheck(String zalbenixNo, String storeKeyValue) {
        showProgress(ActivityChargePhoneAuto.this, "LODING", "");
        showProgress();

        try {
            JSONObject body = new JSONObject();

            body.put("", "01");
            body.put("", "");
            body.put("", zalbenixNo);
            body.put("stcoKeyVl", storeKeyValue);

            apiManager.requestWithTag(this, 3040, body.toString(), this);
        } catch (JSONException e) {

        }
    }

    /**
     * Handles tag 3072. On success it reads the name, PIN data and transaction number and opens
     * ActivityPhoneWebView with the user's number, expecting a result under REQUEST_PHONE_WEB.
     * Otherwise it shows the server message. Any missing field shows a generic message.
     */
    private void launchPhoneWebView(int resultCode, String result) {
        hideProgress();
        try {
            JSONObject jsonObj = new JSONObject(result);

            if (resultCode == 0) {
                // these fields must be present even though they are not passed on
                jsonObj.getString("");
                jsonObj.getString("");
                jsonObj.getString("");
                String zalbenixName = jsonObj.getString("");
                jsonObj.getString("");
                jsonObj.getString("");
                String zPinData = jsonObj.getString("");
                String zalbenixMchtTrNo = jsonObj.getString("");

                Intent intent = new Intent(ActivityChargePhoneAuto.this, ActivityPhoneWebView.class);
                intent.putExtra("", ZalbenixApplication.userInfo.userNo);
                intent.putExtra("", "");
                intent.putExtra("", zalbenixMchtTrNo);
                intent.putExtra("", zalbenixName);
                intent.putExtra("stcoKeyVl", "");
                intent.putExtra("", zPinData);
                startActivityForResult(intent, REQUEST_PHONE_WEB);
            } else {
                String errorMessage = jsonObj.getString("msg");
                this.showMessage(errorMessage, false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Handles tag 3000. On success it resets every auto-charge preference to empty, false or 0,
     * returns mainLaunchState to 0 and flags autoChargeChanged so other screens reload.
     */
    private void handleUnregisterResult(int resultCode, String result) {
        hideProgress();

        try {
            JSONObject jsonObj = new JSONObject(result);

            if(resultCode == 0) {
                ZalbenixApplication.mainLaunchState = 0;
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
            } else {
                String message = jsonObj.getString("msg");
                this.showMessage(message, false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }

    }

    /**
     * Handles tag 3073. On success it saves the on-screen amounts as the auto-charge preferences,
     * with the fee as totalAmount minus chargeAmount and means code "03". It then calls
     * requestJoinChannel with the progress still shown. Error paths hide the progress themselves.
     */
    private void handleRegisterResult(int resultCode, String result) {

        try {
            JSONObject jsonObj = new JSONObject(result);

            if(resultCode == 0) {

                CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", true);
                CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", "");
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", "");
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", this.storeName);
                CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", minAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_amt", this.chargeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", this.totalAmount - this.chargeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", this.totalAmount);
                CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", "03");

                ZalbenixApplication.autoChargeChanged = true;

                requestJoinChannel();

            } else {
                hideProgress();
                String message = jsonObj.getString("msg");
                this.showMessage(message, true);
            }
        } catch (Exception e) {
            hideProgress();
            showMessage("", true);
        }

    }

    /**
     * Handles tag 7010 in three steps, each with its own try. First it stores mainInfo; a failure
     * there stops with a message. Second it updates the auto-charge prefs, where a failure is
     * ignored. Third it writes flags and shows the completion dialog. The final showMessage is
     * reached only if building the dialog throws.
     */
    private void handleMainInfoResult(int resultCode, String result) {
        hideProgress();

        try {
            JSONObject jsonObj = new JSONObject(result);

            if(resultCode != 0) {
                String message = jsonObj.getString("msg");
                this.showMessage(message, true);
                return;
            }

            // mainInfo is replaced before the checks below, so the later steps read the fields
            // parsed from this reply.
            ZalbenixApplication.mainInfo = new MainInfoModel(this, jsonObj);

            CommonUtility.savePrefString(this, "prefPayType", ZalbenixApplication.mainInfo.payType);

            if(ZalbenixApplication.mainInfo.prefTypePostKey.equals("")){
                CommonUtility.savePrefString(this, "pref_type_post_mcht_no", jsonObj.getString(""));
                CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", jsonObj.getString(""));
                CommonUtility.savePrefString(this, "pref_type_post_stco_nm", jsonObj.getString(""));
            }
        } catch (Exception e) {
            showMessage("", true);
            return;
        }

        // a failure while updating the auto charge prefs does not stop the completion dialog
        try {
            if(ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")){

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

            } else if(ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")){
                CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", true);
                CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", ZalbenixApplication.mainInfo.autoChargeMerchantNo);
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", ZalbenixApplication.mainInfo.autoChargeCdcoKey);
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", ZalbenixApplication.mainInfo.autoChargeStoreName);
                CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", Integer.parseInt(ZalbenixApplication.mainInfo.autoChargeDailyLimit));
                CommonUtility.savePrefInt(this, "pref_auto_charge_amt", Integer.parseInt(ZalbenixApplication.mainInfo.autoChargeAmount));
                // The fee comes from a BigDecimal product of the amount, the fee info and a third
                // factor. intValue() drops any fraction, so a product of 899.7 is saved as 899.
                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt",
                        new BigDecimal(ZalbenixApplication.mainInfo.autoChargeAmount).multiply(new BigDecimal(ZalbenixApplication.mainInfo.autoChargeFeeInfo)).multiply(new BigDecimal(ItemPosition.decode(""))).intValue());
                // The total is read back from the two preferences just saved, so it must come
                // after them.
                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt",
                        CommonUtility.getPrefInt(this, "pref_auto_charge_amt",0) +
                                CommonUtility.getPrefInt(this, "pref_auto_charge_fee_amt",0));
                CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", ZalbenixApplication.mainInfo.autoChargeMeans);

                ZalbenixApplication.autoChargeChanged = true;
            }
        } catch (Exception e) {
        }

        try {
            // Writes directly to the "cbpref" file in mode 0, which is MODE_PRIVATE. The use-state
            // flag written here overwrites the value set in the step above.
            SharedPreferences prefs = getSharedPreferences("cbpref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("", "".equals(ZalbenixApplication.mainInfo.prefTypePostKey));
            editor.putBoolean("pref_auto_charge_use_state", "".equals(ZalbenixApplication.mainInfo.autoChargeSetupYn));
            editor.putBoolean("pref_simple_charge_yn", "".equals(ZalbenixApplication.mainInfo.simpleChargeYn));
            editor.apply();

            ZalbenixApplication.autoChargeChanged = true;

            // The completion dialog shows chargeAmount. Its only button schedules background work,
            // returns mainLaunchState to 0 and closes this screen.
            DialogGeneral dialogComplete = new DialogGeneral(ActivityChargePhoneAuto.this, getString(R.string.cb_setting_noti),
                    String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatAmountPlain("" + chargeAmount)),
                    null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                @Override
                public void onRightClick(Dialog dialog, View clickedView) {
                    dialog.dismiss();
                    CommonUtility.scheduleBackgroundWork(ActivityChargePhoneAuto.this);
                    ZalbenixApplication.mainLaunchState = 0;

                    finish();
                }

                @Override
                public void onLeftClick(Dialog dialog, View clickedView) {
                }

                @Override
                public void onExtraClick(Dialog dialog, View clickedView) {

                }

            });
            dialogComplete.setCancelable(false);
            dialogComplete.show();
            return;
        } catch (Exception e) {
        }
        showMessage("", true);

    }

    /**
     * Handles tag 3059 on success. It rebuilds cardInfoMap, stores post-type preferences from
     * matching cards, resets the auto-charge preferences when no card counts as registered, then
     * reloads the fee rate and its label. A failure code or bad JSON shows a generic message.
     */
    private void handleCardListResult(int resultCode, String result) {
        hideProgress();

        try {
            if(resultCode == 0) {
                // The map is cleared even when the body is the empty marker, so no cards from an
                // earlier load remain.
                ZalbenixApplication.cardInfoMap.clear();
                if(!result.equals(EventMainPrmnInf.unscramble(""))) {
                    JSONArray array = new JSONArray(result);
                    int count = 0;

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject sObject = array.getJSONObject(i);

                        CardInfo cardInfo = new CardInfo();

                        cardInfo.cardName = sObject.getString("");
                        cardInfo.cardNo = sObject.getString("");
                        cardInfo.checkFees = sObject.getString("stcoKeyVl");
                        cardInfo.creditFees = sObject.getString("stcoNm");
                        cardInfo.autoChargeFees = sObject.getString("");
                        cardInfo.cardImageUrl = sObject.getString("autoChargRegYn");

                        // Counts the cards whose registration value, read from autoChargRegYn,
                        // matches. The count decides the reset below.
                        if (cardInfo.cardImageUrl.equals("")) {
                            count++;
                        }

                        cardInfo.autoChargeState = sObject.getString("autoChargUseYn");
                        cardInfo.payType = sObject.getString("autoChargMnlInptYn");
                        cardInfo.cardCode = sObject.getString("");
                        cardInfo.cardId = sObject.getString("");
                        cardInfo.cardBrand = sObject.getString("");

                        try {
                            // cardType is optional; if it is missing, the card keeps its default
                            // type.
                            cardInfo.cardType = sObject.getString("");
                        } catch (Exception e) {

                        }

                        // The key joins the card number and store key value. A second card with
                        // the same pair replaces the first one.
                        ZalbenixApplication.cardInfoMap.put(cardInfo.cardNo + cardInfo.checkFees, cardInfo);

                        // Every matching card overwrites the post-type preferences, so the last
                        // match in the array is the one kept.
                        if (cardInfo.cardId.equals("") && cardInfo.cardCode.equals("")) {
                            CommonUtility.savePrefString(ActivityChargePhoneAuto.this, "pref_type_post_mcht_no", cardInfo.cardName);
                            CommonUtility.savePrefString(ActivityChargePhoneAuto.this, "pref_type_post_stco_key_vl", cardInfo.checkFees);
                            CommonUtility.savePrefString(ActivityChargePhoneAuto.this, "pref_type_post_stco_nm", cardInfo.creditFees);
                            CommonUtility.savePrefString(ActivityChargePhoneAuto.this, "", cardInfo.cardType);
                        }
                    }

                    if(count == 0) { // 자동충전 안한거니까 초기화를 해준다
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
                }

                // The rate is reloaded here because a fee fetch may have just refilled
                // feeListMeanCd03. A rate of 0.02 makes the label show 2.0 between its prefix and
                // suffix.
                loadFeeRate();
                chargeFeesText.setText(ItemPosition.decode("") + (feeRate * 100.0) + EventMainPrmnInf.unscramble(""));

            } else {
                showMessage("", false);
            }
        } catch(Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Sent after a successful registration as tag 7001. Errors while building or sending the
     * request show a generic message.
     */
    public void requestJoinChannel() {

        try {
            JSONObject body = new JSONObject();

            body.put("joinChannel", "");
            body.put(ItemPosition.decode(""), "");
            body.put(EventMainPrmnInf.unscramble(""), "");

            apiManager.requestWithTag(this, 7001, body.toString(), this);
        } catch (Exception e) {
            showMessage("", false);
        }

    }

    /**
     * Enables the charge button only when both boxes contain text. Amount limits are checked
     * later, in onClick, not here.
     */
    public void updateChargeButton() {
        if( amtEdit.getText().toString().equals("") ||
                minAmtEdit.getText().toString().equals("")) {

            chargeNowButton.setEnabled(false);

        } else {
            chargeNowButton.setEnabled(true);
        }

    }

    /**
     * Shows progress and sends tag 3053 with an empty body. A failure to send shows a generic
     * message.
     */
    public void requestCardList() {
        showProgress();

        try {
            apiManager.requestWithTag(this, 3053, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }
}
