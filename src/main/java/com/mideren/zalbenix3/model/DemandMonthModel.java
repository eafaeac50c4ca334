/*
 * Holds one month entry: a label, a month string and an int count that stays 0 until setCount
 * runs. The static helper returns a new string whose chars are XORed with 73 and 35 in turn, going
 * from the end backward.
 */
package com.mideren.zalbenix3.model;

public class DemandMonthModel {

    private String label;
    private String month;
    private int count;

    public void setMonth(String month) {
        this.month = month;
    }

    public int getCount() {
        return count;
    }

    public String getMonth() {
        return month;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 문자열 난독 해체
     * @param charstr - 난독화된 문자열
     * @return String - 해체된 문자열
     *
     */
    public static String unscramble(String charstr) {
        char[] chars = charstr.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // For length 5, indices 4, 2 and 0 take 73 and indices 3 and 1 take 35; a null argument
        // has already thrown at toCharArray.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 73));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 35));
                    result[index] = chars[index];
                    --index;
                    continue;
                }
            }

            break;
        }
        while(true);

        return new String(result);
    }

}
