/*
 * Holds one month's usage summary as strings, plus a list of UseIzMnthDt detail rows. Every field
 * starts empty and changes only through its setter, with no parsing or checks, so counts and
 * amounts all stay as text that callers must interpret. The list is created with the object and
 * has no setter; getUseList returns that same list, so adding to it changes the model.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 월별 이용내역 (7003)
 */
public class MonthUseHistoryModel {

    /**
     * A count kept as text; an unset value is empty rather than 0, so parse it with care.
     */
    private String tradeCount = "";
    private String approvalDate = "";
    /**
     * Stored exactly as set, since this class accepts any string and does not limit it to a fixed
     * set of values.
     */
    private String tamtIncYn = "";
    private String prevMonthVsTamt = "";
    private String tmonChargTamt = "";
    private String chargTamtIncYn = "";
    private String bemVsChargTamt = "";
    private String tmonEvntTamt = "";
    private String evntTamtIncYn = "";
    private String bemVsEvntTamt = "";
    private String prevMonthTamt = "";
    private String bemChargTamt = "";
    private String tmonRecsAmt = "";
    private String bemEvntTamt = "";

    public String getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getTamtIncYn() {
        return tamtIncYn;
    }

    public void setTamtIncYn(String tamtIncYn) {
        this.tamtIncYn = tamtIncYn;
    }

    public String getPrevMonthVsTamt() {
        return prevMonthVsTamt;
    }

    public void setPrevMonthVsTamt(String prevMonthVsTamt) {
        this.prevMonthVsTamt = prevMonthVsTamt;
    }

    public String getTmonChargTamt() {
        return tmonChargTamt;
    }

    public void setTmonChargTamt(String tmonChargTamt) {
        this.tmonChargTamt = tmonChargTamt;
    }

    public String getChargTamtIncYn() {
        return chargTamtIncYn;
    }

    public void setChargTamtIncYn(String chargTamtIncYn) {
        this.chargTamtIncYn = chargTamtIncYn;
    }

    public String getBemVsChargTamt() {
        return bemVsChargTamt;
    }

    public void setBemVsChargTamt(String bemVsChargTamt) {
        this.bemVsChargTamt = bemVsChargTamt;
    }

    public String getTmonEvntTamt() {
        return tmonEvntTamt;
    }

    public void setTmonEvntTamt(String tmonEvntTamt) {
        this.tmonEvntTamt = tmonEvntTamt;
    }

    public String getEvntTamtIncYn() {
        return evntTamtIncYn;
    }

    public void setEvntTamtIncYn(String evntTamtIncYn) {
        this.evntTamtIncYn = evntTamtIncYn;
    }

    public String getBemVsEvntTamt() {
        return bemVsEvntTamt;
    }

    public void setBemVsEvntTamt(String bemVsEvntTamt) {
        this.bemVsEvntTamt = bemVsEvntTamt;
    }

    public void setPrevMonthTamt(String prevMonthTamt) {
        this.prevMonthTamt = prevMonthTamt;
    }

    public void setBemChargTamt(String bemChargTamt) {
        this.bemChargTamt = bemChargTamt;
    }

    public String getTmonRecsAmt() {
        return tmonRecsAmt;
    }

    public void setTmonRecsAmt(String tmonRecsAmt) {
        this.tmonRecsAmt = tmonRecsAmt;
    }

    public void setBemEvntTamt(String bemEvntTamt) {
        this.bemEvntTamt = bemEvntTamt;
    }

    /**
     * Created once with the model and never replaced by this class, so getUseList does not return
     * null here.
     */
    private List<UseIzMnthDt> useList = new ArrayList<UseIzMnthDt>();

    /**
     * Returns the live list, not a copy, so a change the caller makes is seen by every later
     * reader.
     */
    public List<UseIzMnthDt> getUseList() {
        return useList;
    }

    /**
     * 월별 이용 상세
     */
    public static class UseIzMnthDt {
        /**
         * Each of the row's seven strings starts empty and is stored by its setter exactly as
         * given; the row holds no list or nested data of its own.
         */
        private String itemName = "";
        private String itemCode = "";
        private String itemType = "";
        private String itemAmount = "";
        /**
         * Kept as text in whatever format it was set, with no date handling here.
         */
        private String itemDate = "";
        private String itemCount = "";
        private String itemMemo = "";

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemAmount() {
            return itemAmount;
        }

        /**
         * The amount is stored as text, so parse it before adding rows together.
         */
        public void setItemAmount(String itemAmount) {
            this.itemAmount = itemAmount;
        }

        public String getItemDate() {
            return itemDate;
        }

        public void setItemDate(String itemDate) {
            this.itemDate = itemDate;
        }

        public String getItemCount() {
            return itemCount;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }

        public String getItemMemo() {
            return itemMemo;
        }

        public void setItemMemo(String itemMemo) {
            this.itemMemo = itemMemo;
        }
    }


    /**
     * Returns its argument unchanged, null included.
     */
    public static String unmaskString(String input) {
        return input;
    }
}
