/*
 * Checks the tracking library against a JDK HttpServer on a free loopback port, whose base URL
 * reaches the library through "mobiletracker.host". One test sets an app id in the package
 * meta-data and a referrer in preferences, then sends an action through the EasyTracker singleton
 * and waits for the body posted to /v1/send. The others check that sending without an app id
 * throws, that building Trackers starts no further Volley NetworkDispatcher threads, and that a
 * TempTrackingRequest's answer deletes from the temporary table only the rows it was built with.
 * The server and its queue are static, so all tests share one server started once.
 */
package com.evtato.mobiletracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.android.volley.NetworkResponse;
import com.evtato.mobiletracker.database.SQLiteHelper;
import com.evtato.mobiletracker.network.TempTrackingRequest;
import com.evtato.mobiletracker.tracking.Tracking;
import com.evtato.mobiletracker.tracking.NotFoundApplicationKeyException;
import com.evtato.mobiletracker.tracking.TrackingFactory;
import com.evtato.mobiletracker.util.PrefUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyTrackerTest {

    /**
     * Filled by the server's handler thread and drained by the test thread through poll, so it
     * must be a thread-safe queue.
     */
    private static final LinkedBlockingQueue<String> sentBodies = new LinkedBlockingQueue<>();
    private static HttpServer server;

    /** The tracking server on this machine: answers the availability check with "Y" and keeps what /v1/send gets. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back when the host property is built; a
        // backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Every path gets the same answer, but only /v1/send bodies are queued, so
            // availability checks never reach the queue.
            if (exchange.getRequestURI().getPath().equals("/v1/send")) sentBodies.add(body);
            byte[] answer = "{\"check_flag\":\"Y\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Set once before any test builds a tracker, so every tracker in the class posts to this
        // server.
        System.setProperty("mobiletracker.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendActionPostsTheTrackingToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The library reads the app id from the application's meta-data under APPLICATION_ID_KEY;
        // Robolectric's mutable package info lets the test put it there.
        metaData.putString(Properties.APPLICATION_ID_KEY, "zalbenix3");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        new PrefUtil(app).putReferrer("utm_source=store");

        EasyTracker.getInstance(app).sendAction("charge", "5000");
        String body = null;
        // Up to 100 polls of 100 ms, about 10 s in all, idling the main looper each round so the
        // library's main-thread steps run.
        for (int i = 0; i < 100 && body == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            body = sentBodies.poll(100, TimeUnit.MILLISECONDS);
        }
        // The body is the assertion message, so a failure shows what was actually sent;
        // "event":"A" marks an action tracking.
        assertTrue(body, body.contains("\"app_id\":\"zalbenix3\"") && body.contains("\"event\":\"A\"")
                && body.contains("{\"name\":\"action\",\"value\":\"charge\"}"));
    }

    @Test
    public void sendWithoutAppIdThrows() {
        Application app = RuntimeEnvironment.getApplication();
        Tracker tracker = new Tracker(app);
        // No app id was put in this test's meta-data, so send must throw before anything is
        // queued.
        assertThrows(NotFoundApplicationKeyException.class,
                () -> tracker.send(new TrackingFactory(app).newActionTracking("charge", "5000")));
    }

    @Test
    public void newTrackersStartNoNewNetworkThreads() {
        Application app = RuntimeEnvironment.getApplication();
        new Tracker(app);
        // One Tracker is built before counting, so any one-time start is excluded; equal counts
        // after two more show the later Trackers started no dispatcher threads.
        long threads = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        new Tracker(app);
        new Tracker(app);
        assertEquals(threads, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    /** A temporary send's answer removes only the rows it carried (a row saved meanwhile stays), and only on a 200. */
    @Test
    public void aTemporarySendDeletesOnlyTheRowsItCarried() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteHelper helper = new SQLiteHelper(app);
        Tracking sent = new TrackingFactory(app).newActionTracking("charge", "5000");
        helper.putTemporary(sent);
        // The anonymous subclass exposes the protected parseNetworkResponse as answer(status),
        // with an empty body and no headers.
        var request = new TempTrackingRequest(app, List.of(sent)) {
            void answer(int status) { parseNetworkResponse(new NetworkResponse(status, new byte[0], false, 0, List.of())); }
        };
        // Saved after the request was built, so the request does not carry this row.
        helper.putTemporary(new TrackingFactory(app).newActionTracking("gift", "1000"));

        // A 204 deletes nothing: both rows remain. The 200 below deletes the carried row only,
        // leaving 1.
        request.answer(204);
        SQLiteDatabase db = helper.getReadableDatabase();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, SQLiteHelper.TABLE_TEMPORARY));
        db.close();
        request.answer(200);
        db = helper.getReadableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, SQLiteHelper.TABLE_TEMPORARY));
        db.close();
    }
}
