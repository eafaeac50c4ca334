package com.zalbenix.chipmanager;

import android.content.Context;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix30.support.CLog;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

    private final String LOG_TAG = "";

    private byte memState = -1;
    private boolean canFinPersonalize = true;
    private int cardNo;

    private long lastLoadTime = 0;

    private SecureElementInterface secureElement;
    private String appletId;
    private String authKey;

    private ChipManagerQueue eventQueue;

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
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(LOG_TAG, Result.decodeString(""));

        try {
            byte[] normalApdus = new byte[256];
            long result;

            SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
            result = secureElement.transceiveHex(appletId, authKey, normalApdus);
            SELog.logTrace(LOG_TAG, Result.decodeString("") + result);
            if (result >= 0L) {
                String resp = new String(normalApdus);
                String respCode = resp.substring((int) result * 2 - 4, (int) result * 2);

                if (respCode.equalsIgnoreCase("")) {
                    SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(normalApdus);
                    SELog.logTrace(LOG_TAG, Result.decodeString(""));
                    result = secureElement.transmit("".getBytes(), normalApdus);
                    SELog.logTrace(LOG_TAG, WidgetModel.decodeXor("") + result);
                    if (result >= 0L) {
                        String respBalance = new String(normalApdus);
                        String menuCode = respBalance.substring((int) result - 4, (int) result);
                        purseData.setMenuCode(menuCode);
                        if (menuCode.equalsIgnoreCase("")) {
                            SELog.logTrace(LOG_TAG, Result.decodeString(""));
                            SELog.logTrace(LOG_TAG, WidgetModel.decodeXor("") + respBalance.substring(0, 2));
                            SELog.logTrace(LOG_TAG, Result.decodeString("") + respBalance.substring(2, 4));
                            SELog.logTrace(LOG_TAG, WidgetModel.decodeXor("") + respBalance.substring(4, 6));
                            SELog.logTrace(LOG_TAG, Result.decodeString("") + respBalance.substring(6, 16));
                            purseData.setVendorCode(respBalance.substring(0, 2));
                            purseData.setResultAt1(respBalance.substring(2, 4));
                            purseData.setResultAt2(respBalance.substring(4, 6));
                            purseData.setResultAt3(respBalance.substring(6, 16));
                        } else if (!menuCode.equalsIgnoreCase("")
                                && !menuCode.equalsIgnoreCase(WidgetModel.decodeXor(""))) {
                            SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
                            SELog.logTrace(LOG_TAG, Result.decodeString(""));
                            purseData.setVendorCode(WidgetModel.decodeXor(""));
                            purseData.setResultAt1("");
                            purseData.setResultAt2("");
                            purseData.setResultAt3(Result.decodeString(""));
                            purseData.setMenuCode("");
                        } else {
                            SELog.logTrace(LOG_TAG, Result.decodeString(""));
                            purseData.setVendorCode(WidgetModel.decodeXor(""));
                            purseData.setResultAt1("");
                            purseData.setResultAt2("");
                            purseData.setResultAt3(Result.decodeString(""));
                            purseData.setMenuCode("");
                        }
                        result = 0L;
                    } else if (result != -103L) {
                        result = -11L;
                    }
                } else if (respCode.equalsIgnoreCase("")) {
                    SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
                    result = -100L;
                } else {
                    SELog.logTrace(LOG_TAG, Result.decodeString(""));
                    result = -10L;
                }
            } else if (result != -103L) {
                result = -10L;
            }

            //카드 명령 전송 완료 후 세션을 초기화한다.
            secureElement.resetSession();

            SELog.logInfo(LOG_TAG, WidgetModel.decodeXor("") + result);

            logAndRelease(Result.decodeString(""));
            return result;

        } catch (Exception e) {

            //카드 명령 전송 완료 후 세션을 초기화한다.
            secureElement.resetSession();
            logAndRelease(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    //endregion

    @Override
    public synchronized long checkPurseAlt(PurseInfoData purseData) {
        logAndWait(Result.decodeString(""));

        try {
            byte [] normalApdus = new byte [256];
            long result = 0;

            result = secureElement.transceiveHex(appletId, authKey, normalApdus);
            CLog.debug(WidgetModel.decodeXor(""), Result.decodeString("") + result);

            if (result >= 0) {
                String resp = new String(normalApdus);
                String respCode = resp.substring((int)result * 2 - 4, (int)result * 2);
                purseData.setMenuCode(respCode);
                if (respCode.equalsIgnoreCase("")) {
                    purseData.setPurseInfoAt0(resp.substring(0, 2));
                    purseData.setPurseInfoAt1(resp.substring(2, 4));
                    purseData.setPurseInfoAt2(resp.substring(4, 6));
                    purseData.setPurseInfoAt3(resp.substring(6, 8));
                    purseData.setPurseInfoAt4(resp.substring(8, 10));
                    purseData.setPurseInfoAt5(resp.substring(10, 12));
                    purseData.setPurseInfoAt6(resp.substring(12, 14));
                    purseData.setPurseInfoAt7(resp.substring(14, 16));
                    purseData.setPurseInfoAt8(resp.substring(16, 32));
                    purseData.setPurseInfoAt16(resp.substring(32, 42));
                    purseData.setPurseInfoAt21(resp.substring(42, 50));
                    purseData.setPurseInfoAt25(resp.substring(50, 58));
                    purseData.setPurseInfoAt29(resp.substring(58, 60));
                    purseData.setPurseInfoAt30(resp.substring(60, 62));
                    purseData.setPurseInfoAt31(resp.substring(62, 70));
                    purseData.setPurseInfoAt35(resp.substring(70, 74));
                    purseData.setPurseInfoAt37(resp.substring(74, 82));
                    purseData.setPurseInfoAt41(resp.substring(82, 86));
                    purseData.setPurseInfoAt43(resp.substring(86, 94));
                    purseData.setPurseInfoAt47(resp.substring(94, 102));

                    CLog.log(WidgetModel.decodeXor("") + purseData.getPurseInfoAt47());

                    SEUtil.clearBytes(normalApdus);
                    CLog.log(Result.decodeString(""));
                    CLog.log(WidgetModel.decodeXor(""));

                    result = secureElement.transmit("".getBytes(), normalApdus);

                    CLog.log(Result.decodeString("") + result);

                    if (result >= 0) {
                        String balanceResp = new String(normalApdus);
                        String menuCode = balanceResp.substring((int)result - 4, (int)result);

                        purseData.setMenuCode(menuCode);

                        if( menuCode.equalsIgnoreCase("") ) {
                            purseData.setBalanceInfoAt0(balanceResp.substring(0, 2));
                            purseData.setBalanceInfoAt1(balanceResp.substring(2, 18));
                            purseData.setBalanceInfoAt9(balanceResp.substring(18, 22));
                            purseData.setBalanceInfoAt11(balanceResp.substring(22, 28));
                            purseData.setBalanceInfoAt14(balanceResp.substring(28, 30));
                            purseData.setBalanceInfoAt15(balanceResp.substring(30, 34));

                            result = 0;
                        } else {
                            CLog.trace(LOG_TAG, WidgetModel.decodeXor(""));
                            result = -14;
                        }
                    } else {
                        CLog.trace(LOG_TAG, Result.decodeString(""));
                        if (result != -103) {
                            result = -14;
                        }
                    }

                    CLog.debug(WidgetModel.decodeXor(""), Result.decodeString("") + result);
                    // 잔액 조회 실패 시 세션을 정리하고 바로 반환한다.
                    if (result < 0) {
                        secureElement.resetSession();
                        logAndRelease(WidgetModel.decodeXor(""));
                        return result;
                    }

                    CLog.debug(Result.decodeString(""), WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(normalApdus);
                    CLog.trace(LOG_TAG, Result.decodeString(""));
                    result = secureElement.transmit("".getBytes(), normalApdus);
                    CLog.trace(LOG_TAG, WidgetModel.decodeXor("") + result);

                    if(result >= 0) {
                        String ndResp = new String(normalApdus);
                        String menuCode_ = ndResp.substring((int)result - 4, (int)result);

                        purseData.setMenuCode(menuCode_);

                        if( menuCode_.equalsIgnoreCase("") ) {
                            purseData.setVendorCode(ndResp.substring(0, 2));
                            purseData.setResultAt1(ndResp.substring(2, 4));
                            purseData.setResultAt2(ndResp.substring(4, 6));
                            purseData.setResultAt3(ndResp.substring(6, 16));
                            CLog.debug(Result.decodeString(""), WidgetModel.decodeXor("") + purseData.getBalanceInfoAt14() + Result.decodeString("") + purseData.getBalanceInfoAt9());
                        } else {
                            CLog.trace(LOG_TAG, WidgetModel.decodeXor(""));
                            purseData.setVendorCode(Result.decodeString(""));
                            purseData.setResultAt1("");
                            purseData.setResultAt2("");
                            purseData.setResultAt3(WidgetModel.decodeXor(""));
                            purseData.setMenuCode("");
                        }
                    } else {
                        purseData.setVendorCode(Result.decodeString(""));
                        purseData.setResultAt1("");
                        purseData.setResultAt2("");
                        purseData.setResultAt3(WidgetModel.decodeXor(""));
                        purseData.setMenuCode("");
                    }

                    result = 0;
                } else {
                    CLog.trace(LOG_TAG, Result.decodeString(""));
                    result = -10;
                }
            }

            logAndRelease(WidgetModel.decodeXor(""));
            CLog.debug(Result.decodeString(""), WidgetModel.decodeXor(""));
            secureElement.resetSession();

            return result;
        }catch (Exception e){
            secureElement.resetSession();
            logAndRelease(Result.decodeString(""));

            throw e;
        }

    }

    @Override
    public long purseOperation(int op, PurseInfoData purseData) {
        logAndWait(Result.decodeString(""));
        SELog.logInfo(LOG_TAG, WidgetModel.decodeXor(""));

        try {
            SELog.logTrace(LOG_TAG, Result.decodeString("") + op);
            long result;
            if (op == 3) {
                byte[] normalApdus = new byte[256];

                SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
                result = secureElement.transceiveHex(appletId, authKey, normalApdus);
                SELog.logTrace(LOG_TAG, Result.decodeString("") + result);
                long failResult = -10L;
                if (result >= 0) {
                    String resp = new String(normalApdus);
                    if (resp.substring((int) result * 2 - 4, (int) result * 2).equalsIgnoreCase("")) {
                        SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
                        SEUtil.clearBytes(normalApdus);
                        SELog.logTrace(LOG_TAG, Result.decodeString(""));
                        result = secureElement.transmit("".getBytes(), normalApdus);
                        SELog.logTrace(LOG_TAG, WidgetModel.decodeXor("") + result);
                        failResult = -11L;
                        if (result >= 0) {
                            String opResp = new String(normalApdus);
                            String menuCode = opResp.substring((int) result - 4, (int) result);
                            purseData.setMenuCode(menuCode);
                            if (menuCode.equalsIgnoreCase("")) {
                                SELog.logTrace(LOG_TAG, Result.decodeString(""));
                                SELog.logTrace(LOG_TAG, WidgetModel.decodeXor("") + opResp.substring(0, 2));
                                purseData.setOperationAt0(opResp.substring(0, 2));

                                result = 0;
                            } else {
                                SELog.logTrace(LOG_TAG, Result.decodeString(""));
                                result = failResult;
                            }
                        } else if (result != -103) {
                            result = failResult;
                        }
                    } else {
                        SELog.logTrace(LOG_TAG, WidgetModel.decodeXor(""));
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
            SELog.logInfo(LOG_TAG, Result.decodeString("") + result);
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

        CLog.log(Result.decodeString("") + msg);

        int q_req = eventQueue.tail++ % 10;
        eventQueue.tail = eventQueue.tail % 10;

        if (secureElement != null) {
            while (q_req != eventQueue.head) {
                CLog.log(WidgetModel.decodeXor("") + q_req + Result.decodeString("") + eventQueue.head);
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
            }
        }
        CLog.debug(WidgetModel.decodeXor(""), Result.decodeString("") + msg + WidgetModel.decodeXor(""));
    }

    //endregion
    public ChipManager(Context context, Object ro, String appletId, String authKey) {
        CLog.log(Result.decodeString(""));
        this.secureElement = new SecureElementInterface(context,ro, appletId);
        this.appletId = appletId;
        this.authKey = authKey;
        this.eventQueue = ChipManagerQueue.getInstance();
    }
}
