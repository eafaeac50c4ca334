/*
 * Holds the main-screen account response as public string fields and, in the JSON constructor,
 * also copies part of it into app preferences through CommonUtility. The constructor works in one
 * pass: it reads the fields with optString, then writes the ownershipYN, pref_type_post,
 * pref_auto_charge, pref_simple_charge_yn, prefIsEmployee, prefZalbenixZone and newUserEvent
 * preferences in that order, and finally sets the shared static flag
 * ZalbenixApplication.autoChargeChanged. All of this sits in one try block whose catch is empty,
 * so a failure at any step keeps whatever was already assigned or saved and silently skips the
 * rest. xorDecode is a static helper that does not touch the fields.
 */
package com.mideren.zalbenix3.model;

import android.content.Context;

import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.api.ChipData;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 메인 정보 모델
 */
public class MainInfoModel {

    /**
     * Every field starts as an empty string and is non-null after either constructor, because
     * optString returns an empty string instead of null for a missing key.
     */
    public String reqKey = "";
    public String prefKey = "";
    public String zoneCode = "";
    public String payType = "";
    public String indicatorReqStatusCode = "", memberKey = "";
    public String autoChargeSetupYn = "";
    public String autoChargeMeans = "";
    public String autoChargeMerchantNo = "";
    public String autoChargeDailyLimit = "";
    public String autoChargeAmount = "", autoChargeStoreName = "";
    public String autoChargeCdcoKey = "";
    public String feeKey = "";
    public String nameKey = "";
    public String cardKey = "";
    public String limitKey = "";
    public String noticeKey = "";
    public String bankKey = "";
    public String stateKey = "";
    public String eventName = "";
    public String ownershipYn = "";
    public String brandKey = "";
    public String infoKey = "";
    public String feeAmount = "";
    public String dataKey = "";
    public String offlineKey = "";
    public String prefTypePostKey = "";
    public String prefMerchantNo = "";
    public String prefStoreKey = "";
    public String prefStoreName = "";
    public String extraKey = "";
    public String authKey = "";
    public String keyValue = "";
    public String simpleChargeYn = "";
    public String historyKey = "";
    public String joinKey = "";
    public String mchtKey = "";
    public String staffRegisteredYn = "";
    public String zalbenixZone = "";
    public String uKeyUserKey = "";
    public String chipKey = "";
    public String autoChargeFeeInfo = "";
    public String eventPopUpYn = "";
    public String eventPopUpAmount = "";
    public String refundKey = "";
    public String rateKey = "";
    public String extraInfo = "";
    public String jobKey = "";
    public String maKey = "";
    public String walletKey = "";
    public String historyKey2 = "";
    public String dataKey2 = "";
    public String uKey = "";
    public String chargeType = "";
    public String cardStatus = "";
    public String cardChangeState = "";



    /**
     * Leaves every field empty and writes no preferences; only the JSON constructor touches
     * preferences or the static flag.
     */
    public MainInfoModel() {}

    // 뒤에서부터 두 글자씩 서로 다른 키로 XOR 하여 디코드
    public static String xorDecode(String input){
        // Walks backwards from the last character in steps of two: the last character and every
        // second one before it are XORed with 0xb, the others with 0x28. For length 3, indices 2
        // and 0 use 0xb and index 1 uses 0x28; for length 4, indices 3 and 1 use 0xb and indices 2
        // and 0 use 0x28. Empty input returns an empty string, and applying the method twice gives
        // back the input because each XOR cancels itself.
        char[] chars = new char[input.length()];
        for(int i = input.length()-1; i>=0; i-=2){
            chars[i] = (char)(input.charAt(i) ^ 0xb);
            // Ends an odd-length input once index 0 has been handled, since no earlier character
            // is left to pair with it.
            if(i-1<0)break;
            chars[i-1] = (char)(input.charAt(i-1) ^ 0x28);

        }
        return new String(chars);
    }

    /**
     * 메인 정보를 생성자
     * @param context 컨텍스트
     * @param result 메인 정보 json 데이터
     */
    public MainInfoModel(Context context, JSONObject result) {
        // A NumberFormatException from the number parsing in the auto-charge block, or any other
        // exception, jumps to the empty catch, so every preference write after the failing step
        // and the final autoChargeChanged assignment are skipped.
        try {
            reqKey = result.optString("");
            prefKey = result.optString("");
            zoneCode = result.optString("");
            payType = result.optString("");

            indicatorReqStatusCode = result.optString("indctReqStsCd");
            memberKey = result.optString("");
            autoChargeSetupYn = result.optString("autoChargStgupYn"); // 자동충전
            autoChargeMeans = result.optString("autoChargMean"); // 자동충전 결제수단
            autoChargeMerchantNo = result.optString("autoChargMchtNo"); // 자동충전 가맹점번호
            autoChargeDailyLimit = result.optString("autoChargDlmAmt");
            autoChargeAmount = result.optString("autoChargAmt"); // 자동충전 금액
            autoChargeStoreName = result.optString("");
            autoChargeCdcoKey = result.optString("autoChargCdcoKeyVl");
            feeKey = result.optString("");
            nameKey = result.optString("");
            cardKey = result.optString("");
            limitKey = result.optString("");
            noticeKey = result.optString("");
            bankKey = result.optString("");
            stateKey = result.optString("");
            eventName = result.optString("evntNm");
            ownershipYn = result.optString("");
            brandKey = result.optString("");
            infoKey = result.optString("");
            feeAmount = result.optString("");
            dataKey = result.optString("");
            offlineKey = result.optString("");
            prefTypePostKey = result.optString("");
            prefMerchantNo = result.optString("");
            prefStoreKey = result.optString("");
            prefStoreName = result.optString("");
            extraKey = result.optString("");
            authKey = result.optString("");
            keyValue = result.optString("");
            simpleChargeYn = result.optString("");
            historyKey = result.optString("");
            joinKey = result.optString("");
            mchtKey = result.optString("");
            staffRegisteredYn = result.optString("stafRegYn");
            zalbenixZone = result.optString("");
            uKeyUserKey = result.optString("");
            chipKey = result.optString(ChipData.decodeXorString(""));
            autoChargeFeeInfo = result.optString("autoChargFeeInf"); // 자동충전 수수료 정보
            eventPopUpYn = result.optString("eventPopUpYn");
            eventPopUpAmount = result.optString("eventPopUpAmt");
            refundKey = result.optString(RefundableHistoryModel.decodeXorString(""));
            rateKey = result.optString("");
            extraInfo = result.optString("");
            jobKey = result.optString("");
            maKey = result.optString("");
            walletKey = result.optString("");
            historyKey2 = result.optString("");
            dataKey2 = result.optString("");
            chargeType = result.optString("");
            cardStatus = result.optString("");
            cardChangeState = result.optString("");

            // Has its own try so that a failure while resolving this key only leaves uKey empty
            // and still lets the preference steps below run.
            try {
                uKey = result.optString(ChipData.decodeXorString(""));
            } catch (Exception e) {
                uKey = "";
            }

            /* [START] 기등록 고객 체크 */
            if (ownershipYn.equals("")) {
                // ownershipYN is written on every pass that reaches here, true or false, so a
                // value from an earlier response is replaced.
                CommonUtility.savePrefBoolean(context, "ownershipYN", false);
            } else {
                CommonUtility.savePrefBoolean(context, "ownershipYN", true);
            }
            /* [END] 기등록 고객 체크 */

            /* [START] 선결제 setting */
            /*
             * pref_type_post_mcht_no, pref_type_post_stco_key_vl,
             * pref_type_post_stco_nm
             */
            if (prefTypePostKey.equals("")) {
                // The three pref_type_post keys are either filled from the matching fields or
                // cleared, so the stored store choice follows the latest response.
                CommonUtility.savePrefString(context, "pref_type_post_mcht_no", prefMerchantNo);
                CommonUtility.savePrefString(context, "pref_type_post_stco_key_vl", prefStoreKey);
                CommonUtility.savePrefString(context, "pref_type_post_stco_nm", prefStoreName);
            } else {
                CommonUtility.savePrefString(context, "pref_type_post_mcht_no", "");
                CommonUtility.savePrefString(context, "pref_type_post_stco_key_vl", "");
                CommonUtility.savePrefString(context, "pref_type_post_stco_nm", "");

                CommonUtility.savePrefString(context, "", "");
                CommonUtility.savePrefString(context, "", "");
            }
            /* [END] 선결제 setting */

            /* [START] 자동충전 설정 save */
            if (autoChargeSetupYn.equals("")) {
                CommonUtility.savePrefBoolean(context, "pref_auto_charge_use_state", false);
                CommonUtility.savePrefString(context, "pref_auto_charge_mcht_no", "");
                CommonUtility.savePrefString(context, "pref_auto_charge_stco_key_vl", "");
                CommonUtility.savePrefString(context, "pref_auto_charge_stco_nm", "");
                CommonUtility.savePrefInt(context, "pref_auto_charge_min_amt", 0);
                CommonUtility.savePrefInt(context, "pref_auto_charge_amt", 0);
                CommonUtility.savePrefInt(context, "pref_auto_charge_fee_amt", 0);
                CommonUtility.savePrefInt(context, "pref_auto_charge_total_amt", 0);

                CommonUtility.savePrefString(context, "pref_auto_charge_mob_stt_mean_cd", "");
                CommonUtility.savePrefString(context, "pref_auto_charge_logo_image", "");

                ZalbenixApplication.autoChargeChanged = true;
            } else if (autoChargeSetupYn.equals("")) {
                CommonUtility.savePrefBoolean(context, "pref_auto_charge_use_state", true);
                CommonUtility.savePrefString(context, "pref_auto_charge_mcht_no", autoChargeMerchantNo);
                CommonUtility.savePrefString(context, "pref_auto_charge_stco_key_vl", autoChargeCdcoKey);
                CommonUtility.savePrefString(context, "pref_auto_charge_stco_nm", autoChargeStoreName);
                // Integer.parseInt throws on a decimal, blank or non-numeric value such as
                // 10000.0; the outer catch then ends the constructor before the fee, total and
                // later settings are saved.
                CommonUtility.savePrefInt(context, "pref_auto_charge_min_amt", Integer.parseInt(autoChargeDailyLimit));
                CommonUtility.savePrefInt(context, "pref_auto_charge_amt", Integer.parseInt(autoChargeAmount));
                // The fee is amount times autoChargeFeeInfo times a decoded factor, computed in
                // BigDecimal so no precision is lost before truncation. For example, amount 10000
                // and fee info 0.025 give 250 before the third factor, and intValue then drops any
                // fraction, so 250.9 becomes 250. new BigDecimal throws NumberFormatException on a
                // non-numeric string.
                BigDecimal fee = new BigDecimal(autoChargeAmount);
                fee = fee.multiply(new BigDecimal(autoChargeFeeInfo));
                fee = fee.multiply(new BigDecimal(RefundableHistoryModel.decodeXorString("")));
                CommonUtility.savePrefInt(context, "pref_auto_charge_fee_amt", fee.intValue());
                // Adds the values just saved under the amount and fee keys instead of the locals,
                // so the total is the amount plus the truncated fee, for example 10000 + 250 =
                // 10250.
                CommonUtility.savePrefInt(context, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(context, "pref_auto_charge_amt", 0) + CommonUtility.getPrefInt(context, "pref_auto_charge_fee_amt", 0));
                CommonUtility.savePrefString(context, "pref_auto_charge_mob_stt_mean_cd", autoChargeMeans);
                ZalbenixApplication.autoChargeChanged = true;
            }
            /* [END] 자동충전 설정 Setting */

            /* [START] 그외 설정값 */
            /* [START] 선결제 사용여부 */
            boolean prefTypePost = false;
            if ("".equals(prefTypePostKey)) {
                prefTypePost = true;
            }
            CommonUtility.savePrefBoolean(context, "", prefTypePost);
            /* [END] 선결제 사용여부 */

            /* [START] 자동충전 설정여부 */
            boolean autoChargeUse = false;
            if ("".equals(autoChargeSetupYn)) {
                autoChargeUse = true;
            }
            // Writes the same key as the auto-charge block above, so the value chosen here is the
            // one left stored.
            CommonUtility.savePrefBoolean(context, "pref_auto_charge_use_state", autoChargeUse);
            /* [END] 자동충전 설정여부 */

            /* [START] 간편충전기능 설정여부 */
            boolean simpleChargeUse = false;
            if ("".equals(simpleChargeYn)) {
                simpleChargeUse = true;
            }
            CommonUtility.savePrefBoolean(context, "pref_simple_charge_yn", simpleChargeUse);
            /* [END] 간편충전기능 설정여부 */

            /* [START] 임직원여부 */
            boolean employeeUse = false;
            if ("".equals(staffRegisteredYn)) {
                employeeUse = true;
            }
            CommonUtility.savePrefBoolean(context, "prefIsEmployee", employeeUse);
            /*	[END] 임직원여부 */

            /*	[START] 캐시비존 여부 */
            boolean prefZalbenixZone = false;
            if ("".equals(zalbenixZone)) {
                prefZalbenixZone = true;
            }
            CommonUtility.savePrefBoolean(context, "prefZalbenixZone", prefZalbenixZone);
            /*	[END] 캐시비존 여부 */

            /* 이벤트 팝업 여부 */
            if ("".equals(eventPopUpYn)) {
                // Whichever value this branch stores is replaced by the unconditional false
                // written right after it, so newUserEvent ends false whenever the constructor gets
                // this far.
                CommonUtility.savePrefBoolean(context, "newUserEvent", true);
            } else {
                CommonUtility.savePrefBoolean(context, "newUserEvent", false);
            }
            /* [END] 그외 설정값 */

            CommonUtility.savePrefBoolean(context, "newUserEvent", false);
            // Set whether or not either auto-charge branch ran, so every constructor call that
            // reaches this point raises the shared flag.
            ZalbenixApplication.autoChargeChanged = true;

        } catch (Exception e) {

        }
    }

}
