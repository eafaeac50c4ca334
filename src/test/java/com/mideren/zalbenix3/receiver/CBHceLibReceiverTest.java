/*
 * Sends CBHceLibReceiver a traffic-setting intent naming a package and reads back the ownershipYN
 * preference. Each call sets the flag to true first, so it always starts owned and only the
 * receiver can clear it.
 */
package com.mideren.zalbenix3.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.mideren.zalbenix3.support.CommonUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another app taking the transit-card setting ends this app's card ownership; the app's own setting keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CBHceLibReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean ownershipAfterTrafficSettingBy(String packageName) {
        CommonUtility.savePrefBoolean(app, "ownershipYN", true);
        Intent intent = new Intent(CBHceLibReceiver.ACTION_TRAFFIC_SETTING)
                .putExtra(CBHceLibReceiver.EXTRA_TA_PART, CBHceLibReceiver.TA_PART_TRAFFIC)
                .putExtra(CBHceLibReceiver.EXTRA_PACKAGE, packageName);
        // onReceive is called directly with the application context, so it runs synchronously
        // before the preference is read.
        new CBHceLibReceiver().onReceive(app, intent);
        // Reading with a default of true means a missing key also counts as still owned.
        return CommonUtility.getPrefBoolean(app, "ownershipYN", true);
    }

    @Test
    public void otherAppsTrafficSettingEndsOwnership() {
        // Each call resets the flag first, so the result for the app's own package does not depend
        // on the other package's call before it.
        assertFalse(ownershipAfterTrafficSettingBy("com.example.otherwallet"));
        assertTrue(ownershipAfterTrafficSettingBy(app.getPackageName()));
    }
}
