/*
 * Serializable holder for a brand's name and code, plus a static helper that XOR-decodes a string.
 */
package com.mideren.zalbenix3.giftcard;

import java.io.Serializable;

public class BrandList implements Serializable {
    /**
     * 브랜드 명칭
     */
    public String brandName = "";
    /**
     * 브랜드 코드
     */
    public String brandCode = "";

    public static String decodeXor(String strXorValue) {
        int nXorKey = 0x47, nXorKey2 = 0x53;

        // 뒤에서부터 두 키를 번갈아 XOR
        char[] chResult = new char[(strXorValue.length())];

        for (int nIndex = strXorValue.length() - 1; nIndex >= 0; --nIndex) {
            chResult[nIndex] = (char) (strXorValue.charAt(nIndex) ^ nXorKey);
            // The pre-decrement moves to the paired character. On odd-length input it runs past
            // index 0 and the loop stops.
            if (--nIndex >= 0) {
                chResult[nIndex] = (char) (strXorValue.charAt(nIndex) ^ nXorKey2);
            } else {
                break;
            }
        }
        return new String(chResult);
    }
}
