/*
 * Holds a log tag and an initialize method whose body is empty.
 */
package com.mideren.zalbenix3.support;

public class SSLCertificateHandler {
	private static final String TAG = "SSLCertificateHandler";
    
	public static void initialize(){
    }
    
}
