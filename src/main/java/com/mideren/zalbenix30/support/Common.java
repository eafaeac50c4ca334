package com.mideren.zalbenix30.support;

import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.model.StampPuzzleModel;

public class Common {

    public static class AUTO_CHARG_USE_YN{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
    }

    public static class CARD_MCHT_NUM{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
        public static String code03 = (String) "";
        public static String code04 = (String) "";
        public static String code05 = (String) "";
        public static String code06 = (String) "";
        public static String code07 = (String) "";
        public static String code08 = (String) "";
        public static String POST_PAY = (String) "";
    }
    public static class AppLog{

        public static class TrDvCd{

            public static String code01 = (String) "";
            public static String code02 = (String) "";
            public static String code03 = (String) "";
            public static String code04 = (String) "";
        }

        public static class AppStsCd{

            public static String code01 = (String) "";
            public static String code02 = (String) "";
            public static String code03 = (String) "";
            public static String code04 = (String) "";
            public static String code05 = (String) "";
        }
    }
    public static class CHARG_RTRY_YN{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
    }
    public static class MCHT_NUM{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
        public static String code03 = (String) "";
        public static String code04 = (String) "";
        public static String code05 = (String) "";
        public static String code06 = (String) "";
        public static String code07 = (String) "";
        public static String code08 = (String) "";
        public static String code09 = (String) "";
        public static String code10 = (String) "";
        public static String code11 = (String) "";
        public static String code12 = (String) "";
        public static String code13 = (String) "";
        public static String code14 = (String) "";
        public static String code15 = (String) "";
        public static String CARD = (String) "";
        public static String DEFAULT = (String) "";
        public static String DEFAULT_NO = (String) "";
        public static String OWNERSHIP_MCHT_NO = (String) "";
        public static String l = (String) "";
        public static String value = (String) "";
    }
    public static class MOB_CHARG_TR_KND_CD{

        public static String code01 = (String) "";
        public static String code02 = (String) "";
        public static String code03 = (String) "";
        public static String code04 = (String) "";
        public static String code05 = (String) "";
        public static String code06 = (String) "";
        public static String code07 = (String) "";
        public static String code08 = (String) "";
        public static String code09 = (String) "";
        public static String code10 = (String) "";
        public static String A = (String) "";
        public static String AUTO = (String) "";
        public static String AUTO_CHARGE = (String) "";
        public static String CHARGE = (String) "";
        public static String CONFIRM_CHARGE = (String) "";
        public static String DIRECT_CHARGE = (String) "";
        public static String GENERAL = (String) "";
        public static String K = (String) "";
        public static String NORMAL_CHARGE = (String) "";
        public static String POINT_CHARGE = (String) "";
        public static String QUICK_CHARGE = (String) "";
        public static String h = (String) "";
    }
    public static class MOB_PAY_TR_KND_CD{

        public static final String code01 = (String) "";
        public static final String code02 = (String) "";
        public static final String code03 = (String) "";
        public static final String code04 = (String) "";
        public static final String code05 = (String) "";
        public static final String code06 = (String) "";
        public static final String code07 = (String) "";
        public static final String code08 = (String) "";
        public static final String code09 = (String) "";
    }
    public static class CSHB_DV_MOB_CD{

        public static String code01 = (String) "";
        public static String code02 = (String) "";
        public static String code03 = (String) "";
    }
    public static class MOB_PDPM_CD{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
    }
    public static class MOB_STT_MEAN_CD{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
        public static String code03 = (String) "";
        public static String code04 = (String) "";
        public static String code05 = (String) "";
        public static String code06 = (String) "";
        public static String code07 = (String) "";
        public static String code08 = (String) "";
        public static String code09 = (String) "";
        public static String code10 = (String) "";
        public static String code11 = (String) "";
        public static String code12 = (String) "";
        public static String code13 = (String) "";
        public static String code14 = (String) "";
        public static String code15 = (String) "";
        public static String code16 = (String) "";
        public static String code17 = (String) "";
        public static String code18 = (String) "";
        public static String code19 = (String) "";
        public static String code20 = (String) "";
        public static String code21 = (String) "";
        public static String code22 = (String) "";
        public static String ACCOUNT = (String) "";
        public static String B = (String) "";
        public static String CARD = (String) "";
        public static String CHECK_CARD = (String) "";
        public static String COUPON = (String) "";
        public static String CREDIT_CARD = (String) "";
        public static String D = (String) "";
        public static String E = (String) "";
        public static String ETC = (String) "";
        public static String ETC_CARD = (String) "";
        public static String FIRST = (String) "";
        public static String GIFT_CARD = (String) "";
        public static String HYBRID_CARD = (String) "";
        public static String HYBRID_CARD_ALT = (String) "";
        public static String J = (String) "";
        public static String LPOINT = (String) "";
        public static String LPOINT_ETC = (String) "";
        public static String MEAN_01 = (String) "";
        public static String MEAN_02 = (String) "";
        public static String MEAN_03 = (String) "";
        public static String MEAN_CD_01 = (String) "";
        public static String MEAN_CD_02 = (String) "";
        public static String MEAN_CD_03 = (String) "";
        public static String MEAN_EXTRA = (String) "";
        public static String MEAN_OTHER = (String) "";
        public static String MILEAGE = (String) "";
        public static String MOBILE = (String) "";
        public static String PHONE = (String) "";
        public static String POINT = (String) "";
        public static String SECOND = (String) "";
        public static String SHARED_FIRST = (String) "";
        public static String SHARED_PRIMARY = (String) "";
        public static String SHARED_SECOND = (String) "";
        public static String SHARED_SECONDARY = (String) "";
        public static String SIMPLE_PAY = (String) "";
        public static String THIRD = (String) "";
        public static String TYPE_01 = (String) "";
        public static String TYPE_02 = (String) "";
        public static String TYPE_03 = (String) "";
        public static String ZALBENIX_TO_LPOINT = (String) "";
        public static String code = (String) "";
        public static String f = (String) "";
    }
    public static class STT_CO_CD{
        public static String code01 = (String) "";
        public static String code02 = (String) "";
        public static String code03 = (String) "";
        public static String code04 = (String) "";
        public static String code05 = (String) "";
        public static String code06 = (String) "";
        public static String code07 = (String) "";
        public static String code08 = (String) "";

    }
    public static final boolean boolConst01 = (boolean) true;
    public static final boolean boolConst02 = (boolean) true;
    public static final boolean boolConst03 = (boolean) false;
    public static final boolean boolConst04 = (boolean) false;
    public static final boolean boolConst05 = (boolean) true;
    public static final String strConst01 = (String) "";
    public static final String strConst02 = (String) "";
    public static final String strConst03 = (String) "";
    public static final String strConst04 = (String) "";
    public static final String strConst05 = (String) "";
    public static final String strConst06 = (String) "";
    public static final String strConst07 = (String) "";
    public static final String strConst08 = (String) "";
    public static final String strConst09 = (String) "";
    public static final String strConst10 = (String) "";
    public static final String strConst11 = (String) "";
    public static final String strConst12 = (String) "";
    public static final String strConst13 = (String) "";
    public static final String strConst14 = (String) "";
    public static final String strConst15 = (String) "";
    public static final String strConst16 = (String) "";
    public static final String strConst17 = (String) "";
    public static final String strConst18 = (String) "";
    public static final String strConst19 = (String) "";
    public static final String strConst20 = (String) "";
    public static final String strConst21 = (String) "";
    public static final String strConst22 = (String) "";
    public static final String strConst23 = (String) "";
    public static final String strConst24 = (String) "";
    public static final String strConst25 = (String) "";
    public static final String strConst26 = (String) "";
    public static final String strConst27 = (String) "";
    public static final String strConst28 = (String) "";
    @Deprecated public static final String strConst29 = (String) "";
    public static final String strConst30 = (String) "";
    public static final String strConst31 = (String) "";
    public static final String strConst32 = (String) "";
    public static final String strConst33 = (String) "";
    public static final String strConst34 = (String) "";
    public static final String strConst35 = (String) "";
    public static final String strConst36 = (String) "";
    public static final String strConst37 = (String) "";
    public static final String strConst38 = (String) "";
    public static final String strConst39 = (String) "";
    public static final String strConst40 = (String) "";
    public static final String strConst41 = (String) "";
    public static final String strConst42 = (String) "";
    public static final String strConst43 = (String) "";
    public static final String strConst44 = (String) "";
    public static final String strConst45 = (String) "";
    public static final String strConst46 = (String) "";
    public static final String strConst47 = (String) "";
    public static final String strConst48 = (String) "";
    public static final String strConst49 = (String) "";
    public static final String strConst50 = (String) "";
    public static final String strConst51 = (String) "";
    public static final String strConst52 = (String) "";
    public static final String strConst53 = (String) "";
    public static final String strConst54 = (String) "";
    public static final String strConst55 = (String) "";
    public static final String strConst56 = (String) "";
    public static final String strConst57 = (String) "";
    public static final String strConst58 = (String) "";
    public static final String strConst59 = (String) "";
    public static final String strConst60 = (String) "";
    public static final String strConst61 = (String) "";
    public static final String strConst62 = (String) "";
    public static final String strConst63 = (String) "";
    public static final String strConst64 = (String) "";
    public static final String strConst65 = (String) "";
    @Deprecated public static final String strConst66 = (String) "";
    public static final String strConst67 = (String) "";
    public static final String strConst68 = (String) "";
    public static final String strConst69 = (String) "";
    public static final String strConst70 = (String) "";
    public static final String strConst71 = (String) "";
    public static final String strConst72 = (String) "";
    public static final String strConst73 = (String) "";
    public static final String strConst74 = (String) "";
    public static final String strConst75 = (String) "";
    public static final String strConst76 = (String) "";
    public static final String strConst77 = (String) "";
    public static final String strConst78 = (String) "";
    public static final String strConst79 = (String) "";
    public static final String strConst80 = (String) "";
    public static final String strConst81 = (String) "";
    public static final String strConst82 = (String) "";
    public static final String strConst83 = (String) "";
    public static final String strConst84 = (String) "";
    public static final String strConst85 = (String) "";
    public static final String strConst86 = (String) "";
    public static final String strConst87 = (String) "";
    public static final String strConst88 = (String) "";
    public static final String strConst89 = (String) "";
    public static final String strConst90 = (String) "";
    public static final String strConst91 = (String) "";
    public static final String strConst92 = (String) "";
    public static final String strConst93 = (String) "";
    public static final String strConst94 = (String) "";
    public static final String strConst95 = (String) "";
    public static final String strConst96 = (String) "";
    public static final String strConst97 = (String) "";
    public static final String strConst98 = (String) "";
    public static final String strConst99 = (String) "";
    public static final String strConst100 = (String) "";
    public static final String strConst101 = (String) "";
    public static final String strConst102 = (String) "";
    public static final String strConst103 = (String) "";
    public static final String strConst104 = (String) "";
    public static final String strConst105 = (String) "";
    public static final String strConst106 = (String) "";
    public static final String strConst107 = (String) "";
    public static final String strConst108 = (String) "";
    public static final String strConst109 = (String) "";
    public static final String strConst110 = (String) "";
    public static final String strConst111 = (String) "";
    public static final String strConst112 = (String) "";
    public static final String strConst113 = (String) "";
    public static final String strConst114 = (String) "";
    public static final String strConst115 = (String) "";
    public static final String strConst116 = (String) "";
    public static final String strConst117 = (String) "";
    public static final String strConst118 = (String) "";
    public static final String strConst119 = (String) "";
    public static final String strConst120 = (String) "";
    public static final String strConst121 = (String) "";
    public static final String strConst122 = (String) "";
    public static final String strConst123 = (String) "";
    public static final String strConst124 = (String) "";
    public static final String strConst125 = (String) "";
    public static final String strConst126 = (String) "";
    public static final String strConst127 = (String) "";
    public static final String strConst128 = (String) "";
    public static final String strConst129 = (String) "";
    public static final String strConst130 = (String) "";
    public static final String strConst131 = (String) "";
    public static final String strConst132 = (String) "";
    public static final String strConst133 = (String) "";
    public static final String strConst134 = (String) "";
    public static final String strConst135 = (String) "";
    public static final String strConst136 = (String) "";
    public static final String strConst137 = (String) "";
    public static final String strConst138 = (String) "";
    public static final String strConst139 = (String) "";
    public static final String strConst140 = (String) "";
    public static final String strConst141 = (String) "";
    public static final String strConst142 = (String) "";
    public static final String strConst143 = (String) "";
    public static final String strConst144 = (String) "";
    public static final String strConst145 = (String) "";
    public static final String strConst146 = (String) "";
    public static final String strConst147 = (String) "";
    public static final String strConst148 = (String) "";
    public static final String strConst149 = (String) "";
    public static final String strConst150 = (String) "";
    public static final String strConst151 = (String) "";
    public static final String strConst152 = (String) "";
    public static final String strConst153 = (String) "";
    public static final String strConst154 = (String) "";
    public static final String strConst155 = (String) "";
    public static final String strConst156 = (String) "";
    public static final String strConst157 = (String) "";
    public static final String strConst158 = (String) "";
    public static final String strConst159 = (String) "";
    public static final String strConst160 = (String) "";
    public static final String strConst161 = (String) "";
    public static final String strConst162 = (String) "";
    public static final String strConst163 = (String) "";
    public static final String strConst164 = (String) "";
    public static final String strConst165 = (String) "";
    public static final String strConst166 = (String) "";
    public static final String strConst167 = (String) "";
    public static final String strConst168 = (String) "";
    public static final String strConst169 = (String) "";
    public static final String strConst170 = (String) "";
    public static final String strConst171 = (String) "";
    public static final String strConst172 = (String) "";
    public static final String strConst173 = (String) "";
    public static final String strConst174 = (String) "";
    public static final String strConst175 = (String) "";
    public static final String strConst176 = (String) "";
    public static final String strConst177 = (String) "";
    public static final String strConst178 = (String) "";
    public static final String strConst179 = (String) "";
    public static final String strConst180 = (String) "";
    public static final String strConst181 = (String) "";
    public static final String strConst182 = (String) "";
    public static final String strConst183 = (String) "";
    public static final String strConst184 = (String) "";
    public static final String strConst185 = (String) "";
    public static final String strConst186 = (String) "";
    public static final String strConst187 = (String) "";
    public static final String strConst188 = (String) "";
    public static final String strConst189 = (String) "";
    public static final String strConst190 = (String) "";
    public static final String strConst191 = (String) "";
    public static final String strConst192 = (String) "";
    public static final String strConst193 = (String) "";
    public static final String strConst194 = (String) "";
    public static final String strConst195 = (String) "";
    public static final String strConst196 = (String) "";
    public static final String strConst197 = (String) "";
    public static final String strConst198 = (String) "";
    public static final String strConst199 = (String) "";
    public static final String strConst200 = (String) "";
    public static final String strConst201 = (String) "";
    public static final String strConst202 = (String) "";
    public static final String strConst203 = (String) "";
    public static final String strConst204 = (String) "";
    public static final String strConst205 = (String) "";
    public static final String strConst206 = (String) "";
    @Deprecated public static final String strConst207 = (String) "";
    public static final String strConst208 = (String) "";
    public static final String strConst209 = (String) "";
    public static final String strConst210 = (String) "";
    public static final String strConst211 = (String) "";
    public static final String strConst212 = (String) "";
    public static final String strConst213 = (String) "";
    public static final String strConst214 = (String) "";
    public static final String strConst215 = (String) "";
    public static final String strConst216 = (String) "";
    public static final String strConst217 = (String) "";
    public static final String strConst218 = (String) "";
    public static final String strConst219 = (String) "";
    public static final String strConst220 = (String) "";
    public static final String strConst221 = (String) "";
    public static final String strConst222 = (String) "";
    public static final String strConst223 = (String) "";
    public static final String strConst224 = (String) "";
    public static final String strConst225 = (String) "";
    public static final String strConst226 = (String) "";
    public static final String strConst227 = (String) "";
    public static final String strConst228 = (String) "";
    public static final String strConst229 = (String) "";
    public static final String strConst230 = (String) "";
    public static final String strConst231 = (String) "";
    public static final String strConst232 = (String) "";
    public static final String strConst233 = (String) "";
    public static final String strConst234 = (String) "";
    public static final String strConst235 = (String) "";
    public static final String strConst236 = (String) "";
    public static final String strConst237 = (String) "";
    public static final String strConst238 = (String) "";

    public static String strVar01 = (String) "";
    public static String strVar02 = (String) "";
    public static String strVar03 = (String) "";
    public static String strVar04 = (String) "";
    public static String strVar05 = (String) "";
    public static String strVar06 = (String) "";
    public static String strVar07 = (String) "";
    public static String strVar08 = (String) "";
    public static String strVar09 = (String) "";
    public static String strVar10 = (String) "";
    public static String strVar11 = (String) "";
    public static String strVar12 = (String) "";
    public static String strVar13 = (String) "";
    public static String strVar14 = (String) "";
    public static String strVar15 = (String) "";
    public static String strVar16 = (String) "";
    public static String strVar17 = (String) "";
    public static String strVar18 = (String) "";
    public static String strVar19 = (String) "";
    public static String strVar20 = (String) "";
    public static String strVar21 = (String) "";
    public static String strVar22 = (String) "";
    public static String strVar23 = (String) "";
    public static String strVar24 = (String) "";
    public static String strVar25 = (String) "";
    public static String strVar26 = (String) "";
    public static String strVar27 = (String) "";
    public static String strVar28 = (String) "";
    public static String strVar29 = (String) "";
    public static String strVar30 = (String) "";
    public static String strVar31 = (String) "";
    public static String strVar32 = (String) "";
    public static String strVar33 = (String) "";
    public static String strVar34 = (String) "";
    public static String strVar35 = (String) "";
    public static String strVar36 = (String) "";
    public static String strVar37 = (String) "";
    public static String strVar38 = (String) "";

    // Constant값이 int, final 도 붙어있을때 사용
    public static final int intConst01 = (int) 60001;
    public static final int intConst02 = (int) 1;
    public static final int intConst03 = (int) 60001;
    public static final int intConst04 = (int) 60010;

    // Variable값이 int 일때 사용
    public static int intVar01 = (int) 0;
    public static int intVar02 = (int) 1;
    public static int intVar03 = (int) -1;
    public static int intVar04 = (int) 60001;

    public static boolean boolVar01 = (boolean) false;
    public static boolean boolVar02 = (boolean) true;
    public static boolean boolVar03 = (boolean) false;
    public static boolean boolVar04 = (boolean) false;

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

    public static final String[] arrayConst03 = {
        // Array값이 'string[] str = {}' 형식 일때 사용    
        ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""),
        StampPuzzleModel.decodeXorString(""), ChargeCompleteRspModel.decodeString(""), StampPuzzleModel.decodeXorString(""),
        ChargeCompleteRspModel.decodeString(""),


    };

    public static final String[] arrayConst04 = {
        // Array값이 'string[] str = {}' 형식 일때 사용    
        "", "", "", "", "", "",
        "",


    };

    // The app's server. The system property zalbenix.server (e.g. http://127.0.0.1:8080) points the app at
    // another server; the start command and the tests set it to the stand-in on this machine.
    private static final String SERVER = System.getProperty("zalbenix.server", "https://mob.service.example:60010");
    public static String SERVER_PROTOCOL = "";
    public static String SERVER_NAME = SERVER.substring(0, SERVER.lastIndexOf(':')); // scheme and host
    public static String SERVER_HOST = SERVER_NAME + ":";
    public static String SERVER_PORT = SERVER.substring(SERVER.lastIndexOf(':') + 1);
    public static String SERVER_PATH = "/mob";
    public static String SERVER_ADDRESS = SERVER_HOST;
    public static String SERVER_URL = SERVER + SERVER_PATH;
    public static String BASE_PATH = SERVER_PATH;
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
    public static String PATH_DELIMITER = "/";
    public static String PAGE_SUFFIX = "/web";
    public static String PATH_SUFFIX = PAGE_SUFFIX;
    public static String URL_SUFFIX = PAGE_SUFFIX;
    public static String URL_PATH_SUFFIX = PAGE_SUFFIX;
    public static String WEB_URL_SUFFIX = PAGE_SUFFIX;
    public static String portSuffix = PAGE_SUFFIX;
    public static String pathSuffix = PAGE_SUFFIX;
    public static String WEB_URL_PARAM = "?";
    public static String pageParam = WEB_URL_PARAM;
    public static String QUERY_KEY_VALUE_SEPARATOR = "=";
    public static String QUERY_PARAM_SEPARATOR = "&";

    // what every request tells the server about the client
    public static String CLIENT_ID = "zalbenix3";
    public static String CLIENT_VERSION = "3.2.81";
    public static String CLIENT_PLATFORM = "android";
    public static String SESSION_ID = "";
    public static String NETWORK_DEFAULT = "mobile";
    public static String NETWORK_WIFI = "wifi";
    public static String NETWORK_WIMAX = "wimax";
    public static String NETWORK_ETHERNET = "ethernet";
    public static int RUN_MODE = 0;

    public static String CARRIER_NAME_SKT = "SKT";
    public static String CARRIER_NAME_KT = "KT";
    public static String CARRIER_NAME_LGU = "LGU";
    public static String CARRIER_NAME_ETC = "ETC";
    public static String CARRIER_TYPE_SKT = "1";
    public static String CARRIER_TYPE_KT = "6";
    public static String CARRIER_TYPE_LGU = "9";
    public static int carrierType = -1;

    public static String MCHT_NO = "";
    public static String POST_PAY_STCO_KEY_VL = "";
    public static String mode = "";

    // settings the carriers and the USIM check hand on at start
    public static String appType = "";
    public static String modeFlag = "";
    public static String serviceCode = "";
    public static String serverUrl = SERVER_HOST; // the screens append the port (ActivitySvcSafety: + 60010 + apiPath)
    public static String webUrl = SERVER + PAGE_SUFFIX;
    public static String baseUrl = SERVER + SERVER_PATH;
    public static String apiPath = SERVER_PATH;
    public static int timeout = 60001;
    public static String sessionKey = "";
    public static String merchantId = "";
    public static String agentId = "";
    public static String appId = "";
    public static String baseIpAddress = "";
    public static String usimIpAddress = "";
    public static int usimPort = 60001;
    public static String serverAddress = "";
    public static String serverHost = "";
    public static String serverName = "";
    public static int serverPort = 60001;
    public static String resourceId = "";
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
    public static boolean debug = false;
    public static boolean deviceOwn = false;
    public static boolean isTest = false;
    public static boolean enableNfcApi = false;
    public static boolean optionEnabled = false;
    public static boolean subOptionEnabled = false;
    public static boolean extraOptionEnabled = false;

    // the settings the config request (1406) reports
    public static String[] infoNames = {"SERVER", "CLIENT_VERSION", "CARRIER"};
    public static String[] infoValues = {SERVER, CLIENT_VERSION, ""};
    public static String[] extraInfoNames = {"MODE"};
    public static String[] extraInfoValues = {""};
}
