/*
 * Carries a load or unload record as strings: operation date, region, site and unit codes, types,
 * result, monthly use figures, history id, memo, balance and card serial. toJson writes every
 * field except cardSerial into an org.json object, mixing literal keys with keys from decoder
 * methods on two other classes. toString rebuilds that object on each call. decodeString reverses
 * a two-key alternating XOR, starting from the end of the string.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.GiftReceiveStep2RspModel;
import com.mideren.zalbenix3.model.MonthUseHistoryModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadUnloadData {
	private String opDate;
	private String regionCode;
	private String siteCode;
	private String unitCode;
	private String unloadType;
	private String opResult;
	private String loadType;
	private String useYear;
	private String useMonth;
	private String useAmount;
	private String historyId;
	private String memoText;
	private String balanceAmount;
	/**
	 * cardSerial has a getter and a setter but is left out of toJson, so it appears neither in the
	 * JSON nor in toString.
	 */
	private String cardSerial;

	public String getSiteCode() {
		return siteCode;
	}

	public void setLoadType(String loadType) {
		this.loadType = loadType;
	}

	public String getUseMonth() {
		return useMonth;
	}

	public void setUseYear(String useYear) {
		this.useYear = useYear;
	}

	public JSONObject toJson() {
		JSONObject	loadJson = null;
		loadJson = new JSONObject();
		// Values are stored exactly as given, with no parsing, so amounts and dates keep whatever
		// format the caller used. org.json drops null values, so an unset useYear or balanceAmount
		// just leaves its key out.
		try{
			loadJson.put("",opDate);
			loadJson.put("",regionCode);
			loadJson.put("",siteCode);
			loadJson.put("",unitCode);
			loadJson.put("",unloadType);
			loadJson.put("",opResult);
			loadJson.put("",loadType);
			loadJson.put(MonthUseHistoryModel.unmaskString(""),useYear);
			loadJson.put(GiftReceiveStep2RspModel.decodeString(""),useMonth);
			loadJson.put(MonthUseHistoryModel.unmaskString(""),useAmount);
			loadJson.put(GiftReceiveStep2RspModel.decodeString(""),historyId);
			loadJson.put("",memoText);
			loadJson.put(MonthUseHistoryModel.unmaskString(""),balanceAmount);
		}catch(JSONException e){
			SELog.logException(e);
		}

		return loadJson;
	}

	public void setUnloadType(String unloadType) {
		this.unloadType = unloadType;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getUnloadType() {
		return unloadType;
	}

	public void setOpResult(String opResult) {
		this.opResult = opResult;
	}

	public String getUseYear() {
		return useYear;
	}
	public String getCardSerial() {
		return cardSerial;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public void setMemoText(String memoText) {
		this.memoText = memoText;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getHistoryId() {
		return historyId;
	}

	public String getOpResult() {
		return opResult;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public void setUseAmount(String useAmount) {
		this.useAmount = useAmount;
	}

	public void setOpDate(String opDate) {
		this.opDate = opDate;
	}

	public String getMemoText() {
		return memoText;
	}

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public void setUseMonth(String useMonth) {
		this.useMonth = useMonth;
	}

	public String getUnitCode() {
		return unitCode;
	}

	@Override
	public String toString(){return toJson().toString();}

	public String getUseAmount() {
		return useAmount;
	}

	public String getLoadType() {
		return loadType;
	}

	public String getOpDate() {
		return opDate;
	}

	public void setCardSerial(String cardSerial) {
		this.cardSerial = cardSerial;
	}

	// Decodes from the last character backwards, XOR-ing with 0x38 and 0x33 in turn
	public static String decodeString(String s) {
		// A null input throws here, before any decoding starts.
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		// For length 5, indexes 4, 2 and 0 take 0x38 and indexes 3 and 1 take 0x33. The break
		// handles the odd leftover at index 0.
		while (i >= 0) {
			chars[i] = (char) (s.charAt(i) ^ 0x38);
			int prev = i - 1;
			if (prev < 0) {
				break;
			}
			chars[prev] = (char) (s.charAt(prev) ^ 0x33);
			i = prev - 1;
		}
		return new String(chars);
	}

}
