/*
 * Sends numbered operations to the server and, when an answer approves a charge or a payment,
 * writes it to the card through ChipManager before the data goes anywhere. Two call styles share
 * post. The request-based methods report every outcome to the listener and throw nothing from
 * posting; the direct methods return the parsed data and let exceptions reach the caller. post
 * also records the last envelope and a server-error flag, read by the getters below and reset by
 * clearPending. The callback set through setCallback is passed with each report and, in some
 * methods, picks the response code, so set it before sending.
 */
package com.mideren.zalbenix30.processor;

import android.content.Context;

import com.mideren.zalbenix3.gift.FragmentGiftboxHistory;
import com.mideren.zalbenix3.main.ActivityZalbenix;
import com.mideren.zalbenix3.simplecharge.ActivityPostCardList;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.common.network.http.NetworkManager;
import com.mideren.zalbenix30.packet.ZalbenixResponse;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Carries the app's operations to the server: each request posts its operation code (in the path) and its
 * parameters (a JSON array, in order) through NetworkManager, and reads the answer's envelope
 * {rspCd, rspMsg, rspDtlMsg, data}; rspCd "0000000000" is success. Requests from the helper's dispatcher report
 * to the listener with onZalbeNixResult(callback, code, 0, data), a server error as a ZalbenixException's JSON
 * (result -1), a network error as 1300; the calls of ZalbenixManager and the carriers get the data back. Without a
 * listener (ZalbenixUsimCheck's) the transactor reports to the helper, which passes on only what has a screen.
 * A result goes back under a code the helper's router passes on and the sending screen handles; where screens
 * that send one operation wait for different codes, the screen (callback) or the values it sends tell them apart:
 * main info 7001 as 3053 to the main screen and 7010 to the others, the RSA modulus 7004 as 7009 and the key 7030
 * as 7034, the fee list 7026 as 7025, card charge 3029 as 3071, cards 3053 as 3059, card delete 3051 as 3060, auto
 * charge 3054 as 3061, its release 3040 as 3000 (the gift box's gift list as 3040), simple charge 3037 as 3018,
 * card registration 3050 as 3050 to SimpleCardAddStep and 3019 to the card charge, phone bill 3063/3064 as
 * 3072/3073, bank transfer 3060/3059/3043 as 3069/3026/3050, coupon 3039 as 3025, points 7017/7018/3033/4010 as
 * 7006/7007/3023/4015, limits 4001 as 4004 (3066 to PostCardList), 3057 as 3066 (4004 to PostCardList), release 3022 as 3033, password 3055 as 3064, demand list 3047/3048 as
 * 3044/3055, safety password 5011 as 5008 (look-up) or 5007 (new password), history 7002/7003/7015 as
 * 7000/7002/7004, the recent history (2002, the USIM check's id) as 2000, the USIM check 3024 as 4006 to the main
 * screen and 3012 to the others, incomplete charges 7025 as 7024 and 3034/10004 as 3040/3038 (a gift the gift box
 * sends, 3034, as 3034, after which it asks its list again), timeline 7019 as
 * 7011, lost card 5005 as 5002, charge status 5004 as 4005, online payment 4014 as 7010, USIM off 5008 as 5003,
 * tax 6011 as 6017, teen discount 6007 as 6015, widget 7012 as 7021, stamp 7021 as 7015, events 7008 as 7018, walk
 * 7245/7246 as 7037/7038, gift cards 4018/4019/4020/4021 as 7040/7041/4016/4017, terms 7231/7253 as 7031, GS&POP
 * 7252 as 7046, frugal 7256 as 7048, lock and e-mail 7247/7248/7251/7259 as 6021/6022/6023/6026, sign-up 6001/6008/
 * 6022 as 6000/6012/6027, leave 7254/7255 as 6024, USIM mode 7028 as 7027 ...; the others under their own code.
 */
public class ZalbenixTransactor {
    /**
     * Each operation number is appended to this prefix; for example, 3012 goes to /op/3012 and 0
     * goes to /op/0.
     */
    private static final String OPERATION_PATH = "/op/";

    private Context context;
    private Object secureElement;
    /**
     * mode and clientId are read only by getInfo.
     */
    private String mode;
    private String clientId;
    /**
     * Never null after construction, because a null argument falls back to the ZalbenixAPIHelper
     * singleton.
     */
    private ZalbeNixListener listener;
    private ChipManager chipManager;
    /**
     * Also sent as the parameter of closeSession and returned by readPurseIdentifier.
     */
    private String simSerial;
    /**
     * Passed with every listener report, and tested by type where a method chooses its response
     * code. processRequest and release replace it.
     */
    private ZalbenixAPICallbackListener callback;
    /**
     * Replaced by every post whose reply parses, including failing ones. It starts as an empty
     * object, and clearPending resets it to one.
     */
    private JSONObject lastResponse = new JSONObject();
    /**
     * True after a parsed reply whose rspCd is not the success code. A post that throws before its
     * reply is parsed leaves the flag unchanged.
     */
    private boolean serverError = false;
    /**
     * Changed by setEnabled, onApSuspend and release, and read only by isTransportActive.
     */
    private boolean enabled = true;

    public ZalbenixTransactor(Context context, Object secureElement, String mode, String clientId, ZalbeNixListener listener, ChipManager chipManager, String simSerial) {
        this.context = context;
        this.secureElement = secureElement;
        this.mode = mode;
        this.clientId = clientId;
        this.listener = listener != null ? listener : ZalbenixAPIHelper.getInstance();
        this.chipManager = chipManager;
        this.simSerial = simSerial;
        if (simSerial != null && !simSerial.isEmpty()) { // ZalbenixUsimCheck's has none: it keeps the session's
            // The user id is set on the object NetworkManager.getInstance returns, the same call
            // post makes for every request.
            NetworkManager.getInstance(context).setUserId(simSerial);
        }
    }

    // Posts one operation and returns the data of the server's answer (a JSONObject or a JSONArray).
    private Object post(int code, Object... params) throws Exception {
        // Integers go into the array as JSON numbers, strings as JSON strings, and JSONArray or
        // JSONObject arguments as nested values. A call with no parameters sends [].
        JSONArray body = new JSONArray();
        for (Object param : params) {
            body.put(param);
        }
        // An exception from the network call or from parsing the reply leaves here before
        // lastResponse and serverError change.
        JSONObject response = new JSONObject(NetworkManager.getInstance(context).postJsonArray(OPERATION_PATH + code, body));
        // Stored before the success check, so after a server error getLastResponse returns the
        // failing envelope with its rspCd and messages.
        lastResponse = response;
        // Recomputed on every reply that parses, so a successful answer clears a flag an earlier
        // failure left.
        serverError = !NetworkConstant.tenZeros.equals(response.optString(NetworkConstant.rspCd));
        if (serverError) {
            // The exception keeps rspCd, rspMsg and a ZalbenixResponse built from the whole
            // envelope, and request forwards it to the listener through toJson.
            throw new ZalbenixException(Constant.ERROR_TYPE_GENERAL, response.optString(NetworkConstant.rspCd),
                    response.optString(NetworkConstant.rspMsg), new ZalbenixResponse(response.toString()));
        }
        // data is parsed again from its text, so an object or an array comes back as a JSONObject
        // or a JSONArray, and a string holding JSON text is parsed as well. With no data key the
        // result is an empty JSONObject.
        Object data = response.has("data") ? new JSONTokener(response.get("data").toString()).nextValue() : new JSONObject();
        if (data instanceof JSONObject) {
            // Runs before the return, so a charge or payment reaches the card on direct calls too.
            // A card failure turns the whole call into a ZalbenixException even though the server
            // approved it.
            onCard((JSONObject) data);
        }
        return data;
    }

    // A charge the server approved (chargSttAmt) is loaded onto the card, a payment (paySttAmt) taken from it:
    // ChipManager's initialise, then its commit with the server's key data (samId, samSeq[, samAlgId], samMac: hex of
    // 8, 4[, 2] and 4 bytes).
    private void onCard(JSONObject answer) throws Exception {
        // Every ChipManager step here returns 0 for success. A non-zero status from the first step
        // or from the commit ends in the one write-error exception.
        long result = 0;
        // A charge takes precedence: an answer with both chargSttAmt and paySttAmt is handled only
        // as a charge, and one with neither leaves the card untouched.
        if (answer.has(NetworkConstant.chargSttAmt)) {
            LoadUnloadData load = new LoadUnloadData();
            // getInt throws JSONException when the amount is not numeric, and it does so before
            // loadUnload is called, so the card is not touched.
            result = chipManager.loadUnload(answer.getInt(NetworkConstant.chargSttAmt), load);
            load.setUseYear(answer.optString(NetworkConstant.samId));
            load.setUseMonth(answer.optString(NetworkConstant.samSeq));
            load.setUseAmount(answer.optString(NetworkConstant.samMac));
            // The commit runs only when the first step returned 0; otherwise the first step's
            // non-zero status is kept and raised below.
            result = result == 0 ? chipManager.loadUnloadResult(load) : result;
        } else if (answer.has(NetworkConstant.paySttAmt)) {
            PurchaseData purchase = new PurchaseData();
            // The first argument to purchase is 0 for every payment made here.
            result = chipManager.purchase(0, answer.getInt(NetworkConstant.paySttAmt), purchase);
            purchase.setGiftName(answer.optString(NetworkConstant.samId));
            purchase.setMerchantName(answer.optString(NetworkConstant.samSeq));
            purchase.setBalance(answer.optString(NetworkConstant.samAlgId));
            purchase.setCouponCode(answer.optString(NetworkConstant.samMac));
            result = result == 0 ? chipManager.purchaseRequest(purchase) : result;
        }
        if (result != 0) {
            throw new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_WRITE, Constant.ERROR_MSG_WRITE);
        }
    }

    // Posts one operation of the helper's dispatcher and reports its result to the listener.
    private void request(int code, int responseCode, Object... params) {
        // Runs on the calling thread and blocks for the whole round trip. Nothing here switches
        // threads, so the listener is also called on that thread.
        try {
            // On success the data's JSON text, an object or an array, is reported with result 0
            // under the response code the method chose.
            listener.onZalbeNixResult(callback, responseCode, 0, post(code, params).toString());
        } catch (NetworkException e) {
            // A NetworkException always reports under 1300 with result -1, whatever response code
            // the method was given.
            listener.onZalbeNixResult(callback, 1300, -1, e.toJson());
        } catch (ZalbenixException e) {
            // Both server errors from post and card-write failures from onCard arrive here,
            // keeping the method's response code with result -1.
            listener.onZalbeNixResult(callback, responseCode, -1, e.toJson());
        } catch (Exception e) {
            CLog.e(e.toString());
            // Anything else, such as a malformed reply or a cast failure, is logged and reported
            // as the unknown error, so no exception from posting leaves request.
            listener.onZalbeNixResult(callback, responseCode, -1, new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_UNKNOWN, Constant.ERROR_MSG_UNKNOWN).toJson());
        }
    }

    public void setCallback(ZalbenixAPICallbackListener callback) {
        // Must run before any request whose response code depends on the callback's type. The
        // value stays until it is replaced here, by processRequest or by release.
        this.callback = callback;
    }

    public JSONObject getLastResponse() {
        // Returns the stored object itself, so changes a caller makes to it show up in later reads
        // until the next post replaces it.
        return lastResponse;
    }

    public String decodeValue(String value) {
        return value;
    }

    /** the card's balance (ChipManager's balance read); throws when the card can't be read */
    public int getBalance() throws ZalbenixException {
        int[] cardBalance = new int[1];
        // exchangeBuffers fills cardBalance[0]. Any non-zero status throws the card-query error,
        // so a returned value always comes from a successful read.
        if (chipManager.exchangeBuffers(cardBalance, new byte[2]) != 0) {
            throw new ZalbenixException(Constant.ERROR_ZONE_ZALBENIX, Constant.ERROR_CODE_CARD_QUERY, Constant.ERROR_MSG_CARD_QUERY);
        }
        return cardBalance[0];
    }

    public String getInfo(Context context) {
        try {
            // Builds an object with clientId, simSerial and mode. A null field is left out,
            // because JSONObject.put with a null value removes the key.
            return new JSONObject().put("clientId", clientId).put("simSerial", simSerial).put("mode", mode).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTransportActive() {
        return enabled;
    }

    public void clearPending() {
        // After this, shouldReloadPrepay and checkServerError both return false until the next
        // post.
        lastResponse = new JSONObject();
        serverError = false;
    }

    public boolean checkServerError() {
        return serverError;
    }

    public void onApSuspend() {
        // Clears the enabled flag only; the callback stays, unlike with release.
        enabled = false;
    }

    public void release() {
        // Also drops the callback, so any later report reaches the listener with a null callback.
        enabled = false;
        callback = null;
    }

    /** the card's purse information (ChipManager's purse read), null when the card can't be read */
    public PurseInfoData getPurseInfo() {
        PurseInfoData purseInfo = new PurseInfoData();
        // checkPurseAlt fills purseInfo. Status 0 returns it; any other status returns null rather
        // than partly filled data.
        return chipManager.checkPurseAlt(purseInfo) == 0 ? purseInfo : null;
    }

    public String readPurseIdentifier() {
        // Returns the SIM serial given to the constructor; nothing is read from the card.
        return simSerial;
    }

    public String getSerializationData() throws NetworkException, ZalbenixException {
        // Returns lastResponse's text, which is {} before any post and after clearPending.
        return lastResponse.toString();
    }

    public boolean shouldReloadPrepay() {
        // True only when the last envelope's data is an object with a balance key. An array, a
        // missing data key, or an envelope left by clearPending gives false.
        return lastResponse.optJSONObject("data") != null && lastResponse.optJSONObject("data").has(NetworkConstant.balance);
    }

    /** opens the session of this SIM with the server (1103): 0 when the server keeps it */
    public int getZalbeNixGW(String simSerial, String option) throws Exception {
        Object data = post(1103, simSerial, option);
        // The session id is stored in the shared Common.SESSION_ID only when the answer carries
        // one; otherwise the previous id stays.
        if (data instanceof JSONObject && ((JSONObject) data).has(NetworkConstant.sessionId)) {
            Common.SESSION_ID = ((JSONObject) data).getString(NetworkConstant.sessionId);
        }
        // Always 0 on return; a failed post reaches the caller as an exception instead.
        return 0;
    }

    /** issues the card on the SIM (1100); -4 when the server refused it */
    public int execute(String card, String flag, String option) throws Exception {
        try {
            // The success report goes to the listener, on the calling thread, before 0 is
            // returned.
            listener.onZalbeNixResult(callback, 1100, 0, post(1100, card, flag, option).toString());
            return 0;
        } catch (ZalbenixException e) {
            // A server or card-write error returns -4 without any listener report; every other
            // exception reaches the caller.
            return -4;
        }
    }

    public String closeSession() throws Exception {
        // The session id is cleared only after the post succeeds; if the post throws,
        // Common.SESSION_ID keeps its value.
        String result = String.valueOf(post(1002, simSerial));
        Common.SESSION_ID = "";
        return result;
    }

    /** a message the carrier passes on (type, id, data), sent to the server as the USIM check (3024); the recent
     *  history that the helper's dispatcher hands ZalbenixUsimCheck (id 2002) goes to the helper's screen as 2000 */
    public void processRequest(String type, String id, String data) throws JSONException {
        // The id is compared as text, so only the exact string 2002 selects the recent-history
        // route.
        boolean recent = String.valueOf(2002).equals(id);
        if (recent) {
            // The replaced callback stays for every later request and report, not just this one.
            callback = ZalbenixAPIHelper.getInstance().callbackListener;
        }
        // The code is chosen in this order: id 2002 gives 2000, then an ActivityZalbenix callback
        // gives 4006, then everything else gives 3012. For example, id 17 sent from another screen
        // reports 3012, the same code requestBalance uses.
        request(3024, recent ? 2000 : callback instanceof ActivityZalbenix ? 4006 : 3012, type, id, data);
    }

    public void handleException(String type, ZalbenixException exception) {
        // Sends nothing to the server. It only reports the exception's JSON to the listener under
        // 1400 with result -1.
        listener.onZalbeNixResult(callback, 1400, -1, exception.toJson());
    }

    public void requestCardIssue(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) throws JSONException {
        // Position is the contract: value1 becomes element 0 of the posted array and value19
        // element 18, so reordering the arguments changes what the server reads.
        request(2005, 2005, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19);
    }

    public void requestTransactionHistory(int value1, int value2, int value3, String value4, String value5, int value6, int value7, String value8, String value9, String value10) throws JSONException {
        // value1 to value3 and value6 to value7 go out as JSON numbers and the rest as strings.
        // The no-argument overload posts 6005 directly and returns the data instead.
        request(3010, 3010, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
    }

    public void requestHistoryDetail(int value1, int value2, int value3, String value4, String value5, int value6, int value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14) throws JSONException {
        // Same leading layout as the ten-argument requestTransactionHistory with four more
        // strings, sent to the next operation number.
        request(3011, 3011, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14);
    }

    public void requestBalance(int value1, int value2, int value3, String value4, String value5, String value6, String value7) throws JSONException {
        // Reports under 3012, the same code processRequest gives screens other than the main one,
        // so a screen that sends both cannot tell them apart by code. requestMerchantTransaction
        // posts 3012 directly with eight strings.
        request(3012, 3012, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestPoint(String value1, String value2, String value3) throws JSONException {
        request(3022, 3033, value1, value2, value3);
    }

    public void requestSettle(String value1, String value2, String value3, String value4) throws JSONException {
        // Worked failure: a non-success rspCd makes post throw before onCard runs, so nothing is
        // written to the card and the listener gets -1 under 3076.
        request(3067, 3076, value1, value2, value3, value4);
    }

    public void requestLimit(int value1, int value2, int value3, String value4, String value5, String value6, String value7) throws JSONException {
        // Reports under 4005, which requestMembership also uses.
        request(4005, 4005, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestCardState(int value1, int value2, int value3, String value4, String value5) throws JSONException {
        // 4006 is also the code processRequest reports for the main screen.
        request(4006, 4006, value1, value2, value3, value4, value5);
    }

    public void requestEvent(String value1, String value2) throws JSONException {
        // If the post throws a NetworkException, the listener gets 1300 rather than 4007.
        request(4007, 4007, value1, value2);
    }

    public void requestEsnResult(String value1, String value2) throws JSONException {
        request(4008, 4008, value1, value2);
    }

    public void requestSettlement(int value1, String value2, String value3, String value4) throws JSONException {
        // value1 is posted as a number and the other three as strings.
        request(4009, 4009, value1, value2, value3, value4);
    }

    public void requestChargeHistory(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) throws JSONException {
        request(4010, 4015, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
    }

    public void sendToken(String value1) throws JSONException {
        request(4011, 4011, value1);
    }

    public void readDevice(String value1) throws JSONException {
        request(4012, 4012, value1);
    }

    public void requestAuth(String value1) throws JSONException {
        request(4013, 4013, value1);
    }

    public void requestGift(int value1, int value2, int value3, String value4, String value5, String value6, String value7) throws JSONException {
        // Reports under 7010, which requestRefresh also uses, as does requestEnroll for callbacks
        // that are not ActivityZalbenix.
        request(4014, 7010, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestCardData(String value1, String value2, String value3, String value4) throws JSONException {
        request(4018, 7040, value1, value2, value3, value4);
    }

    public void forwardResponse(String value1, String value2, String value3, String value4) throws JSONException {
        // Reports as 7041, one above requestCardData's 7040.
        request(4019, 7041, value1, value2, value3, value4);
    }

    public void requestRefund(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11) throws JSONException {
        // Three numbers then eight strings, in that order.
        request(4020, 4016, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11);
    }

    public void requestRegistration(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) throws JSONException {
        request(4021, 4017, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void submitCode(String value1) throws JSONException {
        request(4022, 4022, value1);
    }

    public void callbackFloor(String value1, String value2, String value3, String value4) throws JSONException {
        // 5003 is also the code resetState reports under.
        request(5003, 5003, value1, value2, value3, value4);
    }

    public void requestMembership(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11) throws JSONException {
        // Reports under 4005, the same code requestLimit uses.
        request(5004, 4005, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11);
    }

    public void requestPayment(String value1, String value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        // value3 is the only number. A 19-string overload of the same name posts 7005 directly and
        // returns the data object instead.
        request(5005, 5002, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestSeModel() throws JSONException {
        // With no parameters the body is []. 5007 is also updateCardData's code when its value4 is
        // non-empty.
        request(5007, 5007);
    }

    public void resetState() throws JSONException {
        // Posts an empty array and reports under 5003, like callbackFloor.
        request(5008, 5003);
    }

    public void requestSync() throws JSONException {
        request(5009, 5009);
    }

    public void loadList() throws JSONException {
        request(5010, 5010);
    }

    public void updateCardData(String value1, String value2, String value3, String value4) throws JSONException {
        // value4 must not be null, since isEmpty is called on it. An empty value4 reports under
        // 5008 and anything else under 5007; for example, 1234 gives 5007.
        request(5011, value4.isEmpty() ? 5008 : 5007, value1, value2, value3, value4);
    }

    public void requestCardInfo(String value1) throws JSONException {
        request(5012, 5012, value1);
    }

    public void requestCardStatus(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        // A no-argument overload of the same name posts 7001 directly and returns the data's text.
        request(6001, 6000, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestTransfer(String value1, String value2, String value3, String value4) throws JSONException {
        // Reports under 6015, which requestQRCode also uses.
        request(6007, 6015, value1, value2, value3, value4);
    }

    public void requestCharge(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) throws JSONException {
        // Reports under 6012, which requestReset also uses.
        request(6008, 6012, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
    }

    public void updateCardInfo(String value1, String value2, String value3) throws JSONException {
        request(6009, 6009, value1, value2, value3);
    }

    public void requestCoupon(String value1, String value2) throws JSONException {
        request(6010, 6010, value1, value2);
    }

    public void requestTerminal(String value1, String value2, String value3, String value4) throws JSONException {
        // Reports under 6017, which sendGatewayRequest also uses.
        request(6011, 6017, value1, value2, value3, value4);
    }

    public void requestReset() {
        // Declares no exception and posts an empty array.
        request(6012, 6012);
    }

    public void requestAccount(String value1, String value2, String value3, String value4, String value5, String value6, String value7) throws JSONException {
        request(6014, 6014, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestQRCode(String value1, String value2, String value3) throws JSONException {
        request(6015, 6015, value1, value2, value3);
    }

    public void sendGatewayRequest(String value1, String value2, String value3, String value4, String value5, String value6, String value7) throws JSONException {
        request(6017, 6017, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestAccountLink(String value1, String value2, String value3, String value4, String value5, String value6) throws JSONException {
        request(6018, 6018, value1, value2, value3, value4, value5, value6);
    }

    public void requestConfirm(String value1, String value2) throws JSONException {
        request(6019, 6019, value1, value2);
    }

    public void requestCancel(String value1, String value2) throws JSONException {
        request(6020, 6020, value1, value2);
    }

    public void requestNotice(String value1, String value2) throws JSONException {
        // 6021 is also the code requestBankAccount reports under.
        request(6021, 6021, value1, value2);
    }

    public void requestNotification(String value1) throws JSONException {
        request(6022, 6027, value1);
    }

    public void requestEnroll(String value1, String value2, String value3, String value4) throws JSONException {
        // The type test reads the callback at call time; a null callback fails instanceof, so 7010
        // is used.
        request(7001, callback instanceof ActivityZalbenix ? 3053 : 7010, value1, value2, value3, value4);
    }

    public void requestEnrollCancel() throws JSONException {
        request(7002, 7000);
    }

    public void requestSubscription(String value1, String value2, String value3, String value4, String value5, String value6, String value7) throws JSONException {
        request(7003, 7002, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestUnsubscribe(String value1, String value2) throws JSONException {
        // Reports under 7009, the code requestStatus also answers with.
        request(7004, 7009, value1, value2);
    }

    public void requestMapping(String value1, String value2) throws JSONException {
        // 7006 is also requestSeStatus's report code.
        request(7006, 7006, value1, value2);
    }

    public void requestCheck(String value1) throws JSONException {
        // 7007 is also requestDisconnect's report code.
        request(7007, 7007, value1);
    }

    public void requestBatch(String value1, String value2, String value3, String value4, String value5, JSONArray value6) throws JSONException {
        // value6 goes in as a nested array at position 5, after the five strings.
        request(7008, 7018, value1, value2, value3, value4, value5, value6);
    }

    public void requestStatus() {
        // requestPointInfo and requestPointSummary post the same operation 7009 directly and
        // return the data.
        request(7009, 7009);
    }

    public void requestRefresh() {
        request(7010, 7010);
    }

    public void cancelRequest() throws JSONException {
        // Posts an empty array despite the name, and reports under 7021.
        request(7012, 7021);
    }

    public void requestCardList() {
        request(7013, 7013);
    }

    public void requestSeInfo() {
        request(7014, 7014);
    }

    public void requestVersion() {
        // Posts an empty array and reports under 7004.
        request(7015, 7004);
    }

    public void requestIssueUpdate(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) throws JSONException {
        // Nineteen strings, the same layout as requestCardIssue, sent to operation 7016.
        request(7016, 7016, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19);
    }

    public void requestSeStatus() {
        // Reports under 7006, shared with requestMapping.
        request(7017, 7006);
    }

    public void requestDisconnect() throws JSONException {
        // Reports under 7007, shared with requestCheck.
        request(7018, 7007);
    }

    public void requestPin(String value1, String value2) throws JSONException {
        request(7019, 7011, value1, value2);
    }

    public void requestPinChange(String value1, String value2, String value3) throws JSONException {
        request(7021, 7015, value1, value2, value3);
    }

    public void requestPinReset(String value1, String value2) throws JSONException {
        request(7022, 7022, value1, value2);
    }

    public void requestPinVerify(String value1, String value2) throws JSONException {
        request(7023, 7023, value1, value2);
    }

    public void requestDelete(String value1) throws JSONException {
        // 7024 is also requestDeleteAll's report code.
        request(7024, 7024, value1);
    }

    public void requestDeleteAll() {
        // Posts 7025 with an empty array and reports under 7024, like requestDelete.
        request(7025, 7024);
    }

    public void requestLog(String value1, String value2) {
        // Declares no exception.
        request(7026, 7025, value1, value2);
    }

    public void requestPushToken() throws JSONException {
        // issueCard posts the same operation 7027 directly, with two strings.
        request(7027, 7027);
    }

    public void requestPushRegister(String value1, String value2) throws JSONException {
        // Reports under 7027, the same code requestPushToken uses.
        request(7028, 7027, value1, value2);
    }

    public void requestPushUnregister() throws JSONException {
        request(7029, 7029);
    }

    public void requestAutoCharge(String value1, String value2) throws JSONException {
        // requestCardReissue posts the same operation 7030 directly, with one string.
        request(7030, 7034, value1, value2);
    }

    public void requestAutoChargeRegister(String value1, String value2, String value3, String value4) throws JSONException {
        request(7230, 7230, value1, value2, value3, value4);
    }

    public void requestAutoChargeInfo() throws JSONException {
        // Reports under 7031, the same code requestWithdrawInfo uses.
        request(7231, 7031);
    }

    public void requestAutoChargeCancel(String value1) throws JSONException {
        request(7232, 7232, value1);
    }

    public void requestAccountList() throws JSONException {
        request(7233, 7233);
    }

    public void requestAccountDelete(String value1) throws JSONException {
        request(7244, 7244, value1);
    }

    public void requestAccountVerify(String value1) throws JSONException {
        request(7245, 7037, value1);
    }

    public void requestBankList() throws JSONException {
        request(7246, 7038);
    }

    public void requestBankAccount(String value1) throws JSONException {
        request(7247, 6021, value1);
    }

    public void requestBankAuth(String value1, String value2) throws JSONException {
        request(7248, 6022, value1, value2);
    }

    public void requestBankInfo() throws JSONException {
        request(7249, 7249);
    }

    public void requestBankRegister(String value1, String value2, String value3, String value4) throws JSONException {
        request(7250, 7250, value1, value2, value3, value4);
    }

    public void requestBankCancel(String value1, String value2) throws JSONException {
        request(7251, 6023, value1, value2);
    }

    public void requestWithdraw(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        request(7252, 7046, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestWithdrawInfo() throws JSONException {
        // Reports under 7031, like requestAutoChargeInfo.
        request(7253, 7031);
    }

    public void requestWithdrawConfirm(String value1, String value2, String value3, String value4) throws JSONException {
        // Reports under 6024, the same code requestWithdrawCancel uses.
        request(7254, 6024, value1, value2, value3, value4);
    }

    public void requestWithdrawCancel() throws JSONException {
        // Posts an empty array and also reports under 6024.
        request(7255, 6024);
    }

    public void requestReceipt(String value1) throws JSONException {
        request(7256, 7048, value1);
    }

    public void requestReceiptDetail(String value1) throws JSONException {
        request(7257, 7257, value1);
    }

    public void requestReceiptCancel(String value1) throws JSONException {
        request(7259, 6026, value1);
    }

    public void requestReceiptSend(String value1, String value2, String value3) throws JSONException {
        request(7260, 7260, value1, value2, value3);
    }

    public void requestCertificate() throws JSONException {
        request(10001, 10001);
    }

    public void requestCertificateIssue(String value1, String value2, String value3, String value4, int value5) throws JSONException {
        // Four strings, then one number in the last position.
        request(10002, 10002, value1, value2, value3, value4, value5);
    }

    public void requestCertificateDelete(String value1) throws JSONException {
        // Reports under 3038, the same code requestGiftCancel uses.
        request(10004, 3038, value1);
    }

    public void requestChargeApproval(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, int value9, int value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21, String value22, String value23) throws JSONException {
        // Numbers sit at positions 1 to 3 and 9 to 10. An answer carrying chargSttAmt is loaded
        // onto the card before the 3071 report, and a card failure reports -1 under 3071.
        // requestCardWrite posts 3029 directly with nine values.
        request(3029, 3071, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21, value22, value23);
    }

    public void requestChargeQr(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, int value9, int value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) throws JSONException {
        // requestCardUpdate posts the same operation 3030 directly, with 15 values.
        request(3030, 3017, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19);
    }

    public void requestChargeCancel(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8) throws JSONException {
        // requestCardReset posts the same operation 3031 directly, with four values.
        request(3031, 3031, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void requestPaymentApproval(int value1, int value2, int value3, String value4, String value5, String value6, String value7, int value8, int value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17) throws JSONException {
        request(3032, 3032, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17);
    }

    public void requestTransferApproval(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12) throws JSONException {
        request(3033, 3023, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12);
    }

    public void requestGiftSend(String value1, int value2, String value3, String value4, String value5) throws JSONException {
        // With FragmentGiftboxHistory as the callback the report is 3034. Any other callback, or
        // none, gives 3040, the same code requestGiftList uses for that fragment.
        request(3034, callback instanceof FragmentGiftboxHistory ? 3034 : 3040, value1, value2, value3, value4, value5);
    }

    public void requestRefundApproval(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13) throws JSONException {
        // 3035 is also requestGiftDetail's report code.
        request(3035, 3035, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
    }

    public void requestGiftApproval(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12) throws JSONException {
        request(3037, 3018, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12);
    }

    public void requestGiftCancel(String value1, String value2, String value3, String value4) throws JSONException {
        request(3038, 3038, value1, value2, value3, value4);
    }

    public void requestGiftReceive(String value1, String value2, String value3, String value4, String value5, String value6) throws JSONException {
        request(3039, 3025, value1, value2, value3, value4, value5, value6);
    }

    public void requestGiftList(String value1, String value2, String value3, String value4, String value5) throws JSONException {
        // A null callback is not a FragmentGiftboxHistory, so it reports 3000.
        request(3040, callback instanceof FragmentGiftboxHistory ? 3040 : 3000, value1, value2, value3, value4, value5);
    }

    public void requestGiftDetail(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13) throws JSONException {
        // Reports under 3035. getRecordList posts the same operation 3041 directly, with no
        // parameters.
        request(3041, 3035, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13);
    }

    public void requestMileage(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        request(3042, 3042, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestMileageSave(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        // Reports under 3050. requestCardDetail posts the same operation 3043 directly, with one
        // string.
        request(3043, 3050, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestMileageCancel(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) throws JSONException {
        // 3044 is also requestTicketCancel's report code. requestCardStatusCode posts 3044
        // directly, with one number.
        request(3044, 3044, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void requestTicket(String value1, String value2, int value3, int value4, int value5, String value6, String value7, String value8, String value9) throws JSONException {
        // Numbers sit at positions 3 to 5. requestAccountInfo posts the same operation 3046
        // directly, with three values.
        request(3046, 3046, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestTicketCancel(String value1) throws JSONException {
        // Reports under 3044, shared with requestMileageCancel.
        request(3047, 3044, value1);
    }

    public void requestTicketInfo(String value1) throws JSONException {
        request(3048, 3055, value1);
    }

    public void requestTicketList(String value1, String value2, String value3, String value4) throws JSONException {
        request(3049, 3049, value1, value2, value3, value4);
    }

    public void requestContract(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21, String value22, String value23, String value24) throws JSONException {
        // Twenty-four strings. The report code follows the callback's type at call time; for
        // example, a null callback gives 3019.
        request(3050, callback instanceof ActivitySimpleCardAddStep ? 3050 : 3019, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21, value22, value23, value24);
    }

    public void requestContractCancel(String value1, String value2, String value3, String value4) throws JSONException {
        request(3051, 3060, value1, value2, value3, value4);
    }

    public void requestContractInfo(String value1) throws JSONException {
        request(3053, 3059, value1);
    }

    public void requestPostpaid(String value1, String value2, String value3, String value4, int value5, int value6) throws JSONException {
        // Reports under 3061, which requestPostpaidRefund also uses.
        request(3054, 3061, value1, value2, value3, value4, value5, value6);
    }

    public void requestPostpaidCancel(String value1, String value2, String value3, String value4, String value5) throws JSONException {
        request(3055, 3064, value1, value2, value3, value4, value5);
    }

    public void requestPostpaidIssue(String value1, int value2, int value3, int value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, int value15, int value16, String value17, String value18, String value19, String value20, String value21) throws JSONException {
        request(3056, 3056, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21);
    }

    public void requestPostpaidInfo(String value1, String value2, String value3, String value4, String value5, String value6, String value7) throws JSONException {
        // 3058 is also requestPostpaidLimit's report code.
        request(3058, 3058, value1, value2, value3, value4, value5, value6, value7);
    }

    public void requestPostpaidCharge(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15) throws JSONException {
        request(3059, 3026, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15);
    }

    public void requestPostpaidChange(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) throws JSONException {
        request(3060, 3069, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    public void requestPostpaidRefund(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        request(3061, 3061, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestPostpaidLimit(int value1, int value2, int value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        // Reports under 3058, shared with requestPostpaidInfo.
        request(3062, 3058, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestPostpaidApproval(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9) throws JSONException {
        request(3063, 3072, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public void requestPostpaidPayment(String value1, int value2, int value3, int value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21, String value22) throws JSONException {
        request(3064, 3073, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21, value22);
    }

    public void requestPostpaidHistory(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) throws JSONException {
        request(3065, 3065, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    /** the post-pay card's unlink and limits (3057): PostCardList unlinks it (4004), the other screens read the limits (3066) */
    public void requestCardUnlink() {
        // Declares no exception and posts an empty array. requestAuthNumber swaps these two codes,
        // so a PostCardList caller of that method gets 3066, the code other screens get here.
        request(3057, callback instanceof ActivityPostCardList ? 4004 : 3066);
    }

    public void requestAuthNumber(String value1, String value2, String value3, String value4, String value5, String value6) throws JSONException {
        // requestUserInfo posts the same operation 4001 directly, with five strings.
        request(4001, callback instanceof ActivityPostCardList ? 3066 : 4004, value1, value2, value3, value4, value5, value6);
    }

    public void requestAuthConfirm(String value1, String value2, String value3, String value4) throws JSONException {
        request(4002, 4002, value1, value2, value3, value4);
    }

    public JSONObject requestPayment(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) throws Exception {
        // A direct call with no listener report. Server, card and network errors are thrown, and a
        // JSONArray answer fails the cast with ClassCastException.
        return (JSONObject) post(7005, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19);
    }

    public JSONObject queryCard(String value1) throws Exception {
        // An answer without data returns an empty JSONObject rather than null.
        return (JSONObject) post(3013, value1);
    }

    public JSONObject requestTransactionHistory() throws Exception {
        // Unlike the ten-argument overload, this posts 6005 and returns the data instead of
        // reporting it.
        return (JSONObject) post(6005);
    }

    public String requestMerchantTransaction(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) throws Exception {
        // Returns String.valueOf the data, for example {} when the answer carries none.
        return String.valueOf(post(3012, value1, value2, value3, value4, value5, value6, value7, value8));
    }

    public JSONObject requestPointInfo(String value1, String value2) throws Exception {
        return (JSONObject) post(7009, value1, value2);
    }

    public JSONObject requestPointSummary() throws Exception {
        // Same operation as requestPointInfo, sent as an empty array.
        return (JSONObject) post(7009);
    }

    public String requestCardStatus() throws Exception {
        return String.valueOf(post(7001));
    }

    public JSONObject requestCardCharge(int value1, String value2, String value3, String value4) throws Exception {
        // A chargSttAmt in the answer is loaded onto the card before the object is returned.
        return (JSONObject) post(3027, value1, value2, value3, value4);
    }

    public String requestCardReissue(String value1) throws Exception {
        return String.valueOf(post(7030, value1));
    }

    public JSONObject requestCardInquiry() throws Exception {
        return (JSONObject) post(2000);
    }

    public String forwardCardCommand(String value1, int value2, int value3, int value4, String value5, String value6, String value7, int value8, int value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21) throws Exception {
        // Code 0 posts to /op/0. All 21 values go out in order and the data returns as text.
        return String.valueOf(post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21));
    }

    public JSONObject requestAccountInfo(String value1, String value2, int value3) throws Exception {
        return (JSONObject) post(3046, value1, value2, value3);
    }

    public String forwardRawRequest(String value1, int value2, int value3, int value4, String value5, String value6, int value7, int value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16) throws Exception {
        return String.valueOf(post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16));
    }

    public JSONObject requestSignedData(String value1, int value2, String value3, String value4, String value5) throws Exception {
        // The answer's data must be an object or absent; an array makes the cast throw.
        return (JSONObject) post(0, value1, value2, value3, value4, value5);
    }

    public JSONArray getRecordList() throws Exception {
        // Expects an array. An object answer, including the empty object given when data is
        // absent, throws ClassCastException.
        return (JSONArray) post(3041);
    }

    public void updateTransfer(String value1) throws Exception {
        // The data is discarded, but card writes and exceptions still happen inside post.
        post(0, value1);
    }

    public JSONObject requestCardReset(int value1, String value2, String value3, String value4) throws Exception {
        return (JSONObject) post(3031, value1, value2, value3, value4);
    }

    public JSONObject requestCardUpdate(int value1, int value2, int value3, String value4, String value5, int value6, int value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15) throws Exception {
        return (JSONObject) post(3030, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15);
    }

    public JSONObject requestCardWrite(int value1, int value2, int value3, String value4, int value5, int value6, String value7, String value8, String value9) throws Exception {
        // The same operation as requestChargeApproval, with a nine-value layout and the data
        // returned to the caller.
        return (JSONObject) post(3029, value1, value2, value3, value4, value5, value6, value7, value8, value9);
    }

    public JSONObject forwardSecureRequest(String value1, String value2, int value3) throws Exception {
        return (JSONObject) post(0, value1, value2, value3);
    }

    public JSONObject requestUserInfo(String value1, String value2, String value3, String value4, String value5) throws Exception {
        return (JSONObject) post(4001, value1, value2, value3, value4, value5);
    }

    public JSONObject forwardJsonRequest(JSONObject value1) throws Exception {
        // The whole object becomes the single array element, so the body is one object inside [].
        return (JSONObject) post(0, value1);
    }

    public String forwardExtendedRequest(String value1, String value2, int value3, int value4, int value5, String value6, String value7, String value8, int value9, int value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18) throws Exception {
        return String.valueOf(post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18));
    }

    public String forwardLongRequest(String value1, String value2, String value3, int value4, int value5, int value6, String value7, String value8, String value9, int value10, int value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21, String value22, String value23, String value24, String value25, String value26, String value27, String value28) throws Exception {
        return String.valueOf(post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21, value22, value23, value24, value25, value26, value27, value28));
    }

    public String forwardLongRequestExtended(String value1, String value2, String value3, int value4, int value5, int value6, String value7, String value8, String value9, int value10, int value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21, String value22, String value23, String value24, String value25, String value26, String value27, String value28, String value29, String value30, String value31, String value32, String value33, String value34, String value35) throws Exception {
        // The longest body here, 35 values, with numbers at positions 4 to 6 and 10 to 11.
        return String.valueOf(post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21, value22, value23, value24, value25, value26, value27, value28, value29, value30, value31, value32, value33, value34, value35));
    }

    public void issueCard(String value1, String value2) throws Exception {
        // Discards the data; a card write from the answer and any exception still happen inside
        // post.
        post(7027, value1, value2);
    }

    public String forwardRpcRequest(String value1, String value2, String value3, String value4, int value5, int value6, int value7, int value8, int value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17) throws Exception {
        return String.valueOf(post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17));
    }

    public JSONObject requestCardDetail(String value1) throws Exception {
        return (JSONObject) post(3043, value1);
    }

    public void cancelTransaction(String value1) throws Exception {
        // sendCardData and sendCardDataString post the same operation 1400 with other layouts.
        post(1400, value1);
    }

    public JSONObject requestRegistrationInfo() throws Exception {
        return (JSONObject) post(2001);
    }

    public JSONObject requestRegistrationDetail() throws Exception {
        // Posts exactly the same request as requestRegistrationInfo.
        return (JSONObject) post(2001);
    }

    public JSONObject finishTransaction(String value1, int value2, int value3, int value4, String value5, String value6, String value7, int value8, int value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19, String value20, String value21) throws Exception {
        return (JSONObject) post(0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21);
    }

    public JSONObject requestCardStatusCode(int value1) throws Exception {
        return (JSONObject) post(3044, value1);
    }

    public void sendCardData(int value1, String value2) throws Exception {
        // Posts a number then a string to 1400, and the data is discarded.
        post(1400, value1, value2);
    }

    public void sendCardDataString(String value1, String value2, String value3, String value4) throws Exception {
        // Four strings to 1400, with the data discarded.
        post(1400, value1, value2, value3, value4);
    }

    public JSONObject requestMoreInfo() throws Exception {
        return (JSONObject) post(3066);
    }

    public JSONObject requestTransactionInfo(String value1, String value2, String value3, String value4) throws Exception {
        return (JSONObject) post(7032, value1, value2, value3, value4);
    }

    public String forwardStringRequest(String value1, String value2, String value3, String value4) throws Exception {
        // Returns String.valueOf the data, so an answer without data gives {}.
        return String.valueOf(post(0, value1, value2, value3, value4));
    }
}
