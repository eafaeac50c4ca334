/*
 * Handler that holds its MessageHandler3 only through a weak reference and forwards each message
 * to it while it is still reachable. Pending messages therefore do not keep it alive, and messages
 * that arrive after it is collected are dropped.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler
{
    public WeakReference<MessageHandler3> ref = null;

    public WeakHandler(MessageHandler3 handler)
    {
        this.ref = new WeakReference<MessageHandler3>(handler);
    }

    public void detach()
    {
        this.ref = null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MessageHandler3 handler = this.ref.get();
        if (handler == null) {
            return;
        } else {
            handler.handleMessage(msg);
        }
    }
}
