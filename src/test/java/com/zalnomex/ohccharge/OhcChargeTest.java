/*
 * Exercises the charge offer screen, the event dialog and the result dialog against an HttpServer
 * on the loopback interface. The server serves fixed JSON for the offer list, joins, the user's
 * joined events and credited results. Static volatile fields let a test change the blackCount
 * value or the joined list before a screen loads. Because the answers arrive on server threads,
 * tests poll with await, which idles the main looper so that callbacks posted from those answers
 * run.
 */
package com.zalnomex.ohccharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OhcChargeTest {

    /**
     * Design block appended to the offer list answer. Its pointword P is what turns the price 300
     * into the 300P that the first test expects.
     */
    private static final String DESIGN = "\"sdkDesign\":{\"btncolor\":\"#ffcb06\",\"btntextcolor\":\"#000000\",\"tabcolor\":\"#1976d2\","
            + "\"pricecolor\":\"#e53935\",\"bannertype\":\"basic\",\"cardviewradius\":\"8\",\"cardviewcolor\":\"#ffffff\","
            + "\"cardelevation\":\"0\",\"recyclerviewcolor\":\"#eeeeee\",\"eventnamecolor\":\"#212121\",\"titlebarcolor\":\"#ffffff\","
            + "\"titlebartextcolor\":\"#000000\",\"titlebartext\":\"충전\",\"pointword\":\"P\","
            + "\"tabinfo\":\"{\\\"tabType1\\\":\\\"ALL\\\",\\\"tabName1\\\":\\\"전체\\\"}\",\"andid_used\":\"false\","
            + "\"resultbtn_used\":\"true\",\"floating_btncolor\":\"null\"}";
    private static HttpServer server;
    private static String lastJoinQuery;
    /**
     * Written on the test thread and read on the server's threads, hence volatile. The default is
     * a JSON string, and one test swaps in a bare number.
     */
    private static volatile String blackCount = "\"0\"";
    private static volatile String joined = "";

    /**
     * The offer server on this machine: an offer list (one iOS-only, one for ages 40-49), joins, credited results,
     * and the user's joined events, whose answer comes after the offer list's.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the address is
        // published below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer;
            if (path.endsWith("offerList.do")) {
                // Four offers: e1 for Android with no age bounds, e2 for iOS only, e3 for ages
                // 40-49 and e4 for ages 20-30. For the 25-year-old user in showOfferScreen, only
                // e1 and e4 should show.
                answer = "{\"blackCount\":" + blackCount + ",\"list\":[" + offer("e1", "Install A", "a", 0, 0) + "," + offer("e2", "iOS only", "i", 0, 0)
                        + "," + offer("e3", "For forties", "a", 40, 49) + "," + offer("e4", "Visit B", "a", 20, 30) + "]," + DESIGN + "}";
            } else if (path.endsWith("join.do")) {
                lastJoinQuery = exchange.getRequestURI().getQuery();
                answer = "{\"resultCode\":\"E00\",\"url\":\"https://landing.example/e1\"}";
            } else if (path.endsWith("selectAdidJoininfo.do")) {
                try {
                    // The joined-events answer is held back 300 ms so that it reaches the client
                    // after the offer list, and joined offers must still be removed.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                answer = "{\"list\":[" + joined + "]}";
            } else if (path.endsWith("select2.do")) {
                answer = "{\"list\":[{\"eId\":\"e9\",\"title\":\"Credited C\",\"img1\":\"\",\"rewardPrice\":500,\"usedate\":\"2024-05-01\"}]}";
            } else {
                answer = "{\"list\":[]}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // A cached pool serves requests concurrently, so the delayed joined-events answer does not
        // hold up the offer list.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The server's address is published under ohccharge.server before any test builds a
        // screen.
        System.setProperty("ohccharge.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Builds one offer's JSON with a fixed price of 300 and a join link. os sets the platform, and
     * startAge and endAge set the age bounds, with 0 and 0 meaning none.
     */
    private static String offer(String eId, String title, String os, int startAge, int endAge) {
        return "{\"eId\":\"" + eId + "\",\"title\":\"" + title + "\",\"explain\":\"how to\",\"img\":\"\",\"img2\":\"\","
                + "\"ads_type\":\"CPA\",\"ads_type_name\":\"가입\",\"price\":\"300\",\"advr_link_url\":\"https://join.example/join.do\","
                + "\"participation\":\"Y\",\"ads_package\":\"\",\"os_type\":\"" + os + "\",\"limit_sex\":\"0\","
                + "\"start_age\":" + startAge + ",\"end_age\":" + endAge + "}";
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes without a grace period, and the executor given to setExecutor is shut
        // down here too.
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    @After
    public void resetServer() {
        // The static answers go back to their defaults so that one test's changes don't reach the
        // next.
        blackCount = "\"0\"";
        joined = "";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms, about 5 s, idling the main looper in each round. The
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private AppCompatActivity showOfferScreen() throws InterruptedException {
        // A bare AppCompatActivity hosts the fragment in android.R.id.content, and commitNow
        // attaches it synchronously before the wait.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OhcChargeFragment fragment = new OhcChargeFragment();
        Bundle args = new Bundle();
        args.putString("mId", "m1");
        args.putString("etc2", "u1");
        args.putString("etc3", "x3");
        args.putString("age", "25");
        args.putString("gender", "M");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The screen counts as ready once the recycler view exists and has an adapter.
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null;
        });
        return activity;
    }

    @Test
    public void offerScreenListsTheOffersForThisUser() throws Exception {
        RecyclerView list = showOfferScreen().findViewById(R.id.recyclerview);
        // RecyclerView creates no child views until it has been measured and laid out, so
        // getChildAt(0) would be null without these calls.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Of the four offers, e2 drops out by platform and e3 by age, which leaves Install A and
        // Visit B.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Install A", ((TextView) list.getChildAt(0).findViewById(R.id.ohcEventTitle)).getText().toString());
        assertEquals("300P", ((TextView) list.getChildAt(0).findViewById(R.id.ohcEventPrice)).getText().toString());
    }

    @Test
    public void offerScreenLoadsWhenBlackCountIsANumber() throws Exception {
        // A bare 0 in place of the quoted string must still let the list load with the same two
        // items.
        blackCount = "0";
        RecyclerView list = showOfferScreen().findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void offersAlreadyJoinedAreLeftOutThoughTheirAnswerComesLast() throws Exception {
        joined = "{\"eId\":\"e1\",\"title\":\"Install A\"}";
        RecyclerView list = showOfferScreen().findViewById(R.id.recyclerview);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Visit B", ((TextView) list.getChildAt(0).findViewById(R.id.ohcEventTitle)).getText().toString());
    }

    @Test
    public void joiningAnOfferOpensItsLandingAndKeepsItForInquiry() throws Exception {
        AppCompatActivity screen = showOfferScreen();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Clicking the first row starts EventDialog with the offer's eId, and the dialog is then
        // built from that intent.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("e1", open.getStringExtra("eId"));

        EventDialog dialog = Robolectric.buildActivity(EventDialog.class, open).setup().get();
        dialog.findViewById(R.id.joinBtn).performClick();
        // The join answer comes from a server thread, so the test waits for the dialog to finish
        // before reading what the server recorded.
        await(dialog::isFinishing);
        // lastJoinQuery is passed as the assert message, so a failing run shows the query the
        // server actually received.
        assertTrue(lastJoinQuery, lastJoinQuery.startsWith("eId=e1&mId=m1&adId="));
        assertEquals("https://landing.example/e1", shadowOf(dialog).getNextStartedActivity().getDataString());
        // A fresh DbHelper reads back the joined event stored under inquiry_event.
        assertEquals("e1", new DbHelper(dialog).getEvent("inquiry_event").get(0));
    }

    @Test
    public void resultScreenListsCreditedEvents() throws Exception {
        // The offer screen is opened first and has finished loading before ResultDialog is built.
        showOfferScreen();
        ResultDialog results = Robolectric.buildActivity(ResultDialog.class).setup().get();
        await(() -> {
            RecyclerView list = results.findViewById(R.id.resultrecyclerview);
            return list.getAdapter() != null;
        });
        RecyclerView list = results.findViewById(R.id.resultrecyclerview);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // select2.do serves one credited event, and its rewardPrice of 500 shows as plain 500 with
        // no point word.
        assertEquals("Credited C", ((TextView) list.getChildAt(0).findViewById(R.id.ohcResultTitle)).getText().toString());
        assertEquals("500", ((TextView) list.getChildAt(0).findViewById(R.id.ohcResultPrice)).getText().toString());
    }
}
