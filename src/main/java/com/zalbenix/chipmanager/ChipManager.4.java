package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.TransData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    private final String logTag;
    private SecureElementInterface secureElement;
    private byte state;
    private long lastLoadTime;
    private String appletId;
    private String authKey;

    @Override
    public long jsonResult(JSONObject json) {
        enqueueLog(WidgetModel.decodeXor(""));
        SELog.logInfo(this.logTag, Result.decodeString(""));
        try {
            final byte[] response = new byte[256];
            byte[] command;
            long result;

            SELog.logTrace(this.logTag, WidgetModel.decodeXor(""));
            result = secureElement.transceiveHex(appletId, authKey, response);
            SELog.logTrace(this.logTag, Result.decodeString("") + result);
            if (result >= 0) {
                // 응답 무결성 검증
                int corrhead;
                String resStr = new String(response);
                corrhead = (int) (result * 2);
                String corrTag = resStr.substring(corrhead - 4, corrhead);
                boolean corr = new String(corrTag).equalsIgnoreCase("");
                if (corr) {
                    SELog.logTrace(this.logTag, WidgetModel.decodeXor(""));
                    JSONArray resList = new JSONArray();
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
                        SELog.logTrace(this.logTag, Result.decodeString("") + countStr + WidgetModel.decodeXor(""));

                        result = secureElement.transmit(command, response);
                        SELog.logTrace(this.logTag, Result.decodeString("") + countStr + WidgetModel.decodeXor("") + result);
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
                        ccorrhead = (int) result;
                        String cCorr = cresStr.substring(ccorrhead - 4, ccorrhead);
                        TransData transData = new TransData();
                        transData.setResponseTag(cCorr);
                        boolean corcresult = cCorr.equalsIgnoreCase("");
                        if (corcresult) {
                            SELog.logTrace(this.logTag, Result.decodeString("") + countStr + WidgetModel.decodeXor(""));
                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(0, 2));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(2, 4));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(4, 6));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(6, 8));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(8, 10));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(10, 18));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(18, 22));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(22, 36));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(36, 42));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(42, 48));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(48, 56));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(56, 68));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(68, 72));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(72, 80));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(80, 84));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(84, 88));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(88, 92));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(92, 96));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(96, 100));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(100, 104));

                            transData.setTransType(cresStr.substring(0, 2));
                            transData.setSubType(cresStr.substring(2, 4));
                            transData.setKeyVersion(cresStr.substring(4, 6));
                            transData.setCenterId(cresStr.substring(6, 8));
                            transData.setCardType(cresStr.substring(8, 10));
                            transData.setBalance(cresStr.substring(10, 18));
                            transData.setTransSeq(cresStr.substring(18, 22));
                            transData.setTransTime(cresStr.substring(22, 36));
                            transData.setAmount(cresStr.substring(36, 42));
                            transData.setExtraAmount(cresStr.substring(42, 48));
                            transData.setTerminalId(cresStr.substring(48, 56));
                            transData.setSamId(cresStr.substring(56, 68));
                            transData.setSamSeq(cresStr.substring(68, 72));
                            transData.setSamTotal(cresStr.substring(72, 80));
                            transData.setRouteCode(cresStr.substring(80, 84));
                            transData.setStationCode(cresStr.substring(84, 88));
                            transData.setVehicleCode(cresStr.substring(88, 92));
                            transData.setTransferCode(cresStr.substring(92, 96));
                            transData.setFareCode(cresStr.substring(96, 100));
                            transData.setReserved(cresStr.substring(100, 104));
                            resList.put(transData.toJson());
                            count++;
                        } else {
                            SELog.logTrace(this.logTag, Result.decodeString("") + countStr + WidgetModel.decodeXor(""));
                            if (cCorr.equalsIgnoreCase("") || cCorr.equalsIgnoreCase("")) {
                                result = 0;
                            } else {
                                result = -15;
                            }
                            break;
                        }
                    }
                    try {
                        json.put(Result.decodeString(""), count - 1);
                        json.put(WidgetModel.decodeXor(""), resList);
                    } catch (JSONException je) {
                        SELog.logException(je);
                    }

                } else {
                    // 응답 무결성 검증 실패 시 처리
                    SELog.logTrace(this.logTag, Result.decodeString(""));
                    result = -10;
                }
            } else if (result != -103) {
                // 기타 에러 처리
                result = -10;
            }
            secureElement.resetSession();
            SELog.logInfo(this.logTag, WidgetModel.decodeXor("") + result);
            flushLog(Result.decodeString(""));
            return result;
        } catch (Exception e) {
            secureElement.resetSession();
            flushLog(WidgetModel.decodeXor(""));
            throw e;
        }
    }


    @Override
    public long sendJsonWithCode(int i, JSONObject jsonObject) {
        return this.readMobileRecords(i, jsonObject, 20);
    }

    @Override
    public long purchaseRequest(PurchaseData purchaseLastData) {
        enqueueLog(WidgetModel.decodeXor(""));
        SELog.logInfo(this.logTag, Result.decodeString(""));
        try {
            final byte[] response = new byte[256];
            if(this.state == 6) {

                String command = purchaseLastData.getExtraData() == null || purchaseLastData.getExtraTrailer() == null ? new StringBuilder()
                        .append("")
                        .append(purchaseLastData.getHeader())
                        .append(purchaseLastData.getLengthField())
                        .append(purchaseLastData.getPayload())
                        .append(purchaseLastData.getTrailer())
                        .append("")
                        .toString()
                        : new StringBuilder()
                        .append("")
                        .append(purchaseLastData.getHeader())
                        .append(purchaseLastData.getLengthField())
                        .append(purchaseLastData.getPayload())
                        .append(purchaseLastData.getTrailer())
                        .append(purchaseLastData.getExtraData())
                        .append(purchaseLastData.getExtraTrailer())
                        .append("")
                        .toString();
                // command 데이터 공백 처리
                SEUtil.clearBytes(response);

                SELog.logTrace(this.logTag, Result.decodeString(""));
                long result = secureElement.transmit(command.getBytes(), response);
                SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + result);
                if (result >= 0) {
                    // 응답 무결성 검증
                    int corrhead;
                    String resStr = new String(response);
                    corrhead = (int) result;
                    String corrTag = resStr.substring(corrhead - 4, corrhead);
                    purchaseLastData.setResponseTag(corrTag);
                    boolean corr = corrTag.equalsIgnoreCase("");
                    if (corr) {
                        SELog.logTrace(this.logTag, Result.decodeString(""));
                        SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + resStr.substring(0, 8));
                        purchaseLastData.setResponseData(resStr.substring(0, 8));
                        this.state = 0;
                        result = 0;
                    } else {
                        // 응답 무결성 검증 실패 시 처리
                        SELog.logTrace(this.logTag, Result.decodeString(""));
                        result = -31;
                    }
                } else if (result != -103) {
                    // 기타 에러 처리
                    result = -31;
                }
                if(result == 0){
                    lastLoadTime = System.currentTimeMillis();
                }
                secureElement.resetSession();
                SELog.logInfo(this.logTag, WidgetModel.decodeXor("") + result);
                flushLog(Result.decodeString(""));
                return result;
            }

            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + this.state);
            secureElement.resetSession();
            SELog.logInfo(this.logTag, Result.decodeString("") + -73L);
            flushLog(WidgetModel.decodeXor(""));
            return -73;
        } catch (Exception e) {
            secureElement.resetSession();
            flushLog(WidgetModel.decodeXor(""));
            throw e;
        }
    }

    @Override
    public synchronized long loadUnload(int inputAmount, LoadUnloadData data) {
        enqueueLog(Result.decodeString(""));
        SELog.logInfo(this.logTag, WidgetModel.decodeXor(""));
        try {
            final byte[] response = new byte[256];
            byte[] command;
            long result = -20;
            if (inputAmount <= 0) {
                data.setCardSerial("");
                flushLog(Result.decodeString(""));
                return -20;
            }
            // applet 선택
            SELog.logTrace(this.logTag, WidgetModel.decodeXor(""));
            long seResult = secureElement.transceiveHex(appletId, authKey, response);
            SELog.logTrace(this.logTag, Result.decodeString("") + seResult);
            if (seResult >= 0) {
                // 응답 무결성 검증
                int corrhead;
                String resStr = new String(response);
                corrhead = (int) (seResult * 2);
                String corrTag = resStr.substring(corrhead - 4, corrhead);
                if (new String(corrTag).equalsIgnoreCase("")) {
                    // command 데이터 공백 처리
                    SELog.logTrace(this.logTag, WidgetModel.decodeXor(""));
                    SEUtil.clearBytes(response);
                    // command 셋팅
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    String ouputAmountStr = SEUtil.formatIntPlain(inputAmount);
                    sb.append(ouputAmountStr);
                    sb.append("");
                    String command2 = sb.toString();
                    SELog.logTrace(this.logTag, Result.decodeString(""));
                    command = command2.getBytes();
                    seResult = secureElement.transmit(command, response);
                    SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + seResult);
                    if (seResult >= 0) {
                        // 응답 무결성 검증
                        int ccorrhead;
                        String cresStr = new String(response);
                        ccorrhead = (int) seResult;
                        String cCorr = cresStr.substring(ccorrhead - 4, ccorrhead);
                        data.setCardSerial(cCorr);
                        boolean corcresult = cCorr.equalsIgnoreCase("");
                        if (corcresult) {
                            SELog.logTrace(this.logTag, Result.decodeString(""));
                            // 정상적인 응답 메세지 수신
                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(0, 2));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(2, 10));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(10, 12));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(12, 28));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(28, 36));

                            SELog.logTrace(this.logTag, Result.decodeString("") + cresStr.substring(36, 52));

                            SELog.logTrace(this.logTag, WidgetModel.decodeXor("") + cresStr.substring(52, 60));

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
                            SELog.logTrace(this.logTag, Result.decodeString(""));
                        }
                    } else if (seResult == -103) {
                        result = seResult;
                    }
                } else {
                    // 응답 무결성 검증 실패 시 처리
                    SELog.logTrace(this.logTag, WidgetModel.decodeXor(""));
                    result = -10;
                }
            } else if (seResult == -103) {
                result = seResult;
            } else {
                // 기타 에러 처리
                result = -10;
            }
            if (result < 0) {
                secureElement.resetSession();
            }
            SELog.logInfo(this.logTag, Result.decodeString("") + result);
            flushLog(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            resetSession();
            flushLog("");
            throw e;
        }
    }

}
