/*
 * Groups the action strings for connection and initialization events, each prefixed with the
 * package name. As interface fields they are implicitly public, static and final, so code can read
 * them by name or by implementing the interface.
 */
package com.mideren.cashbeewear;

public interface ConsumerMessage {
    String ACTION_CONSUMER_EXTRA_RECONNECT  = "com.mideren.cashbeewear.CONSUMER_EXTRA_RECONNECT";
    String ACTION_CONNECT_FAIL              = "com.mideren.cashbeewear.CONNECT_FAIL";
    String ACTION_CONNECTION_LOST           = "com.mideren.cashbeewear.CONNECTION_LOST";
    String ACTION_FINISH_RESOURCE           = "com.mideren.cashbeewear.FINISH_RESOURCE";
    String ACTION_INITIALIZE_TIMEOUT        = "com.mideren.cashbeewear.INITIALIZE_TIMEOUT";
    String ACTION_INITIALIZE_FAIL           = "com.mideren.cashbeewear.INITIALIZE_FAIL";
    /**
     * The string value does not repeat the constant's name, so a receiver must match on the
     * constant and not on text built from the name.
     */
    String ACTION_PEERAGENT_NO_RESPONSE     = "com.mideren.cashbeewear.CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE";
    String ACTION_NO_PEERS_FOUND            = "com.mideren.cashbeewear.NO_PEERS_HAVE_BEEN_FOUND";
    String ACTION_INITIALIZE_FINISH         = "com.mideren.cashbeewear.INITIALIZE_FINISH";
    String ACTION_RE_CONNECTION             = "com.mideren.cashbeewear.RE_CONNECTION";
    String ACTION_START_INITIALIZE          = "com.mideren.cashbeewear.START_INITIALIZE";
    String ACTION_SERVICE_NOT_FOUND         = "com.mideren.cashbeewear.SERVICE_NOT_FOUND";
    String ACTION_INITIALIZE_RECONNECTED    = "com.mideren.cashbeewear.INITIALIZE_RECONNECTED";
}
