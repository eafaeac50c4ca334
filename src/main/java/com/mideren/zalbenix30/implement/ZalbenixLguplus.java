/*
 * Drives a card applet held behind a TsmClient through a chain of asynchronous callbacks. start2
 * runs a version check, connectTsmClient opens the client, checkAgentState and requestSerialInfo
 * obtain the SIM serial, and createTransactor builds the ChipManager and ZalbenixTransactor. After
 * that, the lifecycle methods send enable, issue, lock, status and delete requests, and every
 * outcome goes to listener.onZalbeNixResult as an operation code, a result code and a message. The
 * shared fields appletState, running and reuseApplet record which request is pending, so the
 * response handlers can decide what each reply means. setListener and setCallback must be called
 * before initialization, because every result, including early failures, goes through those
 * fields.
 */
package com.mideren.zalbenix30.implement;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseData;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.MethodPaymentModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.model.StampCouponStmpRvInfModel;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix3.vo.ItemPosition;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix3.vo.ItemUseMonth;
import com.mideren.zalbenix3.vo.ItemUseTransport;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix30.ZalbenixException;
import com.mideren.zalbenix30.ZalbenixInterface;
import com.mideren.zalbenix30.ZalbenixLib;
import com.mideren.zalbenix30.NetworkException;
import com.mideren.zalbenix30.callback.ZalbeNixListener;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.processor.ZalbenixTransactor;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Constant;
import com.mideren.zalbenix30.support.Utility;
import com.lguplus.usimlib.AgentStateListener;
import com.lguplus.usimlib.CommonApiRequestListener;
import com.lguplus.usimlib.TsmClient;
import com.lguplus.usimlib.TsmClientConnectListener;
import com.lguplus.usimlib.TsmClientRequestListener;
import com.lguplus.usimlib.TsmRequest;
import com.lguplus.usimlib.TsmResponse;
import com.lguplus.usimlib.TsmUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance holds all connection state, and TsmClient callbacks reach it through inner
 * listeners that write its fields directly. Methods that use tsmClient or transactor assume the
 * connect and createTransactor steps have already run.
 */
public class ZalbenixLguplus extends ZalbenixInterface
{
    /**
     * Created eagerly when the class loads, so the constructor and its reset of the Common pending
     * fields run exactly once per process.
     */
    private static ZalbenixLguplus instance = new ZalbenixLguplus();
    /**
     * Marks which request is in flight. The values used are 0 (idle), 1100 (set by
     * executeWithCallback), 1102 (issue, set by pause and the issue replies), 1104 (enable, set by
     * connect) and 4601 (lock, set by onDestroy); the response handlers branch on it and usually
     * reset it to 0.
     */
    private int appletState;
    private String appKey;
    /**
     * When true, connectTsmClient selects server type 0 and issue type 0; otherwise it selects 2
     * and 1.
     */
    private Boolean isTestServer;
    private TsmClient tsmClient;
    private String clientId = "";
    private String uiccIdEncKey;
    /**
     * Set to true only in onServiceConnected and never cleared, so isConnected() reports whether
     * the service connected at least once.
     */
    private boolean isConnected;
    /**
     * Set to true when an enable reply succeeds outside the 1100 and 1102 flows. A later
     * execution-time status reply then reports 4102 instead of re-enabling, and it is cleared
     * again after an execution-time enable reply.
     */
    private boolean reuseApplet;
    private String pendingKey = "";
    private String pendingValue = "";
    /**
     * SIM serial or ICC ID with characters stripped. It is passed to ZalbenixTransactor, to
     * getZalbeNixGW in resume, and reported as the message of the setup success result.
     */
    private String iccId;
    /**
     * Decided in onServiceConnected from whether the platform SIM serial is non-empty. When true,
     * the TsmClient serial request is skipped and createTransactor runs directly.
     */
    private boolean iccIdPresent;
    /**
     * When true, agent state 2000 reports 4010 and stops setup instead of creating the transactor.
     */
    private boolean isBusy;
    /**
     * Timestamp of the last createTransactor call, used to ignore repeat calls that arrive less
     * than 2000 ms apart.
     */
    private long lastCallTime;
    /**
     * Chosen by the zalbenixMapping argument of initialization. It makes resume send a register
     * request, and it makes release report a failure instead of deleting the applet.
     */
    private Boolean registerMode;
    private String deviceInfo;
    private AgentStateListener agentStateListener;
    private CommonApiRequestListener commonApiListener;
    
    /**
     * Sets defaults and builds the two TsmClient listeners once, so every TsmClient created later
     * by connectTsmClient is wired to the same handlers.
     */
    private ZalbenixLguplus() {
        Boolean disabled = false;
        this.appletState = 0;
        this.registerMode = disabled;
        this.isTestServer = disabled;
        this.deviceInfo = "";
        this.isConnected = false;
        this.reuseApplet = false;
        this.iccId = "";
        this.isBusy = false;
        this.lastCallTime = 0L;
        // Receives agent state changes pushed by TsmClient; state 2000 continues setup the same
        // way as checkAgentState does.
        this.agentStateListener = new AgentStateListener() {
            @Override
            public void onRequestState(int state) {
                ActivityIntro.errorDetail = Shimmer.decryptString("") + state;
                CLog.d(ItemRefundProgressStatus.decodeText("") + ActivityIntro.errorDetail);
                if (state == 2000) {
                    // A busy instance reports 4010 here and does not start a second transactor.
                    if (ZalbenixLguplus.this.isBusy) {
                        ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, 4010, Shimmer.decryptString("") + state + ItemRefundProgressStatus.decodeText(""));
                        return;
                    }
                    // A serial read at connect time makes the TsmClient serial request
                    // unnecessary.
                    if (ZalbenixLguplus.this.iccIdPresent) {
                        ZalbenixLguplus.this.createTransactor();
                        return;
                    }
                    ZalbenixLguplus.this.requestSerialInfo();
                    return;
                }
                // 2003 is wrapped with CODE_AGENT_STATE_ERROR, the same as in checkAgentState.
                if (state == 2003) {
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, 4006, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_AGENT_STATE_ERROR, Shimmer.decryptString("") + state + ItemRefundProgressStatus.decodeText("")).toJson());
                    return;
                }
                // 2004 and 2006 are reported as TSM errors that carry the raw state number as
                // their code; any other state falls to the plain failure message below.
                if (state == 2006 || state == 2004) {
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, "" + state, Shimmer.decryptString("") + state + ItemRefundProgressStatus.decodeText("")).toJson());
                    return;
                }
                ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, Shimmer.decryptString(""));
            }

            // Progress JSON from the agent is forwarded unchanged as result 4011 under operation
            // 1000.
            @Override
            public void onProgressChanged(JSONObject progress) {
                ActivityIntro.errorDetail = "";
                CLog.d(ItemRefundProgressStatus.decodeText("") + ActivityIntro.errorDetail);
                ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, 4011, progress.toString());
            }
        };
        this.commonApiListener = new CommonApiRequestListener() {
            // Receives the ICC ID requested by requestSerialInfo on eSIM devices. A non-null value
            // is cleaned with replaceAll, stored, and used to build the transactor; null is
            // reported as a TSM failure.
            @Override
            public void onRequestIccId(String iccId) {
                ActivityIntro.errorDetail = "";
                CLog.d(PurchaseData.xorDecode("") + ActivityIntro.errorDetail);
                try {
                    if (iccId != null) {
                        // The cleaned value is the one later passed to ZalbenixTransactor and
                        // getZalbeNixGW, so any change to the pattern changes the identifier the
                        // transactor uses.
                        ZalbenixLguplus.this.iccId = iccId.replaceAll(ItemUseTransport.decodeText(""), "");
                        ZalbenixLguplus.this.createTransactor();
                        return;
                    }
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.ERROR_TYPE_TSM, PurchaseData.xorDecode("")).toJson());
                }
                catch (Exception e) {
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.ERROR_TYPE_TSM, ItemUseTransport.decodeText("")).toJson());
                }
            }

            // Any common API error is passed to the app as the raw error JSON with result -1.
            @Override
            public void onError(JSONObject error) {
                ActivityIntro.errorDetail = "";
                CLog.d(PurchaseData.xorDecode("") + ActivityIntro.errorDetail);
                CLog.info(ItemUseTransport.decodeText("") + error.toString());
                ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, error.toString());
            }

            // Receives the SIM serial requested by requestSerialInfo on non-eSIM devices, with the
            // same clean-store-create flow as onRequestIccId. Exceptions are reported with their
            // message appended.
            @Override
            public void onRequestSimSerialNumber(String serialNumber) {
                ActivityIntro.errorDetail = "";
                CLog.d(PurchaseData.xorDecode("") + ActivityIntro.errorDetail);
                try {
                    if (serialNumber == null) {
                        ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, ItemUseTransport.decodeText(""));
                        return;
                    }
                    ZalbenixLguplus.this.iccId = serialNumber.replaceAll(PurchaseData.xorDecode(""), "");
                    ZalbenixLguplus.this.createTransactor();
                }
                catch (Exception e) {
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, ItemUseTransport.decodeText("") + e.getMessage());
                }
            }

            // The other common API replies are not requested by this class, so their callbacks do
            // nothing.
            @Override
            public void onRequestDeviceId(String deviceId) {}

            @Override
            public void onRequestImei(String imei) {}

            @Override
            public void onRequestMeid(String meid) {}

            @Override
            public void onRequestSerial(String serial) {}

            @Override
            public void onRequestSubscriberId(String subscriberId) {}
        };
        // These static fields belong to Common and are shared across the app; clearing them here
        // resets any pending result when the singleton is first built.
        Common.pendingCode = "";
        Common.pendingMessage = "";
        Common.pendingData = "";
    }
    
    /**
     * Serializes the transactor's state and reports it under operation 6004, wrapped in a JSON
     * object with a single key. A NetworkException is reported under 1300 like other network
     * failures; anything else, including a transactor not yet created, becomes
     * CODE_SERIALIZE_FAIL.
     */
    @Override
    public void disconnect() {
		ActivityIntro.errorDetail = "";
		CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
		try {
			JSONObject responseJson = new JSONObject();
			
			String serializationData = this.transactor.getSerializationData();
			
			responseJson.put(SettleFeeData.decodeXorString(""), serializationData);
			
			this.listener.onZalbeNixResult(this.apiListener, 6004, 0, responseJson.toString());
			return;
		}catch(NetworkException e) {
			this.listener.onZalbeNixResult(this.apiListener, 1300, -1, e.toJson());
		}catch(ZalbenixException e) {
			this.listener.onZalbeNixResult(this.apiListener, 6004, -1, e.toJson());
		}catch(Exception e) {
			this.listener.onZalbeNixResult(this.apiListener, 6004, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_SERIALIZE_FAIL, Constant.MSG_SERIALIZE_FAIL).toJson());
		}
	}
    
    /**
     * Only resets the shared error detail and logs; no connection or applet state is cleared.
     */
    @Override
    public void clearState() {
    	ActivityIntro.errorDetail = "";
        CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
    }
    
    /**
     * True as soon as connectTsmClient has built a client, even before onServiceConnected confirms
     * the connection.
     */
    @Override
    public boolean isReady() {
        return this.tsmClient != null;
    }
    
    @Override
    public void setCallback(final ZalbenixAPICallbackListener apiListener) {
        this.apiListener = apiListener;
    }
    
    @Override
    public void setListener(final ZalbeNixListener listener) {
        this.listener = listener;
    }
    
    /**
     * Reports the isConnected flag; onServiceConnected sets it immediately before checking it, so
     * its guard there always passes.
     */
    private boolean isConnected() {
        if (this.isConnected)
            return true;
        return false;
    }
    
    /**
     * Builds a fresh TsmClient on each call and configures it before connectToService. The setters
     * must run first, because the connection result arrives at CustTsmClientConnectListener, which
     * needs the keys and listeners in place. Example: isTestServer false gives setServerType(2)
     * and setIssueType(1).
     */
    private void connectTsmClient() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        this.tsmClient = new TsmClient(this.context);
        this.tsmClient.setClientId(this.clientId);
        this.tsmClient.setAppKey(this.appKey);
        this.tsmClient.setUiccIdEncKey(this.uiccIdEncKey);
        this.tsmClient.setConnectListener((TsmClientConnectListener)new CustTsmClientConnectListener());
        this.tsmClient.setRequestListener((TsmClientRequestListener)new CustTsmClientRequestListener());
        this.tsmClient.setStateListener(this.agentStateListener);
        this.tsmClient.setCommonApiListener(this.commonApiListener);
        this.tsmClient.setCommonApiAuthKey(PurseData.xorDecode(""));
        // Both calls follow isTestServer: true selects 0 and 0, false selects 2 and 1.
        this.tsmClient.setServerType(this.isTestServer ? 0 : 2);
        this.tsmClient.setIssueType(this.isTestServer ? 0 : 1);
        this.tsmClient.connectToService();
    }
    
    /**
     * Returns deviceInfo, which is set to "" in the constructor and is not assigned anywhere else
     * in this class.
     */
    @Override
    public String getToken() {
        return this.deviceInfo;
    }
    
    /**
     * First step of setup: it asks TsmUtil for a version check, and only result code 1001 moves on
     * to connectTsmClient. Code 1000 also runs runUsimCheck and then reports a version check
     * failure, 1002 and 1003 report 4003, 1004 reports 4002, and any other code reports -1.
     */
    @Override
    public void start2() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        
        // The version check server type is fixed at 0 here, independent of isTestServer.
        TsmUtil.setVersionCheckServerType(0);
        TsmUtil.requestVersionCheck(this.context, new TsmUtil.VersionCheckListener() {
            @Override
            public void onVersionCheck(final JSONObject result) {
            	ActivityIntro.errorDetail = "";
                CLog.d(NetworkException.decodeXorString("") + ActivityIntro.errorDetail);
                try {
                    // A reply without this key throws JSONException, which the catch below reports
                    // as -1 with the exception message.
                    final int code = result.getInt(StampCouponStmpRvInfModel.decodeXorString(""));
                    switch (code) {
                        case 1000: {
                            ZalbenixLguplus.this.runUsimCheck(String.valueOf(code), NetworkException.decodeXorString("") + code + StampCouponStmpRvInfModel.decodeXorString(""));
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, String.valueOf(code), Constant.MSG_VERSION_CHECK_FAIL + NetworkException.decodeXorString("") + code + StampCouponStmpRvInfModel.decodeXorString("")).toJson());
                            break;
                        }
                        case 1001: {
                            ZalbenixLguplus.this.connectTsmClient();
                            break;
                        }
                        case 1002:
                        case 1003: {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, 4003, StampCouponStmpRvInfModel.decodeXorString(""));
                            break;
                        }
                        case 1004: {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, 4002, NetworkException.decodeXorString(""));
                            break;
                        }
                        default: {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, NetworkException.decodeXorString(""));
                            break;
                        }
                    }
                }
                catch (Exception e) {
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, StampCouponStmpRvInfModel.decodeXorString("") + e.getMessage());
                    return;
                }
            }
        });
    }
    
    /**
     * Sends an enable request. appletState is set to 1104 only when no issue (1102) or execution
     * (1100) flow is under way, so the reply handler can tell a standalone enable from one that is
     * part of those flows. A synchronous failure during execution resets the state and reports
     * 1100/4104; otherwise it reports CODE_ENABLE_FAIL under the current state.
     */
    @Override
    public void connect() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            if (this.appletState != 1102 && this.appletState != 1100) {
                this.appletState = 1104;
            }
            this.tsmClient.requestEnableApplet("");
        }
        catch (Exception e) {
            if (this.appletState == 1100) {
                this.appletState = 0;
                this.listener.onZalbeNixResult(this.apiListener, 1100, 4104, "");
            }
            else {
                this.listener.onZalbeNixResult(this.apiListener, this.appletState, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_ENABLE_FAIL, Constant.MSG_ENABLE_FAIL).toJson());
            }
        }
    }
    
    /**
     * Asks the transactor to prepare with the stored iccId; a return of 0 counts as success. In
     * registerMode the result then arrives asynchronously from requestRegisterPerso through
     * onRequestStopped; otherwise 1103/0 is reported right away. Any non-zero return is reported
     * as CODE_ISSUE_FAIL. Requires createTransactor to have run, or the generic catch reports an
     * issue failure.
     */
    @Override
    public void resume() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            final int prepareResult = this.transactor.getZalbeNixGW(this.iccId, "");
            if (prepareResult == 0) {
            	if(this.registerMode) {
            		this.tsmClient.requestRegisterPerso("");
            	}else {
            		this.listener.onZalbeNixResult(this.apiListener, 1103, 0, "");
            	}         
            }
            else {
                this.listener.onZalbeNixResult(this.apiListener, 1103, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_ISSUE_FAIL, Constant.MSG_ISSUE_FAIL).toJson());
            }
        }
        catch (NetworkException e) {
            this.listener.onZalbeNixResult(this.apiListener, 1300, -1, e.toJson());
            return;
        }
        catch (ZalbenixException e2) {
            // A ZalbenixException is passed to dispatchException before being reported, unlike the
            // other failure paths in this method.
            this.dispatchException(PurseData.xorDecode(""), e2);
            this.listener.onZalbeNixResult(this.apiListener, 1103, -1, e2.toJson());
            return;
        }
        catch (Exception e3) {
            this.listener.onZalbeNixResult(this.apiListener, 1103, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_ISSUE_FAIL, Constant.MSG_ISSUE_FAIL).toJson());
        }
    }
    
    /**
     * Sets appletState to 1102 before requesting the issue, so that the follow-up enable keeps
     * state 1102 and its reply is reported under operation 1102. Only a synchronous failure is
     * reported here; the asynchronous reply comes through onRequestStopped.
     */
    @Override
    public void pause() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            this.appletState = 1102;
            this.tsmClient.requestIssueApplet("");
        }
        catch (Exception e) {
            this.listener.onZalbeNixResult(this.apiListener, 1102, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_ISSUE_FAIL, Constant.MSG_ISSUE_FAIL).toJson());
        }
    }
    
    /**
     * Initializes with serverType true, which sets isTestServer and so selects the test server
     * types in connectTsmClient; initialize2 is the same call with false.
     */
    @Override
    public void startSession(Context context, String serviceMgrUrl, String serviceTaBaseUrl, String businessUrl, String zalbenixCode, String appIdCode, String localTaUrl, String keyAlias, String sleepInterval, String callbackTimeout, boolean zalbenixMapping, boolean debug) {
        ActivityIntro.errorDetail = "";
        CLog.d("" + PurseData.xorDecode("") + ActivityIntro.errorDetail);
        
        initializeInternal(context, serviceMgrUrl, serviceTaBaseUrl, businessUrl, zalbenixCode, appIdCode, localTaUrl, keyAlias, sleepInterval, callbackTimeout, zalbenixMapping, debug, true);
    }
    
	/**
	 * Runs executeWithCallback with an empty code and command and the resourceId stored by
	 * initializeInternal, so initialization must have happened first.
	 */
	@Override
	public void addCallback( ZalbenixAPICallbackListener apiListener ) {
        ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        
        executeWithCallback(apiListener, "", Common.resourceId, "");
	}
    
    /**
     * Validates and stores configuration, then starts the version check. The positional arguments
     * are renamed on the way in: appIdCode becomes appKey, localTaUrl becomes uiccIdEncKey,
     * keyAlias becomes Common.resourceId, and zalbenixMapping becomes registerMode. On eSIM
     * devices it continues only when a SIM subscription is active; otherwise it reports a setup
     * failure under 1000.
     */
    private void initializeInternal(Context context, String serviceMgrUrl, String taBaseUrl, String businessUrl, String zalbenixCode, String appKey, String uiccIdEncKey, String resourceId, String sleepInterval, String callbackTimeout, boolean isRegistered, boolean isDebug, boolean serverType) {
    	ActivityIntro.errorDetail = "";
    	CLog.d("" + PurseData.xorDecode("") + ActivityIntro.errorDetail);
    	
    	// Throws before any field changes, so a rejected call leaves the previous configuration in
    	// place.
    	if (context == null || appKey == null || uiccIdEncKey == null || resourceId == null || sleepInterval == null || callbackTimeout == null) {
    		throw new IllegalArgumentException();
    	}
    	
    	// The application context is kept, so the long-lived singleton does not hold on to the
    	// caller's Activity.
    	this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.uiccIdEncKey = uiccIdEncKey;
        Common.resourceId = resourceId;
        Common.sleepInterval = sleepInterval;
        Common.callbackTimeout = callbackTimeout;
        this.registerMode = Boolean.valueOf(isRegistered);
        Common.debug = isDebug;
        this.isTestServer = Boolean.valueOf(serverType);
        // Either mode sets an empty server address and port 60001 in the shared Common fields.
        if (this.registerMode.booleanValue()) {
        	Common.serverAddress = "";
        	Common.serverPort = 60001;
        }
        else {
            Common.serverAddress = "";
            Common.serverPort = 60001;
        }
        
        if(Utility.isEsimEnabled(this.context)) {
			if(Utility.hasActiveSimSubscription(this.context)) {
				start2();
			}else {
				this.listener.onZalbeNixResult(this.apiListener, 1000, -1,  new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, SettleFeeData.decodeXorString(""), PurseData.xorDecode("")).toJson());
			}
		}else {
			start2();
		}
    }
    
    /**
     * Queries the agent state synchronously after the service connects. 2000 continues to
     * createTransactor or requestSerialInfo, depending on iccIdPresent. 2007 reports 4009, 2002
     * reports 4007, and 2003 reports 4006 with CODE_AGENT_STATE_ERROR. Any other state reports a
     * TSM connect failure that uses the state as its code; runUsimCheck runs first for every path
     * except 2000 and 2002.
     */
    private void checkAgentState() {
        ActivityIntro.errorDetail = "";
        CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
        
        // On eSIM the subscription must be set before requestAgentState so the query targets the
        // active SIM.
        if(Utility.isEsimEnabled(context)) {
        	this.tsmClient.setSubscriptionId(Utility.getSubscriptionId(context));
        }

        final int state = this.tsmClient.requestAgentState();
        switch (state) {
            case 2000: {
                if (this.iccIdPresent) {
                    this.createTransactor();
                    break;
                }
                this.requestSerialInfo();
                break;
            }
            case 2007: {
                this.runUsimCheck("" + state, SettleFeeData.decodeXorString(""));
                this.listener.onZalbeNixResult(this.apiListener, 1000, 4009, PurseData.xorDecode("") + state + SettleFeeData.decodeXorString(""));
                break;
            }
            case 2002: {
                this.listener.onZalbeNixResult(this.apiListener, 1000, 4007, PurseData.xorDecode(""));
                break;
            }
            case 2003: {
                this.runUsimCheck("" + state, SettleFeeData.decodeXorString(""));
                this.listener.onZalbeNixResult(this.apiListener, 1000, 4006, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_AGENT_STATE_ERROR, PurseData.xorDecode("") + state + SettleFeeData.decodeXorString("")).toJson());
                break;
            }
            default: {
                this.runUsimCheck("" + state, PurseData.xorDecode(""));
                this.listener.onZalbeNixResult(this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, "" + state, Constant.MSG_TSM_CONNECT_FAIL + SettleFeeData.decodeXorString("") + state + PurseData.xorDecode("")).toJson());
                break;
            }
        }
    }
    
    /**
     * Requests the card identifier asynchronously: the ICC ID for the subscription on eSIM
     * devices, otherwise the SIM serial. Replies arrive at commonApiListener, which calls
     * createTransactor; a synchronous exception is reported as a TSM failure under 1000.
     */
    private void requestSerialInfo() {
    	ActivityIntro.errorDetail = "";
        CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
    	
        try {
        	if(Utility.isEsimEnabled(context)) {
        		this.tsmClient.requestIccIdBySubscriptionId(Utility.getSubscriptionId(context));
        	}else {
        		this.tsmClient.requestSimSerialNumber();
        	}        	
        }
        catch (Exception e) {
            this.listener.onZalbeNixResult(this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, SettleFeeData.decodeXorString(""), PurseData.xorDecode("")).toJson());
        }
    }
    
    /**
     * Replaces chipManager and transactor with new ones bound to the current tsmClient and iccId,
     * then reports 1000/0 with the iccId as setup success. Several paths can reach this method
     * (the agent state listener, checkAgentState and both serial replies), so a 2000 ms debounce
     * keeps a burst from building twice. Example: calls at 10000 and 11500 ms give an interval of
     * 1500, and the second call returns silently unless ActivityIntro.isRunning. lastCallTime is
     * updated even when a call is ignored, and the first call sees lastCallTime 0, so it always
     * passes.
     */
    private void createTransactor() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        
        try {
        	final long current = System.currentTimeMillis();
        	final long interval = current - this.lastCallTime;
        	this.lastCallTime = current;
        	
        	CLog.d(PurseData.xorDecode("") + ActivityIntro.isRunning);
        	ActivityIntro.errorDetail = "";
        	CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
    		
    		// repeated calls within 2 seconds are ignored unless the intro screen is running
    		if( ActivityIntro.isRunning || interval >= 2000) 
    		{
    			ActivityIntro.errorDetail = "";
    			CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
    			this.chipManager = new ChipManager(this.context, this.tsmClient, "", this.appKey);
    			this.transactor = new ZalbenixTransactor(this.context, this.tsmClient, "", this.appKey, this.listener, this.chipManager, this.iccId);
    			
    			try {
    				// Waits 150 ms after building the transactor before reporting success; an
    				// interrupt only cuts the wait short and does not change the result.
    				Thread.sleep( 150 );
    	    	} catch(InterruptedException e) {
    	    		
    	    	}
    			this.listener.onZalbeNixResult(this.apiListener, 1000, 0, this.iccId);
    		}
    		else return;
        }
        catch (Exception e) {
            this.listener.onZalbeNixResult(this.apiListener, 1000, -1, SettleFeeData.decodeXorString("") + e.getMessage());
        }
    }
    
    /**
     * Sets appletState to 1100 before anything else, so every asynchronous reply that follows is
     * read as part of this execution. Immediate results go to the apiListener argument, while
     * later replies from the handlers go to the apiListener field. Status -4 triggers a status
     * query, either through stop() (when the transactor asks for a prepay reload) or directly, and
     * its reply decides the final result. Status -3 is reported as -3, and any other status is
     * reported as CODE_EXECUTE_FAIL.
     */
    @Override
    public void executeWithCallback(final ZalbenixAPICallbackListener apiListener, final String degitCode, final String resourceId, final String command) {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        this.appletState = 1100;
        try {
        	if (this.transactor == null) {
                this.listener.onZalbeNixResult(apiListener, this.appletState, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_NOT_INITIALIZED, Constant.MSG_NOT_INITIALIZED).toJson());
                return;
            }
            final int status = this.transactor.execute(degitCode, resourceId, command);
            if (status == -4) {
                if (this.transactor.shouldReloadPrepay()) {
                    // stop() clears running, so the status reply goes to the second half of
                    // handleResponse; the direct requestAppletStatus below leaves running as it
                    // is.
                    this.stop();
                }
                else {
                    this.tsmClient.requestAppletStatus("");
                }
            }
            else if (status == -3) {
                this.listener.onZalbeNixResult(apiListener, this.appletState, -3, PurseData.xorDecode(""));
            }
            else {
                this.listener.onZalbeNixResult(apiListener, this.appletState, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_EXECUTE_FAIL, Constant.MSG_EXECUTE_FAIL).toJson());
            }
        }
        catch (NetworkException e) {
            this.listener.onZalbeNixResult(apiListener, 1300, -1, e.toJson());
        }
        catch (ZalbenixException e2) {
            this.listener.onZalbeNixResult(apiListener, this.appletState, -1, e2.toJson());
        }
        catch (Exception e) {
            this.listener.onZalbeNixResult(apiListener, this.appletState, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM + Utility.getExceptionMessage(e), Constant.CODE_EXECUTE_FAIL, Constant.MSG_EXECUTE_FAIL).toJson());
        }
    }
    
    /**
     * Returns the TsmClient, which is null until connectTsmClient has run.
     */
    @Override
    public Object getSession() {
        return this.tsmClient;
    }
    
    /**
     * Sends a lock request, marking it 4601 unless an execution is in progress, so the reply
     * handler reports under 4601 or folds it into the execution result. A synchronous failure
     * during execution resets the state and reports 1100/4102; otherwise it reports CODE_LOCK_FAIL
     * with the stack trace.
     */
    @Override
    public void onDestroy() {
    	ActivityIntro.errorDetail = "";
        CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
        
        try {
            if (this.appletState != 1100) {
                this.appletState = 4601;
            }
            this.tsmClient.requestLockApplet("");
        }
        catch (Exception e) {
            if (this.appletState == 1100) {
                this.appletState = 0;
                this.listener.onZalbeNixResult(this.apiListener, 1100, 4102, "");
            }
            else {
                this.listener.onZalbeNixResult(this.apiListener, 4601, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_LOCK_FAIL, Log.getStackTraceString((Throwable)e)).toJson());
            }
        }
    }
    
    /**
     * Clears running before asking for the applet status, so the reply is handled by the second
     * half of handleResponse, which sets running back to true. A synchronous failure reports
     * 1100/4102 during execution, or 13000 with CODE_STATUS_FAIL otherwise.
     */
    @Override
    public void stop() {
    	ActivityIntro.errorDetail = "";
        CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
        try {
            this.running = false;
            this.tsmClient.requestAppletStatus("");
        }
        catch (Exception e) {
            if (this.appletState == 1100) {
                this.appletState = 0;
                this.listener.onZalbeNixResult(this.apiListener, 1100, 4102, "");
            }
            else {
                this.listener.onZalbeNixResult(this.apiListener, 13000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, "" + Constant.CODE_STATUS_FAIL, Log.getStackTraceString((Throwable)e)).toJson());
            }
        }
    }
    
    /**
     * In registerMode nothing is deleted and 1101/-1 is reported at once. Otherwise the delete
     * request's reply arrives through onRequestStopped. tsmClient must already exist, since this
     * method has no catch.
     */
    @Override
    public void release() {
    	if(this.registerMode) {
    		this.listener.onZalbeNixResult(this.apiListener, 1101, -1, SettleFeeData.decodeXorString(""));   		
    	}else {
    		this.tsmClient.requestDeleteApplet("");
    	}   	
    }
    
    /**
     * Same as startSession, but serverType false selects the production server types.
     */
    @Override
    public void initialize2(Context context, String serviceMgrUrl, String serviceTaBaseUrl, String businessUrl, String zalbenixCode, String appIdCode, String localTaUrl, String keyAlias, String sleepInterval, String callbackTimeout, boolean zalbenixMapping, boolean debug) {
    	initializeInternal(context, serviceMgrUrl, serviceTaBaseUrl, businessUrl, zalbenixCode, appIdCode, localTaUrl, keyAlias, sleepInterval, callbackTimeout, zalbenixMapping, debug, false);
    }
    
    /**
     * Only resets the shared error detail and logs.
     */
    @Override
    public void shutdown() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
    }
    
    /**
     * Disconnects the TsmClient service if a client was created, ignoring any exception from the
     * disconnect.
     */
    @Override
    public void finalize() {
    	ActivityIntro.errorDetail = "";
        CLog.d(SettleFeeData.decodeXorString("") + ActivityIntro.errorDetail);
        try {
            if (this.tsmClient != null) {
                this.tsmClient.disconnectFromService();
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Always returns the single eager instance; the argument does not affect the result.
     */
    public static ZalbenixInterface getInstance(final ZalbenixLib.Spark spark) {
        return ZalbenixLguplus.instance;
    }
    
    /**
     * Only the exact error code "0000" counts as success; a null response or a null error code is
     * a failure.
     */
    private boolean isSuccess(final TsmResponse response) {
        return response != null && response.getErrorCode() != null && response.getErrorCode().equals("0000");
    }
    
    /**
     * Handles applet status replies in one of two modes, chosen by running. While running is true,
     * a reply matters only during execution (appletState 1100): success maps the tag to a result
     * code, and failure reports a TSM error. After stop() has cleared running, running is set true
     * again and the reply is reported as a status result under 13000, or folded into the execution
     * under 1100. appletState is reset to 0 on each path that ends an execution, except the one
     * that locks the applet.
     */
    private void handleResponse(final TsmRequest request, final TsmResponse response) {
    	String tagType = "";
    	ActivityIntro.errorDetail = "";
        CLog.d(PurseData.xorDecode("") + ActivityIntro.errorDetail);
        try {
        	// If the tag cannot be read, a parse failure is reported, and tagType stays "" for the
        	// checks below.
        	tagType = response.getString(SettleFeeData.decodeXorString(""));
        }catch (JSONException e) {
        	this.listener.onZalbeNixResult(this.apiListener, 1100, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, Constant.CODE_RESPONSE_PARSE_FAIL, Constant.MSG_RESPONSE_PARSE_FAIL).toJson());
        }
        
        if (this.running) {
            if (this.appletState == 1100) {
                this.appletState = 0;
                if (this.isSuccess(response)) {
                    int statusIndex;
                    // The hash only narrows the choice and equals confirms it, so a tag that
                    // merely shares a hash gets -1 and reports nothing.
                    switch (tagType.hashCode()) {
                        case -2044123382: {
                            statusIndex = tagType.equals(PurseData.xorDecode("")) ? 4 : -1;
                            break;
                        }
                        case -2026521607: {
                            statusIndex = tagType.equals(SettleFeeData.decodeXorString("")) ? 1 : -1;
                            break;
                        }
                        case -1479325862: {
                            statusIndex = tagType.equals(PurseData.xorDecode("")) ? 2 : -1;
                            break;
                        }
                        case 2402104: {
                            statusIndex = tagType.equals(PurseData.xorDecode("")) ? 0 : -1;
                            break;
                        }
                        case 2059239376: {
                            statusIndex = tagType.equals(SettleFeeData.decodeXorString("")) ? 3 : -1;
                            break;
                        }
                        default: {
                            statusIndex = -1;
                            break;
                        }
                    }
                    // Indices 0 and 1 report 4103, index 2 reports 4101, and index 4 reports 4104.
                    // Index 3 reports 4102 if reuseApplet is set; otherwise it restores state 1100
                    // and calls connect() to enable again, and that reply is then handled during
                    // execution.
                    switch (statusIndex) {
                        case 0:
                        case 1: {
                            this.listener.onZalbeNixResult(this.apiListener, 1100, 4103, tagType);
                            break;
                        }
                        case 2: {
                            this.listener.onZalbeNixResult(this.apiListener, 1100, 4101, tagType);
                            break;
                        }
                        case 3: {
                            if (this.reuseApplet) {
                                this.listener.onZalbeNixResult(this.apiListener, 1100, 4102, tagType);
                                break;
                            }
                            this.appletState = 1100;
                            this.connect();
                            break;
                        }
                        case 4: {
                            this.listener.onZalbeNixResult(this.apiListener, 1100, 4104, SettleFeeData.decodeXorString(""));
                            break;
                        }
                        default:
                            break;
                    }
                }
                else {
                    this.listener.onZalbeNixResult(this.apiListener, 1100, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, response.getErrorCode(), response.getErrorMsg()).toJson());
                }
            }
            return;
        }
        
        // From here on, the reply comes from a status request made after stop() cleared running.
        this.running = true;
        if (this.isSuccess(response)) {
            // A successful reply whose tag is not the index-4 tag either locks the applet through
            // onDestroy (during execution) or reports 13000/13002. The index-4 tag reports
            // 1100/4102 or 13000/13001 below.
            if (!(tagType.hashCode() == -2044123382 && tagType.equals(PurseData.xorDecode("")))) {
                if (this.appletState == 1100) {
                    CLog.info(PurseData.xorDecode(""));
                    this.onDestroy();
                }
                else {
                    this.listener.onZalbeNixResult(this.apiListener, 13000, 13002, tagType);
                }
                return;
            }
            if (this.appletState == 1100) {
                CLog.info(SettleFeeData.decodeXorString(""));
                this.appletState = 0;
                this.listener.onZalbeNixResult(this.apiListener, 1100, 4102, "");
            }
            else {
                this.listener.onZalbeNixResult(this.apiListener, 13000, 13001, tagType);
            }
            return;
        }
        // A failed status reply during execution still ends the execution with 4102; outside
        // execution, the TSM error is reported under 13000.
        if (this.appletState == 1100) {
            this.appletState = 0;
            this.listener.onZalbeNixResult(this.apiListener, 1100, 4102, "");
            return;
        }
        this.listener.onZalbeNixResult(this.apiListener, 13000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, response.getErrorCode(), response.getErrorMsg()).toJson());
    }
    
    /**
     * Receives the outcome of connectToService from the TsmClient built in connectTsmClient.
     */
    class CustTsmClientConnectListener implements TsmClientConnectListener
    {
        /**
         * Marks the service as connected, reads the SIM serial from the platform so iccIdPresent
         * can decide whether a TsmClient serial request is needed, and then continues setup
         * through checkAgentState. An exception at any step is reported as
         * CODE_SERVICE_CONNECT_FAIL with its message.
         */
        public void onServiceConnected() {
        	ActivityIntro.errorDetail = "";
        	CLog.d(ItemUseMonth.decodeText("") + ActivityIntro.errorDetail);
            try {
                ZalbenixLguplus.this.isConnected = true;
                if (ZalbenixLguplus.this.isConnected()) {
                	ZalbenixLguplus.this.iccId = Utility.getSimSerialNumber(context);
                	
                	if(TextUtils.isEmpty(ZalbenixLguplus.this.iccId)) {
            			ZalbenixLguplus.this.iccIdPresent = false;
            		}else {
            			ZalbenixLguplus.this.iccIdPresent = true;
            		}
                	
                    ZalbenixLguplus.this.checkAgentState();
                }
            }
            catch (Exception e) {
                ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.CODE_SERVICE_CONNECT_FAIL, e.getMessage()).toJson());
            }
        }
        
        /**
         * A failed service connection ends setup with a TSM connect failure under 1000; no retry
         * is attempted here.
         */
        public void onServiceConnectFail() {
        	ActivityIntro.errorDetail = "";
            CLog.d(ItemPosition.decode("") + ActivityIntro.errorDetail);
            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1000, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.ERROR_TYPE_TSM, Constant.MSG_TSM_CONNECT_FAIL).toJson());
        }
    }
    
    /**
     * Routes every completed TsmClient request to the result for its request type. Most branches
     * read and reset appletState, so the field must be set correctly before each request is sent.
     */
    class CustTsmClientRequestListener implements TsmClientRequestListener
    {
        /**
         * Request progress is not forwarded; only agent progress is reported, through
         * agentStateListener.
         */
        public void onProgressChanged(final JSONObject result) {
        }
        
        /**
         * Maps request.getType() to an index from 0 to 6 and dispatches on it. Index 0 goes to
         * handleResponse, and index 1 on success enables the applet under state 1102. Index 2
         * reports 1103, index 3 resolves the enable reply by appletState, index 4 reports 1101
         * with the response message, and index 5 sends an issue request under 1102. Index 6
         * handles the lock reply, enabling again during execution. Failures in indices 1, 2 and 3
         * also go to dispatchResultAsync before being reported.
         */
        public void onRequestStopped(final TsmRequest request, final TsmResponse response) {
        	ActivityIntro.errorDetail = "";
            CLog.d(MethodPaymentModel.unmaskString("") + ActivityIntro.errorDetail);
            final String type = request.getType();
            int requestIndex;
            // As in handleResponse, the hash narrows and equals confirms; an unknown type gets -1
            // and is ignored.
            switch (type.hashCode()) {
                case -1404208298: {
                    requestIndex = type.equals(ChipData.decodeXorString("")) ? 2 : -1;
                    break;
                }
                case -1279119899: {
                    requestIndex = type.equals(ChipData.decodeXorString("")) ? 4 : -1;
                    break;
                }
                case -845340113: {
                    requestIndex = type.equals(MethodPaymentModel.unmaskString("")) ? 5 : -1;
                    break;
                }
                case 62552300: {
                    requestIndex = type.equals(ChipData.decodeXorString("")) ? 0 : -1;
                    break;
                }
                case 373345637: {
                    requestIndex = type.equals(ChipData.decodeXorString("")) ? 6 : -1;
                    break;
                }
                case 932296339: {
                    requestIndex = type.equals(MethodPaymentModel.unmaskString("")) ? 1 : -1;
                    break;
                }
                case 2088733629: {
                    requestIndex = type.equals(MethodPaymentModel.unmaskString("")) ? 3 : -1;
                    break;
                }
                default: {
                    requestIndex = -1;
                    break;
                }
            }
            switch (requestIndex) {
                case 0: {
                    ZalbenixLguplus.this.handleResponse(request, response);
                    break;
                }
                case 1: {
                    // Keeping appletState at 1102 through connect() makes the enable reply report
                    // under 1102, which completes pause().
                    if (ZalbenixLguplus.this.isSuccess(response)) {
                        ZalbenixLguplus.this.appletState = 1102;
                        ZalbenixLguplus.this.connect();
                        break;
                    }
                    ZalbenixLguplus.this.dispatchResultAsync(MethodPaymentModel.unmaskString(""), response.getErrorCode(), response.getErrorMsg());
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1102, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.CODE_ISSUE_FAIL, Constant.MSG_ISSUE_FAIL + ChipData.decodeXorString("") + response.getErrorCode() + MethodPaymentModel.unmaskString("")).toJson());
                    break;
                }
                case 2: {
                    if (ZalbenixLguplus.this.isSuccess(response)) {
                        ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1103, 0, "");
                        break;
                    }
                    ZalbenixLguplus.this.dispatchResultAsync(ChipData.decodeXorString(""), response.getErrorCode(), response.getErrorMsg());
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1103, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.CODE_ISSUE_FAIL, Constant.MSG_ISSUE_FAIL + MethodPaymentModel.unmaskString("") + response.getErrorCode() + ChipData.decodeXorString("")).toJson());
                    break;
                }
                case 3: {
                    // The three branches follow who sent the enable: pause (1102) reports 1102
                    // with result 0, passing the error JSON as the message when the reply failed.
                    // Execution (1100) reports 4102 on success or with reuseApplet set, otherwise
                    // 4104. A standalone connect reports under 1104 and sets reuseApplet on
                    // success. appletState is set to 0 after every branch.
                    if (ZalbenixLguplus.this.appletState == 1102) {
                        if (ZalbenixLguplus.this.isSuccess(response)) {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1102, 0, MethodPaymentModel.unmaskString(""));
                        }
                        else {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1102, 0, new ZalbenixException(Constant.ERROR_TYPE_TSM, response.getErrorCode(), response.getErrorMsg()).toJson());
                        }
                    }
                    else if (ZalbenixLguplus.this.appletState == 1100) {
                        ZalbenixLguplus.this.appletState = 0;
                        if (ZalbenixLguplus.this.isSuccess(response)) {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1100, 4102, "");
                        }
                        else if (ZalbenixLguplus.this.reuseApplet) {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1100, 4102, "");
                        }
                        else {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1100, 4104, "");
                        }
                        ZalbenixLguplus.this.reuseApplet = false;
                    }
                    else {
                        ZalbenixLguplus.this.appletState = 1104;
                        if (ZalbenixLguplus.this.isSuccess(response)) {
                            ZalbenixLguplus.this.reuseApplet = true;
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1104, 0, "");
                        }
                        else {
                            ZalbenixLguplus.this.dispatchResultAsync(ChipData.decodeXorString(""), response.getErrorCode(), response.getErrorMsg());
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1104, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, Constant.CODE_ENABLE_FAIL, Constant.MSG_ENABLE_FAIL + MethodPaymentModel.unmaskString("") + response.getErrorCode() + ChipData.decodeXorString("")).toJson());
                        }
                    }
                    ZalbenixLguplus.this.appletState = 0;
                    break;
                }
                case 4: {
                    if (ZalbenixLguplus.this.isSuccess(response)) {
                        ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1101, 0, response.getErrorMsg());
                        break;
                    }
                    ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1101, -1, new ZalbenixException(Constant.ERROR_TYPE_TSM, response.getErrorCode(), response.getErrorMsg()).toJson());
                    break;
                }
                case 5: {
                    // This reply type starts an issue request directly, marking state 1102 so the
                    // later replies are reported under the issue flow.
                    ZalbenixLguplus.this.appletState = 1102;
                    ZalbenixLguplus.this.tsmClient.requestIssueApplet("");
                    break;
                }
                case 6: {
                    try {
                        if (ZalbenixLguplus.this.isSuccess(response)) {
                            // A successful lock during execution enables the applet again through
                            // connect() instead of reporting; outside execution it reports 4601/0.
                            if (ZalbenixLguplus.this.appletState == 1100) {
                                CLog.info(MethodPaymentModel.unmaskString(""));
                                ZalbenixLguplus.this.connect();
                            }
                            else {
                                ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 4601, 0, ChipData.decodeXorString(""));
                            }
                        }
                        else if (ZalbenixLguplus.this.appletState == 1100) {
                            ZalbenixLguplus.this.appletState = 0;
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1100, 4102, "");
                        }
                        else {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 4601, -1, new ZalbenixException(Constant.ERROR_TYPE_ZALBENIX, response.getErrorCode(), response.getErrorMsg()).toJson());
                        }
                    }
                    catch (Exception e) {
                        if (ZalbenixLguplus.this.appletState == 1100) {
                            ZalbenixLguplus.this.appletState = 0;
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 1100, 4102, "");
                        }
                        else {
                            ZalbenixLguplus.this.listener.onZalbeNixResult(ZalbenixLguplus.this.apiListener, 4601, -1, e.getMessage());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
