package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;

import org.json.JSONException;
import org.json.JSONObject;

public class PurseMobileData{
	private String sessionKey;
	private String trSeq;
	private String statusCode;
	private String terminalId;
	private String cardNo;
	private String amount;
	private String requestType;	
	private String length;
	private String phoneNumber;
	private String trDateTime;
	private String extraData;
	
	public String getTrSeq() {
		return trSeq;
	}

	/**
	 * @param cardNo the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRequestType() {
		return requestType;
	}

	public PurseMobileData(){
		
	}
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{			
			json.put("", statusCode);
			json.put("length", length);
			json.put("", sessionKey);
			json.put("trSeq", trSeq);
			json.put("", terminalId);
			json.put("", phoneNumber);
			json.put("", amount);
			json.put("", cardNo);
			json.put("trDtti", trDateTime);
			json.put("type", requestType);
		}catch(JSONException e){
			SELog.logException(e);
		}
		return json;
	}
	
	/**
	 * @param trDateTime the trDateTime to set
	 */
	public void setTrDateTime(String trDateTime) {
		this.trDateTime = trDateTime;
	}
	/**
	 * @return the statusCode
	 */
	public String getStatusCode() {
		return statusCode;
	}
	
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public String toString(){
		return this.toJson().toString();
	}
	
	/**
	 * @param sessionKey the sessionKey to set
	 */
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	/**
	 * @return the sessionKey
	 */
	public String getSessionKey() {
		return sessionKey;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @return the trDateTime
	 */
	public String getTrDateTime() {
		return trDateTime;
	}
	
	/**
	 * @param trSeq the trSeq to set
	 */
	public void setTrSeq(String trSeq) {
		this.trSeq = trSeq;
	}
	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * @param terminalId the terminalId to set
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(String length) {
		this.length = length;
	}

	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the terminalId
	 */
	public String getTerminalId() {
		return terminalId;
	}

	/**
	 * @param extraData the extraData to set
	 */
	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * @return the extraData
	 */
	public String getExtraData() {
		return extraData;
	}

	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}

	/**
	 * @return the length
	 */
	public String getLength() {
		return length;
	}
	
	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately with two keys.
	 */
	public static String xorDecode(String value){
        int len = value.length();
        char a[] = new char[len];
        char key1 = 0x4B;
        char key2 = 0x56;
        while(--len >= 0){
            a[len] =  (char) ((char)value.charAt(len) ^  key1);
            if(--len < 0){
                break;
            }
            a[len] = (char) ((char)value.charAt(len) ^  key2);
            
        }
        String converted = new String(a);
        return converted;
    }
}
