/*
 * Holds a list of card use records and turns one record into a one-line summary. UseIzTrf carries
 * the record fields as strings, getUseList creates the list on first read, and describeTrf joins a
 * record's store name, detail, branch and date. decodeXor is a standalone helper that reverses a
 * two-key character XOR.
 */
package com.mideren.zalbenix3.model;

import android.text.TextUtils;

import com.mideren.zalbenix30.packet.ZalbenixResponse;

import java.util.ArrayList;
import java.util.List;

public class TransUseHistoryModel {

 
	private List<UseIzTrf> useList;

 

	public void setUseList(List<UseIzTrf> useList) {
		this.useList = useList;
	}

	/**
	 * Each part is added only when non-empty: detail after a space, branch and date after a slash,
	 * with the date followed by the text from ZalbenixResponse.decrypt. Separators ignore earlier
	 * parts, so a record with only branch B yields /B.
	 */
	public static String describeTrf(UseIzTrf useIzTrf) {
		
		StringBuffer sb = new StringBuffer();
		// 업소명 
		if (!TextUtils.isEmpty(useIzTrf.getStoreName())) {
			sb.append(useIzTrf.getStoreName()); }
		// 사용처 
		if (!TextUtils.isEmpty(useIzTrf.getUseDetail())) {
			sb.append(" ").append(useIzTrf.getUseDetail()); }
		// 지점명 
		if (!TextUtils.isEmpty(useIzTrf.getUseBranch())) {
			sb.append("/").append(useIzTrf.getUseBranch()); }
		// 사용일 
		if (!TextUtils.isEmpty(useIzTrf.getUseDate())) {
			sb.append("/")
			.append(new StringBuilder().insert(0, useIzTrf.getUseDate()).append(ZalbenixResponse.decrypt("")).toString()); }
		return sb.toString(); 
	}
	
	
	public List<UseIzTrf> getUseList() {
		// Never returns null: after construction or setUseList(null), the next call creates and
		// keeps an empty list.
		if (useList == null) {
			useList = new ArrayList<UseIzTrf>();
		}
		return useList;
	}

	public static class UseIzTrf {

		private String cardNo;
		private String useDate;
		private String storeName;
		private String useDetail;
		private String useBranch;
		private String useKind;
		private String amount;
		private String balance;

		public String getUseBranch() {

			return this.useBranch;
		}

		public void setUseBranch(String useBranch) {

			this.useBranch = useBranch;
		}

		public String getUseDetail() {
			return useDetail;
		}

		public void setUseDetail(String useDetail) {
			this.useDetail = useDetail;
		}

		public String getUseKind() {
			return useKind;
		}

		public void setUseKind(String useKind) {
			this.useKind = useKind;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getUseDate() {
			return useDate;
		}

		public void setUseDate(String useDate) {
			this.useDate = useDate;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getStoreName() {
			return storeName;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

	}
	
	// 뒤에서부터 두 키를 번갈아 XOR 하여 복원
	public static String decodeXor(String s)
	{
		// Walks from the last index down, XORing with 121 and 82 in turn: for length 3, indexes 2
		// and 0 use 121 and index 1 uses 82. An empty string returns an empty string.
		char[] chars = new char[s.length()];
		int len = s.length() -1;
		
		while(true)
		{
			if(len < 0)
			{
				break;
			}
			chars[len] = (char)(s.charAt(len) ^ 121);
			len--;
			
			if(len < 0)
			{
				break;
			}
			chars[len] = (char)(s.charAt(len) ^ 82);
			len--;
		}
		
		return new String(chars);
	}
}
