package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data model that contains various card information
 */
public class PurseData{
	private String deviceId;
	private String trSeq;
	private String issuerCode;
	private String length;
	private String responseCode;
	private String cardNo;
	private String transactionTime;
	private String statusWord;
	
	public PurseData(){
		
	}
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{
			json.put("", deviceId);
			json.put("length", length);
			json.put("", issuerCode);
			json.put("trSeq", trSeq);
			json.put("", responseCode);
			json.put("", transactionTime);
			json.put("", cardNo);
			json.put("statusWord", statusWord);
		}catch(JSONException e){
			SELog.logException(e);
		}
		return json;
	}
	
	/**
	 * @param responseCode the responseCode to set
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	/**
	 * @return the length
	 */
	public String getLength() {
		return length;
	}
	/**
	 * @return the responseCode
	 */
	public String getResponseCode() {
		return responseCode;
	}
	/**
	 * @return the statusWord
	 */
	public String getStatusWord() {
		return statusWord;
	}
	/**
	 * @return the trSeq
	 */
	public String getTrSeq() {
		return trSeq;
	}
	/**
	 * @param statusWord the statusWord to set
	 */
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	
	/**
	 * @param trSeq the trSeq to set
	 */
	public void setTrSeq(String trSeq) {
		this.trSeq = trSeq;
	}
	
	/**
	 * @param cardNo the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	/**
	 * @param length the length to set
	 */
	public void setLength(String length) {
		this.length = length;
	}
	
	@Override
	public String toString(){
		return this.toJson().toString();
	}
	
	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}
	
	/**
	 * @param transactionTime the transactionTime to set
	 */
	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
	/**
	 * @param issuerCode the issuerCode to set
	 */
	public void setIssuerCode(String issuerCode) {
		this.issuerCode = issuerCode;
	}
	/**
	 * @return the transactionTime
	 */
	public String getTransactionTime() {
		return transactionTime;
	}
	/**
	 * @return the issuerCode
	 */
	public String getIssuerCode() {
		return issuerCode;
	}
	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}
	
	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately with two keys.
	 */
	public static String xorDecode(String value){
        int len = value.length();
        char a[] = new char[len];
        char key1 = 0x36;
        char key2 = 0x31;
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
