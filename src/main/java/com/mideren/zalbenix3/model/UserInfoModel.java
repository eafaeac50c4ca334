/*
 * Holds the signed-in member's session, terms, service-state, main-card and timeline values as
 * public fields. Each string starts as "", so reads see an empty string rather than null until
 * something assigns the field. Because every field is public, most are read and written directly,
 * and only a few have getters. MemberCodeType is the getter for memberCodeType even though it
 * lacks the get prefix. Serializable works for this class because every field is a String or an
 * ArrayList of String.
 */
package com.mideren.zalbenix3.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 회원 정보 (ZalbenixApplication.userInfo)
 */
public class UserInfoModel implements Serializable {

    /* 회원 / 세션 */
    public String token = "";
    /**
     * Nothing validates these values: flags, states and codes are whatever text was assigned, so
     * compare them as strings.
     */
    public String userNo = "";
    public String itsDiv = "";
    public String incompleteFlag = "";
    public String sessionKey = "";
    public String userName = "";
    public String phoneNumber = "";
    public String userState = "";
    public String memberCodeType = "";
    public String encryptedEmail = "";
    public String cardNumber = "";
    public String cardInfo = "";
    public String carrierType = "";
    public String usimInfo = "";
    public String registerState = "";
    public String mchtNo = "";
    public String serviceType = "";
    public String serviceCode = "";
    public String chargeType = "";
    public String chargeStatus = "";
    public String passwordFlag = "";
    public String giftPopupFlag = "";
    public String imageType = "";
    public String stampYn = "";
    public String useYn = "";

    /* 약관 */
    public String provisionData = "";
    public String newProvisionData = "";
    /**
     * Each instance gets its own empty list, which is never null unless a caller reassigns the
     * public field.
     */
    public ArrayList<String> provisionList = new ArrayList<String>();

    /* 서비스 상태 */
    public String safetyServiceState = "";
    public String teenDiscountState = "";
    public String youngStatus = "";
    public String validDate = "";
    public String taxRequestState = "";
    public String taxDeductionInfo = "";
    public String postNumber = "";
    public String postState = "";
    public String postpayCardState = "";
    public String popStatus = "";
    public String lpointState = "";
    public String gsPointState = "";
    public String autoChargeCode = "";

    /* 메인 카드 표시 */
    public String cardCode = "";
    public String passCardCode = "";
    public String noticeCode = "";
    public String cardTypeFlag = "";
    public String walletFlag = "";
    public String captionFlag = "";
    public String payModeFlag = "";
    public String authRequiredFlag = "";
    public String preferredPayFlag = "";
    public String secondaryFlag = "";

    /* 타임라인 */
    public String cashAmount = "";
    /**
     * Read through getLPoint, which capitalises both letters of the prefix.
     */
    public String lPoint = "";
    public String eventDate = "";
    public String level = "";
    public String drawCount = "";

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserState() {
        return userState;
    }

    public String MemberCodeType() {
        return memberCodeType;
    }

    /**
     * Amount fields are text; parse them before doing arithmetic, and expect "" when they are
     * unset.
     */
    public String getCashAmount() {
        return cashAmount;
    }

    public String getLPoint() {
        return lPoint;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getLevel() {
        return level;
    }

    public String getDrawCount() {
        return drawCount;
    }
}
