package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.GiftRequestRemovelRspModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData{
	private String tradeNo;
	String statusText;
	private String issueDate;
	private String orderId;
	private String channelCode;
	private String couponCode;
	private String productCode;
	private String category;
	private String giftName;
	private String cardType;
	private String validUntil;
	String reference;
	private String amount;
	private String merchantName;
	private String expiryDate;
	private String remark;
	private String sequenceNo;
	private String balance;
	
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try{			
			json.put("", sequenceNo);
			json.put("", issueDate);
			json.put("", tradeNo);
			json.put("", orderId);
			json.put("", cardType);
			json.put("", category);
			json.put("", productCode);
			json.put(BlockUnblockData.decodeString(""), giftName );
			json.put(GiftRequestRemovelRspModel.decodeText(""), merchantName);
			json.put(BlockUnblockData.decodeString(""), balance);
			json.put(GiftRequestRemovelRspModel.decodeText(""), couponCode);
			json.put(BlockUnblockData.decodeString(""), validUntil);
			json.put("", amount);
			json.put(GiftRequestRemovelRspModel.decodeText(""), expiryDate);
			json.put(BlockUnblockData.decodeString(""), channelCode);
			json.put(GiftRequestRemovelRspModel.decodeText(""), reference);
			json.put(BlockUnblockData.decodeString(""), statusText);
		}catch(JSONException e){
			SELog.logException(e);
		}
		return json;
	}
	
	public PurchaseData(){
		
	}

	/**
	 * @return the issueDate
	 */
	public String getIssueDate() {
		return issueDate;
	}

	/**
	 * @param issueDate the issueDate to set
	 */
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the giftName
	 */
	public String getGiftName() {
		return giftName;
	}

	/**
	 * @return the expiryDate
	 */
	public String getExpiryDate() {
		return expiryDate;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param sequenceNo the sequenceNo to set
	 */
	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	/**
	 * @return the sequenceNo
	 */
	public String getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param cardType the cardType to set
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * @param expiryDate the expiryDate to set
	 */
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * @param statusText the statusText to set
	 */
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * @return the statusText
	 */
	public String getStatusText() {
		return statusText;
	}

	/**
	 * @param validUntil the validUntil to set
	 */
	public void setValidUntil(String validUntil) {
		this.validUntil = validUntil;
	}

	/**
	 * @param giftName the giftName to set
	 */
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @param balance the balance to set
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * @return the balance
	 */
	public String getBalance() {
		return balance;
	}

	/**
	 * @param reference the reference to set
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @param merchantName the merchantName to set
	 */
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	/**
	 * @return the couponCode
	 */
	public String getCouponCode() {
		return couponCode;
	}

	/**
	 * @return the tradeNo
	 */
	public String getTradeNo() {
		return tradeNo;
	}

	/**
	 * @param tradeNo the tradeNo to set
	 */
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	/**
	 * @param channelCode the channelCode to set
	 */
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * @param couponCode the couponCode to set
	 */
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	/**
	 * @return the channelCode
	 */
	public String getChannelCode() {
		return channelCode;
	}

	/**
	 * @return the validUntil
	 */
	public String getValidUntil() {
		return validUntil;
	}

	/**
	 * @return the merchantName
	 */
	public String getMerchantName() {
		return merchantName;
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}
	
	@Override
	public String toString(){
		return this.toJson().toString();
	}

	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately with two keys.
	 */
	public static String xorDecode(String value){
        int len = value.length();
        char a[] = new char[len];
        char key1 = 0x58;
        char key2 = 0x2f;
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
