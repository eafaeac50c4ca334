/*
 * Carries the fields of a cancelled card load as strings with getters and setters: dates, store
 * and branch, card, amounts, brand and terminal. toJson flattens most of them into an org.json
 * object, and toString prints that object. Some keys are literal strings and the rest come from
 * decoder methods on two other classes, so those calls fix the key names. A static decodeString
 * uses the same alternating-XOR walk as the other entity classes, with its own pair of keys.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.giftcard.BrandList;
import com.mideren.zalbenix30.entity.ChargeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelLoadData {
	private String transactionDate;
	private String branchCode;
	private String storeName;
	private String issueDate;
	private String cardType;
	private String merchantId;
	private String loadAmount;
	private String chargeMethod;
	private String brandCode;
	private String sequence;
	private String balanceAfter;
	private String brandMemo;
	private String cardNo;
	private String brandName;
	private String terminalId;
	private String chargeAmount;
	/**
	 * cancelReason can be set and read, but toJson never writes it, so it is absent from the JSON
	 * and from toString.
	 */
	private String cancelReason;


	public String getBrandCode() {
		return brandCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setChargeMethod(String chargeMethod) {
		this.chargeMethod = chargeMethod;
	}

	public String getStoreName() {
		return storeName;
	}
	
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getChargeMethod() {
		return chargeMethod;
	}

	public String getBalanceAfter() {
		return balanceAfter;
	}

	public String getBrandMemo() {
		return brandMemo;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getLoadAmount() {
		return loadAmount;
	}

	public void setChargeAmount(String chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public String getCardType() {
		return cardType;
	}

	public void setBrandMemo(String brandMemo) {
		this.brandMemo = brandMemo;
	}

	public void setBalanceAfter(String balanceAfter) {
		this.balanceAfter = balanceAfter;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getSequence() {
		return sequence;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setLoadAmount(String loadAmount) {
		this.loadAmount = loadAmount;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public String getChargeAmount() {
		return chargeAmount;
	}

	/**
	 * Builds a new object on each call and caches nothing, so each toString call repeats every put
	 * against the current field values.
	 */
	public JSONObject toJson() {
		JSONObject	loadJson = null;
		loadJson = new JSONObject();
		// In org.json a null value removes the key instead of storing it, so a field that was
		// never set does not appear in the output.
		try{
			loadJson.put("",transactionDate);
			loadJson.put("",branchCode);
			loadJson.put("",storeName);
			loadJson.put("",issueDate);
			loadJson.put("",cardType);
			loadJson.put("",merchantId);
			loadJson.put(BrandList.decodeXor(""),loadAmount);
			loadJson.put(ChargeInfo.decodeString(""),chargeMethod);
			loadJson.put(BrandList.decodeXor(""),brandCode);
			loadJson.put("",sequence);
			loadJson.put(ChargeInfo.decodeString(""),balanceAfter);
			loadJson.put(BrandList.decodeXor(""),brandMemo);
			loadJson.put(ChargeInfo.decodeString(""),cardNo);
			loadJson.put(BrandList.decodeXor(""),brandName);
			loadJson.put("",terminalId);
			loadJson.put(ChargeInfo.decodeString(""),chargeAmount);
		}catch(JSONException e){
			SELog.logException(e);
		}

		return loadJson;
	}
	@Override
	public String toString(){return toJson().toString();}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	// Decodes from the last character backwards, XOR-ing with 0x69 and 0x41 in turn
	public static String decodeString(String s) {
		// A null argument throws NullPointerException here, because the method checks nothing
		// first.
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		// Each pass fills two positions: i takes 0x69 and i-1 takes 0x41. For length 4, indexes 3
		// and 1 take 0x69 and indexes 2 and 0 take 0x41. For an odd length, the single first
		// character takes 0x69, and the prev < 0 check ends the loop.
		while (i >= 0) {
			chars[i] = (char) (s.charAt(i) ^ 0x69);
			int prev = i - 1;
			if (prev < 0) {
				break;
			}
			chars[prev] = (char) (s.charAt(prev) ^ 0x41);
			i = prev - 1;
		}
		// The result has the same length as the input. Feeding it back through the method restores
		// the original, since XOR with the same key cancels out.
		return new String(chars);
	}
}
