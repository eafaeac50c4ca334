package com.mideren.zalbenix30.entity;

import java.io.Serializable;

public class RecoveryManageData implements Serializable {
    private static final long serialVersionUid = 6272087770119010007L;
    private String recoveryId;
    private String recoveryType;
    private String recoveryDate;
    private String recoveryAmount;
    private String recoveryStatus;
    private String recoveryNote;
    private String recoveryCode;

    /**
     * @param recoveryAmount
     *            the recoveryAmount to set
     */
    public void setRecoveryAmount(String recoveryAmount) {
        this.recoveryAmount = recoveryAmount;
    }
    /**
     * @return the recoveryDate
     */
    public String getRecoveryDate() {
        return recoveryDate;
    }
    /**
     * @return the recoveryId
     */
    public String getRecoveryId() {
        return recoveryId;
    }
    /**
     * @param recoveryDate
     *            the recoveryDate to set
     */
    public void setRecoveryDate(String recoveryDate) {
        this.recoveryDate = recoveryDate;
    }
    public RecoveryManageData(String recoveryId, String recoveryType, String recoveryDate,
            String recoveryAmount, String recoveryStatus, String recoveryNote, String recoveryCode) {
        super();
        this.recoveryId = recoveryId;
        this.recoveryType = recoveryType;
        this.recoveryDate = recoveryDate;
        this.recoveryAmount = recoveryAmount;
        this.recoveryStatus = recoveryStatus;
        this.recoveryNote = recoveryNote;
        this.recoveryCode = recoveryCode;
    }
    
    /**
     * @return the recoveryNote
     */
    public String getRecoveryNote() {
        return recoveryNote;
    }
    
    /**
     * @return the recoveryCode
     */
    public String getRecoveryCode() {
        return recoveryCode;
    }
    /**
     * @param recoveryCode
     *            the recoveryCode to set
     */
    public void setRecoveryCode(String recoveryCode) {
        this.recoveryCode = recoveryCode;
    }
    /**
     * @param recoveryNote
     *            the recoveryNote to set
     */
    public void setRecoveryNote(String recoveryNote) {
        this.recoveryNote = recoveryNote;
    }
    /**
     * @param recoveryId
     *            the recoveryId to set
     */
    public void setRecoveryId(String recoveryId) {
        this.recoveryId = recoveryId;
    }
    /**
     * @param recoveryStatus
     *            the recoveryStatus to set
     */
    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }
    /**
     * @return the recoveryType
     */
    public String getRecoveryType() {
        return recoveryType;
    }
    /**
     * @param recoveryType
     *            the recoveryType to set
     */
    public void setRecoveryType(String recoveryType) {
        this.recoveryType = recoveryType;
    }
    /**
     * @return the recoveryAmount
     */
    public String getRecoveryAmount() {
        return recoveryAmount;
    }
    
    /**
     * @return the recoveryStatus
     */
    public String getRecoveryStatus() {
        return recoveryStatus;
    }
    
    
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded) {
	  char[] chars = null;
	  int length = encoded.length();
	  chars = new char[length];
	  int i = length-1;
	  while (i >= 0) {
	   chars[i] = (char) (encoded.charAt(i)^54);
	   i--;
	   if (i < 0) break;
	   chars[i] = (char) (encoded.charAt(i)^69);
	   i--;
	  }
	  return new String(chars);
	 }
}
