package com.mideren.zalbenix3.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.cashbeenfc.ActivityMiddleCharge;
import com.mideren.zalbenix3.cashbeenfc.ActivityNfcCharge;
import com.mideren.zalbenix3.cashbeesvc.ActivityRefund;
import com.mideren.zalbenix3.gift.ActivityGift;
import com.mideren.zalbenix3.gift.ActivityGiftHistory;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.stub.ZalbenixServer;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The history part's jobs: screens opened as the app opens them, against the server stand-in.
 * (Waits in src/test/pending until BaseActivity and ZalbenixAPIHelper join the build; not yet run.)
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryPartTest {
    private static ZalbenixServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZalbenixServer.start(0);
        System.setProperty("zalbenix.server", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JSONObject post(int code, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/op/" + code).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static int serverBalance() throws Exception {
        return post(7001, "[]").getJSONObject("data").getInt("balance");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the helper's transactor at the server stand-in (as ZalbenixAPIHelperTest does) before a screen opens. */
    @Before
    public void connect() {
        Common.SERVER_HOST = "http://127.0.0.1:";
        Common.SERVER_PORT = String.valueOf(server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        ZalbenixAPIHelper helper = ZalbenixAPIHelper.getInstance();
        ZalbenixAPIHelper.zalbenixInterface = ZalbenixLib.createForContext(app);
        helper.transactor = new ZalbenixTransactor(app, null, "", "", helper, null, "8982000000000000001");
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private static void enter(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void recentAndMonthlyHistoryAskTheServer() throws Exception {
        post(3037, "[5000]");
        ActivityUseList activity = open(ActivityUseList.class);
        activity.findViewById(R.id.tvUseTrans).performClick();
        activity.findViewById(R.id.tvUseMonth).performClick();
        waitFor(() -> !activity.isProgressShowing());
        assertTrue(activity.findViewById(R.id.viewPager).isShown());
    }

    @Test
    public void giftNeedsAPhoneNumberAndAnAmount() throws Exception {
        ActivityGift activity = open(ActivityGift.class);
        activity.findViewById(R.id.tvGiftSend).performClick();
        assertEquals(activity.getString(R.string.cb_gift_input_phone_number), dialogText());
        enter(activity, R.id.etGiftPhoneNumber, "01012345678");
        activity.findViewById(R.id.tvGiftSend).performClick();
        assertEquals(activity.getString(R.string.cb_gift_input_amount), dialogText());
    }

    @Test
    public void giftOverTheBalanceIsRefusedByTheServer() throws Exception {
        ActivityGift activity = open(ActivityGift.class);
        int before = serverBalance();
        enter(activity, R.id.etGiftPhoneNumber, "01012345678");
        enter(activity, R.id.etGiftAmount, "" + (before + 1000));
        activity.findViewById(R.id.tvGiftSend).performClick();
        waitFor(() -> dialogText().contains("not within the balance"));
        assertEquals(before, serverBalance());
    }

    @Test
    public void giftWithinTheBalanceIsSent() throws Exception {
        post(3037, "[3000]");
        ActivityGift activity = open(ActivityGift.class);
        int before = serverBalance();
        enter(activity, R.id.etGiftPhoneNumber, "1000");
        enter(activity, R.id.etGiftAmount, "1000");
        activity.findViewById(R.id.tvGiftSend).performClick();
        waitFor(() -> activity.getString(R.string.cb_gift_send_complete).equals(dialogText()));
        assertEquals(before - 1000, serverBalance());
    }

    @Test
    public void giftHistoryListsReceivesAndRefuses() throws Exception {
        ActivityGiftHistory activity = open(ActivityGiftHistory.class);
        waitFor(() -> !activity.isProgressShowing());
        View giftTab = activity.findViewById(R.id.tvGiftHistory);
        giftTab.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivGiftHistorySelectLine).getVisibility());
        activity.findViewById(R.id.tvRequestHistory).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivRequestHistorySelectLine).getVisibility());
    }

    @Test
    public void nfcChargeTellsWhenThePhoneHasNoNfc() throws Exception {
        ActivityNfcCharge activity = open(ActivityNfcCharge.class);
        assertEquals(activity.getString(R.string.cb_intro_not_supported_nfc), dialogText());
    }

    @Test
    public void nfcChargeNeedsAnAmount() throws Exception {
        ActivityMiddleCharge activity = open(ActivityMiddleCharge.class);
        activity.findViewById(R.id.tvChargeOk).performClick();
        assertEquals(activity.getString(R.string.cb_gift_input_amount), dialogText());
    }

    @Test
    public void refundNeedsAnAccount() throws Exception {
        ActivityRefund activity = open(ActivityRefund.class);
        activity.findViewById(R.id.tvRefundOk).performClick();
        assertEquals(activity.getString(R.string.cb_refund_input_account), dialogText());
    }
}
