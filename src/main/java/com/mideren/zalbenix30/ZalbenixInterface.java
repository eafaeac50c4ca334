/*
 * Abstract base for the carrier-specific implementations, extending ZalbenixManager with
 * lifecycle, session and callback hooks that each subclass must supply. The concrete methods only
 * forward calls. The service-style calls map onto the abstract lifecycle members (stop, start2,
 * shutdown, clearState), onto request methods and a transactor inherited from the manager, or onto
 * executeWithCallback with the inherited apiListener. Results and exceptions go to the transactor
 * on fresh background threads, so the caller never waits on them. running and startTime are
 * protected state left for subclasses.
 */
package com.mideren.zalbenix30;

import android.content.Context;

import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

public abstract class ZalbenixInterface extends ZalbenixManager {
    private static final String ACTION_TRAFFIC_SETTING = "cbhcelib.action.TRAFFIC_SETTING";
    private static final byte DEFAULT_FLAG = 16;
    private static final String PACKAGE_TYPE = "Package";
    private static final String PARTNER_NAME = "Partner";
    private static final String TA_PART = "TA_part";
    private static final String VERSION = "0.4";
    protected boolean running = true;
    protected long startTime = 0L;

    public abstract void addCallback(ZalbenixAPICallbackListener zalbenixAPICallbackListener);

    public abstract void clearState();

    /**
     * Each call starts a new unpooled thread. Exceptions from the transactor are printed and not
     * rethrown, so the caller gets no failure signal, and concurrent dispatches have no ordering
     * between them.
     */
    protected void dispatchException(final String msgtype, final ZalbenixException e) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    ZalbenixInterface.this.transactor.handleException(msgtype, e);
                } catch (Exception errorcode) {
                    errorcode.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Uses the same threading as dispatchException; id, code and response reach processRequest in
     * this order, unchanged.
     */
    protected void dispatchResultAsync(final String id, final String code, final String response) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    ZalbenixInterface.this.transactor.processRequest(id, code, response);
                } catch (Exception errorcode) {
                    errorcode.printStackTrace();
                }
            }
        }).start();
    }

    public abstract void executeWithCallback(ZalbenixAPICallbackListener zalbenixAPICallbackListener, String type, String id, String data);

    @Override
    public abstract void finalize();

    public abstract Object getSession();

    public abstract String getToken();

    /**
     * Returns the fixed VERSION constant, whatever the subclass.
     */
    public String getVersion() {
        return VERSION;
    }

    public abstract void initialize2(Context context, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, boolean firstFlag, boolean secondFlag);

    @Override
    public abstract boolean isReady();

    public abstract void onDestroy();

    public abstract void pause();

    public abstract void release();

    public abstract void resume();

    /**
     * Builds a fresh ZalbenixUsimCheck on each call, whose constructor rewrites the shared Common
     * settings before the check starts on its own thread.
     */
    public void runUsimCheck(String reqId, String param) {
        new ZalbenixUsimCheck(context).checkUsimAsync(InternetChargeAcknowledgmentModel.decodeXorString(""), reqId, param);
    }

    public abstract void setCallback(ZalbenixAPICallbackListener zalbenixAPICallbackListener);

    public abstract void setListener(ZalbeNixListener zalbeNixListener);

    public abstract void shutdown();

    public abstract void start2();

    public abstract void startSession(Context context, String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, boolean firstFlag, boolean secondFlag);

    public abstract void stop();

    public abstract void connect();

    public abstract void disconnect();

    // The SE and session requests the helper hands on, carried out by the carrier's own members.
    public void stopPolling() {
        stop();
    }

    public void startService() {
        start2();
    }

    public void stopService() {
        shutdown();
    }

    /**
     * install and startService both map to start2.
     */
    public void install() {
        start2();
    }

    /**
     * Uninstall goes through the transactor's card-unlink request rather than a lifecycle member.
     */
    public void uninstall() {
        getTransactor().requestCardUnlink();
    }

    public void clearCache() {
        clearState();
    }

    /**
     * resetConnection issues a transaction-history request and refreshState a registration-info
     * request, both inherited.
     */
    public void resetConnection() {
        requestTransactionHistory();
    }

    public void refreshState() {
        requestRegistrationInfo();
    }

    public void requestSetting(String type, String value) {
        requestConfigInfo();
    }

    public void sendRawCommand(String command) {
        // The command is passed as the type argument, with an empty id and empty data.
        executeWithCallback(apiListener, command, "", "");
    }

    public void requestAuthentication(String type, String value) {
        executeWithCallback(apiListener, type, value, "");
    }

    public void executeUsimCheck(String type, String id, String data, String first, String second, String third, String fourth) {
        // type, id and data arrive at processRequest as id, code and response on a background
        // thread.
        dispatchResultAsync(type, id, data);
    }

    public void executeUsimVerify(String type, String id, String data, String first, String second, String third, String fourth) {
        dispatchResultAsync(type, id, data);
    }
}
