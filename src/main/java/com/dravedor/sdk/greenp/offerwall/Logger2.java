package com.dravedor.sdk.greenp.offerwall;

import android.util.Log;

public class Logger2 {
    public static void log(String msg) {
        Log.e("GREENP", String.valueOf(msg));
    }
}
