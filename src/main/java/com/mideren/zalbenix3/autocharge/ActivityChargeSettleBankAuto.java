/*
 * Lets the user set up automatic account charging with a charge amount and a minimum amount, each
 * typed or built from quick-add buttons. Each edit passes through updateChargeAmount, which rounds
 * to thousands, caps the value and derives feeAmount and totalAmount from feeRate, which
 * loadDefaultMercht takes from the shared account merchant list. The charge-now button checks
 * fixed and daily limits, asks for confirmation and sends a request. API replies enter through
 * onResponse and are posted to messageHandler, which dispatches on the request id to handlers that
 * update ZalbenixApplication's shared lists, saved preferences or the screen.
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
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.webview.ActivitySettleMyWebView;
import com.mideren.zalbenix3.history.CalendarBaseWebViewBridge;
import com.mideren.zalbenix3.model.GiftRequestRspModel;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.NonRefundableHistoryModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.vo.ItemCenter;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import java.math.BigDecimal;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 계좌 자동충전 설정 화면
 *
 */
public class ActivityChargeSettleBankAuto extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        ZalbenixAPICallbackListener {

    private static final String LOG_TAG = ActivityChargeSettleBankAuto.class.getSimpleName();

    private TextView feesAmtText = null;
    private TextView totalPriceText = null;
    /**
     * Charge amount input. After each commit through updateChargeAmount its text is replaced with
     * the formatted amount, so a typed "50000" reads back in formatNumberKorean form. Below four
     * characters the raw text is parsed straight into chargeAmount by the text watcher.
     */
    private BackPressEditText chargeAmtEdit = null;
    private RelativeLayout amtBoxLayout = null;
    private TextView chargeFeesText = null;
    private TextView dummyText = null;
    private TextView etRightText = null;
    private TextView plus1000Text = null;
    private TextView plus10000Text = null;
    private TextView plus50000Text = null;
    private TextView plus90000Text = null;
    private TextView chargeNowText = null;
    private TextView minPlus1000Text = null;
    private TextView minPlus5000Text = null;
    private TextView minPlus10000Text = null;
    private TextView minPlus20000Text = null;
    private LinearLayout plus1000Layout = null;
    private LinearLayout plus10000Layout = null;
    private LinearLayout plus50000Layout = null;
    private LinearLayout plus90000Layout = null;
    private LinearLayout minPlus1000Layout = null;
    private LinearLayout minPlus5000Layout = null;
    private LinearLayout minPlus10000Layout = null;
    private LinearLayout minPlus20000Layout = null;
    /**
     * Minimum amount input. It must be non-empty for the charge-now button to be enabled, and its
     * rounded value becomes minChargeAmount when charge-now is tapped.
     */
    private BackPressEditText chargeMinAmtEdit = null;
    private TextView minEtRightText = null;
    private LinearLayout minBodyLayout;

    /**
     * Charge amount as an integer. It is set raw by the text watcher for short input and rounded
     * to thousands by updateChargeAmount, and onClick accepts only 30,000 to 90,000 inclusive. It
     * is saved as pref_auto_charge_amt and sent in every charge request.
     */
    private int chargeAmount;
    /**
     * Fee for chargeAmount, computed as multiplyToInt(chargeAmount, feeRate) only inside
     * updateChargeAmount and only when chargeAmount is above zero. The confirmation dialog and the
     * saved preferences read it from here.
     */
    private int feeAmount;
    /**
     * chargeAmount plus feeAmount, refreshed together with feeAmount. Charge-now rejects anything
     * below 1,000, and requestAutoChargeRegister derives the fee it sends as totalAmount minus
     * chargeAmount.
     */
    private int totalAmount;
    private boolean settingsChanged = false;
    /**
     * Minimum amount as an integer, rounded to thousands and capped at 500,000 in
     * updateChargeAmount. A successful save stores it as pref_auto_charge_min_amt, and it is sent
     * as autoChargStgupAmt.
     */
    private int minChargeAmount = 0;
    /**
     * Fee rate as a fraction. loadDefaultMercht multiplies the parsed percentage by 0.01, so 1.5
     * becomes 0.015, and the fee label multiplies it by 100 to show it as a percentage again. It
     * stays 0 until a matching merchant is found.
     */
    private double feeRate = 0;
    private String pendingAmount = "";
    private String pendingValue = "";
    private String feeText = "0";
    /**
     * These three values are copied from the chosen account merchant in loadDefaultMercht and
     * written to the auto-charge preferences when a save succeeds. mchtNo is also sent with each
     * charge request.
     */
    private String stcoKeyValue = "";
    private String stcoName = "";
    private String mchtNo = "";
    /**
     * Guards charge-now against double taps. It is set when the tap starts and cleared on every
     * validation failure, on dialog cancel, in resetAmounts and in onResponse. While it is set,
     * further taps on charge-now do nothing.
     */
    private boolean chargeInProgress = false;
    private String pendingText = "";
    private RelativeLayout amtFeeBottomLayout = null;

    /**
     * Request code passed to startActivityForResult for the settle web view; onActivityResult acts
     * only on results that carry it.
     */
    private static final int REQUEST_CODE_SETTLE_WEB = 2003;

    /**
     * Runs when the back key dismisses the keyboard from the charge field. It commits the typed
     * text through updateChargeAmount so the fee and total match what is shown. An empty field is
     * skipped, so clearing the field and pressing back leaves the zeroed state from the text
     * watcher.
     */
    private BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            if (chargeAmtEdit.getText().toString().length() > 0) {
                updateChargeAmount(false, chargeAmtEdit.getText().toString(), "", NonRefundableHistoryModel.unmaskString(""));
            }
        }
    };

    /**
     * Built with the Handler(Callback) constructor, which binds to the looper of the thread that
     * creates the activity. That is the main thread, so the handle methods can touch views even
     * when onResponse is called from elsewhere. Returning false lets the Handler's own no-op
     * handleMessage run as well.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what holds the request id from onResponse, arg1 the error code and obj the JSON
            // body. Ids not listed fall through with no action, and their progress indicator is
            // not hidden here.
            switch (msg.what) {
                case 7025: {
                    handleMchtFeeListResponse(msg.arg1, (String) msg.obj);
                    break;
                }
                case 7010: {
                    handleMainInfoResponse(msg.arg1, (String) msg.obj);
                    break;
                }
                case 3069: {
                    handleSettleWebResult(msg.arg1, (String) msg.obj);
                    break;
                }
                case 3026: {
                    handleAutoChargeSaveResponse(msg.arg1, (String) msg.obj);
                    break;
                }
                case 3000: {
                    handleAutoChargeCancelResponse(msg.arg1, (String) msg.obj);
                    break;
                }
                // Generic reply. It hides the progress and shows the server's msg field; if the
                // body cannot be parsed or has no msg, a blank message is shown instead.
                case 1300: {
                    try {
                        hideProgress();

                        hideProgress();

                        JSONObject jsonMessageResult = new JSONObject((String) msg.obj);
                        showMessage(jsonMessageResult.getString("msg"), true);

                    } catch (Exception e) {
                        showMessage("", true);
                    }

                    break;
                }
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        CommonFAnalytics.logScreenView(this);

        // The progress indicator is shown before the layout exists. It is hidden either in the
        // else branch below or later by the handler of the main-info reply.
        showProgress(this, "LODING", "");

        /**
         * 레이아웃
         */
        initViews();

        // Restores the last saved amounts into the inputs. A stored 0 means nothing was set, so
        // the field stays empty and the charge-now button stays disabled. Any failure is ignored
        // so the screen still opens with empty fields.
        try {
            if (CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) != 0) {
                chargeAmtEdit.setText(CommonUtility.formatNumberKorean(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0)));
            }

            if (CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt", 0) != 0) {
                chargeMinAmtEdit.setText(CommonUtility.formatNumberKorean(CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt", 0)));
            }
        } catch (Exception e) {}

        // When the shared fee list is marked stale, fresh data is requested and the merchant and
        // fee label are set later from the reply. Otherwise the cached accountMchtList is used
        // right away.
        if (ZalbenixApplication.feeListReloadRequired) {
            requestMainInfo();
        } else {
            loadDefaultMercht();

            // Shows the fee as a percentage by concatenating feeRate * 100 as a double between two
            // label parts.
            chargeFeesText.setText(CalendarBaseWebViewBridge.decodeString("") + feeRate * 100 + GiftRequestRspModel.decodeString(""));

            hideProgress();
        }
    }

    /**
     * setContentLayout must run before any findViewById. Listeners are wired last because they
     * reference every view looked up here.
     */
    private void initViews() {
        setContentLayout(R.layout.activity_charge_settlebank_auto);

        setHeaderType(1);
        setHeaderType(9);

        setTitleText(getString(R.string.cb_auto_bank_title));
        setTitleBarColor(R.color.color_F7F7F7);


        // Hides the amount caption that this shared layout otherwise shows.
        TextView tvAmtText = (TextView) findViewById(R.id.tv_amt_text);
        tvAmtText.setVisibility(View.GONE);

        amtFeeBottomLayout = (RelativeLayout) findViewById(R.id.rlAmtFeeBottom);
        // Total caption taken from a resource string specific to this screen.
        TextView tvTotalPayment = (TextView) findViewById(R.id.tvTotalPayment);
        tvTotalPayment.setText(getResources().getString(R.string.layout_charge_set_amt_total_amt2));

        minBodyLayout = (LinearLayout)findViewById(R.id.llMinBody);

        totalPriceText = (TextView) findViewById(R.id.tvTotalPrice);
        feesAmtText = (TextView) findViewById(R.id.tvFeesAmt);
        chargeAmtEdit = (BackPressEditText) findViewById(R.id.etChargeAmt);
        amtBoxLayout = (RelativeLayout) findViewById(R.id.rl_amt_box);
        chargeFeesText = (TextView) findViewById(R.id.tvTxtChargeFees);
        dummyText = (TextView) findViewById(R.id.tvDummy);
        etRightText = (TextView) findViewById(R.id.tvTxtEtRight);
        etRightText.setText(CalendarBaseWebViewBridge.decodeString(""));
        etRightText.setCompoundDrawablePadding(30);
        plus1000Text = (TextView) findViewById(R.id.tvPlus1000);
        plus10000Text = (TextView) findViewById(R.id.tvPlus10000);
        plus50000Text = (TextView) findViewById(R.id.tvPlus50000);
        plus90000Text = (TextView) findViewById(R.id.tvPlus90000);
        chargeNowText = (TextView) findViewById(R.id.tvChargeNow);
        minPlus1000Text = (TextView) findViewById(R.id.tvMinPlus1000);
        minPlus5000Text = (TextView) findViewById(R.id.tvMinPlus5000);
        minPlus10000Text = (TextView) findViewById(R.id.tvMinPlus10000);
        minPlus20000Text = (TextView) findViewById(R.id.tvMinPlus20000);

        // Quick-add captions come from resources. The amount each button adds is decided in
        // onClick, not by these field names.
        plus1000Text.setText(getString(R.string.cb_charge_amt_10000));
        plus10000Text.setText(getString(R.string.cb_charge_amt_30000));
        plus50000Text.setText(getString(R.string.cb_charge_amt_50000));
        plus90000Text.setText(GiftRequestRspModel.decodeString(""));

        plus1000Layout = (LinearLayout) findViewById(R.id.llPlus1000);
        plus10000Layout = (LinearLayout) findViewById(R.id.llPlus10000);
        plus50000Layout = (LinearLayout) findViewById(R.id.llPlus50000);
        plus90000Layout = (LinearLayout) findViewById(R.id.llPlus90000);

        // Both each wrapper layout and its inner text view are registered, and onClick tests both
        // ids, so a tap anywhere on a chip has the same effect.
        plus1000Layout.setOnClickListener(this);
        plus10000Layout.setOnClickListener(this);
        plus50000Layout.setOnClickListener(this);
        plus90000Layout.setOnClickListener(this);

        minPlus1000Layout = (LinearLayout) findViewById(R.id.llMinPlus1000);
        minPlus5000Layout = (LinearLayout) findViewById(R.id.llMinPlus5000);
        minPlus10000Layout = (LinearLayout) findViewById(R.id.llMinPlus10000);
        minPlus20000Layout = (LinearLayout) findViewById(R.id.llMinPlus20000);

        minPlus1000Layout.setOnClickListener(this);
        minPlus5000Layout.setOnClickListener(this);
        minPlus10000Layout.setOnClickListener(this);
        minPlus20000Layout.setOnClickListener(this);


        chargeMinAmtEdit = (BackPressEditText) findViewById(R.id.etChargeMinAmt);
        // Hint shown in the charge field while it is empty.
        chargeAmtEdit.setHint(R.string.cb_charge_min_hint3);

        minEtRightText = (TextView) findViewById(R.id.tvTxtMinEtRight);
        minEtRightText.setText(CalendarBaseWebViewBridge.decodeString(""));
        minEtRightText.setCompoundDrawablePadding(30);


        // The minimum-amount section is always visible on this screen.
        minBodyLayout.setVisibility(View.VISIBLE);

        bindClickListeners();

        setupListeners();

    }

    private void setupListeners() {
        chargeAmtEdit.setOnEditorActionListener(this);
        // Losing focus commits the typed amount, reformatting it and refreshing the fee and total,
        // the same way the Done key does. The box border toggles between the neutral and the
        // highlighted outline.
        chargeAmtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    updateChargeAmount(false, chargeAmtEdit.getText().toString(), "", MenuId.decode(""));
                }

                if (!hasFocus) {
                    amtBoxLayout.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    amtBoxLayout.setBackgroundResource(R.drawable.box_main_color_width2);
                }
            }
        });

        chargeAmtEdit.setOnBackPressListener(backPressListener);
        // CustomTextWathcer is attached to the charge field together with the plain watcher below.
        // Its back-key callback hides the fee line, because the fee shown no longer matches the
        // text while it is being edited.
        chargeAmtEdit.addTextChangedListener(new CustomTextWathcer(chargeAmtEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                feesAmtText.setVisibility(View.GONE);
            }
        }));

        // Same watcher on the minimum field, with no extra action on the back key.
        chargeMinAmtEdit.addTextChangedListener(new CustomTextWathcer(chargeMinAmtEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
            }
        }));

        // Only the border of the minimum field changes on focus. Its value is committed when
        // charge-now is tapped or a quick-add button is used.
        chargeMinAmtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    chargeMinAmtEdit.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    chargeMinAmtEdit.setBackgroundResource(R.drawable.box_main_color_width2);
                }
            }
        });

        // Keeps chargeAmount roughly in step while typing. An empty field zeroes the amount and
        // total and updates the button. Text shorter than four characters is parsed raw, so "500"
        // gives 500 without rounding. Longer text such as a formatted "30,000" is left for
        // updateChargeAmount to parse.
        chargeAmtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (chargeAmtEdit.getText().toString().equals("")) {
                    feesAmtText.setText(ItemCenter.decodeText(""));
                    totalPriceText.setText("0");

                    chargeAmount = 0;

                    feesAmtText.setVisibility(View.GONE);

                    updateChargeButtonState();
                } else {
                    if (chargeAmtEdit.getText().toString().length() < 4) {
                        chargeAmount = Integer.parseInt(chargeAmtEdit.getText().toString());

                        feesAmtText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Click listeners
     */
    private void bindClickListeners() {
        plus1000Text.setOnClickListener(this);
        plus10000Text.setOnClickListener(this);
        plus50000Text.setOnClickListener(this);
        plus90000Text.setOnClickListener(this);
        chargeNowText.setOnClickListener(this);
        etRightText.setOnClickListener(this);
        minPlus1000Text.setOnClickListener(this);
        minPlus5000Text.setOnClickListener(this);
        minPlus10000Text.setOnClickListener(this);
        minPlus20000Text.setOnClickListener(this);
        minEtRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The clear icons inside each input reset only their own field and amount.
        if (id == R.id.tvTxtEtRight) {
            resetAmounts(false);

        } else if (id == R.id.tvTxtMinEtRight) {
            resetAmounts(true);

        } else if (id == R.id.llMinPlus1000 || id == R.id.tvMinPlus1000) {
            // Minimum quick-add chips call updateChargeAmount with settle true. The amount goes in
            // the third argument, and the fourth chooses whether it replaces or adds to
            // minChargeAmount.
            updateChargeAmount(true, "", GiftRequestRspModel.decodeString(""), CalendarBaseWebViewBridge.decodeString(""));

        } else if (id == R.id.llMinPlus5000 || id == R.id.tvMinPlus5000) {
            updateChargeAmount(true, "", "5000", GiftRequestRspModel.decodeString(""));

        } else if (id == R.id.llMinPlus10000 || id == R.id.tvMinPlus10000) {
            updateChargeAmount(true, "", CalendarBaseWebViewBridge.decodeString(""), GiftRequestRspModel.decodeString(""));

        } else if (id == R.id.llMinPlus20000 || id == R.id.tvMinPlus20000) {
            updateChargeAmount(true, "", CalendarBaseWebViewBridge.decodeString(""), GiftRequestRspModel.decodeString(""));

        } else if (id == R.id.tvChargeNow) {
            // Ignores taps while an earlier tap is still being validated or is waiting on a dialog
            // or a reply.
            if (!chargeInProgress) {
                chargeInProgress = true;

                // Rounds the minimum field to thousands and writes it back formatted before
                // validation. An empty field only shows a toast here, and the tap is then rejected
                // at the empty-field check below.
                if (chargeMinAmtEdit.getText().length() > 0) {
                    minChargeAmount = CommonUtility.roundAmountToThousand(chargeMinAmtEdit.getText().toString());

                    chargeMinAmtEdit.setText(CommonUtility.formatNumberKorean(minChargeAmount));
                } else {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_charge_min_empty), Toast.LENGTH_SHORT);
                }


                // Commits the charge field so chargeAmount, feeAmount and totalAmount match the
                // visible text before the limits are checked.
                if (chargeAmtEdit.getText().length() > 0) {
                    updateChargeAmount(false, chargeAmtEdit.getText().toString(), "", CalendarBaseWebViewBridge.decodeString(""));
                }

                if (TextUtils.isEmpty(chargeMinAmtEdit.getText().toString())) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_charge_point_available), Toast.LENGTH_SHORT);
                    chargeInProgress = false;

                    return;
                }

                if (TextUtils.isEmpty(chargeAmtEdit.getText().toString())) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getResources().getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
                    chargeInProgress = false;

                    return;
                }

                // totalAmount includes the fee, so this rejects a total under 1,000 and not only a
                // small charge.
                if (totalAmount < 1000) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getResources().getString(R.string.cb_toast_limit_set), Toast.LENGTH_SHORT);
                    chargeInProgress = false;

                    return;
                }

                // Accepted charge range is 30,000 to 90,000 inclusive. Each rejection shows a
                // toast and clears the guard so the user can try again.
                if (chargeAmount > 90000) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
                    chargeInProgress = false;

                    return;
                }

                if (chargeAmount < 30000) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_max_charge_price_8), Toast.LENGTH_SHORT);
                    chargeInProgress = false;

                    return;
                }

                // Daily cap of 500,000 including today's charges. For example, with 480,000
                // already charged and a charge of 30,000 the sum is 510,000, so the toast offers
                // 20,000. If today's total already exceeds the cap, the negative remainder is
                // clamped to 0.
                int dailyChargeAmount = apiManager.getDailyChargedAmount();

                if (chargeAmount + dailyChargeAmount > 500000) {
                    int availableAmount = 500000 - dailyChargeAmount;

                    if (availableAmount < 0) {
                        availableAmount = 0;
                    }

                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_max_charge_price_9, CommonUtility.formatAmountPlain(String.valueOf(availableAmount))), Toast.LENGTH_SHORT);
                    chargeInProgress = false;

                    return;
                }

                // A merchant number saved in the preferences leads to a notice dialog. Confirming
                // sends the saved merchant and key through requestMchtAutoCharge, and the guard
                // stays set until onResponse clears it. Cancel clears the guard at once.
                if (!TextUtils.isEmpty(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))) {
                    DialogGeneral dialogGeneral = new DialogGeneral(ActivityChargeSettleBankAuto.this, getString(R.string.cb_common_notice), getString(R.string.cb_charge_simple_charge_agree_desc11), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            chargeInProgress = false;
                        }

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();

                            String mchtNo = CommonUtility.getPrefString(ActivityChargeSettleBankAuto.this, "pref_auto_charge_mcht_no");
                            String stcoKeyVl = CommonUtility.getPrefString(ActivityChargeSettleBankAuto.this, "pref_auto_charge_stco_key_vl");
                            requestMchtAutoCharge(mchtNo, stcoKeyVl);
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                        }
                    });
                    // Not cancelable, so the guard is cleared only through one of the two buttons
                    // and never left set by an outside tap.
                    dialogGeneral.setCancelable(false);
                    dialogGeneral.show();

                    return;
                }

                /**
                 * 자동충전 동의
                 */
                DialogGeneralCharge dialogAuto = new DialogGeneralCharge(ActivityChargeSettleBankAuto.this,
                        GiftRequestRspModel.decodeString(""),
                        chargeAmount,
                        feeAmount,
                        (chargeAmount + feeAmount),
                        new DialogGeneralCharge.DialogGeneralListener() {
                            // Cancelling the agreement dialog, which shows the charge, the fee and
                            // their sum, clears the guard so charge-now works again.
                            @Override
                            public void onLeftClick(Dialog dialog) {
                                dialog.dismiss();
                                chargeInProgress = false;
                            }

                            // Confirming sends the charge request. The guard stays set until the
                            // reply reaches onResponse.
                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();

                                requestCharge();
                            }
                        });
                // Not cancelable for the same reason as the notice dialog above.
                dialogAuto.setCancelable(false);
                dialogAuto.show();
            }
        } else if (id == R.id.llPlus1000 || id == R.id.tvPlus1000) {
            // Charge quick-add chips pass settle false with their amount in the second argument,
            // so updateChargeAmount either sets or adds to chargeAmount and then clamps it to
            // 90,000.
            updateChargeAmount(false, CalendarBaseWebViewBridge.decodeString(""), "", GiftRequestRspModel.decodeString(""));

        } else if (id == R.id.llPlus10000 || id == R.id.tvPlus10000) {
            updateChargeAmount(false, CalendarBaseWebViewBridge.decodeString(""), "", GiftRequestRspModel.decodeString(""));

        } else if (id == R.id.llPlus50000 || id == R.id.tvPlus50000) {
            updateChargeAmount(false, CalendarBaseWebViewBridge.decodeString(""), "", GiftRequestRspModel.decodeString(""));

        } else if (id == R.id.llPlus90000 || id == R.id.tvPlus90000) {
            updateChargeAmount(false, CalendarBaseWebViewBridge.decodeString(""), "", GiftRequestRspModel.decodeString(""));
        }
    }

    /**
     * Reads the merchant's rate as a percentage string from getSettleTypeCode. If it does not
     * parse, an error message is shown and 0 is returned, so the fee falls back to a zero rate.
     */
    private double parseFeeRate(MchtFeeInfListModel feeInfo) {
        try {
            return Double.parseDouble(feeInfo.getSettleTypeCode());
        } catch (Exception e) {
            showMessage(getString(R.string.cb_simple_charge_fee_error2), true);
            return 0;
        }
    }

    /**
     * Scans the shared account merchant list and takes the first entry whose address passes the
     * test, copying its key, number, name and rate into the fields. A null or empty list, or no
     * match, leaves the fields as they were, and any exception is swallowed with the same result.
     */
    private void loadDefaultMercht() {
        try {
            if (ZalbenixApplication.accountMchtList != null && !ZalbenixApplication.accountMchtList.isEmpty()) {
                for (int i = 0; i < ZalbenixApplication.accountMchtList.size(); i++) {
                    MchtFeeInfListModel mchtFeeInfo = ZalbenixApplication.accountMchtList.get(i);
                    if (mchtFeeInfo.getMchtAddress().equals("")) {
                        stcoKeyValue = mchtFeeInfo.getMchtWebsite();
                        mchtNo = mchtFeeInfo.getMchtAddress();
                        stcoName = mchtFeeInfo.getStlmBankCode();
                        // Converts the percentage to a fraction, for example 1.5 becomes 0.015.
                        feeRate = parseFeeRate(mchtFeeInfo) * 0.01;
                        break;
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Central amount update. settle true works on the minimum and reads value; false works on the
     * charge and reads amount. Three cases are chosen in order: amount equal to the first marker
     * sets the charge to 90,000; decodeText equal to the second marker replaces the amount with
     * the rounded input; anything else adds the rounded input. Any exception, such as unparsable
     * text, returns at once and skips the button refresh.
     */
    private void updateChargeAmount(boolean settle, String amount, String value, String decodeText) {
        try {
            if (amount.equals(CalendarBaseWebViewBridge.decodeString(""))) {
                chargeAmount = 90000;
            } else if (decodeText.equals(GiftRequestRspModel.decodeString(""))) {
                // Replace case. For the minimum, the rounded value is used only while the field
                // has text, and an empty field resets it to 0. For the charge, the rounded amount
                // is used only while the field has text; otherwise the fee line is hidden and
                // chargeAmount is left as it was.
                if (settle) {
                    // 적립액 설정 부분일때
                    if (chargeMinAmtEdit.getText().length() > 0) {
                        minChargeAmount = CommonUtility.roundAmountToThousand(value);

                        chargeMinAmtEdit.setText(CommonUtility.formatNumberKorean(minChargeAmount));
                    } else {
                        minChargeAmount = 0;
                    }
                } else {
                    // 충전액 설정 부분일때
                    if (chargeAmtEdit.getText().length() > 0) {
                        chargeAmount = CommonUtility.roundAmountToThousand(amount);
                    } else {
                        feesAmtText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Add case. For example, a minimum of 10,000 plus a 5,000 chip gives 15,000, which
                // is written back to the field at once. The charge total is formatted below.
                if (settle) {
                    minChargeAmount += CommonUtility.roundAmountToThousand(value); // 저장
                    chargeMinAmtEdit.setText(CommonUtility.formatNumberKorean(minChargeAmount)); // 화면에 표시
                } else {
                    chargeAmount += CommonUtility.roundAmountToThousand(amount); // 충전금액은 더한다.
                }
            }

            // Charge side only. A positive amount is reformatted, mirrored into dummyText, and
            // turned into fee and total. For example, 50,000 at a rate of 0.015 gives a fee of 750
            // and a total of 50,750. A zero amount leaves the previous fee and total untouched.
            if (!settle) {
                // Update the fee and total when a charge amount is set
                if (chargeAmount > 0) {

                    chargeAmtEdit.setText(CommonUtility.formatNumberKorean(chargeAmount));
                    dummyText.setText(chargeAmtEdit.getText().toString());

                    feeAmount = CommonUtility.multiplyToInt(chargeAmount, feeRate);
                    totalAmount = chargeAmount + feeAmount;

                    feesAmtText.setVisibility(View.VISIBLE);
                    feesAmtText.setText(CalendarBaseWebViewBridge.decodeString("")
                            + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + GiftRequestRspModel.decodeString(""));

                    totalPriceText.setText(CommonUtility.formatNumberKorean(totalAmount));
                }

                // Over the 90,000 maximum, a toast is shown and the method calls itself with the
                // same arguments that the first case tests, which sets the charge to 90,000 and
                // recomputes the fee. The return skips the button refresh because the nested call
                // already did it.
                if (chargeAmount > 90000) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatAmountPlain(String.valueOf(90000))), Toast.LENGTH_SHORT);
                    updateChargeAmount(false, CalendarBaseWebViewBridge.decodeString(""), "", GiftRequestRspModel.decodeString(""));

                    return;
                }
            } else {
                // Over the 500,000 minimum cap, a toast is shown and the method calls itself in
                // replace mode with the value passed here, which rewrites minChargeAmount and the
                // field.
                if (minChargeAmount > 500000) {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_max_charge_price_6, CommonUtility.formatAmountPlain(String.valueOf(500000))), Toast.LENGTH_SHORT);
                    updateChargeAmount(true, "", CalendarBaseWebViewBridge.decodeString(""), GiftRequestRspModel.decodeString(""));

                    return;
                }
            }
        } catch (Exception e) {
            return;
        }

        // Reached only when no cap was hit and nothing threw.
        updateChargeButtonState();
    }

    /**
     * Clears one side: true clears the minimum field and amount; false clears the charge field,
     * fee line and total label. Both clear the guard and refresh the button. feeAmount and
     * totalAmount keep their last values until the next positive commit.
     */
    private void resetAmounts(boolean settle) {
        chargeInProgress = false;

        if (settle) {
            minChargeAmount = 0;

            chargeMinAmtEdit.setText("");
        } else {
            feesAmtText.setText(GiftRequestRspModel.decodeString(""));
            chargeAmtEdit.setText("");
            totalPriceText.setText("0");

            chargeAmount = 0;

            feesAmtText.setVisibility(View.GONE);
        }

        updateChargeButtonState();
    }

    /**
     * On Done in the charge field, the amount is committed, or a toast is shown when it is empty.
     * Returning false leaves the action unconsumed, so the editor's default Done handling still
     * runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v.getId() == R.id.etChargeAmt) {
                if (chargeAmtEdit.getText().length() > 0) {
                    updateChargeAmount(false, chargeAmtEdit.getText().toString(), "", GiftRequestRspModel.decodeString(""));
                } else {
                    CommonUtility.showCustomToast(ActivityChargeSettleBankAuto.this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
                }
            }
        }

        return false;
    }

    /**
     * On success, reads several fields from the reply and opens ActivitySettleMyWebView with them
     * and the shared settleWebParam, for a result under REQUEST_CODE_SETTLE_WEB. getString throws
     * when a key is absent, so a missing field lands in the catch and a blank message is shown
     * instead of opening the page.
     */
    private void handleSettleWebResult(int errorCode, String jsonResponse) {
        hideProgress();

        try {
            JSONObject jsonMessageResult = new JSONObject(jsonResponse);

            if (errorCode == 0) {
                jsonMessageResult.getString("");
                jsonMessageResult.getString("");
                jsonMessageResult.getString("");
                String encData = jsonMessageResult.getString("");
                jsonMessageResult.getString("");
                String dealNo = jsonMessageResult.getString("");
                String mchtId = jsonMessageResult.getString("");
                String gubun = jsonMessageResult.getString("");

                Intent intent = new Intent(ActivityChargeSettleBankAuto.this, ActivitySettleMyWebView.class);
                intent.putExtra("", ZalbenixApplication.settleWebParam);
                intent.putExtra("", dealNo);
                intent.putExtra("", gubun);
                intent.putExtra("", encData);
                intent.putExtra("", mchtId);

                startActivityForResult(intent, REQUEST_CODE_SETTLE_WEB);
            } else {
                showMessage(jsonMessageResult.getString("msg"), false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the returned extra is parsed as JSON, and a code of "0000000000" or "0"
        // continues to registration with two values from the result. Any other code shows the
        // URL-decoded message. Parse failures and a null data intent are swallowed without any
        // message.
        if (requestCode == REQUEST_CODE_SETTLE_WEB) {
            if (resultCode == RESULT_OK) {
                try {
                    String receive = data.getStringExtra(CalendarBaseWebViewBridge.decodeString(""));

                    JSONObject AuthResult = new JSONObject(receive);
                    String errorCode = AuthResult.getString("");

                    if (errorCode.equals("0000000000") || errorCode.equals("0")) {
                        requestAutoChargeRegister(AuthResult.getString(""), AuthResult.getString(""), errorCode);

                    } else {
                        showMessage(URLDecoder.decode(AuthResult.getString(""), "UTF-8"), false);
                    }
                } catch (Exception e) {
                }
            } else {
                // Cancelled or failed page: progress is hidden and the URL-decoded message from
                // the extras is shown. When data or its extras are null, the exception is caught
                // and nothing is shown.
                hideProgress();
                hideProgress();

                try {
                    showMessage(URLDecoder.decode(data.getExtras().getString(""), "UTF-8"), false);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Registers auto-charge after the web authentication. It shows the charge dialog and sends the
     * amounts, the account payment-means code, mchtNo, the account and bank values and the result
     * code with tag 3059. The fee is sent as totalAmount minus chargeAmount, so a total of 50,750
     * on a charge of 50,000 sends 750. minChargeAmount goes out as autoChargStgupAmt.
     */
    private void requestAutoChargeRegister(String accountNo, String bankId, String errorCode) {
        showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_simple), "");

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", String.valueOf(chargeAmount));
            jsonParam.put("", String.valueOf(totalAmount - chargeAmount));
            jsonParam.put("", String.valueOf(totalAmount));
            jsonParam.put("", Common.MOB_STT_MEAN_CD.ACCOUNT);
            jsonParam.put("", "");
            jsonParam.put("", mchtNo);
            jsonParam.put("", accountNo);
            jsonParam.put("", bankId);
            jsonParam.put("", errorCode);
            jsonParam.put("autoChargUpdTry", "");
            jsonParam.put("", "");
            jsonParam.put("", Common.MOB_CHARG_TR_KND_CD.AUTO_CHARGE);
            jsonParam.put("autoChargAmt", String.valueOf(chargeAmount));
            jsonParam.put("autoChargStgupAmt", String.valueOf(minChargeAmount));

            apiManager.requestWithTag(this, 3059, jsonParam.toString(), this);
        } catch (JSONException e) {
            hideProgress();

            showMessage("", true);
        }
    }

    /**
     * Sends the auto-charge request with tag 3060. The fee is recomputed here from chargeAmount
     * and feeRate with the same formula as feeAmount, so both agree as long as feeRate has not
     * changed since the last commit.
     */
    private void requestCharge() {
        showProgress(this, "LODING", "");

        showProgress();

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", String.valueOf(chargeAmount));

            int fee = CommonUtility.multiplyToInt(chargeAmount, feeRate);
            jsonParam.put("", String.valueOf(fee));
            jsonParam.put("", String.valueOf(chargeAmount + fee));
            jsonParam.put("", Common.MOB_STT_MEAN_CD.ACCOUNT);
            jsonParam.put("", "");
            jsonParam.put("", mchtNo);
            jsonParam.put("", Common.MOB_CHARG_TR_KND_CD.AUTO_CHARGE);
            jsonParam.put("nfcServicePlstCardNo", "");

            apiManager.requestWithTag(this, 3060, jsonParam.toString(), this);
        } catch (JSONException e) {
            showMessage("", false);
        }
    }

    /**
     * Every reply clears the guard before anything else. The reply is then wrapped in a Message
     * and posted to messageHandler, so the handle methods run on the handler's thread and in
     * arrival order.
     */
    @Override
    public void onResponse(int requestApi, int errorCode, String message, String jsonResponse) {
        chargeInProgress = false;

        Message msg = new Message();
        msg.what = requestApi;
        msg.arg1 = errorCode;
        msg.obj = jsonResponse;
        messageHandler.sendMessage(msg);
    }

    /**
     * On success, all eight shared merchant lists are cleared before parsing. A parse error
     * partway through therefore leaves them partly filled and shows a message. Each JSON object
     * becomes one MchtFeeInfListModel, and a missing required key throws out of the loop into that
     * catch.
     */
    private void handleMchtFeeListResponse(int errorCode, String jsonResponse) {
        hideProgress();

        if (errorCode == 0) {
            try {
                ZalbenixApplication.feeList4101.clear();
                ZalbenixApplication.cardMchtList.clear();
                ZalbenixApplication.accountMchtList.clear();
                ZalbenixApplication.phoneMchtList.clear();
                ZalbenixApplication.pointMchtList.clear();
                ZalbenixApplication.feeList4103.clear();
                ZalbenixApplication.statusMchtList.clear();
                ZalbenixApplication.etcMchtList.clear();

                JSONArray array = new JSONArray(jsonResponse);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    MchtFeeInfListModel mchtFee = new MchtFeeInfListModel();

                    mchtFee.setStlmBankCode(obj.getString(""));
                    mchtFee.setFeeDiscount(obj.getString("cdcoKeyVl"));
                    mchtFee.setMchtName(obj.getString(""));
                    mchtFee.setSettleUnit(obj.getString(""));
                    mchtFee.setMchtAddress(obj.getString(""));
                    mchtFee.setMchtBizType(obj.getString(""));
                    mchtFee.setSettleTypeCode(obj.getString(""));
                    mchtFee.setMchtRegNo(obj.getString(""));
                    mchtFee.setMchtTypeCode(obj.getString(""));

                    mchtFee.setMchtOwner(obj.getString(""));
                    mchtFee.setMchtPhone(obj.getString(""));
                    mchtFee.setMchtFeeRate(obj.getString(""));
                    mchtFee.setMchtZipCode(obj.getString(""));
                    mchtFee.setMchtTerm(obj.getString(""));
                    mchtFee.setMchtCode(obj.getString(""));
                    mchtFee.setMchtOwnerName(obj.getString(""));
                    mchtFee.setMchtBankAccountName(obj.getString(""));
                    mchtFee.setSettleDate(obj.getString(""));
                    mchtFee.setStlmAccountNo(obj.getString(""));
                    mchtFee.setFeeMethod(obj.getString(""));
                    mchtFee.setMchtEmail(obj.getString(""));
                    mchtFee.setMchtBizNo(obj.getString(""));
                    mchtFee.setMchtAccountName(obj.getString(""));
                    mchtFee.setMchtBankName(obj.getString(""));
                    mchtFee.setMchtFax(obj.getString(""));
                    mchtFee.setMchtWebsite(obj.getString(""));
                    mchtFee.setMchtAccountNo(obj.getString(""));
                    mchtFee.setStlmDayCode(obj.getString(""));
                    mchtFee.setMchtCeo(obj.getString(""));
                    mchtFee.setMchtMemo(obj.getString(""));
                    mchtFee.setFeeAmount(obj.getString(""));
                    mchtFee.setFeeBaseAmount(obj.getString(""));

                    // 수수료 상세 항목 오류는 무시하고 가맹점 분류는 계속한다
                    try {
                        mchtFee.setMchtAmount(obj.getString(""));
                        mchtFee.setFeeCalcDesc(obj.getString(""));

                        String feeDetailJson = mchtFee.getFeeAmount();

                        // Fee details are filled only when the fee amount test passes. settleFees
                        // is cleared first, so one model never holds details twice.
                        if (feeDetailJson.equals("")) {
                            JSONArray jsonFeeDetailArray = new JSONArray(obj.getString(""));
                            mchtFee.settleFees.clear();

                            for (int i2 = 0; i2 < jsonFeeDetailArray.length(); i2++) {
                                JSONObject jsonFeeDetailObj = jsonFeeDetailArray.getJSONObject(i2);
                                SettleFeeData feeDetail = new SettleFeeData();

                                feeDetail.feeType = jsonFeeDetailObj.getString("");
                                feeDetail.feeAmount = jsonFeeDetailObj.getString("");
                                feeDetail.feeRate = jsonFeeDetailObj.getString("");
                                feeDetail.feeDate = jsonFeeDetailObj.getString("");
                                feeDetail.feeStatus = jsonFeeDetailObj.getString("");
                                feeDetail.feeCategory = jsonFeeDetailObj.getString("");
                                feeDetail.feeReceiver = jsonFeeDetailObj.getString("");
                                feeDetail.feeNote = jsonFeeDetailObj.getString("");
                                feeDetail.feeCurrency = jsonFeeDetailObj.getString("");
                                feeDetail.feeReference = jsonFeeDetailObj.getString("");
                                feeDetail.feeTotal = jsonFeeDetailObj.getString("");
                                feeDetail.feeDiscount = jsonFeeDetailObj.getString("cdcoKeyVl");
                                feeDetail.feeBatch = jsonFeeDetailObj.getString("");

                                mchtFee.settleFees.add(feeDetail);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Sorted by getMchtRegNo: 4101 and 4103 each have their own list, and 4102 is
                    // split by getMchtAccountName into card, account, phone, point (with mileage)
                    // or other. Other codes go into no category list.
                    if (mchtFee.getMchtRegNo().equals("4101")) {
                        ZalbenixApplication.feeList4101.add(mchtFee);
                    } else if (mchtFee.getMchtRegNo().equals("4102")) {
                        if (mchtFee.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.CARD)) {
                            ZalbenixApplication.cardMchtList.add(mchtFee);
                        } else if (mchtFee.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.ACCOUNT)) {
                            ZalbenixApplication.accountMchtList.add(mchtFee);
                        } else if (mchtFee.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.PHONE)) {
                            ZalbenixApplication.phoneMchtList.add(mchtFee);
                        } else if (mchtFee.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.POINT) || mchtFee.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MILEAGE)) {
                            ZalbenixApplication.pointMchtList.add(mchtFee);
                        } else {
                            ZalbenixApplication.etcMchtList.add(mchtFee);
                        }
                    } else if (mchtFee.getMchtRegNo().equals("4103")) {
                        ZalbenixApplication.feeList4103.add(mchtFee);
                    }

                    // This check is separate from the category chain above, so a merchant can be
                    // in a category list and in statusMchtList at once.
                    if ("".equalsIgnoreCase(mchtFee.getMchtTerm())) {
                        ZalbenixApplication.statusMchtList.add(mchtFee);
                    }
                }

                // While auto-charge is on, the saved fee and total are recomputed with the new
                // rates for the saved merchant. That merchant is looked up in the list picked by
                // the saved means code: 01 account, 02 card, 03 phone, 06 other. The rate here is
                // getSettleDate divided by 100; a saved amount of 50,000 at 1.5 saves a fee of 750
                // and a total of 50,750. An unparsable rate throws into the outer catch.
                if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                    if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
                        for (int i = 0; i < ZalbenixApplication.accountMchtList.size(); i++) {
                            if (ZalbenixApplication.accountMchtList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.accountMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRateValue = Double.parseDouble(ZalbenixApplication.accountMchtList.get(i).getSettleDate()) / 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRateValue);

                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
                        for (int i = 0; i < ZalbenixApplication.cardMchtList.size(); i++) {
                            if (ZalbenixApplication.cardMchtList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.cardMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRateValue = Double.parseDouble(ZalbenixApplication.cardMchtList.get(i).getSettleDate()) / 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRateValue);

                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
                        for (int i = 0; i < ZalbenixApplication.phoneMchtList.size(); i++) {
                            if (ZalbenixApplication.phoneMchtList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.phoneMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRateValue = Double.parseDouble(ZalbenixApplication.phoneMchtList.get(i).getSettleDate()) / 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRateValue);

                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
                        for (int i = 0; i < ZalbenixApplication.etcMchtList.size(); i++) {
                            if (ZalbenixApplication.etcMchtList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.etcMchtList.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feeRateValue = Double.parseDouble(ZalbenixApplication.etcMchtList.get(i).getSettleDate()) / 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRateValue);

                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    }
                }

                // Clears the stale flag only after a full parse, so a failed load is retried on
                // the next onCreate. The default merchant and fee label are then rebuilt from the
                // fresh list.
                ZalbenixApplication.feeListReloadRequired = false;

                loadDefaultMercht();

                chargeFeesText.setText(GiftRequestRspModel.decodeString("") + feeRate * 100 + CalendarBaseWebViewBridge.decodeString(""));
            } catch (Exception e) {
                showMessage("", true);
            }
        } else {
            // Error reply: shows the server's msg, or a blank message when the body cannot be
            // parsed.
            try {
                JSONObject jsonMessageResult = new JSONObject(jsonResponse);
                showMessage(jsonMessageResult.getString("msg"), true);
            } catch (Exception e) {
                showMessage("", true);
            }
        }
    }

    /**
     * On success, the current merchant, amounts, fee, total and the account payment-means code are
     * saved, the logo is cleared and autoChargeChanged is raised for code that reads it. The
     * channel request follows, and the progress stays visible. On failure or a bad body, progress
     * is hidden and a message is shown.
     */
    private void handleAutoChargeSaveResponse(int errorCode, String jsonResponse) {
        try {
            JSONObject jsonMessageResult = new JSONObject(jsonResponse);

            if (errorCode == 0) {
                CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", true);
                CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", mchtNo);
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", stcoKeyValue);
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", stcoName);
                CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", minChargeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_amt", chargeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", totalAmount);
                CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", Common.MOB_STT_MEAN_CD.ACCOUNT);
                CommonUtility.savePrefString(this, "pref_auto_charge_logo_image", "");

                ZalbenixApplication.autoChargeChanged = true;

                requestJoinChannel();
            } else {
                settingsChanged = false;

                hideProgress();

                showMessage(jsonMessageResult.getString("msg"), true);
            }
        } catch (Exception e) {
            settingsChanged = false;

            hideProgress();

            showMessage("", true);
        }
    }

    /**
     * Requests main info with tag 7026 and an empty body. The progress shown here stays until a
     * reply handler hides it.
     */
    public void requestMainInfo() {
        showProgress();

        try {
            apiManager.requestWithTag(this, 7026, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Rebuilds the shared MainInfoModel from the reply and syncs the saved preferences from it. It
     * ends with a non-cancelable completion dialog showing chargeAmount; OK schedules background
     * work, resets mainLaunchState and closes the screen. An error code shows the server message
     * instead.
     */
    private void handleMainInfoResponse(int errorCode, String jsonResponse) {
        hideProgress();

        try {
            JSONObject jsonMessageResult = new JSONObject(jsonResponse);

            if (errorCode == 0) {
                ZalbenixApplication.mainInfo = new MainInfoModel(this, jsonMessageResult);

                CommonUtility.savePrefString(this, "prefPayType", ZalbenixApplication.mainInfo.payType);

                if (ZalbenixApplication.mainInfo.prefTypePostKey.equals("")) {
                    CommonUtility.savePrefString(this, "pref_type_post_mcht_no", jsonMessageResult.getString(""));
                    CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", jsonMessageResult.getString(""));
                    CommonUtility.savePrefString(this, "pref_type_post_stco_nm", jsonMessageResult.getString(""));
                }

                // 자동충전 정보 저장 중 오류가 나도 완료 팝업은 띄운다
                try {
                    // The auto-charge preferences are either all cleared or all filled from
                    // mainInfo, and autoChargeChanged is raised in both cases.
                    if (ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")) {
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
                        if (ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")) {
                            CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", true);
                            CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", ZalbenixApplication.mainInfo.autoChargeMerchantNo);
                            CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", ZalbenixApplication.mainInfo.autoChargeCdcoKey);
                            CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", ZalbenixApplication.mainInfo.autoChargeStoreName);
                            CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", Integer.parseInt(ZalbenixApplication.mainInfo.autoChargeDailyLimit));
                            CommonUtility.savePrefInt(this, "pref_auto_charge_amt", Integer.parseInt(ZalbenixApplication.mainInfo.autoChargeAmount));
                            // Fee = amount × fee info × a fixed factor, in BigDecimal. intValue
                            // drops any fraction, so a product of 750.6 is saved as 750. A
                            // non-numeric field throws into the inner catch and leaves the
                            // remaining preferences unwritten.
                            CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", new BigDecimal(ZalbenixApplication.mainInfo.autoChargeAmount).multiply(new BigDecimal(ZalbenixApplication.mainInfo.autoChargeFeeInfo)).multiply(new BigDecimal(CalendarBaseWebViewBridge.decodeString(""))).intValue());
                            CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + CommonUtility.getPrefInt(this, "pref_auto_charge_fee_amt", 0));
                            CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", ZalbenixApplication.mainInfo.autoChargeMeans);

                            ZalbenixApplication.autoChargeChanged = true;
                        }
                    }
                } catch (Exception e) {
                }

                // Mode 0 is MODE_PRIVATE. These booleans are written after the block above, and
                // apply stores them asynchronously. In the cbpref store,
                // pref_auto_charge_use_state ends up as the value derived here.
                SharedPreferences.Editor editor = getSharedPreferences("cbpref", 0).edit();
                editor.putBoolean("", "".equals(ZalbenixApplication.mainInfo.prefTypePostKey));
                editor.putBoolean("pref_auto_charge_use_state", "".equals(ZalbenixApplication.mainInfo.autoChargeSetupYn));
                editor.putBoolean("pref_simple_charge_yn", "".equals(ZalbenixApplication.mainInfo.simpleChargeYn));
                editor.apply();

                // Raised again unconditionally, so any screen that reads it reloads even if the
                // auto-charge preferences were left unchanged.
                ZalbenixApplication.autoChargeChanged = true;

                /**
                 * 즉시 완료 팝업
                 */
                DialogGeneral dialogGeneral = new DialogGeneral(ActivityChargeSettleBankAuto.this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_account_my_complete), CommonUtility.formatAmountPlain(String.valueOf(chargeAmount))),
                        null,
                        getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();

                        CommonUtility.scheduleBackgroundWork(ActivityChargeSettleBankAuto.this);
                        ZalbenixApplication.mainLaunchState = 0;

                        finish();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {
                    }
                });

                dialogGeneral.setCancelable(false);
                dialogGeneral.show();
            } else {
                showMessage(jsonMessageResult.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * On success, all auto-charge preferences are wiped, mainLaunchState is reset and
     * autoChargeChanged is raised. requestCharge then sends a new charge with the current
     * chargeAmount and feeRate. An error code or a bad body shows a message.
     */
    private void handleAutoChargeCancelResponse(int errorCode, String jsonResponse) {
        hideProgress();

        try {
            JSONObject jsonMessageResult = new JSONObject(jsonResponse);

            if (errorCode == 0) {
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

                requestCharge();
            } else {
                showMessage(jsonMessageResult.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Enables charge-now only when both inputs have text. The values themselves are checked only
     * when the button is tapped.
     */
    public void updateChargeButtonState() {
        if (!chargeAmtEdit.getText().toString().equals("") && !chargeMinAmtEdit.getText().toString().equals("")) {
            chargeNowText.setEnabled(true);
        } else {
            chargeNowText.setEnabled(false);
        }
    }

    /**
     * Sends the saved merchant number and key with the fixed means code "01" and tag 3040. If the
     * JSON cannot be built, the error is ignored and the progress stays visible.
     */
    private void requestMchtAutoCharge(String mchtNo, String stcoKeyValue) {
        showProgress(this, "LODING", "");

        showProgress();

        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", "01");
            jsonParam.put("", "");
            jsonParam.put("", mchtNo);
            jsonParam.put("stcoKeyVl", stcoKeyValue);

            apiManager.requestWithTag(this, 3040, jsonParam.toString(), this);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends the channel request with tag 7001 after a successful save. A failure while building it
     * shows a blank message.
     */
    public void requestJoinChannel(){
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("joinChannel", "");
            jsonParam.put(CalendarBaseWebViewBridge.decodeString(""), "");
            jsonParam.put(GiftRequestRspModel.decodeString(""), "");

            apiManager.requestWithTag(this, 7001, jsonParam.toString(), this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }
}
