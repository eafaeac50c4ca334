/*
 * Declares an NFC off-host card emulation service; it holds no logic and implements the abstract
 * onBind() by returning null.
 */
package com.mideren.zalbenix30.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.nfc.cardemulation.OffHostApduService;
import android.os.Build;
import android.os.IBinder;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MyOffHostApduService extends OffHostApduService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
