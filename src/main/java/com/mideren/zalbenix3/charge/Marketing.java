/*
 * Serializable holder of marketing display strings, all public and empty by default, plus a static
 * helper that XORs each character of a string.
 */
package com.mideren.zalbenix3.charge;

import java.io.Serializable;

public class Marketing implements Serializable{
	public String titleText = "";
	public String bodyText = "";
	public String imageUrl = "";
	public String buttonText = "";
	public String promoCode = "";
	public String startDate = "";
	public String endDate = "";
	public String linkUrl = "";
	public String category = "";
	public String description = "";
	public String iconUrl = "";
	public String reference = "";
	public String displayType = "";
	public String popupContent = "";
	public String linkYn = "";
	public String linkType = "";
	public String linkTitle = "";
	public String linkParam = "";

	// XORs characters from the end, alternating 0x39 and 0x61
	public static String decode(String s) {
        int length = s.length();
        char[] charArr = new char[length];
        // Walks back two indices per loop; for length 3, indices 2 and 0 use 0x39 and index 1 uses
        // 0x61.
        int i = length-1;
        while(i >= 0) {
            char c = s.charAt(i);
            int i1 = i - 1;
            charArr[i] = (char)(c ^ 0x39);
            // Stops once index 0 has been handled, which happens when the length is odd.
            if(i1 < 0) {
                break;
            }
            char c1 = s.charAt(i1);
            i = i1 - 1;
            charArr[i1] = (char)(c1 ^ 0x61);
        }
        // XOR undoes itself, so running decode on its own output gives back the original input.
        return new String(charArr);
    }
}
