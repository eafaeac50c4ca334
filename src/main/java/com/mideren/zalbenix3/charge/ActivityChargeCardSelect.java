package com.mideren.zalbenix3.charge;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.RecentTransferModel;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.mideren.zalbenix30.processor.UsimCheckTransactor;
import com.melvivio.nfilter.NFilter;
import java.util.ArrayList;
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

    public static boolean autoChargeSkipped;

    private EditText cardNum1Edit;
    private TextView titleText;
    private TextView cardNameText;
    private TextView cardNumberText;
    private EditText cardNum2Edit;
    private double cashAmount;
    private ImageView cardImage;
    private LinearLayout balanceLayout;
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
    private double amountPlain;
    private EditText cardNum4Edit;
    private RecentTransferModel recentTransfer;
    private EditText expirationEdit;
    private TextView cardFeeText;
    private TextView cashBalanceText;
    private TextView detailText;
    private EditText passwordEdit;
    private LinearLayout cardInfoLayout;
    private LinearLayout cardInfoLayout2;
    private NFilter nFilter;
    private LinearLayout cardInfoPanel;
    private ImageView agreeImage;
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

    private boolean agreeChecked = false;
    private boolean cardSelected = false;
    private boolean autoChargeState = false;
    private boolean autoChargeEnabled = false;
    private boolean isBusy = false;
    private boolean autoChargeEnabled2 = false;
    private boolean amountChanged = false;
    private int chargeAmount = 0;
    private double discountRate = -1.0;
    private String chargedTotal = "";
    private String cardName = "";
    private String cardCode2 = "";
    private String cardImageUrl = "";
    private String cardNumEncData = "";
    private String cardExpiry = "";
    private String cardSecret = "";
    private String cardHolderInput = "";
    private String birthDateEncData = "";
    private String encryptedPayload = "";
    private String birthDateBackEncData = "";
    private String dummyData = "";
    private String selectedCardToken = "";
    private String cardCompanyCode = "";
    private RelativeLayout fullEditLayout = null;
    private boolean keypadVisible = false;
    private String bankDetail = "";
    private boolean cardAddVisible = false;
    private String pendingCardCode = "";
    private boolean chargeRequested = false;
    private String cardNumber = "";
    private LinearLayout keypadParent = null;
    private LinearLayout emptyCardLayout = null;
    private RadioButton normalRadio = null;
    private RadioButton balanceRadio = null;
    private TextView firstOptionText = null;
    private TextView option2Text = null;
    private String mchtRegNo = "";
    private String cardKey = "";
    private String cardCode = "";
    private String cardGroup = "";
    private String cardType = "";
    private double altAmount = -1.0;
    private View emptyView = null;
    private String chargeType = "";
    private ArrayList<TextView> indicatorViews = new ArrayList<>();
    private LinearLayout bankTabLayout = null;
    private ArrayList<CardInfo> cardList = new ArrayList<>();
    private boolean canScroll = true;
    private float startTouchY = 0.0F;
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
    private ActivityResultLauncher<Intent> authLauncher = null;

    private final BackPressEditText.OnBackPressListener backPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            if (amountInput.getText().length() > 0) {
                updateChargeAmount(false, amountInput.getText().toString(), "", LockDetailData.xorDecode(""));
            }
        }
    };

    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbCreditCard) {
                cashRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_000000));
                autoChargeRadio.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_6C7882));
                amountChanged = false;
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
            switch (msg.what) {
                case 3017:
                    handleResponse3017(msg.arg1, (String) msg.obj);
                    break;
                case 3018:
                    handleResponse3018(msg.arg1, (String) msg.obj);
                    break;
                case 3019:
                    handleResponse3019(msg.arg1, (String) msg.obj);
                    break;
                case 1300:
                    try {
                        hideProgress();
                        stopLoading();
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        showMessage(jsonObject.getString("msg"), true);
                    } catch (Exception e) {
                        showMessage("", true);
                    }
                    break;
                case 3058:
                    handleResponse3058(msg.arg1, (String) msg.obj);
                    break;
                case 3059:
                    handleResponse3059(msg.arg1, (String) msg.obj);
                    break;
                case 3060:
                    handleResponse3060(msg.arg1, (String) msg.obj);
                    break;
                case 3071:
                    handleChargeResult(msg.arg1, (String) msg.obj);
                    break;
                case 3000:
                    handleResponse3000(msg.arg1, (String) msg.obj);
                    break;
                case 7009:
                    handleResponse7009(msg.arg1, (String) msg.obj);
                    break;
                case 7025:
                    applyFeeList(msg.arg1, (String) msg.obj);
                    break;
                case 7034:
                    handleResponse7034(msg.arg1, (String) msg.obj);
                    break;
            }
            return false;
        }
    });
}
