/*
 * Bridges a payment-chip manager API to a wearable over a byte-packet link, turning each API call
 * into one request/response exchange. Every request method builds or reuses a consumer command,
 * sends its bytes through sendRequest and sendPacket, and blocks on this object's monitor until
 * onData, onStatus or onError calls notify. onData parses the reply by its command byte into a
 * typed provider packet and stores it in pendingPacket. The request method then checks the packet
 * type, copies fields into the caller's data object, derives a result from the status code and
 * status hex string, and clears pendingPacket in a finally block. cardVersion, refreshCount and
 * the static cachedCplc carry state between calls and feed later commands and broadcasts.
 */
package com.mideren.zalbenix30.implement;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalbenix.chipmanager.IZalbenixChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.mideren.zalbenix3.model.EventMainDivInfModel;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix30.entity.ChipData;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;
import com.mideren.cashbeewear.callback.IConsumerReceiver;
import com.mideren.cashbeewear.callback.IConsumerSender;
import com.mideren.cashbeewear.callback.ISAPInitializeListener;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;
import com.mideren.cashbeewear.packet.ProviderBasePacket;
import com.mideren.cashbeewear.packet.consumer.C_GetAppletLifeCycle;
import com.mideren.cashbeewear.packet.consumer.C_GetAppletVersion;
import com.mideren.cashbeewear.packet.consumer.C_GetBalance;
import com.mideren.cashbeewear.packet.consumer.C_GetBalanceAll;
import com.mideren.cashbeewear.packet.consumer.C_GetCplc;
import com.mideren.cashbeewear.packet.consumer.C_GetIntroInfo;
import com.mideren.cashbeewear.packet.consumer.C_GetIssueStatus;
import com.mideren.cashbeewear.packet.consumer.C_GetMainCardSetting;
import com.mideren.cashbeewear.packet.consumer.C_GetMainInfo;
import com.mideren.cashbeewear.packet.consumer.C_GetPurseInfo;
import com.mideren.cashbeewear.packet.consumer.C_GetPurseMobileRecordList;
import com.mideren.cashbeewear.packet.consumer.C_GetPurseRecordList;
import com.mideren.cashbeewear.packet.consumer.C_GetTransRecordList;
import com.mideren.cashbeewear.packet.consumer.C_InitGetChallenge;
import com.mideren.cashbeewear.packet.consumer.C_InitLoad;
import com.mideren.cashbeewear.packet.consumer.C_InitPurchase;
import com.mideren.cashbeewear.packet.consumer.C_InitSecondIssue;
import com.mideren.cashbeewear.packet.consumer.C_InitUnLoad;
import com.mideren.cashbeewear.packet.consumer.C_InitUpdate;
import com.mideren.cashbeewear.packet.consumer.C_Load;
import com.mideren.cashbeewear.packet.consumer.C_Purchase;
import com.mideren.cashbeewear.packet.consumer.C_Release;
import com.mideren.cashbeewear.packet.consumer.C_SecondIssue;
import com.mideren.cashbeewear.packet.consumer.C_SecondIssueCard;
import com.mideren.cashbeewear.packet.consumer.C_SetAppletLifeCycle;
import com.mideren.cashbeewear.packet.consumer.C_SetMainCardSetting;
import com.mideren.cashbeewear.packet.consumer.C_UnLoad;
import com.mideren.cashbeewear.packet.consumer.C_Update;
import com.mideren.cashbeewear.packet.provider.P_GetAppletLifeCycle;
import com.mideren.cashbeewear.packet.provider.P_GetAppletVersion;
import com.mideren.cashbeewear.packet.provider.P_GetBalance;
import com.mideren.cashbeewear.packet.provider.P_GetBalanceAll;
import com.mideren.cashbeewear.packet.provider.P_GetCplc;
import com.mideren.cashbeewear.packet.provider.P_GetIntroInfo;
import com.mideren.cashbeewear.packet.provider.P_GetIssueStatus;
import com.mideren.cashbeewear.packet.provider.P_GetMainCardSetting;
import com.mideren.cashbeewear.packet.provider.P_GetMainInfo;
import com.mideren.cashbeewear.packet.provider.P_GetPurseInfo;
import com.mideren.cashbeewear.packet.provider.P_GetPurseMobileRecordList;
import com.mideren.cashbeewear.packet.provider.P_GetPurseRecordList;
import com.mideren.cashbeewear.packet.provider.P_GetTransRecordList;
import com.mideren.cashbeewear.packet.provider.P_InitGetChallenge;
import com.mideren.cashbeewear.packet.provider.P_InitLoad;
import com.mideren.cashbeewear.packet.provider.P_InitOnlineLoad;
import com.mideren.cashbeewear.packet.provider.P_InitPurchase;
import com.mideren.cashbeewear.packet.provider.P_InitSecondIssue;
import com.mideren.cashbeewear.packet.provider.P_InitUnLoad;
import com.mideren.cashbeewear.packet.provider.P_InitUpdate;
import com.mideren.cashbeewear.packet.provider.P_Load;
import com.mideren.cashbeewear.packet.provider.P_OnlineLoad;
import com.mideren.cashbeewear.packet.provider.P_Purchase;
import com.mideren.cashbeewear.packet.provider.P_Release;
import com.mideren.cashbeewear.packet.provider.P_SecondIssue;
import com.mideren.cashbeewear.packet.provider.P_SecondIssueCard;
import com.mideren.cashbeewear.packet.provider.P_SetAppletLifeCycle;
import com.mideren.cashbeewear.packet.provider.P_SetMainCardSetting;
import com.mideren.cashbeewear.packet.provider.P_UnLoad;
import com.mideren.cashbeewear.packet.provider.P_Update;

import org.json.JSONObject;

/**
 * Implements the chip manager interface for callers and the consumer receiver interface for link
 * callbacks, so one instance is both the requester and the receiver of replies.
 */
public class ZalbenixChipApiW implements IZalbenixChipManager, IConsumerReceiver {

	/**
	 * Static, so it is shared by every instance; AsyncIntroInfo first loads it from shared
	 * preferences and overwrites it with the chip's reply when that value is empty.
	 */
	public static String cachedCplc 	= "";		//CPLC
	
	private String deviceId;
	private String appKey;
	
	private Context context;
	/**
	 * Outbound link used by sendPacket; setConsumerSender can replace it after construction.
	 */
	private IConsumerSender consumerSender;
	private final String logTag = getClass().getSimpleName();
	
	/**
	 * May stay null; every use below checks it before calling.
	 */
	private ISAPInitializeListener	 initListener			= null;
	/**
	 * Set only by onData while holding the monitor, read by the request method that was waiting,
	 * and reset to null in that method's finally block so a later call cannot consume an earlier
	 * reply.
	 */
	private ProviderBasePacket		pendingPacket;
	/**
	 * Reused only by readPacketType to peek at the command byte of incoming data; the typed packet
	 * is built separately in parsePacket.
	 */
	private ProviderBasePacket		packetParser			= new ProviderBasePacket();

	/**
	 * Commands that take no arguments are built once and resent on every call; commands that
	 * depend on call data are constructed inside their methods.
	 */
	private C_GetAppletLifeCycle		appLifeCycleCmd			= new C_GetAppletLifeCycle();
	private C_GetAppletVersion			appletVersionCmd		= new C_GetAppletVersion();
	private C_GetBalance				balanceCmd				= new C_GetBalance();
	private C_GetBalanceAll				balanceAllCmd			= new C_GetBalanceAll();
	private C_GetCplc					cplcCmd					= new C_GetCplc();
	private C_GetPurseInfo				purseInfoCmd			= new C_GetPurseInfo();
	private C_GetPurseMobileRecordList	purseMobileRecordsCmd	= new C_GetPurseMobileRecordList();
	private C_GetPurseRecordList		purseRecordsCmd			= new C_GetPurseRecordList();
	private C_GetTransRecordList		transRecordsCmd			= new C_GetTransRecordList();
	private C_InitGetChallenge			getChallengeCmd			= new C_InitGetChallenge();
	private C_InitSecondIssue			secondIssueInitCmd		= new C_InitSecondIssue();
	private C_Release					releaseCmd				= new C_Release();
	private C_InitUnLoad				initUnloadCmd			= new C_InitUnLoad();
	private C_SetMainCardSetting		setMainCardCmd			= new C_SetMainCardSetting();
	private C_GetMainCardSetting		getMainCardCmd			= new C_GetMainCardSetting();
	private C_GetIssueStatus			issueStatusCmd			= new C_GetIssueStatus();
	private C_GetMainInfo				mainInfoCmd				= new C_GetMainInfo();
	private C_GetIntroInfo				introInfoCmd			= new C_GetIntroInfo();

	
	/**
	 * Set to 3 or 2 by purseResult, checkPurseAlt and AsyncIntroInfo, and passed into C_Purchase,
	 * C_InitUpdate, C_Load and C_UnLoad, so those commands use 3 until one of the reading methods
	 * has run.
	 */
	private int cardVersion = 3; // -1 when the version could not be read

	/**
	 * Only stores references and does no I/O; the appVersion argument is kept in the deviceId
	 * field.
	 */
	public ZalbenixChipApiW(Context context, IConsumerSender sender, String appKey, String appVersion) {
		this.context = context;
		this.consumerSender = sender;
		this.appKey = appKey;
		this.deviceId = appVersion;
	}
	
	/**
	 * Reads the applet version, updates cardVersion from it and fills purseInfo; returns the
	 * status code, or -1 when the reply is of another type, the status is negative or the status
	 * hex differs from the expected value.
	 */
	@Override
	public long purseResult(PurseInfoData purseInfo) {
		
		sendRequest(appletVersionCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			// A wake-up from onStatus or onError, or an unrelated reply, leaves pendingPacket null
			// or of another type, which ends up here.
			if (!(this.pendingPacket instanceof P_GetAppletVersion)) return ret;
			P_GetAppletVersion packet = (P_GetAppletVersion) pendingPacket;
			
			// The version string prefix picks card version 3, anything else gives 2.
			if (packet.getAppletVersion().startsWith("")) cardVersion = 3;
			else cardVersion = 2;
			
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			// purseInfo is filled before the status checks, so the caller's object holds the reply
			// fields even when -1 is returned.
			packet.populate(purseInfo);
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		} finally{
			// Runs on every exit path, including the early return above.
			pendingPacket = null;
		}

		return ret;
	}

	
	/**************************************************************************************
	 * 지갑 데이터가 이미 유효하면 바로 브로드캐스트하고, 아니면 칩 정보를 비동기로 조회한다.
	 **************************************************************************************/
	public void startIntroInfo(PurseInfoData data) {
		// Skips the chip round trip when the data already passes isValidPurseData and a version
		// has been read; -1 (version unreadable) forces a new query.
		if (isValidPurseData(data) && cardVersion > 0) {
			Intent localIntent = new Intent("");
			LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
			return;
		}
		// Runs the blocking exchanges off the calling thread, since sendPacket waits on the
		// monitor until a reply arrives.
		new AsyncIntroInfo(data).execute();
	}
	
	/**
	 * Performs the CPLC lookup and intro-info query in sequence and finishes with a local
	 * broadcast whose action depends on the result.
	 */
	private class AsyncIntroInfo extends AsyncTask<Void, Void, Void> {
		
		private PurseInfoData purseInfo;
		
		public AsyncIntroInfo(PurseInfoData purseInfo) {
			this.purseInfo = purseInfo;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// The preference value is read on every run, replacing whatever cachedCplc held
			// before.
			ZalbenixChipApiW.cachedCplc = context.getSharedPreferences("", Context.MODE_PRIVATE)
			                .getString("", "");
			
			// Common.cplc gets the stored preference value; a CPLC read from the chip below
			// updates only cachedCplc.
			Common.cplc = ZalbenixChipApiW.cachedCplc;
			
			// CPLC가 캐싱되어 있지 않으면 칩에 요청한다.
			if (cachedCplc == null || cachedCplc.length() == 0) {
				Log.d(logTag,EventMainDivInfModel.unscramble(""));

				// The chip is asked only when no CPLC was stored, keeping the second exchange the
				// only one on later runs.
				sendRequest(cplcCmd);
				CLog.d(ManageData.decodeString(""));
				try {
					if (pendingPacket instanceof P_GetCplc) {
						P_GetCplc packet = (P_GetCplc) pendingPacket;
						cachedCplc = packet.getCplc();
						CLog.d(EventMainDivInfModel.unscramble("") + cachedCplc);
					}
				} finally {
					// onCplc fires from the finally block even when the reply was not a CPLC
					// packet, passing the current, possibly empty, cachedCplc.
					if (initListener != null) {
						initListener.onCplc(cachedCplc);
					}
					pendingPacket = null;	// 캐싱을 했으므로 패킷을 클리어 하도록 함.
				}
			}
			
			
			/********************************************************************
			 *	1.request getIntroInfo : request provder 
			 ********************************************************************/
			sendRequest(introInfoCmd);
			CLog.d(ManageData.decodeString(""));
			try {
				if (pendingPacket instanceof P_GetIntroInfo) {
					
					P_GetIntroInfo packet = (P_GetIntroInfo) pendingPacket;
					// Only a zero status fills purseInfo and sets version 3 or 2; any other status
					// marks the version as unreadable with -1.
					if (packet.getStatusCode() == 0) {
						//processing probider
						packet.populate(purseInfo);
						if (purseInfo.getPurseVersion().startsWith("")) cardVersion = 3;
						else cardVersion = 2;
					} else {
						cardVersion = -1;
					}
				}
			} catch (Exception e) {
				// A failure while parsing broadcasts an error action and ends the task early, but
				// the finally block still reports the card version first.
				Intent errorIntent = new Intent("");
				LocalBroadcastManager.getInstance(context).sendBroadcast(errorIntent);
				return null;
			} finally {
				if (initListener != null ){
					// 버전 리턴
					if (cardVersion != 10) {
						if (cardVersion == -1) {
							initListener.onCardVersion("");		// 해당 버전 정보 없는경우
						} else {
							initListener.onCardVersion(String.valueOf(cardVersion));
						}
					}
				}
				pendingPacket = null;	// 요청패킷 null
			}
			
			// 브로드 케스트를 전송
			// 1번째 2번째를 구분해서 따로 전송 해야함..
			Intent localIntent = new Intent();
			// Four actions are possible: valid or invalid data, each split by whether onError has
			// incremented refreshCount; only the valid case attaches refreshCount as an extra.
			if (isValidPurseData(purseInfo)) {
				if (refreshCount == 0) 
					localIntent.setAction("");
				else 
					localIntent.setAction("");
				
				localIntent.putExtra("", refreshCount);
			}
			else {
				if (refreshCount == 0) 		localIntent.setAction("");
				else 						localIntent.setAction("");
			}
			LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
			
			return null;
		}
	}
	
	/**
	 * Queries all balance fields and writes them into responseData under four keys; returns the
	 * status code, or -1 on a mismatched reply or a JSON error.
	 */
	@Override
	public long sendJson(int cardVer, JSONObject responseData) {
		
		sendRequest(balanceAllCmd);
		CLog.d(OTAData.decodeXorString(""));
		long ret = -1;
		try {
			if (pendingPacket instanceof P_GetBalanceAll) {
				P_GetBalanceAll packet = (P_GetBalanceAll) pendingPacket;

				// Only card version 3 gets real values; any other version gets the same four keys
				// filled with zeros and a fixed string.
				if (cardVer == 3) {
					responseData.put(ChipData.decodeString(""), packet.getBalance());
					responseData.put(OTAData.decodeXorString(""), packet.getLoadAmount());
					responseData.put(ChipData.decodeString(""), packet.getPurchaseAmount());
					responseData.put(OTAData.decodeXorString(""), packet.toHexString());
				} else {
					responseData.put(ChipData.decodeString(""), 0);
					responseData.put(OTAData.decodeXorString(""), 0);
					responseData.put(ChipData.decodeString(""), 0);
					responseData.put(OTAData.decodeXorString(""), "");
				}
				// Reached only if every put succeeded; a JSONException from put skips it and
				// leaves -1.
				ret = packet.getStatusCode();
			}
		}catch(Exception e) {
			e.printStackTrace();
		} finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	/**********************************************
	 * askes the chip of the wearable.
	 **********************************************/
	public void sendPacket(byte[] data) {
		// Holding the monitor while sending makes exchanges one at a time; wait inside
		// waitForResponse releases it so onData can enter and notify.
		synchronized (this) {
			try {
				consumerSender.send(data);
				waitForResponse();
			} catch (Exception localException) {
				// A send failure is only printed; the wait is skipped, and the caller then finds
				// no matching pendingPacket and returns its default.
				localException.printStackTrace();
			}
			return;
		}
	}
	
	/**
	 * 소비자 로그를 수신한다.
	 * @param nCategory
	 * @param szLog
	 * @param nLevel
	 */
	@Override
	public void onStatus(int nCategory, String szLog, int nLevel) {
		// Logs the status text and wakes the waiting request without setting pendingPacket, so
		// that request returns its mismatch default.
		synchronized (this) {
			try {
				CLog.d(OTAData.decodeXorString("") + szLog);
			} finally {
				notifyWaiter(); // 소비자응답 Notify
			}
			return;
		}
	}

	
	/**
	 * 지갑정보를 요청한다.
	 * @param purseInfo
	 * @return
	 */
	@Override
	public long checkPurseAlt(PurseInfoData purseInfo) {
		
		// Reads purse info and refreshes cardVersion; unlike most methods here, every failure path
		// returns 0 rather than -1.
		sendRequest(purseInfoCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = 0;
		try {
			if (!(this.pendingPacket instanceof P_GetPurseInfo)) return ret;
			P_GetPurseInfo packet = (P_GetPurseInfo) pendingPacket;
			
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			
			// cardVersion is updated and reported to the listener only for a zero status.
			if (packet.getStatusCode() == 0) {
				
				if (packet.getPurseVersion().startsWith("")) cardVersion = 3;
				else cardVersion = 2;
				
				if (initListener != null) {
					if (cardVersion != 10) {
						initListener.onCardVersion(String.valueOf(cardVersion));
					}
				}
				
			}
			
			// Runs regardless of status, so purseInfo is filled even when 0 is returned.
			packet.populate(purseInfo);
			
			if (ret < 0) return 0;
			if (!"".equals(errMsg)) return 0;
		
		} finally{
			pendingPacket 			= null;
		}
		
		return ret;
	}
	
	
	/**
	 * 애플릿라이프 사이클을 요청한다.
	 * @param cardVer
	 * @param purseInfo
	 * @return
	 */
	@Override
	public long purseOperation(int cardVer, PurseInfoData purseInfo) {
		
		// Reads the applet life cycle: purseInfo's menu code receives the status hex and its extra
		// info receives the life cycle value, before the status checks.
		sendRequest(appLifeCycleCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetAppletLifeCycle)) return ret;
			P_GetAppletLifeCycle packet = (P_GetAppletLifeCycle) pendingPacket;
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			purseInfo.setMenuCode(errMsg);
			purseInfo.setExtraInfo(packet.getLifeCycle());
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 애플릿라이프 사이클을 설정한다.
	 * @param purseInfo
	 * @param updateData
	 * @return
	 */
	@Override
	public long readPurseManage(PurseInfoData purseInfo, ManageData updateData) {
		
		// Sends a life-cycle change built from updateData; purseInfo only receives the status hex
		// as its menu code.
		sendRequest(new C_SetAppletLifeCycle(updateData));
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_SetAppletLifeCycle)) return ret;
			P_SetAppletLifeCycle packet = (P_SetAppletLifeCycle) pendingPacket;
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			purseInfo.setMenuCode(errMsg);
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 잔액정보를 요청한다.
	 * @param balance
	 * @param purseId
	 * @return
	 */
	@Override
	public long exchangeBuffers(int[] balance, byte[] purseId) {
		
		// Reads the balance into balance[0] and copies the status bytes into purseId; the result
		// is the raw status code with no status-hex check.
		sendRequest(balanceCmd);
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetBalance)) return ret;//error 
			
			P_GetBalance packet = (P_GetBalance) pendingPacket;
			// balance must have at least one element, or this throws before pendingPacket is
			// cleared by the finally block.
			balance[0] = packet.getBalance();
			packet.copyStatusBytesTo(purseId);
			ret = packet.getStatusCode();
			
		} finally {
			pendingPacket = null;
		}
		
		return ret;
	}
	
	/**
	 * 지갑Open 모바일정보를 요청한다.
	 * @param cardVer
	 * @param responseData
	 * @return
	 */
	@Override
	public long sendJsonWithCode(int cardVer, JSONObject responseData) {
		// Reads the mobile record list; populate writes into responseData using cardVer, before
		// the status checks.
		sendRequest(purseMobileRecordsCmd);
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetPurseMobileRecordList)) return ret;
			P_GetPurseMobileRecordList packet = (P_GetPurseMobileRecordList) pendingPacket;
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			packet.populate(cardVer, responseData);
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 지갑Open 정보를 요청한다.
	 * @param responseData
	 * @return
	 */
	@Override
	public long jsonRequest(JSONObject responseData) {
		
		// Reads the purse record list into responseData; returns the status code or -1 on mismatch
		// or failure.
		sendRequest(purseRecordsCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetPurseRecordList)) return ret;
			P_GetPurseRecordList packet = (P_GetPurseRecordList) pendingPacket;
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			packet.populate(responseData);
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	
	/**
	 * 거래 내역을 요청한다.
	 * @param responseData
	 * @return
	 */
	@Override
	public long jsonResult(JSONObject responseData) {
		
		// Reads the transaction record list into responseData with the same result rules as
		// jsonRequest.
		sendRequest(transRecordsCmd);
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetTransRecordList)) return ret;
			P_GetTransRecordList packet = (P_GetTransRecordList) pendingPacket;
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			packet.populate(responseData);
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 소비자 자원해제 한다.
	 */
	@Override
	public void release() {
		
		// Blocks for the release reply like every other request but does not inspect it.
		sendRequest(releaseCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		// Whatever type of packet arrived is discarded.
		pendingPacket = null; // 무조건 null
	}
	
	
	/**
	 * 소비자 응답을 초기화시킨다.(응답없음)
	 */
	@Override
	public void onError(int completeCode) {
		
		// Called when the link gives no response: it wakes any blocked request, then counts the
		// event and broadcasts.
		CLog.d(OTAData.decodeXorString(""));
		
		synchronized (this) {
			notifyWaiter(); // 소비자응답 Notify
		}
		
		// A non-zero count makes later AsyncIntroInfo runs choose their second set of broadcast
		// actions.
		refreshCount++;
		Intent localIntent 		= new Intent("");
		LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
	}
	
	/**
	 * Counts onError calls since construction and is never reset in this class.
	 */
	private int refreshCount = 0;


	/**
	 * 소비자 송신자를 설정한다.
	 * @param sender
	 */
	public void setConsumerSender(IConsumerSender sender) {
		// Later sendPacket calls use the new sender; a request already blocked is unaffected.
		consumerSender = sender;
	}
	
	public void setInitializeListener(ISAPInitializeListener e) {
		// Passing null turns off all listener callbacks.
		initListener = e;
	}


	/**
	 * 초기화 완료를 리스너에 알린다.
	 */
	@Override
	public void onFinish() {
		// Forwards the link's completion callback; nothing happens when no listener is set.
		if (initListener != null) {
			initListener.onInitialized();
		}
	}


	/**
	 * Logs the command's class name through a format string, then hands its bytes to sendPacket,
	 * which blocks until a reply or error.
	 */
	public void sendRequest(ConsumerBasePacket sendPacket) {
		System.out.println(String.format(ChipData.decodeString(""), sendPacket.getClass().getSimpleName()));
		sendPacket(sendPacket.getData());
	}

	@Override
	public void onData(int id, byte[] data) {
		// Runs under the same monitor as sendPacket, so the waiting request sees pendingPacket set
		// before it is notified.
		synchronized (this) {
			try {
				// notifyWaiter still runs from the finally block if parsing throws, so a malformed
				// packet does not leave the requester blocked.
				pendingPacket = parsePacket(data);
			} finally {
				notifyWaiter(); // 소비자응답 Notify
			}
			return;
		}
			
	}
	
	/**
	 * notify requires the monitor; every caller shown holds it through a synchronized block on
	 * this.
	 */
	private void notifyWaiter() {
		notify();
	}
	
	/**
	 * Called only from sendPacket while the monitor is held; an interrupt is printed and the
	 * method returns as if a reply had arrived.
	 */
	private void waitForResponse() {
		try {
			wait();
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}

	/**
	 * 지갑 데이터가 유효한지 확인한다.
	 */
	protected boolean isValidPurseData(PurseInfoData data) {
		// Requires a non-null object, a vendor code equal to a fixed value, and a menu code that
		// is non-empty, does not start with one prefix and does start with another.
		if (data == null) return false;
		if (!"".equals(data.getVendorCode())) return false;
		if (TextUtils.isEmpty(data.getMenuCode())) return false;
		if (data.getMenuCode().startsWith("")) return false;
		if (!data.getMenuCode().startsWith(ChipData.decodeString(""))) return false;
		return true;
	}


	@Override
	public long manageRequest(ManageData updateData) {
		// Requests a challenge and copies both the challenge and the status hex into updateData
		// before checking the status.
		sendRequest(getChallengeCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_InitGetChallenge)) return ret;
			P_InitGetChallenge packet = (P_InitGetChallenge) pendingPacket;
			updateData.setChallenge(packet.getChallenge());
			updateData.setStatusWord(packet.toHexString());

			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
			
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	/**
	 * 보조카드 발급을 초기화한다
	 * @param updateData
	 * @return
	 */
	@Override
	public long manageResult(ManageData updateData) {
		
		// Starts a second issue: issue data, challenge and status hex go into updateData, after
		// which the usual status checks give the result.
		sendRequest(secondIssueInitCmd);
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_InitSecondIssue)) return ret;
			P_InitSecondIssue packet = (P_InitSecondIssue) pendingPacket;
			updateData.setIssueData(packet.getIssueData());
			updateData.setChallenge(packet.getChallenge());
			updateData.setStatusWord(packet.toHexString());

			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
			
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	/**
	 * Reads the command byte only when at least three bytes are readable; a two-byte reply, for
	 * example, gives 0 and reaches the default branch of parsePacket.
	 */
	private int readPacketType(byte[] packetData) {
		packetParser.setBuffer(packetData, packetData.length);
		if (packetParser.canRead(3)) {
			return packetParser.getCommand();
		}
		return 0;
	}
	
	/**
	 * Maps a command byte to its typed reply packet; request methods accept a reply only if it is
	 * the subclass they expect.
	 */
	private ProviderBasePacket parsePacket(byte[] packetData) {
		int type = readPacketType(packetData);
		switch(type) {

		case 0x03: return new P_GetMainCardSetting(packetData);
		case 0x04: return new P_SetMainCardSetting(packetData);
		case 0x05: return new P_GetIssueStatus(packetData);
		case 0x06: return new P_Release(packetData);
		case 0x07: return new P_GetCplc(packetData);	
			
		// These three command bytes yield a plain base packet, which matches no request method's
		// type check.
		case 0x61: return new ProviderBasePacket(packetData);
		case 0x62: return new ProviderBasePacket(packetData);
		case 0x63: return new ProviderBasePacket(packetData);
			
		case 0x11: return new P_GetPurseInfo(packetData);
		case 0x12: return new P_GetAppletVersion(packetData);				
		case 0x13: return new P_GetBalance(packetData);
		case 0x14: return new P_GetBalanceAll(packetData);
		case 0x15: return new P_GetPurseRecordList(packetData);
		case 0x16: return new P_GetPurseMobileRecordList(packetData);			
		case 0x17: return new P_GetTransRecordList(packetData);		
			
		case 0x1C: return new P_GetMainInfo(packetData);
		case 0x1D: return new P_GetIntroInfo(packetData);			
			
		case 0x21: return new P_InitLoad(packetData);
		case 0x22: return new P_Load(packetData);
		case 0x23: return new P_InitUnLoad(packetData);		
		case 0x24: return new P_UnLoad(packetData);
		
		case 0x27: return new P_InitOnlineLoad(packetData);
		case 0x28: return new P_OnlineLoad(packetData);
			
		case 0x31: return new P_InitPurchase(packetData);
		case 0x32: return new P_Purchase(packetData);			
		
		case 0x41: return new P_InitUpdate(packetData);
		case 0x42: return new P_Update(packetData);
			
		case 0x51: return new P_InitSecondIssue(packetData);
		case 0x52: return new P_InitGetChallenge(packetData);
		case 0x53: return new P_SecondIssue(packetData);
		case 0x54: return new P_SecondIssueCard(packetData);
		case 0x55: return new P_GetAppletLifeCycle(packetData);
		case 0x56: return new P_SetAppletLifeCycle(packetData);

		// Unknown bytes, including 0 from a short buffer, are hex-dumped to the log and wrapped in
		// a plain base packet.
		default:
			CLog.d(ChipData.decodeString(""));
			CLog.d(OTAData.decodeXorString("") + Utility.hexDump(packetData, packetData.length));
			CLog.d(ChipData.decodeString(""));
			return new ProviderBasePacket(packetData);
		}
	}
	
	@Override
	public long purchaseRequest(PurchaseData eventInfo) {
		
		// Sends a purchase built from the current cardVersion and eventInfo, then fills eventInfo
		// from the reply before the status checks.
		sendRequest(new C_Purchase(cardVersion, eventInfo));
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_Purchase)) return ret;
			P_Purchase packet = (P_Purchase) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	
	/**
	 * 지갑Update 요청한다.
	 */
	@Override
	public long updateWithCode(int proc, UpdateData eventInfo) {
		
		// The init-update command is built from cardVersion alone; the reply fills eventInfo.
		sendRequest(new C_InitUpdate(cardVersion));
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_InitUpdate)) return ret;
			P_InitUpdate packet = (P_InitUpdate) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	/**
	 * 지갑Update 요청한다.
	 */
	@Override
	public long updateData(int proc, UpdateData eventInfo) {
		
		// Sends the update step with proc and eventInfo and copies the reply back into eventInfo
		// before the checks.
		sendRequest(new C_Update(proc, eventInfo));
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_Update)) return ret;
			P_Update packet = (P_Update) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	
	/**
	 * 지갑Unload 요청한다.
	 */
	@Override
	public long loadUnloadRequest(LoadUnloadData eventInfo) {
		
		// Sends the fixed init-unload command; eventInfo is only filled from the reply.
		sendRequest(initUnloadCmd);
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_InitUnLoad)) return ret;
			P_InitUnLoad packet = (P_InitUnLoad) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	
	/**
	 * 지갑충전 요청한다.
	 */
	@Override
	public long loadUnloadResult(LoadUnloadData eventInfo) {
		
		// Sends a load built from cardVersion and eventInfo; the result rules match the other load
		// and unload methods.
		sendRequest(new C_Load(cardVersion, eventInfo));
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_Load)) return ret;
			P_Load packet = (P_Load) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 지갑Unload 요청한다.
	 */
	@Override
	public long readLoadUnload(LoadUnloadData eventInfo) {
		
		// Sends an unload built from cardVersion and eventInfo and writes the reply into
		// eventInfo.
		sendRequest(new C_UnLoad(cardVersion, eventInfo));
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_UnLoad)) return ret;
			P_UnLoad packet = (P_UnLoad) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 보조카드를 발급한다
	 * @param purseInfo
	 * @param updateData
	 * @return
	 */
	@Override
	public long purseManageResult(PurseInfoData purseInfo, ManageData updateData) {
		
		// Sends the second-issue step from updateData; the status hex is stored in updateData
		// before any check.
		sendRequest(new C_SecondIssue(updateData));
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_SecondIssue)) return ret;
			P_SecondIssue packet = (P_SecondIssue) pendingPacket;
			ret = packet.getStatusCode();
			updateData.setStatusWord(packet.toHexString());
			
			// 카드 버전별 데이터 업데이트
			if (packet.getCount() == 1) {
				// A count of 1 copies six response segments, a count of 3 copies three, and any
				// other count copies none.
				updateData.setIssueResponse1(packet.getSegment1());
				updateData.setIssueResponse2(packet.getSegment2());
				updateData.setIssueResponse3(packet.getSegment3());
				updateData.setIssueResponse4(packet.getSegment4());
				updateData.setIssueResponse5(packet.getSegment5());
				updateData.setIssueResponse6(packet.getSegment6());
				
			} else if (packet.getCount() == 3) {
				updateData.setIssueResponse1(packet.getSegment1());
				updateData.setIssueResponse2(packet.getSegment2());
				updateData.setIssueResponse3(packet.getSegment3());
			}
			
			if (ret < 0) return -1;
			// The status hex is compared only after a non-negative status.
			String errMsg = packet.toHexString();
			if (!"".equals(errMsg)) return -1;
			
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	

	/**
	 * 보조카드를 상태 체크한다.
	 * @param purseInfo
	 * @param updateData
	 * @return
	 */
	@Override
	public long purseManageRequest(PurseInfoData purseInfo, ManageData updateData) {
		
		// Checks a second-issue card from updateData; the status hex is stored before the result
		// checks.
		sendRequest(new C_SecondIssueCard(updateData));
		CLog.d(OTAData.decodeXorString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_SecondIssueCard)) return ret;
			P_SecondIssueCard packet = (P_SecondIssueCard) pendingPacket;
			ret = packet.getStatusCode();
			
			String errMsg = packet.toHexString();
			updateData.setStatusWord(errMsg);
			// 카드 버전별 데이터 업데이트
			if (packet.getCount() == 1) {
				// Counts 1 and 3 both copy the same three segments; other counts leave the
				// responses unchanged.
				updateData.setResponse1(packet.getSegment1());
				updateData.setResponse2(packet.getSegment2());
				updateData.setResponse3(packet.getSegment3());
			} else if (packet.getCount() == 3) {
				updateData.setResponse1(packet.getSegment1());
				updateData.setResponse2(packet.getSegment2());
				updateData.setResponse3(packet.getSegment3());
			}
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
			
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}

	
	/**
	 * 구매패킷 요청한다.(구매,충전)
	 */
	@Override
	public long purchase(int reqType, int flag, PurchaseData eventInfo) {
		
		// Initializes a purchase-type exchange from reqType and flag and fills eventInfo from the
		// reply.
		sendRequest(new C_InitPurchase(reqType, flag));
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_InitPurchase)) return ret;
			P_InitPurchase packet = (P_InitPurchase) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	
	/**
	 * 충전패킷 초기화를 요청한다.
	 */
	@Override
	public long loadUnload(int reqType, LoadUnloadData eventInfo) {
		
		// Initializes a load from reqType alone; eventInfo receives the reply fields.
		sendRequest(new C_InitLoad(reqType));
		CLog.d(ChipData.decodeString(""));
		
		long ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_InitLoad)) return ret;
			P_InitLoad packet = (P_InitLoad) pendingPacket;
			packet.populate(eventInfo);
			
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			
			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		
		return ret;
	}
	
	
	/**
	 * 메인카드 등록
	 * @return
	 */
	@Override
	public int getLastStatus() {
		
		// Sends the main-card setting command and returns its status code, or -1 on mismatch, a
		// negative status or an unexpected status hex.
		sendRequest(setMainCardCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		int ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_SetMainCardSetting)) return ret;
			P_SetMainCardSetting packet = (P_SetMainCardSetting) pendingPacket;
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();

			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
		
		}finally{
			pendingPacket = null;
		}
		return ret;
	}
	
	
	/**
	 * 메인카드 정보 조회
	 * @return
	 */
	@Override
	public int getReaderState() {
		
		// Reads the main-card setting.
		sendRequest(getMainCardCmd);
		CLog.d(ChipData.decodeString(""));
		
		int ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetMainCardSetting)) return ret;
			P_GetMainCardSetting packet = (P_GetMainCardSetting) pendingPacket;
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();

			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
			// On success the setting value itself is returned instead of the status code.
			return packet.getMainCardSetting();
		
		}finally{
			pendingPacket = null;
		}
	}

	/**
	 * IssueStatus 조회
	 * @return
	 */
	@Override
	public int getResultCode() {
		
		// Returns the issue status straight from the reply without checking its status code; only
		// a mismatched reply gives -1.
		sendRequest(issueStatusCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		int ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetIssueStatus)) return ret;
			P_GetIssueStatus packet = (P_GetIssueStatus) pendingPacket;
			
			return packet.getIssueStatus();
		
		}finally{
			pendingPacket = null;
		}
	}
	
	/**
	 * 인트로 정보 조회
	 * @param purseInfo
	 * @return
	 */
	@Override
	public int checkPurse(PurseInfoData purseInfo) {
		
		// Reads intro info into purseInfo without touching cardVersion, unlike AsyncIntroInfo.
		sendRequest(introInfoCmd);
		CLog.d(OTAData.decodeXorString(""));
		
		int ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetIntroInfo)) return ret;
			P_GetIntroInfo packet = (P_GetIntroInfo) pendingPacket;
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			packet.populate(purseInfo);

			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;
			// Success maps to 0 instead of the status code.
			return 0;
		
		}finally{
			pendingPacket = null;
		}
	}
	
	
	/**
	 * 메인 정보 조회
	 * @param purseInfo
	 * @return
	 */
	@Override
	public int checkPurseWithJson(PurseInfoData purseInfo, JSONObject responseData, int[] compareVersion) {
		// Reads main info and fills responseData, purseInfo and compareVersion from one reply.
		sendRequest(mainInfoCmd);
		CLog.d(ChipData.decodeString(""));

		int ret = -1;
		try {
			if (!(this.pendingPacket instanceof P_GetMainInfo)) return ret;
			P_GetMainInfo packet = (P_GetMainInfo) pendingPacket;
			ret = packet.getStatusCode();
			String errMsg = packet.toHexString();
			packet.populate(responseData);
			packet.populate(purseInfo);
			// The two-byte array is created only for this call and discarded afterwards.
			packet.populate(compareVersion, new byte[2]);

			if (ret < 0) return -1;
			if (!"".equals(errMsg)) return -1;

		}finally{
			pendingPacket = null;
		}
		// Reached only after all checks pass, so success always returns 0.
		return 0;
	}
}
