package com.zalbenix.chipmanager;
import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;
import com.mideren.zalbenix30.support.CLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

    private SecureElementInterface secureElement;
    private final String logTag2;

    private String appletId;
    private String authKey;

    public long loadPurseInfo(int hce_id, PurseInfoData puseInfo) {
        waitIfBusy(Result.decodeString(""));
        SELog.i(logTag2, WidgetModel.decodeXor(""));
        try {
            SELog.d(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(hce_id).toString());
            long result;
            if (hce_id == 3) {
                byte[] recvBuf = new byte[256];

                SELog.d(logTag2, WidgetModel.decodeXor(""));
                result = secureElement.openChannel(appletId, authKey, recvBuf);
                SELog.d(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(result).toString());

                if (result >= 0) {
                    String tempBuf = new String(recvBuf);
                    // the status word is the last four hex digits of the response
                    String sw = new String(tempBuf.substring((int) (result * 2) - 4, (int) (result * 2)));

                    if (sw.equalsIgnoreCase("")) {
                        SELog.d(logTag2, WidgetModel.decodeXor(""));
                        SEUtil.clearBuffer(recvBuf);
                        SELog.d(logTag2, Result.decodeString(""));
                        result = secureElement.transmit("".getBytes(), recvBuf);
                        SELog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                .append(result).toString());

                        if (result >= 0) {
                            tempBuf = new String(recvBuf);
                            sw = new String(tempBuf.substring((int) result - 4, (int) result));
                            puseInfo.setStatusWord(sw);

                            if (sw.equalsIgnoreCase("")) {
                                SELog.d(logTag2, Result.decodeString(""));
                                SELog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                                        .append(tempBuf.substring(0, 2)).toString());
                                String strVal = tempBuf.substring(0, 2);
                                puseInfo.setByte0(strVal);
                                result = 0L;
                            } else {
                                SELog.d(logTag2, Result.decodeString(""));
                                result = -11L;
                            }

                        } else if (result != -103L) {
                            result = -11L;
                        }
                    } else {
                        SELog.d(logTag2, WidgetModel.decodeXor(""));
                        result = -10L;
                    }
                } else {
                    if (result != -103L) {
                        result = -10L;
                    }
                }
                secureElement.closeChannel();
            } else {
                puseInfo.setStatusWord("");
                result = -60L;
            }

            SELog.i(logTag2, new StringBuilder().insert(0, Result.decodeString("")).append(result).toString());
            logAndWait(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            secureElement.closeChannel();
            logAndWait(Result.decodeString(""));
            throw e;
        }
    }

    public long readTransactionRecords(JSONObject jSONManager, int hce_id) {
        waitIfBusy(Result.decodeString(""));
        CLog.i(logTag2, WidgetModel.decodeXor(""));
        try {
            byte[] recvBuf = new byte[256];
            CLog.d(logTag2, Result.decodeString(""));
            long result = secureElement.openChannel(appletId, authKey, recvBuf);
            CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor("")).append(result).toString());

            if (result >= 0) {
                String mHexString = new String(recvBuf);
                String sw = new String(mHexString.substring((int) (result * 2) - 4, (int) (result * 2)));
                if (sw.equalsIgnoreCase("")) {
                    String cardNo = mHexString.substring(16, 32);
                    String txDate = mHexString.substring(62, 70);
                    CLog.d(logTag2, Result.decodeString(""));
                    JSONArray jsonArrayList = new JSONArray();
                    int nRecordNum = 1;
                    // read records until the card reports no more or hce_id records were read
                    while (result >= 0) {
                        SEUtil.clearBuffer(recvBuf);
                        String hex_index_rnum = SEUtil.toHexString(nRecordNum);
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

                                purseData.setByte0(strResult.substring(0, 2));
                                purseData.setByte1(strResult.substring(2, 4));
                                purseData.setBytes2To5(strResult.substring(4, 12));
                                purseData.setBytes6To9(strResult.substring(12, 20));
                                purseData.setBytes10To13(strResult.substring(20, 28));
                                purseData.setBytes14To21(strResult.substring(28, 44));
                                purseData.setBytes22To25(strResult.substring(44, 52));

                                jsonArrayList.put(purseData.toJson());
                                if (++nRecordNum <= hce_id) {
                                    continue;
                                }
                                result = 0L;
                                break;
                            }
                            CLog.d(logTag2, Result.decodeString("") + hex_index_rnum + WidgetModel.decodeXor(""));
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
            secureElement.closeChannel();

            CLog.i(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                    .append(result).toString());
            logAndWait(Result.decodeString(""));
            return result;
        } catch (Exception e) {
            secureElement.closeChannel();
            logAndWait(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    public String readSerialNumber() {
        byte[] recvBuf = new byte[256];
        // GetCardNumber
        String cardNo;
        CLog.d(logTag2, WidgetModel.decodeXor(""));
        long result = secureElement.openChannel(appletId, authKey, recvBuf);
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
        secureElement.closeChannel();

        return cardNo;
    }

    @Override
    public long jsonRequest(JSONObject jsonMessage) {
        return readTransactionRecords(jsonMessage, 20);
    }

    // for mobile
    public long readMobileRecords(int hce_id, JSONObject jSONManager, int nMaxRecCnt) {
        waitIfBusy(WidgetModel.decodeXor(""));
        CLog.i(logTag2, Result.decodeString(""));
        try {
            CLog.d(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor("")).append(hce_id).toString());
            long result;
            if (hce_id == 3) {
                byte[] recvBuf = new byte[256];
                CLog.d(logTag2, Result.decodeString(""));
                result = secureElement.openChannel(appletId, authKey, recvBuf);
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
                            SEUtil.clearBuffer(recvBuf);
                            String hex_index_rnum = SEUtil.toHexString(nRecordNum);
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
                                record.setStatusWord(sw);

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

                                    record.setByte0(tempBuf.substring(0, 2));
                                    record.setByte1(tempBuf.substring(2, 4));
                                    record.setBytes2To5(tempBuf.substring(4, 12));
                                    record.setBytes6To9(tempBuf.substring(12, 20));
                                    record.setBytes10To13(tempBuf.substring(20, 28));
                                    record.setBytes14To17(tempBuf.substring(28, 36));
                                    record.setBytes18To21(tempBuf.substring(36, 44));
                                    record.setByte22(tempBuf.substring(44, 46));
                                    record.setBytes23To29(tempBuf.substring(46, 60));
                                    record.setByte30(tempBuf.substring(60, 62));
                                    jsonArrayList.put(record.toJson());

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
                secureElement.closeChannel();
            } else {
                try {
                    jSONManager.put(Result.decodeString(""), "");
                } catch (JSONException e) {
                }
                result = -60L;
            }

            CLog.i(logTag2, new StringBuilder().insert(0, WidgetModel.decodeXor(""))
                    .append(result).toString());
            logAndWait(Result.decodeString(""));
            return result;
        } catch (Exception e) {
            secureElement.closeChannel();
            logAndWait(WidgetModel.decodeXor(""));
            throw e;
        }
    }
}
