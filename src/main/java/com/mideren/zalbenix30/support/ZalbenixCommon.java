/*
 * Holds a fixed table of two-character codes and names each entry by its index. Two entries come
 * from decoder calls run once during class initialisation.
 */
package com.mideren.zalbenix30.support;

import com.zalbenix.chipmanager.entity.BlockUnblockData;
import com.zalbenix.chipmanager.entity.PurchaseData;

public class ZalbenixCommon {
    /**
     * Must stay declared before the constants below, because static fields initialise in textual
     * order and a later table would still be null when they read it, throwing during class
     * initialisation.
     */
    private static final String[] codeTable = new String[]{"11", "12", "13", "14", "15", "16", "21", BlockUnblockData.decodeString(""), "23", PurchaseData.xorDecode(""), "32", "33"};
    public static final String code11 = codeTable[0];
    public static final String code12 = codeTable[1];
    public static final String code13 = codeTable[2];
    public static final String code14 = codeTable[3];
    public static final String code15 = codeTable[4];
    public static final String code16 = codeTable[5];
    public static final String code21 = codeTable[6];
    public static final String blockUnblockCode = codeTable[7];
    public static final String code23 = codeTable[8];
    public static final String purchaseCode = codeTable[9];
    public static final String code32 = codeTable[10];
    public static final String code33 = codeTable[11];
    public static final String oneValue = "1";
    public static final String twoValue = "2";
    public static final String blankAlt = "";
    public static final String blankValue = "";

    /**
     * Returns the shared array itself, so a caller writing into it changes the table for everyone.
     * The named constants above keep the values copied at class initialisation.
     */
    public static String[] getCodeTable() {
        return codeTable;
    }
}
