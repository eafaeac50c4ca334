package com.zalbenix.chipmanager;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SELog;
import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.push.test.Result;

/**
 * This class manage purse information in smart chip.
 * 
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager{

    /**
     * Log tag
     */
    private final String logTag2;

    // 8 while purse management may run, back to 0 once it has completed
    private byte 				state;

    /**
     * Interface of secure element
     */
    private SecureElementInterface      secureElement;

    private String appletId;

    private String authKey;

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
                long resSE = 0L;
                String param = null;
                // The first three commands run only when all three are present
                if (manageData.getApdu1() != null
                        && manageData.getApdu2() != null
                        && manageData.getApdu3() != null) {
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            param = manageData.getApdu1();
                        } else if (i == 1) {
                            param = manageData.getApdu2();
                        } else if (i == 2) {
                            param = manageData.getApdu3();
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
                                resSE = 0L;
                                continue;
                            }
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + i + Result.decodeString(""));
                            resSE = -53L;
                        }else if(resSE != -103L){//-103 is passed on as it is
                            resSE = -53L;
                        }
                        break;
                    }
                }

                if (resSE < 0L) {

                    secureElement.resetSession();
                    SELog.logInfo(logTag2,WidgetModel.decodeXor("") );
                    SELog.logInfo(logTag2,Result.decodeString("")+resSE);
                    enqueueLog(WidgetModel.decodeXor(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);

                if (manageData.getApdu4() != null) {
                    param = manageData.getApdu4();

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
                    enqueueLog(Result.decodeString(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);

                param = manageData.getApdu5();
                ret = -54L;
                if (param != null) {
                    param = manageData.getApdu5();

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
                    enqueueLog(WidgetModel.decodeXor(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);

                if (manageData.getApdu6() != null) {
                    param = manageData.getApdu6();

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
                    enqueueLog(Result.decodeString(""));
                    return resSE;

                }

                SEUtil.clearBytes(bBuffer);
                if (manageData.getApdu7() != null) {
                    param = manageData.getApdu7();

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
                            state = 0;
                            ret = 0L;

                        } else {
                            SELog.logTrace(logTag2, Result.decodeString(""));
                        }

                    }else if(stepResult == -103L){
                        ret = stepResult;
                    }
                } else {
                    ret = resSE;
                }

                // The last command runs whatever the previous one returned
                SEUtil.clearBytes(bBuffer);
                if (manageData.getApdu8() != null) {
                    param = manageData.getApdu8();

                    SELog.logTrace(logTag2, WidgetModel.decodeXor(""));
                    ret = secureElement.transmit(param.getBytes(), bBuffer);
                    SELog.logTrace(logTag2, Result.decodeString("") + ret);

                    if (ret >= 0L) {
                        int endidx = (int) ret;
                        String resPbc = new String(bBuffer);
                        String base64 = resPbc.substring(endidx - 4, endidx);
                        String sw = new String(base64);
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
            enqueueLog(Result.decodeString(""));
            return ret;
        } catch (Exception e) {
            secureElement.resetSession();
            enqueueLog(WidgetModel.decodeXor(""));
            throw e;
        }
    }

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

                            mngData.setFirstId(firstId);
                            SEUtil.clearBytes(bBuffer);



                            SELog.logTrace(logTag2, Result.decodeString("") );
                            resSE = secureElement.transmit("".getBytes(), bBuffer);
                            SELog.logTrace(logTag2, WidgetModel.decodeXor("") + resSE);

                            if (resSE >= 0L) {
                                endidx = (int) resSE;
                                resPbc = new String(bBuffer);
                                base64 = resPbc.substring(endidx - 4, endidx);
                                sw = new String(base64);
                                mngData.setStatusWord(sw);
                                if (sw.equalsIgnoreCase("")) {

                                    String secondId = resPbc.substring(0, 16);
                                    SELog.logTrace(logTag2, Result.decodeString(""));
                                    SELog.logTrace(logTag2,WidgetModel.decodeXor("")+secondId);

                                    mngData.setSecondId(secondId);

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
            enqueueLog(Result.decodeString(""));
            return ret;
        } catch (Exception e) {
            secureElement.resetSession();
            enqueueLog(WidgetModel.decodeXor(""));
            throw e;
        }
    }

}
