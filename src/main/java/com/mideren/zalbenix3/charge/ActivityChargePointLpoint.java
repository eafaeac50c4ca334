/*
 * Runs a screen that moves value between an lpoint point balance and the Zalbenix balance in
 * either direction, with a per-direction fee, amount caps and a confirmation dialog before each
 * transfer request. Setup waits on fee data: onCreate either uses the fee lists cached in
 * ZalbenixApplication or fetches them first, and in both cases loadMerchantFees sets the fee rates
 * before initViews builds the views for the direction chosen by an intent extra. Amounts entered
 * through the quick buttons, the keyboard Done action, focus loss and the back key all pass
 * through updateAmount, which keeps amount, feeAmount and the previews in step. Replies to its API
 * requests arrive in onResponse and are replayed through messageHandler into one response method
 * chosen by request code. chargeInProgress, isPointChargeMode, feeRate and amount are the state
 * these paths share.
 */
package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.ActivitySvcLpointProvisionList;
import com.mideren.zalbenix3.model.LPointRspModel;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralLpoint;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;
import com.mideren.cashbeewear.packet.Opcodes;

import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click, editor-action and API callback listener. Every registered view click
 * therefore funnels into the onClick switch on view id, Done on the amount field reaches
 * onEditorAction, and every request made with this as callback answers through onResponse.
 */
public class ActivityChargePointLpoint extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, ZalbenixAPICallbackListener {
    private static final String LOG_TAG = "ActivityChargePointLpoint";
    /**
     * Amount input. Its text is rewritten only by updateAmount once every check passes, or cleared
     * by resetAmount, while the numeric value that the checks and requests use is kept separately
     * in amount.
     */
    private BackPressEditText chargeAmountEdit;
    private View agreeLayout;
    /**
     * Border container of the amount field. The focus listener in setupInputListeners swaps its
     * background between the focused and unfocused box drawables.
     */
    private RelativeLayout amountBox;
    /**
     * Preview rows for the two directions. Exactly one of them is visible at a time, switched in
     * initViews and on tvChange to match isPointChargeMode.
     */
    private LinearLayout zalbenixToLpointLayout;
    private LinearLayout lpointToZalbenixLayout;
    /**
     * Point password field, used only in lpoint-to-Zalbenix mode. Its text goes into the charge
     * request as typed and must be non-empty before the confirmation dialog opens.
     */
    private EditText lpointPwdEdit;
    private TextView etRightText, dummyText, plus1000Button, plus10000Button, plus50000Button, plus90000Button, lpointLabelText,
            zalbenixLabelText, agreeDescText, feesAmountText, bubbleText, priceToCbText, priceToLpointText, changePointDescText,
            lpointPwdNoticeText,amtNoticeText,chargeAmountText;
    private ImageView savedPointNameImage, arrowImage, agreeImage, expandArrowImage;
    private ScrollView bodyScroll;
    private TextView priceText, savedPointText, cardNumberText, changeButton, chargeFeesText, chargeButton;
    private RelativeLayout cardLayout, expandLayout, lpointToCbNoticeRow;
    private LinearLayout cbToLpointNoticeLayout, lpointToCbNoticeLayout, simpleDescLayout,notice24Layout;
    /**
     * isPointChargeMode true means points move from lpoint into the Zalbenix balance and use
     * cbFeeRate. False reverses the direction and uses lpointFeeRate. noticeExpanded, agreed and
     * detailExpanded record the toggle states that onClick flips.
     */
    private boolean isPointChargeMode = true, noticeExpanded = false, agreed = false, detailExpanded = false;
    /**
     * Filled only by onCardInfoResponse. While it is null, the lpoint-to-Zalbenix check counts the
     * point balance as 0, so any positive amount is refused there.
     */
    private LPointRspModel lpointResponse;
    /**
     * Server charge limits filled by onLimitDataResponse. updateAmount compares every accepted
     * amount against two of its fields.
     */
    private LimitDataModel limitData;
    /**
     * -1 marks a rate that has not been found yet. loadMerchantFees replaces the rates with
     * fractions scaled from percent, and any later feeRate below zero routes the charge button to
     * the fee-error dialog instead of the confirmation.
     */
    private double feeRate = -1, lpointFeeRate = -1, cbFeeRate = -1;
    /**
     * amount is the gross transfer entered by the user, and 0 means nothing is entered. feeAmount
     * is amount times feeRate, recomputed on each accepted amount and subtracted from amount to
     * give the net value shown in the dialogs and previews and sent in the requests.
     */
    private int feeAmount, amount;
    /**
     * agreeDescArg and stcoKeyValue come from the last matching fee row in loadMerchantFees, and
     * stcoKeyValue is sent with lpoint-to-Zalbenix requests. savedBalance holds the Zalbenix
     * balance as text and is parsed with Integer.parseInt wherever a cap is checked.
     */
    private String agreeDescArg = null, stcoKeyValue = "", savedBalance = "0";
    private TextView hiddenAmountText = null;
    /**
     * Formatter for the point balance shown in onCardInfoResponse. Its pattern comes from
     * BuildConfig.xorTransform.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(BuildConfig.xorTransform(""));
    /**
     * Re-entry guard for the charge button. It is raised before validation and lowered on each
     * failed check, on cancelling a dialog, in onPause and in onResponse, so a second tap while a
     * dialog or request is pending is ignored.
     */
    private boolean chargeInProgress = false;
    /**
     * Frame animations used as the change button's background states. They stay null until
     * initViews runs, which is why onResume and onPause check them first.
     */
    private AnimationDrawable normalAnimation = null, focusAnimation = null;

    /**
     * Request code for the provision-list screen opened from onChargeResultResponse.
     * onActivityResult reacts to this code and no other.
     */
    private static final int CHARGE_REQUEST_CODE = 10;
    private static final int LPOINT_REQUEST_CODE = 11;
    /**
     * Processing status strings read from a charge-result reply. onChargeResultResponse maps them
     * to the internal status numbers 4, 1, 3, 2 and 0 respectively.
     */
    private static final String CODE_00 = "00";
    private static final String CODE_01 = "01";
    private static final String CODE_02 = "02";
    private static final String CODE_03 = "03";
    private static final String CODE_04 = "04";
    /**
     * Page opened when the password registration row is tapped. It is handed to another activity
     * as the data of an intent, so the app itself does not load it.
     */
    private static final String LPOINT_POINT_URL = "https://m.lpoint.com/app/point/WMPA100100.do";

    /**
     * When the keyboard is closed with back while the amount field holds text, the typed value
     * still goes through updateAmount. It is then converted and checked like a Done press, instead
     * of staying as raw unchecked text.
     */
    private BackPressEditText.OnBackPressListener backListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            if (!TextUtils.isEmpty(chargeAmountEdit.getText().toString())) {
                updateAmount(chargeAmountEdit.getText().toString(), Opcodes.xorDecode(""));
            }
        }
    };

    /**
     * Created with the Looper-less Handler constructor while the activity is being constructed, so
     * messages run on that thread's looper. Each case passes the result code from arg1 and the
     * body from obj to one response method. Returning false lets the plain Handler's own
     * handleMessage run, and that method does nothing.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Generic error reply. It shows the server's msg field, or a generic showMessage
                // call when the body is not JSON or has no msg key.
                case 1300:
                    try {
                        hideProgress();
                        hideProgress();
                        JSONObject object = new JSONObject((String) msg.obj);
                        showMessage(object.getString("msg"), true);
                    } catch (Exception e) {
                        showMessage("", true);
                    }
                    break;
                case 3023:
                    onChargeCompleteZalbenix(msg.arg1, (String) msg.obj);
                    break;
                case 3066:
                    onLimitDataResponse(msg.arg1, (String) msg.obj);
                    break;
                case 4015:
                    onChargeCompleteLpoint(msg.arg1, (String) msg.obj);
                    break;
                case 7025:
                    onMchtFeeListResponse(msg.arg1, (String) msg.obj);
                    break;
                case 7006:
                    onChargeResultResponse(msg.arg1, (String) msg.obj);
                    break;
                case 7007:
                    onCardInfoResponse(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and blanks it in the recent-apps preview
        // while the password and balances are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        CommonFAnalytics.logScreenView(this);
        showProgress(this, "LODING", "");
        // Fee data is needed before any view exists. When a reload was requested or the FJ cache
        // is empty, setup is deferred to onMchtFeeListResponse, which repeats the else branch
        // below after rebuilding the caches.
        if (ZalbenixApplication.feeListReloadRequired || ZalbenixApplication.feesTypeFJ.size() == 0) {
            requestMchtFeeList();
        } else {
            // The extra picks the starting direction. One value starts in lpoint-to-Zalbenix mode
            // and any other value starts in the reverse mode.
            String changeType = getIntent().getStringExtra(StampCouponModel.decodeXorString(""));
            if (changeType.equals("")) {
                isPointChargeMode = true;
            } else {
                isPointChargeMode = false;
            }

            // This must run before initViews, because initViews copies lpointFeeRate or cbFeeRate
            // into feeRate and prints it into the fee label.
            loadMerchantFees();

            initViews();

            // The widget balance becomes the text that updateAmount and the charge checks parse,
            // and it is also saved under savewidgetbalance. parseInt throws here if the value is
            // not a whole number.
            savedBalance = "" + ZalbenixAPIHelper.getInstance().saveWidgetBalance();
            CommonUtility.savePrefInt(this, "savewidgetbalance", Integer.parseInt(savedBalance));
            priceText.setText(CommonUtility.formatAmountPlain(savedBalance));
            // Starts the reply chain that fills limitData and the card and point details; until
            // those replies arrive, the amount caps and point checks lack their data.
            requestInitialData();
        }
    }

    /**
     * Inflates the layout, looks up and wires every view, then applies the current direction. The
     * mode branch at the end mirrors the tvChange toggle in onClick, so a change to one branch
     * should be copied to the other to keep both entry paths identical.
     */
    private void initViews() {
        setContentLayout(R.layout.activity_charge_lpoint_detail);

        setHeaderType(1);
        setHeaderType(9);

        setTitleText(getString(R.string.cb_charge_point_lpoint_title));

        setBackgroundColorRes(R.color.color_F7F7F7);

        hiddenAmountText = (TextView) findViewById(R.id.tv_amt_text);
        hiddenAmountText.setVisibility(View.GONE);

        plus1000Button = (TextView) findViewById(R.id.tvPlus1000);
        plus10000Button = (TextView) findViewById(R.id.tvPlus10000);
        plus50000Button = (TextView) findViewById(R.id.tvPlus50000);
        plus90000Button = (TextView) findViewById(R.id.tvPlus90000);
        // The labels come from the amt_1000, amt_5000, amt_10000 and amt_30000 strings, so what
        // each button shows does not follow the number in its id.
        plus1000Button.setText(getResources().getText(R.string.layout_charge_set_amt_1000));
        plus10000Button.setText(getResources().getText(R.string.layout_charge_set_amt_5000));
        plus50000Button.setText(getResources().getText(R.string.layout_charge_set_amt_10000));
        plus90000Button.setText(getResources().getText(R.string.layout_charge_set_amt_30000));

        cardLayout = (RelativeLayout) findViewById(R.id.rlCard);
        dummyText = (TextView) findViewById(R.id.tvDummy);
        cardNumberText = (TextView) findViewById(R.id.tvLpointCardNumber);
        savedPointNameImage = (ImageView) findViewById(R.id.ivSavedPointName);
        savedPointText = (TextView) findViewById(R.id.tvSavedPoint);
        priceText = (TextView) findViewById(R.id.tvPrice);

        bodyScroll = (ScrollView) findViewById(R.id.scBody);

        priceToCbText = (TextView) findViewById(R.id.tvPriceToCb);
        priceToLpointText = (TextView) findViewById(R.id.tvPriceToLpoint);
        feesAmountText = (TextView) findViewById(R.id.tvFeesAmt);
        lpointLabelText = (TextView) findViewById(R.id.tvLpoint);
        zalbenixLabelText = (TextView) findViewById(R.id.tvZalbenix);

        changePointDescText = (TextView) findViewById(R.id.tvChangePointDesc);
        changeButton = (TextView) findViewById(R.id.tvChange);
        changeButton.setOnClickListener(this);
        bubbleText = (TextView) findViewById(R.id.tv_bubble);
        chargeAmountText = (TextView) findViewById(R.id.tvTxtChargeAmt);
        chargeAmountText.setText(getString(R.string.cb_charge_point_lpoint_cb_amt_title));
        chargeFeesText = (TextView) findViewById(R.id.tvTxtChargeFees);
        // The rate is multiplied by 100 and shown as a percentage, so the printed digits follow
        // double arithmetic. At this point feeRate still holds cbFeeRate from loadMerchantFees,
        // and the mode branch below rewrites both the rate and this label.
        chargeFeesText.setText(StampCouponModel.decodeXorString("") + feeRate * 100 + BuildConfig.xorTransform(""));
        chargeAmountEdit = (BackPressEditText) findViewById(R.id.etChargeAmt);
        amountBox = (RelativeLayout) findViewById(R.id.rl_amt_box);
        etRightText = (TextView) findViewById(R.id.tvTxtEtRight);

        findViewById(R.id.rlAmtFeeBottom).setVisibility(View.GONE);
        amtNoticeText = (TextView) findViewById(R.id.tvAmtNotice);

        notice24Layout = (LinearLayout) findViewById(R.id.ll_notice24);
        lpointToZalbenixLayout = (LinearLayout) findViewById(R.id.llLpointToZalbenixWillAmt);
        zalbenixToLpointLayout = (LinearLayout) findViewById(R.id.llZalbenixToLpointWillAmt);

        // The password registration row opens the external page handled in onClick.
        findViewById(R.id.rlLpointPwRegChange).setOnClickListener(this);

        // Password notice for lpoint-to-Zalbenix mode. It is shown only in that mode, together
        // with the password requirement in updateChargeButtonState.
        lpointPwdNoticeText = (TextView) findViewById(R.id.tvLpointToCbPasswordNotice);

        // Tapping this row expands or collapses the notice for the current direction only. The
        // arrow image beside it follows noticeExpanded.
        lpointToCbNoticeRow = (RelativeLayout) findViewById(R.id.rlLpointToCbNotice1);
        lpointToCbNoticeRow.setOnClickListener(this);
        arrowImage = (ImageView) findViewById(R.id.ivLpointToCbNotice1Arrow);
        lpointToCbNoticeLayout = (LinearLayout) findViewById(R.id.llLpointToCbNotice2);
        cbToLpointNoticeLayout = (LinearLayout) findViewById(R.id.llCbToLpointNotice);

        chargeButton = (TextView) findViewById(R.id.tvCharge);
        lpointPwdEdit = (EditText) findViewById(R.id.etLpointPwd);
        // The first filter returns null for every edit, which keeps the change exactly as typed.
        // The length filter then limits the password to 20 characters.
        lpointPwdEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int index = start; index < end; index++) {
                }
                return null;
            }
        }, new InputFilter.LengthFilter(20)});

        agreeDescText = (TextView) findViewById(R.id.tvAgreeDesc1);
        // agreeDescArg is filled by loadMerchantFees, which runs earlier, so the text carries the
        // value from the last matching fee row.
        agreeDescText.setText(String.format(getString(R.string.cb_charge_simple_charge_agree_desc1), agreeDescArg));
        agreeDescText.setOnClickListener(this);
        agreeLayout = findViewById(R.id.layout_agree);

        expandLayout = (RelativeLayout) findViewById(R.id.rlExpand);
        expandLayout.setOnClickListener(this);
        agreeImage = (ImageView) findViewById(R.id.ivAgree);
        agreeImage.setOnClickListener(this);
        expandArrowImage = (ImageView) findViewById(R.id.ivArrow);
        simpleDescLayout = (LinearLayout) findViewById(R.id.llSimpleDesc);

        // Both drawables are cast to AnimationDrawable, so the resources must be animation-list
        // drawables or the cast throws during setup.
        Drawable n = getResources().getDrawable(R.drawable.zalbenix_charge_change_point_turn_n_animation);
        Drawable f = getResources().getDrawable(R.drawable.zalbenix_charge_change_point_turn_f_animation);

        normalAnimation = (AnimationDrawable) n;
        focusAnimation = (AnimationDrawable) f;

        // StateListDrawable uses the first entry whose states match. The empty state set matches
        // everything, so it must be added after the pressed and focused entries or the focus
        // animation would never show.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, f);
        states.addState(new int[]{android.R.attr.state_focused}, f);
        states.addState(new int[]{}, n);
        changeButton.setBackground(states);

        // The hint bubble disappears by itself 2.5 seconds after the views are built, using a
        // Handler bound to the current thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bubbleText.setVisibility(View.GONE);
            }
        }, 2500);
        // Listeners are attached only after every view above has been looked up, because they call
        // methods that touch these fields.
        setupInputListeners();
        bindClickListeners();
        // Applies the starting direction. This branch must stay in step with the matching branch
        // of the tvChange case in onClick, which performs the same view changes when the user
        // switches.
        if (!isPointChargeMode) {
            feeRate = lpointFeeRate;
            lpointLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
            lpointLabelText.setText(R.string.main_zalbenix_zalbenix);
            zalbenixLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
            zalbenixLabelText.setText(R.string.main_zalbenix_lpoint);
            changePointDescText.setText(R.string.cb_charge_zalbenix_to_lpoint_discription);
            chargeAmountText.setText(getString(R.string.cb_charge_point_cb_lpoint_amt_title));
            chargeFeesText.setText(StampCouponModel.decodeXorString("") + feeRate * 100 + BuildConfig.xorTransform(""));
            amtNoticeText.setText(R.string.cb_charge_point_lpoint_notice20);
            notice24Layout.setVisibility(View.VISIBLE);
            lpointToZalbenixLayout.setVisibility(View.GONE);
            zalbenixToLpointLayout.setVisibility(View.VISIBLE);
            lpointPwdNoticeText.setVisibility(View.GONE);

            cbToLpointNoticeLayout.setVisibility(View.GONE);
            lpointToCbNoticeLayout.setVisibility(View.GONE);

            arrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
            agreeLayout.setVisibility(View.GONE);
            // Entering Zalbenix-to-lpoint mode always starts with the agreement unchecked. The
            // agreement layout itself is hidden in both modes.
            agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
            agreed = false;
        } else {
            // In lpoint-to-Zalbenix mode the fee label shows the Zalbenix rate, which
            // loadMerchantFees floored to a whole percent.
            feeRate = cbFeeRate;
            lpointLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
            lpointLabelText.setText(R.string.main_zalbenix_lpoint);
            zalbenixLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
            zalbenixLabelText.setText(R.string.main_zalbenix_zalbenix);
            changePointDescText.setText(R.string.cb_charge_lpoint_to_zalbenix_discription);
            chargeAmountText.setText(getString(R.string.cb_charge_point_lpoint_cb_amt_title));
            chargeFeesText.setText(StampCouponModel.decodeXorString("") + feeRate * 100 + BuildConfig.xorTransform(""));
            amtNoticeText.setText(R.string.cb_charge_point_lpoint_notice6);
            notice24Layout.setVisibility(View.GONE);
            lpointToZalbenixLayout.setVisibility(View.VISIBLE);
            zalbenixToLpointLayout.setVisibility(View.GONE);
            lpointPwdNoticeText.setVisibility(View.VISIBLE);

            cbToLpointNoticeLayout.setVisibility(View.GONE);
            lpointToCbNoticeLayout.setVisibility(View.GONE);

            arrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
            agreeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the rate text from getSettleTypeCode as a number, still in percent units, so callers
     * scale it by 0.01. Any exception, including a non-numeric biz-type field or a null
     * account-number field rejected by requireNonNull, shows the fee error and yields 0.0, which
     * callers turn into a zero rate rather than the -1 marker.
     */
    private double parseFeeRate(MchtFeeInfListModel merchant) {
        try {
            double rate = Double.parseDouble(merchant.getSettleTypeCode());
            String method = merchant.getMchtAccountNo();
            int decimalPlaces = TextUtils.isEmpty(merchant.getMchtBizType()) ? -1 : Integer.parseInt(merchant.getMchtBizType());
            Objects.requireNonNull(method);
            return rate;
        } catch (Exception e) {
            showMessage(getString(R.string.cb_simple_charge_fee_error2), true);
            return 0.0;
        }
    }

    private double calculateFee(int amount, double rate, MchtFeeInfListModel merchant) {
        try {
            String method = merchant.getMchtAccountNo();
            int decimalPlaces = TextUtils.isEmpty(merchant.getMchtBizType()) ? -1 : Integer.parseInt(merchant.getMchtBizType());
            switch (method) {
                case "1":
                    return Math.round(amount * rate);
                case "2":
                    return Math.ceil(amount * rate);
                case "3":
                    StringBuilder pattern = new StringBuilder(StampCouponModel.decodeXorString(""));
                    for (int i = 0; i < decimalPlaces; i++) {
                        pattern.append(BuildConfig.xorTransform(""));
                    }
                    DecimalFormat formatter = new DecimalFormat(pattern.toString());
                    return Double.parseDouble(formatter.format(amount * rate));
                case "4":
                    return Math.floor(amount * rate);
                default:
                    return 0.0;
            }
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Scans the two fee caches filled by onMchtFeeListResponse. In each list every row whose
     * merchant-address field matches the literal is applied, so with several matches the last one
     * wins. Because the FJ scan runs second, its stcoKeyValue and agreeDescArg replace those taken
     * from the lpoint rows.
     */
    private void loadMerchantFees() {
        if (ZalbenixApplication.lpointFees != null) {
            for (int i = 0; i < ZalbenixApplication.lpointFees.size(); i++) {
                MchtFeeInfListModel current = ZalbenixApplication.lpointFees.get(i);
                if (current.getMchtAddress().equals("")) {
                    stcoKeyValue = current.getMchtFax();
                    // The lpoint rate is scaled without rounding, so a stored 1.5 becomes about
                    // 0.015.
                    lpointFeeRate = parseFeeRate(current) * 0.01;
                    agreeDescArg = current.getStlmBankCode();
                }
            }
        }

        if (ZalbenixApplication.feesTypeFJ != null) {
            for (int i = 0; i < ZalbenixApplication.feesTypeFJ.size(); i++) {
                MchtFeeInfListModel current = ZalbenixApplication.feesTypeFJ.get(i);
                if (current.getMchtAddress().equals("")) {
                    stcoKeyValue = current.getMchtFax();
                    // The Zalbenix rate is floored to a whole percent before scaling: a stored 2.7
                    // becomes 2, then about 0.02.
                    cbFeeRate = parseFeeRate(current);
                    cbFeeRate = Math.floor(cbFeeRate);
                    cbFeeRate *= 0.01;
                    agreeDescArg = current.getStlmBankCode();
                }
            }
        }
        // feeRate starts as the Zalbenix rate. initViews switches it to lpointFeeRate when the
        // screen opens in the reverse direction.
        feeRate = cbFeeRate;
        // A value still below zero means no FJ row matched, so cbFeeRate kept its -1 default. The
        // right button marks the fee list for reload and closes the screen, so the next visit
        // fetches fresh data. The dialog cannot be cancelled, so the user must choose a button.
        if (feeRate < 0) {
            DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null
                    , getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                @Override
                public void onExtraClick(Dialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog, View view) {
                    dialog.dismiss();
                    ZalbenixApplication.feeListReloadRequired = true;
                    finish();
                }

                @Override
                public void onLeftClick(Dialog dialog, View view) {
                    dialog.dismiss();
                    chargeInProgress = false;
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Central amount setter used by the quick buttons, Done, focus loss and the back key. When
     * operation equals what BuildConfig.xorTransform returns, amount is replaced by the converted
     * value, but only if the field has text; any other operation adds the converted value to
     * amount. The result then faces, in order, the 30000 cap, the 500000 balance ceiling and two
     * server limits. The first failure shows a toast and clears everything through resetAmount.
     */
    private void updateAmount(String value, String operation) {
        try {
            if (operation.equals(BuildConfig.xorTransform(""))) {
                if (!TextUtils.isEmpty(chargeAmountEdit.getText().toString())) {
                    // The value is converted by CommonUtility.roundAmountToThousand before it is
                    // stored or added, so amount holds the helper's result, not the raw text.
                    amount = CommonUtility.roundAmountToThousand(value);
                } else {
                    feesAmountText.setVisibility(View.GONE);
                }
            } else {
                amount += CommonUtility.roundAmountToThousand(value);
            }


            // Both directions share the same 30000 per-transfer cap and toast. An amount of 35000
            // is rejected and resets amount to 0 instead of being trimmed to the cap.
            if (!isPointChargeMode) {
                if (amount > 30000) {
                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_change_cb_to_lpoint_max_set), 0);
                    resetAmount();
                    return;
                }
            } else {
                if (amount > 30000) {
                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_change_cb_to_lpoint_max_set), 0);
                    resetAmount();
                    return;
                }
            }

            // Applies only when moving into the Zalbenix balance, whose total may not exceed
            // 500000. With a balance of 480000 an amount of 30000 fails and the toast offers
            // 20000. A balance already above 500000 is clamped so the toast offers 0.
            if (isPointChargeMode && amount + Integer.parseInt(savedBalance) > 500000) {
                int maxAllowed = 500000 - Integer.parseInt(savedBalance);
                maxAllowed = maxAllowed < 0 ? 0 : maxAllowed;
                String toastValue = String.valueOf(maxAllowed);
                CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_5, CommonUtility.formatAmountPlain(toastValue)), 0);
                resetAmount();
                return;
            }

            // The two server limits from onLimitDataResponse are compared as integers. The toasts
            // quote other limit fields as their arguments.
            if (amount > Integer.parseInt(limitData.getLimitDate())) {
                CommonUtility.showCustomToast(this, getString(R.string.limit_data_model_d1ChargLimitAmt, limitData.getMonthlyLimit(), limitData.getYearlyLimit()), 0);
                resetAmount();
                return;
            }

            if (amount > Integer.parseInt(limitData.getUnitName())) {
                CommonUtility.showCustomToast(this, getString(R.string.limit_data_model_b1MChargLimitAmt, limitData.getUnitName(), limitData.getDailyLimit()), 0);
                resetAmount();
                return;
            }

            // The field is rewritten in display format only after every check has passed, and the
            // same text is mirrored into dummyText.
            chargeAmountEdit.setText(CommonUtility.formatNumberKorean(amount));
            dummyText.setText(chargeAmountEdit.getText().toString());
            // The fee is recomputed on every accepted amount. With amount 10000 and feeRate about
            // 0.02, multiplyToInt gives a fee of about 200.
            feeAmount = CommonUtility.multiplyToInt(amount, feeRate);
            feesAmountText.setVisibility(View.VISIBLE);
            // lpoint-to-Zalbenix previews the full amount as the credited value, while the reverse
            // direction previews amount minus fee, for example 10000 − 200 = 9800.
            if (isPointChargeMode) {
                feesAmountText.setText(StampCouponModel.decodeXorString("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + BuildConfig.xorTransform(""));
                priceToCbText.setText(CommonUtility.formatNumberString(amount + ""));
            } else {
                feesAmountText.setText(StampCouponModel.decodeXorString("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + BuildConfig.xorTransform(""));
                priceToLpointText.setText(CommonUtility.formatNumberKorean(amount - feeAmount));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Animations restart on every resume because onPause stops them. The null check covers a
        // resume while the fee list is still loading and initViews has not run yet.
        if (normalAnimation != null && focusAnimation != null) {
            normalAnimation.start();
            focusAnimation.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the charge guard, so coming back from the external page or the provision list
        // leaves the charge button usable again.
        chargeInProgress = false;
        if (normalAnimation != null && focusAnimation != null) {
            normalAnimation.stop();
            focusAnimation.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips the direction. It swaps the logos, labels, notices and feeRate, hides the
            // agreement, and then resets the amount, because the fee and the caps differ between
            // the directions.
            case R.id.tvChange:
                if (isPointChargeMode) {
                    feeRate = lpointFeeRate;
                    lpointLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
                    lpointLabelText.setText(R.string.main_zalbenix_zalbenix);
                    zalbenixLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
                    zalbenixLabelText.setText(R.string.main_zalbenix_lpoint);
                    changePointDescText.setText(R.string.cb_charge_zalbenix_to_lpoint_discription);
                    chargeAmountText.setText(getString(R.string.cb_charge_point_cb_lpoint_amt_title));
                    chargeFeesText.setText(StampCouponModel.decodeXorString("") + feeRate * 100 + BuildConfig.xorTransform(""));
                    amtNoticeText.setText(R.string.cb_charge_point_lpoint_notice20);
                    notice24Layout.setVisibility(View.VISIBLE);
                    lpointToZalbenixLayout.setVisibility(View.GONE);
                    zalbenixToLpointLayout.setVisibility(View.VISIBLE);
                    lpointPwdNoticeText.setVisibility(View.GONE);

                    cbToLpointNoticeLayout.setVisibility(View.GONE);
                    lpointToCbNoticeLayout.setVisibility(View.GONE);

                    arrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
                    agreeLayout.setVisibility(View.GONE);

                    agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
                    // The agreement is cleared only when switching to Zalbenix-to-lpoint, matching
                    // the start-up branch in initViews.
                    agreed = false;
                    isPointChargeMode = false;
                } else {
                    feeRate = cbFeeRate;
                    lpointLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
                    lpointLabelText.setText(R.string.main_zalbenix_lpoint);
                    zalbenixLabelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
                    zalbenixLabelText.setText(R.string.main_zalbenix_zalbenix);
                    changePointDescText.setText(R.string.cb_charge_lpoint_to_zalbenix_discription);
                    chargeAmountText.setText(getString(R.string.cb_charge_point_lpoint_cb_amt_title));
                    chargeFeesText.setText(StampCouponModel.decodeXorString("") + feeRate * 100 + BuildConfig.xorTransform(""));
                    amtNoticeText.setText(R.string.cb_charge_point_lpoint_notice6);
                    notice24Layout.setVisibility(View.GONE);
                    lpointToZalbenixLayout.setVisibility(View.VISIBLE);
                    zalbenixToLpointLayout.setVisibility(View.GONE);
                    lpointPwdNoticeText.setVisibility(View.VISIBLE);

                    cbToLpointNoticeLayout.setVisibility(View.GONE);
                    lpointToCbNoticeLayout.setVisibility(View.GONE);

                    arrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
                    agreeLayout.setVisibility(View.GONE);

                    isPointChargeMode = true;
                }
                // resetAmount runs for both directions so no amount checked under the old rules
                // survives. noticeExpanded is reset to match the collapsed notices and down arrow
                // set above.
                resetAmount();
                noticeExpanded = false;
                break;

            case R.id.rlLpointPwRegChange:
                // Builds an intent from a decoded action string with the page address as its data,
                // and hands it to the system to open.
                Intent lpoint = new Intent(StampCouponModel.decodeXorString(""));
                lpoint.setData(Uri.parse(LPOINT_POINT_URL));
                startActivity(lpoint);
                break;

            // Expands or collapses only the notice for the current direction and always hides the
            // other one. The arrow turns up when the notice opens. noticeExpanded is shared by
            // both directions, which is why the mode toggle resets it.
            case R.id.rlLpointToCbNotice1:
                if (isPointChargeMode) {
                    cbToLpointNoticeLayout.setVisibility(View.GONE);
                    if (noticeExpanded) {
                        lpointToCbNoticeLayout.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
                    } else {
                        lpointToCbNoticeLayout.setVisibility(View.VISIBLE);
                        arrowImage.setImageResource(R.drawable.btn_arrow_up_selector);
                    }
                    noticeExpanded = !noticeExpanded;
                } else {
                    lpointToCbNoticeLayout.setVisibility(View.GONE);
                    if (noticeExpanded) {
                        cbToLpointNoticeLayout.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
                    } else {
                        cbToLpointNoticeLayout.setVisibility(View.VISIBLE);
                        arrowImage.setImageResource(R.drawable.btn_arrow_up_selector);
                    }
                    noticeExpanded = !noticeExpanded;
                }
                break;

            // The clear control beside the amount field discards both the typed text and the
            // stored amount.
            case R.id.tvTxtEtRight:
                resetAmount();
                break;

            // Quick amount buttons. tvPlus10000 sends the literal 5000, while the others send
            // decoded values. All four take the operation branch in updateAmount that matches
            // their second argument.
            case R.id.tvPlus1000:
                updateAmount(BuildConfig.xorTransform(""), StampCouponModel.decodeXorString(""));
                break;
            case R.id.tvPlus10000:// 5천원
                updateAmount("5000", BuildConfig.xorTransform(""));
                break;
            case R.id.tvPlus50000:
                updateAmount(StampCouponModel.decodeXorString(""), BuildConfig.xorTransform(""));
                break;
            case R.id.tvPlus90000:
                updateAmount(StampCouponModel.decodeXorString(""), BuildConfig.xorTransform(""));
                break;
            // The guard is raised before validation. Every early return and every cancel button
            // lowers it again, and onResponse lowers it when the request's reply arrives.
            case R.id.tvCharge:
                if (!chargeInProgress) {
                    chargeInProgress = true;
                    // Zalbenix-to-lpoint checks run in this order: amount entered, at least 1000,
                    // at most 30000, no more than the Zalbenix balance, then a valid fee rate.
                    if (!isPointChargeMode) {
                        if (TextUtils.isEmpty(chargeAmountEdit.getText().toString())) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_charge_empty), 0);
                            chargeInProgress = false;
                            return;
                        }

                        if (amount < 1000) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_limit_set), 0);
                            chargeInProgress = false;
                            return;
                        }

                        if (amount > 30000) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_change_cb_to_lpoint_max_set), 0);
                            chargeInProgress = false;
                            return;
                        }

                        // An amount larger than the Zalbenix balance is refused. For example,
                        // 20000 against a savedBalance of 15000 stops here.
                        if (amount > Integer.parseInt(savedBalance)) { // 포인트가 부족한경우
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_have_point2), 0);
                            chargeInProgress = false;
                            return;
                        }

                        // A missing fee rate offers only the reload-and-close path from
                        // loadMerchantFees. Its left button just re-enables charging.
                        if (feeRate < 0) {
                            DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null
                                    , getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    ZalbenixApplication.feeListReloadRequired = true;
                                    finish();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    chargeInProgress = false;
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // The confirmation dialog shows the net amount (amount − feeAmount),
                            // the fee and the gross amount. Only its right button sends the
                            // transfer; the left button lowers the guard.
                            DialogGeneralLpoint dialog = new DialogGeneralLpoint(ActivityChargePointLpoint.this
                                    , StampCouponModel.decodeXorString("") + CommonUtility.formatNumberKorean(amount - feeAmount) +
                                    "" , BuildConfig.xorTransform("") + CommonUtility.formatNumberKorean(feeAmount) + StampCouponModel.decodeXorString(""), BuildConfig.xorTransform("") + CommonUtility.formatNumberKorean(amount) + StampCouponModel.decodeXorString("")
                                    , BuildConfig.xorTransform(""), new DialogGeneralLpoint.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog) {
                                    dialog.dismiss();
                                    requestZalbenixToLpointCharge();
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
                        // lpoint-to-Zalbenix checks run in this order: amount entered, enough
                        // points, password entered, at most 30000, then a valid fee rate.
                        if (TextUtils.isEmpty(chargeAmountEdit.getText().toString())) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_point_empty), 0);
                            chargeInProgress = false;
                            return;
                        }

                        // The point balance counts as 0 until onCardInfoResponse has filled
                        // lpointResponse, so any positive amount is refused before that.
                        int point = 0;
                        if (lpointResponse != null && !TextUtils.isEmpty(lpointResponse.getBalance())) {
                            point = Integer.parseInt(lpointResponse.getBalance());
                        }
                        if (amount > point) { // 포인트가 부족한경우
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_have_point), 0);
                            chargeInProgress = false;
                            return;
                        }

                        if (TextUtils.isEmpty(lpointPwdEdit.getText().toString())) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_charge_point_lpoint_notice22), 0);
                            chargeInProgress = false;
                            return;
                        }

                        if (amount > 30000) {
                            CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_change_cb_to_lpoint_max_set), 0);
                            chargeInProgress = false;
                            return;
                        }

                        if (feeRate < 0) {
                            DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null
                                    , getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    chargeInProgress = false;
                                }

                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    ZalbenixApplication.feeListReloadRequired = true;
                                    finish();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // Same confirmation layout as the reverse direction, but confirming
                            // sends requestLpointToZalbenixCharge, which carries the password and
                            // agreement flag.
                            DialogGeneralLpoint dialog = new DialogGeneralLpoint(ActivityChargePointLpoint.this
                                    , StampCouponModel.decodeXorString("") + CommonUtility.formatNumberKorean(amount - feeAmount) +
                                    BuildConfig.xorTransform("") , StampCouponModel.decodeXorString("") + CommonUtility.formatNumberKorean(feeAmount) + "", BuildConfig.xorTransform("") + CommonUtility.formatNumberKorean(amount) + ""
                                    , StampCouponModel.decodeXorString(""), new DialogGeneralLpoint.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog) {
                                    dialog.dismiss();
                                    chargeInProgress = false;
                                }

                                @Override
                                public void onRightClick(Dialog dialog) {
                                    dialog.dismiss();
                                    requestLpointToZalbenixCharge();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                }
                break;
            // Toggles the detailed description and its arrow.
            case R.id.rlExpand:
                if (detailExpanded) {
                    simpleDescLayout.setVisibility(View.GONE);
                    expandArrowImage.setBackgroundResource(R.drawable.zalbenix_charge_change_point_change_useinquiry_arrow_down);
                    detailExpanded = false;
                } else {
                    simpleDescLayout.setVisibility(View.VISIBLE);
                    expandArrowImage.setBackgroundResource(R.drawable.zalbenix_charge_change_point_change_useinquiry_arrow_up);
                    detailExpanded = true;
                    // The scroll is posted so it runs after the layout pass that makes
                    // simpleDescLayout visible. Scrolling at once would use the old content height
                    // and stop short of the new bottom.
                    bodyScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            bodyScroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                break;
            // Tapping the agreement text toggles the checkbox exactly as the checkbox does. The
            // agreed flag goes into the lpoint-to-Zalbenix request.
            case R.id.tvAgreeDesc1:
            case R.id.ivAgree:
                if (!agreed) {
                    agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
                    agreed = true;
                } else {
                    agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
                    agreed = false;
                }
                break;
        }
    }

    /**
     * Zeroes amount and both preview totals and hides the fee line. feeAmount is not reset; it is
     * recomputed by updateAmount on the next accepted amount.
     */
    private void resetAmount() {
        chargeAmountEdit.setText("");
        priceToCbText.setText("0");
        priceToLpointText.setText("0");
        amount = 0;
        feesAmountText.setVisibility(View.GONE);
    }

    /**
     * Called from initViews after the lookups, because these fields are null before then.
     */
    private void bindClickListeners() {
        plus1000Button.setOnClickListener(this);
        plus10000Button.setOnClickListener(this);
        plus50000Button.setOnClickListener(this);
        plus90000Button.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
        etRightText.setOnClickListener(this);
    }

    /**
     * Losing focus commits the typed amount through updateAmount and switches the box border
     * between the focused and unfocused styles. The text watchers keep the charge button state
     * current as the user types.
     */
    private void setupInputListeners() {
        chargeAmountEdit.setOnEditorActionListener(this);
        chargeAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) updateAmount(chargeAmountEdit.getText().toString(), ZalbenixException.decodeXorString(""));
                if (!hasFocus) {
                    amountBox.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    amountBox.setBackgroundResource(R.drawable.box_main_color_width2);
                }
            }
        });

        // The amount watcher and the password watcher both re-evaluate the charge button, because
        // lpoint-to-Zalbenix mode needs both fields filled.
        chargeAmountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateChargeButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        chargeAmountEdit.setOnBackPressListener(backListener);
        // CustomTextWathcer, spelled as declared, hides the fee line when it reports a back key,
        // so a partly deleted amount never shows a fee for the old value.
        chargeAmountEdit.addTextChangedListener(new CustomTextWathcer(chargeAmountEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                feesAmountText.setVisibility(View.GONE);
            }
        }));
        lpointPwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateChargeButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Done on the amount field commits the text through updateAmount, and empty text shows the
     * empty-amount toast. Returning false leaves the default Done handling of the input method in
     * place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            switch (v.getId()) {
                case R.id.etChargeAmt:
                    if (chargeAmountEdit.getText().length() > 0) {
                        updateAmount(chargeAmountEdit.getText().toString(), BuildConfig.xorTransform(""));
                    } else {
                        CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty), 0);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Only the provision-list screen uses CHARGE_REQUEST_CODE. RESULT_OK runs
     * requestAutoChargeRefresh, and any other result closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHARGE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    requestAutoChargeRefresh();
                } else {
                    finish();
                }
                return;
        }
    }

    /**
     * Clears the charge guard for every reply, then wraps it as a Message: the request code in
     * what, the result code in arg1 and the body in obj. The extra argument is not forwarded.
     * messageHandler then runs the matching response method on its looper thread.
     */
    @Override
    public void onResponse(int requestCode, int resultCode, String extra, String response) {
        chargeInProgress = false;
        Message msg = new Message();
        msg.what = requestCode;
        msg.arg1 = resultCode;
        msg.obj = response;
        messageHandler.sendMessage(msg);
    }

    /**
     * Shows progress and sends tag 7017 with a one-field JSON body. If building or sending fails,
     * the progress is hidden and a generic message shown.
     */
    private void requestInitialData() {
        showProgress();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("", "00");
            apiManager.requestWithTag(this, 7017, jsonObj.toString(), this);
        } catch (Exception e) {
            hideProgress();
            showMessage("", true);
        }
    }

    /**
     * Sends tag 3057 with no body, and any failure shows a generic message.
     */
    private void requestCardInfo() {
        try {
            apiManager.requestWithTag(this, 3057, null, this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * On a zero result code, caches the raw body under savewidgetlpoint, copies five fields into a
     * new lpointResponse, shows the card number and the point balance, and then issues
     * requestCardInfo. A non-zero code shows the server msg, and a parse failure shows a generic
     * message.
     */
    private void onCardInfoResponse(int returnCode, String response) {
        hideProgress();
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (returnCode == 0) {
                try {
                    CommonUtility.savePrefString(this, "savewidgetlpoint", response);
                    jsonObj = new JSONObject(response);
                    lpointResponse = new LPointRspModel();
                    lpointResponse.setBalance(jsonObj.getString(""));
                    lpointResponse.setUsablePoint(jsonObj.getString("usablePnt"));
                    lpointResponse.setExpireDate(jsonObj.getString(""));
                    lpointResponse.setGrantedPoint(jsonObj.getString(""));
                    lpointResponse.setCardNumber(jsonObj.getString(""));

                    if (!TextUtils.isEmpty(lpointResponse.getCardNumber())) {
                        String cardNumber = lpointResponse.getCardNumber();
                        // The card number is split at 4, 8 and 12 and rejoined with decoded
                        // separators, so a 16-digit number becomes four groups of four. Fewer than
                        // 12 characters throws StringIndexOutOfBoundsException, which the outer
                        // catch turns into a generic message.
                        String card1 = cardNumber.substring(0, 4);
                        String card2 = cardNumber.substring(4, 8);
                        String card3 = cardNumber.substring(8, 12);
                        String card4 = cardNumber.substring(12);
                        cardNumber = card1 + StampCouponModel.decodeXorString("") + card2 + BuildConfig.xorTransform("") + card3 + StampCouponModel.decodeXorString("") + card4;
                        cardNumberText.setText(cardNumber);
                    }

                    // The balance is parsed as a double before formatting, so a non-numeric
                    // balance also ends in the outer catch.
                    savedPointText.setText(decimalFormat.format(Double.parseDouble(lpointResponse.getBalance())));

                    requestCardInfo();
                } catch (JSONException e) {
                    showMessage("", true);
                }
            } else {
                showMessage(jsonObj.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Opens the charge progress dialog with the net amount, then puts into a JSON body the net,
     * fee and gross amounts, the LPOINT means code, the point charge kind, the card number, the
     * typed password, the agreement flag and stcoKeyValue. The body is sent with tag 3033. Only a
     * JSONException is handled here, and it lowers the guard; otherwise the guard stays up until
     * onResponse.
     */
    private void requestLpointToZalbenixCharge() {
        showChargeDialog(this, amount - feeAmount, getString(R.string.cb_charging_point)
                , getString(R.string.cb_charge_point_translate, getString(R.string.cb_lotte_point), getString(R.string.cb_cash_bee)
                ));
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("", String.valueOf(amount - feeAmount));
            jsonObj.put("", String.valueOf(feeAmount));
            jsonObj.put("", String.valueOf(amount));
            jsonObj.put("", Common.MOB_STT_MEAN_CD.LPOINT);
            jsonObj.put("", "");
            jsonObj.put("", "");
            jsonObj.put("", Common.MOB_CHARG_TR_KND_CD.POINT_CHARGE);
            jsonObj.put("lpontCrdno", lpointResponse.getCardNumber());
            jsonObj.put("", lpointPwdEdit.getText().toString());
            jsonObj.put("", agreed ? "" : "");
            jsonObj.put("stcoKeyVl", stcoKeyValue);
            apiManager.requestWithTag(this, 3033, jsonObj.toString(), this);
        } catch (JSONException e) {
            chargeInProgress = false;
            showMessage("", true);
        }
    }

    /**
     * Same flow for the reverse direction, sent with tag 4010. It puts the amounts, the
     * ZALBENIX_TO_LPOINT means code and the card number, plus the displayed Zalbenix balance with
     * the characters matched by a decoded pattern removed.
     */
    private void requestZalbenixToLpointCharge() {
        showChargeDialog(this, amount - feeAmount, getString(R.string.cb_charging_point), getString(R.string.cb_charge_point_translate, getString(R.string.cb_cash_bee), getString(R.string.cb_lotte_point)));
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("", String.valueOf(amount - feeAmount));
            jsonObj.put("", String.valueOf(feeAmount));
            jsonObj.put("", String.valueOf(amount));
            jsonObj.put("", Common.MOB_STT_MEAN_CD.ZALBENIX_TO_LPOINT);
            jsonObj.put("", "");
            jsonObj.put("", "");
            jsonObj.put("pointCrdno", lpointResponse.getCardNumber());
            jsonObj.put(StampCouponModel.decodeXorString(""), priceText.getText().toString().replaceAll(BuildConfig.xorTransform(""), ""));
            apiManager.requestWithTag(this, 4010, jsonObj.toString(), this);
        } catch (JSONException e) {
            chargeInProgress = false;
            showMessage("", true);
        }
    }

    /**
     * Maps the status to an internal number. 04 gives 0, which refreshes through
     * requestAutoChargeRefresh. 01 gives 1, which shows the server message with a single OK that
     * closes the screen. 00, 02 and 03 give 4, 3 and 2, which offer cancel (close the screen) or
     * OK (open the provision list for a result). An unknown status keeps -1, matches no case, and
     * shows nothing.
     */
    private void onChargeResultResponse(int returnCode, String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (returnCode == 0) {
                try {
                    jsonObj = new JSONObject(response);
                    String status = jsonObj.getString("");
                    String msg = jsonObj.getString("prossRspMsg");
                    int statusCode = -1;
                    switch (status) {
                        case CODE_00:
                            statusCode = 4;
                            break;
                        case CODE_01:
                            statusCode = 1;
                            break;
                        case CODE_02:
                            statusCode = 3;
                            break;
                        case CODE_03:
                            statusCode = 2;
                            break;
                        case CODE_04:
                            statusCode = 0;
                            break;
                    }
                    switch (statusCode) {
                        case 0:
                            requestAutoChargeRefresh();
                            break;

                        case 1:
                            hideProgress();
                            DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), msg, null
                                    , getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onExtraClick(Dialog dialog, View v) {

                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                }

                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                            break;

                        case 2:
                        case 3:
                        case 4:
                            hideProgress();
                            dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), msg
                                    , getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onExtraClick(Dialog dialog, View v) {
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                    startActivityForResult(new Intent(ActivityChargePointLpoint.this, ActivitySvcLpointProvisionList.class), CHARGE_REQUEST_CODE);
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                            break;
                    }
                } catch (JSONException e) {
                    // A body that parses but lacks the status or message field falls back to the
                    // server's msg field.
                    showMessage(jsonObj.getString("msg"), true);
                }
            } else {
                showMessage(jsonObj.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Fills limitData from the reply, then refreshes savedBalance and the balance label. The caps
     * in updateAmount depend on this having run. A non-zero code shows the server msg, and a parse
     * failure shows a generic message and leaves limitData as it was.
     */
    private void onLimitDataResponse(int responseCode, String responseBody) {
        hideProgress();
        try {
            JSONObject object = new JSONObject(responseBody);
            if (responseCode == 0) {
                JSONObject jsonObj = new JSONObject(responseBody);
                limitData = new LimitDataModel();
                limitData.setDailyLimit(jsonObj.getString("dfr1ChargLimitAmt"));
                limitData.setMonthlyLimit(jsonObj.getString("d1ChargLimitAmt"));
                limitData.setYearlyLimit(jsonObj.getString(""));
                limitData.setUnitName(jsonObj.getString("b1mChargLimitAmt"));
                limitData.setUnitCode(jsonObj.getString(""));
                limitData.setLimitNote(jsonObj.getString("d1LtChargLimitAmt"));
                limitData.setLimitType(jsonObj.getString("d1LtChargLimitBam"));
                limitData.setLimitStatus(jsonObj.getString(""));
                limitData.setLimitDate(jsonObj.getString(""));
                limitData.setLimitLabel(jsonObj.getString(""));
                // The balance is re-read here so the 500000 ceiling and the Zalbenix-to-lpoint
                // balance check use current data.
                savedBalance = "" + ZalbenixAPIHelper.getInstance().saveWidgetBalance();
                priceText.setText(CommonUtility.formatAmountPlain(savedBalance));
            } else {
                showMessage(object.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * On success shows a non-cancelable completion dialog with the net amount, whose OK button
     * restarts the main activity. Its left and extra callbacks do nothing. Failures show the
     * server msg or a generic message.
     */
    private void onChargeCompleteLpoint(int returnCode, String response) {
        hideProgress();
        try {
            JSONObject object = new JSONObject(response);
            if (returnCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti), getString(R.string.cb_charge_complete_msg_2,
                        getString(R.string.cb_lotte_point), CommonUtility.formatAmountPlain(String.valueOf(amount - feeAmount))), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargePointLpoint.this);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showMessage(object.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Shows progress and sends tag 7018 with no body. This is reached from status 04 of a charge
     * result and from a successful return from the provision list.
     */
    private void requestAutoChargeRefresh() {
        showProgress();
        try {
            apiManager.requestWithTag(this, 7018, null, this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Success dialog for the other completion reply. It shows the net amount computed from the
     * current amount and feeAmount, and its OK button restarts the main activity.
     */
    private void onChargeCompleteZalbenix(int returnCode, String response) {
        hideProgress();
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (returnCode == 0) {
                if (isProgressShowing()) {
                    hideProgress();
                }

                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti), getString(R.string.cb_charge_complete_msg,
                        getString(R.string.cb_lotte_point), CommonUtility.formatAmountPlain(String.valueOf(amount - feeAmount))), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargePointLpoint.this);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showMessage(jsonObj.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Rebuilds every shared fee cache in ZalbenixApplication from the reply, recomputes any saved
     * auto-charge fee, then performs the setup that onCreate deferred. The successful path returns
     * early. Any exception, and any non-zero code whose body lacks msg, falls through to the
     * generic message at the end.
     */
    private void onMchtFeeListResponse(int responseCode, String body) {
        hideProgress();
        if (responseCode == 0) {
            try {
                // Every cache is cleared before parsing, so a re-fetch replaces rows instead of
                // appending to stale ones. A later parse failure therefore leaves the caches
                // partly filled.
                ZalbenixApplication.lpointFees.clear();
                ZalbenixApplication.cbFeesTypeE.clear();
                ZalbenixApplication.cbFeesTypeD.clear();
                ZalbenixApplication.cbFeesTypeB.clear();
                ZalbenixApplication.feesTypeFJ.clear();
                ZalbenixApplication.feeList4103.clear();
                ZalbenixApplication.allFees.clear();
                ZalbenixApplication.feesTypeOther.clear();
                ZalbenixApplication.feesTypeOther.clear();
                // The body must be a JSON array of fee rows. Each row becomes one
                // MchtFeeInfListModel.
                JSONArray feeList = new JSONArray(body);
                for (int i = 0; i < feeList.length(); i++) {
                    JSONObject feeObj = feeList.getJSONObject(i);
                    MchtFeeInfListModel feeModel = new MchtFeeInfListModel();
                    // getString throws when a key is missing, so one row without a required field
                    // aborts the whole rebuild into the generic message.
                    feeModel.setStlmBankCode(feeObj.getString(""));
                    feeModel.setFeeDiscount(feeObj.getString("cdcoKeyVl"));
                    feeModel.setMchtName(feeObj.getString(""));
                    feeModel.setSettleUnit(feeObj.getString(""));
                    feeModel.setMchtAddress(feeObj.getString(""));
                    feeModel.setMchtBizType(feeObj.getString(""));
                    feeModel.setSettleTypeCode(feeObj.getString(""));
                    feeModel.setMchtRegNo(feeObj.getString(""));
                    feeModel.setMchtTypeCode(feeObj.getString(""));
                    feeModel.setMchtOwner(feeObj.getString(""));
                    feeModel.setMchtPhone(feeObj.getString(""));
                    feeModel.setMchtFeeRate(feeObj.getString(""));
                    feeModel.setMchtZipCode(feeObj.getString(""));
                    feeModel.setMchtTerm(feeObj.getString(""));
                    feeModel.setMchtCode(feeObj.getString(""));
                    feeModel.setMchtOwnerName(feeObj.getString(""));
                    feeModel.setMchtBankAccountName(feeObj.getString(""));
                    feeModel.setSettleDate(feeObj.getString(""));
                    feeModel.setStlmAccountNo(feeObj.getString(""));
                    feeModel.setFeeMethod(feeObj.getString(""));
                    feeModel.setMchtEmail(feeObj.getString(""));
                    feeModel.setMchtBizNo(feeObj.getString(""));
                    feeModel.setMchtAccountName(feeObj.getString(""));
                    feeModel.setMchtBankName(feeObj.getString(""));
                    feeModel.setMchtFax(feeObj.getString(""));
                    feeModel.setMchtWebsite(feeObj.getString(""));
                    feeModel.setMchtAccountNo(feeObj.getString(""));
                    feeModel.setStlmDayCode(feeObj.getString(""));
                    feeModel.setMchtCeo(feeObj.getString(""));
                    feeModel.setMchtMemo(feeObj.getString(""));
                    feeModel.setFeeAmount(feeObj.getString(""));
                    feeModel.setFeeBaseAmount(feeObj.getString(""));
                    // Optional fields. A missing key or a malformed nested array only skips this
                    // part, and the row is still filed below.
                    try {
                        feeModel.setMchtAmount(feeObj.getString(""));
                        feeModel.setFeeCalcDesc(feeObj.getString(""));
                        String key = feeModel.getMchtMemo();

                        // When the memo field matches the literal, the nested array in the row
                        // replaces settleFees, which is cleared first so repeated parsing never
                        // duplicates entries.
                        if (key.equals("")) {
                            JSONArray subArray = new JSONArray(feeObj.getString(""));
                            feeModel.settleFees.clear();
                            for (int j = 0; j < subArray.length(); j++) {
                                JSONObject subObj = subArray.getJSONObject(j);
                                SettleFeeData subModel = new SettleFeeData();
                                subModel.feeType = subObj.getString("");
                                subModel.feeAmount = subObj.getString("");
                                subModel.feeRate = subObj.getString("");
                                subModel.feeDate = subObj.getString("");
                                subModel.feeStatus = subObj.getString("");
                                subModel.feeCategory = subObj.getString("");
                                subModel.feeReceiver = subObj.getString("");
                                subModel.feeNote = subObj.getString("");
                                subModel.feeCurrency = subObj.getString("");
                                subModel.feeReference = subObj.getString("");
                                subModel.feeTotal = subObj.getString("");
                                subModel.feeDiscount = subObj.getString("cdcoKeyVl");
                                subModel.feeBatch = subObj.getString("");
                                feeModel.settleFees.add(subModel);
                            }
                        }
                    } catch (Exception e3) {
                    }

                    // Rows are filed by settlement day code: 4101 goes to lpointFees, 4102 is
                    // split by its means code into the E, D, B, FJ or other list, and 4103 goes to
                    // feeList4103. Other codes go to none of these lists. allFees is filled
                    // independently from rows whose zip-code field matches the literal.
                    if (feeModel.getStlmDayCode().equals("4101")) {
                        ZalbenixApplication.lpointFees.add(feeModel);
                    } else if (feeModel.getStlmDayCode().equals("4102")) {
                        if (feeModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.MEAN_CD_02)) {
                            ZalbenixApplication.cbFeesTypeE.add(feeModel);
                        } else if (feeModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.MEAN_CD_01)) {
                            ZalbenixApplication.cbFeesTypeD.add(feeModel);
                        } else if (feeModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.MEAN_CD_03)) {
                            ZalbenixApplication.cbFeesTypeB.add(feeModel);
                        } else if (feeModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.LPOINT) || feeModel.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.LPOINT_ETC)) {
                            ZalbenixApplication.feesTypeFJ.add(feeModel);
                        } else {
                            ZalbenixApplication.feesTypeOther.add(feeModel);
                        }
                    } else if (feeModel.getStlmDayCode().equals("4103")) {
                        ZalbenixApplication.feeList4103.add(feeModel);
                    }

                    if ("".equalsIgnoreCase(feeModel.getMchtZipCode())) {
                        ZalbenixApplication.allFees.add(feeModel);
                    }
                }
                // With auto-charge on, the saved auto-charge fee is recomputed from the row
                // matching both the saved merchant number and the saved stco key. Means code 01
                // searches cbFeesTypeD, 02 cbFeesTypeE, 03 cbFeesTypeB and 06 feesTypeOther. The
                // rate field is in percent: 2.5 with an amount of 20000 gives a fee of about 500
                // and a total of about 20500.
                if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {//자동충전on
                    if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
                        for (int i = 0; i < ZalbenixApplication.cbFeesTypeD.size(); i++) {
                            if (ZalbenixApplication.cbFeesTypeD.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.cbFeesTypeD.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feRatePercent = (Double.parseDouble(ZalbenixApplication.cbFeesTypeD.get(i).getSettleDate())) / (double) 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feRatePercent);//수수료
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
                        for (int i = 0; i < ZalbenixApplication.cbFeesTypeE.size(); i++) {
                            if (ZalbenixApplication.cbFeesTypeE.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.cbFeesTypeE.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feRatePercent = (Double.parseDouble(ZalbenixApplication.cbFeesTypeE.get(i).getSettleDate())) / (double) 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feRatePercent);//수수료
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
                        for (int i = 0; i < ZalbenixApplication.cbFeesTypeB.size(); i++) {
                            if (ZalbenixApplication.cbFeesTypeB.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.cbFeesTypeB.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feRatePercent = (Double.parseDouble(ZalbenixApplication.cbFeesTypeB.get(i).getSettleDate())) / (double) 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feRatePercent);//수수료
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
                        for (int i = 0; i < ZalbenixApplication.feesTypeOther.size(); i++) {
                            if (ZalbenixApplication.feesTypeOther.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication.feesTypeOther.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                                Double feRatePercent = (Double.parseDouble(ZalbenixApplication.feesTypeOther.get(i).getSettleDate())) / (double) 100;
                                int feeAmount = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feRatePercent);//수수료
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmount);
                            }
                        }
                    }
                }
                // Same direction choice as onCreate, from the same kind of intent extra.
                String changeType = getIntent().getStringExtra(BuildConfig.xorTransform(""));
                if (changeType.equals("")) {
                    isPointChargeMode = true;
                } else {
                    isPointChargeMode = false;
                }

                // The flag is cleared before loadMerchantFees, so the fee-error dialog that method
                // may show can set it again if the rows turn out unusable.
                ZalbenixApplication.feeListReloadRequired = false;
                loadMerchantFees();

                initViews();

                // Same balance refresh and preference save as the direct path in onCreate.
                savedBalance = "" + ZalbenixAPIHelper.getInstance().saveWidgetBalance();
                CommonUtility.savePrefInt(this, "savewidgetbalance", Integer.parseInt(savedBalance));
                if (!TextUtils.isEmpty(savedBalance)) {
                    priceText.setText(CommonUtility.formatAmountPlain(savedBalance));
                }
                // Continues with the same request chain as the direct setup path, so both entry
                // routes end in the same state.
                requestInitialData();
                return;
            } catch (Exception e) {
            }
        } else {
            try {
                JSONObject object = new JSONObject(body);
                showMessage(object.getString("msg"), true);
                return;
            } catch (Exception e) {
            }
        }
        showMessage("", true);
    }

    /**
     * Shows progress and sends tag 7026 with an empty body. It is public, and its reply drives the
     * deferred setup in onMchtFeeListResponse.
     */
    public void requestMchtFeeList() {
        showProgress();
        try {
            apiManager.requestWithTag(this, 7026, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Zalbenix-to-lpoint needs only an amount, while lpoint-to-Zalbenix also needs the password.
     * It is called from the amount and password text watchers, so the button follows typing in
     * either field.
     */
    public void updateChargeButtonState() {
        if (!isPointChargeMode) {
            if (chargeAmountEdit.getText().toString().equals("")) {
                chargeButton.setEnabled(false);
            } else {
                chargeButton.setEnabled(true);
            }
        } else {
            if (chargeAmountEdit.getText().toString().equals("") || lpointPwdEdit.getText().toString().equals("")) {
                chargeButton.setEnabled(false);
            } else {
                chargeButton.setEnabled(true);
            }
        }
    }

}
