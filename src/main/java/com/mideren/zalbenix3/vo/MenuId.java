/*
 * Pairs an enabled flag with a title, both set by the constructor but publicly writable, and adds
 * a static helper XORing chars from the end with 0x79 and 0x7d.
 */
package com.mideren.zalbenix3.vo;

public class MenuId {
    public boolean enabled;
    public String title;
    public MenuId(boolean enabled, String title)
    {
        this.enabled=enabled;
        this.title=title;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decode(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            caval[i]=(char)(((int)sval.charAt(i))^0x79);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x7d);
        }
        return new String(caval);
    }
}
