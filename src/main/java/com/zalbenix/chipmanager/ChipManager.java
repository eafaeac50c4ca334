/*
 * Drives a purse applet on a secure element by sending hex command strings and turning each card
 * reply into fields of entity objects or JSON, plus a long result code where 0 means the step was
 * accepted and negative values name the step that failed. Nearly every public operation follows
 * one pattern: take a ticket with logAndWait, select the applet with transceiveHex, send one or
 * more commands with transmit, read the trailing four-character status word, fill the caller's
 * object, then reset the session and pass the ticket on with logAndRelease. Multi-step flows are
 * chained through the byte field state. A first call that succeeds sets it to 1, 3, 6, 7 or 8 and
 * leaves the session open, and the matching second call runs only while state holds that value,
 * setting it back to 0 on success. A result of -103 from the secure element is passed through
 * unchanged almost everywhere instead of being mapped to the step's own code.
 */
package com.zalbenix.chipmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix30.support.CLog;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.zalbenix.chipmanager.entity.TransData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits SecureElementInterface for the NFC entry points: intents, tags, reader mode and
 * foreground dispatch go to the inherited methods. Every card command, however, goes through the
 * separate SecureElementInterface instance built in the constructor, so card traffic and NFC
 * dispatch run through two different objects.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

    /**
     * Tag passed as the first argument to the SELog and CLog calls throughout; it is final and
     * never changes.
     */
    private final String logTag2 = "";

    /**
     * Step marker for the two-call flows. It starts at -1, which matches no guard, so
     * purchaseRequest (needs 6), loadUnloadResult (1), readLoadUnload (3), updateData (7),
     * purseManageResult and purseManageRequest (8) all refuse to run until their first step has
     * succeeded on this instance. readPurseManage, the accepted second steps and
     * purseManageResult's issue group put it back to 0.
     */
    private byte state = -1;
    private boolean canFinPersonalize = true;
    /**
     * Card number saved by exchangeBuffers from its last accepted reply. sendJson declares a local
     * of the same name, so it never changes this field.
     */
    private int cardNo;

    /**
     * Wall-clock milliseconds of the last accepted purchaseRequest, loadUnloadResult or
     * readLoadUnload; stays 0 until one of them succeeds.
     */
    private long lastLoadTime = 0;

    /**
     * Instance every card command goes through. The code reads transceiveHex's result as the byte
     * count of a hex-text reply (two characters per byte) and transmit's result as a plain
     * character count, and calls resetSession to end an exchange.
     */
    private SecureElementInterface secureElement;
    /**
     * Applet identifier and key handed to transceiveHex on every select; both are set once in the
     * constructor.
     */
    private String appletId;
    private String authKey;

    /**
     * Ticket queue from ChipManagerQueue.getInstance(), whose head and tail counters are read and
     * written directly and kept modulo 10. Because the instance is shared, calls on every
     * ChipManager object take their turn in one common order.
     */
    private ChipManagerQueue eventQueue;

    /**
     * Only updateData touches this object, clearing its cached result after an accepted update.
     */
    private PurseInfoData purseInfo = new PurseInfoData();

    //region [method - etc]

    /**
     * 키 교환 후 결과 명령을 전송하고 응답을 purseData 에 설정한다.
     *
     * @param purseData 카드 정보
     * @return 처리결과 (0 : 정상, 음수 : 오류)
     */
    @Override
    public long purseResult(PurseInfoData purseData) {
        // Taking a ticket first makes this call wait until every earlier ticket holder has called
        // logAndRelease. Every exit below, including the exception path, releases exactly once,
        // which keeps head and tail in step.
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(logTag2, Result.decodeString(""));

        try {
            byte[] normalApdus = new byte[256];
            long result;

            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
            // Selects the applet. The result counts bytes of a hex-text reply, so a result of 10
            // means 20 characters, with the status word at characters 16 to 19.
            result = secureElement.transceiveHex(appletId, authKey, normalApdus);
            SELog.logTrace(logTag2, Result.decodeString("") + result);
            if (result >= 0L) {
                String resp = new String(normalApdus);
                String respCode = resp.substring((int) result * 2 - 4, (int) result * 2);

                // Only a matching select status word leads on to the second command. The next test
                // routes one other status word to -100 and everything else to -10.
                if (respCode.equalsIgnoreCase("")) {
                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(normalApdus);
                    SELog.logTrace(logTag2, Result.decodeString(""));
                    // The second command's result is used directly as a character count, not
                    // doubled. A result of 20 puts the status word at characters 16 to 19 and the
                    // device fields in the first 16.
                    result = secureElement.transmit("".getBytes(), normalApdus);
                    SELog.logTrace(logTag2, WidgetModel.decodeXor("") + result);
                    if (result >= 0L) {
                        String respBalance = new String(normalApdus);
                        // A result from 0 to 3 makes the substring start negative and throws
                        // StringIndexOutOfBoundsException, which the catch block turns into a
                        // session reset, a release and a rethrow.
                        String menuCode = respBalance.substring((int) result - 4, (int) result);
                        // The menu code is stored before it is tested, so the caller sees the
                        // card's status word on the success branch. Both fallback branches
                        // overwrite it.
                        purseData.setMenuCode(menuCode);
                        if (menuCode.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + respBalance.substring(0, 2));
                            SELog.logTrace(logTag2, Result.decodeString("") + respBalance.substring(2, 4));
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + respBalance.substring(4, 6));
                            SELog.logTrace(logTag2, Result.decodeString("") + respBalance.substring(6, 16));
                            // The success branch splits the first 16 characters into four fields
                            // of 2, 2, 2 and 10 characters.
                            purseData.setVendorCode(respBalance.substring(0, 2));
                            purseData.setDeviceModel(respBalance.substring(2, 4));
                            purseData.setFirmwareVersion(respBalance.substring(4, 6));
                            purseData.setDeviceNo(respBalance.substring(6, 16));
                        } else if (!menuCode.equalsIgnoreCase("")
                                && !menuCode.equalsIgnoreCase(WidgetModel.decodeXor(""))) {
                            // Both fallback branches write the same default values into the four
                            // device fields and differ only in what they log. Either way the
                            // method still returns 0 below.
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            purseData.setVendorCode(WidgetModel.decodeXor(""));
                            purseData.setDeviceModel("");
                            purseData.setFirmwareVersion("");
                            purseData.setDeviceNo(Result.decodeString(""));
                            purseData.setMenuCode("");
                        } else {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            purseData.setVendorCode(WidgetModel.decodeXor(""));
                            purseData.setDeviceModel("");
                            purseData.setFirmwareVersion("");
                            purseData.setDeviceNo(Result.decodeString(""));
                            purseData.setMenuCode("");
                        }
                        // Once the second command has answered at all, the method reports 0
                        // whatever the menu code was. Callers must look at the device fields and
                        // the menu code to tell the accepted case from the fallback ones.
                        result = 0L;
                    } else if (result != -103L) {
                        // A failed second command becomes -11, except -103, which is kept.
                        result = -11L;
                    }
                } else if (respCode.equalsIgnoreCase("")) {
                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    // -100 appears nowhere else in this class, so callers can separate this one
                    // select status word from the generic -10 rejection.
                    result = -100L;
                } else {
                    SELog.logTrace(logTag2, Result.decodeString(""));
                    result = -10L;
                }
            } else if (result != -103L) {
                result = -10L;
            }

            //카드 명령 전송 완료 후 세션을 초기화한다.
            secureElement.resetSession();

            SELog.logInfo(logTag2, WidgetModel.decodeXor("") + result);

            // Releasing only after resetSession hands the queue to the next caller once this
            // call's session has already been torn down.
            logAndRelease(Result.decodeString(""));
            return result;

        } catch (Exception e) {

            //카드 명령 전송 완료 후 세션을 초기화한다.
            secureElement.resetSession();
            // On any exception the session is reset and the ticket released before rethrowing.
            // Without the release, every later logAndWait caller would poll forever, since head
            // would never reach their ticket.
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    //endregion

    @Override
    public synchronized long checkPurseAlt(PurseInfoData purseData) {
        // This method is synchronized as well as queued, so threads using the same instance are
        // also excluded by the monitor. Calls on other instances are ordered only by the shared
        // queue.
        logAndWait(Result.decodeString(""));

        try {
            byte [] normalApdus = new byte [256];
            long result = 0;

            // Unlike most read methods, a negative select result is returned as it is and not
            // mapped to -10, because there is no branch for result < 0.
            result = secureElement.transceiveHex(appletId, authKey, normalApdus);
            CLog.d(WidgetModel.decodeXor(""), Result.decodeString("") + result);

            if (result >= 0) {
                String resp = new String(normalApdus);
                // A 53-byte select reply gives 106 hex characters: data at 0 to 101 and the status
                // word at 102 to 105. That exactly covers the field split below, which ends at
                // 102.
                String respCode = resp.substring((int)result * 2 - 4, (int)result * 2);
                // The select status word is stored as the menu code first. Each later step
                // overwrites it with its own command's status word.
                purseData.setMenuCode(respCode);
                if (respCode.equalsIgnoreCase("")) {
                    // Twenty fixed-width fields are cut from the select reply, ranging from
                    // 2-character codes up to the 16-character card serial.
                    purseData.setCardType(resp.substring(0, 2));
                    purseData.setCardStatus(resp.substring(2, 4));
                    purseData.setPurseStatus(resp.substring(4, 6));
                    purseData.setPurseVersion(resp.substring(6, 8));
                    purseData.setKeyVersion(resp.substring(8, 10));
                    purseData.setIssuerId(resp.substring(10, 12));
                    purseData.setPurseCode(resp.substring(12, 14));
                    purseData.setProductCode(resp.substring(14, 16));
                    purseData.setCardSerial(resp.substring(16, 32));
                    purseData.setChipId(resp.substring(32, 42));
                    purseData.setPurseIssueDate(resp.substring(42, 50));
                    purseData.setPurseExpiryDate(resp.substring(50, 58));
                    purseData.setPurseRegion(resp.substring(58, 60));
                    purseData.setPurseType(resp.substring(60, 62));
                    purseData.setPurseLimit(resp.substring(62, 70));
                    purseData.setHostCode(resp.substring(70, 74));
                    purseData.setAppId(resp.substring(74, 82));
                    purseData.setAppVersion(resp.substring(82, 86));
                    purseData.setNetworkCode(resp.substring(86, 94));
                    purseData.setCardExpiry(resp.substring(94, 102));

                    CLog.d(WidgetModel.decodeXor("") + purseData.getCardExpiry());

                    SEUtil.clearBytes(normalApdus);
                    CLog.d(Result.decodeString(""));
                    CLog.d(WidgetModel.decodeXor(""));

                    // Second command, sent on the session the select opened. Its result is a
                    // character count, and an accepted reply carries six balance fields in its
                    // first 34 characters.
                    result = secureElement.transmit("".getBytes(), normalApdus);

                    CLog.d(Result.decodeString("") + result);

                    if (result >= 0) {
                        String balanceResp = new String(normalApdus);
                        String menuCode = balanceResp.substring((int)result - 4, (int)result);

                        purseData.setMenuCode(menuCode);

                        // Only an accepted balance reply fills the six balance fields and keeps
                        // result 0. Any other menu code becomes -14, and so does a failed command
                        // other than -103.
                        if( menuCode.equalsIgnoreCase("") ) {
                            purseData.setLastTxType(balanceResp.substring(0, 2));
                            purseData.setPurseBalance(balanceResp.substring(2, 18));
                            purseData.setLogCode(balanceResp.substring(18, 22));
                            purseData.setLastTxAmount(balanceResp.substring(22, 28));
                            purseData.setSignalLevel(balanceResp.substring(28, 30));
                            purseData.setPurseOwner(balanceResp.substring(30, 34));

                            result = 0;
                        } else {
                            CLog.d(logTag2, WidgetModel.decodeXor(""));
                            result = -14;
                        }
                    } else {
                        CLog.d(logTag2, Result.decodeString(""));
                        if (result != -103) {
                            result = -14;
                        }
                    }

                    CLog.d(WidgetModel.decodeXor(""), Result.decodeString("") + result);
                    // 잔액 조회 실패 시 세션을 정리하고 바로 반환한다.
                    if (result < 0) {
                        secureElement.resetSession();
                        logAndRelease(WidgetModel.decodeXor(""));
                        return result;
                    }

                    CLog.d(Result.decodeString(""), WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(normalApdus);
                    CLog.d(logTag2, Result.decodeString(""));
                    // Third command, for the device fields. It runs only after the balance step
                    // left result at 0, on the same open session.
                    result = secureElement.transmit("".getBytes(), normalApdus);
                    CLog.d(logTag2, WidgetModel.decodeXor("") + result);

                    if(result >= 0) {
                        String ndResp = new String(normalApdus);
                        String menuCode_ = ndResp.substring((int)result - 4, (int)result);

                        purseData.setMenuCode(menuCode_);

                        // Unlike the balance step, a rejected or failed device-info reply does not
                        // fail the call. Default values are written, and result is still set to 0
                        // below.
                        if( menuCode_.equalsIgnoreCase("") ) {
                            purseData.setVendorCode(ndResp.substring(0, 2));
                            purseData.setDeviceModel(ndResp.substring(2, 4));
                            purseData.setFirmwareVersion(ndResp.substring(4, 6));
                            purseData.setDeviceNo(ndResp.substring(6, 16));
                            CLog.d(Result.decodeString(""), WidgetModel.decodeXor("") + purseData.getSignalLevel() + Result.decodeString("") + purseData.getLogCode());
                        } else {
                            CLog.d(logTag2, WidgetModel.decodeXor(""));
                            purseData.setVendorCode(Result.decodeString(""));
                            purseData.setDeviceModel("");
                            purseData.setFirmwareVersion("");
                            purseData.setDeviceNo(WidgetModel.decodeXor(""));
                            purseData.setMenuCode("");
                        }
                    } else {
                        purseData.setVendorCode(Result.decodeString(""));
                        purseData.setDeviceModel("");
                        purseData.setFirmwareVersion("");
                        purseData.setDeviceNo(WidgetModel.decodeXor(""));
                        purseData.setMenuCode("");
                    }

                    result = 0;
                } else {
                    CLog.d(logTag2, Result.decodeString(""));
                    result = -10;
                }
            }

            logAndRelease(WidgetModel.decodeXor(""));
            CLog.d(Result.decodeString(""), WidgetModel.decodeXor(""));
            secureElement.resetSession();

            return result;
        }catch (Exception e){
            secureElement.resetSession();
            logAndRelease(Result.decodeString(""));

            throw e;
        }

    }

    /**
     * Only op 3 touches the card. Any other value overwrites the menu code and returns -60 without
     * selecting the applet, though a queue ticket is still taken and released.
     */
    @Override
    public long purseOperation(int op, PurseInfoData purseData) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(logTag2, WidgetModel.decodeXor(""));

        try {
            SELog.logTrace(logTag2, Result.decodeString("") + op);
            long result;
            if (op == 3) {
                byte[] normalApdus = new byte[256];

                SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                result = secureElement.transceiveHex(appletId, authKey, normalApdus);
                SELog.logTrace(logTag2, Result.decodeString("") + result);
                // failResult tracks which stage failed: -10 until the select is accepted, then -11
                // for the second command, so every failure branch below can share one assignment.
                long failResult = -10L;
                if (result >= 0) {
                    String resp = new String(normalApdus);
                    if (resp.substring((int) result * 2 - 4, (int) result * 2).equalsIgnoreCase("")) {
                        SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                        SEUtil.clearBytes(normalApdus);
                        SELog.logTrace(logTag2, Result.decodeString(""));
                        result = secureElement.transmit("".getBytes(), normalApdus);
                        SELog.logTrace(logTag2, WidgetModel.decodeXor("") + result);
                        failResult = -11L;
                        if (result >= 0) {
                            String opResp = new String(normalApdus);
                            String menuCode = opResp.substring((int) result - 4, (int) result);
                            purseData.setMenuCode(menuCode);
                            if (menuCode.equalsIgnoreCase("")) {
                                SELog.logTrace(logTag2, Result.decodeString(""));
                                SELog.logTrace(logTag2, WidgetModel.decodeXor("") + opResp.substring(0, 2));
                                // Only the first two characters of the accepted reply are kept,
                                // through setExtraInfo.
                                purseData.setExtraInfo(opResp.substring(0, 2));

                                result = 0;
                            } else {
                                SELog.logTrace(logTag2, Result.decodeString(""));
                                result = failResult;
                            }
                        } else if (result != -103) {
                            result = failResult;
                        }
                    } else {
                        SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                        result = failResult;
                    }
                } else if (result != -103) {
                    result = failResult;
                }
                //카드 명령 전송 완료 후 세션을 초기화한다.
                secureElement.resetSession();
            } else {
                purseData.setMenuCode(""); // 명령 실패 시 menuCode 를 빈 값으로 설정한다.
                result = -60;
            }
            SELog.logInfo(logTag2, Result.decodeString("") + result);
            logAndRelease(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            //카드 명령 전송 완료 후 세션을 초기화한다.
            secureElement.resetSession();
            logAndRelease(Result.decodeString(""));

            throw e;
        }
    }

    //region [method - LOG PRINT QUEUE]

    // 큐에 순번을 받고 자기 차례가 될 때까지 대기한다.
    private void logAndWait(String msg) {

        CLog.d(Result.decodeString("") + msg);

        // Example: with tail at 9 the caller gets ticket 9 and tail becomes 10, which the next
        // line folds to 0, so the following caller gets ticket 0. Tickets therefore always lie in
        // 0 to 9.
        int q_req = eventQueue.tail++ % 10;
        eventQueue.tail = eventQueue.tail % 10;

        // Waiting happens only when the secure element instance exists. The thread then polls head
        // every 10 ms until logAndRelease from the previous ticket holder moves head onto this
        // ticket. There is no timeout, so one caller that never releases blocks everyone queued
        // behind it.
        if (secureElement != null) {
            while (q_req != eventQueue.head) {
                CLog.d(WidgetModel.decodeXor("") + q_req + Result.decodeString("") + eventQueue.head);
                try {
                    // Any exception from sleep is swallowed and the loop keeps polling. An
                    // InterruptedException clears the thread's interrupt status, so the interrupt
                    // is lost.
                    Thread.sleep(10);
                } catch (Exception e) {}
            }
        }
        CLog.d(WidgetModel.decodeXor(""), Result.decodeString("") + msg + WidgetModel.decodeXor(""));
    }

    //endregion
    public ChipManager(Context context, Object ro, String appletId, String authKey) {
        CLog.d(Result.decodeString(""));
        // No explicit super call appears, so the inherited SecureElementInterface part is built by
        // its no-argument constructor. The instance used for card commands is built here from
        // context, ro and appletId.
        this.secureElement = new SecureElementInterface(context,ro, appletId);
        this.appletId = appletId;
        this.authKey = authKey;
        // getInstance hands every ChipManager the same queue, so tickets order calls across all
        // instances, not just this one.
        this.eventQueue = ChipManagerQueue.getInstance();
    }

	/**
	 * Writes the closing log lines of a call and advances the log queue head.
	 */
	public void logAndRelease(final String msg)
	{
		// Every queued operation calls this once per logAndWait, on normal return and in its catch
		// block. An extra call would advance head past a waiting ticket, and a missing one stalls
		// the queue.
		CLog.d(WidgetModel.decodeXor("") + msg);
		SELog.logTrace( logTag2, Result.decodeString("") + msg + WidgetModel.decodeXor("") );
		SELog.logTrace( logTag2, Result.decodeString("") + msg + WidgetModel.decodeXor("") + eventQueue.head );

		// the queue holds 10 entries
		eventQueue.head = (eventQueue.head + 1) % 10;
	}

	/**
	 * 로그를 pc debug로 보이게하든 안보이게 하든간에 하는 방법
	 *
	 * @param enabled
	 *            true-로그가 보이게 함. false-로그가 보이지 않게 함
	 */
	public void setLogEnabled( final boolean enabled )
	{
		SELog.setEnabled( enabled );
	}

	@Override
	public long readPurseManage(PurseInfoData bf, ManageData util)
	{
		String cmd;
		// rev starts at -80, so a missing status-code command returns -80 without any card
		// traffic.
		long rev = -80L;

		// No applet select is sent in this method. Both commands go straight to transmit and so
		// run on whatever session is already open.
		logAndWait( Result.decodeString( "" ) );
		SELog.logInfo( this.logTag2, WidgetModel.decodeXor( "" ) );
		try
		{
			byte[] mRecvBuff = new byte[256];
			SEUtil.clearBytes( mRecvBuff );
			// Two caller-supplied commands are sent in order, status code then flags. A null flags
			// command also yields -80, but only after the status-code command has been sent and
			// accepted.
			if (util.getStatusCode() != null)
			{
				cmd = util.getStatusCode();
				SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
				rev = secureElement.transmit( cmd.getBytes(), mRecvBuff );
				SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") + rev );

				if( rev >= 0L )
				{
					String recv = new String(mRecvBuff);
					String sw = new String(recv.substring( (int)rev-4, (int)rev  ));
					if( sw.equalsIgnoreCase( "" ) )
					{
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						SEUtil.clearBytes( mRecvBuff );
						if (util.getFlags() != null)
						{
							cmd = util.getFlags();
							SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
							rev = secureElement.transmit( cmd.getBytes(), mRecvBuff );
							SELog.logTrace( this.logTag2, Result.decodeString( "" ) + rev );

							if( rev >= 0L )
							{
								String recv2 = new String(mRecvBuff);
								String sw2 = new String(recv2.substring( (int)rev-4, (int)rev  ));
								if( sw2.equalsIgnoreCase( "" ) )
								{
									SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
									// Both commands accepted: state returns to 0, which cancels
									// any pending two-step flow on this instance.
									state = 0;
									rev = 0L;
								}
								else
								{
									SELog.logTrace(this.logTag2, Result.decodeString(""));
									// -55 is also the code purseManageResult and
									// purseManageRequest use when their flags command is rejected.
									rev = -55L;
								}
							}
							else if( rev != -103L )
							{
								rev = -55L;
							}

						}
						else
						{
							SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
							rev = -80L;
						}
					}
					else
					{
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						// -50 marks a rejected or failed status-code command, the same code both
						// manage flows use for that step.
						rev = -50L;
					}
				}
				else if( rev != -103L )
				{
					rev = -50L;
				}
			}
			else
			{
				SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
			}

			// The session is reset only on failure. After success it stays open for whatever is
			// sent next.
			if( rev < 0L )
			{
				secureElement.resetSession();
			}

			SELog.logInfo( this.logTag2, Result.decodeString( "" ) + rev );

			logAndRelease( WidgetModel.decodeXor( "" ) );
		}
		catch( Exception e )
		{
			secureElement.resetSession();
			logAndRelease( Result.decodeString( "" ) );
			throw e;
		}
		return rev;
	}


	/**
	 * Json 명령 처리. 명령 3(UWAT 조회)만 처리하며 그 외 명령은 -60을 돌려준다.
	 */
	@Override
	public long sendJson(int jsonCmd ,JSONObject src)
	{
		long errCode;
		byte[] recvMsg;
		String recvMsg2;
		int len = 0;
		// Local that shadows the cardNo field, so this method never updates the value
		// exchangeBuffers stores.
		int cardNo = 0;
		int index = 0;
		String sw = "";

		try
		{
			logAndWait( Result.decodeString( "" ) );
			SELog.logInfo( this.logTag2, WidgetModel.decodeXor( "" ) );
			SELog.logTrace( this.logTag2, Result.decodeString( "" ) + jsonCmd );

			if( jsonCmd == 3 )
			{
				recvMsg = new byte[256];

				SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
				errCode = secureElement.transceiveHex( appletId, authKey, recvMsg );
				SELog.logTrace( this.logTag2, Result.decodeString( "" ) + errCode );

				if( errCode >= 0L  )
				{
					recvMsg2 = new String(recvMsg);
					sw = new String(recvMsg2.substring( (int)(errCode*2-4), (int)(errCode*2) ));
					if( sw.equalsIgnoreCase( "" ) )
					{
						SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
						SEUtil.clearBytes( recvMsg );

						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						errCode = secureElement.transmit( "".getBytes(), recvMsg );
						SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") + errCode );

						if( errCode >= 0L )
						{
							recvMsg2 = new String(recvMsg);
							sw = new String(recvMsg2.substring( (int)errCode-4, (int)errCode  ));

							if (sw.equalsIgnoreCase("") == true)
							{
								SELog.logTrace(this.logTag2, Result.decodeString(""));

								// The first eight hex characters are read as a base-16 int:
								// 0000001A gives 26. A value above 7FFFFFFF does not fit an int,
								// so parseInt throws NumberFormatException, and the outer catch
								// resets the session, releases the ticket and rethrows.
								len = Integer.parseInt(recvMsg2.substring(0, 8), 16);
								SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + len);
							} else
							{
								SELog.logTrace(this.logTag2, Result.decodeString(""));
								errCode = -13L;
								// len -1 marks the failed read. The early return just below means
								// the JSON object is not written in this case.
								len = -1;
							}
						} else {
							if( errCode != -103L){
								errCode = -13L;
							}
							len = -1;
						}

						// Any failure of the second exchange, -103 included, ends the call here
						// with the session reset and the ticket released.
						if( errCode < 0L )
						{
							secureElement.resetSession();
							SELog.logInfo( this.logTag2, WidgetModel.decodeXor("") + errCode);
							logAndRelease( Result.decodeString( "" ) );
							return errCode;
						}

						SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
						errCode = secureElement.transmit( "".getBytes(), recvMsg );
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) + errCode );

						if( errCode >= 0L)
						{
							recvMsg2 = new String(recvMsg);
							sw = new String(recvMsg2.substring( (int)errCode-4, (int)errCode  ));
							if( sw.equalsIgnoreCase( "" ) == true )
							{
								SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
								// Card number and index come from two consecutive 8-character hex
								// fields, characters 0 to 7 and 8 to 15. The same int range limit
								// as for len applies.
								cardNo = Integer.parseInt( recvMsg2.substring( 0, 8 ), 16  );
								SELog.logTrace( this.logTag2, Result.decodeString( "" ) + cardNo );

								index = Integer.parseInt( recvMsg2.substring( 8, 16 ), 16  );
								SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") + index );
								errCode = 0L;
							}
							else if( sw.equalsIgnoreCase( "" ) == true)
							{
								SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
								// One other status word is also accepted. Both values become -1
								// yet errCode is 0, so callers must check for -1 as well as the
								// return value.
								index = cardNo = -1;
								errCode = 0L;
							}
							else
							{
								SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
								index = cardNo = -1;
								// Any other status word sets both to -1 and fails with -13. Unlike
								// the previous read it does not return early, so the JSON keys
								// below are still written.
								errCode = -13L;
							}
						}
						else
						{
							if(errCode != -103L)
							{
								errCode = -13L;
							}
							index = cardNo = -1;
						}

						try
						{
							// Four keys are written even when the third exchange failed, carrying
							// len, the -1 markers and the last status word seen. A JSONException
							// is only logged and does not change errCode.
							src.put( Result.decodeString( "" ), len );
							src.put( WidgetModel.decodeXor(""), cardNo );
							src.put( Result.decodeString( "" ), index );
							src.put( WidgetModel.decodeXor( "" ), sw );
						}
						catch( JSONException e )
						{
							SELog.logException( e );
						}
					}
					else
					{
						SELog.logTrace( this.logTag2, Result.decodeString( "" ) );
						errCode = -10L;
					}
				}
				else {
					if( errCode != -103L )
					{
						errCode = -10L;
					}
				}

				// Reached on every command-3 path except the early return, which resets the
				// session itself.
				secureElement.resetSession();
			}
			else
			{
				try
				{
					src.put( WidgetModel.decodeXor(""), "" );
				}
				catch( JSONException e )
				{
					SELog.logException( e );
				}
				// Any other command writes one key and returns -60 with no card traffic.
				errCode = -60L;
			}
			SELog.logInfo( this.logTag2, Result.decodeString( "" ) + errCode );
			logAndRelease( WidgetModel.decodeXor( "" ) );
		}
		catch( Exception e )
		{
			secureElement.resetSession();
			logAndRelease( Result.decodeString( "" ) );
			throw e;
		}
		return errCode;
	}


	/**
	 * Reads the card number into cardNoOut[0] and the cardNo field, and writes the reply's two
	 * status-word bytes into snrOut[0] and snrOut[1]. Callers must pass arrays of at least one and
	 * two elements. Returns 0, -10 for select trouble, -13 for the second command, or -99 and -103
	 * passed through from the select.
	 */
	@Override
	public synchronized long exchangeBuffers(int[] cardNoOut ,byte[] snrOut)
	{
		long rev;

		logAndWait( WidgetModel.decodeXor("") );
		SELog.logInfo( this.logTag2, Result.decodeString( "" ));
		try
		{
			byte[] mRecvBuff = new byte[256];
			String recv3;

			SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
			rev = secureElement.transceiveHex( appletId, authKey, mRecvBuff );
			SELog.logTrace(this.logTag2, Result.decodeString("") + rev);

			if (rev >= 0L)
			{
				String recv = new String(mRecvBuff);
				String sw = new String(recv.substring((int) (rev * 2 - 4), (int) (rev * 2)));
				if (sw.equalsIgnoreCase("") == true)
				{
					SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
					SEUtil.clearBytes(mRecvBuff);
					SELog.logTrace(this.logTag2, Result.decodeString(""));
					rev = secureElement.transmit("".getBytes(), mRecvBuff);
					SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + rev);

					if (rev >= 0L)
					{
						recv3 = new String(mRecvBuff);
						String sw2 = new String(recv3.substring((int) rev - 4, (int) rev));
						// The status word is split into two bytes and written to snrOut before it
						// is tested, so snrOut holds it even when the call returns -13. For
						// example 12AB gives 18 and 171, and the byte cast stores 171 as -85.
						int i = Integer.parseInt(sw2.substring(0, 2), 16);
						int j = Integer.parseInt(sw2.substring(2, 4), 16);
						snrOut[0] = (byte) i;
						snrOut[1] = (byte) j;
						SELog.logTrace(this.logTag2, Result.decodeString("") + i);
						SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + j);

						if (sw2.equalsIgnoreCase("") == true)
						{
							SELog.logTrace(this.logTag2, Result.decodeString(""));
							// The 8-character hex card number is parsed as an int, so values above
							// 7FFFFFFF throw NumberFormatException into the catch block. On
							// success both the out array and the field receive the number.
							cardNo = cardNoOut[0] = Integer.parseInt(recv3.substring(0, 8), 16);
							SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cardNo);
							rev = 0L;
						} else {
							SELog.logTrace(this.logTag2, Result.decodeString(""));
							rev = -13L;
						}
					} else {
						if( rev != -103L ){
							rev = -13L;
						}
					}
				}
				else
				{
					SELog.logTrace( this.logTag2, WidgetModel.decodeXor("") );
					rev = -10L;
				}
			}
			else
			{
				// Only this method passes -99 from the select through alongside -103. Every other
				// negative value becomes -10.
				if( rev != -99L && rev != -103L )
				{
					rev = -10L;
				}
			}

			secureElement.resetSession();

			SELog.logInfo( this.logTag2, Result.decodeString( "" ) + rev );
			logAndRelease( WidgetModel.decodeXor( "" ) );
		}
		catch( Exception e )
		{
			secureElement.resetSession();
			logAndRelease( Result.decodeString( "" ) );
			throw e;
		}
		return rev;
	}

    /**
     * Same two-exchange shape as purseOperation. Only hce_id 3 reaches the card; any other value
     * overwrites the menu code and returns -60. On success only the first two reply characters are
     * kept, as extra info.
     */
    public long loadPurseInfo(int hce_id, PurseInfoData puseInfo) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(logTag2, WidgetModel.decodeXor(""));
        try {
            SELog.logDebug(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(hce_id).toString());
            long result;
            if (hce_id == 3) {
                byte[] recvBuf = new byte[256];

                SELog.logDebug(logTag2, WidgetModel.decodeXor(""));
                result = secureElement.transceiveHex(appletId, authKey, recvBuf);
                SELog.logDebug(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(result).toString());

                if (result >= 0) {
                    String tempBuf = new String(recvBuf);
                    // the status word is the last four hex digits of the response
                    String sw = new String(tempBuf.substring((int) (result * 2) - 4, (int) (result * 2)));

                    if (sw.equalsIgnoreCase("")) {
                        SELog.logDebug(logTag2, WidgetModel.decodeXor(""));
                        SEUtil.clearBytes(recvBuf);
                        SELog.logDebug(logTag2, Result.decodeString(""));
                        result = secureElement.transmit("".getBytes(), recvBuf);
                        SELog.logDebug(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                .append(result).toString());

                        if (result >= 0) {
                            tempBuf = new String(recvBuf);
                            sw = new String(tempBuf.substring((int) result - 4, (int) result));
                            // The status word is stored as the menu code before it is checked, so
                            // the caller keeps it on failure too.
                            puseInfo.setMenuCode(sw);

                            if (sw.equalsIgnoreCase("")) {
                                SELog.logDebug(logTag2, Result.decodeString(""));
                                SELog.logDebug(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(tempBuf.substring(0, 2)).toString());
                                String strVal = tempBuf.substring(0, 2);
                                puseInfo.setExtraInfo(strVal);
                                result = 0L;
                            } else {
                                SELog.logDebug(logTag2, Result.decodeString(""));
                                result = -11L;
                            }

                        } else if (result != -103L) {
                            result = -11L;
                        }
                    } else {
                        SELog.logDebug(logTag2, WidgetModel.decodeXor(""));
                        result = -10L;
                    }
                } else {
                    if (result != -103L) {
                        result = -10L;
                    }
                }
                secureElement.resetSession();
            } else {
                puseInfo.setMenuCode("");
                result = -60L;
            }

            SELog.logInfo(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(result).toString());
            logAndRelease(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(Result.decodeString(""));
            throw e;
        }
    }

    /**
     * Selects the applet, keeps two fields of the select reply, then reads numbered records, one
     * command per record, until the card stops or hce_id records have been collected. Each
     * accepted record is converted with PurseData.toJson into an array. Returns 0 on a normal
     * stop, -15 when a record command fails or answers with an unexpected status word, -10 for
     * select trouble, and -103 unchanged.
     */
    public long readTransactionRecords(JSONObject jSONManager, int hce_id) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(logTag2, WidgetModel.decodeXor(""));
        try {
            byte[] recvBuf = new byte[256];
            CLog.d(logTag2, Result.decodeString(""));
            long result = secureElement.transceiveHex(appletId, authKey, recvBuf);
            CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor("")).append(result).toString());

            if (result >= 0) {
                String mHexString = new String(recvBuf);
                String sw = new String(mHexString.substring((int) (result * 2) - 4, (int) (result * 2)));
                if (sw.equalsIgnoreCase("")) {
                    // Characters 16 to 31 of the select reply (8 bytes) are kept as cardNo and
                    // characters 62 to 69 as txDate. Both are written to the JSON object after the
                    // loop.
                    String cardNo = mHexString.substring(16, 32);
                    String txDate = mHexString.substring(62, 70);
                    CLog.d(logTag2, Result.decodeString(""));
                    JSONArray jsonArrayList = new JSONArray();
                    int nRecordNum = 1;
                    // read records until the card reports no more or hce_id records were read
                    while (result >= 0) {
                        SEUtil.clearBytes(recvBuf);
                        // The record number is formatted by SEUtil.formatIntText and wrapped in
                        // constant text to form each record command. The first command asks for
                        // record 1.
                        String hex_index_rnum = SEUtil.formatIntText(nRecordNum);
                        String strRecNo = "" + hex_index_rnum + "";

                        CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                .append(hex_index_rnum).append(Result.decodeString("")).toString());
                        result = secureElement.transmit(strRecNo.getBytes(), recvBuf);
                        CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                .append(hex_index_rnum).append(Result.decodeString("")).append(result).toString());

                        if (result >= 0) {
                            String strResult = new String(recvBuf);
                            sw = new String(strResult.substring((int) result - 4, (int) result));
                            PurseData purseData = new PurseData();
                            // A record object is created and given its status word on every pass,
                            // but only an accepted record reaches the array.
                            purseData.setStatusWord(sw);

                            if (sw.equalsIgnoreCase("")) {
                                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor("")).append(hex_index_rnum).append(Result.decodeString("")).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(strResult.substring(0, 2)).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                        .append(strResult.substring(2, 4)).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(strResult.substring(4, 12)).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                        .append(strResult.substring(12, 20)).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(strResult.substring(20, 28)).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                        .append(strResult.substring(28, 44)).toString());
                                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(strResult.substring(44, 52)).toString());

                                purseData.setDeviceId(strResult.substring(0, 2));
                                purseData.setLength(strResult.substring(2, 4));
                                purseData.setIssuerCode(strResult.substring(4, 12));
                                purseData.setTrSeq(strResult.substring(12, 20));
                                purseData.setResponseCode(strResult.substring(20, 28));
                                purseData.setTransactionTime(strResult.substring(28, 44));
                                purseData.setCardNo(strResult.substring(44, 52));

                                jsonArrayList.put(purseData.toJson());
                                // Example with hce_id 20: after record 20 is accepted, nRecordNum
                                // becomes 21, the test fails, result is set to 0 and the loop ends
                                // with 20 records. With hce_id 0 or less, record 1 is still read
                                // and kept.
                                if (++nRecordNum <= hce_id) {
                                    continue;
                                }
                                result = 0L;
                                break;
                            }
                            CLog.d(logTag2, Result.decodeString("") + hex_index_rnum + WidgetModel.decodeXor(""));
                            // Two status words end the loop normally with result 0, the count
                            // covering only the accepted records. Any other status word falls
                            // through to -15.
                            if (sw.equalsIgnoreCase("")
                                    || sw.equalsIgnoreCase("")) {
                                result = 0L;
                                break;
                            }
                        } else if (result == -103L) {
                            // -103 leaves the loop with its value kept. Other negative results
                            // fall through to -15 below.
                            break;
                        }
                        // Reached for a rejected status word or a failed command. The break means
                        // at most one failing record command is sent.
                        result = -15L;
                        break;
                    }

                    try {
                        // The keys are written on every loop exit, including -15 and -103.
                        // nRecordNum - 1 always equals the number of records in the array, because
                        // the counter only advances after a record is added. A JSONException is
                        // ignored.
                        jSONManager.put(Result.decodeString(""), cardNo);
                        jSONManager.put(WidgetModel.decodeXor(""), txDate);
                        jSONManager.put(Result.decodeString(""), nRecordNum - 1);
                        jSONManager.put(WidgetModel.decodeXor(""), jsonArrayList);
                    } catch (JSONException e) {
                    }

                } else {
                    CLog.d(logTag2, Result.decodeString(""));
                    result = -10L;
                }
            } else {
                if (result != -103L) {
                    result = -10L;
                }
            }
            secureElement.resetSession();

            SELog.logInfo(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                    .append(result).toString());
            logAndRelease(Result.decodeString(""));
            return result;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * Returns the 16-character card number at characters 16 to 31 of the select reply, or an empty
     * string on any failure. It calls neither logAndWait nor logAndRelease.
     */
    public String readSerialNumber() {
        byte[] recvBuf = new byte[256];
        // GetCardNumber
        String cardNo;
        CLog.d(logTag2, WidgetModel.decodeXor(""));
        long result = secureElement.transceiveHex(appletId, authKey, recvBuf);
        CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(result).toString());

        if (result >= 0) {
            String mHexString = new String(recvBuf);
            String sw = new String(mHexString.substring((int) (result * 2) - 4, (int) (result * 2)));

            if (sw.equalsIgnoreCase("")) {
                cardNo = mHexString.substring(16, 32);
            } else {
                CLog.d(logTag2, WidgetModel.decodeXor(""));
                cardNo = "";
            }
        } else {
            cardNo = "";
        }
        secureElement.resetSession();

        return cardNo;
    }

    /**
     * Reads up to 20 transaction records into the given object. The 20 is passed as the record
     * limit, the parameter readTransactionRecords names hce_id.
     */
    @Override
    public long jsonRequest(JSONObject jsonMessage) {
        return readTransactionRecords(jsonMessage, 20);
    }

    // for mobile
    public long readMobileRecords(int hce_id, JSONObject jSONManager, int nMaxRecCnt) {
        // Like readTransactionRecords, but the identifier must be 3 and the record limit is a
        // separate argument. Records are converted with PurseMobileData, and only the count and
        // the array are written, not fields of the select reply. Any other identifier writes one
        // key and returns -60 without card traffic.
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(logTag2, Result.decodeString(""));
        try {
            CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor("")).append(hce_id).toString());
            long result;
            if (hce_id == 3) {
                byte[] recvBuf = new byte[256];
                CLog.d(logTag2, Result.decodeString(""));
                result = secureElement.transceiveHex(appletId, authKey, recvBuf);
                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor("")).append(result).toString());

                if (result >= 0) {
                    String strResult = new String(recvBuf);
                    String sw = new String(strResult.substring((int) (result * 2) - 4, (int) (result * 2)));

                    if (sw.equalsIgnoreCase("")) {
                        CLog.d(logTag2, Result.decodeString(""));

                        JSONArray jsonArrayList = new JSONArray();

                        int nRecordNum = 1;
                        // read records until the card reports no more or nMaxRecCnt records were read
                        while (result >= 0) {
                            SEUtil.clearBytes(recvBuf);
                            String hex_index_rnum = SEUtil.formatIntText(nRecordNum);
                            String strRecNo = "" + hex_index_rnum + "";

                            CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                    .append(hex_index_rnum).append(Result.decodeString("")).toString());
                            result = secureElement.transmit(strRecNo.getBytes(), recvBuf);
                            CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                    .append(hex_index_rnum).append(Result.decodeString("")).append(result).toString());

                            if (result >= 0) {
                                String tempBuf = new String(recvBuf);
                                sw = new String(tempBuf.substring((int) result - 4, (int) result));
                                PurseMobileData record = new PurseMobileData();
                                record.setStatusCode(sw);

                                if (sw.equalsIgnoreCase("")) {
                                    CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                            .append(hex_index_rnum).append(Result.decodeString("")).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                            .append(tempBuf.substring(0, 2)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                            .append(tempBuf.substring(2, 4)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                            .append(tempBuf.substring(4, 12)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                            .append(tempBuf.substring(12, 20)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                            .append(tempBuf.substring(20, 28)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                            .append(tempBuf.substring(28, 36)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                            .append(tempBuf.substring(36, 44)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                            .append(tempBuf.substring(44, 46)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                            .append(tempBuf.substring(46, 60)).toString());
                                    CLog.d(logTag2, new StringBuilder().insert(0, Result.decodeString(""))
                                            .append(tempBuf.substring(60, 62)).toString());

                                    record.setLength(tempBuf.substring(0, 2));
                                    record.setSessionKey(tempBuf.substring(2, 4));
                                    record.setTrSeq(tempBuf.substring(4, 12));
                                    record.setTerminalId(tempBuf.substring(12, 20));
                                    record.setPhoneNumber(tempBuf.substring(20, 28));
                                    record.setAmount(tempBuf.substring(28, 36));
                                    record.setCardNo(tempBuf.substring(36, 44));
                                    record.setRequestType(tempBuf.substring(44, 46));
                                    record.setTrDateTime(tempBuf.substring(46, 60));
                                    record.setExtraData(tempBuf.substring(60, 62));
                                    jsonArrayList.put(record.toJson());

                                    // With nMaxRecCnt 20 the loop stops after the twentieth
                                    // accepted record, leaving nRecordNum at 21 and a written
                                    // count of 20.
                                    if (++nRecordNum <= nMaxRecCnt) {
                                        continue;
                                    }
                                    result = 0L;
                                    break;
                                }
                                CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(hex_index_rnum).append(Result.decodeString("")).toString());
                                if (sw.equalsIgnoreCase("")
                                        || sw.equalsIgnoreCase("")) {
                                    result = 0L;
                                    break;
                                }
                            } else if (result == -103L) {
                                break;
                            }
                            result = -15L;
                            break;
                        }

                        try {
                            jSONManager.put(WidgetModel.decodeXor(""), nRecordNum - 1);
                            jSONManager.put(Result.decodeString(""), jsonArrayList);
                        } catch (JSONException e) {
                        }

                    } else {
                        CLog.d(logTag2, WidgetModel.decodeXor(""));
                        result = -10L;
                    }
                } else {
                    if (result != -103L) {
                        result = -10L;
                    }
                }
                secureElement.resetSession();
            } else {
                try {
                    jSONManager.put(Result.decodeString(""), "");
                } catch (JSONException e) {
                }
                result = -60L;
            }

            SELog.logInfo(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                    .append(result).toString());
            logAndRelease(Result.decodeString(""));
            return result;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * Reads numbered records like readTransactionRecords but with no record limit. The loop ends
     * only on a failed command (-15, or -103 unchanged) or on a status word that is not accepted;
     * that gives 0 for two particular codes and -15 otherwise. Each accepted reply is cut into
     * twenty TransData fields and appended to the array.
     */
    @Override
    public long jsonResult(JSONObject json) {
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(this.logTag2, Result.decodeString(""));
        try {
            final byte[] response = new byte[256];
            byte[] command;
            long result;

            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
            result = secureElement.transceiveHex(appletId, authKey, response);
            SELog.logTrace(this.logTag2, Result.decodeString("") + result);
            if (result >= 0) {
                // 응답 무결성 검증
                int corrhead;
                String resStr = new String(response);
                corrhead = (int) (result * 2);
                String corrTag = resStr.substring(corrhead - 4, corrhead);
                boolean corr = new String(corrTag).equalsIgnoreCase("");
                if (corr) {
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    JSONArray resList = new JSONArray();
                    // count is both the next record number to request and, minus one, the number
                    // of records already stored.
                    int count = 1;
                    while (result >= 0) {
                        // command 데이터 공백 처리
                        SEUtil.clearBytes(response);
                        // command 셋팅
                        String countStr = SEUtil.formatIntText(count);
                        command = new StringBuilder()
                                .append("")
                                .append(countStr)
                                .append("")
                                .toString()
                                .getBytes();
                        SELog.logTrace(this.logTag2, Result.decodeString("") + countStr + WidgetModel.decodeXor(""));

                        result = secureElement.transmit(command, response);
                        SELog.logTrace(this.logTag2, Result.decodeString("") + countStr + WidgetModel.decodeXor("") + result);
                        // 실패 시 처리
                        if (result < 0) {
                            if (result == -103) {
                                break;
                            }
                            result = -15;
                            break;
                        }
                        // 응답 무결성 검증
                        int ccorrhead;
                        String cresStr = new String(response);
                        // Record replies use transmit's character count directly, without the
                        // doubling applied to the select reply above.
                        ccorrhead = (int) result;
                        String cCorr = cresStr.substring(ccorrhead - 4, ccorrhead);
                        TransData transData = new TransData();
                        // The status word is stored on every TransData, but the object only
                        // reaches the list when that status word is accepted.
                        transData.setExtraValue(cCorr);
                        boolean corcresult = cCorr.equalsIgnoreCase("");
                        if (corcresult) {
                            SELog.logTrace(this.logTag2, Result.decodeString("") + countStr + WidgetModel.decodeXor(""));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(0, 2));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(2, 4));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(4, 6));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(6, 8));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(8, 10));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(10, 18));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(18, 22));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(22, 36));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(36, 42));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(42, 48));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(48, 56));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(56, 68));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(68, 72));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(72, 80));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(80, 84));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(84, 88));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(88, 92));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(92, 96));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(96, 100));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(100, 104));

                            // The twenty fields cover characters 0 to 103 of the reply, in widths
                            // from 2 to 14 characters.
                            transData.setJsonValue1(cresStr.substring(0, 2));
                            transData.setJsonValue2(cresStr.substring(2, 4));
                            transData.setJsonValue3(cresStr.substring(4, 6));
                            transData.setJsonValue4(cresStr.substring(6, 8));
                            transData.setJsonValue5(cresStr.substring(8, 10));
                            transData.setJsonValue6(cresStr.substring(10, 18));
                            transData.setJsonValue7(cresStr.substring(18, 22));
                            transData.setJsonValue8(cresStr.substring(22, 36));
                            transData.setJsonValue9(cresStr.substring(36, 42));
                            transData.setJsonValue10(cresStr.substring(42, 48));
                            transData.setJsonValue11(cresStr.substring(48, 56));
                            transData.setJsonValue12(cresStr.substring(56, 68));
                            transData.setJsonValue13(cresStr.substring(68, 72));
                            transData.setJsonValue14(cresStr.substring(72, 80));
                            transData.setJsonValue15(cresStr.substring(80, 84));
                            transData.setJsonValue16(cresStr.substring(84, 88));
                            transData.setJsonValue17(cresStr.substring(88, 92));
                            transData.setJsonValue18(cresStr.substring(92, 96));
                            transData.setJsonValue19(cresStr.substring(96, 100));
                            transData.setJsonValue20(cresStr.substring(100, 104));
                            resList.put(transData.toJson());
                            count++;
                        } else {
                            SELog.logTrace(this.logTag2, Result.decodeString("") + countStr + WidgetModel.decodeXor(""));
                            if (cCorr.equalsIgnoreCase("") || cCorr.equalsIgnoreCase("")) {
                                result = 0;
                            } else {
                                result = -15;
                            }
                            break;
                        }
                    }
                    try {
                        // Written on every loop exit, so a -15 result still hands back the records
                        // read before the failure.
                        json.put(Result.decodeString(""), count - 1);
                        json.put(WidgetModel.decodeXor(""), resList);
                    } catch (JSONException je) {
                        SELog.logException(je);
                    }

                } else {
                    // 응답 무결성 검증 실패 시 처리
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    result = -10;
                }
            } else if (result != -103) {
                // 기타 에러 처리
                result = -10;
            }
            secureElement.resetSession();
            SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + result);
            logAndRelease(Result.decodeString(""));
            return result;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }


    /**
     * Delegates to readMobileRecords with the identifier i and a fixed limit of 20 records.
     */
    @Override
    public long sendJsonWithCode(int i, JSONObject jsonObject) {
        return this.readMobileRecords(i, jsonObject, 20);
    }

    /**
     * Second step after purchase(0, ...). It runs only while state is 6 and sends the purchase
     * data without selecting the applet, so it relies on the session purchase left open. An
     * accepted reply stores the expiry date, sets state to 0 and records lastLoadTime. A wrong
     * state returns -73; a rejected or failed command returns -31 and leaves state at 6.
     */
    @Override
    public long purchaseRequest(PurchaseData purchaseLastData) {
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(this.logTag2, Result.decodeString(""));
        try {
            final byte[] response = new byte[256];
            if(this.state == 6) {

                // The longer command with validUntil and amount is used only when both are
                // non-null. The other four fields are appended unchecked, and string concatenation
                // turns a null one into the text null, so callers must set them.
                String command = purchaseLastData.getValidUntil() == null || purchaseLastData.getAmount() == null ? new StringBuilder()
                        .append("")
                        .append(purchaseLastData.getGiftName())
                        .append(purchaseLastData.getMerchantName())
                        .append(purchaseLastData.getBalance())
                        .append(purchaseLastData.getCouponCode())
                        .append("")
                        .toString()
                        : new StringBuilder()
                        .append("")
                        .append(purchaseLastData.getGiftName())
                        .append(purchaseLastData.getMerchantName())
                        .append(purchaseLastData.getBalance())
                        .append(purchaseLastData.getCouponCode())
                        .append(purchaseLastData.getValidUntil())
                        .append(purchaseLastData.getAmount())
                        .append("")
                        .toString();
                // command 데이터 공백 처리
                SEUtil.clearBytes(response);

                SELog.logTrace(this.logTag2, Result.decodeString(""));
                long result = secureElement.transmit(command.getBytes(), response);
                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + result);
                if (result >= 0) {
                    // 응답 무결성 검증
                    int corrhead;
                    String resStr = new String(response);
                    corrhead = (int) result;
                    String corrTag = resStr.substring(corrhead - 4, corrhead);
                    // The status word is stored in remark whatever it is, so callers can inspect a
                    // rejection.
                    purchaseLastData.setRemark(corrTag);
                    boolean corr = corrTag.equalsIgnoreCase("");
                    if (corr) {
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + resStr.substring(0, 8));
                        purchaseLastData.setExpiryDate(resStr.substring(0, 8));
                        this.state = 0;
                        result = 0;
                    } else {
                        // 응답 무결성 검증 실패 시 처리
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        result = -31;
                    }
                } else if (result != -103) {
                    // 기타 에러 처리
                    result = -31;
                }
                if(result == 0){
                    lastLoadTime = System.currentTimeMillis();
                }
                // The session is reset after this step whether it succeeded or not, closing the
                // exchange begun by purchase.
                secureElement.resetSession();
                SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + result);
                logAndRelease(Result.decodeString(""));
                return result;
            }

            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + this.state);
            // A call in the wrong state also resets the session, ending any session an earlier
            // first step left open.
            secureElement.resetSession();
            SELog.logInfo(this.logTag2, Result.decodeString("") + -73L);
            logAndRelease(WidgetModel.decodeXor(""));
            return -73;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * First step of a load or unload. It selects the applet, sends the amount, and on an accepted
     * reply fills seven fields of data, sets state to 1 and leaves the session open for
     * loadUnloadResult. Amounts of 0 or below return -20 at once with no card traffic.
     */
    @Override
    public synchronized long loadUnload(int inputAmount, LoadUnloadData data) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
        try {
            final byte[] response = new byte[256];
            byte[] command;
            // result starts at -20 and is not reassigned when the amount command's status word is
            // rejected or the command fails with a code other than -103. Both of those cases
            // therefore also return -20.
            long result = -20;
            if (inputAmount <= 0) {
                data.setCardSerial("");
                logAndRelease(Result.decodeString(""));
                return -20;
            }
            // applet 선택
            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
            long seResult = secureElement.transceiveHex(appletId, authKey, response);
            SELog.logTrace(this.logTag2, Result.decodeString("") + seResult);
            if (seResult >= 0) {
                // 응답 무결성 검증
                int corrhead;
                String resStr = new String(response);
                // Hex-text select reply: seResult 28 means 56 characters, with the status word at
                // 52 to 55.
                corrhead = (int) (seResult * 2);
                String corrTag = resStr.substring(corrhead - 4, corrhead);
                if (new String(corrTag).equalsIgnoreCase("")) {
                    // command 데이터 공백 처리
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(response);
                    // command 셋팅
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    String ouputAmountStr = SEUtil.formatIntPlain(inputAmount);
                    sb.append(ouputAmountStr);
                    sb.append("");
                    String command2 = sb.toString();
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    command = command2.getBytes();
                    seResult = secureElement.transmit(command, response);
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + seResult);
                    if (seResult >= 0) {
                        // 응답 무결성 검증
                        int ccorrhead;
                        String cresStr = new String(response);
                        ccorrhead = (int) seResult;
                        String cCorr = cresStr.substring(ccorrhead - 4, ccorrhead);
                        // The status word is stored through setCardSerial before it is tested, so
                        // the caller sees it on rejection too.
                        data.setCardSerial(cCorr);
                        boolean corcresult = cCorr.equalsIgnoreCase("");
                        if (corcresult) {
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                            // 정상적인 응답 메세지 수신
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(0, 2));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(2, 10));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(10, 12));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(12, 28));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(28, 36));

                            SELog.logTrace(this.logTag2, Result.decodeString("") + cresStr.substring(36, 52));

                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + cresStr.substring(52, 60));

                            // Seven fields cover characters 0 to 59, in widths 2, 8, 2, 16, 8, 16
                            // and 8.
                            data.setOpDate(cresStr.substring(0, 2));
                            data.setRegionCode(cresStr.substring(2, 10));
                            data.setSiteCode(cresStr.substring(10, 12));
                            data.setUnitCode(cresStr.substring(12, 28));
                            data.setUnloadType(cresStr.substring(28, 36));
                            data.setOpResult(cresStr.substring(36, 52));
                            data.setLoadType(cresStr.substring(52, 60));
                            this.state = 1;
                            result = 0;
                        } else {
                            // 정상적인 응답 메세지 수신 실패
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                        }
                    } else if (seResult == -103) {
                        result = seResult;
                    }
                } else {
                    // 응답 무결성 검증 실패 시 처리
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    result = -10;
                }
            } else if (seResult == -103) {
                result = seResult;
            } else {
                // 기타 에러 처리
                result = -10;
            }
            // Only failures reset the session here. After success it must stay open for
            // loadUnloadResult, which sends its command without a select.
            if (result < 0) {
                secureElement.resetSession();
            }
            SELog.logInfo(this.logTag2, Result.decodeString("") + result);
            logAndRelease(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            resetSession();
            logAndRelease("");
            throw e;
        }
    }

    /**
     * First step of an update. It selects the applet and, depending on updateType, sends one of
     * two commands; either accepted reply sets state to 7 so updateData can follow on the open
     * session. Type 2 failures give -12, other types -40, select problems -10, and -103 passes
     * through.
     */
    @Override
    public long updateWithCode(int updateType, UpdateData UpdateData) {
        byte[] response;
        long statusCode;
        String cmd;
        String rAPDU;
        logAndWait(WidgetModel.decodeXor(""));

        SELog.logInfo(this.logTag2, Result.decodeString(""));

        try {
            response = new byte[256];

            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));

            statusCode = secureElement.transceiveHex(appletId, this.authKey, response);
            SELog.logTrace(this.logTag2, Result.decodeString("") + statusCode);
            if (statusCode >= 0) {
                String sResponse = new String(response);
                // the response is hex text (two characters per byte); the status word is its last four characters
                String status = new String(sResponse.substring((int)(statusCode * 2 ) - 4, (int)(statusCode * 2)));

                if (status.equalsIgnoreCase("")) {
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    SELog.logTrace(this.logTag2, Result.decodeString("") + updateType);
                    if (updateType == 2) {
                        // For type 2 the select data without its status word is kept. With
                        // statusCode 12 the reply has 24 characters, and jsonValue1 gets the first
                        // 20.
                        UpdateData.setJsonValue1(sResponse.substring(0, (int)(statusCode * 2) - 4));
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(0, (int)(statusCode * 2) - 4));
                        SEUtil.clearBytes(response);
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        cmd = "";
                        statusCode = secureElement.transmit(cmd.getBytes(), response);
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + statusCode);
                        if (statusCode >= 0) {
                            String sResponse1 = new String(response);
                            String status1 = new String(sResponse1.substring((int) statusCode - 4, (int) statusCode));

                            // The second status word goes into jsonValue2 before it is checked, on
                            // this branch and on the other one.
                            UpdateData.setJsonValue2(status1);
                            if (status1.equalsIgnoreCase("")) {
                                SELog.logTrace(this.logTag2, Result.decodeString(""));
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse1.substring(0, 16));

                                // An accepted type 2 reply keeps its first 16 characters in
                                // jsonValue3.
                                UpdateData.setJsonValue3(sResponse1.substring(0, 16));

                                this.state = 0x07;
                                statusCode = 0;
                            } else {
                                SELog.logTrace(this.logTag2, Result.decodeString(""));
                                statusCode = -12;
                            }
                        } else if (statusCode != -103) {
                            statusCode = -12;
                        }
                    } else {
                        SEUtil.clearBytes(response);
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                        cmd = "";
                        statusCode = secureElement.transmit(cmd.getBytes(), response);
                        SELog.logTrace(this.logTag2, Result.decodeString("") + statusCode);
                        if (statusCode >= 0) {
                            String sResponse1 = new String(response);
                            String status1 = new String(sResponse1.substring((int) statusCode - 4, (int) statusCode));

                            UpdateData.setJsonValue2(status1);
                            if (status1.equalsIgnoreCase("")) {

                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                                SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse1.substring(0, 2));
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse1.substring(2, 4));
                                SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse1.substring(4, 12));
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse1.substring(12, 14));
                                SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse1.substring(14, 30));
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse1.substring(30, 38));
                                SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse1.substring(38, 54));
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse1.substring(54, 62));

                                // Any other type stores eight fields from characters 0 to 61 in
                                // jsonValue4 to jsonValue11.
                                UpdateData.setJsonValue4(sResponse1.substring(0, 2));
                                UpdateData.setJsonValue5(sResponse1.substring(2, 4));
                                UpdateData.setJsonValue6(sResponse1.substring(4, 12));
                                UpdateData.setJsonValue7(sResponse1.substring(12, 14));
                                UpdateData.setJsonValue8(sResponse1.substring(14, 30));
                                UpdateData.setJsonValue9(sResponse1.substring(30, 38));
                                UpdateData.setJsonValue10(sResponse1.substring(38, 54));
                                UpdateData.setJsonValue11(sResponse1.substring(54, 62));

                                this.state = 0x07;
                                statusCode = 0;
                            } else {
                                SELog.logTrace(this.logTag2, Result.decodeString(""));
                                statusCode = -40;
                            }
                        } else if (statusCode != -103) {
                            statusCode = -40;
                        }
                    }
                } else {
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    statusCode = -10;
                }
            } else if (statusCode != -103) {
                statusCode = -10;
            }

            // Failure resets the session, while success leaves it open for updateData.
            if (statusCode < 0) {
                secureElement.resetSession();
            }

            SELog.logInfo(this.logTag2, Result.decodeString("") + statusCode);
            rAPDU = WidgetModel.decodeXor("");
            logAndRelease(rAPDU);

            return statusCode;
        } catch (Exception e){
            secureElement.resetSession();
            rAPDU = Result.decodeString("");
            logAndRelease(rAPDU);
            throw e;
        }
    }

    /**
     * Second step after loadUnload. It runs only in state 1 (otherwise -70) and sends the usage
     * command on the session loadUnload left open. An accepted reply stores region code and
     * balance, returns state to 0 and stamps lastLoadTime. The session is reset on every path.
     */
    @Override
    public synchronized long loadUnloadResult(LoadUnloadData LoadUnloadData) {
        String rAPDU;
        long statusCode;
        byte[] response;
        String cmd;
        logAndWait(WidgetModel.decodeXor(""));

        SELog.logInfo(this.logTag2, Result.decodeString(""));

        try {
            if (this.state == 0x01) {
                response = new byte[256];
                SEUtil.clearBytes(response);
                // History id and memo are appended only when both are set. Year, month and amount
                // are always appended, and a null among them becomes the text null.
                if (LoadUnloadData.getHistoryId() == null || LoadUnloadData.getMemoText() == null) {
                    cmd = "" + LoadUnloadData.getUseYear() + LoadUnloadData.getUseMonth() + LoadUnloadData.getUseAmount() + "";
                } else {
                    cmd = "" + LoadUnloadData.getUseYear() + LoadUnloadData.getUseMonth() + LoadUnloadData.getUseAmount()
                            + LoadUnloadData.getHistoryId() + LoadUnloadData.getMemoText() + "";
                }

                SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                statusCode = secureElement.transmit(cmd.getBytes(), response);
                SELog.logTrace(this.logTag2, Result.decodeString("") + statusCode);
                if (statusCode >= 0) {
                    String sResponse = new String(response);
                    String status = new String(sResponse.substring((int) statusCode - 4, (int) statusCode));

                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + status);
                    LoadUnloadData.setCardSerial(status);
                    // a bare status word without data counts as a failure
                    if (statusCode == 4 && status.equalsIgnoreCase("")) {
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        secureElement.resetSession();
                        SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + -21);
                        rAPDU = Result.decodeString("");
                        logAndRelease(rAPDU);

                        return -21;
                    } else if (status.equalsIgnoreCase("")) {
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                        SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(0, 8));
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(8, 16));

                        // An accepted reply longer than the bare status word yields two
                        // 8-character fields, region code and balance.
                        LoadUnloadData.setRegionCode(sResponse.substring(0, 8));
                        LoadUnloadData.setBalanceAmount(sResponse.substring(8, 16));

                        this.state = 0x00;
                        statusCode = 0;
                    } else {
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        // A rejected reply leaves state at 1.
                        statusCode = -21;
                    }
                } else if (statusCode != -103) {
                    statusCode = -21;
                }

            } else {
                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + this.state);
                statusCode = -70;
            }

            if (statusCode == 0)
                lastLoadTime = System.currentTimeMillis();

            secureElement.resetSession();
            SELog.logInfo(this.logTag2, Result.decodeString("") + statusCode);
            rAPDU = WidgetModel.decodeXor("");
            logAndRelease(rAPDU);
            return statusCode;
        } catch (Exception e){
            secureElement.resetSession();
            rAPDU = Result.decodeString("");
            logAndRelease(rAPDU);
            throw e;
        }
    }

    /**
     * Alternative first step. It selects the applet, sends a fixed command, fills the same seven
     * fields loadUnload fills and sets state 3 for readLoadUnload. A failed command gives -22 and
     * a failed select -10; the session is reset only on failure.
     */
    @Override
    public long loadUnloadRequest(LoadUnloadData LoadUnloadData) {
        String rAPDU;
        byte[] response;
        long statusCode;
        String sResponse;
        String status;
        logAndWait(Result.decodeString(""));

        SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));

        try {
            response = new byte[256];

            SELog.logTrace(this.logTag2, Result.decodeString(""));
            statusCode = secureElement.transceiveHex(appletId, this.authKey, response);
            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + statusCode);
            if (statusCode >= 0) {
                sResponse = new String(response);
                status = new String(sResponse.substring((int)(statusCode * 2 ) - 4, (int)(statusCode * 2)));

                if (status.equalsIgnoreCase("")) {
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    SEUtil.clearBytes(response);

                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    String cmd = "";
                    statusCode = secureElement.transmit(cmd.getBytes(), response);
                    SELog.logTrace(this.logTag2, Result.decodeString("") + statusCode);
                    if (statusCode >= 0) {
                        sResponse = new String(response);
                        status = new String(sResponse.substring((int) statusCode - 4, (int) statusCode));
                        LoadUnloadData.setCardSerial(status);

                        if (status.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(0, 2));
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(2, 10));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(10, 12));
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(12, 28));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(28, 36));
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(36, 52));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(52, 60));

                            LoadUnloadData.setOpDate(sResponse.substring(0, 2));
                            LoadUnloadData.setRegionCode(sResponse.substring(2, 10));
                            LoadUnloadData.setSiteCode(sResponse.substring(10, 12));
                            LoadUnloadData.setUnitCode(sResponse.substring(12, 28));
                            LoadUnloadData.setUnloadType(sResponse.substring(28, 36));
                            LoadUnloadData.setOpResult(sResponse.substring(36, 52));
                            LoadUnloadData.setLoadType(sResponse.substring(52, 60));

                            this.state = 0x03;
                            statusCode = 0;
                        } else {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                            statusCode = -22;
                        }
                    } else if (statusCode != -103) {
                        statusCode = -22;
                    }
                } else {
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    statusCode = -10;
                }
            } else if (statusCode != -103) {
                statusCode = -10;
            }

            if (statusCode < 0) {
                secureElement.resetSession();
            }

            SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + statusCode);
            rAPDU = Result.decodeString("");
            logAndRelease(rAPDU);

            return statusCode;
        } catch (Exception e){
            secureElement.resetSession();
            rAPDU = WidgetModel.decodeXor("");
            logAndRelease(rAPDU);
            throw e;
        }
    }

    /**
     * First step of a purchase. After the select only command 0 is allowed. An accepted amount
     * command fills seven fields of purchaseData and sets state 6, leaving the session open for
     * purchaseRequest. Failures give -10 for the select and -30 for the amount command.
     */
    @Override
    public long purchase(int command, int amount, PurchaseData purchaseData) {
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(logTag2, Result.decodeString(""));

        try {
            byte[] resp_apdu = new byte[256];
            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
            long res_code = secureElement.transceiveHex(appletId, authKey, resp_apdu);
            SELog.logTrace(logTag2, Result.decodeString("") + res_code);

            if (res_code >= 0L) {
                String resp_apdu_str = new String(resp_apdu);
                // the hex reply ends in a four-character status word
                String resp_code = new String(resp_apdu_str.substring((int) (res_code * 2L) - 4, (int) (res_code * 2L)));

                if (resp_code.equalsIgnoreCase("")) {
                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(resp_apdu);

                    // The command is checked only after a successful select, so a non-zero command
                    // still costs a select exchange before -61 is returned and the session reset.
                    if (command != 0) {
                        SELog.logTrace(logTag2, Result.decodeString("") + command);
                        secureElement.resetSession();
                        SELog.logInfo(logTag2, WidgetModel.decodeXor("") + (-61L));
                        logAndRelease(Result.decodeString(""));
                        return -61L;
                    }

                    String cmd_apdu_str = "";
                    cmd_apdu_str += SEUtil.formatIntPlain(amount);
                    cmd_apdu_str += "";

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    res_code = secureElement.transmit(cmd_apdu_str.getBytes(), resp_apdu);
                    SELog.logTrace(logTag2, Result.decodeString("") + res_code);

                    if (res_code >= 0L) {
                        resp_apdu_str = new String(resp_apdu);
                        resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));
                        purchaseData.setRemark(resp_code);

                        if (resp_code.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(0, 2));
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resp_apdu_str.substring(2, 4));
                            SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(4, 12));
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resp_apdu_str.substring(12, 14));
                            SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(14, 30));
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resp_apdu_str.substring(30, 38));
                            SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(38, 46));

                            // Seven fields from characters 0 to 45, in widths 2, 2, 8, 2, 16, 8
                            // and 8.
                            purchaseData.setSequenceNo(resp_apdu_str.substring(0, 2));
                            purchaseData.setIssueDate(resp_apdu_str.substring(2, 4));
                            purchaseData.setTradeNo(resp_apdu_str.substring(4, 12));
                            purchaseData.setOrderId(resp_apdu_str.substring(12, 14));
                            purchaseData.setCardType(resp_apdu_str.substring(14, 30));
                            purchaseData.setCategory(resp_apdu_str.substring(30, 38));
                            purchaseData.setProductCode(resp_apdu_str.substring(38, 46));

                            // command is always 0 here, since other values returned earlier, so an
                            // accepted reply always moves state to 6.
                            if (command == 0) {
                                state = 0x06;
                            }

                            res_code = 0L;
                        }
                        else {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            res_code = -30L;
                        }
                    }
                    // -103 is passed through unchanged
                    else if (res_code != -103L) {
                        res_code = -30L;
                    }
                }
                else {
                    SELog.logTrace(logTag2, Result.decodeString(""));
                    res_code = -10L;
                }
            }
            else if (res_code != -103L) {
                res_code = -10L;
            }

            // Only failures reset the session; after success purchaseRequest continues on it.
            if (res_code < 0L) {
                secureElement.resetSession();
            }

            SELog.logInfo(logTag2, WidgetModel.decodeXor("") + res_code);
            logAndRelease(Result.decodeString(""));
            return res_code;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * Second step after loadUnloadRequest. It needs state 3 (otherwise -71) and sends a usage
     * command built like loadUnloadResult's. On success it stores region code and balance, sets
     * state to 0 and stamps lastLoadTime. Command failures give -23, and the session is reset on
     * every path.
     */
    @Override
    public long readLoadUnload(LoadUnloadData loadUnloadData) {
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(logTag2, Result.decodeString(""));

        try {
            byte[] resp_apdu = new byte[256];
            long res_code;
            if (state == 0x03) {
                // the two auth fields are appended only when both are present
                String cmd_apdu_str = loadUnloadData.getHistoryId() != null && loadUnloadData.getMemoText() != null
                        ? "" + loadUnloadData.getUseYear() + loadUnloadData.getUseMonth() + loadUnloadData.getUseAmount()
                        + loadUnloadData.getHistoryId() + loadUnloadData.getMemoText() + ""
                        : "" + loadUnloadData.getUseYear() + loadUnloadData.getUseMonth() + loadUnloadData.getUseAmount() + "";

                SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                res_code = secureElement.transmit(cmd_apdu_str.getBytes(), resp_apdu);
                SELog.logTrace(logTag2, Result.decodeString("") + res_code);

                if (res_code >= 0L) {

                    String resp_apdu_str = new String(resp_apdu);
                    String resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));

                    loadUnloadData.setCardSerial(resp_code);

                    if (resp_code.equalsIgnoreCase("")) {

                        SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                        SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(0, 8));
                        SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resp_apdu_str.substring(8, 16));

                        loadUnloadData.setRegionCode(resp_apdu_str.substring(0, 8));
                        loadUnloadData.setBalanceAmount(resp_apdu_str.substring(8, 16));

                        state = 0x00;

                        res_code = 0L;
                    }
                    else {
                        SELog.logTrace(logTag2, Result.decodeString(""));
                        res_code = -23L;
                    }
                }
                else if (res_code != -103L) {
                    res_code = -23L;
                }
            }
            else {
                SELog.logTrace(logTag2, WidgetModel.decodeXor("") + state);
                res_code = -71L;
            }

            if (res_code == 0L) {
                lastLoadTime = System.currentTimeMillis();
            }

            secureElement.resetSession();
            SELog.logInfo(logTag2, Result.decodeString("") + res_code);
            logAndRelease(WidgetModel.decodeXor(""));
            return res_code;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(Result.decodeString(""));
            throw e;
        }
    }

    /**
     * Second step after updateWithCode; it needs state 7, otherwise -76. Command 2 sends two
     * commands, and any other command sends one assembled command, keeping the first 8 reply
     * characters in jsonValue12. Success sets state to 0 and clears purseInfo's cached result, and
     * the session is reset on every path.
     */
    @Override
    public long updateData(int command, UpdateData updateData) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(logTag2, WidgetModel.decodeXor(""));

        try {
            byte[] resp_apdu = new byte[256];
            long res_code;
            if (state == 0x07) {
                SELog.logTrace(logTag2, Result.decodeString("") + command);
                if (command == 2) {
                    String cmd_apdu_str = "";
                    cmd_apdu_str += updateData.getExtraValue4();
                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));

                    // No select here: the first command goes out directly on the session
                    // updateWithCode left open.
                    res_code = secureElement.transmit(cmd_apdu_str.getBytes(), resp_apdu);
                    SELog.logTrace(logTag2, Result.decodeString("") + res_code);

                    if (res_code >= 0L) {
                        String resp_apdu_str = new String(resp_apdu);
                        String resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));

                        // Rejection of the first command gives -50 and rejection of the second
                        // gives -51, so callers can tell which one failed.
                        if (resp_code.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            SEUtil.clearBytes(resp_apdu);

                            // characters 58..59 of the template are replaced
                            String cmd_apdu_str_2 = "";
                            // extraValue5 must hold at least 102 characters, or substring throws
                            // into the catch block. With a 2-character flag the command keeps 102
                            // characters: 58 before the flag and 42 after. Characters past index
                            // 101 are dropped.
                            cmd_apdu_str_2 += updateData.getExtraValue5().substring(0, 58);
                            cmd_apdu_str_2 += updateData.getUpdateFlag();
                            cmd_apdu_str_2 += updateData.getExtraValue5().substring(60, 102);

                            SELog.logTrace(logTag2, Result.decodeString(""));
                            res_code = secureElement.transmit(cmd_apdu_str_2.getBytes(), resp_apdu);
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + res_code);

                            if (res_code >= 0L) {
                                resp_apdu_str = new String(resp_apdu);
                                resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));

                                if (resp_code.equalsIgnoreCase("")) {
                                    SELog.logTrace(logTag2, Result.decodeString(""));
                                    state = 0x00;

                                    res_code = 0L;
                                }
                                else {
                                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                                    res_code = -51L;
                                }
                            }
                            else if (res_code != -103L) {
                                res_code = -51L;
                            }
                        }
                        else {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            res_code = -50L;
                        }
                    }
                    else if (res_code != -103L) {
                        res_code = -50L;
                    }
                }
                else {
                    // the two extra fields are appended only when both are present
                    String cmd_apdu_str = updateData.getExtraValue2() != null && updateData.getExtraValue3() != null
                            ? "" + updateData.getJsonValue13() + updateData.getJsonValue14() + updateData.getJsonValue15()
                            + updateData.getExtraValue1() + updateData.getExtraValue2() + updateData.getExtraValue3() + ""
                            : "" + updateData.getJsonValue13() + updateData.getJsonValue14() + updateData.getJsonValue15()
                            + updateData.getExtraValue1() + "";

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    res_code = secureElement.transmit(cmd_apdu_str.getBytes(), resp_apdu);
                    SELog.logTrace(logTag2, Result.decodeString("") + res_code);

                    if (res_code < 0L) {
                        if (res_code != -103L) {
                            res_code = -41L;
                        }
                    }
                    else {
                        String resp_apdu_str = new String(resp_apdu);
                        String resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));
                        // The single command's status word is kept in jsonValue2 before the check.
                        updateData.setJsonValue2(resp_code);

                        if (!resp_code.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            res_code = -41L;
                        }
                        else {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(0, 8));
                            updateData.setJsonValue12(resp_apdu_str.substring(0, 8));
                            state = 0;

                            res_code = 0L;
                        }
                    }
                }
            }
            else {
                SELog.logTrace(logTag2, Result.decodeString("") + state);
                res_code = -76L;
            }

            if (res_code == 0L) {
                purseInfo.setCachedResult(null);
            }

            secureElement.resetSession();
            SELog.logInfo(logTag2, WidgetModel.decodeXor("") + res_code);
            logAndRelease(Result.decodeString(""));
            return res_code;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * Selects the applet, sends one command and returns the first two characters of the accepted
     * reply. Every failure returns an empty string, and the numeric result is only logged.
     */
    public synchronized String queryStatus() {
        logAndWait(Result.decodeString(""));
        try {
            SELog.logInfo(logTag2, WidgetModel.decodeXor(""));

            // CH keeps this initial value unless the second reply is accepted.
            String CH = "";

            byte[] resp_apdu = new byte[256];

            CLog.d(logTag2, Result.decodeString(""));
            long res_code = secureElement.transceiveHex(appletId, authKey, resp_apdu);
            CLog.d(logTag2, WidgetModel.decodeXor("") + res_code);

            if (res_code >= 0L) {
                String resp_apdu_str = new String(resp_apdu);
                String resp_code = new String(resp_apdu_str.substring((int) (res_code * 2L) - 4, (int) (res_code * 2L)));

                if (resp_code.equalsIgnoreCase("")) {
                    CLog.d(logTag2, Result.decodeString(""));
                    SEUtil.clearBytes(resp_apdu);

                    CLog.d(logTag2, WidgetModel.decodeXor(""));
                    res_code = secureElement.transmit("".getBytes(), resp_apdu);
                    CLog.d(logTag2, Result.decodeString("") + res_code);

                    if (res_code >= 0L) {
                        resp_apdu_str = new String(resp_apdu);
                        resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));

                        if (resp_code.equalsIgnoreCase("")) {
                            CLog.d(logTag2, WidgetModel.decodeXor(""));
                            CLog.d(logTag2, Result.decodeString("") + resp_apdu_str.substring(0, 2));
                            CH = resp_apdu_str.substring(0, 2);

                            res_code = 0L;
                        }
                        else {
                            CLog.d(logTag2, WidgetModel.decodeXor(""));
                            res_code = -11L;
                        }
                    }
                    else if (res_code != -103L) {
                        res_code = -11L;
                    }
                }
                else {
                    CLog.d(logTag2, Result.decodeString(""));
                    res_code = -10L;
                }
            }
            else if (res_code != -103L) {
                res_code = -10L;
            }

            secureElement.resetSession();
            SELog.logInfo(logTag2, WidgetModel.decodeXor("") + res_code);
            logAndRelease(Result.decodeString(""));
            return CH;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }
	

    /**
     * Second step of the manage flow begun by manageResult or manageRequest; it needs state 8,
     * otherwise -77. It sends up to twelve caller-supplied commands in a fixed order: seven issue
     * commands (all or none), then status code, certificate, PIN data, timestamp and flags. Each
     * later one is skipped when null, and the method stops at the first failure. Codes: -53 issue,
     * -50 status code, -51 certificate, -52 PIN data and timestamp, -55 flags; -103 passes
     * through.
     */
    @Override
    public long purseManageResult(PurseInfoData purseData, ManageData filledData) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
        try {
            byte[] responseBuf = new byte[256];
            SEUtil.clearBytes(responseBuf);
            long result;
            long lastRet;
            if (this.state == 8) {
                SELog.logInfo(this.logTag2, Result.decodeString(""));
                long issueResult;
                // The seven issue commands are sent only when all seven values are present. If any
                // is null the whole group is skipped and counts as success.
                if (filledData.getIssuerCode() != null && filledData.getCardUid() != null && filledData.getAppletId() != null
                        && filledData.getKeyVersion() != null && filledData.getChallenge() != null && filledData.getSignature() != null
                        && filledData.getSessionKey() != null) {
                    int idx = 0;
                    // send the seven issue commands in order, stopping at the first failure
                    while (true) {
                        // idx selects the command, from 0 for the issuer code to 6 for the session
                        // key. idx never reaches 7 inside the body, because the loop exits as soon
                        // as ++idx hits 7, so temp is never null.
                        String temp = idx == 0 ? filledData.getIssuerCode()
                                : idx == 1 ? filledData.getCardUid()
                                : idx == 2 ? filledData.getAppletId()
                                : idx == 3 ? filledData.getKeyVersion()
                                : idx == 4 ? filledData.getChallenge()
                                : idx == 5 ? filledData.getSignature() : idx == 6 ? filledData.getSessionKey() : null;
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + idx + Result.decodeString(""));
                        // The issue commands are sent without a select and rely on the session
                        // left open by the step that set state 8.
                        long ret = this.secureElement.transmit(temp.getBytes(), responseBuf);
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + idx + Result.decodeString("") + ret);
                        // issueResult is reset to -53 on each pass, so a rejected status word, or
                        // a failed transmit other than -103, breaks out with -53.
                        issueResult = -53L;
                        if (ret >= 0L) {
                            String processResult = new String(responseBuf);
                            int responseSize = (int) ret;
                            // the last four characters of the response hold the status word
                            String resultStr = new String(processResult.substring(responseSize - 4, responseSize));
                            filledData.setStatusWord(resultStr);
                            if (!resultStr.equalsIgnoreCase("")) {
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + idx + Result.decodeString(""));
                                break;
                            }
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + idx + Result.decodeString(""));
                            if (idx == 0) {
                                // Each accepted issue reply keeps its first 8 characters in the
                                // matching issueResponse field.
                                filledData.setIssueResponse1(processResult.substring(0, 8));
                            } else if (idx == 1) {
                                filledData.setIssueResponse2(processResult.substring(0, 8));
                            } else if (idx == 2) {
                                filledData.setIssueResponse3(processResult.substring(0, 8));
                            } else if (idx == 3) {
                                filledData.setIssueResponse4(processResult.substring(0, 8));
                            } else if (idx == 4) {
                                filledData.setIssueResponse5(processResult.substring(0, 8));
                            } else if (idx == 5) {
                                filledData.setIssueResponse6(processResult.substring(0, 8));
                            } else if (idx == 6) {
                                filledData.setIssueResponse7(processResult.substring(0, 8));
                            }
                            if (++idx < 7) {
                                continue;
                            }
                            // After the seventh accepted reply ret is set to 0 and copied into
                            // issueResult, the group's success value.
                            ret = 0L;
                        } else if (ret != -103L) {
                            break;
                        }
                        issueResult = ret;
                        break;
                    }
                    // State returns to 0 once the issue group has run, whether it succeeded or
                    // not, so a repeat call gets -77 until manageResult or manageRequest sets 8
                    // again. When the group is skipped, state stays 8 here.
                    this.state = 0;
                } else {
                    issueResult = 0L;
                }
                if (issueResult < 0L) {
                    this.secureElement.resetSession();
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                    SELog.logInfo(this.logTag2, Result.decodeString("") + issueResult);
                    logAndRelease(WidgetModel.decodeXor(""));
                    return issueResult;
                }
                SEUtil.clearBytes(responseBuf);
                long result2;
                if (filledData.getStatusCode() != null) {
                    String resultStr2 = filledData.getStatusCode();
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    issueResult = this.secureElement.transmit(resultStr2.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + issueResult);
                    // result2 starts at -50 and keeps it for a rejected status word or a failed
                    // transmit other than -103.
                    result2 = -50L;
                    if (issueResult >= 0L) {
                        String resultStr3 = new String(responseBuf);
                        int responseSize2 = (int) issueResult;
                        String resultStr4 = new String(resultStr3.substring(responseSize2 - 4, responseSize2));
                        filledData.setStatusWord(resultStr4);
                        if (resultStr4.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                            result2 = 0L;
                        } else {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                        }
                    } else if (issueResult == -103L) {
                        result2 = issueResult;
                    }
                } else {
                    // With no status-code command, result2 takes issueResult, which is 0 at this
                    // point.
                    result2 = issueResult;
                }
                if (result2 < 0L) {
                    SELog.logInfo(this.logTag2, Result.decodeString(""));
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + result2);
                    logAndRelease(Result.decodeString(""));
                    return result2;
                }
                SEUtil.clearBytes(responseBuf);
                if (filledData.getCertificate() != null) {
                    String resultStr5 = filledData.getCertificate();
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    long ret = this.secureElement.transmit(resultStr5.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, Result.decodeString("") + ret);
                    // Without a certificate command, result2 keeps the 0 from the previous step.
                    result2 = -51L;
                    if (ret >= 0L) {
                        String resultStr6 = new String(responseBuf);
                        int responseSize3 = (int) ret;
                        String resultStr7 = new String(resultStr6.substring(responseSize3 - 4, responseSize3));
                        filledData.setStatusWord(resultStr7);
                        if (resultStr7.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                            result2 = 0L;
                        } else {
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                        }
                    } else if (ret == -103L) {
                        result2 = ret;
                    }
                }
                if (result2 < 0L) {
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                    SELog.logInfo(this.logTag2, Result.decodeString("") + result2);
                    logAndRelease(WidgetModel.decodeXor(""));
                    return result2;
                }
                SEUtil.clearBytes(responseBuf);
                String command = filledData.getPinData();
                // result is preset to -52 and not changed again until the timestamp step, so a
                // rejected or failed timestamp command also reports -52.
                result = -52L;
                if (command != null) {
                    String resultStr8 = filledData.getPinData();
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    result2 = this.secureElement.transmit(resultStr8.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + result2);
                    if (result2 >= 0L) {
                        String resultStr9 = new String(responseBuf);
                        int responseSize4 = (int) result2;
                        String resultStr10 = new String(resultStr9.substring(responseSize4 - 4, responseSize4));
                        filledData.setStatusWord(resultStr10);
                        if (resultStr10.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                            result2 = 0L;
                        } else {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                            result2 = -52L;
                        }
                    } else if (result2 != -103L) {
                        result2 = -52L;
                    }
                }
                if (result2 < 0L) {
                    SELog.logInfo(this.logTag2, Result.decodeString(""));
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + result2);
                    logAndRelease(Result.decodeString(""));
                    return result2;
                }
                SEUtil.clearBytes(responseBuf);
                if (filledData.getTimestamp() != null) {
                    String resultStr11 = filledData.getTimestamp();
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    long ret = this.secureElement.transmit(resultStr11.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, Result.decodeString("") + ret);
                    if (ret >= 0L) {
                        String resultStr12 = new String(responseBuf);
                        int responseSize5 = (int) ret;
                        String resultStr13 = new String(resultStr12.substring(responseSize5 - 4, responseSize5));
                        filledData.setStatusWord(resultStr13);
                        if (resultStr13.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                            result = 0L;
                        } else {
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                        }
                    } else if (ret == -103L) {
                        result = ret;
                    }
                } else {
                    // Without a timestamp command, result takes the PIN step's value, which is 0
                    // here because earlier failures have already returned.
                    result = result2;
                }
                if (result < 0L) {
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                    SELog.logInfo(this.logTag2, Result.decodeString("") + result);
                    logAndRelease(WidgetModel.decodeXor(""));
                    return result;
                }
                SEUtil.clearBytes(responseBuf);
                if (filledData.getFlags() != null) {
                    String resultStr14 = filledData.getFlags();
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    lastRet = this.secureElement.transmit(resultStr14.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + lastRet);
                    // Only an accepted flags reply resets the session inside this branch and sets
                    // state to 0. Without a flags command, result stays 0 and this step leaves
                    // state unchanged.
                    result = -55L;
                    if (lastRet >= 0L) {
                        String resultStr15 = new String(responseBuf);
                        int responseSize6 = (int) lastRet;
                        String resultStr16 = new String(resultStr15.substring(responseSize6 - 4, responseSize6));
                        filledData.setStatusWord(resultStr16);
                        if (resultStr16.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, Result.decodeString(""));
                            this.secureElement.resetSession();
                            SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                            SELog.logInfo(this.logTag2, Result.decodeString("") + lastRet);
                            this.state = 0;
                            result = 0L;
                        } else {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                        }
                    } else if (lastRet == -103L) {
                        result = lastRet;
                    }
                }
            } else {
                SELog.logTrace(this.logTag2, Result.decodeString("") + this.state);
                lastRet = -77L;
                result = lastRet;
            }
            // A negative result from the flags step, or -77 for the wrong state, resets the
            // session here.
            if (result < 0L) {
                this.secureElement.resetSession();
                SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                SELog.logInfo(this.logTag2, Result.decodeString("") + result);
            }
            logAndRelease(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            this.secureElement.resetSession();
            logAndRelease(Result.decodeString(""));
            throw e;
        }
    }

    /**
     * Companion manage step that also needs state 8 (otherwise -77). It sends an optional group of
     * three commands (issuer code, card UID, public key, all or none), then status code, card
     * data, data block, key data and flags, each skipped when null. Codes: -53 group, -50 status
     * code, -54 card data and data block, -55 flags; -103 passes through. An accepted key data or
     * flags reply sets state to 0.
     */
    @Override
    public long purseManageRequest(PurseInfoData info, ManageData manageData) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(logTag2, WidgetModel.decodeXor(""));

        try {
            // Variable for buffer
            byte[] bBuffer = new byte[256];

            SELog.logInfo(logTag2, Result.decodeString(""));
            long ret;
            if (state == 8) {
                // resSE starts at 0, so a skipped group counts as success.
                long resSE = 0L;
                String param = null;
                // The first three commands run only when all three are present
                if (manageData.getIssuerCode() != null
                        && manageData.getCardUid() != null
                        && manageData.getPublicKey() != null) {
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            param = manageData.getIssuerCode();
                        } else if (i == 1) {
                            param = manageData.getCardUid();
                        } else if (i == 2) {
                            param = manageData.getPublicKey();
                        }

                        SELog.logTrace(logTag2, WidgetModel.decodeXor("") + i + Result.decodeString(""));
                        resSE = secureElement.transmit(param.getBytes(), bBuffer);
                        SELog.logTrace(logTag2, WidgetModel.decodeXor("") + i + Result.decodeString("") + resSE);

                        if (resSE >= 0L) {
                            int endidx = (int) resSE;
                            String resPbc = new String(bBuffer);
                            // The last four characters of the response hold the status word
                            String base64 = resPbc.substring(endidx - 4, endidx);
                            String sw = new String(base64);
                            if (sw.equalsIgnoreCase("")) {
                                SELog.logTrace(logTag2, WidgetModel.decodeXor("") + i + Result.decodeString(""));
                                if (i == 0) {
                                    manageData.setResponse1(resPbc.substring(0, 8));
                                } else if (i == 1) {
                                    manageData.setResponse2(resPbc.substring(0, 8));
                                } else if (i == 2) {
                                    manageData.setResponse3(resPbc.substring(0, 8));
                                }
                                // Resetting resSE to 0 before continue lets an accepted third
                                // command leave the loop with success.
                                resSE = 0L;
                                continue;
                            }
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + i + Result.decodeString(""));
                            resSE = -53L;
                        }else if(resSE != -103L){//-103 is passed on as it is
                            resSE = -53L;
                        }
                        // Reached only after a rejection or failure; the break stops the group at
                        // the first bad command.
                        break;
                    }
                }

                if (resSE < 0L) {

                    secureElement.resetSession();
                    SELog.logInfo(logTag2,WidgetModel.decodeXor("") );
                    SELog.logInfo(logTag2,Result.decodeString("")+resSE);
                    logAndRelease(WidgetModel.decodeXor(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);

                if (manageData.getStatusCode() != null) {
                    param = manageData.getStatusCode();

                    SELog.logTrace(logTag2, Result.decodeString(""));
                    resSE = secureElement.transmit(param.getBytes(), bBuffer);
                    SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resSE);

                    if (resSE >= 0L) {
                        int endidx = (int) resSE;
                        String resPbc = new String(bBuffer);
                        String base64 = resPbc.substring(endidx - 4, endidx);
                        String sw = new String(base64);
                        if (sw.equalsIgnoreCase("")) {
                            // OK
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            resSE = 0L;

                        } else {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            resSE = -50L;
                        }

                    }else if(resSE != -103L){
                        resSE = -50L;
                    }
                }

                if (resSE < 0L) {

                    SELog.logInfo(logTag2, Result.decodeString(""));
                    SELog.logInfo(logTag2,WidgetModel.decodeXor("") +resSE);
                    logAndRelease(Result.decodeString(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);

                param = manageData.getCardData();
                // ret is preset to -54. It changes only at the key data step, or is overwritten by
                // the flags step.
                ret = -54L;
                if (param != null) {
                    param = manageData.getCardData();

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    resSE = secureElement.transmit(param.getBytes(), bBuffer);
                    SELog.logTrace(logTag2, Result.decodeString("") + resSE);

                    if (resSE >= 0L) {
                        int endidx = (int) resSE;
                        String resPbc = new String(bBuffer);
                        String base64 = resPbc.substring(endidx - 4, endidx);
                        String sw = new String(base64);
                        if (sw.equalsIgnoreCase("")) {
                            // OK
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            resSE = 0L;

                        } else {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            resSE = -54L;
                        }

                    }else if(resSE != -103L){
                        resSE = -54L;
                    }

                }

                if (resSE < 0L) {

                    SELog.logInfo(logTag2, WidgetModel.decodeXor(""));
                    SELog.logInfo(logTag2,Result.decodeString("")+resSE);
                    logAndRelease(WidgetModel.decodeXor(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);

                if (manageData.getDataBlock() != null) {
                    param = manageData.getDataBlock();

                    SELog.logTrace(logTag2, Result.decodeString(""));
                    resSE = secureElement.transmit(param.getBytes(), bBuffer);
                    SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resSE);

                    if (resSE >= 0L) {
                        int endidx = (int) resSE;
                        String resPbc = new String(bBuffer);
                        String base64 = resPbc.substring(endidx - 4, endidx);
                        String sw = new String(base64);
                        if (sw.equalsIgnoreCase("")) {
                            // OK
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            resSE = 0L;

                        } else {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            resSE = -54L;
                        }

                    }else if(resSE != -103L){
                        resSE = -54L;
                    }
                }

                if (resSE < 0L) {

                    SELog.logInfo(logTag2, Result.decodeString(""));
                    SELog.logInfo(logTag2,WidgetModel.decodeXor("")+resSE);
                    logAndRelease(Result.decodeString(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);
                if (manageData.getKeyData() != null) {
                    param = manageData.getKeyData();

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    long stepResult = secureElement.transmit(param.getBytes(), bBuffer);
                    SELog.logTrace(logTag2, Result.decodeString("") + stepResult);

                    if (stepResult >= 0L) {
                        int endidx = (int) stepResult;
                        String resPbc = new String(bBuffer);
                        String base64 = resPbc.substring(endidx - 4, endidx);
                        String sw = new String(base64);
                        if (sw.equalsIgnoreCase("")) {
                            // OK
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            // An accepted key data reply already moves state to 0 and sets ret to
                            // 0 before the flags step runs.
                            state = 0;
                            ret = 0L;

                        } else {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                        }

                    }else if(stepResult == -103L){
                        ret = stepResult;
                    }
                } else {
                    // Without key data, ret takes the current resSE, which is 0 at this point
                    // because earlier failures have returned.
                    ret = resSE;
                }

                // The last command runs whatever the previous one returned
                SEUtil.clearBytes(bBuffer);
                if (manageData.getFlags() != null) {
                    param = manageData.getFlags();

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    ret = secureElement.transmit(param.getBytes(), bBuffer);
                    SELog.logTrace(logTag2, Result.decodeString("") + ret);

                    if (ret >= 0L) {
                        int endidx = (int) ret;
                        String resPbc = new String(bBuffer);
                        String base64 = resPbc.substring(endidx - 4, endidx);
                        String sw = new String(base64);
                        // In this method only the flags step stores its status word in manageData.
                        manageData.setStatusWord(sw);
                        if (sw.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));


                            secureElement.resetSession();
                            SELog.logInfo(logTag2, Result.decodeString(""));
                            SELog.logInfo(logTag2,WidgetModel.decodeXor("") +ret);

                            // OK
                            state = 0;
                            ret = 0L;

                        } else {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            ret = -55L;
                        }
                    }  else if (ret != -103L) {
                        ret = -55L;
                    }
                }
            } else {
                SELog.logTrace(logTag2, WidgetModel.decodeXor("") + state);
                ret = -77L;
            }
            if (ret < 0L) {
                SELog.logInfo(logTag2, Result.decodeString(""));
                SELog.logInfo(logTag2,WidgetModel.decodeXor("") +ret);
            }
            logAndRelease(Result.decodeString(""));
            return ret;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * Starts the manage flow. It selects the applet, sends two fixed commands, stores the first 16
     * characters of their replies as issue data and challenge, and sets state 8 for
     * purseManageResult or purseManageRequest. Codes -10, -11 and -12 name the failing exchange,
     * -103 passes through at each one, and the session stays open only on success.
     */
    @Override
    public long manageResult(ManageData mngData) {
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(logTag2, Result.decodeString(""));

        try {
            // Variable for buffer
            byte[] bBuffer = new byte[256];

            long ret;

            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
            long resSE = secureElement.transceiveHex(appletId, authKey, bBuffer);
            SELog.logTrace(logTag2, Result.decodeString("") + resSE);

            if (resSE >= 0L) {
                // endidx doubles resSE for the hex select reply but is reused undoubled for the
                // two transmit replies below.
                int endidx = (int) (resSE * 2);
                String resPbc = new String(bBuffer);
                String base64 = resPbc.substring(endidx - 4, endidx);
                String sw = new String(base64);

                if (sw.equalsIgnoreCase("")) { // OK

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));

                    SEUtil.clearBytes(bBuffer);

                    SELog.logTrace(logTag2, Result.decodeString(""));

                    resSE = secureElement.transmit("".getBytes(), bBuffer);
                    SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resSE);

                    if (resSE >= 0L) {
                        endidx = (int) resSE;
                        resPbc = new String(bBuffer);
                        base64 = resPbc.substring(endidx - 4, endidx);
                        sw = new String(base64);
                        if (sw.equalsIgnoreCase("")) {
                            // OK

                            String firstId = resPbc.substring(0, 16);
                            SELog.logTrace(logTag2, Result.decodeString(""));
                            SELog.logTrace(logTag2,WidgetModel.decodeXor("")+firstId);

                            mngData.setIssueData(firstId);
                            SEUtil.clearBytes(bBuffer);



                            SELog.logTrace(logTag2, Result.decodeString("") );
                            resSE = secureElement.transmit("".getBytes(), bBuffer);
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resSE);

                            if (resSE >= 0L) {
                                endidx = (int) resSE;
                                resPbc = new String(bBuffer);
                                base64 = resPbc.substring(endidx - 4, endidx);
                                sw = new String(base64);
                                // Only the last exchange's status word is stored in mngData.
                                mngData.setStatusWord(sw);
                                if (sw.equalsIgnoreCase("")) {

                                    String secondId = resPbc.substring(0, 16);
                                    SELog.logTrace(logTag2, Result.decodeString(""));
                                    SELog.logTrace(logTag2,WidgetModel.decodeXor("")+secondId);

                                    mngData.setChallenge(secondId);

                                    state = 8;
                                    ret = 0L;

                                } else {
                                    SELog.logTrace(logTag2, Result.decodeString(""));
                                    ret = -12L;
                                }
                            }else if(resSE == -103L){//-103 is passed on as it is
                                ret = resSE;

                            } else {
                                ret = -12L;
                            }
                        } else {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            ret = -11L;
                        }
                    }else if(resSE == -103L){//-103 is passed on as it is
                        ret = resSE;

                    } else {
                        ret = -11L;
                    }
                } else {
                    SELog.logTrace(logTag2, Result.decodeString(""));
                    ret = -10L;
                }
            }else if(resSE == -103L){//-103 is passed on as it is
                ret = resSE;

            } else {
                ret = -10L;
            }

            if (ret < 0L) {
                secureElement.resetSession();
            }

            SELog.logInfo(logTag2, WidgetModel.decodeXor("") + ret);
            logAndRelease(Result.decodeString(""));
            return ret;
        } catch (Exception e) {
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * These status getters return the constant 0 without contacting the card or reading any field.
     */
    @Override
    public int getResultCode() {
        return 0;
    }

    @Override
    public int getLastStatus() {
        return 0;
    }

    @Override
    public int getReaderState() {
        return 0;
    }

    /**
     * checkPurse and checkPurseWithJson ignore their arguments and return 0; checkPurseAlt is the
     * variant that reads the card.
     */
    @Override
    public int checkPurse(PurseInfoData purseInfoData) {
        return 0;
    }

    @Override
    public int checkPurseWithJson(PurseInfoData purseInfoData, JSONObject jsonObject, int[] values) {
        return 0;
    }

    /**
     * Shorter alternative to manageResult. It sends one fixed command, keeps the first 16
     * characters of an accepted reply as the challenge and sets state 8. Failures give -12 and
     * reset the session.
     */
    @Override
    public long manageRequest(ManageData manageData) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
        try {
            byte[] buffer = new byte[256];
            SELog.logDebug(this.logTag2, Result.decodeString(""));
            // No select precedes this command, so it runs on whatever session is already open.
            long transmit = this.secureElement.transmit("".getBytes(), buffer);
            SELog.logDebug(this.logTag2, WidgetModel.decodeXor("") + transmit);
            if (transmit >= 0) {
                String response = new String(buffer);
                // the last four characters of the response hold the status word
                String statusWord = new String(response.substring((int) (transmit - 4), (int) transmit));
                manageData.setStatusWord(statusWord);
                if (statusWord.equalsIgnoreCase("")) {
                    SELog.logDebug(this.logTag2, Result.decodeString(""));
                    SELog.logDebug(this.logTag2, WidgetModel.decodeXor("") + response.substring(0, 16));
                    manageData.setChallenge(response.substring(0, 16));
                    this.state = (byte) 8;
                    transmit = 0;
                } else {
                    SELog.logDebug(this.logTag2, Result.decodeString(""));
                    transmit = -12;
                }
            } else if (transmit != -103) {
                transmit = -12;
            }
            if (transmit < 0) {
                this.secureElement.resetSession();
            }
            SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + transmit);
            logAndRelease(Result.decodeString(""));
            return transmit;
        } catch (Exception e) {
            this.secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    /**
     * Returns false when there is no secure element instance; otherwise it asks that instance.
     */
    @Override
    public boolean usesSeLibrary() {
        SecureElementInterface secureElementInterface = this.secureElement;
        return secureElementInterface != null && secureElementInterface.usesSeLibrary();
    }

    @Override
    public void disconnectLibrary() {
        SecureElementInterface secureElementInterface = this.secureElement;
        if (secureElementInterface != null) {
            secureElementInterface.disconnectLibrary();
        }
    }

    /**
     * Logs the intent's action and passes the intent to the inherited implementation, not to the
     * held secureElement. A null intent throws NullPointerException at getAction, before any
     * delegation.
     */
    @Override
    public void handleIntent(Intent intent) {
        SELog.logDebug(this.logTag2, Result.decodeString("") + intent.getAction());
        super.handleIntent(intent);
    }

    /**
     * Logs the tag and hands it to the inherited implementation; the held secureElement is not
     * passed the tag here.
     */
    @Override
    public void handleTag(Tag tag) {
        SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + tag);
        super.handleTag(tag);
    }

    /**
     * Resets the held instance's session only. It neither takes nor releases a queue ticket, and
     * it leaves state unchanged.
     */
    @Override
    public void release() {
        String str = this.logTag2;
        SELog.logInfo(str, Result.decodeString(""));
        SecureElementInterface secureElementInterface = this.secureElement;
        if (secureElementInterface != null) {
            secureElementInterface.resetSession();
        }
    }

    /**
     * Reader-mode and foreground-dispatch calls go straight to the superclass; only
     * enableForeground adds a log line afterward.
     */
    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback) {
        super.enableReaderMode(activity, readerCallback);
    }

    @Override
    public void disableReaderMode(Activity activity) {
        super.disableReaderMode(activity);
    }

    @Override
    public void enableForeground(Activity activity) {
        super.enableForeground(activity);
        CLog.d(WidgetModel.decodeXor(""));
    }

    @Override
    public void disableForeground(Activity activity) {
        super.disableForeground(activity);
    }
}
