/*
 * Holds the numeric result codes as public constants, grouped roughly by thousands, with small
 * negative values and a few long copies. Being compile-time constants, they are inlined into
 * calling classes, so changing a value here needs those callers recompiled too.
 */
package com.mideren.zalbenix30.support;

/**
 * Only static constants and a string helper; nothing here is created or changed at run time.
 */
public class ZalbenixResultCode {
    /**
     * Typed long so they can be stored or returned where a long result is expected without a cast;
     * declaration order here is not numeric.
     */
    public static final long resultCodeNeg100L=-100;
    public static final long resultCodeNeg102L=-102;
    public static final long resultCodeNeg101L=-101;
    /**
     * Zero and -1 to -5 exist both as int and, further down, as long constants with the same
     * numbers.
     */
    public static final int resultCode0=0;
    public static final int resultCode1000=1000;
    public static final int resultCode1100=1100;
    public static final int resultCode1201=1201;
    public static final int resultCode1300=1300;
    public static final int resultCode1400=1400;
    public static final int resultCode2000=2000;
    public static final int resultCode3000=3000;
    public static final int resultCode4000=4000;
    public static final int resultCode5000=5000;
    public static final int resultCode6000=6000;
    public static final int resultCode7000=7000;
    /**
     * Negative int codes sit apart from the positive four-digit ones; the five-digit negatives
     * further down follow the same naming.
     */
    public static final int resultCodeNeg1 =-1;
    public static final int resultCodeNeg2 =-2;
    public static final int resultCodeNeg3 =-3;
    public static final int resultCodeNeg4 =-4;
    public static final int resultCodeNeg5 =-5;
    public static final int resultCodeNeg11 =-11;
    /**
     * Long twins of the int values above; compare with the one matching the variable's type to
     * avoid widening surprises in overloaded calls.
     */
    public static final long resultCode0L=0;
    public static final long resultCodeNeg1L=-1;
    public static final long resultCodeNeg2L=-2;
    public static final long resultCodeNeg3L=-3;
    public static final long resultCodeNeg4L=-4;
    public static final long resultCodeNeg5L=-5;
    public static final long resultCodeNeg6L=-6;
    public static final long resultCodeNeg8L=-8;
    public static final long resultCodeNeg103L=-103;

    /**
     * Codes from here on are not sorted, so search by name rather than assuming an order.
     */
    public static final int resultCode1101=1101;
    public static final int resultCode1102=1102;
    public static final int resultCode1103=1103;
    public static final int resultCode1104=1104;
    public static final int resultCode1105=1105;
    public static final int resultCode1202=1202;
    public static final int resultCode1405=1405;
    public static final int resultCode1404=1404;
    public static final int resultCode1406=1406;
    public static final int resultCode1407=1407;
    public static final int resultCode1408=1408;
    public static final int resultCode1409=1409;
    public static final int resultCode1411=1411;
    public static final int resultCode1410=1410;
    public static final int resultCode1412=1412;
    public static final int resultCode1413=1413;
    public static final int resultCode1414=1414;
    public static final int resultCode1415=1415;
    public static final int resultCode1401=1401;
    public static final int resultCode1403=1403;
    public static final int resultCode1200=1200;
    public static final int resultCode1402=1402;
    public static final int resultCode1301=1301;
    public static final int resultCode2001=2001;
    public static final int resultCode2004=2004;
    public static final int resultCode2003=2003;
    public static final int resultCode2005=2005;
    public static final int resultCode2002=2002;
    public static final int resultCode3001=3001;
    public static final int resultCode3005=3005;
    public static final int resultCode3008=3008;
    public static final int resultCode3009=3009;
    public static final int resultCode7019=7019;
    public static final int resultCode3020=3020;
    public static final int resultCode3026=3026;
    public static final int resultCode3024=3024;
    public static final int resultCode3025=3025;
    public static final int resultCode3021=3021;
    public static final int resultCode3031=3031;
    public static final int resultCode3034=3034;
    public static final int resultCode3037=3037;
    public static final int resultCode3040=3040;
    public static final int resultCode3002=3002;
    public static final int resultCode3006=3006;
    public static final int resultCode3007=3007;
    public static final int resultCode3012=3012;
    public static final int resultCode3017=3017;
    public static final int resultCode3022=3022;
    public static final int resultCode3023=3023;
    public static final int resultCode3033=3033;
    public static final int resultCode3039=3039;
    public static final int resultCode3042=3042;
    public static final int resultCode3049=3049;
    public static final int resultCode4005=4005;
    public static final int resultCode3030=3030;
    public static final int resultCode3035=3035;
    public static final int resultCode3038=3038;
    public static final int resultCode3013=3013;
    public static final int resultCode3052=3052;
    public static final int resultCode3073=3073;
    public static final int resultCode3045=3045;
    public static final int resultCode3056=3056;
    public static final int resultCode3067=3067;
    public static final int resultCode3069=3069;
    public static final int resultCode3057=3057;
    public static final int resultCode3062=3062;
    public static final int resultCode3068=3068;
    public static final int resultCode3076=3076;
    public static final int resultCode3061=3061;
    public static final int resultCode7029=7029;
    public static final int resultCode3055=3055;
    public static final int resultCode3058=3058;
    public static final int resultCode3066=3066;
    public static final int resultCode3044=3044;
    public static final int resultCode3043=3043;
    public static final int resultCode3054=3054;
    public static final int resultCode3065=3065;
    public static final int resultCode3071=3071;
    public static final int resultCode3072=3072;
    public static final int resultCode3048=3048;
    public static final int resultCode3053=3053;
    public static final int resultCode3060=3060;
    public static final int resultCode3075=3075;
    public static final int resultCode3032=3032;
    public static final int resultCode3003=3003;
    public static final int resultCode3014=3014;
    public static final int resultCode3047=3047;
    public static final int resultCode3063=3063;
    public static final int resultCode4101=4101;
    public static final int resultCode4010=4010;
    /**
     * Same value as resultCode4010; two constants with equal values cannot both be case labels in
     * one switch, so only one of each such pair can be used there.
     */
    public static final int resultCode4010Alt=4010;
    public static final int resultCode4015=4015;
    public static final int resultCode4006=4006;
    public static final int resultCode4006Alt=4006;
    public static final int resultCode4102=4102;

    public static final int resultCode4103=4103;
    public static final int resultCode4104=4104;

    public static final int resultCode5001=5001;
    public static final int resultCode5003=5003;
    public static final int resultCode5007=5007;
    public static final int resultCode5008=5008;
    public static final int resultCode5009=5009;
    public static final int resultCode6006=6006;
    public static final int resultCode6001=6001;
    public static final int resultCode3036=3036;
    public static final int resultCode3018=3018;
    public static final int resultCode5004=5004;
    public static final int resultCode5410=5410;
    public static final int resultCode3011=3011;
    public static final int resultCode6100=6100;
    public static final int resultCode6004=6004;
    public static final int resultCode6005=6005;
    public static final int resultCode6021=6021;
    public static final int resultCode6010=6010;
    public static final int resultCode6015=6015;
    public static final int resultCode6009=6009;
    public static final int resultCode6002=6002;
    public static final int resultCode6012=6012;
    public static final int resultCode6007=6007;
    public static final int resultCode6018=6018;
    public static final int resultCode6011=6011;
    public static final int resultCode6014=6014;
    public static final int resultCode3004=3004;
    public static final int resultCode3041=3041;
    public static final int resultCode7041=7041;
    /**
     * Declared before resultCode7014 with the same value; order does not matter for constants.
     */
    public static final int resultCode7014Alt=7014;
    public static final int resultCode7021=7021;
    public static final int resultCode7033=7033;
    public static final int resultCode7007=7007;
    public static final int resultCode7049=7049;
    public static final int resultCode7040=7040;
    public static final int resultCode7050=7050;
    public static final int resultCode7024=7024;
    public static final int resultCode7026=7026;
    public static final int resultCode7006=7006;
    public static final int resultCode4012=4012;
    public static final int resultCode7036=7036;
    public static final int resultCode3070=3070;
    public static final int resultCode6024=6024;
    public static final int resultCode7046=7046;
    public static final int resultCode7011=7011;
    public static final int resultCode7030=7030;
    public static final int resultCode3074=3074;
    public static final int resultCode7020=7020;
    public static final int resultCode8013=8013;
    public static final int resultCode6025=6025;
    public static final int resultCode7042=7042;
    public static final int resultCode7043=7043;
    public static final int resultCode6022=6022;
    public static final int resultCode7008=7008;
    public static final int resultCode7022=7022;
    public static final int resultCode7023=7023;
    public static final int resultCode7038=7038;
    public static final int resultCode7047=7047;
    public static final int resultCode8030=8030;

    /**
     * Each name ends in the number it holds, so a new code should follow that pattern.
     */
    public static final int resultCode9100=9100;

    public static final int resultCode9200=9200;
    public static final int resultCode6023=6023;
    public static final int resultCode6026=6026;

    public static final int resultCode6027=6027;

    public static final int resultCode6003=6003;
    public static final int resultCode7034=7034;
    public static final int resultCode7005=7005;
    public static final int resultCode7009=7009;
    public static final int resultCode7025=7025;
    public static final int resultCode7014=7014;
    public static final int resultCode1500=1500;

    public static final int resultCode7016=7016;

    public static final int resultCode7016Alt=7016;

    public static final int resultCode7001=7001;
    public static final int resultCode7004=7004;
    public static final int resultCode7044=7044;
    public static final int resultCode8012=8012;
    public static final int resultCode4005Alt=4005;

    public static final int resultCode7012=7012;
    public static final int resultCode7012Alt=7012;
    public static final int resultCode6019=6019;
    public static final int resultCode6013=6013;
    public static final int resultCode6008=6008;
    public static final int resultCode7002=7002;
    public static final int resultCode7003=7003;
    public static final int resultCode6020=6020;
    public static final int resultCode6017=6017;
    public static final int resultCode7031=7031;
    public static final int resultCode7032=7032;
    public static final int resultCode7039=7039;
    public static final int resultCode7037=7037;

    public static final int resultCode7013=7013;
    public static final int resultCode7013Alt=7013;

    public static final int resultCode7017=7017;
    public static final int resultCode7017Alt=7017;
    public static final int resultCode9001=9001;
    public static final int resultCode7035=7035;
    public static final int resultCode7045=7045;

    public static final int resultCode7015=7015;
    public static final int resultCode5002=5002;
    public static final int resultCode8006=8006;
    public static final int resultCode7027=7027;
    public static final int resultCode4011=4011;
    public static final int resultCode4016=4016;

    public static final int resultCode4004=4004;
    public static final int resultCode4003=4003;
    public static final int resultCode8021=8021;
    public static final int resultCode4001=4001;
    public static final int resultCode4002=4002;
    public static final int resultCode8009=8009;

    public static final int resultCode7028=7028;

    /**
     * resultCode9999 and its Alt twin are equal, so comparing a result with either gives the same
     * answer.
     */
    public static final int resultCode9999=9999;
    public static final int resultCode9999Alt=9999;
    public static final int resultCode8100=8100;
    public static final int resultCode7018=7018;
    public static final int resultCode4003Alt=4003;
    public static final int resultCode4014=4014;
    public static final int resultCode5900=5900;
    /**
     * Five-digit negative codes are int, not long, despite their size.
     */
    public static final int resultCodeNeg40008=-40008;
    public static final int resultCode4008=4008;
    public static final int resultCode4009=4009;
    public static final int resultCode4011Alt=4011;
    public static final int resultCode4105=4105;
    public static final int resultCode5901=5901;
    public static final int resultCode6016=6016;
    public static final int resultCode8015=8015;
    public static final int resultCode3051=3051;
    public static final int resultCodeNeg40007=-40007;
    public static final int resultCode4013=4013;
    /**
     * Five-digit positive codes also fit easily in int.
     */
    public static final int resultCode13001=13001;
    public static final int resultCode13000=13000;
    public static final int resultCode13002=13002;
    public static final int resultCode7010=7010;
    public static final int resultCode7048=7048;
    public static final int resultCode4017=4017;
    public static final int resultCode4004Alt2=4004;
    public static final int resultCodeNeg40005=-40005;
    public static final int resultCodeNeg40004=-40004;
    public static final int resultCode8016=8016;

    public static final int resultCode4001Alt=4001;
    public static final int resultCode3015=3015;

    public static final int resultCode3029=3029;

    public static final int resultCode4008Alt=4008;
    public static final int resultCodeNeg40006=-40006;
    public static final int resultCode8020=8020;
    public static final int resultCode4009Alt=4009;
    public static final int resultCode8010=8010;

    public static final int resultCode4002Alt=4002;
    public static final int resultCode4007=4007;
    public static final int resultCode3059=3059;
    public static final int resultCode8008=8008;
    public static final int resultCode3027=3027;

    public static final int resultCode3064=3064;

    public static final int resultCode3016=3016;

    public static final int resultCode4012Alt=4012;
    public static final int resultCode4017Alt=4017;

    public static final int resultCode5006=5006;

    public static final int resultCode3019=3019;

    public static final int resultCode3050=3050;

    public static final int resultCode3028=3028;
    public static final int resultCode4007Alt=4007;
    public static final int resultCode4020=4020;
    public static final int resultCode4601=4601;

    public static final int resultCode5005=5005;

    public static final int resultCode3046=3046;

    public static final int resultCode3010=3010;

    /**
     * Walks backward from the end, XORing with 53 and 8 in turn; the last character uses 53.
     */
    public static String decrypt(String enc1Str) {
        int length = enc1Str.length();
        char[] result = new char[length];
        int start = length;
        while(true) {
            start--;
            if(start < 0) {
                break;
            }

            // For "ab", 'b' (98) ^ 53 gives 87 'W' here, and on the next step 'a' (97) ^ 8 gives
            // 105 'i', returning "iW".
            result[start] = (char)(enc1Str.charAt(start) ^ 53);
            // Stops as soon as the index passes zero, so an odd-length input ends on a 53 step.
            if(--start < 0) {
                break;
            }

            result[start] = (char)(enc1Str.charAt(start) ^ 8);
        }

        // Empty input returns an empty string; null throws at length().
        String key = new String(result);
        return key;
    }
}
