/*
 * A record of a recent use with title, date, place and time strings and an int count, plus a
 * static helper that XORs chars from the end with 0x52 and 0x7c.
 */
package com.mideren.zalbenix3.vo;

public class ItemUseRecent {
    private String title;
    private String date;
    private String place;
    private String time;
    /**
     * Reads as 0 until setCount is called.
     */
    private int count;

    public int getCount() {
        return count;
    }
    public String getPlace() {
        return place;
    }
    public String getTime() {
        return time;
    }
    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            // The last char takes 0x52; for a one-char input the break ends the loop right after.
            caval[i]=(char)(((int)sval.charAt(i))^0x52);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x7c);
        }
        return new String(caval);
    }
}
