/*
 * Gathers named compile-time constants of type String, byte, int and long in one interface for
 * other classes to reference. The interface declares no methods, so the values only take effect
 * where other code reads them.
 */
package com.zalbenix.chipmanager.support;

/**
 * Fields declared in an interface are public, static and final even without those modifiers.
 * Because each one is a compile-time constant, javac copies its value into every class that reads
 * it, so after changing a value here those classes must be recompiled too.
 */
public interface SEConstant {

    public static final String STRING_CONSTANT_1 = "";

    public static final String STRING_CONSTANT_2 = "";

    public static final String STRING_CONSTANT_3 = "";

    public static final String STRING_CONSTANT_4 = "";

    public static final String STRING_CONSTANT_5 = "";

    /**
     * A byte holds -128 to 127. An int literal in that range can initialize a byte without a cast,
     * while a literal such as 150 would not compile, which is why larger values are written as
     * negatives.
     */
    public static final byte BYTE_CONSTANT_1 = 7;

    public static final byte BYTE_CONSTANT_2 = 6;

    public static final String STRING_CONSTANT_6 = "";

    public static final String STRING_CONSTANT_7 = "";

    public static final String STRING_CONSTANT_8 = "";

    public static final String STRING_CONSTANT_9 = "";

    public static final byte BYTE_CONSTANT_3 = 3;

    public static final String STRING_CONSTANT_10 = "";

    public static final String STRING_CONSTANT_11 = "";

    public static final String STRING_CONSTANT_12 = "";

    public static final int INT_CONSTANT_1 = 2;

    /**
     * Has the same value as BYTE_CONSTANT_10, but the two are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final byte BYTE_CONSTANT_4 = 16;

    public static final String STRING_CONSTANT_13 = "";

    public static final String STRING_CONSTANT_14 = "";

    /**
     * Casting a long to byte keeps only its low 8 bits, so -54L becomes the byte -54, while any
     * value outside -128 to 127 wraps around.
     */
    public static final long LONG_CONSTANT_1 = -54L;

    public static final long LONG_CONSTANT_2 = -76L;

    public static final byte BYTE_CONSTANT_5 = 54;

    public static final byte BYTE_CONSTANT_6 = 67;

    public static final int INT_CONSTANT_2 = 3;

    public static final byte BYTE_CONSTANT_7 = 8;

    public static final String STRING_CONSTANT_15 = "";

    /**
     * (byte) -255L is 1, because -255 in two's complement ends in the byte 0x01.
     */
    public static final long LONG_CONSTANT_3 = -255L;

    public static final long LONG_CONSTANT_4 = -62L;

    public static final String STRING_CONSTANT_16 = "";

    public static final long LONG_CONSTANT_5 = -32L;

    public static final String STRING_CONSTANT_17 = "";

    public static final String STRING_CONSTANT_18 = "";

    public static final String STRING_CONSTANT_19 = "";

    /**
     * Widening this byte to int keeps the sign and gives -106. Code that needs the unsigned value
     * 150 (0x96) has to mask it with & 0xFF.
     */
    public static final byte BYTE_CONSTANT_8 = -106;

    public static final byte BYTE_CONSTANT_9 = 13;

    public static final String STRING_CONSTANT_20 = "";

    public static final byte BYTE_CONSTANT_10 = 16;

    public static final byte BYTE_CONSTANT_11 = 66;

    public static final String STRING_CONSTANT_21 = "";

    public static final long LONG_CONSTANT_6 = -41L;

    public static final long LONG_CONSTANT_7 = -80L;

    public static final long LONG_CONSTANT_8 = -24L;

    public static final String STRING_CONSTANT_22 = "";

    public static final byte BYTE_CONSTANT_12 = 1;

    public static final byte BYTE_CONSTANT_13 = 3;

    public static final String STRING_CONSTANT_23 = "";

    public static final String STRING_CONSTANT_24 = "";

    public static final long LONG_CONSTANT_9 = -53L;

    public static final long LONG_CONSTANT_10 = -23L;

    public static final String STRING_CONSTANT_25 = "";

    public static final String STRING_CONSTANT_26 = "";

    public static final byte BYTE_CONSTANT_14 = 4;

    public static final String STRING_CONSTANT_27 = "";

    public static final String STRING_CONSTANT_28 = "";

    public static final String STRING_CONSTANT_29 = "";

    /**
     * Has the same value as BYTE_CONSTANT_22; read as unsigned, -103 is 153 (0x99).
     */
    public static final byte BYTE_CONSTANT_15 = -103;

    public static final byte BYTE_CONSTANT_16 = 64;

    public static final String STRING_CONSTANT_30 = "";

    public static final String STRING_CONSTANT_31 = "";

    /**
     * Every other long constant in this interface is negative.
     */
    public static final long LONG_CONSTANT_11 = 0L;

    public static final String STRING_CONSTANT_32 = "";

    public static final String STRING_CONSTANT_33 = "";

    public static final byte BYTE_CONSTANT_17 = 3;

    public static final byte BYTE_CONSTANT_18 = 12;

    public static final String STRING_CONSTANT_34 = "";

    public static final String STRING_CONSTANT_35 = "";

    public static final long LONG_CONSTANT_12 = -25L;

    public static final byte BYTE_CONSTANT_19 = 0;

    public static final long LONG_CONSTANT_13 = -35L;

    public static final String STRING_CONSTANT_36 = "";

    public static final String STRING_CONSTANT_37 = "";

    public static final String STRING_CONSTANT_38 = "";

    public static final String STRING_CONSTANT_39 = "";

    public static final long LONG_CONSTANT_14 = -73L;

    public static final long LONG_CONSTANT_15 = -75L;

    public static final byte BYTE_CONSTANT_20 = 26;

    public static final byte BYTE_CONSTANT_21 = 7;

    public static final long LONG_CONSTANT_16 = -13L;

    public static final long LONG_CONSTANT_17 = -63L;

    public static final byte BYTE_CONSTANT_22 = -103;

    public static final byte BYTE_CONSTANT_23 = 58;

    public static final String STRING_CONSTANT_40 = "";

    public static final String STRING_CONSTANT_41 = "";

    public static final String STRING_CONSTANT_42 = "";

    /**
     * Read as unsigned this is 152 (0x98), and BYTE_CONSTANT_41 holds the same value.
     */
    public static final byte BYTE_CONSTANT_24 = -104;

    public static final String STRING_CONSTANT_43 = "";

    public static final String STRING_CONSTANT_44 = "";

    public static final String STRING_CONSTANT_45 = "";

    public static final String STRING_CONSTANT_46 = "";

    public static final long LONG_CONSTANT_18 = -57L;

    public static final String STRING_CONSTANT_47 = "";

    public static final byte BYTE_CONSTANT_25 = 22;

    public static final long LONG_CONSTANT_19 = -21L;

    public static final String STRING_CONSTANT_48 = "";

    public static final String STRING_CONSTANT_49 = "";

    public static final String STRING_CONSTANT_50 = "";

    public static final String STRING_CONSTANT_51 = "";

    public static final long LONG_CONSTANT_20 = -10L;

    public static final byte BYTE_CONSTANT_26 = 5;

    public static final String STRING_CONSTANT_52 = "";

    public static final String STRING_CONSTANT_53 = "";

    public static final byte BYTE_CONSTANT_27 = 1;

    public static final String STRING_CONSTANT_54 = "";

    public static final byte BYTE_CONSTANT_28 = 6;

    public static final String STRING_CONSTANT_55 = "";

    public static final long LONG_CONSTANT_21 = -51L;

    public static final String STRING_CONSTANT_56 = "";

    public static final byte BYTE_CONSTANT_29 = 0;

    public static final long LONG_CONSTANT_22 = -12L;

    public static final long LONG_CONSTANT_23 = -72L;

    public static final String STRING_CONSTANT_57 = "";

    public static final String STRING_CONSTANT_58 = "";

    public static final byte BYTE_CONSTANT_30 = 2;

    public static final String STRING_CONSTANT_59 = "";

    public static final String STRING_CONSTANT_60 = "";

    public static final String STRING_CONSTANT_61 = "";

    public static final long LONG_CONSTANT_24 = -22L;

    public static final String STRING_CONSTANT_62 = "";

    public static final String STRING_CONSTANT_63 = "";

    public static final String STRING_CONSTANT_64 = "";

    public static final long LONG_CONSTANT_25 = -60L;

    public static final byte BYTE_CONSTANT_31 = 11;

    public static final String STRING_CONSTANT_65 = "";

    public static final String STRING_CONSTANT_66 = "";

    public static final String STRING_CONSTANT_67 = "";

    public static final String STRING_CONSTANT_68 = "";

    public static final byte BYTE_CONSTANT_32 = 3;

    public static final int INT_CONSTANT_3 = 1;

    public static final long LONG_CONSTANT_26 = -50L;

    public static final String STRING_CONSTANT_69 = "";

    public static final String STRING_CONSTANT_70 = "";

    public static final String STRING_CONSTANT_71 = "";

    public static final String STRING_CONSTANT_72 = "";

    public static final String STRING_CONSTANT_73 = "";

    public static final String STRING_CONSTANT_74 = "";

    public static final long LONG_CONSTANT_27 = -11L;

    public static final String STRING_CONSTANT_75 = "";

    public static final String STRING_CONSTANT_76 = "";

    public static final String STRING_CONSTANT_77 = "";

    public static final byte BYTE_CONSTANT_33 = 3;

    public static final long LONG_CONSTANT_28 = -70L;

    public static final byte BYTE_CONSTANT_34 = 4;

    public static final String STRING_CONSTANT_78 = "";

    public static final String STRING_CONSTANT_79 = "";

    public static final String STRING_CONSTANT_80 = "";

    public static final String STRING_CONSTANT_81 = "";

    public static final String STRING_CONSTANT_82 = "";

    public static final String STRING_CONSTANT_83 = "";

    public static final long LONG_CONSTANT_29 = -55L;

    public static final String STRING_CONSTANT_84 = "";

    public static final String STRING_CONSTANT_85 = "";

    public static final String STRING_CONSTANT_86 = "";

    /**
     * Fits in a byte, so (byte) LONG_CONSTANT_30 equals BYTE_CONSTANT_15 and BYTE_CONSTANT_22.
     */
    public static final long LONG_CONSTANT_30 = -103L;

    public static final String STRING_CONSTANT_87 = "";

    public static final String STRING_CONSTANT_88 = "";

    public static final String STRING_CONSTANT_89 = "";

    public static final long LONG_CONSTANT_31 = -15L;

    public static final String STRING_CONSTANT_90 = "";

    public static final byte BYTE_CONSTANT_35 = 8;

    public static final String STRING_CONSTANT_91 = "";

    public static final String STRING_CONSTANT_92 = "";

    /**
     * Equal to INT_CONSTANT_6, but it is a separate name, so code comparing against one does not
     * follow changes to the other.
     */
    public static final int INT_CONSTANT_4 = 0;

    public static final String STRING_CONSTANT_93 = "";

    public static final String STRING_CONSTANT_94 = "";

    public static final byte BYTE_CONSTANT_36 = 2;

    public static final String STRING_CONSTANT_95 = "";

    public static final String STRING_CONSTANT_96 = "";

    public static final String STRING_CONSTANT_97 = "";

    public static final String STRING_CONSTANT_98 = "";

    public static final String STRING_CONSTANT_99 = "";

    public static final byte BYTE_CONSTANT_37 = 9;

    public static final String STRING_CONSTANT_100 = "";

    public static final String STRING_CONSTANT_101 = "";

    public static final long LONG_CONSTANT_32 = -20L;

    public static final byte BYTE_CONSTANT_38 = 4;

    public static final String STRING_CONSTANT_102 = "";

    public static final String STRING_CONSTANT_103 = "";

    public static final String STRING_CONSTANT_104 = "";

    public static final long LONG_CONSTANT_33 = -74L;

    public static final String STRING_CONSTANT_105 = "";

    public static final String STRING_CONSTANT_106 = "";

    public static final long LONG_CONSTANT_34 = -42L;

    /**
     * Declared as an int, so no narrowing applies here; it still fits in a byte, where it would
     * read as 144 (0x90) unsigned.
     */
    public static final int INT_CONSTANT_5 = -112;

    public static final String STRING_CONSTANT_107 = "";

    public static final String STRING_CONSTANT_108 = "";

    public static final byte BYTE_CONSTANT_39 = 0;

    public static final byte BYTE_CONSTANT_40 = 5;

    public static final long LONG_CONSTANT_35 = -100L;

    public static final byte BYTE_CONSTANT_41 = -104;

    public static final String STRING_CONSTANT_109 = "";

    public static final byte BYTE_CONSTANT_42 = 5;

    public static final String STRING_CONSTANT_110 = "";

    public static final String STRING_CONSTANT_111 = "";

    public static final byte BYTE_CONSTANT_43 = 42;

    public static final long LONG_CONSTANT_36 = -40L;

    public static final String STRING_CONSTANT_112 = "";

    public static final String STRING_CONSTANT_113 = "";

    public static final String STRING_CONSTANT_114 = "";

    public static final String STRING_CONSTANT_115 = "";

    public static final String STRING_CONSTANT_116 = "";

    public static final byte BYTE_CONSTANT_44 = 1;

    public static final String STRING_CONSTANT_117 = "";

    public static final String STRING_CONSTANT_118 = "";

    public static final String STRING_CONSTANT_119 = "";

    public static final long LONG_CONSTANT_37 = -52L;

    public static final byte BYTE_CONSTANT_45 = 2;

    public static final long LONG_CONSTANT_38 = -71L;

    public static final String STRING_CONSTANT_120 = "";

    public static final byte BYTE_CONSTANT_46 = 8;

    public static final byte BYTE_CONSTANT_47 = 0;

    public static final long LONG_CONSTANT_39 = -77L;

    public static final String STRING_CONSTANT_121 = "";

    public static final String STRING_CONSTANT_122 = "";

    public static final long LONG_CONSTANT_40 = -78L;

    public static final String STRING_CONSTANT_123 = "";

    public static final long LONG_CONSTANT_41 = -61L;

    public static final byte BYTE_CONSTANT_48 = 1;

    public static final byte BYTE_CONSTANT_49 = 10;

    /**
     * Read as unsigned through & 0xFF this is 151 (0x97).
     */
    public static final byte BYTE_CONSTANT_50 = -105;

    public static final long LONG_CONSTANT_42 = -79L;

    public static final byte BYTE_CONSTANT_51 = 20;

    public static final String STRING_CONSTANT_124 = "";

    public static final String STRING_CONSTANT_125 = "";

    public static final String STRING_CONSTANT_126 = "";

    public static final byte BYTE_CONSTANT_52 = 2;

    public static final String STRING_CONSTANT_127 = "";

    public static final long LONG_CONSTANT_43 = -56L;

    public static final byte BYTE_CONSTANT_53 = 22;

    public static final byte BYTE_CONSTANT_54 = 38;

    public static final String STRING_CONSTANT_128 = "";

    public static final byte BYTE_CONSTANT_55 = 2;

    public static final String STRING_CONSTANT_129 = "";

    public static final byte BYTE_CONSTANT_56 = 0;

    public static final String STRING_CONSTANT_130 = "";

    public static final String STRING_CONSTANT_131 = "";

    public static final String STRING_CONSTANT_132 = "";

    public static final String STRING_CONSTANT_133 = "";

    public static final long LONG_CONSTANT_44 = -30L;

    public static final String STRING_CONSTANT_134 = "";

    public static final String STRING_CONSTANT_135 = "";

    public static final String STRING_CONSTANT_136 = "";

    public static final String STRING_CONSTANT_137 = "";

    public static final int INT_CONSTANT_6 = 0;

    public static final String STRING_CONSTANT_138 = "";

    public static final String STRING_CONSTANT_139 = "";

    public static final long LONG_CONSTANT_45 = -33L;

    public static final byte BYTE_CONSTANT_57 = 23;

    public static final long LONG_CONSTANT_46 = -34L;

    public static final String STRING_CONSTANT_140 = "";

    public static final String STRING_CONSTANT_141 = "";

    public static final byte BYTE_CONSTANT_58 = 50;

    public static final String STRING_CONSTANT_142 = "";

    public static final long LONG_CONSTANT_47 = -43L;

    public static final byte BYTE_CONSTANT_59 = 9;

    public static final String STRING_CONSTANT_143 = "";

    public static final String STRING_CONSTANT_144 = "";

    public static final String STRING_CONSTANT_145 = "";

    public static final byte BYTE_CONSTANT_60 = 68;

    public static final String STRING_CONSTANT_146 = "";

    public static final String STRING_CONSTANT_147 = "";

    public static final long LONG_CONSTANT_48 = -31L;

    public static final byte BYTE_CONSTANT_61 = 1;

    public static final String STRING_CONSTANT_148 = "";

    public static final String STRING_CONSTANT_149 = "";

    public static final String STRING_CONSTANT_150 = "";

    /**
     * The L suffix makes this a long literal; values this small would keep the same value even if
     * written as an int and widened.
     */
    public static final long LONG_CONSTANT_49 = -14L;

}
