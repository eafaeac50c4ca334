package com.mideren.zalbenix3.support.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import androidx.core.app.ActivityCompat;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.ChargeAcknowledgmentRspModel;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.model.StampCouponCponInfModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;
import com.zalbenix.chipmanager.support.SEUtil;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixAPIHelper implements ZalbeNixListener {

    private static final String LOG_TAG = "ZalbenixAPIHelper";

    public static final int serviceCode = 12340000;

    /**
     * sdk 로부터 잔액을 받아 0 이상이면 폰 메모리에 저장한다.
     * sdk 에서 에러가 나면 저장되어 있던 잔액을 돌려준다.
     */
    public int saveWidgetBalance() {
        try {
            int balance = transactor.getBalance();

            if (context != null && balance >= 0) {
                CommonUtility.savePrefInt(context, "savewidgetbalance", balance);
            }
            return balance;
        } catch (Exception e) {
            return CommonUtility.getPrefInt(context, "savewidgetbalance", -1);
        }
    }

    public ZalbenixAPICallbackListener callbackListener;
    private boolean active = false;
    private boolean busy = false;
    private int retryCount = 0;
    private boolean waiting;
    public Context context;
    public ZalbenixTransactor transactor;
    public static ZalbenixInterface zalbenixInterface;
    public static String lastRequestKey = "";
    public static Handler handler = new Handler();
    public static boolean initialized = false;

    public void setCallbackListener(ZalbenixAPICallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        lastRequestKey = callbackListener.getClass().getName();
    }
    private static volatile ZalbenixAPIHelper instance;
    static DialogGeneral dialog;
    private final int codeOk;
    private final int codeDetailError;
    private final int codeRawError;
    private final int codeCodeError;
    private final int codeNotice;
    private final int codeFatal;
    private final boolean testMode;
    private boolean processing;
    private String message;
    private ArrayList<OnNetworkListener> networkListeners;
    private Handler messageHandler;
    public String sessionId;
    private boolean busy2 = false;
    private int lastServiceCode = -1;
    private String lastTransactionTag = "";
    private boolean busy3;
    public static ZalbenixAPIHelper getInstance() {

        if (instance == null) {

            synchronized (ZalbenixAPIHelper.class) {

                if (instance == null) {

                    instance = new ZalbenixAPIHelper();
                }
            }
        }

        return instance;
    }

    public ZalbenixAPIHelper() {
        this.waiting = false;
        this.codeOk = 100;
        this.codeDetailError = -100;
        this.codeRawError = -200;
        this.codeCodeError = -300;
        this.codeNotice = -400;
        this.codeFatal = -500;
        this.testMode = false;
        this.processing = false;
        this.message = "";
        this.networkListeners = null;
        // 메시지 코드에 따라 알림 다이얼로그를 띄운다
        this.messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message message) {
                switch (message.what) {
                    case -500: {
                        // 확인을 누르면 현재 화면을 닫는다
                        final DialogGeneral dialog = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), Constant.NB, null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                            @Override
                            public void onRightClick(final Dialog dialog, final View view) {
                                dialog.dismiss();
                                try {
                                    final Activity activity = (Activity) context;
                                    activity.finish();
                                } catch (Exception ex) {
                                }

                            }

                            @Override
                            public void onExtraClick(final Dialog dialog, final View view) {
                            }

                            @Override
                            public void onLeftClick(final Dialog dialog, final View view) {
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return false;
                    }
                    case -100: {
                        if (message != null && message.obj != null) {
                            final String errorJson = (String) message.obj;
                            try {
                                final JSONObject jsonObject = new JSONObject(errorJson);
                                jsonObject.getString("mode");
                                final String errorCode = jsonObject.getString("code");
                                final String errorMessage = jsonObject.getString("msg");
                                final StringBuilder sb = new StringBuilder();
                                sb.insert(0, LMenuCardInfo.decodeXorString(""));
                                sb.append(errorCode).append(NotificationService.decode("")).append(errorMessage);
                                final DialogGeneral dialog = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), sb.toString(), null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                    @Override
                                    public void onRightClick(final Dialog dialog, final View view) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onExtraClick(final Dialog dialog, final View view) {
                                    }

                                    @Override
                                    public void onLeftClick(final Dialog dialog, final View view) {
                                    }
                                });
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            } catch (JSONException ex) {
                            }

                        }
                        return false;
                    }
                    case -300: {
                        if (message != null && message.obj != null) {
                            final String errorJson = (String) message.obj;
                            if (context != null) {
                                try {
                                    final JSONObject jsonObject = new JSONObject(errorJson);
                                    final String errorCode = jsonObject.getString("code");
                                    final String errorMessage = jsonObject.getString("msg");
                                    final StringBuilder sb = new StringBuilder();
                                    sb.insert(0, LMenuCardInfo.decodeXorString(""));
                                    sb.append(errorCode).append(NotificationService.decode("")).append(errorMessage);
                                    final DialogGeneral dialog = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), sb.toString(), null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                        @Override
                                        public void onRightClick(final Dialog dialog, final View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onExtraClick(final Dialog dialog, final View view) {
                                        }

                                        @Override
                                        public void onLeftClick(final Dialog dialog, final View view) {
                                        }
                                    });
                                    dialog.show();
                                } catch (JSONException ex2) {
                                }
                            }
                        }
                        return false;
                    }
                    case -200: {
                        if (message != null && message.obj != null) {
                            final String errorMessage = (String) message.obj;

                            final DialogGeneral dialog = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), errorMessage, null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onRightClick(final Dialog dialog, final View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExtraClick(final Dialog dialog, final View view) {
                                }

                                @Override
                                public void onLeftClick(final Dialog dialog, final View view) {
                                }
                            });
                            dialog.show();
                        }
                        return false;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
        this.sessionId = "";
        this.errorCount = 0;
    }

    int errorCount;

    public String getLastResult() {
        try {
            return this.transactor.getLastResponse().toString();
        } catch (Exception e) {
            CLog.e(new StringBuilder().insert(0, ShimmerViewHelper.decodeString("")).append(e.getMessage()).toString());
        }

        return "-1";
    }

    public void addNetworkListener(OnNetworkListener listener) {
        if (this.networkListeners == null) {
            this.networkListeners = new ArrayList<>();
        }

        if (listener != null) {
            this.networkListeners.add(listener);
        }
    }

    public void removeNetworkListener(OnNetworkListener listener) {
        if (this.networkListeners == null) {
            return;
        }

        if (listener != null) {
            this.networkListeners.remove(listener);
        }
    }

    public void resetInstance() {
        instance = null;
    }

    // What the screens read off the last answer of the server: the amount charged, the amount charged today
    // (the day's limit less what is left of it) and the transaction number.
    private JSONObject lastData() {
        JSONObject data = transactor == null ? null : transactor.getLastResponse().optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    public int getChargedAmount() {
        return lastData().optInt(NetworkConstant.trAmt);
    }

    public int getDailyChargedAmount() {
        return lastData().optInt(NetworkConstant.d1ChargLimitAmt) - lastData().optInt(NetworkConstant.d1LtChargLimitBam);
    }

    public String getTransactionId() {
        return lastData().optString(NetworkConstant.trseq);
    }

    public long getRandomSeed() {
        return new SecureRandom().nextLong();
    }

    public String getVersion() {
        return zalbenixInterface.getVersion();
    }

    public void requestUsimOff() {
        requestWithTag(context, 5008, "", callbackListener);
    }

    /** shows the notice of a result code (-100 .. -500) through the helper's message handler */
    public static void handleErrorCode(Activity activity, int code) {
        getInstance().context = activity;
        getInstance().messageHandler.sendEmptyMessage(code);
    }

    public String getTransactionResult() {
        String s = "-1";
        try {
            s = this.transactor.getLastResponse().toString();
        } catch (Exception ex) {
        }
        return s;
    }

    public interface OnNetworkListener {
        void onNetworkResult(int responseCode, String errorCode, String errorMessage);
    }

    public ZalbenixInterface getZalbenixInterface() {
        return zalbenixInterface;
    }

    public void connect(Context context, ZalbenixAPICallbackListener zalbenixAPICallbackListener) {

        ActivityIntro.errorDetail = "";

        CLog.d(ShimmerViewHelper.decodeString("") + ActivityIntro.errorDetail);

        try {
            this.context = context;
            setCallbackListener(zalbenixAPICallbackListener);

            int carrierResult = Utility.getCarrierCode(context);

            // Unusable carrier state: show a notice whose confirm button ends the process.
            if (carrierResult == -3 || carrierResult == 0) {
                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ChargeAcknowledgmentRspModel.decodeString("") + carrierResult + ShimmerViewHelper.decodeString(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
                return;
            }

            if (carrierResult == -2) {
                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ChargeAcknowledgmentRspModel.decodeString("") + carrierResult + ShimmerViewHelper.decodeString(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
                return;
            }

            if (ActivityCompat.checkSelfPermission(context, "") != PackageManager.PERMISSION_GRANTED) {

                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ChargeAcknowledgmentRspModel.decodeString(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
                return;
            }

            zalbenixInterface = ZalbenixLib.createForContext(context);

            if (zalbenixInterface != null) {
                zalbenixInterface.setListener(this);
                zalbenixInterface.setCallback(zalbenixAPICallbackListener);

                zalbenixInterface.startSession(context, "", "", "", "", "", "", "", "", "", true, false);
            } else {
                String errorStr = ((TelephonyManager) context.getSystemService(ShimmerViewHelper.decodeString("")))
                        .getSimOperator();

                if (errorStr == null) {
                    errorStr = ChargeAcknowledgmentRspModel.decodeString("");
                }

                DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ShimmerViewHelper.decodeString("") + errorStr + ChargeAcknowledgmentRspModel.decodeString(""),
                        null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                    @Override
                    public void onExtraClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(android.app.Dialog dialog, View view) {
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                mDialogGeneral.setCancelable(false);
                mDialogGeneral.show();
            }
        } catch (Exception e) {
            DialogGeneral mDialogGeneral = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), ShimmerViewHelper.decodeString("") + e.getMessage() + ChargeAcknowledgmentRspModel.decodeString(""),
                    null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
                @Override
                public void onExtraClick(android.app.Dialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onLeftClick(android.app.Dialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(android.app.Dialog dialog, View view) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            mDialogGeneral.setCancelable(false);
            mDialogGeneral.show();
        }
    }

    public String getTransactorInfo(Context context) {
        if (transactor != null) {
            return transactor.getInfo(context);
        }

        return "";
    }

    public String getResultString() {
        try {
            JSONObject response = transactor.getLastResponse();
            String resultString = transactor.decodeValue(response.getString(ChargeAcknowledgmentRspModel.decodeString("")));

            return resultString;
        } catch (Exception e) {
        }

        return "";
    }
    
    public void connect(Context context, int timeout, ZalbenixAPICallbackListener callbackListener) {
        setCallbackListener(callbackListener);
        this.context = context;

        if (zalbenixInterface == null) {
            zalbenixInterface = ZalbenixLib.createForContext(context);

            if (zalbenixInterface == null) {
                callbackListener.onResponse(1000, -9, ShimmerViewHelper.decodeString(""), new ZalbenixException(Constant.PC, Constant.PC, ChargeAcknowledgmentRspModel.decodeString("")).toJson());

                return;
            }

            zalbenixInterface.setListener(this);
            zalbenixInterface.setCallback(callbackListener);

            zalbenixInterface.startSession(context
                    , "", ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , "", ""
                    , "", true, false
            );
        } else {
            callbackListener.onResponse(1000, 0, ShimmerViewHelper.decodeString(""), "");
        }
    }

    public void connectSafely(Context context, int timeout, ZalbenixAPICallbackListener callbackListener) {
        String resultMessage;
        int carrier;
        String result;
        Throwable failure = null;

        this.context = context;

        try {

            if (ActivityCompat.checkSelfPermission(context, "") != PackageManager.PERMISSION_GRANTED) {
                resultMessage = ShimmerViewHelper.decodeString("");
                result = new ZalbenixException(Constant.PC, Constant.PC, ChargeAcknowledgmentRspModel.decodeString("")).toJson();

                callbackListener.onResponse(1000, -1, resultMessage, result);

                return;
            }

            if (callbackListener != null) {
                setCallbackListener(callbackListener);

                if (zalbenixInterface != null) {
                    zalbenixInterface.setListener(this);
                    zalbenixInterface.setCallback(callbackListener);

                    callbackListener.onResponse(1000, 0, ChargeAcknowledgmentRspModel.decodeString(""), "");

                    return;
                }

                carrier = Utility.getCarrierCode(context);

                if (carrier == -3 || carrier == 0) {
                    resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
                    result = new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decodeString("")).toJson();

                    callbackListener.onResponse(1000, -4, resultMessage, result);

                    return;
                } else if (carrier == -2) {
                    resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
                    result = new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decodeString("")).toJson();

                    callbackListener.onResponse(1000, -6, resultMessage, result);

                    return;
                } else {
                    zalbenixInterface = ZalbenixLib.createForContext(context);

                    if (zalbenixInterface == null) {
                        resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
                        result = new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decodeString("")).toJson();

                        callbackListener.onResponse(1000, -9, resultMessage, result);
                        return;
                    }

                    zalbenixInterface.setListener(this);
                    zalbenixInterface.setCallback(callbackListener);

                    zalbenixInterface.startSession(context
                            , "", ""
                            , ""
                            , ""
                            , ""
                            , ""
                            , "", ""
                            , "", true, false
                    );

                    return;
                }
            } else {
                resultMessage = ShimmerViewHelper.decodeString("");
                result = new ZalbenixException(Constant.PC, Constant.PC, ChargeAcknowledgmentRspModel.decodeString("")).toJson();

                callbackListener.onResponse(1000, -1, resultMessage, result);

                return;
            }
        } catch (Exception e) {
            failure = e;
        } finally {
            if (failure != null) {
                callbackListener.onResponse(1000, -1
                        , ShimmerViewHelper.decodeString("") + failure.getMessage() + ChargeAcknowledgmentRspModel.decodeString("")
                        , new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decodeString("") + failure.getMessage() + ChargeAcknowledgmentRspModel.decodeString("")).toJson());
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void requestWithTag(Context context, int serviceCode, String transactionTag, ZalbenixAPICallbackListener callbackListener) {
        new SimpleDateFormat(ShimmerViewHelper.decodeString(""), Locale.KOREA).format(new Date());
        String contextName = context.getClass().getSimpleName();
        message = ChargeAcknowledgmentRspModel.decodeString("") + contextName + ShimmerViewHelper.decodeString("") + serviceCode + ChargeAcknowledgmentRspModel.decodeString("") + transactionTag + ShimmerViewHelper.decodeString("");

        this.context = context;

        setCallbackListener(callbackListener);
        transactor.setCallback(callbackListener);

        zalbenixInterface.setCallback(callbackListener);

        // Clear the last request key three seconds after the latest request
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastRequestKey = "";
            }
        }, 3000L);

        lastServiceCode = serviceCode;
        lastTransactionTag = transactionTag;
        
        if (zalbenixInterface == null) {
            String resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
            callbackListener.onResponse(serviceCode, -1, resultMessage, "");

            return;
        }

        try {
            if (zalbenixInterface != null) {
                if (transactor == null) {
                    transactor = zalbenixInterface.getTransactor();

                    if (transactor == null) {
                        CLog.e(ShimmerViewHelper.decodeString(""));
                    }
                }
            }
        } catch (Exception e) {
            CLog.e(ChargeAcknowledgmentRspModel.decodeString("") + e.getMessage());
        }
 
        dispatchResponse(context, serviceCode, transactionTag);
    }
    
    public void releaseInterface() {
        if (zalbenixInterface != null) {
            zalbenixInterface.finalize();
        }
    }

    public void stopInterface() {
        zalbenixInterface.onDestroy();
    }

    public void setBusy(boolean b) {
        busy3 = b;
    }

    public boolean isBusy() {
        return busy3;
    }

    public void disconnect() {
        zalbenixInterface.clearState();
    }

    public boolean isConnected() {
        if (zalbenixInterface == null) return false;

        return zalbenixInterface.isReady();
    }

    private void debugLog(String s) {
    }

    private void handleFailure(String s) {

    }

    private class NetworkErrorHandler extends Handler {
        private ZalbenixAPICallbackListener listener = null;
        private int reqCode;

        NetworkErrorHandler(ZalbenixAPICallbackListener _listener, int _reqcode) {
            listener = _listener;
            reqCode = _reqcode;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != -400 || msg == null) return;

            try {
                if (msg.obj == null) 
                    return;
                    
                String pMessage = (String)msg.obj;

                if (context == null) 
                    return;

                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).hideProgress();
                    ((BaseActivity)context).hideProgress();
                }

                try {
                    JSONObject resObj = new JSONObject(pMessage);
                    resObj.getString("");
                    resObj.getString("msg");

                    String DialogMSG = context.getString(R.string.cb_charge_network_fail_msg,  OTAData.decodeXorString(""));
                    DialogGeneral errrDialog = new DialogGeneral(context, context.getResources().getString(R.string.cb_common_notice),
                            DialogMSG,
                            context.getResources().getString(R.string.cb_common_cancel),
                            context.getResources().getString(R.string.cb_common_retry),
                            new DialogGeneral.DialogGeneralListener() {
                                @Override
                                public void onLeftClick(Dialog dialog, View view) {
                                    dialog.dismiss();

                                    if (!(context instanceof ActivityZalbenix)) {
                                        ((Activity)context).finish();
                                    }
                                }
            
                                @Override
                                public void onRightClick(Dialog dialog, View view) {
                                    dialog.dismiss();
        
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity)context).showProgress();
                                    }
                                    
                                    requestWithTag(context, lastServiceCode, lastTransactionTag, listener);
                                }
            
                                @Override
                                public void onExtraClick(Dialog dialog, View view) {
            
                                }
                            });
                    errrDialog.show();

                } catch (JSONException e) {
                    
                }
            } catch (Exception e) {

            }

            return;
        }
    }

    @Override
    public void onZalbeNixResult(ZalbenixAPICallbackListener callback, final int responseCode, final int callCode, final String responseMessage) {
        String result = responseMessage;
        if (callback != null) {
            try {
                this.busy2 = false;
                if (responseCode == 1300) {
                    try {
                        final JSONObject jsonRoot = new JSONObject(responseMessage);
                        final String _code = jsonRoot.getString("");
                        final String _msg = jsonRoot.getString("msg");
                        final Message msg = new Message();
                        msg.obj = responseMessage;
                        // Deliver the network result to the registered listeners on the UI thread
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                int listenerCount = 0;
                                if (networkListeners != null) {
                                    listenerCount = networkListeners.size();
                                }
                                if (Constant.ERROR_CODE_HANDLED.equals(_code)) {
                                    msg.what = -300;
                                    new NetworkErrorHandler(callback, responseCode).sendMessage(msg);
                                    return;
                                } else if (Constant.ERROR_CODE_NOTIFIED.equals(_code) || Constant.ERROR_CODE_NOTIFIED_ALT.equals(_code)) {

                                    if (listenerCount > 0) {

                                        for (int i = 0; i < listenerCount; i++) {
                                            OnNetworkListener lnr = networkListeners.get(i);
                                            if (lnr != null) {
                                                lnr.onNetworkResult(responseCode, _code, _msg);
                                            }
                                        }
                                    } else {
                                        msg.what = -400;
                                    }

                                    new NetworkErrorHandler(callback, responseCode).sendMessage(msg);
                                    return;
                                }

                                if (listenerCount > 0) {

                                    for (int i = 0; i < listenerCount; i++) {
                                        OnNetworkListener lnr = networkListeners.get(i);
                                        if (lnr != null) {
                                            lnr.onNetworkResult(responseCode, _code, _msg);
                                        }
                                    }
                                } else {
                                    CLog.d(AppLogData.decodeString("") + listenerCount);
                                }
                            }
                        });
                    } catch (JSONException e) {
                    }

                    initialized = false;
                    return;
                } else if (responseCode == 1000) {
                    try {
                        switch (callCode) {
                            case -2:
                                CLog.d(ShimmerViewHelper.decodeString(""));
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                break;
                            case -1:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, "", responseMessage);
                                break;
                            case 0:
                                try {
                                    ZalbenixApplication.lastResultData = responseMessage;
                                } catch (Exception ex) {
                                }

                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                JSONObject jsonFlags = new JSONObject();

                                try {
                                    jsonFlags.put("", true);
                                    jsonFlags.put("", false);
                                } catch (JSONException e6) {
                                }

                                transactor = zalbenixInterface.getTransactor();
                                active = true;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                break;
                            case 4002:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4003:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4004:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                break;
                            case 4006:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4007:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4008:
                                CLog.d(ShimmerViewHelper.decodeString("") + lastServiceCode + ChargeAcknowledgmentRspModel.decodeString("") + lastTransactionTag);
                                requestWithTag(context, lastServiceCode, lastTransactionTag, callback);
                                break;
                            case 4009:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                break;
                            case 4010:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4011:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                break;
                            case 4012:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                break;
                            case 9999:
                                CLog.d(ShimmerViewHelper.decodeString(""));
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                break;
                            case 4020:
                                CLog.d(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        // Report a failure while handling the result back to the caller
                        CLog.d(ShimmerViewHelper.decodeString("") + ex.getMessage());
                        if (null != callback)
                            callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), ex.getMessage());
                    }
                } else if (responseCode == 1100) {
                    switch (callCode) {
                        case -3:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case 4101:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case 4102:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case 4103:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case 4104:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1102) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1103) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1101) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 13000) {
                    switch (callCode) {
                        case 13002:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3014) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3015) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3034) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6026) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3033) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3035) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3000) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4005) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4017) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4016) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4006) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7046) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3026) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7037) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, "", responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7048) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, "", responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6021) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6023) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, "", responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6022) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7039) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7040) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7041) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7038) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, "", responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3017) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3019) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3021) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3022) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3023) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3036) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3037) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3038) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3039) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3032) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3052) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3055) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3044) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4012) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4003) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4011) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4000) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4010) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4009) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4008) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5006) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3040) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3057) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6015) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6016) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7020) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5002) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6014) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6011) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4004) {
                    switch (callCode) {
                        case -1:
                        case -2:
                        {
                            try {
                                if (!new JSONObject(responseMessage).getString("").equals(ShimmerViewHelper.decodeString(""))) {
                                    handleFailure(responseMessage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            break;
                        }
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3018) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3045) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 2003) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3025) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6002) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6019) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6020) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5001) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5003) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5004) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5009) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5005) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7004) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6004) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1104) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6000) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6027) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 2001) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5007) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5008) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3013) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 2000) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7000) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7002) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1200) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1202) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7009) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7034) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7025) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1411) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6003) {
                    switch (callCode) {
                        case 0:
                            {
                                if (responseCode == 1011) {
                                    String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                            ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                if (responseCode == 1011) {
                                    String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                            ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                } else if (responseCode == 1406) {
                    switch (callCode) {
                        case 0:
                            {
                                String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6001) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }

                } else if (responseCode == 1403) {
                    switch (callCode) {
                        case 0:
                            {
                                if (responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0) {
                                    result = responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "");
                                }
                                if (responseCode == 1013) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), result);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), result);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                if (responseCode == 1013) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                                break;
                            }
                        default:
                            break;
                    }

                } else if (responseCode == 1405) {
                    switch (callCode) {
                        case 0:
                            {
                                String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1402) {
                    switch (callCode) {
                        case 0:
                            {
                                String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }

                } else if (responseCode == 1412) {
                    switch (callCode) {
                        case 0:
                            {
                                String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }

                } else if (responseCode == 1400) {
                    switch (callCode) {
                        case 0:
                            {
                                if (responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0) {
                                    result = responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "");
                                }
                                if (responseCode == 3013) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), result);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), result);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                if (responseCode == 3013) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                } else if (responseCode == 1404) {
                    switch (callCode) {
                        case 0:
                            {
                                String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1413) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3003) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3004) {
                    switch (callCode) {
                        case 0:
                            {
                                String br = responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3005) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3001) {
                    switch (callCode) {
                        case 0:
                            {
                                if (responseMessage.indexOf(ShimmerViewHelper.decodeString("")) >= 0) {
                                    result = responseMessage.replace(ChargeAcknowledgmentRspModel.decodeString(""), "");
                                }
                                if (responseCode == 3018) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), result);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), result);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                if (responseCode == 3018) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3002) {
                    switch (callCode) {
                        case 0:
                            {
                                if (responseCode == 3019) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                if (responseCode == 3019) {
                                    callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                                } else {
                                    callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3008) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3006) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3007) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3011) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3012) {
                    if (callCode == 0) {
                        callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                    } else {
                        callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                    }

                } else if (responseCode == 3051) {
                    if (callCode == 0) {
                        callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                    } else {
                        callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                    }

                } else if (responseCode == 3053) {
                    if (callCode == 0) {
                        callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                    } else {
                        callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                    }
                } else if (responseCode == 4001) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4002) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7005) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7006) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7007) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4007) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7010) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7011) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7036) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7049) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7012) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7003) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7018) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7019) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7021) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 6024) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 3058) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7013) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 7014) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7017) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7016) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7015) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 2004) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7024) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 2005) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4013) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3041) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7025) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3050) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 3049) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 6017) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (responseCode == 6005) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7026) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7027) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3054) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6012) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6008) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 5000) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3056) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3024) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3036) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7028) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7029) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7030) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3059) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4015) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3060) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7031) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7047) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3061) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3064) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3065) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3066) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3067) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7022) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1414) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 1415) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 4601) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case 4003:
                            {
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7035) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7044) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 7045) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3069) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3070) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3071) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3072) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3074) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3076) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3073) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3073) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 3075) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (responseCode == 6025) {
                    switch (callCode) {
                        case 0:
                            {
                                callback.onResponse(responseCode, callCode, ChargeAcknowledgmentRspModel.decodeString(""), responseMessage);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(responseMessage);
                                callback.onResponse(responseCode, callCode, ShimmerViewHelper.decodeString(""), responseMessage);
                            }
                            break;
                        default:
                            break;
                    }
                }
                initialized = false;
            } catch (Exception e) {
                CLog.d(ChargeAcknowledgmentRspModel.decodeString("") + e.getMessage());
            }
        }
    }


    /**
     * Hands a request code and its JSON parameters to the interface or the transactor
     * on a background thread.
     */
    public void dispatchResponse(Context context, int code, String params) {
        new ThreadTask() {
            @Override
            protected void doInBackground() {
                int requestCode = code;
                if (requestCode != 1017) {
                    if (requestCode != 1018) {
                        switch (requestCode) {
                            case 1001:
                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                ZalbenixAPIHelper.this.callbackListener.onResponse(code, -1,
                                        SEUtil.xorTransform(""),
                                        StampCouponCponInfModel.decodeXorString(""));
                                return;
                            case 1002:
                                CLog.d(SEUtil.xorTransform(""));
                                ZalbenixAPIHelper.zalbenixInterface.disconnect();
                                return;
                            case 1003:
                                break;
                            case 1004:
                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                try {
                                    String string = new JSONObject(params).getString("");
                                    ZalbenixAPIHelper.zalbenixInterface.executeWithCallback(ZalbenixAPIHelper.this.callbackListener, string, "", "");
                                } catch (JSONException e) {
                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                    break;
                                } catch (Exception e) {}
                                return;
                            case 1005:
                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                ZalbenixAPIHelper.zalbenixInterface.pause();
                                return;
                            case 1006:
                                CLog.d(SEUtil.xorTransform(""));
                                ZalbenixAPIHelper.zalbenixInterface.resume();
                                return;
                            case 1007:
                                CLog.d(SEUtil.xorTransform(""));
                                try {
                                    ZalbenixAPIHelper.zalbenixInterface.connect();
                                    return;
                                } catch (Exception e) {
                                    ZalbenixAPIHelper.this.callbackListener.onResponse(1104, -1,
                                            StampCouponCponInfModel.decodeXorString(""),
                                            new ZalbenixException(Constant.PC, Constant.PC,
                                            SEUtil.xorTransform(""))
                                            .toJson());
                                    return;
                                }
                            default:
                                switch (requestCode) {
                                    case 1009:
                                        CLog.d(SEUtil.xorTransform(""));
                                        return;
                                    case 1010:
                                        CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                        return;
                                    case 1011:
                                        CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                        try {
                                            new JSONObject(params).getString(SEUtil.xorTransform(""));
                                        } catch (JSONException e) {
                                            ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                            return;
                                        } catch (Exception e) {}
                                        return;
                                    case 1012:
                                        CLog.d(SEUtil.xorTransform(""));
                                        ZalbenixAPIHelper.zalbenixInterface.stopPolling();
                                        return;
                                    case 1013:
                                        CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                        ZalbenixAPIHelper.zalbenixInterface.startService();
                                        return;
                                    case 1014:
                                        CLog.d(SEUtil.xorTransform(""));
                                        ZalbenixAPIHelper.zalbenixInterface.stopService();
                                        return;
                                    default:
                                        switch (requestCode) {
                                            case 2001:
                                                CLog.d(SEUtil.xorTransform(""));
                                                ZalbenixAPIHelper.zalbenixInterface.refreshState();
                                                return;
                                            case 2002:
                                                CLog.d(SEUtil.xorTransform(""));
                                                try {
                                                    ZalbenixAPIHelper.zalbenixInterface.runUsimCheck(String.valueOf(requestCode), params);
                                                    return;
                                                } catch (Exception e) {
                                                    ZalbenixAPIHelper helper = ZalbenixAPIHelper.this;
                                                    helper.onZalbeNixResult(helper.callbackListener, 2000, -1,
                                                            new ZalbenixException(Constant.VA, Constant.VA,
                                                            StampCouponCponInfModel.decodeXorString(""))
                                                            .toJson());
                                                    return;
                                                }
                                            case 2003:
                                                try {
                                                    CLog.d(SEUtil.xorTransform(""));
                                                    ZalbenixAPIHelper.this.transactor.clearPending();
                                                } catch (Exception e) {}
                                                return;
                                            default:
                                                dispatch: switch (requestCode) {
                                                    case 2005:
                                                        CLog.d(SEUtil.xorTransform(""));
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(params);
                                                            String string = jsonObject.getString("");
                                                            String string1 = jsonObject.getString("");
                                                            String string2 = jsonObject.getString("");
                                                            String string3 = jsonObject.getString("");
                                                            String string4 = jsonObject.getString("");
                                                            String string5 = jsonObject.getString("");
                                                            String string6 = jsonObject.getString("");
                                                            String string7 = jsonObject.getString("");
                                                            String string8 = jsonObject.getString("");
                                                            String string9 = jsonObject.getString("");
                                                            String string10 = jsonObject.getString("");
                                                            String string11 = jsonObject.getString("");
                                                            String string12 = jsonObject.getString("");
                                                            String string13 = jsonObject.getString("");
                                                            String string14 = jsonObject.getString("");
                                                            String string15 = jsonObject.getString("");
                                                            String string16 = jsonObject.getString("");
                                                            String string17 = jsonObject.getString("");
                                                            String string18 = jsonObject.getString("");
                                                            ZalbenixAPIHelper.this.transactor.requestCardIssue(string, string2,
                                                                    string1, string3, string4, string5, string6,
                                                                    string7, string8, string9, string10, string11,
                                                                    string12, string13, string14, string15, string16,
                                                                    string17, string18);
                                                            return;
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                            return;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            return;
                                                        }
                                                    case 2006:
                                                        CLog.d(SEUtil.xorTransform(""));
                                                        if (!TextUtils.isEmpty(params)) {
                                                            try {
                                                                if (new JSONObject(params).has("")) {
                                                                    ZalbenixAPIHelper.this.transactor.setEnabled(true);
                                                                    return;
                                                                }
                                                                ZalbenixAPIHelper.this.transactor.setEnabled(false);
                                                                return;
                                                            } catch (JSONException e) {
                                                                ZalbenixAPIHelper.this.transactor.setEnabled(false);
                                                                return;
                                                            }
                                                        }
                                                        ZalbenixAPIHelper.this.transactor.setEnabled(false);
                                                        return;
                                                    case 2007:
                                                        break;
                                                    default:
                                                        switch (requestCode) {
                                                            case 3001:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.zalbenixInterface.requestSetting("", "");
                                                                break dispatch;
                                                            case 3002:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                return;
                                                            case 3003:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3004:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3005:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getBoolean(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3006:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3007:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    new JSONObject(params)
                                                                            .getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3008:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3009:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    new JSONObject(params)
                                                                            .getString(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3010:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    int i1 = jsonObject.getInt("");
                                                                    int i2 = jsonObject.getInt("");
                                                                    int i3 = jsonObject.getInt("");
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    int i4 = jsonObject.getInt("");
                                                                    int i5 = jsonObject.getInt("");
                                                                    String string2 = jsonObject.getString("");
                                                                    jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestTransactionHistory(i1, i2, i3,
                                                                            string, string1, i4, i5, string2, string4,
                                                                            string5);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 3011:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    int i1 = jsonObject.getInt("");
                                                                    int i2 = jsonObject.getInt("");
                                                                    int i3 = jsonObject.getInt("");
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    int i4 = jsonObject.getInt("");
                                                                    int i5 = jsonObject.getInt("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    String string8 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestHistoryDetail(i1, i2, i3,
                                                                            string, string1, i4, i5, string2, string3,
                                                                            string4, string5, string6, string7, string8);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 3012:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestBalance(Integer.parseInt(string),
                                                                            Integer.parseInt(string1),
                                                                            Integer.parseInt(string2), string3, string4,
                                                                            string5, string6);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 3013:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                return;
                                                            case 3014:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getBoolean(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3015:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3016:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getBoolean(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3017:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3018:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3019:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    new JSONObject(params)
                                                                            .getString(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3020:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3021:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3022:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPoint(string,
                                                                            "", string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 3023:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3024:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String s;
                                                                    if (ZalbenixApplication.userInfo == null
                                                                            || ZalbenixApplication.userInfo.token == null) {
                                                                        s = "";
                                                                    } else {
                                                                        s = ZalbenixApplication.userInfo.token;
                                                                    }
                                                                    String s1 = s == null ? "" : s;
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.zalbenixInterface.executeUsimCheck(string, s1, string1,
                                                                            string2, string3, string4, "");
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3025:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String s = ZalbenixApplication.userInfo != null
                                                                            ? ZalbenixApplication.userInfo.token : "";
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.zalbenixInterface.executeUsimVerify(string, s, string1,
                                                                            string2, string3, string4, "");
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 3067:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestSettle(string3,
                                                                            string, string1, string2);
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4005:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String s = jsonObject.has("")
                                                                            ? jsonObject.getString("") : "";
                                                                    String s1 = jsonObject.has("")
                                                                            ? jsonObject.getString("") : "";
                                                                    ZalbenixAPIHelper.this.transactor.requestLimit(Integer.parseInt(string),
                                                                            Integer.parseInt(string1),
                                                                            Integer.parseInt(string2), string3, string4,
                                                                            s, s1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4006:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCardState(Integer.parseInt(string),
                                                                            Integer.parseInt(string1),
                                                                            Integer.parseInt(string2), string3, string4);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4007:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestEvent(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4008:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestEsnResult(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4009:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestSettlement(Integer.parseInt(string),
                                                                            string1, string2, string3);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4010:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    int parseInt = Integer.parseInt(jsonObject.getString(""));
                                                                    int parseInt1 = Integer.parseInt(jsonObject.getString(""));
                                                                    int parseInt2 = Integer.parseInt(jsonObject.getString(""));
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestChargeHistory(parseInt,
                                                                            parseInt1, parseInt2, string, string1,
                                                                            string2, string3, "", "", "");
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4011:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.sendToken(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4012:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.readDevice(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4013:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAuth(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4014:
                                                                CLog.d(new StringBuilder()
                                                                        .insert(0,
                                                                        SEUtil.xorTransform(""))
                                                                        .append(params).toString());
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    int i1 = jsonObject.getInt("");
                                                                    int i2 = jsonObject.getInt("");
                                                                    int i3 = jsonObject.getInt("");
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestGift(i1, i2, i3,
                                                                            string, string1, string2, string3);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4015:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.readDevice(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4018:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCardData(string,
                                                                            string1, string2, string3);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4019:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.forwardResponse(string,
                                                                            string1, string2, string3);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4020:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    int parseInt = Integer.parseInt(jsonObject.getString(""));
                                                                    int parseInt1 = Integer.parseInt(jsonObject.getString(""));
                                                                    int parseInt2 = Integer.parseInt(jsonObject.getString(""));
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestRefund(parseInt,
                                                                            parseInt1, parseInt2, string, string1,
                                                                            string2, string3, string4, string5, string6,
                                                                            string7);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4021:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestRegistration(string,
                                                                            string1, string2, string3, string4, string5,
                                                                            string6, string7);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 4022:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.submitCode(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 5001:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.zalbenixInterface.clearCache();
                                                                return;
                                                            case 5003:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.callbackFloor(string,
                                                                            string1, string2, string3);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5004:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String s = jsonObject.has("")
                                                                            ? jsonObject.getString("")
                                                                            : ZalbenixApplication.userInfo.token;
                                                                    String s1 = jsonObject.has("")
                                                                            ? jsonObject.getString("") : "";
                                                                    String s2 = jsonObject.has("")
                                                                            ? jsonObject.getString("") : "";
                                                                    String s3 = jsonObject.has("")
                                                                            ? jsonObject.getString("") : "";
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestMembership(s1, s2, s3,
                                                                            string, string1, string2, string3, s,
                                                                            string4, string5, string6);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5005:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String cached = ZalbenixApplication.cachedToken;
                                                                    String string7 = jsonObject.getString("");
                                                                    String s = string3.equals("") ? ""
                                                                            : cached == null ? jsonObject.getString("") : cached;
                                                                    ZalbenixAPIHelper.this.transactor.requestPayment(string,
                                                                            string1,
                                                                            string2.equals("") ? 0
                                                                            : Integer.parseInt(string2), string3,
                                                                            string4, string5, string6, s, string7);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5006:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    int i1 = jsonObject.getInt("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPayment(string,
                                                                            string1, i1, string2, string3, string4,
                                                                            string5, string6, string7);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 5007:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestSeModel();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5008:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.resetState();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5009:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestSync();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5010:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.loadList();
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 5011:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    ZalbenixAPIHelper.this.transactor.updateCardData(jsonObject.optString(""),
                                                                            jsonObject.optString(""),
                                                                            jsonObject.optString(""),
                                                                            jsonObject.optString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 5012:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCardInfo(string);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6001:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    String string8 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCardStatus(string,
                                                                            string1, string2, string3, string4, string5,
                                                                            string6, string7, string8);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6002:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.xorTransform(""));
                                                                    jsonObject.getBoolean(StampCouponCponInfModel.decodeXorString(""));
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6007:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestTransfer(string,
                                                                            string1, string2, string3);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6008:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    String string8 = jsonObject.getString("");
                                                                    String string9 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCharge(string,
                                                                            string1, string2, string3, string4, string5,
                                                                            string6, string7, string8, string9);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 6009:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.updateCardInfo(string,
                                                                            string1, string2);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 6010:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCoupon(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 6011:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String s = jsonObject.optString("");
                                                                    String s1 = jsonObject.optString("");
                                                                    String s2 = jsonObject.optString("");
                                                                    String s3 = jsonObject.optString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestTerminal(s, s1, s2, s3);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6012:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestReset();
                                                                return;
                                                            case 6013:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.zalbenixInterface.resetConnection();
                                                                return;
                                                            case 6014:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String s = jsonObject.optString("");
                                                                    String s1 = jsonObject.optString("");
                                                                    String s2 = jsonObject.optString("");
                                                                    String s3 = jsonObject.optString("");
                                                                    String s4 = jsonObject.optString("");
                                                                    String s5 = jsonObject.optString("");
                                                                    String s6 = jsonObject.optString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAccount(s, s1, s2, s3,
                                                                            s4, s5, s6);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 6015:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestQRCode(string,
                                                                            "", "");
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 6016:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String s = new JSONObject(params)
                                                                            .optString("");
                                                                    ZalbenixAPIHelper.zalbenixInterface.sendRawCommand(s);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 6017:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string1 = jsonObject.getString("");
                                                                    JSONObject nestedObject = new JSONObject(string);
                                                                    String s = String.valueOf(new JSONObject(string1)
                                                                            .get(""));
                                                                    String s1 = s.equals("") ? ""
                                                                            : s.equals("") ? "" : "";
                                                                    String string2 = nestedObject.getString("");
                                                                    String string3 = nestedObject.getString(SEUtil.xorTransform(""));
                                                                    String string4 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string5 = nestedObject.getString(SEUtil.xorTransform(""));
                                                                    String string6 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    ZalbenixAPIHelper.this.transactor.sendGatewayRequest(string2, s1,
                                                                            string3, string4, string5, string6, "");
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6018:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = new JSONObject(string)
                                                                            .getString("");
                                                                    String s;
                                                                    String s1;
                                                                    String s2;
                                                                    String string2;
                                                                    resolved: {
                                                                        String string3;
                                                                        String string4;
                                                                        String s3;
                                                                        String s4;
                                                                        Exception e;
                                                                        if ("".equals(string1)) {
                                                                            String string5 = jsonObject.getString(SEUtil.xorTransform(""));
                                                                            JSONObject nestedObject = new JSONObject(string5);
                                                                            try {
                                                                                string3 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                            } catch (Exception e1) {
                                                                                string3 = "";
                                                                            }
                                                                            try {
                                                                                string4 = nestedObject.getString(SEUtil.xorTransform(""));
                                                                            } catch (Exception e1) {
                                                                                string4 = "";
                                                                            }
                                                                            try {
                                                                                s3 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""))
                                                                                        .substring(0, 1);
                                                                            } catch (Exception e1) {
                                                                                s3 = "";
                                                                            }
                                                                            try {
                                                                                s4 = nestedObject.getString(SEUtil.xorTransform(""))
                                                                                        .replace(StampCouponCponInfModel.decodeXorString(""),
                                                                                        "");
                                                                            } catch (Exception e1) {
                                                                                e = e1;
                                                                                s4 = "";
                                                                            }
                                                                        } else {
                                                                            if ("".equals(string1)) {
                                                                                String string5 = jsonObject.getString(SEUtil.xorTransform(""));
                                                                                JSONObject nestedObject = new JSONObject(string5);
                                                                                try {
                                                                                    string2 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                                } catch (Exception e1) {
                                                                                    string2 = "";
                                                                                }
                                                                                s = "";
                                                                                s2 = "";
                                                                                s1 = "";
                                                                                break resolved;
                                                                            }
                                                                            if (!"".equals(string1)) {
                                                                                String string5;
                                                                                try {
                                                                                    string5 = jsonObject.getString(SEUtil.xorTransform(""));
                                                                                } catch (Exception e1) {
                                                                                    string5 = "";
                                                                                }
                                                                                String string6;
                                                                                try {
                                                                                    string6 = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                                } catch (Exception e1) {
                                                                                    string6 = "";
                                                                                }
                                                                                JSONObject nestedObject = new JSONObject(string6);
                                                                                String s5;
                                                                                try {
                                                                                    s5 = jsonObject.getString(SEUtil.xorTransform(""))
                                                                                            .substring(0, 1)
                                                                                            .equals(StampCouponCponInfModel.decodeXorString(""))
                                                                                            ? "" : "";
                                                                                } catch (Exception e1) {
                                                                                    s5 = "";
                                                                                }
                                                                                String s6;
                                                                                try {
                                                                                    s6 = nestedObject.getString(SEUtil.xorTransform(""))
                                                                                            .substring(0, 1);
                                                                                } catch (Exception e1) {
                                                                                    s6 = "";
                                                                                }
                                                                                String s7;
                                                                                try {
                                                                                    s7 = CommonUtility.getJsonString(jsonObject,
                                                                                            StampCouponCponInfModel.decodeXorString(""));
                                                                                } catch (Exception e1) {
                                                                                    s7 = "";
                                                                                }
                                                                                s1 = s7 == null ? "" : s7;
                                                                                string2 = string5;
                                                                                s = s6;
                                                                                s2 = s5;
                                                                                break resolved;
                                                                            }
                                                                            String string5 = jsonObject.getString(SEUtil.xorTransform(""));
                                                                            JSONObject nestedObject = new JSONObject(string5);
                                                                            try {
                                                                                string3 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                            } catch (Exception e1) {
                                                                                string3 = "";
                                                                            }
                                                                            try {
                                                                                string4 = nestedObject.getString(SEUtil.xorTransform(""));
                                                                            } catch (Exception e1) {
                                                                                string4 = "";
                                                                            }
                                                                            try {
                                                                                s3 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""))
                                                                                        .substring(0, 1);
                                                                            } catch (Exception e1) {
                                                                                s3 = "";
                                                                            }
                                                                            try {
                                                                                s4 = nestedObject.getString(SEUtil.xorTransform(""))
                                                                                        .replace(StampCouponCponInfModel.decodeXorString(""),
                                                                                        "");
                                                                            } catch (Exception e1) {
                                                                                e = e1;
                                                                                s4 = "";
                                                                            }
                                                                        }
                                                                        s = s3;
                                                                        s1 = s4;
                                                                        s2 = string4;
                                                                        string2 = string3;
                                                                    }
                                                                    ZalbenixAPIHelper.this.transactor.requestAccountLink(s, string2,
                                                                            string1, s2, s1, "");
                                                                    return;
                                                                } catch (Exception e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 6019:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestConfirm(string,
                                                                            string1);
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6020:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String s = jsonObject.optString("");
                                                                    String s1 = jsonObject.optString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCancel(s, s1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 6021:
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestNotice(string,
                                                                            string1);
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 6022:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params).getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestNotification(string);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7001:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString(SEUtil.xorTransform(""));
                                                                    String string1 = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string2 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestEnroll(string,
                                                                            string1, "", string2);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7002:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestEnrollCancel();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7003:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestSubscription(string,
                                                                            string1, string2, string3, string4, string5,
                                                                            string6);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7004:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestUnsubscribe(string,
                                                                            string1);
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7006:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestMapping(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7007:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCheck(string);
                                                                } catch (JSONException e) {}
                                                                return;
                                                            case 7008:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    JSONArray jsonArray = jsonObject.getJSONArray("");
                                                                    ZalbenixAPIHelper.this.transactor.requestBatch(string,
                                                                            string1, string2, string3, string4,
                                                                            jsonArray);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 7009:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                ZalbenixAPIHelper.this.transactor.requestStatus();
                                                                return;
                                                            case 7010:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestRefresh();
                                                                return;
                                                            case 7012:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.cancelRequest();
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7013:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestCardList();
                                                                return;
                                                            case 7014:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                ZalbenixAPIHelper.this.transactor.requestSeInfo();
                                                                return;
                                                            case 7015:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestVersion();
                                                                return;
                                                            case 7016:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    String string8 = jsonObject.getString("");
                                                                    String string9 = jsonObject.getString("");
                                                                    String string10 = jsonObject.getString("");
                                                                    String string11 = jsonObject.getString("");
                                                                    String string12 = jsonObject.getString("");
                                                                    String string13 = jsonObject.getString("");
                                                                    String string14 = jsonObject.getString("");
                                                                    String string15 = jsonObject.getString("");
                                                                    String string16 = jsonObject.getString("");
                                                                    String string17 = jsonObject.getString("");
                                                                    String string18 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestIssueUpdate(string,
                                                                            string1, string2, string3, string4, string5,
                                                                            string6, string7, string8, string9,
                                                                            string10, string11, string12, string13,
                                                                            string14, string15, string16, string17,
                                                                            string18);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7017:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                ZalbenixAPIHelper.this.transactor.requestSeStatus();
                                                                return;
                                                            case 7018:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestDisconnect();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7019:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPin(string,
                                                                            string1);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7020:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestRefresh();
                                                                return;
                                                            case 7021:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPinChange(string,
                                                                            string1, string2);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7022:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPinReset(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7023:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPinVerify(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7024:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestDelete(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 7025:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestDeleteAll();
                                                                return;
                                                            case 7026:
                                                                {
                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                    String string;
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                        if (jsonObject.has("")) {
                                                                            string = jsonObject.getString("");
                                                                        } else {
                                                                            string = "";
                                                                        }
                                                                    } catch (Exception e) {
                                                                        string = "";
                                                                    }
                                                                    ZalbenixAPIHelper.this.transactor.requestLog("",
                                                                            string);
                                                                    return;
                                                                }
                                                            case 7027:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestPushToken();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7028:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestPushRegister(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7029:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestPushUnregister();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7030:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAutoCharge(string,
                                                                            string1);
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7101:
                                                                {
                                                                    ZalbenixAPIHelper helper = ZalbenixAPIHelper.this;
                                                                    helper.onZalbeNixResult(helper.callbackListener, 7010, 0, "");
                                                                    return;
                                                                }
                                                            case 7230:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAutoChargeRegister(string,
                                                                            string1, string2, string3);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7231:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestAutoChargeInfo();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7232:
                                                                try {
                                                                    String string = new JSONObject(params).getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAutoChargeCancel(string);
                                                                    return;
                                                                } catch (Exception e) {
                                                                    Exception e1 = e;
                                                                    e1.printStackTrace();
                                                                    ZalbenixAPIHelper helper = ZalbenixAPIHelper.this;
                                                                    helper.onZalbeNixResult(helper.callbackListener, 1414, -1,
                                                                            new ZalbenixException(new StringBuilder()
                                                                            .insert(0, Constant.VA)
                                                                            .append(Utility.getStackTrace(e1)).toString(),
                                                                            Constant.EXCEPTION_CODE, Constant.EXCEPTION_MESSAGE).toJson());
                                                                    return;
                                                                }
                                                            case 7233:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestAccountList();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7244:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAccountDelete(string);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7245:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAccountVerify(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 7246:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestBankList();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 7247:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestBankAccount(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7248:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestBankAuth(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7249:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestBankInfo();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                }
                                                            case 7250:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestBankRegister(string,
                                                                            string1, string2, string3);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7251:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestBankCancel(string,
                                                                            string1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7252:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String string7 = jsonObject.getString("");
                                                                    String string8 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestWithdraw(string,
                                                                            string1, string2, string3, string4, string5,
                                                                            string6, string7, string8);
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7253:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestWithdrawInfo();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7254:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestWithdrawConfirm(string,
                                                                            string1, string2, string3);
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7255:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestWithdrawCancel();
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7256:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestReceipt(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 7257:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestReceiptDetail(string);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7259:
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestReceiptCancel(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7260:
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestReceiptSend(string,
                                                                            string1, string2);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 10001:
                                                                CLog.d(SEUtil.xorTransform(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestCertificate();
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 10002:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    int i1 = jsonObject.getInt("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCertificateIssue("", "", string,
                                                                            string1, i1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 10003:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    int i1 = jsonObject.getInt("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCertificateIssue("", "", string,
                                                                            string1, i1);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 10004:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestCertificateDelete(string);
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            default:
                                                                {
                                                                    String s = "";
                                                                    switch (requestCode) {
                                                                        case 3029:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                int parseInt = Integer.parseInt(jsonObject.getString(""));
                                                                                int parseInt1 = Integer.parseInt(jsonObject.getString(""));
                                                                                int parseInt2 = Integer.parseInt(jsonObject.getString(""));
                                                                                String string = jsonObject.getString("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                int i1 = jsonObject.has("")
                                                                                        ? jsonObject.getInt("") : 0;
                                                                                int i2 = jsonObject.has("")
                                                                                        ? jsonObject.getInt("") : 0;
                                                                                String s1 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s2 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s3 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s4 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s5 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s6 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s7 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s8 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s9 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s10 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s11 = ZalbenixApplication.userInfo != null
                                                                                        ? ZalbenixApplication.userInfo.token : "";
                                                                                String s12 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : s;
                                                                                String s13 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s14 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                ZalbenixAPIHelper.this.transactor.requestChargeApproval(parseInt,
                                                                                        parseInt1, parseInt2, string, string1,
                                                                                        string2, string3, s13, i1, i2, s12, s1,
                                                                                        s2, s3, s4, s5, s6, s7, s8, s9, s10,
                                                                                        s14, s11);
                                                                                return;
                                                                            } catch (JSONException e) {
                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                return;
                                                                            }
                                                                        case 3030:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                int i1 = jsonObject.getInt("");
                                                                                int i2 = jsonObject.getInt("");
                                                                                int i3 = jsonObject.getInt("");
                                                                                String string = jsonObject.getString("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                int i4 = jsonObject.has("")
                                                                                        ? jsonObject.getInt("") : 0;
                                                                                int i5 = jsonObject.has("")
                                                                                        ? jsonObject.getInt("") : 0;
                                                                                String s1 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s2 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s3 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s4 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s5 = ZalbenixApplication.userInfo != null
                                                                                        ? ZalbenixApplication.userInfo.token : "";
                                                                                String s6 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s7 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s8 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s9 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s10 = jsonObject.has("")
                                                                                        ? jsonObject.getString("") : "";
                                                                                String s11 = jsonObject.has("") && ""
                                                                                        .equals(jsonObject.getString(""))
                                                                                        ? "" : string3;
                                                                                ZalbenixAPIHelper.this.transactor.requestChargeQr(i1, i2, i3,
                                                                                        string, string1, string2, s9, s11, i4,
                                                                                        i5, s6, s1, s2, s7, s4, s10, s8, s3, s5);
                                                                                return;
                                                                            } catch (JSONException e) {
                                                                                CLog.d(new StringBuilder()
                                                                                        .insert(0,
                                                                                        StampCouponCponInfModel.decodeXorString(""))
                                                                                        .append(e.getMessage()).toString());
                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                return;
                                                                            } catch (Exception e) {
                                                                                CLog.d(new StringBuilder()
                                                                                        .insert(0,
                                                                                        StampCouponCponInfModel.decodeXorString(""))
                                                                                        .append(e.getMessage()).toString());
                                                                                return;
                                                                            }
                                                                        case 3031:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                int i1 = jsonObject.getInt("");
                                                                                int i2 = jsonObject.getInt("");
                                                                                int i3 = jsonObject.getInt("");
                                                                                String string = jsonObject.getString("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                String string4;
                                                                                String s1;
                                                                                String s2;
                                                                                try {
                                                                                    if (!"".equals(jsonObject.getString(""))) {
                                                                                        s1 = string3;
                                                                                        s2 = "";
                                                                                    } else {
                                                                                        string4 = jsonObject.getString("");
                                                                                        s1 = "";
                                                                                        s2 = string4;
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    string4 = "";
                                                                                    s1 = string3;
                                                                                    s2 = string4;
                                                                                }
                                                                                ZalbenixAPIHelper.this.transactor.requestChargeCancel(i1, i2, i3,
                                                                                        string, string1, string2, s2, s1);
                                                                            } catch (JSONException e) {
                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                return;
                                                                            } catch (Exception e) {}
                                                                            return;
                                                                        case 3032:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                int i1 = jsonObject.getInt("");
                                                                                int i2 = jsonObject.getInt("");
                                                                                int i3 = jsonObject.getInt("");
                                                                                String string = jsonObject.getString("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                int i4;
                                                                                try {
                                                                                    i4 = jsonObject.getInt("");
                                                                                } catch (Exception e) {
                                                                                    i4 = 0;
                                                                                }
                                                                                int i5;
                                                                                try {
                                                                                    i5 = jsonObject.getInt("");
                                                                                } catch (Exception e) {
                                                                                    i5 = 0;
                                                                                }
                                                                                String string4 = jsonObject.getString("");
                                                                                String string5 = jsonObject.getString("");
                                                                                String string6 = jsonObject.getString("");
                                                                                String string7 = jsonObject.getString("");
                                                                                String string8 = jsonObject.getString("");
                                                                                String string9 = jsonObject.getString("");
                                                                                String s1 = ""
                                                                                        .equals(jsonObject.getString(""))
                                                                                        ? "" : string3;
                                                                                String string10 = jsonObject.getString("");
                                                                                ZalbenixAPIHelper.this.transactor.requestPaymentApproval(i1, i2, i3,
                                                                                        string, string1, string2, s1, i4, i5,
                                                                                        string4, string5, string6, string7,
                                                                                        string9, string8, "", string10);
                                                                                return;
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                return;
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                return;
                                                                            }
                                                                        case 3033:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                int i1 = jsonObject.getInt("");
                                                                                int i2 = jsonObject.getInt("");
                                                                                int i3 = jsonObject.getInt("");
                                                                                String string = jsonObject.getString("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                String string4 = jsonObject.getString("");
                                                                                String string5 = jsonObject.getString("");
                                                                                String string6 = jsonObject.getString("");
                                                                                String s1 = ZalbenixApplication.userInfo != null
                                                                                        ? ZalbenixApplication.userInfo.token : "";
                                                                                String string7 = jsonObject.getString("");
                                                                                ZalbenixAPIHelper.this.transactor.requestTransferApproval(i1, i2, i3,
                                                                                        string, string1, string2, string3,
                                                                                        string4, string5, string6, s1, string7);
                                                                                return;
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                return;
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                return;
                                                                            }
                                                                        case 3034:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                String string = jsonObject.getString("");
                                                                                int i1 = jsonObject.getInt("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                ZalbenixAPIHelper.this.transactor.requestGiftSend(string, i1,
                                                                                        string1, string2, string3);
                                                                                return;
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                return;
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                return;
                                                                            }
                                                                        case 3035:
                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                int i1 = jsonObject.getInt("");
                                                                                int i2 = jsonObject.getInt("");
                                                                                int i3 = jsonObject.getInt("");
                                                                                String string = jsonObject.getString("");
                                                                                String string1 = jsonObject.getString("");
                                                                                String string2 = jsonObject.getString("");
                                                                                String string3 = jsonObject.getString("");
                                                                                String string4 = jsonObject.getString("");
                                                                                String string5 = jsonObject.getString("");
                                                                                String string6 = jsonObject.getString("");
                                                                                String s1 = ZalbenixApplication.userInfo != null
                                                                                        ? ZalbenixApplication.userInfo.token : "";
                                                                                String string7 = jsonObject.getString("");
                                                                                ZalbenixAPIHelper.this.transactor.requestRefundApproval(i1, i2, i3,
                                                                                        string, string1, string2, string3,
                                                                                        string7, string4, s1, "", string5,
                                                                                        string6);
                                                                                return;
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                return;
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                return;
                                                                            }
                                                                        default:
                                                                            switch (requestCode) {
                                                                                case 3037:
                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        int i1 = jsonObject.getInt("");
                                                                                        int i2 = jsonObject.getInt("");
                                                                                        int i3 = jsonObject.getInt("");
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        String string4 = jsonObject.getString("");
                                                                                        String string5 = jsonObject.getString("");
                                                                                        String string6 = jsonObject.getString("");
                                                                                        String string7 = jsonObject.getString("");
                                                                                        String s1 = jsonObject.has("")
                                                                                                ? jsonObject.getString("") : s;
                                                                                        ZalbenixAPIHelper.this.transactor.requestGiftApproval(i1, i2, i3,
                                                                                                string, string1, string2, string3,
                                                                                                string4, string5, string6, string7, s1);
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                        ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3038:
                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        ZalbenixAPIHelper.this.transactor.requestGiftCancel(string3,
                                                                                                string, string1, string2);
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3039:
                                                                                    CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        String string4 = jsonObject.getString("");
                                                                                        String s1 = ZalbenixApplication.userInfo != null
                                                                                                ? ZalbenixApplication.userInfo.token : "";
                                                                                        ZalbenixAPIHelper.this.transactor.requestGiftReceive(string,
                                                                                                string1, string2, string3, string4, s1);
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3040:
                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        ZalbenixAPIHelper.this.transactor.requestGiftList(string,
                                                                                                string1, string2, string3, "");
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                        ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3041:
                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        String string4 = jsonObject.getString("");
                                                                                        String string5 = jsonObject.getString("");
                                                                                        String string6 = jsonObject.getString("");
                                                                                        String string7 = jsonObject.getString("");
                                                                                        String string8 = jsonObject.getString("");
                                                                                        String string9 = jsonObject.getString("");
                                                                                        String string10 = jsonObject.getString("");
                                                                                        String string11 = jsonObject.getString("");
                                                                                        ZalbenixAPIHelper.this.transactor.requestGiftDetail(string,
                                                                                                string1, string2, string3, string4,
                                                                                                string5, string9, "", string6,
                                                                                                string7, string8, string10, string11);
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                        ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3042:
                                                                                    CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        int i1 = jsonObject.getInt("");
                                                                                        int i2 = jsonObject.getInt("");
                                                                                        int i3 = jsonObject.getInt("");
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        String string4 = jsonObject.getString("");
                                                                                        String string5 = jsonObject.getString("");
                                                                                        ZalbenixAPIHelper.this.transactor.requestMileage(i1, i2, i3,
                                                                                                string, string1, string2, string3,
                                                                                                string4, string5);
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3043:
                                                                                    CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        int i1 = jsonObject.getInt("");
                                                                                        int i2 = jsonObject.getInt("");
                                                                                        int i3 = jsonObject.getInt("");
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        String string4 = jsonObject.getString("");
                                                                                        String string5 = jsonObject.getString("");
                                                                                        ZalbenixAPIHelper.this.transactor.requestMileageSave(i1, i2, i3,
                                                                                                string, string1, string2, string3,
                                                                                                string4, string5);
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3044:
                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                        String string = jsonObject.getString("");
                                                                                        String string1 = jsonObject.getString("");
                                                                                        String string2 = jsonObject.getString("");
                                                                                        String string3 = jsonObject.getString("");
                                                                                        String string4 = jsonObject.getString("");
                                                                                        String string5 = jsonObject.getString("");
                                                                                        String string6 = jsonObject.getString("");
                                                                                        String string7 = jsonObject.getString("");
                                                                                        ZalbenixAPIHelper.this.transactor.requestMileageCancel(string,
                                                                                                string1, string2, string3, string4,
                                                                                                string5, string6, string7);
                                                                                        return;
                                                                                    } catch (JSONException e) {
                                                                                        ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                        return;
                                                                                    }
                                                                                default:
                                                                                    switch (requestCode) {
                                                                                        case 3046:
                                                                                            CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                int i1 = jsonObject.getInt("");
                                                                                                int i2 = jsonObject.getInt("");
                                                                                                int i3 = jsonObject.getInt("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4;
                                                                                                try {
                                                                                                    if ("".equals(jsonObject.getString(""))) {
                                                                                                        string4 = jsonObject.getString("");
                                                                                                    } else {
                                                                                                        string4 = "";
                                                                                                    }
                                                                                                } catch (Exception e) {
                                                                                                    string4 = "";
                                                                                                }
                                                                                                ZalbenixAPIHelper.this.transactor.requestTicket(string,
                                                                                                        string1, i1, i2, i3, string2, string3,
                                                                                                        "", string4);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3047:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                String string = new JSONObject(params)
                                                                                                        .getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestTicketCancel(string);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3048:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                String string = new JSONObject(params)
                                                                                                        .getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestTicketInfo(string);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                CLog.d(new StringBuilder()
                                                                                                        .insert(0,
                                                                                                        StampCouponCponInfModel.decodeXorString(""))
                                                                                                        .append(e.getMessage()).toString());
                                                                                                return;
                                                                                            }
                                                                                        case 3049:
                                                                                            CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String s1 = jsonObject.optString("");
                                                                                                String s2 = jsonObject.optString("");
                                                                                                String s3 = jsonObject.optString("");
                                                                                                String s4 = jsonObject.optString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestTicketList(s1, s2,
                                                                                                        s3, s4);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3050:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                String string9 = jsonObject.getString("");
                                                                                                String string10 = jsonObject.getString("");
                                                                                                String string11 = jsonObject.getString("");
                                                                                                String string12 = jsonObject.getString("");
                                                                                                String string13 = jsonObject.getString("");
                                                                                                String string14 = jsonObject.getString("");
                                                                                                String string15 = jsonObject.getString("");
                                                                                                String string16 = jsonObject.getString("");
                                                                                                String string17 = jsonObject.getString("");
                                                                                                String string18 = jsonObject.getString("");
                                                                                                String string19 = jsonObject.getString("");
                                                                                                String string20 = jsonObject.getString("");
                                                                                                String string21 = jsonObject.getString("");
                                                                                                String string22 = jsonObject.getString("");
                                                                                                String string23 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestContract(string,
                                                                                                        string1, string2, string3, string18,
                                                                                                        string4, string5, string19, string20,
                                                                                                        string6, string7, string8, string9,
                                                                                                        string10, string11, string12, string13,
                                                                                                        string14, string15, string16, string17,
                                                                                                        string21, string22, string23);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3051:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestContractCancel(string,
                                                                                                        string1, string2, string3);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3052:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                jsonObject.getString("");
                                                                                                jsonObject.getString("");
                                                                                                jsonObject.getString("");
                                                                                                jsonObject.getString("");
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3053:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                ZalbenixAPIHelper.this.transactor.requestContractInfo("");
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3054:
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                int i1 = jsonObject.getInt("");
                                                                                                int i2 = jsonObject.getInt("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaid(string,
                                                                                                        string1, string2, string3, i1, i2);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3055:
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidCancel(string,
                                                                                                        string1, string2, string3, string4);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3056:
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                int parseInt = Integer.parseInt(jsonObject.getString(""));
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                String string9 = jsonObject.getString("");
                                                                                                int parseInt1 = Integer.parseInt(jsonObject.getString(""));
                                                                                                int parseInt2 = Integer.parseInt(jsonObject.getString(""));
                                                                                                String string10 = jsonObject.getString("");
                                                                                                int parseInt3 = Integer.parseInt(jsonObject.getString(""));
                                                                                                int parseInt4 = Integer.parseInt(jsonObject.getString(""));
                                                                                                String string11 = jsonObject.getString("");
                                                                                                String string12 = jsonObject.getString("");
                                                                                                String string13 = jsonObject.getString("");
                                                                                                String string14 = jsonObject.getString("");
                                                                                                String string15;
                                                                                                String s1;
                                                                                                String s2;
                                                                                                try {
                                                                                                    if (!"".equals(jsonObject.getString(""))) {
                                                                                                        s1 = string10;
                                                                                                        s2 = "";
                                                                                                    } else {
                                                                                                        string15 = jsonObject.getString("");
                                                                                                        s1 = "";
                                                                                                        s2 = string15;
                                                                                                    }
                                                                                                } catch (Exception e) {
                                                                                                    string15 = "";
                                                                                                    s1 = string10;
                                                                                                    s2 = string15;
                                                                                                }
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidIssue(string,
                                                                                                        parseInt1, parseInt2, parseInt, string1,
                                                                                                        string2, string3, string4, string5,
                                                                                                        string6, string7, string8, string9, s1,
                                                                                                        parseInt3, parseInt4, string11,
                                                                                                        string12, string13, string14, s2);
                                                                                                return;
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3057:
                                                                                            try {
                                                                                                ZalbenixAPIHelper.zalbenixInterface.uninstall();
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3058:
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidInfo(string,
                                                                                                        string1, string2, string3, string4,
                                                                                                        string5, string6);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3059:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                int i1 = jsonObject.getInt("");
                                                                                                int i2 = jsonObject.getInt("");
                                                                                                int i3 = jsonObject.getInt("");
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                String string9 = jsonObject.getString("");
                                                                                                String string10 = jsonObject.getString("");
                                                                                                String s1 = ZalbenixApplication.userInfo != null
                                                                                                        ? ZalbenixApplication.userInfo.token : "";
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidCharge(i1, i2, i3,
                                                                                                        string, string1, string2, string3,
                                                                                                        string4, string5, string6, s1, string7,
                                                                                                        string8, string9, string10);
                                                                                            } catch (JSONException e) {
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {}
                                                                                            return;
                                                                                        case 3060:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7;
                                                                                                try {
                                                                                                    string7 = jsonObject.getString("");
                                                                                                } catch (Exception e) {
                                                                                                    string7 = "";
                                                                                                }
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidChange(string,
                                                                                                        string1, string2, string3, string4,
                                                                                                        string5, string6, string7);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                Exception e1 = e;
                                                                                                CLog.d(new StringBuilder()
                                                                                                        .insert(0,
                                                                                                        StampCouponCponInfModel.decodeXorString(""))
                                                                                                        .append(e1.getMessage()).toString());
                                                                                                e1.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3061:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidRefund(string,
                                                                                                        string1, string2, string3, string4,
                                                                                                        string5, string6, string7, string8);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3062:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidLimit(Integer.parseInt(string),
                                                                                                        Integer.parseInt(string1),
                                                                                                        Integer.parseInt(string2), string3,
                                                                                                        string4, string5, string6, string7,
                                                                                                        string8);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3063:
                                                                                            CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidApproval(string,
                                                                                                        string1, string2, string3, string4,
                                                                                                        string5, string6, string7, string8);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                Exception e1 = e;
                                                                                                CLog.d(new StringBuilder()
                                                                                                        .insert(0,
                                                                                                        SEUtil.xorTransform(""))
                                                                                                        .append(e1.getMessage()).toString());
                                                                                                e1.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3064:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                int i1 = jsonObject.getInt("");
                                                                                                int i2 = jsonObject.getInt("");
                                                                                                int i3 = jsonObject.getInt("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                String string8 = jsonObject.getString("");
                                                                                                String string9 = jsonObject.getString("");
                                                                                                String string10 = jsonObject.getString("");
                                                                                                String string11 = jsonObject.getString("");
                                                                                                String string12 = jsonObject.getString("");
                                                                                                String string13 = jsonObject.getString("");
                                                                                                String string14 = jsonObject.getString("");
                                                                                                String string15 = jsonObject.getString("");
                                                                                                String s1 = ZalbenixApplication.userInfo != null
                                                                                                        ? ZalbenixApplication.userInfo.token : "";
                                                                                                String string16 = jsonObject.getString("");
                                                                                                String string17 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidPayment(string, i1,
                                                                                                        i2, i3, string1, string2, string3,
                                                                                                        string4, string5, string6, string7,
                                                                                                        string8, string9, string10, string11,
                                                                                                        string12, string13, string14, string15,
                                                                                                        s1, string16, string17);
                                                                                            } catch (JSONException e) {
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {}
                                                                                            return;
                                                                                        case 3065:
                                                                                            CLog.d(SEUtil.xorTransform(""));
                                                                                            try {
                                                                                                JSONObject jsonObject = new JSONObject(params);
                                                                                                String string = jsonObject.getString("");
                                                                                                String string1 = jsonObject.getString("");
                                                                                                String string2 = jsonObject.getString("");
                                                                                                String string3 = jsonObject.getString("");
                                                                                                String string4 = jsonObject.getString("");
                                                                                                String string5 = jsonObject.getString("");
                                                                                                String string6 = jsonObject.getString("");
                                                                                                String string7 = jsonObject.getString("");
                                                                                                ZalbenixAPIHelper.this.transactor.requestPostpaidHistory(string,
                                                                                                        string1, string2, string3, string4,
                                                                                                        string5, string6, string7);
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            }
                                                                                        default:
                                                                                            switch (requestCode) {
                                                                                                case 4001:
                                                                                                    CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                                                    try {
                                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                                        String string = jsonObject.getString("");
                                                                                                        String string1 = jsonObject.getString("");
                                                                                                        String string2 = jsonObject.getString("");
                                                                                                        ZalbenixAPIHelper.this.transactor.requestAuthNumber(string2,
                                                                                                                string, string1, "", "", "");
                                                                                                        return;
                                                                                                    } catch (Exception e) {
                                                                                                        e.printStackTrace();
                                                                                                        return;
                                                                                                    }
                                                                                                case 4002:
                                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                                    try {
                                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                                        String string = jsonObject.getString("");
                                                                                                        String string1;
                                                                                                        String s1;
                                                                                                        String s2;
                                                                                                        if (string.equals("")) {
                                                                                                            string1 = jsonObject.getString("");
                                                                                                            s1 = "";
                                                                                                            s2 = "";
                                                                                                        } else {
                                                                                                            String string2 = jsonObject.getString("");
                                                                                                            s1 = jsonObject.getString("");
                                                                                                            s2 = string2;
                                                                                                            string1 = "";
                                                                                                        }
                                                                                                        ZalbenixAPIHelper.this.transactor.requestAuthConfirm(string, s2,
                                                                                                                s1, string1);
                                                                                                        return;
                                                                                                    } catch (JSONException e) {
                                                                                                        e.printStackTrace();
                                                                                                        ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                        return;
                                                                                                    } catch (Exception e) {
                                                                                                        e.printStackTrace();
                                                                                                        return;
                                                                                                    }
                                                                                                case 4003:
                                                                                                    CLog.d(SEUtil.xorTransform(""));
                                                                                                    try {
                                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                                        String string = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                                                        String string1 = jsonObject.getString(SEUtil.xorTransform(""));
                                                                                                        ZalbenixAPIHelper.zalbenixInterface.requestAuthentication(string, string1);
                                                                                                        return;
                                                                                                    } catch (JSONException e) {
                                                                                                        e.printStackTrace();
                                                                                                        ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                        return;
                                                                                                    }
                                                                                                default:
                                                                                                    CLog.d("");
                                                                                                    return;
                                                                                            }
                                                                                    }
                                                                            }
                                                                    }
                                                                }
                                                        }
                                                }
                                                return;
                                        }
                                }
                        }
                        return;
                    }
                    CLog.d(StampCouponCponInfModel.decodeXorString(""));
                    ZalbenixAPIHelper.zalbenixInterface.install();
                    return;
                }
                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    jsonObject.getString("");
                    jsonObject.getString("");
                    jsonObject.getString("");
                    jsonObject.getString("");
                    jsonObject.getString("");
                    jsonObject.getString("");
                    jsonObject.getString("");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZalbenixAPIHelper.this.debugLog(SEUtil.xorTransform(""));
                    return;
                }
            }

            @Override
            protected void onPreExecute() {}

            @Override
            protected void onPostExecute() {}
        }.execute();
    }
}
