/*
 * Holds charge fields as public nullable strings that callers set and read directly, with no
 * accessors, and offers a character-wise XOR string decoder.
 */
package com.mideren.zalbenix30.entity;

public class ChargeInfo {
	
    /**
     * Every field starts null until a caller assigns it.
     */
    public String info1 = null;
    public String info2 = null;
    public String info3 = null;
    public String info4 = null;
    public String info5 = null;
    public String info6 = null;
    public String info7 = null;
    public String info8 = null;
    public String info9 = null;
    public String info10 = null;
    public String info11 = null;
    public String info12 = null;
    public String info13 = null;
    // the fee rule Utility.calculateFee reads
    public String feeType = null;
    public String feeAmount = null;
    public String feeRate = null;
    public String feeThreshold = null;
    public String feeAmountOverThreshold = null;
    public String feeRateOverThreshold = null;
	
	public ChargeInfo() {
	}
	
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded) {
	  char[] chars = null;
	  int length = encoded.length();
	  chars = new char[length];
	  
	  // Keys alternate by position from the end, so the last character always takes 31; for a
	  // three-character input, indices 2, 1 and 0 use 31, 41 and 31.
	  int i = length-1;
	  while (i >= 0) {
	   chars[i] = (char) (encoded.charAt(i)^31);
	   i--;
	   if (i < 0) break;
	   chars[i] = (char) (encoded.charAt(i)^41);
	   i--;
	  }
	  return new String(chars);
	 } 
}
