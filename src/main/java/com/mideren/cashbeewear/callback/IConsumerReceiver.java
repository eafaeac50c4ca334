package com.mideren.cashbeewear.callback;

/**
 * Callback contract for four events: a status with a message and a duration, data tagged with a
 * transaction id, an error code, and finish.
 */
public interface IConsumerReceiver {
    void onStatus(int status, String message, int duration);
    void onData(int transId, byte[] data);
    void onError(int errorCode);
    void onFinish();
}
