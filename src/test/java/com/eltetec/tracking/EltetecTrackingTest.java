package com.eltetec.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.eltetec.tracking.core.store.TrackingInfoStore;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltetecTrackingTest {

    /** What a phone gives: the store, whose install-referrer service the referrer library binds (and an unbind that,
     *  as on a phone, reports no disconnection). */
    @Before
    public void installStore() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.android.vending";
        service.name = GetInstallReferrerService.class.getName();
        PackageInfo store = new PackageInfo();
        store.packageName = service.packageName;
        store.versionCode = 80837300;
        store.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(store);
        // Any bindService to this component gets the binder of a real GetInstallReferrerService,
        // created and bound in the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(service.packageName, service.name),
                Robolectric.buildService(GetInstallReferrerService.class).create().get().onBind(null));
        // Robolectric's unbind would otherwise call onServiceDisconnected; this turns that off.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @After
    public void forget() {
        // The singleton survives between tests, so its user info is cleared to keep one test's
        // snapshot out of the next.
        EltetecTracking.getInstance().mUserInfo = null;
    }

    @Test
    public void initTakesOneBatterySnapshot() {
        Application app = RuntimeEnvironment.getApplication();
        EltetecTracking tracking = EltetecTracking.getInstance();
        tracking.init(app, "access-key");
        // Sends a battery change that reports AC power; idling the main looper delivers it before
        // the check.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        // The toString text doubles as the failure message, so a failing run shows what was
        // recorded.
        assertTrue(tracking.mUserInfo.toString(), tracking.mUserInfo.toString().contains("pluggedType=AC"));
    }

    @Test
    public void getPinKeyReadsItFromTheStoredReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        // The pin key is the pinkey parameter of the stored query-style referrer, so
        // "utm_source=ad&pinkey=xyz7" gives "xyz7".
        TrackingInfoStore.getInstance().saveReferrer(app, "utm_source=ad&pinkey=xyz7");
        assertEquals("xyz7", EltetecTracking.getInstance().getPinKey(app));
    }

    /** 1001 before init; after it the store's referrer is read, kept and sent with the event. */
    @Test
    public void eventsGoOnAfterInit() {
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
        // Idled so that calls posted to the main thread have run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The event after the first init must report 1001, and the execute after the second init
        // must succeed, recorded as 0, in that order.
        assertEquals(List.of(1001, 0), errors);
        // the referrer the store's service gave is kept, and the event carries the kept one
        String kept = TrackingInfoStore.getInstance().getReferrer(app);
        // Matching ", referrer=" plus the kept value plus "," ties the whole value to the referrer
        // field, and the length check stops an empty referrer from passing.
        assertTrue(kept, kept.length() > 0 && tracking.mUserInfo.toString().contains(", referrer=" + kept + ","));
    }
}
