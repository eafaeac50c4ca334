/*
 * Runs the bank-account charge screen: the user builds an amount by typing or with preset buttons,
 * sees a fee and total from the account fee rate, agrees to the terms and confirms. On start it
 * either fetches the merchant fee lists into ZalbenixApplication's shared lists or goes straight
 * to loadMarketingBanners, which shows the balance, lays out tabs and banner from
 * ZalbenixApplication.marketingMap and then calls loadFeeInfo to choose the rate. Confirming sends
 * a settle request, and a successful reply opens ActivitySettleMyWebView through the result
 * launcher. That screen's result can start the account transfer request. Server replies reach
 * onResponse, which posts them to a Handler that routes by request code to the handle methods.
 */
package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.entity.SecondIssueData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.charge.webview.ActivitySettleMyWebView;
import com.mideren.zalbenix3.model.BankTransferRspModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.GiftRequestRspModel;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.RecentTransferModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.popup.PopupChargeDialog;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.PaymentMeans;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeBankTransfer extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        ZalbenixAPICallbackListener {


    private LinearLayout llPlus1000Layout;
    private LinearLayout llPlus10000Layout;
    private LinearLayout llPlus50000Layout;
    private LinearLayout llPlus90000Layout;

    private RelativeLayout marketingTitleLayout;
    private TextView chargeMenuTitleText;
    private ImageView marketingArrowImage;

    private TextView feesAmountText;

    private TextView totalPriceText;
    private TextView priceText;

    private TextView feesTextView;

    private TextView dummyText;
    private TextView etRightText;

    private TextView tvPlus1000;
    private TextView tvPlus10000;
    private TextView tvPlus50000;
    private TextView tvPlus90000;

    private TextView chargeNowButton;

    private RecentTransferModel recentTransfer;

    private boolean isRequesting = false;


    private BankTransferRspModel bankTransferResponse;

    /**
     * Base charge amount before fees, kept in step with the edit field by setChargeAmount and the
     * text watcher. The 200000 per-charge cap and the 500000 limit with the current balance are
     * checked against it.
     */
    private int chargeAmount;

    /**
     * feeAmount is chargeAmount times feeRate as computed by CommonUtility.multiplyToInt, and
     * totalChargeAmount is their sum. Only setChargeAmount refreshes them.
     */
    private int feeAmount;
    private int totalChargeAmount;
    /**
     * Fee rate as a fraction, e.g. 0.015 for a listed rate of 1.5. The value -1 means no account
     * fee entry has been found yet. Both loadFeeInfo and the charge button test for a negative
     * rate and then show a dialog that can close the screen.
     */
    private double feeRate = -1;

    private String amountInput  = "";
    private String amountSnapshot = "";

    /**
     * Current balance as text, set by the background step of loadMarketingBanners and parsed with
     * Integer.parseInt for the 500000 limit checks.
     */
    private String widgetBalance = "";

    /**
     * Group code and merchant id of the account fee entry chosen by loadFeeInfo. merchantId goes
     * into both charge request payloads.
     */
    private String feeGroupCode = "";
    private String merchantId = "";

    private BackPressEditText chargeAmountEdit;

    private RelativeLayout amountBoxLayout;

    private static final int MIN_DIGIT_COUNT = 11;

    private static final int REQUEST_CODE_BANK_TRANSFER = 2003;

    private static final String SCREEN_NAME = "";
    private static final String EVENT_NAME = "";

    /**
     * Guards the charge button against repeat taps. It is set when the button is handled, and
     * cleared by failed checks, the cancel buttons of the dialogs, onResume and every onResponse
     * call.
     */
    private boolean isChargeInProgress = false;

    private LinearLayout agreeSubLayout = null;
    private ImageView agreeArrowImage = null;
    private RelativeLayout agreeLayout = null;

    private CheckBox agreeCheckBox = null;

    /** 카드충전 */
    private TextView cardTabText = null;
    /** 계좌충전 */
    private TextView bankTabText = null;
    /** 휴대폰소액결제 */
    private TextView phoneTabText = null;
    /** 기타 */
    private TextView etcTabText = null;

    // 탭메뉴

    private ImageView bankTabImage = null;
    private ImageView cardTabImage = null;
    private ImageView phoneTabImage = null;
    private ImageView etcTabImage = null;

    private LinearLayout tabBankLayout = null;

    // 배너메뉴

    private RelativeLayout bannerLayout = null;
    private ImageView bannerImage = null;


    // 자동충전
    private LinearLayout autoChargeLayout = null;

    /**
     * Registered in onCreate before the views are built, because registerForActivityResult has to
     * be called before the activity is started. handleSettleResult launches the settle web view
     * through it.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher = null;

    private TextView amountHintText = null;




    /**
     * When the keyboard is closed with the back key, passes the typed text through setChargeAmount
     * so the fee and total are recomputed. Nothing happens when the field is empty.
     */
    private BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            if (chargeAmountEdit.getText().toString().length() > 0) {
                setChargeAmount(chargeAmountEdit.getText().toString(), TimeLineModel.decodeString(""));
            }
        }
    };



    /**
     * Inflates the layout, looks up every view and wires its listeners, so it must run before any
     * method that uses the view fields. Each preset has both a layout and a label registered, and
     * both lead to the same onClick branch. No amounts are computed here; that waits for
     * setChargeAmount.
     */
    private void initViews() {

        setContentLayout(R.layout.activity_charge_banktransfer);

        // 상단타이틀

        setHeaderType(1);
        setHeaderType(9);
        setTitleText(getString(R.string.cb_charge_title));
        setTitleBarColor(R.color.color_F7F7F7);

        amountHintText = findViewById(R.id.tv_amt_text);

        amountHintText.setText(R.string.layout_charge_set_amt_text2);
        amountHintText.setVisibility(View.GONE);

        // 자동충전 보여줌 처리
        autoChargeLayout = findViewById(R.id.ll_auto_charge);
        autoChargeLayout.setOnClickListener(this);

        chargeMenuTitleText = findViewById(R.id.tv_chargmenu_mrktg_tit);
        marketingArrowImage = findViewById(R.id.iv_chargmenu_mrktg_arrow);

        marketingTitleLayout = findViewById(R.id.rl_chargmenu_mrktg_tit);
        marketingTitleLayout.setOnClickListener(this);

        tabBankLayout = findViewById(R.id.ll_tab_bank);
        bankTabImage = findViewById(R.id.iv_tab_bank);
        cardTabImage = findViewById(R.id.iv_tab_card);
        phoneTabImage = findViewById(R.id.iv_tab_phone);
        etcTabImage = findViewById(R.id.iv_tab_etc);

        bannerLayout = findViewById(R.id.rl_banner);
        bannerLayout.setOnClickListener(this);
        bannerImage = findViewById(R.id.iv_banner);

        cardTabText = findViewById(R.id.tv_tab_card);
        bankTabText = findViewById(R.id.tv_tab_bank);
        phoneTabText = findViewById(R.id.tv_tab_phone);
        etcTabText = findViewById(R.id.tv_tab_etc);

        cardTabText.setOnClickListener(this);
        bankTabText.setOnClickListener(this);
        phoneTabText.setOnClickListener(this);
        etcTabText.setOnClickListener(this);


        totalPriceText = (TextView)findViewById(R.id.tvTotalPrice);
        feesAmountText = (TextView)findViewById(R.id.tvFeesAmt);
        priceText = (TextView)findViewById(R.id.tv_price);
        chargeAmountEdit = (BackPressEditText)findViewById(R.id.etChargeAmt);
        amountBoxLayout = (RelativeLayout)findViewById(R.id.rl_amt_box);
        feesTextView = (TextView)findViewById(R.id.tvTxtChargeFees);
        dummyText = (TextView)findViewById(R.id.tvDummy);
        etRightText = (TextView)findViewById(R.id.tvTxtEtRight);

        tvPlus1000 = (TextView)findViewById(R.id.tvPlus1000);
        tvPlus10000 = (TextView)findViewById(R.id.tvPlus10000);
        tvPlus50000 = (TextView)findViewById(R.id.tvPlus50000);
        tvPlus90000 = (TextView)findViewById(R.id.tvPlus90000);

        llPlus1000Layout = (LinearLayout) findViewById(R.id.llPlus1000);
        llPlus10000Layout = (LinearLayout) findViewById(R.id.llPlus10000);
        llPlus50000Layout = (LinearLayout) findViewById(R.id.llPlus50000);
        llPlus90000Layout = (LinearLayout) findViewById(R.id.llPlus90000);

        llPlus1000Layout.setOnClickListener(this);
        llPlus10000Layout.setOnClickListener(this);
        llPlus50000Layout.setOnClickListener(this);
        llPlus90000Layout.setOnClickListener(this);

        chargeNowButton = findViewById(R.id.tvChargeNow);

        agreeSubLayout = findViewById(R.id.ll_agree_sub);
        agreeArrowImage = findViewById(R.id.iv_agree);

        agreeLayout = findViewById(R.id.rl_agree);
        agreeLayout.setOnClickListener(this);

        tvPlus1000.setOnClickListener(this);
        tvPlus10000.setOnClickListener(this);
        tvPlus50000.setOnClickListener(this);
        tvPlus90000.setOnClickListener(this);
        chargeNowButton.setOnClickListener(this);
        etRightText.setOnClickListener(this);
        chargeAmountEdit.setOnEditorActionListener(this);
        chargeAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( !hasFocus )
                {
                    setChargeAmount(chargeAmountEdit.getText().toString(), EventMainPrmnInf.unscramble(""));
                }
            }
        });

        chargeAmountEdit.setOnBackPressListener(backPressListener);
        // The custom watcher gets a back-key callback that hides the fee line, so a stale fee is
        // not left on screen while the number is being edited.
        chargeAmountEdit.addTextChangedListener(new CustomTextWathcer(chargeAmountEdit, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                feesAmountText.setVisibility(View.GONE);
            }
        }));

        // 포커싱 되었을시에 대한 컬러변경
        chargeAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The unfocused box gets the grey border and returns early; a focused box falls
                // through to the main-color border.
                if ( !hasFocus )
                {
                    amountBoxLayout.setBackgroundResource(R.drawable.box_999999_width2);
                    return ;
                }

                amountBoxLayout.setBackgroundResource(R.drawable.box_main_color_width2);
            }
        });

        chargeAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text equal to the compared value clears the fee and total, zeroes chargeAmount
                // and re-evaluates the button. Text under four characters is parsed straight into
                // chargeAmount and only hides the fee. Longer text is left alone here, because
                // setChargeAmount recomputes everything on done, back or charge.
                if (chargeAmountEdit.getText().toString().equals("")) {
                    feesAmountText.setText(CardInfo.xorDecode(""));
                    totalPriceText.setText("");
                    chargeAmount = 0;
                    feesAmountText.setVisibility(View.GONE);
                    updateChargeButtonState();
                } else if (chargeAmountEdit.getText().toString().length() < 4) {
                    chargeAmount = Integer.parseInt(chargeAmountEdit.getText().toString());
                    feesAmountText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        agreeCheckBox = findViewById(R.id.cb_agree);

        // Any change to the agreement re-evaluates whether the charge button is enabled.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateChargeButtonState();
            }
        });

        tvPlus1000.setText(SettleFeeData.decodeXorString(""));
        tvPlus10000.setText(TTCardUpdateData.decodeText(""));
        tvPlus50000.setText(SettleFeeData.decodeXorString(""));
        tvPlus90000.setText(TTCardUpdateData.decodeText(""));

        // 금액 입력 힌트
        chargeAmountEdit.setHint(SettleFeeData.decodeXorString(""));

    }

    /**
     * Reads the entry's settle type code as a percentage number and returns it unscaled, so "1.5"
     * gives 1.5. Any failure, including a null code, is logged, shows the fee error message and
     * returns 0 rather than a negative value.
     */
    private double parseFeeRate(MchtFeeInfListModel feeInfo) {
        try {

            CLog.d( TTCardUpdateData.decodeText("") + feeInfo.getSettleTypeCode());

            double rate = Double.parseDouble(feeInfo.getSettleTypeCode());

            CLog.d( SettleFeeData.decodeXorString("") + rate);

            return rate;

        }
        catch (Exception e) {
            CLog.d( TTCardUpdateData.decodeText("") + e.getMessage());
            CLog.d( SettleFeeData.decodeXorString(""));
            showMessage(getString(R.string.cb_simple_charge_fee_error2), true);
        }

        return 0;
    }

    /**
     * Picks the account fee entry from ZalbenixApplication.accountFeeList and sets feeGroupCode,
     * merchantId, feeRate and the rate label from it. A null or empty list returns at once and
     * leaves feeRate at -1, so the charge button later shows the fee error dialog.
     */
    private void loadFeeInfo() {

        try {
            if (ZalbenixApplication.accountFeeList == null || ZalbenixApplication.accountFeeList.isEmpty()) {
                return;
            }

            for (int i = 0; i < ZalbenixApplication.accountFeeList.size(); i++) {

                MchtFeeInfListModel item = ZalbenixApplication.accountFeeList.get(i);
                String grpCd = item.getMchtAddress();

                // Only the first entry whose address equals the compared value is used, and the
                // loop stops there. The percentage is scaled to a fraction, so 1.5 becomes 0.015,
                // and the label multiplies it back by 100. A parse failure gives 0 here, so the
                // negative check below does not catch it.
                if (grpCd.equals(""))
                {
                    feeGroupCode = item.getMchtFax();
                    merchantId = item.getMchtAddress();
                    feeRate = parseFeeRate(item) * 0.01;
                    feesTextView.setText(SettleFeeData.decodeXorString("") + ( feeRate * 100 ) +
                            TTCardUpdateData.decodeText(""));
                    break;
                }
            }

            // When no entry matched, the -1 sentinel is still there. A notice that cannot be
            // cancelled is shown, and its OK button marks the fee lists for reload and closes the
            // screen, so onCreate fetches the lists again on the next visit.
            if (feeRate < 0.0) {
                CLog.d( SettleFeeData.decodeXorString(""));
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog d, View view) {
                        d.dismiss();
                        ZalbenixApplication.feeListReloadRequired = true;
                        finish();
                    }

                    @Override
                    public void onExtraClick(Dialog d, View view) {
                        d.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog d, View view) {
                        d.dismiss();
                        isChargeInProgress = false;
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            CLog.d( TTCardUpdateData.decodeText("") + e.getMessage());
        }
    }


    /**
     * Fetches the balance in the task's background step. On completion it shows the balance,
     * toggles the auto-charge entry, sets the tab images and the banner, re-evaluates the charge
     * button and finally calls loadFeeInfo. Each section has its own try block, so bad marketing
     * data does not stop the fee rate from being loaded.
     */
    private void loadMarketingBanners() {
        new ThreadTask() {

            @Override
            protected void onPostExecute() {

                priceText.setText(CommonUtility.formatNumberString(widgetBalance));

                try {

                    // A true preference hides the auto-charge entry; otherwise the entry is shown.
                    // Errors in this step are ignored.
                    if(CommonUtility.isPrefTrue(ActivityChargeBankTransfer.this,"")){

                        autoChargeLayout.setVisibility(View.GONE);

                    }else{
                        autoChargeLayout.setVisibility(View.VISIBLE);

                    }

                }catch(Exception e2){}


                try {

                    // Four entries are looked up by fixed keys. Each one that exists controls the
                    // image of one tab.
                    Marketing item0 = ZalbenixApplication.marketingMap.get(LPointModel.decodeXorString(""));
                    Marketing item1 = ZalbenixApplication.marketingMap.get(PaymentMeans.decodeXorString(""));
                    Marketing item2 = ZalbenixApplication.marketingMap.get(LPointModel.decodeXorString(""));

                    Marketing item3 = ZalbenixApplication.marketingMap.get(PaymentMeans.decodeXorString(""));


                    // When the entry's button text equals the compared value, the tab row and this
                    // tab's image are shown. The image is loaded from IMAGE_BASE_URL plus
                    // promoCode, and Glide keeps both the source and the resized image in its disk
                    // cache. Otherwise only this image is hidden, and the tab row keeps whatever
                    // visibility it already had.
                    if (item0 != null) {

                            if (item0.buttonText.equals("")) {
                                tabBankLayout.setVisibility(View.VISIBLE);
                                bankTabImage.setVisibility(View.VISIBLE);

                                String url = CommonConstant.IMAGE_BASE_URL + item0.promoCode;

                                Glide.with(ActivityChargeBankTransfer.this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(bankTabImage);
                                CLog.d( LPointModel.decodeXorString("") + url);
                            } else {
                                bankTabImage.setVisibility(View.GONE);
                            }

                    }


                    // Same rule as the first tab, applied to the card tab image.
                    if (item1 != null) {

                            if (item1.buttonText.equals("")) {
                                tabBankLayout.setVisibility(View.VISIBLE);
                                cardTabImage.setVisibility(View.VISIBLE);

                                String url = CommonConstant.IMAGE_BASE_URL + item1.promoCode;

                                Glide.with(ActivityChargeBankTransfer.this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardTabImage);
                                CLog.d( PaymentMeans.decodeXorString("") + url);
                            } else {
                                cardTabImage.setVisibility(View.GONE);
                            }

                    }


                    // Same rule, applied to the phone tab image.
                    if (item2 != null) {

                            if (item2.buttonText.equals("")) {
                                tabBankLayout.setVisibility(View.VISIBLE);
                                phoneTabImage.setVisibility(View.VISIBLE);

                                String url = CommonConstant.IMAGE_BASE_URL + item2.promoCode;

                                Glide.with(ActivityChargeBankTransfer.this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(phoneTabImage);
                                CLog.d( LPointModel.decodeXorString("") + url);
                            } else {
                                phoneTabImage.setVisibility(View.GONE);
                            }

                    }



                    // Same rule, applied to the etc tab image.
                    if (item3 != null) {

                            if (item3.buttonText.equals("")) {
                                tabBankLayout.setVisibility(View.VISIBLE);
                                etcTabImage.setVisibility(View.VISIBLE);

                                String url = CommonConstant.IMAGE_BASE_URL + item3.promoCode;

                                Glide.with(ActivityChargeBankTransfer.this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(etcTabImage);
                                CLog.d( PaymentMeans.decodeXorString("") + url);
                            } else {
                                etcTabImage.setVisibility(View.GONE);
                            }

                    }



                    // After its fields are logged, the first entry also drives the banner area.
                    if (item0 != null) {

                        CLog.d( LPointModel.decodeXorString("") + item0.titleText);
                        CLog.d( PaymentMeans.decodeXorString("") + item0.bodyText);
                        CLog.d( LPointModel.decodeXorString("") + item0.imageUrl);
                        CLog.d( PaymentMeans.decodeXorString("") + item0.buttonText);
                        CLog.d( LPointModel.decodeXorString("") + item0.promoCode);
                        CLog.d( PaymentMeans.decodeXorString("") + item0.startDate);
                        CLog.d( LPointModel.decodeXorString("") + item0.endDate);
                        CLog.d( PaymentMeans.decodeXorString("") + item0.linkUrl);
                        CLog.d( LPointModel.decodeXorString("") + item0.category);
                        CLog.d( PaymentMeans.decodeXorString("") + item0.description);
                        CLog.d( LPointModel.decodeXorString("") + item0.iconUrl);
                        CLog.d( PaymentMeans.decodeXorString("") + item0.reference);

                        // A title equal to either compared value hides the banner. The title row
                        // then takes linkUrl as its text, unless linkUrl equals the compared
                        // value, in which case the row is hidden. The arrow is hidden only when
                        // category matches and startDate does not. Any other title is treated as a
                        // path appended to IMAGE_BASE_URL and shown as the banner image.
                        if (item0.titleText.equals("") || item0.titleText.equals(" ")) {
                            bannerLayout.setVisibility(View.GONE);

                            if (item0.linkUrl.equals("")) {
                                marketingTitleLayout.setVisibility(View.GONE);
                            } else {
                                chargeMenuTitleText.setText(item0.linkUrl);
                                marketingTitleLayout.setVisibility(View.VISIBLE);

                                // 제목 뒷부분 화살표가 보여야 하는 조건을 체크한다.
                                if(item0.category.equals("") && !item0.startDate.equals("")){
                                    marketingArrowImage.setVisibility(View.GONE);
                                }else{
                                    marketingArrowImage.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            String url = CommonConstant.IMAGE_BASE_URL + item0.titleText;

                            Glide.with(ActivityChargeBankTransfer.this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(bannerImage);
                            bannerLayout.setVisibility(View.VISIBLE);
                            bannerLayout.setOnClickListener(ActivityChargeBankTransfer.this);
                            CLog.d( LPointModel.decodeXorString("") + url);
                        }

                    } else {
                        // Without the entry, both the banner and the title row are hidden.
                        CLog.d( PaymentMeans.decodeXorString(""));
                        bannerLayout.setVisibility(View.GONE);
                        marketingTitleLayout.setVisibility(View.GONE);


                    }

                } catch (Exception e) {
                    CLog.d( LPointModel.decodeXorString("") + e.getMessage());
                }

                try {
                    updateChargeButtonState();
                } catch (Exception e2) {
                    CLog.d( PaymentMeans.decodeXorString("") + e2.getMessage());
                }

                // Choosing the fee rate comes after all the layout work. If no rate is found, its
                // dialog can close the screen.
                loadFeeInfo();


                CLog.d( LPointModel.decodeXorString(""));


            }

            @Override
            protected void onPreExecute() { }

            @Override
            protected void doInBackground() {

                // The balance result is turned into text here and read by onPostExecute and by the
                // 500000 limit checks.
                widgetBalance = (ZalbenixAPIHelper.getInstance().saveWidgetBalance()) + "";
            }
        }.execute();

    }


    /**
     * Clears the charge guard each time the screen comes back to the foreground, e.g. from the
     * settle web view or the auto-charge screen, so the charge button works again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isChargeInProgress = false;
    }

    /**
     * Sets FLAG_SECURE so the window is kept out of screenshots and off non-secure displays. It
     * then registers the result launcher, shows progress and builds the views. Last, it either
     * requests the fee lists or, when they are loaded and no reload is pending, hides progress and
     * loads the banners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


        CLog.d( TTCardUpdateData.decodeText(""));

        CommonFAnalytics.logScreenView(this);

        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                    // A missing result intent or a result other than OK only hides progress.
                    Intent data = result.getData();
                    if (data != null) {
                        if (result.getResultCode() != RESULT_OK) {
                            hideProgress();
                            hideProgress();
                        } else {
                            // Only a result carrying 1301, the same number handleSettleResult puts
                            // into its launch intent, is processed. The JSON payload is checked
                            // for a success code. On success, requestAccountTransfer gets two
                            // payload fields and the code itself; otherwise the payload's message
                            // is URL-decoded and shown. Malformed JSON or missing keys are ignored
                            // without a message.
                            int feeGroupCode = data.getIntExtra(SecondIssueData.decodeText(""), 0);

                            if (feeGroupCode == 1301) {
                                try {
                                    String supplyResult = data.getStringExtra(GiftRequestRspModel.decodeString(""));
                                    JSONObject rspData = null;
                                    rspData = new JSONObject(supplyResult);

                                    String resCode = rspData.getString("");
                                    if (resCode.equals("0000000000") || resCode.equals("")) {
                                        requestAccountTransfer(rspData.getString(""), rspData.getString(""), resCode);
                                    } else {
                                        String msg = URLDecoder.decode(rspData.getString(""), "");
                                        showMessage(msg, false);
                                    }

                                } catch (Exception e) {

                                }
                            }
                        }
                    } else {
                        hideProgress();
                        hideProgress();
                    }
                }
            });


            showProgress(ActivityChargeBankTransfer.this, "", "");


            initViews();


            // The reload flag is set by the fee error dialogs, and an empty card fee list is also
            // treated as not loaded. In that case requestSettleInfo runs, and progress stays on
            // until the fee list reply is handled.
            if (ZalbenixApplication.feeListReloadRequired || ZalbenixApplication.cardFeeList.size() == 0) {

                requestSettleInfo();

            } else {

                hideProgress();

                loadMarketingBanners();
            }

    }




    /**
     * Turns input into chargeAmount, writes the formatted value back to the field, computes
     * feeAmount and totalChargeAmount from feeRate, and then enforces the limits. A first argument
     * equal to the compared value sets 200000. A chargeType equal to the compared value replaces
     * the amount with the rounded typed value. Anything else adds the rounded value, so repeated
     * presets add up. E.g. 10000 at a rate of 0.015 gives a fee product of 150 and a total of
     * 10150. Any exception ends the method without the button update.
     */
    private void setChargeAmount(String chargeAmt, String chargeType) {

        try
        {

            if (chargeAmt.equals(SettleFeeData.decodeXorString(""))) {
                chargeAmount = 200000;
            }
            else if (chargeType.equals(TTCardUpdateData.decodeText(""))) {
                if (chargeAmountEdit.getText().length() > 0) {
                    chargeAmount = CommonUtility.computeRoundedAmount(chargeAmt, false);
                }
                else {
                    feesAmountText.setVisibility(View.GONE);
                }
            }
            else {
                chargeAmount += CommonUtility.computeRoundedAmount(chargeAmt, false);
            }

            chargeAmountEdit.setText(CommonUtility.formatNumberKorean(chargeAmount));
            feeAmount = CommonUtility.multiplyToInt( chargeAmount, feeRate );

            totalChargeAmount = chargeAmount + feeAmount;

            feesAmountText.setVisibility(View.VISIBLE);
            feesAmountText.setText( SettleFeeData.decodeXorString("") + CommonUtility.formatNumberString(String.valueOf(feeAmount)) + TTCardUpdateData.decodeText("") );
            totalPriceText.setText(CommonUtility.formatNumberKorean(totalChargeAmount));

            dummyText.setText( chargeAmountEdit.getText().toString() );

            CLog.d( SettleFeeData.decodeXorString("") + totalChargeAmount );


            // Over 200000, the user is warned and the method calls itself with fixed arguments
            // before returning. Otherwise the amount plus the balance may not exceed 500000. With
            // a balance of 450000 and a charge of 60000 the sum is 510000, so the toast offers
            // 50000 and the amount is cleared. The offer is clamped at 0 when the balance is
            // already over the limit.
            int charge = chargeAmount;
            if (charge > 200000) {

                CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatNumberString(String.valueOf(200000))),
                        Toast.LENGTH_SHORT);

                setChargeAmount(TTCardUpdateData.decodeText(""), SettleFeeData.decodeXorString(""));
                return ;

            } else if (charge + Integer.parseInt(widgetBalance) > 500000 ) {

                int avi = 500000 - Integer.parseInt(widgetBalance);

                if (avi < 0) {
                    avi = 0;
                }

                CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_5, CommonUtility.formatNumberString(String.valueOf(avi))), Toast.LENGTH_SHORT);

                resetChargeAmount();

                return ;

            }

        } catch(Exception e) {
            return ;
        }

        updateChargeButtonState();
    }

    /**
     * Clears the field, the fee and total labels and chargeAmount, which disables the button
     * through updateChargeButtonState. feeAmount and totalChargeAmount keep their old values until
     * the next setChargeAmount call.
     */
    private void resetChargeAmount() {

        feesAmountText.setText( TTCardUpdateData.decodeText("") );

        chargeAmountEdit.setText("");
        totalPriceText.setText("");

        chargeAmount = 0;
        feesAmountText.setVisibility(View.GONE);

        updateChargeButtonState();
    }

    /**
     * On the keyboard's done action in the amount field, a non-empty entry goes through
     * setChargeAmount and an empty one gets a toast. Returning false lets the default done
     * handling, such as closing the keyboard, still run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        //편집 완료
        if(actionId == EditorInfo.IME_ACTION_DONE && v.getId() == R.id.etChargeAmt){

            if(chargeAmountEdit.getText().length() > 0){

                setChargeAmount(chargeAmountEdit.getText().toString(), TTCardUpdateData.decodeText(""));
            }else{
                CommonUtility.showCustomToast(ActivityChargeBankTransfer.this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
            }

        }

        return false;
    }



    /**
     * Dispatches by view id every click that initViews registered.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The title row and the banner use the same entry and the same logic. When startDate
        // equals the compared value, a popup is shown with endDate. Otherwise, when bodyText
        // matches, the category picks how Linker opens imageUrl; in the first case description is
        // passed as a link parameter.
        if (id == R.id.rl_chargmenu_mrktg_tit) {
            Marketing marketingItem = ZalbenixApplication.marketingMap.get(SettleFeeData.decodeXorString(""));
            if (marketingItem != null) {
                if (marketingItem.startDate.equals("")) {
                    PopupChargeDialog dialog = new PopupChargeDialog(this, marketingItem.endDate, new PopupChargeDialog.DialogDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                    dialog.show();
                } else {
                    if (marketingItem.bodyText.equals("")) {

                        Linker linker = new Linker();


                        if (marketingItem.category.equals("")) {

                            linker.setLinkParam(marketingItem.description);
                            linker.openAppLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.openLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.openAppLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.openLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.link(this, LinkType.EVENT, marketingItem.imageUrl, null, null, false, null, Linker.LinkerType.MAIN, null, null, null);

                        } else if (marketingItem.category.equals("")) {

                            Intent intent = new Intent(this, ActivityNews.class);

                            intent.putExtra("", CommonConstant.MOBILE_BASE_URL + SettleFeeData.decodeXorString(""));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(TTCardUpdateData.decodeText(""), CommonConstant.NEWS_URL);
                        }

                    }
                }
            }
        } else if (id == R.id.rl_banner) {

            // Same handling as the title row above, for a tap on the banner image.
            Marketing marketingItem = ZalbenixApplication.marketingMap.get(SettleFeeData.decodeXorString(""));
            if (marketingItem != null) {
                if (marketingItem.startDate.equals("")) {
                    PopupChargeDialog dialog = new PopupChargeDialog(this, marketingItem.endDate, new PopupChargeDialog.DialogDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                    dialog.show();
                } else {
                    if (marketingItem.bodyText.equals("")) {
                        Linker linker = new Linker();


                        if (marketingItem.category.equals("")) {

                            linker.setLinkParam(marketingItem.description);
                            linker.openAppLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.openLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.openAppLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.openLink(this, marketingItem.imageUrl);

                        } else if (marketingItem.category.equals("")) {

                            linker.link(this, LinkType.EVENT, marketingItem.imageUrl, null, null, false, null, Linker.LinkerType.MAIN, null, null, null);

                        } else if (marketingItem.category.equals("")) {

                            Intent intent = new Intent(this, ActivityNews.class);

                            intent.putExtra("", CommonConstant.MOBILE_BASE_URL + SettleFeeData.decodeXorString(""));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(TTCardUpdateData.decodeText(""), CommonConstant.NEWS_URL);
                        }

                    }
                }
            }
        } else if (id == R.id.tv_tab_card) {

            CommonFAnalytics.logEvent(
                    ActivityChargeBankTransfer.this,
                    SettleFeeData.decodeXorString(""));

            // Switching tabs opens the other charge screen and finishes this one.
            // overridePendingTransition(0, 0) removes the animation, so the switch looks like a
            // tab change.
            Intent intent = new Intent(this, ActivityChargeCardSelect.class);

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);

        } else if (id == R.id.tv_tab_bank) {



        } else if (id == R.id.tv_tab_phone) {

            CommonFAnalytics.logEvent(
                    ActivityChargeBankTransfer.this,
                    TTCardUpdateData.decodeText(""));

            Intent intent = new Intent(this, ActivityChargePhone.class);

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);

        } else if (id == R.id.tv_tab_etc) {

            CommonFAnalytics.logEvent(
                    ActivityChargeBankTransfer.this,
                    SettleFeeData.decodeXorString(""));

            Intent intent = new Intent(this, ActivityChargeEtc.class);

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);

        } else if (id == R.id.ll_auto_charge) {
            // Auto charge opens on top of this screen without finishing it, so going back returns
            // here, where onResume clears the guard.
            startActivity(new Intent(ActivityChargeBankTransfer.this, ActivityAutoChargeMain.class));
        } else if (id == R.id.rl_agree) {
            // Shows or hides the agreement details and flips the arrow to match.
            if (agreeSubLayout.getVisibility() == View.VISIBLE) {
                agreeSubLayout.setVisibility(View.GONE);
                agreeArrowImage.setImageResource(R.drawable.btn_arrow_down_selector);
            } else {
                agreeSubLayout.setVisibility(View.VISIBLE);
                agreeArrowImage.setImageResource(R.drawable.btn_arrow_up_selector);
            }
        } else if (id == R.id.tvTxtEtRight) {
            resetChargeAmount();
        } else if (id == R.id.tvChargeNow) {
            // The guard stops repeat taps while a confirmation or request is pending. The amount
            // is first normalised through setChargeAmount. Then, in order: text must be present,
            // the total must reach 1000, the 200000 cap and the 500000 balance limit must hold,
            // the agreement must be checked and the fee rate must be known. Only then does the
            // confirmation dialog appear. A failed check shows a message and returns.
            if ( !isChargeInProgress ) {

                CommonFAnalytics.logEvent(
                        ActivityChargeBankTransfer.this,
                        TTCardUpdateData.decodeText(""));

                isChargeInProgress = true;

                // setChargeAmount can change or clear the field, e.g. over the balance limit,
                // which is why emptiness is checked only after it.
                if (chargeAmountEdit.getText().length() > 0) {
                    setChargeAmount(chargeAmountEdit.getText().toString(), SettleFeeData.decodeXorString(""));
                }
                if (TextUtils.isEmpty(chargeAmountEdit.getText().toString())) {
                    CommonUtility.showCustomToast(ActivityChargeBankTransfer.this, getResources().getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
                    isChargeInProgress = false;
                    return;
                }

                CLog.d( TTCardUpdateData.decodeText("") + totalChargeAmount);

                // 1000원 미만 금액 체크
                if (totalChargeAmount < 1000) {
                    CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_limit_set), Toast.LENGTH_SHORT);
                    isChargeInProgress = false;
                    return;
                }


                int charge = chargeAmount;

                if (charge > 200000) {

                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2,
                                    CommonUtility.formatNumberString(String.valueOf(200000))),
                            Toast.LENGTH_SHORT);

                    isChargeInProgress = false;
                    return;

                } else if (charge + Integer.parseInt(widgetBalance) > 500000 ) {

                    int avi = 500000 - Integer.parseInt(widgetBalance);

                    if (avi < 0) {
                        avi = 0;
                    }

                    CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_5, CommonUtility.formatNumberString(String.valueOf(avi))), Toast.LENGTH_SHORT);

                    return;

                }

                if (!agreeCheckBox.isChecked()) {
                    CommonUtility.showCustomToast(ActivityChargeBankTransfer.this, getString(R.string.cb_settle_agree), Toast.LENGTH_SHORT);
                    isChargeInProgress = false;
                    return;
                }

                if (feeRate < 0.0) {
                    CLog.d( SettleFeeData.decodeXorString(""));
                    DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_simple_charge_fee_error2), null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog d, View view) {
                            d.dismiss();
                            ZalbenixApplication.feeListReloadRequired = true;
                            finish();
                        }

                        @Override
                        public void onExtraClick(Dialog d, View view) {
                            d.dismiss();
                        }

                        @Override
                        public void onLeftClick(Dialog d, View view) {
                            d.dismiss();
                            isChargeInProgress = false;
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // The confirmation shows the charge, the fee and their sum. Cancelling clears
                    // the guard. Confirming sends the settle request and leaves the guard set
                    // until onResponse receives a reply.
                    DialogGeneralCharge dialog = new DialogGeneralCharge(this, TTCardUpdateData.decodeText(""), chargeAmount, feeAmount, chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog d) {
                            d.dismiss();
                            isChargeInProgress = false;
                        }

                        @Override
                        public void onRightClick(Dialog d) {
                            d.dismiss();
                            requestFeeChargeSubmit();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } else if (id == R.id.llPlus1000 || id == R.id.tvPlus1000) {

            // Each preset passes fixed arguments to setChargeAmount, which decides from them
            // whether to add to the current amount or replace it.
            setChargeAmount(SettleFeeData.decodeXorString(""), TTCardUpdateData.decodeText(""));

        } else if (id == R.id.llPlus10000 || id == R.id.tvPlus10000) {

            setChargeAmount(SettleFeeData.decodeXorString(""), TTCardUpdateData.decodeText(""));

        } else if (id == R.id.llPlus50000 || id == R.id.tvPlus50000) {

            setChargeAmount(SettleFeeData.decodeXorString(""), TTCardUpdateData.decodeText(""));

        } else if (id == R.id.llPlus90000 || id == R.id.tvPlus90000) {

            setChargeAmount(SettleFeeData.decodeXorString(""), TTCardUpdateData.decodeText(""));

        }
    }

    /**
     * Sends the settle request for the confirmed amount under request code 3060. The fee is
     * recomputed from chargeAmount and feeRate with the same multiplyToInt call as
     * setChargeAmount, so it equals the confirmed fee while neither value has changed. The payload
     * marks the account payment means and the general transaction kind, and it carries the
     * merchantId chosen by loadFeeInfo.
     */
    private void requestFeeChargeSubmit() {

        showProgress(ActivityChargeBankTransfer.this, "", "");

        showProgress();

        try {

            JSONObject data = new JSONObject();
            data.put("", chargeAmount + "");
            int fee = CommonUtility.multiplyToInt(chargeAmount, feeRate);
            data.put("", fee + "");
            data.put("", (chargeAmount + fee) + "");
            data.put("", Common.MOB_STT_MEAN_CD.ACCOUNT);
            data.put("", "");
            data.put("", merchantId);
            data.put("", Common.MOB_CHARG_TR_KND_CD.GENERAL);
            data.put("", "");

            apiManager.requestWithTag(ActivityChargeBankTransfer.this, 3060, data.toString(), ActivityChargeBankTransfer.this);
        } catch (JSONException e) {

            showMessage("", false);
        }
    }


    /**
     * Runs on the main thread through the handler. Code 0 means the payload holds what the settle
     * web view needs. Post data, URL, parameters and token go into the intent along with
     * ZalbenixApplication.settleParam and the number 1301. The activity starts through
     * activityResultLauncher, so its result returns to the callback registered in onCreate. Other
     * codes show the server's msg field, and unreadable JSON or a missing key shows a generic
     * message.
     */
    private void handleSettleResult(int resultCode, String resultData) {
        hideProgress();
        try {

            final JSONObject payInfo = new JSONObject(resultData);

            if (resultCode == 0) {

                String publicKey = payInfo.getString("");
                String publicString = payInfo.getString("");
                String publicUlid = payInfo.getString("");
                String publicParams = payInfo.getString("");
                String publicTxId = payInfo.getString("");

                String postData = payInfo.getString("");
                String tokenValue = payInfo.getString("");
                String urlInfo = payInfo.getString("");


                Intent intent = new Intent(ActivityChargeBankTransfer.this, ActivitySettleMyWebView.class);
                intent.putExtra("", ZalbenixApplication.settleParam);
                intent.putExtra("", postData);
                intent.putExtra("", urlInfo);
                intent.putExtra("", publicParams);
                intent.putExtra("", tokenValue);
                intent.putExtra(SettleFeeData.decodeXorString(""), 1301);

                activityResultLauncher.launch(intent);
            } else {
                showMessage(payInfo.getString("msg"), false);
            }

        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Second step, called after the web view reports success. It shows the charge dialog and sends
     * request 3059. The payload holds the amount, the fee as totalChargeAmount minus chargeAmount
     * (e.g. 10150 - 10000 = 150), the total, merchantId, and the two values and result code from
     * the web view payload. It uses the amounts computed before the web view opened, because
     * setChargeAmount does not run again.
     */
    private void requestAccountTransfer(String bankCode, String mobileNo, String callType) {
        showChargeDialog(ActivityChargeBankTransfer.this, chargeAmount, getString(R.string.cb_charge_dialog_simple), "");

        try {

            JSONObject data = new JSONObject();
            data.put("", chargeAmount + "");
            data.put("", (totalChargeAmount - chargeAmount) + "");
            data.put("", totalChargeAmount + "");
            data.put("", Common.MOB_STT_MEAN_CD.ACCOUNT);
            data.put("", "");
            data.put("", merchantId);

            data.put("", bankCode);
            data.put("", mobileNo);
            data.put("", callType);

            data.put("", "");
            data.put("", "");
            data.put("", Common.MOB_CHARG_TR_KND_CD.GENERAL);
            data.put("", "");
            data.put("", "");

            apiManager.requestWithTag(ActivityChargeBankTransfer.this, 3059, data.toString(), ActivityChargeBankTransfer.this);
        } catch (JSONException e) {
            hideProgress();
            showMessage("", false);
        }
    }


    /**
     * On code 0, rebuilds all eight shared fee lists in ZalbenixApplication from the JSON array.
     * It then recomputes a saved preference fee, clears the reload flag and continues with
     * loadMarketingBanners. The lists are cleared first, so each reply replaces the old data
     * instead of adding to it.
     */
    private void handleMerchantListResponse(int resultCode, String resultData) {
        if (resultCode == 0) {

            try {
                ZalbenixApplication.baseFeeList.clear();
                ZalbenixApplication.cardFeeList.clear();
                ZalbenixApplication.accountFeeList.clear();
                ZalbenixApplication.phoneFeeList.clear();
                ZalbenixApplication.etcFeeList.clear();
                ZalbenixApplication.extraFeeList.clear();
                ZalbenixApplication.usableFeeList.clear();
                ZalbenixApplication.otherFeeList.clear();

                JSONArray feeArray = new JSONArray(resultData);
                for (int i = 0; i < feeArray.length(); i++) {

                    // Every required key must exist. A missing key throws out of the loop into the
                    // outer catch, which shows a message and returns. The lists are then left
                    // partly filled and the reload flag unchanged.
                    JSONObject fee = feeArray.getJSONObject(i);
                    MchtFeeInfListModel item = new MchtFeeInfListModel();

                    item.setStlmBankCode(fee.getString(""));
                    item.setFeeDiscount(fee.getString(""));

                    item.setMchtName(fee.getString(""));
                    item.setSettleUnit(fee.getString(""));
                    item.setMchtAddress(fee.getString(""));
                    item.setMchtBizType(fee.getString(""));
                    item.setSettleTypeCode(fee.getString(""));
                    item.setMchtRegNo(fee.getString(""));
                    item.setMchtTypeCode(fee.getString(""));
                    item.setMchtOwner(fee.getString(""));
                    item.setMchtPhone(fee.getString(""));
                    item.setMchtFeeRate(fee.getString(""));
                    item.setMchtZipCode(fee.getString(""));
                    item.setMchtTerm(fee.getString(""));

                    item.setMchtCode(fee.getString(""));
                    item.setMchtOwnerName(fee.getString(""));
                    item.setMchtBankAccountName(fee.getString(""));
                    item.setSettleDate(fee.getString(""));

                    item.setStlmAccountNo(fee.getString(""));
                    item.setFeeMethod(fee.getString(""));
                    item.setMchtEmail(fee.getString(""));

                    item.setMchtBizNo(fee.getString(""));
                    item.setMchtAccountName(fee.getString(""));
                    item.setMchtBankName(fee.getString(""));
                    item.setMchtFax(fee.getString(""));
                    item.setMchtWebsite(fee.getString(""));
                    item.setMchtAccountNo(fee.getString(""));
                    item.setStlmDayCode(fee.getString(""));
                    item.setMchtCeo(fee.getString(""));
                    item.setMchtMemo(fee.getString(""));
                    item.setFeeAmount(fee.getString(""));
                    item.setFeeBaseAmount(fee.getString(""));

                    // 부가 정보의 파싱 실패는 무시하고 분류를 계속한다.
                    try {
                        // Optional fields, whose failures are swallowed. When the memo equals the
                        // compared value, the nested bill array replaces item.settleFees entry by
                        // entry. An error partway through keeps the entries already added.
                        item.setMchtAmount(fee.getString(""));
                        item.setFeeCalcDesc(fee.getString(""));
                        String billString = item.getMchtMemo();
                        if (billString.equals("")) {
                            JSONArray billArray = new JSONArray(fee.getString(""));
                            item.settleFees.clear();
                            for (int j = 0; j < billArray.length(); j++) {
                                JSONObject billData = billArray.getJSONObject(j);
                                SettleFeeData feeInfo = new SettleFeeData();

                                feeInfo.feeType = billData.getString("");
                                feeInfo.feeAmount = billData.getString("");
                                feeInfo.feeRate = billData.getString("");
                                feeInfo.feeDate = billData.getString("");
                                feeInfo.feeStatus = billData.getString("");
                                feeInfo.feeCategory = billData.getString("");
                                feeInfo.feeReceiver = billData.getString("");
                                feeInfo.feeNote = billData.getString("");

                                feeInfo.feeCurrency = billData.getString("");
                                feeInfo.feeReference = billData.getString("");
                                feeInfo.feeTotal = billData.getString("");
                                feeInfo.feeDiscount = billData.getString("");
                                feeInfo.feeBatch = billData.getString("");
                                item.settleFees.add(feeInfo);


                            }

                        }
                    } catch (Exception e) {
                    }


                    // The settle day code sorts entries into the base, per-means or extra lists.
                    // Within the per-means group, the biz number picks card, account, phone, etc
                    // (two codes share it) or other. An entry matching none of the day codes joins
                    // none of these lists. It can still join usableFeeList below, which depends
                    // only on a case-insensitive zip code match.
                    if (item.getStlmDayCode().equals("")) {
                        ZalbenixApplication.baseFeeList.add(item);
                    } else if (item.getStlmDayCode().equals("")) {
                        if (item.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.CARD)) {
                            ZalbenixApplication.cardFeeList.add(item);
                        } else if (item.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.ACCOUNT)) {
                            ZalbenixApplication.accountFeeList.add(item);
                        } else if (item.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.PHONE)) {
                            ZalbenixApplication.phoneFeeList.add(item);
                        } else if (item.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.ETC) || item.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.ETC_CARD)) {
                            ZalbenixApplication.etcFeeList.add(item);
                        } else {
                            ZalbenixApplication.otherFeeList.add(item);
                        }
                    } else if (item.getStlmDayCode().equals("")) {
                        ZalbenixApplication.extraFeeList.add(item);
                    }

                    if ("".equalsIgnoreCase(item.getMchtZipCode())) {
                        ZalbenixApplication.usableFeeList.add(item);
                    }
                }
            } catch (Exception e) {

                showMessage("", false);

                return;
            }


            try {

                // When the preference flag is set, the saved means string chooses which list to
                // search. For each entry whose address and fax match the saved values, a saved
                // amount is multiplied by the entry's settle date value divided by 100. The fee
                // and the sum of a saved amount and that fee are stored back. E.g. 30000 with a
                // value of 1.5 gives a rate of 0.015 and a product of 450.
                if (CommonUtility.isPrefTrue(this, "")) {

                    if (CommonUtility.getPrefString(this, "").equals("")) {

                        for (int i = 0; i < ZalbenixApplication.accountFeeList.size(); i++) {

                            if (ZalbenixApplication.accountFeeList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, ""))
                                    && ZalbenixApplication.accountFeeList.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, ""))) {

                                Double filterFeeRate = Double.parseDouble(ZalbenixApplication.accountFeeList.get(i).getSettleDate()) / 100;

                                int calculatedFee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), filterFeeRate);

                                CommonUtility.savePrefInt(this, "", calculatedFee);

                                CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + calculatedFee);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "").equals("")) {

                        for (int i = 0; i < ZalbenixApplication.cardFeeList.size(); i++) {

                            if (ZalbenixApplication.cardFeeList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "")) && ZalbenixApplication.cardFeeList.get(i).getMchtFax().equals(CommonUtility.getPrefString(this,
                                    ""))) {
                                Double filterFeeRate = Double.parseDouble(ZalbenixApplication.cardFeeList.get(i).getSettleDate()) / 100;

                                int calculatedFee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), filterFeeRate);

                                CommonUtility.savePrefInt(this, "", calculatedFee);

                                CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + calculatedFee);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "").equals("")) {

                        for (int i = 0; i < ZalbenixApplication.phoneFeeList.size(); i++) {

                            if (ZalbenixApplication.phoneFeeList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "")) && ZalbenixApplication.phoneFeeList.get(i).getMchtFax().equals(CommonUtility.getPrefString(this,
                                    ""))) {

                                Double filterFeeRate = Double.parseDouble(ZalbenixApplication.phoneFeeList.get(i).getSettleDate()) / 100;

                                int calculatedFee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), filterFeeRate);

                                CommonUtility.savePrefInt(this, "", calculatedFee);

                                CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + calculatedFee);
                            }
                        }
                    } else if (CommonUtility.getPrefString(this, "").equals("")) {

                        for (int i = 0; i < ZalbenixApplication.otherFeeList.size(); i++) {

                            if (ZalbenixApplication.otherFeeList.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "")) && ZalbenixApplication.otherFeeList.get(i).getMchtFax().equals(CommonUtility.getPrefString(this,
                                    ""))) {

                                Double filterFeeRate = Double.parseDouble(ZalbenixApplication.otherFeeList.get(i).getSettleDate()) / 100;

                                int calculatedFee = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "", 0), filterFeeRate);

                                CommonUtility.savePrefInt(this, "", calculatedFee);

                                CommonUtility.savePrefInt(this, "", CommonUtility.getPrefInt(this, "", 0) + calculatedFee);
                            }
                        }
                    }

                }



                // Only a reply processed all the way clears the reload flag. An exception in the
                // preference step leaves the flag set, shows a message and skips the banners.
                ZalbenixApplication.feeListReloadRequired = false;

                hideProgress();

                loadMarketingBanners();

            } catch (Exception e) {

                showMessage("", false);

                return;
            }
        } else {
            // Non-zero codes show the server's msg field, or a generic message when the body is
            // not JSON.
            try {

                final JSONObject jsonobject = new JSONObject(resultData);

                showMessage(jsonobject.getString("msg"), false);
            } catch (Exception e) {
                showMessage("", false);

                return;
            }
        }

    }

    /**
     * On code 0, shows a notice with the formatted chargeAmount; its OK button restarts the main
     * activity. The notice cannot be cancelled and its other buttons do nothing, so OK is the way
     * to leave it. Other codes show the server message.
     */
    private void handleAccountPayResult(int resultCode, String resultData) {
        hideProgress();
        try {
            final JSONObject object = new JSONObject(resultData);
            if (resultCode == 0) {
                String message = String.format(getString(R.string.cb_charge_account_pay_complete), CommonUtility.formatNumberString(String.valueOf(chargeAmount)));
                DialogGeneral dialog = new DialogGeneral(ActivityChargeBankTransfer.this,
                        getString(R.string.cb_setting_noti), message, null,
                        getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog d, View view) {

                    }

                    @Override
                    public void onRightClick(Dialog d, View view) {
                        d.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeBankTransfer.this);
                    }

                    @Override
                    public void onExtraClick(Dialog d, View view) {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showMessage(object.getString("msg"), false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Same success flow as handleAccountPayResult, with a different completion text. Its failure
     * paths also clear isRequesting and hide progress.
     */
    private void handleMyPayResult(int resultCode, String resultData) {
        hideProgress();
        try {
            final JSONObject object = new JSONObject(resultData);
            if (resultCode == 0) {
                String message = String.format(getString(R.string.cb_charge_account_my_complete), CommonUtility.formatNumberString(String.valueOf(chargeAmount)));
                DialogGeneral dialog = new DialogGeneral(ActivityChargeBankTransfer.this,
                        getString(R.string.cb_setting_noti), message, null,
                        getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog d, View view) {
                    }

                    @Override
                    public void onRightClick(Dialog d, View view) {
                        d.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeBankTransfer.this);
                    }

                    @Override
                    public void onExtraClick(Dialog d, View view) {
                    }

                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                isRequesting = false;
                hideProgress();
                showMessage(object.getString("msg"), false);
            }
        } catch (Exception e) {
            isRequesting = false;
            hideProgress();
            showMessage("", false);
        }
    }

    /**
     * Builds a transfer payment from the amounts, the account means code, and the bank code and
     * account number in bankTransferResponse. It adds the code of
     * ZalbenixApplication.transferInfo, or a fixed value when that is null, then shows the charge
     * dialog and sends request 3043. bankTransferResponse must be non-null before this runs,
     * because only JSON errors are caught.
     */
    private void submitBankTransferPayment() {
        try {

            JSONObject data = new JSONObject();

            data.put("", chargeAmount + "");
            data.put("", (totalChargeAmount - chargeAmount) + "");
            data.put("", totalChargeAmount + "");
            data.put("", Common.MOB_STT_MEAN_CD.ACCOUNT);
            data.put("", bankTransferResponse.getBankCode());
            data.put("", "");
            data.put("", bankTransferResponse.getAccountNumber());
            data.put("", "");
            data.put("", ZalbenixApplication.transferInfo == null ? "" : ZalbenixApplication.transferInfo.getCode());

            showChargeDialog(ActivityChargeBankTransfer.this, chargeAmount, getString(R.string.cb_charge_banktransfer_charge_dialog_content), "");
            apiManager.requestWithTag(ActivityChargeBankTransfer.this, 3043, data.toString(), ActivityChargeBankTransfer.this);
        } catch (JSONException e) {
            hideProgress();
            showMessage("", false);
        }
    }


    /**
     * Created on the main thread while the activity is being constructed, so it uses the main
     * looper and every handle method runs where views can be touched. Codes are matched against
     * the reply's request code, and unknown codes are dropped. Returning false also lets the
     * Handler's own handleMessage run, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {


            switch (msg.what) {
                case 7025:
                    handleMerchantListResponse(msg.arg1, (String) msg.obj);
                    break;
                case 3069:
                    handleSettleResult(msg.arg1, (String) msg.obj);
                    break;
                case 3050:
                    handleAccountPayResult(msg.arg1, (String) msg.obj);
                    break;
                case 3026:
                    handleMyPayResult(msg.arg1, (String) msg.obj);
                    break;
                // Code 1300 carries an error body. Progress is hidden and the body's msg is shown,
                // or a generic message when it cannot be parsed.
                case 1300:

                    try {
                        hideProgress();
                        hideProgress();
                        final JSONObject jsonobject = new JSONObject((String) msg.obj);

                        showMessage(jsonobject.getString("msg"), false);


                    } catch (Exception e) {
                        showMessage("", false);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Callback from apiManager. Every reply, success or not, clears the charge guard. The request
     * code, result code and body are forwarded to the handler, so they are handled on the main
     * thread whichever thread delivered them.
     */
    @Override
    public void onResponse(int requestCode, int resultCode, String message, String data) {

        isChargeInProgress = false;

        Message msg = new Message();
        msg.what = requestCode;
        msg.arg1 = resultCode;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * Starts the fee list fetch with request 7026 and a fixed payload. Progress stays on until the
     * reply is handled, and a failure to send shows a message.
     */
    public void requestSettleInfo() {
        // 결제수단을 구성한다.
        showProgress();
        try {
            apiManager.requestWithTag(ActivityChargeBankTransfer.this, 7026,
                    "", ActivityChargeBankTransfer.this);
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Enables the charge button only while the agreement box is checked and the amount text
     * differs from the compared value. It is called after each amount or agreement change and
     * needs initViews to have run first.
     */
    public void updateChargeButtonState()
    {
        if (chargeAmountEdit.getText().toString().equals("") || !agreeCheckBox.isChecked()) {
            chargeNowButton.setEnabled(false);
        } else {
            chargeNowButton.setEnabled(true);
        }
    }

}
