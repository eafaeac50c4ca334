/*
 * Holds integer command ids. Each name gives the decimal value of its hex literal, as in
 * COMMAND_110 = 0x6E = 110. It also has a static helper that reverses a two-key character XOR.
 */
package com.mideren.cashbeewear.packet;

/**
 * Network Message IDs
 *
 */
public class NetworkMessage {

    public static final int COMMAND_100 = 0x64;

    public static final int COMMAND_101 = 0x65;

    public static final int COMMAND_102 = 0x66;

    public static final int COMMAND_103 = 0x67;

    public static final int COMMAND_104 = 0x68;

    public static final int COMMAND_105 = 0x69;

    public static final int COMMAND_106 = 0x6A;

    public static final int COMMAND_107 = 0x6B;

    public static final int COMMAND_108 = 0x6C;

    public static final int COMMAND_109 = 0x6D;

    public static final int COMMAND_110 = 0x6E;

    public static final int COMMAND_111 = 0x6F;

    public static final int COMMAND_112 = 0x70;

    public static final int COMMAND_113 = 0x71;

    public static final int COMMAND_114 = 0x72;

    public static final int COMMAND_115 = 0x73;

    public static final int COMMAND_116 = 0x74;

    public static final int COMMAND_117 = 0x75;

    public static final int COMMAND_118 = 0x76;

    public static final int COMMAND_119 = 0x77;

    public static final int COMMAND_120 = 0x78;

    public static final int COMMAND_121 = 0x79;

    public static final int COMMAND_122 = 0x7A;

    public static final int COMMAND_123 = 0x7B;

    public static final int COMMAND_124 = 0x7C;

    public static final int COMMAND_125 = 0x7D;

    public static final int COMMAND_126 = 0x7E;

    public static final int COMMAND_127 = 0x7F;

    /**
     * 0x3E8 equals 1000, so the private COMMAND_1000_PRIVATE below holds the same value in
     * decimal, as COMMAND_100_PRIVATE does for COMMAND_100.
     */
    public static final int COMMAND_1000 = 0x3E8;
    private static final int COMMAND_1000_PRIVATE = 1000;
    private static final int COMMAND_100_PRIVATE = 100;

    public static final int COMMAND_1001 = 0x3E9;

    /**
     * Walks from the last character backward in pairs. The last character is XORed with 111 and
     * the one before it with '_' (95), alternating to the start, so the key a character gets
     * depends on its distance from the end. For length 3, index 2 gets 111, index 1 gets 95 and
     * index 0 gets 111. An empty input skips the loop and yields an empty string. XOR undoes
     * itself, so applying this twice returns the input.
     */
    public static String xorDecode(String encoded) {
        int length = encoded.length();

        char[] buffer = new char[length];
        int index = length - 1;

        while(index >= 0) {
            char ch = encoded.charAt(index);
            int nextIndex = index - 1;
            buffer[index] = (char)(ch ^ 111);
            // With an odd length the walk ends on index 0 after its 111 step, and nextIndex is -1
            // here, so the loop stops before indexing out of range.
            if(nextIndex < 0) {
                break;
            }

            index = nextIndex - 1;
            buffer[nextIndex] = (char)(encoded.charAt(nextIndex) ^ '_');
        }

        return new String(buffer);
    }
}
