/*
 * Stores raw card fields in public fixed-size byte and int arrays and converts them to text on
 * request, mostly by building a String from the bytes with the platform default charset. It also
 * carries an XOR string decoder.
 */
package com.mideren.zalbenix30.entity;

import com.mideren.zalbenix30.support.IWUtil;

public class ChipData {
	/**
	 * getCounter reads only element 0, so it returns -1 until that element is overwritten.
	 */
	public int[] counter = new int[]{-1,0};
	public byte[] cardType = new byte[2];
	public byte[] challenge = new byte[16];
	/**
	 * The balance sits in element 0 of this one-element array.
	 */
	public int[] balanceValue = new int[1];
	public byte[] cardStatus = new byte[2];
	public byte[] serialNo = new byte[8];
	public byte[] issuerCode = new byte[2];
	public byte[] key = new byte[16];
	public byte[] cardIdNo = new byte[8];
	public byte[] expiry = new byte[2];
	public byte[] lastTrans = new byte[2];
	public byte[] issueNo = new byte[8];
	public byte[] signature = new byte[16];

	public byte[] appInfo = new byte[4];					//4케릭터, 4바이트 배열
	public byte[] cardNumber = new byte[6];				//6케릭터, 6바이트 배열
	public byte[] reserved = new byte[2];					//2케릭터, 2바이트 배열
	public byte[] region = new byte[2];					//2케릭터, 2바이트 배열
	
	
	public ChipData() {
		

	}
	/**
	 * A six-character number after trimming yields its last four characters, so "AB1234" gives
	 * "1234"; any other length returns the untrimmed bytes as text.
	 */
	public String getCardNumber(){
		String cNumber = new String(cardNumber).trim();
		if(cNumber.length()==6){
			return cNumber.substring(2, 6);		
		}
		else{
			return new String(cardNumber);
		}
	}
	
	public String getCardIdNo(){
		return new String(cardIdNo);
	}
	public String getBalanceText(){
		return IWUtil.padLeft(String.valueOf(balanceValue[0]), 10, "");		
	}
	public String getExpiry(){
		return new String(expiry);	
	}
	public String getKey(){
		return new String(key);	
	}
	public String getChallenge(){
		return new String(challenge);	
	}
	public String getIssueNo(){
		return new String(issueNo);	
	}
	public String getLastTrans(){
		// The shift binds before the mask, so a sign-extended byte keeps only its 8 bits; {0x01,
		// 0xA2} gives 0x100|0xA2, printed "1a2" without leading zeros.
		int highByte = (0xff00 & lastTrans[0]<<8);
		int lowByte = 0xff & lastTrans[1];
		return Integer.toHexString(highByte|lowByte);	
	}
	public String getSignature(){
		return new String(signature);	
	}
	public String getCardStatus(){
		return new String(cardStatus);	
	}
	public String getRegion(){
		return new String(region);	
	}
	public String getIssuerCode(){
		return new String(issuerCode);	
	}
	public int getCounter(){
		return counter[0];	
	}
	public String getCardType(){
		return new String(cardType);	
	}
	public String getSerialNo(){
		return new String(serialNo);	
	}
	public String getAppInfo(){
		return new String(appInfo);	
	}
	
	
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded) {
		  char[] chars = null;
		  int length = encoded.length();
		  chars = new char[length];
		  int i = length-1;
		  while (i >= 0) {
		   // The last index uses 52, the one before it uses 97, and the keys keep alternating
		   // toward index 0.
		   chars[i] = (char) (encoded.charAt(i)^52);
		   i--;
		   if (i < 0) break;
		   chars[i] = (char) (encoded.charAt(i)^97);
		   i--;
		  }
		  return new String(chars);
		 }
}
