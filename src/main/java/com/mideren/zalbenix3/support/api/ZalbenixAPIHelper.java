package com.mideren.zalbenix3.support.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.model.LMenuCardInfo;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Constant;
import java.util.ArrayList;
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
    private int lastResult;
    private String lastResponse;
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
        this.lastResult = -1;
        this.lastResponse = "";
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
                            final String str = (String) message.obj;
                            try {
                                final JSONObject jsonObject = new JSONObject(str);
                                jsonObject.getString("mode");
                                final String string2 = jsonObject.getString("code");
                                final String string3 = jsonObject.getString("msg");
                                final StringBuilder sb = new StringBuilder();
                                sb.insert(0, LMenuCardInfo.decodeXorString(""));
                                sb.append(string2).append(NotificationService.xorDecode("")).append(string3);
                                final DialogGeneral dialog2 = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), sb.toString(), null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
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
                                if (!dialog2.isShowing()) {
                                    dialog2.show();
                                }
                            } catch (JSONException ex) {
                            }

                        }
                        return false;
                    }
                    case -300: {
                        if (message != null && message.obj != null) {
                            final String str2 = (String) message.obj;
                            if (context != null) {
                                try {
                                    final JSONObject jsonObject2 = new JSONObject(str2);
                                    final String string4 = jsonObject2.getString("code");
                                    final String string5 = jsonObject2.getString("msg");
                                    final StringBuilder sb2 = new StringBuilder();
                                    sb2.insert(0, LMenuCardInfo.decodeXorString(""));
                                    sb2.append(string4).append(NotificationService.xorDecode("")).append(string5);
                                    final DialogGeneral dialog3 = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), sb2.toString(), null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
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
                                    dialog3.show();
                                } catch (JSONException ex2) {
                                }
                            }
                        }
                        return false;
                    }
                    case -200: {
                        if (message != null && message.obj != null) {
                            final String str3 = (String) message.obj;

                            final DialogGeneral dialog4 = new DialogGeneral(context, context.getString(R.string.cb_setting_noti), str3, null, context.getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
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
                            dialog4.show();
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
            return this.transactor.getResultInfo().toString();
        } catch (Exception e) {
            CLog.e(new StringBuilder().insert(0, ShimmerViewHelper.decode("")).append(e.getMessage()).toString());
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

    public String getTransactionResult() {
        String s = "-1";
        try {
            s = this.transactor.getTransactionInfo().toString();
        } catch (Exception ex) {
        }
        return s;
    }

    public interface OnNetworkListener {
        void onNetworkResult(int p0, String p1, String p2);
    }
}
