/*
 * Checked exception carrying a string error code that getErrorCode returns and that is never null.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STOtaProcException extends Exception{

	/**
	 * @ClassName   : STOtaProcException.java 
	 * @Description : STOtaProcException Class
	 */
	private static final long serialVersion = 5168371464280083468L;
	
	private String errorCode = "unknown";;

	public STOtaProcException(String msg, String code) {
		super(msg);
		
		// A null code keeps the "unknown" default, which the other two constructors also leave in
		// place.
		if(code != null) {
			this.errorCode = code;
		}
	}
	
	public STOtaProcException() {
		super();
	}
	
	public STOtaProcException(String msg) {
		super(msg);
	}
	
	public String getErrorCode() {
		return this.errorCode;
	}


}
