package com.zalbenix.chipmanager;

import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    private final String logTag2;

    private byte state;
    private SecureElementInterface secureElement;

    private String appletId;
    private String authKey;

    private long lastLoadTime;

    @Override
    public long updateWithCode(int updateType, UpdateData UpdateData) {
        byte[] response;
        long statusCode;
        String cmd;
        String rAPDU;
        logBegin(WidgetModel.decodeXor(""));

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
                        UpdateData.setSelectResponse(sResponse.substring(0, (int)(statusCode * 2) - 4));
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(0, (int)(statusCode * 2) - 4));
                        SEUtil.clearBytes(response);
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        cmd = "";
                        statusCode = secureElement.transmit(cmd.getBytes(), response);
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + statusCode);
                        if (statusCode >= 0) {
                            String sResponse1 = new String(response);
                            String status1 = new String(sResponse1.substring((int) statusCode - 4, (int) statusCode));

                            UpdateData.setTextF(status1);
                            if (status1.equalsIgnoreCase("")) {
                                SELog.logTrace(this.logTag2, Result.decodeString(""));
                                SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse1.substring(0, 16));

                                UpdateData.setTextf(sResponse1.substring(0, 16));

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

                            UpdateData.setTextF(status1);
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

                                UpdateData.setBasicVersion(sResponse1.substring(0, 2));
                                UpdateData.setIssuerSubtype(sResponse1.substring(2, 4));
                                UpdateData.setIssueNumber(sResponse1.substring(4, 12));
                                UpdateData.setPackingCode(sResponse1.substring(12, 14));
                                UpdateData.setHashExtension(sResponse1.substring(14, 30));
                                UpdateData.setIssueDate(sResponse1.substring(30, 38));
                                UpdateData.setIssuerNo(sResponse1.substring(38, 54));
                                UpdateData.setSres(sResponse1.substring(54, 62));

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

            if (statusCode < 0) {
                secureElement.resetSession();
            }

            SELog.logInfo(this.logTag2, Result.decodeString("") + statusCode);
            rAPDU = WidgetModel.decodeXor("");
            logAndWait(rAPDU);

            return statusCode;
        } catch (Exception e){
            secureElement.resetSession();
            rAPDU = Result.decodeString("");
            logAndWait(rAPDU);
            throw e;
        }
    }

    @Override
    public synchronized long loadUnloadResult(LoadUnloadData LoadUnloadData) {
        String rAPDU;
        long statusCode;
        byte[] response;
        String cmd;
        logBegin(WidgetModel.decodeXor(""));

        SELog.logInfo(this.logTag2, Result.decodeString(""));

        try {
            if (this.state == 0x01) {
                response = new byte[256];
                SEUtil.clearBytes(response);
                if (LoadUnloadData.getExtraCommandData() == null || LoadUnloadData.getIssuerSubtype() == null) {
                    cmd = "" + LoadUnloadData.getCommandHeader() + LoadUnloadData.getPackingCode() + LoadUnloadData.getIssuerNo() + "";
                } else {
                    cmd = "" + LoadUnloadData.getCommandHeader() + LoadUnloadData.getPackingCode() + LoadUnloadData.getIssuerNo()
                            + LoadUnloadData.getExtraCommandData() + LoadUnloadData.getIssuerSubtype() + "";
                }

                SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                statusCode = secureElement.transmit(cmd.getBytes(), response);
                SELog.logTrace(this.logTag2, Result.decodeString("") + statusCode);
                if (statusCode >= 0) {
                    String sResponse = new String(response);
                    String status = new String(sResponse.substring((int) statusCode - 4, (int) statusCode));

                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + status);
                    LoadUnloadData.setStatusWord(status);
                    // a bare status word without data counts as a failure
                    if (statusCode == 4 && status.equalsIgnoreCase("")) {
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
                        secureElement.resetSession();
                        SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + -21);
                        rAPDU = Result.decodeString("");
                        logAndWait(rAPDU);

                        return -21;
                    } else if (status.equalsIgnoreCase("")) {
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                        SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(0, 8));
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(8, 16));

                        LoadUnloadData.setIssueNumber(sResponse.substring(0, 8));
                        LoadUnloadData.setResponseSignature(sResponse.substring(8, 16));

                        this.state = 0x00;
                        statusCode = 0;
                    } else {
                        SELog.logTrace(this.logTag2, Result.decodeString(""));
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
            logAndWait(rAPDU);
            return statusCode;
        } catch (Exception e){
            secureElement.resetSession();
            rAPDU = Result.decodeString("");
            logAndWait(rAPDU);
            throw e;
        }
    }

    @Override
    public long loadUnloadRequest(LoadUnloadData LoadUnloadData) {
        String rAPDU;
        byte[] response;
        long statusCode;
        String sResponse;
        String status;
        logBegin(Result.decodeString(""));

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
                        LoadUnloadData.setStatusWord(status);

                        if (status.equalsIgnoreCase("")) {
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(0, 2));
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(2, 10));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(10, 12));
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(12, 28));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(28, 36));
                            SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + sResponse.substring(36, 52));
                            SELog.logTrace(this.logTag2, Result.decodeString("") + sResponse.substring(52, 60));

                            LoadUnloadData.setIssuerSubtype(sResponse.substring(0, 2));
                            LoadUnloadData.setIssueNumber(sResponse.substring(2, 10));
                            LoadUnloadData.setBasicVersion(sResponse.substring(10, 12));
                            LoadUnloadData.setPackingCode(sResponse.substring(12, 28));
                            LoadUnloadData.setIssueDate(sResponse.substring(28, 36));
                            LoadUnloadData.setIssuerNo(sResponse.substring(36, 52));
                            LoadUnloadData.setSres(sResponse.substring(52, 60));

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
            logAndWait(rAPDU);

            return statusCode;
        } catch (Exception e){
            secureElement.resetSession();
            rAPDU = WidgetModel.decodeXor("");
            logAndWait(rAPDU);
            throw e;
        }
    }
}
