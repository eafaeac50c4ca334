/*
 * Single callback that receives an android.os.Message.
 */
package com.melvivio.nfilter;

import android.os.Message;

public interface MessageHandler3
{
	public void handleMessage(Message msg);
}
