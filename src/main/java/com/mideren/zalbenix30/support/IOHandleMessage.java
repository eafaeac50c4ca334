/*
 * Callback interface for receiving an Android Message object.
 */
package com.mideren.zalbenix30.support;

import android.os.Message;

public interface IOHandleMessage {
    void onMessage(Message msg);
}
