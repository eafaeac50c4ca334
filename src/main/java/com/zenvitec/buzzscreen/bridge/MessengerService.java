/*
 * Bound service whose Messenger passes each incoming Message to MsgRequestHandler on the main
 * thread and replies with the same what. When no responder is registered for the code, the reply
 * carries no data and has bit 0 of arg1 set. A message without replyTo is still handled but gets
 * no answer.
 */
package com.zenvitec.buzzscreen.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The service a partner's MsgSender binds to: each message is answered to its replyTo with the same code (what)
 * and the responder's Bundle; bit 0 of arg1 marks a code no responder is registered for.
 */
public class MessengerService extends Service {

    private static final String TAG = MessengerService.class.getSimpleName();

    /**
     * One Messenger for the service's whole life, so every client that binds reaches the same
     * handler.
     */
    private final Messenger messenger = new Messenger(new RequestHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private static class RequestHandler extends Handler {
        RequestHandler() {
            // Uses the main looper, so responders always run on the main thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // A freshly obtained Message has arg1 of 0, so bit 0 is the only flag that can be set
            // below.
            Message reply = Message.obtain(null, msg.what);
            try {
                reply.setData(MsgRequestHandler.handleData(msg.what, msg.getData()));
            } catch (MsgRequestHandler.KeyListenerNotFoundException e) {
                LogHelper.w(TAG, e.getMessage());
                reply.arg1 |= 1;
            }
            // The responder has already run at this point, so a request without replyTo takes
            // effect without an answer.
            if (msg.replyTo == null)
                return;
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                // A failed send, for example to a client that has died, is only logged and never
                // retried.
                LogHelper.e(TAG, "reply failed: " + e);
            }
        }
    }
}
