/*
 * Lets the user pick a registered card in a horizontal pager and enter two auto-charge amounts, a
 * charge amount capped at 90000 and a minimum amount capped at 500000, then registers auto-charge
 * for that card with the server. onCreate builds the views and requests either the fee list or the
 * card list through ZalbenixAPIHelper. Every server reply arrives in onResponse, is posted to a
 * Handler and is dispatched by its api value to a result method. Those methods refill the static
 * collections in ZalbenixApplication and the auto-charge preferences, and refreshCardList rebuilds
 * cardList, the pager and its indicators from them. Typed or tapped amounts all pass through
 * applyChargeAmount, which keeps chargeAmount, minChargeAmount, feeAmount and totalChargeAmount in
 * step with the current card's fee rate; the setting button registers directly, or first cancels
 * the stored registration and registers once the cancel succeeds.
 */
package com.mideren.zalbenix3.autocharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.entity.SecondIssueData;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.history.CalendarBaseWebViewBridge;
import com.mideren.zalbenix3.model.ConvertOCBRspModel;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.model.LPointRspModel;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.RefundStep1RspModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAutoChargeSetting extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener {

    private static final String TAG = ActivityAutoChargeSetting.class.getSimpleName();

    /**
     * Request code given to startActivityForResult for the card scanner; onActivityResult only
     * reacts to this value.
     */
    private static final int REQUEST_CODE_CARD_IO = 1005;
    /**
     * Request code whose permission result may launch the card scanner; other codes pass through
     * onRequestPermissionsResult with no effect beyond the super call.
     */
    private static final int REQUEST_CODE_PERMISSION = 1006;

    /**
     * Shared request helper; every request in this class passes itself as the listener, so all
     * results come back through onResponse.
     */
    protected ZalbenixAPIHelper apiHelper;
    /**
     * Cards shown in the pager, in the order refreshCardList added them; a pager position, a
     * pageIndicators index and a cardList index refer to the same card, so this list must only
     * change together with the adapter and the indicators.
     */
    private ArrayList<CardInfo> cardList = new ArrayList<CardInfo>();
    private ViewPager viewPager;
    private SimpleChargePagerAdapter pagerAdapter;


    /**
     * Resting Y of the card view being dragged, captured on the first ACTION_DOWN after firstTouch
     * is set; onTouch compares the dragged position against it.
     */
    private float touchStartY = 0;
    /**
     * Last Y the dragged card was moved to; onTouch uses it to compute the drag offset and resets
     * it to touchStartY when the finger lifts.
     */
    private float touchY = 0;
    /**
     * Set again by every page scroll or scroll-state event so the next ACTION_DOWN re-reads the
     * card's resting position, since paging can move the view.
     */
    private boolean firstTouch = true;

    private int selectedPosition = 0;

    private LinearLayout amountLayout = null;
    private TextView minChargeAmountText = null;
    private TextView minDummyText = null;
    private BackPressEditText minAmountEdit = null;
    private TextView minFeesText = null;
    private TextView minEtRightText = null;
    private TextView minPlus1000Text = null;
    private TextView minPlus5000Text = null;
    private TextView minPlus10000Text = null;
    private TextView minPlus20000Text = null;

    private TextView chargeAmountText = null;
    private TextView chargeFeesText = null;
    private TextView dummyText = null;
    private BackPressEditText amountEdit = null;
    private RelativeLayout amountBox = null;
    private TextView feesAmountText = null;
    private TextView etRightText = null;
    private TextView plus1000Text = null;
    private TextView plus10000Text = null;
    private TextView plus50000Text = null;
    private TextView plus90000Text = null;
    private RelativeLayout amountFeeBottomLayout = null;
    private TextView totalPaymentText = null; // 총결제
    private TextView totalWonText = null;
    private TextView totalPriceText = null;
    private TextView settingButton = null; // 자동충전 설정하기

    /**
     * Fee for chargeAmount at feeRate, set only by applyChargeAmount and saved to preferences when
     * registration succeeds.
     */
    private int feeAmount;
    /**
     * Amount charged per auto-charge; sent as autoChargAmt, and must be nonzero before the setting
     * button sends anything.
     */
    private int chargeAmount = 0;
    /**
     * Minimum amount sent as autoChargStgupAmt; must also be nonzero before the setting button
     * sends anything.
     */
    private int minChargeAmount = 0;
    /**
     * chargeAmount plus feeAmount, shown in totalPriceText and saved on successful registration.
     */
    private int totalChargeAmount;
    /**
     * Fractional fee rate of the current card, the card's getStlmAccountNo value multiplied by
     * 0.01, so a stored "3" becomes 0.03.
     */
    private double feeRate = 0;
    /**
     * One dot per card, rebuilt by refreshCardList; the page listener highlights the dot whose
     * index equals the current pager item.
     */
    private ArrayList<TextView> pageIndicators = new ArrayList<>();

    private LinearLayout pageIndicatorLayout = null;

    /**
     * Makes the intent-driven choice of the starting card happen only on the first refreshCardList
     * call; later refreshes keep whatever page the pager is on.
     */
    private boolean cardListLoaded = false;

    private TextView addCardText = null;
    private LinearLayout plus1000Layout;
    private LinearLayout plus10000Layout;
    private LinearLayout plus50000Layout;
    private LinearLayout plus90000Layout;
    private LinearLayout minPlus1000Layout;
    private LinearLayout minPlus5000Layout;
    private LinearLayout minPlus10000Layout;
    private LinearLayout minPlus20000Layout;


    /**
     * Inflates the screen, binds every view, and wires the pager listener, click handlers and the
     * edit-box listeners that feed applyChargeAmount; it must run before anything touches the view
     * fields, which onCreate ensures.
     */
    public void initLayout() {
        setContentLayout(R.layout.activity_auto_charge_setting);
        setHeaderType(1);
        setHeaderType(9);

        setTitleBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.cb_auto_card_title);
        apiHelper = ZalbenixAPIHelper.getInstance();

        // The amount text above the boxes is hidden, and the minimum-amount section below is
        // forced visible, because this screen needs both input blocks.
        TextView simState = findViewById(R.id.tv_amt_text);
        simState.setVisibility(View.GONE);

        LinearLayout minBody = findViewById(R.id.llMinBody);
        minBody.setVisibility(View.VISIBLE);

        addCardText = (TextView) findViewById(R.id.tv_add_card);
        addCardText.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new SimpleChargePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setClipToPadding(false);
        // Equal left and right padding, together with clipToPadding false, leaves the neighbouring
        // cards partly visible at the sides of the current one.
        viewPager.setPadding((int)getResources().getDimension(R.dimen.px326), 0, (int)getResources().getDimension(R.dimen.px326), 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement invalidates the drag start captured in onTouch, so the next
                // touch re-reads it.
                firstTouch = true;
            }

            @Override
            public void onPageSelected(int position) {

                // Because getItemPosition returns POSITION_NONE, this call makes the pager destroy
                // and rebuild every page.
                pagerAdapter.notifyDataSetChanged();

                // 오토-충전 설정 페이지에서 카드 변경시 초기화
                resetAmountInputs(true);
                resetAmountInputs(false);

                // This lookup sits outside the try, so the position must be a valid cardList
                // index; it always is while cardList and the adapter change together.
                CardInfo cardInfo = cardList.get(position);
                try {
                    chargeAmount = 0;
                    minChargeAmount = 0;
                    feeAmount = 0;
                    totalChargeAmount = 0;

                    // The new card's rate replaces the old one; for example a stored "3" gives
                    // 0.03, and the label shows feeRate * 100 appended as a double between a
                    // prefix and a suffix.
                    feeRate = Double.parseDouble(cardInfo.feeInfo.getStlmAccountNo()) * 0.01;
                    chargeFeesText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append((feeRate * 100)).append(GiftReceiveStep1RspModel.decode("")).toString());
                    // Only the dot whose index equals the pager's current item gets the selected
                    // drawable; every other dot is set to the normal drawable.
                    for (int i = 0; i < pageIndicators.size(); i++) {
                        if (viewPager.getCurrentItem() == i) {
                            pageIndicators.get(i).setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_select);
                        } else {
                            pageIndicators.get(i).setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_nor);
                        }

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                firstTouch = true;
            }

        });

        // Pager height is derived from the screen width so cards keep one aspect ratio; a 1080 px
        // wide screen gives (int) 337.5 = 337 px.
        DisplayMetrics metrix = getApplicationContext().getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = (int) (metrix.widthPixels / 3.2);
        viewPager.setLayoutParams(params);

        LinearLayout minBodyLayout = findViewById(R.id.llMinBody);
        minChargeAmountText = findViewById(R.id.tvTxtMinChargeAmt);
        minDummyText = findViewById(R.id.tvMinDummy);
        minAmountEdit = findViewById(R.id.etChargeMinAmt);
        minFeesText = findViewById(R.id.tvMinFeesAmt);
        minEtRightText = findViewById(R.id.tvTxtMinEtRight);
        minEtRightText.setText(SecondIssueData.decodeText(""));
        // Space in pixels between the reset label's text and its compound drawable; the same 30 is
        // used for the charge box's reset label below.
        minEtRightText.setCompoundDrawablePadding(30);

        minPlus1000Text = findViewById(R.id.tvMinPlus1000);
        minPlus5000Text = findViewById(R.id.tvMinPlus5000);
        minPlus10000Text = findViewById(R.id.tvMinPlus10000);
        minPlus20000Text = findViewById(R.id.tvMinPlus20000);

        chargeAmountText = findViewById(R.id.tvTxtChargeAmt);
        chargeFeesText = findViewById(R.id.tvTxtChargeFees);
        dummyText = findViewById(R.id.tvDummy);
        amountEdit = findViewById(R.id.etChargeAmt);
        amountBox = findViewById(R.id.rl_amt_box);
        feesAmountText = findViewById(R.id.tvFeesAmt);
        etRightText = findViewById(R.id.tvTxtEtRight);
        etRightText.setText(ServiceCenterModel.decodeXorString(""));
        etRightText.setCompoundDrawablePadding(30);

        plus1000Text = findViewById(R.id.tvPlus1000);
        plus10000Text = findViewById(R.id.tvPlus10000);
        plus50000Text = findViewById(R.id.tvPlus50000);
        plus90000Text = findViewById(R.id.tvPlus90000);
        plus90000Text.setText(SecondIssueData.decodeText(""));

        plus1000Layout = findViewById(R.id.llPlus1000);
        plus10000Layout = findViewById(R.id.llPlus10000);
        plus50000Layout = findViewById(R.id.llPlus50000);
        plus90000Layout = findViewById(R.id.llPlus90000);
        plus1000Layout.setOnClickListener(this);
        plus10000Layout.setOnClickListener(this);
        plus50000Layout.setOnClickListener(this);
        plus90000Layout.setOnClickListener(this);

        minPlus1000Layout = findViewById(R.id.llMinPlus1000);
        minPlus5000Layout = findViewById(R.id.llMinPlus5000);
        minPlus10000Layout = findViewById(R.id.llMinPlus10000);
        minPlus20000Layout = findViewById(R.id.llMinPlus20000);
        minPlus1000Layout.setOnClickListener(this);
        minPlus5000Layout.setOnClickListener(this);
        minPlus10000Layout.setOnClickListener(this);
        minPlus20000Layout.setOnClickListener(this);

        // The total label text is set from a string resource here rather than taken from the
        // layout as it stands.
        amountFeeBottomLayout = findViewById(R.id.rlAmtFeeBottom);
        ((TextView) findViewById(R.id.tvTotalPayment)).setText(getResources().getString(R.string.layout_charge_set_amt_total_amt2));
        TextView totalPaymentView = findViewById(R.id.tvTotalPayment);
        totalWonText = findViewById(R.id.tvTotalWon);
        totalPriceText = findViewById(R.id.tvTotalPrice);
        settingButton = findViewById(R.id.tvSettingBtn);
        settingButton.setOnClickListener(this);

        plus1000Text.setOnClickListener(this);
        plus10000Text.setOnClickListener(this);
        plus50000Text.setOnClickListener(this);
        plus90000Text.setOnClickListener(this);
        etRightText.setOnClickListener(this);

        minPlus1000Text.setOnClickListener(this);
        minPlus5000Text.setOnClickListener(this);
        minPlus10000Text.setOnClickListener(this);
        minPlus20000Text.setOnClickListener(this);
        minEtRightText.setOnClickListener(this);

        // Dismissing the keyboard with back commits whatever is typed in either box, through
        // backPressListener.
        amountEdit.setOnBackPressListener(backPressListener);
        // The keyboard action key commits a non-empty amount through applyChargeAmount and shows
        // the empty-amount toast otherwise; returning false lets the default action handling
        // continue.
        amountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (amountEdit.getText().length() > 0) {
                    applyChargeAmount(false, amountEdit.getText().toString(), "", ConvertOCBRspModel.decodeString(""));

                } else {
                    String toastMsg = getString(R.string.cb_toast_charge_empty);
                    CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                }
                return false;
            }
        });
        // A second CustomTextWathcer is attached to amountEdit further down with the same back-key
        // callback, which hides the fee label.
        amountEdit.addTextChangedListener(new CustomTextWathcer(amountEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                feesAmountText.setVisibility(View.GONE);
            }
        }));

        minAmountEdit.addTextChangedListener(new CustomTextWathcer(minAmountEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
            }
        }));

        // 충전금액 텍스트 박스 포커스시 - 테투리 색 변경
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    applyChargeAmount(false, amountEdit.getText().toString(), "", LPointRspModel.decodeXorString(""));
                }

                if (!hasFocus) {
                    amountBox.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    amountBox.setBackgroundResource(R.drawable.box_main_color_width2);
                }
            }
        });
        // Keeps chargeAmount in step while the user types, before a commit formats the box.
        amountEdit.addTextChangedListener(new TextWatcher() {

            //입력전의 text가 무엇이었는지 알 수 있다
            public void beforeTextChanged(CharSequence text, int start, int before, int after) {
            }

            // 입력되는 text에 변화가 있다면
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // An emptied box zeroes the charge and the total and hides the fee label;
                // updateSettingButtonEnabled then disables the button because one box is empty.
                if (amountEdit.getText().toString().equals("")) {
                    feesAmountText.setText(CalendarBaseWebViewBridge.decodeString(""));
                    totalPriceText.setText("0");
                    chargeAmount = 0;
                    feesAmountText.setVisibility(View.GONE);
                    updateSettingButtonEnabled();
                } else if(amountEdit.getText().toString().length() < 4) {
                    chargeAmount = Integer.parseInt(amountEdit.getText().toString());
                    feesAmountText.setVisibility(View.GONE);
                }

            }

            //입력이 끝났을 때
            public void afterTextChanged(Editable editable) {

            }
        });

        // 최소충전금액 텍스트 박스 포커스시 - 테투리 색 변경
        minAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (!hasFocus) {
                    applyChargeAmount(true, "", minAmountEdit.getText().toString(), DialogDismisser.xorString(""));
                }

                if (!hasFocus) {
                    minAmountEdit.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    minAmountEdit.setBackgroundResource(R.drawable.box_main_color_width2);
                }
            }
        });

        amountEdit.addTextChangedListener(new CustomTextWathcer(amountEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                feesAmountText.setVisibility(View.GONE);
            }
        }));

        // The minimum box shares backPressListener, so back commits both boxes whichever one has
        // focus.
        minAmountEdit.setOnBackPressListener(backPressListener);
        // Action-key handling for the minimum box, committing a non-empty value and showing the
        // empty-amount toast otherwise.
        minAmountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (minAmountEdit.getText().length() > 0) {
                    applyChargeAmount(true, "", minAmountEdit.getText().toString(), PurseData.xorDecode(""));

                } else {
                    String toastMsg = getString(R.string.cb_toast_charge_empty);
                    CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                }
                return false;
            }
        });

        // Container for the page dots that refreshCardList fills.
        pageIndicatorLayout = (LinearLayout) findViewById(R.id.llCount);

    }

    /**
     * Central amount update. isMin selects the minimum field (reading minAmount) or the charge
     * field (reading amount). An amount equal to the SecondIssueData.decodeText value sets
     * chargeAmount to exactly 90000. Otherwise, a target equal to the
     * ServiceCenterModel.decodeXorString value replaces the field with CommonUtility.roundFare of
     * the text, and any other target adds roundFare of the text to the current value, which is how
     * the quick-add buttons accumulate. Values over the caps are clamped by a recursive call, and
     * the charge path then recomputes the fee and total.
     */
    private void applyChargeAmount(boolean isMin, String amount, String minAmount, String target) {
        try {
            if (amount.equals(SecondIssueData.decodeText(""))) {
                chargeAmount = 90000;
            } else if (target.equals(ServiceCenterModel.decodeXorString(""))) {
                if(isMin) {
                    // Replace mode for the minimum checks the box itself, not the minAmount
                    // argument; an empty box resets minChargeAmount to 0 without touching the
                    // text.
                    if (minAmountEdit.getText().length() > 0) {
                        minChargeAmount = CommonUtility.roundFare(minAmount);
                        minAmountEdit.setText(CommonUtility.formatNumberKorean(minChargeAmount));
                    } else {
                        minChargeAmount = 0;
                    }
                } else {
                    // An empty charge box leaves chargeAmount unchanged and only hides the fee
                    // label; the total is then recomputed below from that unchanged value.
                    if (amountEdit.getText().length() > 0) {
                        chargeAmount = CommonUtility.roundFare(amount);
                    } else {
                        feesAmountText.setVisibility(View.GONE);
                    }
                }
            } else {
                if(isMin) {
                    // Add mode: a minimum of 10000 plus a rounded 5000 gives 15000, and the box is
                    // reformatted at once because the fee path below only handles the charge
                    // amount.
                    minChargeAmount += CommonUtility.roundFare(minAmount);
                    minAmountEdit.setText(CommonUtility.formatNumberKorean(minChargeAmount));
                }else {
                    chargeAmount += CommonUtility.roundFare(amount);
                }
            }
            // Over the 90000 cap, the user is told the limit and the call repeats with the
            // SecondIssueData.decodeText amount, which takes the first branch above and sets
            // exactly 90000 before the display update runs.
            if (!isMin && chargeAmount > 90000) {
                String toastMsg = getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatNumberString(String.valueOf(90000)));
                CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                applyChargeAmount(false, SecondIssueData.decodeText(""), "", ServiceCenterModel.decodeXorString(""));
            } else if (isMin && minChargeAmount > 500000) {
                String toastMsg = getString(R.string.cb_toast_max_charge_price_6, CommonUtility.formatNumberString(String.valueOf(500000)));
                CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                applyChargeAmount(true, "", SecondIssueData.decodeText(""), ServiceCenterModel.decodeXorString(""));
            } else if(!isMin){
                amountEdit.setText(CommonUtility.formatNumberKorean(chargeAmount));
                // dummyText mirrors the formatted amount.
                dummyText.setText(amountEdit.getText().toString());
                // The rate is re-read from the current card on every commit, so a stale feeRate
                // from another card cannot leak in; with no cards the index throws and the catch
                // below skips the rest of the display update.
                feeRate = Double.parseDouble(cardList.get(viewPager.getCurrentItem()).feeInfo.getStlmAccountNo()) * 0.01;
                feeAmount = CommonUtility.multiplyToInt(chargeAmount, feeRate);
                // The total is chargeAmount plus whatever CommonUtility.multiplyToInt returned;
                // for example a 50000 charge with a fee of 1000 shows 51000.
                totalChargeAmount = chargeAmount + feeAmount;
                feesAmountText.setVisibility(View.VISIBLE);
                feesAmountText.setText(new StringBuilder().insert(0, SecondIssueData.decodeText("")).append(feeAmount).append(ServiceCenterModel.decodeXorString("")).toString());
                totalPriceText.setText(CommonUtility.formatNumberKorean(totalChargeAmount));
                chargeFeesText.setText(new StringBuilder().insert(0, SecondIssueData.decodeText("")).append((feeRate * 100)).append(ServiceCenterModel.decodeXorString("")).toString());
            }
        } catch (Exception e) {
        }

        // Runs after every path, including the recursive clamping calls, so the button always
        // matches the boxes as they now stand.
        updateSettingButtonEnabled();
    }

    /**
     * Rebuilds cardList from ZalbenixApplication.cardInfoMap, attaches fee data and logos,
     * recreates the page dots and, on the first call only, picks the starting card from the
     * intent. It runs from onResume and after every card-list result; because onResume follows
     * onCreate, the first run uses whatever cardInfoMap already holds before any server reply.
     */
    private void refreshCardList() {

        cardList.clear();

        // A fresh adapter is set rather than just notifying the old one; ViewPager.setAdapter also
        // returns the pager to its first page, so the dot loop below marks index 0 as selected.
        pagerAdapter = new SimpleChargePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // The pager order follows the key iteration order of cardInfoMap, and only cards that pass
        // the stateCd comparison are listed.
        for(String key: ZalbenixApplication.cardInfoMap.keySet()) {
            if(ZalbenixApplication.cardInfoMap.get(key).stateCd.equals("")) {

                // A card's fee data comes only from feeListMeanCd02, matched by stcoKeyVl against
                // getMchtWebsite; a card with no match keeps whatever feeInfo it already had, and
                // later rate lookups for it fall into their catch blocks.
                for(int k=0; k<ZalbenixApplication.feeListMeanCd02.size(); k++) {
                    if(ZalbenixApplication.cardInfoMap.get(key).stcoKeyVl.equals(ZalbenixApplication.feeListMeanCd02.get(k).getMchtWebsite())) {

                        ZalbenixApplication.cardInfoMap.get(key).feeInfo = ZalbenixApplication.feeListMeanCd02.get(k);

                        String fee = ZalbenixApplication.feeListMeanCd02.get(k).getMchtAmount();
                        // getMchtAmount is used as an image path below IMAGE_BASE_URL; empty
                        // values and values equal to the ServiceCenterModel.decodeXorString value
                        // leave logoImageUrl untouched.
                        if (!TextUtils.isEmpty(fee) && !ServiceCenterModel.decodeXorString("").equals(fee)) {

                            ZalbenixApplication.cardInfoMap.get(key).logoImageUrl = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(fee).toString();
                        }
                    }
                }

                cardList.add(ZalbenixApplication.cardInfoMap.get(key));
            }
        }

        // Old dots are removed before new ones are built, so pageIndicators always has exactly one
        // dot per entry in cardList.
        pageIndicatorLayout.removeAllViews();
        pageIndicators.clear();
        for (int i = 0; i < cardList.size(); i++) {
            TextView indicator = new TextView(this);
            // 10 dp square dots with an 8 dp gap after each except the last; at density 3.0 that
            // is 30 px dots and a 24 px margin.
            int dpWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            indicator.setWidth(dpWidth);
            int dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            indicator.setHeight(dpHeight);

            if (viewPager.getCurrentItem() == i) {
                indicator.setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_select);
            } else {
                indicator.setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_nor);
            }

            pageIndicators.add(indicator);
            pageIndicatorLayout.addView(indicator);
            if (i != cardList.size() - 1) {
                int dpRightmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                // The margin is set after addView because LinearLayout attaches its own
                // LayoutParams to the child only when it is added; before that getLayoutParams
                // would not return LinearLayout params.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                params.rightMargin = dpRightmargin;
                indicator.setLayoutParams(params);
            }
        }

        pagerAdapter.notifyDataSetChanged();

        if (!cardListLoaded) {

            cardListLoaded = true;

            String cardNumber = getIntent().getStringExtra("");
            String storeKeyVl = getIntent().getStringExtra("stcoKeyVl");

            // When both card extras are present, the page whose regMchtNo and stcoKeyVl both match
            // is selected; the loop does not break, so if several cards match, the last one wins,
            // and no match leaves the first page.
            if (cardNumber != null && storeKeyVl != null) {
                for (int i = 0; i < cardList.size(); i++) {
                    if (cardList.get(i).regMchtNo.equals(cardNumber) && cardList.get(i).stcoKeyVl.equals(storeKeyVl)) {
                        viewPager.setCurrentItem(i, false);
                    }
                }
            } else {
                // Without both card extras, an integer position extra is used, defaulting to the
                // first card; setCurrentItem without smooth scrolling jumps there directly.
                int position = getIntent().getIntExtra(SecondIssueData.decodeText(""), 0);
                viewPager.setCurrentItem(position, false);
            }
        }

        // Refreshes the rate and fee label for whichever card is now current; an empty list or
        // missing fee data is dropped by the catch.
        try {
            feeRate = Double.parseDouble(cardList.get(viewPager.getCurrentItem()).feeInfo.getStlmAccountNo()) * 0.01;
            chargeFeesText.setText(new StringBuilder().insert(0, ServiceCenterModel.decodeXorString("")).append((feeRate * 100)).append(SecondIssueData.decodeText("")).toString());
        } catch (Exception e) {
        }
    }


    /**
     * Order matters here: initLayout must bind the edit boxes before the stored amounts are
     * written into them, and the fee list is fetched first when
     * ZalbenixApplication.feeListReloadRequired is set, because onFeeListResult itself requests
     * the card list after storing the fees.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFAnalytics.logScreenView(this);
        initLayout();
        // Prefills the two boxes from the stored auto-charge preferences; a failure here leaves
        // them empty.
        try {
            if(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) != 0) {
                minAmountEdit.setText(CommonUtility.formatNumberKorean(CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt", 0)));
            }
            if(CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt", 0) != 0) {
                amountEdit.setText(CommonUtility.formatNumberKorean(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0)));
            }
        }catch (Exception e) {

        }
        if (ZalbenixApplication.feeListReloadRequired) {
            requestFeeList();
        } else {
            requestCardList();
        }

    }

    /**
     * Shared by both boxes: on keyboard back, each box that holds text is committed, the charge
     * box first, so both amounts are current however the keyboard was closed.
     */
    private final BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {

        @Override
        public void onBackPress() {

            if (amountEdit.getText().length() > 0) {
                applyChargeAmount(false, amountEdit.getText().toString(), "", TimeLineModel.decodeString(""));
            }

            if (minAmountEdit.getText().length() > 0) {
                applyChargeAmount(true, "", minAmountEdit.getText().toString(), RefundStep1RspModel.decodeXorString(""));
            }
        }
    };

    /**
     * Clears one input block; setting the box to "" also runs the TextWatcher's empty branch for
     * the charge box. The minimum path only resets the number and the text, since there is no fee
     * to clear.
     */
    private void resetAmountInputs(boolean isMin) {
        if(isMin) {
            minChargeAmount = 0;
            minAmountEdit.setText("");
        }else {
            feesAmountText.setText(ServiceCenterModel.decodeXorString(""));
            amountEdit.setText("");
            totalPriceText.setText("0");
            chargeAmount = 0;
            feesAmountText.setVisibility(View.GONE);
        }
        updateSettingButtonEnabled();
    }

    /**
     * Rebuilds the pager every time the screen returns, for example after
     * ActivitySimpleCardAddStep, from the current ZalbenixApplication.cardInfoMap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCardList();
    }

    @Override
    public void onClick(View view) {
        // Each quick-amount layout and its inner label share a case, so tapping either does the
        // same thing; all quick amounts go through applyChargeAmount, whose target argument picks
        // add or replace mode as described there.
        switch (view.getId()) {
            case R.id.tvTxtEtRight: // 충전금액 초기화
                resetAmountInputs(false);
                break;
            case R.id.tvTxtMinEtRight:
                resetAmountInputs(true);
                break;
            case R.id.llMinPlus1000:
            case R.id.tvMinPlus1000:
                applyChargeAmount(true, "", ServiceCenterModel.decodeXorString(""), SecondIssueData.decodeText(""));
                break;
            case R.id.llMinPlus5000:
            case R.id.tvMinPlus5000:
                // The only quick amount passed as a literal; it goes through roundFare like the
                // others.
                applyChargeAmount(true, "", "5000", ServiceCenterModel.decodeXorString(""));
                break;
            case R.id.llMinPlus10000:
            case R.id.tvMinPlus10000:
                applyChargeAmount(true, "", SecondIssueData.decodeText(""), ServiceCenterModel.decodeXorString(""));
                break;
            case R.id.llMinPlus20000:
            case R.id.tvMinPlus20000:
                applyChargeAmount(true, "", SecondIssueData.decodeText(""), ServiceCenterModel.decodeXorString(""));
                break;
            case R.id.llPlus1000:
            case R.id.tvPlus1000:
                applyChargeAmount(false, SecondIssueData.decodeText(""), "", ServiceCenterModel.decodeXorString(""));
                break;
            case R.id.llPlus10000:
            case R.id.tvPlus10000:
                applyChargeAmount(false, SecondIssueData.decodeText(""), "", ServiceCenterModel.decodeXorString(""));
                break;
            case R.id.llPlus50000:
            case R.id.tvPlus50000:
                applyChargeAmount(false, SecondIssueData.decodeText(""), "", ServiceCenterModel.decodeXorString(""));
                break;
            case R.id.llPlus90000:
            case R.id.tvPlus90000:
                applyChargeAmount(false, SecondIssueData.decodeText(""), "", ServiceCenterModel.decodeXorString(""));
                break;
            // REORDER_TO_FRONT brings an existing ActivitySimpleCardAddStep instance forward
            // instead of stacking a new one.
            case R.id.tv_add_card:
                Intent addCard = new Intent(this, ActivitySimpleCardAddStep.class);
                addCard.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                addCard.putExtra(SecondIssueData.decodeText(""), 0);
                addCard.putExtra(ServiceCenterModel.decodeXorString(""), "");
                startActivity(addCard);
                break;
            // Pending typed values are committed first, because the checks below and the register
            // request read the fields, not the boxes.
            case R.id.tvSettingBtn: // 자동충전 설정하기
                if (amountEdit.getText().length() > 0) {
                    applyChargeAmount(false, amountEdit.getText().toString(), "", SecondIssueData.decodeText(""));

                }
                if (minAmountEdit.getText().length() > 0) {
                    applyChargeAmount(true, "", minAmountEdit.getText().toString(), ServiceCenterModel.decodeXorString(""));

                }
                // The checks run in a fixed order, each showing its own toast and returning: no
                // cards, a current card whose settle type code fails the check, a zero charge
                // amount, then a zero minimum amount.
                if (cardList.size() == 0) {

                    String toastMsg = getString(R.string.cb_toast_charge_empty_simple_card);
                    CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                    return;
                }
                if (cardList.get(viewPager.getCurrentItem()).feeInfo.getSettleTypeCode().equals("")) {

                    String toastMsg = getString(R.string.cb_toast_auto_charge_no);
                    CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                    return;
                }
                if (chargeAmount == 0) {

                    String toastMsg = getString(R.string.cb_toast_charge_empty);
                    CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                    return;
                }
                if (minChargeAmount == 0) {

                    String toastMsg = getString(R.string.cb_toast_charge_min_empty);
                    CommonUtility.showCustomToast(ActivityAutoChargeSetting.this, toastMsg, 0);
                    return;
                }

                // With no active registration stored, the current card is registered directly;
                // otherwise the stored registration is cancelled first, and
                // onAutoChargeCancelResult registers the current card once the cancel succeeds.
                if (!CommonUtility.getPrefBoolean(this, "pref_auto_charge_use_state", false)) {
                    // 등록
                    requestAutoChargeRegister(cardList.get(viewPager.getCurrentItem()).regMchtNo, cardList.get(viewPager.getCurrentItem()).stcoKeyVl);

                } else {
                    // 변경 : 기존 자동충전 해지 후 등록
                    requestAutoChargeCancel(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"), CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"));
                }
                break;
        }
    }

    /**
     * Handles the card delete reply. The body is parsed as JSON before the result is checked, so a
     * success reply that is not JSON ends in the generic failure dialog instead of a card-list
     * reload.
     */
    private void onCardDeleteResult(int arg1, String obj) {
        try {
            JSONObject responseJson = new JSONObject(obj);
            if (arg1 == 0) {
                ZalbenixApplication.mainLaunchState = 0;
                requestCardList();
            } else {
                String msg = responseJson.getString("msg");
                showFailDialog(msg);
            }
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Sends the delete request for one card identified by the same regMchtNo and stcoKeyVl pair
     * that forms its cardInfoMap key; the progress shown here stays until the next card-list
     * result hides it.
     */
    private void requestCardDelete(String mchtNo, String stcoKeyVl) {
        showProgress();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", Common.MCHT_NUM.DEFAULT);
            jsonParam.put("", mchtNo);
            jsonParam.put("stcoKeyVl", stcoKeyVl);
            jsonParam.put("allDeleteYn", "");
            apiHelper.requestWithTag(this, 3051, jsonParam.toString(), this);
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Only REQUEST_CODE_PERMISSION is handled. For the permission that matches the
     * ServiceCenterModel.decodeXorString value, a grant starts CardIOActivity for a result and a
     * denial opens ActivitySimpleCardAddStep for manual entry; any exception also falls back to
     * manual entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        new AppPermissionCheck(this);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                try {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(ServiceCenterModel.decodeXorString(""))) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Intent scanIntent = new Intent(this, CardIOActivity.class)
                                        .putExtra(SecondIssueData.decodeText(""), Color.GREEN)
                                        .putExtra(ServiceCenterModel.decodeXorString(""), true);
                                startActivityForResult(scanIntent, REQUEST_CODE_CARD_IO);
                            } else {
                                Intent addCard = new Intent(this, ActivitySimpleCardAddStep.class);
                                addCard.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                addCard.putExtra(SecondIssueData.decodeText(""), "");
                                addCard.putExtra(ServiceCenterModel.decodeXorString(""), 0);
                                startActivity(addCard);
                            }
                        }
                    }

                } catch (Exception e) {
                    Intent addCard = new Intent(this, ActivitySimpleCardAddStep.class);
                    addCard.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    addCard.putExtra(SecondIssueData.decodeText(""), "");
                    addCard.putExtra(ServiceCenterModel.decodeXorString(""), 0);
                    startActivity(addCard);
                }
                break;

        }
    }

    /**
     * May be called off the main thread, so the reply is copied into a Message and handed to
     * handler, and all views are touched only in IqsDataHandleCallback.
     */
    @Override
    public void onResponse(int api, int result, String message, String response) {

        Message msg = new Message();
        msg.what = api;
        msg.arg1 = result;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /**
     * The Handler is created during field initialisation on the thread that builds the activity,
     * the main thread, so its callback runs there.
     */
    private Handler handler = new Handler(new IqsDataHandleCallback());

    /**
     * Routes each reply by api value to its result method; unknown values are ignored, and
     * returning false lets Handler.handleMessage also run, which does nothing by default.
     */
    private class IqsDataHandleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 3000:
                    onAutoChargeCancelResult(msg.arg1, (String) msg.obj);
                    break;
                case 7010:
                    onMainInfoResult(msg.arg1, (String) msg.obj);
                    break;
                case 7025:
                    onFeeListResult(msg.arg1, (String) msg.obj);
                    break;
                case 3059:
                    onCardListResult(msg.arg1, (String) msg.obj);
                    break;
                case 3060:
                    onCardDeleteResult(msg.arg1, (String) msg.obj);
                    break;
                case 3061:
                    onAutoChargeRegisterResult(msg.arg1, (String) msg.obj);
                    break;
            }

            return false;
        }
    }

    /**
     * A successful cancel clears every stored auto-charge preference and sets
     * ZalbenixApplication.autoChargeChanged before registering the card that is current now, which
     * may differ from the one just cancelled.
     */
    private void onAutoChargeCancelResult(int arg1, String obj) {
        hideProgress();
        try {
            if (arg1 == 0) {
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
                requestAutoChargeRegister(cardList.get(viewPager.getCurrentItem()).regMchtNo, cardList.get(viewPager.getCurrentItem()).stcoKeyVl);
            } else {
                showFailDialog(new JSONObject(obj).getString("msg"));
            }
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * A null or empty message falls back to the generic failure text; the dialog cannot be
     * cancelled with back, and every button only dismisses it.
     */
    private void showFailDialog(String message) {
        String dialogMessage = message == null || message.equals("") ? getString(R.string.cb_common_fail) : message;
        DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), dialogMessage, null, null,
                new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Cancels the registration identified by the stored merchant number and stcoKeyVl; if building
     * the JSON fails, no request is sent and no dialog is shown.
     */
    private void requestAutoChargeCancel(String mchtNo, String stcoKeyVl) {
        showProgress(this, "LODING", "");
        showProgress();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", "01");
            jsonParam.put("", "");
            jsonParam.put("", mchtNo);
            jsonParam.put("stcoKeyVl", stcoKeyVl);
            apiHelper.requestWithTag(this, 3040, jsonParam.toString(), this);
        } catch (JSONException e) {
        }
    }

    /**
     * Handles the scanner result: with data, the scanned card's formatted number is passed to
     * ActivitySimpleCardAddStep; without data, for example when scanning is cancelled, that screen
     * is opened for manual entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CARD_IO) {
            if (data != null) {
                CreditCard creditCard = data.getParcelableExtra(SecondIssueData.decodeText(""));
                final Intent addCard = new Intent(this, ActivitySimpleCardAddStep.class);
                addCard.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                addCard.putExtra(ServiceCenterModel.decodeXorString(""), creditCard.getFormattedCardNumber());
                addCard.putExtra(SecondIssueData.decodeText(""), 0);
                startActivity(addCard);
            } else {
                final Intent addCard = new Intent(this, ActivitySimpleCardAddStep.class);
                addCard.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                addCard.putExtra(ServiceCenterModel.decodeXorString(""), 0);
                addCard.putExtra(SecondIssueData.decodeText(""), "");
                startActivity(addCard);
            }
        }
    }

    /**
     * Requests the card list with an empty body; the progress shown here is hidden in
     * onCardListResult.
     */
    public void requestCardList() {
        showProgress();
        try {
            apiHelper.requestWithTag(this, 3053, "", this);
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Requests the fee list; on success onFeeListResult stores it and then requests the card list,
     * so fees are in place before refreshCardList matches them to cards.
     */
    public void requestFeeList() {

        showProgress(this, "LODING", "");
        showProgress();
        try {
            apiHelper.requestWithTag(this, 7026, "", this);
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Rebuilds every static fee list from the reply and sorts each entry by getStlmDayCode, then
     * by getMchtAccountName. It then recomputes the stored auto-charge fee and total from the new
     * rates, and finally clears feeListReloadRequired and requests the card list.
     */
    private void onFeeListResult(int arg1, String obj) {

        try {
            if (arg1 == 0) {

                // All eight lists are cleared before parsing; if a required field is missing,
                // getString throws, the outer catch shows the failure dialog, and the lists keep
                // only the entries parsed before that point.
                ZalbenixApplication.feeList4101.clear();
                ZalbenixApplication.feeListMeanCd02.clear();
                ZalbenixApplication.feeListMeanCd01.clear();
                ZalbenixApplication.feeListMeanCd03.clear();
                ZalbenixApplication.feeListMeanCdEtc.clear();
                ZalbenixApplication.feeList4103.clear();
                ZalbenixApplication.mainDisplayFeeList.clear();
                ZalbenixApplication.feeListMeanCd06.clear();

                JSONArray body = new JSONArray(obj);

                for (int i = 0; i < body.length(); i++) {
                    JSONObject object = body.getJSONObject(i);
                    MchtFeeInfListModel model = new MchtFeeInfListModel();
                    model.setStlmBankCode(object.getString(""));
                    model.setFeeDiscount(object.getString("cdcoKeyVl"));
                    model.setMchtName(object.getString(""));
                    model.setSettleUnit(object.getString(""));
                    model.setMchtAddress(object.getString(""));
                    model.setMchtBizType(object.getString(""));
                    model.setSettleTypeCode(object.getString(""));
                    model.setMchtRegNo(object.getString(""));
                    model.setMchtTypeCode(object.getString(""));
                    model.setMchtOwner(object.getString(""));
                    model.setMchtPhone(object.getString(""));
                    model.setMchtFeeRate(object.getString(""));
                    model.setMchtZipCode(object.getString(""));
                    model.setMchtTerm(object.getString(""));
                    model.setMchtCode(object.getString(""));
                    model.setMchtOwnerName(object.getString(""));
                    model.setMchtBankAccountName(object.getString(""));
                    model.setSettleDate(object.getString(""));
                    model.setStlmAccountNo(object.getString(""));
                    model.setFeeMethod(object.getString(""));
                    model.setMchtEmail(object.getString(""));
                    model.setMchtBizNo(object.getString(""));
                    model.setMchtAccountName(object.getString(""));
                    model.setMchtBankName(object.getString(""));
                    model.setMchtFax(object.getString(""));
                    model.setMchtWebsite(object.getString(""));
                    model.setMchtAccountNo(object.getString(""));
                    model.setStlmDayCode(object.getString(""));
                    model.setMchtCeo(object.getString(""));
                    model.setMchtMemo(object.getString(""));
                    model.setFeeAmount(object.getString(""));
                    model.setFeeBaseAmount(object.getString(""));

                    // 아래 항목과 정산 목록은 실패해도 나머지 처리를 계속한다
                    try {
                        model.setMchtAmount(object.getString(""));
                        model.setFeeCalcDesc(object.getString(""));

                        String bzrno = model.getMchtMemo();

                        // The settle-fee array is read only for entries whose getMchtMemo passes
                        // this comparison; settleFees is cleared first so the entry holds only
                        // this reply's items.
                        if (bzrno.equals("")) {
                            JSONArray fcmSettleJson = new JSONArray(object.getString(""));
                            model.settleFees.clear();

                            for (int index = 0; index < fcmSettleJson.length(); index++) {
                                JSONObject fcmSettleObj = fcmSettleJson.getJSONObject(index);
                                SettleFeeData data = new SettleFeeData();
                                data.feeType = fcmSettleObj.getString("");
                                data.feeAmount = fcmSettleObj.getString("");
                                data.feeRate = fcmSettleObj.getString("");
                                data.feeDate = fcmSettleObj.getString("");
                                data.feeStatus = fcmSettleObj.getString("");
                                data.feeCategory = fcmSettleObj.getString("");
                                data.feeReceiver = fcmSettleObj.getString("");
                                data.feeNote = fcmSettleObj.getString("");
                                data.feeCurrency = fcmSettleObj.getString("");
                                data.feeReference = fcmSettleObj.getString("");
                                data.feeTotal = fcmSettleObj.getString("");
                                data.feeDiscount = fcmSettleObj.getString("cdcoKeyVl");
                                data.feeBatch = fcmSettleObj.getString("");

                                model.settleFees.add(data);
                            }

                        }
                    } catch (Exception e) {
                    }


                    // "4101" and "4103" entries each go to their own list. "4102" entries are
                    // split by getMchtAccountName against the Common.MOB_STT_MEAN_CD constants,
                    // and anything unmatched there goes to feeListMeanCd06. Entries with any other
                    // day code land in no day-code list.
                    if (model.getStlmDayCode().equals("4101")) {
                        ZalbenixApplication.feeList4101.add(model);
                    } else if (model.getStlmDayCode().equals("4102")) {
                        if (model.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MEAN_02)) {
                            ZalbenixApplication.feeListMeanCd02.add(model);
                        } else if (model.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MEAN_01)) {
                            ZalbenixApplication.feeListMeanCd01.add(model);
                        } else if (model.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MEAN_03)) {
                            ZalbenixApplication.feeListMeanCd03.add(model);
                        } else if (model.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MEAN_EXTRA) || model.getMchtAccountName().equals(Common.MOB_STT_MEAN_CD.MEAN_OTHER)) {
                            ZalbenixApplication.feeListMeanCdEtc.add(model);
                        } else {
                            ZalbenixApplication.feeListMeanCd06.add(model);
                        }

                    } else if (model.getStlmDayCode().equals("4103")) {
                        ZalbenixApplication.feeList4103.add(model);
                    }

                    // Independently of the day code, entries whose settle unit matches ignoring
                    // case are also added to mainDisplayFeeList.
                    if ("".equalsIgnoreCase(model.getSettleUnit())) {
                        ZalbenixApplication.mainDisplayFeeList.add(model);
                    }
                }

                // 갱신된 위치의 상태가 자동충전 인지
                if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                    // 사용
                    String mob_stt_mean_cd = CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd");
                    if (mob_stt_mean_cd.equals("01")) {
                        for (int i = 0; i < ZalbenixApplication.feeListMeanCd01.size(); i++) {
                            if (ZalbenixApplication.feeListMeanCd01.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication
                                    .feeListMeanCd01.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {

                                // The rate is divided by 100.0, equivalent to the * 0.01 used
                                // elsewhere; a stored amount of 30000 with a rate of "1.5" uses
                                // 0.015, and the saved total is 30000 plus the fee returned by
                                // multiplyToInt.
                                Double rate = Double.parseDouble(ZalbenixApplication.feeListMeanCd01.get(i).getStlmAccountNo()) / 100.0;

                                int autoChargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int fee = CommonUtility.multiplyToInt(autoChargeAmt, rate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", fee);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + fee);
                            }
                        }
                    } else if (mob_stt_mean_cd.equals("02")) {
                        for (int i = 0; i < ZalbenixApplication.feeListMeanCd02.size(); i++) {
                            if (ZalbenixApplication.feeListMeanCd02.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication
                                    .feeListMeanCd02.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {

                                Double rate = Double.parseDouble(ZalbenixApplication.feeListMeanCd02.get(i).getStlmAccountNo()) / 100.0;

                                int autoChargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int fee = CommonUtility.multiplyToInt(autoChargeAmt, rate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", fee);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + fee);
                            }
                        }
                    } else if (mob_stt_mean_cd.equals("03")) {
                        for (int i = 0; i < ZalbenixApplication.feeListMeanCd03.size(); i++) {
                            if (ZalbenixApplication.feeListMeanCd03.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication
                                    .feeListMeanCd03.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {

                                Double rate = Double.parseDouble(ZalbenixApplication.feeListMeanCd03.get(i).getStlmAccountNo()) / 100.0;

                                int autoChargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int fee = CommonUtility.multiplyToInt(autoChargeAmt, rate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", fee);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + fee);
                            }
                        }
                    } else if (mob_stt_mean_cd.equals("06")) {
                        for (int i = 0; i < ZalbenixApplication.feeListMeanCd06.size(); i++) {
                            if (ZalbenixApplication.feeListMeanCd06.get(i).getMchtRegNo().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no")) && ZalbenixApplication
                                    .feeListMeanCd06.get(i).getMchtWebsite().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {

                                Double rate = Double.parseDouble(ZalbenixApplication.feeListMeanCd06.get(i).getStlmAccountNo()) / 100.0;

                                int autoChargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                                int fee = CommonUtility.multiplyToInt(autoChargeAmt, rate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", fee);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + fee);
                            }
                        }
                    }
                }

                // The reload flag is cleared only after a successful parse, so a failed reply
                // leaves it set and the next onCreate fetches fees again.
                ZalbenixApplication.feeListReloadRequired = false;
                requestCardList();

            } else {
                try {
                    // A server-side failure shows the server's msg through showMessage; if that
                    // body cannot be read, the generic failure dialog is shown instead.
                    showMessage(new JSONObject(obj).getString("msg"), true);
                } catch (Exception e) {
                    showFailDialog("");
                }
            }
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Sends the current chargeAmount and minChargeAmount, so callers must commit the edit boxes
     * first, as onClick does; the progress stays up until onMainInfoResult hides it.
     */
    public void requestAutoChargeRegister(String mchtNo, String stcoKeyVl) {
        showProgress(this, "LODING", "");
        showProgress();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("", Common.MCHT_NUM.DEFAULT);
            jsonParam.put("", mchtNo);
            jsonParam.put("", "");
            jsonParam.put("stcoKeyVl", stcoKeyVl);
            jsonParam.put("autoChargAmt", chargeAmount);
            jsonParam.put("autoChargStgupAmt", minChargeAmount);
            apiHelper.requestWithTag(this, 3054, jsonParam.toString(), this);
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Replaces ZalbenixApplication.cardInfoMap with the server's cards and always ends in
     * refreshCardList, even on failure, in which case the map is left as it was and the pager is
     * rebuilt from the old entries.
     */
    private void onCardListResult(int arg1, String obj) {
        hideProgress();
        try {
            if (arg1 == 0) {
                ZalbenixApplication.cardInfoMap.clear();
                // A body equal to the SecondIssueData.decodeText value skips parsing and leaves
                // the map empty; the auto-charge preferences are then left as they were, because
                // the reset below only runs after a parsed list.
                if (!obj.equals(SecondIssueData.decodeText(""))) {
                    JSONArray body = new JSONArray(obj);
                    int autoChargeRegCount = 0;
                    for (int i = 0; i < body.length(); i++) {
                        JSONObject object = body.getJSONObject(i);
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.mchtNo = object.getString("");
                        cardInfo.regMchtNo = object.getString("");
                        cardInfo.stcoKeyVl = object.getString("stcoKeyVl");
                        cardInfo.stcoNm = object.getString("stcoNm");
                        cardInfo.stateCd = object.getString("");
                        cardInfo.autoChargRegYn = object.getString("autoChargRegYn");
                        // Counts cards that pass the autoChargRegYn comparison; zero such cards
                        // means no registration remains on the server.
                        if (cardInfo.autoChargRegYn.equals("")) {
                            autoChargeRegCount++;
                        }
                        cardInfo.autoChargUseYn = object.getString("autoChargUseYn");
                        cardInfo.autoChargMnlInptYn = object.getString("autoChargMnlInptYn");
                        cardInfo.postPayYn = object.getString("");
                        cardInfo.postMainYn = object.getString("");
                        cardInfo.cardTypeCd = object.getString("");
                        // postExtraInfo is optional; a missing field keeps the card with that
                        // value unset.
                        try {
                            cardInfo.postExtraInfo = object.getString("");
                        } catch (Exception e) {
                        }
                        // 카드 목록은 가맹점 번호와 stcoKeyVl 조합을 키로 저장
                        ZalbenixApplication.cardInfoMap.put(new StringBuilder().insert(0, cardInfo.regMchtNo).append(cardInfo.stcoKeyVl).toString(), cardInfo);
                        // A card passing both post checks has its identifiers saved to the
                        // post-type preferences; if several pass, the last one's values remain.
                        if (cardInfo.postMainYn.equals("") && cardInfo.postPayYn.equals("")) {
                            CommonUtility.savePrefString(this, "pref_type_post_mcht_no", cardInfo.mchtNo);
                            CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", cardInfo.stcoKeyVl);
                            CommonUtility.savePrefString(this, "pref_type_post_stco_nm", cardInfo.stcoNm);
                            CommonUtility.savePrefString(this, "", cardInfo.postExtraInfo);
                        }
                    }
                    // Clears the stored registration so the setting button registers instead of
                    // cancelling first, and flags ZalbenixApplication.autoChargeChanged.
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
                }
            } else {
                showFailDialog(new JSONObject(obj).getString("msg"));
            }
        } catch (Exception e) {
            showFailDialog("");
        }
        refreshCardList();
    }

    /**
     * On success, stores the current card and the amounts that were sent, records mean code "02",
     * the same list refreshCardList draws fee data from, and then requests the main info, whose
     * reply closes the screen.
     */
    private void onAutoChargeRegisterResult(int arg1, String obj) {
        try {
            if (arg1 == 0) {
                ZalbenixApplication.mainLaunchState = 0;
                CommonUtility.savePrefBoolean(this, "pref_auto_charge_use_state", true);
                CommonUtility.savePrefString(this, "pref_auto_charge_mcht_no", cardList.get(viewPager.getCurrentItem()).regMchtNo);
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_key_vl", cardList.get(viewPager.getCurrentItem()).stcoKeyVl);
                CommonUtility.savePrefString(this, "pref_auto_charge_stco_nm", cardList.get(viewPager.getCurrentItem()).stcoNm);
                CommonUtility.savePrefInt(this, "pref_auto_charge_min_amt", minChargeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_amt", chargeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmount);
                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", totalChargeAmount);
                CommonUtility.savePrefString(this, "pref_auto_charge_mob_stt_mean_cd", "02");


                ZalbenixApplication.autoChargeChanged = true;
                requestMainInfo();
            } else {
                String msg = new JSONObject(obj).getString("msg");
                showFailDialog(msg);
            }
        } catch (Exception e) {
            showFailDialog("");
        }
    }

    /**
     * Refreshes the main info after registration; the reply carries the payType that
     * instantiateItem reads from "prefPayType".
     */
    public void requestMainInfo() {

        try {
            JSONObject body = new JSONObject();
            body.put("joinChannel", "");
            body.put(ServiceCenterModel.decodeXorString(""), "");
            body.put(SecondIssueData.decodeText(""), "");
            apiHelper.requestWithTag(this, 7001, body.toString(), this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Stores the new main info and payType, then shows a non-cancellable completion dialog; only
     * its right button schedules the background work, resets mainLaunchState and finishes the
     * activity, while the other two only dismiss it.
     */
    private void onMainInfoResult(int arg1, String obj) {
        hideProgress();
        try {
            JSONObject responseJson = new JSONObject(obj);
            if (arg1 == 0) {
                ZalbenixApplication.mainInfo = new MainInfoModel(this, responseJson);
                CommonUtility.savePrefString(this, "prefPayType", ZalbenixApplication.mainInfo.payType);

                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_setting_auto_charge_complite), null, null,

                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View v) {


                                dialog.dismiss();

                                CommonUtility.scheduleBackgroundWork(ActivityAutoChargeSetting.this);
                                ZalbenixApplication.mainLaunchState = 0;
                                finish();
                            }
                        });

                dialog.setCancelable(false);
                dialog.show();
            } else {
                String msg = responseJson.getString("msg");
                showMessage(msg, true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Checks only that both boxes contain text; zero amounts are caught by the checks in onClick.
     */
    public void updateSettingButtonEnabled() {
        if (!amountEdit.getText().toString().equals("") && !minAmountEdit.getText().toString().equals("")) {
            settingButton.setEnabled(true);
        } else {
            settingButton.setEnabled(false);
        }
    }

    /**
     * One page per entry in cardList, showing the card logo and optionally its fee. It also
     * implements a touch handler for a drag-up gesture that asks to delete the card stored under
     * the view's integer tag.
     */
    public class SimpleChargePagerAdapter extends PagerAdapter implements View.OnTouchListener {


        LayoutInflater inflater = null;
        private float dragOffset = 0;

        public SimpleChargePagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // The tag must be the Integer position set in instantiateItem; the cast fails for any
            // other view.
            final int position = (int) view.getTag();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:


                    // On the first press after a scroll, the resting Y is captured and folded into
                    // the offset; later presses reuse the stored start, so dragOffset always maps
                    // the finger's raw Y to a view Y.
                    if (firstTouch) {
                        firstTouch = false;
                        touchStartY = view.getY();
                        dragOffset = touchY - event.getRawY() + touchStartY;
                    } else {
                        dragOffset = touchY - event.getRawY();
                    }

                    break;
                case MotionEvent.ACTION_MOVE:

                    // The card moves only when the target position is at least 50 px above its
                    // resting Y, so downward drags and small upward twitches leave it in place.
                    if (event.getRawY() + dragOffset <= touchStartY - 50) {
                        touchY = (int) (event.getRawY() + dragOffset + 50);

                        view.setY(touchY);
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    // The card always springs back over 500 ms. A lift more than 30 percent of the
                    // view height above the resting Y asks for confirmation, for example more than
                    // 90 px on a 300 px card; confirming sends the delete request for that
                    // position's card.
                    view.animate().translationY(0).setDuration(500);

                    if (touchStartY - touchY > view.getHeight() * 0.3) {
                        DialogGeneral dialog = new DialogGeneral(ActivityAutoChargeSetting.this, getString(R.string.cb_common_notice),
                                getString(R.string.simple_charg_card_delete_ok),
                                getString(R.string.cb_common_cancel),
                                getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                requestCardDelete(cardList.get(position).regMchtNo, cardList.get(position).stcoKeyVl);
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();

                    }
                    // Resets the drag so the next gesture starts from the resting position.
                    touchY = (int) touchStartY;

                    break;

            }
            // Returning true keeps the whole gesture for this view, including the moves and the
            // lift.
            return true;
        }

        /**
         * Holds only the most recently built page; each call overwrites it, and the returned view
         * is the page key checked in isViewFromObject.
         */
        View rowView;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            rowView = inflater.inflate(R.layout.simple_card_add_row, null);

            ImageView card_image = rowView.findViewById(R.id.ivLogo);
            CardInfo cardInfo = cardList.get(position);
            LinearLayout cardLayout = rowView.findViewById(R.id.llCardImage);
            // The position tag is what onTouch reads to know which card to delete.
            cardLayout.setTag(position);
            RelativeLayout helpMsgLayout = rowView.findViewById(R.id.rl_add_view);
            RelativeLayout cardPlateLayout = rowView.findViewById(R.id.rl_card_view);
            helpMsgLayout.setVisibility(View.GONE);
            cardPlateLayout.setVisibility(View.VISIBLE);

            // The fee text is shown only when the stored payType passes this comparison; if
            // building it fails, for example with no feeInfo, the label is still made visible with
            // its layout text.
            String combo = CommonUtility.getPrefString(ActivityAutoChargeSetting.this, "prefPayType");
            TextView dcText = rowView.findViewById(R.id.tv_fee);
            if (combo.equals("")) {
                try {
                    dcText.setText(new StringBuilder().insert(0, BuildConfig.xorTransform("")).append(cardInfo.feeInfo.getStlmAccountNo()).append(LPointRspModel.decodeXorString("")).toString());
                } catch (Exception e) {

                }
                dcText.setVisibility(View.VISIBLE);
            } else {
                dcText.setVisibility(View.GONE);
            }

            // The logo is loaded as a bitmap with every cache strategy applied and scaled to fit
            // the image view.
            Glide.with(ActivityAutoChargeSetting.this)
                    .asBitmap()
                    .load(cardInfo.logoImageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                    .into(card_image);


            ((ViewPager) container).addView(rowView);

            return rowView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their own views, so identity comparison is enough.
            return arg0 == (View) arg1;
        }

        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged rebuild all pages, which
            // is needed because cardList is refilled in place and each page also depends on the
            // stored payType.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
