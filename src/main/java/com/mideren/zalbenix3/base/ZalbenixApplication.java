/*
 * Holds the app's process-wide state in public static fields that any screen reads and writes
 * directly. These cover main, member and terms info, card and payment values, badge flags,
 * web-view URLs, point data and many merchant fee lists. onCreate stores the Application in
 * instance, registers AppLifeCycleTracker for every activity and records the default display's
 * pixel size, all before the first activity's onCreate runs. Static fields last only as long as
 * the process: after the system kills it, every field starts again from the initial value written
 * here. stopService passes a stop request to the interface held by ZalbenixAPIHelper, when one
 * exists.
 */
package com.mideren.zalbenix3.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.model.GsPointModel;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.StampSeviceApplyModel;
import com.mideren.zalbenix3.model.TermsInfoModel;
import com.mideren.zalbenix3.model.UserInfoModel;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.popup.PopupModel;
import com.mideren.zalbenix3.simplecharge.CardInfo;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 앱 전역 정보
 */
public class ZalbenixApplication extends Application {

    /**
     * Null until onCreate runs. Application.onCreate runs before any activity is created, so
     * screens can read it.
     */
    public static ZalbenixApplication instance = null;

    /* 화면 크기 (px) */
    public static int displaySize = 0;
    /**
     * Like displaySize, this is set once in onCreate from the display in its orientation at
     * launch. A later rotation does not update it here.
     */
    public static int screenHeight = 0;

    /* 메인 / 회원 / 약관 정보 */
    public static MainInfoModel mainInfo = new MainInfoModel();
    /**
     * These start as empty objects, so readers can call into them without null checks before any
     * server data has arrived.
     */
    public static UserInfoModel userInfo = new UserInfoModel();
    public static TermsInfoModel termsInfo = new TermsInfoModel();
    public static WidgetModel.NoticeInfo noticeInfo = new WidgetModel.NoticeInfo();
    /**
     * Unlike the models around them, serviceInfo and transferInfo start null, so readers must
     * check them before use.
     */
    public static StampSeviceApplyModel serviceInfo = null;
    public static EventMainDivInfModel transferInfo = null;
    public static ArrayList<PopupModel> popupList = new ArrayList<PopupModel>();
    public static String lastResultData = "";
    /**
     * Starts null, not empty, until a token is stored.
     */
    public static String cachedToken = null;

    /* 메인 화면 상태 */
    public static int mainLaunchState = 0;
    public static int mainInfoMode = 0;
    public static int isRealServer = 0;
    public static int deviceCheckResult = 0;
    public static boolean fetchPending = false;
    public static boolean autoChargeChanged = false;
    public static boolean feeListReloadRequired = false;
    /**
     * Starts at 5 each time the process starts; this class never changes it.
     */
    public static int passwordRetryCount = 5;
    public static int noticeMode = 0;
    public static int noticeType = 0;
    public static String menuState = "";

    /* 잔액 */
    public static int balance = 0;
    /**
     * Stored separately from balance, and nothing here keeps the number and its text in step, so
     * code that changes one must also update the other.
     */
    public static String balanceText = "0";

    /* 메인 카드 표시 */
    public static String aCardCode = "";
    public static String cardBrandFlag = "";
    public static String cardDisplayText = "";
    public static String encryptedName = "";
    public static String tipText = "";
    public static String promotionFlag = "";
    public static String eventFlag = "";
    public static String eventListJson = "";
    public static String eventShareList = "";
    public static String frugalUseYn = "";

    /* 배지 */
    public static String eventNewFlag = "";
    public static String shoppingNewFlag = "";
    public static String newsBadgeState = "";
    public static String noticeBadgeState = "";

    /* 웹뷰 URL / 파라미터 */
    public static String a = "";
    public static String D = "";
    public static String bannerUrl = "";
    public static String menuBannerUrl = "";
    public static String chargeWebViewUrl = "";
    public static String webViewUrl1 = "";
    public static String webViewUrl2 = "";
    public static String notiListUrl = "";
    public static String urlParam = "";
    public static String urlParameter = "";
    public static String webViewParam = "";
    public static String settleParam = "";
    public static String settleWebParam = "";
    public static String chargeMode = "";

    /* RSA 공개키 */
    public static String rsaModulus = "";
    public static String rsaExponent = "";
    public static String rsaKeyId = "";

    /* 카드 / 결제 */
    public static String appKey = "";
    public static String cardId = "";
    public static String cardNumber = "";
    public static String cardSerial = "";
    public static String encryptedAccountNumber = "";
    public static String merchantInfo = "";
    public static String mobileNumber = "";
    public static String payTypeCode = "";
    /**
     * A static Bitmap stays in memory for the whole process until it is replaced or set to null.
     */
    public static Bitmap barcodeBitmap = null;
    /**
     * These are plain HashMap and ArrayList instances, which are not synchronized. Background
     * threads and the UI thread must not change them at the same time.
     */
    public static HashMap<String, CardInfo> cardInfoMap = new HashMap<String, CardInfo>();
    public static HashMap<String, String> simplePwdAuthMap = new HashMap<String, String>();
    public static HashMap<String, Marketing> marketingMap = new HashMap<String, Marketing>();

    /* 포인트 */
    public static LPointModel lpointModel = new LPointModel();
    public static GsPointModel gsPointModel = new GsPointModel();
    public static boolean lpointBl = false;
    public static boolean isRestrictedUser = false;

    /* 악성앱 탐지 */
    public static ArrayList<String> malwarePackages = new ArrayList<String>();

    /* 가맹점 수수료 목록 */
    public static ArrayList<MchtFeeInfListModel> mchtFeeInfList = new ArrayList<MchtFeeInfListModel>();
    /**
     * Every fee list starts empty and keeps its entries across screens, because it is static.
     * ArrayList keeps duplicates, so refilling a list without clearing it first adds the same
     * entries again.
     */
    public static ArrayList<MchtFeeInfListModel> feeListMeanCd01 = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feeListMeanCd02 = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feeListMeanCd03 = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feeListMeanCd06 = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feeListMeanCdEtc = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> meanFeeListShared = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> markedFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> mainDisplayFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feeList4101 = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feeList4103 = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> chargeFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> paymentFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> postMerchantList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> cardFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> accountFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> otherFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> etcFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> baseFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> extraFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> usableFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> phoneFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> settleMeanDFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> settleMeanEFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> settleMeanFJFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> otherSettleFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> firstCategoryFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> thirdCategoryFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> defaultFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> cbFeesTypeB = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> cbFeesTypeD = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> cbFeesTypeE = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feesTypeFJ = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> feesTypeOther = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> lpointFees = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> allFees = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> cardMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> phoneMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> accountMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> etcMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> statusMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> pointMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> creditCardMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> postPayCardList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> mobileMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> otherSettleMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> zalbenixMchtList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> creditCardFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> checkCardFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> giftCardFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> otherCardFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> hybridCardFeeList = new ArrayList<MchtFeeInfListModel>();
    public static ArrayList<MchtFeeInfListModel> qrScanFeeList = new ArrayList<MchtFeeInfListModel>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before any activity starts, so the tracker sees every activity's lifecycle
        // from the very first one.
        registerActivityLifecycleCallbacks(new AppLifeCycleTracker());

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // The width is read in the launch orientation: a 1080×2220 screen gives displaySize 1080
        // in portrait, but 2220 if the app starts in landscape.
        displaySize = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * 앱의 서비스(SE 인터페이스)를 중지한다.
     */
    public void stopService() {
        // Does nothing until ZalbenixAPIHelper holds an interface.
        if (ZalbenixAPIHelper.zalbenixInterface != null) {
            ZalbenixAPIHelper.zalbenixInterface.stopService();
        }
    }
}
