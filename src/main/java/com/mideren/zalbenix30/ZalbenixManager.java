/*
 * Wraps a ZalbenixTransactor in callback-style request methods: most of them first call isReady,
 * then make one transactor call and deliver the outcome through
 * listener.onZalbeNixResult(apiListener, code, status, payload), with status 0 and the result text
 * on success, -1 with an error JSON on failure, and -2 when no transactor is set. A
 * NetworkException is reported under code 1300 whatever the request was. A ZalbenixException is
 * reported under the request's own code with its own JSON, and any other exception is replaced by
 * a new ZalbenixException in ERROR_ZONE_ZALBENIX carrying a method-specific code and message. The
 * forward* methods and requestSignedData instead return the transactor's string, rethrow failures,
 * and return null when not ready, while forwardRpcRequest and finishTransaction return the error
 * JSON as their result. transactor and listener must be set before any guarded request does work;
 * some methods only build JSON from Common settings or write static Common flags.
 */
package com.mideren.zalbenix30;

import android.content.Context;
import android.text.TextUtils;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.mideren.zalbenix3.charge.Marketing;
import com.mideren.zalbenix3.model.LPointModel;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZalbenixManager {
    /**
     * Does the card and network work for the request methods; while it is null, isReady fails and
     * the guarded methods report code 1000 with status -2 instead of running.
     */
    protected ZalbenixTransactor transactor;
    protected ChipManager chipManager;
    /**
     * Receives every callback result; apiListener is never used here except as the first argument
     * of each onZalbeNixResult call, so it comes back to the receiver unchanged.
     */
    protected ZalbeNixListener listener;
    protected ZalbenixAPICallbackListener apiListener;
    protected Context context;

    /**
     * Reports under code 7005, the same code requestCardTransfer uses, so the receiver cannot tell
     * the two apart by code alone. On success the payload is the transactor result turned into
     * text with toString.
     */
    public void requestPayment(String cardNo, String cardSeq, String paymentAmount, String transDate, String transTime, String payType, String approvalAmt, String point, String tip, String totalCharge, String totalSpoint, String memo1) {
        if (!isReady()) {
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 7005, 0, transactor.requestPayment(cardNo, cardSeq, paymentAmount, "", transTime, "", "", "", "", "", "", "", "", "", "", "", "", "", "").toString());
        } catch (NetworkException kiosk_ex) {
            // Network failures go to 1300 rather than 7005. The catch order puts this branch ahead
            // of the general ZalbenixException branch.
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7005, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            // Any other exception, including a runtime error inside the transactor, is replaced by
            // a generic unknown-error JSON. The original message is not sent to the listener and
            // is only printed as a stack trace.
            listener.onZalbeNixResult(apiListener, 7005, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_UNKNOWN, Constant.ERROR_MSG_UNKNOWN).toJson());
            ex.printStackTrace();
        }
    }

    /**
     * Answers under code 3013, the same code as queryCardBalance. The two methods have identical
     * bodies, so the receiver cannot tell them apart by code.
     */
    public void queryCardInfo(String cardNo, String s2) {
        if(!isReady()) return;

        if (!cardNo.equals("") && !cardNo.equals("")) {
            listener.onZalbeNixResult(apiListener, 3013, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_PARAM, Constant.ERROR_MSG_PARAM).toJson());
        }
        else {
            try {
                // String concatenation turns the queryCard result into text, so a null return is
                // delivered as text rather than throwing here.
                listener.onZalbeNixResult(apiListener, 3013, 0, "" + transactor.queryCard(cardNo));
            } catch (NetworkException kiosk_ex) {
                listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
            } catch (ZalbenixException kiosk_ex2) {
                listener.onZalbeNixResult(apiListener, 3013, -1, kiosk_ex2.toJson());
            } catch (Exception ex) {
                listener.onZalbeNixResult(apiListener, 3013, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_QUERY, Constant.ERROR_MSG_QUERY).toJson());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reports under 6005. Unlike most methods here, the generic fallback does not print the stack
     * trace, so the cause of an unexpected exception is lost.
     */
    public void requestTransactionHistory() {
        if (!isReady()) {
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 6005, 0, transactor.requestTransactionHistory().toString());
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 6005, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 6005, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_HISTORY, Constant.ERROR_MSG_HISTORY).toJson());
        }
    }

    public ZalbenixTransactor getTransactor() {
        return(transactor);
    }

    /**
     * Same flow and codes as queryCardInfo: a parameter error or the queryCard result, both under
     * 3013.
     */
    public void queryCardBalance(String cardNo) {
        if(!isReady()) return;
        if (!cardNo.equals("") && !cardNo.equals("")) {
            listener.onZalbeNixResult(apiListener, 3013, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_PARAM, Constant.ERROR_MSG_PARAM).toJson());
        } else {
            try {
                listener.onZalbeNixResult(apiListener, 3013, 0, "" + transactor.queryCard(cardNo));
            } catch (NetworkException kiosk_ex) {
                listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
            } catch (ZalbenixException kiosk_ex2) {
                listener.onZalbeNixResult(apiListener, 3013, -1, kiosk_ex2.toJson());
            } catch (Exception ex) {
                listener.onZalbeNixResult(apiListener, 3013, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_QUERY, Constant.ERROR_MSG_QUERY).toJson());
                ex.printStackTrace();
            }
        }
    }

    /**
     * The merchant number always comes from the static Common.MCHT_NO rather than from the caller.
     * The caller's values are reordered into the transactor's argument order: merchantId,
     * requestType, s5, orderNo, amount, s3, s6. The transactor's string is passed on unchanged
     * under 3053.
     */
    public void requestMerchantOrder(String requestType, String orderNo, String amount, String s3, String merchantId, String s5, String s6) {
        if (!isReady()) {
            return;
        }
        try {
            String mchtNum = Common.MCHT_NO;
            this.listener.onZalbeNixResult(apiListener, 3053, 0, transactor.requestMerchantTransaction(mchtNum, merchantId, requestType, s5, orderNo, amount, s3, s6));
        } catch (NetworkException kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(apiListener, 3053, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            // Unexpected exceptions are reported with the data-error code, the same fallback
            // requestCardRecharge uses.
            this.listener.onZalbeNixResult(apiListener, 3053, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_DATA, Constant.ERROR_MSG_DATA).toJson());
        }
    }

    /**
     * Reports under 7009, shared with requestPointInfoJson and requestPointSummary. The merchant
     * number is again taken from Common.MCHT_NO.
     */
    public void requestPointInfo() {
        if (!isReady()) return;
        try {
            String mchtNum = Common.MCHT_NO;
            listener.onZalbeNixResult(apiListener, 7009, 0, transactor.requestPointInfo("", mchtNum).toString());
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7009, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 7009, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_MEMBER, Constant.ERROR_MSG_MEMBER).toJson());
            ex.printStackTrace();
        }
    }

    /**
     * Parses str as a JSON object and takes two string fields from it. Malformed text or a missing
     * key raises a JSONException, which lands in the generic branch and is reported as a member
     * error under 7009.
     */
    public void requestPointInfoJson(String str) {
        if (!isReady()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(str);
            String memberId = obj.getString("");
            String memberInfo = obj.getString("");
            this.listener.onZalbeNixResult(apiListener, 7009, 0, transactor.requestPointInfo(memberId, memberInfo).toString());
        } catch (NetworkException kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(apiListener, 7009, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(apiListener, 7009, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_MEMBER, Constant.ERROR_MSG_MEMBER).toJson());
            ex.printStackTrace();
        }
    }

    public void requestPointSummary() {
        if (!isReady()) return;
        try {
            // Sends only one string field of the summary object. If that field is missing,
            // getString throws, and the failure is reported as a member error.
            listener.onZalbeNixResult(apiListener, 7009, 0, transactor.requestPointSummary().getString(""));
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7009, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 7009, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_MEMBER, Constant.ERROR_MSG_MEMBER).toJson());
            ex.printStackTrace();
        }
    }

    /**
     * Not guarded by isReady. setEnabled is called only when enabled is true and a transactor
     * exists; otherwise only the two log lines run.
     */
    public void setTransactorEnabled(boolean enabled) {
        CLog.d(Marketing.decode(""));
        if (enabled) {
            ZalbenixTransactor zalbenixTransactor = transactor;
            if (zalbenixTransactor != null)
                zalbenixTransactor.setEnabled(enabled);
        }

        CLog.d(LPointModel.decodeXorString(""));

    }

    /**
     * Builds a one-field JSON locally without calling the transactor, but still requires isReady
     * to pass. The value is chosen by the static Common.mode. Results go under 1403, shared with
     * requestMarketingSettings.
     */
    public void requestMarketingInfo() {
        if (!isReady()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            if (Common.mode.equals("")) {
                obj.put(LPointModel.decodeXorString(""), Marketing.decode(""));
            } else {
                obj.put(LPointModel.decodeXorString(""), Marketing.decode(""));
            }
            this.listener.onZalbeNixResult(apiListener, 1403, 0, obj.toString());
        } catch (Exception kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1403, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_SETTING_INFO, Constant.ERROR_MSG_SETTING_INFO).toJson());
            kiosk_ex.printStackTrace();
        }
    }

    /**
     * There is no separate network branch here, so every failure, of whatever kind, is reported
     * under 7001.
     */
    public void requestCardStatus() {
        if (!isReady()) {
            return;
        }
        try {
            this.listener.onZalbeNixResult(apiListener, 7001, 0, transactor.requestCardStatus());
        } catch (ZalbenixException e3) {
            this.listener.onZalbeNixResult(apiListener, 7001, -1, e3.toJson());
        } catch (Exception e4) {
            this.listener.onZalbeNixResult(apiListener, 7001, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_INFO, Constant.ERROR_MSG_CARD_INFO).toJson());
        }
    }

    /**
     * Reports under 3027. The transactor receives cardIdx, chargeAmt, payType and s5.
     */
    public void requestCardCharge(int cardIdx, String chargeAmt, String payType, int command, String s5) {
        if (!isReady()) {
            return;
        }
        try {
            String chargeUid = transactor.requestCardCharge(cardIdx, chargeAmt, payType, s5).toString();
            this.listener.onZalbeNixResult(apiListener, 3027, 0, chargeUid);
        } catch (NetworkException kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(apiListener, 3027, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(apiListener, 3027, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CHARGE, Constant.ERROR_MSG_CHARGE).toJson());
        }
    }

    /**
     * Same JSON construction and result code 1403 as requestMarketingInfo. Only the fallback error
     * code and message differ, so the receiver can tell the two apart only on failure.
     */
    public void requestMarketingSettings() {
        if (!isReady()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            if (Common.mode.equals("")) {
                obj.put(LPointModel.decodeXorString(""), Marketing.decode(""));
            } else {
                obj.put(LPointModel.decodeXorString(""), Marketing.decode(""));
            }
            this.listener.onZalbeNixResult(apiListener, 1403, 0, obj.toString());
        } catch (Exception kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1403, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_MARKETING_SETTINGS, Constant.ERROR_MSG_MARKETING_SETTINGS).toJson());
            kiosk_ex.printStackTrace();
        }
    }

    /**
     * Goes through the same requestMerchantTransaction call as requestMerchantOrder. The argument
     * mapping differs: s6 goes into the slot requestMerchantOrder fills with merchantId,
     * branchCode into the requestType slot, and orderNo is passed last. Results go under 3012.
     */
    public void requestCardRecharge(String branchCode, String chargeAmount, String rechargeChannel, String s5, String s6, String s7, String orderNo) {
        if (!isReady()) {
            return;
        }
        try {
            String mchtNo = Common.MCHT_NO;
            String result = transactor.requestMerchantTransaction(mchtNo, s6, branchCode, s7, chargeAmount, rechargeChannel, s5, orderNo);
            this.listener.onZalbeNixResult(apiListener, 3012, 0, result);
        } catch (NetworkException kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(apiListener, 3012, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(apiListener, 3012, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_DATA, Constant.ERROR_MSG_DATA).toJson());
        }
    }

    /**
     * Reports under 7030 and has no network branch, so every failure stays on 7030.
     */
    public void requestCardReissue(String cardIdx) {
        if (!isReady()) {
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 7030, 0, transactor.requestCardReissue(cardIdx));
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7030, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 7030, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_INFO, Constant.ERROR_MSG_CARD_INFO).toJson());
        }
    }

    /**
     * Prefers the chip id from the transactor's purse info and falls back to readPurseIdentifier
     * when the info is null or getPurseInfo throws. If the fallback inside the catch also throws,
     * that exception escapes to the caller, as the throws clause allows. A null or empty id is
     * normalised to the same value as the initial result, so callers get a non-null string.
     */
    protected String getPurseInfoString() throws Exception {
        String result = "";
        try {
            PurseInfoData purseInfo = transactor.getPurseInfo();
            if (purseInfo != null) {
                result = purseInfo.getChipId();
            } else {
                result = transactor.readPurseIdentifier();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = transactor.readPurseIdentifier();
        }
        if (TextUtils.isEmpty(result))
            result = "";
        return result;
    }

    /**
     * Reports under 2000; all failures stay on that code because there is no network branch.
     */
    public void requestCardInquiry() {
        if (!isReady()) {
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 2000, 0, transactor.requestCardInquiry().toString());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 2000, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 2000, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_QUERY, Constant.ERROR_MSG_CARD_QUERY).toJson());
            ex.printStackTrace();
        }
    }

    /**
     * Spreads the fifteen caller values over the nineteen parameters of transactor.requestPayment,
     * with constant values at fixed positions: after s5, after s7, and the first two slots after
     * payType through s5. A change to the transactor signature must keep these positions. Results
     * go under 7005.
     */
    public void requestCardTransfer(String payType, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15) {
        if (!isReady()) {
            return;
        }
        try {
            String res = transactor.requestPayment(payType, s2, s3, s4, s5, "", "", s6, s7, "", "", s8, s9, s10, s11, s12, s13, s14, s15).toString();
            listener.onZalbeNixResult(apiListener, 7005, 0, res);
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7005, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 7005, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_UNKNOWN, Constant.ERROR_MSG_UNKNOWN).toJson());
            ex.printStackTrace();
        }
    }

    /**
     * Writes static fields on Common, so the flags apply to every manager instance and take effect
     * even before a transactor is set.
     */
    public void setCommonFlags(boolean a, boolean b) {
        Common.optionEnabled = a;
        Common.subOptionEnabled = b;
    }

    public void setExtraOptionEnabled(boolean b) {
        Common.extraOptionEnabled = b;
    }

    public ChipManager getChipManager() {
        return (chipManager);
    }

    /**
     * Returns null when not ready, so callers must treat null as "not run" rather than as a
     * result. The three catch blocks rethrow the same exception unchanged, so failures reach the
     * caller exactly as if there were no try.
     */
    public String forwardCardCommand(String mchtNo, int a, int b, int c, String s1, String s2, String s3, int d, int e, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15) throws Exception {
        if (!isReady()) {
            return null;
        }
        String res = null;
        try {
            res = transactor.forwardCardCommand(mchtNo, a, b, c, s1, s2, s3, d, e, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15);
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException kiosk_ex2) {
            throw kiosk_ex2;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reports under 3046, shared with requestAccountDetail. The transactor result is sent as text.
     */
    public void requestAccountInfo(String cardId, String s2, int i) {
        if(!isReady()) return;
        try {
            listener.onZalbeNixResult(apiListener, 3046, 0, transactor.requestAccountInfo(cardId, s2, i).toString());
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3046, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3046, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_ACCOUNT_INFO, Constant.ERROR_MSG_ACCOUNT_INFO).toJson());
        }
    }

    /**
     * Same contract as forwardCardCommand: it returns null when not ready and otherwise returns or
     * rethrows exactly what the transactor produces.
     */
    public String forwardRawRequest(String s, int a, int b, int c, String d, String e, int f, int j, String k, String l, String m, String n, String o, String p, String q, String r) throws Exception {
        if (!isReady()) {
            return null;
        }
        String res = null;
        try {
            res = transactor.forwardRawRequest(s, a, b, c, d, e, f, j, k, l, m, n, o, p, q, r);
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException e3) {
            throw e3;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Converts the transactor's JSONObject to text. A null object would raise a
     * NullPointerException, which the last catch rethrows to the caller.
     */
    public String requestSignedData(String s1, int i, String s2, String s3, String s4) throws Exception {
        if(!isReady()) {
            return null;
        }
        try {
            JSONObject result = this.transactor.requestSignedData(s1, i, s2, s3, s4);
            return result.toString();
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException excep) {
            throw excep;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reshapes the transactor's record list into an object holding a count and a new array. Each
     * record keeps eight fields copied under new keys.
     */
    public void requestRecordList() {
        if (!isReady())
            return;

        try {
            JSONArray jsonArry2 = transactor.getRecordList();
            // If getRecordList returns null, length() throws outside the inner try. That case
            // reaches the outer generic branch and is reported with the forward-JSON error code,
            // not the null-data code.
            int listCount = jsonArry2.length();

            JSONObject object = new JSONObject();
            JSONArray jsonArry3 = new JSONArray();
            JSONObject tempObject = null;
            // The count is stored as text, for example the string "3" for three records, not as a
            // JSON number.
            object.put(Marketing.decode(""), listCount + "");
            JSONObject object2 = null;

            // Any failure while copying records, such as a missing key or a non-object element, is
            // converted into a null-data ZalbenixException. It is then reported under 3041 by the
            // ZalbenixException branch below.
            try {
                for (int i = 0; i < listCount; i++) {

                    object2 = jsonArry2.getJSONObject(i);

                    tempObject = new JSONObject();
                    tempObject.put(LPointModel.decodeXorString(""), object2.getString(""));
                    tempObject.put(Marketing.decode(""), object2.getString(""));
                    // optString returns a default instead of throwing, so this one field may be
                    // absent from a record, while the other seven must be present.
                    tempObject.put(LPointModel.decodeXorString(""), object2.optString(""));
                    tempObject.put(Marketing.decode(""), object2.getString(""));
                    tempObject.put(LPointModel.decodeXorString(""), object2.getString(""));
                    tempObject.put(Marketing.decode(""), object2.getString(""));
                    tempObject.put(LPointModel.decodeXorString(""), object2.getString(""));
                    tempObject.put(Marketing.decode(""), object2.getString(""));

                    jsonArry3.put(tempObject);
                }
                object.put(LPointModel.decodeXorString(""), jsonArry3);
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX,
                        Constant.ERROR_CODE_NULLDATA, Constant.ERROR_MSG_NULLDATA);
            }

            this.listener.onZalbeNixResult(apiListener, 3041, 0,
                    object.toString());
        } catch (NetworkException kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1,
                    kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(apiListener, 3041, -1,
                    kiosk_ex2.toJson());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(apiListener, 3041, -1,
                    new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_FORWARDJSON,
                            Constant.ERROR_MSG_FORWARDJSON).toJson());
        }

    }

    /**
     * On success nothing is reported to the listener; only failures produce a callback, under 1300
     * or 3042.
     */
    public void requestTransferUpdate(String s) {
        if(!isReady()){
            return;
        }
        try {
            transactor.updateTransfer(s);
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3042, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3042, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_UPDATING, Constant.ERROR_MSG_UPDATING).toJson());
        }
    }

    /**
     * Calls the same transactor method as requestAccountInfo, but with fixed arguments, and
     * reports under the same code 3046.
     */
    public void requestAccountDetail(int sign, int b, String seq, String s, String s2) {
        if(!isReady()) return;

        try {
            listener.onZalbeNixResult(apiListener, 3046, 0, transactor.requestAccountInfo("","",1000).toString());
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3046, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3046, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_ACCOUNT_INFO, Constant.ERROR_MSG_ACCOUNT_INFO).toJson());
        }
    }

    /**
     * Reports under 3031, with the card-reset code as fallback.
     */
    public void requestCardReset(int mode, String s, String s2, String s3) {
        if(!isReady()){
            return;
        }
        try {
            String result = transactor.requestCardReset(mode, s, s2, s3).toString();
            listener.onZalbeNixResult(apiListener, 3031, 0, result);
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3031, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3031, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_RESET, Constant.ERROR_MSG_CARD_RESET).toJson());
        }
    }

    /**
     * Passes all fifteen values straight through in the same order and reports under 3030.
     */
    public void requestCardUpdate(int mode, int block, int readMode, String appPass, String accountPass, int readPasswordMode, int accountPassLen, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14) {
        if (!isReady()) {
            return;
        }
        try {
            String result = transactor.requestCardUpdate(mode, block, readMode, appPass, accountPass, readPasswordMode, accountPassLen, s7, s8, s9, s10, s11, s12, s13, s14).toString();
            listener.onZalbeNixResult(apiListener, 3030, 0, result);
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3030, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3030, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_UPDATE, Constant.ERROR_MSG_CARD_UPDATE).toJson());
        }
    }

    /**
     * The transactor receives the values in a different order from this method's parameters:
     * block, c and e come before pass, and d is last. Keep this mapping when either signature
     * changes. Results go under 3029.
     */
    public void requestCardWrite(int mode, int b, int idx, String data, String pass, int block, int c, String d, String e) {
        if(!isReady()) return;
        try {
            String result = transactor.requestCardWrite(mode, b, idx, data, block, c, e, pass, d).toString();
            listener.onZalbeNixResult(apiListener, 3029, 0, result);
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3029, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3029, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_WRITE, Constant.ERROR_MSG_WRITE).toJson());
        }
    }

    /**
     * Same contract as the other forward methods: null when not ready, otherwise the transactor's
     * result as text or the original exception rethrown.
     */
    public String forwardSecureRequest(String s, String s2, int len) throws Exception {
        if(!isReady()) return null;
        String res = null;
        try {
            res = transactor.forwardSecureRequest(s, s2, len).toString();
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException e3) {
            throw e3;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Copies eight fields of the user-info response under new keys. A missing key, or a null
     * response, fails inside the inner try and becomes a null-data error.
     */
    public void requestUserInfo(String cardNo, String requestType) {
        if(!isReady()) return;
        JSONObject resInfo = null;
        try {
            resInfo = transactor.requestUserInfo("", cardNo, requestType, "", "");
            JSONObject sendObject = new JSONObject();
            try {
                sendObject.put(LPointModel.decodeXorString(""), resInfo.getString(""));
                sendObject.put(Marketing.decode(""), resInfo.getString(""));
                sendObject.put(LPointModel.decodeXorString(""), resInfo.getString(""));
                sendObject.put(Marketing.decode(""), resInfo.getString(""));
                sendObject.put(LPointModel.decodeXorString(""), resInfo.getString(""));
                sendObject.put(Marketing.decode(""), resInfo.getString(""));
                sendObject.put(LPointModel.decodeXorString(""), resInfo.getString(""));
                sendObject.put(Marketing.decode(""), resInfo.getString(""));
            } catch (Exception e) {
                // Inserting at position 0 of an empty builder is the same as appending, so the
                // message is the null-data text followed directly by the cause's message. The
                // result is reported under 4001 by the ZalbenixException branch.
                throw new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_NULLDATA,  new StringBuilder().insert(0, Constant.ERROR_MSG_NULLDATA).append(e.getMessage()).toString());
            }
            listener.onZalbeNixResult(apiListener, 4001, 0, sendObject.toString());
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 4001, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 4001, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_USER_INFO, Constant.ERROR_MSG_USER_INFO).toJson());
            ex.printStackTrace();
        }
    }

    /**
     * Returns the transactor's JSON result as text, null when not ready, and rethrows any failure
     * unchanged.
     */
    public String forwardJsonRequest(JSONObject input) throws Exception {
        if (!isReady()) {
            return null;
        }
        String res = null;
        try {
            res = transactor.forwardJsonRequest(input).toString();
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException e3) {
            throw e3;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Forwards the seventeen values in order and appends one more constant argument that the
     * transactor method expects.
     */
    public String forwardExtendedRequest(String s1, String s2, int a, int b, int c, String d, String e, String f, int g, int h, String i, String j, String k, String l, String m, String n, String o) throws Exception {
        if(!isReady()) return null;
        String res = null;
        try {
            res = transactor.forwardExtendedRequest(s1, s2, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o,"");
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException e3) {
            throw e3;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Forwards all twenty-eight values unchanged and in order to forwardLongRequest; it returns
     * null when not ready.
     */
    public String forwardLongRequest28( String a, String b, String c, int d,int e, int f, String g ,String h, String i, int j, int k, String l, String m, String n, String o,String p, String q, String r, String s,String t, String u, String v, String w, String x,String y, String z, String aa, String bb) throws Exception {
        if(!isReady()) return null;
        String res = null;
        try {
            res = transactor.forwardLongRequest(a, b, c, d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,aa,bb);
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException e3) {
            throw e3;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Forwards the twenty-nine values to forwardLongRequestExtended and pads six further constant
     * arguments at the end.
     */
    public String forwardLongRequest29( String a, String b, String c, int d,int e, int f, String g ,String h, String i, int j, int k, String l, String m, String n, String o,String p, String q, String r, String s,String t, String u, String v, String w, String x,String y, String z, String aa, String bb, String cc) throws Exception {
        if(!isReady()) return null;
        String res = null;
        try {
            res = transactor.forwardLongRequestExtended(a, b, c, d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,aa,bb,cc,"","","","","","");
            return (res);
        } catch (NetworkException e2) {
            throw e2;
        } catch (ZalbenixException e3) {
            throw e3;
        } catch (Exception ex) {
            throw ex;
        }
    }



    /**
     * Although the method declares throws Exception, every exception is caught inside. On success
     * the payload is a fixed decoded string, not any value from issueCard.
     */
    public void requestCardIssue(String branchCode, String cardType) throws Exception {
        if(!isReady()) return;
        String errorCode = "";
        String errorMsg = "";
        try {
            // The fallback error code and message are chosen before issueCard runs, so an
            // unexpected failure is reported with the one matching the branchCode case.
            // equalsIgnoreCase returns false for a null branchCode, so null takes the card-issue
            // codes.
            if ("".equalsIgnoreCase(branchCode)) {
                errorCode = Constant.ERROR_CODE_GIFT_CARD_ISSUE;
                errorMsg = Constant.ERROR_MSG_GIFT_CARD_ISSUE;
            } else {
                    errorCode = Constant.ERROR_CODE_CARD_ISSUE;
                    errorMsg = Constant.ERROR_MSG_CARD_ISSUE;
            }
            transactor.issueCard(branchCode, cardType);
            listener.onZalbeNixResult(apiListener, 7027, 0, Marketing.decode(""));
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7027, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 7027, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, errorCode, errorMsg).toJson());
        }
    }

    /**
     * Not guarded by isReady. With a null transactor the call throws a NullPointerException, which
     * the generic branch turns into the forward-RPC error JSON. Callers therefore get either the
     * result or an error JSON through the same return value, and a null result passes through as
     * null.
     */
    public String forwardRpcRequest(String a, String b, String c, String d,int e, int f, int g ,int h, int i,
                               String j, String k, String l, String m, String n, String o, String p, String q){
        String res = null;
        try {
            res = transactor.forwardRpcRequest(a, b, c, d,e,f,g,h,i,j,k,l,m,n,o,p,q);
        } catch (NetworkException e2) {
            return e2.toJson();
        } catch (ZalbenixException e3) {
            return e3.toJson();
        } catch (Exception ex) {
            ZalbenixException excep = new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_FORWARDRPC, Constant.ERROR_MSG_FORWARDRPC);
            ex.printStackTrace();
            return excep.toJson();
        }
        return res;
    }

    /**
     * Reports under 3043; unexpected exceptions use the manager error code.
     */
    public void requestCardDetail(String cardNo) {
        if(!isReady()){
            return;
        }
        try {
            ZalbenixTransactor zalbenixTransactor = this.transactor;
            JSONObject detail;
            detail = zalbenixTransactor.requestCardDetail(cardNo);
            String result = detail.toString();
            this.listener.onZalbeNixResult(this.apiListener, 3043, 0, result);
        } catch (NetworkException kiosk_ex) {
            this.listener.onZalbeNixResult(this.apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(this.apiListener, 3043, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(this.apiListener, 3043, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_MANAGER, Constant.ERROR_MSG_MANAGER).toJson());
        }
    }

    /**
     * Success produces no callback. Any failure, network ones included, is reported under 1400
     * with the card-data error.
     */
    public void requestCancel(String s) {
        if (!isReady())
            return;
        try {
            transactor.cancelTransaction(s);
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 1400, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARDDATA, Constant.ERROR_MSG_CARDDATA).toJson());
        }
    }

    /**
     * Reports under 2001, the same code as requestRegistrationDetail, with the same fallback
     * error.
     */
    public void requestRegistrationInfo() {
        if(!isReady()){
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 2001, 0, transactor.requestRegistrationInfo().toString());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 2001, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 2001, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_REGINFO, Constant.ERROR_MSG_REGINFO).toJson());
            ex.printStackTrace();
        }

    }

    /**
     * Differs from requestRegistrationInfo only in the transactor method it calls, so the receiver
     * cannot tell the two results apart by code.
     */
    public void requestRegistrationDetail() {
        if(!isReady()){
            return;
        }
        try {

            listener.onZalbeNixResult(apiListener, 2001, 0, transactor.requestRegistrationDetail().toString());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 2001, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 2001, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_REGINFO, Constant.ERROR_MSG_REGINFO).toJson());
            ex.printStackTrace();
        }

    }

    /**
     * Not guarded by isReady, like forwardRpcRequest. Failures come back as an error JSON string
     * instead of an exception, and a null transactor ends in the finish-error JSON.
     */
    public String finishTransaction(String a, int def1, int def2, int def3,
                               String encData, String readerTrackId, String nfcSubmotId, int userSel, int termSel,
                               String paraEnc, String approvalNo, String lastRcBalance, String transactionAmount,
                               String memo1, String memo2, String memo3, String memo4, String memo5, String amount1, String amount2, String amount3) {
        try {
            return transactor.finishTransaction(a, def1, def2, def3, encData, readerTrackId, nfcSubmotId, userSel, termSel, paraEnc, approvalNo, lastRcBalance, transactionAmount, memo1, memo2, memo3, memo4, memo5, amount1, amount2, amount3).toString();
        } catch (NetworkException networkEx) {
            return networkEx.toJson();
        } catch (ZalbenixException zalbenixEx) {
            return zalbenixEx.toJson();
        } catch (Exception ex) {
            ZalbenixException excep = new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_FINISH, Constant.ERROR_MSG_FINISH);
            ex.printStackTrace();
            return excep.toJson();
        }
    }

    /**
     * Builds two arrays of name/value pairs from static arrays in Common and sends them together
     * under 1406.
     */
    public void requestConfigInfo() {
        if(!isReady()) {
            return;
        }
        try {
            JSONObject debugicon = new JSONObject();

            JSONArray array = new JSONArray();
            int i = 0;
            // The loop length comes from infoValues, so infoNames must be at least as long. A
            // shorter names array throws an index error, which is reported as a get-info failure.
            while (i < Common.infoValues.length) {
                JSONObject object = new JSONObject();
                object.put(Marketing.decode(""), Common.infoNames[i]);
                object.put(LPointModel.decodeXorString(""), Common.infoValues[i]);
                i++;
                array.put(object);
            }

            debugicon.put(Marketing.decode(""), array);

            JSONArray array2 = new JSONArray();

            int j = 0;
            // The same length rule applies here: extraInfoNames must have at least as many entries
            // as extraInfoValues.
            while (j < Common.extraInfoValues.length) {
                JSONObject obj = new JSONObject();
                obj.put(LPointModel.decodeXorString(""), Common.extraInfoValues[j]);
                obj.put(Marketing.decode(""), Common.extraInfoNames[j]);
                j++;
                array2.put(obj);
            }
            debugicon.put(LPointModel.decodeXorString(""), array2);

            this.listener.onZalbeNixResult(apiListener, 1406, 0, debugicon.toString());
        } catch (Exception kiosk_ex) {
            this.listener.onZalbeNixResult(apiListener, 1406, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_GETINFO, Constant.ERROR_MSG_GETINFO).toJson());
            kiosk_ex.printStackTrace();
        }
    }

    /**
     * Reports under 3044, with the card-status error as fallback.
     */
    public void requestCardStatusCode(int code) {
        if (!isReady()) {
            return;
        }
        try {
            JSONObject jsonObject = this.transactor.requestCardStatusCode(code);
            String res = jsonObject.toString();
            this.listener.onZalbeNixResult(apiListener, 3044, 0, res);
        } catch (NetworkException e) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1, e.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            this.listener.onZalbeNixResult(apiListener, 3044, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(apiListener, 3044, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_STATUS, Constant.ERROR_MSG_CARD_STATUS).toJson());
        }
    }

    /**
     * Success produces no callback. Any failure is reported under 1400 with the card-data error,
     * the same pair requestCancel uses.
     */
    public void sendCardData(int type, String data) {
        if (!isReady())
            return;
        try {
            this.transactor.sendCardData(type, data);
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 1400, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARDDATA, Constant.ERROR_MSG_CARDDATA).toJson());
        }
    }

    /**
     * Behaves like sendCardData: it reports only failures, under 1400, and passes three constant
     * extra arguments to the transactor.
     */
    public void sendCardDataString(String data) {
        if (!isReady())
            return;
        try {
            this.transactor.sendCardDataString(data, "", "", "");
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 1400, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARDDATA, Constant.ERROR_MSG_CARDDATA).toJson());
        }
    }

    /**
     * Does not go through isReady, so transactor must be set; a null transactor throws a
     * NullPointerException here.
     */
    public void releaseTransactor() {
        transactor.release();
    }

    /**
     * Gate used by the request methods. When there is no transactor it reports code 1000 with
     * status -2, and only if a listener exists to receive it.
     */
    protected boolean isReady() {
        if(transactor == null) {
            if (listener != null) {
                listener.onZalbeNixResult(apiListener, 1000, -2, Marketing.decode(""));
            }
            return false;
        }
        // Without a listener there is nobody to report to.
        if(listener == null) {
            return false;
        }
        return true;
    }

    /**
     * Builds the output back to front into a buffer of the same length. The mask a character gets
     * depends on its distance from the end: for a 3-character input, index 2 gets 0x51, index 1
     * gets 0x09 and index 0 gets 0x51 again. An empty input returns an empty string, and a null
     * input throws when length() is called.
     */
    public static String decodeString(String str) {
        int len = str.length();
        char[] resString = new char[len];
        // Characters are XORed alternately with 0x51 and 0x09, starting from the end.
        while (true) {
            len--;
            if (len >= 0) {
                char cha01 = str.charAt(len);
                resString[len] = (char) (cha01 ^ 0x51);
                len--;
                // This check stops the loop after the first character when the length is odd, so
                // index 0 is never read twice.
                if (len >= 0) {
                    char cha02 = str.charAt(len);
                    resString[len] = (char) (cha02 ^ 0x9);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return (new String(resString));
    }


    /**
     * Builds three constant fields locally, without calling the transactor, and reports them under
     * 1405.
     */
    public void requestBarcodeInfo() {
        if (!isReady())
            return;

        try {
            JSONObject sendObject = new JSONObject();
            sendObject.put(Marketing.decode(""),
                    LPointModel.decodeXorString(""));
            sendObject.put(Marketing.decode(""),
                    LPointModel.decodeXorString(""));
            sendObject.put(Marketing.decode(""),
                    LPointModel.decodeXorString(""));

            this.listener.onZalbeNixResult(apiListener, 1405, 0,
                    sendObject.toString());
        } catch (Exception ex) {
            this.listener.onZalbeNixResult(apiListener, 1405, -1,
                    new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_BARCODEINFO,
                            Constant.ERROR_MSG_BARCODEINFO).toJson());
            ex.printStackTrace();
        }
    }


    /**
     * Reports under 3066 and prints the stack trace only for unexpected exceptions.
     */
    public void requestMoreInfo() {
        if(!isReady()){
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 3066, 0, transactor.requestMoreInfo().toString());
        }
        catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        }
        catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 3066, -1, kiosk_ex2.toJson());
        }
        catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 3066, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_MORE_INFO, Constant.ERROR_MSG_MORE_INFO).toJson());
            ex.printStackTrace();
        }

    }

    // Always answers with an error result.
    public void rejectRequest(String s1, String s2, String s3) {
        // Does not call isReady, so listener must be set. It uses code 3012, the same code
        // requestCardRecharge reports under.
        listener.onZalbeNixResult(apiListener, 3012, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_UNSUPPORTED, Constant.ERROR_MSG_UNSUPPORTED).toJson());
    }

    /**
     * Passes the four values unchanged and reports under 7032, with the transaction-info error as
     * fallback.
     */
    public void requestTransactionInfo(String s1, String s2, String s3, String s4) {
        if (!isReady()) {
            return;
        }
        try {
            listener.onZalbeNixResult(apiListener, 7032, 0, transactor.requestTransactionInfo(s1, s2, s3, s4).toString());
        } catch (NetworkException kiosk_ex) {
            listener.onZalbeNixResult(apiListener, 1300, -1, kiosk_ex.toJson());
        } catch (ZalbenixException kiosk_ex2) {
            listener.onZalbeNixResult(apiListener, 7032, -1, kiosk_ex2.toJson());
        } catch (Exception ex) {
            listener.onZalbeNixResult(apiListener, 7032, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_TRANSACTION_INFO, Constant.ERROR_MSG_TRANSACTION_INFO).toJson());
        }
    }

    /**
     * Not guarded by isReady, so a null transactor surfaces as a NullPointerException. The catch
     * rethrows unchanged, so any failure reaches the caller as is.
     */
    public String forwardStringRequest(String s1, String s2) throws Exception {
        try {
            return transactor.forwardStringRequest(s1, s2, "", "");
        } catch (Exception ex) {
            throw ex;
        }
    }

}
