/*
 * Holds a named entry with a code and start and end dates, all as text. toString renders them
 * using four prefix strings fetched from two helper classes. The static helper XORs chars with 61
 * and 13 in turn, from the end, and returns a new string.
 */
package com.mideren.zalbenix3.model;

import com.mideren.zalbenix3.vo.ItemUseRecent;
import com.mideren.zalbenix30.ZalbenixManager;

public class EventMainDivInfModel {

    private String name;
    private String startDate;
    private String code;
    private String endDate;

    @Override
    public String toString() {
        // Puts each field after its prefix and closes each value with a single quote, then ends
        // with a closing brace; null fields print as null.
        return ZalbenixManager.decodeString("") + name + '\'' +
                ItemUseRecent.decodeText("") + startDate + '\'' +
                ZalbenixManager.decodeString("") + code + '\'' +
                ItemUseRecent.decodeText("") + endDate + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCode() {
        return code;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {

        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // For length 3, indices 2 and 0 take 61 and index 1 takes 13; an empty input breaks at
        // once and returns an empty string.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 61));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 13));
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
