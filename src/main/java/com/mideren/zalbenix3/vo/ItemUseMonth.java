/*
 * A usage record with month, date, time, store name, category, amount and note as strings, each
 * set and read separately, plus a static helper XORing chars from the end with 0x2e and 0x30.
 */
package com.mideren.zalbenix3.vo;

public class ItemUseMonth {

    private String month;
    private String date;
    private String time;
    private String storeName;
    private String category;
    private String useAmount;
    /**
     * Only the note has a default, empty rather than null, so getNote returns non-null until
     * setNote(null).
     */
    private String note ="";

    public String getMonth() {
        return month;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            caval[i]=(char)(((int)sval.charAt(i))^0x2e);
            // On odd lengths this check stops the second key from reading index -1.
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x30);
        }
        return new String(caval);
    }
}
