/*
 * A record of one refund progress step with public string fields and matching accessors, plus a
 * static helper that XORs chars from the end with 0x47 and 0x5b in turn.
 */
package com.mideren.zalbenix3.vo;

public class ItemRefundProgressStatus {
    public String startDate;
    public String endDate;
    public String statusName;
    public String statusCode;
    public String remark;
    public String refundDate;
	public String refundAmount;
    public String getStatusCode() {
        return statusCode;
    }
	
    /**
     * Only the refund date, remark and amount start as empty strings; the start and end dates and
     * the status name and code stay null until set, so reading them earlier needs a null check.
     */
    public ItemRefundProgressStatus() {
        refundDate = "";
        remark = "";
        refundAmount = "";
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }



    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        // Output length equals input length, and a five-char input gets 0x47 at indices 4, 2 and
        // 0, and 0x5b at 3 and 1.
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            caval[i]=(char)(((int)sval.charAt(i))^0x47);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x5b);
        }
        return new String(caval);
    }
}
