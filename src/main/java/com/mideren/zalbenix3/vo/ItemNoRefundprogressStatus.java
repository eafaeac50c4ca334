/*
 * Describes one status entry as four public string fields, also reachable through getters and
 * setters, with a static char-XOR helper.
 */
package com.mideren.zalbenix3.vo;

public class ItemNoRefundprogressStatus {
    public String date;
    public String code;
    public String name;
    public String description;

    public String getName() {
        return name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            // A three-char input gets 0x46 at indices 2 and 0, and 0x27 at index 1.
            caval[i]=(char)(((int)sval.charAt(i))^0x46);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x27);
        }
        return new String(caval);
    }
}
