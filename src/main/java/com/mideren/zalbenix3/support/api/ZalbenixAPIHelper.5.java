package com.mideren.zalbenix3.support.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.model.ChargeAcknowledgmentRspModel;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixAPIHelper implements ZalbeNixListener {
    public static ZalbenixInterface zalbenixInterface;
    public ZalbenixAPICallbackListener callbackListener;
    public static Handler handler = new Handler();
    public ZalbenixTransactor transactor;
    private String message;
    private boolean active = false;
    private int lastServiceCode = -1;
    private String lastTransactionTag = "";
    public Context context;
    private boolean busy3;
    public static String lastRequestKey = "";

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
                callbackListener.onZalbeNixResult(1000, -9, ShimmerViewHelper.decrypt(""), new ZalbenixException(Constant.PC, Constant.PC, ChargeAcknowledgmentRspModel.decodeString("")).toJson());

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
            callbackListener.onZalbeNixResult(1000, 0, ShimmerViewHelper.decrypt(""), "");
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
                resultMessage = ShimmerViewHelper.decrypt("");
                result = new ZalbenixException(Constant.PC, Constant.PC, ChargeAcknowledgmentRspModel.decodeString("")).toJson();

                callbackListener.onZalbeNixResult(1000, -1, resultMessage, result);

                return;
            }

            if (callbackListener != null) {
                setCallbackListener(callbackListener);

                if (zalbenixInterface != null) {
                    zalbenixInterface.setListener(this);
                    zalbenixInterface.setCallback(callbackListener);

                    callbackListener.onZalbeNixResult(1000, 0, ChargeAcknowledgmentRspModel.decodeString(""), "");

                    return;
                }

                carrier = Utility.getCarrierState(context);

                if (carrier == -3 || carrier == 0) {
                    resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
                    result = new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decrypt("")).toJson();

                    callbackListener.onZalbeNixResult(1000, -4, resultMessage, result);

                    return;
                } else if (carrier == -2) {
                    resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
                    result = new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decrypt("")).toJson();

                    callbackListener.onZalbeNixResult(1000, -6, resultMessage, result);

                    return;
                } else {
                    zalbenixInterface = ZalbenixLib.createForContext(context);

                    if (zalbenixInterface == null) {
                        resultMessage = ChargeAcknowledgmentRspModel.decodeString("");
                        result = new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decrypt("")).toJson();

                        callbackListener.onZalbeNixResult(1000, -9, resultMessage, result);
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
                resultMessage = ShimmerViewHelper.decrypt("");
                result = new ZalbenixException(Constant.PC, Constant.PC, ChargeAcknowledgmentRspModel.decodeString("")).toJson();

                callbackListener.onZalbeNixResult(1000, -1, resultMessage, result);

                return;
            }
        } catch (Exception e) {
            failure = e;
        } finally {
            if (failure != null) {
                callbackListener.onZalbeNixResult(1000, -1
                        , ShimmerViewHelper.decrypt("") + failure.getMessage() + ChargeAcknowledgmentRspModel.decodeString("")
                        , new ZalbenixException(Constant.PC, Constant.PC, ShimmerViewHelper.decrypt("") + failure.getMessage() + ChargeAcknowledgmentRspModel.decodeString("")).toJson());
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void requestWithTag(Context context, int serviceCode, String transactionTag, ZalbenixAPICallbackListener callbackListener) {
        new SimpleDateFormat(ShimmerViewHelper.decrypt(""), Locale.KOREA).format(new Date());
        String contextName = context.getClass().getSimpleName();
        message = ChargeAcknowledgmentRspModel.decodeString("") + contextName + ShimmerViewHelper.decrypt("") + serviceCode + ChargeAcknowledgmentRspModel.decodeString("") + transactionTag + ShimmerViewHelper.decrypt("");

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
            callbackListener.onZalbeNixResult(serviceCode, -1, resultMessage, "");

            return;
        }

        try {
            if (zalbenixInterface != null) {
                if (transactor == null) {
                    transactor = zalbenixInterface.getTransactor();

                    if (transactor == null) {
                        CLog.e(ShimmerViewHelper.decrypt(""));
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

    public interface OnNetworkListener {

        void onNetworkResult(int nOPCode, String title, String msg);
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
                    ((BaseActivity)context).stopLoading();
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
}
