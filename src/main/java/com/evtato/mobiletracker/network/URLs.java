/*
 * Builds the tracking server's endpoint URLs from the configured host and API version 1.
 */
package com.evtato.mobiletracker.network;

import java.util.Locale;

public class URLs {

	// The tracking server; the system property "mobiletracker.host" points it elsewhere (tests: this machine).
	private static final String HOST = System.getProperty("mobiletracker.host", "http://tracker.example:8080");
	private static final String FORMAT_SEND = "%s/v%d/send";
	private static final String FORMAT_CHECK_FLAG = "%s/v%d/check_flag";

	public enum Method {
		HOST, SEND, CHECK_FLAG;
	}

	public static final String getURL(final URLs.Method method) {
		if (method == null) {
			throw new IllegalArgumentException("method can't be null.");
		}
		
		switch (method) {
		case HOST:
			return HOST;

		case SEND:
			// For example, SEND formats to the host followed by /v1/send; Locale.US keeps the
			// version digits ASCII.
			return String.format(Locale.US, FORMAT_SEND, HOST, 1);

		case CHECK_FLAG:
			return String.format(Locale.US, FORMAT_CHECK_FLAG, HOST, 1);
		
		default:
			// Never reached while the enum has only these three constants.
			return null;
		}
	}

}
