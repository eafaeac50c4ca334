package com.mideren.zalbenix3.charge;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.zalbenix.chipmanager.entity.ManageData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import java.util.ArrayList;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {

    private EditText cvcEdit;
    private TextView chargeAmountText;
    private TextView bonusText;
    private TextView cardNumberLabel;
    private EditText cardNum2Edit;
    private double cashAmount;
    private ImageView cardImage;
    private LinearLayout plus90000Layout;
    private int totalAmount;
    private LinearLayout minus5000Layout;
    private SimpleChargePagerAdapter pagerAdapter;
    private RelativeLayout cvcContainer;
    private TextView chargeButton;
    private TextView cardImageText;
    private EditText cardNum1Edit;
    private TextView cardNameText;
    private TextView totalAmountText;
    private LinearLayout cardInputLine1Layout;
    private double amountPlain;
    private EditText cardNum4Edit;
    private EditText birthDateFrontEdit;
    private TextView cardFeeText;
    private TextView selectHintText;
    private TextView bannerTitleText;
    private EditText ssn2Edit;
    private LinearLayout cardListLayout;
    private LinearLayout advancedLayout;
    private NFilter nFilter;
    private LinearLayout minus1000Layout;
    private ImageView agreeImage;
    private int feeAmount;
    private LinearLayout minus10000Layout;
    private RelativeLayout expirationContainer;
    private BackPressEditText amountInput;
    private TextView detailText;
    private LinearLayout minus20000Layout;
    private RelativeLayout currentPriceLayout;
    private LinearLayout cardInfoLayout2;
    private TextView selectCardCompanyText;
    private EditText cardNum3Edit;
    private RadioButton cashRadio;
    private View emptyView;
    private LinearLayout plus10000Layout;
    private RelativeLayout cardInputLine3Layout;
    private LinearLayout birthDateLayout;
    private TextView plus50000Text;
    private TextView cardNameText2;
    private TextView plus90000Text;
    private EditText expirationEdit;
    private TextView balanceText;
    private EditText birthDateBackEdit;
    private LinearLayout agreeLayout;
    private RelativeLayout amountBox;
    private ImageView arrowImage;
    private EditText editCardCvc;
    private RadioButton autoChargeRadio;
    private RelativeLayout marketingLayout;
    private TextView cardInfoText;
    private ViewPager cardPager;
    private TextView plus1000Text;
    private EditText passwordEdit;
    private LinearLayout plus50000Layout;
    private boolean agreeChecked = false;
    private boolean amountChanged = false;
    private int chargeAmount = 0;
    private double discountRate = -1.0d;
    private String chargedTotal = "";
    private String cardName = "";
    private String cardCode2 = "";
    private String cardId = "";
    private RelativeLayout bottomLayout = null;
    private boolean keypadVisible = false;
    private boolean chargeInProgress = false;
    private LinearLayout cardLayout = null;
    private LinearLayout balanceLayout = null;
    private RadioButton discountRadio = null;
    private RadioButton balanceRadio = null;
    private TextView cashBalanceText = null;
    private TextView amountText = null;
    private String cardCode = "";
    private double feeRate = -1.0d;
    private View divider = null;
    private ArrayList<TextView> indicatorViews = new ArrayList<>();
    private LinearLayout countLayout = null;
    private ArrayList<CardInfo> cardList = new ArrayList<>();
    private LinearLayout contentLayout = null;
    private ImageView addBannerImage = null;
    private TextView cardAddText = null;
    private TextView cardAdd2Text = null;
    private TextView cardAdd3Text = null;
    private LinearLayout formPanel = null;
    private LinearLayout footerPanel = null;
    private View bottomDivider = null;
    private LinearLayout cardPanel = null;
    private LinearLayout layoutQuestionPopup = null;
    private ImageView popupCloseImage = null;
    private ImageView questionImage = null;
    private ScrollView mainScroll = null;
    private TextView cardNumberText = null;
    private RelativeLayout bannerLayout = null;
    private ImageView bannerImage = null;
    private TextView cardTabText = null;
    private TextView bankTabText = null;
    private TextView phoneTabText = null;
    private TextView etcTabText = null;
    private TextView firstOptionText = null;
    private TextView option2Text = null;
    private TextView option3Text = null;
    private TextView fourthOptionText = null;
    private TextView fifthOptionText = null;
    private TextView normalCharge3Text = null;
    private LinearLayout emptyCardLayout = null;
    private LinearLayout cardInfoLayout3 = null;
    private TextView emptyCardAddText = null;
    private boolean autoChargeEnabled3 = false;
    private LinearLayout autoChargeLayout = null;
    private LinearLayout infoPanel = null;
    private LinearLayout cardInfoPanel = null;
    private View cardDivider = null;
    private View infoDivider = null;
    private LinearLayout keypadParent = null;
    private ImageView marketingImage1 = null;
    private ImageView marketingImage2 = null;
    private ImageView marketingImage3 = null;
    private ImageView marketingImage4 = null;
    private LinearLayout bankTabLayout = null;

    // init UI
    private void initViews() {
        setContentLayout(R.layout.activity_select_card);
        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_title));
        setBackgroundColorRes(R.color.color_F7F7F7);
        this.bankTabLayout = (LinearLayout) findViewById(R.id.ll_tab_bank);
        this.marketingImage1 = (ImageView) findViewById(R.id.iv_tab_bank);
        this.marketingImage2 = (ImageView) findViewById(R.id.iv_tab_card);
        this.marketingImage3 = (ImageView) findViewById(R.id.iv_tab_phone);
        this.marketingImage4 = (ImageView) findViewById(R.id.iv_tab_etc);
        this.keypadParent =  (LinearLayout) findViewById(R.id.nf_serial_num_keypad_parent);
        ((TextView) findViewById(R.id.tv_amt_text)).setVisibility(View.GONE);
        this.cardDivider = findViewById(R.id.v_line1);
        this.infoDivider = findViewById(R.id.v_line2);
        this.cardInfoPanel = (LinearLayout) findViewById(R.id.ll_amt);
        this.infoPanel = (LinearLayout) findViewById(R.id.ll_cardtype);
        this.autoChargeLayout = (LinearLayout) findViewById(R.id.ll_auto_charge);
        this.autoChargeLayout.setOnClickListener(this);
        if (CommonUtility.isPrefTrue(this, "")) {
            this.autoChargeLayout.setVisibility(View.GONE);
        }
        else {
            this.autoChargeLayout.setVisibility(View.VISIBLE);
        }
        this.mainScroll = (ScrollView) findViewById(R.id.sv_main_scroll);
        this.cardNumberText = (TextView) findViewById(R.id.tv_price);
        String nowBalance = ZalbenixAPIHelper.getInstance().saveWidgetBalance() + "";
        this.chargedTotal = nowBalance;
        this.cardNumberText.setText(CommonUtility.formatNumberString(nowBalance));
        this.bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
        this.bannerImage = (ImageView) findViewById(R.id.iv_banner);
        this.bannerLayout.setOnClickListener(this);
        this.cardTabText = (TextView) findViewById(R.id.tv_tab_card);
        this.cardTabText.setOnClickListener(this);
        this.bankTabText = (TextView) findViewById(R.id.tv_tab_bank);
        this.bankTabText.setOnClickListener(this);
        this.phoneTabText = (TextView) findViewById(R.id.tv_tab_phone);
        this.phoneTabText.setOnClickListener(this);
        this.etcTabText = (TextView) findViewById(R.id.tv_tab_etc);
        this.etcTabText.setOnClickListener(this);
        this.firstOptionText = (TextView) findViewById(R.id.tv_simple_charge);
        this.option2Text = (TextView) findViewById(R.id.tv_simple_charge2);
        this.option3Text = (TextView) findViewById(R.id.tv_simple_charge3);
        this.fourthOptionText = (TextView) findViewById(R.id.tv_nomal_charge);
        this.fifthOptionText = (TextView) findViewById(R.id.tv_nomal_charge2);
        this.normalCharge3Text = (TextView) findViewById(R.id.tv_nomal_charge3);
        this.firstOptionText.setOnClickListener(this);
        this.option2Text.setOnClickListener(this);
        this.option3Text.setOnClickListener(this);
        this.fourthOptionText.setOnClickListener(this);
        this.fifthOptionText.setOnClickListener(this);
        this.normalCharge3Text.setOnClickListener(this);
        this.cardAddText = (TextView) findViewById(R.id.tv_card_add);
        this.cardAddText.setOnClickListener(this);
        this.cardAdd2Text = (TextView) findViewById(R.id.tv_card_add2);
        this.cardAdd2Text.setOnClickListener(this);
        this.cardAdd3Text = (TextView) findViewById(R.id.tv_card_add3);
        this.cardAdd3Text.setOnClickListener(this);
        this.emptyCardLayout = (LinearLayout) findViewById(R.id.ll_empty_card_view);
        this.cardInfoLayout3 = (LinearLayout) findViewById(R.id.ll_simple_card_view);
        this.emptyCardAddText = (TextView) findViewById(R.id.tv_empty_card_add);
        this.emptyCardAddText.setOnClickListener(this);
        this.countLayout = (LinearLayout) findViewById(R.id.llCount);
        this.cardPager = (ViewPager) findViewById(R.id.viewPager);
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.cardPager.getLayoutParams();
        params.height = (int) (((double) displayMetrics.widthPixels) / 3.2d);
        this.cardPager.setLayoutParams(params);
        this.pagerAdapter = new SimpleChargePagerAdapter();
        this.cardPager.setAdapter(this.pagerAdapter);
        this.cardPager.setClipToPadding(false);
        this.cardPager.setPadding((int) getResources().getDimension(R.dimen.px360), 0, (int) getResources().getDimension(R.dimen.px360), 0);
        this.cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                ActivityChargeCardSelect.this.pagerAdapter.notifyDataSetChanged();
                if (ActivityChargeCardSelect.this.cardList.size() == 0) {
                    ActivityChargeCardSelect.this.emptyCardLayout.setVisibility(View.VISIBLE);
                    ActivityChargeCardSelect.this.cardInfoLayout3.setVisibility(View.GONE);
                    return;
                }
                ActivityChargeCardSelect.this.emptyCardLayout.setVisibility(View.GONE);
                ActivityChargeCardSelect.this.cardInfoLayout3.setVisibility(View.VISIBLE);
                ActivityChargeCardSelect.this.cardCode2 = ((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).cardNo;
                ActivityChargeCardSelect.this.cardId = ((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).checkFees;
                ActivityChargeCardSelect.this.cardName = ((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).creditFees;
                ActivityChargeCardSelect.this.amountPlain = Double.valueOf(((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).feeInfo.getFeeRate()).doubleValue();
                ActivityChargeCardSelect.this.discountRate = ActivityChargeCardSelect.this.amountPlain / 100.0d;
                ActivityChargeCardSelect.this.cardFeeText.setText(ActivityChargeCardSelect.this.amountPlain + ChargeCompleteRspModel.decodeString(""));
                ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, GiftDinialRspModel.unscramble("")).append(ActivityChargeCardSelect.this.amountPlain).append(ChargeCompleteRspModel.decodeString("")).toString());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                for (int i2 = 0; i2 < ActivityChargeCardSelect.this.indicatorViews.size(); i2++) {
                    if (ActivityChargeCardSelect.this.cardPager.getCurrentItem() == i2) {
                        ((TextView) ActivityChargeCardSelect.this.indicatorViews.get(i2)).setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_select);
                    }
                    else {
                        ((TextView) ActivityChargeCardSelect.this.indicatorViews.get(i2)).setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_nor);
                    }
                }
                ActivityChargeCardSelect.this.cardCode2 = ((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).cardNo;
                ActivityChargeCardSelect.this.cardId = ((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).checkFees;
                ActivityChargeCardSelect.this.cardName = ((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).creditFees;
                ActivityChargeCardSelect.this.amountPlain = Double.valueOf(((CardInfo) ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem())).feeInfo.getFeeRate()).doubleValue();
                ActivityChargeCardSelect.this.discountRate = ActivityChargeCardSelect.this.amountPlain / 100.0d;
                ActivityChargeCardSelect.this.cardFeeText.setText(ActivityChargeCardSelect.this.amountPlain + GiftDinialRspModel.unscramble(""));
                ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, ChargeCompleteRspModel.decodeString("")).append(ActivityChargeCardSelect.this.amountPlain).append(GiftDinialRspModel.unscramble("")).toString());
                if (!ActivityChargeCardSelect.this.amountInput.getText().toString().equals("")) {
                    if (ActivityChargeCardSelect.this.discountRadio.isChecked()) {
                        ActivityChargeCardSelect.this.feeAmount = CommonUtility.multiplyToInt(ActivityChargeCardSelect.this.chargeAmount, ActivityChargeCardSelect.this.discountRate);
                        ActivityChargeCardSelect.this.totalAmount = ActivityChargeCardSelect.this.chargeAmount + ActivityChargeCardSelect.this.feeAmount;
                        ActivityChargeCardSelect.this.bonusText.setVisibility(View.VISIBLE);
                        ActivityChargeCardSelect.this.bonusText.setText(new StringBuilder().insert(0, ChargeCompleteRspModel.decodeString("")).append(CommonUtility.formatNumberString(String.valueOf(ActivityChargeCardSelect.this.feeAmount))).append(GiftDinialRspModel.unscramble("")).toString());
                        ActivityChargeCardSelect.this.totalAmountText.setText(CommonUtility.formatNumberKorean(ActivityChargeCardSelect.this.totalAmount));
                        return;
                    }
                    ActivityChargeCardSelect.this.feeAmount = CommonUtility.multiplyToInt(ActivityChargeCardSelect.this.chargeAmount, ActivityChargeCardSelect.this.feeRate * 0.01d);
                    ActivityChargeCardSelect.this.totalAmount = ActivityChargeCardSelect.this.chargeAmount + ActivityChargeCardSelect.this.feeAmount;
                    ActivityChargeCardSelect.this.bonusText.setVisibility(View.VISIBLE);
                    ActivityChargeCardSelect.this.bonusText.setText(new StringBuilder().insert(0, ChargeCompleteRspModel.decodeString("")).append(CommonUtility.formatNumberString(String.valueOf(ActivityChargeCardSelect.this.feeAmount))).append(GiftDinialRspModel.unscramble("")).toString());
                    ActivityChargeCardSelect.this.totalAmountText.setText(CommonUtility.formatNumberKorean(ActivityChargeCardSelect.this.totalAmount));
                    return;
                }
                ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
            }
        });
        this.cardPanel = (LinearLayout) findViewById(R.id.ll_fee_type);
        this.layoutQuestionPopup = (LinearLayout) findViewById(R.id.ll_popup);
        this.popupCloseImage = (ImageView) findViewById(R.id.iv_popup_close);
        this.popupCloseImage.setOnClickListener(this);
        this.questionImage = (ImageView) findViewById(R.id.iv_question);
        this.questionImage.setOnClickListener(this);
        this.footerPanel = (LinearLayout) findViewById(R.id.ll_rb_choice);
        this.bottomDivider = findViewById(R.id.v_rb_choice);
        this.formPanel = (LinearLayout) findViewById(R.id.ll_noti);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_include_charge_set_card);
        this.selectCardCompanyText = (TextView) findViewById(R.id.tvSelectCardCompany);
        this.bannerTitleText = (TextView) findViewById(R.id.tv_chargmenu_mrktg_tit);
        this.arrowImage = (ImageView) findViewById(R.id.iv_chargmenu_mrktg_arrow);
        this.marketingLayout = (RelativeLayout) findViewById(R.id.rl_chargmenu_mrktg_tit);
        this.marketingLayout.setOnClickListener(this);
        this.divider = findViewById(R.id.v_settle);
        this.cardLayout = (LinearLayout) findViewById(R.id.ll_settle_rb);
        this.balanceLayout = (LinearLayout) findViewById(R.id.ll_nomal_rb);
        this.discountRadio = (RadioButton) findViewById(R.id.rb_nomal);
        this.balanceRadio = (RadioButton) findViewById(R.id.rb_settle);
        this.cardLayout.setOnClickListener(this);
        this.balanceLayout.setOnClickListener(this);
        this.cashBalanceText = (TextView) findViewById(R.id.tv_settle_fee);
        this.amountText = (TextView) findViewById(R.id.tv_nomal_fee);
        this.emptyView = findViewById(R.id.viewEmpty);
        this.chargeAmountText = (TextView) findViewById(R.id.tvDummy);
        this.bonusText = (TextView) findViewById(R.id.tvFeesAmt);
        this.totalAmountText = (TextView) findViewById(R.id.tvTotalPrice);
        this.balanceText = (TextView) findViewById(R.id.tvTxtChargeFees);
        this.detailText = (TextView) findViewById(R.id.tvTxtEtRight);
        this.advancedLayout = (LinearLayout) findViewById(R.id.cardInputLayout_sub);
        this.cardInputLine1Layout = (LinearLayout) findViewById(R.id.cardInputLine1);
        this.cardInfoLayout2 = (LinearLayout) findViewById(R.id.cardInputLine2);
        this.cardInputLine3Layout = (RelativeLayout) findViewById(R.id.cardInputLine3);
        this.birthDateLayout = (LinearLayout) findViewById(R.id.cardInputLine4);
        this.chargeButton = (TextView) findViewById(R.id.tvCharge);
        this.cardNameText = (TextView) findViewById(R.id.tvCardName);
        this.plus1000Text = (TextView) findViewById(R.id.tvPlus1000);
        this.cardNameText2 = (TextView) findViewById(R.id.tvPlus10000);
        this.plus50000Text = (TextView) findViewById(R.id.tvPlus50000);
        this.plus90000Text = (TextView) findViewById(R.id.tvPlus90000);
        this.plus90000Text.setText(GiftGiveStep1RspModel.decodeString(""));
        this.cardListLayout = (LinearLayout) findViewById(R.id.llPlus1000);
        this.plus10000Layout = (LinearLayout) findViewById(R.id.llPlus10000);
        this.plus50000Layout = (LinearLayout) findViewById(R.id.llPlus50000);
        this.plus90000Layout = (LinearLayout) findViewById(R.id.llPlus90000);
        this.cardListLayout.setOnClickListener(this);
        this.plus10000Layout.setOnClickListener(this);
        this.plus50000Layout.setOnClickListener(this);
        this.plus90000Layout.setOnClickListener(this);
        this.minus1000Layout = (LinearLayout) findViewById(R.id.llMinPlus1000);
        this.minus5000Layout = (LinearLayout) findViewById(R.id.llMinPlus5000);
        this.minus10000Layout = (LinearLayout) findViewById(R.id.llMinPlus10000);
        this.minus20000Layout = (LinearLayout) findViewById(R.id.llMinPlus20000);
        this.minus1000Layout.setOnClickListener(this);
        this.minus5000Layout.setOnClickListener(this);
        this.minus10000Layout.setOnClickListener(this);
        this.minus20000Layout.setOnClickListener(this);
        this.cashRadio = (RadioButton) findViewById(R.id.rbCreditCard);
        this.cashRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityChargeCardSelect.this.cashRadio.setChecked(true);
                ActivityChargeCardSelect.this.autoChargeRadio.setChecked(false);
                ActivityChargeCardSelect.this.cashRadio.setTextColor(ContextCompat.getColor(ActivityChargeCardSelect.this.getApplicationContext(), R.color.color_000000));
                ActivityChargeCardSelect.this.autoChargeRadio.setTextColor(ContextCompat.getColor(ActivityChargeCardSelect.this.getApplicationContext(), R.color.color_6C7882));
                ActivityChargeCardSelect.this.amountChanged = false;
                ActivityChargeCardSelect.this.discountRate = ActivityChargeCardSelect.this.amountPlain / 100.0d;
                ActivityChargeCardSelect.this.cardFeeText.setText(ActivityChargeCardSelect.this.amountPlain + WidgetModel.decodeXor(""));
                if (ActivityChargeCardSelect.this.balanceRadio.isChecked()) {
                    ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, CouponItem.decodeString("")).append(ActivityChargeCardSelect.this.feeRate).append(WidgetModel.decodeXor("")).toString());
                }
                else {
                    ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, CouponItem.decodeString("")).append(ActivityChargeCardSelect.this.amountPlain).append(WidgetModel.decodeXor("")).toString());
                }
                if (ActivityChargeCardSelect.this.cashRadio.isChecked()) {
                    ActivityChargeCardSelect.this.amountText.setText(new StringBuilder().insert(0, CouponItem.decodeString("")).append(ActivityChargeCardSelect.this.amountPlain).append(WidgetModel.decodeXor("")).toString());
                }
                else {
                    ActivityChargeCardSelect.this.amountText.setText(new StringBuilder().insert(0, CouponItem.decodeString("")).append(ActivityChargeCardSelect.this.cashAmount).append(WidgetModel.decodeXor("")).toString());
                }
            }
        });
        this.autoChargeRadio = (RadioButton) findViewById(R.id.rbCheckCard);
        this.autoChargeRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityChargeCardSelect.this.cashRadio.setChecked(false);
                ActivityChargeCardSelect.this.autoChargeRadio.setChecked(true);
                ActivityChargeCardSelect.this.autoChargeRadio.setTextColor(ContextCompat.getColor(ActivityChargeCardSelect.this.getApplicationContext(), R.color.color_000000));
                ActivityChargeCardSelect.this.cashRadio.setTextColor(ContextCompat.getColor(ActivityChargeCardSelect.this.getApplicationContext(), R.color.color_6C7882));
                ActivityChargeCardSelect.this.amountChanged = true;
                ActivityChargeCardSelect.this.discountRate = ActivityChargeCardSelect.this.cashAmount / 100.0d;
                ActivityChargeCardSelect.this.cardFeeText.setText(ActivityChargeCardSelect.this.cashAmount + GiftReceiveStep1RspModel.decode(""));
                if (ActivityChargeCardSelect.this.balanceRadio.isChecked()) {
                    ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, StampCouponModel.decodeXorString("")).append(ActivityChargeCardSelect.this.feeRate).append(GiftReceiveStep1RspModel.decode("")).toString());
                }
                else {
                    ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, StampCouponModel.decodeXorString("")).append(ActivityChargeCardSelect.this.amountPlain).append(GiftReceiveStep1RspModel.decode("")).toString());
                }
                if (ActivityChargeCardSelect.this.cashRadio.isChecked()) {
                    ActivityChargeCardSelect.this.amountText.setText(new StringBuilder().insert(0, StampCouponModel.decodeXorString("")).append(ActivityChargeCardSelect.this.amountPlain).append(GiftReceiveStep1RspModel.decode("")).toString());
                }
                else {
                    ActivityChargeCardSelect.this.amountText.setText(new StringBuilder().insert(0, StampCouponModel.decodeXorString("")).append(ActivityChargeCardSelect.this.cashAmount).append(GiftReceiveStep1RspModel.decode("")).toString());
                }
            }
        });
        this.cardImageText = (TextView) findViewById(R.id.tvCardImage);
        this.cardImageText.setOnClickListener(this);
        this.cardImage = (ImageView) findViewById(R.id.ivCardImage);
        this.cardImage.setOnClickListener(this);
        this.agreeImage = (ImageView) findViewById(R.id.ivAgree);
        this.agreeLayout = (LinearLayout) findViewById(R.id.ivAgreeLayout);
        this.currentPriceLayout = (RelativeLayout) findViewById(R.id.rlCurrentPrice);
        this.amountInput = (BackPressEditText) findViewById(R.id.etChargeAmt);
        this.amountBox = (RelativeLayout) findViewById(R.id.rl_amt_box);
        this.cardFeeText = (TextView) findViewById(R.id.tvCardFee);
        this.cardNum1Edit = (EditText) findViewById(R.id.etCardNum1);
        this.cardNum1Edit.setInputType(InputType.TYPE_NULL);
        this.cardNum1Edit.setOnTouchListener(this);
        this.cardNum1Edit.setLongClickable(false);
        this.cardNum2Edit = (EditText) findViewById(R.id.etCardNum2);
        this.cardNum2Edit.setInputType(InputType.TYPE_NULL);
        this.cardNum2Edit.setOnTouchListener(this);
        this.cardNum2Edit.setLongClickable(false);
        this.cardNum3Edit = (EditText) findViewById(R.id.etCardNum3);
        this.cardNum3Edit.setInputType(InputType.TYPE_NULL);
        this.cardNum3Edit.setOnTouchListener(this);
        this.cardNum3Edit.setLongClickable(false);
        this.cardNum4Edit = (EditText) findViewById(R.id.etCardNum4);
        this.cardNum4Edit.setInputType(InputType.TYPE_NULL);
        this.cardNum4Edit.setOnTouchListener(this);
        this.cardNum4Edit.setLongClickable(false);
        this.cardInputLine1Layout.setOnTouchListener(this);
        this.cardInputLine1Layout.setClickable(true);
        this.cardInputLine1Layout.setLongClickable(false);
        this.cardInputLine3Layout.setOnTouchListener(this);
        this.cardInputLine3Layout.setLongClickable(false);
        this.cardInputLine3Layout.setClickable(true);
        this.birthDateLayout.setOnTouchListener(this);
        this.birthDateLayout.setLongClickable(false);
        this.birthDateLayout.setClickable(true);
        this.expirationEdit = (EditText) findViewById(R.id.etExpirationDate); 
        this.expirationEdit.setHint(R.string.cb_charge_mmyy);
        this.expirationEdit.setInputType(InputType.TYPE_NULL);
        this.expirationEdit.setOnTouchListener(this);
        this.expirationEdit.setLongClickable(false);
        this.expirationContainer = (RelativeLayout) findViewById(R.id.rlExpirationDateContainer);
        this.expirationContainer.setOnTouchListener(this);
        this.expirationContainer.setLongClickable(false);
        this.expirationContainer.setClickable(true);
        this.cvcContainer = (RelativeLayout) findViewById(R.id.rlCvcContainer);
        this.cvcContainer.setOnTouchListener(this);
        this.cvcContainer.setLongClickable(false);
        this.cvcContainer.setClickable(true);
        this.cvcEdit = (EditText) findViewById(R.id.etCvc);
        this.cvcEdit.setInputType(InputType.TYPE_NULL);
        this.cvcEdit.setOnTouchListener(this);
        this.cvcEdit.setLongClickable(false);
        this.passwordEdit = (EditText) findViewById(R.id.etPassword);
        this.passwordEdit.setInputType(InputType.TYPE_NULL);
        this.passwordEdit.setOnTouchListener(this);
        this.passwordEdit.setLongClickable(false);
        this.selectHintText = (TextView) findViewById(R.id.tvSsn1);
        this.birthDateFrontEdit = (EditText) findViewById(R.id.etSsn1);
        this.birthDateFrontEdit.setInputType(InputType.TYPE_NULL);
        this.birthDateFrontEdit.setOnTouchListener(this);
        this.birthDateFrontEdit.setLongClickable(false);
        this.cardNumberLabel = (TextView) findViewById(R.id.tvSsn2);
        this.ssn2Edit = (EditText) findViewById(R.id.etSsn2);
        this.ssn2Edit.setInputType(InputType.TYPE_NULL);
        this.ssn2Edit.setOnTouchListener(this);
        this.ssn2Edit.setLongClickable(false);
        this.birthDateBackEdit = (EditText) findViewById(R.id.etSsn1_shinhan);
        this.birthDateBackEdit.setInputType(InputType.TYPE_NULL);
        this.birthDateBackEdit.setOnTouchListener(this);
        this.birthDateBackEdit.setLongClickable(false);
        this.editCardCvc = (EditText) findViewById(R.id.etSsn2_shinhan_display);
        this.editCardCvc.setInputType(InputType.TYPE_NULL);
        this.editCardCvc.setOnTouchListener(this);
        this.editCardCvc.setLongClickable(false);
        this.cardInfoText = (TextView) findViewById(R.id.tvTxtSsn);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
        
        this.agreeImage.setOnClickListener(this);
        this.agreeLayout.setOnClickListener(this);
        this.plus1000Text.setOnClickListener(this);
        this.plus50000Text.setOnClickListener(this);
        this.plus90000Text.setOnClickListener(this);
        this.cardNameText2.setOnClickListener(this);
        this.chargeButton.setOnClickListener(this);
        this.detailText.setOnClickListener(this);
       
        this.cardNum4Edit.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) {
                    ActivityChargeCardSelect.this.clearTabSelection();
                    ActivityChargeCardSelect.this.showNextInput();
                    ActivityChargeCardSelect.this.expirationContainer.setSelected(true);
                    ActivityChargeCardSelect.this.expirationEdit.requestFocus();
                    ActivityChargeCardSelect.this.expirationEdit.setSelection(ActivityChargeCardSelect.this.expirationEdit.getText().length());
                    ActivityChargeCardSelect.this.moveFocus("", 4, ActivityChargeCardSelect.this.cardInfoLayout2);
                    ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                        }
                    });
                    ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.expirationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) {
                    ActivityChargeCardSelect.this.clearTabSelection();
                    ActivityChargeCardSelect.this.showNextInput();
                    if (ActivityChargeCardSelect.this.cvcEdit.isShown()) {
                        ActivityChargeCardSelect.this.cvcContainer.setSelected(true);
                        ActivityChargeCardSelect.this.cvcEdit.requestFocus();
                        ActivityChargeCardSelect.this.cvcEdit.setSelection(ActivityChargeCardSelect.this.cvcEdit.getText().length());
                        ActivityChargeCardSelect.this.moveFocus("", 4, ActivityChargeCardSelect.this.cardInfoLayout2);
                    } else {
                        ActivityChargeCardSelect.this.cardInputLine3Layout.setSelected(true);
                        ActivityChargeCardSelect.this.passwordEdit.requestFocus();
                        ActivityChargeCardSelect.this.passwordEdit.setSelection(ActivityChargeCardSelect.this.passwordEdit.getText().length());
                        ActivityChargeCardSelect.this.moveFocus("", 2, ActivityChargeCardSelect.this.cardInputLine3Layout);
                    }
                    ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                        }
                    });
                    ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.cvcEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) {
                    ActivityChargeCardSelect.this.clearTabSelection();
                    ActivityChargeCardSelect.this.showNextInput();
                    ActivityChargeCardSelect.this.cardInputLine3Layout.setSelected(true);
                    ActivityChargeCardSelect.this.passwordEdit.requestFocus();
                    ActivityChargeCardSelect.this.passwordEdit.setSelection(ActivityChargeCardSelect.this.passwordEdit.getText().length());
                    ActivityChargeCardSelect.this.moveFocus("", 2, ActivityChargeCardSelect.this.cardInputLine3Layout);
                    ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                        }
                    });
                    ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 2) {
                    if (!ActivityChargeCardSelect.this.agreeChecked && "".equals(ActivityChargeCardSelect.this.cardCode2)) {
                        ActivityChargeCardSelect.this.showNextInput();
                    } else if (!ActivityChargeCardSelect.this.agreeChecked && "".equals(ActivityChargeCardSelect.this.cardCode2)) {
                        ActivityChargeCardSelect.this.showNextInput();
                    } else {
                        ActivityChargeCardSelect.this.clearTabSelection();
                        ActivityChargeCardSelect.this.showNextInput();
                        ActivityChargeCardSelect.this.birthDateLayout.setSelected(true);
                        if (ActivityChargeCardSelect.this.birthDateFrontEdit.isShown()) {
                            ActivityChargeCardSelect.this.birthDateFrontEdit.requestFocus();
                            ActivityChargeCardSelect.this.birthDateFrontEdit.setSelection(ActivityChargeCardSelect.this.birthDateFrontEdit.getText().length());
                            if (!"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2)) {
                                ActivityChargeCardSelect.this.moveFocus("", 6, ActivityChargeCardSelect.this.birthDateLayout);
                            } else {
                                ActivityChargeCardSelect.this.moveFocus("", 7, ActivityChargeCardSelect.this.birthDateLayout);
                            }
                        } else if (ActivityChargeCardSelect.this.ssn2Edit.isShown()) {
                            ActivityChargeCardSelect.this.ssn2Edit.requestFocus();
                            ActivityChargeCardSelect.this.ssn2Edit.setSelection(ActivityChargeCardSelect.this.ssn2Edit.getText().length());
                            ActivityChargeCardSelect.this.moveFocus("", 7, ActivityChargeCardSelect.this.birthDateLayout);
                        } else if (ActivityChargeCardSelect.this.birthDateBackEdit.isShown()) {
                            ActivityChargeCardSelect.this.birthDateBackEdit.requestFocus();
                            ActivityChargeCardSelect.this.birthDateBackEdit.setSelection(ActivityChargeCardSelect.this.birthDateBackEdit.getText().length());
                            ActivityChargeCardSelect.this.moveFocus("", 7, ActivityChargeCardSelect.this.birthDateLayout);
                        }
                        ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                            @Override
                            public void onNFilterClick(NFilterTO nFilterTO) {
                                ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                            }
                        });
                        ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                    }
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.birthDateFrontEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2)) {
                    if (ActivityChargeCardSelect.this.birthDateFrontEdit.getText().length() == 6) {
                        ActivityChargeCardSelect.this.showNextInput();
                    }
                } else if (ActivityChargeCardSelect.this.birthDateFrontEdit.getText().length() == 7) {
                    ActivityChargeCardSelect.this.showNextInput();
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.ssn2Edit.addTextChangedListener(new TextWatcher() {

            @Override 
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override 
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ActivityChargeCardSelect.this.ssn2Edit.getText().length() == 7) {
                    ActivityChargeCardSelect.this.showNextInput();
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.birthDateBackEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ActivityChargeCardSelect.this.birthDateBackEdit.getText().length() == 1) {
                    ActivityChargeCardSelect.this.showNextInput();
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.editCardCvc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ActivityChargeCardSelect.this.editCardCvc.getText().length() == 6) {
                    ActivityChargeCardSelect.this.showNextInput();
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.amountInput.setOnBackPressListener(this.backPressListener);
        this.amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (ActivityChargeCardSelect.this.amountInput.getText().length() > 0) {
                    ActivityChargeCardSelect.this.updateChargeAmount(false, ActivityChargeCardSelect.this.amountInput.getText().toString(), "", ManageData.decodeString(""));
                } else {
                    CommonUtility.showCustomToast(ActivityChargeCardSelect.this, ActivityChargeCardSelect.this.getString(R.string.cb_toast_charge_empty), 0);
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
                return false;
            }
        });
        this.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ActivityChargeCardSelect.this.amountInput.getText().toString().equals("")) {
                    ActivityChargeCardSelect.this.bonusText.setText(BrandList.decodeXor(""));
                    ActivityChargeCardSelect.this.totalAmountText.setText("");
                    ActivityChargeCardSelect.this.chargeAmount = 0;
                    ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
                    ActivityChargeCardSelect.this.refreshChargeButtonState();
                } else if (ActivityChargeCardSelect.this.amountInput.getText().toString().length() < 4) {
                    ActivityChargeCardSelect.this.chargeAmount = Integer.parseInt(ActivityChargeCardSelect.this.amountInput.getText().toString());
                    ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
                }
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ActivityChargeCardSelect.this.amountBox.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    ActivityChargeCardSelect.this.amountBox.setBackgroundResource(R.drawable.box_main_color_width2);
                }

                try {
                    if (hasFocus) {
                        ActivityChargeCardSelect.this.showNextInput();
                    } else {
                        ActivityChargeCardSelect.this.updateChargeAmount(false, ActivityChargeCardSelect.this.amountInput.getText().toString(), "", GiftRequestRemovelRspModel.decodeText(""));
                    }
                } catch (Exception e) {
                }
                
                ActivityChargeCardSelect.this.refreshChargeButtonState();
            }
        });
        this.amountInput.addTextChangedListener(new CustomTextWathcer(this.amountInput, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
            }
        }));
        this.addBannerImage = (ImageView) findViewById(R.id.iv_add_banner);
        this.addBannerImage.setOnClickListener(this);
        
        this.cardPager.setVisibility(View.VISIBLE);
        this.countLayout.setVisibility(View.VISIBLE);
        this.advancedLayout.setVisibility(View.GONE);
        this.formPanel.setVisibility(View.GONE);
        LinearLayout webViewLayout = (LinearLayout) findViewById(R.id.ll_webview);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // swallow move events so the banner cannot be scrolled
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                return true;
            }
        });
        webView.loadUrl(ZalbenixApplication.bannerUrl);
        if (ZalbenixApplication.bannerUrl.equals("")) {
            webViewLayout.setVisibility(View.GONE);
        } else {
            webViewLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = (LinearLayout) ActivityChargeCardSelect.this.findViewById(R.id.ll_webview);
                    ViewGroup.LayoutParams param = linearLayout.getLayoutParams();
                    param.width = -1;
                    param.height = (linearLayout.getMeasuredWidth() * 268) / 1280;
                    linearLayout.setLayoutParams(param);
                }
            }, 10L);
        }
    }

    @Override 
    protected void onResume() {
        super.onResume();
        this.chargeInProgress = false;
        if (this.autoChargeEnabled3) {
            updateCardSelection(false);
        } else {
            reloadData();
            refreshChargeCardView(false);
        }
    }

}
