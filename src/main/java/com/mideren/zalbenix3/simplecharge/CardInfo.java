/*
 * Holds one registered card as public fields. Every string starts as "", while feeInfo starts as
 * null and needs a null check. Being Serializable lets an instance travel in an Intent or Bundle.
 * That works only while feeInfo is null or MchtFeeInfListModel is itself serializable; otherwise
 * writing throws NotSerializableException. Because the fields are public, callers may still set
 * any string to null. xorDecode returns its argument unchanged.
 */
package com.mideren.zalbenix3.simplecharge;

import com.mideren.zalbenix3.model.MchtFeeInfListModel;

import java.io.Serializable;

/**
 * 등록 카드 정보 (3053 등록 카드 조회 결과)
 */
public class CardInfo implements Serializable {
    public String mchtNo = "";
    public String mchtCode = "";
    public String regMchtNo = "";
    public String stcoKeyVl = "";
    public String stcoNm = "";
    public String stcoType = "";
    public String stateCd = "";
    public String cardNo = "";
    public String cardId = "";
    public String cardCode = "";
    public String cardName = "";
    public String cardBrand = "";
    public String cardType = "";
    public String cardTypeCd = "";
    public String cardKind = "";
    public String cardState = "";
    public String cardImageUrl = "";
    public String logoImageUrl = "";
    public String payType = "";
    public String autoChargUseYn = "";
    public String autoChargRegYn = "";
    public String autoChargMnlInptYn = "";
    public String autoChargeState = "";
    public String autoChargeFees = "";
    public String checkFees = "";
    public String creditFees = "";
    public String postYn = "";
    public String postType = "";
    public String postTypeCd = "";
    public String postUseCd = "";
    public String postValue = "";
    public String postMainYn = "";
    public String postPayYn = "";
    public String postExtraInfo = "";
    public String postExtraValue = "";
    public String extraInfo = "";
    public String additionalInfo = "";
    public String memo = "";
    public MchtFeeInfListModel feeInfo = null;

    public static String xorDecode(String s) {
        return s;
    }
}
