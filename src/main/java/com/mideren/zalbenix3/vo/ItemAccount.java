/*
 * Holds a public string value and a static helper whose result has each char, counted from the
 * end, XORed with 0x70 and 0x2e in turn.
 */
package com.mideren.zalbenix3.vo;

public class ItemAccount {
    public String value;
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decode(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            caval[i]=(char)(((int)sval.charAt(i))^0x70);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x2e);
        }
        return new String(caval);
    }
}
