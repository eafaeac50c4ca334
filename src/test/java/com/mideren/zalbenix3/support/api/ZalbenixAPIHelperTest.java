package com.mideren.zalbenix3.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.mideren.zalbenix3.AccountSession;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityChargePaycoAuto;
import com.mideren.zalbenix3.setting.ActivityPwdSettingMain;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.stub.ZalbenixServer;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A screen's request through ZalbenixAPIHelper that the server does not answer: the screen's callback gets the
 * failure (result -1) with the communication error, under the code that screen handles, and shows its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalbenixAPIHelperTest {
    private ZalbenixServer server;
    private Activity activity;
    private ZalbenixAPIHelper helper;
    private final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(10);
    private final ZalbenixAPICallbackListener screen = new ZalbenixAPICallbackListener() {
        @Override
        public void onResponse(int requestCode, int responseCode, String message, String data) {
            results.add(new Object[] {requestCode, responseCode, data});
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ZalbenixServer.start(0);
        System.setProperty("zalbenix.server", "http://127.0.0.1:" + server.getPort());
        Common.SERVER_HOST = "http://127.0.0.1:";
        Common.SERVER_PORT = String.valueOf(server.getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = ZalbenixAPIHelper.getInstance();
        // the SIM operator the app is set to use in place of the SIM's own (Utility.getSimOperatorOverride)
        activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE).edit().putString("simOperatorOverride", "").commit();
        ZalbenixAPIHelper.zalbenixInterface = ZalbenixLib.createForContext(activity);
        helper.transactor = new ZalbenixTransactor(activity, null, "", "", helper, null, "8982000000000000001");
    }

    @After
    public void tearDown() {
        server.stop();
        helper.resetInstance();
        ZalbenixAPIHelper.zalbenixInterface = null;
    }

    // a screen's request: the helper reads its values under the key the screens put them ("")
    private Object[] request(int code, String value) throws Exception {
        helper.requestWithTag(activity, code, new JSONObject().put("", value).toString(), screen);
        Object[] result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer for " + code, result != null);
        return result;
    }

    @Test
    public void unreachableServerReachesTheScreenAsFailure() throws Exception {
        server.stop();
        Object[] result = request(7001, "");
        assertEquals(7010, result[0]);
        assertEquals(-1, result[1]);
        assertEquals(Constant.CODE_COMMUNICATION_ERROR, new JSONObject((String) result[2]).getString("code"));
    }

    // a request the helper drops never answers: the Payco auto charge's amounts reach it as numbers
    @Test
    public void paycoAutoChargeRequestLeavesAndItsAnswerShows() throws Exception {
        server.stop();
        Activity payco = Robolectric.buildActivity(ActivityChargePaycoAuto.class).setup().get();
        ((TextView) payco.findViewById(R.id.etMinChargeAmt)).setText("1000");
        ((TextView) payco.findViewById(R.id.etChargeAmt)).setText("5000");
        payco.findViewById(R.id.tvChargeNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitForDialog();
    }

    private static void waitForDialog() throws Exception {
        for (int i = 0; i < 100 && AccountSession.dialogText() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("서버와의 통신에 실패하였습니다. ", AccountSession.dialogText());
    }

    @Test
    public void passwordScreenGetsTheModulusAnswerItHandlesAndShowsTheMessage() throws Exception {
        server.stop();
        Robolectric.buildActivity(ActivityPwdSettingMain.class).setup();
        waitForDialog();
    }
}
