package com.zalbenix.chipmanager;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    private final String logTag2;
    private byte state;
    private SecureElementInterface secureElement;

    @Override
    public long purseManageResult(PurseInfoData purseData, ManageData filledData) {
        enqueueLog(Result.decodeString(""));
        SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
        try {
            byte[] responseBuf = new byte[256];
            SEUtil.clearBytes(responseBuf);
            long result;
            long lastRet;
            if (this.state == 8) {
                SELog.logInfo(this.logTag2, Result.decodeString(""));
                long issueResult;
                if (filledData.getIssueCommand1() != null && filledData.getIssueCommand2() != null && filledData.getIssueCommand3() != null
                        && filledData.getIssueCommand4() != null && filledData.getIssueCommand5() != null && filledData.getIssueCommand6() != null
                        && filledData.getIssueCommand7() != null) {
                    int idx = 0;
                    // send the seven issue commands in order, stopping at the first failure
                    while (true) {
                        String temp = idx == 0 ? filledData.getIssueCommand1()
                                : idx == 1 ? filledData.getIssueCommand2()
                                : idx == 2 ? filledData.getIssueCommand3()
                                : idx == 3 ? filledData.getIssueCommand4()
                                : idx == 4 ? filledData.getIssueCommand5()
                                : idx == 5 ? filledData.getIssueCommand6() : idx == 6 ? filledData.getIssueCommand7() : null;
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + idx + Result.decodeString(""));
                        long ret = this.secureElement.transmit(temp.getBytes(), responseBuf);
                        SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + idx + Result.decodeString("") + ret);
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
                            ret = 0L;
                        } else if (ret != -103L) {
                            break;
                        }
                        issueResult = ret;
                        break;
                    }
                    this.state = 0;
                } else {
                    issueResult = 0L;
                }
                if (issueResult < 0L) {
                    this.secureElement.resetSession();
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                    SELog.logInfo(this.logTag2, Result.decodeString("") + issueResult);
                    finishLog(WidgetModel.decodeXor(""));
                    return issueResult;
                }
                SEUtil.clearBytes(responseBuf);
                long result2;
                if (filledData.getManageCommand1() != null) {
                    String resultStr2 = filledData.getManageCommand1();
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    issueResult = this.secureElement.transmit(resultStr2.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + issueResult);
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
                    result2 = issueResult;
                }
                if (result2 < 0L) {
                    SELog.logInfo(this.logTag2, Result.decodeString(""));
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor("") + result2);
                    finishLog(Result.decodeString(""));
                    return result2;
                }
                SEUtil.clearBytes(responseBuf);
                if (filledData.getManageCommand2() != null) {
                    String resultStr5 = filledData.getManageCommand2();
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor(""));
                    long ret = this.secureElement.transmit(resultStr5.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, Result.decodeString("") + ret);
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
                    finishLog(WidgetModel.decodeXor(""));
                    return result2;
                }
                SEUtil.clearBytes(responseBuf);
                String command = filledData.getManageCommand3();
                result = -52L;
                if (command != null) {
                    String resultStr8 = filledData.getManageCommand3();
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
                    finishLog(Result.decodeString(""));
                    return result2;
                }
                SEUtil.clearBytes(responseBuf);
                if (filledData.getManageCommand4() != null) {
                    String resultStr11 = filledData.getManageCommand4();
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
                    result = result2;
                }
                if (result < 0L) {
                    SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                    SELog.logInfo(this.logTag2, Result.decodeString("") + result);
                    finishLog(WidgetModel.decodeXor(""));
                    return result;
                }
                SEUtil.clearBytes(responseBuf);
                if (filledData.getManageCommand5() != null) {
                    String resultStr14 = filledData.getManageCommand5();
                    SELog.logTrace(this.logTag2, Result.decodeString(""));
                    lastRet = this.secureElement.transmit(resultStr14.getBytes(), responseBuf);
                    SELog.logTrace(this.logTag2, WidgetModel.decodeXor("") + lastRet);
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
            if (result < 0L) {
                this.secureElement.resetSession();
                SELog.logInfo(this.logTag2, WidgetModel.decodeXor(""));
                SELog.logInfo(this.logTag2, Result.decodeString("") + result);
            }
            finishLog(WidgetModel.decodeXor(""));
            return result;
        } catch (Exception e) {
            this.secureElement.resetSession();
            finishLog(Result.decodeString(""));
            throw e;
        }
    }
}
