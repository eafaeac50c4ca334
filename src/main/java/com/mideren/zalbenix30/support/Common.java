/*
 * Holds the app's process-wide settings and code tables as static fields, with no methods. When
 * the class initializes, the server setting is read once from the zalbenix.server system property,
 * split at its last colon into a name and a port, and copied into a family of URL prefix, suffix
 * and base strings. The decoded string arrays are also filled during initialization. Static fields
 * initialize top to bottom, so each derived field gets a copy of the fields above it at that
 * moment and keeps that copy if the source is later reassigned. Final compile-time constants are
 * copied into the classes that read them, while the non-final fields and the nested code tables
 * are read live.
 */
package com.mideren.zalbenix30.support;

import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.StampPuzzleModel;

/**
 * Has only static members and nested static classes. Its static initializer runs on the first use
 * of any member that is not a compile-time constant, and that run parses the server setting and
 * makes every decode call in the arrays below. A failure there surfaces as
 * ExceptionInInitializerError, and any later use of Common then fails with NoClassDefFoundError.
 */
public class Common {

    /**
     * Each nested code table is initialized on its own. Reading Common.AUTO_CHARG_USE_YN.code01
     * runs only this class's initializer, not Common's, so it never triggers the server parsing or
     * the decode calls. Its fields are not final, so code can reassign them and every reader sees
     * the current value.
     */
    public static class AUTO_CHARG_USE_YN{
        public static String code01 = "";
        public static String code02 = "";
    }

    /**
     * Numbered codes plus POST_PAY, all assignable. They are not constants, so a reassignment
     * reaches every class that reads them afterwards without rebuilding those classes.
     */
    public static class CARD_MCHT_NUM{
        public static String code01 = "";
        public static String code02 = "";
        public static String code03 = "";
        public static String code04 = "";
        public static String code05 = "";
        public static String code06 = "";
        public static String code07 = "";
        public static String code08 = "";
        public static String POST_PAY = "";
    }
    /**
     * Groups two code tables under one name, so callers write Common.AppLog.TrDvCd.code01. AppLog
     * has no fields of its own, and touching either inner table initializes only that inner class.
     */
    public static class AppLog{

        /**
         * Four assignable codes, read live like the other non-final tables.
         */
        public static class TrDvCd{

            public static String code01 = "";
            public static String code02 = "";
            public static String code03 = "";
            public static String code04 = "";
        }

        /**
         * Five assignable codes. They are independent of TrDvCd even where the field names match,
         * since each class has its own statics.
         */
        public static class AppStsCd{

            public static String code01 = "";
            public static String code02 = "";
            public static String code03 = "";
            public static String code04 = "";
            public static String code05 = "";
        }
    }
    /**
     * Same shape as AUTO_CHARG_USE_YN: two assignable codes that are read live.
     */
    public static class CHARG_RTRY_YN{
        public static String code01 = "";
        public static String code02 = "";
    }
    /**
     * Numbered codes followed by named entries, all mutable statics. Nothing keeps the entries
     * distinct, so a lookup by value cannot tell apart entries that hold equal strings.
     */
    public static class MCHT_NUM{
        public static String code01 = "";
        public static String code02 = "";
        public static String code03 = "";
        public static String code04 = "";
        public static String code05 = "";
        public static String code06 = "";
        public static String code07 = "";
        public static String code08 = "";
        public static String code09 = "";
        public static String code10 = "";
        public static String code11 = "";
        public static String code12 = "";
        public static String code13 = "";
        public static String code14 = "";
        public static String code15 = "";
        public static String CARD = "";
        public static String DEFAULT = "";
        public static String DEFAULT_NO = "";
        public static String OWNERSHIP_MCHT_NO = "";
        public static String l = "";
        public static String value = "";
    }
    /**
     * Numbered and named charge codes, all non-final. A value compared against them at runtime is
     * checked against whatever each field holds at that moment, not against this initializer.
     */
    public static class MOB_CHARG_TR_KND_CD{

        public static String code01 = "";
        public static String code02 = "";
        public static String code03 = "";
        public static String code04 = "";
        public static String code05 = "";
        public static String code06 = "";
        public static String code07 = "";
        public static String code08 = "";
        public static String code09 = "";
        public static String code10 = "";
        public static String A = "";
        public static String AUTO = "";
        public static String AUTO_CHARGE = "";
        public static String CHARGE = "";
        public static String CONFIRM_CHARGE = "";
        public static String DIRECT_CHARGE = "";
        public static String GENERAL = "";
        public static String K = "";
        public static String NORMAL_CHARGE = "";
        public static String POINT_CHARGE = "";
        public static String QUICK_CHARGE = "";
        public static String h = "";
    }
    /**
     * Unlike the other code tables, these nine are final Strings initialized with literals, which
     * makes them compile-time constants. Readers get the value copied in when they are compiled,
     * and reading one does not initialize this class. They can also serve as switch case labels.
     * Changing one means rebuilding every class that reads it.
     */
    public static class MOB_PAY_TR_KND_CD{

        public static final String code01 = "";
        public static final String code02 = "";
        public static final String code03 = "";
        public static final String code04 = "";
        public static final String code05 = "";
        public static final String code06 = "";
        public static final String code07 = "";
        public static final String code08 = "";
        public static final String code09 = "";
    }
    /**
     * Three assignable codes, initialized independently of Common like the other nested tables.
     */
    public static class CSHB_DV_MOB_CD{

        public static String code01 = "";
        public static String code02 = "";
        public static String code03 = "";
    }
    /**
     * Two assignable codes; same rules as the other non-final tables.
     */
    public static class MOB_PDPM_CD{
        public static String code01 = "";
        public static String code02 = "";
    }
    /**
     * The largest table: numbered codes and many named ones, all non-final. Since they share one
     * class, reading any of them initializes the whole table once.
     */
    public static class MOB_STT_MEAN_CD{
        public static String code01 = "";
        public static String code02 = "";
        public static String code03 = "";
        public static String code04 = "";
        public static String code05 = "";
        public static String code06 = "";
        public static String code07 = "";
        public static String code08 = "";
        public static String code09 = "";
        public static String code10 = "";
        public static String code11 = "";
        public static String code12 = "";
        public static String code13 = "";
        public static String code14 = "";
        public static String code15 = "";
        public static String code16 = "";
        public static String code17 = "";
        public static String code18 = "";
        public static String code19 = "";
        public static String code20 = "";
        public static String code21 = "";
        public static String code22 = "";
        public static String ACCOUNT = "";
        public static String B = "";
        public static String CARD = "";
        public static String CHECK_CARD = "";
        public static String COUPON = "";
        public static String CREDIT_CARD = "";
        public static String D = "";
        public static String E = "";
        public static String ETC = "";
        public static String ETC_CARD = "";
        public static String FIRST = "";
        public static String GIFT_CARD = "";
        public static String HYBRID_CARD = "";
        public static String HYBRID_CARD_ALT = "";
        public static String J = "";
        public static String LPOINT = "";
        public static String LPOINT_ETC = "";
        public static String MEAN_01 = "";
        public static String MEAN_02 = "";
        public static String MEAN_03 = "";
        public static String MEAN_CD_01 = "";
        public static String MEAN_CD_02 = "";
        public static String MEAN_CD_03 = "";
        public static String MEAN_EXTRA = "";
        public static String MEAN_OTHER = "";
        public static String MILEAGE = "";
        public static String MOBILE = "";
        public static String PHONE = "";
        public static String POINT = "";
        public static String SECOND = "";
        public static String SHARED_FIRST = "";
        public static String SHARED_PRIMARY = "";
        public static String SHARED_SECOND = "";
        public static String SHARED_SECONDARY = "";
        public static String SIMPLE_PAY = "";
        public static String THIRD = "";
        public static String TYPE_01 = "";
        public static String TYPE_02 = "";
        public static String TYPE_03 = "";
        public static String ZALBENIX_TO_LPOINT = "";
        public static String code = "";
        public static String f = "";
    }
    /**
     * Eight assignable codes, read live.
     */
    public static class STT_CO_CD{
        public static String code01 = "";
        public static String code02 = "";
        public static String code03 = "";
        public static String code04 = "";
        public static String code05 = "";
        public static String code06 = "";
        public static String code07 = "";
        public static String code08 = "";

    }
    /**
     * Final boolean constants are compile-time constants. Each reading class gets the value at its
     * own compile time, so flipping a flag here takes a rebuild of every reader before the change
     * has any effect.
     */
    public static final boolean boolConst01 = true;
    public static final boolean boolConst02 = true;
    public static final boolean boolConst03 = false;
    public static final boolean boolConst04 = false;
    public static final boolean boolConst05 = true;
    /**
     * The same rule holds for these final String constants. Reading one from another class neither
     * runs Common's static initializer nor sees a later edit to this line until that class is
     * rebuilt.
     */
    public static final String strConst01 = "";
    public static final String strConst02 = "";
    public static final String strConst03 = "";
    public static final String strConst04 = "";
    public static final String strConst05 = "";
    public static final String strConst06 = "";
    public static final String strConst07 = "";
    public static final String strConst08 = "";
    public static final String strConst09 = "";
    public static final String strConst10 = "";
    public static final String strConst11 = "";
    public static final String strConst12 = "";
    public static final String strConst13 = "";
    public static final String strConst14 = "";
    public static final String strConst15 = "";
    public static final String strConst16 = "";
    public static final String strConst17 = "";
    public static final String strConst18 = "";
    public static final String strConst19 = "";
    public static final String strConst20 = "";
    public static final String strConst21 = "";
    public static final String strConst22 = "";
    public static final String strConst23 = "";
    public static final String strConst24 = "";
    public static final String strConst25 = "";
    public static final String strConst26 = "";
    public static final String strConst27 = "";
    public static final String strConst28 = "";
    @Deprecated public static final String strConst29 = "";
    public static final String strConst30 = "";
    public static final String strConst31 = "";
    public static final String strConst32 = "";
    public static final String strConst33 = "";
    public static final String strConst34 = "";
    public static final String strConst35 = "";
    public static final String strConst36 = "";
    public static final String strConst37 = "";
    public static final String strConst38 = "";
    public static final String strConst39 = "";
    public static final String strConst40 = "";
    public static final String strConst41 = "";
    public static final String strConst42 = "";
    public static final String strConst43 = "";
    public static final String strConst44 = "";
    public static final String strConst45 = "";
    public static final String strConst46 = "";
    public static final String strConst47 = "";
    public static final String strConst48 = "";
    public static final String strConst49 = "";
    public static final String strConst50 = "";
    public static final String strConst51 = "";
    public static final String strConst52 = "";
    public static final String strConst53 = "";
    public static final String strConst54 = "";
    public static final String strConst55 = "";
    public static final String strConst56 = "";
    public static final String strConst57 = "";
    public static final String strConst58 = "";
    public static final String strConst59 = "";
    public static final String strConst60 = "";
    public static final String strConst61 = "";
    public static final String strConst62 = "";
    public static final String strConst63 = "";
    public static final String strConst64 = "";
    public static final String strConst65 = "";
    /**
     * Deprecated as well; the same rule as strConst29 applies.
     */
    @Deprecated public static final String strConst66 = "";
    public static final String strConst67 = "";
    public static final String strConst68 = "";
    public static final String strConst69 = "";
    public static final String strConst70 = "";
    public static final String strConst71 = "";
    public static final String strConst72 = "";
    public static final String strConst73 = "";
    public static final String strConst74 = "";
    public static final String strConst75 = "";
    public static final String strConst76 = "";
    public static final String strConst77 = "";
    public static final String strConst78 = "";
    public static final String strConst79 = "";
    public static final String strConst80 = "";
    public static final String strConst81 = "";
    public static final String strConst82 = "";
    public static final String strConst83 = "";
    public static final String strConst84 = "";
    public static final String strConst85 = "";
    public static final String strConst86 = "";
    public static final String strConst87 = "";
    public static final String strConst88 = "";
    public static final String strConst89 = "";
    public static final String strConst90 = "";
    public static final String strConst91 = "";
    public static final String strConst92 = "";
    public static final String strConst93 = "";
    public static final String strConst94 = "";
    public static final String strConst95 = "";
    public static final String strConst96 = "";
    public static final String strConst97 = "";
    public static final String strConst98 = "";
    public static final String strConst99 = "";
    public static final String strConst100 = "";
    public static final String strConst101 = "";
    public static final String strConst102 = "";
    public static final String strConst103 = "";
    public static final String strConst104 = "";
    public static final String strConst105 = "";
    public static final String strConst106 = "";
    public static final String strConst107 = "";
    public static final String strConst108 = "";
    public static final String strConst109 = "";
    public static final String strConst110 = "";
    public static final String strConst111 = "";
    public static final String strConst112 = "";
    public static final String strConst113 = "";
    public static final String strConst114 = "";
    public static final String strConst115 = "";
    public static final String strConst116 = "";
    public static final String strConst117 = "";
    public static final String strConst118 = "";
    public static final String strConst119 = "";
    public static final String strConst120 = "";
    public static final String strConst121 = "";
    public static final String strConst122 = "";
    public static final String strConst123 = "";
    public static final String strConst124 = "";
    public static final String strConst125 = "";
    public static final String strConst126 = "";
    public static final String strConst127 = "";
    public static final String strConst128 = "";
    public static final String strConst129 = "";
    public static final String strConst130 = "";
    public static final String strConst131 = "";
    public static final String strConst132 = "";
    public static final String strConst133 = "";
    public static final String strConst134 = "";
    public static final String strConst135 = "";
    public static final String strConst136 = "";
    public static final String strConst137 = "";
    public static final String strConst138 = "";
    public static final String strConst139 = "";
    public static final String strConst140 = "";
    public static final String strConst141 = "";
    public static final String strConst142 = "";
    public static final String strConst143 = "";
    public static final String strConst144 = "";
    public static final String strConst145 = "";
    public static final String strConst146 = "";
    public static final String strConst147 = "";
    public static final String strConst148 = "";
    public static final String strConst149 = "";
    public static final String strConst150 = "";
    public static final String strConst151 = "";
    public static final String strConst152 = "";
    public static final String strConst153 = "";
    public static final String strConst154 = "";
    public static final String strConst155 = "";
    public static final String strConst156 = "";
    public static final String strConst157 = "";
    public static final String strConst158 = "";
    public static final String strConst159 = "";
    public static final String strConst160 = "";
    public static final String strConst161 = "";
    public static final String strConst162 = "";
    public static final String strConst163 = "";
    public static final String strConst164 = "";
    public static final String strConst165 = "";
    public static final String strConst166 = "";
    public static final String strConst167 = "";
    public static final String strConst168 = "";
    public static final String strConst169 = "";
    public static final String strConst170 = "";
    public static final String strConst171 = "";
    public static final String strConst172 = "";
    public static final String strConst173 = "";
    public static final String strConst174 = "";
    public static final String strConst175 = "";
    public static final String strConst176 = "";
    public static final String strConst177 = "";
    public static final String strConst178 = "";
    public static final String strConst179 = "";
    public static final String strConst180 = "";
    public static final String strConst181 = "";
    public static final String strConst182 = "";
    public static final String strConst183 = "";
    public static final String strConst184 = "";
    public static final String strConst185 = "";
    public static final String strConst186 = "";
    public static final String strConst187 = "";
    public static final String strConst188 = "";
    public static final String strConst189 = "";
    public static final String strConst190 = "";
    public static final String strConst191 = "";
    public static final String strConst192 = "";
    public static final String strConst193 = "";
    public static final String strConst194 = "";
    public static final String strConst195 = "";
    public static final String strConst196 = "";
    public static final String strConst197 = "";
    public static final String strConst198 = "";
    public static final String strConst199 = "";
    public static final String strConst200 = "";
    public static final String strConst201 = "";
    public static final String strConst202 = "";
    public static final String strConst203 = "";
    public static final String strConst204 = "";
    public static final String strConst205 = "";
    public static final String strConst206 = "";
    /**
     * Deprecated as well; the same rule as strConst29 applies.
     */
    @Deprecated public static final String strConst207 = "";
    public static final String strConst208 = "";
    public static final String strConst209 = "";
    public static final String strConst210 = "";
    public static final String strConst211 = "";
    public static final String strConst212 = "";
    public static final String strConst213 = "";
    public static final String strConst214 = "";
    public static final String strConst215 = "";
    public static final String strConst216 = "";
    public static final String strConst217 = "";
    public static final String strConst218 = "";
    public static final String strConst219 = "";
    public static final String strConst220 = "";
    public static final String strConst221 = "";
    public static final String strConst222 = "";
    public static final String strConst223 = "";
    public static final String strConst224 = "";
    public static final String strConst225 = "";
    public static final String strConst226 = "";
    public static final String strConst227 = "";
    public static final String strConst228 = "";
    public static final String strConst229 = "";
    public static final String strConst230 = "";
    public static final String strConst231 = "";
    public static final String strConst232 = "";
    public static final String strConst233 = "";
    public static final String strConst234 = "";
    public static final String strConst235 = "";
    public static final String strConst236 = "";
    public static final String strConst237 = "";
    public static final String strConst238 = "";

    /**
     * Unlike the strConst fields above, these are plain mutable statics. Readers always load the
     * current value, so these fields can carry state set at runtime from one class to another.
     * None is volatile, so a write made on one thread is only guaranteed visible on another after
     * some synchronization between the two threads.
     */
    public static String strVar01 = "";
    public static String strVar02 = "";
    public static String strVar03 = "";
    public static String strVar04 = "";
    public static String strVar05 = "";
    public static String strVar06 = "";
    public static String strVar07 = "";
    public static String strVar08 = "";
    public static String strVar09 = "";
    public static String strVar10 = "";
    public static String strVar11 = "";
    public static String strVar12 = "";
    public static String strVar13 = "";
    public static String strVar14 = "";
    public static String strVar15 = "";
    public static String strVar16 = "";
    public static String strVar17 = "";
    public static String strVar18 = "";
    public static String strVar19 = "";
    public static String strVar20 = "";
    public static String strVar21 = "";
    public static String strVar22 = "";
    public static String strVar23 = "";
    public static String strVar24 = "";
    public static String strVar25 = "";
    public static String strVar26 = "";
    public static String strVar27 = "";
    public static String strVar28 = "";
    public static String strVar29 = "";
    public static String strVar30 = "";
    public static String strVar31 = "";
    public static String strVar32 = "";
    public static String strVar33 = "";
    public static String strVar34 = "";
    public static String strVar35 = "";
    public static String strVar36 = "";
    public static String strVar37 = "";
    public static String strVar38 = "";

    // Constant값이 int, final 도 붙어있을때 사용
    public static final int intConst01 = (int) 60001;
    /**
     * The (int) casts change nothing: the literals are already int, and these fields stay
     * compile-time constants.
     */
    public static final int intConst02 = (int) 1;
    /**
     * Holds the same number as intConst01, so a switch that used both as case labels would not
     * compile, because its case labels would repeat.
     */
    public static final int intConst03 = (int) 60001;
    public static final int intConst04 = (int) 60010;

    // Variable값이 int 일때 사용
    public static int intVar01 = (int) 0;
    public static int intVar02 = (int) 1;
    /**
     * Starts at -1, while the fields beside it start at 0, 1 and the same number as intConst01.
     * These fields are mutable, so the starting values hold only until something assigns them.
     */
    public static int intVar03 = (int) -1;
    public static int intVar04 = (int) 60001;

    /**
     * Mutable flags starting false, true, false, false. Unlike the boolConst fields, a change
     * takes effect without rebuilding readers.
     */
    public static boolean boolVar01 = false;
    public static boolean boolVar02 = true;
    public static boolean boolVar03 = false;
    public static boolean boolVar04 = false;

    /**
     * Holds thirty-one entries that alternate between ChargeCompleteRspModel.decodeString and
     * StampPuzzleModel.decodeXorString, starting with decodeString, so even indices come from
     * decodeString. For example, index 4 uses decodeString and index 5 uses decodeXorString. Each
     * call runs once, while Common initializes, and that also initializes both model classes
     * first. The trailing comma and blank lines add no elements. final fixes only the array
     * reference, so any code can still replace an element, and every reader sees that change.
     */
    public static final String[] arrayConst01 = {
        // Array값이 'string[] str = {}' 형식 일때 사용    
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""),


    };

    /**
     * Also thirty-one entries, but the pattern is flipped: even indices, such as 0 and 30, come
     * from decodeXorString and odd ones from decodeString. The decode calls run during Common's
     * initialization, just as in arrayConst01.
     */
    public static final String[] arrayConst02 = {
        // Array값이 'string[] str = {}' 형식 일때 사용    
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""),


    };

    /**
     * Seven entries starting with decodeString and then alternating, so indices 0, 2, 4 and 6 use
     * decodeString.
     */
    public static final String[] arrayConst03 = {
        // Array값이 'string[] str = {}' 형식 일때 사용    
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""),


    };

    /**
     * Seven plain literals with no decode calls. An array is never a compile-time constant, so
     * reading this field still goes through Common and initializes it.
     */
    public static final String[] arrayConst04 = {
        // Array값이 'string[] str = {}' 형식 일때 사용    
        "", "", "", "", "", "",
        "",


    };

    // The app's server. The system property zalbenix.server (e.g. http://127.0.0.1:8080) points the app at
    // another server; the start command and the tests set it to the stand-in on this machine.
    private static final String SERVER = System.getProperty("zalbenix.server", "https://mob.service.example:60010");
    /**
     * Not derived from SERVER; it keeps its own initializer and nothing in this class sets it.
     * SERVER_NAME below, by contrast, still carries the scheme.
     */
    public static String SERVER_PROTOCOL = "";
    /**
     * Splits SERVER at its last colon, so the setting must end in :port. With a value whose host
     * is followed by :8080, SERVER_NAME is everything before that colon and SERVER_PORT is 8080.
     * Without a port, the last colon is the scheme's, so SERVER_NAME becomes just the scheme and
     * SERVER_PORT the rest. With no colon at all, lastIndexOf gives -1, substring(0, -1) throws,
     * and Common fails to initialize.
     */
    public static String SERVER_NAME = SERVER.substring(0, SERVER.lastIndexOf(':')); // scheme and host
    /**
     * Ends with a colon but no port, so a port has to be appended to form a usable origin.
     * SERVER_ADDRESS, URL_PREFIX, WEB_BASE_URL, WEB_URL_PREFIX and serverUrl all take this same
     * value.
     */
    public static String SERVER_HOST = SERVER_NAME + ":";
    /**
     * Kept as a String. The int serverPort further down is a separate field that is not derived
     * from it.
     */
    public static String SERVER_PORT = SERVER.substring(SERVER.lastIndexOf(':') + 1);
    public static String SERVER_PATH = "/mob";
    /**
     * Copied from SERVER_HOST during initialization. Static fields initialize in textual order, so
     * this copy sees SERVER_HOST already set, but a later assignment to SERVER_HOST does not
     * change it.
     */
    public static String SERVER_ADDRESS = SERVER_HOST;
    /**
     * Built from the full SERVER, port included, so a setting ending in :8080 gives a value ending
     * in :8080/mob. baseUrl below repeats the same concatenation as a separate variable.
     */
    public static String SERVER_URL = SERVER + SERVER_PATH;
    public static String BASE_PATH = SERVER_PATH;
    /**
     * The fields that copy this value take it during initialization and are separate variables
     * afterwards. Reassigning PORT_SEPARATOR later leaves URL_PATH, PORT_PREFIX, portPrefix and
     * the other copies holding ":".
     */
    public static String PORT_SEPARATOR = ":";
    public static String CB = PORT_SEPARATOR;
    public static String PORT_PREFIX = PORT_SEPARATOR;
    public static String URL_PATH = PORT_SEPARATOR;
    public static String URL_PATH_PREFIX = PORT_SEPARATOR;
    public static String URL_PREFIX = SERVER_HOST;
    public static String WEB_BASE_URL = SERVER_HOST;
    public static String WEB_URL_PREFIX = SERVER_HOST;
    public static String portPrefix = PORT_SEPARATOR;
    public static String pathPrefix = PORT_SEPARATOR;
    /**
     * A lone slash, independent of SERVER_PATH and PAGE_SUFFIX, which carry their own leading
     * slash.
     */
    public static String PATH_DELIMITER = "/";
    /**
     * Appended to SERVER to form webUrl, so a setting ending in :8080 gives a webUrl ending in
     * :8080/web. The suffix aliases below copy this value once, at initialization.
     */
    public static String PAGE_SUFFIX = "/web";
    public static String PATH_SUFFIX = PAGE_SUFFIX;
    public static String URL_SUFFIX = PAGE_SUFFIX;
    public static String URL_PATH_SUFFIX = PAGE_SUFFIX;
    public static String WEB_URL_SUFFIX = PAGE_SUFFIX;
    public static String portSuffix = PAGE_SUFFIX;
    public static String pathSuffix = PAGE_SUFFIX;
    /**
     * Used together, WEB_URL_PARAM, the key, QUERY_KEY_VALUE_SEPARATOR, the value and
     * QUERY_PARAM_SEPARATOR give a query string. For example, keys a and b with values 1 and 2
     * produce ?a=1&b=2.
     */
    public static String WEB_URL_PARAM = "?";
    public static String pageParam = WEB_URL_PARAM;
    /**
     * Both separators are mutable, so any query built from them depends on their values at the
     * moment it is assembled.
     */
    public static String QUERY_KEY_VALUE_SEPARATOR = "=";
    public static String QUERY_PARAM_SEPARATOR = "&";

    // what every request tells the server about the client
    public static String CLIENT_ID = "zalbenix3";
    /**
     * infoValues copies this during initialization, so changing CLIENT_VERSION later leaves the
     * value in that array unchanged.
     */
    public static String CLIENT_VERSION = "3.2.81";
    public static String CLIENT_PLATFORM = "android";
    public static String SESSION_ID = "";
    /**
     * Network-type labels held as assignable strings rather than constants, so comparisons against
     * them use whatever value is current.
     */
    public static String NETWORK_DEFAULT = "mobile";
    public static String NETWORK_WIFI = "wifi";
    public static String NETWORK_WIMAX = "wimax";
    public static String NETWORK_ETHERNET = "ethernet";
    public static int RUN_MODE = 0;

    /**
     * Carrier names paired with the CARRIER_TYPE codes below through their matching suffixes.
     */
    public static String CARRIER_NAME_SKT = "SKT";
    public static String CARRIER_NAME_KT = "KT";
    public static String CARRIER_NAME_LGU = "LGU";
    public static String CARRIER_NAME_ETC = "ETC";
    /**
     * The type codes are Strings, while carrierType below is an int, so comparing one with the
     * other needs a conversion first.
     */
    public static String CARRIER_TYPE_SKT = "1";
    public static String CARRIER_TYPE_KT = "6";
    public static String CARRIER_TYPE_LGU = "9";
    /**
     * Starts at -1, a number none of the CARRIER_TYPE strings parses to, so it differs from every
     * listed type until something assigns it.
     */
    public static int carrierType = -1;

    public static String MCHT_NO = "";
    public static String POST_PAY_STCO_KEY_VL = "";
    public static String mode = "";

    // settings the carriers and the USIM check hand on at start
    public static String appType = "";
    public static String modeFlag = "";
    public static String serviceCode = "";
    /**
     * Copied from SERVER_HOST during initialization, so it carries the trailing colon and no port.
     */
    public static String serverUrl = SERVER_HOST; // the screens append the port (ActivitySvcSafety: + 60010 + apiPath)
    public static String webUrl = SERVER + PAGE_SUFFIX;
    /**
     * Same concatenation as SERVER_URL, yet a separate variable, so assigning one does not change
     * the other.
     */
    public static String baseUrl = SERVER + SERVER_PATH;
    public static String apiPath = SERVER_PATH;
    /**
     * A plain int with the same starting number as intConst01, but not tied to it: changing either
     * leaves the other alone.
     */
    public static int timeout = 60001;
    public static String sessionKey = "";
    public static String merchantId = "";
    public static String agentId = "";
    public static String appId = "";
    public static String baseIpAddress = "";
    public static String usimIpAddress = "";
    public static int usimPort = 60001;
    /**
     * These lowercase fields are not linked to SERVER_ADDRESS, SERVER_HOST or SERVER_NAME. They
     * start with their own initializers and change only by assignment.
     */
    public static String serverAddress = "";
    public static String serverHost = "";
    public static String serverName = "";
    /**
     * Independent of SERVER_PORT. Nothing here keeps the two in step.
     */
    public static int serverPort = 60001;
    public static String resourceId = "";
    /**
     * Kept as Strings, so a reader has to parse them to get numbers. Integer.parseInt throws
     * NumberFormatException whenever they hold anything that is not a number.
     */
    public static String sleepInterval = "";
    public static String callbackTimeout = "";
    public static String pendingCode = "";
    public static String pendingData = "";
    public static String pendingMessage = "";
    public static String cachedId = "";
    public static String cachedKey = "";
    public static String cachedToken = "";
    public static String cachedInfo = "";
    public static String cachedState = "";
    public static String cachedValue = "";
    public static String carrier = "";
    public static String cordova = "";
    public static String zalbenixId = "";
    public static String key = "";
    public static String versionCode = "";
    public static String cplc = "";
    public static String VC = "";
    public static String L = "";
    /**
     * Mutable, unlike the boolConst fields, so these flags can change at runtime without a
     * rebuild.
     */
    public static boolean debug = false;
    public static boolean deviceOwn = false;
    public static boolean isTest = false;
    public static boolean enableNfcApi = false;
    public static boolean optionEnabled = false;
    public static boolean subOptionEnabled = false;
    public static boolean extraOptionEnabled = false;

    // the settings the config request (1406) reports
    public static String[] infoNames = {"SERVER", "CLIENT_VERSION", "CARRIER"};
    /**
     * Takes SERVER and CLIENT_VERSION during initialization. The CARRIER slot is not filled from
     * carrier or carrierType here, so it keeps its literal until code writes into index 2.
     */
    public static String[] infoValues = {SERVER, CLIENT_VERSION, ""};
    public static String[] extraInfoNames = {"MODE"};
    /**
     * Matches extraInfoNames one to one: the MODE value lives at index 0. It is not copied from
     * mode or modeFlag, so it changes only when code writes into it.
     */
    public static String[] extraInfoValues = {""};
}
