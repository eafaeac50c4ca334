package com.mideren.zalbenix3.support.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.ChargeAcknowledgmentRspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.AppLogData;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixAPIHelper implements ZalbeNixListener {
    public static ZalbenixInterface cInterface;
    public static Handler handler = new Handler();

    public static boolean initialized = false;

    private final int codeNotice;

    private final boolean testMode;
    public ZalbenixTransactor transactor;

    public Context context;
    private boolean busy3;
    private boolean active = false;

    private int lastResult = -1;
    private String lastResponse = "";
    int errorCount;
    private boolean busy2 = false;


    public interface OnNetworkListener {
        void onNetworkResult(int i, String code, String msg);
    }

    private ArrayList<OnNetworkListener> networkListeners;


    @Override
    public void onZalbeNixResult(ZalbenixAPICallbackListener callback, final int p1, final int p2, final String p3) {
        String result = p3;
        if (callback != null) {
            try {
                this.busy2 = false;
                if (p1 == 1300) {
                    try {
                        final JSONObject jsonRoot = new JSONObject(p3);
                        final String _code = jsonRoot.getString("");
                        final String _msg = jsonRoot.getString("msg");
                        final Message msg = new Message();
                        msg.obj = p3;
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
                                    new NetworkErrorHandler(callback, p1).sendMessage(msg);
                                    return;
                                } else if (Constant.ERROR_CODE_NOTIFIED.equals(_code) || Constant.ERROR_CODE_NOTIFIED_ALT.equals(_code)) {

                                    if (listenerCount > 0) {

                                        for (int i = 0; i < listenerCount; i++) {
                                            OnNetworkListener lnr = networkListeners.get(i);
                                            if (lnr != null) {
                                                lnr.onNetworkResult(p1, _code, _msg);
                                            }
                                        }
                                    } else {
                                        msg.what = -400;
                                    }

                                    new NetworkErrorHandler(callback, p1).sendMessage(msg);
                                    return;
                                }

                                if (listenerCount > 0) {

                                    for (int i = 0; i < listenerCount; i++) {
                                        OnNetworkListener lnr = networkListeners.get(i);
                                        if (lnr != null) {
                                            lnr.onNetworkResult(p1, _code, _msg);
                                        }
                                    }
                                } else {
                                    CLog.debug(AppLogData.decodeString("") + listenerCount);
                                }
                            }
                        });
                    } catch (JSONException e) {
                    }

                    initialized = false;
                    return;
                } else if (p1 == 1000) {
                    try {
                        switch (p2) {
                            case -2:
                                CLog.debug(ShimmerViewHelper.decodeString(""));
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                break;
                            case -1:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, "", p3);
                                break;
                            case 0:
                                try {
                                    ZalbenixApplication.lastResultData = p3;
                                } catch (Exception ex) {
                                }

                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                JSONObject jsonFlags = new JSONObject();

                                try {
                                    jsonFlags.put("", true);
                                    jsonFlags.put("", false);
                                } catch (JSONException e6) {
                                }

                                transactor = cInterface.getTransactor();
                                active = true;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                break;
                            case 4002:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4003:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4004:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                break;
                            case 4006:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4007:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4008:
                                CLog.debug(ShimmerViewHelper.decodeString("") + lastResult + ChargeAcknowledgmentRspModel.decodeString("") + lastResponse);
                                retryRequest(context, lastResult, lastResponse, callback);
                                break;
                            case 4009:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                break;
                            case 4010:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), CommonUtility.getPrefString(context, Utility.getPreferenceKey(context)));
                                break;
                            case 4011:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                break;
                            case 4012:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                break;
                            case 9999:
                                CLog.debug(ShimmerViewHelper.decodeString(""));
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                break;
                            case 4020:
                                CLog.debug(ChargeAcknowledgmentRspModel.decodeString(""));
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        // Report a failure while handling the result back to the caller
                        CLog.debug(ShimmerViewHelper.decodeString("") + ex.getMessage());
                        if (null != callback)
                            callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), ex.getMessage());
                    }
                } else if (p1 == 1100) {
                    switch (p2) {
                        case -3:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case 4101:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case 4102:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case 4103:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case 4104:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1102) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1103) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1101) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 13000) {
                    switch (p2) {
                        case 13002:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3014) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3015) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3034) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6026) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3033) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3035) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3000) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4005) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4017) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4016) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4006) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7046) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3026) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7037) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, "", p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7048) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, "", p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6021) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6023) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, "", p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6022) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7039) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7040) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7041) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7038) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, "", p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3017) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3019) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3021) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3022) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3023) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3036) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3037) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3038) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3039) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3032) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3052) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3055) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3044) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4012) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4003) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4011) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4000) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4010) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4009) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4008) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5006) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3040) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3057) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6015) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6016) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7020) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5002) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6014) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6011) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4004) {
                    switch (p2) {
                        case -1:
                        case -2:
                        {
                            try {
                                if (!new JSONObject(p3).getString("").equals(ShimmerViewHelper.decodeString(""))) {
                                    handleFailure(p3);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            break;
                        }
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3018) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3045) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 2003) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3025) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6002) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6019) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6020) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5001) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5003) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5004) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5009) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5005) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7004) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6004) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1104) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6000) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6027) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 2001) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5007) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5008) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3013) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 2000) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7000) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7002) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1200) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1202) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7009) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7034) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7025) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1411) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6003) {
                    switch (p2) {
                        case 0:
                            {
                                if (p1 == 1011) {
                                    String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                            ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                if (p1 == 1011) {
                                    String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                            ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                } else if (p1 == 1406) {
                    switch (p2) {
                        case 0:
                            {
                                String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6001) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }

                } else if (p1 == 1403) {
                    switch (p2) {
                        case 0:
                            {
                                if (p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0) {
                                    result = p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "");
                                }
                                if (p1 == 1013) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), result);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), result);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                if (p1 == 1013) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                                break;
                            }
                        default:
                            break;
                    }

                } else if (p1 == 1405) {
                    switch (p2) {
                        case 0:
                            {
                                String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1402) {
                    switch (p2) {
                        case 0:
                            {
                                String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }

                } else if (p1 == 1412) {
                    switch (p2) {
                        case 0:
                            {
                                String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }

                } else if (p1 == 1400) {
                    switch (p2) {
                        case 0:
                            {
                                if (p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0) {
                                    result = p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "");
                                }
                                if (p1 == 3013) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), result);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), result);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                if (p1 == 3013) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                } else if (p1 == 1404) {
                    switch (p2) {
                        case 0:
                            {
                                String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1413) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3003) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3004) {
                    switch (p2) {
                        case 0:
                            {
                                String br = p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0
                                        ? p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "") : result;
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), br);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3005) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3001) {
                    switch (p2) {
                        case 0:
                            {
                                if (p3.indexOf(ShimmerViewHelper.decodeString("")) >= 0) {
                                    result = p3.replace(ChargeAcknowledgmentRspModel.decodeString(""), "");
                                }
                                if (p1 == 3018) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), result);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), result);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                if (p1 == 3018) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3002) {
                    switch (p2) {
                        case 0:
                            {
                                if (p1 == 3019) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                if (p1 == 3019) {
                                    callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                                } else {
                                    callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3008) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3006) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3007) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3011) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3012) {
                    if (p2 == 0) {
                        callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                    } else {
                        callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                    }

                } else if (p1 == 3051) {
                    if (p2 == 0) {
                        callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                    } else {
                        callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                    }

                } else if (p1 == 3053) {
                    if (p2 == 0) {
                        callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                    } else {
                        callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                    }
                } else if (p1 == 4001) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4002) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7005) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7006) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7007) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4007) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7010) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7011) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7036) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7049) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7012) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7003) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7018) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7019) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7021) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 6024) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 3058) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7013) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 7014) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7017) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7016) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7015) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 2004) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7024) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 2005) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4013) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3041) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7025) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3050) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 3049) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -11:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 6017) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;

                    }
                } else if (p1 == 6005) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7026) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7027) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3054) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6012) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6008) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 5000) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3056) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3024) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3036) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7028) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7029) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7030) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3059) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4015) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3060) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7031) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7047) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3061) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3064) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3065) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3066) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3067) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7022) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1414) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 1415) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 4601) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case 4003:
                            {
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7035) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7044) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 7045) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3069) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3070) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3071) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3072) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3074) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3076) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3073) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3073) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 3075) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (p1 == 6025) {
                    switch (p2) {
                        case 0:
                            {
                                callback.onResult(p1, p2, ChargeAcknowledgmentRspModel.decodeString(""), p3);
                            }
                            break;
                        case -1:
                            {
                                handleFailure(p3);
                                callback.onResult(p1, p2, ShimmerViewHelper.decodeString(""), p3);
                            }
                            break;
                        default:
                            break;
                    }
                }
                initialized = false;
            } catch (Exception e) {
                CLog.debug(ChargeAcknowledgmentRspModel.decodeString("") + e.getMessage());
            }
        }
    }

}
