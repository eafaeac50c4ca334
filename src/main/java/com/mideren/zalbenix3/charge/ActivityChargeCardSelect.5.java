package com.mideren.zalbenix3.charge;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import java.util.ArrayList;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {
    private TextView bonusText;
    private int totalAmount;
    private SimpleChargePagerAdapter pagerAdapter;
    private TextView totalAmountText;
    private double amountPlain;
    private TextView cardFeeText;
    private TextView bannerTitleText;
    private LinearLayout advancedLayout;
    private int feeAmount;
    private BackPressEditText amountInput;
    private TextView detailText;
    private TextView balanceText;
    private LinearLayout agreeLayout;
    private ImageView arrowImage;
    private RelativeLayout marketingLayout;
    private ViewPager cardPager;
    private int chargeAmount = 0;
    private double discountRate = -1.0;
    private String cardCode = "";
    private String cardName = "";
    private String cardCode2 = "";
    private String cardId = "";
    private boolean chargeInProgress = false;
    private RadioButton discountRadio = null;
    private double normalFeePercent = -1.0;
    private ArrayList<TextView> indicatorViews = new ArrayList<>();
    private LinearLayout countLayout = null;
    private ArrayList<CardInfo> cardList = new ArrayList<>();
    private LinearLayout contentLayout = null;
    private LinearLayout formPanel = null;
    private LinearLayout footerPanel = null;
    private View bottomDivider = null;
    private TextView cardNumberText = null;
    private RelativeLayout bannerLayout = null;
    private ImageView bannerImage = null;
    private TextView firstOptionText = null;
    private TextView option2Text = null;
    private TextView option3Text = null;
    private TextView fourthOptionText = null;
    private TextView fifthOptionText = null;
    private TextView normalCharge3Text = null;
    private LinearLayout emptyCardLayout = null;
    private LinearLayout cardInfoLayout = null;
    private boolean autoChargeEnabled3 = false;
    private LinearLayout autoChargeLayout = null;
    private LinearLayout cardInfoPanel = null;
    private ImageView marketingImage1 = null;
    private ImageView marketingImage2 = null;
    private ImageView marketingImage3 = null;
    private ImageView marketingImage4 = null;
    private LinearLayout bankTabLayout = null;

    private void updateCardSelection(boolean isAutoCharge) {
        if (isAutoCharge) {
            this.resetAmount(false);
        }
        if (CommonUtility.isPrefTrue(this, "")) {
            this.autoChargeLayout.setVisibility(8);
        } else {
            this.autoChargeLayout.setVisibility(0);
        }
        try {
            Marketing firstMarketing = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));
            Marketing bannerMarketing = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            Marketing thirdMarketing = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));
            Marketing fourthMarketing = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            if (firstMarketing != null) {
                if (!firstMarketing.buttonText.equals("")) {
                    this.marketingImage1.setVisibility(8);
                } else {
                    this.bankTabLayout.setVisibility(0);
                    this.marketingImage1.setVisibility(0);
                    String imageUrl1 = new StringBuilder().insert(0, CommonConstant.imageBaseUrl).append(firstMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl1).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage1);
                    CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(imageUrl1).toString());
                }
            }
            if (bannerMarketing != null) {
                if (!bannerMarketing.buttonText.equals("")) {
                    this.marketingImage2.setVisibility(8);
                } else {
                    this.bankTabLayout.setVisibility(0);
                    this.marketingImage2.setVisibility(0);
                    String imageUrl2 = new StringBuilder().insert(0, CommonConstant.imageBaseUrl).append(bannerMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl2).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage2);
                    CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(imageUrl2).toString());
                }
            }
            if (thirdMarketing != null) {
                if (!thirdMarketing.buttonText.equals("")) {
                    this.marketingImage3.setVisibility(8);
                } else {
                    this.bankTabLayout.setVisibility(0);
                    this.marketingImage3.setVisibility(0);
                    String imageUrl3 = new StringBuilder().insert(0, CommonConstant.imageBaseUrl).append(thirdMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl3).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage3);
                    CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(imageUrl3).toString());
                }
            }
            if (fourthMarketing != null) {
                if (!fourthMarketing.buttonText.equals("")) {
                    this.marketingImage4.setVisibility(8);
                } else {
                    this.bankTabLayout.setVisibility(0);
                    this.marketingImage4.setVisibility(0);
                    String imageUrl4 = new StringBuilder().insert(0, CommonConstant.imageBaseUrl).append(fourthMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl4).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage4);
                    CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(imageUrl4).toString());
                }
            }
            if (bannerMarketing != null) {
                CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.titleText).toString());
                CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.bodyText).toString());
                CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.imageUrl).toString());
                CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.buttonText).toString());
                CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.promoCode).toString());
                CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.startDate).toString());
                CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.endDate).toString());
                CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.linkUrl).toString());
                CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.category).toString());
                CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.description).toString());
                CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.iconUrl).toString());
                CLog.debug(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.reference).toString());
                if (!bannerMarketing.titleText.equals("") && !bannerMarketing.titleText.equals(" ")) {
                    String bannerImageUrl = new StringBuilder().insert(0, CommonConstant.imageBaseUrl).append(bannerMarketing.titleText).toString();
                    CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerImageUrl).toString());
                    Glide.with(this).load(bannerImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.bannerImage);
                    this.bannerLayout.setVisibility(0);
                    this.bannerLayout.setOnClickListener(this);
                } else {
                    this.bannerLayout.setVisibility(8);
                    if (bannerMarketing.linkUrl.equals("")) {
                        this.marketingLayout.setVisibility(8);
                    } else {
                        this.marketingLayout.setVisibility(0);
                        this.bannerTitleText.setText(bannerMarketing.linkUrl);
                        if (bannerMarketing.category.equals("") && !bannerMarketing.startDate.equals("")) {
                            this.arrowImage.setVisibility(8);
                        } else {
                            this.arrowImage.setVisibility(0);
                        }
                    }
                }
            } else {
                CLog.debug(Sender.decodeString(""));
                this.bannerLayout.setVisibility(8);
                this.marketingLayout.setVisibility(8);
            }
        }
        catch (Exception e) {
            CLog.debug(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(e.getMessage()).toString());
        }
        this.autoChargeEnabled3 = true;
        this.firstOptionText.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        this.option2Text.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        this.option3Text.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        this.fourthOptionText.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        this.fifthOptionText.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        this.normalCharge3Text.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        this.footerPanel.setVisibility(8);
        this.bottomDivider.setVisibility(8);
        this.firstOptionText.setTextColor(Color.rgb(0, 0, 0));
        this.option2Text.setTextColor(Color.rgb(0, 0, 0));
        this.option3Text.setTextColor(Color.rgb(0, 0, 0));
        this.fourthOptionText.setTextColor(Color.rgb(108, 120, 130));
        this.fifthOptionText.setTextColor(Color.rgb(108, 120, 130));
        this.normalCharge3Text.setTextColor(Color.rgb(108, 120, 130));
        this.formPanel.setVisibility(8);
        this.agreeLayout.setVisibility(8);
        this.cardCode = new StringBuilder().insert(0, "").append(cardManager.getBalance()).toString();
        this.cardNumberText.setText(CommonUtility.formatAmountPlain(this.cardCode));
        this.cardInfoLayout.setVisibility(0);
        this.contentLayout.setVisibility(8);
        this.cardList.clear();
        // Collect the cards whose fee info is present in the fee list
        for (String key : ZalbenixApplication.cardInfoMap.keySet()) {
            if (!ZalbenixApplication.cardInfoMap.get(key).autoChargeFees.equals("")) continue;
            for (int i = 0; i < ZalbenixApplication.mchtFeeInfList.size(); ++i) {
                if (!ZalbenixApplication.cardInfoMap.get(key).checkFees.equals(ZalbenixApplication.mchtFeeInfList.get(i).getCode())) continue;
                ZalbenixApplication.cardInfoMap.get(key).feeInfo = ZalbenixApplication.mchtFeeInfList.get(i);
                String url = ZalbenixApplication.mchtFeeInfList.get(i).getImagePath();
                if (TextUtils.isEmpty(url) || Sender.decodeString("").equals(url)) continue;
                ZalbenixApplication.cardInfoMap.get(key).memo = new StringBuilder().insert(0, CommonConstant.imageBaseUrl).append(url).toString();
            }
            if (ZalbenixApplication.cardInfoMap.get(key).feeInfo == null) continue;
            this.cardList.add(ZalbenixApplication.cardInfoMap.get(key));
        }
        // Rebuild the page indicator dots
        this.countLayout.removeAllViews();
        this.indicatorViews.clear();
        for (int i3 = 0; i3 < this.cardList.size(); ++i3) {
            TextView dotView = new TextView(this);
            int dotSize = (int) TypedValue.applyDimension(1, 10.0f, this.getResources().getDisplayMetrics());
            dotView.setWidth(dotSize);
            dotView.setHeight(dotSize);
            if (this.cardPager.getCurrentItem() == i3) {
                dotView.setBackgroundResource(com.mideren.zalbenix3.R.drawable.zalbenix_hiddenmenu_pageindicator_select);
            } else {
                dotView.setBackgroundResource(com.mideren.zalbenix3.R.drawable.zalbenix_hiddenmenu_pageindicator_nor);
            }
            this.indicatorViews.add(dotView);
            this.countLayout.addView(dotView);
            if (i3 == this.cardList.size() - 1) continue;
            int margin = (int) TypedValue.applyDimension(1, 8.0f, this.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dotView.getLayoutParams();
            params.rightMargin = margin;
            dotView.setLayoutParams(params);
        }
        if (this.cardList.size() == 0) {
            this.emptyCardLayout.setVisibility(0);
            this.cardInfoLayout.setVisibility(8);
            this.cardInfoPanel.setVisibility(8);
        } else {
            this.cardInfoPanel.setVisibility(0);
            this.emptyCardLayout.setVisibility(8);
            this.cardInfoLayout.setVisibility(0);
            this.cardCode2 = this.cardList.get(this.cardPager.getCurrentItem()).cardNo;
            this.cardId = this.cardList.get(this.cardPager.getCurrentItem()).checkFees;
            this.cardName = this.cardList.get(this.cardPager.getCurrentItem()).creditFees;
            this.amountPlain = Double.valueOf(this.cardList.get(this.cardPager.getCurrentItem()).feeInfo.getFeeRate());
            this.discountRate = this.amountPlain / 100.0;
            this.cardFeeText.setText(this.amountPlain + GiftGiveStep1RspModel.decodeString(""));
            this.balanceText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append(this.amountPlain).append(GiftGiveStep1RspModel.decodeString("")).toString());
            if (!this.amountInput.getText().toString().equals("")) {
                if (this.discountRadio.isChecked()) {
                    this.feeAmount = CommonUtility.multiplyToInt(this.chargeAmount, this.discountRate);
                    this.totalAmount = this.chargeAmount + this.feeAmount;
                    this.bonusText.setVisibility(0);
                    this.bonusText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append(CommonUtility.formatAmountPlain(String.valueOf(this.feeAmount))).append(GiftGiveStep1RspModel.decodeString("")).toString());
                    this.totalAmountText.setText(CommonUtility.formatNumberKorean(this.totalAmount));
                } else {
                    this.feeAmount = CommonUtility.multiplyToInt(this.chargeAmount, this.normalFeePercent * 0.01);
                    this.totalAmount = this.chargeAmount + this.feeAmount;
                    this.bonusText.setVisibility(0);
                    this.bonusText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append(CommonUtility.formatAmountPlain(String.valueOf(this.feeAmount))).append(GiftGiveStep1RspModel.decodeString("")).toString());
                    this.totalAmountText.setText(CommonUtility.formatNumberKorean(this.totalAmount));
                }
            } else {
                this.bonusText.setVisibility(8);
            }
        }
        this.pagerAdapter.notifyDataSetChanged();
        if (this.autoChargeEnabled3) {
            this.advancedLayout.setVisibility(8);
            this.formPanel.setVisibility(8);
        }
        this.refreshChargeButtonState();
    }
}
