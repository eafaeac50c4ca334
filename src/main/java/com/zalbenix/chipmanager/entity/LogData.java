/*
 * Holds one log record as strings: module, length, level, center id, message, session, user, id,
 * source, type and time. toJson turns every field except logTime into an org.json object, and
 * toString prints it. Some keys are literal strings and others come from decoder methods on two
 * other classes. decodeString uses the shared backward XOR walk with 0x33 and 0x5f.
 */
package com.zalbenix.chipmanager.entity;

import com.zalbenix.chipmanager.support.SELog;
import com.mideren.zalbenix3.main.InCompleteItem;
import com.mideren.zalbenix3.model.RefundStep2RspModel2;

import org.json.JSONException;
import org.json.JSONObject;

public class LogData {
	private String moduleName;
	/**
	 * logLength is held as a string, so the JSON carries it as a string value, not a number.
	 */
	private String logLength;
	private String logLevel;
	private String centerId;
	private String logMessage;
	private String sessionId;
	private String userId;
	private String logId;
	private String logSource;
	private String logType;
	/**
	 * logTime can be set and read but is not included in toJson, so serialized records carry no
	 * time field.
	 */
	private String logTime;

	public String getLogId() {
		return logId;
	}

	public String getLogSource() {
		return logSource;
	}

	public String getLogLength() {
		return logLength;
	}

	/**
	 * A null field is left out by org.json. A JSONException is passed to SELog.logException, and
	 * whatever was added before it is still returned.
	 */
	public JSONObject toJson() {
		JSONObject	loadJson = null;
		loadJson = new JSONObject();
		try{
			loadJson.put(InCompleteItem.decode(""),moduleName);
			loadJson.put("length",logLength);
			loadJson.put("",logLevel);
			loadJson.put("idCenter",centerId);
			loadJson.put(RefundStep2RspModel2.decodeXorString(""),logMessage);
			loadJson.put(InCompleteItem.decode(""),sessionId);
			loadJson.put(RefundStep2RspModel2.decodeXorString(""),userId);
			loadJson.put(InCompleteItem.decode(""),logId);
			loadJson.put(RefundStep2RspModel2.decodeXorString(""),logSource);
			loadJson.put("type",logType);

		}catch(JSONException e){
			SELog.logException(e);
		}

		return loadJson;
	}

	public void setLogSource(String logSource) {
		this.logSource = logSource;
	}
	@Override
	public String toString(){return toJson().toString();}

	public String getModuleName() {
		return moduleName;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogTime() {
		return logTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCenterId(String centerId) {
		this.centerId = centerId;
	}

	public String getLogMessage() {
		return logMessage;
	}

	public String getCenterId() {
		return centerId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public void setLogLength(String logLength) {
		this.logLength = logLength;
	}

	// Decodes from the last character backwards, XOR-ing with 0x33 and 0x5f in turn
	public static String decodeString(String s) {
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0) {
			// For length 2, index 1 takes 0x33 and index 0 takes 0x5f. i then drops to -1 and the
			// while condition ends the loop without reaching the break.
			chars[i] = (char) (s.charAt(i) ^ 0x33);
			int prev = i - 1;
			if (prev < 0) {
				break;
			}
			chars[prev] = (char) (s.charAt(prev) ^ 0x5f);
			i = prev - 1;
		}
		return new String(chars);
	}

}
