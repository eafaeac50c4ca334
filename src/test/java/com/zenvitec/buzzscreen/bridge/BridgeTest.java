/*
 * Runs the bridge classes under Robolectric in one process. It checks that a DataStorage value put
 * under a key reads back, and that a missing key reads as null. The two MsgSender tests register a
 * responder code with MsgRequestHandler. They then route any bind to MessengerService to the
 * binder of a service built in the test, so a send travels from the sender through the bound
 * service to the responder and back. Main-looper idling between sends lets each connect, delivery
 * and reply run before the next step.
 */
package com.zenvitec.buzzscreen.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeTest {

    @Test
    public void dataStorageKeepsValuesInTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // init runs first with a package name, and only then is a DataStorage built on the same
        // context; the test keeps that order.
        DataStorage.init(context, "com.partner.screen");
        DataStorage storage = new DataStorage(context);
        assertEquals(true, storage.put("ds_local_only_point", "120"));
        assertEquals("120", storage.get("ds_local_only_point"));
        // A key that was never put gives null, not an empty string.
        assertEquals(null, storage.get("ds_local_only_missing"));
    }

    @Test
    public void msgSenderGetsTheResponderAnswerOrUnknownRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // The responder for code 7 adds one to n, so the 41 sent below comes back as n=42.
        MsgRequestHandler.addResponder(7, request -> {
            Bundle answer = new Bundle();
            answer.putInt("n", request.getInt("n") + 1);
            return answer;
        });
        ComponentName service = new ComponentName(context.getPackageName(), MessengerService.class.getName());
        // Any bindService to this component name now gets the binder of a MessengerService created
        // here, so no real service start is involved.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(MessengerService.class).create().get().onBind(new Intent()));
        List<String> heard = new ArrayList<>();
        Request.OnResponseListener listener = new Request.OnResponseListener() {
            public void onResponse(Bundle data) { heard.add("n=" + data.getInt("n")); }
            public void onFail(Request.FailReason reason) { heard.add(reason.name()); }
        };
        Bundle data = new Bundle();
        data.putInt("n", 41);
        MsgSender sender = new MsgSender(context, context.getPackageName());
        sender.send(new Request(7, data, listener));
        // Idling runs the queued connect, delivery and reply, so the first answer is heard before
        // the second request goes out.
        shadowOf(Looper.getMainLooper()).idle();
        // No responder is registered for code 8 in this test class, so the listener's onFail is
        // expected with UNKNOWN_REQUEST.
        sender.send(new Request(8, new Bundle(), listener));
        shadowOf(Looper.getMainLooper()).idle();
        // The order in the list is the order of the two sends.
        assertEquals(List.of("n=42", "UNKNOWN_REQUEST"), heard);
    }

    @Test
    public void msgSenderDeliversARequestOnceWhenAnotherFollowsOnTheLiveConnection() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda count its calls.
        int[] handled = new int[1];
        MsgRequestHandler.addResponder(9, request -> {
            handled[0]++;
            return new Bundle();
        });
        ComponentName service = new ComponentName(context.getPackageName(), MessengerService.class.getName());
        shadowOf((Application) context).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(MessengerService.class).create().get().onBind(new Intent()));
        MsgSender sender = new MsgSender(context, context.getPackageName());
        sender.send(new Request(9, new Bundle(), null));
        shadowOf(Looper.getMainLooper()).runOneTask(); // connects and sends code 9; its reply is still to come
        // This request goes out while the connection is already up and the reply to code 9 is
        // still pending. The assertion below requires that responder 9 ran once, so the pending
        // request must not be sent a second time.
        sender.send(new Request(8, new Bundle(), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handled[0]);
    }
}
