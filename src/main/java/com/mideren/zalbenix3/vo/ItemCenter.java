/*
 * A mutable record of seven strings, set together by the constructor or one at a time by setters,
 * plus a static char-XOR helper.
 */
package com.mideren.zalbenix3.vo;

public class ItemCenter {
    private String title;
    private String subtitle;
    private String detail;
    private String amount;
    private String note;
    private String status;
    private String code;

    /**
     * Parameters run title, subtitle, detail, amount, status, code, note, so the last three do not
     * follow the field order.
     */
    public ItemCenter(String title, String subtitle, String detail, String amount, String status, String code, String note){
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.amount = amount;
        this.status = status;
        this.code = code;
        this.note = note;
    }


    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCode(String code) {
        this.code = code;
    }


    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        // The buffer matches the input length; an empty input yields an empty string, and a null
        // one throws from sval.length().
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            // For a four-char input, index 3 takes 0x70, index 2 0x42, index 1 0x70 and index 0
            // 0x42, so the last char always takes 0x70.
            caval[i]=(char)(((int)sval.charAt(i))^0x70);
            // The pre-decrement moves to the next char for the second key, and the break fires
            // only on odd lengths, right after index 0 took the first key.
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x42);
        }
        return new String(caval);
    }
}
