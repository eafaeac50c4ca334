package com.eltetec.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.eltetec.tracking.core.store.TrackingInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltetecTrackingTest {

    @Test
    public void initTakesOneBatterySnapshot() {
        Application app = RuntimeEnvironment.getApplication();
        EltetecTracking tracking = EltetecTracking.getInstance();
        tracking.init(app, "access-key");
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracking.mUserInfo.toString(), tracking.mUserInfo.toString().contains("pluggedType=AC"));
    }

    @Test
    public void getPinKeyReadsItFromTheStoredReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        TrackingInfoStore.getInstance().saveReferrer(app, "utm_source=ad&pinkey=xyz7");
        assertEquals("xyz7", EltetecTracking.getInstance().getPinKey(app));
    }

    /** 1001 before init; without the store's referrer service here, 2002 (referrer feature not supported). */
    @Test
    public void eventsReportErrorCodes() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> errors = new ArrayList<>();
        EltetecTrackingListener listener = new EltetecTrackingListener() {
            public void onSuccess() { errors.add(0); }
            public void onError(int errorCode) { errors.add(errorCode); }
        };
        EltetecTracking tracking = EltetecTracking.getInstance();
        tracking.init(app, "");
        tracking.inappevent(app, "charge", "5000", listener);
        tracking.init(app, "access-key");
        tracking.execute(app, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1001, 2002), errors);
    }
}
