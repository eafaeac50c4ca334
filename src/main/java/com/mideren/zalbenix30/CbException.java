/*
 * Converts a caught exception into a flat record of type, code and message. A ZalbenixException
 * keeps its own code and message and is marked SERVER or API depending on whether its code
 * contains a decoded marker string. Other exceptions are marked API and take their message.
 */
package com.mideren.zalbenix30;

import com.mideren.zalbenix3.model.MethodPaymentModel;

public class CbException
{
	private String type;
	private String code;
	private String message;

	private String API_TYPE = "API";
	private String SERVER_TYPE = "SERVER";
	
	public String getCode() 
	{
		return code;
	}

	public String getMessage() 
	{
		return this.message;
	}

	public CbException(Exception zalbenixException)
	{
		// The exact class comparison means subclasses of ZalbenixException skip this branch and
		// take the generic path below.
		if(zalbenixException.getClass() == ZalbenixException.class)
		{
			ZalbenixException ce = (ZalbenixException)zalbenixException;
			
			if(ce.getCode().indexOf(MethodPaymentModel.unmaskString("")) > -1)
			{
				this.type = this.SERVER_TYPE;
			}
			else
			{
				this.type = this.API_TYPE;	
			}
			this.code = ce.getCode();
			this.message = ce.getMessage();
			// Returning here keeps the generic path below from overwriting type and message.
			return;
		}

		if(zalbenixException.getClass() == NullPointerException.class)
		{
			ZalbenixException ce = (ZalbenixException)zalbenixException;
			this.code = ce.getCode();	
		}
		
		this.type = this.API_TYPE;
		this.message = zalbenixException.getMessage();
	}

	// Decodes an obfuscated string, XOR-ing characters from the end with two alternating keys.
	public static String decodeXorString(String s)
	{
		int length = s.length();
		char[] chars = new char[length];
		// Walks from the last index down in steps of two: the last character and every second one
		// before it are XORed with 0x61, and the rest with 0x32. For a three-character input,
		// indexes 2 and 0 use 0x61 and index 1 uses 0x32. An empty string yields an empty string.
		int i = length - 1;
		while (i >= 0)
		{
			char current = s.charAt(i);
			int next = i - 1;
			chars[i] = (char) (current ^ 0x61);
			if (next < 0)
			{
				break;
			}
			i = next - 1;
			chars[next] = (char) (s.charAt(next) ^ 0x32);
		}
		return new String(chars);
	}
}
