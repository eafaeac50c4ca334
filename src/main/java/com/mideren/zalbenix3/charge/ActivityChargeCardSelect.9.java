package com.mideren.zalbenix3.charge;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.MchtFeeInfListModel;
import com.mideren.zalbenix3.model.SettleFeeData;
import com.mideren.zalbenix3.push.test.Sender;
import com.mideren.zalbenix3.support.BackPressEditText;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityChargeCardSelect extends BaseActivity implements ZalbenixAPICallbackListener, View.OnClickListener, View.OnTouchListener {
    public static boolean autoChargeSkipped = false;
    private double checkFees;
    private double creditFees;
    private BackPressEditText mEtCashAmount;
    private boolean IsAUTOCHARGE = false;
    private boolean ISSET = false;
    private boolean ISPOSSIBLE = false;
    private double discountRate = -1.0;
    private String CARDNAME = "";
    private String CARDCODE = "";
    private String CARDIMG = "";
    private String CARDNUMBER = "";
    private boolean isAutoChargeUse = false;

    private void applyFeeList(int nID, String sRst) {
        if (nID != 0) {
            try {
                JSONObject object = new JSONObject(sRst);
                showMessage(object.getString("msg"), true);
                return;
            } catch (Exception e) {
            }

            showMessage("", true);
            return;
        }
        try {
            ZalbenixApplication.feeList4101.clear();
            ZalbenixApplication.feeListMeanCd02.clear();
            ZalbenixApplication.feeListMeanCd01.clear();
            ZalbenixApplication.feeListMeanCd03.clear();
            ZalbenixApplication.meanFeeListShared.clear();
            ZalbenixApplication.feeList4103.clear();
            ZalbenixApplication.markedFeeList.clear();
            ZalbenixApplication.feeListMeanCdEtc.clear();
            JSONArray array = new JSONArray(sRst);

            int n;

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                MchtFeeInfListModel model = new MchtFeeInfListModel();
                model.setStlmBankCode(obj.getString(""));
                model.setFeeDiscount(obj.getString("cdcoKeyVl"));
                model.setMchtName(obj.getString(""));
                model.setSettleUnit(obj.getString(""));
                model.setMchtAddress(obj.getString(""));
                model.setMchtBizType(obj.getString(""));
                model.setSettleTypeCode(obj.getString(""));
                model.setMchtRegNo(obj.getString(""));
                model.setMchtTypeCode(obj.getString(""));
                model.setMchtOwner(obj.getString(""));
                model.setMchtPhone(obj.getString(""));
                model.setMchtFeeRate(obj.getString(""));
                model.setMchtZipCode(obj.getString(""));
                model.setMchtTerm(obj.getString(""));
                model.setMchtCode(obj.getString(""));
                model.setMchtOwnerName(obj.getString(""));
                model.setMchtBankAccountName(obj.getString(""));
                model.setSettleDate(obj.getString(""));
                model.setStlmAccountNo(obj.getString(""));
                model.setFeeMethod(obj.getString(""));
                model.setMchtEmail(obj.getString(""));
                model.setMchtBizNo(obj.getString(""));
                model.setMchtAccountName(obj.getString(""));
                model.setMchtBankName(obj.getString(""));
                model.setMchtFax(obj.getString(""));
                model.setMchtWebsite(obj.getString(""));
                model.setMchtAccountNo(obj.getString(""));
                model.setStlmDayCode(obj.getString(""));
                model.setMchtCeo(obj.getString(""));
                model.setMchtMemo(obj.getString(""));
                model.setFeeAmount(obj.getString(""));
                model.setFeeBaseAmount(obj.getString(""));

                // errors from here on do not drop the entry, it is still sorted below
                try {
                    model.setMchtAmount(obj.getString(""));
                    model.setFeeCalcDesc(obj.getString(""));

                    if (model.getMchtMemo().equals("")) {
                        JSONArray settleList = new JSONArray(obj.getString(""));

                        model.settleFees.clear();

                        for (n = 0; n < settleList.length(); n++) {
                            JSONObject settleObj = settleList.getJSONObject(n);

                            SettleFeeData settleFee = new SettleFeeData();

                            settleFee.feeType = settleObj.getString("");
                            settleFee.feeAmount = settleObj.getString("");
                            settleFee.feeRate = settleObj.getString("");
                            settleFee.feeDate = settleObj.getString("");
                            settleFee.feeStatus = settleObj.getString("");
                            settleFee.feeCategory = settleObj.getString("");
                            settleFee.feeReceiver = settleObj.getString("");
                            settleFee.feeNote = settleObj.getString("");
                            settleFee.feeCurrency = settleObj.getString("");
                            settleFee.feeReference = settleObj.getString("");
                            settleFee.feeTotal = settleObj.getString("");
                            settleFee.feeDiscount = settleObj.getString("cdcoKeyVl");
                            settleFee.feeBatch = settleObj.getString("");

                            model.settleFees.add(settleFee);
                        }
                    }
                } catch (Exception e) {
                }

                // sort the entry by fee group code and settlement means
                if (model.getStlmDayCode().equals("4101")) {
                    ZalbenixApplication.feeList4101.add(model);
                } else if (model.getStlmDayCode().equals("4102")) {
                    if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SECOND)) {
                        ZalbenixApplication.feeListMeanCd02.add(model);
                    } else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.FIRST)) {
                        ZalbenixApplication.feeListMeanCd01.add(model);
                    } else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.THIRD)) {
                        ZalbenixApplication.feeListMeanCd03.add(model);
                    } else if (model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SHARED_PRIMARY) || model.getMchtBizNo().equals(Common.MOB_STT_MEAN_CD.SHARED_SECONDARY)) {
                        ZalbenixApplication.meanFeeListShared.add(model);
                    } else {
                        ZalbenixApplication.feeListMeanCdEtc.add(model);
                    }
                } else if (model.getStlmDayCode().equals("4103")) {
                    ZalbenixApplication.feeList4103.add(model);
                }

                if ("".equalsIgnoreCase(model.getMchtZipCode())) {
                    ZalbenixApplication.markedFeeList.add(model);
                }
            }

            // recompute the stored auto charge fee from the matching fee entry
            if (CommonUtility.isPrefTrue(this, "pref_auto_charge_use_state")) {
                if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("02")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCd02.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCd02.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCd02.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd02.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("01")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCd01.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCd01.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCd01.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd01.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("03")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCd03.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCd03.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCd03.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCd03.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (CommonUtility.getPrefString(this, "pref_auto_charge_mob_stt_mean_cd").equals("06")) {
                    for (int i = 0; i < ZalbenixApplication.feeListMeanCdEtc.size(); i++) {
                        if (ZalbenixApplication.feeListMeanCdEtc.get(i).getMchtAddress().equals(CommonUtility.getPrefString(this, "pref_auto_charge_mcht_no"))
                                && ZalbenixApplication.feeListMeanCdEtc.get(i).getMchtFax().equals(CommonUtility.getPrefString(this, "pref_auto_charge_stco_key_vl"))) {
                            try {
                                Double feeRate = Double.parseDouble(ZalbenixApplication.feeListMeanCdEtc.get(i).getSettleDate()) / 100;
                                int feeAmt = CommonUtility.multiplyToInt(CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0), feeRate);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_fee_amt", feeAmt);
                                CommonUtility.savePrefInt(this, "pref_auto_charge_total_amt", CommonUtility.getPrefInt(this, "pref_auto_charge_amt", 0) + feeAmt);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            Intent intent = getIntent();
            CARDNAME = intent.getStringExtra("CARDNAME");
            if (CARDNAME == null) {
                CARDNAME = "";
            } else {
                CARDCODE = intent.getStringExtra("");
                CARDIMG = intent.getStringExtra("CARD_IMG_URL");
                IsAUTOCHARGE = intent.getBooleanExtra("AUTO_CHARGE_STATE", false);
                ISSET = intent.getBooleanExtra("", false);
                CARDNUMBER = intent.getStringExtra("");

                String strCreditFees = intent.getStringExtra("CARD_CREDIT_FEES");
                String strCheckFees = intent.getStringExtra("CARD_CHECK_FEES");
                intent.getStringExtra("AUTO_CHARGE_FEES");

                if (!TextUtils.isEmpty(strCreditFees) && !Sender.decodeString("").equals(strCreditFees)) {
                    creditFees = Double.valueOf(strCreditFees);
                } else {
                    creditFees = 0;
                }

                if (!TextUtils.isEmpty(strCheckFees) && !GiftGiveStep1RspModel.decodeString("").equals(strCheckFees)) {
                    checkFees = Double.valueOf(strCheckFees);
                    ISPOSSIBLE = true;
                } else {
                    checkFees = 0;
                    ISPOSSIBLE = false;
                }
            }
            discountRate = creditFees / 100;

            if (isAutoChargeUse) {
                refreshAutoChargeCardView(true);
            } else {
                loadDefaultCharge();
                refreshChargeCardView(true);
            }

            if (!autoChargeSkipped) {
                loadCardList();
            } else {
                showCardSelectTabs();
            }

            ZalbenixApplication.feeListReloadRequired = false;
        } catch (Exception e) {
            showMessage("", true);
        }
    }

}
