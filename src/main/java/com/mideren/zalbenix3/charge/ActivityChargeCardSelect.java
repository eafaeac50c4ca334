package com.mideren.zalbenix3.charge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.charge.webview.ActivitySettleCardWebView;
import com.mideren.zalbenix3.charge.webview.ActivityShinhanAuth;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.DirectChargeModel;
import com.mideren.zalbenix3.model.GiftDinialRspModel;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.GiftPossibleAmountModel;
import com.mideren.zalbenix3.model.GiftReceiveStep1RspModel;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;
import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.model.LPointRegRspModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.RecentTransferModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.popup.PopupChargeDialog;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.setting.ActivityPostPay;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.simplecharge.ActivityAuthPopup;
import com.mideren.zalbenix3.simplecharge.ActivityLotteWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySamsungWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.CustomTextWathcer;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.RSAUtil;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemNoRefundprogressStatus;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.IWUtil;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SEUtil;
import java.net.URLDecoder;
import java.security.PublicKey;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 카드 충전 카드 선택 화면
 */
public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {

    private static final String EMPTY_STRING_1 = "";
    private static final String EMPTY_STRING_2 = "";
    private static final String EMPTY_STRING_3 = "";
    private static final String EMPTY_STRING_4 = "";
    private static final String EMPTY_STRING_5 = "";
    private static final String EMPTY_STRING_6 = "";
    private static final String EMPTY_STRING_7 = "";

    /**
     * Static, so its value outlives this activity instance. loadCardList sets it to true and
     * handleChargeResult sets it back to false. The start-up paths in onCreate, applyFeeList and
     * onModulusResult call loadCardList only while it is false; when it is true they just hide the
     * progress dialog.
     */
    public static boolean autoChargeSkipped;

    private EditText cardNum1Edit;
    private TextView titleText;
    private TextView cardNameText;
    private TextView cardNumberText;
    private EditText cardNum2Edit;
    /**
     * Check-card fee as a percentage, parsed from the CARD_CHECK_FEES result extra, or 0 when that
     * extra is empty. Picking the check-card radio sets discountRate to this value divided by 100,
     * so "1.5" gives a rate of 0.015.
     */
    private double cashAmount;
    private ImageView cardImage;
    private LinearLayout balanceLayout;
    /**
     * Amount plus fee, in won. Request bodies send it as the total and send totalAmount -
     * chargeAmount as the fee, so it has to be recomputed whenever chargeAmount or the rate
     * changes.
     */
    private int totalAmount;
    private LinearLayout cardLayout;
    private SimpleChargePagerAdapter pagerAdapter;
    private RelativeLayout bottomLayout;
    private TextView chargeAmountText;
    private TextView totalAmountText;
    private EditText cardNum3Edit;
    private TextView feeText;
    private TextView balanceAmountText;
    private LinearLayout autoChargeLayout;
    /**
     * Credit-card fee as a percentage. It comes from the CARD_CREDIT_FEES extra or from the
     * selected registered card's fee entry, and it is the default source of discountRate. For
     * example, 2.0 gives a rate of 0.02, which puts the fee on a 10,000 charge at about 200.
     */
    private double amountPlain;
    private EditText cardNum4Edit;
    private RecentTransferModel recentTransfer;
    private EditText expirationEdit;
    private TextView cardFeeText;
    private TextView cashBalanceText;
    private TextView detailText;
    private EditText passwordEdit;
    private LinearLayout cardInfoLayout2;
    /**
     * Secure keypad. It is built only after ZalbenixApplication.rsaModulus is known (in onCreate,
     * onPublicKeyResult or onModulusResult) and stays null until then, which is why hideNFilter
     * and onBackPressed wrap their calls to it in try/catch.
     */
    private NFilter nFilter;
    private LinearLayout cardInfoPanel;
    private ImageView agreeImage;
    /**
     * Fee in won for the current amount, computed with CommonUtility.multiplyToInt from
     * chargeAmount and the active rate. It is shown in bonusText and passed to the
     * DialogGeneralCharge summary dialogs.
     */
    private int feeAmount;
    private LinearLayout infoPanel;
    private RelativeLayout amountBox;
    private BackPressEditText amountInput;
    private TextView selectHintText;
    private LinearLayout advancedLayout;
    private RelativeLayout balanceBox;
    private LinearLayout countLayout;
    private TextView chargeButton;
    private EditText birthDateFrontEdit;
    private RadioButton cashRadio;
    private View divider;
    private LinearLayout cardPanel;
    private RelativeLayout normalChargeLayout;
    private LinearLayout cardListLayout;
    private TextView cardInfoText;
    private TextView cardNumberLabel;
    private TextView selectCardCompanyText;
    private EditText birthDateBackEdit;
    private TextView balanceText;
    private EditText cvcEdit;
    private LinearLayout footerPanel;
    private RelativeLayout keyboardContainer;
    private ImageView arrowImage;
    private EditText aliasEdit;
    private RadioButton autoChargeRadio;
    private RelativeLayout autoChargeCardInfoLayout;
    private TextView cardNameText2;
    private ViewPager cardPager;
    private TextView emptyCardAddText;
    private EditText lastFourEdit;
    private LinearLayout agreeLayout;

    /**
     * Charge consent checkbox state. showAgreedState sets it; uncheckAgree and onCardTypeChanged
     * clear it. It decides between the typed-card-details path and the separate consent flows in
     * requestCharge and the launcher callback, and for some card codes it also decides whether the
     * input rows show.
     */
    private boolean agreeChecked = false;
    private boolean cardSelected = false;
    private boolean autoChargeState = false;
    /**
     * True when the chosen card has a check-card fee. refreshChargeCardView and the normal-fee
     * radio row show the check-card radio (autoChargeRadio) only while it is set.
     */
    private boolean autoChargeEnabled = false;
    private boolean isBusy = false;
    /**
     * Boolean read from the card selection result. It is forwarded as an extra when one of the
     * card web-view screens is launched from requestCharge.
     */
    private boolean autoChargeEnabled2 = false;
    /**
     * False while the credit-card radio is chosen and true for the check-card radio.
     * submitChargeRequest sends a value chosen by this flag.
     */
    private boolean amountChanged = false;
    /**
     * Charge amount in won without the fee. updateChargeAmount keeps it at or below 90,000 and
     * keeps balance plus charge at or below 500,000. Setting it to 0 is how the amount is cleared.
     */
    private int chargeAmount = 0;
    /**
     * Active fee rate as a fraction, set to a percentage divided by 100. It starts at -1, and
     * validateChargeInput and requestSimpleCharge treat any negative value as "fee not loaded":
     * they show the fee error dialog instead of charging.
     */
    private double discountRate = -1.0;
    /**
     * Current card balance as digit text, read from the API helper in initViews.
     * updateChargeAmount parses it to enforce the 500,000 ceiling on balance plus charge.
     */
    private String chargedTotal = "";
    private int chargedTotalAmount;
    private String cardName = "";
    private String cardCode2 = "";
    private String cardImageUrl = "";
    /**
     * Encrypted card number. It comes from NFilterTO.getEncData for the card-number field, or from
     * the CARDNO extra returned by a web screen. It is emptied whenever the number fields are
     * cleared so a stale value is not sent.
     */
    private String cardNumEncData = "";
    /**
     * Encrypted expiry date from the keypad. updateChargeButtonState and validateCardInput require
     * it to be non-empty.
     */
    private String cardExpiry = "";
    /**
     * Encrypted CVC from the keypad. It is checked only where the CVC row is shown and is sent by
     * requestCardCharge and requestPinCharge.
     */
    private String cardSecret = "";
    /**
     * Encrypted card password from the keypad password field. Every typed-card path requires it
     * before the button is enabled.
     */
    private String cardHolderInput = "";
    /**
     * Encrypted 6-digit birth date, kept for card codes that show only the front birth field. It
     * is sent as the identity value in the default branch of requestCardCharge and
     * requestPinCharge.
     */
    private String birthDateEncData = "";
    private String encryptedPayload = "";
    /**
     * Encrypted 7-character identity entry for the card codes whose birth row takes front and back
     * parts in one keypad session. onNFilterInput splits the display across birthDateFrontEdit and
     * birthDateBackEdit but stores one encrypted value here.
     */
    private String birthDateBackEncData = "";
    /**
     * Last dummy string returned by the keypad. Its length is the number of characters typed, and
     * onNFilterInput uses that length to build display text of the same length.
     */
    private String dummyData = "";
    /**
     * Card token handed to onCardSelected, for example the value returned by the simple-password
     * screen for step 1122. Consent changes reset it.
     */
    private String selectedCardToken = "";
    private String cardCompanyCode = "";
    private RelativeLayout fullEditLayout = null;
    private boolean keypadVisible = false;
    private String bankDetail = "";
    private boolean cardAddVisible = false;
    /**
     * Copy of ZalbenixApplication.rsaModulus that is handed to NFilter.setPublicKey when the
     * keypad is built.
     */
    private String pendingCardCode = "";
    private boolean chargeRequested = false;
    private String cardNumber = "";
    /**
     * Container of the secure keypad. Its measured height sizes emptyView and shifts the scroll
     * position, so the field being typed stays above the keypad.
     */
    private LinearLayout keypadParent = null;
    private LinearLayout emptyCardLayout = null;
    private RadioButton normalRadio = null;
    private RadioButton balanceRadio = null;
    private TextView firstOptionText = null;
    private TextView option2Text = null;
    private String mchtRegNo = "";
    private String cardKey = "";
    /**
     * Merchant registration number copied from the matching fee entry by loadMerchantFee.
     * refreshChargeCardView compares it when it decides whether the fee-type panel and the settle
     * option show. updateCardSelection also writes the balance text into it.
     */
    private String cardCode = "";
    /**
     * Merchant type code of the matching fee entry. In loadMerchantFee, group "2" takes its
     * normal-charge values from the entry itself; other groups take them from the entry's first
     * settleFees item.
     */
    private String cardGroup = "";
    private String cardType = "";
    /**
     * Rate that the radio-group listener shows in place of amountPlain while the settle radio is
     * checked.
     */
    private double altAmount = -1.0;
    /**
     * Spacer whose height setupNFilterField sets to the keypad height, so the scroll view can move
     * the inputs above the keypad. It is hidden again whenever the keypad closes.
     */
    private View emptyView = null;
    private String chargeType = "";
    /**
     * One dot view per card in cardList, rebuilt by updateCardSelection. The pager listener
     * re-colours the dots to mark the current page.
     */
    private ArrayList<TextView> indicatorViews = new ArrayList<>();
    private LinearLayout bankTabLayout = null;
    /**
     * Registered cards shown in the pager. updateCardSelection rebuilds the list from
     * ZalbenixApplication.cardInfoMap and keeps only cards that matched a fee entry, so each item
     * has feeInfo set.
     */
    private ArrayList<CardInfo> cardList = new ArrayList<>();
    private boolean canScroll = true;
    private float startTouchY = 0.0F;
    /**
     * Shared with SimpleChargePagerAdapter.onTouch. It holds the Y position a dragged card was
     * last moved to, and that method resets it to the start position on finger up.
     */
    private float lastTouchY = 0.0F;
    private LinearLayout formPanel = null;
    private ImageView questionImage = null;
    private TextView option3Text = null;
    private TextView fourthOptionText = null;
    private TextView fifthOptionText = null;
    private LinearLayout contentLayout = null;
    private LinearLayout layoutQuestionPopup = null;
    private View infoDivider = null;
    private LinearLayout plus1000Layout = null;
    private LinearLayout plus10000Layout = null;
    private ImageView bannerImage = null;
    private ImageView addBannerImage = null;
    private ScrollView mainScroll = null;
    private TextView bannerTitleText = null;
    private RelativeLayout bannerLayout = null;
    private ImageView checkImage = null;
    private TextView cardTabText = null;
    private TextView bankTabText = null;
    private TextView phoneTabText = null;
    private TextView etcTabText = null;
    private TextView cardAddTitleText = null;
    private TextView cardAdd1Text = null;
    private TextView cardAdd2Text = null;
    private TextView cardAdd3Text = null;
    private TextView cardAddText = null;
    private TextView normalCharge3Text = null;
    private LinearLayout plus20000Layout = null;
    private LinearLayout plus50000Layout = null;
    private TextView plus1000Text = null;
    private boolean bannerVisible = false;
    private LinearLayout plus90000Layout = null;
    private LinearLayout minus1000Layout = null;
    private LinearLayout minus5000Layout = null;
    private View bottomDivider = null;
    private View topDivider = null;
    private LinearLayout minus10000Layout = null;
    private ImageView marketingImage1 = null;
    private ImageView marketingImage2 = null;
    private ImageView marketingImage3 = null;
    private ImageView marketingImage4 = null;
    private LinearLayout minus20000Layout = null;
    /**
     * The single launcher used for every screen this activity starts for a result. Each launched
     * Intent carries an integer step code that comes back in the result data, and the callback
     * registered in onCreate branches on that code.
     */
    private ActivityResultLauncher<Intent> authLauncher = null;

    /**
     * When the user closes the soft keyboard with back while typing an amount, the typed text is
     * applied through updateChargeAmount, so the fee and total follow it. An empty field is left
     * alone.
     */
    private final BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            if (amountInput.getText().length() > 0) {
                updateChargeAmount(false, amountInput.getText().toString(), "", LockDetailData.xorDecode(""));
            }
        }
    };

    /**
     * Switches the fee rate between the two card kinds. The credit radio uses amountPlain and the
     * check radio uses cashAmount, each divided by 100 into discountRate. The listener also
     * recolours the two labels so the chosen one is black and the other grey.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbCreditCard) {
                cashRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_000000));
                autoChargeRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_6C7882));
                amountChanged = false;
                // For example, amountPlain 2.5 gives a discountRate of 0.025, which
                // updateChargeAmount later multiplies by the amount.
                discountRate = amountPlain / 100.0;
                cardFeeText.setText(amountPlain + ChargeInfo.decodeString(""));
                if (balanceRadio.isChecked()) {
                    balanceText.setText(new StringBuilder().insert(0, UsimCheckTransactor.decrypt("")).append(altAmount).append(ChargeInfo.decodeString("")).toString());
                } else {
                    balanceText.setText(new StringBuilder().insert(0, UsimCheckTransactor.decrypt("")).append(amountPlain).append(ChargeInfo.decodeString("")).toString());
                }
            } else if (checkedId == R.id.rbCheckCard) {
                autoChargeRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_000000));
                cashRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_6C7882));
                // Marks the check-card choice for submitChargeRequest, which sends a value that
                // depends on this flag.
                amountChanged = true;
                discountRate = cashAmount / 100.0;
                cardFeeText.setText(cashAmount + UsimCheckTransactor.decrypt(""));
                if (balanceRadio.isChecked()) {
                    balanceText.setText(new StringBuilder().insert(0, ChargeInfo.decodeString("")).append(altAmount).append(UsimCheckTransactor.decrypt("")).toString());
                } else {
                    balanceText.setText(new StringBuilder().insert(0, ChargeInfo.decodeString("")).append(amountPlain).append(UsimCheckTransactor.decrypt("")).toString());
                }
            }
        }
    };

    // Dispatches API responses to their handlers by request code
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each case matches the tag given to apiManager.requestWithTag, with arg1 as the
            // result code and obj as the response body. Tags that no case lists are dropped here.
            switch (msg.what) {
                case 3017:
                    showChargeResultDialog(msg.arg1, (String) msg.obj);
                    break;
                case 3018:
                    showChargeComplete(msg.arg1, (String) msg.obj);
                    break;
                case 3019:
                    onChargeResult(msg.arg1, (String) msg.obj);
                    break;
                // Tag 1300 only carries a message. Its msg field is shown; if the body is not JSON
                // or has no msg, the catch shows the fallback message instead.
                case 1300:
                    try {
                        hideProgress();
                        hideProgress();
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        showMessage(jsonObject.getString("msg"), true);
                    } catch (Exception e) {
                        showMessage("", true);
                    }
                    break;
                case 3058:
                    showChargeCompleteAlt(msg.arg1, (String) msg.obj);
                    break;
                case 3059:
                    onCardListResult(msg.arg1, (String) msg.obj);
                    break;
                case 3060:
                    handleCardCheckResult(msg.arg1, (String) msg.obj);
                    break;
                case 3071:
                    handleChargeResult(msg.arg1, (String) msg.obj);
                    break;
                case 3000:
                    handleAutoChargeClear(msg.arg1, (String) msg.obj);
                    break;
                case 7009:
                    onModulusResult(msg.arg1, (String) msg.obj);
                    break;
                case 7025:
                    applyFeeList(msg.arg1, (String) msg.obj);
                    break;
                case 7034:
                    // with the RSA key already held, this is the answer to the merchant key request (7030, requestMchtInfo)
                    if (msg.arg1 == 0 && !ZalbenixApplication.rsaModulus.equals(""))
                        ZalbenixApplication.merchantInfo = (String) msg.obj;
                    // Runs for tag 7034 whatever the result code. onPublicKeyResult parses the
                    // body itself and, on success, stores the key fields and builds the keypad.
                    onPublicKeyResult(msg.arg1, (String) msg.obj);
                    break;
            }
            // Returning false tells the Handler the message was not consumed. The Handler here has
            // no handleMessage override, so nothing else runs.
            return false;
        }
    });                 // 선택된 카드 가맹점 번호
    /**
     * Card key sent as stcoKeyVl in charge and delete requests. Joined after cardCode2, it forms
     * the key of ZalbenixApplication.simplePwdAuthMap that shows whether this card was already
     * authenticated.
     */
    private String cardId = "";
    /**
     * Identity value sent for one card code by requestCardCharge and requestPinCharge in place of
     * the birth-date values.
     */
    private String payloadA = "";        // 간편비밀번호 인증 결과 값
    /**
     * Guards against a double tap on the charge button: onClick starts a charge only while this is
     * false and then sets it. Every cancel button, validation failure, onPause, onResume and each
     * onResponse clears it again.
     */
    private boolean chargeInProgress = false;
    private LinearLayout autoChargeInfoLayout;
    private TextView cardImageText;
    private TextView amountText = null;

    /**
     * Normal-charge fee as a percentage from loadMerchantFee, used as feeRate * 0.01. For example,
     * 2.2 gives a fee of about 220 on 10,000. It starts at -1, which validateChargeInput treats as
     * not loaded when the discount option is off.
     */
    private double feeRate = -1.0;
    /**
     * ssn2Edit is the 7-character identity field for one card code. editCardCvc is the display
     * field shown beside birthDateBackEdit and is cleared together with it.
     */
    private EditText ssn2Edit, editCardCvc;                              // 터치 드래그 시작 Y좌표

	/**
	 * True while the registered-card (simple charge) mode is selected. In that mode requestCharge
	 * goes to startAutoCharge, onResume re-runs updateCardSelection, and updateChargeAmount uses
	 * discountRate for the fee.
	 */
	private boolean autoChargeEnabled3 = false;

	/**
	 * Sets up the result launcher and the layout. Then, while the ownershipYN preference is not
	 * false, it gets the key material and the data the screen needs, building the secure keypad as
	 * soon as the RSA modulus and merchant info are both present.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 최초 실행 시 구글 FAnalytics
        CommonFAnalytics.logScreenView(this);

        // All result handling lives in this callback. A result without data, or with a step code
        // no branch knows, ends in the final branches, which clear the card selection and reload
        // the card list.
        authLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();

                        if (data != null) {
                            // A missing extra reads as 0, which matches no step code and falls to
                            // the final else.
                            int method = data.getIntExtra(BuildConfig.xorTransform(""), 0);
                            // 카드 선택 화면에서 돌아오는 경우
                            if (method == 1101) {

                                if (result.getResultCode() == RESULT_OK) { // 카드가 선택된 경우
                                    // The keypad is closed before the form is reset, so no open
                                    // keypad session keeps writing into the fields being cleared.
                                    hideNFilter();

                                    // Every typed value and every encrypted value from the
                                    // previous card is emptied before the new card's extras are
                                    // read, so nothing typed for the old card is carried over to
                                    // the new one.
                                    clearTabSelection();
                                    cardName = "";
                                    cardCode2 = "";
                                    cardImageUrl = "";
                                    cardNumEncData = "";
                                    cardExpiry = "";
                                    cardSecret = "";
                                    cardHolderInput = "";
                                    birthDateEncData = "";
                                    payloadA = "";
                                    birthDateBackEncData = "";
                                    dummyData = "";

                                    cardNum1Edit.setText("");
                                    cardNum2Edit.setText("");
                                    cardNum3Edit.setText("");
                                    cardNum4Edit.setText("");
                                    expirationEdit.setText("");
                                    cvcEdit.setText("");
                                    passwordEdit.setText("");
                                    birthDateFrontEdit.setText("");
                                    ssn2Edit.setText("");
                                    birthDateBackEdit.setText("");
                                    editCardCvc.setText("");

                                    // Card name, image path and fee strings come from the card
                                    // selection screen. The card code and card key are read under
                                    // keys of their own.
                                    cardName = data.getStringExtra("CARDNAME");
                                    cardCode2 = data.getStringExtra("");
                                    cardImageUrl = data.getStringExtra("CARD_IMG_URL");
                                    autoChargeEnabled2 = data.getBooleanExtra("", false);
                                    cardId = data.getStringExtra("");
                                    autoChargeState = data.getBooleanExtra("iS_AUTO_CHARGE", false);

                                    // Parsed with Double.valueOf, so "1.8" becomes 1.8. An empty
                                    // extra, or one equal to the value it is compared with, gives
                                    // 0.
                                    String s1 = data.getStringExtra("CARD_CREDIT_FEES");  //신용카드수수료
                                    String s2 = data.getStringExtra("CARD_CHECK_FEES");   //체크카드수수료
                                    if(!TextUtils.isEmpty(s1) && !ItemSpinner.decodeText("").equals(s1)) {
                                        amountPlain = Double.valueOf(s1);
                                    }
                                    else {
                                        amountPlain = 0.0;
                                    }

                                    // A check-card fee also sets autoChargeEnabled, which makes
                                    // refreshChargeCardView show the check-card radio. Without
                                    // that fee the radio stays hidden.
                                    if(!TextUtils.isEmpty(s2) && !BuildConfig.xorTransform("").equals(s2)) {
                                        cashAmount = Double.valueOf(s2);
                                        autoChargeEnabled = true;
                                    }
                                    else {
                                        cashAmount = 0.0;
                                        autoChargeEnabled = false;
                                    }

                                    // The rate starts from the credit fee because
                                    // refreshChargeCardView re-checks the credit radio on every
                                    // refresh.
                                    discountRate = amountPlain / 100.0;   //수수료율

                                    // The typed amount is cleared so no fee computed with the old
                                    // card's rate stays on screen. The refresh then shows the
                                    // input rows for the new card code.
                                    resetAmount(false);
                                    refreshChargeCardView(false);
                                }
                                else {
                                    // When the user backs out before any card was shown (the card
                                    // prompt text is still visible), the selection fields are
                                    // zeroed. If a card was already on screen, it stays selected.
                                    if (cardImageText.getVisibility() == View.VISIBLE) {
                                        cardName = "";
                                        cardCode2 = "";
                                        cardImageUrl = "";
                                        autoChargeEnabled2 = false;
                                        cardId = "";
                                        autoChargeState = false;
                                        autoChargeEnabled = false;
                                        cashAmount = 0.0;
                                        amountPlain = 0.0;
                                        discountRate = 0.0;
                                    }
                                }
                            }
                            else if (method == 1102) {
                                // Returning from the card add screen: the selection is dropped and
                                // the registered cards are fetched again, so a newly added card
                                // appears.
                                clearCardSelectionState();
                                loadCardList();
                            }
                            // 간편비밀번호 인증 후 돌아오는 경우
                            else if(method == 1111) {
                                if (result.getResultCode() == RESULT_OK) {
                                    // With no authenticated card on record and auto charge not in
                                    // use, the user is first sent to set a simple password; that
                                    // screen returns with step 1122. Otherwise the charge goes on
                                    // at once through onCardSelected.
                                    if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {  // 인증 내역이 없으면 간편비밀번호 화면으로 이동
                                        Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                                        intent.putExtra(ItemSpinner.decodeText(""), 1122);
                                        authLauncher.launch(intent);
                                    } else {
                                        onCardSelected("");
                                    }
                                }
                            }
                            // NFilter 카드번호 입력
                            else if(method == 1112) {
                                try {
                                    if (result.getResultCode() == RESULT_OK) {
                                        // CARDNO holds the encrypted card number entered on the
                                        // web screen. It replaces any number typed on this screen.
                                        cardNumEncData = data.getStringExtra("CARDNO");
                                        String sData = data.getStringExtra(BuildConfig.xorTransform(""));
                                        // With consent given, a card that is already authenticated
                                        // goes to the confirm dialog; other cards take the same
                                        // authentication choice used for step 1111.
                                        if (agreeChecked) {      // 충전동의
                                            if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                                                showChargeConfirm(cardCode2, cardId);
                                            } else {    // 미인증 시
                                                if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {    // 인증 내역이 없으면 간편비밀번호 화면으로 이동
                                                    Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                                                    intent.putExtra(ItemSpinner.decodeText(""), 1122);
                                                    authLauncher.launch(intent);
                                                } else {
                                                    onCardSelected("");
                                                }
                                            }
                                        } else {
                                            // Without consent the charge is sent at once. The
                                            // progress dialog is shown, then three encrypted
                                            // values from the returned JSON go into the body
                                            // together with the card key, card code, amounts and
                                            // auto-charge flag.
                                            showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);

                                            try {
                                                // getString throws when a key is absent, which ends
                                                // in showErrorDialog, so a result lacking any of the
                                                // three values sends nothing.
                                                JSONObject jsonObject = new JSONObject(sData);

                                                String encData1 = jsonObject.getString(BuildConfig.xorTransform(""));
                                                String encData2 = jsonObject.getString(ItemSpinner.decodeText(""));
                                                String encData3 = jsonObject.getString(BuildConfig.xorTransform(""));

                                                JSONObject sendData = new JSONObject();
                                                sendData.put(  "stcoKeyVl"   ,         cardId);
                                                sendData.put(  ""   ,         "");
                                                sendData.put(  ""   ,     encData2);
                                                sendData.put(  ""   ,         "");
                                                sendData.put(  ""   ,        encData3);
                                                sendData.put(  ""   ,    encData1);
                                                sendData.put(  ""   ,      "");
                                                sendData.put(  ""   ,           "");
                                                sendData.put(  ""   ,         "");
                                                sendData.put(  ""   ,             "");
                                                sendData.put(  ""   ,             "");
                                                sendData.put(  ""   ,             "");
                                                sendData.put(  ""   ,        Common.MOB_STT_MEAN_CD.E);
                                                sendData.put(  ""   ,       "");
                                                sendData.put(  ""   ,     Common.MOB_CHARG_TR_KND_CD.A);
                                                if(autoChargeRadio.isChecked()) {
                                                    sendData.put(  ""   ,      "1");  // 자동충전 설정
                                                }
                                                else {
                                                    sendData.put(  ""   ,      "0");
                                                }
                                                sendData.put(  ""   ,        cardCode2);
                                                sendData.put(  ""   ,          String.valueOf(chargeAmount));
                                                // Fee and total are both derived from totalAmount.
                                                // For example, with a 10,000 charge and a 200 fee
                                                // this sends 200 and 10,200.
                                                sendData.put(  ""   ,       String.valueOf(totalAmount-chargeAmount));
                                                sendData.put(  ""   ,       String.valueOf(totalAmount));
                                                sendData.put(  ""   ,        cardNumEncData);

                                                // Sent with tag 3029 and this activity as listener,
                                                // so the answer comes back through onResponse.
                                                apiManager.requestWithTag(ActivityChargeCardSelect.this, 3029, sendData.toString(), ActivityChargeCardSelect.this);

                                            } catch (JSONException e) {
                                                showErrorDialog("");
                                            }
                                        }
                                    }
                                } catch(Exception e){

                                }
                            }
                            else if(method == 1113) {
                                try {
                                    if (result.getResultCode() == RESULT_OK) {
                                        // Step 1113 sends the same kind of request as the
                                        // no-consent part of 1112, built from five encrypted
                                        // values in the returned JSON.
                                        String sData = data.getStringExtra(ItemSpinner.decodeText(""));

                                        JSONObject jsonObject = new JSONObject(sData);

                                        // Calls whose result is not stored still throw when their
                                        // key is absent, so they act as presence checks before
                                        // anything is sent.
                                        jsonObject.getString(BuildConfig.xorTransform(""));
                                        String encData2 = jsonObject.getString(ItemSpinner.decodeText(""));
                                        String encData3 = jsonObject.getString(BuildConfig.xorTransform(""));
                                        String encData4 = jsonObject.getString(ItemSpinner.decodeText(""));
                                        String encData5 = jsonObject.getString(BuildConfig.xorTransform(""));
                                        jsonObject.getString(ItemSpinner.decodeText(""));

                                        JSONObject sendData = new JSONObject();
                                        sendData.put(  "stcoKeyVl",             cardId);
                                        sendData.put(  "",              "");
                                        sendData.put(  "",      encData3);
                                        sendData.put(  "",              "");
                                        sendData.put(  "",             encData4);
                                        sendData.put(  "",         encData2);
                                        sendData.put(  "",           "");
                                        sendData.put(  "",                "");
                                        sendData.put(  "",              "");
                                        sendData.put(  "",                  "");
                                        sendData.put(  "",                  "");
                                        sendData.put(  "",                  "");
                                        sendData.put(  ""   ,          Common.MOB_STT_MEAN_CD.E);
                                        sendData.put(  "",            "");
                                        sendData.put(  "",          Common.MOB_CHARG_TR_KND_CD.A);
                                        if(autoChargeRadio.isChecked()) {
                                            sendData.put(  ""   ,          "1");  // 자동충전 설정
                                        }
                                        else {
                                            sendData.put(  ""   ,          "0");
                                        }
                                        sendData.put(  "",             cardCode2);
                                        sendData.put(  "",               String.valueOf(chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount-chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount));
                                        // Whether the fifth encrypted value is included depends on
                                        // cardCode2.
                                        if ("".equals(cardCode2)) {
                                            sendData.put(  "",              "");
                                        } else {
                                            sendData.put(  "",              encData5);
                                        }

                                        // The progress dialog goes up before the request so the
                                        // user cannot act while it is in flight.
                                        showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);

                                        apiManager.requestWithTag(ActivityChargeCardSelect.this, 3029, sendData.toString(), ActivityChargeCardSelect.this);

                                    }
                                } catch (Exception e) {

                                }
                            }
                            else if(method == 1114) {
                                if (result.getResultCode() == RESULT_OK) {
                                    if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                                        showChargeConfirm(cardCode2, cardId);
                                    } else {
                                        if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {     // 인증 내역이 없으면 간편비밀번호 화면으로 이동
                                            Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                                            intent.putExtra(BuildConfig.xorTransform(""), 1122);
                                            authLauncher.launch(intent);
                                        } else {
                                            onCardSelected("");
                                        }
                                    }
                                }
                            }
                            // 간편비밀번호 입력 후 간편충전 요청
                            else if(method == 1121) {
                                if (result.getResultCode() == RESULT_OK) {
                                    // Step 1121 arrives from the simple-password screen. The
                                    // returned PIN value is sent with tag 3037 together with the
                                    // amounts, card code, card key and card name.
                                    showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
                                    String mchtPinInfoEnc = data.getStringExtra(ItemSpinner.decodeText(""));
                                    try {
                                        JSONObject sendData = new JSONObject();
                                        sendData.put(  "",               String.valueOf(chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount-chargeAmount));
                                        sendData.put(  "",            String.valueOf(totalAmount));
                                        sendData.put(  "",          Common.MOB_CHARG_TR_KND_CD.h);
                                        sendData.put(  "",          Common.MOB_STT_MEAN_CD.E);
                                        sendData.put(  "",             cardCode2);
                                        sendData.put(  "stcoKeyVl",             cardId);
                                        sendData.put(  "stcoNm",                cardName);
                                        sendData.put(  "",              "");
                                        sendData.put(  "",              mchtPinInfoEnc);
                                        if (mchtPinInfoEnc.equals("")) {
                                            sendData.put(  "",          "2");
                                        } else {
                                            sendData.put(  "",          "1");
                                        }

                                        // This request has its own listener, so its answer does
                                        // not pass through messageHandler. The listener switches
                                        // to the UI thread before it touches dialogs or views.
                                        apiManager.requestWithTag(ActivityChargeCardSelect.this, 3037, sendData.toString(), new ZalbenixAPICallbackListener() {
                                            @Override
                                            public void onResponse(int tranNo, int resultCode, String message, String responseData) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgress();
                                                        try {
                                                            // 충전 성공
                                                            if (resultCode == 0) {
                                                                DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                        getString(R.string.cb_setting_noti),
                                                                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString("" + chargeAmount)),
                                                                        null,
                                                                        getString(R.string.cb_common_ok),
                                                                        new DialogGeneral.DialogGeneralListener() {
                                                                            @Override
                                                                            public void onRightClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                                CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                                                                            }

                                                                            @Override
                                                                            public void onExtraClick(Dialog dialog, View view) {}

                                                                            @Override
                                                                            public void onLeftClick(Dialog dialog, View view) {}
                                                                        });
                                                                general.setCancelable(false);
                                                                general.show();
                                                                return;
                                                            }

                                                            JSONObject responseJson = new JSONObject(responseData);
                                                            try {
                                                                // 비밀번호 오류 횟수가 내려오면 안내
                                                                int failCount = Integer.parseInt(responseJson.optString(""));
                                                                DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                        getString(R.string.cb_common_notice),
                                                                        getString(R.string.cb_simple_charge_pwd_wrong, failCount, failCount),
                                                                        null,
                                                                        getString(R.string.cb_common_ok),
                                                                        new DialogGeneral.DialogGeneralListener() {
                                                                            @Override
                                                                            public void onExtraClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onRightClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                            }

                                                                            @Override
                                                                            public void onLeftClick(Dialog dialog, View view) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                general.setCancelable(false);
                                                                general.show();
                                                                return;
                                                            } catch (Exception e2) {
                                                                String errorMessage = responseJson.getString("msg");
                                                                // A message that does not contain the compared text
                                                                // gets a cancel/retry dialog. Cancel refreshes the
                                                                // view, drops the selection and reloads the card
                                                                // list; retry resends through requestCharge with the
                                                                // same transaction kind.
                                                                if (errorMessage != null && !errorMessage.contains(CbException.decodeXorString(""))) {
                                                                    hideProgress();
                                                                    hideProgress();
                                                                    String dialogMessage = errorMessage == null || errorMessage.equals("")
                                                                            ? getString(R.string.cb_common_fail)
                                                                            : errorMessage;
                                                                    DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                            getString(R.string.cb_common_notice),
                                                                            dialogMessage,
                                                                            getString(R.string.cb_common_cancel),
                                                                            getString(R.string.cb_common_retry),
                                                                            new DialogGeneral.DialogGeneralListener() {
                                                                                @Override
                                                                                public void onLeftClick(Dialog dialog, View view) {
                                                                                    dialog.dismiss();
                                                                                    refreshChargeCardView(false);
                                                                                    clearCardSelectionState();
                                                                                    loadCardList();
                                                                                }

                                                                                @Override
                                                                                public void onRightClick(Dialog dialog, View view) {
                                                                                    // 재시도
                                                                                    dialog.dismiss();
                                                                                    showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
                                                                                    // requestCharge(String) builds a fresh body with tag
                                                                                    // 3062, using feeRate for the fee.
                                                                                    requestCharge(Common.MOB_CHARG_TR_KND_CD.h);
                                                                                }

                                                                                @Override
                                                                                public void onExtraClick(Dialog dialog, View view) {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            });
                                                                    general.setCancelable(false);
                                                                    general.show();
                                                                    return;
                                                                }

                                                                // 등록된 간편충전 정보 전체 삭제 요청
                                                                JSONObject deleteData = new JSONObject();
                                                                // This request carries the allDeleteYn flag and an
                                                                // empty card key, so it targets the registered
                                                                // simple-charge cards as a group rather than the
                                                                // selected card alone.
                                                                deleteData.put(  "",              Common.MCHT_NUM.l);
                                                                deleteData.put(  "",              "");
                                                                deleteData.put(  "stcoKeyVl",     "");
                                                                deleteData.put(  "allDeleteYn",   "");
                                                                apiManager.requestWithTag(ActivityChargeCardSelect.this, 3051, deleteData.toString(), new ZalbenixAPICallbackListener() {
                                                                    @Override
                                                                    public void onResponse(int deleteTranNo, int deleteResultCode, String deleteMessage, String deleteResponse) {
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    // The stored auto-charge settings are cleared only
                                                                                    // when the deleted card matches the stored
                                                                                    // auto-charge card (card code and card key), and
                                                                                    // autoChargeChanged is raised so readers of that
                                                                                    // flag can tell.
                                                                                    if (deleteResultCode == 0) {
                                                                                        // 삭제된 카드가 자동충전 카드이면 자동충전 설정 초기화
                                                                                        if (cardCode2.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mcht_no"))
                                                                                                && cardId.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_key_vl"))) {
                                                                                            CommonUtility.savePrefBoolean(ActivityChargeCardSelect.this, "pref_auto_charge_use_state", false);
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mcht_no", "");
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_key_vl", "");
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_nm", "");
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_min_amt", 0);
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_amt", 0);
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_fee_amt", 0);
                                                                                            CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_total_amt", 0);
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mob_stt_mean_cd", "");
                                                                                            CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_logo_image", "");
                                                                                            ZalbenixApplication.autoChargeChanged = true;
                                                                                        }
                                                                                        // Emptying the map means the next registered-card
                                                                                        // charge goes through authentication again, since
                                                                                        // the checks elsewhere look at its size and keys.
                                                                                        ZalbenixApplication.simplePwdAuthMap.clear();
                                                                                        DialogGeneral general = new DialogGeneral(ActivityChargeCardSelect.this,
                                                                                                getString(R.string.cb_common_notice),
                                                                                                responseJson.getString("msg"),
                                                                                                null,
                                                                                                null,
                                                                                                new DialogGeneral.DialogGeneralListener() {
                                                                                                    @Override
                                                                                                    public void onRightClick(Dialog dialog, View view) {
                                                                                                        dialog.dismiss();
                                                                                                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onLeftClick(Dialog dialog, View view) {
                                                                                                        dialog.dismiss();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onExtraClick(Dialog dialog, View view) {}
                                                                                                });
                                                                                        general.setCancelable(false);
                                                                                        general.show();
                                                                                        return;
                                                                                    }
                                                                                    // A delete that fails shows the server's msg. A body
                                                                                    // that is not JSON falls to the catch and shows the
                                                                                    // generic failure dialog.
                                                                                    JSONObject deleteJson = new JSONObject(deleteResponse);
                                                                                    showErrorDialog(deleteJson.getString("msg"));
                                                                                } catch (Exception e3) {
                                                                                    showErrorDialog("");
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        } catch (Exception e) {
                                                            showErrorDialog("");
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    } catch (Exception e) {
                                        showErrorDialog("");
                                    }
                                }
                            }
                            else if(method == 1122) {
                                if (result.getResultCode() == RESULT_OK) {
                                    // The simple-password screen returns a card token, which is
                                    // sent straight on through onCardSelected and submitCharge
                                    // (tag 3037).
                                    selectedCardToken = data.getStringExtra(BuildConfig.xorTransform(""));
                                    onCardSelected(selectedCardToken);
                                }
                            }
                            else if(method == 1131) {
                                if (result.getResultCode() == RESULT_OK) {
                                    String mchtPinInfoEnc = data.getStringExtra(ItemSpinner.decodeText(""));

                                    try {
                                        // Step 1131 comes back from the settle-card web view as a
                                        // JSON string with a response code, a message and an
                                        // authentication result.
                                        JSONObject jsonObject = new JSONObject(mchtPinInfoEnc);

                                        String rspnCd = jsonObject.getString("");

                                        // Only "0000000000" or "0" counts as success. Any other
                                        // code shows the message after URL-decoding it as UTF-8.
                                        if (!rspnCd.equals("0000000000") && !rspnCd.equals("0")) {
                                            String errmsgTemp = URLDecoder.decode(jsonObject.getString(""), "UTF-8");
                                            showErrorDialog(errmsgTemp);
                                        } else {
                                            String authResult = jsonObject.getString("");
                                            // On success the authentication result is stored under
                                            // cardCode2 + cardId and the charge confirm dialog
                                            // opens.
                                            handleAuthSuccess(authResult);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            else {
                                // Any other step code drops the selection and reloads the card
                                // list, so the screen shows fresh data after an unknown return.
                                clearCardSelectionState();
                                loadCardList();
                            }
                        }
                        else {
                            // A result with no data Intent, for example after the back button on a
                            // launched screen, also clears and reloads.
                            clearCardSelectionState();
                            loadCardList();
                        }
                    }
                }
        );

        // 화면 캡처 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The progress dialog opened here is hidden by whichever start-up branch finishes, or by
        // onPause.
        showProgress(this, "LODING", "");

        initViews();

        // ownershipYN reads as true when it was never saved. When it is false nothing below runs,
        // so neither the keypad nor the data is loaded.
        if(CommonUtility.getPrefBoolean(this, "ownershipYN", true)) {

            // 공개키가 없으면 먼저 요청
            if (ZalbenixApplication.rsaModulus.equals("")) {
                // Returns here so the keypad is not built with an empty public key; the rest of
                // start-up continues from the key response.
                requestCardSelectInfo();
                return;
            }

            // 가맹점 정보가 없으면 추가 요청
            if (ZalbenixApplication.merchantInfo.equals("")) {
                // The merchant info request (7030) is answered under tag 7034, which stores the
                // info and continues in onPublicKeyResult.
                requestMchtInfo();
                return;
            }

            // Keypad set-up: public key first, then the input options. Every keypad session opened
            // later uses this instance.
            pendingCardCode = ZalbenixApplication.rsaModulus;

            nFilter = new NFilter(this);                                    // 보안 키패드 생성

            NFilterLOG.debug = false;                                 // 로그 출력 여부
            nFilter.setPublicKey(pendingCardCode);              //공개키 셋팅

            // 암호화 설정
            nFilter.setNoPadding(true);                                  // Padding 사용여부
            nFilter.setParentViewClickable(true);                        // 배경 터치 여부
            nFilter.setPlainDataEnable(false);                           // Plain 데이터 사용 여부
            nFilter.setBottomDoneButtonVisible(true);                    // 키패드 완료버튼 표시 여부
            nFilter.setEmptyButtonRes(GiftGiveStep1RspModel.decodeString(""));                 // 완료버튼 리소스

            // When a fee list is cached and no reload was requested, the screen is laid out from
            // it at once instead of fetching it again.
            if (!ZalbenixApplication.feeListReloadRequired && ZalbenixApplication.mchtFeeInfList.size() != 0) {
                if (autoChargeEnabled3) {
                    updateCardSelection(true);
                } else {
                    loadMerchantFee();                          // 가맹점별 수수료 조회
                    refreshChargeCardView(true);
                }
                // loadCardList also sets autoChargeSkipped, so a later start-up path does not
                // request the list a second time.
                if (!autoChargeSkipped) {
                    loadCardList();
                    return;
                }
                hideProgress();
            } else {
                // With no cached fee list, or a reload requested, the fee list is fetched first;
                // its handler lays out the screen and loads the cards.
                fetchCardInfo();
            }

        }
    }

    /**
     * Clearing chargeInProgress lets the charge button work again when the user comes back from a
     * launched screen. The progress dialog is dropped so it is not left showing while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        chargeInProgress = false;
        hideProgress();
        hideProgress();
    }
    private TextView bonusText;
    private RelativeLayout cvcContainer;
    private LinearLayout cardInputLine1Layout;
    private RelativeLayout expirationContainer;
    private RelativeLayout currentPriceLayout;
    private RelativeLayout cardInputLine3Layout;
    private LinearLayout birthDateLayout;
    private TextView plus50000Text;
    private TextView plus90000Text;
    private RelativeLayout marketingLayout;
    private RadioButton discountRadio = null;
    private ImageView popupCloseImage = null;
    private LinearLayout cardInfoLayout3 = null;
    private View cardDivider = null;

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
        // The auto-charge entry row is hidden when the preference read here is true.
        // refreshChargeCardView and updateCardSelection repeat the same check on every refresh.
        if (CommonUtility.isPrefTrue(this, "")) {
            this.autoChargeLayout.setVisibility(View.GONE);
        }
        else {
            this.autoChargeLayout.setVisibility(View.VISIBLE);
        }
        this.mainScroll = (ScrollView) findViewById(R.id.sv_main_scroll);
        this.cardNumberText = (TextView) findViewById(R.id.tv_price);
        // The balance is kept as plain digit text in chargedTotal for the 500,000 check in
        // updateChargeAmount, and shown formatted.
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
        // The pager height is the screen width divided by 3.2; on a 1080-pixel-wide screen that is
        // 337 pixels.
        params.height = (int) (((double) displayMetrics.widthPixels) / 3.2d);
        this.cardPager.setLayoutParams(params);
        this.pagerAdapter = new SimpleChargePagerAdapter();
        this.cardPager.setAdapter(this.pagerAdapter);
        // With clipToPadding off and equal side padding, the cards on either side of the current
        // one stay partly visible.
        this.cardPager.setClipToPadding(false);
        this.cardPager.setPadding((int) getResources().getDimension(R.dimen.px360), 0, (int) getResources().getDimension(R.dimen.px360), 0);
        this.cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // notifyDataSetChanged recreates every page, because getItemPosition in the
                // adapter returns POSITION_NONE.
                ActivityChargeCardSelect.this.pagerAdapter.notifyDataSetChanged();
                if (ActivityChargeCardSelect.this.cardList.size() == 0) {
                    ActivityChargeCardSelect.this.emptyCardLayout.setVisibility(View.VISIBLE);
                    ActivityChargeCardSelect.this.cardInfoLayout3.setVisibility(View.GONE);
                    return;
                }
                ActivityChargeCardSelect.this.emptyCardLayout.setVisibility(View.GONE);
                ActivityChargeCardSelect.this.cardInfoLayout3.setVisibility(View.VISIBLE);
                // The current card's cardNo, checkFees and creditFees become cardCode2, cardId and
                // cardName, the same mapping updateCardSelection uses.
                ActivityChargeCardSelect.this.cardCode2 = ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).cardNo;
                ActivityChargeCardSelect.this.cardId = ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).checkFees;
                ActivityChargeCardSelect.this.cardName = ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).creditFees;
                // The fee percentage is text read through getStlmAccountNo and parsed; for example
                // "2.0" becomes 2.0 and the rate 0.02.
                ActivityChargeCardSelect.this.amountPlain = Double.valueOf(ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).feeInfo.getStlmAccountNo()).doubleValue();
                ActivityChargeCardSelect.this.discountRate = ActivityChargeCardSelect.this.amountPlain / 100.0d;
                ActivityChargeCardSelect.this.cardFeeText.setText(ActivityChargeCardSelect.this.amountPlain + ChargeCompleteRspModel.decodeString(""));
                ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, GiftDinialRspModel.unscramble("")).append(ActivityChargeCardSelect.this.amountPlain).append(ChargeCompleteRspModel.decodeString("")).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The dot for the current page gets the selected drawable and every other dot the
                // normal one.
                for (int index = 0; index < ActivityChargeCardSelect.this.indicatorViews.size(); index++) {
                    if (ActivityChargeCardSelect.this.cardPager.getCurrentItem() == index) {
                        ActivityChargeCardSelect.this.indicatorViews.get(index).setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_select);
                    }
                    else {
                        ActivityChargeCardSelect.this.indicatorViews.get(index).setBackgroundResource(R.drawable.zalbenix_hiddenmenu_pageindicator_nor);
                    }
                }
                ActivityChargeCardSelect.this.cardCode2 = ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).cardNo;
                ActivityChargeCardSelect.this.cardId = ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).checkFees;
                ActivityChargeCardSelect.this.cardName = ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).creditFees;
                ActivityChargeCardSelect.this.amountPlain = Double.valueOf(ActivityChargeCardSelect.this.cardList.get(ActivityChargeCardSelect.this.cardPager.getCurrentItem()).feeInfo.getStlmAccountNo()).doubleValue();
                ActivityChargeCardSelect.this.discountRate = ActivityChargeCardSelect.this.amountPlain / 100.0d;
                ActivityChargeCardSelect.this.cardFeeText.setText(ActivityChargeCardSelect.this.amountPlain + GiftDinialRspModel.unscramble(""));
                ActivityChargeCardSelect.this.balanceText.setText(new StringBuilder().insert(0, ChargeCompleteRspModel.decodeString("")).append(ActivityChargeCardSelect.this.amountPlain).append(GiftDinialRspModel.unscramble("")).toString());
                // When an amount is already typed, the fee and total are recomputed with the new
                // card's rate, so the summary matches the visible card.
                if (!ActivityChargeCardSelect.this.amountInput.getText().toString().equals("")) {
                    if (ActivityChargeCardSelect.this.discountRadio.isChecked()) {
                        ActivityChargeCardSelect.this.feeAmount = CommonUtility.multiplyToInt(ActivityChargeCardSelect.this.chargeAmount, ActivityChargeCardSelect.this.discountRate);
                        ActivityChargeCardSelect.this.totalAmount = ActivityChargeCardSelect.this.chargeAmount + ActivityChargeCardSelect.this.feeAmount;
                        ActivityChargeCardSelect.this.bonusText.setVisibility(View.VISIBLE);
                        ActivityChargeCardSelect.this.bonusText.setText(new StringBuilder().insert(0, ChargeCompleteRspModel.decodeString("")).append(CommonUtility.formatNumberString(String.valueOf(ActivityChargeCardSelect.this.feeAmount))).append(GiftDinialRspModel.unscramble("")).toString());
                        ActivityChargeCardSelect.this.totalAmountText.setText(CommonUtility.formatNumberKorean(ActivityChargeCardSelect.this.totalAmount));
                        return;
                    }
                    // Without the discount option the fee uses feeRate as a percentage; for
                    // example, 10,000 at 2.5 gives about 250 and a total of about 10,250.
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
        // Checks this radio and unchecks the other one by hand, then applies the credit-card rate.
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
                    // While the settle radio is checked, the fee label shows feeRate instead of
                    // the card's credit rate.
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
        // Mirror of the credit radio handler: it checks the check-card radio, sets amountChanged
        // and switches discountRate to cashAmount / 100.
        this.autoChargeRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityChargeCardSelect.this.cashRadio.setChecked(false);
                ActivityChargeCardSelect.this.autoChargeRadio.setChecked(true);
                ActivityChargeCardSelect.this.autoChargeRadio.setTextColor(ContextCompat.getColor(ActivityChargeCardSelect.this.getApplicationContext(), R.color.color_000000));
                ActivityChargeCardSelect.this.cashRadio.setTextColor(ContextCompat.getColor(ActivityChargeCardSelect.this.getApplicationContext(), R.color.color_6C7882));
                ActivityChargeCardSelect.this.amountChanged = true;
                // For example, cashAmount 1.2 gives a discountRate of 0.012 for the fee computed
                // in updateChargeAmount.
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
        // TYPE_NULL stops the system keyboard for this field, so input only comes through the
        // keypad opened from onTouch. Turning off long click blocks the paste menu.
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
        // The surrounding rows accept touches too, so tapping anywhere on a row opens the keypad
        // for that row.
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
                // onNFilterInput fills these fields with setText, so this watcher also fires on
                // keypad input. Once the last group holds 4 characters it moves the keypad on to
                // the 4-character expiry field.
                if (s.length() >= 4) {
                    ActivityChargeCardSelect.this.clearTabSelection();
                    ActivityChargeCardSelect.this.resetFocusState();
                    ActivityChargeCardSelect.this.expirationContainer.setSelected(true);
                    ActivityChargeCardSelect.this.expirationEdit.requestFocus();
                    ActivityChargeCardSelect.this.expirationEdit.setSelection(ActivityChargeCardSelect.this.expirationEdit.getText().length());
                    ActivityChargeCardSelect.this.setupNFilterField("", 4, ActivityChargeCardSelect.this.cardInfoLayout2);
                    ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                        }
                    });
                    // The same argument goes to onViewNFilter every time the keypad is opened on
                    // this screen.
                    ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // A complete expiry moves on to the CVC when that row is shown; otherwise it skips
                // to the 2-character password.
                if (s.length() >= 4) {
                    ActivityChargeCardSelect.this.clearTabSelection();
                    ActivityChargeCardSelect.this.resetFocusState();
                    if (ActivityChargeCardSelect.this.cvcEdit.isShown()) {
                        ActivityChargeCardSelect.this.cvcContainer.setSelected(true);
                        ActivityChargeCardSelect.this.cvcEdit.requestFocus();
                        ActivityChargeCardSelect.this.cvcEdit.setSelection(ActivityChargeCardSelect.this.cvcEdit.getText().length());
                        ActivityChargeCardSelect.this.setupNFilterField("", 4, ActivityChargeCardSelect.this.cardInfoLayout2);
                    } else {
                        ActivityChargeCardSelect.this.cardInputLine3Layout.setSelected(true);
                        ActivityChargeCardSelect.this.passwordEdit.requestFocus();
                        ActivityChargeCardSelect.this.passwordEdit.setSelection(ActivityChargeCardSelect.this.passwordEdit.getText().length());
                        ActivityChargeCardSelect.this.setupNFilterField("", 2, ActivityChargeCardSelect.this.cardInputLine3Layout);
                    }
                    ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                        }
                    });
                    ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // A 4-character CVC moves on to the password field.
                if (s.length() >= 4) {
                    ActivityChargeCardSelect.this.clearTabSelection();
                    ActivityChargeCardSelect.this.resetFocusState();
                    ActivityChargeCardSelect.this.cardInputLine3Layout.setSelected(true);
                    ActivityChargeCardSelect.this.passwordEdit.requestFocus();
                    ActivityChargeCardSelect.this.passwordEdit.setSelection(ActivityChargeCardSelect.this.passwordEdit.getText().length());
                    ActivityChargeCardSelect.this.setupNFilterField("", 2, ActivityChargeCardSelect.this.cardInputLine3Layout);
                    ActivityChargeCardSelect.this.nFilter.setOnClickListener(new NFilterOnClickListener() {
                        @Override
                        public void onNFilterClick(NFilterTO nFilterTO) {
                            ActivityChargeCardSelect.this.onNFilterInput(nFilterTO);
                        }
                    });
                    ActivityChargeCardSelect.this.nFilter.onViewNFilter(-2515736638855147762L);
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // Reaching 2 password characters moves the keypad to the identity row, except when
                // consent is off and cardCode2 matches the value it is compared with. In that case
                // only the keyboard is hidden.
                if (s.length() >= 2) {
                    if (!ActivityChargeCardSelect.this.agreeChecked && "".equals(ActivityChargeCardSelect.this.cardCode2)) {
                        ActivityChargeCardSelect.this.resetFocusState();
                    } else if (!ActivityChargeCardSelect.this.agreeChecked && "".equals(ActivityChargeCardSelect.this.cardCode2)) {
                        ActivityChargeCardSelect.this.resetFocusState();
                    } else {
                        ActivityChargeCardSelect.this.clearTabSelection();
                        ActivityChargeCardSelect.this.resetFocusState();
                        ActivityChargeCardSelect.this.birthDateLayout.setSelected(true);
                        // The field chosen is the identity field refreshChargeCardView made
                        // visible; isShown is false when the view or any parent is hidden.
                        if (ActivityChargeCardSelect.this.birthDateFrontEdit.isShown()) {
                            ActivityChargeCardSelect.this.birthDateFrontEdit.requestFocus();
                            ActivityChargeCardSelect.this.birthDateFrontEdit.setSelection(ActivityChargeCardSelect.this.birthDateFrontEdit.getText().length());
                            if (!"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2)) {
                                ActivityChargeCardSelect.this.setupNFilterField("", 6, ActivityChargeCardSelect.this.birthDateLayout);
                            } else {
                                ActivityChargeCardSelect.this.setupNFilterField("", 7, ActivityChargeCardSelect.this.birthDateLayout);
                            }
                        } else if (ActivityChargeCardSelect.this.ssn2Edit.isShown()) {
                            ActivityChargeCardSelect.this.ssn2Edit.requestFocus();
                            ActivityChargeCardSelect.this.ssn2Edit.setSelection(ActivityChargeCardSelect.this.ssn2Edit.getText().length());
                            ActivityChargeCardSelect.this.setupNFilterField("", 7, ActivityChargeCardSelect.this.birthDateLayout);
                        } else if (ActivityChargeCardSelect.this.birthDateBackEdit.isShown()) {
                            ActivityChargeCardSelect.this.birthDateBackEdit.requestFocus();
                            ActivityChargeCardSelect.this.birthDateBackEdit.setSelection(ActivityChargeCardSelect.this.birthDateBackEdit.getText().length());
                            ActivityChargeCardSelect.this.setupNFilterField("", 7, ActivityChargeCardSelect.this.birthDateLayout);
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
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // Card codes that take a 7-character entry finish at 7; the others finish at 6,
                // after which the keyboard is hidden.
                if (!"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2) && !"".equals(ActivityChargeCardSelect.this.cardCode2)) {
                    if (ActivityChargeCardSelect.this.birthDateFrontEdit.getText().length() == 6) {
                        ActivityChargeCardSelect.this.resetFocusState();
                    }
                } else if (ActivityChargeCardSelect.this.birthDateFrontEdit.getText().length() == 7) {
                    ActivityChargeCardSelect.this.resetFocusState();
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // The 7-character identity entry is complete at 7 characters.
                if (ActivityChargeCardSelect.this.ssn2Edit.getText().length() == 7) {
                    ActivityChargeCardSelect.this.resetFocusState();
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // The back part holds a single character, so one character completes it.
                if (ActivityChargeCardSelect.this.birthDateBackEdit.getText().length() == 1) {
                    ActivityChargeCardSelect.this.resetFocusState();
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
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
                // The display field beside the back part is complete at 6 characters.
                if (ActivityChargeCardSelect.this.editCardCvc.getText().length() == 6) {
                    ActivityChargeCardSelect.this.resetFocusState();
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
            }
        });
        // Hardware-back and IME-done both apply the typed amount, so the fee line is current
        // whichever way the user leaves the field.
        this.amountInput.setOnBackPressListener(this.backPressListener);
        this.amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field shows the empty-amount toast instead of applying anything.
                if (ActivityChargeCardSelect.this.amountInput.getText().length() > 0) {
                    ActivityChargeCardSelect.this.updateChargeAmount(false, ActivityChargeCardSelect.this.amountInput.getText().toString(), "", ManageData.decodeString(""));
                } else {
                    CommonUtility.showCustomToast(ActivityChargeCardSelect.this, ActivityChargeCardSelect.this.getString(R.string.cb_toast_charge_empty), 0);
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
                // Returning false leaves the default handling of the IME action in place.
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
                // Clearing the field also clears chargeAmount, the fee line and the total, so no
                // amount from a previous entry is left behind.
                if (ActivityChargeCardSelect.this.amountInput.getText().toString().equals("")) {
                    ActivityChargeCardSelect.this.bonusText.setText(BrandList.decodeXor(""));
                    ActivityChargeCardSelect.this.totalAmountText.setText("");
                    ActivityChargeCardSelect.this.chargeAmount = 0;
                    ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
                    ActivityChargeCardSelect.this.updateChargeButtonState();
                } else if (ActivityChargeCardSelect.this.amountInput.getText().toString().length() < 4) {
                    ActivityChargeCardSelect.this.chargeAmount = Integer.parseInt(ActivityChargeCardSelect.this.amountInput.getText().toString());
                    ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
                }
                ActivityChargeCardSelect.this.updateChargeButtonState();
            }
        });
        this.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The box border changes with focus. Losing focus applies the typed amount, and
                // gaining focus hides the soft keyboard.
                if (!hasFocus) {
                    ActivityChargeCardSelect.this.amountBox.setBackgroundResource(R.drawable.box_999999_width2);
                } else {
                    ActivityChargeCardSelect.this.amountBox.setBackgroundResource(R.drawable.box_main_color_width2);
                }

                try {
                    if (hasFocus) {
                        ActivityChargeCardSelect.this.resetFocusState();
                    } else {
                        // Exceptions thrown while the amount is applied are swallowed, so a
                        // malformed amount cannot break focus changes.
                        ActivityChargeCardSelect.this.updateChargeAmount(false, ActivityChargeCardSelect.this.amountInput.getText().toString(), "", GiftRequestRemovelRspModel.decodeText(""));
                    }
                } catch (Exception e) {
                }
                
                ActivityChargeCardSelect.this.updateChargeButtonState();
            }
        });
        // A second watcher from CustomTextWathcer; its back-key callback hides the fee line.
        this.amountInput.addTextChangedListener(new CustomTextWathcer(this.amountInput, new CustomTextWathcer.backKeyListener() {
            @Override
            public void onBackKey() {
                ActivityChargeCardSelect.this.bonusText.setVisibility(View.GONE);
            }
        }));
        this.addBannerImage = (ImageView) findViewById(R.id.iv_add_banner);
        this.addBannerImage.setOnClickListener(this);
        
        // The initial layout shows the card pager and dots and hides the typed-card rows until a
        // card is chosen.
        this.cardPager.setVisibility(View.VISIBLE);
        this.countLayout.setVisibility(View.VISIBLE);
        this.advancedLayout.setVisibility(View.GONE);
        this.formPanel.setVisibility(View.GONE);
        LinearLayout webViewLayout = (LinearLayout) findViewById(R.id.ll_webview);
        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is on for the banner page, while file access and file-URL access are off.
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
        // The banner URL comes from ZalbenixApplication. An empty URL hides the banner area.
        webView.loadUrl(ZalbenixApplication.bannerUrl);
        if (ZalbenixApplication.bannerUrl.equals("")) {
            webViewLayout.setVisibility(View.GONE);
        } else {
            // The height is set after a 10 ms delay so the layout has a measured width to use.
            webViewLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = (LinearLayout) ActivityChargeCardSelect.this.findViewById(R.id.ll_webview);
                    ViewGroup.LayoutParams param = linearLayout.getLayoutParams();
                    param.width = -1;
                    // The banner keeps a 1280 by 268 aspect; a 1080-pixel-wide layout gets a
                    // height of 226 pixels.
                    param.height = (linearLayout.getMeasuredWidth() * 268) / 1280;
                    linearLayout.setLayoutParams(param);
                }
            }, 10L);
        }
    }

    /**
     * Each return to the screen clears the double-tap guard and re-lays out the screen in
     * whichever mode (registered-card or normal) was active.
     */
    @Override 
    protected void onResume() {
        super.onResume();
        this.chargeInProgress = false;
        if (this.autoChargeEnabled3) {
            updateCardSelection(false);
        } else {
            loadMerchantFee();
            refreshChargeCardView(false);
        }
    }

    /**
     * Rate shown on the fee labels, and used for the fee in refreshChargeCardView, while the
     * settle radio is checked.
     */
    private double balanceAmount = -1.0;
    private boolean careChargeSelected = false;

    /**
     * Rebuilds the normal-charge layout from the current selection. It sets the marketing tab
     * images and banner, shows or hides the card panels by cardCode2, cardCode and cardGroup,
     * resets the radios to the credit rate, shows the identity rows for the card code, and
     * recomputes the fee and total for any amount already typed. isMoveToHome clears the amount
     * first.
     */
    private void refreshChargeCardView(boolean isMoveToHome) {
        try {
            // Four marketing entries are looked up by key. An absent entry leaves its tab image as
            // it was.
            Marketing title = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            Marketing title1 = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));
            Marketing title2 = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            Marketing title3 = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));

            if (title != null) {
                // The entry's buttonText decides whether its tab image is loaded from
                // IMAGE_BASE_URL plus promoCode or hidden. Glide caches the image on disk.
                if (title.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage1.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.IMAGE_BASE_URL+title.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage1);
                    CLog.d(Sender.decodeString("") + urlEn);
                } else {
                    marketingImage1.setVisibility(View.GONE);
                }
            }

            if (title1 != null) {
                if (title1.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage2.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.IMAGE_BASE_URL+title1.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage2);
                    CLog.d(GiftGiveStep1RspModel.decodeString("") + urlEn);
                } else {
                    marketingImage2.setVisibility(View.GONE);
                }
            }

            if (title2 != null) {
                if (title2.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage3.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.IMAGE_BASE_URL+title2.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage3);
                    CLog.d(Sender.decodeString("") + urlEn);
                } else {
                    marketingImage3.setVisibility(View.GONE);
                }
            }

            if (title3 != null) {
                if (title3.buttonText.equals("")) {
                    bankTabLayout.setVisibility(View.VISIBLE);
                    marketingImage4.setVisibility(View.VISIBLE);
                    final String urlEn = CommonConstant.IMAGE_BASE_URL+title3.promoCode;
                    Glide.with(this).load(urlEn).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(marketingImage4);
                    CLog.d(GiftGiveStep1RspModel.decodeString("") + urlEn);
                } else {
                    marketingImage4.setVisibility(View.GONE);
                }
            }

            // Debug logging of every field of the banner entry; it has no effect on the layout.
            if (title1 != null) {
                CLog.d(Sender.decodeString("")+title1.titleText);
                CLog.d(GiftGiveStep1RspModel.decodeString("")+title1.bodyText);
                CLog.d(Sender.decodeString("")+title1.imageUrl);
                CLog.d(GiftGiveStep1RspModel.decodeString("")+title1.buttonText);
                CLog.d(Sender.decodeString("")+title1.promoCode);
                CLog.d(GiftGiveStep1RspModel.decodeString("")+title1.startDate);
                CLog.d(Sender.decodeString("")+title1.endDate);
                CLog.d(GiftGiveStep1RspModel.decodeString("")+title1.linkUrl);
                CLog.d(Sender.decodeString("")+title1.category);
                CLog.d(GiftGiveStep1RspModel.decodeString("")+title1.description);
                CLog.d(Sender.decodeString("")+title1.iconUrl);
                CLog.d(GiftGiveStep1RspModel.decodeString("")+title1.reference);

                // A title image path that is neither empty nor a single space shows the image
                // banner. Otherwise the text row is shown, filled from linkUrl when it has one.
                if (!title1.titleText.equals("") && !title1.titleText.equals(" ")) {

                    final String urlEn = CommonConstant.IMAGE_BASE_URL+title1.titleText;
                    CLog.d(Sender.decodeString("")+urlEn);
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
                        // The arrow is hidden only when category and startDate match the tested
                        // combination.
                        if (title1.category.equals("") && !title1.startDate.equals("")) {
                            arrowImage.setVisibility(View.GONE);
                        } else {
                            arrowImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                CLog.d(GiftGiveStep1RspModel.decodeString(""));
                bannerLayout.setVisibility(View.GONE);
                marketingLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure in the marketing part is only logged, so the card layout below is still
            // refreshed.
            CLog.d(Sender.decodeString("")+e.getMessage());
        }

        // resetAmount clears the amount so a new fee is not computed for an amount typed under
        // other settings.
        if (isMoveToHome) {
            resetAmount(false);
        }

        // Without a card code the card prompt text replaces the card image and the amount,
        // card-type and fee panels are hidden.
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
            // The fee-type panel appears only when cardCode matches the compared value.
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

        // Same auto-charge row check as in initViews.
        if (CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "")) {
            autoChargeLayout.setVisibility(View.GONE);
        } else {
            autoChargeLayout.setVisibility(View.VISIBLE);
        }

        footerPanel.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);

        // Restores the normal-charge look: the three simple-charge labels grey with the normal
        // icon, the three normal-charge labels black with the selected icon.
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
        cardInfoLayout3.setVisibility(View.GONE);

        // cardGroup and cardCode decide which fee options show and whether the settle or discount
        // radio starts checked; the panel is 100 dp tall with two options and 62.5 dp with one.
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
            // If the comparison throws, for example on a null code, only the discount option is
            // left.
            cardLayout.setVisibility(View.GONE);
            balanceRadio.setChecked(false);
            discountRadio.setChecked(true);
            divider.setVisibility(View.GONE);
        }

        // The card-fee label shows the credit or check rate, depending on which radio is checked.
        if (cashRadio.isChecked()) {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        } else {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + cashAmount + Sender.decodeString(""));
        }

        contentLayout.setVisibility(View.VISIBLE);

        // The settle-fee label shows balanceAmount, the rate used on the settle path.
        cashBalanceText.setText(GiftGiveStep1RspModel.decodeString("") + balanceAmount + Sender.decodeString(""));

        emptyCardLayout.setVisibility(View.GONE);

        // The card name label is left blank when the name is empty or equal to the compared text.
        if (TextUtils.isEmpty(cardName) || GiftGiveStep1RspModel.decodeString("").equals(cardName)) {
            cardNameText.setText("");
        } else {
            cardNameText.setText(cardName);
        }

        // The card image is loaded from IMAGE_BASE_URL plus the image path, and the card prompt
        // text is hidden.
        if (!TextUtils.isEmpty(cardImageUrl) && !Sender.decodeString("").equals(cardImageUrl)) {
            final String imgUrl = CommonConstant.IMAGE_BASE_URL+cardImageUrl;
            Glide.with(this).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardImage);
            cardImageText.setVisibility(View.GONE);
        }
        balanceText.setText(discountRate * 100.0 + GiftGiveStep1RspModel.decodeString(""));
        if (balanceRadio.isChecked()) {
            cardFeeText.setText(Sender.decodeString("") + balanceAmount + GiftGiveStep1RspModel.decodeString(""));
        } else {
            cardFeeText.setText(Sender.decodeString("") + amountPlain + GiftGiveStep1RspModel.decodeString(""));
        }
        // The typed-card rows and the consent row show only when the discount option is checked
        // and a card is chosen; the settle path hides them in the else branch.
        if (!balanceRadio.isChecked() && !cardCode2.equals("")) {
            advancedLayout.setVisibility(View.VISIBLE);
            formPanel.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            // The check-card radio appears only when the card has a check-card fee.
            if (autoChargeEnabled) {
                autoChargeRadio.setVisibility(View.VISIBLE);
            } else {
                autoChargeRadio.setVisibility(View.GONE);
            }

            // The input fields shown depend on the selected card product code
            switch (cardCode2) {
                // This card code uses the single 7-character ssn2Edit instead of the front and
                // back birth fields; validateCardInput requires all 7 characters.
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
                // For these two codes the card rows follow consent: shown after consent, hidden
                // before it. The notice panel stays hidden either way.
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
                // Before consent, the identity row and CVC are hidden but the form stays open.
                // After consent the CVC is shown again.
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
                // These two codes always show the front and back identity fields together with the
                // CVC.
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
                // This code hides the card rows and notice panel and keeps the identity fields
                // ready.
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
                // Every other code asks only for the 6-digit front birth field, with its label and
                // the 6-digit hint text.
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
            // Settle path, or no card chosen: only the amount is needed, so
            // updateChargeButtonState checks just the amount.
            advancedLayout.setVisibility(View.GONE);
            formPanel.setVisibility(View.GONE);
            autoChargeRadio.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.GONE);
            cvcContainer.setVisibility(View.VISIBLE);
        }

        // Each refresh goes back to the credit radio and its rate, dropping an earlier check-card
        // choice.
        cashRadio.setChecked(true);
        autoChargeRadio.setChecked(false);
        cashRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_000000));
        autoChargeRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_6C7882));
        amountChanged = false;
        discountRate = amountPlain / 100.0;
        balanceText.setText(amountPlain + Sender.decodeString(""));
        if (balanceRadio.isChecked()) {
            cardFeeText.setText(GiftGiveStep1RspModel.decodeString("") + balanceAmount + Sender.decodeString(""));
        } else {
            cardFeeText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        }
        if (cashRadio.isChecked()) {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        } else {
            amountText.setText(GiftGiveStep1RspModel.decodeString("") + cashAmount + Sender.decodeString(""));
        }
        // The fee option choice is worked out again after the reset above, so the fee below uses
        // the right rate.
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

        cardFeeText.setText(GiftGiveStep1RspModel.decodeString("") + amountPlain + Sender.decodeString(""));
        if (!amountInput.getText().toString().equals("")) {
            if (discountRadio.isChecked()) {
                // Discount option: fee = chargeAmount × discountRate, for example about 300 on
                // 15,000 at 0.02, giving a total of about 15,300.
                feeAmount = CommonUtility.multiplyToInt(chargeAmount, discountRate);
                totalAmount = chargeAmount + feeAmount;

                bonusText.setVisibility(View.VISIBLE);
                bonusText.setText(GiftGiveStep1RspModel.decodeString("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
            } else {
                // Settle option: fee = chargeAmount × balanceAmount / 100.
                feeAmount = CommonUtility.multiplyToInt(chargeAmount, balanceAmount * 0.01);
                totalAmount = chargeAmount + feeAmount;

                bonusText.setVisibility(View.VISIBLE);
                bonusText.setText(GiftGiveStep1RspModel.decodeString("") + CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
            }
        } else {
            // With no amount typed the fee line stays hidden.
            bonusText.setVisibility(View.GONE);
        }

        updateChargeButtonState();
    }
    /**
     * Percentage used for the fee in registered-card mode when the discount option is not checked.
     */
    private double normalFeePercent = -1.0;

    /**
     * Switches the screen to registered-card (simple charge) mode. It refreshes the marketing
     * views, marks the simple-charge options, hides the normal-charge panels, rebuilds cardList
     * and the page dots from cardInfoMap and the fee list, and selects the card on the current
     * page. isAutoCharge clears the amount first.
     */
    private void updateCardSelection(boolean isAutoCharge) {
        if (isAutoCharge) {
            this.resetAmount(false);
        }
        if (CommonUtility.isPrefTrue(this, "")) {
            this.autoChargeLayout.setVisibility(View.GONE);
        } else {
            this.autoChargeLayout.setVisibility(View.VISIBLE);
        }
        try {
            // Same four marketing lookups as refreshChargeCardView. The second entry drives the
            // banner here.
            Marketing firstMarketing = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));
            Marketing bannerMarketing = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            Marketing thirdMarketing = ZalbenixApplication.marketingMap.get(GiftGiveStep1RspModel.decodeString(""));
            Marketing fourthMarketing = ZalbenixApplication.marketingMap.get(Sender.decodeString(""));
            if (firstMarketing != null) {
                if (!firstMarketing.buttonText.equals("")) {
                    this.marketingImage1.setVisibility(View.GONE);
                } else {
                    this.bankTabLayout.setVisibility(View.VISIBLE);
                    this.marketingImage1.setVisibility(View.VISIBLE);
                    String imageUrl1 = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(firstMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl1).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage1);
                    CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(imageUrl1).toString());
                }
            }
            if (bannerMarketing != null) {
                if (!bannerMarketing.buttonText.equals("")) {
                    this.marketingImage2.setVisibility(View.GONE);
                } else {
                    this.bankTabLayout.setVisibility(View.VISIBLE);
                    this.marketingImage2.setVisibility(View.VISIBLE);
                    String imageUrl2 = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(bannerMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl2).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage2);
                    CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(imageUrl2).toString());
                }
            }
            if (thirdMarketing != null) {
                if (!thirdMarketing.buttonText.equals("")) {
                    this.marketingImage3.setVisibility(View.GONE);
                } else {
                    this.bankTabLayout.setVisibility(View.VISIBLE);
                    this.marketingImage3.setVisibility(View.VISIBLE);
                    String imageUrl3 = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(thirdMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl3).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage3);
                    CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(imageUrl3).toString());
                }
            }
            if (fourthMarketing != null) {
                if (!fourthMarketing.buttonText.equals("")) {
                    this.marketingImage4.setVisibility(View.GONE);
                } else {
                    this.bankTabLayout.setVisibility(View.VISIBLE);
                    this.marketingImage4.setVisibility(View.VISIBLE);
                    String imageUrl4 = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(fourthMarketing.promoCode).toString();
                    Glide.with(this).load(imageUrl4).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.marketingImage4);
                    CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(imageUrl4).toString());
                }
            }
            if (bannerMarketing != null) {
                CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.titleText).toString());
                CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.bodyText).toString());
                CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.imageUrl).toString());
                CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.buttonText).toString());
                CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.promoCode).toString());
                CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.startDate).toString());
                CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.endDate).toString());
                CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.linkUrl).toString());
                CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.category).toString());
                CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.description).toString());
                CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerMarketing.iconUrl).toString());
                CLog.d(new StringBuilder().insert(0, Sender.decodeString("")).append(bannerMarketing.reference).toString());
                if (!bannerMarketing.titleText.equals("") && !bannerMarketing.titleText.equals(" ")) {
                    String bannerImageUrl = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(bannerMarketing.titleText).toString();
                    CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(bannerImageUrl).toString());
                    Glide.with(this).load(bannerImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.bannerImage);
                    this.bannerLayout.setVisibility(View.VISIBLE);
                    this.bannerLayout.setOnClickListener(this);
                } else {
                    this.bannerLayout.setVisibility(View.GONE);
                    if (bannerMarketing.linkUrl.equals("")) {
                        this.marketingLayout.setVisibility(View.GONE);
                    } else {
                        this.marketingLayout.setVisibility(View.VISIBLE);
                        this.bannerTitleText.setText(bannerMarketing.linkUrl);
                        if (bannerMarketing.category.equals("") && !bannerMarketing.startDate.equals("")) {
                            this.arrowImage.setVisibility(View.GONE);
                        } else {
                            this.arrowImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                CLog.d(Sender.decodeString(""));
                this.bannerLayout.setVisibility(View.GONE);
                this.marketingLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            CLog.d(new StringBuilder().insert(0, GiftGiveStep1RspModel.decodeString("")).append(e.getMessage()).toString());
        }
        // Set before the layout changes, so onResume and requestCharge take the registered-card
        // path from now on.
        this.autoChargeEnabled3 = true;
        this.firstOptionText.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        this.option2Text.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        this.option3Text.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_select, 0, 0, 0);
        this.fourthOptionText.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        this.fifthOptionText.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        this.normalCharge3Text.setCompoundDrawablesWithIntrinsicBounds(com.mideren.zalbenix3.R.drawable.zalbenix_charge_carecharge_lottecard_check_icon_nor, 0, 0, 0);
        // The normal-charge option row and its divider are hidden in this mode.
        this.footerPanel.setVisibility(View.GONE);
        this.bottomDivider.setVisibility(View.GONE);
        this.firstOptionText.setTextColor(Color.rgb(0, 0, 0));
        this.option2Text.setTextColor(Color.rgb(0, 0, 0));
        this.option3Text.setTextColor(Color.rgb(0, 0, 0));
        this.fourthOptionText.setTextColor(Color.rgb(108, 120, 130));
        this.fifthOptionText.setTextColor(Color.rgb(108, 120, 130));
        this.normalCharge3Text.setTextColor(Color.rgb(108, 120, 130));
        this.formPanel.setVisibility(View.GONE);
        this.agreeLayout.setVisibility(View.GONE);
        // The balance is fetched again and shown above the cards.
        this.cardCode = new StringBuilder().insert(0, "").append(apiManager.saveWidgetBalance()).toString();
        this.cardNumberText.setText(CommonUtility.formatAmountPlain(this.cardCode));
        this.cardInfoLayout3.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.GONE);
        // The list is rebuilt from scratch so cards deleted since the last build disappear.
        this.cardList.clear();
        // Collect the cards whose fee info is present in the fee list
        for (String key : ZalbenixApplication.cardInfoMap.keySet()) {
            // Cards are filtered by their autoChargeFees value before any fee matching.
            if (!ZalbenixApplication.cardInfoMap.get(key).autoChargeFees.equals("")) continue;
            for (int i = 0; i < ZalbenixApplication.mchtFeeInfList.size(); ++i) {
                // A card matches a fee entry when its checkFees equals the entry's getMchtRegNo().
                // The match is stored in feeInfo, and when the entry has an image path, memo
                // becomes the full logo URL that instantiateItem loads.
                if (!ZalbenixApplication.cardInfoMap.get(key).checkFees.equals(ZalbenixApplication.mchtFeeInfList.get(i).getMchtRegNo())) continue;
                ZalbenixApplication.cardInfoMap.get(key).feeInfo = ZalbenixApplication.mchtFeeInfList.get(i);
                String url = ZalbenixApplication.mchtFeeInfList.get(i).getMchtAmount();
                if (TextUtils.isEmpty(url) || Sender.decodeString("").equals(url)) continue;
                ZalbenixApplication.cardInfoMap.get(key).memo = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(url).toString();
            }
            // Cards with no matching fee entry are left out, so the pager code can parse feeInfo
            // for any card in cardList.
            if (ZalbenixApplication.cardInfoMap.get(key).feeInfo == null) continue;
            this.cardList.add(ZalbenixApplication.cardInfoMap.get(key));
        }
        // Rebuild the page indicator dots
        this.countLayout.removeAllViews();
        this.indicatorViews.clear();
        for (int index = 0; index < this.cardList.size(); ++index) {
            TextView dotView = new TextView(this);
            // Dots are 10 dp square, and every dot but the last gets an 8 dp right margin; at
            // density 3.0 that is 30 pixels with 24-pixel gaps.
            int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, this.getResources().getDisplayMetrics());
            dotView.setWidth(dotSize);
            dotView.setHeight(dotSize);
            if (this.cardPager.getCurrentItem() == index) {
                dotView.setBackgroundResource(com.mideren.zalbenix3.R.drawable.zalbenix_hiddenmenu_pageindicator_select);
            } else {
                dotView.setBackgroundResource(com.mideren.zalbenix3.R.drawable.zalbenix_hiddenmenu_pageindicator_nor);
            }
            this.indicatorViews.add(dotView);
            this.countLayout.addView(dotView);
            if (index == this.cardList.size() - 1) continue;
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, this.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dotView.getLayoutParams();
            params.rightMargin = margin;
            dotView.setLayoutParams(params);
        }
        // With no usable card the empty layout with its add button replaces the pager panel.
        if (this.cardList.size() == 0) {
            this.emptyCardLayout.setVisibility(View.VISIBLE);
            this.cardInfoLayout3.setVisibility(View.GONE);
            this.cardInfoPanel.setVisibility(View.GONE);
        } else {
            this.cardInfoPanel.setVisibility(View.VISIBLE);
            this.emptyCardLayout.setVisibility(View.GONE);
            this.cardInfoLayout3.setVisibility(View.VISIBLE);
            // The card on the current page becomes the selection, using the same field mapping as
            // the pager listener.
            this.cardCode2 = this.cardList.get(this.cardPager.getCurrentItem()).cardNo;
            this.cardId = this.cardList.get(this.cardPager.getCurrentItem()).checkFees;
            this.cardName = this.cardList.get(this.cardPager.getCurrentItem()).creditFees;
            // The fee percentage text is parsed, for example "1.8" gives 1.8 and a rate of 0.018.
            this.amountPlain = Double.valueOf(this.cardList.get(this.cardPager.getCurrentItem()).feeInfo.getStlmAccountNo());
            this.discountRate = this.amountPlain / 100.0;
            this.cardFeeText.setText(this.amountPlain + GiftGiveStep1RspModel.decodeString(""));
            this.balanceText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append(this.amountPlain).append(GiftGiveStep1RspModel.decodeString("")).toString());
            if (!this.amountInput.getText().toString().equals("")) {
                if (this.discountRadio.isChecked()) {
                    this.feeAmount = CommonUtility.multiplyToInt(this.chargeAmount, this.discountRate);
                    this.totalAmount = this.chargeAmount + this.feeAmount;
                    this.bonusText.setVisibility(View.VISIBLE);
                    this.bonusText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append(CommonUtility.formatAmountPlain(String.valueOf(this.feeAmount))).append(GiftGiveStep1RspModel.decodeString("")).toString());
                    this.totalAmountText.setText(CommonUtility.formatNumberKorean(this.totalAmount));
                } else {
                    // Without the discount option the fee uses normalFeePercent instead of the
                    // card's rate.
                    this.feeAmount = CommonUtility.multiplyToInt(this.chargeAmount, this.normalFeePercent * 0.01);
                    this.totalAmount = this.chargeAmount + this.feeAmount;
                    this.bonusText.setVisibility(View.VISIBLE);
                    this.bonusText.setText(new StringBuilder().insert(0, Sender.decodeString("")).append(CommonUtility.formatAmountPlain(String.valueOf(this.feeAmount))).append(GiftGiveStep1RspModel.decodeString("")).toString());
                    this.totalAmountText.setText(CommonUtility.formatNumberKorean(this.totalAmount));
                }
            } else {
                this.bonusText.setVisibility(View.GONE);
            }
        }
        // Recreates the pages so they show the rebuilt list.
        this.pagerAdapter.notifyDataSetChanged();
        if (this.autoChargeEnabled3) {
            this.advancedLayout.setVisibility(View.GONE);
            this.formPanel.setVisibility(View.GONE);
        }
        this.updateChargeButtonState();
    }
   private LinearLayout llCards;

   /**
    * Runs when the charge button is pressed. It re-applies the typed amount, then picks a flow:
    * registered-card mode, the settle option, or one of the card flows chosen by cardCode2 and
    * consent. Each flow validates, shows the DialogGeneralCharge summary with amount, fee and
    * total, and on confirm either launches a screen with a step code through authLauncher or
    * submits directly. Cancelling a summary clears chargeInProgress.
    */
   public void requestCharge() {
      String input = amountInput.getText().toString();
      // The amount is applied first so chargeAmount, feeAmount and totalAmount match the field
      // before any check or dialog uses them.
      updateChargeAmount(false, input, "", Sender.decodeString(""));
      if (autoChargeEnabled3) {
         startAutoCharge();
         return;
      } else if (balanceRadio.isChecked()) {
         startBalanceCharge();
         return;
      }

      if ("".equals(cardCode2)) {
         if (agreeChecked) {
            // 즉시 카드충전 동의시
            if (!validateChargeInput() || !validateCardInput()) {
               return;
            }
            // Typed card details are checked before the summary dialog opens, so a failed check
            // does not show a summary.
            DialogGeneralCharge dialog = new DialogGeneralCharge(
                  this,
                  cardName,
                  chargeAmount,
                  feeAmount,
                  chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
               @Override
               public void onRightClick(Dialog dialog) {
                  dialog.dismiss();

                  // A card that is already authenticated goes to the confirm dialog; others go
                  // through identity authentication with step 1111.
                  if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                     // 등록된 카드가 있는 경우
                     showChargeConfirm(cardCode2, cardId);
                  } else {
                     Intent authIntent = new Intent(ActivityChargeCardSelect.this, ActivityCommonAuth.class);
                     authIntent.putExtra("authCallPageType", 0);
                     authIntent.putExtra(WidgetModel.decodeXor(""), 1111);
                     authLauncher.launch(authIntent);
                  }
               }

               @Override
               public void onLeftClick(Dialog dialog) {
                  dialog.dismiss();
                  // Cancelling re-enables the charge button.
                  chargeInProgress = false;
               }
            });
            dialog.setCancelable(false);
            dialog.show();
         } else {
            // 롯데 충전 별도 동의시
            if (!validateChargeInput()) {
               return;
            }
            DialogGeneralCharge dialog = new DialogGeneralCharge(
                  this,
                  cardName,
                  chargeAmount,
                  feeAmount,
                  chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
               @Override
               public void onRightClick(Dialog dialog) {
                  dialog.dismiss();
                  // A web-view flow: the amount, card code, card key and auto-charge choice go as
                  // extras, and the screen returns with step 1112 and the encrypted card number.
                  Intent lotteIntent = new Intent(ActivityChargeCardSelect.this, ActivityLotteWebView.class);
                  lotteIntent.putExtra("wvTitle", getString(com.mideren.zalbenix3.R.string.cb_simple_charge_card_add));
                  // The load URL ends with the total amount, for example a total of 10,200 appends
                  // 10200.
                  lotteIntent.putExtra("wvLoadUrl", GiftPossibleAmountModel.decodeString("") + totalAmount);
                  if (autoChargeRadio.isChecked()) {
                     lotteIntent.putExtra("", "1");
                  } else {
                     lotteIntent.putExtra("", "0");
                  }

                  if (autoChargeEnabled2) {
                     lotteIntent.putExtra("", "");
                  } else {
                     lotteIntent.putExtra("", "");
                  }
                  lotteIntent.putExtra("", cardCode2);
                  lotteIntent.putExtra("", cardId);
                  lotteIntent.putExtra("AUTO_CHARG_YN", "");
                  lotteIntent.putExtra("", "");
                  lotteIntent.putExtra("ONLY_REG", "");
                  // Step 1112 makes the callback send the charge with the values the web view
                  // returns.
                  lotteIntent.putExtra(ServiceCenterModel.decodeXorString(""), 1112);
                  authLauncher.launch(lotteIntent);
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
         // 삼성 충전
         if ("".equals(cardCode2)) {
            if (!validateChargeInput()) {
               return;
            }
            DialogGeneralCharge dialog = new DialogGeneralCharge(
                  this,
                  cardName,
                  chargeAmount,
                  feeAmount,
                  chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
               @Override
               public void onRightClick(Dialog dialog) {
                  dialog.dismiss();
                  Intent samsungIntent = new Intent(ActivityChargeCardSelect.this, ActivitySamsungWebView.class);
                  samsungIntent.putExtra("wvTitle", getString(com.mideren.zalbenix3.R.string.cb_simple_charge_card_add));
                  samsungIntent.putExtra("wvLoadUrl", DirectChargeModel.unscramble(""));
                  if (autoChargeRadio.isChecked()) {
                     samsungIntent.putExtra("", "1");
                  } else {
                     samsungIntent.putExtra("", "0");
                  }

                  if (autoChargeEnabled2) {
                     samsungIntent.putExtra("", "");
                  } else {
                     samsungIntent.putExtra("", "");
                  }
                  samsungIntent.putExtra("", cardCode2);
                  samsungIntent.putExtra("", cardId);
                  samsungIntent.putExtra("AUTO_CHARG_YN", "");
                  samsungIntent.putExtra("", "");
                  samsungIntent.putExtra("ONLY_REG", "");
                  samsungIntent.putExtra(IWUtil.unscramble(""), 1112);
                  authLauncher.launch(samsungIntent);
               }

               @Override
               public void onLeftClick(Dialog dialog) {
                  dialog.dismiss();
                  chargeInProgress = false;
               }
            });
            dialog.setCancelable(false);
            dialog.show();
         } else {
            // 신한 충전
            if ("".equals(cardCode2)) {
               if (agreeChecked) {
                  // 동의시
                  if (!validateChargeInput() || !validateCardInput()) {
                     return;
                  }
                  DialogGeneralCharge dialog = new DialogGeneralCharge(
                        this,
                        cardName,
                        chargeAmount,
                        feeAmount,
                        chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                     @Override
                     public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        // Identity authentication first; the screen returns with step 1114, which
                        // goes on to the registered-card checks.
                        Intent shinhanIntent = new Intent(ActivityChargeCardSelect.this, ActivityCommonAuth.class);
                        shinhanIntent.putExtra("authCallPageType", 0);
                        shinhanIntent.putExtra(ChipData.decodeXorString(""), 1114);
                        authLauncher.launch(shinhanIntent);
                     }

                     @Override
                     public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        chargeInProgress = false;
                     }
                  });
                  dialog.setCancelable(false);
                  dialog.show();
               } else {
                  // 별도 동의시
                  if (!validateChargeInput()) {
                     return;
                  }
                  DialogGeneralCharge dialog = new DialogGeneralCharge(
                        this,
                        cardName,
                        chargeAmount,
                        feeAmount,
                        chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                     @Override
                     public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        // This auth screen gets the amount, fee and total as strings, the fee
                        // extras from this activity's own launching Intent, and the radio choice.
                        // It returns with step 1113.
                        Intent shinhanIntent = new Intent(ActivityChargeCardSelect.this, ActivityShinhanAuth.class);
                        shinhanIntent.putExtra("authCallPageType", 1);
                        shinhanIntent.putExtra("wvTitle", getString(com.mideren.zalbenix3.R.string.cb_charge_card_title));
                        shinhanIntent.putExtra("", "" + chargeAmount);
                        shinhanIntent.putExtra("", "" + feeAmount);
                        shinhanIntent.putExtra("", "" + totalAmount);
                        shinhanIntent.putExtra("CARD_CREDIT_FEES", getIntent().getStringExtra("CARD_CREDIT_FEES"));
                        shinhanIntent.putExtra("", getIntent().getStringExtra(""));
                        shinhanIntent.putExtra("", getIntent().getStringExtra(""));
                        shinhanIntent.putExtra("", "");
                        // "0" is sent for the credit radio and "1" otherwise.
                        if (cashRadio.isChecked()) {
                           shinhanIntent.putExtra("", "0");
                        } else {
                           shinhanIntent.putExtra("", "1");
                        }
                        shinhanIntent.putExtra(ThreadTask.decodeString(""), 1113);
                        authLauncher.launch(shinhanIntent);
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
               // pg카드
               if (!validateChargeInput() || !validateCardInput()) {
                  return;
               }
               DialogGeneralCharge dialog = new DialogGeneralCharge(
                     this,
                     cardName,
                     chargeAmount,
                     feeAmount,
                     chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {
                  @Override
                  public void onLeftClick(Dialog dialog) {
                     dialog.dismiss();
                     chargeInProgress = false;
                  }

                  @Override
                  public void onRightClick(Dialog dialog) {
                     dialog.dismiss();

                     // With consent the card goes through the registered-card checks; without it
                     // the typed details are sent directly by submitChargeRequest (tag 3030), or,
                     // for the codes tested first, the selection is cleared.
                     if (agreeChecked) {
                        if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId)) {
                           // 등록된 카드가 있는 경우
                           showChargeConfirm(cardCode2, cardId);
                        } else {
                           // With no authenticated card and auto charge off, the user first sets a
                           // simple password (step 1122).
                           if (ZalbenixApplication.simplePwdAuthMap.size() == 0 && !CommonUtility.isPrefTrue(ActivityChargeCardSelect.this, "pref_auto_charge_use_state")) {
                              // 등록된 카드가 없고 오토충전 사용 전이면 비밀번호 입력 화면으로 이동
                              final Intent simpleChargePwdIntent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                              simpleChargePwdIntent.putExtra(InternetChargeAcknowledgmentModel.decodeXorString(""), 1122);
                              authLauncher.launch(simpleChargePwdIntent);
                           } else {
                              onCardSelected("");
                           }
                        }
                     } else {
                        if ("".equals(cardCode2) || "".equals(cardCode2)
                              || "".equals(cardCode2) || "".equals(cardCode2)
                              || "".equals(cardCode2) || "".equals(cardCode2)
                              || "".equals(cardCode2)) {
                           clearCardSelectionState();
                        } else {
                           submitChargeRequest();
                        }
                     }
                  }
               });
               dialog.setCancelable(false);
               dialog.show();
            }
         }
      }
   }

   /**
    * Finds the fee entry for the selected card, whose bank code equals cardCode2 and whose
    * discount field equals cardId, and copies its merchant values into cardCode, cardGroup and the
    * normal-charge fields cardKey, cardNumber, mchtRegNo and feeRate. An empty list leaves the
    * fields as they are, and any exception, such as a fee that is not a number, is swallowed.
    */
   private void loadMerchantFee() {
      try {
         if (ZalbenixApplication.mchtFeeInfList == null || ZalbenixApplication.mchtFeeInfList.isEmpty()) {
            return;
         }
         for (int i = 0; i < ZalbenixApplication.mchtFeeInfList.size(); i++) {
            MchtFeeInfListModel obj = ZalbenixApplication.mchtFeeInfList.get(i);
            if (obj.getStlmBankCode().equals(cardCode2) && obj.getFeeDiscount().equals(cardId)) {
               cardCode = obj.getMchtRegNo();
               cardGroup = obj.getMchtTypeCode();
               // Group "2" entries carry their own card key, bank code, registration number and
               // fee. Other groups take them from the first settleFees item, and only when
               // cardCode matches and that list is not empty.
               if (cardGroup.equals("2")) {
                  cardKey = obj.getFeeDiscount();
                  cardNumber = obj.getStlmBankCode();
                  mchtRegNo = obj.getMchtRegNo();
                  // The fee stays a percentage here; for example "2.2" becomes 2.2 and is applied
                  // later as 2.2 × 0.01.
                  feeRate = Double.parseDouble(obj.getStlmAccountNo());
               } else {
                  if (cardCode.equals("") && (obj.settleFees.size() > 0)) {
                     cardKey = obj.settleFees.get(0).feeDiscount;
                     cardNumber = obj.settleFees.get(0).feeType;
                     mchtRegNo = obj.settleFees.get(0).feeReference;
                     feeRate = Double.parseDouble(obj.settleFees.get(0).feeRate);
                  }
               }
               // Only the first matching entry is used.
               break;
            }
         }
      } catch (Exception e) {
      }
   }
    
    /**
     * One click handler for the whole screen, dispatched by view id; each branch returns once it
     * has handled its view.
     */
    @Override
        public void onClick(View v) {
            int id = v.getId();
            // The text row and the banner run the same logic on their marketing entry: a popup
            // when displayType matches, nothing when linkYn does not match, otherwise a Linker
            // call or the news screen chosen by linkType.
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
                                linker.setLinkParam(marketing.linkParam);
                                linker.openAppLink(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openLink(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openLink(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.link(this, LinkType.EVENT, marketing.linkUrl, null, null, false, null, Linker.LinkerType.MAIN, null, null, null);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openLink(this, marketing.linkUrl);
                                return;

                            } else if (marketing.linkType.equals("")) {
                                Intent intent = new Intent(this, ActivityNews.class);
                                intent.putExtra("", CommonConstant.MOBILE_BASE_URL + Sender.decodeString(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(GiftGiveStep1RspModel.decodeString(""), CommonConstant.NEWS_URL);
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
                                linker.setLinkParam(marketing.linkParam);
                                linker.openAppLink(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openLink(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openLink(this, marketing.linkUrl);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.link(this, LinkType.EVENT, marketing.linkUrl, null, null, false, null, Linker.LinkerType.MAIN, null, null, null);
                                return;
                            } else if (marketing.linkType.equals("")) {
                                linker.openLink(this, marketing.linkUrl);
                                return;

                            } else if (marketing.linkType.equals("")) {
                                Intent intent = new Intent(this, ActivityNews.class);
                                intent.putExtra("", CommonConstant.MOBILE_BASE_URL + Sender.decodeString(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(GiftGiveStep1RspModel.decodeString(""), CommonConstant.NEWS_URL);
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

            // The question icon and the close icon show and hide the same help popup.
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

            // Any of the three simple-charge labels switches to registered-card mode and rebuilds
            // that layout.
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
            // Any of the three normal-charge labels opens card selection with step 1101.
            // overridePendingTransition(0, 0) turns off the transition animation.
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
                // The card tab is this screen, so tapping it does nothing.
                return;
            }
            if (id == R.id.tv_tab_bank) {
                CommonFAnalytics.logEvent(this, GiftGiveStep1RspModel.decodeString(""));
                startActivity(new Intent(this, ActivityChargeBankTransfer.class));
                // The other tabs start their screen and finish this one, so back does not return
                // to the card tab.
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
            // Tapping the card image or its prompt text reopens card selection (step 1101) to
            // change the card.
            if (id == R.id.ivCardImage || id == R.id.tvCardImage) {
                //카드 이미지 선택
                Intent intent = new Intent(this, ActivityCardSelect.class);
                intent.putExtra(Sender.decodeString(""), 1101);
                authLauncher.launch(intent);
                overridePendingTransition(0, 0);
                return;
            }

            // The card add screen returns with step 1102, which clears the selection and reloads
            // the list.
            if (id == R.id.tv_card_add || id == R.id.tv_card_add2 || id == R.id.tv_card_add3 || id == R.id.tv_empty_card_add) {
                //카드 추가 화면으로
                Intent intent = new Intent(this, ActivitySimpleCardAddStep.class);
                intent.putExtra(GiftGiveStep1RspModel.decodeString(""), "");
                intent.putExtra(Sender.decodeString(""), 0);
                intent.putExtra(GiftGiveStep1RspModel.decodeString(""), 1102);
                authLauncher.launch(intent);
                return;
            }

            // Selecting the settle option hides the card rows and consent and re-applies the
            // amount so the fee uses the settle rate.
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
                updateChargeButtonState();
                return;
            }
            // Selecting the discount option shows the card rows and consent, then re-applies the
            // amount so the fee uses discountRate.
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

                // The card rows stay visible only when cardCode2 differs from each of the compared
                // values.
                if (!cardCode2.equals("") && !cardCode2.equals("") && !cardCode2.equals("")) {
                    advancedLayout.setVisibility(View.VISIBLE);
                    formPanel.setVisibility(View.VISIBLE);
                } else {
                    advancedLayout.setVisibility(View.GONE);
                    formPanel.setVisibility(View.GONE);
                }

                // Same per-code choice of identity fields as refreshChargeCardView, without
                // touching the CVC row except in the default case.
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
                    // This code takes the 7-character ssn2Edit only.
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
                updateChargeButtonState();
                return;
            }

            // 카드충전하기 버튼
            if (id == R.id.tvCharge) {
                // The guard stops a second tap from starting another charge while one is in
                // progress; it is cleared on cancel, failure or any response.
                if (this.chargeInProgress != true) {
                    this.chargeInProgress = true;

                    CommonFAnalytics.logEvent(this, Sender.decodeString(""));
                    requestCharge();
                } else {
                    return;
                }
                return;
            }
            // The reset text clears the amount, fee and total.
            if (id == R.id.tvTxtEtRight) {
                resetAmount(false);
                return;
            }
            // Each quick-amount button passes its own amount string to updateChargeAmount, which
            // adds it to the current amount.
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
                // Tapping the consent checkbox toggles it. An authenticated card first asks for
                // confirmation, and a card matching the stored preference pair shows a notice; in
                // both cases consent is set only when the user confirms.
                if (id == R.id.ivAgreeLayout || id == R.id.ivAgree) {
                    if (!agreeChecked) {
                        if (ZalbenixApplication.simplePwdAuthMap.containsKey(cardCode2 + cardId) && !agreeChecked == true) {
                            DialogGeneral dialogSensitive = new DialogGeneral(ActivityChargeCardSelect.this, getString(R.string.cb_common_notice),
                                    getString(R.string.cb_charge_simple_charge_agree_desc3), getString(R.string.cb_common_cancel), getString(R.string.cb_common_ok),
                                    new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onRightClick(Dialog dialog, View view) {
                                            dialog.dismiss();
                                            showAgreedState();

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
                                            showAgreedState();
                                        }

                                        @Override
                                        public void onExtraClick(Dialog dialog, View view) {
                                        }
                                    });
                            dialogSensitive.setCancelable(false);
                            dialogSensitive.show();
                            return;
                        } else {
                            showAgreedState();
                            return;
                        }
                    } else {
                        // Unchecking clears consent and the stored card token.
                        uncheckAgree();
                        return;
                    }
                }
                return;
            }
        }
    /**
     * Percentage used for the fee in updateChargeAmount when neither the discount option nor
     * registered-card mode applies.
     */
    private double baseRate = -1.0;
    /**
     * Encrypted 7-character identity entry for the code that uses ssn2Edit.
     */
    private String ssn2EncData = "";
    private TextView labelText;

    /**
     * Receives every keypad event. getFocus() marks the next, previous and close keys; any other
     * event carries the name of the field being typed and its encrypted data, which are stored in
     * the field's encrypted string while the EditText gets display text of the same length.
     */
    public void onNFilterInput(NFilterTO nFilterTO) {
        EditText edit;

        if (nFilterTO.getFocus() == 660169175562888022L) { // move to the next field
            View focusView = this.getCurrentFocus();

            if (focusView != null && focusView instanceof EditText) {
                int id = focusView.getId();

                // Next from any card-number group moves on to the expiry field.
                if (id == R.id.etCardNum1 || id == R.id.etCardNum2
                        || id == R.id.etCardNum3 || id == R.id.etCardNum4) {
                    clearTabSelection();
                    resetFocusState();

                    edit = expirationEdit;

                    expirationContainer.setSelected(true);
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                    setupNFilterField("etExpirationDate", 4, cardInputLine1Layout);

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
                        setupNFilterField("", 4, cardInfoLayout2);
                    } else {
                        edit = passwordEdit;

                        cardInputLine3Layout.setSelected(true);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        setupNFilterField("etPassword", 2, cardInputLine3Layout);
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
                    setupNFilterField("etPassword", 2, cardInputLine3Layout);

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
                        // Card codes matching the compared values take 7 characters on the front
                        // field; the rest take 6.
                        if ("".equals(cardCode2) || "".equals(cardCode2) ||
                                "".equals(cardCode2) || "".equals(cardCode2)
                                || "".equals(cardCode2) || "".equals(cardCode2)) {
                            setupNFilterField("", 7, birthDateLayout);
                        } else {
                            setupNFilterField("", 6, birthDateLayout);
                        }
                    } else if (ssn2Edit.isShown()) {
                        edit = ssn2Edit;

                        // The 7-character field is emptied first because the keypad session starts
                        // over.
                        edit.setText(null);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        setupNFilterField("", 7, birthDateLayout);
                    } else if (birthDateBackEdit.isShown()) {
                        edit = birthDateBackEdit;

                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        setupNFilterField("", 7, birthDateLayout);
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

                // Previous from expiry restarts the card number: all four groups and the encrypted
                // number are cleared, because the keypad session for that field starts empty.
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
                    setupNFilterField("etCardNum1", 16, cardInputLine1Layout);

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
                    setupNFilterField("etExpirationDate", 4, cardInfoLayout2);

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
                        setupNFilterField("", 4, cardInfoLayout2);
                    } else {
                        edit = expirationEdit;

                        expirationContainer.setSelected(true);
                        edit.requestFocus();
                        edit.setSelection(edit.getText().length());
                        setupNFilterField("etExpirationDate", 4, cardInfoLayout2);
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
                    setupNFilterField("etPassword", 2, cardInputLine3Layout);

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
            // Any other event is a typed character or a delete for the field named in the event.
            String fieldName = new String(nFilterTO.getFieldName());
            String inpString = "";

            // A positive plain length means the field still has content; zero means it was
            // emptied, which the else branch handles.
            if (nFilterTO.getPlainLength() > 0) {
                dummyData = nFilterTO.getDummyData();
                // A null dummy string is treated as empty, which gives an empty display text.
                if (dummyData == null) {
                    dummyData = "";
                }

                // one display unit per entered character
                for (int i = 0; i < dummyData.length(); i++) {
                    inpString += Sender.decodeString("");
                }

                switch (fieldName) {
                    case "etCardNum1":
                        // The display text is split into groups of 4. For example 10 characters
                        // give groups of 4, 4 and 2, and the fourth group keeps its previous text
                        // until the length reaches 12.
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
                                    // From 12 characters on, the rest goes to the fourth group;
                                    // the card-number session is opened with a maximum of 16.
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

                        // The encrypted value always covers the whole number, whatever the display
                        // split.
                        cardNumEncData = nFilterTO.getEncData();
                        break;
                    // Expiry, CVC, password and the 7-character field each map one keypad field to
                    // one EditText and one encrypted string.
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
                        // For the listed codes one 7-character entry fills the front field with
                        // its first 6 characters and the back field with the rest, and its
                        // encrypted value goes to birthDateBackEncData. Other codes fill only the
                        // front field and birthDateEncData.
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

                // Emptying a field on the keypad also empties its encrypted value, so a
                // half-deleted entry cannot be sent.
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

        // Every keypad event re-evaluates whether the charge button can be pressed.
        updateChargeButtonState();
    }

    /**
     * Sends tag 3040 with the amount and card key after resetting mainLaunchState and any pending
     * error. A JSON error sends nothing.
     */
    private void requestChargeCard(String chargeAmt, String nCoType) {
        ZalbenixApplication.mainLaunchState = 0;
        showProgress(ActivityChargeCardSelect.this, "LODING", "");
        resetChargeState();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("", "01");
            jsonObject.put("", "");
            jsonObject.put("", chargeAmt);
            jsonObject.put("stcoKeyVl", nCoType);

            apiManager.requestWithTag(ActivityChargeCardSelect.this, 3040, jsonObject.toString(),
                    ActivityChargeCardSelect.this);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Checks the typed card fields before a charge. At the first failing field it shows a toast,
     * clears chargeInProgress so the button can be pressed again, and returns false. Each check
     * needs both the encrypted value and enough display characters.
     */
    private boolean validateCardInput() {
        int inpCardLen = cardNum1Edit.getText().toString().length()
                + cardNum2Edit.getText().toString().length()
                + cardNum3Edit.getText().toString().length()
                + cardNum4Edit.getText().toString().length();

        // The four groups must hold at least 14 characters, for example 4 + 4 + 4 + 2.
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

        // A CVC of at least 3 characters is needed unless consent is off for the codes tested
        // first.
        if (!((!agreeChecked && cardCode2.equals(""))
                || (!agreeChecked && cardCode2.equals(""))
                || (!TextUtils.isEmpty(cardSecret) &&
                cvcEdit.getText().toString().length() >= 3))) {
            CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                    getString(R.string.cb_toast_card_cvc), Toast.LENGTH_SHORT);
            chargeInProgress = false;
            return false;
        }

        // The password must have at least 2 characters.
        if (TextUtils.isEmpty(cardHolderInput) ||
                passwordEdit.getText().toString().length() < 2) {
            CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                    getString(R.string.cb_toast_card_password), Toast.LENGTH_SHORT);
            chargeInProgress = false;
            return false;
        }

        // The identity check depends on the card code: the first four need 6 front characters plus
        // at least 1 back character under birthDateBackEncData.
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
            // These two codes check the identity fields only after consent.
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

            // This code needs 7 characters in ssn2Edit.
            case "1000103990":
                if (TextUtils.isEmpty(ssn2EncData) ||
                        ssn2Edit.getText().toString().length() < 7) {
                    CommonUtility.showCustomToast(ActivityChargeCardSelect.this,
                            getString(R.string.cb_toast_my_birth), Toast.LENGTH_SHORT);
                    chargeInProgress = false;
                    return false;
                }
                break;
            // All other codes need 6 front characters under birthDateEncData.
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

    /**
     * Sets chargeAmount from an amount string and refreshes the fee and total. The first test maps
     * one preset straight to 90,000; when nCoKey equals the key it is compared with, the string
     * replaces the amount, and otherwise it is added; plusCount true leaves the amount and the
     * display unchanged. Afterwards it enforces the caps: over 90,000 re-applies the 90,000
     * preset, and balance plus charge over 500,000 clears the amount.
     */
    private void updateChargeAmount(boolean plusCount, String strAmount, String strBanlePrice, String nCoKey) {
        try {
            if (strAmount.equals(GiftGiveStep1RspModel.decodeString(""))) {
                chargeAmount = 90000;
            } else if (nCoKey.equals(Sender.decodeString(""))) {
                if (!plusCount) {
                    if (amountInput.getText().length() > 0) {
                        // The text is read by CommonUtility.roundAmountToThousand. An empty field
                        // only hides the fee line and keeps the old amount.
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
                    // The discount option and registered-card mode use discountRate. For example,
                    // 20,000 at 0.02 gives a fee of about 400 and a total of about 20,400.
                    if (discountRadio.isChecked() || autoChargeEnabled3) {
                        feeAmount = CommonUtility.multiplyToInt(chargeAmount, discountRate);
                        totalAmount = chargeAmount + feeAmount;

                        bonusText.setVisibility(View.VISIBLE);
                        bonusText.setText(GiftGiveStep1RspModel.decodeString("") +
                                CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                        totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
                    } else {
                        // Otherwise the fee uses baseRate as a percentage.
                        feeAmount = CommonUtility.multiplyToInt(chargeAmount, baseRate * 0.01);
                        totalAmount = chargeAmount + feeAmount;

                        bonusText.setVisibility(View.VISIBLE);
                        bonusText.setText(GiftGiveStep1RspModel.decodeString("") +
                                CommonUtility.formatAmountPlain(String.valueOf(feeAmount)) + Sender.decodeString(""));
                        totalAmountText.setText(CommonUtility.formatNumberKorean(totalAmount));
                    }
                }
            }

            // An amount over 90,000 shows the maximum in a toast and calls this method again with
            // the preset that sets 90,000.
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

        // Parse errors above are swallowed and the button state is still refreshed.
        updateChargeButtonState();
    }
    /**
     * Check-card and credit-card fee percentages read from the launching Intent by applyFeeList.
     */
    private double checkFees;
    private double creditFees;
    private boolean IsAUTOCHARGE = false;
    private boolean ISSET = false;
    /**
     * True when the launching Intent carried a check-card fee.
     */
    private boolean ISPOSSIBLE = false;
    private String CARDNAME = "";
    private String CARDCODE = "";
    private String CARDIMG = "";
    private String CARDNUMBER = "";
    private boolean isAutoChargeUse = false;

    /**
     * Handles the fee list response. It parses each entry into an MchtFeeInfListModel, sorts it
     * into the ZalbenixApplication lists, recomputes the stored auto-charge fee, reads any
     * preselected card from the launching Intent, lays out the screen and starts loading the card
     * list. A non-zero result only shows the server message.
     */
    private void applyFeeList(int nID, String sRst) {
        if (nID != 0) {
            try {
                JSONObject object = new JSONObject(sRst);
                showMessage(object.getString("msg"), true);
                return;
            } catch (Exception e) {
            }

            showMessage("", true);
            return;
        }
        // All lists are cleared first so a reload does not leave duplicate entries.
        try {
            ZalbenixApplication.feeList4101.clear();
            ZalbenixApplication.feeListMeanCd02.clear();
            ZalbenixApplication.feeListMeanCd01.clear();
            ZalbenixApplication.feeListMeanCd03.clear();
            ZalbenixApplication.meanFeeListShared.clear();
            ZalbenixApplication.feeList4103.clear();
            ZalbenixApplication.markedFeeList.clear();
            ZalbenixApplication.feeListMeanCdEtc.clear();
            JSONArray array = new JSONArray(sRst);

            int n;

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                // getString throws on an absent key, so an entry missing any of these fields
                // aborts the whole parse into the outer catch.
                MchtFeeInfListModel model = new MchtFeeInfListModel();
                model.setStlmBankCode(obj.getString(""));
                model.setFeeDiscount(obj.getString("cdcoKeyVl"));
                model.setMchtName(obj.getString(""));
                model.setSettleUnit(obj.getString(""));
                model.setMchtAddress(obj.getString(""));
                model.setMchtBizType(obj.getString(""));
                model.setSettleTypeCode(obj.getString(""));
                model.setMchtRegNo(obj.getString(""));
                model.setMchtTypeCode(obj.getString(""));
                model.setMchtOwner(obj.getString(""));
                model.setMchtPhone(obj.getString(""));
                model.setMchtFeeRate(obj.getString(""));
                model.setMchtZipCode(obj.getString(""));
                model.setMchtTerm(obj.getString(""));
                model.setMchtCode(obj.getString(""));
                model.setMchtOwnerName(obj.getString(""));
                model.setMchtBankAccountName(obj.getString(""));
                model.setSettleDate(obj.getString(""));
                model.setStlmAccountNo(obj.getString(""));
                model.setFeeMethod(obj.getString(""));
                model.setMchtEmail(obj.getString(""));
                model.setMchtBizNo(obj.getString(""));
                model.setMchtAccountName(obj.getString(""));
                model.setMchtBankName(obj.getString(""));
                model.setMchtFax(obj.getString(""));
                model.setMchtWebsite(obj.getString(""));
                model.setMchtAccountNo(obj.getString(""));
                model.setStlmDayCode(obj.getString(""));
                model.setMchtCeo(obj.getString(""));
                model.setMchtMemo(obj.getString(""));
                model.setFeeAmount(obj.getString(""));
                model.setFeeBaseAmount(obj.getString(""));

                // errors from here on do not drop the entry, it is still sorted below
                try {
                    model.setMchtAmount(obj.getString(""));
                    model.setFeeCalcDesc(obj.getString(""));

                    // The settle fee items are parsed only for entries whose memo matches; each
                    // item is read with the same absent-key behaviour.
                    if (model.getMchtMemo().equals("")) {
                        JSONArray settleList = new JSONArray(obj.getString(""));

                        model.settleFees.clear();

                        for (n = 0; n < settleList.length(); n++) {
                            JSONObject settleObj = settleList.getJSONObject(n);

                            SettleFeeData settleFee = new SettleFeeData();

                            settleFee.feeType = settleObj.getString("");
                            settleFee.feeAmount = settleObj.getString("");
                            settleFee.feeRate = settleObj.getString("");
                            settleFee.feeDate = settleObj.getString("");
                            settleFee.feeStatus = settleObj.getString("");
                            settleFee.feeCategory = settleObj.getString("");
                            settleFee.feeReceiver = settleObj.getString("");
                            settleFee.feeNote = settleObj.getString("");
                            settleFee.feeCurrency = settleObj.getString("");
                            settleFee.feeReference = settleObj.getString("");
                            settleFee.feeTotal = settleObj.getString("");
                            settleFee.feeDiscount = settleObj.getString("cdcoKeyVl");
                            settleFee.feeBatch = settleObj.getString("");

                            model.settleFees.add(settleFee);
                        }
                    }
                } catch (Exception e) {
                }

                // sort the entry by fee group code and settlement means
                if (model.getStlmDayCode().equals("4101")) {
                    ZalbenixApplication.feeList4101.add(model);
                } else if (model.getStlmDayCode().equals("4102")) {
                    if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SECOND)) {
                        ZalbenixApplication.feeListMeanCd02.add(model);
                    } else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.FIRST)) {
                        ZalbenixApplication.feeListMeanCd01.add(model);
                    } else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.THIRD)) {
                        ZalbenixApplication.feeListMeanCd03.add(model);
                    } else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SHARED_PRIMARY) || model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SHARED_SECONDARY)) {
                        ZalbenixApplication.meanFeeListShared.add(model);
                    } else {
                        ZalbenixApplication.feeListMeanCdEtc.add(model);
                    }
                } else if (model.getStlmDayCode().equals("4103")) {
                    ZalbenixApplication.feeList4103.add(model);
                }

                // markedFeeList is filled from the zip-code field, apart from the group sorting
                // above.
                if ("".equalsIgnoreCase(model.getMchtZipCode())) {
                    ZalbenixApplication.markedFeeList.add(model);
                }
            }

            // recompute the stored auto charge fee from the matching fee entry
            if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                // The stored settlement means code picks the list to search. An entry matches when
                // getMchtAddress equals the stored merchant number and getMchtFax equals the
                // stored card key.
                if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCd02.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCd02.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCd02.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                // For example, a stored amount of 30,000 and a rate text of "1.5"
                                // give 0.015, a fee of about 450 and a total of about 30,450.
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd02.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCd01.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCd01.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCd01.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd01.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCd03.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCd03.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCd03.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd03.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCdEtc.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCdEtc.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCdEtc.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCdEtc.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            Intent intent = getIntent();
            CARDNAME = intent.getStringExtra("CARDNAME");
            // Without a CARDNAME extra the screen was opened with no preselected card, and the
            // other extras are not read.
            if (CARDNAME == null) {
                CARDNAME = "";
            } else {
                CARDCODE = intent.getStringExtra("");
                CARDIMG = intent.getStringExtra("CARD_IMG_URL");
                IsAUTOCHARGE = intent.getBooleanExtra("AUTO_CHARGE_STATE", false);
                ISSET = intent.getBooleanExtra("", false);
                CARDNUMBER = intent.getStringExtra("");

                String strCreditFees = intent.getStringExtra("CARD_CREDIT_FEES");
                String strCheckFees = intent.getStringExtra("CARD_CHECK_FEES");
                intent.getStringExtra("AUTO_CHARGE_FEES");

                if (!TextUtils.isEmpty(strCreditFees) && !Sender.decodeString("").equals(strCreditFees)) {
                    creditFees = Double.valueOf(strCreditFees);
                } else {
                    creditFees = 0;
                }

                // A check fee in the Intent marks the card as able to use the check-card option.
                if (!TextUtils.isEmpty(strCheckFees) && !GiftGiveStep1RspModel.decodeString("").equals(strCheckFees)) {
                    checkFees = Double.valueOf(strCheckFees);
                    ISPOSSIBLE = true;
                } else {
                    checkFees = 0;
                    ISPOSSIBLE = false;
                }
            }
            // With no preselected card creditFees is 0, so the rate starts at 0.
            discountRate = creditFees / 100;

            if (isAutoChargeUse) {
                updateCardSelection(true);
            } else {
                loadMerchantFee();
                refreshChargeCardView(true);
            }

            // The card list is loaded unless a load already set autoChargeSkipped. In that case
            // only the progress dialog is closed.
            if (!autoChargeSkipped) {
                loadCardList();
            } else {
                hideProgress();
            }

            // The cached fee list is now current, so the next onCreate can lay out the screen
            // without fetching it.
            ZalbenixApplication.feeListReloadRequired = false;
        } catch (Exception e) {
            // Any parse failure above shows the generic message.
            showMessage("", true);
        }
    }

	/**
	 * Static flag read by onPublicKeyResult. While it is false that method loads the card list;
	 * otherwise it only hides the progress dialog.
	 */
	public static boolean skipAmountInit;
	private double appendFlag;
	private int minCashMerAmt;
	private double onClickMerAmt;
	private LinearLayout cardInputLay;
	private boolean chargedTotalFlag = false;
	private boolean nFilterFlag = false;
	private boolean cardImgFlag = false;
	private boolean autoChargeFlag = false;
	private boolean minCashFlag = false;
	private boolean specialCardFlag = false;
	private boolean specialRemoveAutoCardFlag = false;
	private double promotionRate = -1.0;
	private String totalAmountStr = "0";
	private String chargeCardName = "";
	private String selectedCardNum = "";
	private String expiryEncData = "";
	private String cvcEncData = "";
	private String passwordEncData = "";
	private String ssn1EncData = "";
	private String ssnBackEncData = "";
	private String hash = "";
	private String comResultCd = "";
	private String stcoKeyVl = "";
	private String cardMapIdx = "";
	private boolean giftYn = false;
	private String providerNum = "";
	private boolean specialPopup = false;
	private String pubKey = "";
	private TextView autoCardNameTxt = null;
	private String toDate = "";
	private String type = "";
	private String showSpecialPopup = "";
	private String keyWord = "";
	/**
	 * Read and cleared by the pager's touch handler on its first press, where the starting Y of
	 * the dragged card is recorded.
	 */
	private boolean isFirstTouch = true;
	private float startAmountY = 0.0F;
	private float oldAmountY = 0.0F;
	private TextView balanceTxt = null;
	private boolean isCardSelected = false;
	/**
	 * Launcher used by requestDeleteCard to reopen the card registration web view.
	 */
	private ActivityResultLauncher<Intent> webViewLauncher = null;

	/**
	 * On finger up over a card input, hides the soft keyboard, clears focus and row highlights,
	 * empties the touched field with its encrypted value, and opens the keypad for that field with
	 * its length. Any partly typed secret is discarded. Returning false lets the view's own touch
	 * handling run as well.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			hideKeyboard(); // 화면 터치시 키보드 숨기기
			clearFocus();
			clearTabSelection();

			// 입력란 터치 시 기존 입력값을 지우고 처음부터 다시 입력 받기
			if (v.getId() == R.id.etCardNum1 || v.getId() == R.id.etCardNum2
					|| v.getId() == R.id.etCardNum3 || v.getId() == R.id.etCardNum4
					|| v.getId() == R.id.cardInputLine1) {
				cardInputLine1Layout.setSelected(true);
				cardNum1Edit.setText("");
				cardNum2Edit.setText("");
				cardNum3Edit.setText("");
				cardNum4Edit.setText("");
				cardNumEncData = "";
				// The card number is typed in one keypad session of up to 16 characters, which
				// onNFilterInput splits across the four fields.
				setupNFilterField("etCardNum1", 16, cardInputLine1Layout);
			} else if (v.getId() == R.id.etExpirationDate || v.getId() == R.id.rlExpirationDateContainer) {		// 유효기간

				expirationContainer.setSelected(true);
				expirationEdit.requestFocus();
				expirationEdit.setText("");
				expiryEncData = "";
				// Expiry takes 4 characters.
				setupNFilterField("etExpirationDate", 4, cardInfoLayout2);
			} else if (v.getId() == R.id.etCvc || v.getId() == R.id.rlCvcContainer) {		// CVC

				cvcContainer.setSelected(true);
				// The CVC row focuses and clears the display field editCardCvc.
				editCardCvc.requestFocus();
				editCardCvc.setText("");
				cvcEncData = "";
				setupNFilterField("", 4, cardInfoLayout2);
			} else if (v.getId() == R.id.etPassword || v.getId() == R.id.cardInputLine3) {		// 카드비밀번호

				cardInputLine3Layout.setSelected(true);
				passwordEdit.requestFocus();
				passwordEdit.setText("");
				passwordEncData = "";
				// The password takes 2 characters.
				setupNFilterField("etPassword", 2, cardInputLine3Layout);
			} else if (v.getId() == R.id.cardInputLine4) {

				// A tap on the identity row itself picks the field by cardCode: the 7-character
				// field, the 7-character front and back pair, or the 6-character front alone.
				if("".equals(cardCode)) {
					birthDateLayout.setSelected(true);
					ssn2Edit.setText("");
					ssn2EncData = "";
					setupNFilterField("", 7, birthDateLayout);
				}else {
					birthDateLayout.setSelected(true);
					if ("".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)
							|| "".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)){		// 앞자리와 뒷자리 7자리 입력
						birthDateFrontEdit.setText("");
						birthDateBackEdit.setText("");
						ssn1EncData = "";
						ssnBackEncData = "";
						setupNFilterField("", 7, birthDateLayout);
					}else{			// 앞자리 6자리만 입력
						birthDateFrontEdit.setText("");
						ssn1EncData = "";
						setupNFilterField("", 6, birthDateLayout);
					}

				}

			} else if (v.getId() == R.id.etSsn1) {

				birthDateLayout.setSelected(true);
				if ("".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)
						|| "".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)){		// 앞자리와 뒷자리 7자리 입력
					birthDateFrontEdit.setText("");
					birthDateBackEdit.setText("");
					ssn1EncData = "";
					ssnBackEncData = "";
					setupNFilterField("", 7, birthDateLayout);
				}else{			// 앞자리 6자리만 입력
					birthDateFrontEdit.setText("");
					ssn1EncData = "";
					setupNFilterField("", 6, birthDateLayout);
				}
			} else if (v.getId() == R.id.etSsn2) {

				// Tapping the 7-character field restarts it.
				birthDateLayout.setSelected(true);
				ssn2Edit.setText("");
				ssn2EncData = "";
				setupNFilterField("", 7, birthDateLayout);
			} else if (v.getId() == R.id.etSsn1_shinhan || v.getId() == R.id.etSsn2_shinhan_display) {

				// Tapping the front or back pair restarts both when cardCode matches.
				birthDateLayout.setSelected(true);
				if ("".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)
						|| "".equals(cardCode) || "".equals(cardCode) || "".equals(cardCode)){
					birthDateFrontEdit.setText("");
					birthDateBackEdit.setText("");
					ssn1EncData = "";
					ssnBackEncData = "";
					setupNFilterField("", 7, birthDateLayout);
				}
			}

			// The keypad opens after every finger up, using the field and length set above.
			nFilter.setOnClickListener(new NFilterOnClickListener() {
				@Override
				public void onNFilterClick(NFilterTO to) {
					ActivityChargeCardSelect.this.onNFilterInput(to);
				}
			});
			nFilter.onViewNFilter(-2515736638855147762L);
		}
		return false;
	}

	/**
	 * 공개키 조회 결과 처리 후 nFilter 키보드 초기화
	 */
	private void onPublicKeyResult(int resultCode, String response) {
		// Stores the key id, modulus and exponent in ZalbenixApplication and builds the keypad
		// with the modulus. requestPinCharge later rebuilds an RSA key from the modulus and
		// exponent.
		try {
			JSONObject object = new JSONObject(response);
			if (resultCode == 0) {
				ZalbenixApplication.rsaKeyId = object.optString("");
				ZalbenixApplication.rsaModulus = object.optString("modulus");
				ZalbenixApplication.rsaExponent = object.optString("exponent");
				pubKey = ZalbenixApplication.rsaModulus;
				nFilter = new NFilter(this);
				NFilterLOG.debug = false;
				nFilter.setPublicKey(pubKey);
				nFilter.setNoPadding(true);
				nFilter.setParentViewClickable(true);
				nFilter.setPlainDataEnable(false);
				nFilter.setBottomDoneButtonVisible(true);
				nFilter.setEmptyButtonRes(GiftGiveStep1RspModel.decodeString(""));
				// Same start-up branching as onCreate: lay out from the cached fee list, or load
				// the card list.
				if (!ZalbenixApplication.feeListReloadRequired && ZalbenixApplication.mchtFeeInfList.size() != 0) {
					if (isCardSelected) {
						updateCardSelection(true);
					} else {
						loadMerchantFee();
						refreshChargeCardView(true);
					}
					if (!skipAmountInit) {
						loadCardList();
						return;
					}
					hideProgress();
					return;
				}
				// With no usable fee list cached, the card list is requested.
				loadCardList();
				return;
			}
			// A non-zero result shows the server msg; a body that is not JSON falls to the catch.
			showMessage(object.getString("msg"));
			return;
		} catch (Exception e) {
			showMessage("");
			return;
		}
	}

	/**
	 * 선택한 카드 삭제 요청
	 */
	private void requestDeleteCard() {
		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), chargeCardName);
		try {
			JSONObject object = new JSONObject();
			object.put("", Common.MCHT_NUM.value);
			object.put("", cardCode);
			object.put("stcoKeyVl", stcoKeyVl);
			object.put("allDeleteYn", "");
			apiManager.requestWithTag(this, 3051, object.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int what, int result, String message, String response) {
					ActivityChargeCardSelect.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// A non-zero result shows the server msg and stops.
								if (result != 0) {
									JSONObject errorObject = new JSONObject(response);
									showMessage(errorObject.getString("msg"));
									return;
								}
								// 삭제한 카드가 자동충전 카드였다면 자동충전 설정 초기화
								if (cardCode.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this,
										"pref_auto_charge_mcht_no"))
										&& stcoKeyVl.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this,
										"pref_auto_charge_stco_key_vl"))) {
									CommonUtility.savePrefBoolean(ActivityChargeCardSelect.this,
											"pref_auto_charge_use_state", false);
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_mcht_no", "");
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_stco_key_vl", "");
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_stco_nm", "");
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this,
											"pref_auto_charge_min_amt", 0);
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_amt", 0);
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this,
											"pref_auto_charge_fee_amt", 0);
									CommonUtility.savePrefInt(ActivityChargeCardSelect.this,
											"pref_auto_charge_total_amt", 0);
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_mob_stt_mean_cd", "");
									CommonUtility.savePrefString(ActivityChargeCardSelect.this,
											"pref_auto_charge_logo_image", "");
									ZalbenixApplication.autoChargeChanged = true;
								}
								// cardInfoMap is keyed by card code plus card key, the same key
								// onCardListResult uses.
								ZalbenixApplication.cardInfoMap.remove(cardCode + stcoKeyVl);
								if ("".equals(cardCode)) {
									Intent intent = new Intent(ActivityChargeCardSelect.this,
											ActivitySamsungWebView.class);
									intent.putExtra("wvTitle",
											getString(R.string.cb_simple_charge_card_add));
									if ("".equals(cardCode)) {
										intent.putExtra("wvLoadUrl",
												PurseInfoData.xorDecode(""));
									}
									if (autoChargeRadio.isChecked()) {
										intent.putExtra("", "1");
									} else {
										intent.putExtra("", "0");
									}
									if (autoChargeFlag) {
										intent.putExtra("", "");
									} else {
										intent.putExtra("", "");
									}
									intent.putExtra("", cardCode);
									intent.putExtra("", stcoKeyVl);
									intent.putExtra("AUTO_CHARG_YN", "");
									intent.putExtra("", "");
									intent.putExtra("ONLY_REG", "");
									intent.putExtra(BuildConfig.xorTransform(""), 1112);
									// The web view returns with step 1112.
									webViewLauncher.launch(intent);
									return;
								}
							} catch (Exception e) {
								showMessage("");
							}
						}
					});
				}
			});
			return;
		} catch (Exception e) {
			showMessage("");
			return;
		}
	}

	/**
	 * 등록카드 목록 조회 결과 처리
	 */
	private void onCardListResult(int resultCode, String response) {
		hideProgress();
		try {
			if (resultCode == 0) {
				ZalbenixApplication.cardInfoMap.clear();
				// A body equal to the compared text leaves the map empty.
				if (!response.equals(GiftGiveStep1RspModel.decodeString(""))) {
					JSONArray array = new JSONArray(response);
					int autoChargeRegCount = 0;
					for (int index = 0; index < array.length(); index++) {
						JSONObject jsonObject = array.getJSONObject(index);
						CardInfo info = new CardInfo();
						info.mchtNo = jsonObject.getString("");
						info.mchtCode = jsonObject.getString("");
						info.stcoKeyVl = jsonObject.getString("stcoKeyVl");
						info.stcoNm = jsonObject.getString("stcoNm");
						info.extraInfo = jsonObject.getString("");
						info.autoChargRegYn = jsonObject.getString("autoChargRegYn");
						// Counts the cards registered for auto charge. Without any, the stored
						// auto-charge settings are cleared below.
						if (info.autoChargRegYn.equals("")) {
							autoChargeRegCount++;
						}
						info.autoChargUseYn = jsonObject.getString("autoChargUseYn");
						info.autoChargMnlInptYn = jsonObject.getString("autoChargMnlInptYn");
						info.postYn = jsonObject.getString("");
						info.postType = jsonObject.getString("");
						info.additionalInfo = jsonObject.getString("");
						try {
							info.postValue = jsonObject.getString("");
						} catch (Exception e) {
							// 값이 없는 경우도 있어 무시
						}
						// Keyed by mchtCode + stcoKeyVl, so a second entry with the same pair
						// replaces the first.
						ZalbenixApplication.cardInfoMap.put(info.mchtCode + info.stcoKeyVl, info);
						// The card marked with the tested post type is saved in preferences:
						// merchant number, card key, name and value.
						if (info.postType.equals("") && info.postYn.equals("")) {
							CommonUtility.savePrefString(this, "pref_type_post_mcht_no", info.mchtNo);
							CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", info.stcoKeyVl);
							CommonUtility.savePrefString(this, "pref_type_post_stco_nm", info.stcoNm);
							CommonUtility.savePrefString(this, "", info.postValue);
						}
					}
					// 자동충전 등록 카드가 없으면 자동충전 설정 초기화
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
					// The balance is fetched again after the list loads and shown formatted.
					String amount = "" + ZalbenixAPIHelper.getInstance().saveWidgetBalance();
					cardNumberText.setText(CommonUtility.formatNumberString(amount));
				}
			} else {
				showMessage("");
			}
		} catch (Exception e) {
			showMessage("");
		}
		// Registered-card mode rebuilds its pager; the normal mode re-runs the fee lookup and
		// refresh.
		if (isCardSelected) {
			updateCardSelection(true);
			return;
		}
		loadMerchantFee();
		refreshChargeCardView(true);
	}

	/**
	 * 화면 상태값과 입력값 초기화
	 */
	private void resetAll() {
		// Resets every flag, amount and encrypted value, clears the fields and the card image,
		// re-checks the credit radio, then refreshes the layout and reloads the card list.
		chargedTotalFlag = false;
		nFilterFlag = false;
		cardImgFlag = false;
		autoChargeFlag = false;
		minCashFlag = false;
		specialCardFlag = false;
		specialRemoveAutoCardFlag = false;
		chargeAmount = 0;
		chargedTotalAmount = 0;
		minCashMerAmt = 0;
		promotionRate = 0.0;
		appendFlag = 0.0;
		onClickMerAmt = 0.0;
		totalAmountStr = "0";
		chargeCardName = "";
		cardCode = "";
		selectedCardNum = "";
		cardNumEncData = "";
		expiryEncData = "";
		cvcEncData = "";
		passwordEncData = "";
		ssn1EncData = "";
		ssn2EncData = "";
		ssnBackEncData = "";
		hash = "";
		comResultCd = "";
		stcoKeyVl = "";
		cardMapIdx = "";
		giftYn = false;
		providerNum = "";
		specialPopup = false;
		cardId = "";
		toDate = "";
		dummyData = "";
		type = "";
		showSpecialPopup = "";
		feeRate = 0.0;
		keyWord = "";
		isFirstTouch = true;
		startAmountY = 0.0F;
		oldAmountY = 0.0F;
		amountInput.setText("");
		totalAmountText.setText("0");
		chargeAmount = 0;
		bonusText.setVisibility(View.GONE);
		cardNum1Edit.setText("");
		cardNum2Edit.setText("");
		cardNum3Edit.setText("");
		cardNum4Edit.setText("");
		cardNumEncData = "";
		expirationEdit.setText("");
		editCardCvc.setText("");
		passwordEdit.setText("");
		birthDateFrontEdit.setText("");
		ssn2Edit.setText("");
		birthDateBackEdit.setText("");
		cvcEdit.setText("");
		amountInput.setText("");
		cardImage.setImageBitmap(null);
		cashRadio.setChecked(true);
		autoChargeRadio.setChecked(false);
		// The layout is refreshed before the reload so the cleared state shows at once.
		refreshChargeCardView(false);
		loadCardList();
		updateChargeButtonState();
	}

	/**
	 * 충전 요청
	 */
	private void requestCharge(String chargeData) {
		// Sends a charge with tag 3062 using the normal-charge fee rate and the given transaction
		// kind.
		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), chargeCardName);
		try {
			JSONObject object = new JSONObject();
			object.put("", String.valueOf(chargeAmount));
			// For example, 10,000 at feeRate 2.0 gives a fee of about 200 and a total of about
			// 10,200.
			int fee = CommonUtility.multiplyToInt(chargeAmount, feeRate * 0.01);
			object.put("", String.valueOf(fee));
			object.put("", String.valueOf(chargeAmount + fee));
			object.put("", Common.MOB_STT_MEAN_CD.code);
			object.put("", "");
			object.put("", cardId);
			object.put("", "00");
			if (autoChargeRadio.isChecked()) {
				object.put("", "1");
			} else {
				object.put("", "0");
			}
			object.put("", chargeData);
			// A JSON error shows the generic message instead of sending.
			apiManager.requestWithTag(this, 3062, object.toString(), this);
			return;
		} catch (JSONException e) {
			showMessage("");
			return;
		}
	}

	/**
	 * The window token comes from the focused view, so nothing is hidden when no view has focus.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(GiftGiveStep1RspModel.decodeString(""));
		View currentFocus = getCurrentFocus();
		if (currentFocus != null) {
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}
	/**
	 * When non-empty, requestPinCharge encrypts it with the RSA key and sends it as userCoInfo;
	 * otherwise an empty string is sent.
	 */
	private String userCompanyInfo = "";


	/**
	 * Builds the typed-card charge body with the encrypted card number, expiry and password, an
	 * identity value chosen by card code, and the CVC for codes that take it, then sends it with
	 * tag 3029.
	 */
	private void requestCardCharge(){

		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
		try {
			JSONObject objReq = new JSONObject();

			objReq.put("", String.valueOf(chargeAmount));
			// Fee is sent as totalAmount - chargeAmount, so totalAmount has to be current.
			objReq.put("", String.valueOf(totalAmount - chargeAmount));
			objReq.put("", String.valueOf(totalAmount));
			objReq.put("", Common.MOB_STT_MEAN_CD.CARD);
			objReq.put("", "");
			objReq.put("", cardCode2);
			objReq.put("", Common.MOB_CHARG_TR_KND_CD.NORMAL_CHARGE);
			objReq.put("stcoKeyVl", cardId);

			objReq.put("autoChargAmt", "0");
			objReq.put("autoChargStgupAmt", "0");

			// The identity value sent depends on the card code
			String securityCard1;
			// Depending on the code, the identity value is empty, the value in payloadA, the
			// 7-character encrypted entry or the 6-digit one.
			if("".equals(cardCode2) || "".equals(cardCode2)){
				securityCard1 = "";
			}else if("".equals(cardCode2)){
				securityCard1 = payloadA;
			}else if("".equals(cardCode2) || "".equals(cardCode2) || "".equals(cardCode2)|| "".equals(cardCode2)){
				securityCard1 = birthDateBackEncData;
			}else{
				securityCard1 = birthDateEncData;
			}

			if(autoChargeRadio.isChecked()) {
				objReq.put("", "1");
			}else {
				objReq.put("", "0");
			}

			objReq.put("", securityCard1);
			objReq.put("", cardHolderInput);
			objReq.put("", cardExpiry);
			objReq.put("", cardNumEncData);

			objReq.put("", "");

			objReq.put("", "");
			// The CVC is left out for the two codes tested; other codes send cardSecret.
			if("".equals(cardCode2)){
				objReq.put("", "");
			}else if ("".equals(cardCode2)){
				objReq.put("", "");
			}else{
				objReq.put("", cardSecret);
			}

			objReq.put("", "");
			objReq.put("", "");
			objReq.put("", "");

			objReq.put("stcoNm", cardName);

			// The answer comes back through onResponse under tag 3029.
			apiManager.requestWithTag(this, 3029, objReq.toString(), this);
		} catch (JSONException e) {
			showErrorDialog("");
		}
	}

    /**
     * Enables the charge button only when everything the visible form needs is present. An empty
     * amount always disables it.
     */
    public void updateChargeButtonState() {
		// Logs only whether each encrypted value is present, not the value itself.
		CLog.d(Sender.decodeString("") + (TextUtils.isEmpty(cardNumEncData) ? "empty" : "set"));
		CLog.d(GiftGiveStep1RspModel.decodeString("") + (TextUtils.isEmpty(cardExpiry) ? "empty" : "set"));
        CLog.d(Sender.decodeString("") + (TextUtils.isEmpty(cardHolderInput) ? "empty" : "set"));

		// With the card rows visible the encrypted card number, expiry and password are required;
		// the two cardCode2 branches stop there.
		if(advancedLayout.getVisibility() == View.VISIBLE) {
			if (amountInput.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			if ("".equals(cardCode2)) {
				if (TextUtils.isEmpty(cardNumEncData)) {
					chargeButton.setEnabled(false);
					return;
				}
				if (TextUtils.isEmpty(cardExpiry)) {
					chargeButton.setEnabled(false);
					return;
				}

				if (TextUtils.isEmpty(cardHolderInput)) {
					chargeButton.setEnabled(false);
					return;
				}
				chargeButton.setEnabled(true);
				return;
			}

			if ("".equals(cardCode2)) {
				if (TextUtils.isEmpty(cardNumEncData)) {
					chargeButton.setEnabled(false);
					return;
				}
				if (TextUtils.isEmpty(cardExpiry)) {
					chargeButton.setEnabled(false);
					return;
				}
				if (TextUtils.isEmpty(cardHolderInput)) {
					chargeButton.setEnabled(false);
					return;
				}
				chargeButton.setEnabled(true);
				return;
			}

			if (TextUtils.isEmpty(cardNumEncData)) {
				chargeButton.setEnabled(false);
				return;
			}
			if (TextUtils.isEmpty(cardExpiry)) {
				chargeButton.setEnabled(false);
				return;
			}

			// Only fields currently shown have to be filled in
			if (cvcContainer.isShown() && TextUtils.isEmpty(cardSecret)) {
				chargeButton.setEnabled(false);
				return;
			}
			if (TextUtils.isEmpty(cardHolderInput)) {
				chargeButton.setEnabled(false);
				return;
			}
			// Identity fields are required only while they are shown.
			if (birthDateFrontEdit.isShown() && birthDateFrontEdit.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			if (ssn2Edit.isShown() && ssn2Edit.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			if (birthDateBackEdit.isShown() && birthDateBackEdit.getText().toString().equals("")){
				chargeButton.setEnabled(false);
				return;
			}
			chargeButton.setEnabled(true);
			return;
		}else{
			// With the card rows hidden only the amount is needed.
			if (amountInput.getText().toString().equals("")) {
				chargeButton.setEnabled(false);
				return;
			}
			chargeButton.setEnabled(true);
			return;
		}
	}

	/**
	 * Common amount checks before a charge: a card-kind radio chosen, a non-empty amount, a total
	 * of at least 1,000, a charge of at most 90,000, and a loaded fee rate. Each failure clears
	 * chargeInProgress.
	 */
	private boolean validateChargeInput(){
		if(!cashRadio.isChecked() && !autoChargeRadio.isChecked()) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_card_state_select), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		}
		if (TextUtils.isEmpty(amountInput.getText().toString())) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		}

		// The amount is re-applied so totalAmount matches the field before the limits are checked.
		updateChargeAmount(false, amountInput.getText().toString(), "", Sender.decodeString(""));

		// For example, a total of 980 is rejected.
		if (totalAmount < 1000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_limit_charge_price), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		} else if (chargeAmount > 90000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatNumberString(String.valueOf(90000))), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return false;
		}
		// Discount option or registered-card mode need discountRate; otherwise feeRate is needed.
		// Both start at -1 until a fee list sets them.
		if(discountRadio.isChecked() || autoChargeEnabled3){
			if(discountRate < 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
						getString(R.string.cb_simple_charge_fee_error2), null,
						getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onExtraClick(Dialog dialog, View btn) {
						dialog.dismiss();
					}

					@Override
					public void onRightClick(Dialog dialog, View btn) {
						dialog.dismiss();
						// OK marks the fee list for reload and closes the screen, so the next
						// visit fetches the fees again.
						ZalbenixApplication.feeListReloadRequired = true;
						finish();
					}

					@Override
					public void onLeftClick(Dialog dialog, View btn) {
						dialog.dismiss();
						// Cancel stays on the screen and re-enables the button.
						chargeInProgress = false;
					}
				});
				dialog.setCancelable(false);
				dialog.show();
				return false;
			}
		}else{
			if(feeRate < 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
						getString(R.string.cb_simple_charge_fee_error2), null,
						getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onExtraClick(Dialog dialog, View btn) {
						dialog.dismiss();
					}

					@Override
					public void onRightClick(Dialog dialog, View btn) {
						dialog.dismiss();
						ZalbenixApplication.feeListReloadRequired = true;
						finish();
					}

					@Override
					public void onLeftClick(Dialog dialog, View btn) {
						dialog.dismiss();
						chargeInProgress = false;
					}
				});
				dialog.setCancelable(false);
				dialog.show();
				return false;
			}
		}

		return true;
	}

	/**
	 * Registered-card charge without typed details. It checks the list, the amount, the limits and
	 * the rate, shows the summary, then puts the request body into an Intent for ActivityAuthPopup
	 * with step 1121.
	 */
	public void requestSimpleCharge(){
		// An empty card list means nothing to charge with, so the user gets a toast.
		if(cardList.size() == 0) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty_simple_card), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		}

		if (TextUtils.isEmpty(amountInput.getText().toString())) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_charge_empty), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		}

		if (totalAmount < 1000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_limit_charge_price), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		} else if (chargeAmount > 90000) {
			CommonUtility.showCustomToast(this, getString(R.string.cb_toast_max_charge_price_2, CommonUtility.formatNumberString(String.valueOf(90000))), Toast.LENGTH_SHORT);
			chargeInProgress = false;
			return;
		}

		if(discountRate < 0){
			DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
					getString(R.string.cb_simple_charge_fee_error2), null,
					getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
				@Override
				public void onLeftClick(Dialog dialog, View btn) {
					dialog.dismiss();
					chargeInProgress = false;
				}

				@Override
				public void onRightClick(Dialog dialog, View btn) {
					dialog.dismiss();
					ZalbenixApplication.feeListReloadRequired = true;
					finish();
				}

				@Override
				public void onExtraClick(Dialog dialog, View btn) {
					dialog.dismiss();
				}
			});
			dialog.setCancelable(false);
			dialog.show();
			return;
		}

		DialogGeneralCharge dialog = new DialogGeneralCharge(this, cardName, chargeAmount, feeAmount,
				chargeAmount + feeAmount, new DialogGeneralCharge.DialogGeneralListener() {

			@Override
			public void onLeftClick(Dialog d) {
				d.dismiss();
				chargeInProgress = false;
			}

			@Override
			public void onRightClick(Dialog d) {
				d.dismiss();
				try {
					// The body is built here but sent later by the launcher callback for step
					// 1121, which reads the PIN value the popup returns.
					JSONObject objReq = new JSONObject();
					objReq.put("", String.valueOf(chargeAmount));
					objReq.put("", String.valueOf(totalAmount - chargeAmount));
					objReq.put("", String.valueOf(totalAmount));
					objReq.put("", Common.MOB_CHARG_TR_KND_CD.QUICK_CHARGE);
					objReq.put("", Common.MOB_STT_MEAN_CD.CARD);
					objReq.put("", cardCode2);
					objReq.put("stcoKeyVl", cardId);
					objReq.put("stcoNm", cardName);

					objReq.put("", "");

					CommonUtility.placeholderAction(ActivityChargeCardSelect.this, "fingerprint");
					CommonUtility.savePrefInt(ActivityChargeCardSelect.this, ItemUseMonth.decodeText(""), 0);

					// The charge request is sent after authentication in the popup
					Intent intent = new Intent(ActivityChargeCardSelect.this, ActivityAuthPopup.class);
					// The request travels as JSON text in an Intent extra.
					intent.putExtra(WidgetModel.decodeXor(""), objReq.toString());

					intent.putExtra(ItemUseMonth.decodeText(""), 1121);
					authLauncher.launch(intent);

				} catch (Exception e) {}

				// The guard is cleared once the popup is launched; the 1121 callback shows its own
				// progress dialog.
				chargeInProgress = false;
			}
		});

		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Sends a typed-card charge with a PIN cipher and management number under tag 3050. Some
	 * values are RSA-encrypted with the key rebuilt from the stored modulus and exponent.
	 */
	private void requestPinCharge(String managementNo, String pinCipher){
		showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
		try {
			JSONObject objReq = new JSONObject();

			objReq.put("", Common.MOB_STT_MEAN_CD.CARD);
			objReq.put("", "");
			objReq.put("", cardCode2);
			objReq.put("stcoKeyVl", cardId);

			objReq.put("autoChargUseYn", "");
			objReq.put("", "");

			// The identity value sent depends on the card code
			String securityCard1 = "";
			if("".equals(cardCode2)){
				securityCard1 = payloadA;
			}else if("".equals(cardCode2) ||"".equals(cardCode2) ||"".equals(cardCode2) || "".equals(cardCode2) ||"".equals(cardCode2) ||"".equals(cardCode2)){
				securityCard1 = birthDateBackEncData;
			}else{
				securityCard1 = birthDateEncData;
			}

			// RSAUtil rebuilds the public key from the modulus and exponent saved by
			// onPublicKeyResult.
			PublicKey rsa = RSAUtil.createPublicKey(ZalbenixApplication.rsaModulus, ZalbenixApplication.rsaExponent);

			objReq.put("", securityCard1);
			objReq.put("", cardHolderInput);

			if(autoChargeRadio.isChecked()) {
				objReq.put("", "1");
			}else {
				objReq.put("", "0");
			}

			objReq.put("", cardExpiry);
			objReq.put("", cardNumEncData);

			objReq.put("", "");

			objReq.put("", "");

			objReq.put("", cardSecret);

			objReq.put("", RSAUtil.encryptWithPublicKey("", rsa));

			objReq.put("", "");

			objReq.put("", pinCipher);
			objReq.put("", managementNo);

			objReq.put("autoChargAmt", "0");
			objReq.put("autoChargStgupAmt", "0");

			// The user number from ZalbenixApplication.userInfo is sent along.
			objReq.put("", ZalbenixApplication.userInfo.userNo);

			objReq.put("", "");

			String userCoInfoStr = "";
			try {
				// A failure to encrypt the company info is swallowed and an empty string is sent.
				if (!this.userCompanyInfo.equals("")) userCoInfoStr = RSAUtil.encryptWithPublicKey(this.userCompanyInfo, rsa);
			}catch (Exception e){ }
			objReq.put("userCoInfo", userCoInfoStr);

			objReq.put("", "");

			// The answer comes back through onResponse under tag 3050.
			apiManager.requestWithTag(this, 3050, objReq.toString(), this);
		} catch (Exception e) {
			showErrorDialog("");
		}
	}


	/**
	 * Handles the modulus response under tag 7009. It stores the modulus; with no user number it
	 * asks for user info and stops. Otherwise it builds the keypad as onCreate does, then fetches
	 * the fee list or lays out the screen from the cached one.
	 */
	private void onModulusResult(int result, String rsp){
		try {
			org.json.JSONObject resultData = new org.json.JSONObject(rsp);
			if(result == 0) {

				// 모듈러스를 획득한다.
				ZalbenixApplication.rsaModulus = resultData.getString("modulus");
					// An empty user number stops start-up here until the user info request (7001)
					// is answered.
					if(ZalbenixApplication.userInfo.userNo.equals("")) {
						requestUserKey();
						return;
					}

			// Keypad set-up identical to onCreate.
			pendingCardCode = ZalbenixApplication.rsaModulus;
			nFilter = new NFilter(this);
			NFilterLOG.debug = false;

			nFilter.setPublicKey(pendingCardCode);
			nFilter.setNoPadding(true);
			nFilter.setParentViewClickable(true);
			nFilter.setPlainDataEnable(false);
			nFilter.setBottomDoneButtonVisible(true);
			nFilter.setEmptyButtonRes(Sender.decodeString(""));
			
				hideProgress();

				// A missing fee list, or a requested reload, fetches the list; otherwise the
				// screen is laid out from the cache and the card list loads unless a load already
				// ran.
				if(ZalbenixApplication.feeListReloadRequired || ZalbenixApplication.mchtFeeInfList.size() == 0){
					fetchCardInfo();
				}else {
					if(autoChargeEnabled3){
						updateCardSelection(true);
					}else {
						loadMerchantFee();
						refreshChargeCardView(true);
					}

					if(!autoChargeSkipped) {
						loadCardList();
					}else {
						hideProgress();
					}
				}
			} else {
				// A non-zero result shows the server msg in the retry dialog.
				showErrorDialog(resultData.getString("msg"));
			}
		} catch (Exception e) {
			showErrorDialog("");
		}
	}

	/**
	 * Callback for every request sent with this activity as listener; it may run off the main
	 * thread.
	 */
	@Override
	public void onResponse(int callback, int profilecd, String apiId, String result) {
		// Any answer re-enables the charge button.
		chargeInProgress = false;

		// Results are handled on the handler's thread
		Message message = new Message();
		message.what = callback;
		message.arg1 = profilecd;
		message.obj = result;
		messageHandler.sendMessage(message);
	}

	/**
	 * Resets consent, then shows or hides the card rows, the identity row and the CVC by card
	 * code, and refreshes the layout.
	 */
	public void onCardTypeChanged() {
		agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
		selectedCardToken = null;
		agreeChecked = false;


		// The card rows show only when cardCode2 differs from all three compared values.
		if(!"".equals(cardCode2) && !"".equals(cardCode2)
				&& !"".equals(cardCode2)){
			advancedLayout.setVisibility(View.VISIBLE);
			formPanel.setVisibility(View.VISIBLE);
		}else{
			advancedLayout.setVisibility(View.GONE);
			formPanel.setVisibility(View.GONE);
		}


		// For the two codes tested, the identity row and the CVC are hidden; every other code
		// shows both.
		if("".equals(cardCode2)){
			birthDateLayout.setVisibility(View.GONE);
			refreshChargeCardView(false);
			cvcContainer.setVisibility(View.GONE);
		}else if("".equals(cardCode2)){
			birthDateLayout.setVisibility(View.GONE);
			refreshChargeCardView(false);
			cvcContainer.setVisibility(View.GONE);
		}else   {
			birthDateLayout.setVisibility(View.VISIBLE);
			refreshChargeCardView(false);
			cvcContainer.setVisibility(View.VISIBLE);
		}

		updateChargeButtonState();


	}

	/**
	 * Charge result under tag 3019: success shows the completion dialog, and its OK restarts the
	 * main activity; failure shows the server msg.
	 */
	private void onChargeResult(int result, String rsp){
		hideProgress();

		try {
			org.json.JSONObject resultData = new org.json.JSONObject(rsp);
			if(result == 0) {
				DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
						String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")), null,
						getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
					@Override
					public void onLeftClick(Dialog dialog, View btn) {
					}

					@Override
					public void onRightClick(Dialog dialog, View btn) {
						dialog.dismiss();
						CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
					}

					@Override
					public void onExtraClick(Dialog dialog, View btn) {
					}
				});
				dialog.setCancelable(false);
				dialog.show();
			} else {
				showErrorDialog(resultData.getString("msg"));
			}
		} catch (Exception e) {
			showErrorDialog("");
		}
	}
    /**
     * Set by handleChargeResult after a failed charge check, together with the message below.
     * handleCardCheckResult then shows that message instead of handling its own response.
     * resetChargeState, clearAutoChargeUi and clearPendingDialogs clear it.
     */
    private boolean errorPending = false;
    private String pendingErrorMessage = "";

    // ========== 충전 요청 (3030) ==========

    /** 충전 API 호출 */
    private void submitChargeRequest() {
        showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
        try {
            JSONObject body = new JSONObject();
            body.put("", String.valueOf(chargeAmount));
            body.put("", String.valueOf(totalAmount - chargeAmount));
            body.put("", String.valueOf(totalAmount));
            body.put("", Common.MOB_STT_MEAN_CD.CARD);

            body.put("", "");
            body.put("", cardCode2);
            body.put("stcoKeyVl", cardId);
            body.put("", Common.MOB_CHARG_TR_KND_CD.CHARGE);
            body.put("autoChargAmt", "0");

            body.put("autoChargStgupAmt", "0");
            if (autoChargeRadio.isChecked()) {
                body.put("", "1");
            } else {
                body.put("", "0");
            }
            // This body always sends birthDateEncData, the 6-digit identity value.
            body.put("", this.birthDateEncData);
            body.put("", this.cardNumEncData);
            body.put("", cardHolderInput);
            body.put("", cardExpiry);
            body.put("", amountChanged ? "" : "");
            body.put("", "");
            body.put("stcoNm", this.cardName);
            body.put("nfcServiceYn", "");

            // The answer comes back through onResponse under tag 3030.
            apiManager.requestWithTag(this, 3030, body.toString(), this);
        } catch (JSONException e) {
            showErrorDialog("");
        }
    }

    /** 카드 확인 응답 처리 */
    private void handleCardCheckResult(int resultCode, String responseData) {
        if (errorPending) {
            hideProgress();
            showErrorDialog(pendingErrorMessage);
            return;
        }

        try {
            JSONObject response = new JSONObject(responseData);
            if (resultCode == 0) {
                if (cardCode2.equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                        && cardId.equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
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
                // Removing the entry makes the card go through authentication again.
                ZalbenixApplication.simplePwdAuthMap.remove(new StringBuilder().insert(0, cardCode2).append(cardId).toString());

                // The codes tested first re-authenticate with step 1111; with no authenticated
                // card and auto charge off, the simple password is set first; otherwise the charge
                // goes on through onCardSelected.
                if (cardCode2.equals("")) {
                    Intent intent = new Intent(ActivityChargeCardSelect.this, ActivityCommonAuth.class);
                    intent.putExtra("authCallPageType", 0);
                    intent.putExtra(Sender.decodeString(""), 1111);
                    authLauncher.launch(intent);
                } else if (ZalbenixApplication.simplePwdAuthMap.size() == 0
                        && !CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                    Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                    intent.putExtra(GiftGiveStep1RspModel.decodeString(""), 1122);
                    authLauncher.launch(intent);
                } else {
                    onCardSelected("");
                }
            } else {
                showErrorDialog(response.getString("msg"));
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /** 충전 결과 다이얼로그 */
    private void showChargeResultDialog(int resultCode, String responseData) {
        hideProgress();
        try {
            if (resultCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")),
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                JSONObject response = new JSONObject(responseData);
                try {
                    // Integer.parseInt throws on an absent or non-numeric count, which moves on to
                    // the message handling below.
                    int failCount = Integer.parseInt(response.optString(""));
                    DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
                            getString(R.string.cb_simple_charge_pwd_wrong, failCount, failCount),
                            null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                } catch (Exception parseException) {
                    // 파싱 실패 시 일반 에러 처리
                }

                String errorMsg = response.getString("msg");
                // A null message, or one containing the compared text, triggers the request that
                // clears the registered simple-charge cards.
                if (errorMsg == null || errorMsg.contains(GiftGiveStep1RspModel.decodeString(""))) {
                    JSONObject body = new JSONObject();
                    body.put("", Common.MCHT_NUM.CARD);
                    body.put("", "");
                    body.put("stcoKeyVl", "");
                    body.put("allDeleteYn", "");
                    apiManager.requestWithTag(this, 3051, body.toString(), new ZalbenixAPICallbackListener() {
                        @Override
                        public void onResponse(final int requestId, final int callbackResultCode, final String resultMessage, final String callbackData) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (callbackResultCode == 0) {
                                            if (cardCode2.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mcht_no"))
                                                    && cardId.equals(CommonUtility.getPrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_key_vl"))) {
                                                CommonUtility.savePrefBoolean(ActivityChargeCardSelect.this, "pref_auto_charge_use_state", false);
                                                CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mcht_no", "");
                                                CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_key_vl", "");
                                                CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_stco_nm", "");
                                                CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_min_amt", 0);
                                                CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_amt", 0);
                                                CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_fee_amt", 0);
                                                CommonUtility.savePrefInt(ActivityChargeCardSelect.this, "pref_auto_charge_total_amt", 0);
                                                CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_mob_stt_mean_cd", "");
                                                CommonUtility.savePrefString(ActivityChargeCardSelect.this, "pref_auto_charge_logo_image", "");
                                                ZalbenixApplication.autoChargeChanged = true;
                                            }
                                            // All authentication entries are dropped, so each card
                                            // has to authenticate again.
                                            ZalbenixApplication.simplePwdAuthMap.clear();
                                            DialogGeneral dialog = new DialogGeneral(ActivityChargeCardSelect.this,
                                                    getString(R.string.cb_common_notice), response.getString("msg"), null, null,
                                                    new DialogGeneral.DialogGeneralListener() {
                                                        @Override
                                                        public void onLeftClick(Dialog dialog, View view) {
                                                            dialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onRightClick(Dialog dialog, View view) {
                                                            dialog.dismiss();
                                                            CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                                                        }

                                                        @Override
                                                        public void onExtraClick(Dialog dialog, View view) {

                                                        }
                                                    });
                                            dialog.setCancelable(false);
                                            dialog.show();
                                        } else {
                                            JSONObject errResp = new JSONObject(callbackData);
                                            showErrorDialog(errResp.getString("msg"));
                                        }
                                    } catch (Exception innerEx) {
                                        showErrorDialog("");
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Resets the pending error state before the retry dialog.
                    clearAutoChargeUi();
                    hideProgress();
                    String dialogMessage = (errorMsg == null || errorMsg.equals("")) ? getString(R.string.cb_common_fail) : errorMsg;
                    DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), dialogMessage,
                            getString(R.string.cb_common_cancel), getString(R.string.cb_common_retry),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
                                    // Retry resends through requestCharge (tag 3062).
                                    requestCharge(Common.MOB_CHARG_TR_KND_CD.CONFIRM_CHARGE);
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    // Cancel drops the selection and reloads the list under a
                                    // progress dialog.
                                    clearCardSelectionState();
                                    showProgress();
                                    loadCardList();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // An exception's own message is shown; showErrorDialog falls back to the generic text
            // when it is null.
            showErrorDialog(e.getMessage());
        }
    }

    /** 카드 정보 조회 요청 */
    public void fetchCardInfo() {
        showProgress();
        try {
            apiManager.requestWithTag(this, 7026, "", this);
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /** 자동충전 해제 결과 처리 */
    private void handleAutoChargeClear(int resultCode, String responseData) {
        clearAutoChargeUi();
        try {
            JSONObject response = new JSONObject(responseData);
            if (resultCode == 0) {
                // userInfo is checked for null before it is written.
                if (ZalbenixApplication.userInfo != null) {
                    ZalbenixApplication.userInfo.autoChargeCode = "";
                }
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
                showAgreedState();
            } else {
                showMessage(response.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /** 동의 상태 표시 */
    public void showAgreedState() {
        agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
        agreeChecked = true;

        if ("".equals(cardCode2)) {
            advancedLayout.setVisibility(View.GONE);
            formPanel.setVisibility(View.GONE);
        } else {
            birthDateLayout.setVisibility(View.VISIBLE);
            advancedLayout.setVisibility(View.VISIBLE);
            formPanel.setVisibility(View.VISIBLE);
            cvcContainer.setVisibility(View.VISIBLE);
        }

        updateChargeButtonState();
    }

    /** 부모 뷰를 따라 올라가며 위치를 누적한 뒤 스크롤 */
    public void scrollToView(View targetView, ScrollView rootScrollView, int additionalScroll) {
        if (targetView != null && targetView != rootScrollView) {
            int offset = additionalScroll + targetView.getTop();
            scrollToView((View) targetView.getParent(), rootScrollView, offset);
            return;
        }
        if (rootScrollView != null) {
            // The keypad height is subtracted so the field ends up above the keypad instead of
            // under it.
            final int scrollY = additionalScroll - keypadParent.getMeasuredHeight();
            // Posted so the scroll runs after the current layout pass.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainScroll.smoothScrollTo(0, scrollY);
                }
            });
        }
    }
    private double lastAmount = -1;

    /** 카드 삭제 요청 (3051) */
    private void requestCardCheck(String code, String cardId) {
        showChargeDialog(this, chargeAmount, getString(R.string.cb_charge_dialog_content), cardName);
        try {
            JSONObject body = new JSONObject();
            body.put("", Common.MCHT_NUM.CARD);
            body.put("", code);
            body.put("stcoKeyVl", cardId);
            body.put("allDeleteYn", "");

            apiManager.requestWithTag(this, 3051, body.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * Points the keypad at a field with a maximum length. After 10 ms, once the keypad is
     * measured, it sizes emptyView to the keypad height and scrolls the target row into view.
     */
    private void setupNFilterField(String fieldName, int maxLength, View scrollTarget) {
        nFilter.setFieldName(fieldName);
        nFilter.setMaxLength(maxLength);

        keypadParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams emptyViewParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                // The spacer matches the keypad height so the content can scroll far enough.
                emptyViewParams.height = keypadParent.getMeasuredHeight();
                emptyView.setLayoutParams(emptyViewParams);
                emptyView.setVisibility(View.VISIBLE);
                scrollToView(scrollTarget, mainScroll, 0);
                updateChargeButtonState();
            }
        }, 10L);
    }

    /** 충전 결과 다이얼로그 */
    private void showChargeComplete(int resultCode, String responseData) {
        hideProgress();
        try {
            JSONObject resp = new JSONObject(responseData);
            if (resultCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")),
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showErrorDialog(resp.getString("msg"));
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * Closes the keypad and its spacer when the keypad is open. If the keypad does not exist yet
     * the exception is swallowed.
     */
    public void hideNFilter() {
        try {
            if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // 무시
        }
    }

    /** 카드 확인 결과 처리 */
    private void handleChargeResult(int resultCode, String responseData) {
        // Cleared so the next start-up path loads the card list again.
        autoChargeSkipped = false;
        try {
            if (resultCode == 0) {
                keypadVisible = true;
                requestCharge(Common.MOB_CHARG_TR_KND_CD.CONFIRM_CHARGE);
            } else {
                JSONObject resp = new JSONObject(responseData);
                pendingErrorMessage = resp.getString("msg");
                errorPending = true;
                requestCardCheck(cardCode2, cardId);
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /** 충전 결과 다이얼로그 */
    private void showChargeCompleteAlt(int resultCode, String responseData) {
        hideProgress();
        try {
            JSONObject resp = new JSONObject(responseData);
            if (resultCode == 0) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                        String.format(getString(R.string.cb_charge_complete_msg_4), CommonUtility.formatNumberString(chargeAmount + "")),
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        CommonUtility.restartMainActivity(ActivityChargeCardSelect.this);
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {
                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                showErrorDialog(resp.getString("msg"));
            }
        } catch (Exception e) {
            showErrorDialog("");
        }
    }
    private static final String blankText = "";
    private TextView infoText;
    private TextView subInfoText;

    private void requestCardSelectInfo() {
        resetChargeState();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("OptpKeyDvCd", "01");
            requestParams.put("", Sender.decodeString(""));
            apiManager.requestWithTag(this, 7004, requestParams.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * Settle-card charge. It validates, shows the summary, then sends tag 3061 with the settle
     * card number and key from loadMerchantFee. Values from the answer go to the settle web view,
     * which returns with step 1131.
     */
    public void onChargeClick() {
        if (validateChargeInput()) {
            final DialogGeneralCharge dialog = new DialogGeneralCharge(this,cardName, chargeAmount, feeAmount, chargeAmount + feeAmount  , new DialogGeneralCharge.DialogGeneralListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss();
                    chargeInProgress = false;
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    showProgress(ActivityChargeCardSelect.this, "LODING", "");

                    resetChargeState();

                    try {
                        JSONObject params = new JSONObject();
                        params.put("", String.valueOf(chargeAmount));
                        // The fee here uses feeRate as a percentage; for example 10,000 at 1.5
                        // gives about 150.
                        int feeAmount =  (CommonUtility.multiplyToInt(chargeAmount, feeRate * 0.01));
                        params.put("", String.valueOf(feeAmount));
                        params.put("", String.valueOf(chargeAmount + feeAmount));
                        params.put("", Common.MOB_STT_MEAN_CD.E);
                        params.put("","");

                        params.put("", cardNumber);
                        params.put("", "00");
                        if (autoChargeRadio.isChecked()) {
                            params.put("", "1");
                        } else {
                            params.put("", "0");
                        }

                        params.put("stcoKeyVl", cardKey);

                        // This request has its own listener and switches to the UI thread before
                        // touching views.
                        apiManager.requestWithTag(ActivityChargeCardSelect.this, 3061, params.toString(), new ZalbenixAPICallbackListener() {
                            @Override
                            public void onResponse(int methodID, int resultCode, final String callUrl, final String serverInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();

                                        try {
                                            JSONObject jsonObject = new JSONObject(serverInfo);
                                            if (resultCode == 0) {
                                                jsonObject.getString("");
                                                jsonObject.getString("");
                                                jsonObject.getString("");
                                                String fourthValue = jsonObject.getString("");
                                                jsonObject.getString("");
                                                String sixthValue = jsonObject.getString("");
                                                jsonObject.getString("");
                                                String eighthValue = jsonObject.getString("");

                                                // Three values from the answer and
                                                // ZalbenixApplication.webViewParam are passed to the
                                                // web view along with the card key.
                                                Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySettleCardWebView.class);
                                                intent.putExtra("", ZalbenixApplication.webViewParam);
                                                intent.putExtra("", sixthValue);
                                                intent.putExtra("", eighthValue);
                                                intent.putExtra("", fourthValue);
                                                intent.putExtra("stcoKeyVl", cardKey);
                                                intent.putExtra(LPointRegRspModel.decodeXorString(""), 1131);
                                                authLauncher.launch(intent);

                                            } else {
                                                showErrorDialog(jsonObject.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            showErrorDialog("");
                                        }
                                    }
                                });
                            }
                        });
                    } catch (JSONException e) {
                        showErrorDialog("");
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            chargeInProgress = false;
        }
    }

    /**
     * Clears the amount field, sets the total to 0, clears chargeAmount and hides the fee line.
     * clearFocus is not used.
     */
    private void resetAmount(boolean clearFocus) {
        amountInput.setText("");
        totalAmountText.setText(String.valueOf(0));
        chargeAmount = 0;
        bonusText.setVisibility(View.GONE);

        updateChargeButtonState();
    }

    /**
     * Requests merchant info with OptpKeyDvCd "02" under tag 7030; the answer comes under tag
     * 7034.
     */
    private void requestMchtInfo() {
        resetChargeState();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("OptpKeyDvCd", "02");
            requestParams.put("", Common.MCHT_NUM.DEFAULT_NO);
        } catch (JSONException e) {
        }
        apiManager.requestWithTag(this, 7030, requestParams.toString(), this);
    }

    /*
     * 보안 키패드가 보이는 동안 백버튼을 누르면 키패드를 닫는다
     * */
    @Override
    public void onBackPressed() {
        try {
            if (this.nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                this.nFilter.nFilterClose(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // Before the keypad is built nFilter is null, and the resulting exception falls back
            // to the normal back behaviour.
            super.onBackPressed();
        }
    }

    /**
     * Removes the highlight from every input row before another row is marked selected.
     */
    private void clearTabSelection() {
        cardInputLine1Layout.setSelected(false);
        expirationContainer.setSelected(false);
        cvcContainer.setSelected(false);

        cardInputLine3Layout.setSelected(false);
        birthDateLayout.setSelected(false);
    }


    /**
     * 카드 충전 사용자 입력 처리
     */
    public void submitCharge(String password) {
        showChargeDialog(ActivityChargeCardSelect.this, chargeAmount, ActivityChargeCardSelect.this.getString(R.string.cb_charge_dialog_content), cardName);
        try {
            JSONObject obj = new JSONObject();
            obj.put("", String.valueOf(chargeAmount));

            int feeAmount = totalAmount - chargeAmount;
            obj.put("", String.valueOf(feeAmount));

            obj.put("", String.valueOf(totalAmount));
            obj.put("", password);
            obj.put("", Common.MOB_STT_MEAN_CD.E);
            obj.put("", cardCode2);
            obj.put("stcoKeyVl", cardId);
            obj.put("stcoNm", cardName);
            obj.put("", "");
            obj.put("", "");
            obj.put("", "0");

            apiManager.requestWithTag(this, 3037, obj.toString(), this);
        } catch (Exception e) {
            showErrorDialog("");
        }
    }

    /**
     * Description : error message dialog
     *
     */
    public void showErrorDialog(String message){
        hideProgress();
        clearPendingDialogs();
        String errMessage = "";
        if(message == null || message.equals(""))
            errMessage = getString(R.string.cb_common_fail);
        else
            errMessage = message;

        final DialogGeneral errorDlg = new DialogGeneral(this,getString(R.string.cb_common_notice),errMessage,getString(R.string.cb_common_cancel),getString(R.string.cb_common_retry),new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
            @Override
            public void onExtraClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
            @Override
            public void onRightClick(Dialog dialog, View view) {
                // Retry presses the charge button again, which goes through the chargeInProgress
                // guard in onClick.
                dialog.dismiss();

                // 재시도: 충전 버튼 클릭을 다시 수행한다
                chargeButton.performClick();
            }
        });
        errorDlg.setCancelable(false);
        errorDlg.show();
    }


    /**
     * Requests the registered card list with tag 3053 and marks autoChargeSkipped so start-up
     * paths do not ask again. If sending throws, progress is hidden and the button re-enabled.
     */
    public void loadCardList(){
        autoChargeSkipped = true;
        resetChargeState();
        try {
            apiManager.requestWithTag(this, 3053, "", this);
        } catch (Exception e) {
            setChargeEnabled("", true);
        }
    }

    /**
     * Sends the charge for the given card token through submitSecureCharge.
     */
    public void onCardSelected(String txCardNum){
        if(agreeChecked) {
            submitSecureCharge("", txCardNum);
        } else {
            if(!agreeChecked) {
                submitSecureCharge("",txCardNum);
            }
        }
    }

    /** 다음 입력란으로 넘어가기 전 키보드를 닫는다 */
    private void resetFocusState() {
        hideKeyboard();
    }

    /**
     * Clears focus from the focused view, if any, so no field stays highlighted.
     */
    private void clearFocus() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            focusView.clearFocus();
        }
    }

    /** 선택된 카드 정보 초기화 */
    private void clearCardSelectionState() {
        cardName = "";
        cardCode2 = "";
        cardImageUrl = "";
        autoChargeEnabled2 = false;
        cardId = "";
        autoChargeState = false;
        selectedCardToken = "";
    }

    /** 충전 동의 해제 */
    private void uncheckAgree() {
        agreeImage.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
        agreeChecked = false;
        selectedCardToken = "";
        updateChargeButtonState();
    }

    /**
     * Clears the keypad flag and any pending error.
     */
    private void clearAutoChargeUi() {
        keypadVisible = false;
        errorPending = false;
    }

    /** 요청 전 이전 오류 상태 초기화 */
    private void resetChargeState() {
        errorPending = false;
        pendingErrorMessage = "";
    }

    private void clearPendingDialogs() {
        errorPending = false;
    }

    /**
     * Hides progress, sets the button state, and shows the message when one is given.
     */
    private void setChargeEnabled(String message, boolean enabled) {
        hideProgress();
        chargeButton.setEnabled(enabled);
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
        }
    }

    /** 사용자 정보가 없으면 메인 정보를 다시 요청 */
    private void requestUserKey() {
        // Asks for user info with tag 7001 and an empty body.
        apiManager.requestWithTag(this, 7001, "", this);
    }

    /** 간편충전: 등록된 카드로 충전 (간편비밀번호 입력 후 1121로 돌아온다) */
    private void startAutoCharge() {
        if (!validateChargeInput()) {
            return;
        }
        // The confirm dialog leads to the simple password screen, which returns with step 1121.
        showChargeConfirm(cardCode2, cardId);
    }

    /** 잔액 선택 시 충전 금액만 확인 후 간편충전 */
    private void startBalanceCharge() {
        if (!validateChargeInput()) {
            return;
        }
        // An empty token means no card token is passed to submitCharge.
        onCardSelected("");
    }

    /** 등록 카드 충전 확인 후 간편비밀번호 입력 화면으로 이동 */
    private void showChargeConfirm(String mchtNo, String stcoKeyVl) {
        cardCode2 = mchtNo;
        cardId = stcoKeyVl;
        DialogGeneralCharge dialog = new DialogGeneralCharge(this, cardName, chargeAmount, feeAmount, chargeAmount + feeAmount,
                new DialogGeneralCharge.DialogGeneralListener() {
            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(ActivityChargeCardSelect.this, ActivitySimpleChargePwd.class);
                intent.putExtra(BuildConfig.xorTransform(""), 1121);
                authLauncher.launch(intent);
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

    /** 본인인증 성공: 인증 결과를 저장하고 등록 카드 충전을 계속한다 */
    private void handleAuthSuccess(String authResult) {
        // The card's authentication result is kept under cardCode2 + cardId; later checks of that
        // key skip authentication for this card.
        ZalbenixApplication.simplePwdAuthMap.put(cardCode2 + cardId, authResult);
        showChargeConfirm(cardCode2, cardId);
    }

    /** 간편비밀번호 인증된 카드로 충전 요청 */
    private void submitSecureCharge(String password, String cardToken) {
        // The token is kept for later use, then the charge is sent.
        selectedCardToken = cardToken;
        submitCharge(password);
    }

    /**
     * 카드 리스트 Adapter
     */
    public class SimpleChargePagerAdapter extends PagerAdapter implements View.OnTouchListener {
        /**
         * Distance between the finger and the card's Y position, fixed on press so the card
         * follows the finger while it moves.
         */
        private float touchOffset = 0;

        /**
         * Lets the user drag a card upward. The card only moves once dragged 50 px above its
         * start, and on release it animates back over 500 ms. Returning true consumes the touch
         * events.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // 태그에는 페이지 위치(Integer)가 들어 있다
            ((Integer) v.getTag()).intValue();

            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The card's starting Y is recorded on the first press only, and later presses
                    // reuse it.
                    if(isFirstTouch) {
                        isFirstTouch = false;
                        startTouchY = v.getY();
                        touchOffset = lastTouchY - event.getRawY() + startTouchY;
                    } else {
                        touchOffset = lastTouchY - event.getRawY();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    // The card moves only when the finger is more than 50 px above the start;
                    // lastTouchY keeps that 50 px gap.
                    if(event.getRawY() + touchOffset <= startTouchY - 50) {
                        lastTouchY = (int) (event.getRawY() + touchOffset + 50); //50 is stop range
                        v.setY(lastTouchY);
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    // translationY back to 0 undoes the setY moves.
                    v.animate().translationY(0).setDuration(500);

                    // A drag longer than 30% of the card height counts as a swipe; for a 200 px
                    // card that is more than 60 px.
                    if(startTouchY - lastTouchY > v.getHeight() * 0.3) {
                        CommonUtility.getPrefString(ActivityChargeCardSelect.this, "prefPayType");
                    }

                    // The stored position is reset to the start for the next press.
                    lastTouchY = (int) startTouchY;
                    break;
            }

            return true;
        }

        @Override
        public int getCount() {
            // One page per card; an empty list gives no pages, and the empty layout shows instead.
            return cardList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(ItemNoRefundprogressStatus.decodeText(""));

            View view = inflater.inflate(R.layout.simple_card_add_row, null);

            ImageView ivLogo = view.findViewById(R.id.ivLogo);

            CardInfo listItem = cardList.get(position);

            LinearLayout llCardImage = view.findViewById(R.id.llCardImage);
            llCardImage.setTag(position);

            RelativeLayout rlAddView = view.findViewById(R.id.rl_add_view);
            RelativeLayout rlCardView = view.findViewById(R.id.rl_card_view);

            // The fee line on each card shows only when the stored pay type matches the compared
            // value.
            String payType = CommonUtility.getPrefString(ActivityChargeCardSelect.this, "prefPayType");
            rlAddView.setVisibility(View.GONE);
            rlCardView.setVisibility(View.VISIBLE);

            try {
                TextView tvFee = view.findViewById(R.id.tv_fee);

                if(payType.equals("")) {
                    tvFee.setText(SEUtil.xorTransform("")+listItem.feeInfo.getFeeAmount()+ ItemNoRefundprogressStatus.decodeText(""));
                    tvFee.setVisibility(View.VISIBLE);
                } else {
                    tvFee.setVisibility(View.GONE);
                }

                llCardImage.setOnTouchListener(this);

                // A height of 0 with weight 0.5 gives the logo half of the row's spare height.
                ivLogo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0.5f)); // weight 추가


                // memo holds the full logo URL set in updateCardSelection; Glide loads it as a
                // bitmap, caches it on disk and fits it inside the view.
                Glide.with(ActivityChargeCardSelect.this)
                        .asBitmap()
                        .load(listItem.memo)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()) // 이미지를 디스크에 캐시하고 크기 조정
                        .into(ivLogo);
            } catch(Exception e){
            }

            ((ViewPager) container).addView(view);

            // The page view itself is the key object, which isViewFromObject compares.
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so
            // changes to cardList show at once.
            return POSITION_NONE;
        }
    }
}
