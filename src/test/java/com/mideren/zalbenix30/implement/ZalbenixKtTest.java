/*
 * Builds the KT carrier's ZalbenixInterface through ZalbenixLib, marks the device as verified and
 * removes any card. It then starts a session and captures the listener's code, status and message
 * for the checks.
 */
package com.mideren.zalbenix30.implement;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.support.Utility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.UiccCard;

/**
 * A KT session on a verified device without a USIM: the USIM service's connect failure reaches the listener as the
 * session's failure with the service's code. (The session with a card stops in the app's ICCID hex conversion, whose
 * digit table is a hidden literal; SKT and LG U+ stop at the eSIM check's hidden service name.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalbenixKtTest {

    @Test
    public void sessionWithoutUsimReportsTheServiceFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utility.updateAuthState(app);
        // Inserting null leaves no card for the USIM service to connect to, and that is what
        // drives the failure path.
        UiccCard.insert(null);
        Object[] result = new Object[3];
        ZalbenixInterface kt = ZalbenixLib.createForCarrier(ZalbenixLib.KT_CODE);
        kt.setListener((callback, code, status, message) -> {
            result[0] = code;
            result[1] = status;
            result[2] = message;
        });
        // The results are asserted right after this call with no waiting, so the listener has
        // already been called when startSession returns.
        kt.startSession(app, "", "", "", "", "", "", "", "", "", true, false);

        assertEquals(1000, result[0]);
        assertEquals(-1, result[1]);
        // The message is JSON text naming the failing mode and the service's code, and the code is
        // carried as a string.
        JSONObject error = new JSONObject((String) result[2]);
        assertEquals("USIM", error.getString("mode"));
        assertEquals("7010", error.getString("code"));
    }
}
