/*
 * Holds a large set of transaction, member and card fields as strings, each with a getter and a
 * setter. toJson writes fifteen of them into an org.json object, and toString prints that object,
 * so the other fields leave the class only through their getters. The first key in toJson is a
 * literal, and the other fourteen come from decoder methods on two other classes, alternating
 * between them. A static decodeString reverses a two-key alternating XOR from the last character.
 * The fields are the only state, no call order is required, and any field never set stays null.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.main.InCompleteItem;
import com.mideren.zalbenix3.model.ChargIncompleteModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageData {
	private String shopCode;
	private String groupCode;
	private String recordDate;
	/**
	 * extraInfo is one of the fields toJson writes. Its neighbours groupCode and recordDate have
	 * accessors but are not serialized.
	 */
	private String extraInfo;
	private String payAmount;
	private String countryCode;
	/**
	 * deviceId is not written by toJson, and neither are ipAddress, ticketNo or branchName further
	 * down. Changing what the JSON carries means adding a put in toJson, not only a new field and
	 * accessor.
	 */
	private String deviceId;
	private String levelCode;
	private String cardNo;
	private String branchName;
	private String memberNo;
	private String payType;
	private String entryDate;
	private String regDate;
	private String regTime;
	private String ownerName;
	/**
	 * outAmount and inAmount are not serialized, while payAmount, fareAmount and balance are. A
	 * consumer of toString sees only the last three amounts.
	 */
	private String outAmount;
	private String svcCode;
	private String depositNo;
	private String inAmount;
	private String fareAmount;
	private String userId;
	private String tradeResult;
	private String fareType;
	private String tradeType;
	private String refNo;
	private String ipAddress;
	private String ticketNo;
	/**
	 * balance is a plain string, with no numeric parsing or range check, so a value such as a
	 * negative or malformed number passes through unchanged.
	 */
	private String balance;
	private String cardKind;
	private String remarkText;
	private String regNo;
	private String statusCode;
	private String noteText;
	private String issuerCode;
	/**
	 * The fields from cardUid to statusWord are simple string holders. Their getter and setter
	 * pairs are declared after decodeString, and toJson writes none of them, so they never appear
	 * in toString.
	 */
	private String cardUid;
	private String appletId;
	private String keyVersion;
	private String challenge;
	private String signature;
	private String sessionKey;
	private String certificate;
	private String pinData;
	private String timestamp;
	private String flags;
	private String publicKey;
	private String cardData;
	private String dataBlock;
	private String keyData;
	private String issueData;
	/**
	 * The seven issueResponse fields and the three response fields are separate slots with their
	 * own accessors. Nothing links them by index or checks that earlier slots are filled before
	 * later ones.
	 */
	private String issueResponse1;
	private String issueResponse2;
	private String issueResponse3;
	private String issueResponse4;
	private String issueResponse5;
	private String issueResponse6;
	private String issueResponse7;
	private String response1;
	private String response2;
	private String response3;
	private String statusWord;

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getInAmount() {
		return inAmount;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShopCode() {
		return shopCode;
	}

	public String getSvcCode() {
		return svcCode;
	}

	public String getUserId() {
		return userId;
	}

	public String getTradeType() {
		return tradeType;
	}

	/**
	 * Builds a new object on each call from the current field values and caches nothing. A field
	 * changed after one call shows up on the next.
	 */
	public JSONObject toJson() {
		JSONObject	loadJson = null;
		loadJson = new JSONObject();
		// Any of the fifteen fields that is still null is dropped by org.json, so the number of
		// keys in the output can be fewer than fifteen.
		try{
			// Only this key is a literal. Every key after it comes from InCompleteItem.decode or
			// ChargIncompleteModel.decodeString, alternating, so the key names depend on those two
			// methods.
			loadJson.put("",userId);
			loadJson.put(InCompleteItem.decode(""),entryDate);
			loadJson.put(ChargIncompleteModel.decodeString(""),regTime);
			loadJson.put(InCompleteItem.decode(""),memberNo);
			loadJson.put(ChargIncompleteModel.decodeString(""),payAmount);
			loadJson.put(InCompleteItem.decode(""),shopCode);
			loadJson.put(ChargIncompleteModel.decodeString(""),fareAmount);
			loadJson.put(InCompleteItem.decode(""),regDate);
			loadJson.put(ChargIncompleteModel.decodeString(""),statusCode);
			loadJson.put(InCompleteItem.decode(""),extraInfo);
			loadJson.put(ChargIncompleteModel.decodeString(""),balance);
			loadJson.put(InCompleteItem.decode(""),depositNo);
			loadJson.put(ChargIncompleteModel.decodeString(""),refNo);
			loadJson.put(InCompleteItem.decode(""),cardNo);
			loadJson.put(ChargIncompleteModel.decodeString(""),payType);
		}catch(JSONException e){
			SELog.logException(e);
		}

		return loadJson;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setOutAmount(String outAmount) {
		this.outAmount = outAmount;
	}

	public String getOutAmount() {
		return outAmount;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public String getDepositNo() {
		return depositNo;
	}

	public void setDepositNo(String depositNo) {
		this.depositNo = depositNo;
	}

	public String getNoteText() {
		return noteText;
	}

	public String getFareAmount() {
		return fareAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getRegTime() {
		return regTime;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCardKind() {
		return cardKind;
	}

	public String getTradeResult() {
		return tradeResult;
	}

	public String getRemarkText() {
		return remarkText;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setRemarkText(String remarkText) {
		this.remarkText = remarkText;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public void setTradeResult(String tradeResult) {
		this.tradeResult = tradeResult;
	}

	public void setSvcCode(String svcCode) {
		this.svcCode = svcCode;
	}

	public void setFareAmount(String fareAmount) {
		this.fareAmount = fareAmount;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getBalance() {
		return balance;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public String getPayType() {
		return payType;
	}

	public String getFareType() {
		return fareType;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public void setFareType(String fareType) {
		this.fareType = fareType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}

	public String getRegNo() {
		return regNo;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	@Override
	public String toString(){return toJson().toString();}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setInAmount(String inAmount) {
		this.inAmount = inAmount;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getRegDate() {
		return regDate;
	}

	// Decodes from the last character backwards, XOR-ing with 0x79 and 0x27 in turn
	public static String decodeString(String s) {
		// Null input throws NullPointerException here, since there is no guard.
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		// For a 3-character input, index 2 takes 0x79, index 1 takes 0x27 and index 0 takes 0x79.
		// Then prev becomes -1 and the break stops the loop.
		while (i >= 0) {
			chars[i] = (char) (s.charAt(i) ^ 0x79);
			int prev = i - 1;
			if (prev < 0) {
				break;
			}
			chars[prev] = (char) (s.charAt(prev) ^ 0x27);
			i = prev - 1;
		}
		// The output has the same length as the input. Running it through the method again
		// restores the input, because XOR with the same key at each position cancels out.
		return new String(chars);
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * issuerCode and all accessors below store and return values unchanged, with no validation or
	 * copying beyond the string reference, and none of them affect toJson.
	 */
	public String getIssuerCode() {
		return issuerCode;
	}

	public void setIssuerCode(String issuerCode) {
		this.issuerCode = issuerCode;
	}

	public String getCardUid() {
		return cardUid;
	}

	public void setCardUid(String cardUid) {
		this.cardUid = cardUid;
	}

	public String getAppletId() {
		return appletId;
	}

	public void setAppletId(String appletId) {
		this.appletId = appletId;
	}

	public String getKeyVersion() {
		return keyVersion;
	}

	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getPinData() {
		return pinData;
	}

	public void setPinData(String pinData) {
		this.pinData = pinData;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getFlags() {
		return flags;
	}

	public void setFlags(String flags) {
		this.flags = flags;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getCardData() {
		return cardData;
	}

	public void setCardData(String cardData) {
		this.cardData = cardData;
	}

	public String getDataBlock() {
		return dataBlock;
	}

	public void setDataBlock(String dataBlock) {
		this.dataBlock = dataBlock;
	}

	public String getKeyData() {
		return keyData;
	}

	public void setKeyData(String keyData) {
		this.keyData = keyData;
	}

	public String getIssueData() {
		return issueData;
	}

	public void setIssueData(String issueData) {
		this.issueData = issueData;
	}

	public String getIssueResponse1() {
		return issueResponse1;
	}

	public void setIssueResponse1(String issueResponse1) {
		this.issueResponse1 = issueResponse1;
	}

	public String getIssueResponse2() {
		return issueResponse2;
	}

	public void setIssueResponse2(String issueResponse2) {
		this.issueResponse2 = issueResponse2;
	}

	public String getIssueResponse3() {
		return issueResponse3;
	}

	public void setIssueResponse3(String issueResponse3) {
		this.issueResponse3 = issueResponse3;
	}

	public String getIssueResponse4() {
		return issueResponse4;
	}

	public void setIssueResponse4(String issueResponse4) {
		this.issueResponse4 = issueResponse4;
	}

	public String getIssueResponse5() {
		return issueResponse5;
	}

	public void setIssueResponse5(String issueResponse5) {
		this.issueResponse5 = issueResponse5;
	}

	public String getIssueResponse6() {
		return issueResponse6;
	}

	public void setIssueResponse6(String issueResponse6) {
		this.issueResponse6 = issueResponse6;
	}

	public String getIssueResponse7() {
		return issueResponse7;
	}

	public void setIssueResponse7(String issueResponse7) {
		this.issueResponse7 = issueResponse7;
	}

	public String getResponse1() {
		return response1;
	}

	public void setResponse1(String response1) {
		this.response1 = response1;
	}

	public String getResponse2() {
		return response2;
	}

	public void setResponse2(String response2) {
		this.response2 = response2;
	}

	public String getResponse3() {
		return response3;
	}

	public void setResponse3(String response3) {
		this.response3 = response3;
	}

	public String getStatusWord() {
		return statusWord;
	}

	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
}
