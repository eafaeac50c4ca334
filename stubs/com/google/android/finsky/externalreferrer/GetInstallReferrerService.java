// Stand-in for the store's install-referrer service (com.android.vending's GetInstallReferrerService), which the
// install-referrer library binds to read how the app was installed. It answers an organic install from the store.
package com.google.android.finsky.externalreferrer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GetInstallReferrerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=google-play&utm_medium=organic");
                details.putLong("referrer_click_timestamp_seconds", 0);
                details.putLong("install_begin_timestamp_seconds", System.currentTimeMillis() / 1000);
                return details;
            }
        };
    }
}
