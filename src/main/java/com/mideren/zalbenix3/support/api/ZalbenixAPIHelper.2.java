package com.mideren.zalbenix3.support.api;
import android.content.Context;
import android.text.TextUtils;

import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.StampCouponCponInfModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixAPIHelper implements ZalbeNixListener {
    public static ZalbenixInterface zalbenixInterface;
    public ZalbenixAPICallbackListener callbackListener;
    public ZalbenixTransactor transactor;
    private final boolean testMode;
    private boolean busy3;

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
                                ZalbenixAPIHelper.this.callbackListener.onResult(code, -1,
                                        SEUtil.decodeString(""),
                                        StampCouponCponInfModel.decodeXorString(""));
                                return;
                            case 1002:
                                CLog.d(SEUtil.decodeString(""));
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
                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                    break;
                                } catch (Exception e) {}
                                return;
                            case 1005:
                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                ZalbenixAPIHelper.zalbenixInterface.pause();
                                return;
                            case 1006:
                                CLog.d(SEUtil.decodeString(""));
                                ZalbenixAPIHelper.zalbenixInterface.resume();
                                return;
                            case 1007:
                                CLog.d(SEUtil.decodeString(""));
                                try {
                                    ZalbenixAPIHelper.zalbenixInterface.connect();
                                    return;
                                } catch (Exception e) {
                                    ZalbenixAPIHelper.this.callbackListener.onResult(1104, -1,
                                            StampCouponCponInfModel.decodeXorString(""),
                                            new ZalbenixException(Constant.PC, Constant.PC,
                                            SEUtil.decodeString(""))
                                            .toJson());
                                    return;
                                }
                            default:
                                switch (requestCode) {
                                    case 1009:
                                        CLog.d(SEUtil.decodeString(""));
                                        return;
                                    case 1010:
                                        CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                        return;
                                    case 1011:
                                        CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                        try {
                                            new JSONObject(params).getString(SEUtil.decodeString(""));
                                        } catch (JSONException e) {
                                            ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                            return;
                                        } catch (Exception e) {}
                                        return;
                                    case 1012:
                                        CLog.d(SEUtil.decodeString(""));
                                        ZalbenixAPIHelper.zalbenixInterface.stopPolling();
                                        return;
                                    case 1013:
                                        CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                        ZalbenixAPIHelper.zalbenixInterface.startService();
                                        return;
                                    case 1014:
                                        CLog.d(SEUtil.decodeString(""));
                                        ZalbenixAPIHelper.zalbenixInterface.stopService();
                                        return;
                                    default:
                                        switch (requestCode) {
                                            case 2001:
                                                CLog.d(SEUtil.decodeString(""));
                                                ZalbenixAPIHelper.zalbenixInterface.refreshState();
                                                return;
                                            case 2002:
                                                CLog.d(SEUtil.decodeString(""));
                                                try {
                                                    ZalbenixAPIHelper.zalbenixInterface.runUsimCheck();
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
                                                    CLog.d(SEUtil.decodeString(""));
                                                    ZalbenixAPIHelper.this.transactor.clearPending();
                                                } catch (Exception e) {}
                                                return;
                                            default:
                                                dispatch: switch (requestCode) {
                                                    case 2005:
                                                        CLog.d(SEUtil.decodeString(""));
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
                                                        CLog.d(SEUtil.decodeString(""));
                                                        if (!TextUtils.isEmpty(params)) {
                                                            try {
                                                                if (new JSONObject(params).has("")) {
                                                                    ZalbenixAPIHelper.this.transactor.sendRequest(true);
                                                                    return;
                                                                }
                                                                ZalbenixAPIHelper.this.transactor.sendRequest(false);
                                                                return;
                                                            } catch (JSONException e) {
                                                                ZalbenixAPIHelper.this.transactor.sendRequest(false);
                                                                return;
                                                            }
                                                        }
                                                        ZalbenixAPIHelper.this.transactor.clearEnabled();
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
                                                                CLog.d(SEUtil.decodeString(""));
                                                                return;
                                                            case 3003:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3004:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3005:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getBoolean(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3006:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3007:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    new JSONObject(params)
                                                                            .getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3008:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3009:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    new JSONObject(params)
                                                                            .getString(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3010:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 3013:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                return;
                                                            case 3014:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getBoolean(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3015:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3016:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getBoolean(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3017:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3018:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3019:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    new JSONObject(params)
                                                                            .getString(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3020:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3021:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getInt(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getInt(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 3023:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                }
                                                            case 3024:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 3067:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 4010:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                        SEUtil.decodeString(""))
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString("");
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    String string4 = jsonObject.getString("");
                                                                    String string5 = jsonObject.getString("");
                                                                    String string6 = jsonObject.getString("");
                                                                    String cached = ZalbenixApplication.userInfo.token;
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 5007:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestSeModel();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5008:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.resetState();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5009:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestSync();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 5010:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 5012:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    jsonObject.getString(SEUtil.decodeString(""));
                                                                    jsonObject.getBoolean(StampCouponCponInfModel.decodeXorString(""));
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 6007:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(params);
                                                                    String string = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string1 = jsonObject.getString("");
                                                                    String string2 = jsonObject.getString("");
                                                                    String string3 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestTransfer(string,
                                                                            string1, string2, string3);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    String string3 = nestedObject.getString(SEUtil.decodeString(""));
                                                                    String string4 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string5 = nestedObject.getString(SEUtil.decodeString(""));
                                                                    String string6 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    ZalbenixAPIHelper.this.transactor.sendGatewayRequest(string2, s1,
                                                                            string3, string4, string5, string6, "");
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                            String string5 = jsonObject.getString(SEUtil.decodeString(""));
                                                                            JSONObject nestedObject = new JSONObject(string5);
                                                                            try {
                                                                                string3 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                            } catch (Exception e1) {
                                                                                string3 = "";
                                                                            }
                                                                            try {
                                                                                string4 = nestedObject.getString(SEUtil.decodeString(""));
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
                                                                                s4 = nestedObject.getString(SEUtil.decodeString(""))
                                                                                        .replace(StampCouponCponInfModel.decodeXorString(""),
                                                                                        "");
                                                                            } catch (Exception e1) {
                                                                                e = e1;
                                                                                s4 = "";
                                                                            }
                                                                        } else {
                                                                            if ("".equals(string1)) {
                                                                                String string5 = jsonObject.getString(SEUtil.decodeString(""));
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
                                                                                    string5 = jsonObject.getString(SEUtil.decodeString(""));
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
                                                                                    s5 = jsonObject.getString(SEUtil.decodeString(""))
                                                                                            .substring(0, 1)
                                                                                            .equals(StampCouponCponInfModel.decodeXorString(""))
                                                                                            ? "" : "";
                                                                                } catch (Exception e1) {
                                                                                    s5 = "";
                                                                                }
                                                                                String s6;
                                                                                try {
                                                                                    s6 = nestedObject.getString(SEUtil.decodeString(""))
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
                                                                            String string5 = jsonObject.getString(SEUtil.decodeString(""));
                                                                            JSONObject nestedObject = new JSONObject(string5);
                                                                            try {
                                                                                string3 = nestedObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                            } catch (Exception e1) {
                                                                                string3 = "";
                                                                            }
                                                                            try {
                                                                                string4 = nestedObject.getString(SEUtil.decodeString(""));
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
                                                                                s4 = nestedObject.getString(SEUtil.decodeString(""))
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    String string = jsonObject.getString(SEUtil.decodeString(""));
                                                                    String string1 = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                    String string2 = jsonObject.getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestEnroll(string,
                                                                            string1, "", string2);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7002:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestEnrollCancel();
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7003:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestStatus();
                                                                return;
                                                            case 7010:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestRefresh();
                                                                return;
                                                            case 7012:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.cancelRequest();
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7013:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestCardList();
                                                                return;
                                                            case 7014:
                                                                CLog.d(SEUtil.decodeString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestSeInfo();
                                                                return;
                                                            case 7015:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                ZalbenixAPIHelper.this.transactor.requestVersion();
                                                                return;
                                                            case 7016:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 7024:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                }
                                                            case 7244:
                                                                CLog.d(StampCouponCponInfModel.decodeXorString(""));
                                                                try {
                                                                    String string = new JSONObject(params)
                                                                            .getString("");
                                                                    ZalbenixAPIHelper.this.transactor.requestAccountDelete(string);
                                                                } catch (JSONException e) {
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7245:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                    return;
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    return;
                                                                }
                                                            case 7252:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
                                                                try {
                                                                    ZalbenixAPIHelper.this.transactor.requestWithdrawCancel();
                                                                } catch (Exception e) {}
                                                                return;
                                                            case 7256:
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                CLog.d(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                                return;
                                                                            } catch (Exception e) {
                                                                                CLog.d(new StringBuilder()
                                                                                        .insert(0,
                                                                                        StampCouponCponInfModel.decodeXorString(""))
                                                                                        .append(e.getMessage()).toString());
                                                                                return;
                                                                            }
                                                                        case 3031:
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3040:
                                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        return;
                                                                                    }
                                                                                case 3044:
                                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                                        ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3047:
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                                                return;
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                                return;
                                                                                            }
                                                                                        case 3050:
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                                ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3061:
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                                        SEUtil.decodeString(""))
                                                                                                        .append(e1.getMessage()).toString());
                                                                                                e1.printStackTrace();
                                                                                                ZalbenixAPIHelper.this.debugLog(StampCouponCponInfModel.decodeXorString(""));
                                                                                                return;
                                                                                            }
                                                                                        case 3064:
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                            CLog.d(SEUtil.decodeString(""));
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
                                                                                                    CLog.d(SEUtil.decodeString(""));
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
                                                                                                    CLog.d(SEUtil.decodeString(""));
                                                                                                    try {
                                                                                                        JSONObject jsonObject = new JSONObject(params);
                                                                                                        String string = jsonObject.getString(StampCouponCponInfModel.decodeXorString(""));
                                                                                                        String string1 = jsonObject.getString(SEUtil.decodeString(""));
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
                    ZalbenixAPIHelper.this.debugLog(SEUtil.decodeString(""));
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
