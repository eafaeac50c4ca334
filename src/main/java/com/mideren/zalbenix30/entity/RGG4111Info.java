package com.mideren.zalbenix30.entity;

public class RGG4111Info {

    String value1 = null;
    String value2 = null;
    String value3 = null;
    String value4 = null;
    String value5 = null;
    String value6 = null;
    String value7 = null;
    String value8 = null;
    String value9 = null;
    String value10 = null;
    String value11 = null;
    String value12 = null;
    String value13 = null;
    String value14 = null;

	public RGG4111Info() {

	}

	public void setValue9(String value9) {
		this.value9 = value9;
	}

	/**
	 * @param value1
	 *            the value1 to set
	 */
	public void setValue1(String value1) {
		this.value1 = value1;
	}

	/**
	 * @param value5
	 *            the value5 to set
	 */
	public void setValue5(String value5) {
		this.value5 = value5;
	}

	/**
	 * @return the value7
	 */
	public String getValue7() {
		return value7;
	}

	/**
	 * @return the value3
	 */
	public String getValue3() {
		return value3;
	}

	/**
	 * @param value6
	 *            the value6 to set
	 */
	public void setValue6(String value6) {
		this.value6 = value6;
	}

	/**
	 * @return the value2
	 */
	public String getValue2() {
		return value2;
	}

	/**
	 * @return the value9
	 */
	public String getValue9() {
		return value9;
	}

	/**
	 * @return the value5
	 */
	public String getValue5() {
		return value5;
	}

	/**
	 * @param value12
	 *            the value12 to set
	 */
	public void setValue12(String value12) {
		this.value12 = value12;
	}

	/**
	 * @param value4
	 *            the value4 to set
	 */
	public void setValue4(String value4) {
		this.value4 = value4;
	}

	/**
	 * @param value10
	 *            the value10 to set
	 */
	public void setValue10(String value10) {
		this.value10 = value10;
	}

	/**
	 * @return the value4
	 */
	public String getValue4() {
		return value4;
	}

	/**
	 * @return the value12
	 */
	public String getValue12() {
		return value12;
	}

	/**
	 * @param value7
	 *            the value7 to set
	 */
	public void setValue7(String value7) {
		this.value7 = value7;
	}

	/**
	 * @return the value8
	 */
	public String getValue8() {
		return value8;
	}

	/**
	 * @return the value6
	 */
	public String getValue6() {
		return value6;
	}

	/**
	 * @param value13
	 *            the value13 to set
	 */
	public void setValue13(String value13) {
		this.value13 = value13;
	}

	/**
	 * @return the value10
	 */
	public String getValue10() {
		return value10;
	}

	/**
	 * @param value8
	 *            the value8 to set
	 */
	public void setValue8(String value8) {
		this.value8 = value8;
	}

	/**
	 * @return the value11
	 */
	public String getValue11() {
		return value11;
	}

	/**
	 * @param value2
	 *            the value2 to set
	 */
	public void setValue2(String value2) {
		this.value2 = value2;
	}

	/**
	 * @return the value13
	 */
	public String getValue13() {
		return value13;
	}

	/**
	 * @param value3
	 *            the value3 to set
	 */
	public void setValue3(String value3) {
		this.value3 = value3;
	}

	/**
	 * @param value11
	 *            the value11 to set
	 */
	public void setValue11(String value11) {
		this.value11 = value11;
	}

	/**
	 * @return the value1
	 */
	public String getValue1() {
		return value1;
	}

	/**
	 * @param value14
	 *            the value14 to set
	 */
	public void setValue14(String value14) {
		this.value14 = value14;
	}

	/**
	 * @return the value14
	 */
	public String getValue14() {
		return value14;
	}
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded) {
		  char[] chars = null;
		  int length = encoded.length();
		  chars = new char[length];
		  int i = length-1;
		  while (i >= 0) {
		   chars[i] = (char) (encoded.charAt(i)^31);
		   i--;
		   if (i < 0) break;
		   chars[i] = (char) (encoded.charAt(i)^11);
		   i--;
		  }
		  return new String(chars);
		 }
}
