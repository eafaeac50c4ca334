package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix30.support.CLog;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    private final String logTag2;
    private SecureElementInterface secureElement;
    private byte state;
    private long lastLoadTime;
    private String appletId;
    private String authKey;
    private PurseInfoData purseInfo;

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

                    if (command != 0) {
                        SELog.logTrace(logTag2, Result.decodeString("") + command);
                        secureElement.resetSession();
                        SELog.logInfo(logTag2, WidgetModel.decodeXor("") + (-61L));
                        logAndEnqueue(Result.decodeString(""));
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

                            purchaseData.setSequenceNo(resp_apdu_str.substring(0, 2));
                            purchaseData.setTypeCode(resp_apdu_str.substring(2, 4));
                            purchaseData.setTradeNo(resp_apdu_str.substring(4, 12));
                            purchaseData.setOrderId(resp_apdu_str.substring(12, 14));
                            purchaseData.setCardType(resp_apdu_str.substring(14, 30));
                            purchaseData.setCategory(resp_apdu_str.substring(30, 38));
                            purchaseData.setProductCode(resp_apdu_str.substring(38, 46));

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

            if (res_code < 0L) {
                secureElement.resetSession();
            }

            SELog.logInfo(logTag2, WidgetModel.decodeXor("") + res_code);
            logAndEnqueue(Result.decodeString(""));
            return res_code;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndEnqueue(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    @Override
    public long readLoadUnload(LoadUnloadData loadUnloadData) {
        logAndWait(WidgetModel.decodeXor(""));
        SELog.logInfo(logTag2, Result.decodeString(""));

        try {
            byte[] resp_apdu = new byte[256];
            long res_code;
            if (state == 0x03) {
                // the two auth fields are appended only when both are present
                String cmd_apdu_str = loadUnloadData.getAuthData() != null && loadUnloadData.getAuthMac() != null
                        ? "" + loadUnloadData.getLoadHead() + loadUnloadData.getLoadBody() + loadUnloadData.getLoadTail()
                        + loadUnloadData.getAuthData() + loadUnloadData.getAuthMac() + ""
                        : "" + loadUnloadData.getLoadHead() + loadUnloadData.getLoadBody() + loadUnloadData.getLoadTail() + "";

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
            logAndEnqueue(WidgetModel.decodeXor(""));
            return res_code;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndEnqueue(Result.decodeString(""));
            throw e;
        }
    }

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
                    cmd_apdu_str += updateData.getVerifyCommand();
                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));

                    res_code = secureElement.transmit(cmd_apdu_str.getBytes(), resp_apdu);
                    SELog.logTrace(logTag2, Result.decodeString("") + res_code);

                    if (res_code >= 0L) {
                        String resp_apdu_str = new String(resp_apdu);
                        String resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));

                        if (resp_code.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            SEUtil.clearBytes(resp_apdu);

                            // characters 58..59 of the template are replaced
                            String cmd_apdu_str_2 = "";
                            cmd_apdu_str_2 += updateData.getUpdateTemplate().substring(0, 58);
                            cmd_apdu_str_2 += updateData.getUpdateFlag();
                            cmd_apdu_str_2 += updateData.getUpdateTemplate().substring(60, 102);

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
                    String cmd_apdu_str = updateData.getExtraData() != null && updateData.getExtraMac() != null
                            ? "" + updateData.getRequestHeader() + updateData.getRequestBody() + updateData.getRequestData()
                            + updateData.getRequestMac() + updateData.getExtraData() + updateData.getExtraMac() + ""
                            : "" + updateData.getRequestHeader() + updateData.getRequestBody() + updateData.getRequestData()
                            + updateData.getRequestMac() + "";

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
                        updateData.setResponseCode(resp_code);

                        if (!resp_code.equalsIgnoreCase("")) {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            res_code = -41L;
                        }
                        else {
                            SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                            SELog.logTrace(logTag2, Result.decodeString("") + resp_apdu_str.substring(0, 8));
                            updateData.setResultValue(resp_apdu_str.substring(0, 8));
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
            logAndEnqueue(Result.decodeString(""));
            return res_code;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndEnqueue(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    public synchronized String queryStatus() {
        logAndWait(Result.decodeString(""));
        try {
            CLog.info(logTag2, WidgetModel.decodeXor(""));

            String CH = "";

            byte[] resp_apdu = new byte[256];

            CLog.debug(logTag2, Result.decodeString(""));
            long res_code = secureElement.transceiveHex(appletId, authKey, resp_apdu);
            CLog.debug(logTag2, WidgetModel.decodeXor("") + res_code);

            if (res_code >= 0L) {
                String resp_apdu_str = new String(resp_apdu);
                String resp_code = new String(resp_apdu_str.substring((int) (res_code * 2L) - 4, (int) (res_code * 2L)));

                if (resp_code.equalsIgnoreCase("")) {
                    CLog.debug(logTag2, Result.decodeString(""));
                    SEUtil.clearBytes(resp_apdu);

                    CLog.debug(logTag2, WidgetModel.decodeXor(""));
                    res_code = secureElement.transmit("".getBytes(), resp_apdu);
                    CLog.debug(logTag2, Result.decodeString("") + res_code);

                    if (res_code >= 0L) {
                        resp_apdu_str = new String(resp_apdu);
                        resp_code = new String(resp_apdu_str.substring((int) res_code - 4, (int) res_code));

                        if (resp_code.equalsIgnoreCase("")) {
                            CLog.debug(logTag2, WidgetModel.decodeXor(""));
                            CLog.debug(logTag2, Result.decodeString("") + resp_apdu_str.substring(0, 2));
                            CH = resp_apdu_str.substring(0, 2);

                            res_code = 0L;
                        }
                        else {
                            CLog.debug(logTag2, WidgetModel.decodeXor(""));
                            res_code = -11L;
                        }
                    }
                    else if (res_code != -103L) {
                        res_code = -11L;
                    }
                }
                else {
                    CLog.debug(logTag2, Result.decodeString(""));
                    res_code = -10L;
                }
            }
            else if (res_code != -103L) {
                res_code = -10L;
            }

            secureElement.resetSession();
            CLog.info(logTag2, WidgetModel.decodeXor("") + res_code);
            logAndEnqueue(Result.decodeString(""));
            return CH;
        }
        catch (Exception e) {
            secureElement.resetSession();
            logAndEnqueue(WidgetModel.decodeXor(""));
            throw e;
        }
    }
	
}
