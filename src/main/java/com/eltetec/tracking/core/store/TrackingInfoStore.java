/*
 * A process-wide singleton that reads and writes one string in a private SharedPreferences file.
 * The Context is passed in on each call and never kept.
 */
package com.eltetec.tracking.core.store;

import android.content.Context;

/**
 * Keeps the install referrer in the library's preferences.
 */
public class TrackingInfoStore {

    private static final String PREF_NAME = "eltetec_tracking";
    private static final String KEY_REFERRER = "referrer";

    private static TrackingInfoStore instance;

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized TrackingInfoStore getInstance() {
        if (instance == null) {
            instance = new TrackingInfoStore();
        }
        return instance;
    }

    public void saveReferrer(Context context, String referrer) {
        // apply writes to disk asynchronously, but the in-memory value is visible to getReferrer
        // at once.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).apply();
    }

    public String getReferrer(Context context) {
        // Null until a referrer has been saved.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_REFERRER, null);
    }
}
