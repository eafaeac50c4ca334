package com.mideren.zalbenix3.charge;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {

    private TextView feeAmountText;
    private TextView cardNumberLabel;
    private double cashAmount;
    private ImageView cardImage;
    private int totalAmount;
    private RelativeLayout cvcContainer;
    private TextView cardImageText;
    private TextView cardNameText;
    private TextView totalAmountText;
    private double amountPlain;
    private EditText birthDateFrontEdit;
    private TextView balanceText;
    private TextView selectHintText;
    private TextView bannerTitleText;
    private EditText ssn2Edit;
    private LinearLayout advancedLayout;
    private int feeAmount;
    private BackPressEditText amountInput;
    private TextView detailText;
    private RadioButton cashRadio;
    private LinearLayout birthDateLayout;
    private EditText expirationEdit;
    private TextView feeRateText;
    private EditText birthDateBackEdit;
    private LinearLayout agreeLayout;
    private ImageView arrowImage;
    private EditText editCardCvc;
    private RadioButton autoChargeRadio;
    private RelativeLayout marketingLayout;
    private TextView cardInfoText;
    private boolean agreeChecked = false;
    private boolean autoChargeEnabled = false;
    private boolean amountChanged = false;
    private int chargeAmount = 0;
    private double discountRate = -1.0;
    private String cardName = "";
    private String cardCode2 = "";
    private String cardImageUrl = "";
    private boolean chargeInProgress = false;
    private LinearLayout cardLayout = null;
    private LinearLayout balanceLayout = null;
    private RadioButton discountRadio = null;
    private RadioButton balanceRadio = null;
    private TextView cashBalanceText = null;
    private TextView amountText = null;
    private String cardCode = "";
    private String cardGroup = "";
    private double balanceAmount = -1.0;
    private View divider = null;
    private LinearLayout contentLayout = null;
    private LinearLayout formPanel = null;
    private LinearLayout footerPanel = null;
    private View bottomDivider = null;
    private LinearLayout cardPanel = null;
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
    private boolean careChargeSelected = false;
    private LinearLayout autoChargeLayout = null;
    private LinearLayout infoPanel = null;
    private LinearLayout cardInfoPanel = null;
    private View cardDivider = null;
    private View infoDivider = null;
    private ImageView marketingImage1 = null;
    private ImageView marketingImage2 = null;
    private ImageView marketingImage3 = null;
    private ImageView marketingImage4 = null;
    private LinearLayout bankTabLayout = null;

    private void refreshChargeCardView(boolean isMoveToHome) {
        try {
            Marketing title = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            Marketing title1 = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));
            Marketing title2 = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            Marketing title3 = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));

            if (title != null) {
                if (title.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage1.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.incompleteChargeUrlCf+title.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage1);
                    CLog.log(Sender.decodeString("") + urlEn);
                } else {
                    marketingImage1.setVisibility(View.GONE);
                }
            }

            if (title1 != null) {
                if (title1.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage2.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.incompleteChargeUrlCf+title1.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage2);
                    CLog.log(GiftGiveStep1RspModel.decodeString("") + urlEn);
                } else {
                    marketingImage2.setVisibility(View.GONE);
                }
            }

            if (title2 != null) {
                if (title2.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage3.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.incompleteChargeUrlCf+title2.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage3);
                    CLog.log(Sender.decodeString("") + urlEn);
                } else {
                    marketingImage3.setVisibility(View.GONE);
                }
            }

            if (title3 != null) {
                if (title3.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage4.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.incompleteChargeUrlCf+title3.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage4);
                    CLog.log(GiftGiveStep1RspModel.decodeString("") + urlEn);
                } else {
                    marketingImage4.setVisibility(View.GONE);
                }
            }

            if (title1 != null) {
                CLog.log(Sender.decodeString("")+title1.titleText);
                CLog.log(GiftGiveStep1RspModel.decodeString("")+title1.bodyText);
                CLog.log(Sender.decodeString("")+title1.imageUrl);
                CLog.log(GiftGiveStep1RspModel.decodeString("")+title1.buttonText);
                CLog.log(Sender.decodeString("")+title1.promoCode);
                CLog.log(GiftGiveStep1RspModel.decodeString("")+title1.startDate);
                CLog.log(Sender.decodeString("")+title1.endDate);
                CLog.log(GiftGiveStep1RspModel.decodeString("")+title1.linkUrl);
                CLog.log(Sender.decodeString("")+title1.category);
                CLog.log(GiftGiveStep1RspModel.decodeString("")+title1.description);
                CLog.log(Sender.decodeString("")+title1.iconUrl);
                CLog.log(GiftGiveStep1RspModel.decodeString("")+title1.reference);

                if (!title1.titleText.equals("") && !title1.titleText.equals(" ")) {

                    final String urlEn = CommonConstant.incompleteChargeUrlCf+title1.titleText;
                    CLog.log(Sender.decodeString("")+urlEn);
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(bannerImage);
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerLayout.setOnClickListener(this);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                    if (title1.linkUrl.equals("")) {
                        marketingLayout.setVisibility(View.GONE);
                    } else {
                        marketingLayout.setVisibility(View.VISIBLE);
                        bannerTitleText.setText(title1.linkUrl);
                        if (title1.category.equals("") && !title1.startDate.equals("")) {
                            arrowImage.setVisibility(View.GONE);
                        } else {
                            arrowImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                CLog.log(GiftGiveStep1RspModel.decodeString(""));
                bannerLayout.setVisibility(View.GONE);
                marketingLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            CLog.log(Sender.decodeString("")+e.getMessage());
        }

        if (isMoveToHome) {
            resetAmount(false);
        }

        if (cardCode2.equals("")) {
            cardInfoPanel.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            cardPanel.setVisibility(View.GONE);
            cardImageText.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);
            cardDivider.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);

        } else {
            cardInfoPanel.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            if (cardCode.equals("")) {
                cardPanel.setVisibility(View.VISIBLE);
            } else {
                cardPanel.setVisibility(View.GONE);
            }
            cardImageText.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
            cardDivider.setVisibility(View.VISIBLE);
            infoDivider.setVisibility(View.VISIBLE);

        }

        if (CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "")) {
            autoChargeLayout.setVisibility(View.GONE);
        } else {
            autoChargeLayout.setVisibility(View.VISIBLE);
        }

        footerPanel.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);

        careChargeSelected = false;

        firstOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        option2Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        option3Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        fourthOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        fifthOptionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        normalCharge3Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        fourthOptionText.setTextColor(Color.rgb(0, 0, 0));
        fifthOptionText.setTextColor(Color.rgb(0, 0, 0));
        normalCharge3Text.setTextColor(Color.rgb(0, 0, 0));
        firstOptionText.setTextColor(Color.rgb(108, 120, 130));
        option2Text.setTextColor(Color.rgb(108, 120, 130));
        option3Text.setTextColor(Color.rgb(108, 120, 130));
        emptyCardLayout.setVisibility(View.GONE);
        cardInfoLayout.setVisibility(View.GONE);

        try {
            if (cardGroup.equals("")) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        CommonUtility.dpToPxDouble(this, 100.0));
                cardPanel.setLayoutParams(lp);
                cardLayout.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.GONE);
                balanceRadio.setChecked(true);
                discountRadio.setChecked(false);
                divider.setVisibility(View.GONE);
            } else {
                if (cardCode.equals("")) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            CommonUtility.dpToPxDouble(this, 100.0));
                    cardPanel.setLayoutParams(lp);
                    balanceLayout.setVisibility(View.VISIBLE);
                    cardLayout.setVisibility(View.VISIBLE);
                    balanceRadio.setChecked(true);
                    discountRadio.setChecked(false);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            CommonUtility.dpToPxDouble(this, 62.5));
                    cardPanel.setLayoutParams(lp);
                    cardLayout.setVisibility(View.GONE);
                    balanceRadio.setChecked(false);
                    discountRadio.setChecked(true);
                    divider.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            cardLayout.setVisibility(View.GONE);
            balanceRadio.setChecked(false);
            discountRadio.setChecked(true);
            divider.setVisibility(View.GONE);
        }

        if (cashRadio.isChecked()) {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        } else {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + cashAmount + Sender.decodeString(""));
        }

        contentLayout.setVisibility(View.VISIBLE);

        cashBalanceText.setText(GiftGiveStep1RspModel.decodeString("") + balanceAmount + Sender.decodeString(""));

        emptyCardLayout.setVisibility(View.GONE);

        if (TextUtils.isEmpty(cardName) || GiftGiveStep1RspModel.decodeString("").equals(cardName)) {
            cardNameText.setText("");
        } else {
            cardNameText.setText(cardName);
        }

        if (!TextUtils.isEmpty(cardImageUrl) && !Sender.decodeString("").equals(cardImageUrl)) {
            final String imgUrl = CommonConstant.incompleteChargeUrlCf+cardImageUrl;
            Glide.with(this).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardImage);
            cardImageText.setVisibility(View.GONE);
        }
        balanceText.setText(discountRate * 100.0 + GiftGiveStep1RspModel.decodeString(""));
        if (balanceRadio.isChecked()) {
            feeRateText.setText(Sender.decodeString("") + balanceAmount + GiftGiveStep1RspModel.decodeString(""));
        } else {
            feeRateText.setText(Sender.decodeString("") + amountPlain + GiftGiveStep1RspModel.decodeString(""));
        }
        if (!balanceRadio.isChecked() && !cardCode2.equals("")) {
            advancedLayout.setVisibility(View.VISIBLE);
            formPanel.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            if (autoChargeEnabled) {
                autoChargeRadio.setVisibility(View.VISIBLE);
            } else {
                autoChargeRadio.setVisibility(View.GONE);
            }

            // The input fields shown depend on the selected card product code
            switch (cardCode2) {
                case "1000103990":
                    selectHintText.setVisibility(View.VISIBLE);
                    birthDateFrontEdit.setVisibility(View.GONE);
                    cardNumberLabel.setVisibility(View.GONE);
                    ssn2Edit.setVisibility(View.VISIBLE);
                    birthDateBackEdit.setVisibility(View.GONE);
                    editCardCvc.setVisibility(View.GONE);
                    cardInfoText.setText(getString(R.string.layout_charge_set_card_info_text5));
                    cvcContainer.setVisibility(View.VISIBLE);
                    break;
                case "1000103988":
                    if (agreeChecked) {
                        advancedLayout.setVisibility(View.VISIBLE);
                    } else {
                        advancedLayout.setVisibility(View.GONE);
                    }
                    formPanel.setVisibility(View.GONE);
                    selectHintText.setVisibility(View.GONE);
                    birthDateFrontEdit.setVisibility(View.VISIBLE);
                    cardNumberLabel.setVisibility(View.GONE);
                    ssn2Edit.setVisibility(View.GONE);
                    birthDateBackEdit.setVisibility(View.VISIBLE);
                    editCardCvc.setVisibility(View.VISIBLE);
                    cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));

                    cvcContainer.setVisibility(View.VISIBLE);
                    break;
                case "1000103989":
                    if (agreeChecked) {
                        advancedLayout.setVisibility(View.VISIBLE);
                    } else {
                        advancedLayout.setVisibility(View.GONE);
                    }
                    formPanel.setVisibility(View.GONE);
                    selectHintText.setVisibility(View.GONE);
                    birthDateFrontEdit.setVisibility(View.VISIBLE);
                    cardNumberLabel.setVisibility(View.GONE);
                    ssn2Edit.setVisibility(View.GONE);
                    birthDateBackEdit.setVisibility(View.VISIBLE);
                    editCardCvc.setVisibility(View.VISIBLE);
                    cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));

                    cvcContainer.setVisibility(View.VISIBLE);
                    break;
                case "1022485602":
                    if (!agreeChecked) {
                        birthDateLayout.setVisibility(View.GONE);
                        cvcContainer.setVisibility(View.GONE);

                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.VISIBLE);
                        editCardCvc.setVisibility(View.VISIBLE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        advancedLayout.setVisibility(View.VISIBLE);
                        formPanel.setVisibility(View.VISIBLE);
                    } else {
                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.VISIBLE);
                        editCardCvc.setVisibility(View.VISIBLE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        advancedLayout.setVisibility(View.VISIBLE);
                        formPanel.setVisibility(View.VISIBLE);
                        cvcContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case "1022113782":
                    if (!agreeChecked) {
                        birthDateLayout.setVisibility(View.GONE);
                        cvcContainer.setVisibility(View.GONE);

                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.VISIBLE);
                        editCardCvc.setVisibility(View.VISIBLE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        advancedLayout.setVisibility(View.VISIBLE);
                        formPanel.setVisibility(View.VISIBLE);
                    } else {
                        selectHintText.setVisibility(View.GONE);
                        birthDateFrontEdit.setVisibility(View.VISIBLE);
                        cardNumberLabel.setVisibility(View.GONE);
                        ssn2Edit.setVisibility(View.GONE);
                        birthDateBackEdit.setVisibility(View.VISIBLE);
                        editCardCvc.setVisibility(View.VISIBLE);
                        cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                        expirationEdit.setHint(getString(R.string.cb_charge_mmyy));
                        advancedLayout.setVisibility(View.VISIBLE);
                        formPanel.setVisibility(View.VISIBLE);
                        cvcContainer.setVisibility(View.VISIBLE);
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
                    advancedLayout.setVisibility(View.VISIBLE);
                    formPanel.setVisibility(View.VISIBLE);
                    cvcContainer.setVisibility(View.VISIBLE);
                    break;
                case "1022112103":
                    advancedLayout.setVisibility(View.GONE);
                    formPanel.setVisibility(View.GONE);
                    selectHintText.setVisibility(View.GONE);
                    birthDateFrontEdit.setVisibility(View.VISIBLE);
                    cardNumberLabel.setVisibility(View.GONE);
                    ssn2Edit.setVisibility(View.GONE);
                    birthDateBackEdit.setVisibility(View.VISIBLE);
                    editCardCvc.setVisibility(View.VISIBLE);
                    cardInfoText.setText(getString(R.string.cb_charge_ssn_front_7));
                    cvcContainer.setVisibility(View.VISIBLE);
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
                    advancedLayout.setVisibility(View.VISIBLE);
                    formPanel.setVisibility(View.VISIBLE);
                    cvcContainer.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            advancedLayout.setVisibility(View.GONE);
            formPanel.setVisibility(View.GONE);
            autoChargeRadio.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.GONE);
            cvcContainer.setVisibility(View.VISIBLE);
        }

        cashRadio.setChecked(true);
        autoChargeRadio.setChecked(false);
        cashRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_000000));
        autoChargeRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_6C7882));
        amountChanged = false;
        discountRate = amountPlain / 100.0;
        balanceText.setText(amountPlain + Sender.decodeString(""));
        if (balanceRadio.isChecked()) {
            feeRateText.setText(GiftGiveStep1RspModel.decodeString("") + balanceAmount + Sender.decodeString(""));
        } else {
            feeRateText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        }
        if (cashRadio.isChecked()) {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        } else {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + cashAmount + Sender.decodeString(""));
        }
        try {
            if (cardGroup.equals("")) {
                cardLayout.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.GONE);
                balanceRadio.setChecked(true);
                discountRadio.setChecked(false);
                divider.setVisibility(View.GONE);
            } else {
                if (cardCode.equals("")) {
                    balanceLayout.setVisibility(View.VISIBLE);
                    cardLayout.setVisibility(View.VISIBLE);
                    balanceRadio.setChecked(true);
                    discountRadio.setChecked(false);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    balanceRadio.setChecked(false);
                    discountRadio.setChecked(true);
                    divider.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            cardLayout.setVisibility(View.GONE);
            balanceRadio.setChecked(false);
            discountRadio.setChecked(true);
            divider.setVisibility(View.GONE);
        }

        feeRateText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        if (!amountInput.getText().toString().equals("")) {
            if (discountRadio.isChecked()) {
                feeAmount = CommonUtility.multiplyToInt(chargeAmount, discountRate);
                totalAmount = chargeAmount + feeAmount;

                feeAmountText.setVisibility(View.VISIBLE);
                feeAmountText.setText(GiftGiveStep1RspModel.decodeString("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
            } else {
                feeAmount = CommonUtility.multiplyToInt(chargeAmount, balanceAmount * 0.01);
                totalAmount = chargeAmount + feeAmount;

                feeAmountText.setVisibility(View.VISIBLE);
                feeAmountText.setText(GiftGiveStep1RspModel.decodeString("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
            }
        } else {
            feeAmountText.setVisibility(View.GONE);
        }

        refreshChargeButtonState();
    }
}
