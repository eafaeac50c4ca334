/*
 * Sends Request objects to a Messenger service in another package and hands each reply to the
 * request's listener, with an optional encrypted channel on top. sendRequest records the request
 * by code, binds the service when needed, and sends once a messenger exists. ResponseHandler
 * matches replies by msg.what, and an empty map or a 5-second timer unbinds again.
 * EncryptedChannel wraps handshakes and encrypted payloads in code-500 requests that travel the
 * same sendRequest path. It answers the peer's code-500 messages through a MsgRequestHandler
 * responder and reads keys, epochs and sequence numbers from the CryptoContext singleton.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MsgSender {

    private static final String TAG = MsgSender.class.getSimpleName();
    private final Context context;
    private final String packageName;
    /**
     * Holds one pending request per code, so a second request with the same code replaces the
     * first, and a reply is matched by code alone. Additions and removals happen under lock.
     */
    private final Map<Integer, Request> pendingRequests = new HashMap<>();
    private final Object lock = new Object();
    /**
     * Set as replyTo on every outgoing message, so the service's answers arrive in
     * ResponseHandler. The no-argument Handler constructor ties it to the looper of the thread
     * that constructs MsgSender, so that thread needs one.
     */
    private final Messenger replyMessenger = new Messenger(new MsgSender.ResponseHandler());
    /**
     * Runs the request timeout on the main thread. unbindService clears it, so unbinding also
     * cancels a pending timeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from a successful bindService call until unbindService, including the window before
     * onServiceConnected fires.
     */
    private boolean bound;
    private ServiceConnection connection;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; bound stays true across a
     * disconnect.
     */
    private Messenger serviceMessenger;
    /**
     * Static, so one encrypted channel and one code-500 responder serve every MsgSender. The
     * channel belongs to the instance that created it and sends through that instance's binding.
     */
    private static EncryptedChannel encryption;

    public MsgSender(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        // Any Throwable raised while probing or setting up the crypto library is only logged.
        // encryption then stays null and send falls back to plain requests.
        try {
            if (CryptoContext.isLibsodiumIntegrated()) {
                initCrypto();
            }
        } catch (Throwable e) {
            LogHelper.d(TAG, "not integrated : CryptoLibrary" + e);
        }
    }

    /**
     * Creates an instance only for the side effect of its constructor, which sets up the shared
     * encrypted channel; the instance itself is not kept.
     */
    public static void init(Context context, String responderPackage) {
        LogHelper.setPackageName(context.getPackageName());
        new MsgSender(context, responderPackage);
    }

    public void send(Request request) {
        send(request, false);
    }

    /**
     * Sends every pending request over the serviceMessenger that has just connected; callers
     * must ensure it is non-null.
     */
    private void sendPendingRequests() {
        synchronized (lock) {
            // iterate over a copy, since a failed request is removed from the map
            for (Request request : new ArrayList<>(pendingRequests.values())) {
                sendOrFail(request);
            }
        }
        // Checked after the loop so that, when every request failed to send, the fresh binding is
        // released at once.
        if (pendingRequests.isEmpty())
            unbindService();
    }

    /** Sends one request; one that cannot be sent fails and leaves the map. Returns whether it was sent. */
    private boolean sendOrFail(Request request) {
        try {
            sendMessage(request);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            failRequest(request, Request.FailReason.SERVICE_NOT_CONNECTED);
            return false;
        }
    }

    private void initCrypto() {
        LogHelper.d(TAG, "initCryptoManager");
        // Later instances reuse the existing channel, so the code-500 responder is registered only
        // once.
        if (encryption != null) return;
        encryption = new EncryptedChannel();
    }

    private void unbindService() {
        LogHelper.d(TAG, "unBindService");
        // Skips the system call when there is no connection, and catches the
        // IllegalArgumentException that unbindService throws for an unregistered connection.
        // Removing all handler callbacks also cancels the timeout.
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            connection = null;
        }
        bound = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void send(Request request, boolean encrypt) {
        LogHelper.d(TAG, "send");
        // Encryption needs all three: the caller asks for it, BundleCodec reports support for the
        // target package, and a channel exists. Otherwise the request goes out in the clear
        // through sendRequest.
        if (encrypt && BundleCodec.isEncryptionSupported(context, packageName) && encryption != null) {
            encryption.sendEncrypted(request);
        } else {
            sendRequest(request);
        }
    }

    private void sendMessage(Request request) throws RemoteException {
        // Message.obtain puts the request code in what, which is how ResponseHandler finds the
        // request again. serviceMessenger must be non-null here.
        Message message = Message.obtain(null, request.getCode());
        if (request.getData() != null)
            message.setData(request.getData());
        message.replyTo = replyMessenger;
        serviceMessenger.send(message);
    }

    private void bindService(final ConnectionCallback callback) {
        LogHelper.d(TAG, "bindService");
        // A new connection object is made for each bind and kept in the field, because
        // unbindService needs that same object.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogHelper.d(TAG, "onServiceConnected");
                serviceMessenger = new Messenger(iBinder);
                // The callback is sendPendingRequests, so everything queued while binding goes out
                // as soon as the binder arrives.
                if (callback != null)
                    callback.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogHelper.d(TAG, "onServiceDisconnected");
                // Only the messenger is cleared. Later sendRequest calls see bound with a null
                // messenger and fail with TEMPORARILY_DISCONNECTED.
                serviceMessenger = null;
            }
        };
        Intent intent = new Intent();
        // Binds explicitly to the MessengerService class inside the target package, so that class
        // name must exist there.
        intent.setComponent(new ComponentName(packageName, MessengerService.class.getName()));
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            // A false return or a SecurityException fails only the request that started the bind
            // and clears the connection. Other pending requests are left to the timeout scheduled
            // at the end of sendRequest.
            if (!bound) {
                if (callback != null)
                    callback.onFail(Request.FailReason.SERVICE_NOT_CONNECTED);
                unbindService();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFail(Request.FailReason.SERVICE_NOT_CONNECTED);
            unbindService();
        }
    }

    void sendRequest(final Request request) {
        LogHelper.d(TAG, "sendRequest");
        synchronized (lock) {
            // Stored before any send, so sendPendingRequests, running after a bind, also sends
            // this request.
            pendingRequests.put(request.getCode(), request);
        }
        if (bound) {
            // While a bind is still connecting, bound is already true and serviceMessenger is
            // still null. A request made in that window therefore fails at once with
            // TEMPORARILY_DISCONNECTED instead of waiting.
            if (serviceMessenger != null) {
                // A failed send has already removed this request from the map; the binding is
                // released only if nothing else is waiting.
                if (!sendOrFail(request) && pendingRequests.isEmpty())
                    unbindService();
            } else {
                failRequest(request, Request.FailReason.TEMPORARILY_DISCONNECTED);
            }
        } else {
            bindService(new ConnectionCallback() {
                @Override
                public void onConnected() {
                    sendPendingRequests();
                }
                @Override
                public void onFail(Request.FailReason reason) {
                    // Only the request that started the bind is failed here.
                    failRequest(request, reason);
                }
            });
        }
        // Restarts the single timer on every call, so the 5000 ms count runs from the latest send.
        // For example, requests sent at 0 ms and 3000 ms with no reply both time out at 8000 ms.
        scheduleTimeout(5000);
    }

    private void scheduleTimeout(final int millis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unbinds first, then fails every request still pending with REQUEST_TIMEOUT.
                if (bound)
                    unbindService();
                synchronized (lock) {
                    // iterate over a copy, since a failed request is removed from the map
                    for (Request request : new ArrayList<>(pendingRequests.values())) {
                        failRequest(request, Request.FailReason.REQUEST_TIMEOUT);
                    }
                }
            }
        }, millis);
    }

    private void failRequest(Request request, Request.FailReason reason) {
        // The listener is called before the entry is removed. A request without a listener just
        // leaves the map.
        if (request.getListener() != null)
            request.getListener().onFail(reason);
        synchronized (lock) {
            pendingRequests.remove(request.getCode());
        }
    }

    private void completeRequest(Request request, Bundle data) {
        // Mirrors failRequest for a successful reply and passes the service's data bundle to
        // onResponse.
        if (request.getListener() != null)
            request.getListener().onResponse(data);
        synchronized (lock) {
            pendingRequests.remove(request.getCode());
        }
    }

    /**
     * Lets bindService report its outcome later: onConnected from onServiceConnected, and onFail
     * from a refused or forbidden bind.
     */
    private interface ConnectionCallback {
        void onConnected();

        void onFail(Request.FailReason reason);
    }

    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            LogHelper.d(TAG, "handleMessage");
            int code = msg.what;
            // A reply whose code matches no pending request is ignored, for example one that
            // arrives after its timeout.
            Request request = pendingRequests.get(code);
            if (request != null) {
                // bit 0 of arg1 marks a request the service did not know
                if ((msg.arg1 & 1) == 0) {
                    completeRequest(request, msg.getData());
                } else {
                    failRequest(request, Request.FailReason.UNKNOWN_REQUEST);
                }
            }
            // Once the last pending request is answered, the binding is released, which also
            // cancels the timeout.
            if (pendingRequests.isEmpty())
                unbindService();
        }
    }

    /**
     * Keeps encrypted requests, keyed by request code, until an ack with their sequence number
     * arrives. Requests made before a session key exists are buffered here with sequence number -1
     * and resent when a handshake completes. Handshakes and payloads all use code 500, and
     * pendingRequests holds one request per code, so a new code-500 send replaces any earlier one
     * still awaiting its reply.
     */
    private class EncryptedChannel {
        private final Map<Integer, EncryptedRequest> encryptedRequests = new HashMap<>();
        private final Object lock = new Object();
        /**
         * Separate from the outer handler; it only carries the delayed failAllRequests posted by
         * scheduleFailure.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        EncryptedChannel() {
            // code 500 carries both handshake and encrypted bundles
            MsgRequestHandler.addResponder(500, new MsgRequestHandler.Responder() {
                @Override
                public Bundle respond(Bundle requestBundle) {
                    // Any incoming code-500 message from the peer cancels a scheduled
                    // failAllRequests.
                    handler.removeCallbacksAndMessages(null);
                    Bundle bundle = new Bundle();
                    HandshakeBundle handleHandshakeBundle = null;
                    Serializable handshakeBundle = requestBundle.getSerializable("HANDSHAKE_BUNDLE");

                    if (handshakeBundle != null) {
                        handleHandshakeBundle = encryption.handleHandshake((HandshakeBundle) handshakeBundle);
                    }
                    // A handshake reply is added only when handleHandshake returns one.
                    if (handleHandshakeBundle != null)
                        bundle.putSerializable("HANDSHAKE_BUNDLE", handleHandshakeBundle);

                    Serializable encryptedBundle = requestBundle.getSerializable("ENCRYPTED_BUNDLE");
                    if (encryptedBundle != null) {
                        try {
                            Pair pair = encryption.handleEncrypted((EncryptedBundle) encryptedBundle);
                            EncryptedAckBundle ackBundle = (EncryptedAckBundle) pair.first;
                            EncryptedBundle responseBundle = (EncryptedBundle) pair.second;

                            if (ackBundle != null) bundle.putSerializable("ENCRYPTED_ACK_BUNDLE", ackBundle);
                            if (responseBundle != null) bundle.putSerializable("ENCRYPTED_BUNDLE", responseBundle);
                        } catch (MsgRequestHandler.KeyListenerNotFoundException e) {
                            // When no listener is registered for the decrypted code, the reply
                            // carries only this flag and no ack or response.
                            bundle.putBoolean("KEY_LISTENER_NOT_FOUND_EXCEPTION_DETECTED", true);
                        }
                    }
                    return bundle;
                }
            });
        }

        void sendHandshakeInFuture() {
            LogHelper.d(TAG, "sendHandshakeInFuture");
            // Posting defers the handshake until the current message finishes, so the reply the
            // caller is building goes back before the new handshake goes out.
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendHandshake();
                }
            });
        }

        synchronized void sendBufferedRequests() {
            LogHelper.d(TAG, "sendRequestsInBuffer");
            // Resends every entry still in the map, not only those buffered with -1. Each one is
            // encrypted again if a session key now exists.
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        for (EncryptedRequest request : encryptedRequests.values())
                            sendEncrypted(request);
                    }
                }
            });
        }

        /**
         * Returns our current handshake bundle in every case. With no sender key, nothing changes.
         * With a negative epoch delta, the peer is behind and only receives our bundle. With a
         * positive delta, we rekey by that delta, adopt the peer key and queue a new handshake.
         */
        HandshakeBundle handleHandshake(HandshakeBundle handshakeBundle) {
            LogHelper.d(TAG, "onReceivedHandshake");
            KeyData sendersPK = handshakeBundle.getSenderPublicKey();
            if (sendersPK == null) {
                LogHelper.d(TAG, "sendersPK is null");
                return CryptoContext.getInstance().getHandshakeBundle();
            }
            KeyData myPK = handshakeBundle.getReceiverPublicKey();
            int epochDelta = CryptoContext.getInstance().getEpochDelta(handshakeBundle);

            if (epochDelta != 0) {
                LogHelper.d(TAG, "onReceivedHandshake: different handshake version is detected");
                if (epochDelta < 0) {
                    return CryptoContext.getInstance().getHandshakeBundle();
                } else {
                    CryptoContext.getInstance().rekey(epochDelta);
                    CryptoContext.getInstance().updatePeerKey(sendersPK);
                    sendHandshakeInFuture();
                    return CryptoContext.getInstance().getHandshakeBundle();
                }
            }

            LogHelper.d(TAG, "Same handshake key");
            // Same epoch: the peer's key is adopted, then myPK, the key the peer holds as ours,
            // decides the next step.
            CryptoContext.getInstance().updatePeerKey(sendersPK);

            // When the peer holds a different key, we make a new key pair and session key and
            // queue a handshake so the peer learns the new key.
            if (CryptoContext.getInstance().isNotOwnPublicKey(myPK)) {
                LogHelper.d(TAG, "Peer has different PK of mine");
                CryptoContext.getInstance().generateKeyPair();
                CryptoContext.getInstance().deriveSessionKey();
                sendHandshakeInFuture();
            } else {
                // Otherwise both sides agree, so we derive the session key if it is missing and
                // mark the handshake complete.
                if (!CryptoContext.getInstance().hasSessionKey())
                    CryptoContext.getInstance().deriveSessionKey();

                boolean updatedFlag = CryptoContext.getInstance().updateFlag(true);
                LogHelper.d(TAG, "Handshake state is changed into complete: " + updatedFlag);
                // Buffered requests are resent only when updateFlag reports a change, so a
                // repeated handshake reply does not resend them.
                if (updatedFlag) {
                    sendBufferedRequests();
                }
            }
            return CryptoContext.getInstance().getHandshakeBundle();
        }

        synchronized void sendEncrypted(final Request request) {
            LogHelper.d(TAG, "sendRequestWithEncrypt");

            // With a session key, the request is encrypted and sent now. The sequence number is
            // read only after sending; if encryption throws, nothing is sent and the entry is
            // stored with -1. handleEncryptedAck later matches on this number.
            if (CryptoContext.getInstance().hasSessionKey()) {
                EncryptedBundle encryptedBundle;
                int encryptionSequenceNumber;
                try {
                    encryptedBundle = encryptRequest(request);
                    sendEncryptedBundle(encryptedBundle, request);
                    encryptionSequenceNumber = encryptedBundle.getSequenceNumber();
                } catch (CryptoContext.EncryptException e) {
                    encryptionSequenceNumber = -1;
                    LogHelper.e(TAG, "FailToEncryptException: " + e.fillInStackTrace());
                }
                EncryptedRequest encryptedRequest = new EncryptedRequest(request, encryptionSequenceNumber);
                synchronized (lock) {
                    encryptedRequests.put(request.getCode(), encryptedRequest);
                }
            } else {
                // Without a session key, the request is buffered with -1 for sendBufferedRequests.
                EncryptedRequest encryptedRequest = new EncryptedRequest(request, -1);
                synchronized (lock) {
                    encryptedRequests.put(request.getCode(), encryptedRequest);
                }
                // An existing private key stops this call from starting a handshake; otherwise a
                // key pair is made and a handshake is sent.
                if (CryptoContext.getInstance().hasPrivateKey()) return;
                CryptoContext.getInstance().generateKeyPair();
                sendHandshake();
            }
        }

        /**
         * A nonzero delta from getEpochDelta skips decryption and returns a failed ack at our epoch.
         * For a positive delta, rekey advances by one more than the delta, e.g. delta 2 advances
         * by 3. Otherwise the payload goes to MsgRequestHandler by its decrypted code and the
         * answer is encrypted back. KeyListenerNotFoundException propagates to the responder.
         */
        Pair<EncryptedAckBundle, EncryptedBundle> handleEncrypted(EncryptedBundle encryptedBundle) throws MsgRequestHandler.KeyListenerNotFoundException {
            LogHelper.d(TAG, "onReceivedEncrypted");
            int epochDelta = CryptoContext.getInstance().getEpochDelta(encryptedBundle);
            EncryptedAckBundle ackBundle = null;
            EncryptedBundle responseBundle = null;

            if (epochDelta != 0) {
                LogHelper.d(TAG, "onReceivedEncrypted: failed to decrypt: different handshake version");
                if (epochDelta > 0) {
                    CryptoContext.getInstance().rekey(epochDelta + 1);
                    sendHandshake();
                }
                ackBundle = new EncryptedAckBundle(CryptoContext.getInstance().getEpoch(), encryptedBundle.getSequenceNumber(), true);
                return new Pair<>(ackBundle, responseBundle);
            }

            try {
                Pair pair = CryptoContext.getInstance().decryptCounterBundle(encryptedBundle);
                Bundle data = MsgRequestHandler.handleData((Integer) pair.first, (Bundle) pair.second);
                responseBundle = CryptoContext.getInstance().encryptBundle(data);
                ackBundle = new EncryptedAckBundle(CryptoContext.getInstance().getEpoch(), encryptedBundle.getSequenceNumber(), false);
                LogHelper.d(TAG, "onReceivedEncrypted: successfully decrypted");
            } catch (CryptoContext.DecryptException e) {
                LogHelper.e(TAG, e.getLocalizedMessage());
                // We rekey and queue a handshake only when not already waiting for the peer's key,
                // so repeated failures during a handshake do not rekey again. Either way the ack
                // is marked failed and no response is returned.
                if (!CryptoContext.getInstance().isAwaitingPeerKey()) {
                    CryptoContext.getInstance().rekey();
                    sendHandshakeInFuture();
                }
                ackBundle = new EncryptedAckBundle(CryptoContext.getInstance().getEpoch(), encryptedBundle.getSequenceNumber(), true);
                LogHelper.d(TAG, "onReceivedEncrypted: failed to decrypt");
            } catch (CryptoContext.EncryptException e) {
                LogHelper.e(TAG, e.getLocalizedMessage());
                // A failure to encrypt the answer is handled the same way as a decryption failure.
                if (!CryptoContext.getInstance().isAwaitingPeerKey()) {
                    CryptoContext.getInstance().rekey();
                    sendHandshakeInFuture();
                }
                ackBundle = new EncryptedAckBundle(CryptoContext.getInstance().getEpoch(), encryptedBundle.getSequenceNumber(), true);
                LogHelper.d(TAG, "onReceivedEncrypted: failed to encrypt the response bundle");
            }

            return new Pair<>(ackBundle, responseBundle);
        }

        void handleEncryptedAck(EncryptedAckBundle ackBundle) {
            LogHelper.d(TAG, "onReceivedEncryptedAck: " + ackBundle.getSequenceNumber());
            int sequenceNumber = ackBundle.getSequenceNumber();
            EncryptedRequest pendingRequest = null;

            // Finds the entry by sequence number, not by code, and removes only the first match;
            // an unmatched ack changes nothing.
            for (EncryptedRequest encryptedRequest : encryptedRequests.values()) {
                if (sequenceNumber == encryptedRequest.getEncryptionSequenceNumber()) {
                    pendingRequest = encryptedRequest;
                    break;
                }
            }
            if (pendingRequest != null) {
                synchronized (lock) {
                    encryptedRequests.remove(pendingRequest.getCode());
                }
            }
        }

        void handleEncryptedResponse(Request request, EncryptedBundle responseBundle) {
            LogHelper.d(TAG, "onReceivedEncryptedResponse");
            try {
                // If the response fails to decrypt, we rekey and send a handshake, and the
                // listener is never called. The ack has already been handled by then.
                Bundle data = CryptoContext.getInstance().decryptBundle(responseBundle);
                if (request.getListener() != null)
                    request.getListener().onResponse(data);
            } catch (CryptoContext.DecryptException e) {
                LogHelper.e(TAG, e.getLocalizedMessage());
                CryptoContext.getInstance().rekey();
                sendHandshake();
            }
        }

        void sendHandshake() {
            LogHelper.d(TAG, "sendHandShake");
            HandshakeBundle handshakeBundle = CryptoContext.getInstance().getHandshakeBundle();
            Bundle data = new Bundle();
            data.putSerializable("HANDSHAKE_BUNDLE", handshakeBundle);
            // The handshake uses the plain sendRequest path under code 500, so it has the same
            // binding and 5-second timeout as any request.
            Request request = new Request(500, data, new Request.OnResponseListener() {
                @Override
                public void onResponse(Bundle data) {
                    LogHelper.d(TAG, "onResponseHandshake");
                    Serializable serializable = data.getSerializable("HANDSHAKE_BUNDLE");
                    if (serializable != null) {
                        // The peer's answering handshake goes through handleHandshake, which may
                        // complete the handshake and resend buffered requests.
                        handleHandshake((HandshakeBundle) serializable);
                    }
                }

                @Override
                public void onFail(Request.FailReason reason) {
                    LogHelper.e(TAG, "onFail - " + reason.name());
                    // A failed handshake resets the epoch and fails every encrypted request,
                    // whether buffered or already sent.
                    CryptoContext.getInstance().resetAndAdvanceEpoch();
                    failAllRequests(reason);
                }
            });
            sendRequest(request);
        }

        /**
         * Fails one encrypted request and drops it from the channel's map. MsgSender's own
         * failRequest or completeRequest removes the code-500 carrier from pendingRequests.
         */
        private void failEncryptedRequest(Request request, Request.FailReason reason) {
            if (request.getListener() != null)
                request.getListener().onFail(reason);
            synchronized (lock) {
                encryptedRequests.remove(request.getCode());
            }
        }

        private void failAllRequests(Request.FailReason reason) {
            synchronized (lock) {
                // Listeners run while lock is held, and the map is cleared once afterwards.
                for (EncryptedRequest request : encryptedRequests.values()) {
                    if (request.getListener() != null)
                        request.getListener().onFail(reason);
                }
                encryptedRequests.clear();
            }
        }

        private synchronized void sendEncryptedBundle(final EncryptedBundle encryptedBundle, final Request request) {
            Bundle data = new Bundle();
            data.putSerializable("ENCRYPTED_BUNDLE", encryptedBundle);
            Request sendEncryptedRequest = new Request(500, data, new Request.OnResponseListener() {
                @Override
                public void onResponse(Bundle data) {
                    Serializable ackBundleRaw = data.getSerializable("ENCRYPTED_ACK_BUNDLE");
                    // A reply without an ack fails only this request, with NOT_ACCEPTABLE. The
                    // responder above sends such a reply when it sets
                    // KEY_LISTENER_NOT_FOUND_EXCEPTION_DETECTED.
                    if (ackBundleRaw == null) {
                        failEncryptedRequest(request, Request.FailReason.NOT_ACCEPTABLE);
                        return;
                    }

                    EncryptedAckBundle ackBundle = (EncryptedAckBundle) ackBundleRaw;
                    Serializable responseBundleRaw = data.getSerializable("ENCRYPTED_BUNDLE");
                    EncryptedBundle responseBundle;
                    // A failed ack or a missing response resets the epoch. Unless another code-500
                    // message arrives within 5000 ms and cancels it, every encrypted request then
                    // fails with NOT_ACCEPTABLE.
                    if (ackBundle.isFailed() || responseBundleRaw == null) {
                        CryptoContext.getInstance().resetAndAdvanceEpoch();
                        scheduleFailure(5000);
                        return;
                    }

                    // The ack is handled before the response, so the request leaves the map before
                    // its listener sees the data.
                    handleEncryptedAck(ackBundle);
                    responseBundle = (EncryptedBundle) responseBundleRaw;
                    handleEncryptedResponse(request, responseBundle);
                }

                @Override
                public void onFail(Request.FailReason reason) {
                    LogHelper.e(TAG, "onFail() - " + reason.name());
                    failEncryptedRequest(request, reason);
                }
            });
            sendRequest(sendEncryptedRequest);
        }

        private void scheduleFailure(int millis) {
            // Only one failure can be scheduled at a time; a new call replaces the previous one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    failAllRequests(Request.FailReason.NOT_ACCEPTABLE);
                }
            }, millis);
        }

        /**
         * Like sendEncrypted and sendEncryptedBundle, this is synchronized on the channel, so
         * encryption calls into CryptoContext through this channel run one at a time.
         */
        synchronized EncryptedBundle encryptRequest(Request request) throws CryptoContext.EncryptException {
            return encryptData(request.getCode(), request.getData());
        }

        synchronized EncryptedBundle encryptData(int requestCode, Bundle data) throws CryptoContext.EncryptException {
            return CryptoContext.getInstance().encryptBundleAt(requestCode, data);
        }
    }
}
