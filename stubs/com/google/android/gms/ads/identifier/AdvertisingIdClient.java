// Stand-in for Google Play services' advertising-id service (play-services-ads-identifier), which
// Maven Central does not serve. It answers as a device whose user opted out of ad tracking.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        // Never throws, unlike Play services on the main thread.
        return new Info("00000000-0000-0000-0000-000000000000");
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
