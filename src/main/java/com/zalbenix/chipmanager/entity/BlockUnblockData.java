/*
 * Holds a demand id, a timeline and a remark as strings, and writes the demand id and timeline
 * into an org.json object whose keys come from decoder calls on two other classes; toString prints
 * that object. A static decodeString reverses a two-key XOR, walking from the last character back.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.vo.ItemPostpaidDemand;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockUnblockData {
	private String demandId;
	private String timeLine;
	/**
	 * The remark has a getter and a setter, but toJson never writes it, so it is missing from the
	 * JSON and from toString.
	 */
	private String remark;
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTimeLine() {
		return timeLine;
	}
	public JSONObject toJson() {
		JSONObject	loadJson = null;
		loadJson = new JSONObject();
		try{
			loadJson.put(TimeLineModel.decodeString(""),timeLine);
			loadJson.put(ItemPostpaidDemand.decodeText(""),demandId);
		}catch(JSONException e){
			SELog.logException(e);
		}

		return loadJson;
	}
	@Override
	public String toString(){return toJson().toString();}
	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}
	public String getRemark() {
		return remark;
	}
	public void setTimeLine(String timeLine) {
		this.timeLine = timeLine;
	}
	public String getDemandId() {
		return demandId;
	}

	// Decodes from the last character backwards, XOR-ing with 0x6d and 0x22 in turn
	public static String decodeString(String s) {
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0) {
			// Positions are filled from the end. For a 3-character input, index 2 takes 0x6d,
			// index 1 takes 0x22 and index 0 takes 0x6d again. XOR undoes itself, so the same call
			// both encodes and decodes.
			chars[i] = (char) (s.charAt(i) ^ 0x6d);
			int prev = i - 1;
			if (prev < 0) {
				break;
			}
			chars[prev] = (char) (s.charAt(prev) ^ 0x22);
			i = prev - 1;
		}
		return new String(chars);
	}
}
