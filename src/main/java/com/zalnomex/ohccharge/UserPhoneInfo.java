/*
 * Saves the device's advertising id and Android id into one private preferences file for other
 * code to read later. getAdid works on a background thread and writes only once the id arrives, so
 * a reader right after the call may find no ADID yet. getAndId writes at once.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.evtato.mobiletracker.advertisingid.AdvertisingIdClient;

/**
 * Stores the device's ids in the "adInfo" preferences: the advertising id as "ADID" and the Android id as "andId".
 */
public class UserPhoneInfo {

    private final Context context;
    private final SharedPreferences pref;

    public UserPhoneInfo(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
    }

    /** Reads the advertising id off the main thread; nothing is stored when it can't be read. */
    public void getAdid(Context context) {
        new Thread(() -> {
            try {
                String adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                pref.edit().putString("ADID", adId).apply();
            } catch (Exception e) {
                // no advertising id service on this device
            }
        }).start();
    }

    public void getAndId() {
        String andId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        pref.edit().putString("andId", andId).apply();
    }
}
