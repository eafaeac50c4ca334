/*
 * Serializable value object for one merchant's fee and settlement record: identity, contact, bank
 * account and settlement codes, fee amounts, a fee calculation note and a list of SettleFeeData
 * entries. Each private field has a plain getter and setter with no checks or conversions, so the
 * object holds exactly what callers put in. toString flattens sixteen of the fields into one
 * string, and the static xorDecode helper works without any instance.
 */
package com.mideren.zalbenix3.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MchtFeeInfListModel implements Serializable {

	/**
	 * Every private field starts as null except feeCalcDesc, so a getter returns null for any
	 * field that was never set.
	 */
	private String stlmBankCode;
	private String feeDiscount;
	private String mchtName;
	private String settleUnit;
	private String mchtAddress;
	private String mchtBizType;
	private String settleTypeCode;
	private String mchtRegNo;
	private String mchtTypeCode;
	private String mchtOwner;
	private String mchtPhone;
	private String mchtFeeRate;
	private String mchtZipCode;
	private String mchtTerm;
	private String mchtCode;
	private String mchtOwnerName;
	private String mchtBankAccountName;
	private String settleDate;
	private String stlmAccountNo;
	private String feeMethod;
	private String mchtEmail;
	private String mchtBizNo;
	private String mchtAccountName;
	private String mchtBankName;
	private String mchtFax;
	private String mchtWebsite;
	private String mchtAccountNo;
	private String stlmDayCode;
	private String mchtCeo;
	private String mchtMemo;
	private String feeAmount;
	private String feeBaseAmount;
	private String mchtAmount;
	/**
	 * Starts empty rather than null, so getFeeCalcDesc returns a non-null value until a caller
	 * sets null.
	 */
	private String feeCalcDesc="";
	/**
	 * Public and created with the object, so callers add entries straight to the list without a
	 * setter. Serializing an instance also serializes this list, so its SettleFeeData elements
	 * must themselves be serializable or serialization throws NotSerializableException.
	 */
	public ArrayList<SettleFeeData> settleFees = new ArrayList<SettleFeeData>();


	public String getSettleTypeCode() {
		return settleTypeCode;
	}
	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public String getStlmDayCode() {
		return stlmDayCode;
	}

	/**
	 * Amounts, rates and dates are returned as the raw strings that were set; nothing in this
	 * class parses or validates them, so callers must handle null and non-numeric text.
	 */
	public String getFeeAmount() {
		return feeAmount;
	}

	/**
	 * Concatenates sixteen fields in a fixed order, each preceded by a
	 * GiftRequestRemovelRspModel.decodeText result and followed by an
	 * OnlinePaymentStep1RspModel.unmaskString result, with both helpers called once per field. A
	 * null field appears as the text null, and fields such as mchtName, mchtCeo, mchtAmount,
	 * feeCalcDesc and settleFees are left out.
	 */
	@Override
	public String toString() {
		String s = "";
		s += GiftRequestRemovelRspModel.decodeText("")+ mchtCode + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("")+ mchtAddress + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("")+ mchtAccountName + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtMemo + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + feeAmount + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + feeBaseAmount + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtWebsite + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + stlmAccountNo + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtTypeCode + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + feeDiscount + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + stlmDayCode + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtBizType + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtPhone + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + settleDate + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtEmail + OnlinePaymentStep1RspModel.unmaskString("");
		s += GiftRequestRemovelRspModel.decodeText("") + mchtAccountNo + OnlinePaymentStep1RspModel.unmaskString("");
		return s;
	}

	public String getMchtName() {
		return mchtName;
	}

	public void setMchtRegNo(String mchtRegNo) {
		this.mchtRegNo = mchtRegNo;
	}

	public void setFeeDiscount(String feeDiscount) {
		this.feeDiscount = feeDiscount;
	}

	public String getMchtTypeCode() {
		return mchtTypeCode;
	}
	public String getFeeBaseAmount() {
		return feeBaseAmount;
	}
	/**
	 * Assigns the argument as given, so passing null replaces the empty default.
	 */
	public void setFeeCalcDesc(String feecalcdesc) {
		feeCalcDesc = feecalcdesc;
	}
	public void setMchtAmount(String mchtAmount)
	{
		this.mchtAmount = mchtAmount;
	}

	public String getMchtAmount()
	{
		return mchtAmount;
	}

	public String getMchtZipCode() {
		return mchtZipCode;
	}

	public String getStlmAccountNo() {
		return stlmAccountNo;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public String getFeeMethod() {
		return feeMethod;
	}

	public void setStlmBankCode(String stlmBankCode) {
		this.stlmBankCode = stlmBankCode;
	}

	public String getMchtFeeRate() {
		return mchtFeeRate;
	}

	public void setMchtAccountName(String mchtAccountName) {
		this.mchtAccountName = mchtAccountName;
	}

	public void setMchtTypeCode(String mchtTypeCode) {
		this.mchtTypeCode = mchtTypeCode;
	}
	public String getFeeCalcDesc() {
		return feeCalcDesc;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getSettleUnit() {
		return settleUnit;
	}
	public void setFeeMethod(String feeMethod) {
		this.feeMethod = feeMethod;
	}
	public void setStlmAccountNo(String stlmAccountNo) {
		this.stlmAccountNo = stlmAccountNo;
	}

	public void setMchtOwner(String mchtOwner) {
		this.mchtOwner = mchtOwner;
	}

	public String getFeeDiscount() {
		return feeDiscount;
	}

	public String getMchtMemo() {
		return mchtMemo;
	}
	public void setMchtMemo(String mchtMemo) {
		this.mchtMemo = mchtMemo;
	}

	public String getMchtCode()
    {
		return mchtCode;
	}

	public void setMchtCode(String mchtCode) {
		this.mchtCode = mchtCode;
	}

	public String getMchtCeo() {
		return mchtCeo;
	}

	public void setFeeBaseAmount(String feeBaseAmount) {
		this.feeBaseAmount = feeBaseAmount;
	}

	public String getMchtOwner() {
		return mchtOwner;
	}

	public String getMchtBizType() {
		return mchtBizType;
	}

	public void setMchtBizType(String mchtBizType) {
		this.mchtBizType = mchtBizType;
	}

	public String getMchtBizNo() {
		return mchtBizNo;
	}

	public void setMchtBizNo(String mchtBizNo) {
		this.mchtBizNo = mchtBizNo;
	}

	public String getMchtPhone() {
		return mchtPhone;
	}

	public void setMchtPhone(String mchtPhone) {
		this.mchtPhone = mchtPhone;
	}

	public String getMchtAccountNo() {
		return mchtAccountNo;
	}

	public void setMchtAccountNo(String mchtAccountNo) {
		this.mchtAccountNo = mchtAccountNo;
	}

	public String getMchtAccountName() {
		return mchtAccountName;
	}

	public String getMchtBankName() {
		return mchtBankName;
	}

	public void setMchtBankName(String mchtBankName) {
		this.mchtBankName = mchtBankName;
	}

	public String getMchtBankAccountName() {
		return mchtBankAccountName;
	}

	public void setMchtBankAccountName(String mchtBankAccountName) {
		this.mchtBankAccountName = mchtBankAccountName;
	}

	public void setMchtOwnerName(String mchtOwnerName) {
		this.mchtOwnerName = mchtOwnerName;
	}

	public String getMchtEmail() {
		return mchtEmail;
	}
	public void setMchtEmail(String mchtEmail) {
		this.mchtEmail = mchtEmail;
	}

	public void setMchtFax(String mchtFax) {
		this.mchtFax = mchtFax;
	}
	public String getMchtFax() {
		return mchtFax;
	}

	public String getMchtWebsite() {
		return mchtWebsite;
	}

	public void setMchtWebsite(String mchtWebsite) {
		this.mchtWebsite = mchtWebsite;
	}

	public void setMchtFeeRate(String mchtFeeRate) {
		this.mchtFeeRate = mchtFeeRate;
	}

	public String getMchtOwnerName() {
		return mchtOwnerName;
	}

	public void setMchtTerm(String mchtTerm) {
		this.mchtTerm = mchtTerm;
	}

	public String getMchtRegNo() {
		return mchtRegNo;
	}

	public void setStlmDayCode(String stlmDayCode) {
		this.stlmDayCode = stlmDayCode;
	}

	public void setSettleTypeCode(String settleTypeCode) {
		this.settleTypeCode = settleTypeCode;
	}

	public String getStlmBankCode() {
		return stlmBankCode;
	}

	public String getMchtAddress() {
		return mchtAddress;
	}

	public void setMchtAddress(String mchtAddress) {
		this.mchtAddress = mchtAddress;
	}

	public void setSettleUnit(String settleUnit) {
		this.settleUnit = settleUnit;
	}

	public void setMchtZipCode(String mchtZipCode) {
		this.mchtZipCode = mchtZipCode;
	}
	public void setMchtCeo(String mchtCeo) {
		this.mchtCeo = mchtCeo;
	}

	public String getMchtTerm() {
		return mchtTerm;
	}

	// 뒤에서부터 두 글자씩 서로 다른 키로 XOR 하여 디코드
	public static String xorDecode(String input){
		// Walks backwards from the last character in steps of two: the last character and every
		// second one before it are XORed with 1, the others with 0x12. For length 5, indices 4, 2
		// and 0 use 1 and indices 3 and 1 use 0x12; for example the character a (0x61) XOR 0x12
		// gives s (0x73). Empty input returns an empty string, null input throws
		// NullPointerException, and applying the method twice returns the input.
		char[] chars = new char[input.length()];
		for (int i = input.length()-1; i >= 0; i -= 2){
			chars[i] = (char) (input.charAt(i) ^ 1);
			// Ends an odd-length input after index 0, since no earlier character is left to pair
			// with it.
			if (i-1 < 0) break;
			chars[i-1] = (char) (input.charAt(i-1) ^ 0x12);
		}
		return new String(chars);
	}
}
