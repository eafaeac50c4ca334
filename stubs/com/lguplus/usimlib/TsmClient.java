// Stand-in for LG U+'s USIM library client (com.lguplus.usimlib.TsmClient): connects at once, reports the agent
// ready (2000) while a card is inserted (org.simalliance.openmobileapi.UiccCard), gives the card's ICCID, runs the
// applet requests on the card's life-cycle state and passes APDUs to the card over one channel.
package com.lguplus.usimlib;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.UiccCard;

public class TsmClient {

    private TsmClientConnectListener connectListener;
    private TsmClientRequestListener requestListener;
    private AgentStateListener stateListener;
    private CommonApiRequestListener commonApiListener;
    private byte[] selectResponse;

    public TsmClient(Context context) {
    }

    public void setClientId(String clientId) {
    }

    public void setAppKey(String appKey) {
    }

    public void setUiccIdEncKey(String key) {
    }

    public void setCommonApiAuthKey(String key) {
    }

    public void setConnectListener(TsmClientConnectListener listener) {
        connectListener = listener;
    }

    public void setRequestListener(TsmClientRequestListener listener) {
        requestListener = listener;
    }

    public void setStateListener(AgentStateListener listener) {
        stateListener = listener;
    }

    public void setCommonApiListener(CommonApiRequestListener listener) {
        commonApiListener = listener;
    }

    public void setServerType(int serverType) {
    }

    public void setIssueType(int issueType) {
    }

    public void setSubscriptionId(int subscriptionId) {
    }

    public void connectToService() {
        if (UiccCard.inserted() == null) connectListener.onServiceConnectFail();
        else connectListener.onServiceConnected();
    }

    public void disconnectFromService() {
    }

    public int requestAgentState() {
        return UiccCard.inserted() == null ? 2003 : 2000;
    }

    public void requestIccIdBySubscriptionId(int subscriptionId) {
        commonApiListener.onRequestIccId(UiccCard.inserted().iccid);
    }

    public void requestSimSerialNumber() {
        commonApiListener.onRequestSimSerialNumber(UiccCard.inserted().iccid);
    }

    public void requestAppletStatus(String aid) {
        finish("appletStatus");
    }

    public void requestIssueApplet(String aid) {
        UiccCard.inserted().lifeCycle = "PERSONALIZED";
        finish("issueApplet");
    }

    public void requestRegisterPerso(String aid) {
        finish("registerPerso");
    }

    public void requestEnableApplet(String aid) {
        UiccCard.inserted().lifeCycle = "PERSONALIZED";
        finish("enableApplet");
    }

    public void requestLockApplet(String aid) {
        UiccCard.inserted().lifeCycle = "LOCKED";
        finish("lockApplet");
    }

    public void requestDeleteApplet(String aid) {
        UiccCard.inserted().lifeCycle = "DELETED";
        finish("deleteApplet");
    }

    private void finish(String type) {
        JSONObject data = new JSONObject();
        try {
            data.put("appletStatus", UiccCard.inserted().lifeCycle);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        requestListener.onRequestStopped(new TsmRequest(type), new TsmResponse("0000", "", data));
    }

    public boolean openChannel(String aid) {
        byte[] aidBytes = new byte[aid.length() / 2];
        for (int i = 0; i < aidBytes.length; i++) aidBytes[i] = (byte) Integer.parseInt(aid.substring(2 * i, 2 * i + 2), 16);
        selectResponse = UiccCard.inserted().select(aidBytes);
        return selectResponse != null;
    }

    public byte[] getSelectResponse() {
        return selectResponse;
    }

    public byte[] transmitApdu(byte[] command) {
        return UiccCard.inserted().process(command);
    }

    public void closeChannel() {
        UiccCard.inserted().deselect();
        selectResponse = null;
    }
}
