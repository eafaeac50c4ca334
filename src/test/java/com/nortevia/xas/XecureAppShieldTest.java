/*
 * Configures the XecureAppShield singleton with a loopback server address, an app name and a
 * version. It checks that checkApp returns -100 when run on the JVM.
 */
package com.nortevia.xas;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XecureAppShieldTest {

    @Test
    public void checkAppReportsMinus100WithoutItsNativeLibrary() {
        XecureAppShield shield = XecureAppShield.getInstance();
        shield.setXASContext("https://127.0.0.1/", "zalbenix3", "3.2.81", false);
        assertEquals(-100, shield.checkApp(RuntimeEnvironment.getApplication()));
    }
}
