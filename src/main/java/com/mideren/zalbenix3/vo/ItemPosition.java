/*
 * Wraps a single int position and carries a static helper XORing chars from the end with 0x29 and
 * 0x47.
 */
package com.mideren.zalbenix3.vo;

public class ItemPosition {
    int position;

    public ItemPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the value just stored, so a call can be used inline.
     */
    public int setPosition(int position) {
        this.position = position;
        return position;
    }

    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decode(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            caval[i]=(char)(((int)sval.charAt(i))^0x29);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x47);
        }
        return new String(caval);
    }
}
