/*
 * Android Handler that passes each received Message to an IOHandleMessage held through a
 * WeakReference, so a pending handler does not keep that receiver reachable.
 */
package com.mideren.zalbenix30.support;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Forwards messages to a weakly referenced IOHandleMessage.
 */
public class ProcessHandler extends Handler {

	private final WeakReference<IOHandleMessage> messageRef;
	public ProcessHandler(IOHandleMessage msg){

		messageRef = new WeakReference<IOHandleMessage>(msg);
	}

	@Override
	public void handleMessage(Message msg){
		// Once the receiver has been collected, get returns null and the message is dropped
		// without any callback.
		IOHandleMessage message = messageRef.get();
		if(message != null){

			message.onMessage(msg);
		}
	}

}
