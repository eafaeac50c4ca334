/*
 * Runs the offerwall SDK end to end under Robolectric against a local OfferwallServer, whose URL
 * reaches the SDK through the "greenp.server" system property. Each test clears the SDK's static
 * settings and builder, builds a FragmentActivity host, and usually initializes the SDK for app
 * "app1" and user "user1". It then opens a banner, offerwall, content, inquiry or news screen,
 * often built from the Intent the previous step started. Background work is awaited with waitFor,
 * which alternates main-looper idling and short sleeps. The server's offers, joins and inquiries
 * record what the SDK sent, so assertions check both the screens and the server side.
 */
package com.dravedor.sdk.greenp.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.sdk.greenp.server.OfferwallServer;
import com.dravedor.sdk.greenp.v3.activity.AdContentActivity;
import com.dravedor.sdk.greenp.v3.activity.CSActivity;
import com.dravedor.sdk.greenp.v3.activity.NewsContentActivity;
import com.dravedor.sdk.greenp.v3.activity.OfferwallActivity;
import com.dravedor.sdk.greenp.v3.ui.banner.GreenpBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** The SDK runs on any Application; the app's own one is not needed here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenpOfferwallTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown; tests add their offers
     * before init so the SDK's first requests already see them.
     */
    OfferwallServer server;
    FragmentActivity host;
    String initResult;

    @Before
    public void setUp() throws Exception {
        server = new OfferwallServer().start();
        // Must be set before GreenpReward.init reads it; tearDown clears it so no later test
        // points at a stopped port.
        System.setProperty("greenp.server", server.url());
        // Static state outlives a test in the same JVM; clearing it makes every init start over,
        // and it is what lets the failure test expect a null builder.
        OfferwallSettings.settings = null;
        GreenpReward.builder = null;
        // setup() takes the host through create, start and resume, so it can show dialogs and
        // start activities.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("greenp.server");
    }

    /**
     * Up to 500 rounds: each idles the main looper so posted callbacks run, then sleeps 10 ms so
     * network threads can progress, about 5 s plus idle time in all; the final assert fails the
     * test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    void init() throws Exception {
        // The callback joins success and message, so "true" means success with an empty message; a
        // message "x" would give "truex" and fail.
        GreenpReward.init(host, "app1", "user1", (success, msg) -> initResult = success + msg);
        waitFor(() -> initResult != null);
        assertEquals("true", initResult);
    }

    RecyclerView showOfferwall(int count) throws Exception {
        init();
        // showOfferwall only records a started Intent; Robolectric does not launch it, so the
        // OfferwallActivity is built from that captured Intent.
        GreenpReward.getOfferwallBuilder().showOfferwall(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        OfferwallActivity offerwall = Robolectric.buildActivity(OfferwallActivity.class, intent).setup().get();
        RecyclerView list = offerwall.findViewById(R.id.list);
        // The count must equal the offers the server holds: 1 for one added offer, 0 for none.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void freeTabBannerShowsTheServersOffersAfterConsent() throws Exception {
        server.addOffer("101", "Coffee app", "CPA", "20", "com.example.coffee", 300);
        server.addOffer("102", "Daily news", "NEWS", "1", "com.example.news", 10);
        init();
        GreenpBanner[] banner = new GreenpBanner[1];
        GreenpReward.getOfferwallBuilder().setAppUniqKey("zalbenix3");
        // requestBanner first shows a consent dialog; its positive button lets the banner arrive
        // and stores "agree" in the "adbc_reward" preferences, checked at the end.
        GreenpReward.getOfferwallBuilder().requestBanner(host, OfferwallBuilder.BANNER_FRAGMENT, (result, msg, b) -> banner[0] = b);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> banner[0] != null);

        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, banner[0].getFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.list);
        // Two offers are on the server but one row is expected, and it is the CPA offer "Coffee
        // app".
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Coffee app", ((TextView) list.getChildAt(0).findViewById(R.id.sub_title)).getText().toString());
        assertTrue(host.getSharedPreferences("adbc_reward", 0).getBoolean("agree", false));
    }

    @Test
    public void anOfferOpensItsContentScreen() throws Exception {
        server.addOffer("101", "Coffee app", "CPA", "20", "com.example.coffee", 300);
        RecyclerView list = showOfferwall(1);
        // Lets the RecyclerView lay out its rows so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent intent = shadowOf((OfferwallActivity) list.getContext()).getNextStartedActivity();
        AdContentActivity content = Robolectric.buildActivity(AdContentActivity.class, intent).setup().get();
        assertEquals("Coffee app", ((TextView) content.findViewById(R.id.title)).getText().toString());
        // The offer's 300 is shown with a " P" suffix.
        assertEquals("300 P", ((TextView) content.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void theServersEmptyListShowsTheEmptyView() throws Exception {
        RecyclerView list = showOfferwall(0);
        View empty = ((View) list.getParent()).findViewById(R.id.layout_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void installOfTheJoinedAppReportsTheReward() throws Exception {
        server.addOffer("101", "Coffee app", "CPA", "20", "com.example.coffee", 300);
        init();
        // Turns the server's stored JSON for offer 101 into the AdItem passed as "dto", reaching
        // the content screen without the list.
        AdItem ad = new JsonMapper().fromJson(server.offers.get("101"), AdItem.class);
        Intent intent = new Intent(host, AdContentActivity.class).putExtra("dto", ad);
        AdContentActivity content = Robolectric.buildActivity(AdContentActivity.class, intent).setup().get();
        content.findViewById(R.id.join).performClick();
        // The receiver exists once the join click has been handled, and by then the server holds
        // "clicked" under "user1/101".
        waitFor(() -> content.receiver != null);
        assertEquals("clicked", server.joins.get("user1/101"));

        // A package-added broadcast for the offer's package is what moves the join to "rewarded"
        // and tags the join button TRUE.
        content.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.coffee")));
        waitFor(() -> content.completed);
        assertEquals("rewarded", server.joins.get("user1/101"));
        assertEquals(Boolean.TRUE, content.joinButton.getTag());
    }

    @Test
    public void anInquiryIsSentAndListedInMyInfo() throws Exception {
        init();
        // The "target" extra "cs" opens the inquiry form directly; without it, as at the next
        // screen, CSActivity opens on the member's info.
        CSActivity cs = Robolectric.buildActivity(CSActivity.class, new Intent(host, CSActivity.class).putExtra("target", "cs")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) cs.findViewById(R.id.mobile)).setText("01012345678");
        ((TextView) cs.findViewById(R.id.content)).setText("Where is my reward?");
        cs.findViewById(R.id.send).performClick();
        // The form finishes itself after a successful send, so finishing is the signal that the
        // inquiry reached the server.
        waitFor(cs::isFinishing);
        assertEquals("Where is my reward?", server.inquiries.get(0).getString("q_con"));

        CSActivity myInfo = Robolectric.buildActivity(CSActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        myInfo.findViewById(R.id.cs).performClick();
        RecyclerView list = myInfo.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void initReportsAFailureWhenTheServerCannotBeReached() throws Exception {
        // Stopping the server before init makes the connection fail: the callback gets false and
        // no builder is kept.
        server.stop();
        GreenpReward.init(host, "app1", "user1", (success, msg) -> initResult = String.valueOf(success));
        waitFor(() -> initResult != null);
        assertEquals("false", initResult);
        assertNull(GreenpReward.getOfferwallBuilder());
    }

    @Test
    public void dismissingTheNewsExitDialogResumesTheReadingCount() throws Exception {
        init();
        Intent intent = new Intent(host, NewsContentActivity.class).putExtra("url", "about:blank").putExtra("id", "n1");
        NewsContentActivity news = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        news.webView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The back press shows an exit dialog; the sleep and idle let it appear and the count
        // settle before the snapshot, and dismissing the dialog must let the count grow past it.
        news.onBackPressed();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        int counted = news.count;
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        waitFor(() -> news.count > counted);
    }

    // The news page, with its scripts on, loads no plain-HTTP content into a secure page.
    @Test
    public void theNewsPageBlocksMixedContent() throws Exception {
        init();
        Intent intent = new Intent(host, NewsContentActivity.class).putExtra("url", "about:blank").putExtra("id", "n1");
        NewsContentActivity news = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, news.webView.getSettings().getMixedContentMode());
    }
}
