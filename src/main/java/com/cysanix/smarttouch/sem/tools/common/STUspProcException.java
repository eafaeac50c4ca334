/*
 * Checked exception carrying a string error code that getErrorCode returns and that is never null.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STUspProcException extends Exception{

	/**
	 * @ClassName   : STUspProcException.java 
	 * @Description : STUspProcException Class
	 */
	private static final long serialVersion = 5168371464280083468L;
	
	private String errorCode = "unknown";;

	public STUspProcException(String msg, String code) {
		super(msg);
		
		// A null code keeps the "unknown" default, which the other two constructors also leave in
		// place.
		if(code != null) {
			this.errorCode = code;
		}
	}
	
	public STUspProcException() {
		super();
	}
	
	public STUspProcException(String msg) {
		super(msg);
	}
	
	public String getErrorCode() {
		return this.errorCode;
	}


}
