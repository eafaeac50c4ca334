package com.mideren.zalbenix3;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.mideren.zalbenix3";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.2.81";
    public static final int VERSION_CODE = 593;

    /** Decodes a string by XOR-ing its characters, from the end, alternately with 0x24 and 0x57. */
    public static String xorTransform(String input) {
        char[] output = new char[input.length()];
        for (int ii = input.length() - 1; ii >= 0; ii--) {
            output[ii] = (char) (input.charAt(ii) ^ (20 + 16));
            ii--;
            if (ii < 0) break;
            output[ii] = (char) (input.charAt(ii) ^ (80 + 7));
        }
        return new String(output);
    }
}
