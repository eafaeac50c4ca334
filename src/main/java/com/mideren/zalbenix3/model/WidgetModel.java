/*
 * Holds the data for one widget: name, title, link and code strings plus a list of NoticeInfo and
 * a list of WidgetInfo entries, all set and read through plain accessors. WidgetInfo decides
 * whether an entry may be used in isValid, which combines isDisabled, isFlagSet and a
 * positive-number check on infoValue. decodeXor is a standalone helper that reverses a two-key
 * character XOR, with keys different from those in TransUseHistoryModel.
 */
package com.mideren.zalbenix3.model;

import android.text.TextUtils;

import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.packet.ZalbenixResponse;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.cashbeewear.packet.ProviderBasePacket;

import java.util.ArrayList;
import java.util.List;

public class WidgetModel {
 
	private String widgetName = "";
	private String widgetTitle = "";
	private String widgetLink = "";
	private String widgetCode = "";

	/**
	 * Both lists start empty, but the setters assign whatever list reference they get, null
	 * included, and the getters return that same reference.
	 */
	private List<NoticeInfo> noticeInfos = new ArrayList<NoticeInfo>();
	private List<WidgetInfo> widgetInfos = new ArrayList<WidgetInfo>();

	public void setWidgetCode(String widgetCode) {
		this.widgetCode = widgetCode;
	}

	public String getWidgetName() {
		return (widgetName);
	}

	public void setWidgetInfos(List<WidgetInfo> widgetInfos) {
		this.widgetInfos = widgetInfos;
	}

	public void setWidgetTitle(String widgetTitle) {
		this.widgetTitle = widgetTitle;
	}

	public String getWidgetTitle() {
		return (widgetTitle);
	}

	public List<NoticeInfo> getNoticeInfos() {
		return (noticeInfos);
	}

	public void setWidgetName(String widgetName) {
		this.widgetName = widgetName;
	}

	public String getWidgetCode() {
		return (widgetCode);
	}

	public void setWidgetLink(String widgetLink) {
		this.widgetLink = widgetLink;
	}

	public List<WidgetInfo> getWidgetInfos() {
		return widgetInfos;
	}

	public String getWidgetLink() {
		return (widgetLink);
	}

	public void setNoticeInfos(List<NoticeInfo> noticeInfos) {
		this.noticeInfos = noticeInfos;
	}

	public static class NoticeInfo {
		/**
		 * noticeText starts as null, while newBadgeFlag and noticeType start as empty strings.
		 */
		private String noticeText;
		private String newBadgeFlag = "";
		private String noticeType = "";

		public String getNewBadgeFlag() {
			return (newBadgeFlag);
		}

		public String getNoticeType() {
			return (noticeType);
		}

		public String getNoticeText() {
			return (noticeText);
		}

		public void setNoticeText(String noticeText) {
			this.noticeText = noticeText;
		}
	}

	public static class WidgetInfo {

		/**
		 * Read by isFlagSet; together with infoStatus and infoValue it decides the result of
		 * isValid.
		 */
		private String checkFlag;
		private String infoCode;
		private String infoId;
		private String infoStatus;
		private String infoName;
		private String infoKind;
		private String infoTitle;
		private String infoType;
		private String infoSubtitle;
		private String infoLabel;
		private String infoUrl;

		private String infoText;
		private String infoTarget;

		private String infoValue;

		private String infoDate;

		public void setInfoTarget(String infoTarget) {
			this.infoTarget = infoTarget;
		}

		public void setInfoName(String infoName) {
			this.infoName = infoName;
		}

		public String getInfoTitle() {
			return (infoTitle);
		}

		public String getInfoType() {
			return (infoType);
		}

		public String getInfoUrl() {
			return (infoUrl);
		}

		public boolean isValid() {
			// The checks run in a fixed order and stop at the first failure. A disabled entry is
			// rejected and logged before the flag is examined, and an entry without an accepted
			// flag is rejected and logged next. Only then does the result depend on
			// CommonUtility.isPositiveNumber applied to infoValue.
			if (isDisabled()) {
				CLog.d(ZalbenixResponse.decrypt(""));
				return (false);
			} else if (!isFlagSet()) {
				CLog.d(ProviderBasePacket.xorDecode(""));
				return (false);
			}
			return (CommonUtility.isPositiveNumber(infoValue));
		}

		public void setInfoId(String infoId) {
			this.infoId = infoId;
		}

		public boolean isFlagSet() {
			// The isEmpty guard keeps a null checkFlag from reaching equals; the flag counts only
			// when it matches one of the two compared literals exactly, case included.
			return (!TextUtils.isEmpty(checkFlag)
					&& (checkFlag.equals("") || checkFlag.equals("")));
		}

		public void setInfoType(String infoType) {
			this.infoType = infoType;
		}

		public String getInfoId() {
			return (infoId);
		}

		public void setInfoText(String infoText) {
			this.infoText = infoText;
		}

		public void setInfoDate(String infoDate) {
			this.infoDate = infoDate;
		}

		public String getInfoValue() {
			return (infoValue);
		}

		public String getInfoName() {
			return (infoName);
		}

		public String getInfoKind() {
			return (infoKind);
		}

		public void setInfoStatus(String infoStatus) {
			this.infoStatus = infoStatus;
		}

		public String getInfoText() {
			return (infoText);
		}

		public String getInfoTarget() {
			return (infoTarget);
		}

		public String getInfoDate() {
			return (infoDate);
		}

		public void setInfoTitle(String infoTitle) {
			this.infoTitle = infoTitle;
		}

		public void setCheckFlag(String checkFlag) {
			this.checkFlag = checkFlag;
		}

		public void setInfoKind(String infoKind) {
			this.infoKind = infoKind;
		}

		public boolean isDisabled() {
			// Unlike isFlagSet, this comparison ignores case, and a null or empty infoStatus is
			// never treated as disabled.
			return (!TextUtils.isEmpty(infoStatus) && infoStatus
					.equalsIgnoreCase(""));
		}

		public void setInfoSubtitle(String infoSubtitle) {
			this.infoSubtitle = infoSubtitle;
		}

		public void setInfoUrl(String infoUrl) {
			this.infoUrl = infoUrl;
		}

		public void setInfoLabel(String infoLabel) {
			this.infoLabel = infoLabel;
		}

		public String getInfoLabel() {
			return (infoLabel);
		}

		public String getInfoSubtitle() {
			return (infoSubtitle);
		}

		public String getCheckFlag() {
			return (checkFlag);
		}

		public void setInfoCode(String infoCode) {
			this.infoCode = infoCode;
		}

		public String getInfoStatus() {
			return (infoStatus);
		}

		public String getInfoCode() {
			return (infoCode);
		}

		public void setInfoValue(String infoValue) {
			this.infoValue = infoValue;
		}
	}
	
	// 뒤에서부터 두 키를 번갈아 XOR 하여 복원
	public static String decodeXor(String s)
	{
		// Uses the same backward walk as the other decodeXor, with 11 and 105 as the alternating
		// keys. The last character uses 11 and the one before it uses 105, so in a two-character
		// string index 1 is XORed with 11 and index 0 with 105. The output length always equals
		// the input length.
		char[] chars = new char[s.length()];
		int len = s.length() -1;
		
		while(true)
		{
			if(len < 0)
			{
				break;
			}
			chars[len] = (char)(s.charAt(len) ^ 11);
			len--;
			
			if(len < 0)
			{
				break;
			}
			chars[len] = (char)(s.charAt(len) ^ 105);
			len--;
		}
		
		return new String(chars);
	}
}
