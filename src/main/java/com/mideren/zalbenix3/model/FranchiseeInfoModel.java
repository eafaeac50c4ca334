/*
 * Describes a franchisee by id, name, phone and type, and holds a list of fee entries, each a
 * nested record of fifteen text fields. The fee list is made on first read, so getFeeInfos never
 * returns null, while setFeeInfos can swap in any list. The static helper XORs chars with 115 and
 * 62 in turn, from the last char, and returns a new string.
 */
package com.mideren.zalbenix3.model;

import java.util.ArrayList;
import java.util.List;

public class FranchiseeInfoModel {


    private String franchiseeId;
    private String franchiseeName;
    private String franchiseePhone;

    private String franchiseeType;
    /**
     * Null until getFeeInfos or setFeeInfos runs.
     */
    private List<MchtFeeInfo> feeInfos;

    /**
     * Returns the stored list itself, so entries a caller adds stay in this model; after
     * setFeeInfos(null), the next call creates an empty list.
     */
    public List<MchtFeeInfo> getFeeInfos() {
        if (feeInfos == null) {
            feeInfos = new ArrayList<>();
        }
        return feeInfos;
    }

    public void setFranchiseeId(String franchiseeId) {
        this.franchiseeId = franchiseeId;
    }

    public String getFranchiseeName() {
        return franchiseeName;
    }

    public void setFranchiseePhone(String franchiseePhone) {
        this.franchiseePhone = franchiseePhone;
    }

    public void setFranchiseeName(String franchiseeName) {
        this.franchiseeName = franchiseeName;
    }

    /**
     * Keeps the given reference without copying, so later changes to that list show through
     * getFeeInfos.
     */
    public void setFeeInfos(List<MchtFeeInfo> feeInfos) {
        this.feeInfos = feeInfos;
    }

    public String getFranchiseePhone() {
        return franchiseePhone;
    }

    public String getFranchiseeType() {
        return franchiseeType;
    }

    public void setFranchiseeType(String franchiseeType) {
        this.franchiseeType = franchiseeType;
    }

    public String getFranchiseeId() {
        return franchiseeId;
    }



    /**
     * One fee entry in which every field starts null and has its own setter and getter. Rate,
     * amount and both dates are text, so comparing them or doing arithmetic needs parsing first.
     */
    public static class MchtFeeInfo {

        private String feeId;
        private String feeCode;
        private String feeName;
        private String feeStatus;
        private String feeType;
        /**
         * Rate and amount are kept as text exactly as set, with no numeric check.
         */
        private String feeRate;
        private String feeAmount;
        private String feeStartDate;
        private String feeEndDate;
        private String feeRemark;
        private String feeLabel;
        private String feeDescription;
        private String feeCurrency;
        private String feeNote;

        private String feeCategory;

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public void setFeeCode(String feeCode) {
            this.feeCode = feeCode;
        }

        public void setFeeStatus(String feeStatus) {
            this.feeStatus = feeStatus;
        }

        public String getFeeAmount() {
            return feeAmount;
        }

        public String getFeeLabel() {
            return feeLabel;
        }

        public void setFeeStartDate(String feeStartDate) {
            this.feeStartDate = feeStartDate;
        }

        public void setFeeLabel(String feeLabel) {
            this.feeLabel = feeLabel;
        }

        public void setFeeEndDate(String feeEndDate) {
            this.feeEndDate = feeEndDate;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getFeeStatus() {
            return feeStatus;
        }

        public String getFeeCategory() {
            return feeCategory;
        }

        public void setFeeCategory(String feeCategory) {
            this.feeCategory = feeCategory;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getFeeCode() {
            return feeCode;
        }

        public String getFeeDescription() {
            return feeDescription;
        }

        public void setFeeAmount(String feeAmount) {
            this.feeAmount = feeAmount;
        }

        public void setFeeNote(String feeNote) {
            this.feeNote = feeNote;
        }

        public String getFeeEndDate() {
            return feeEndDate;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public void setFeeDescription(String feeDescription) {
            this.feeDescription = feeDescription;
        }

        public String getFeeType() {
            return feeType;
        }

        public void setFeeCurrency(String feeCurrency) {
            this.feeCurrency = feeCurrency;
        }

        public String getFeeCurrency() {
            return feeCurrency;
        }

        public String getFeeNote() {
            return feeNote;
        }

        public void setFeeRemark(String feeRemark) {
            this.feeRemark = feeRemark;
        }

        public String getFeeRemark() {
            return feeRemark;
        }

        public String getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(String feeRate) {
            this.feeRate = feeRate;
        }

        public String getFeeId() {
            return feeId;
        }

        public String getFeeStartDate() {
            return feeStartDate;
        }
    }


    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {

        // Copies the chars, so the input is unchanged; a null input throws NullPointerException
        // and an empty one returns an empty string.
        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // Steps two places left per pass. For length 5, indices 4, 2 and 0 take 115 and indices 3
        // and 1 take 62, and the inner check ends the loop at index 0.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 115));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 62));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }
            break;
        }
        while(true);

        // Feeding this result back in restores the input, since XOR with the same key undoes
        // itself.
        return new String(result);
    }
}
