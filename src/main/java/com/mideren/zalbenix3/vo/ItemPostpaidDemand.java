/*
 * Holds a number and a date as strings, both null until set, along with a static XOR helper.
 */
package com.mideren.zalbenix3.vo;

public class ItemPostpaidDemand {

    private String demandNo;
    private String demandDate;

    public String getDemandNo() {
        return demandNo;
    }

    public String getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(String demandDate) {
        this.demandDate = demandDate;
    }

    public void setDemandNo(String demandNo) {
        this.demandNo = demandNo;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        // For two chars, index 1 is XORed with 0x15 and index 0 with 0x21, and the loop then ends
        // without the break.
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            caval[i]=(char)(((int)sval.charAt(i))^0x15);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x21);
        }
        return new String(caval);
    }
}
