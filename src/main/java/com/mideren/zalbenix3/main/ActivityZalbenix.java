package com.mideren.zalbenix3.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.ZalbenixWalkService;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.popup.PopupHelper;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.ActivitySaftyResetPw;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.SqliteQuery;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mobwith.sdk.EndingDialog;
import com.mobwith.sdk.Key;
import com.mobwith.sdk.callback.iInterstitialCallback;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import org.json.JSONObject;

public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {

    public static ActivityZalbenix instance;
    public static boolean popupOpen;
    public static boolean refreshRequested;
    private static final String EMPTY_TEXT = "";

    private TextView dateText;
    private TextView dateText2;
    private PopupHelper popupHelper;
    Bitmap bitmap;
    private OnlinePaymentInfoRspModel onlinePaymentInfo;
    private TextView titleText;
    private TextView cardLabelText;
    public float pagerWidth;
    private ImageView iconImageA;
    private TextView amountText;
    private TextView balanceText;
    private SwipeRefreshLayout swipeRefresh;
    private TextView captionTextA;
    private LinearLayout balanceLayout;
    private ImageView iconImageB;
    private TextView captionTextB;
    private TextView captionTextC;
    private TextView chargeButtonText;
    private TextView chargeButtonSubText;
    private ImageView iconImageC;
    private ImageView logoImage;
    private FirebaseRemoteConfig remoteConfig;
    private TextView chatText;
    private ImageView logoImage2;
    private TextView noticeSubText;
    private ZalbenixAPIHelper apiHelper;
    private TextView cardNameText;
    private TextView accountNumberText;
    private Timer pagerTimer;
    private ViewPager viewPager;
    private EndingDialog endingDialog;
    private ImageView arrowImage;
    private RollPagerAdapter pagerAdapter;
    private DialogGeneral generalDialog;
    private ImageView popCloseImage;
    private TextView cardNameFrugalText;
    private TextView cardInfoFrugalText;
    Bundle savedBundle;

    public Boolean finishPopupShown = false;
    private DecimalFormat amountFormat = new DecimalFormat(Splash.decode(""));
    private DecimalFormat decimalFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));
    private DecimalFormat countFormat = new DecimalFormat(Splash.decode(""));
    private final String emptyKey = "";
    private boolean isInitialized = false, isLoadingView = false, isDialogOpen = false;
    private boolean isRefreshing = false, isBannerReady = false, menuLoaded = false, isAuthenticated = false, isCardLoaded = false;
    private boolean balanceLoaded = false, isRegistered = false, isChecked = false, isLoaded = false, isPending = false, popupsShown = false;
    private ArrayList itemList = new ArrayList<>();
    private boolean initDone = false, permissionChecked = false, isSecondaryEmpty = false, pendingPopupResult = false, bannerShown = false;
    private ArrayList<CommonDialog> dialogs = new ArrayList<>();
    private String selectedStcoKey = "";
    private String balanceText2 = "";
    private JSONObject cachedJsonObject = null;
    private ArrayList<CardInfo> cardInfos = new ArrayList<>();
    private CommonDialog commonDialog = null;
    public String cardNo = "";
    public String chargeKey = "";
    public String chargeJsonText = "";
    private boolean autoChargePending = false;
    private boolean launchedFromIntent = false;
    private String savedMchtNo = "";
    private String savedStcoKey = "";
    private boolean authPopupEnabled = false;
    private boolean authPopupShown = false;
    private TextView eventCountText = null;
    private TextView eventCountTextB = null;
    private int lastCode = 0;
    private LinearLayout chargeIconLayout = null;
    private int errorCode = 0;
    private Handler removeHandler = new Handler();
    private Handler delayHandler = new Handler();
    private int pendingAction = 0;
    int currentTab = 0;

    private String pendingCode = "";
    private String pendingText = "";
    private String cardPinText = "";
    private String nextStepName = "";
    private String lastStatus = "";
    private String lastCardNo = "";
    private String lastMessage = "";

    private LinearLayout contentLayout = null;
    private TextView topLabelText = null;
    private LinearLayout headerLayout = null;
    private LinearLayout pointLayout = null;
    private RelativeLayout tipRelativeLayout = null;
    private ImageView homeNoticeIcon = null;
    private TextView noticeText = null;
    private boolean pendingEvent = true;
    NfcAdapter nfcAdapter = null;
    private boolean isTouchingPager = false;
    private Dialog activeDialog = null;

    private RelativeLayout homeTabLayout = null, eventTabLayout = null, shoppingTabLayout = null, recommendTabLayout = null, freeTabLayout = null;
    private View homeTabLeftView = null, homeTabRightView = null, eventTabLeftView = null, eventTabRightView = null;
    private View freeTabLeftView = null, freeTabRightView = null, shoppingTabLeftView = null, shoppingTabRightView = null, recommendTabLeftView = null, recommendTabRightView = null;
    private ImageView eventTabImage = null, recommendTabImage = null, freeTabImage = null;
    private LinearLayout cardInfoFrugalLayout = null, cardInfoFrugal2Layout = null, bannerLayout2 = null;
    private ImageView promoImage = null;
    private LinearLayout popupLayout = null;
    private ImageView newBadgeImage = null;

    private TextView homeTabText = null, eventTabText = null, freeTabText = null;
    private TextView historyFrugalText = null, nameText = null;
    private ImageView bannerImageLeft = null;
    private TextView amountValueText = null, balanceTextB = null;
    public boolean chargeStarted = false;

    private String restoreToken = "";
    private String restoreKeyVl = "";

    private LinearLayout eventLayout = null, emptyLayout = null;

    private ActivityResultLauncher<Intent> authLauncher = null;
    private ActivityResultLauncher<Intent> dialogDismissLauncher = null;
    private ActivityResultLauncher<Intent> resultLauncher = null;
    private ActivityResultLauncher<Intent> postCardLauncher = null;
    private ActivityResultLauncher<Intent> authLauncher2 = null;

    private boolean firstLoad = true;

    private Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 1000: {
                    removeHandler.removeCallbacksAndMessages(null);

                    refreshBalance();

                    break;
                }

                case 3012: {

                    handlePayResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 3018: {

                    // 자동충전 결과 처리
                    if(autoChargePending) {

                        if(msg.arg1 == 0) {

                            int payAmount = CommonUtility.getPrefInt(ActivityZalbenix.this, "", 0);
                            boolean isAutoCharge = CommonUtility.getPrefBoolean(ActivityZalbenix.this, "", false);

                            if(isAutoCharge) {
                                CommonUtility.showNotification(ActivityZalbenix.this,
                                        getResources().getString(R.string.cb_push_auto_charge_title),
                                        getString(R.string.cb_popup_autocharge_complete,
                                                CommonUtility.formatAmount(String.valueOf(payAmount))), "");
                            }

                        }


                        clearAutoChargeState();
                        showAutoChargeDone();

                        autoChargePending = false;

                        requestMainInfo();

                        break;
                    }


                    handleChargeResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 3053: {

                    handleMainInfoResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 5001: {

                    handleFirstStartResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 7010: {

                    handleWebTranslateResult(msg.arg1, (String) msg.obj);

                    break;
                }

                case 3060: {

                    handleFillDateResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 3061: {

                    handlePostCardResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 4004: {

                    handleCardDeleteResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 4005: {

                    handleZeroBalanceResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                case 4006: {

                    handleResponse(msg.arg1, (String) msg.obj);

                    break;
                }

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityIntro.isRunning = false;

        instance = this;

        CommonFAnalytics.logScreenView(this);


        if(getIntent() != null) {
            storeEventExtras(getIntent());
        }

        apiHelper = ZalbenixAPIHelper.getInstance();


        CommonUtility.savePrefInt(this, EventMainDivInfModel.unscramble(""), 0);


        endingDialog = new EndingDialog(ActivityZalbenix.this)
                .setBackCancel(false)
                .setUnitId(Splash.decode(""))
                .build();

        endingDialog.setAdListener(new iInterstitialCallback() {
            @Override
            public void onClickEvent(Key.INTERSTITIAL_KEYCODE action_code) {
                if(action_code == Key.INTERSTITIAL_KEYCODE.CLOSE_AD) {

                    endingDialog.load();
                }
                else if(action_code == Key.INTERSTITIAL_KEYCODE.ADCLICK) {
                }
                else if(action_code == Key.INTERSTITIAL_KEYCODE.CLOSE_APP) {

                    exitApp();
                }
            }

            @Override
            public void onLoadedAdInfo(boolean is_success, String error_msg) {

            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });


        endingDialog.load();


        if(ZalbenixApplication.screenHeight > 1600) {
            setContentLayout(R.layout.fragment_main_prepay_s);
        }
        else {
            setContentLayout(R.layout.fragment_main_prepay);

            // 레이아웃을 잡고 이벤트 설정
            swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swype_layout);
            swipeRefresh.setOnRefreshListener(this);

            swipeRefresh.setColorSchemeColors(CommonUtility.getColorCompat(this, R.color.color_616C74), CommonUtility.getColorCompat(this, R.color.color_64717B)
                    , CommonUtility.getColorCompat(this, R.color.color_6A6D53), CommonUtility.getColorCompat(this, R.color.color_6C7881));

        }



        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        initViews();


        // 권한과 오늘 저장된 설정에 따라 걸음 서비스를 시작하거나 중지
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.KOREA);
            String taskKey = sdf.format(new Date());

            AppPermissionCheck permission = new AppPermissionCheck(this);

            String[] permissions = new String[]{
                    EventMainDivInfModel.unscramble("")
            };

            boolean hasPermission = permission.checkPermissions(permissions);

            if(hasPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                if(CommonUtility.isPrefTrue(this, taskKey + EventMainDivInfModel.unscramble(""))) {
                    stopService(new Intent(this, ZalbenixWalkService.class));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        startForegroundService(new Intent(this, ZalbenixWalkService.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    } else {

                        startService(new Intent(this, ZalbenixWalkService.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                }
                else {
                    stopService(new Intent(this, ZalbenixWalkService.class));
                    NotificationService.getInstance().refresh(this);
                }
            }
            else {
                CommonUtility.savePrefBoolean(this, taskKey + Splash.decode(""), false);

                stopService(new Intent(this, ZalbenixWalkService.class));
                NotificationService.getInstance().refresh(this);
            }
        }
        catch (Exception e) { }




        authLauncher2 = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {

                                String selectedStcoKey = data.getStringExtra(InternetChargePaymentModel.decodeXorString(""));
                                String jsonText = data.getStringExtra(LPointModel.decodeXorString(""));

                                try {
                                    JSONObject jObject = new JSONObject(jsonText);
                                    String cardNo = jObject.getString("");

                                    DialogGeneralCharge dialog = new DialogGeneralCharge(ActivityZalbenix.this, cardNo
                                            , CommonUtility.getPrefInt(ActivityZalbenix.this, "", 0)
                                            , CommonUtility.getPrefInt(ActivityZalbenix.this, "", 0)
                                            , CommonUtility.getPrefInt(ActivityZalbenix.this, "", 0)
                                            , new DialogGeneralCharge.DialogGeneralListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {

                                            dialog.dismiss();

                                            if (ZalbenixApplication.userInfo.chargeStatus.equals("")) {

                                                if(selectedStcoKey.equals("")) {
                                                    startSimpleCharge("", jsonText, "", false);
                                                    return;
                                                }

                                                startSimpleCharge(selectedStcoKey, jsonText, "", false);
                                            }
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {

                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else {
                            popupOpen = false;

                            restoreMainView();
                        }
                    }
                });


        postCardLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {

                            Intent intent = new Intent(ActivityZalbenix.this, ActivitySimpleCardAddStep.class);
                            startActivity(intent);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popupOpen = false;
                                }
                            }, 1000L);
                        }
                        else {

                            popupOpen = false;

                            restoreMainView();
                        }
                    }
                });


        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        restoreMainView();
                    }
                });


        dialogDismissLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (activeDialog != null) {
                            activeDialog.dismiss();
                        }
                    }
                });


        authLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (data != null) {
                            int action = data.getIntExtra(InCompleteItem.decode(""), 0);

                            if (action == 1601) {
                                String cardNo = data.getStringExtra(GiftRspModel.decodeString(""));
                                showLostCardDialog(cardNo);
                                return;
                            }

                            if (action != 1602) return;

                            if (result.getResultCode() == Activity.RESULT_OK) {
                                String mobileNo = data.getStringExtra("");
                                if (TextUtils.isEmpty(mobileNo) == false) {
                                    Intent intent = new Intent(ActivityZalbenix.this, ActivitySaftyResetPw.class);
                                    intent.putExtra("", mobileNo);
                                    intent.putExtra(InCompleteItem.decode(""), data.getStringExtra(GiftRspModel.decodeString("")));
                                    intent.putExtra(InCompleteItem.decode(""), 1601);
                                    authLauncher.launch(intent);
                                }
                            }
                            else {
                                restoreMainView();
                            }
                        }
                    }
                });


        // 테이블 정보 복구
        try {
            SqliteQuery sqliteQuery = new SqliteQuery(this, Splash.decode(""));

            if(!sqliteQuery.tableExists(EventMainDivInfModel.unscramble(""))) {
                sqliteQuery.createDefaultTable();
            }
        } catch (Exception e) { }


        apiHelper.setCallbackListener((ZalbenixAPICallbackListener) this);
    }

}
