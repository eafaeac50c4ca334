package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.CardDetailInfoModel;
import com.mideren.zalbenix3.model.MainIncompleteModelDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data model that contains card information.
 */
public class PurseInfoData{
	private String deviceNo;
	
	private String vendorCode;
	
	private String lastTxDate;
	
	private String cardType;
	
	private String cardStatus;
	
	private String purseStatus;
	
	private String purseCode;
	
	private String purseVersion;
	
	private String productCode;
	
	private String logCode;
	
	private String issuerId;
	
	private String purseOwner;
	
	private String keyVersion;
	
	private String lastTxType;
	
	private String lastTxAmount;
	
	private String purseLimit;
	
	private String menuCode;
	
	private String deviceModel;
	
	private String extraInfo;
	
	private String chipId;
	
	private String cardExpiry;
	
	private String purseIssueDate;
	private String purseExpiryDate;
	
	private String hostCode;
	
	private String appId;
	
	private String appVersion;
	
	private String networkCode;
	
	private String regionCode;
	
	private String signalLevel;
	
	private String purseRegion;
	
	private String purseType;
	
	private String firmwareVersion;
	
	private String purseBalance;
	
	private String cardSerial;
	
	private String cardHolder;
	
	public PurseInfoData(){
		
	}
	/**
	 * @return the purseExpiryDate
	 */
	public String getPurseExpiryDate() {
		return purseExpiryDate;
	}
	/**
	 * @param purseExpiryDate the purseExpiryDate to set
	 */
	public void setPurseExpiryDate(String purseExpiryDate) {
		this.purseExpiryDate = purseExpiryDate;
	}
	/**
	 * @return the chipId
	 */
	public String getChipId() {
		return chipId;
	}
	/**
	 * @param cardType the cardType to set
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * @param purseStatus the purseStatus to set
	 */
	public void setPurseStatus(String purseStatus) {
		this.purseStatus = purseStatus;
	}
	/**
	 * @return the purseLimit
	 */
	public String getPurseLimit() {
		return purseLimit;
	}
	/**
	 * @param cardSerial the cardSerial to set
	 */
	public void setCardSerial(String cardSerial) {
		this.cardSerial = cardSerial;
	}
	/**
	 * @return the lastTxAmount
	 */
	public String getLastTxAmount() {
		return lastTxAmount;
	}
	/**
	 * @param cardBalance the cardBalance to set
	 */
	public void setPurseBalance(String cardBalance) {
		this.purseBalance = cardBalance;
	}
	
	/**
	 * @param lastTxAmount the lastTxAmount to set
	 */
	public void setLastTxAmount(String lastTxAmount) {
		this.lastTxAmount = lastTxAmount;
	}
	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}
	/**
	 * @return the signalLevel
	 */
	public String getSignalLevel() {
		return signalLevel;
	}
	/**
	 * @param purseCode the purseCode to set
	 */
	public void setPurseCode(String purseCode) {
		this.purseCode = purseCode;
	}
	/**
	 * @param menuCode the menuCode to set
	 */
	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
	/**
	 * @param deviceName the deviceName to set
	 */
	public void setDeviceModel(String deviceName) {
		this.deviceModel = deviceName;
	}
	
	public JSONObject toJson(){
		
		JSONObject json = new JSONObject();
		try {
			json.put(MainIncompleteModelDetail.decodeXorString(""), cardSerial);
			json.put(CardDetailInfoModel.decodeString(""), chipId);
			json.put(MainIncompleteModelDetail.decodeXorString(""), lastTxDate);
			json.put(CardDetailInfoModel.decodeString(""), cardExpiry);
			json.put("", purseStatus);
			json.put(MainIncompleteModelDetail.decodeXorString(""), firmwareVersion);
			json.put(CardDetailInfoModel.decodeString(""), purseRegion);
			json.put("", lastTxAmount);
			json.put("", purseVersion);
			json.put(MainIncompleteModelDetail.decodeXorString(""), purseBalance);
			json.put(CardDetailInfoModel.decodeString(""), purseType);
			json.put(MainIncompleteModelDetail.decodeXorString(""), logCode);
			json.put(CardDetailInfoModel.decodeString(""), purseIssueDate);
			json.put(MainIncompleteModelDetail.decodeXorString(""), deviceNo);
			json.put(CardDetailInfoModel.decodeString(""), hostCode);
			json.put(MainIncompleteModelDetail.decodeXorString(""), cardType);
			json.put(CardDetailInfoModel.decodeString(""), issuerId);
			json.put(MainIncompleteModelDetail.decodeXorString(""), appVersion);
			json.put(CardDetailInfoModel.decodeString(""), deviceModel);
			json.put(MainIncompleteModelDetail.decodeXorString(""), networkCode);
			json.put(CardDetailInfoModel.decodeString(""), purseOwner);
			json.put("", productCode);
			json.put(MainIncompleteModelDetail.decodeXorString(""), signalLevel);
			json.put(CardDetailInfoModel.decodeString(""), purseExpiryDate);
			json.put("", regionCode);
			json.put(MainIncompleteModelDetail.decodeXorString(""), cardStatus);
			json.put(CardDetailInfoModel.decodeString(""), vendorCode);
			json.put(MainIncompleteModelDetail.decodeXorString(""), keyVersion);
			json.put(CardDetailInfoModel.decodeString(""), appId);
			json.put(MainIncompleteModelDetail.decodeXorString(""), lastTxType);
			json.put("", extraInfo);
			json.put(CardDetailInfoModel.decodeString(""), purseLimit);
			json.put(MainIncompleteModelDetail.decodeXorString(""), purseCode);
		} catch (JSONException e) {
			SELog.logException(e);
		}
		return json;
	}

	/**
	 * @param logCode the logCode to set
	 */
	public void setLogCode(String logCode) {
		this.logCode = logCode;
	}

	/**
	 * @param issuerId the issuerId to set
	 */
	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}

	/**
	 * @param regionCode the regionCode to set
	 */
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param cardStatus the cardStatus to set
	 */
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	/**
	 * @return the purseType
	 */
	public String getPurseType() {
		return purseType;
	}

	/**
	 * @param vendorCode the vendorCode to set
	 */
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	/**
	 * @return the purseCode
	 */
	public String getPurseCode() {
		return purseCode;
	}

	/**
	 * @return the firmwareVersion
	 */
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @return the extraInfo
	 */
	public String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * @param purseType the purseType to set
	 */
	public void setPurseType(String purseType) {
		this.purseType = purseType;
	}

	/**
	 * @return the cardStatus
	 */
	public String getCardStatus() {
		return cardStatus;
	}

	/**
	 * @return the lastTxType
	 */
	public String getLastTxType() {
		return lastTxType;
	}

	/**
	 * @param lastTxType the lastTxType to set
	 */
	public void setLastTxType(String lastTxType) {
		this.lastTxType = lastTxType;
	}

	/**
	 * @return the purseIssueDate
	 */
	public String getPurseIssueDate() {
		return purseIssueDate;
	}

	/**
	 * @return the keyVersion
	 */
	public String getKeyVersion() {
		return keyVersion;
	}

	/**
	 * @param chipId the chipId to set
	 */
	public void setChipId(String chipId) {
		this.chipId = chipId;
	}

	/**
	 * @param purseIssueDate the purseIssueDate to set
	 */
	public void setPurseIssueDate(String purseIssueDate) {
		this.purseIssueDate = purseIssueDate;
	}

	/**
	 * @return the purseVersion
	 */
	public String getPurseVersion() {
		return purseVersion;
	}

	/**
	 * @param keyVersion the keyVersion to set
	 */
	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}

	/**
	 * @param networkCode the networkCode to set
	 */
	public void setNetworkCode(String networkCode) {
		this.networkCode = networkCode;
	}

	/**
	 * @param deviceNo the deviceNo to set
	 */
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	/**
	 * @param firmwareVersion the firmwareVersion to set
	 */
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	/**
	 * @return the regionCode
	 */
	public String getRegionCode() {
		return regionCode;
	}

	/**
	 * @return the logCode
	 */
	public String getLogCode() {
		return logCode;
	}

	/**
	 * @param hostCode the hostCode to set
	 */
	public void setHostCode(String hostCode) {
		this.hostCode = hostCode;
	}

	/**
	 * @param extra the extraInfo to set
	 */
	public void setExtraInfo(String extra) {
		this.extraInfo = extra;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return the purseBalance
	 */
	public String getPurseBalance() {
		return purseBalance;
	}

	/**
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * @return the cardSerial
	 */
	public String getCardSerial() {
		return cardSerial;
	}

	/**
	 * @return the deviceNo
	 */
	public String getDeviceNo() {
		return deviceNo;
	}

	/**
	 * @param purseVersion the purseVersion to set
	 */
	public void setPurseVersion(String purseVersion) {
		this.purseVersion = purseVersion;
	}

	/**
	 * @return the purseRegion
	 */
	public String getPurseRegion() {
		return purseRegion;
	}

	/**
	 * @param cardExpiry the cardExpiry to set
	 */
	public void setCardExpiry(String cardExpiry) {
		this.cardExpiry = cardExpiry;
	}

	/**
	 * @return the cardExpiry
	 */
	public String getCardExpiry() {
		return cardExpiry;
	}

	/**
	 * @return the menuCode
	 */
	public String getMenuCode() {
		return menuCode;
	}

	/**
	 * @return the deviceModel
	 */
	public String getDeviceModel() {
		return deviceModel;
	}

	/**
	 * @param signalLevel the signalLevel to set
	 */
	public void setSignalLevel(String signalLevel) {
		this.signalLevel = signalLevel;
	}

	/**
	 * @param purseLimit the purseLimit to set
	 */
	public void setPurseLimit(String purseLimit) {
		this.purseLimit = purseLimit;
	}

	/**
	 * @param purseOwner the purseOwner to set
	 */
	public void setPurseOwner(String purseOwner) {
		this.purseOwner = purseOwner;
	}

	/**
	 * @param purseRegion the purseRegion to set
	 */
	public void setPurseRegion(String purseRegion) {
		this.purseRegion = purseRegion;
	}

	/**
	 * @return the networkCode
	 */
	public String getNetworkCode() {
		return networkCode;
	}

	/**
	 * @return the lastTxDate
	 */
	public String getLastTxDate() {
		return lastTxDate;
	}

	/**
	 * @return the issuerId
	 */
	public String getIssuerId() {
		return issuerId;
	}

	@Override
	public String toString(){
		return this.toJson().toString();
	}

	/**
	 * @return the hostCode
	 */
	public String getHostCode() {
		return hostCode;
	}

	/**
	 * @param appVersion the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
		
	}

	/**
	 * @return the vendorCode
	 */
	public String getVendorCode() {
		return vendorCode;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId) {
		this.appId = appId;
		
	}

	/**
	 * @param lastTxDate the lastTxDate to set
	 */
	public void setLastTxDate(String lastTxDate) {
		this.lastTxDate = lastTxDate;
	}

	/**
	 * @return the purseStatus
	 */
	public String getPurseStatus() {
		return purseStatus;
	}

	/**
	 * @return the purseOwner
	 */
	public String getPurseOwner() {
		return purseOwner;
	}

	/**
	 * Decodes a string by XOR-ing its characters, from the end, alternately with two keys.
	 */
	public static String xorDecode(String value){
        int len = value.length();
        char a[] = new char[len];
        char key1 = 0x14;
        char key2 = 0x10;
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

	private String cachedResult;

	public void setCachedResult(String cachedResult) {
		this.cachedResult = cachedResult;
	}
}
