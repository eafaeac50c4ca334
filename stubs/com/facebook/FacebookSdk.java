// Stand-in for the Facebook SDK's FacebookSdk (the post-card row takes the application context from it).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The running application, as the SDK keeps it once the app has started. */
    public static Context getApplicationContext() {
        try {
            // Never throws, unlike the SDK before it is initialized.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
