/*
 * Connects a host app to a USIM secure-element library and turns the library's asynchronous
 * replies into numbered results for a listener. Initialisation loads the library, finds the SIM's
 * ICCID from the device or the card, then builds the chip manager and transactor that later calls
 * use. Each lifecycle method stores a step code in currentStep before it makes a library request,
 * and CustomHandler reads that code when the reply arrives to choose the step and result it
 * reports. The step code, pending flags, handle buffers and cached applet info all live on the one
 * shared instance, so requests are meant to run one at a time. A listener must be set first,
 * because every outcome is reported through it.
 */
package com.mideren.zalbenix30.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.BankTransferRspModel;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.MainTimeLineModel;
import com.mideren.zalbenix3.model.RefundableHistoryModel;
import com.mideren.zalbenix3.model.StampCouponModel;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.webview.WebViewBridge;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;
import com.kt.ollehusimmanager.otaclient.UFinConnection;
import com.kt.ollehusimmanager.otaclient.UsimLib;
import com.kt.ollehusimmanager.rcvdata.AppletListInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Uses context, listener, apiListener, transactor, chipManager and running from ZalbenixInterface.
 * The unnumbered currentStep field is set to 1100 by executeWithCallback, 1101 by release, 1102 by
 * pause, 1103 by resume, 1104 or 1105 by connect, and 4601 by onDestroy. Some card-status replies
 * set it back to 0.
 */
public class ZalbenixKt extends ZalbenixInterface {
    /**
     * Created in start with the no-argument Handler constructor, so it is tied to the looper of
     * the thread that called start. Every library request in this class passes it, so it receives
     * all of their replies.
     */
    private CustomHandler customHandler;
    /**
     * Passed unchanged to the create, delete and status-change calls and to transport activation.
     * Nothing in this class assigns it another value.
     */
    private byte[] secureData = {};
    /**
     * These stay empty strings, and the SE and transport calls receive them exactly as they are.
     */
    private String cardId = "", accessCode = "";
    /**
     * testMode comes from the bleDefaultSlave argument and makes release fail at once. secureMode
     * is true when startSession is used and false when initialize2 is used, and it is passed on to
     * UFIN_Initialize.
     */
    private Boolean secureMode = false, testMode = false;
    //during step
    private int currentStep = 0;
    /**
     * serviceKey goes to UFIN_Initialize. appId holds the deviceId argument and is given to the SE
     * calls, ChipManager and the transactor.
     */
    private String serviceKey, appId;
    /**
     * Set before a prepay-info request is made. While it is set, one failure with the matching
     * error code at step 1100 refreshes the handle and asks again; the retry clears the flag, so
     * it happens at most once.
     */
    private boolean prepayPending = false;
    /**
     * A value of 1100 marks the unlock flow that starts from an applet-list reply at step 1100.
     * The status-change and transport handlers see it, report 1100 with 4102 or 4104 instead of
     * their own step's result, and then reset it to 0.
     */
    private int pendingState = 0;
    //디폴트 핸들러값
    private byte[] handle = new byte[64];
    //핸들러값 반환 변수
    private int[] handleOut = new int[1];
    //usim 라이브러리
    private UsimLib usimLib;
    /**
     * Stays empty until onServiceConnected fills it. After that it is passed to the transactor and
     * to the gateway call in resume.
     */
    private String iccid = "";
    //조회 응답값
    private String cardStatus = "", cardLock = "", sessionId = "";
    //조회된 usim 정보
    private AppletListInfo mainApplet = null, lockApplet = null;
    //마지막 연결 콜백 시간
    private long lastTime = 0;
    /**
     * Allows only one retry of transport activation at step 1104. It is set back to 0 when
     * activation succeeds or fails for good.
     */
    private int retryCount = 0;

    /**
     * Runs once, when the class is loaded, because the instance is created eagerly. It clears the
     * cached id, token and key held in Common.
     */
    private ZalbenixKt() {
        super();
        Common.cachedId = "";
        Common.cachedToken = "";
        Common.cachedKey = "";
    }

    /**
     * The hashCode call is there only to throw NullPointerException when spark is null; spark is
     * not used for anything else. Every call returns the same shared instance.
     */
    public static ZalbenixInterface getInstance(ZalbenixLib.Spark spark) {
        //spark null 확인
        spark.hashCode();
        return instance;
    }

    /**
     * Static initialisers run before any static method can be called, so getInstance never returns
     * null even though this field is declared after it.
     */
    private static ZalbenixKt instance = new ZalbenixKt();

    /**
     * Runs the shared start routine with secureMode set to false.
     */
    @Override
    public void initialize2(Context context, String clientId, String clientSecret, String serviceKey, String deviceId, String bleServiceUUID, String bleCharacteristicUUID, String serviceCode, String versionCode, String key, boolean bleDefaultSlave, boolean deviceOwn) {
        start(context, clientId, clientSecret, serviceKey, deviceId, bleServiceUUID, bleCharacteristicUUID, serviceCode, versionCode, key, bleDefaultSlave, deviceOwn, false);
    }

    /**
     * Works the same way as initialize2, except that secureMode is true.
     */
    @Override
    public void startSession(Context context, String clientId, String clientSecret, String serviceKey, String deviceId, String bleServiceUUID, String bleCharacteristicUUID, String serviceCode, String versionCode, String key, boolean bleDefaultSlave, boolean deviceOwn) {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        start(context, clientId, clientSecret, serviceKey, deviceId, bleServiceUUID, bleCharacteristicUUID, serviceCode, versionCode, key, bleDefaultSlave, deviceOwn, true);
    }

    /**
     * Checks the arguments, saves the configuration in fields and in Common, and then loads the
     * library through start2. If device verification is required and fails, it reports step 1000
     * with result -1 and never creates the library. clientId, clientSecret and the two BLE UUIDs
     * are not used.
     */
    private void start(Context context, String clientId, String clientSecret, String serviceKey, String deviceId, String bleServiceUUID, String bleCharacteristicUUID, String serviceCode, String versionCode, String key, boolean bleDefaultSlave, boolean deviceOwn, boolean secureMode) {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);

        // If any of these six arguments is null, it throws before any state changes. The other
        // arguments may be null.
        if (context == null || serviceKey == null || deviceId == null || serviceCode == null || versionCode == null || key == null) {
            throw new IllegalArgumentException();
        }
        // Stores the application context, so the long-lived singleton does not keep a reference to
        // an activity.
        this.context = context.getApplicationContext();
        this.serviceKey = serviceKey;
        this.appId = deviceId;
        Common.serviceCode = serviceCode;
        Common.versionCode = versionCode;
        Common.key = key;
        this.testMode = bleDefaultSlave;
        Common.deviceOwn = deviceOwn;
        this.secureMode = secureMode;

        // The no-argument Handler constructor throws a RuntimeException on a thread without a
        // Looper, so start has to be called from a looper thread such as the main thread.
        customHandler = new CustomHandler();
        if (testMode) {
            Common.serverHost = "";
            Common.serverPort = 60001;
        } else {
            Common.serverHost = "";
            Common.serverPort = 60001;
        }

        // If verification is not required, start2 runs straight away. If it is required, start2
        // runs only when the device is already verified.
        if (Utility.shouldVerifyDevice(this.context)) {
            if (Utility.isDeviceVerified(this.context)) {
                start2();
            } else listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, WebViewBridge.decodeString(""), RefundableHistoryModel.decodeXorString("")).toJson());
        } else {
            start2();
        }
    }

    @Override
    public boolean isReady() {
        // Returns true whenever the library object exists, which is from start2 until finalize. It
        // does not wait for onServiceConnected, so it can be true while transactor is still null.
        if (getSession() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setCallback(ZalbenixAPICallbackListener apiListener) {
        this.apiListener = apiListener;
    }

    @Override
    public void setListener(ZalbeNixListener listener) {
        this.listener = listener;
    }

    /**
     * The apiListener passed in here is used only for the synchronous reports. Later replies to
     * the prepay request go through CustomHandler, which uses the apiListener field set by
     * setCallback. Setting step 1100 first makes those replies take the 1100 branches.
     */
    @Override
    public void executeWithCallback(ZalbenixAPICallbackListener apiListener, String Key, String action, String data) {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        currentStep = 1100;
        try {
            // transactor exists only after onServiceConnected has succeeded, so before that this
            // reports the not-initialised error.
            if (transactor != null) {
                int returnCode = transactor.execute(Key, action, data);
                if (returnCode == -4) {
                    // If a reload is needed, stop() clears running, so the applet-list reply takes
                    // the lock-applet path. Otherwise running is left unchanged, and when it is
                    // true the reply takes the main-applet card-status path.
                    if (transactor.shouldReloadPrepay()) {
                        stop();
                    } else {
                        CLog.d(RefundableHistoryModel.decodeXorString(""));
                        prepayPending = true;
                        usimLib.UFIN_GetPrepayInfo(handle, customHandler);
                    }
                } else if (returnCode == -3) {
                    listener.onZalbeNixResult(apiListener, currentStep, -3, WebViewBridge.decodeString(""));
                } else {
                    // Any return code other than -4 and -3 is reported with result -1 and the
                    // execute error.
                    listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_EXECUTE, Constant.ERROR_MESSAGE_EXECUTE).toJson());
                }

            } else {
                listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_NOT_INITIALIZED, Constant.ERROR_MESSAGE_NOT_INITIALIZED).toJson());
            }
        } catch (NetworkException ne) {
            // Network failures are always reported under step 1300 rather than the current step.
            listener.onZalbeNixResult(apiListener, 1300, -1, ne.toJson());
        } catch (ZalbenixException e) {
            listener.onZalbeNixResult(apiListener, currentStep, -1, e.toJson());
        } catch (Exception e) {
            listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM + Utility.getExceptionMessage(e), Constant.ERROR_CODE_EXECUTE, Constant.ERROR_MESSAGE_EXECUTE).toJson());
        }
    }

    @Override
    public void addCallback(ZalbenixAPICallbackListener apiListener) {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);
        // Delegates with an empty key and empty data, using the service code stored by start as
        // the action, so start has to have run first.
        executeWithCallback(apiListener, "", Common.serviceCode, "");
    }

    @Override
    public void release() {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        // In test mode it returns before currentStep changes or the library is called.
        if (testMode) {
            listener.onZalbeNixResult(apiListener, 1101, -1, RefundableHistoryModel.decodeXorString(""));
            return;
        }
        currentStep = 1101;

        // hasHandle also refreshes the handle buffers before the delete request. A reply of 200
        // reports 1101 with result 0, and a reply of 300 reports 1101 with the error.
        if (hasHandle()) {//SE 쪽 삭제 요청
            usimLib.UFIN_SD_Delete(handle, secureData, appId, cardId, accessCode, customHandler);
        } else {
            listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, Constant.ERROR_CODE_NO_HANDLE, WebViewBridge.decodeString("")).toJson());
        }
    }

    @Override
    public void finalize() {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        // After this, isReady returns false and any method that touches usimLib throws
        // NullPointerException until start runs again.
        if (usimLib != null) {
            usimLib.UFIN_Finalize();
            usimLib = null;
        }
    }

    @Override
    public void pause() {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            // Chain: UFIN_SD_Create succeeds with reply 200 at step 1102, which calls connect.
            // connect moves the step to 1105 and activates transport, and the final result is
            // reported as step 1102.
            currentStep = 1102;
            if (hasHandle()) {
                usimLib.UFIN_SD_Create(handle, secureData, appId, cardId, accessCode, customHandler);
            } else {
                listener.onZalbeNixResult(apiListener, 1102, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_SESSION, Constant.ERROR_MESSAGE_SESSION + WebViewBridge.decodeString("")).toJson());
            }
        } catch (Exception e) {
            // This also catches the NullPointerException thrown when usimLib was cleared by
            // finalize.
            listener.onZalbeNixResult(apiListener, 1102, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_SESSION, Constant.ERROR_MESSAGE_SESSION).toJson());
        }
    }

    @Override
    public void disconnect() {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        try {
            JSONObject result = new JSONObject();
            // When transactor is null, the NullPointerException falls into the general catch and
            // is reported as the close error at step 6004. On success, the value from closeSession
            // is put under a single key in the JSON result.
            result.put(RefundableHistoryModel.decodeXorString(""), transactor.closeSession());
            listener.onZalbeNixResult(apiListener, 6004, 0, result.toString());
        } catch (NetworkException ne) {
            listener.onZalbeNixResult(apiListener, 1300, -1, ne.toJson());
        } catch (ZalbenixException e) {
            listener.onZalbeNixResult(apiListener, 6004, -1, e.toJson());
        } catch (Exception e) {
            listener.onZalbeNixResult(apiListener, 6004, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_CLOSE, Constant.ERROR_MESSAGE_CLOSE).toJson());
        }
    }

    @Override
    public void onDestroy() {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            // If the version is too old, it reports 4601 with 4003 and makes no request. The
            // unlock flow checks the version before calling this method, so that path always
            // passes this check.
            if (!isVersionSupported()) {
                listener.onZalbeNixResult(apiListener, 4601, 4003, WebViewBridge.decodeString(""));
                return;
            }
            currentStep = 4601;
            if (hasHandle()) {
                // The status change is requested with the flag set to true. On reply 200 with
                // pendingState at 1100 the flow continues with connect; on reply 300 with
                // pendingState at 1100 the flow ends with 1100 and 4102.
                usimLib.UFIN_SD_StatusChange(handle, secureData, appId, cardId, accessCode, true, customHandler);
            } else {
                listener.onZalbeNixResult(apiListener, 4601, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, "", RefundableHistoryModel.decodeXorString("")).toJson());
            }
        } catch (Exception e) {
            // Keeps the unlock flow from leaving the execute caller without an answer: the pending
            // mark is cleared and 1100 with 4102 is reported.
            if (pendingState == 1100) {
                pendingState = 0;
                listener.onZalbeNixResult(apiListener, 1100, 4102, "");
            } else {
                listener.onZalbeNixResult(apiListener, 4601, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_STATUS_CHANGE, e.getMessage()).toJson());
            }
        }
    }


    //세션 얻기
    @Override
    public Object getSession() {
        // Returns the library object itself; isReady depends on whether this is null.
        return usimLib;
    }

    @Override
    public String getToken() {
        return sessionId;
    }

    //마지막에 사용한 핸들러 존재 여부
    private boolean hasHandle() {
        // A return value of 0 means the library has written the current handle into handle and
        // handleOut, and any other code gives false. Callers also depend on this refresh happening
        // just before their SE request. It throws NullPointerException when usimLib is null.
        if (usimLib.UFIN_GetHandle(this.handle, this.handleOut) == 0L) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void shutdown() {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
    }

    @Override
    public void clearState() {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);
    }

    @Override
    public void connect() {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);
        // Coming from the pause chain, the step becomes 1105, so success is reported as 1102. From
        // any other step, including 4601 in the unlock flow, it becomes 1104. No handle check is
        // made; whatever is in the handle buffer is used.
        if (currentStep == 1102) {
            currentStep = 1105;
        } else {
            currentStep = 1104;
        }
        usimLib.UFIN_RequestActivateTransport(handle, cardId, accessCode, customHandler);
    }

    @Override
    public void stop() {
        ActivityIntro.errorDetail = "";
        CLog.d(RefundableHistoryModel.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            // Clearing running sends the next applet-list reply down the lock-applet path. Setting
            // prepayPending allows one retry with a refreshed handle if the request fails.
            running = false;
            prepayPending = true;
            usimLib.UFIN_GetPrepayInfo(handle, customHandler);
        } catch (Exception e) {
            // If the library call throws while an execute is in progress, the step goes back to 0
            // and 1100 with 4102 is reported. Otherwise 13000 is reported with the prepay error.
            if (currentStep == 1100) {
                currentStep = 0;
                listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                return;
            }
            listener.onZalbeNixResult(apiListener, 13000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, "" + Constant.ERROR_CODE_PREPAY, e.getMessage()).toJson());
        }
    }

    @Override
    public void resume() {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        currentStep = 1103;
        try {
            // This is a synchronous gateway call using the ICCID found during initialisation. A
            // return of 0 is success, and a return of -3 is reported with the code added to a
            // message.
            int returnCode = transactor.getZalbeNixGW(iccid, "");
            if (returnCode == 0) {
                listener.onZalbeNixResult(apiListener, 1103, 0, "");
            } else if (returnCode == -3) {
                listener.onZalbeNixResult(apiListener, 1103, -1, RefundableHistoryModel.decodeXorString("") + returnCode);
            } else {
                listener.onZalbeNixResult(apiListener, 1103, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_SESSION, Constant.ERROR_MESSAGE_SESSION).toJson());
            }
        } catch (NetworkException ne) {
            listener.onZalbeNixResult(apiListener, 1300, -1, ne.toJson());
        } catch (ZalbenixException e) {
            // A ZalbenixException is also passed to dispatchException before it is reported at
            // step 1103.
            dispatchException(WebViewBridge.decodeString(""), e);
            listener.onZalbeNixResult(apiListener, 1103, -1, e.toJson());
        } catch (Exception e) {
            listener.onZalbeNixResult(apiListener, 1103, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_SESSION, Constant.ERROR_MESSAGE_SESSION).toJson());
        }
    }

    @Override
    public void start2() {
        ActivityIntro.errorDetail = "";
        CLog.d(WebViewBridge.decodeString("") + ActivityIntro.errorDetail);
        // Initialisation continues inside this callback object. A new UsimLib replaces the old one
        // on every call, and the old one is not finalized.
        UFinConnection connection = new UFinConnection() {
            // Runs when the library has connected. If it succeeds, it builds chipManager and
            // transactor and reports 1000 with result 0 and the ICCID. Each failure is reported as
            // 1000 with result -1, and an old library version is reported with 4003.
            @Override
            public void onServiceConnected() {//라이브러리를 사용하기 위해 연결 필요
                ActivityIntro.errorDetail = "";
                CLog.d(MainTimeLineModel.xorDecode("") + ActivityIntro.errorDetail);
                try {
                    long now = System.currentTimeMillis();
                    long deley = (now - lastTime);
                    // lastTime is updated before the debounce check, so even an ignored call
                    // starts the two-second window again. For example, with calls at 0, 1500 and
                    // 3000 ms, the first runs because lastTime starts at 0, the second is 1500 ms
                    // after the first and is ignored, and the third is again 1500 ms after the
                    // second and is also ignored. ActivityIntro.isRunning skips this check.
                    ZalbenixKt.this.lastTime = now;
                    CLog.d(StampCouponModel.decodeXorString("") + ActivityIntro.isRunning);
                    ActivityIntro.errorDetail = "";
                    CLog.d(MainTimeLineModel.xorDecode("") + ActivityIntro.errorDetail);
                    //2초 이내 재호출은 무시
                    if (ActivityIntro.isRunning || deley >= 2000) {
                        ActivityIntro.errorDetail = "";
                        CLog.d(StampCouponModel.decodeXorString("") + ActivityIntro.errorDetail);
                        StringBuilder stringSdkVersion = new StringBuilder();
                        // A return of 0 continues initialisation, 7004 reports 4003 with the
                        // version text, and any other code is reported as a USIM error that
                        // includes the code.
                        long returnCode = usimLib.UFIN_GetVersion(stringSdkVersion);
                        if (returnCode == 0) {
                            try {//버전 조회 후 잠시 대기
                                // Waits 200 ms on the callback thread before asking for the
                                // handle; an interruption just ends the wait early.
                                Thread.sleep(200);
                            } catch (InterruptedException ie) {
                            }
                            if (hasHandle()) {//핸들값이 존재 하는지 확인
                                // The device's SIM serial number is tried first. The card is asked
                                // only when the device returns an empty value.
                                iccid = Utility.getSimSerialNumber(context);//iccid를 기기에서 가져옴

                                if (TextUtils.isEmpty(iccid)) {
                                    // loadIccid returns true when the card gave no ICCID either,
                                    // so true means failure here, and initialisation stops before
                                    // the transactor is built.
                                    boolean result = loadIccid();
                                    if (result) {
                                        runUsimCheck(MainTimeLineModel.xorDecode(""), StampCouponModel.decodeXorString(""));
                                        listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, MainTimeLineModel.xorDecode(""), Constant.ERROR_MESSAGE_INIT_PREFIX + StampCouponModel.decodeXorString("")).toJson());
                                        return;
                                    }
                                }
                                CLog.d(MainTimeLineModel.xorDecode(""), StampCouponModel.decodeXorString(""));

                                //chip manager init
                                chipManager = new ChipManager(context, usimLib, "", appId);
                                // The transactor gets the same library, appId, listener, chip
                                // manager and ICCID. Once it exists, executeWithCallback no longer
                                // reports the not-initialised error.
                                CLog.d(MainTimeLineModel.xorDecode(""), StampCouponModel.decodeXorString(""));

                                //transactor init
                                transactor = new ZalbenixTransactor(context, usimLib, "", appId, listener, chipManager, iccid);

                                //최종 성공 리턴
                                listener.onZalbeNixResult(apiListener, 1000, 0, iccid);
                            } else {
                                runUsimCheck(MainTimeLineModel.xorDecode(""), StampCouponModel.decodeXorString(""));
                                listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, MainTimeLineModel.xorDecode(""), Constant.ERROR_MESSAGE_INIT_PREFIX + StampCouponModel.decodeXorString("")).toJson());
                            }
                        } else if (returnCode == 7004) {
                            listener.onZalbeNixResult(apiListener, 1000, 4003, stringSdkVersion.toString());
                        } else {//그 외 코드는 오류
                            runUsimCheck("" + returnCode, MainTimeLineModel.xorDecode(""));
                            listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, "" + returnCode, Constant.ERROR_MESSAGE_USIM_PREFIX + StampCouponModel.decodeXorString("") + returnCode + MainTimeLineModel.xorDecode("")).toJson());
                        }
                    }
                } catch (Exception e) {
                    // Unexpected exceptions are reported with their plain message, not as JSON.
                    listener.onZalbeNixResult(apiListener, 1000, -1, e.getMessage());
                }

            }

            @Override
            public void onServiceConnectFail(String reason) {//api급 connected 전 오류 처리
                // This is the only entry point that sets errorDetail to something instead of
                // clearing it; it keeps the failure reason for later.
                ActivityIntro.errorDetail = StampCouponModel.decodeXorString("") + reason;
                CLog.d(MainTimeLineModel.xorDecode("") + ActivityIntro.errorDetail);
                //문자열 switch: 해시값 비교 후 문자열 비교
                int index;
                // The hash is compared first and then the text, so a reason with the same hash but
                // different text gets index -1. The listed hash values are used only as case
                // labels.
                switch (reason.hashCode()) {
                    case 1686169:
                        index = reason.equals(StampCouponModel.decodeXorString("")) ? 0 : -1;
                        break;
                    case 1686173:
                        index = reason.equals(MainTimeLineModel.xorDecode("")) ? 1 : -1;
                        break;
                    case 1686200:
                        index = reason.equals(StampCouponModel.decodeXorString("")) ? 2 : -1;
                        break;
                    case 1686201:
                        index = reason.equals(StampCouponModel.decodeXorString("")) ? 4 : -1;
                        break;
                    case 1692896:
                        index = reason.equals(MainTimeLineModel.xorDecode("")) ? 3 : -1;
                        break;
                    case 1692897:
                        index = reason.equals(MainTimeLineModel.xorDecode("")) ? 5 : -1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                // Indices 4 and 5 have no case of their own, so they go to the default error
                // together with any reason that did not match. Index 0 reports 4002, index 1
                // reports 4003, and indices 2 and 3 ask for carrier privilege.
                switch (index) {
                    case 0:
                        listener.onZalbeNixResult(apiListener, 1000, 4002, reason);
                        break;
                    case 1:
                        listener.onZalbeNixResult(apiListener, 1000, 4003, reason);
                        break;
                    case 2:
                    case 3:
                        // The reply handler runs on the main looper. A reply of 100 is ignored,
                        // 200 asks the caller to retry with 4012, 300 runs the USIM check and
                        // reports the library's object text, and any other reply is a plain error.
                        usimLib.UFIN_RequestCarrierPrivilege(Utility.getCarrierPrivilegeTarget(context), new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 100:
                                        break;
                                    case 200:
                                        listener.onZalbeNixResult(apiListener, 1000, 4012, Constant.MESSAGE_PRIVILEGE_RETRY + ItemUseMonth.decodeText("") + reason + com.mideren.zalbenix3.push.test.Message.decodeText(""));
                                        break;
                                    case 300:
                                        runUsimCheck(reason, "" + msg.obj);
                                        listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, reason, Constant.ERROR_MESSAGE_INIT_PREFIX + ItemUseMonth.decodeText("") + reason + "" + msg.obj + com.mideren.zalbenix3.push.test.Message.decodeText("")).toJson());
                                        break;
                                    default://그외 응답값은 오류
                                        listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, reason, Constant.ERROR_MESSAGE_INIT_PREFIX + ItemUseMonth.decodeText("") + reason + com.mideren.zalbenix3.push.test.Message.decodeText("")).toJson());
                                        break;
                                }
                            }
                        });
                        break;
                    default://그밖에 오류
                        runUsimCheck(reason, StampCouponModel.decodeXorString(""));
                        listener.onZalbeNixResult(apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, reason, Constant.ERROR_MESSAGE_INIT_PREFIX + MainTimeLineModel.xorDecode("") + reason + StampCouponModel.decodeXorString("")).toJson());
                        break;
                }
            }
        };
        usimLib = new UsimLib();
        // Whether the connection works or fails is reported only through the connection callbacks
        // above, not through a return value here.
        usimLib.UFIN_Initialize(context, serviceKey, secureMode, connection);
    }

    //버전 체크
    private boolean isVersionSupported() {
        StringBuilder version = new StringBuilder();
        // The status code from UFIN_GetVersion is ignored. The comparison below is a string
        // comparison, character by character, so for example "10.0" ranks below "9.0".
        usimLib.UFIN_GetVersion(version);
        return version.toString().compareTo(RefundableHistoryModel.decodeXorString("")) >= 0;
    }

    //SE에서 iccid 가져오기
    private boolean loadIccid() {
        // The library writes the ICCID into this 20-byte buffer and its length into iccidSize[0].
        // A reported length above 20 would make arraycopy throw.
        byte buffer[] = new byte[20];
        int[] iccidSize = new int[1];
        usimLib.UFIN_GetICCID(handle, buffer, iccidSize);
        if (iccidSize[0] > 0) {
            byte[] iccidBuffer = new byte[iccidSize[0]];
            System.arraycopy(buffer, 0, iccidBuffer, 0, iccidSize[0]);
            // Only the reported number of bytes is converted through SEUtil. Every match of the
            // pattern is then removed, because replaceAll treats its first argument as a regular
            // expression.
            iccid = SEUtil.hexToString(SEUtil.hexEncode(iccidBuffer)).replaceAll(RefundableHistoryModel.decodeXorString(""), "");
        } else {
            iccid = "";
        }
        CLog.d(WebViewBridge.decodeString("") + iccid);
        // Returns true when no ICCID was found. This is the reverse of what the name suggests, and
        // the caller treats true as failure.
        return TextUtils.isEmpty(iccid);
    }


    //usim 콜백 메세지 처리
    private class CustomHandler extends Handler {
        /**
         * What a library reply means is set by msg.what: 100 is ignored, 200 means success, 300
         * means failure with a String code in obj, and 400 carries the applet list. How each reply
         * is reported also depends on currentStep and the pending flags at the moment it arrives.
         */
        @Override
        public void handleMessage(Message msg) {
            // errorDetail records the last reply code so that later error reports can use it.
            ActivityIntro.errorDetail = MainInfoModel.xorDecode("") + msg.what;
            CLog.d(BankTransferRspModel.decode("") + ActivityIntro.errorDetail);
            switch (msg.what) {
                case 100:
                    break;
                case 200:
                    // Replies of 200 at steps 1100, 1103 or 0 are ignored. Those requests report
                    // their results in other ways.
                    switch (currentStep) {
                        case 1101:
                            listener.onZalbeNixResult(apiListener, 1101, 0, BankTransferRspModel.decode(""));
                            break;
                        case 1102:
                            connect();
                            break;
                        case 1104:
                            // Transport is up, so the single retry allowance at 1104 is restored.
                            retryCount = 0;
                            // In the unlock flow, transport activation is the last step, so the
                            // execute caller gets 1100 with 4102.
                            if (pendingState == 1100) {
                                CLog.d(BankTransferRspModel.decode(""));
                                pendingState = 0;
                                listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                            } else {
                                listener.onZalbeNixResult(apiListener, 1104, 0, MainInfoModel.xorDecode(""));
                            }
                            break;
                        case 1105:
                            listener.onZalbeNixResult(apiListener, 1102, 0, MainInfoModel.xorDecode(""));
                            break;
                        case 4601:
                            // The status change worked in the unlock flow. connect now moves the
                            // step from 4601 to 1104, and the transport reply completes the flow.
                            if (pendingState == 1100) {
                                CLog.d(BankTransferRspModel.decode(""));
                                connect();
                            } else {
                                listener.onZalbeNixResult(apiListener, 4601, 0, MainInfoModel.xorDecode(""));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 300:
                    // msg.obj is expected to be a String; any other type throws ClassCastException
                    // here.
                    String errorCode = (String) msg.obj;
                    // When transport activation fails after pause, the step goes back to 1102 and
                    // the result is reported as 0 with the error JSON attached.
                    if (currentStep == 1105) {
                        currentStep = 1102;
                        listener.onZalbeNixResult(apiListener, currentStep, 0, new ZalbenixException(Constant.ERROR_TYPE_USIM, errorCode, MainInfoModel.xorDecode("") + errorCode + BankTransferRspModel.decode("")).toJson());
                        return;
                    }
                    if (currentStep == 4601) {
                        if (pendingState == 1100) {
                            pendingState = 0;
                            listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                            return;
                        }
                        listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, errorCode, MainInfoModel.xorDecode("") + errorCode + BankTransferRspModel.decode("")).toJson());
                        return;
                    }
                    if (currentStep == 1104) {
                        // On the first failure with the matching code, the handle buffers are
                        // replaced, the handle is fetched again and activation is tried once more.
                        // If that retry also fails, retryCount is already 1, so the failure moves
                        // on to the pending or transactor branches below.
                        if (retryCount == 0 && errorCode.equals("")) {
                            handle = new byte[64];
                            handleOut = new int[1];
                            //핸들 재획득
                            hasHandle();
                            connect();
                            retryCount = retryCount + 1;
                        } else if (pendingState == 1100) {
                            CLog.d(MainInfoModel.xorDecode(""));
                            pendingState = 0;
                            listener.onZalbeNixResult(apiListener, 1100, 4104, "");
                        } else if (transactor != null) {
                            try {
                                // The transactor may still report transport as active even though
                                // the library failed; in that case 1104 is reported as success.
                                if (transactor.isTransportActive()) {
                                    listener.onZalbeNixResult(apiListener, currentStep, 0, BankTransferRspModel.decode(""));
                                } else {
                                    dispatchResultAsync(MainInfoModel.xorDecode(""), errorCode, "");
                                    listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, Constant.ERROR_CODE_TRANSPORT, Constant.ERROR_MESSAGE_TRANSPORT + BankTransferRspModel.decode("") + errorCode + MainInfoModel.xorDecode("")).toJson());
                                    retryCount = 0;
                                }
                            } catch (Exception e) {
                                listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, errorCode, e.getMessage()).toJson());
                                retryCount = 0;
                            }
                        } else {
                            listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, errorCode, BankTransferRspModel.decode("") + errorCode + MainInfoModel.xorDecode("")).toJson());
                            retryCount = 0;
                        }
                    } else if (currentStep == 1100 && prepayPending && errorCode.equals("")) {
                        // This is the one prepay retry: the handle is refreshed, and prepayPending
                        // is cleared so a second failure reaches the branches further down.
                        handle = new byte[64];
                        handleOut = new int[1];
                        //핸들 재획득
                        hasHandle();
                        prepayPending = false;
                        usimLib.UFIN_GetPrepayInfo(handle, customHandler);
                    } else if (currentStep == 1101) {
                        listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, errorCode, BankTransferRspModel.decode("") + errorCode + MainInfoModel.xorDecode("")).toJson());
                    } else if (currentStep == 1100 && !running && BankTransferRspModel.decode("").equals(errorCode)) {
                        currentStep = 0;
                        running = true;
                        listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                    } else if (currentStep == 1100 && !running) {
                        currentStep = 0;
                        running = true;
                        listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                    } else if (currentStep == 1102) {
                        dispatchResultAsync(MainInfoModel.xorDecode(""), errorCode, BankTransferRspModel.decode(""));
                        listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, Constant.ERROR_CODE_SESSION, Constant.ERROR_MESSAGE_SESSION + MainInfoModel.xorDecode("") + errorCode + BankTransferRspModel.decode("")).toJson());
                    } else {
                        dispatchResultAsync(MainInfoModel.xorDecode(""), errorCode, BankTransferRspModel.decode("") + currentStep);
                        listener.onZalbeNixResult(apiListener, currentStep, -1, new ZalbenixException(Constant.ERROR_TYPE_USIM, errorCode, Constant.ERROR_MESSAGE_USIM_PREFIX + MainInfoModel.xorDecode("") + errorCode + BankTransferRspModel.decode("")).toJson());
                    }
                    break;
                case 400:
                    // mainApplet and lockApplet are only replaced when an entry with a matching
                    // AID is found, and they are never cleared first, so values from an earlier
                    // reply are kept. If obj is not a List, the cached values are used.
                    if (msg.obj instanceof List) {
                        List<AppletListInfo> appletList = (List<AppletListInfo>) msg.obj;
                        for (int i = 0; i < appletList.size(); i++) {
                            AppletListInfo aInfo = appletList.get(i);
                            if (aInfo.getCardAid().equals("")) {
                                mainApplet = aInfo;
                            } else if (aInfo.getCardAid().equals("")) {
                                lockApplet = aInfo;
                            }
                        }
                    }
                    // running is still true when the prepay request came from executeWithCallback
                    // without stop(). The main applet's lock flag is checked before its status,
                    // and a missing main applet is reported as 4103.
                    if (running) {
                        currentStep = 0;
                        if (mainApplet != null) {
                            cardStatus = mainApplet.getCardStatus();
                            cardLock = mainApplet.getCardLockYN();
                            if (cardLock.equals("")) {
                                listener.onZalbeNixResult(apiListener, 1100, 4104, MainInfoModel.xorDecode(""));
                            } else if (cardStatus.equals("")) {
                                listener.onZalbeNixResult(apiListener, 1100, 4101, cardStatus);
                            } else if (cardStatus.equals("")) {
                                listener.onZalbeNixResult(apiListener, 1100, 4102, cardStatus);
                            } else {//사용 불가 상태
                                listener.onZalbeNixResult(apiListener, 1100, -1, new ZalbenixException(Constant.ERROR_TYPE_GENERAL, Constant.ERROR_CODE_CARD_STATUS, Constant.ERROR_MESSAGE_CARD_STATUS).toJson());
                            }
                        } else {
                            listener.onZalbeNixResult(apiListener, 1100, 4103, BankTransferRspModel.decode(""));
                        }
                    } else {
                        // This path follows stop(). running is set back to true first so that
                        // later replies take the normal path.
                        running = true;
                        AppletListInfo appletListInfo = lockApplet;
                        if (appletListInfo != null) {
                            boolean locked = lockApplet.getCardLockYN().equals("");
                            if (currentStep == 1100) {
                                if (locked) {
                                    CLog.d(MainInfoModel.xorDecode(""));
                                    currentStep = 0;
                                    listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                                } else {
                                    CLog.d(BankTransferRspModel.decode(""));
                                    // Starts the unlock flow: pendingState is set to 1100, then a
                                    // status change is made if the version supports it and
                                    // transport activation otherwise. The handlers above report
                                    // the final result of 1100 with 4102, or 4104 if transport
                                    // activation fails.
                                    pendingState = 1100;
                                    if (isVersionSupported()) {
                                        onDestroy();
                                    } else {
                                        connect();
                                    }
                                }
                            } else {
                                // If stop() was reached some way other than an execute at step
                                // 1100, 13000 is reported with 13001 when the card is locked and
                                // 13002 when it is not.
                                listener.onZalbeNixResult(apiListener, 13000, locked ? 13001 : 13002, "");
                            }
                        } else if (currentStep == 1100) {
                            currentStep = 0;
                            listener.onZalbeNixResult(apiListener, 1100, 4102, "");
                        } else {
                            // With no lock applet cached and no execute in progress, 13000 with
                            // 13001 is reported.
                            listener.onZalbeNixResult(apiListener, 13000, 13001, "");
                        }
                    }
                    break;
                default:
                    // Reply codes not handled here are only logged together with their object.
                    CLog.d(MainInfoModel.xorDecode("") + msg.what + BankTransferRspModel.decode("") + msg.obj);
                    break;
            }
            // The base Handler.handleMessage does nothing. The 300 branches that return early skip
            // this call without changing the result.
            super.handleMessage(msg);
        }
    }

}
