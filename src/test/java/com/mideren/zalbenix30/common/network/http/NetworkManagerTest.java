package com.mideren.zalbenix30.common.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.stub.ZalbenixServer;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A post the server does not answer ends in the communication error that the transactor reports to the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkManagerTest {
    @Test
    public void unansweredPostIsACommunicationError() throws Exception {
        ZalbenixServer server = ZalbenixServer.start(0);
        server.stop();
        Common.SERVER_HOST = "http://127.0.0.1:";
        Common.SERVER_PORT = String.valueOf(server.getPort());
        NetworkManager networkManager = NetworkManager.getInstance(RuntimeEnvironment.getApplication());
        networkManager.setUserId("8982000000000000001");
        try {
            networkManager.postJsonArray("/op/7001", new JSONArray());
            fail("answered");
        } catch (ZalbenixException e) {
            assertEquals(Constant.CODE_COMMUNICATION_ERROR, new JSONObject(e.toJson()).getString("code"));
        }
    }
}
