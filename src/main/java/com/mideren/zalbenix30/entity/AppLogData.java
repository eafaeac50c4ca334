package com.mideren.zalbenix30.entity;

import java.io.Serializable;

public class AppLogData implements Serializable {

	private static final long serialVersionUid = -6265090147872951267L;
	private String logId = null;
	private String cardNo= null;
	private String userId= null;
	private String deviceId= null;
	private String amount= null;
	private String balance= null;
	private String logDate= null;
	private String logTime= null;
	private String resultCode= null;
	private String terminalId= null;
	private String message= null;
	private String memo= null;
	private String storeId= null;
	private String fee= null;
	private String status = null;
	private String extra = null;
	private String regDate = null;
	
	public AppLogData() {
		logId = null;
		cardNo= null;
		userId= null;
		deviceId= null;
		amount= null;
		balance= null;
		logDate= null;
		logTime= null;
		resultCode= null;
		terminalId= null;
		message= null;
	    memo= null;
	    storeId= null;
	    fee= null;
	    status = null;
	    extra = null;
	    regDate = null;
	}

	// 전체 멤버 변수 초기화
	public AppLogData(String logId, String cardNo, String userId,
			String deviceId, String amount, String balance, String logDate,
			String logTime, String resultCode, String terminalId,
			String message, String memo, String storeId, String fee,
			String status, String extra, String regDate) {
		super();
		this.logId = logId;
		this.cardNo = cardNo;
		this.userId = userId;
		this.deviceId = deviceId;
		this.amount = amount;
		this.balance = balance;
		this.logDate = logDate;
		this.logTime = logTime;
		this.resultCode = resultCode;
		this.terminalId = terminalId;
		this.message =message;
	    this.memo =memo;
	    this.storeId = storeId;
	    this.fee = fee;
	    this.status = status;
	    this.extra = extra;
	    this.regDate = regDate;
	}

	/**
	 * 
	 * @return the logDate
	 */
	public String getLogDate() {
		return logDate;
	}

	

	/**
	 * 
	 * @param logDate
	 *            the logDate to set
	 */
	public void setLogDate(String logDate) {
		this.logDate = logDate;
	}

	/**
	 * @return the fee
	 */
	public String getFee() {
		return fee;
	}

	/**
	 * @param extra the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * @param fee
	 *            the fee to set
	 */
	public void setFee(String fee) {
		this.fee = fee;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @return the regDate
	 */
	public String getRegDate() {
		return regDate;
	}
	
	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}
	/**
	 * @param regDate the regDate to set
	 */
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	
	/**
	 * @param logTime
	 *            the logTime to set
	 */
	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
	public String getCardNo() {
		return cardNo;
	}

	/**
	 * 
	 * @return the logId
	 */
	public String getLogId() {
		return logId;
	}

    /**
     * @param memo
     *            the memo to set
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

	/**
	 * 
	 * @param cardNo
	 *            the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * 
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * @param balance
	 *            the balance to set
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	
	/**
	 * 
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	 /**
     * @return the extra
     */
    public String getExtra() {
        return extra;
    }
    
    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
	/**
	 * 
	 * @return the logTime
	 */
    public String getLogTime() {
        return logTime;
    }

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	

	public String getDeviceId() {
		return deviceId;
	}

	public String getStoreId() {
		return storeId;
	}
	
	/**
	 * @param terminalId
	 *            the terminalId to set
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	/**
	 * @return the terminalId
	 */
	public String getTerminalId() {
		return terminalId;
	}

	

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * 
	 * @return the resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}

	/**
	 * 
	 * @param logId
	 *            the logId to set
	 */
	public void setLogId(String logId) {
		this.logId = logId;
	}

	/**
	 * 
	 * @param resultCode
	 *            the resultCode to set
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * 
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
     * @return the balance
     */
    public String getBalance() {
        return balance;
    }

	
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded){
		char[] chars = null;
		int length=encoded.length();
		chars = new char[length];
		int i = length - 1;
		while (i >= 0) {
			chars[i] = (char) (encoded.charAt(i) ^ 10);
			i--;
			if (i < 0) break;
			chars[i] = (char) (encoded.charAt(i) ^ 113);
			i--;
		}
		return new String(chars);
	}	
}
