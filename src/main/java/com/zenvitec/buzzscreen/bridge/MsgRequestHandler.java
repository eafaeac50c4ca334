/*
 * Static registry from request code to Responder. addResponder fills it, and handleData, which
 * MessengerService calls, looks up the code and runs the matching responder outside the lock.
 */
package com.zenvitec.buzzscreen.bridge;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The responders of this process, by request code: MessengerService hands each incoming request to the one
 * registered for its code.
 */
public class MsgRequestHandler {

    /**
     * Guarded by the class lock; a later addResponder for the same code replaces the earlier
     * responder.
     */
    private static final Map<Integer, Responder> responders = new HashMap<>();

    public static synchronized void addResponder(int code, Responder responder) {
        responders.put(code, responder);
    }

    static Bundle handleData(int code, Bundle data) throws KeyListenerNotFoundException {
        Responder responder;
        // Only the lookup is locked, so a slow responder does not block registration or other
        // lookups.
        synchronized (MsgRequestHandler.class) {
            responder = responders.get(code);
        }
        if (responder == null)
            throw new KeyListenerNotFoundException("No responder for request code " + code);
        // The responder's Bundle is returned as is and becomes the reply's data.
        return responder.respond(data);
    }

    public interface Responder {
        Bundle respond(Bundle requestBundle);
    }

    static class KeyListenerNotFoundException extends Exception {
        KeyListenerNotFoundException(String message) {
            super(message);
        }
    }
}
