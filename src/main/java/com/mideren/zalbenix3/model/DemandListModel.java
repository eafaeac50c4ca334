/*
 * Carries a name and code pair as plain text, with a static helper that XORs each char with 17 or
 * 19 in turn, starting from the last char.
 */
package com.mideren.zalbenix3.model;

public class DemandListModel {

    private String name;
    private String code;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    // 문자열 난독 해체 (뒤에서부터 두 키를 번갈아 XOR)
    public static String unscramble(String input) {
        char[] chars = input.toCharArray();
        int index = chars.length;
        char[] result = new char[index];
        --index;
        // For length 2, index 1 takes 17 and index 0 takes 19. An empty input has index -1, so it
        // falls straight to break and returns an empty string.
        do {
            if(index >= 0) {
                chars[index] = ((char)(chars[index] ^ 17));
                result[index] = chars[index];
                --index;
                if(index >= 0) {
                    chars[index] = ((char)(chars[index] ^ 19));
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
