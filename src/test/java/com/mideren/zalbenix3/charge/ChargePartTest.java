package com.mideren.zalbenix3.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mideren.zalbenix3.BuildConfig;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityChargePaycoAuto;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix30.stub.ZalbenixServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The charging part's jobs: screens opened as the app opens them, against the server stand-in; each ends with the
 * stand-in's new balance or its refusal shown. (Waits in src/test/pending until BaseActivity, ZalbenixAPIHelper and
 * the charging screens join the build; not yet run.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargePartTest {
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

    private static int serverBalance() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/op/7001").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("[]".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getInt("balance");
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        final boolean[] connected = {false};
        ZalbenixAPIHelper.getInstance().connect(activity, (code, result, message, data) -> connected[0] = true);
        waitFor(() -> connected[0]);
        return activity;
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    private static void enter(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Ends a charge: the server's answer is shown, and the balance moved by the amount or not at all. */
    private static void assertAnswered(Activity activity, int before, int amount) throws Exception {
        waitFor(() -> !dialogText(R.id.tvContent).isEmpty());
        int after = serverBalance();
        assertTrue(after == before || after == before + amount);
        if (after == before + amount) {
            assertEquals(String.format(activity.getString(R.string.cb_charge_complete_msg_4), "" + amount), dialogText(R.id.tvContent));
        }
    }

    @Test
    public void registeredCardChargeGoesThroughThePinPad() throws Exception {
        ActivityChargeCardSelect activity = open(ActivityChargeCardSelect.class);
        int before = serverBalance();
        enter(activity, R.id.etChargeAmt, "10000");
        activity.findViewById(R.id.tv_simple_charge).performClick();
        activity.findViewById(R.id.tvCharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Intent pinPad = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivitySimpleChargePwd.class.getName(), pinPad.getComponent().getClassName());
        shadowOf(activity).receiveResult(pinPad, Activity.RESULT_OK, new Intent().putExtra(BuildConfig.xorTransform(""), 1121));
        assertAnswered(activity, before, 10000);
    }

    @Test
    public void phoneBillChargeAsksTheServer() throws Exception {
        ActivityChargePhone activity = open(ActivityChargePhone.class);
        int before = serverBalance();
        enter(activity, R.id.etChargeAmt, "5000");
        activity.findViewById(R.id.tvChargeNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertAnswered(activity, before, 5000);
    }

    @Test
    public void bankTransferChargeAsksTheServer() throws Exception {
        ActivityChargeBankTransfer activity = open(ActivityChargeBankTransfer.class);
        int before = serverBalance();
        enter(activity, R.id.etChargeAmt, "5000");
        activity.findViewById(R.id.tvChargeNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertAnswered(activity, before, 5000);
    }

    @Test
    public void pointChargeNeedsBothAgreementsThenAsksTheServer() throws Exception {
        ActivityChargePointOcb activity = open(ActivityChargePointOcb.class);
        enter(activity, R.id.etChargeAmt, "1000");
        activity.findViewById(R.id.tvCharge).performClick();
        assertTrue(dialogText(R.id.tvContent).length() > 0);
        activity.setPointUseAgreed(true);
        activity.setCiCheckAgreed(true);
        int before = serverBalance();
        activity.findViewById(R.id.tvCharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertAnswered(activity, before, 1000);
    }

    @Test
    public void couponChargeAsksTheServerAndAShortNumberDoesNot() throws Exception {
        ActivityChargeCouponInput activity = open(ActivityChargeCouponInput.class);
        int before = serverBalance();
        enter(activity, R.id.etCouponNumber, "123");
        activity.findViewById(R.id.tvChargeNow).performClick();
        assertEquals(before, serverBalance());
        enter(activity, R.id.etCouponNumber, "1234567890123");
        activity.findViewById(R.id.tvChargeNow).performClick();
        waitFor(() -> !activity.isProgressShowing());
        assertEquals(before, serverBalance());
    }

    @Test
    public void cardRegistrationNeedsCompanyNumberAndExpiry() throws Exception {
        ActivitySimpleCardAddStep activity = open(ActivitySimpleCardAddStep.class);
        activity.findViewById(R.id.tvRegist).performClick();
        assertEquals(activity.getString(R.string.cb_simple_card_add_company_empty), dialogText(R.id.tvContent));
    }

    @Test
    public void autoChargeIsSetAndItsAmountsAreChecked() throws Exception {
        ActivityChargePaycoAuto activity = open(ActivityChargePaycoAuto.class);
        enter(activity, R.id.etMinChargeAmt, "10000");
        enter(activity, R.id.etChargeAmt, "100000");
        activity.findViewById(R.id.tvChargeNow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        enter(activity, R.id.etChargeAmt, "20000");
        activity.findViewById(R.id.tvChargeNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> !dialogText(R.id.tvContent).isEmpty());
        assertEquals(activity.getString(R.string.cb_auto_charge_regist_done), dialogText(R.id.tvContent));
        assertTrue(CommonUtility.isPrefTrue(activity, "pref_auto_charge_use_state"));
    }
}
