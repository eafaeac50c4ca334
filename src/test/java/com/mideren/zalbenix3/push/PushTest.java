package com.mideren.zalbenix3.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.support.CommonUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The notice pop-up a push notification opens shows the notice; without a detail link only Close is offered. */
    @Test
    public void noticePopupShowsTheNotice() {
        Intent intent = new Intent(app, NoticePopup.class).putExtra("", "Service notice");
        NoticePopup popup = Robolectric.buildActivity(NoticePopup.class, intent).setup().get();
        assertEquals("Service notice", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.tvDetail).getVisibility());
        popup.findViewById(R.id.tvClose).performClick();
        assertTrue(popup.isFinishing());
    }

    /** A message without data, delivered to the registered FCM service, posts nothing and opens nothing. */
    @Test
    public void emptyMessageShowsNothing() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(FirebaseInstanceIDService.class, event).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A new push token makes the app send its registration again. */
    @Test
    public void newTokenResetsTheRegistration() {
        CommonUtility.savePrefInt(app, "flag_reg_sendid", 1);
        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onNewToken("token");
        assertEquals(0, CommonUtility.getPrefInt(app, "flag_reg_sendid", -1));
    }

    /** A push whose link is a web page gets its notification, opened through an immutable pending intent. */
    @Test
    public void webLinkNotificationOpensThroughAnImmutableIntent() throws Exception {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseInstanceIDService.class).create().get();
        Method show = FirebaseMessagingService.class.getDeclaredMethod("showPushNotification", Context.class, String.class, String.class,
                String.class, String.class, String.class, boolean.class, String.class, String.class, String.class, String.class);
        show.setAccessible(true); // the push fields that lead here, and the notification service, have hidden names
        Context named = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        };
        show.invoke(service, named, "7", "", "Event", "Open the page", "", true, "https://example.com/event", "WEB_LINK", "", "");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("https://example.com/event", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
    }
}
