/*
 * Exposes a card's details as public string fields that are read and written directly. Every field
 * starts as empty text except useYn, which starts as "N". A static helper undoes a two-key
 * character XOR.
 */
package com.mideren.zalbenix3.model;

public class LotteCardModel {

    public String cardNo = "";
    public String cardName = "";
    public String cardType = "";
    public String cardStatus = "";
    public String cardBrand = "";
    public String useYn = "N";
    public String issueDate = "";
    public String expiryDate = "";
    public String balance = "";
    public String cardAlias = "";
    public String cardOwner = "";
    public String cardCode = "";

    // XOR-decodes a string from its end, alternating between two keys.
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] result = new char[length];
        // The last index takes key 0x57 and the one before it takes key 4, alternating in this way
        // back to index 0.
        int q = length - 1;
        while (q >= 0) {
            char c = input.charAt(q);
            int k = q - 1;
            result[q] = (char) (c ^ 0x57);
            if (k < 0) {
                break;
            }
            q = k - 1;
            result[k] = (char) (input.charAt(k) ^ 4);
        }
        return new String(result);
    }
}
