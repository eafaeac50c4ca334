/*
 * Unchecked exception whose fixed message says the tracker needs an application key set first.
 */
package com.evtato.mobiletracker.tracking;

public class NotFoundApplicationKeyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotFoundApplicationKeyException() { 
		super("Must set application key before use tracker."); 
	}
}
