/*
 * Drives the app's home screen: it lays out the balance card, bottom tabs, tip bar and a rolling
 * event banner inside a side drawer, and turns taps into launches of other screens or into charge
 * requests. Server replies reach onResponse, which repacks them as Messages so messageHandler can
 * pass each reply mode to its own handle method on the main thread. A main-info reply leads to
 * refreshBalance, which redraws through updateMainScreen, and the first redraw starts runNextStep,
 * a one-time chain of start-up checks in which each check resumes the chain from its dialog button
 * or activity result. Charge flows build JSON bodies from saved preferences and send them through
 * the API helper or through ActivityAuthPopup, whose results return to launchers registered in
 * onCreate. The static loading and popupOpen flags are set and cleared across these methods and
 * keep onResume from starting a second reload while one is running or while a chain popup is open.
 */
package com.mideren.zalbenix3.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;
import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityAutoChargeMain;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.ZalbenixWalkService;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.cashbeesvc.ActivityRegChildTeenagerDiscount2;
import com.mideren.zalbenix3.charge.ActivityChargeBankTransfer;
import com.mideren.zalbenix3.charge.ActivityChargeCouponInput;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.history.ActivityUseList;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.main.point.ActivityPoint;
import com.mideren.zalbenix3.model.ConvertZalbenixRspModel;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.model.InternetChargePaymentModel;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MainPopupInfo;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.OnlinePaymentInfoRspModel;
import com.mideren.zalbenix3.model.ServiceCenterModel;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.popup.PopupDialogBettery;
import com.mideren.zalbenix3.popup.PopupDialogFinish;
import com.mideren.zalbenix3.popup.PopupDialogPost;
import com.mideren.zalbenix3.popup.PopupHelper;
import com.mideren.zalbenix3.popup.PopupModel;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.simplecharge.ActivityAuthPopup;
import com.mideren.zalbenix3.simplecharge.ActivityPostCardList;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.ActivityCommonAuth;
import com.mideren.zalbenix3.support.ActivitySaftyResetPw;
import com.mideren.zalbenix3.support.AppPermissionCheck;
import com.mideren.zalbenix3.support.CommonDialog;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.DialogGeneralCharge;
import com.mideren.zalbenix3.support.DialogGeneralPost;
import com.mideren.zalbenix3.support.DialogLost;
import com.mideren.zalbenix3.support.DialogV3;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.Splash;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.viewpager.DialogWebTranslate;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;
import com.mideren.zalbenix3.vo.ItemUseRecent;
import com.mideren.zalbenix3.vo.MenuId;
import com.mideren.zalbenix3.vo.PaymentMeans;
import com.mideren.zalbenix3.walk.ActivityWalk;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.AES256Cipher;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.SqliteQuery;
import com.mideren.zalbenix30.support.ZalbeNixStringUtil;
import com.mobwith.sdk.EndingDialog;
import com.mobwith.sdk.Key;
import com.mobwith.sdk.callback.iInterstitialCallback;
import com.zalbenix.chipmanager.entity.PurseData;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the pull-to-refresh listener, the API reply listener and the click listener
 * for every view registered in initViews, so all taps meet in the single onClick method and all
 * replies pass through onResponse.
 */
public class ActivityZalbenix extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZalbenixAPICallbackListener, View.OnClickListener {

    /**
     * Assigned in onCreate to the screen being created, so it refers to the most recently created
     * main screen.
     */
    public static ActivityZalbenix instance;
    /**
     * Raised while a popup screen launched from the start-up chain is expected to hand control
     * back. onResume returns early while it is true, so checkFirstRun does not start a reload, and
     * the launcher callbacks lower it again before resuming the chain.
     */
    public static boolean popupOpen;
    public static boolean refreshRequested;
    private static final String EMPTY_TEXT = "";

    private TextView dateText;
    private TextView dateText2;
    private PopupHelper popupHelper;
    /**
     * Written by the background step of showImagePopup and read by its onPostExecute; when the
     * download throws an IOException the field keeps whatever bitmap it held before.
     */
    Bitmap bitmap;
    /**
     * Populated by handleOnlinePaymentResponse and read by showWebTranslateDialog and
     * requestOnlinePayment, so those two depend on a successful reply having filled it first.
     */
    private OnlinePaymentInfoRspModel onlinePaymentInfo;
    private TextView titleText;
    private TextView cardLabelText;
    /**
     * Measured width of the banner pager in pixels, captured after layout in updateMainScreen and
     * used to derive the banner height.
     */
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
    /**
     * Non-null only while banner auto-scroll is scheduled. cancelPagerTimer cancels and nulls it,
     * and startPagerAutoScroll creates a new Timer only when it is null, because a cancelled
     * java.util.Timer cannot accept new tasks.
     */
    private Timer pagerTimer;
    private ViewPager viewPager;
    /**
     * Interstitial dialog shown on back press when loaded. It is built in onCreate with
     * back-cancel disabled and reloaded after each ad close, so the next back press has an ad
     * ready.
     */
    private EndingDialog endingDialog;
    private ImageView arrowImage;
    /**
     * Replaced every time updateMainScreen parses a non-empty event list. Until then it is null,
     * and startPagerAutoScroll's call to getRealCount throws inside its own try block, so no timer
     * is scheduled.
     */
    private RollPagerAdapter pagerAdapter;
    /**
     * Kept so checkNoticeDialog can dismiss the warning it showed earlier once the package list
     * has been emptied.
     */
    private DialogGeneral generalDialog;
    private ImageView popCloseImage;
    private TextView cardNameFrugalText;
    private TextView cardInfoFrugalText;
    Bundle savedBundle;

    /**
     * When finish popups exist, the first back press shows them and sets this flag; later presses
     * fall through to the two-press exit.
     */
    public Boolean finishPopupShown = false;
    /**
     * The format pattern comes from Splash.decodeString; refreshBalance uses this formatter for
     * the balance text and handleZeroBalanceResponse uses it to show a zero balance.
     */
    private DecimalFormat amountFormat = new DecimalFormat(Splash.decodeString(""));
    private DecimalFormat decimalFormat = new DecimalFormat(EventMainDivInfModel.unscramble(""));
    private DecimalFormat countFormat = new DecimalFormat(Splash.decodeString(""));
    private final String emptyKey = "";
    private boolean isInitialized = false, isLoadingView = false, isDialogOpen = false;
    private boolean isRefreshing = false, isBannerReady = false, menuLoaded = false, isAuthenticated = false, isCardLoaded = false;
    /**
     * Some of these booleans are runNextStep stage markers (isPending, balanceLoaded,
     * isRegistered, popupsShown). Each is set just before its stage runs and none is reset, so
     * every stage runs at most once per activity instance.
     */
    private boolean balanceLoaded = false, isRegistered = false, isChecked = false, isLoaded = false, isPending = false, popupsShown = false;
    /**
     * Event banners parsed from ZalbenixApplication.eventListJson; cleared and refilled on each
     * updateMainScreen and handed to a new RollPagerAdapter.
     */
    private ArrayList itemList = new ArrayList<>();
    /**
     * initDone and permissionChecked are runNextStep stage markers as well. isSecondaryEmpty is
     * recomputed in updateMainScreen and decides whether the shortcut button opens card
     * registration or bank transfer.
     */
    private boolean initDone = false, permissionChecked = false, isSecondaryEmpty = false, pendingPopupResult = false, bannerShown = false;
    private ArrayList<CommonDialog> dialogs = new ArrayList<>();
    private String selectedStcoKey = "";
    /**
     * String form of the last balance read from apiHelper.saveWidgetBalance, set by
     * requestPostStatus and checkChargeLimit; handleResponse parses it back to an int for its
     * restore dialog.
     */
    private String balanceText2 = "";
    /**
     * Body of the most recent startSimpleCharge request, extended with the card number and charge
     * key before it is sent.
     */
    private JSONObject cachedJsonObject = null;
    private ArrayList<CardInfo> cardInfos = new ArrayList<>();
    private CommonDialog commonDialog = null;
    /**
     * cardNo, chargeKey and chargeJsonText describe the charge in flight: startSimpleCharge fills
     * them and handleChargeResponse clears all three before it looks at the result.
     */
    public String cardNo = "";
    public String chargeKey = "";
    public String chargeJsonText = "";
    /**
     * Copied from startSimpleCharge's isAutoCharge argument. While true, a mode 3018 reply is
     * treated as the result of an automatic charge instead of going to handleChargeResponse.
     */
    private boolean autoChargePending = false;
    /**
     * runNextStep stage marker for the automatic-charge check. handleLaunchIntent also sets it
     * when the launch intent opens another screen, and the auto-charge stage is then skipped.
     */
    private boolean launchedFromIntent = false;
    /**
     * Merchant number and facility key read from preferences by checkPostCardState;
     * handlePostCardResponse matches them against postMerchantList and then clears both.
     */
    private String savedMchtNo = "";
    private String savedStcoKey = "";
    /**
     * Recomputed in updateMainScreen from the user info and a saved preference; when true the
     * shortcut charge goes through ActivityAuthPopup.
     */
    private boolean authPopupEnabled = false;
    private boolean authPopupShown = false;
    private TextView eventCountText = null;
    private TextView eventCountTextB = null;
    private int lastCode = 0;
    private LinearLayout chargeIconLayout = null;
    /**
     * Selects which dialog handleResponse shows: requestPostStatus stores the code it sends (19 or
     * 21 in this file) and handleResponse resets it to 0 when it is done.
     */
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
    /**
     * Starts true and is not cleared in this class, so the deferred zero-balance check in onResume
     * is decided by firstLoad and the notice code.
     */
    private boolean pendingEvent = true;
    /**
     * May be null on a device without NFC hardware; onResume's foreground-dispatch setup sits in a
     * try block that swallows the resulting exception.
     */
    NfcAdapter nfcAdapter = null;
    /**
     * True between a touch-down or move and the touch-up on the banner pager; the auto-scroll tick
     * skips its page advance while it is set.
     */
    private boolean isTouchingPager = false;
    /**
     * The image popup built by showImagePopup. dialogDismissLauncher closes it when the gift
     * history screen returns, which fires its dismiss listener and resumes runNextStep.
     */
    private Dialog activeDialog = null;

    private RelativeLayout homeTabLayout = null, eventTabLayout = null, shoppingTabLayout = null, recommendTabLayout = null, freeTabLayout = null;
    private View homeTabLeftView = null, homeTabRightView = null, eventTabLeftView = null, eventTabRightView = null;
    private View freeTabLeftView = null, freeTabRightView = null, shoppingTabLeftView = null, shoppingTabRightView = null, recommendTabLeftView = null, recommendTabRightView = null;
    private ImageView eventTabImage = null, recommendTabImage = null, freeTabImage = null;
    private LinearLayout cardInfoFrugalLayout = null, cardInfoFrugal2Layout = null;
    private RelativeLayout bannerLayout2 = null;
    private ImageView promoImage = null;
    private LinearLayout popupLayout = null;
    private ImageView newBadgeImage = null;

    private TextView homeTabText = null, eventTabText = null, freeTabText = null;
    private TextView historyFrugalText = null, nameText = null;
    private ImageView bannerImageLeft = null;
    private TextView amountValueText = null, balanceTextB = null;
    /**
     * Set when a charge-related tap is accepted, after which onClick ignores every tap. onResume
     * clears it, so taps work again only once this screen is back in front.
     */
    public boolean chargeStarted = false;

    /**
     * Token and facility key pulled out of the error message JSON in handleResponse and sent with
     * the follow-up 3051 delete request.
     */
    private String restoreToken = "";
    private String restoreKeyVl = "";

    private LinearLayout eventLayout = null, emptyLayout = null;

    /**
     * All launchers are registered in onCreate because registerForActivityResult must be called
     * before the activity reaches STARTED. authLauncher and authLauncher2 carry authentication
     * results, resultLauncher resumes the start-up chain, postCardLauncher handles the merchant
     * popup and dialogDismissLauncher closes the image popup.
     */
    private ActivityResultLauncher<Intent> authLauncher = null;
    private ActivityResultLauncher<Intent> dialogDismissLauncher = null;
    private ActivityResultLauncher<Intent> resultLauncher = null;
    private ActivityResultLauncher<Intent> postCardLauncher = null;
    private ActivityResultLauncher<Intent> authLauncher2 = null;

    /**
     * Lets onResume trigger the zero-balance check once; cleared the first time that check is
     * started.
     */
    private boolean firstLoad = true;

    /**
     * Created while the activity is constructed on the main thread, so replies posted from
     * onResponse are handled there. msg.what carries the reply mode, arg1 the result code (every
     * handler that reads it treats 0 as success) and obj the raw JSON reply.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 1000: {
                    // Drops anything queued on removeHandler, then redraws with a fresh balance
                    // read.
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

                        // Only a zero result counts as a successful automatic charge and may post
                        // a notification. Whatever the result, the saved charge state is cleared,
                        // a completion toast is shown, the flag is lowered and main info is
                        // reloaded; the break inside this block keeps the reply away from
                        // handleChargeResponse.
                        if(msg.arg1 == 0) {

                            // The amount is read from preferences and formatted with
                            // formatNumberString; the notification is posted only when the boolean
                            // preference read next is set.
                            int payAmount = CommonUtility.getPrefInt(ActivityZalbenix.this, "", 0);
                            boolean isAutoCharge = CommonUtility.getPrefBoolean(ActivityZalbenix.this, "", false);

                            if(isAutoCharge) {
                                CommonUtility.showNotification(ActivityZalbenix.this,
                                        getResources().getString(R.string.cb_push_auto_charge_title),
                                        getString(R.string.cb_popup_autocharge_complete,
                                                CommonUtility.formatNumberString(String.valueOf(payAmount))), "");
                            }

                        }


                        clearAutoChargeState();
                        showAutoChargeDone();

                        autoChargePending = false;

                        requestMainInfo();

                        break;
                    }


                    // Replies for charges started without the auto-charge flag.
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

                // Reply modes not listed above are dropped without any handling.
                default:
                    break;
            }
            // Returning false lets the Handler run its own handleMessage afterwards, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the intro screen's running flag now that the main screen exists.
        ActivityIntro.isRunning = false;

        instance = this;

        CommonFAnalytics.logScreenView(this);


        if(getIntent() != null) {
            // Launch extras are copied into eventBundle before anything else touches the intent.
            storeEventExtras(getIntent());
        }

        // The helper is a shared singleton; this activity becomes its callback listener at the end
        // of onCreate.
        apiHelper = ZalbenixAPIHelper.getInstance();


        // Resets an integer preference to 0 every time this screen is created.
        CommonUtility.savePrefInt(this, EventMainDivInfModel.unscramble(""), 0);


        // setBackCancel(false) is applied before build, and load starts fetching the ad right away
        // so it can be ready by the first back press.
        endingDialog = new EndingDialog(ActivityZalbenix.this)
                .setBackCancel(false)
                .setUnitId(Splash.decodeString(""))
                .build();

        endingDialog.setAdListener(new iInterstitialCallback() {
            @Override
            public void onClickEvent(Key.INTERSTITIAL_KEYCODE action_code) {
                // Closing the ad reloads it for the next back press; CLOSE_APP exits through
                // exitApp. Ad clicks and the other callbacks do nothing.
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


        // Screens taller than 1600 pixels get the alternate layout. Only the other branch wires up
        // the SwipeRefreshLayout, so on tall screens swipeRefresh stays null and the refresh paths
        // check for null.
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



        // getDefaultAdapter returns null on devices without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Must follow setContentLayout, because initViews looks up views in the layout chosen
        // above.
        initViews();


        // 권한과 오늘 저장된 설정에 따라 걸음 서비스를 시작하거나 중지
        try {

            // taskKey is today's date in the given pattern, which makes the preference read below
            // a per-day setting.
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.KOREA);
            String taskKey = sdf.format(new Date());

            AppPermissionCheck permission = new AppPermissionCheck(this);

            String[] permissions = new String[]{
                    EventMainDivInfModel.unscramble("")
            };

            // Asks AppPermissionCheck whether the listed permission is granted.
            boolean hasPermission = permission.checkPermissions(permissions);

            // Before Android Q (API 29) the permission result is ignored and the service follows
            // today's preference alone.
            if(hasPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                if(CommonUtility.isPrefTrue(this, taskKey + EventMainDivInfModel.unscramble(""))) {
                    // When today's preference is on, the walk service is stopped and then started
                    // again. From Android O (API 26) startForegroundService is used, the platform
                    // call for starting a service that will run in the foreground.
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
                    // Today's preference is off: the service is stopped and the notification
                    // service is refreshed.
                    stopService(new Intent(this, ZalbenixWalkService.class));
                    NotificationService.getInstance().refresh(this);
                }
            }
            else {
                // Permission missing on Q or later: today's walk flag is turned off before the
                // service is stopped.
                CommonUtility.savePrefBoolean(this, taskKey + Splash.decodeString(""), false);

                stopService(new Intent(this, ZalbenixWalkService.class));
                NotificationService.getInstance().refresh(this);
            }
        }
        catch (Exception e) { }




        // Result of ActivityAuthPopup. On RESULT_OK the returned JSON must contain the card
        // number, and a confirmation dialog shows three saved amounts; its right button starts the
        // charge. Any other result lowers popupOpen and resumes the start-up chain through
        // restoreMainView.
        authLauncher2 = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {

                                // These locals shadow the fields of the same names; the returned
                                // key and the request JSON travel only inside this callback.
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
                                        public void onRightClick(Dialog dialog) {

                                            dialog.dismiss();

                                            // The charge starts only when the user's chargeStatus
                                            // equals a fixed code. The value passed as
                                            // startSimpleCharge's first argument, which it stores
                                            // as cardNo, is a fixed string when the returned key
                                            // matches a fixed string and the returned key
                                            // otherwise.
                                            if (ZalbenixApplication.userInfo.chargeStatus.equals("")) {

                                                if(selectedStcoKey.equals("")) {
                                                    startSimpleCharge("", jsonText, "", false);
                                                    return;
                                                }

                                                startSimpleCharge(selectedStcoKey, jsonText, "", false);
                                            }
                                        }

                                        @Override
                                        public void onLeftClick(Dialog dialog) {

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


        // Result of PopupDialogPost. RESULT_OK goes on to the card-add steps while popupOpen stays
        // raised for one more second, so an onResume arriving in that window returns early. Any
        // other result lowers the flag and resumes the chain.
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


        // Shared by the start-up steps that hand off to another screen, such as coupon input,
        // incomplete registration, gifts and NFC settings: whatever the result, returning here
        // refreshes the balance and continues runNextStep.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        restoreMainView();
                    }
                });


        // Used only by the image popup: when the gift history screen returns, the popup is
        // dismissed and its dismiss listener continues the chain.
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


        // Two-step authentication loop keyed by an int action extra. Action 1601 shows the
        // lost-card dialog for the returned card number. Action 1602 with RESULT_OK and a phone
        // number opens ActivitySaftyResetPw through this same launcher with action 1601, so its
        // result comes back here and reopens the lost-card dialog. A cancelled 1602 resumes the
        // chain.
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

                            // Results carrying neither action are ignored.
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
            // Opens the local database and creates the default table when the checked table is
            // missing; any failure is ignored.
            SqliteQuery sqliteQuery = new SqliteQuery(this, Splash.decodeString(""));

            if(!sqliteQuery.tableExists(EventMainDivInfModel.unscramble(""))) {
                sqliteQuery.createDefaultTable();
            }
        } catch (Exception e) { }


        // Registered last. requestMainInfo2 sends with its own callback and sets this activity
        // back as the listener when its reply arrives.
        apiHelper.setCallbackListener((ZalbenixAPICallbackListener) this);
    }
    /**
     * Static re-entry guard for onResume: set when onResume starts loading and cleared 300 ms
     * after refreshBalance redraws, on the early-return paths of onResume, and in
     * prepareDialogState.
     */
    public static boolean loading = false;
    /**
     * Copy of the launch intent's string extras made by storeEventExtras.
     */
    Bundle eventBundle;
    private LinearLayout bannerLayout;
    private TextView balanceText3, zalbenixTypeFrugalText, labelKb;
    private TextView amountValueB, cardNumberText;
    private ImageView questionImage, frugalLogoImage;
    private ImageView iconView;
    private LinearLayout chargedLayout;
    private TextView menuTextE;

    /**
     * Binds the views and click listeners once, from onCreate, after the content layout has been
     * set.
     */
    private void initViews() {
        setHeaderType(0);
        setStatusBarColor(R.color.color_f3f2f1);
        // Wraps the content in the side drawer; onBackPressed relies on the drawer and drawerView
        // set there.
        setupWindow();

        chargedLayout = findViewById(R.id.ll_nomal_view);
        emptyLayout = findViewById(R.id.ll_frugal_view);
        // First choice between the normal card view and the frugal view, made by comparing the
        // user's card code, pass-card code and aCardCode with fixed codes; updateMainScreen
        // repeats the choice with other flags after every reload.
        if (ZalbenixApplication.userInfo.cardCode.equals("")) {
            if (ZalbenixApplication.userInfo.passCardCode.equals("")) {
                chargedLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                logoImage = findViewById(R.id.iv_logo_frugal2);
                logoImage.setImageResource(R.drawable.k_pass_logo);
                logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The pass logo gets 80 px of right padding; the other logo is start-aligned
                // without it.
                logoImage.setPadding(0, 0, 80, 0);
            } else {
                if (ZalbenixApplication.aCardCode.equals("")) {
                    chargedLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    logoImage = findViewById(R.id.iv_logo_frugal2);
                    logoImage.setImageResource(R.drawable.m_acard_icon);
                    logoImage.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    chargedLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            chargedLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        //팁 상단바
        headerLayout = findViewById(R.id.ll_tip);
        tipRelativeLayout = findViewById(R.id.rl_tip);
        iconView = findViewById(R.id.iv_chat);
        // Starting is posted until the view is attached, because an AnimationDrawable started
        // before its view is attached to a window may not animate.
        iconView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable chatAnimation = (AnimationDrawable) iconView.getDrawable();
                chatAnimation.start();
            }
        });
        chatText = findViewById(R.id.tv_chat);
        // Handled in onClick, but updateMainScreen can later replace this listener with one that
        // opens the tutorial.
        tipRelativeLayout.setOnClickListener(this);

        //하단 메인메뉴 바
        homeTabText = findViewById(R.id.tv_tab_home);
        eventTabText = findViewById(R.id.tv_tab_event);
        freeTabText = findViewById(R.id.tv_tab_free);
        dateText2 = findViewById(R.id.tv_tab_shoping);
        menuTextE = findViewById(R.id.tv_tab_recommend);

        //팁 상단 문구
        noticeSubText = findViewById(R.id.tv_tip);
        newBadgeImage = findViewById(R.id.iv_tip);
        //이름
        nameText = findViewById(R.id.tv_name);

        homeTabLayout = findViewById(R.id.rl_tab_home);
        eventTabLayout = findViewById(R.id.rl_tab_event);
        bannerLayout2 = findViewById(R.id.rl_tab_free);
        shoppingTabLayout = findViewById(R.id.rl_tab_shoping);
        recommendTabLayout = findViewById(R.id.rl_tab_recommend);

        homeTabLeftView = findViewById(R.id.v_tab_home_left);
        homeTabRightView = findViewById(R.id.v_tab_home_right);
        eventTabLeftView = findViewById(R.id.v_tab_event_left);
        eventTabRightView = findViewById(R.id.v_tab_event_right);
        freeTabLeftView = findViewById(R.id.v_tab_free_left);
        freeTabRightView = findViewById(R.id.v_tab_free_right);
        shoppingTabLeftView = findViewById(R.id.v_tab_shoping_left);
        shoppingTabRightView = findViewById(R.id.v_tab_shoping_right);
        recommendTabLeftView = findViewById(R.id.v_tab_recommend_left);
        recommendTabRightView = findViewById(R.id.v_tab_recommend_right);

        eventTabImage = findViewById(R.id.iv_tab_event);
        promoImage = findViewById(R.id.iv_tab_shoping);
        recommendTabImage = findViewById(R.id.iv_tab_recommend);

        homeTabLayout.setOnClickListener(this);
        eventTabLayout.setOnClickListener(this);
        bannerLayout2.setOnClickListener(this);
        shoppingTabLayout.setOnClickListener(this);
        recommendTabLayout.setOnClickListener(this);

        homeTabLeftView.setOnClickListener(this);
        homeTabRightView.setOnClickListener(this);
        eventTabLeftView.setOnClickListener(this);
        eventTabRightView.setOnClickListener(this);
        freeTabLeftView.setOnClickListener(this);
        freeTabRightView.setOnClickListener(this);
        shoppingTabLeftView.setOnClickListener(this);
        shoppingTabRightView.setOnClickListener(this);
        recommendTabLeftView.setOnClickListener(this);
        recommendTabRightView.setOnClickListener(this);

        cardInfoFrugal2Layout = findViewById(R.id.ll_card_info_frugal2);

        //적립금 내역
        pointLayout = findViewById(R.id.ll_point);
        pointLayout.setOnClickListener(this);

        eventLayout = findViewById(R.id.ll_event);
        // Shown from the start; refreshBalance's delayed hideProgress removes it after the first
        // redraw.
        showProgress(this, "LODING", "");
        // Helper for popups of kind 01; onBackPressed and handleExitRequest replace it with a kind
        // 02 helper.
        popupHelper = new PopupHelper(this, "01");

        //이벤트 개수
        eventCountText = findViewById(R.id.tv_event_count);
        contentLayout = findViewById(R.id.ll_detail_event);
        contentLayout.setOnClickListener(this);

        bannerLayout = findViewById(R.id.ll_nfc_charge);
        bannerLayout.setOnClickListener(this);
        chargeButtonText = findViewById(R.id.tvShotcutCharge);
        chargeButtonSubText = findViewById(R.id.tvShotcutCharge_frugal);

        //캐시비 정보 화면 영역
        balanceText = findViewById(R.id.tvHistory);
        balanceText.setOnClickListener(this);

        historyFrugalText = findViewById(R.id.tvHistory_frugal);
        historyFrugalText.setOnClickListener(this);

        labelKb = findViewById(R.id.tvHistoryPoint_frugal);
        labelKb.setOnClickListener(this);


        captionTextA = findViewById(R.id.tvZalbenixType);
        zalbenixTypeFrugalText = findViewById(R.id.tvZalbenixType_frugal);
        // Same view as zalbenixTypeFrugalText; updateMainScreen writes the card caption through
        // this field.
        cardSubText = findViewById(R.id.tvZalbenixType_frugal);

        //캐시비 잔액 정보 화면 영역
        balanceLayout = findViewById(R.id.ll_card_info);
        balanceLayout.setOnClickListener(this);

        cardInfoFrugalLayout = findViewById(R.id.ll_card_info_frugal);
        cardInfoFrugalLayout.setOnClickListener(this);

        popCloseImage = findViewById(R.id.iv_pop_close);
        popupLayout = findViewById(R.id.ll_popup);
        questionImage = findViewById(R.id.iv_question);
        popupLayout.setOnClickListener(this);
        popCloseImage.setOnClickListener(this);
        questionImage.setOnClickListener(this);

        amountText = findViewById(R.id.tv_card_info);
        cardInfoFrugalText = findViewById(R.id.tv_card_info_frugal);
        cardNameText = findViewById(R.id.tv_card_name);
        cardNameFrugalText = findViewById(R.id.tv_card_name_frugal);
        balanceText3 = findViewById(R.id.tvBlance);
        accountNumberText = findViewById(R.id.tvBlance_frugal);
        balanceTextB = findViewById(R.id.tvWon);
        amountValueB = findViewById(R.id.tvWon_frugal);
        bannerImageLeft = findViewById(R.id.iv_nfc);
        cardNumberText = findViewById(R.id.tv_nfc_charge);
        dateText = findViewById(R.id.tv_point_logo);

        iconImageA = findViewById(R.id.iv_point_logo);
        iconImageB = findViewById(R.id.iv_lpoint_point);
        iconImageC = findViewById(R.id.iv_pop_point);
        logoImage2 = findViewById(R.id.iv_logo);
        frugalLogoImage = findViewById(R.id.iv_logo_frugal);
        // Looked up again so the logo, whichever image it was given above, gets the click listener
        // that opens the external app.
        logoImage = findViewById(R.id.iv_logo_frugal2);
        logoImage.setOnClickListener(this);
        captionTextB = findViewById(R.id.tv_lpoint_point);
        captionTextC = findViewById(R.id.tv_pop_point);

        viewPager = findViewById(R.id.viewPager1);
        chargeButtonText.setOnClickListener(this);
        chargeButtonSubText.setOnClickListener(this);

        // Measured with zero specs (UNSPECIFIED) before layout; the real width is read later,
        // after layout, in updateMainScreen.
        viewPager.measure(0, 0);
        // Runs last because it resizes views bound above.
        scaleLayouts();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent keeps returning the intent that created this
        // activity and handleLaunchIntent does not see extras delivered here.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A second onResume while a reload is still running returns at once. loading is cleared by
        // refreshBalance, by the tutorial and popup returns below, and by prepareDialogState.
        if (loading) {
            return;
        }
        loading = true;
        // Cancelled first, because startPagerAutoScroll only schedules when no timer exists.
        cancelPagerTimer();
        startPagerAutoScroll();
        try {
            // While this screen is in front, NFC tags are delivered to ActivityNfcCharge through
            // the PendingIntent with request code 1001. FLAG_MUTABLE lets the system add the tag
            // extras to the intent, and an explicit mutability flag is required on Android 12 and
            // later. Any failure, a null adapter included, is ignored.
            nfcAdapter.disableForegroundDispatch(this);
            Intent nfcIntent = new Intent(this, ActivityNfcCharge.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nfcIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1001, nfcIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        } catch (Exception e) {
        }

        // Re-enables taps blocked by onClick's chargeStarted guard.
        chargeStarted = false;

        // One-shot tutorial after registration: the flag is cleared, the tutorial opens and this
        // resume ends without loading.
        if (CommonUtility.getPrefBoolean(this, "registYn", false)) {
            CommonUtility.savePrefBoolean(this, "registYn", false);
            startActivity(new Intent(this, ActivityTutorial.class));
            overridePendingTransition(0, 0);
            loading = false;
            return;
        }

        // On the first resume against the real server (isRealServer == 1), the zero-balance check
        // runs at once when the notice code matches; firstLoad is cleared either way.
        if (firstLoad && ZalbenixApplication.isRealServer == 1) {
            firstLoad = false;
            if (ZalbenixApplication.userInfo.noticeCode.equals("")) {
                checkZeroBalance();
            }
        }

        // On other servers firstLoad is still true here, so the same check runs after one second
        // if the notice code matches then. Example: isRealServer 0 and a matching code give one
        // checkZeroBalance call 1000 ms later.
        if (pendingEvent && firstLoad) {
            final Handler handlerEvent = new Handler();
            handlerEvent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pendingEvent && firstLoad && ZalbenixApplication.userInfo.noticeCode.equals("")) {
                        firstLoad = false;
                        checkZeroBalance();
                    }
                }
            }, 1000);
        }

        // Returning from a popup of the start-up chain: its launcher callback resumes the chain,
        // so no reload happens here.
        if (popupOpen) {
            loading = false;
            return;
        }
        // mainLaunchState decides between a full main-info reload and a plain balance refresh.
        checkFirstRun();

        startPagerAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The no-argument getInstance can return null here, in which case the Context overload is
        // used before stopping the service.
        DroidXLibraryManager dxlmgr = DroidXLibraryManager.getInstance();

        if (dxlmgr != null) {
            dxlmgr.stopService();
        } else {
            dxlmgr = DroidXLibraryManager.getInstance(getApplicationContext());
            dxlmgr.stopService();
        }
    }

    @Override
    public void onBackPressed() {
        // An open side drawer is closed first. Otherwise finish popups of kind 02 take priority:
        // the first press shows PopupDialogFinish and later presses need two presses within 4
        // seconds. Without such popups the interstitial is shown when it is loaded and not already
        // showing; otherwise handleExitRequest decides.
        if (drawerView != null && drawer.isDrawerOpen(drawerView)) {
            drawer.closeDrawer(drawerView);
        } else {
            popupHelper = new PopupHelper(this, "02");
            List<PopupModel> popupList = popupHelper.findPopups("02");

            if (popupList != null && popupList.size() > 0) {
                if (!finishPopupShown) {
                    Intent intentFinish = new Intent(this, PopupDialogFinish.class);
                    intentFinish.putExtra(EventMainDivInfModel.unscramble(""), (Serializable) popupList);
                    startActivity(intentFinish);
                    overridePendingTransition(0, 0);
                    finishPopupShown = true;
                } else {
                    // The first press arms exitPending and schedules exitHandler to disarm it
                    // after 4000 ms; a second press before then exits. Example: presses at 0 s and
                    // 2 s exit, presses at 0 s and 5 s only show the toast twice.
                    if (!exitPending) {
                        exitPending = true;
                        CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_app_close), Toast.LENGTH_SHORT);
                        exitHandler.sendEmptyMessageDelayed(0, 4000);
                    } else {
                        if (popupHelper != null) {
                            popupHelper.dismissDialog();
                        }
                        exitApp();
                    }
                }
            } else {
                // Resets the shared menu state before leaving.
                ZalbenixApplication.menuState = "";
                if (endingDialog != null && !endingDialog.isShowing() && endingDialog.isLoaded()) {
                    endingDialog.show();
                } else {
                    handleExitRequest();
                }
            }
        }
    }

    /**
     * Called when no interstitial is shown. The first call shows finish popups if any exist,
     * otherwise the close toast with a 4-second window; a call made while exitPending is still set
     * dismisses the helper's dialog and exits.
     */
    public void handleExitRequest() {
        if (!exitPending) {
            popupHelper = new PopupHelper(this, "02");
            List<PopupModel> popupList = popupHelper.findPopups("02");

            if (popupList != null && popupList.size() > 0) {
                Intent intentFinish = new Intent(this, PopupDialogFinish.class);
                intentFinish.putExtra(EventMainDivInfModel.unscramble(""), (Serializable) popupList);
                startActivity(intentFinish);
                overridePendingTransition(0, 0);
                exitPending = true;
            } else {
                exitPending = true;
                CommonUtility.showCustomToast(this, getResources().getString(R.string.cb_toast_app_close), Toast.LENGTH_SHORT);
                exitHandler.sendEmptyMessageDelayed(0, 4000);
            }
        } else {
            if (popupHelper != null) {
                popupHelper.dismissDialog();
            }
            exitApp();
        }
    }

    /**
     * Missing extras are stored as null values. The keys are the same ones handleLaunchIntent
     * later reads from the intent.
     */
    public void storeEventExtras(Intent intent) {
        eventBundle = new Bundle();
        eventBundle.putString("applicationMenuId", intent.getStringExtra("applicationMenuId"));
        eventBundle.putString("widget_action", intent.getStringExtra("widget_action"));
        eventBundle.putString("wvTitle", intent.getStringExtra("wvTitle"));
        eventBundle.putString("wvLoadUrl", intent.getStringExtra("wvLoadUrl"));
        eventBundle.putString("", intent.getStringExtra(""));
        eventBundle.putString("", intent.getStringExtra(""));
        eventBundle.putString("", intent.getStringExtra(""));
        eventBundle.putString("wvRwdChargeType", intent.getStringExtra("wvRwdChargeType"));
        eventBundle.putString("eventPrm", intent.getStringExtra("eventPrm"));
        eventBundle.putString("eventCtt", intent.getStringExtra("eventCtt"));
        eventBundle.putString("eventImg", intent.getStringExtra("eventImg"));
        eventBundle.putString("eventUrl", intent.getStringExtra("eventUrl"));
    }

    private TextView infoText;

    /**
     * Single tap handler for every view registered in initViews.
     */
    @Override
    public void onClick(View v) {

        // While chargeStarted is set every tap is ignored. Taps on the NFC charge views and on the
        // point row set it before being handled, so a second tap does nothing until onResume
        // clears it.
        if(!chargeStarted) {
            if (v.getId() == R.id.tv_nfc_charge || v.getId() == R.id.iv_nfc || v.getId() == R.id.ll_nfc_charge ||  v.getId() == R.id.ll_point) {
                chargeStarted = true;
            }
            // checkNoticeDialog returns false while flagged packages remain, and the tap is then
            // dropped after the warning is shown.
            if (checkNoticeDialog()) {
                if (v.getId() == R.id.iv_pop_close) {
                    popupLayout.setVisibility(View.GONE);
                } else if (v.getId() == R.id.iv_question) {
                    popupLayout.setVisibility(View.VISIBLE);
                } else if (v.getId() == R.id.ll_card_info_frugal || v.getId() == R.id.ll_card_info) { // 카드잔액
                    // Tapping the balance card opens auto-charge settings when mainInfo.chargeType
                    // equals a fixed code, otherwise the post card list.
                    if (ZalbenixApplication.mainInfo.chargeType.equals("")) {
                        Intent intent1 = new Intent(this, ActivityAutoChargeMain.class);
                        startActivity(intent1);
                        overridePendingTransition(0, 0);
                    } else {
                        Intent intent3 = new Intent(this, ActivityPostCardList.class);
                        startActivity(intent3);
                        overridePendingTransition(0, 0);
                    }
                } else if (v.getId() == R.id.tvHistoryPoint_frugal) { //프루갈 홈
                    Intent intent = new Intent(this, ActivityFrugal.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.iv_logo_frugal2) { //프루갈 앱으로 이동
                    CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeString(""));
                    // Opens the external app when its package has a launch intent; otherwise
                    // starts an intent built from a decoded action and a parsed URI.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(EventMainDivInfModel.unscramble(""));
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    } else {
                        startActivity(new Intent(Splash.decodeString(""), Uri.parse(EventMainDivInfModel.unscramble(""))));
                    }
                } else if (v.getId() == R.id.tvHistory || v.getId() == R.id.tvHistory_frugal) { //사용내역
                    Intent intent = new Intent(this, ActivityUseList.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_home_left || v.getId() == R.id.v_tab_home_right || v.getId() == R.id.rl_tab_home) {//홈
                } else if (v.getId() == R.id.v_tab_event_left || v.getId() == R.id.v_tab_event_right || v.getId() == R.id.rl_tab_event) {//이벤트
                    Intent intent = new Intent(this, ActivityEvent.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_free_left || v.getId() == R.id.v_tab_free_right || v.getId() == R.id.rl_tab_free) {//무료쿠폰
                    Intent intent = new Intent(this, ActivityFree.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_shoping_left || v.getId() == R.id.v_tab_shoping_right || v.getId() == R.id.rl_tab_shoping) {//쇼핑
                    Intent intent = new Intent(this, ActivityShopping.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.v_tab_recommend_left || v.getId() == R.id.v_tab_recommend_right || v.getId() == R.id.rl_tab_recommend) {//추천
                    Intent intent = new Intent(this, ActivityRecommend.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (v.getId() == R.id.ll_point) {//적립 포인트
                    Intent intent = new Intent(this, ActivityPoint.class);
                    startActivity(intent);
                } else if (v.getId() == R.id.ll_detail_event) {//추천이벤트
                    Intent intent = new Intent(this, ActivityEvent.class);
                    startActivity(intent);
                } else if (v.getId() == R.id.rl_tip) {//케시비트립
                    // When the session key differs from a fixed string the tap does nothing;
                    // otherwise Linker.link is started with the member type, name and phone
                    // number, and its finish callback is empty.
                    if (!ZalbenixApplication.userInfo.getSessionKey().equals("")) {
                    } else {//로그인안됨
                        new Linker(new Linker.OnActionFinishListener() {
                            @Override
                            public void onActionFinish(boolean result, boolean connectionError) {
                            }
                        }).link(this, LinkType.fromCode(ZalbenixApplication.userInfo.MemberCodeType()), ZalbenixApplication.userInfo.getUserName(), null, "", false, "", Linker.LinkerType.MAIN, ZalbenixApplication.userInfo.getPhoneNumber(), "", Splash.decodeString(""));
                    }
                } else if (v.getId() == R.id.tv_nfc_charge || v.getId() == R.id.iv_nfc || v.getId() == R.id.ll_nfc_charge) {//nfc 충전
                    // Logs the event, then opens ActivityNfcCharge with a fixed amount extra.
                    CommonFAnalytics.logEvent(ActivityZalbenix.this, EventMainDivInfModel.unscramble(""));
                    Intent intent = new Intent(this, ActivityNfcCharge.class);
                    String rechargeAmount = "";
                    intent.putExtra("", rechargeAmount);
                    startActivity(intent);
                } else if (v.getId() == R.id.tvShotcutCharge_frugal || v.getId() == R.id.tvShotcutCharge) { //편의결제
                    // Until the intro preference is saved, a tap only shows the intro; confirming
                    // the intro saves the preference so the next tap charges.
                    if (!CommonUtility.getPrefBoolean(this, "", false)) {
                        showIntroPopup();
                    } else {
                        if (ZalbenixApplication.mainInfo.chargeType.equals("")) {
                            if (authPopupEnabled) {
                                CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeString(""));
                                // orgCharge is the saved charge amount and nRemainedMonthlyMax the
                                // value returned by apiHelper.saveWidgetBalance. When their sum
                                // exceeds 500000 the charge is refused and the toast shows the
                                // room left, clamped at 0. Example: 100000 + 450000 = 550000, so
                                // the toast shows 50000; with 520000 the difference is -20000 and
                                // it shows 0.
                                int orgCharge = CommonUtility.getPrefInt(this, "", 0); // 1회 충전금액
                                int nRemainedMonthlyMax = apiHelper.saveWidgetBalance();
                                if (orgCharge + nRemainedMonthlyMax > 500000) {
                                    int maxCharge = 500000 - nRemainedMonthlyMax;
                                    if(maxCharge<0){
                                        maxCharge = 0;
                                    }
                                    String str_max_charge = CommonUtility.formatAmountPlain(maxCharge + "");
                                    String msg = getString(R.string.cb_toast_max_charge_price_5, str_max_charge);
                                    CommonUtility.showCustomToast(this, msg, Toast.LENGTH_SHORT);
                                    return;
                                }

                                // Request body for ActivityAuthPopup, filled from saved
                                // preferences; the popup returns its result to authLauncher2,
                                // which asks for confirmation before charging.
                                JSONObject rechargeRequest = new JSONObject();
                                try {
                                    int remainedMonthlyMax = CommonUtility.getPrefInt(this, "", 0);
                                    int remained = CommonUtility.getPrefInt(this, "", 0);
                                    int rechargeCharge = CommonUtility.getPrefInt(this, "", 0);
                                    String cnt = CommonUtility.getPrefString(this, "");
                                    String nick = CommonUtility.getPrefString(this, "");
                                    String strCuCstBoCd = CommonUtility.getPrefString(this, "");
                                    String strAprCd = CommonUtility.getPrefString(this, "");

                                    rechargeRequest.put("", remainedMonthlyMax + "");
                                    rechargeRequest.put("", remained + "");
                                    rechargeRequest.put("", rechargeCharge + "");
                                    rechargeRequest.put("", Common.MOB_CHARG_TR_KND_CD.K);
                                    rechargeRequest.put("", cnt);
                                    rechargeRequest.put("", nick);
                                    rechargeRequest.put("", strCuCstBoCd);
                                    rechargeRequest.put("", strAprCd);
                                    rechargeRequest.put("", "");
                                    CommonUtility.isPrefTrue(this, "");
                                    CommonUtility.getPrefInt(this, EventMainDivInfModel.unscramble(""), 0);

                                    authLauncher2.launch(new Intent(this, ActivityAuthPopup.class).putExtra(Splash.decodeString(""), rechargeRequest.toString()));
                                    // Set only after the launch call returns, blocking further
                                    // taps until onResume.
                                    chargeStarted = true;

                                } catch (Exception e) {
                                }
                            } else {
                                // Without the auth popup, isSecondaryEmpty picks card registration
                                // over bank transfer.
                                if(isSecondaryEmpty){
                                    CommonFAnalytics.logEvent(ActivityZalbenix.this, EventMainDivInfModel.unscramble(""));
                                    startActivity(new Intent(this, ActivitySimpleCardAddStep.class));
                                }else{
                                    CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeString(""));
                                    startActivity(new Intent(this, ActivityChargeBankTransfer.class));
                                }
                            }
                        } else {
                            // Other charge types: a matching card status runs the limit check with
                            // a 30000 amount, otherwise the post card list opens.
                            if ("".equals(ZalbenixApplication.mainInfo.cardStatus)) {
                                CommonFAnalytics.logEvent(ActivityZalbenix.this, EventMainDivInfModel.unscramble(""));
                                checkChargeLimit("", "", 30000, "", CommonUtility.getPrefString(this, ""));
                            } else {
                                CommonFAnalytics.logEvent(ActivityZalbenix.this, Splash.decodeString(""));
                                startActivity(new Intent(this, ActivityPostCardList.class));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the timer here keeps it from scrolling a hidden pager; onResume schedules it
        // again.
        cancelPagerTimer();
    }

    @Override
    public void onMainInfoUpdated() {
        super.onMainInfoUpdated();
    }

    @Override
    public void onResponse(int mode, int result, String tr_id, String response) {
        // May be called off the main thread; the reply is repacked into a Message and posted to
        // messageHandler so each handle method runs on the main thread.
        removeHandler.removeCallbacksAndMessages(null);
        Message msg = new Message();
        msg.what = mode;
        msg.arg1 = result;
        msg.obj = response;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onRefresh() {

        // swipeRefresh is only bound on the short-screen layout, so only there does a pull reload
        // main info.
        if (swipeRefresh != null) {
            requestMainInfo();

        }
    }

    /**
     * Gate for taps: while ZalbenixApplication.malwarePackages is non-empty it shows a warning and
     * returns false. The right button lists the packages; choosing one starts an intent for that
     * package and removes it from the list, so a later warning lists fewer. The other buttons exit
     * the app. With an empty list any earlier warning is dismissed and true is returned.
     */
    public boolean checkNoticeDialog() {
        if (ZalbenixApplication.malwarePackages.size() > 0) {
            generalDialog = new DialogGeneral(this, getString(R.string.cb_setting_noti),
                    getString(R.string.sample_dx_text),
                    getString(R.string.cb_common_no), getString(R.string.cb_common_yes),
                    new DialogGeneral.DialogGeneralListener() {

                        @Override
                        public void onRightClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            new DialogV3(ActivityZalbenix.this, new DialogV3.ListSelectDialogListener() {
                                @Override
                                public void onItemSelected(String title, int position) {
                                    Intent intent = new Intent(MchtFeeInfListModel.xorDecode(""));
                                    // The data URI is built with Uri.fromParts from a decoded
                                    // scheme and the chosen package name; the entry is removed
                                    // only after startActivity returns.
                                    intent.setData(Uri.fromParts(PurseData.xorDecode(""), ZalbenixApplication.malwarePackages.get(position), null));
                                    startActivity(intent);
                                    ZalbenixApplication.malwarePackages.remove(position);
                                }
                            }, OnlinePaymentInfoRspModel.unmaskString(""), ZalbenixApplication.malwarePackages.toArray(new String[ZalbenixApplication.malwarePackages.size()]), false).show();
                        }

                        @Override
                        public void onLeftClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            exitApp();
                        }

                        @Override
                        public void onExtraClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            exitApp();
                        }
                    });
            generalDialog.setCancelable(false);
            generalDialog.show();

            return false;
        } else {
            if (generalDialog != null) {
                generalDialog.dismiss();
            }
            return true;
        }
    }

    /**
     * Handles a main-info reply. On success it rebuilds mainInfo and popupList from the same JSON,
     * rebuilds the employee model from a saved JSON string and redraws through refreshBalance. A
     * reply with a non-zero result shows the server's msg; a reply that fails to parse shows a
     * fixed message.
     */
    private void handleMainInfoResponse(int result, String response) {
        try {

            JSONObject object = new JSONObject(response);
            if (result == 0) {

                ZalbenixApplication.mainInfo = new MainInfoModel(this, object);
                // the main info's pop-ups (MainPopupInfo.popups), which PopupHelper shows
                ZalbenixApplication.popupList = new ArrayList<PopupModel>(new Gson().fromJson(response, MainPopupInfo.class).getPopups());
                // Called only after both mainInfo and popupList have been replaced.
                onMainInfoUpdated();
                // The saved employee JSON is optional; when it matches the fixed string,
                // employeeModel stays null.
                String empct = CommonUtility.getPrefString(this, "");

                EmployeeModel employeeModel = null;
                if (!empct.equals("")) {
                    try {
                        JSONObject empob = new JSONObject(empct);
                        try {
                            // The full constructor needs all eleven fields. If any is missing, the
                            // fallback reads the first eight and fills the last three with fixed
                            // strings, and if that also fails the outer catch leaves the model
                            // null.
                            employeeModel = new EmployeeModel(empob.getString(Splash.decodeString("")),
                                    empob.getString(""), empob.getString(EventMainDivInfModel.unscramble("")),
                                    empob.getString(Splash.decodeString("")), empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeString(""))
                                    , empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeString("")), empob.getString(EventMainDivInfModel.unscramble(""))
                                    , empob.getString(""), empob.getString(""));
                        } catch (Exception e) {
                            employeeModel = new EmployeeModel(empob.getString(Splash.decodeString("")),
                                    empob.getString(""), empob.getString(EventMainDivInfModel.unscramble("")),
                                    empob.getString(Splash.decodeString("")), empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeString(""))
                                    , empob.getString(EventMainDivInfModel.unscramble("")), empob.getString(Splash.decodeString("")), ""
                                    , "", "");
                        }
                    } catch (Exception e) {
                        employeeModel = null;
                    }
                }
                // Stored even when null, so a missing or broken saved record clears the employee.
                storeEmployeeInfo(employeeModel);
                refreshBalance();
            } else {
                showMessage(object.getString("msg"), true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Starts a full reload: shows progress, sends request 7001 with this activity as callback, and
     * sets mainLaunchState to 0 during the send and to 1 afterwards, also when building the
     * request fails.
     */
    public void requestMainInfo() {
        removeHandler.removeCallbacksAndMessages(null);
        showProgress();
        ZalbenixApplication.mainLaunchState = 0;
        ZalbenixApplication.fetchPending = true;
        try {
            JSONObject obj = new JSONObject();
            obj.put("", "");
            obj.put(EventMainDivInfModel.unscramble(""), "");
            obj.put(Splash.decodeString(""), "");
            apiHelper.requestWithTag(this, 7001, obj.toString(), this);
        } catch (Exception e) {
            showMessage("", false);
        }
        ZalbenixApplication.mainLaunchState = 1;
    }
    /**
     * firstStepDone, serviceStarted and simpleChargeStarted are further runNextStep stage markers.
     */
    private boolean firstStepDone;
    private boolean serviceStarted;
    private boolean simpleChargeStarted;
    private Dialog currentDialog;

    // 시작 단계를 하나씩 진행하고, 마지막 단계에서 팝업을 표시한다
    private void runNextStep(){
        // Advances the one-time start-up sequence by one stage per call. Each stage sets its
        // marker before running, so when the stage later calls runNextStep, directly or from a
        // dialog or result callback, the next stage runs instead of the same one. Order: saved
        // fill date, launch intent, NFC, auto-release notice, auto charge, payment password,
        // incomplete registration, gifts, registration state, post card, then the closing popups.
        if(!firstStepDone){
            firstStepDone = true;
            loadSetupInfo();
            return;
        }else if(!isPending){
            isPending = true;
            handleLaunchIntent();
            return;
        }else if(!permissionChecked){
            permissionChecked = true;
            // The NFC check is skipped when its saved preference is already set.
            if(CommonUtility.isPrefTrue(this, Splash.decodeString("")) == false){
                checkNfcEnabled();
            }else{
                runNextStep();
            }
            return;
        }else if(!initDone){
            initDone = true;
            showAutoReleaseDialog();
            return;
        }else if(!launchedFromIntent){
            launchedFromIntent = true;
            // The auto-charge check runs only for users with the ownershipYN preference set;
            // others move straight on.
            boolean isChild = CommonUtility.getPrefBoolean(this, "ownershipYN", false);
            if(isChild){
                checkAutoChargeOnStart();
            }else{
                runNextStep();
            }
            return;
        }else if(!menuLoaded){
            menuLoaded = true;
            checkPaymentPassword();
            return;
        }else if(!serviceStarted){
            serviceStarted = true;
            checkIncompleteRegistration();
            return;
        }else if(!balanceLoaded){
            balanceLoaded = true;
            checkGiftState();
            return;
        }else if(!isRegistered){
            isRegistered = true;
            checkRegistrationStatus();
            return;
        }else if(!simpleChargeStarted){
            simpleChargeStarted = true;
            checkPostCardState();
            return;
        }else if(!popupsShown){
            popupsShown = true;
            // The bottom popup is shown only when the current date, formatted with the given
            // pattern, differs from the string saved under pref_popup_dialog_bottom_array and
            // there is at least one popup.
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("");
            String strDate = sdf.format(date);
            String preferTime = CommonUtility.getPrefString(this, "pref_popup_dialog_bottom_array");
            if(!strDate.equals(preferTime) && ZalbenixApplication.popupList.size() > 0){
                popupHelper.showFirstPopup("01", "01");
            }

            // 배터리 최적화, 백그라운드 데이터 제한, 절전 모드 확인
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    PowerManager pm = (PowerManager) getSystemService(LimitDataModel.decodeXorString(""));
                    // True on Android M (API 23) and later, where isIgnoringBatteryOptimizations
                    // exists; older releases count as passing.
                    boolean isBeforVersionM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                    boolean whiteListing = isBeforVersionM && pm.isIgnoringBatteryOptimizations(getPackageName());
                    boolean betteryOk = isBeforVersionM ? whiteListing : true;

                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(ItemUseRecent.decodeText(""));
                    boolean dataOk = false;
                    // Background data counts as restricted only on a metered network on Android N
                    // (API 24) or later with Data Saver enabled for this app; whitelisted,
                    // disabled or unmetered cases all pass.
                    if(connectivityManager.isActiveNetworkMetered() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        switch (connectivityManager.getRestrictBackgroundStatus()){
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                                dataOk = false;
                                break;
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                                dataOk = true;
                                break;
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                                dataOk = true;
                                break;
                        }
                    }else{
                        dataOk = true;
                    }

                    boolean powerOk;
                    boolean isPowerSaving  = pm.isPowerSaveMode();
                    if(!isPowerSaving){
                        powerOk = true;
                    }else{
                        powerOk = false;
                    }

                    // The popup is shown only when the user number or the merchant number equals a
                    // fixed string and the do-not-show preference is off.
                    if(betteryOk == false || dataOk == false || powerOk == false) {
                        String userNum = ZalbenixApplication.userInfo.userNo;
                        String mchtNum = ZalbenixApplication.userInfo.mchtNo;

                        boolean all = false;
                        if(userNum.equals("") || mchtNum.equals("")){
                            all = false;
                        }else{
                            all = true;
                        }

                        if(all == false){
                            //보지 않기 상태가 아닐 경우 배터리 팝업 표시
                            if(!CommonUtility.isPrefTrue(ActivityZalbenix.this, "prefIsDoNotShowBetteryPopup")){
                                Intent intent = new Intent(ActivityZalbenix.this, PopupDialogBettery.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            }, 100);

            //팝업 표시
            new Handler().postDelayed(new Runnable() {
                // The second popup kind is shown 200 ms after this stage starts, after the battery
                // check.
                public void run() {
                    if(ZalbenixApplication.popupList.size() > 0){
                        popupHelper.showFirstPopup("01", "02");
                    }
                }
            }, 200);

            CLog.d(EventMainDivInfModel.unscramble(""));
            // Final stage: hands scheduling of background work to CommonUtility.
            CommonUtility.checkAndScheduleWork(this);
        }
        // Reached only by the final stage or once every stage has run; earlier stages return
        // before this and leave progress handling to their own code.
        hideProgress();
    }
    /**
     * Records the balance string and the status code, then sends request 3025 carrying the saved
     * post merchant number and the code; handleResponse reads errorCode to choose its dialog.
     */
    public void requestPostStatus(int code){
        balanceText2 = String.valueOf(apiHelper.saveWidgetBalance());
        errorCode = code;

        try {
            JSONObject jObj = new JSONObject();
            jObj.put("", 0);
            jObj.put("", CommonUtility.getPrefString(this, "pref_type_post_mcht_no"));
            jObj.put("", "");
            jObj.put("", Common.MOB_STT_MEAN_CD.E);
            jObj.put("", code);

            apiHelper.requestWithTag(this, 3025, jObj.toString(), this);
        } catch (Exception e) {
            CLog.d(Splash.decodeString("") + e.getMessage());
            showMessage("", false);
        }
    }

    /**
     * Handles the reply to the status request. On success, code 21 also saves today as the fill
     * date and resets the error count before its dialog; both success dialogs reload main info
     * when confirmed. On failure, one matching code starts a chain of three requests, otherwise
     * the retry count or message is shown. errorCode goes back to 0 at the end.
     */
    private void handleResponse(int resultCode, String body){
        hideProgress();
        hideProgress();

        try
        {
            if (resultCode == 0){//정상
                // Code 21 comes from handlePostCardResponse; the date saved here is what
                // checkSavedFillDate compares with today.
                if(errorCode == 21){
                    //파일 저장
                    Calendar calendar = Calendar.getInstance();
                    int YEAR = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, hence the + 1.
                    int MONTH = calendar.get(Calendar.MONTH) + 1;
                    int DATE = calendar.get(Calendar.DATE);

                    CommonUtility.savePrefInt(this, "savefillyear", YEAR);
                    CommonUtility.savePrefInt(this, "savefillmonth", MONTH);
                    CommonUtility.savePrefInt(this, "savefillday", DATE);
                    CommonUtility.savePrefBoolean(this, "savefilltoday", true);
                    CommonUtility.savePrefInt(this, "savefillerrorcount", 0);

                    DecimalFormat form = new DecimalFormat(Splash.decodeString(""));
                    DialogGeneralPost dialog = new DialogGeneralPost(ActivityZalbenix.this,
                            getString(com.mideren.zalbenix3.R.string.cb_setting_noti),
                            EventMainDivInfModel.unscramble("") + getString(com.mideren.zalbenix3.R.string.cb_popup_main_app_restore_limit_4), null,
                            getString(com.mideren.zalbenix3.R.string.cb_common_ok), Integer.parseInt(balanceText2), new DialogGeneralPost.DialogGeneralListener() {
                        @Override
                        public void onRightClicked(Dialog dialog, View v) {
                            dialog.dismiss();
                            requestMainInfo();
                        }

                        @Override
                        public void onLeftClicked(Dialog dialog, View v) {

                        }

                        @Override
                        public void onCenterClicked(Dialog dialog, View v) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }else{
                    DecimalFormat form = new DecimalFormat(Splash.decodeString(""));
                    String amount = "0";
                    try{
                        int totalMaxPoint = 30000;
                        double rst = (double) totalMaxPoint - Double.parseDouble(balanceText2);

                        amount = form.format(rst);
                    }catch (Exception ex){ }

                    DialogGeneralPost dialog = new DialogGeneralPost(ActivityZalbenix.this,
                            getString(com.mideren.zalbenix3.R.string.cb_setting_noti),
                            EventMainDivInfModel.unscramble("") + getString(com.mideren.zalbenix3.R.string.cb_popup_main_app_restore_limit_4), null,
                            getString(com.mideren.zalbenix3.R.string.cb_common_ok), 0, new DialogGeneralPost.DialogGeneralListener() {
                        @Override
                        public void onRightClicked(Dialog dialog, View v) {
                            dialog.dismiss();
                            requestMainInfo();
                        }

                        @Override
                        public void onLeftClicked(Dialog dialog, View v) {

                        }

                        @Override
                        public void onCenterClicked(Dialog dialog, View v) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else{
                hideProgress();

                JSONObject json = new JSONObject(body);
                String code = json.optString("code");
                String mode = json.optString("mode");
                String msg = json.optString("msg");

                // Matching failure code: the msg field itself holds JSON with a token and a
                // facility key. Request 4001 runs first; if it succeeds the saved post and charge
                // preferences are cleared, then 3051 deletes with the token, then 3022 runs, and a
                // notice dialog reloads main info. Each nested callback uses runOnUiThread because
                // it may arrive off the main thread and dialogs must be shown on it.
                if(Splash.decodeString("").equals(code)){
                    checkNoticeStep();

                    try
                    {
                        JSONObject jIn = new JSONObject(msg);
                        restoreToken = jIn.getString(EventMainDivInfModel.unscramble(""));
                        restoreKeyVl = jIn.getString(Splash.decodeString(""));

                        JSONObject jObj = new JSONObject();
                        jObj.put("", "");
                        jObj.put("", CommonUtility.getPrefString(this, "pref_type_post_mcht_no"));
                        jObj.put("stcoKeyVl", CommonUtility.getPrefString(this, "pref_type_post_stco_key_vl"));
                        apiHelper.requestWithTag(this, 4001, jObj.toString(), new ZalbenixAPICallbackListener() {

                            @Override
                            public void onResponse(int requestCode, final int resultCode, String trNo, final String body)
                            {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try
                                        {
                                            JSONObject json = new JSONObject(body);
                                            if( resultCode == 0)//정상
                                            {
                                                // These preferences are cleared before the delete
                                                // request, so the saved post-card settings are gone
                                                // even if a later request fails.
                                                CommonUtility.savePrefString(ActivityZalbenix.this,
                                                        "prefPayType", "");
                                                CommonUtility.savePrefString(ActivityZalbenix.this,
                                                        "pref_type_post_mcht_no", "");
                                                CommonUtility.savePrefString(ActivityZalbenix.this,
                                                        "pref_type_post_stco_key_vl", "");
                                                CommonUtility.savePrefString(ActivityZalbenix.this,
                                                        "pref_type_post_stco_nm", "");
                                                CommonUtility.savePrefBoolean(ActivityZalbenix.this, "", false);
                                                CommonUtility.savePrefString(ActivityZalbenix.this, "", "");
                                                ZalbenixApplication.autoChargeChanged = true;

                                                try{
                                                    JSONObject jObj = new JSONObject();
                                                    jObj.put("", Common.MCHT_NUM.value);
                                                    jObj.put("", restoreToken);
                                                    jObj.put("stcoKeyVl", restoreKeyVl);
                                                    jObj.put("allDeleteYn", "");
                                                    apiHelper.requestWithTag(ActivityZalbenix.this, 3051, jObj.toString(), new ZalbenixAPICallbackListener() {
                                                        @Override
                                                        public void onResponse(int requestCode, final int resultCode, String trNo, final String body) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hideProgress();
                                                                    try {
                                                                        JSONObject json = new JSONObject(body);
                                                                        // A non-zero delete result stops the chain and shows
                                                                        // the server message.
                                                                        if(resultCode != 0){  //에러 발생한 경우
                                                                            hideProgress();
                                                                            showMessage(json.getString("msg"), true);
                                                                            return;
                                                                        }
                                                                    } catch (Exception e) {
                                                                        showMessage("", true);
                                                                        return;
                                                                    }

                                                                    try{
                                                                        JSONObject jObj = new JSONObject();
                                                                        jObj.put("", "");
                                                                        jObj.put("", "00");
                                                                        apiHelper.requestWithTag(ActivityZalbenix.this, 3022, jObj.toString(), new ZalbenixAPICallbackListener() {
                                                                            @Override
                                                                            public void onResponse(int requestCode, final int resultCode, String trNo, final String body) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this,
                                                                                                getString(com.mideren.zalbenix3.R.string.cb_common_notice),
                                                                                                getString(com.mideren.zalbenix3.R.string.cb_MB010214C0), null, getString(com.mideren.zalbenix3.R.string.cb_common_ok),
                                                                                                new DialogGeneral.DialogGeneralListener() {
                                                                                                    @Override
                                                                                                    public void onRightClick(Dialog dialog, View v) {
                                                                                                        dialog.dismiss();
                                                                                                        requestMainInfo();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onLeftClick(Dialog dialog, View v) {
                                                                                                        dialog.dismiss();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onExtraClick(Dialog dialog, View v) {
                                                                                                    }
                                                                                                });

                                                                                        dialog.setCancelable(false);
                                                                                        dialog.show();
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }catch (Exception ex){ }
                                                                }
                                                            });
                                                        }});
                                                }catch (Exception ex){
                                                    CLog.d(CardInfo.xorDecode("") + ex.getMessage());
                                                    showMessage("", false);
                                                }
                                            } else
                                            {
                                                String msg = json.getString("msg");
                                                showMessage(msg, true);
                                            }
                                        }catch (Exception e)
                                        {
                                            showMessage("", true);
                                        }
                                    }
                                });

                            }});
                    }catch(JSONException e){}
                }else{
                    // Integer.parseInt throws when the retry field is missing or not a number,
                    // which moves control to the catch branch that shows the server message
                    // instead.
                    try{
                        //오류 일 경우
                        ZalbenixApplication.passwordRetryCount = Integer.parseInt(json.optString(""));

                        DialogGeneral dialog = new DialogGeneral(this,
                                getString(com.mideren.zalbenix3.R.string.cb_common_notice),
                                getString(com.mideren.zalbenix3.R.string.cb_simple_charge_pwd_wrong, ZalbenixApplication.passwordRetryCount, ZalbenixApplication.passwordRetryCount), null,
                                null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }catch (Exception ex){
                        //오류가 아닐 경우.
                        msg = json.getString("msg");
                        // A message containing the decoded text resets the retry count to 5 and
                        // offers requestStcoInfo for the saved post merchant.
                        if(msg.contains(EventMainDivInfModel.unscramble(""))){
                            ZalbenixApplication.passwordRetryCount = 5;
                            DialogGeneral dialog = new DialogGeneral(this, getString(com.mideren.zalbenix3.R.string.cb_common_notice), json.getString("msg"), null,
                                    null, new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();

                                    requestStcoInfo(CommonUtility.getPrefString(ActivityZalbenix.this, "pref_type_post_mcht_no"),
                                            CommonUtility.getPrefString(ActivityZalbenix.this, "pref_type_post_stco_key_vl"),
                                            "");
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View v) {
                                }
                            });

                            dialog.setCancelable(false);
                            dialog.show();
                        }else{
                            DialogGeneral dialog = new DialogGeneral(this,
                                    getString(com.mideren.zalbenix3.R.string.cb_common_notice), msg, null,
                                    null, new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(Dialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }

                }
            }
        }catch (Exception e) {
            CLog.d(Splash.decodeString("")+ e.getMessage());
            showMessage("", false);
        }
        // Reset after every reply, so a later reply without a fresh requestPostStatus takes the
        // non-21 path.
        errorCode = 0;
    }

	private TextView textView;
	private String detailText;
	private View contentView;

	/**
	 * 잔액이 30000원 이상이면 한도 안내 팝업을 띄우고, 아니면 충전 진행 화면을 띄운 후 상태를 요청한다.
	 * @param stcoKeyVl
	 * @param mobSttMeanCd
	 * @param chargeAmt
	 * @param pageTitle
	 * @param stcoNm
	 */
	public void checkChargeLimit(String stcoKeyVl, String mobSttMeanCd, int chargeAmt, String pageTitle, String stcoNm) {
		// cAmt holds the balance from apiHelper.saveWidgetBalance as a string and is stored in
		// balanceText2 for handleResponse. Example: a balance of 25000 is under 30000, so the
		// charge dialog opens and requestPostStatus(19) follows; 30000 or more only shows the
		// limit notice.
		String cAmt = "";
		if(apiHelper != null) {
			cAmt = String.valueOf(apiHelper.saveWidgetBalance());
			if(!TextUtils.isEmpty(cAmt)) {
				DecimalFormat amountFormat = new DecimalFormat(Splash.decodeString(""));
				double dAmt = 0;
				try {
					dAmt = Double.parseDouble(cAmt);
					String amount = amountFormat.format(dAmt);
				} catch (Exception e) {
				}

				balanceText2 = cAmt;
			}
		}

		// An open commonDialog is closed before another dialog is shown.
		if(commonDialog != null) {
			if(commonDialog.isShowing()) commonDialog.dismiss();
		}

		int iCAmt = Integer.parseInt(cAmt);
		if(iCAmt >= 30000) {
			DialogGeneral dialgoGeneral = new DialogGeneral(this, getString(R.string.cb_setting_noti), getString(R.string.cb_popup_main_app_restore_limit_5),
					null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

				@Override
				public void onRightClick(Dialog dlg, View v) {
					dlg.dismiss();
				}

				@Override
				public void onLeftClick(Dialog dlg, View v) {
				}

				@Override
				public void onExtraClick(Dialog dlg, View v) {

				}
			});
			dialgoGeneral.setCancelable(false);
			dialgoGeneral.show();
		} else {
			// A null stcoNm shows nothing and sends nothing.
			if(stcoNm != null) {
				showChargeDialog(this, chargeAmt, pageTitle, stcoNm);
				errorCode = 19;
				requestPostStatus(19);
			}
		}
	}

	/**
	 * Sends request 3054 with both automatic-charge amounts set to 0. checkPostCardState passes
	 * the saved merchant number as stcoKey and the saved facility key as mobStoCd, which goes out
	 * under stcoKeyVl.
	 */
	public void requestAutoChargeStop(final String stcoKey, final String mobStoCd) {
		showProgress();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", Common.MCHT_NUM.value);
			jsonObject.put("",stcoKey);
			jsonObject.put("", "");
			jsonObject.put("stcoKeyVl",mobStoCd);
			jsonObject.put("autoChargAmt", "0");	//autoChargAmt : 0 고정
			jsonObject.put("autoChargStgupAmt", "0");	//autoChargStgupAmt : 0 고정
			apiHelper.requestWithTag(this, 3054, jsonObject.toString(), this);
		} catch (Exception e) {
			CLog.e(new StringBuilder().insert(0, EventMainDivInfModel.unscramble("")).append(e.getMessage()).toString());
			showMessage("", false);
		}
	}


	/**
	 * 분실신고 팝업
	 * @param userStatCode
	 */
	private void showLostCardDialog(final String userStatCode) {
		hideProgress();
		// OK shows a confirmation whose button resumes the chain, sets mainLaunchState to 0 so the
		// next checkFirstRun reloads main info, and repeats the malware check. Cancel exits the
		// app. Find opens ActivityCommonAuth with action 1602, whose result returns to
		// authLauncher.
		DialogLost dialogLost = new DialogLost(this, userStatCode, new DialogLost.LostCardOkListener() {
			@Override
			public void onOk() {
				CommonDialog ok = new CommonDialog(ActivityZalbenix.this, getString(R.string
										.cb_popup_main_zalbenix_balance),
						getString(R.string.cb_common_ok), null, false, new CommonDialog.CommonRightListener() {
											@Override
				public void onRightClick() {
					runNextStep();
					ZalbenixApplication.mainLaunchState = 0;
					checkNoticeDialog();
				}
			}, null);
				ok. setCancelable(false);
				ok.show();
			}
		}, new DialogLost.LostCardCancelListener() {
			@Override
			public void onCancel() {
				handleLostCardCancel();
			}
		}, new DialogLost.LostCardFindListener() {
			@Override
			public void onFind() {
				Intent intent = new Intent(ActivityZalbenix.this, ActivityCommonAuth.class);
				intent.putExtra("authCallPageType", 6);
				intent.putExtra(CardInfo.xorDecode(""), userStatCode);
				intent.putExtra(ServiceCenterModel.decodeXorString(""), 1602);
				authLauncher.launch(intent);
			}
		});
		dialogLost.setCancelable(false);
		dialogLost.show();
	}

	/**
	 * Reads the balance in the task's doInBackground, storing it and its formatted text in
	 * ZalbenixApplication, then redraws with updateMainScreen in onPostExecute. On any exception
	 * the balance becomes -999 and the text 0. Progress is hidden and loading cleared 300 ms after
	 * the redraw, which is what lets the next onResume load again.
	 */
	public void refreshBalance() {
		ThreadTask threadTask = new ThreadTask() {
			@Override
			protected void doInBackground() {
				try {
					ZalbenixApplication.balance = apiHelper.saveWidgetBalance();
					// When the balance reaches the saved check_charge_cash amount, the saveamt
					// flag is cleared. Example: balance 3500 with a saved 3000 clears it; balance
					// 2500 leaves it as it was.
					int checkAmt = CommonUtility.getPrefInt(ActivityZalbenix.this, "check_charge_cash", 0);

					if(ZalbenixApplication.balance >= checkAmt) {
						CommonUtility.savePrefBoolean(ActivityZalbenix.this, "saveamt", false);
					}
					ZalbenixApplication.balanceText = amountFormat.format(ZalbenixApplication.balance);
				} catch (Exception e) {
					ZalbenixApplication.balanceText = "0";
					ZalbenixApplication.balance = -999;
				}

			}



			@Override
			protected void onPostExecute() {
				updateMainScreen();
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideProgress();
						loading = false;

					}
				}, 300);
			}

			@Override
			protected void onPreExecute() {
				showProgress();
			}
		};
		threadTask.execute();
	}

	/**
	 * Remembers the deleted facility key in selectedStcoKey, replaced by a fixed string when the
	 * key equals one, so requestPostStatusResult can tell whether the auto-charge card was
	 * removed; then sends request 3051.
	 */
	private void requestCardDelete(final String cardNo, final String stcoKeyVl,
			final String allDeleteYn) {
		showProgress();
		try {
			String mcNum = Common.MCHT_NUM.value;
			if(stcoKeyVl.equals("")) {
				selectedStcoKey = "";
			} else {
				selectedStcoKey = stcoKeyVl;
			}

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", mcNum);
			jsonObject.put("", cardNo);
			jsonObject.put("stcoKeyVl", stcoKeyVl);
			jsonObject.put("allDeleteYn", allDeleteYn);
			apiHelper.requestWithTag(this, 3051, jsonObject.toString(), this);
		} catch (Exception e) {
			showMessage("", false);
		}
	}

	/**
	 * Sends request 4001 for the given facility; if building the JSON fails the progress indicator
	 * stays up.
	 */
	private void requestStcoInfo(final String scNo, final String stcoKeyVl, final String mchtNo) {
		showProgress();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("",mchtNo);
			jsonObject.put("",scNo);
			jsonObject.put("stcoKeyVl", stcoKeyVl);
			apiHelper.requestWithTag(this, 4001, jsonObject.toString(), this);
		} catch (JSONException e) {
		}
	}

	/**
	 * 충전을 시작한다.
	 *
	 * @param cardNo 카드 번호
	 * @param jsonText 충전 JSON 데이터
	 * @param chargeKey 충전 시작 Key
	 */
	public void startSimpleCharge(String cardNo, String jsonText, String chargeKey, boolean isAutoCharge) {
		// Stores the charge in the cardNo, chargeKey and chargeJsonText fields and sets
		// autoChargePending, which decides how the mode 3018 reply is handled.
		hideProgress();
		this.cardNo = cardNo;
		chargeJsonText = jsonText;
		this.chargeKey = chargeKey;
		this.autoChargePending = isAutoCharge;

		try {
			cachedJsonObject = new JSONObject(chargeJsonText);

			String pageTitle = getString(R.string.cb_simple_charge_title);
			// The page title switches to the immediate-charge text when the request's kind code is
			// MOB_CHARG_TR_KND_CD.K.
			if(cachedJsonObject.getString("").equals(Common.MOB_CHARG_TR_KND_CD.K)) {
				pageTitle = getString(R.string.cb_charging_immediate);
			}


			// A manual charge shows the charge dialog with the amount parsed from the request; an
			// automatic one only shows progress.
			if(!isAutoCharge) {
				showChargeDialog(this, Integer.valueOf(cachedJsonObject.getString("")), pageTitle, cachedJsonObject.getString("stcoNm"));
			} else {
				showProgress();
			}


			// The card number and charge key are added to the body just before request 3037 is
			// sent.
			cachedJsonObject.put("", cardNo);
			cachedJsonObject.put("", chargeKey);

			apiHelper.requestWithTag(this, 3037, cachedJsonObject.toString(), this);
		} catch (Exception e) {
			CLog.e(new StringBuilder().insert(0, EventMainDivInfModel.unscramble("")).append(e.getMessage()).toString());
			showMessage("", false);
		}
	}

	/**
	 * 팝업 이미지를 가져온 후 팝업 창에서 출력해준다.
	 * @param path
	 */
	public void showImagePopup(final String path) {
		// Downloads IMAGE_BASE_URL + path in the task's background step, then shows the bitmap
		// alone in an untitled dialog with a transparent background. Tapping the image opens the
		// gift history screen through dialogDismissLauncher, which dismisses this dialog on
		// return; the dismiss listener continues runNextStep.
		ThreadTask threadTask = new ThreadTask() {
			@Override
			protected void doInBackground() {
				try {
					URL url = new URL(new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(path).toString());
					URLConnection conn = url.openConnection();
					conn.connect();
					InputStream is = conn.getInputStream();
					BufferedInputStream bis = new BufferedInputStream(is);
					bitmap = BitmapFactory.decodeStream(bis);
					bis.close();
					is.close();
				} catch (IOException e) {
				}
			}

			@Override
			protected void onPreExecute() {
			}

			/**
			 * 화면 처리를 수행함.
			 */
			@Override
			protected void onPostExecute() {
				activeDialog = new Dialog(ActivityZalbenix.this);
				activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				activeDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				ImageView imageView = new ImageView(ActivityZalbenix.this);
				imageView.setImageBitmap(bitmap);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(ActivityZalbenix.this,ActivityGiftHistory.class);
						i.putExtra(ItemPostpaidDemand.decodeText(""), true);
						dialogDismissLauncher.launch(i);
					}
				});
				activeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						runNextStep();
					}
				});
				activeDialog.setContentView(imageView);
				activeDialog.show();
			}
		};
		threadTask.execute();
	}

	/**
	 * Reply to a card delete. With mainInfoMode 5 the card map is cleared and main info reloaded;
	 * otherwise a notice dialog continues the chain. On success, when the deleted key equals the
	 * saved auto-charge key or a fixed string, every auto-charge preference is wiped and
	 * autoChargeChanged is raised.
	 */
	private void requestPostStatusResult(int apiCode, String responseDataText) {
		hideProgress();
		try {
			JSONObject object = new JSONObject(responseDataText);

			if (apiCode == 0) {
				if (ZalbenixApplication.mainInfoMode == 5) {
					ZalbenixApplication.cardInfoMap.clear();
					ZalbenixApplication. mainInfoMode = 0;
					requestMainInfo();
				} else {
					DialogGeneral ok = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R
							.string.simple_charg_card_delete), null,
							getResources().getString(R.string.cb_common_ok),
      						new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onRightClick(Dialog dialog, View view) {
							dialog.dismiss();
							runNextStep();
						}

						@Override
						public void onLeftClick(Dialog dlg, View v) {
							dlg.dismiss();
						}

						@Override
						public void onExtraClick(Dialog dialog, View view) {

						}
					});
					ok.setCancelable(false);
					ok.show();
				}

				if (selectedStcoKey.equals(
						CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))
						|| selectedStcoKey.equals("")) {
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
			} else {
				showMessage(object.getString("msg"), false);
			}
		} catch (Exception e) {
			showMessage("", false);
		}
	}


	/**
	 * Decides whether the low-balance popup of type 20 is needed. Calendar fields 1, 2 and 5 are
	 * YEAR, MONTH and DATE, so today is the default when no date is saved.
	 */
	private void checkSavedFillDate() {
		 Calendar calendar = Calendar.getInstance();
	        int prefSavedFillYear = calendar.get(1);
	        int prefSavedFillMonth = calendar.get(2) + 1;
	        int prefSavedFillDay = calendar.get(5);

		 prefSavedFillYear = CommonUtility.getPrefInt(this, "savefillyear",
                 prefSavedFillYear);
		 prefSavedFillMonth = CommonUtility.getPrefInt(
                 this,
                 "savefillmonth", prefSavedFillMonth);
		 prefSavedFillDay = CommonUtility.getPrefInt(this, "savefillday",
                 prefSavedFillDay);

		boolean prefSavedFillToday = CommonUtility.isPrefTrue(this, "savefilltoday");

		StringBuilder temp_dt = new StringBuilder();
		int db_date = 0;
		int to_date = 0;

		db_date =  prefSavedFillYear;
		// db_date and to_date join year, month and day through the two decoded format patterns
		// into integers that can be compared.
		db_date = Integer.parseInt(temp_dt.append(db_date).append(String.format(Splash.decodeString(""), prefSavedFillMonth)).append(String.format(EventMainDivInfModel.unscramble(""), prefSavedFillDay)).toString());

		temp_dt.setLength(0);
		to_date = calendar.get(Calendar.YEAR);
		to_date = Integer.parseInt(temp_dt.append(to_date).append(String.format(Splash.decodeString(""), calendar.get(Calendar.MONTH) + 1)).append(String.format(EventMainDivInfModel.unscramble(""), calendar.get(Calendar.DATE))).toString());

		// When the saved date is today and savefilltoday is set, the chain continues. Otherwise a
		// known balance below 30000 shows the type 20 popup, which continues the chain itself.
		// Example: balance 12000 shows the popup; -1 or 45000 go straight to the next stage.
		if (calendar.get(Calendar.YEAR) == prefSavedFillYear && calendar.get(Calendar.MONTH) + 1 == prefSavedFillMonth && calendar.get(Calendar.DATE) == prefSavedFillDay
				&& prefSavedFillToday) {


					if (db_date >= to_date) {
						runNextStep();

					} else {
						int amt_result = apiHelper.saveWidgetBalance();
						if (amt_result < 30000 && amt_result >= 0) {
							showPopupByType(20);
						} else {
							runNextStep();
						}
					}


		} else {
			int amt_ = apiHelper.saveWidgetBalance();
			if (amt_ < 30000 && amt_ >= 0) {
				showPopupByType(20);
			} else {
				runNextStep();
			}
		}
	}

	/**
	 * Used for a lost card: a positive balance is sent with request 5004 as the amount; zero or
	 * less shows the lost-card dialog with 0.
	 */
	private void requestChargeStatusCheck() {
		showProgress();
		try {
			int amt = apiHelper.saveWidgetBalance();
			if(amt > 0) {
				JSONObject object = new JSONObject();
				object.put("", String.valueOf(amt));
				object.put("", String.valueOf(0));
				object.put("", String.valueOf(amt));
				object.put("", EventMainDivInfModel.unscramble(""));

				object.put("", "");
				object.put("", "");
				object.put("", "");
	    	    object.put("dpow", "");
				object.put("", "");
				object.put("", Common.MCHT_NUM.value);

	    	    apiHelper.requestWithTag(this, 5004, object.toString(), this);
			} else {
				showLostCardDialog("0");
			}
		} catch (Exception e) {
			CLog.e(new StringBuilder().insert(0, Splash.decodeString("")).append(e.getMessage()).toString());
			showMessage("", true);
		}
	}
    /**
     * Second reference to the frugal type caption, bound in initViews.
     */
    private TextView cardSubText;
    private ImageView iconImage;
    int selectedIndex;
    private ActivityResultLauncher<Intent> settingLauncher;

    /**
     * Redraws the home screen after a balance read. Device check results -1, -999, -10, -100 and
     * anything above 500000 each show a blocking dialog and stop here; the right button exits,
     * except for -100, where it opens the intro in a cleared task. Otherwise it sets the card
     * layout, captions, charge button text, balance, banners, badges and tip text, then calls
     * refreshCardViews.
     */
    private void updateMainScreen() {
        // Without a secure lock screen or the required system feature the preference is switched off
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(EventMainDivInfModel.unscramble(""));
            PackageManager packageManager = getPackageManager();
            // isKeyguardSecure is false when no PIN, pattern or password is set on the device.
            if (!keyguardManager.isKeyguardSecure()) {
                CommonUtility.savePrefBoolean(this, "", false);
            } else if (!packageManager.hasSystemFeature(Splash.decodeString(""))) {
                CommonUtility.savePrefBoolean(this, "", false);
            }
        } catch (Exception e) {
        }

        try {
            if (ZalbenixApplication.deviceCheckResult == -1) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult == -999) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult == -100) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ZalbenixApplication.mainLaunchState = 0;
                        Intent intent = new Intent(ActivityZalbenix.this, ActivityIntro.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityZalbenix.this.startActivity(intent);
                        ActivityZalbenix.this.finish();
                    }

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult == -10) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            } else if (ZalbenixApplication.deviceCheckResult > 500000) {
                prepareDialogState();

                final DialogGeneral dialog = new DialogGeneral(ActivityZalbenix.this, //
                        getString(R.string.cb_common_notice), getString(R.string.cb_common_intro2), //
                        null, getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {

                    @Override
                    public void onRightClick(Dialog alertDialog, View o) {
                        ActivityZalbenix.this.exitApp();
                    }

                    @Override
                    public void onLeftClick(Dialog alertDialog, View o) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onExtraClick(Dialog alertDialog, View o) {
                    }
                });

                dialog.setCancelable(false);
                dialog.show();

                return;
            }

            // Nothing below runs for an activity that is already finishing.
            if (isFinishing()) return;

            // Same normal-versus-frugal choice as initViews, now driven by cardTypeFlag,
            // walletFlag and cardBrandFlag.
            if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                if (ZalbenixApplication.userInfo.walletFlag.equals("")) {
                    chargedLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    logoImage = (ImageView) findViewById(R.id.iv_logo_frugal2);
                    logoImage.setImageResource(R.drawable.k_pass_logo);
                    logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    logoImage.setPadding(0, 0, 80, 0);
                } else if (ZalbenixApplication.cardBrandFlag.equals("")) {
                    chargedLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    logoImage = (ImageView) findViewById(R.id.iv_logo_frugal2);
                    logoImage.setImageResource(R.drawable.m_acard_icon);
                    logoImage.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    chargedLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                chargedLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }

            if (ZalbenixApplication.userInfo != null && "".equals(ZalbenixApplication.userInfo.captionFlag)) {
                captionTextB.setText(EventMainDivInfModel.unscramble(""));
            } else {
                captionTextB.setText(Splash.decodeString(""));
            }

            if (ZalbenixApplication.userInfo.payModeFlag.equals("")) {
                captionTextC.setText(EventMainDivInfModel.unscramble(""));
            } else {
                captionTextC.setText(Splash.decodeString(""));
            }

            if (ZalbenixApplication.userInfo != null) {
                // The card name views show the saved group name only in the matching branches;
                // otherwise they are hidden and the branches that save a string overwrite a
                // preference.
                if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                    if (ZalbenixApplication.userInfo.authRequiredFlag.equals("")) {
                        String strGroupName = CommonUtility.getPrefString(ActivityZalbenix.this, "");

                        cardNameText.setVisibility(View.VISIBLE);
                        cardNameText.setText(strGroupName);
                        cardNameFrugalText.setVisibility(View.VISIBLE);
                        cardNameFrugalText.setText(strGroupName);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                    } else {
                        cardNameText.setVisibility(View.GONE);
                        cardNameFrugalText.setVisibility(View.GONE);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                        CommonUtility.savePrefString(ActivityZalbenix.this, "", "");
                    }
                } else {
                    if (ZalbenixApplication.userInfo.preferredPayFlag.equals("")) {
                        String strGroupName = CommonUtility.getPrefString(ActivityZalbenix.this, "");

                        cardNameText.setVisibility(View.VISIBLE);
                        cardNameText.setText(strGroupName);
                        cardNameFrugalText.setVisibility(View.VISIBLE);
                        cardNameFrugalText.setText(strGroupName);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                    } else {
                        CommonUtility.savePrefString(ActivityZalbenix.this, "", "");

                        cardNameText.setVisibility(View.GONE);
                        cardNameFrugalText.setVisibility(View.GONE);

                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));
                    }
                }

                // authPopupEnabled and isSecondaryEmpty are read later by onClick's shortcut
                // branch; a saved preference matching a fixed string forces the auth popup off.
                authPopupEnabled = ZalbenixApplication.userInfo.authRequiredFlag.equals("");
                isSecondaryEmpty = ZalbenixApplication.userInfo.secondaryFlag.equals("");

                if (CommonUtility.getPrefString(ActivityZalbenix.this, "").equals("")) {
                    authPopupEnabled = false;
                }
            }

            // Charge button texts
            if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                // The button texts follow the same flags that route the shortcut tap in onClick.
                if (authPopupEnabled) {
                    chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                    chargeButtonSubText.setText(Splash.decodeString(""));
                } else {
                    if (isSecondaryEmpty) {
                        chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                        chargeButtonSubText.setText(Splash.decodeString(""));
                    } else {
                        chargeButtonText.setText(getResources().getString(R.string.main_zalbenix_charge));
                        chargeButtonSubText.setText(getResources().getString(R.string.main_zalbenix_charge));
                    }
                }
            } else {
                if ("".equals(ZalbenixApplication.userInfo.preferredPayFlag)) {
                    chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                    chargeButtonSubText.setText(Splash.decodeString(""));
                } else {
                    chargeButtonText.setText(EventMainDivInfModel.unscramble(""));
                    chargeButtonSubText.setText(Splash.decodeString(""));
                }
            }

            // Card caption text
            String captionText;
            if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                captionText = "";
            } else if (ZalbenixApplication.userInfo.cardTypeFlag.equals("")) {
                captionText = "";
            } else {
                captionText = "";
            }
            captionTextA.setText(captionText);
            cardSubText.setText(captionText);

            // Both balance views show ZalbenixApplication.balanceText, set by refreshBalance.
            balanceText3.setText(ZalbenixApplication.balanceText);
            accountNumberText.setText(ZalbenixApplication.balanceText);

            // Stops any pull-to-refresh spinner.
            setRefreshingState(false);

            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            CommonUtility.enqueueBlurWork(ActivityZalbenix.this);

            try {
                // Event list
                if (!ZalbenixApplication.eventListJson.equals("")) {
                    JSONArray objP = new JSONArray(ZalbenixApplication.eventListJson);
                    itemList.clear();
                    for (int i = 0; i < objP.length(); i++) {
                        // Each event needs all thirteen fields read here or getString throws,
                        // which skips the rest of this block, the pager update and badges
                        // included; the discount rate, notice and remark in the inner try are
                        // optional.
                        EventMainPrmnInf itemData = new EventMainPrmnInf();
                        JSONObject innerObject = objP.getJSONObject(i);
                        itemData.setCategory(innerObject.getString(""));
                        itemData.setPromotionTitle(innerObject.getString(""));
                        itemData.setPromotionCode(innerObject.getString(""));
                        itemData.setPromotionUrl(innerObject.getString(""));
                        itemData.setPromotionType(innerObject.getString(""));
                        itemData.setImageUrl(innerObject.getString(""));
                        itemData.setPromotionIdentifier(innerObject.getString(""));
                        itemData.setPromotionStart(innerObject.getString(""));
                        itemData.setPromotionName(innerObject.getString(""));
                        itemData.setPromotionAmount(innerObject.getString(""));
                        itemData.setPromotionDesc(innerObject.getString(""));
                        itemData.setDetail(innerObject.getString(""));
                        itemData.setNotice(innerObject.getString(""));
                        try {
                            itemData.setDiscountRate(innerObject.getString(""));
                            itemData.setNotice(innerObject.getString(""));
                            itemData.setRemark(innerObject.getString(""));
                        } catch (Exception e) {
                        }

                        itemList.add(itemData);
                    }
                }

                // Posted so the pager has been laid out and getMeasuredWidth is meaningful.
                // Example of the height rule: a 1080 px wide pager gets 1080 * 544 / 1320 = 445
                // px.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        pagerWidth = viewPager.getMeasuredWidth();
                        if (pagerWidth != 0.0F) {
                            // Banner height keeps a 544:1320 ratio to its width
                            viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //
                                    (int) (pagerWidth * 544f / 1320f)));
                            eventLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //
                                    (int) (pagerWidth * 544f / 1320f)));

                            if (itemList.size() > 0) {
                                // A new adapter is built on every redraw; the counter uses the
                                // real banner count, not the pager's virtual count.
                                pagerAdapter = new RollPagerAdapter(ActivityZalbenix.this, itemList);
                                viewPager.setAdapter(pagerAdapter);
                                eventCountText.setText(new StringBuilder().insert(0, ZalbeNixStringUtil.decrypt("")).append(pagerAdapter.getRealCount()).append(PaymentMeans.decodeXorString("")).toString());
                                viewPager.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Auto scrolling pauses while the pager is touched
                                        if (event.getAction() == MotionEvent.ACTION_DOWN
                                                || event.getAction() == MotionEvent.ACTION_MOVE) {
                                            isTouchingPager = true;
                                            cancelPagerTimer();
                                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                            isTouchingPager = false;
                                            startPagerAutoScroll();
                                        }
                                        return false;
                                    }
                                });

                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {
                                        // Maps the virtual position onto the real one: position 7
                                        // with 3 banners shows 7 % 3 + 1 = 2.
                                        eventCountText.setText(i % pagerAdapter.getRealCount() + 1 + "" + pagerAdapter.getRealCount() + StampCouponModel.decodeXorString(""));
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                    }
                                });

                                // A single banner does not auto-scroll.
                                if (pagerAdapter.getRealCount() > 1) {
                                    cancelPagerTimer();
                                    startPagerAutoScroll();
                                }
                            }
                        }
                    }
                });

                // Each badge image is shown when its flag equals a fixed code.
                if (ZalbenixApplication.promotionFlag.equals("")) {
                    promoImage.setVisibility(View.VISIBLE);
                } else {
                    promoImage.setVisibility(View.GONE);
                }

                if (ZalbenixApplication.eventFlag.equals("")) {
                    eventTabImage.setVisibility(View.VISIBLE);
                } else {
                    eventTabImage.setVisibility(View.GONE);
                }

                if (ZalbenixApplication.noticeInfo.getNewBadgeFlag().equals("")) {
                    newBadgeImage.setVisibility(View.VISIBLE);
                } else {
                    newBadgeImage.setVisibility(View.GONE);
                }

                // Days since the stored date; 99 when none is stored
                long beforeIssueDay;
                String issueDate = CommonUtility.getPrefString(ActivityZalbenix.this, "");

                if (!issueDate.equals("")) {
                    Date date = new SimpleDateFormat("").parse(issueDate);
                    // Whole days since the stored date: milliseconds / 1000 / 86400. Example: a
                    // date 3.5 days ago gives 3, which is under 14 and selects the new-user tip.
                    beforeIssueDay = (new Date().getTime() - date.getTime()) / 1000L / 86400L;
                } else {
                    beforeIssueDay = 99L;
                }

                // Users with fewer than 14 days get the tip bar that opens the tutorial; this
                // replaces the click listener set in initViews.
                if (!issueDate.equals("") && beforeIssueDay < 14L) {
                    nameText.setText(EventMainDivInfModel.unscramble(""));
                    newBadgeImage.setVisibility(View.VISIBLE);
                    noticeSubText.setText(ZalbenixApplication.tipText);
                    noticeSubText.setVisibility(View.GONE);

                    // Text sizes scale with the display: with displaySize 1080 the tip is 1080 *
                    // 0.03 / 2 = 16.2 px and the name 21.6 px.
                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.04) / 2.0F);

                    tipRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(ActivityZalbenix.this, ActivityTutorial.class);
                            ActivityZalbenix.this.startActivity(i);
                            ActivityZalbenix.this.overridePendingTransition(0, 0);
                        }
                    });
                } else if (ZalbenixApplication.noticeInfo.getNoticeText().equals("")) {
                    // The greeting is built from the decrypted user name; for the matching notice
                    // type the notice text is appended, and for any other type the notice text
                    // replaces the greeting and the name shrinks to the 0.034 factor.
                    nameText.setText(new StringBuilder().insert(0, AES256Cipher.decrypt(ZalbenixApplication.encryptedName, AES256Cipher.secretKey)).append(Splash.decodeString("")).toString());

                    noticeSubText.setText(ZalbenixApplication.tipText);
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.04) / 2.0F);
                } else if (ZalbenixApplication.noticeInfo.getNoticeType().equals("")) {
                    nameText.setText(new StringBuilder().insert(0, AES256Cipher.decrypt(ZalbenixApplication.encryptedName, AES256Cipher.secretKey)).append(EventMainDivInfModel.unscramble("")).append(ZalbenixApplication.noticeInfo.getNoticeText()).toString());

                    noticeSubText.setText(ZalbenixApplication.tipText);
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.04) / 2.0F);
                } else {
                    nameText.setText(ZalbenixApplication.noticeInfo.getNoticeText());
                    noticeSubText.setText(ZalbenixApplication.noticeInfo.getNoticeText());
                    noticeSubText.setVisibility(View.GONE);

                    noticeSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.03) / 2.0F);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, //
                            (float) (ZalbenixApplication.displaySize * 0.034) / 2.0F);
                }
            } catch (Exception e) {
            }

            // Reached only when no device-check dialog returned early and nothing above threw;
            // only the first call starts runNextStep.
            refreshCardViews();
        } catch (Exception e) {
        }
    }
    private ImageView bannerView;
    private TextView captionTextD;

    /**
     * Reply to a charge request; the in-flight charge fields are cleared first. Success shows a
     * notice whose right button reloads main info. Failure shows the remaining password retries
     * when the reply has a numeric count; otherwise it shows the message, and a message containing
     * the decoded text also resets the retry count to 5 and reloads when confirmed.
     */
    private void handleChargeResponse(int resultCode, String response) {
        showProgress();
        hideProgress();

        try {
            cardNo = "";
            chargeJsonText = "";
            chargeKey = "";

            if( resultCode ==0 ) {

                DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getString(R.string.cb_popup_charge_complete) , null, null, new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        requestMainInfo();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }
                });

                confirmDialog.setCancelable(false);
                confirmDialog.show();

            } else {

                hideProgress();

                JSONObject obj = new JSONObject(response);

                String code = obj.optString("code");


                try {
                    // parseInt throws for a missing or non-numeric count, moving to the message
                    // branch.
                    ZalbenixApplication.passwordRetryCount = Integer.parseInt(obj.optString(""));
                    String message =  getString(R.string.cb_simple_charge_pwd_wrong, ZalbenixApplication.passwordRetryCount, ZalbenixApplication.passwordRetryCount);
                    showMessage(message, false);
                }
                catch (Exception e) {
                    String codeMsg = obj.getString("msg");
                    if(codeMsg.contains(EventMainDivInfModel.unscramble(""))) {
                        ZalbenixApplication.passwordRetryCount = 5;

                        DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), obj.getString("msg"), null, null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();

                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                requestMainInfo();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {

                            }
                        });

                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    } else {
                        DialogGeneral confirmDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), obj.getString("msg"), null, null, new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();

                            }

                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });

                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }

                }
            }
        } catch (Exception e) {
            CLog.d(Splash.decodeString("") + e.getMessage());
            showMessage("", false);
        }
    }

    /**
     * Reply to the post-card setup; two preferences are cleared first regardless of result. On
     * success the saved merchant and facility become the post card, using the registration number
     * of the last merchant in postMerchantList whose registration number and website match them. A
     * balance of 30000 or more then continues the chain and a lower one sends
     * requestPostStatus(21). Example: 42000 continues, 8000 sends the status request.
     */
    private void handlePostCardResponse(int resultCode, String response) {

        CommonUtility.savePrefString(this, EventMainDivInfModel.unscramble(""), "");
        CommonUtility.savePrefString(this, Splash.decodeString(""), "");

        try {
            if (resultCode == 0) {

                //가맹점 번호를 가져옴
                String menuMchtNo = "";
                for(int i=0; i<ZalbenixApplication.postMerchantList.size(); i++) {
                    if(ZalbenixApplication.postMerchantList.get(i).getMchtRegNo().equals(savedMchtNo)
                            && ZalbenixApplication.postMerchantList.get(i).getMchtWebsite().equals(savedStcoKey)) {
                        menuMchtNo = ZalbenixApplication.postMerchantList.get(i).getMchtRegNo();
                    }
                }
                CommonUtility.savePrefBoolean(this, "", false);
                CommonUtility.savePrefString(this, "pref_type_post_mcht_no", menuMchtNo);//가맹점번호
                CommonUtility.savePrefString(this, "pref_type_post_stco_key_vl", savedStcoKey);//시설물번호
                CommonUtility.savePrefString(this, "pref_type_post_stco_nm", CommonUtility.getPrefString(this, EventMainDivInfModel.unscramble(""))); //시설물명

                savedMchtNo = "";
                savedStcoKey = "";

                ZalbenixApplication.userInfo.postNumber = "";


                if (apiHelper.saveWidgetBalance() >= 30000) {
                    hideProgress();

                    String mchtName = CommonUtility.getPrefString(this, Splash.decodeString(""));
                    // With a saved merchant name the user is told the service closed, the card
                    // name views show the name, and the name preference is then cleared.
                    if (!mchtName.equals("")) {

                        CommonUtility.showCustomToast(this, getString(R.string.cb_post_card_service_closed, mchtName), Toast.LENGTH_LONG);

                        //ui update

                        cardNameText.setVisibility(View.VISIBLE);
                        cardNameText.setText(mchtName);
                        cardNameFrugalText.setVisibility(View.VISIBLE);
                        cardNameFrugalText.setText(mchtName);
                        amountText.setText(EventMainDivInfModel.unscramble(""));
                        cardInfoFrugalText.setText(Splash.decodeString(""));



                        try {
                            if (mchtName.length() > 4) {
                                String tmpMchtName = mchtName.substring(0, 4);
                                tmpMchtName += EventMainDivInfModel.unscramble("");
                            }
                        }catch (Exception e) {
                        }


                        CommonUtility.savePrefString(this, Splash.decodeString(""), "");

                        runNextStep();
                    } else {
                        runNextStep();
                    }
                } else {
                    errorCode = 21;
                    requestPostStatus(21);
                }
            } else {
                JSONObject obj = new JSONObject(response);


                String codeMsg = obj.getString("msg");
                showMessage(codeMsg, false);
            }
        } catch (Exception e) {
            CLog.d(EventMainDivInfModel.unscramble("") + e.getMessage());
            showMessage("", false);
        }


    }


    /*가맹점 해제 여부 체크 후 실행*/
    private void checkPostCardState() {

        // Start-up stage, active only when postState equals a fixed code. A saved merchant and
        // facility both present send the auto-charge stop request; otherwise a matching postNumber
        // raises popupOpen and opens PopupDialogPost, whose result lands in postCardLauncher.
        // Every other case continues the chain.
        if (ZalbenixApplication.userInfo.postState.equals("")) {

            savedMchtNo = CommonUtility.getPrefString(this, Splash.decodeString(""));
            savedStcoKey = CommonUtility.getPrefString(this, EventMainDivInfModel.unscramble(""));

            if (!savedMchtNo.equals("") && !savedStcoKey.equals("")) {

                requestAutoChargeStop(savedMchtNo, savedStcoKey);

            } else {
                if (ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.postNumber.equals("")) {
                    hideProgress();
                    popupOpen = true;

                    Intent intent = new Intent(this, PopupDialogPost.class);
                    postCardLauncher.launch(intent);
                } else {
                    runNextStep();
                }
            }
        } else {
            runNextStep();
        }
    }

    /**
     * Reply to checkZeroBalance. Success shows a zero balance in both balance views and opens the
     * lost-card dialog with -1; failure shows the server message.
     */
    private void handleZeroBalanceResponse(int resultCode, String response) {
        hideProgress();

        try {
            if (resultCode == 0) {

                balanceText3.setText(amountFormat.format(0L));
                accountNumberText.setText(amountFormat.format(0L));

                showLostCardDialog("-1");
            } else {
                JSONObject obj = new JSONObject(response);
                String codeMsg = obj.getString("msg");
                showMessage(codeMsg, false);
            }
        } catch (Exception e) {
            CLog.d(EventMainDivInfModel.unscramble("") + e.getMessage());
            showMessage("", true);
        }
    }

    /**
     * Sizes text and views as fractions of ZalbenixApplication.displaySize, halved. Example with
     * displaySize 1080: tab text 1080 * 0.05 / 2 = 27 px, tip header height 54 px, balance text
     * 45.9 px.
     */
    public void scaleLayouts() {

        double screenW = ZalbenixApplication.displaySize;

        homeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        eventTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        freeTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        dateText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        menuTextE.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);

        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
        headerParams.height = (int)(screenW * 0.1/2);
        headerLayout.setLayoutParams(headerParams);

        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.038)/2f);
        cardNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.038)/2f);
        captionTextD.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.04)/2f);
        captionTextC.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.04)/2f);

        ViewGroup.LayoutParams bannerImageLeftParams = bannerImageLeft.getLayoutParams();
        bannerImageLeftParams.height = (int)(screenW * 0.06/2);
        bannerImageLeft.setLayoutParams(bannerImageLeftParams);

        ViewGroup.LayoutParams bannerViewParams = bannerView.getLayoutParams();
        bannerViewParams.height = (int)(screenW * 0.05/2);
        bannerView.setLayoutParams(bannerViewParams);

        ViewGroup.LayoutParams iconImageAParams = iconImageA.getLayoutParams();
        iconImageAParams.height = (int)(screenW * 0.06/2);
        iconImageA.setLayoutParams(iconImageAParams);

        ViewGroup.LayoutParams iconImageBParams = iconImageB.getLayoutParams();
        iconImageBParams.height = (int)(screenW * 0.05/2);
        iconImageB.setLayoutParams(iconImageBParams);

        ViewGroup.LayoutParams iconImageCParams = iconImageC.getLayoutParams();
        iconImageCParams.height = (int)(screenW * 0.045/2);
        iconImageC.setLayoutParams(iconImageCParams);


        LinearLayout.LayoutParams logoImage2Params = (LinearLayout.LayoutParams)logoImage2.getLayoutParams();
        logoImage2Params.topMargin = (int)(screenW * 0.050/2);
        logoImage2Params.height = (int)(screenW * 0.050/2);
        logoImage2.setLayoutParams(logoImage2Params);

        RelativeLayout.LayoutParams arrowImageParams = (RelativeLayout.LayoutParams)arrowImage.getLayoutParams();
        arrowImageParams.topMargin = (int)(screenW * 0.050/2);
        arrowImageParams.height = (int)(screenW * 0.050/2);
        arrowImage.setLayoutParams(arrowImageParams);

        ViewGroup.LayoutParams balanceParams = balanceLayout.getLayoutParams();
        balanceParams.height = (int)(screenW * 0.08/2);
        balanceLayout.setLayoutParams(balanceParams);
        ViewGroup.LayoutParams cardInfoFrugalParams = cardInfoFrugalLayout.getLayoutParams();
        cardInfoFrugalParams.height = (int)(screenW * 0.08/2);
        cardInfoFrugalLayout.setLayoutParams(cardInfoFrugalParams);



        cardNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        cardNameFrugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        cardInfoFrugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.035)/2f);
        captionTextA.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.037)/2f);
        captionTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.037)/2f);

        balanceText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);
        balanceTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);

        // Balances above 99999, six digits or more, use the smaller 0.075 factor: 40.5 px instead
        // of 45.9 px at 1080.
        if(ZalbenixApplication.balance > 99999) {
            accountNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.075)/2f);
            amountValueB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.075)/2f);
        } else {
            accountNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);
            amountValueB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.085)/2f);
        }

        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        historyFrugalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        labelKb.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        chargeButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);
        chargeButtonSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(screenW * 0.05)/2f);

    }

    /**
     * Fills onlinePaymentInfo from a successful reply, with some numeric fields read by getInt and
     * kept as strings, then shows the confirmation dialog and continues the chain. A failed reply
     * shows the server message.
     */
    private void handleOnlinePaymentResponse(int resultCode, String response) {
        try {
            JSONObject obj = new JSONObject(response);

            if (resultCode == 0) {
                this.onlinePaymentInfo = new OnlinePaymentInfoRspModel();
                this.onlinePaymentInfo.setResultCode(obj.getString(""));
                this.onlinePaymentInfo.setResultMessage(obj.getString(""));
                this.onlinePaymentInfo.setProductName(obj.getString(""));
                this.onlinePaymentInfo.setStoreCode(obj.getString(""));
                this.onlinePaymentInfo.setPayAmount(""+obj.getInt(""));
                this.onlinePaymentInfo.setPayStatus(obj.getString(""));
                this.onlinePaymentInfo.setTransactionId(""+obj.getInt(""));
                this.onlinePaymentInfo.setOrderNo(""+obj.getInt(""));
                this.onlinePaymentInfo.setMerchantName(""+obj.getInt(""));
                this.onlinePaymentInfo.setPayMethod(obj.getString(""));
                this.onlinePaymentInfo.setProductPrice(obj.getString(""));
                this.onlinePaymentInfo.setCouponAmount(obj.getString(""));
                this.onlinePaymentInfo.setPayDate(obj.getString(""));
                this.onlinePaymentInfo.setMerchantNo(obj.getString(""));

                isLoaded = true;
                isLoaded = false;

                showWebTranslateDialog();
                runNextStep();

            } else {
                hideProgress();

                String message = obj.getString("msg");
                showMessage(message, true);
            }
        } catch (Exception e) {
            showMessage("", true);
        }
    }

    /**
     * Records today's date as the fill date; savefilltoday is true only on success. Two failure
     * codes overwrite the date with 9999, which cannot equal today's month or day, so
     * checkSavedFillDate will not treat today as filled. Main info is reloaded afterwards in every
     * case.
     */
    public void handleFillDateResponse(int resultCode, String response) {
        try {
            if (resultCode == 0) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                CommonUtility.savePrefInt(this, "savefillyear", year);
                CommonUtility.savePrefInt(this, "savefillmonth", month);
                CommonUtility.savePrefInt(this, "savefillday", day);
                CommonUtility.savePrefBoolean(this, "savefilltoday", true);

                CommonUtility.savePrefInt(this, "savefillerrorcount", 0);

            } else {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                CommonUtility.savePrefInt(this, "savefillyear", year);
                CommonUtility.savePrefInt(this, "savefillmonth", month);
                CommonUtility.savePrefInt(this, "savefillday", day);
                CommonUtility.savePrefBoolean(this, "savefilltoday", false);

                JSONObject obj = new JSONObject(response);
                String code = obj.optString("code");


                if (!Splash.decodeString("").equals(code)) {
                    if (EventMainDivInfModel.unscramble("").equals(code) || Splash.decodeString("").equals(code)) {
                        CommonUtility.savePrefInt(this, "savefillyear", 9999);
                        CommonUtility.savePrefInt(this, "savefillmonth", 9999);
                        CommonUtility.savePrefInt(this, "savefillday", 9999);
                        CommonUtility.savePrefBoolean(this, "savefilltoday", false);
                    }
                }
            }
        } catch (Exception e) {

        }

        requestMainInfo();
    }

    /**
     * Start-up stage for owners. When prefPayType equals a fixed value, a set preference opens the
     * auto-charge screen and anything else continues. Otherwise, with automatic charging on and a
     * known balance below the saved minimum, a charge request is built from the saved settings and
     * started; every other case continues the chain.
     */
    private void checkAutoChargeOnStart() {
        if ("".equals(CommonUtility.getPrefString(this, "prefPayType"))) {
            if (CommonUtility.isPrefTrue(this, "")) {
                checkPayTypeSetting();
                return;
            } else {
                runNextStep();
                return;
            }
        }
        if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
            int prfixhftyTmFigrCnt = CommonUtility.getPrefInt(this, "pref_auto_charge_min_amt", 0);
            CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
            int prfixhftyTmHghAcutIdrmPcursnum = CommonUtility.getPrefInt(this, "pref_auto_charge_fee_amt", 0);
            CommonUtility.getPrefInt(this, "pref_auto_charge_total_amt", 0);
            int stcoBlcAmt = apiHelper.saveWidgetBalance();
            // Auto charge only when the balance is known and below the configured minimum
            if (stcoBlcAmt < prfixhftyTmFigrCnt && stcoBlcAmt >= 0) {
                new JSONObject();

                try {
                    // Example: minimum 10000 and balance 4000 start a charge; balance 12000 or -1
                    // continue the chain instead.
                    int chargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                    int originalAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_total_amt", 0);
                    String mobSttMeanCd = CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd");
                    String mchtNo = CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no");
                    String stcoKeyVl = CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl");
                    String stcoNm = CommonUtility.getPrefString(this, "pref_auto_charge_stco_nm");
                    JSONObject json = new JSONObject();
                    json.put("", String.valueOf(chargeAmt));
                    json.put("", String.valueOf(prfixhftyTmHghAcutIdrmPcursnum));
                    json.put("", String.valueOf(originalAmt));
                    json.put("", Common.MOB_CHARG_TR_KND_CD.AUTO_CHARGE);
                    json.put("", mobSttMeanCd);
                    json.put("", mchtNo);
                    json.put("stcoKeyVl", stcoKeyVl);
                    json.put("stcoNm", stcoNm);
                    json.put("", "");
                    // Passing true makes startSimpleCharge skip the charge dialog, and the mode
                    // 3018 reply then takes the auto-charge path.
                    startSimpleCharge("", json.toString(), "0", true);
                } catch (Exception e) {

                }
            } else {
                runNextStep();
            }
        } else {
            runNextStep();
        }
    }

    /**
     * Result of the online payment request. Success shows a notice whose button reloads main info;
     * failure shows the message and its button continues the chain.
     */
    private void handleWebTranslateResult(int code, String data) {
        try {
            if (code == 0) {
                isLoaded = false;
                hideProgress();
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), getResources().getString(R.string.main_zalbenix_web_translate_success_content), null, getResources().getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        requestMainInfo();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {

                    }
                });
                dialog.show();
            } else {
                hideProgress();
                JSONObject obj = new JSONObject(data);
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice), obj.getString("msg"), null, getResources().getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        runNextStep();
                    }

                    @Override
                    public void onExtraClick(Dialog dialog, View view) {

                    }

                    @Override
                    public void onLeftClick(Dialog dialog, View view) {

                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            CLog.e(Splash.decodeString("") + e.getMessage());
            showMessage("", true);
        }
    }

    /**
     * Start-up stage driven by the launch intent, checked in this order: coupon extra,
     * applicationMenuId, widget_action, then push-event extras; with none of them the chain simply
     * continues. Branches that open a screen set launchedFromIntent, which skips the auto-charge
     * stage, and the branches using startActivity do not call runNextStep here.
     */
    private void handleLaunchIntent() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EventMainDivInfModel.unscramble("")))) {
            // The coupon path is one-shot: its preference is cleared before launching. The launch
            // intent is reused with its class changed, so all its extras reach
            // ActivityChargeCouponInput, and the result resumes the chain through resultLauncher.
            if (CommonUtility.isPrefTrue(this, Splash.decodeString(""))) {
                CommonUtility.savePrefBoolean(this, EventMainDivInfModel.unscramble(""), false);
                Intent couponInputIntent = getIntent();
                couponInputIntent.setClass(this, ActivityChargeCouponInput.class);
                resultLauncher.launch(couponInputIntent);
                return;
            }
        }
        String applicationMenuId = getIntent().getStringExtra("applicationMenuId");
        if (!TextUtils.isEmpty(applicationMenuId)) {
            launchedFromIntent = true;
            // One menu id opens the free-coupon screen; any other id is handed to
            // Linker.openAppLink.
            if (applicationMenuId.equals(Splash.decodeString(""))) {
                startActivity(new Intent(this, ActivityFree.class));
                overridePendingTransition(0, 0);
            } else {
                Linker appLink = new Linker();
                appLink.openAppLink(this, applicationMenuId);
            }
            hideProgress();
            return;
        }
        String widgetAction = getIntent().getStringExtra("widget_action");
        if (!TextUtils.isEmpty(widgetAction)) {
            hideProgress();
            Intent launchIntent = new Intent();
            launchIntent.setAction(widgetAction);
            if ("com.mideren.zalbenix3.action.ZALBENIX_USE_LIST".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivityUseList.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE".equals(widgetAction)) {
                launchedFromIntent = true;
                // The simple-charge widget also marks the post-card stage as done.
                simpleChargeStarted = true;
                startActivity(new Intent(this, ActivitySimpleCardAddStep.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_EVENT".equals(widgetAction)) {
                launchedFromIntent = true;
                Intent eventIntent = new Intent(this, ActivityEvent.class);
                eventIntent.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_COMMON_WEBVIEW");
                eventIntent.putExtra("wvTitle", getIntent().getStringExtra("wvTitle"));
                eventIntent.putExtra("wvLoadUrl", getIntent().getStringExtra("wvLoadUrl"));
                eventIntent.putExtra("", "");
                eventIntent.putExtra("", "");
                startActivity(eventIntent);
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_DIRECT_CHARGE".equals(widgetAction)) {
                launchedFromIntent = true;

                // Widget charges need ownershipYN. With it, a direct-charge request is built from
                // the saved auto-charge settings and sent through ActivityAuthPopup, whose result
                // goes to authLauncher2.
                if (!CommonUtility.getPrefBoolean(this, "ownershipYN", false)) {
                    showOwnershipRequired();
                } else {
                    new JSONObject();

                    try {
                        int chargeAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0);
                        int originalAmt = CommonUtility.getPrefInt(this, "pref_auto_charge_fee_amt", 0);
                        int initCharAmtpliestmt = CommonUtility.getPrefInt(this, "pref_auto_charge_total_amt", 0);
                        String mobSttMeanCd = CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd");
                        String mchtNo = CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no");
                        String stcoKeyVl = CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl");
                        String stcoNm = CommonUtility.getPrefString(this, "pref_auto_charge_stco_nm");
                        JSONObject json = new JSONObject();
                        json.put("", String.valueOf(chargeAmt));
                        json.put("", String.valueOf(originalAmt));
                        json.put("", String.valueOf(initCharAmtpliestmt));
                        json.put("", Common.MOB_CHARG_TR_KND_CD.DIRECT_CHARGE);
                        json.put("", mobSttMeanCd);
                        json.put("", mchtNo);
                        json.put("stcoKeyVl", stcoKeyVl);
                        json.put("stcoNm", stcoNm);
                        json.put("", "");
                        final boolean useFingerprint = CommonUtility.isPrefTrue(this, "fingerprint");
                        CommonUtility.getPrefInt(this, EventMainDivInfModel.unscramble(""), 0);
                        if (useFingerprint) {
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Splash.decodeString(""));
                            getPackageManager();
                        }
                        Intent authPopupIntent = new Intent(this, ActivityAuthPopup.class);
                        authPopupIntent.putExtra(EventMainDivInfModel.unscramble(""), json.toString());
                        authLauncher2.launch(authPopupIntent);
                    } catch (Exception e) {
                    }
                }
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION".equals(widgetAction)) {
                launchedFromIntent = true;
                if (!CommonUtility.getPrefBoolean(this, "ownershipYN", false)) {
                    showOwnershipRequired();
                } else {
                    checkChargeLimit("", "", Constant.NUMBER_4, "\ud55c\ub3c4\ubcf5\uc6d0 \uc9c4\ud589 \uc911", CommonUtility.getPrefString(this, "pref_type_post_stco_nm"));
                }
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_WALK".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivityWalk.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION2".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivitySimpleCardAddStep.class));
            } else if ("com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT".equals(widgetAction)) {
                launchedFromIntent = true;
                startActivity(new Intent(this, ActivityChargeBankTransfer.class));
            } else if (widgetAction.equals(Splash.decodeString(""))) {
                launchedFromIntent = true;
                Intent giftSentTabIntent = new Intent(this, ActivityGiftHistory.class);
                giftSentTabIntent.putExtra(EventMainDivInfModel.unscramble(""), true);
                startActivity(giftSentTabIntent);
            }
        } else {
            // Push-event extras: a non-null eventPrm opens the event web view with the URL, text
            // and image from the intent.
            String prm = getIntent().getStringExtra("eventPrm");
            String eventCtt = getIntent().getStringExtra("eventCtt");
            String eventImg = getIntent().getStringExtra("eventImg");
            String eventUrl = getIntent().getStringExtra("eventUrl");
            if (prm != null) {
                launchedFromIntent = true;
                Intent webViewIntent = new Intent(this, ActivityEventWebView.class);
                webViewIntent.putExtra("inaotUrlDvCd", "");
                webViewIntent.putExtra("wvLoadUrl", eventUrl);
                webViewIntent.putExtra("", eventCtt);
                webViewIntent.putExtra("", eventImg);
                webViewIntent.putExtra("wvType", Splash.decodeString(""));
                webViewIntent.putExtra("", prm);
                startActivity(webViewIntent);
                hideProgress();
            } else {
                runNextStep();
            }
        }
    }

    /**
     * Start-up stage: when incompleteFlag equals a fixed code, a dialog offers to finish
     * registration in ActivityIncomplete, whose result resumes the chain, while cancel continues
     * at once. A null user info or flag, or any other value, continues straight away.
     */
    private void checkIncompleteRegistration() {
        showProgress();
        if (ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.incompleteFlag != null) {
            if (ZalbenixApplication.userInfo.incompleteFlag.equals("")) {
                hideProgress();
                CommonDialog cDialog = new CommonDialog(this, getString(R.string.cb_popup__main_incomplete), getResources().getString(R.string.cb_common_ok), getResources().getString(R.string.cb_common_cancel), true, false,
                        new CommonDialog.CommonRightListener() {
                            @Override
                            public void onRightClick() {
                                Intent incompleteIntent = new Intent(ActivityZalbenix.this, ActivityIncomplete.class);
                                resultLauncher.launch(incompleteIntent);
                            }
                        },
                        new CommonDialog.CommonLeftListener() {
                            @Override
                            public void onLeftClick() {
                                runNextStep();
                            }
                        });
                cDialog.setCancelable(false);
                // Any exception thrown by show is ignored.
                try {
                    cDialog.show();
                } catch (Exception e) {

                }
            } else {
                runNextStep();
            }
        } else {
            runNextStep();
        }
    }

    /**
     * Needs onlinePaymentInfo filled by handleOnlinePaymentResponse. Cancel continues the chain;
     * confirm shows progress and sends requestOnlinePayment.
     */
    private void showWebTranslateDialog() {
        DialogWebTranslate dialog = new DialogWebTranslate(this,
                onlinePaymentInfo.getDialogTitle(),
                onlinePaymentInfo.getDialogMessage(),
                onlinePaymentInfo.getDialogDetail(),
                getResources().getString(R.string.cb_common_cancel),
                getResources().getString(R.string.cb_common_ok),
                new DialogWebTranslate.DialogWebTranslateListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        isLoaded = false;
                        runNextStep();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        showProgress();
                        requestOnlinePayment();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Start-up stage: when passwordFlag equals a fixed code, main info is fetched again through
     * requestMainInfo2, which continues the chain from its own reply.
     */
    private void checkPaymentPassword() {
        showProgress();
        if (ZalbenixApplication.userInfo.passwordFlag.equals("")) {
            requestMainInfo2();
        } else {
            runNextStep();
        }
    }

    /**
     * Schedules a page advance every 4000 ms, the first after 4000 ms, when there is more than one
     * banner and no timer yet. Timer tasks run on the timer's own thread, so the page change is
     * posted to the UI thread, and it is skipped while the pager is touched. Because getCount is
     * Integer.MAX_VALUE, getCurrentItem() + 1 keeps moving forward without wrapping.
     */
    private void startPagerAutoScroll() {
        try {
            if (pagerAdapter.getRealCount() > 1) {
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isTouchingPager) {
                                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                };

                if (pagerTimer == null) {
                    if (timerTask.scheduledExecutionTime() == 0) {
                        pagerTimer = new Timer();
                        pagerTimer.schedule(timerTask, 4000, 4000);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reply to the first-start request: success, or a failure with one fixed code, records
     * pref_is_first_start and reloads main info; other failures show the message.
     */
    private void handleFirstStartResponse(int code, String data) {
        try {
            JSONObject resultObj = new JSONObject(data);
            if (code == 0) {
                CommonUtility.savePrefBoolean(this, "pref_is_first_start", true);
                proceedAfterFirstStart("", "", "");
            } else {
                if (resultObj.opt("code").equals(Splash.decodeString(""))) {
                    CommonUtility.savePrefBoolean(this, "pref_is_first_start", true);
                    proceedAfterFirstStart("", "", "");
                } else {
                    showMessage(resultObj.getString("msg"), true);
                }
            }
        } catch (Exception e) {
            CLog.e(EventMainDivInfModel.unscramble("") + e.getMessage());
            showMessage("", true);
        }
    }

    /**
     * Cancelling and nulling together let startPagerAutoScroll create a fresh Timer later.
     */
    private void cancelPagerTimer() {
        try {
            if (pagerTimer != null) {
                pagerTimer.cancel();
                pagerTimer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Start-up stage: when giftPopupFlag equals a fixed code, a dialog offers the gift screen,
     * whose result resumes the chain; cancel and the extra button continue it directly.
     */
    private void checkGiftSendPopup() {
        if (ZalbenixApplication.userInfo != null && ZalbenixApplication.userInfo.giftPopupFlag != null) {
            if (ZalbenixApplication.userInfo.giftPopupFlag.equals("")) {
                DialogGeneral dialog = new DialogGeneral(this, getString(R.string.cb_common_notice),
                        getString(R.string.cb_gift_popup_send_gift),
                        getString(R.string.cb_common_cancel),
                        getString(R.string.cb_common_ok),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(Dialog dialog, View view) {
                                Intent giftIntent = new Intent(ActivityZalbenix.this, ActivityGift.class);
                                giftIntent.putExtra(ConsumerBasePacket.unscramble(""), false);
                                resultLauncher.launch(giftIntent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dialog, View view) {
                                runNextStep();
                            }

                            @Override
                            public void onLeftClick(Dialog dialog, View view) {
                                dialog.dismiss();
                                runNextStep();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            } else {
                runNextStep();
            }
        } else {
            runNextStep();
        }
    }

    /**
     * Compares the API helper's result string with the stored youngStatus. When they differ and
     * CommonUtility.isSameOrEmpty does not treat them as alike, a dialog with a matching message
     * offers re-registration in ActivityRegChildTeenagerDiscount2, whose result resumes the chain;
     * otherwise the chain continues.
     */
    private void showYoungRegChangeDialog() {
        String resultStr = ZalbenixAPIHelper.getInstance().getResultString();
        String existingYoungInfo = ZalbenixApplication.userInfo.youngStatus;

        if (!resultStr.equals("") && !existingYoungInfo.equals(resultStr)) {
            if (CommonUtility.isSameOrEmpty(resultStr, existingYoungInfo)) {
                runNextStep();
            } else {
                String youngInfoMsg = EventMainDivInfModel.unscramble("");

                if (resultStr.equals("")) {
                    youngInfoMsg = Splash.decodeString("");
                } else if (resultStr.equals("")) {
                    youngInfoMsg = EventMainDivInfModel.unscramble("");
                } else if (resultStr.equals("")) {
                    youngInfoMsg = Splash.decodeString("");
                } else if (resultStr.equals("")) {
                    youngInfoMsg = EventMainDivInfModel.unscramble("");
                }

                DialogGeneral dialog = new DialogGeneral(this,
                        getString(R.string.cb_common_notice),
                        getString(R.string.cb_popup_young_reg_change_result2, youngInfoMsg),
                        getString(R.string.cb_common_no),
                        getString(R.string.cb_common_yes),
                        new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onLeftClick(Dialog dlg, View v) {
                                dlg.dismiss();
                                runNextStep();
                            }

                            @Override
                            public void onRightClick(Dialog dlg, View v) {
                                Intent intent = new Intent(ActivityZalbenix.this, ActivityRegChildTeenagerDiscount2.class);
                                resultLauncher.launch(intent);
                                dlg.dismiss();
                            }

                            @Override
                            public void onExtraClick(Dialog dlg, View v) {
                                runNextStep();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            runNextStep();
        }
    }

    /**
     * Stops the application service, ignoring any error, then moves the task back and removes it
     * from recents with finishAndRemoveTask.
     */
    public void exitApp() {
        try {
            ZalbenixApplication.instance.stopService();
        } catch (Exception ignored) {
        }
        moveTaskToBack(true);
        finishAndRemoveTask();
    }

    /**
     * Endless-looking banner adapter: it reports Integer.MAX_VALUE pages and maps each position
     * onto the real list with pos % count. Example: 3 banners at position 1000 show banner 1000 %
     * 3 = 1, the second one. count must be above 0, which updateMainScreen ensures by creating the
     * adapter only for a non-empty list.
     */
    private class RollPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;
        private Context context;
        private int count;
        private List<EventMainPrmnInf> banners;
        /**
         * Built from SERVER_HOST, 60010 and apiPath when the adapter is created.
         */
        private String urlPrefix = new StringBuilder().insert(0, "")
                .append(Common.SERVER_HOST).append(60010).append(Common.apiPath).toString();

        public RollPagerAdapter(Context context, List<EventMainPrmnInf> list) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.count = list.size();
            this.banners = list;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        // The pager pretends to be endless; positions wrap around the real banner count.
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public int getRealCount() {
            return this.count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // A fresh view is inflated for every position; destroyItem removes it when the pager
            // drops it.
            int realPos = pos % this.count;
            final View layout = inflater.inflate(R.layout.event_layout_banner, null);
            final EventMainPrmnInf bannerInfo = banners.get(realPos);

            if (bannerInfo == null) {
                return layout;
            }

            // An analytics event with the category is logged each time a page view is
            // instantiated.
            CommonFAnalytics.logEvent(ActivityZalbenix.this, new StringBuilder().insert(0, BuildConfig.xorTransform("")).append(bannerInfo.getCategory()).toString());

            ImageButton btn = layout.findViewById(R.id.ibBtn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within one second of the last accepted tap are ignored, and a banner
                    // whose image URL equals a fixed string shows the event-ended toast instead.
                    if (ActivityZalbenix.this.isClickAllowed()) {
                        String status = bannerInfo.getImageUrl();
                        if (status.equals("")) {
                            Toast.makeText(context, context.getString(R.string.cb_event_end), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        return;
                    }

                    CommonFAnalytics.logEvent(ActivityZalbenix.this,
                            new StringBuilder().insert(0, MainPopupInfo.xorDecode(""))
                                    .append(bannerInfo.getCategory()).toString());

                    // Banners with a detail value are routed by their notice value to the in-app
                    // event web view or to an external intent on the remark URI; other banners
                    // open the event web view at EVENT_URL plus the category.
                    if (!bannerInfo.getDetail().equals("") &&
                            !bannerInfo.getDetail().equals("")) {
                        if (bannerInfo.getNotice().equals("")) {
                            Intent i = new Intent(ActivityZalbenix.this, ActivityEventWebView.class);
                            i.putExtra("", bannerInfo.getNotice());
                            i.putExtra("", bannerInfo.getRemark());
                            i.putExtra("", bannerInfo.getPromotionCode());
                            i.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(bannerInfo.getPromotionDesc()).toString());
                            i.putExtra("", MainPopupInfo.xorDecode(""));
                            i.putExtra("", bannerInfo.getCategory());
                            startActivity(i);
                            return;
                        } else if (bannerInfo.getNotice().equals("")) {
                            Uri webpage = Uri.parse(bannerInfo.getRemark());
                            Intent intent = new Intent(MenuId.decode(""), webpage);
                            startActivity(intent);
                            return;
                        }
                    } else {
                        Intent i = new Intent(ActivityZalbenix.this, ActivityEventWebView.class);
                        i.putExtra("", "");
                        i.putExtra("", new StringBuilder().insert(0, CommonConstant.EVENT_URL).append(bannerInfo.getCategory()).toString());
                        i.putExtra("", bannerInfo.getPromotionCode());
                        i.putExtra("", new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(bannerInfo.getPromotionDesc()).toString());
                        i.putExtra("", MenuId.decode(""));
                        i.putExtra("", bannerInfo.getCategory());
                        startActivity(i);
                        return;
                    }
                }
            });

            ImageView iv = layout.findViewById(R.id.ivBanner);
            String url = bannerInfo.getPromotionDesc();

            // The image URL is prefixed with IMAGE_BASE_URL and loaded by Glide, which caches both
            // the original and the transformed images on disk (DiskCacheStrategy.ALL).
            if (!TextUtils.isEmpty(url) &&
                    !url.equals(StampLocker.decodeXorString(""))) {
                url = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(url).toString();
                Glide.with(ActivityZalbenix.this).load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iv);
            }

            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so identity is the test.
            if (view == obj) {
                return true;
            }
            return false;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        /**
         * No pager state is saved or restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object obj) {
            // Removes the view that instantiateItem added.
            container.removeView((View) obj);
        }
    }

    /**
     * Start-up stage for the registration state. When registerState equals a fixed code, a
     * matching carrier type shows a message, a matching safety-service state shows the lost-card
     * dialog, and anything else goes to handleLostCard; other states continue the chain.
     */
    private void checkRegistration() {
        if ("".equals(ZalbenixApplication.userInfo.registerState)) {
            String carrierType = ZalbenixApplication.userInfo.carrierType;
            if ("".equals(carrierType)) {
                showMessage(getResources().getString(R.string.cb_lost_notice_77), true);
            } else if ("".equals(ZalbenixApplication.userInfo.safetyServiceState)) {
                showLostCardDialog("");
            } else {
                handleLostCard();
            }
        }
        else {
            runNextStep();
        }
    }

    /**
     * Start-up stage: with NFC off, a dialog asks the user to open the NFC settings. Each button
     * reads the checkbox state from the view's tag and saves it. Cancel continues the chain; move
     * opens the settings through resultLauncher, whose result continues it.
     */
    private void checkNfcEnabled() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (!nfcAdapter.isEnabled()) {
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice),
                    getString(R.string.cb_nfc_setting_check),
                    getString(R.string.cb_common_cancel),
                    getString(R.string.cb_common_move),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog dlg, View v) {
                            boolean isCheck = (Boolean) v.getTag();
                            CommonUtility.savePrefBoolean(ActivityZalbenix.this, ZalbenixUsimCheck.decodeXorString(""), isCheck);
                            dlg.dismiss();
                            runNextStep();
                        }

                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            boolean isCheck = (Boolean) v.getTag();
                            CommonUtility.savePrefBoolean(ActivityZalbenix.this, ConvertZalbenixRspModel.decodeLabel(""), isCheck);
                            Intent intent = new Intent(ZalbenixUsimCheck.decodeXorString(""));
                            resultLauncher.launch(intent);
                        }

                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                        }
                    });

            dialog.setCancelable(false);
            dialog.show();

        } else {
            runNextStep();
        }
    }

    /**
     * Start-up stage for two one-shot preferences, each cleared before its notice is shown. Either
     * notice's right button opens the auto-charge screen with startActivity; the left and extra
     * buttons continue the chain.
     */
    private void showAutoReleaseDialog() {
        if (CommonUtility.getPrefBoolean(this, "", false)) {
            CommonUtility.savePrefBoolean(this, "", false);
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice),
                    getString(R.string.auto_realese),
                    getString(R.string.auto_realese_btn_left),
                    getString(R.string.auto_realese_btn_right),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onLeftClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            runNextStep();
                        }

                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            Intent intent = new Intent(ActivityZalbenix.this, ActivityAutoChargeMain.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                            runNextStep();
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        } else if (CommonUtility.getPrefBoolean(this, "", false)) {
            CommonUtility.savePrefBoolean(this, "", false);
            DialogGeneral dialog = new DialogGeneral(this,
                    getString(R.string.cb_common_notice),
                    getString(R.string.auto_phone_realese),
                    getString(R.string.auto_realese_btn_left),
                    getString(R.string.auto_realese_btn_right),
                    new DialogGeneral.DialogGeneralListener() {
                        @Override
                        public void onRightClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            Intent intent = new Intent(ActivityZalbenix.this, ActivityAutoChargeMain.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onLeftClick(Dialog dlg, View v) {
                            dlg.dismiss();
                            runNextStep();
                        }

                        @Override
                        public void onExtraClick(Dialog dlg, View v) {
                            runNextStep();
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            runNextStep();
        }
    }

    /**
     * mainLaunchState 0 means a full reload is due, for example after the lost-card dialog's OK
     * has reset it; any other value only refreshes the balance. Either way the state ends at 1.
     */
    public void checkFirstRun() {
        if (ZalbenixApplication.mainLaunchState == 0) {
            ZalbenixApplication.mainLaunchState = 1;
            requestMainInfo();
        } else {
            ZalbenixApplication.mainLaunchState = 1;
            refreshBalance();
        }
    }

    /**
     * Amounts are parsed to int, and a non-numeric value throws and shows a fixed message. Request
     * 4014 carries the order, market, merchant and terminal values.
     */
    private void requestOnlinePayment() {
        try {
            JSONObject reqData = new JSONObject();
            reqData.put("", Integer.parseInt(onlinePaymentInfo.getFeeRate()));
            reqData.put("", Integer.parseInt(onlinePaymentInfo.getPayAmount()));
            reqData.put("", Integer.parseInt(onlinePaymentInfo.getFeeUnit()));
            reqData.put("", onlinePaymentInfo.getOrderNo());
            reqData.put("", onlinePaymentInfo.getMarketTypeCode());
            reqData.put("", onlinePaymentInfo.getMerchantCode());
            reqData.put("", onlinePaymentInfo.getTerminalId());
            apiHelper.requestWithTag(this, 4014, reqData.toString(), this);
        } catch (Exception ex) {
            showMessage("", true);
        }
    }

    /**
     * Sends request 3024 with a saved value and the given status code; a JSON failure is ignored.
     */
    private void requestCardStatus(int statusCode) {
        try {
            showProgress();
            JSONObject reqData = new JSONObject();
            reqData.put("", CommonUtility.getPrefString(this, ""));
            reqData.put("", 0);
            reqData.put("", "");
            reqData.put("", Common.MOB_STT_MEAN_CD.E);
            reqData.put("", statusCode);
            apiHelper.requestWithTag(this, 3024, reqData.toString(), this);
        } catch (JSONException ex) {
        }
    }

    /**
     * Sends request 4013; a failure shows a fixed message.
     */
    private void requestEventInfo() {
        try {
            JSONObject reqData = new JSONObject();
            reqData.put("", "");
            apiHelper.requestWithTag(this, 4013, reqData.toString(), this);
        } catch (Exception e) {
            CLog.e(new StringBuilder().insert(0, Splash.decodeString("")).append(e.getMessage()).toString());
            showMessage("", true);
        }
    }

    // 뒤로 가기를 한 번 누르면 4초 동안 종료 대기
    private boolean exitPending = false;
    /**
     * The delayed message sent by onBackPressed or handleExitRequest arrives 4000 ms later and
     * disarms the two-press exit.
     */
    private Handler exitHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            exitPending = false;
            return true;
        }
    });

    /**
     * Time of the last accepted banner tap, in milliseconds.
     */
    private long lastClickTime = 0;

    /** 화면 내용을 서랍으로 감싸고, 왼쪽에서 여는 옆 메뉴(MenuLayout)를 놓는다. */
    private void setupWindow() {
        // The inflated layout is taken out of the content frame and added back as the drawer's
        // first child, which DrawerLayout treats as main content; the menu is added second with
        // START gravity. Its width is 85% of displaySize: 918 px at 1080.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View main = content.getChildAt(0);
        content.removeView(main);
        drawer = new DrawerLayout(this);
        drawer.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawerView = new MenuLayout(this);
        DrawerLayout.LayoutParams menuParams = new DrawerLayout.LayoutParams(
                (int) (ZalbenixApplication.displaySize * 0.85), ViewGroup.LayoutParams.MATCH_PARENT);
        menuParams.gravity = Gravity.START;
        drawer.addView(drawerView, menuParams);
        content.addView(drawer);
    }

    /** 기기 확인 결과를 알리는 창을 띄우기 전: 진행 표시와 당겨서 새로고침을 멈춘다. */
    private void prepareDialogState() {
        hideProgress();
        setRefreshingState(false);
        // Clearing loading lets the next onResume run its load again.
        loading = false;
    }

    private void setRefreshingState(boolean refreshing) {
        // Null on the tall layout, where no SwipeRefreshLayout is bound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(refreshing);
        }
    }

    /** 카드 면을 다 그린 뒤: 처음 그린 것이면 시작 단계를 연다. */
    private void refreshCardViews() {
        // firstStepDone is set by the first stage, so only the first redraw starts the chain.
        if (!firstStepDone) {
            runNextStep();
        }
    }

    /** 다른 화면에서 돌아왔을 때: 잔액을 다시 읽고 멈춘 시작 단계를 이어 간다. */
    private void restoreMainView() {
        // Because the stage markers persist, runNextStep continues at the first stage not yet run.
        hideProgress();
        refreshBalance();
        runNextStep();
    }

    private void storeEmployeeInfo(EmployeeModel employeeModel) {
        // Passes the model, which may be null, to setEmployee.
        setEmployee(employeeModel);
    }

    // 시작 단계: 저장된 충전 설정 (오늘 채움 여부, 잔액 부족 안내)
    private void loadSetupInfo() {
        // First stage of runNextStep.
        checkSavedFillDate();
    }

    // 시작 단계: 받지 않은 선물
    private void checkGiftState() {
        checkGiftSendPopup();
    }

    // 시작 단계: 가입 상태 (분실 신고된 카드)
    private void checkRegistrationStatus() {
        checkRegistration();
    }

    /** 공지 팝업(PopupDialogNomal)을 띄운다. */
    private void checkNoticeStep() {
        if (popupHelper != null) {
            // Uses kind 01 with a fixed subtype and does not call runNextStep.
            popupHelper.showFirstPopup("01", "");
        }
    }

    /** 정해진 종류의 팝업을 띄우고 다음 단계로 간다. */
    private void showPopupByType(int type) {
        if (popupHelper != null) {
            popupHelper.showFirstPopup("01", String.valueOf(type));
        }
        // The chain moves on immediately, without waiting for the popup to close.
        runNextStep();
    }

    /** 분실 신고된 카드: 남은 잔액이 있으면 환불을 요청하고, 없으면 분실 안내를 띄운다. */
    private void handleLostCard() {
        // A positive balance goes out with request 5004; otherwise the lost-card dialog shows 0.
        requestChargeStatusCheck();
    }

    /** 분실 안내를 닫으면 앱을 쓸 수 없으니 끝낸다. */
    private void handleLostCardCancel() {
        exitApp();
    }

    /** 분실 카드의 잔액 확인 결과 */
    private void checkZeroBalance() {
        // Sends request 4005 with a saved value; the mode 4005 reply is handled by
        // handleZeroBalanceResponse.
        showProgress();
        try {
            JSONObject reqData = new JSONObject();
            reqData.put("", CommonUtility.getPrefString(this, ""));
            apiHelper.requestWithTag(this, 4005, reqData.toString(), this);
        } catch (JSONException e) {
            hideProgress();
        }
    }

    /**
     * Mode 3012 reply: success refreshes the balance and continues the chain; failure shows the
     * message.
     */
    private void handlePayResponse(int resultCode, String response) {
        hideProgress();
        try {
            if (resultCode == 0) {
                refreshBalance();
                runNextStep();
            } else {
                showMessage(new JSONObject(response).getString("msg"), false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /**
     * Mode 4004 reply: success reloads main info; failure shows the message.
     */
    private void handleCardDeleteResponse(int resultCode, String response) {
        hideProgress();
        try {
            if (resultCode == 0) {
                requestMainInfo();
            } else {
                showMessage(new JSONObject(response).getString("msg"), false);
            }
        } catch (Exception e) {
            showMessage("", false);
        }
    }

    /** 자동충전을 마쳤으니 기다리던 충전 금액과 자동충전 표시를 지운다. */
    private void clearAutoChargeState() {
        // Zeroes an int preference and clears a boolean one; called from the mode 3018 auto-charge
        // path.
        CommonUtility.savePrefInt(this, "", 0);
        CommonUtility.savePrefBoolean(this, "", false);
    }

    private void showAutoChargeDone() {
        // Hides progress before the toast, since the automatic charge ran behind a progress
        // indicator.
        hideProgress();
        CommonUtility.showCustomToast(this, getString(R.string.cb_toast_auto_charge_done), Toast.LENGTH_SHORT);
    }

    /** 간편결제를 처음 누르면 안내를 보여주고, 본 것으로 적어 둔다. */
    private void showIntroPopup() {
        // Confirming saves the intro preference so the next shortcut tap charges; the tap that
        // showed the intro does not charge.
        CommonDialog dialog = new CommonDialog(this, getString(R.string.cb_popup_shortcut_charge_intro),
                getString(R.string.cb_common_ok), null, false, new CommonDialog.CommonRightListener() {
                    @Override
                    public void onRightClick() {
                        CommonUtility.savePrefBoolean(ActivityZalbenix.this, "", true);
                    }
                }, null);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** 본인 소유 확인이 안 된 사용자는 위젯의 충전을 쓸 수 없다. */
    private void showOwnershipRequired() {
        // Shown by the widget charge actions when ownershipYN is not set.
        showMessage(getString(R.string.cb_toast_ownership_required), false);
    }

    /** 첫 실행을 기록한 뒤 메인 정보를 받는다. */
    private void proceedAfterFirstStart(String title, String message, String url) {
        requestMainInfo();
    }

    /** 자동충전은 켜져 있는데 결제 수단이 없으면 자동충전 화면에서 정하게 한다. */
    private void checkPayTypeSetting() {
        // The result returns through resultLauncher and continues the chain.
        resultLauncher.launch(new Intent(this, ActivityAutoChargeMain.class));
    }

    /** 결제 비밀번호 상태를 다시 받으려고 메인 정보를 받고 다음 단계로 간다. */
    private void requestMainInfo2() {
        // Sends request 7001 with its own listener instead of the activity. The reply is handled
        // on the UI thread: a successful one rebuilds mainInfo, then this activity is set back as
        // the helper's listener and the chain continues, also when the reply fails or building the
        // request throws.
        try {
            JSONObject obj = new JSONObject();
            obj.put("", "");
            apiHelper.requestWithTag(this, 7001, obj.toString(), new ZalbenixAPICallbackListener() {
                @Override
                public void onResponse(int requestCode, final int responseCode, String transactionId, final String returnCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            try {
                                if (responseCode == 0) {
                                    ZalbenixApplication.mainInfo = new MainInfoModel(ActivityZalbenix.this, new JSONObject(returnCode));
                                }
                            } catch (Exception e) {
                            }
                            apiHelper.setCallbackListener(ActivityZalbenix.this);
                            runNextStep();
                        }
                    });
                }
            });
        } catch (Exception e) {
            hideProgress();
            runNextStep();
        }
    }

    /** 배너 버튼을 1초 안에 거듭 누르면 한 번만 받는다. */
    private boolean isClickAllowed() {
        // Example: taps at 5000 ms and 5600 ms, the second refused; a tap at 6200 ms is accepted,
        // because refused taps do not move lastClickTime.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
