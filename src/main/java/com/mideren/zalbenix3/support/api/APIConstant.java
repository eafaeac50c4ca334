/*
 * Declares literal values for use by name: string keys for request and response fields, short
 * string codes, integer result codes, a few Korean display labels and several opaque literals.
 * Nothing here executes. Every member is an interface field, so Java makes each one implicitly
 * public, static and final. Each one is initialized with a literal, so each is a compile-time
 * constant. Code can qualify a member with the interface name, or implement the interface and use
 * the names bare. There is no mutable state and no required order of calls.
 */
package com.mideren.zalbenix3.support.api;

/**
 * javac copies the value of each compile-time constant into every class that references it. After
 * changing a value here, recompile all dependent classes, or they keep the old text or number. The
 * public, static and final modifiers on each field repeat what an interface field already is, so
 * they add no behaviour.
 */
public interface APIConstant {
	/**
	 * Opaque literal held verbatim; any edit to a single character changes the value that every
	 * reader gets, and nothing here checks or derives it.
	 */
	public static final String sealedValue = "B9YvlwYouJIOcHNxGCBfsyuOqVx2BIweO095aDlw7BOhVMBRMP8+oo5hBDrmXZevFlRgAA4vF6dQk/MSq9DUkQ";
	/**
	 * Upper-case, underscore-separated key, unlike the camel-case field keys below; String
	 * comparison is case-sensitive, so "user_dup_info" would not match it.
	 */
	public static final String userDupInfoKey = "USER_DUP_INFO";
	/**
	 * This key and the next one differ only after the "key_" prefix, so a typo in either name
	 * picks the other key with no compile error as long as the name still exists.
	 */
	public static final String keyIsRealServer = "key_isRealServer";
	public static final String keyIsPrintLog = "key_isPrintLog";
	/**
	 * The literal is "LODING", not the field name, so any comparison or lookup must go through
	 * this constant rather than a retyped word.
	 */
	public static final String loading = "LODING";
	public static final String connDv = "connDv";

	/**
	 * Holds the same text as mode further down. Either name yields "mode", and because String
	 * literals are interned, the two are even the same object, so == and equals both report a
	 * match.
	 */
	public static final String mode2 = "mode";
	public static final String aplcMenuId = "aplcMenuId";
	/**
	 * The value carries no "2": this is the same "algId" as algId declared later, so the suffix on
	 * a field name does not mark a different key.
	 */
	public static final String algId2= "algId";
	public static final String code = "code";
	public static final String msg = "msg";
	public static final String trfMeanCd = "trfMeanCd";
	/**
	 * Unlike algId2, this value keeps its suffix, "samId2", so it is a different key from any
	 * plain "samId" text; check each suffixed field's literal before treating it as an alias.
	 */
	public static final String samId2 = "samId2";
	/**
	 * "samSeq" here and samSeq2 further down hold different text, so they address two distinct
	 * keys, not one key under two names.
	 */
	public static final String samSeq = "samSeq";
	public static final String list= "list";
	public static final String tlineKey= "tlineKey";
	public static final String infChkYn= "infChkYn";
	public static final String otcNo= "otcNo";
	public static final String mobTrNo= "mobTrNo";
	/**
	 * These three keys share the "CBAPP_" prefix and differ only in the trailing digits, and they
	 * are declared out of numeric order: 98009, then 98011, then 98008.
	 */
	public static final String cbappKey98009= "CBAPP_98009";
	public static final String cbappKey98011= "CBAPP_98011";
	public static final String cbappKey98008= "CBAPP_98008";
	public static final String usrDi= "usrDi";
	public static final String sendr= "sndr";
	public static final String phoneNumber = "phoneNumber";
	public static final String appIdauTno= "appIdauTno";
	public static final String elmnyTrseq= "elmnyTrseq";
	public static final String ctfctTrDvCd= "ctfctTrDvCd";
	/**
	 * Opaque literal kept exactly as written; its characters are not interpreted anywhere in this
	 * interface.
	 */
	public static final String sealedValue2 = "440232313438383931353633";
	public static final String autoSttCtfcKeyVl= "autoSttCtfcKeyVl";
	/**
	 * Opaque literal, like sealedValue; the numbered sealedValue fields are independent of each
	 * other and share nothing but the naming pattern.
	 */
	public static final String sealedValue3 = "VidyrMo/bOg+kv9weNKnm0mXF5Wq9GibJF251Zbz6ZNFaw/i8EcKhs7UU5xLkNP+QAXWhaVDRzevMFzQf24umQ";
	public static final String sealedValue4= "ODk2MDk3MTQxOTc0NDA4";
	public static final String sealedValue5= "362DDE728B3E9835";
	public static final String sealedValue6= "14920ed1-8514-34d8-abc1-85808ae50748";
	public static final String sealedValue7= "22AE38ECE22B11001BDD574D9418A45A1ED5DF7ACC2C19944B7EE607A073D3F8";
	public static final String sealedValue8= "CEE5C34B92755A32DEBB72A8E907C64124D009A49F247213EFC670949E0A7896";
	public static final String sealedValue9 = "440230303030303030303030";
	
	
	/**
	 * The only field here written with "static  final", with two spaces; the spacing has no effect
	 * on its meaning.
	 */
	public static  final String trMsg = "trMsg";
	public static final String rspMsg = "rspMsg";
	/**
	 * A String, unlike the int code0000 below. "0".equals(Integer.valueOf(0)) is false, so compare
	 * this field only against text, and code0000 only against ints.
	 */
	public static final String code0 = "0";
	/**
	 * Holds the same ten characters as fixedCode1000103935 further down. Either field works, but
	 * editing one does not update the other.
	 */
	public static final String fixedCode1000103935b = "1000103935";
	public static final String code99 = "99";
	public static final String codeMB02060101 = "MB02060101";
	
	/**
	 * From here down to codeNeg9, each int's name spells its own value, so the name says nothing
	 * beyond the number. All of these ints are distinct, so any of them can appear together as
	 * case labels in one switch; two equal values there would not compile.
	 */
	public static final int code0000 = 0;
	/**
	 * Value 1. The string code0001 near the end holds "0001", a different type and different text,
	 * so the two never compare equal.
	 */
	public static final int code1 = 1;
	public static final int code1000 = 1000;
	public static final int code1001 = 1001;
	public static final int code1002 = 1002;
	public static final int code1003 = 1003;
	public static final int code1004 = 1004;
	public static final int code1005 = 1005;
	public static final int code1006 = 1006;
	public static final int code1007 = 1007;
	public static final int code1008 = 1008;
	public static final int code1009 = 1009;
	public static final int code1010 = 1010;
	public static final int code1011 = 1011;
	public static final int code1012 = 1012;
	public static final int code1013 = 1013;
	public static final int code1014 = 1014;
	/**
	 * The 1000 range runs 1000 through 1014, then 1017 through 1019. Neither code1015 nor code1016
	 * is declared, so a reference to either name fails to compile.
	 */
	public static final int code1017 = 1017;
	public static final int code1018 = 1018;
	public static final int code1019 = 1019;
	/**
	 * The 2000 range is contiguous from 2000 to 2007, eight constants.
	 */
	public static final int code2000 = 2000;
	public static final int code2001 = 2001;
	public static final int code2002 = 2002;
	public static final int code2003 = 2003;
	public static final int code2004 = 2004;
	public static final int code2005 = 2005;
	public static final int code2006 = 2006;
	public static final int code2007 = 2007;
	/**
	 * The 3000 range, split by blank lines at 3040, 3050 and 3061, is contiguous from 3000 to
	 * 3067, sixty-eight constants in all. The blank lines group the source but change nothing at
	 * run time.
	 */
	public static final int code3000 = 3000;
	public static final int code3001 = 3001;
	public static final int code3002 = 3002;
	public static final int code3003 = 3003;
	public static final int code3004 = 3004;
	public static final int code3005 = 3005;
	public static final int code3006 = 3006;
	public static final int code3007 = 3007;
	public static final int code3008 = 3008;
	public static final int code3009 = 3009;
	public static final int code3010 = 3010;
	public static final int code3011 = 3011;
	public static final int code3012 = 3012;
	public static final int code3013 = 3013;
	public static final int code3014 = 3014;
	public static final int code3015 = 3015;
	public static final int code3016 = 3016;
	public static final int code3017 = 3017;
	public static final int code3018 = 3018;
	public static final int code3019 = 3019;
	public static final int code3020 = 3020;
	public static final int code3021 = 3021;
	public static final int code3022 = 3022;
	public static final int code3023 = 3023;
	public static final int code3024 = 3024;
	public static final int code3025 = 3025;
	public static final int code3026 = 3026;
	public static final int code3027 = 3027;
	public static final int code3028 = 3028;
	public static final int code3029 = 3029;
	public static final int code3030 = 3030;
	public static final int code3031 = 3031;
	public static final int code3032 = 3032;
	public static final int code3033 = 3033;
	public static final int code3034 = 3034;
	public static final int code3035 = 3035;
	public static final int code3036 = 3036;
	public static final int code3037 = 3037;
	public static final int code3038 = 3038;
	public static final int code3039 = 3039;
	
	public static final int code3040 = 3040;
	public static final int code3041 = 3041;
	public static final int code3042 = 3042;
	public static final int code3043 = 3043;
	public static final int code3044 = 3044;
	public static final int code3045 = 3045;
	public static final int code3046 = 3046;
	public static final int code3047 = 3047;
	public static final int code3048 = 3048;
	public static final int code3049 = 3049;

	public static final int code3050 = 3050;
	public static final int code3051 = 3051;
	public static final int code3052 = 3052;
	public static final int code3053 = 3053;
	public static final int code3054 = 3054;
	public static final int code3055 = 3055;
	public static final int code3056 = 3056;
	public static final int code3057 = 3057;
	public static final int code3058 = 3058;
	public static final int code3059 = 3059;
	public static final int code3060 = 3060;
		
	public static final int code3061 = 3061;
	public static final int code3062 = 3062;
	public static final int code3063 = 3063;
	public static final int code3064 = 3064;
	public static final int code3065 = 3065;	
	public static final int code3066 = 3066;
	public static final int code3067 = 3067;
		
	/**
	 * The 4000 range is contiguous from 4000 to 4022, twenty-three constants in four blank-line
	 * groups. The string fields code4101, code4102 and code4103 near the end are not part of this
	 * int range.
	 */
	public static final int code4000 = 4000;
	public static final int code4001 = 4001;
	public static final int code4002 = 4002;
	public static final int code4003 = 4003;
	public static final int code4004 = 4004;
	public static final int code4005 = 4005;
	public static final int code4006 = 4006;
	public static final int code4007 = 4007;
	public static final int code4008 = 4008;
	
	public static final int code4009 = 4009;
	public static final int code4010 = 4010;
	public static final int code4011 = 4011;
	public static final int code4012= 4012;
	public static final int code4013 = 4013;
	
	public static final int code4014 = 4014;
	public static final int code4015 = 4015;
	public static final int code4016 = 4016;
	public static final int code4017 = 4017;
	public static final int code4018 = 4018;
	public static final int code4019 = 4019;	
		
	public static final int code4020 = 4020;
	public static final int code4021 = 4021;
	public static final int code4022 = 4022;

	/**
	 * The 5000 range is contiguous from 5000 to 5012, thirteen constants.
	 */
	public static final int code5000 = 5000;
	public static final int code5001 = 5001;
	public static final int code5002 = 5002;
	public static final int code5003 = 5003;
	public static final int code5004 = 5004;
	public static final int code5005 = 5005;
	public static final int code5006= 5006;
	public static final int code5007 = 5007;
	public static final int code5008= 5008;
	public static final int code5009 = 5009;
	public static final int code5010 = 5010;
	public static final int code5011 = 5011;
	public static final int code5012 = 5012;
	
	/**
	 * The 6000 range is contiguous from 6000 to 6022, twenty-three constants.
	 */
	public static final int code6000 = 6000;
	public static final int code6001 = 6001;
	public static final int code6002 = 6002;
	public static final int code6003 = 6003;
	public static final int code6004 = 6004;
	public static final int code6005 = 6005;
	public static final int code6006= 6006;
	public static final int code6007 = 6007;
	public static final int code6008 = 6008;
	public static final int code6009 = 6009;
	public static final int code6010 = 6010;
	public static final int code6011 = 6011;
	public static final int code6012 = 6012;
	public static final int code6013 = 6013;
	public static final int code6014 = 6014;
	public static final int code6015= 6015;
	public static final int code6016 = 6016;
	public static final int code6017 = 6017;
	public static final int code6018= 6018;
	public static final int code6019 = 6019;
	public static final int code6020 = 6020;
	public static final int code6021 = 6021;
	public static final int code6022 = 6022;
	
	/**
	 * The 7000 range starts contiguous from 7000 to 7010, then jumps: code7011 is not declared, so
	 * the run resumes at 7012.
	 */
	public static final int code7000 = 7000;
	public static final int code7001 = 7001;
	public static final int code7002 = 7002;
	public static final int code7003 = 7003;
	public static final int code7004 = 7004;
	public static final int code7005 = 7005;
	public static final int code7006= 7006;
	public static final int code7007 = 7007;
	public static final int code7008 = 7008;
	public static final int code7009 = 7009;
	public static final int code7010 = 7010;
	/**
	 * Comes straight after code7010. A switch covering "every 70xx code" has no code7011 to name.
	 */
	public static final int code7012 = 7012;
	public static final int code7013 = 7013;
	public static final int code7014= 7014;
	public static final int code7015 = 7015;
	public static final int code7016 = 7016;
	public static final int code7017 = 7017;	
	public static final int code7018= 7018;
	public static final int code7019 = 7019;
	
	public static final int code7020 = 7020;
	public static final int code7021 = 7021;
	public static final int code7022 = 7022;
	public static final int code7023 = 7023;
	public static final int code7024= 7024;
	public static final int code7025 = 7025;
	public static final int code7026 = 7026;
	public static final int code7027 = 7027;	
	public static final int code7028= 7028;
	public static final int code7029 = 7029;	
	public static final int code7030 = 7030;
	
	/**
	 * A lone value between code7030 and code7230; nothing is declared from 7031 to 7100 or from
	 * 7102 to 7229.
	 */
	public static final int code7101 = 7101;
	
	/**
	 * A four-value run, 7230 to 7233. The next run starts at 7244, so 7234 to 7243 are absent.
	 */
	public static final int code7230 = 7230;
	public static final int code7231 = 7231;
	public static final int code7232= 7232;
	public static final int code7233 = 7233;
	
	/**
	 * The 7244 group continues unbroken through code7260 after the blank line, seventeen values
	 * from 7244 to 7260.
	 */
	public static final int code7244 = 7244;
	public static final int code7245 = 7245;
	public static final int code7246= 7246;
	public static final int code7247 = 7247;
	public static final int code7248 = 7248;
	public static final int code7249 = 7249;
	
	public static final int code7250 = 7250;
	public static final int code7251 = 7251;
	public static final int code7252 = 7252;
	public static final int code7253 = 7253;
	public static final int code7254= 7254;
	public static final int code7255 = 7255;
	public static final int code7256 = 7256;
	public static final int code7257= 7257;
	public static final int code7258= 7258;
	public static final int code7259 = 7259;
	public static final int code7260 = 7260;
	
	/**
	 * The only five-digit values here, 10001 to 10004; they sort after every 7xxx code, so a range
	 * test like "code < 8000" excludes them.
	 */
	public static final int code10001= 10001;
	public static final int code10002= 10002;
	public static final int code10003= 10003;
	public static final int code10004= 10004;
	
	/**
	 * Negative values from -1 down to -9. These are the only ints here below zero, so a "result <
	 * 0" test selects exactly these nine among the declared codes.
	 */
	public static final int codeNeg1= -1;
	public static final int codeNeg2= -2;
	public static final int codeNeg3= -3;
	public static final int codeNeg4= -4;
	public static final int codeNeg5 = -5;
	public static final int codeNeg6 = -6;
	public static final int codeNeg7 = -7;
	public static final int codeNeg8 = -8;
	public static final int codeNeg9 = -9;
	
	
	/**
	 * Underscore-separated value "result_msg", unlike its camel-case field name; resultCd and
	 * gsrResultMsg further down follow the same pattern, so retyping the field name as a key would
	 * not match.
	 */
	public static final String resultMsg = "result_msg";
	public static final String evntMainDivInf = "evntMainDivInf";
	public static final String evntMainPrmnInf = "evntMainPrmnInf";
	public static final String evntTypMobCd = "evntTypMobCd";
	public static final String evntNm = "evntNm";
	public static final String linkOffrUrl = "linkOffrUrl";
	
	/**
	 * Same text as mode2 at the top. Declared as a separate field, so renaming or retyping one
	 * leaves the other holding "mode".
	 */
	public static final String mode = "mode";
	/**
	 * Value "ctfcPswd"; the field ctfctPswd further down holds "ctfctPswd", with an extra "t". The
	 * two are distinct keys despite the near-identical names.
	 */
	public static final String ctfcPswd = "ctfcPswd";
	public static final String appdvNm = "appdvNm";
	public static final String aplcVerDvMobCd = "aplcVerDvMobCd";
	public static final String term = "term";
	public static final String xidVl = "xidVl";
	public static final String cavvRsltVl = "cavvRsltVl";
	public static final String bankCode = "bankCode";
	public static final String emlEnc= "emlEnc";
	/**
	 * Same text as pswd2 later in this list; both resolve to "pswd".
	 */
	public static final String pswd = "pswd";
	public static final String mbrNm = "mbrNm";
	public static final String usrNm = "usrNm";
	public static final String usrNmEnc = "usrNmEnc";
	public static final String celno = "celno";
	/**
	 * This field and the next two, cshbCrdno2 and cshbCrdno3, all hold "cshbCrdno", so all three
	 * name one key. Equality checks between them succeed.
	 */
	public static final String cshbCrdno = "cshbCrdno";
	public static final String cshbCrdno2 = "cshbCrdno";
	public static final String cshbCrdno3 = "cshbCrdno";
	public static final String autoFeeRddnStdCd= "autoFeeRddnStdCd";
	public static final String cvc2Vl= "cvc2Vl";
	public static final String crdnoCrdRnnoVl= "crdnoCrdRnnoVl";
	public static final String autoChargMchtNo= "autoChargMchtNo";
	/**
	 * cdcoKeyVl and cdcoKeyVl2 both hold "cdcoKeyVl". dpmCdcoKeyVl and autoChargCdcoKeyVl later
	 * are different keys that only share the ending.
	 */
	public static final String cdcoKeyVl= "cdcoKeyVl";
	public static final String cdcoKeyVl2= "cdcoKeyVl";
	public static final String cdcoNm= "cdcoNm";
	
	public static final String chargPswd = "chargPswd";
	public static final String evntTamtIncYn= "evntTamtIncYn";
	/**
	 * Holds "list", the same as list and list3; all three fields are interchangeable wherever only
	 * the text is used.
	 */
	public static final String list2= "list";
	public static final String startMonth= "startMonth";
	public static final String endMonth= "endMonth";
	public static final String elmnyId= "elmnyId";
	/**
	 * Holds "feeCalTypCd", the same as feeCalTypCd near the end. pdpmDvCd2 on the next line
	 * likewise matches pdpmDvCd.
	 */
	public static final String feeCalTypCd2= "feeCalTypCd";
	public static final String pdpmDvCd2= "pdpmDvCd";
	public static final String autoChargMchtFrnmNm = "autoChargMchtFrnmNm";
	public static final String rwdPamtPtmMobCd= "rwdPamtPtmMobCd";
	public static final String rwdAmt= "rwdAmt";
	public static final String cltUseDtOpYn= "cltUseDtOpYn";
	public static final String cltUseDtEsYn= "cltUseDtEsYn";
	public static final String tamtIncYn= "tamtIncYn";
	public static final String lscrnListInf= "lscrnListInf";
	public static final String eventPopUpYn= "eventPopUpYn";
	public static final String eventPopUpAmt= "eventPopUpAmt";
	/**
	 * The field name and its literal match exactly, including the digit; it is a key text, not a
	 * numeric value.
	 */
	public static final String sign1= "sign1";
	public static final String chargAmt= "chargAmt";
	public static final String bemVsEvntTamt= "bemVsEvntTamt";
	public static final String tmonChargTamt= "tmonChargTamt";
	public static final String bemTamt= "bemTamt";
	public static final String dpmtpUseYn= "dpmtpUseYn";
	public static final String trDvCd= "trDvCd";
	public static final String cltUseAgOpYn= "cltUseAgOpYn";
	public static final String cltUseAgEsYn= "cltUseAgEsYn";
	public static final String autoLimitRstnPsbYn= "autoLimitRstnPsbYn";
	public static final String mnlLimitRstnPsbYn= "mnlLimitRstnPsbYn";
	public static final String mchtOrderNo= "mchtOrderNo";
	public static final String mchtNm= "mchtNm";
	public static final String bemVsChargTamt= "bemVsChargTamt";
	public static final String algId= "algId";
	public static final String mchtId= "mchtId";
	public static final String ordrNo= "ordrNo";
	public static final String giftFeeAmt= "giftFeeAmt";
	public static final String feeAmount= "feeAmount";
	public static final String payReqDate= "payReqDate";
	public static final String payApproveCode= "payApproveCode";
	public static final String lscrUseAmt= "lscrUseAmt";
	/**
	 * Six keys, "pgcode1" to "pgcode6", that differ only by the final digit. The digit belongs to
	 * the text, so pgcode1 never matches "pgcode01".
	 */
	public static final String pgcode1= "pgcode1";
	public static final String pgcode2= "pgcode2";
	public static final String pgcode3= "pgcode3";
	public static final String pgcode4= "pgcode4";
	public static final String pgcode5= "pgcode5";
	public static final String pgcode6= "pgcode6";
	public static final String chargSttAmt= "chargSttAmt";
	public static final String rwdFrom= "rwdFrom";
	public static final String paymethod= "paymethod";
	public static final String smsRcvYn= "smsRcvYn";
	public static final String psnlInfCltPurpPridAgYn= "psnlInfCltPurpPridAgYn";
	public static final String ciCltYn= "ciCltYn";
	public static final String psnlInfProssCmsinAgYn= "psnlInfProssCmsinAgYn";
	public static final String psnlInfThperOffrAgYn= "psnlInfThperOffrAgYn";
	public static final String authManageCode= "authManageCode";
	public static final String reqTy= "reqTy";
	public static final String lscrStrtYn= "lscrStrtYn";
	public static final String lscrRlsRwdPamtYn= "lscrRlsRwdPamtYn";
	public static final String tmonEvntTamt= "tmonEvntTamt";
	public static final String bemVsDfram= "bemVsDfram";
	public static final String autoChargPsbYn= "autoChargPsbYn";
	public static final String autoChargAmt= "autoChargAmt";
	public static final String autoChargRegYn= "autoChargRegYn";
	public static final String dpmCrdRegYn= "dpmCrdRegYn";
	public static final String list3= "list";
	public static final String isuPrmnTgtYn= "isuPrmnTgtYn";
	public static final String prmnAmt= "prmnAmt";	
	public static final String prmnStrtDt= "prmnStrtDt";
	public static final String prmnEndDt= "prmnEndDt";
	public static final String prmnImgFileMngNo= "prmnImgFileMngNo";
	public static final String cponIsueNo= "cponIsueNo";
	public static final String endAdvYn= "endAdvYn";
	public static final String paySttAmt= "paySttAmt";
	public static final String rpmPsbYn= "rpmPsbYn";
	/**
	 * Upper-case, underscore-separated like userDupInfoKey near the top, and equally
	 * case-sensitive.
	 */
	public static final String userCoInfo= "USER_CO_INFO";
	public static final String dscTypUptReqPsbYn= "dscTypUptReqPsbYn";
	public static final String rpmRqstAmt= "rpmRqstAmt";
	public static final String evntId= "evntId";
	public static final String rpmFeeAmt= "rpmFeeAmt";
	public static final String adid= "adid";
	public static final String giftMobTrNo= "giftMobTrNo";
	public static final String indctReqStsCd= "indctReqStsCd";
	public static final String mobPayTrKndCd= "mobPayTrKndCd";
	public static final String giftRqstMsg= "giftRqstMsg";
	public static final String rcvCelno= "rcvCelno";
	public static final String trBfCrdBam= "trBfCrdBam";
	public static final String usTi= "usTi";
	public static final String usAmt= "usAmt";
	/**
	 * Same text as trBfAmt2 a few lines down; trBfCrdBam above and trAfAmt later are different
	 * keys.
	 */
	public static final String trBfAmt= "trBfAmt";
	public static final String trApvlStgCd1= "trApvlStgCd1";
	public static final String trAmt= "trAmt";
	/**
	 * Holds "trBfAmt", the same as trBfAmt above. The "2" appears only in the field name.
	 */
	public static final String trBfAmt2= "trBfAmt";
	public static final String popDtlUseYn= "popDtlUseYn";
	public static final String popDtlUrl= "popDtlUrl";
	/**
	 * Value "result_cd", the partner in spelling style of resultMsg; gsrResultCd further down is a
	 * separate key, "gsr_result_cd".
	 */
	public static final String resultCd= "result_cd";
	public static final String dpmLimitAmt= "dpmLimitAmt";
	public static final String cardType= "cardType";
	public static final String ltmbsNo= "ltmbsNo";
	public static final String ltcrdBid= "ltcrdBid";
	/**
	 * Same "pswd" text as pswd; lsPswd, chargPswd and sttCrdPswd elsewhere are different keys.
	 */
	public static final String pswd2 = "pswd";

	public static final String useIzMnthDtlListVo= "useIzMnthDtlListVo";
	/**
	 * The literal begins with a capital U, "UseIzDv", while the field name does not. Lower-case
	 * "useIzDv" would not match it.
	 */
	public static final String useIzDv= "UseIzDv";
	public static final String appMainInf= "appMainInf";
	/**
	 * One of the few values written in lower case with underscores; the field name is camel case,
	 * so only the constant gives the exact text.
	 */
	public static final String nxhExtshPrearngePoint= "nxh_extsh_prearnge_point";
	public static final String rmPntSgn= "rmPntSgn";
	public static final String rmPnt= "rmPnt";
	
	/**
	 * Here the field name itself keeps the underscores of its value; add_point and the camel-case
	 * usePsbPnt, usablePnt and pntUseAmt nearby are separate keys.
	 */
	public static final String use_point = "use_point";
	public static final String usablePnt = "usablePnt";
	public static final String usePsbPnt = "usePsbPnt";
	public static final String add_point = "add_point";
	public static final String pntUseAmt = "pntUseAmt";
	public static final String pntUseRvYn = "pntUseRvYn";
	public static final String cponEvntId = "cponEvntId";
	public static final String pntCtfctYn = "pntCtfctYn";
	public static final String ctfctMngNo = "ctfctMngNo";
	
	
	public static final String dtlPagMvRwdAmt= "dtlPagMvRwdAmt";
	public static final String trRqstDtti= "trRqstDtti";
	public static final String nNewsLtrExscYn= "nNewsLtrExscYn";
	
	public static final String mbrCi= "mbrCi";
	public static final String seaCnt= "seaCnt";
	public static final String seaStrtDt= "seaStrtDt";
	public static final String seaEndDt= "seaEndDt";
	public static final String pubSeq= "pubSeq";
	public static final String pubNum= "pubNum";
	public static final String trApvlStgCd2= "trApvlStgCd2";
	public static final String mobAnMttCtt= "mobAnMttCtt";
	public static final String anMttTit= "anMttTit";
	public static final String anMttRegYn= "anMttRegYn";
	public static final String elmnyRnnoVl= "elmnyRnnoVl";
	public static final String reqSts= "reqSts";
	public static final String leaveRsonDesc= "leaveRsonDesc";
	public static final String leaveRsonCd= "leaveRsonCd";
	
	public static final String bnkCd= "bnkCd";
	public static final String acno= "acno";
	public static final String pgManageCode= "pgManageCode";
	public static final String usStplAgYn1= "usStplAgYn1";
	public static final String usStplAgYn2= "usStplAgYn2";
	public static final String usStplAgYn3= "usStplAgYn3";
	public static final String usStplAgYn4= "usStplAgYn4";
	public static final String usStplAgYn5= "usStplAgYn5";
	public static final String brthMd= "brthMd";
	public static final String cponGdsId= "cponGdsId";
	public static final String popCrdRegYn= "popCrdRegYn";
	public static final String popCrdPnt= "popCrdPnt";
	public static final String prmnUseYn= "prmnUseYn";
	
	/**
	 * This group, through rowCount, remndrPoint and storeName below, uses underscore-separated
	 * values; the field names translate them to camel case, so use the constants.
	 */
	public static final String pageNo= "page_no";
	public static final String pageSize= "page_size";
	public static final String firstSaleDate= "first_sale_date";
	/**
	 * Ten-character, zero-padded text. Integer.parseInt("0000000099") gives 99, and converting 99
	 * back gives "99", so a numeric round trip loses the padding and no longer equals this
	 * constant.
	 */
	public static final String fixedCode99 = "0000000099";
	/**
	 * Same text as fixedCode1000103935b near the top. fixedCode1000104054 below differs from it
	 * only in the last four digits.
	 */
	public static final String fixedCode1000103935 = "1000103935";
	public static final String fixedCode1000104054 = "1000104054";
	/**
	 * Ten zeros as text, not the int 0. "0000000000".equals("0") is false, so length and padding
	 * matter in any comparison.
	 */
	public static final String fixedCode0000000000 = "0000000000";
	
	public static final String fromDate= "from_date";
	public static final String toDate= "to_date";
	public static final String rowCount= "row_count";
	public static final String remndrPoint= "remndr_point";
	public static final String storeName= "store_name";
	/**
	 * A two-character String "10"; it shares digits with no int constant here and is compared only
	 * as text.
	 */
	public static final String code10 = "10";

	/**
	 * Same text as etrChnlMchtNo2 and etrChnlMchtNo3 further down; the three fields are
	 * interchangeable.
	 */
	public static final String etrChnlMchtNo= "etrChnlMchtNo";
	public static final String deviceId= "deviceId";
	/**
	 * Five version-value keys, usStplVerVl1 to usStplVerVl5, parallel to usStplAgYn1 to
	 * usStplAgYn5 above; matching numbers share only the digit in the text.
	 */
	public static final String usStplVerVl1= "usStplVerVl1";
	public static final String usStplVerVl2= "usStplVerVl2";
	public static final String usStplVerVl3= "usStplVerVl3";
	public static final String usStplVerVl4= "usStplVerVl4";
	public static final String usStplVerVl5= "usStplVerVl5";
	public static final String stplChngTyp= "stplChngTyp";
	
	public static final String mainScrnTyMobCd = "mainScrnTyMobCd";
	public static final String mainScrnLinkUseYn = "mainScrnLinkUseYn";	
	public static final String mainScrnLinkNm = "mainScrnLinkNm";
	public static final String mainScrnTitDvCd = "mainScrnTitDvCd";
	public static final String mainScrnLinkDvCd = "mainScrnLinkDvCd";
	public static final String mainScrnLinkUrl = "mainScrnLinkUrl";
	public static final String imgApnFileMngNo = "imgApnFileMngNo";
	public static final String mainScrnDivMobCd = "mainScrnDivMobCd";	
	public static final String mainScrnTit = "mainScrnTit";
	public static final String smpSttUseYn = "smpSttUseYn";
	public static final String genlSttUseYn = "genlSttUseYn";
	public static final String sttCoCd = "sttCoCd";
	public static final String dpmSttUseYn = "dpmSttUseYn";
	public static final String dpmtpMnlInptYn = "dpmtpMnlInptYn";
	public static final String rpmProssYn = "rpmProssYn";
	public static final String pdpmDvCd = "pdpmDvCd";
	public static final String mchtNo = "mchtNo";
	
	public static final String lsRobSrvcNtryReqCmptDt= "lsRobSrvcNtryReqCmptDt";
	public static final String linkDvMobCd= "linkDvMobCd";
	public static final String mrktgInf= "mrktgInf";
	public static final String gonfcDvCd= "gonfcDvCd";
	public static final String lsRobSrvcYn= "lsRobSrvcYn";
	public static final String lsRobSrvcNtryPsbYn= "lsRobSrvcNtryPsbYn";
	public static final String adnMchtIncsYn= "adnMchtIncsYn";
	public static final String ltmbsExpy= "ltmbsExpy";
	public static final String ltmbsRegYn= "ltmbsRegYn";
	public static final String ltmbsNtrySts= "ltmbsNtrySts";
	/**
	 * Same "ltmbsNo" text as ltmbsNo above; ltmbsCrdno near the end is a different key.
	 */
	public static final String ltmbsNo2= "ltmbsNo";
	public static final String ltmbsCvs= "ltmbsCvs";
	public static final String lsRobRprtYn= "lsRobRprtYn";
	public static final String lsPswd= "lsPswd";
	public static final String ltcrdMbrSrvcYn= "ltcrdMbrSrvcYn";
	public static final String thperOffrAgLtcrd= "thperOffrAgLtcrd";
	public static final String ospMchtFrnmNm= "ospMchtFrnmNm";
	
	public static final String mobSrvcAplcDvCd= "mobSrvcAplcDvCd";
	
	public static final String rqstDtti = "rqstDtti";
	public static final String dpmtpMcrdYn = "dpmtpMcrdYn";
	
	public static final String mobTrMngNo= "mobTrMngNo";
	/**
	 * Holds "imgApnFileMngNo", the same as imgApnFileMngNo above; the suffix is in the field name
	 * only.
	 */
	public static final String imgApnFileMngNo2 = "imgApnFileMngNo";
	public static final String rpmMobTrNo= "rpmMobTrNo";
	public static final String chargMobTrNo= "chargMobTrNo";
	

	public static final String mbrBrthMd= "mbrBrthMd";
	/**
	 * Underscore value "pop_card_no", differing from the camel-case popCrdRegYn and popCrdPnt keys
	 * declared earlier.
	 */
	public static final String popCardNo= "pop_card_no";
	/**
	 * A four-character String, not the number one: "0x01".equals("1") is false, and
	 * Integer.parseInt rejects the "0x" prefix with NumberFormatException.
	 */
	public static final String betaText= "0x01";
	public static final String popcardStatusCd= "popcard_status_cd";
	public static final String gsnpointStatusCd= "gsnpoint_status_cd";
	public static final String paycompanycode= "paycompanycode";
	
	
	public static final String stplAgYn = "stplAgYn";
	public static final String cntrSamId = "cntrSamId";
	public static final String easySttYn = "easySttYn";

	public static final String feeRate = "feeRate";
	/**
	 * Eight keys, cbTerms1Str to cbTerms8Str, declared out of numeric order; the order here has no
	 * effect, since each field is reached only by its name.
	 */
	public static final String cbTerms3Str= "cbTerms3Str";
	public static final String cbTerms1Str= "cbTerms1Str";
	public static final String cbTerms4Str= "cbTerms4Str";
	public static final String cbTerms8Str= "cbTerms8Str";
	public static final String cbTerms7Str= "cbTerms7Str";
	public static final String cbTerms2Str= "cbTerms2Str";
	public static final String cbTerms6Str= "cbTerms6Str";
	public static final String cbTerms5Str= "cbTerms5Str";
	
	/**
	 * Underscore style like resultCd, "gsr_result_cd"; gsrResultMsg further down holds
	 * "gsr_result_msg".
	 */
	public static final String gsrResultCd= "gsr_result_cd";
	public static final String ccoOspCd= "ccoOspCd";
	public static final String autoMchtNo= "autoMchtNo";
	public static final String bemChargTamt= "bemChargTamt";
	public static final String cponEa= "cponEa";
	
	public static final String ospYn = "ospYn";

	public static final String lgrpCstCi= "lgrpCstCi";
	public static final String lgrpCstNm= "lgrpCstNm";
	public static final String cponVldPrid= "cponVldPrid";
	public static final String dtlPagMvRwdPamtYn= "dtlPagMvRwdPamtYn";
	public static final String thperOffrAgCcrdIsu= "thperOffrAgCcrdIsu";
	
	public static final String dpmtpChargUseYn= "dpmtpChargUseYn";
	public static final String autoChargUseYn= "autoChargUseYn";
	
	public static final String genlSttMchtNo= "genlSttMchtNo";
	public static final String dpmMchtNo= "dpmMchtNo";
	public static final String dscTypCd= "dscTypCd";

	
	
	public static final String crdGprtpCd= "crdGprtpCd";
	public static final String cponInf= "cponInf";
	public static final String cponRspCd= "cponRspCd";
	public static final String cponBrcd= "cponBrcd";
	public static final String cponUseYn= "cponUseYn";
	
	public static final String crdtChkDvCd= "crdtChkDvCd";
	/**
	 * These four fields end in "2", but their values do not, and no unsuffixed ccrdIsuDtti,
	 * ccrdIsuGdsNm, ccrdChcrdDvCd or ccrdCcoId is declared here. The suffix marks no pair.
	 */
	public static final String ccrdIsuDtti2= "ccrdIsuDtti";
	public static final String ccrdIsuGdsNm2= "ccrdIsuGdsNm";
	public static final String ccrdChcrdDvCd2= "ccrdChcrdDvCd";
	public static final String ccrdCcoId2= "ccrdCcoId";
	public static final String ccrdIsuStsNeedYn= "ccrdIsuStsNeedYn";
	public static final String ccrdMbrYn= "ccrdMbrYn";
	public static final String ccrdIsuCmptNtfyYn= "ccrdIsuCmptNtfyYn";
	public static final String cmprgOrdrNo= "cmprgOrdrNo";
	
	public static final String mobPopMngNo= "mobPopMngNo";
	public static final String popTit= "popTit";
	public static final String popLeftBtmMobBtnCd= "popLeftBtmMobBtnCd";
	public static final String popLeftBtmBtnUrl= "popLeftBtmBtnUrl";
	public static final String popRightBtmMobBtnCd= "popRightBtmMobBtnCd";
	public static final String popRightBtmBtnUrl= "popRightBtmBtnUrl";
	public static final String popDtlLinkDvMobCd= "popDtlLinkDvMobCd";
	
	public static final String srtDvCd= "srtDvCd";
	
	public static final String payMobTrNo= "payMobTrNo";
	public static final String dvcTyMobCd= "dvcTyMobCd";
	
	public static final String trsmTrRqstAmt= "trsmTrRqstAmt";
	public static final String trsmTrAmt= "trsmTrAmt";
	public static final String trsmCelno= "trsmCelno";
	public static final String rcvChgDvNm= "rcvChgDvNm";
	public static final String giftRqstMngNo= "giftRqstMngNo";
	/**
	 * Holds "rqstDtti", the same as rqstDtti above.
	 */
	public static final String rqstDtti2= "rqstDtti";
	
	/**
	 * The value drops the "2" and no unsuffixed partner is declared, so this is the only field for
	 * "giftRqstRcvYn".
	 */
	public static final String giftRqstRcvYn2= "giftRqstRcvYn";
	public static final String giftTrDtti= "giftTrDtti";
	public static final String giftRcvYn= "giftRcvYn";
	
	public static final String rwdNextLink= "rwdNextLink";
	public static final String rwdNextLinkType= "rwdNextLinkType";
	
	public static final String comSeq= "comSeq";
	
	public static final String mobGiftTrKndCd= "mobGiftTrKndCd";
	public static final String giftBoxDvCd= "giftBoxDvCd";
	public static final String giftPayAmt= "giftPayAmt";
	
	public static final String useTrDvCd= "useTrDvCd";
	public static final String trSclsCd= "trSclsCd";
	
	public static final String mobAnMttImgNo= "mobAnMttImgNo";
	
	public static final String giftReqAmt= "giftReqAmt";
	
	public static final String feeInf= "feeInf";
	
	/**
	 * Same "trDtti" text as trDtti near the end; trStrDtti and trCmptDtti there are different
	 * keys.
	 */
	public static final String trDttiAlt= "trDtti";
	
	public static final String mchtFrnmNm= "mchtFrnmNm";
	public static final String emcoId= "emcoId";
	/**
	 * This value and the field name both start with a capital O, as do OffrDtOpYn and OffrDtEsYn.
	 * offrAgEsYn further down starts lower case and only matches its own exact text.
	 */
	public static final String OffrAgOpYn= "OffrAgOpYn";
	public static final String OffrDtOpYn= "OffrDtOpYn";
	public static final String emcoCrtSign= "emcoCrtSign";
	public static final String cshbGfctMallSrvcYn= "cshbGfctMallSrvcYn";
	public static final String OffrDtEsYn= "OffrDtEsYn";
	
	/**
	 * Holds "mchtNo", the same as mchtNo above. chcrdMchtNo, dpmMchtNo and isuMchtNo are distinct
	 * keys.
	 */
	public static final String mchtNo2= "mchtNo";
	
	/**
	 * Same text as autoChargAmt above; autoChargDlmAmt and autoChargStgupAmt below are different
	 * keys.
	 */
	public static final String autoChargAmt2= "autoChargAmt";
	public static final String trAfCrdBam= "trAfCrdBam";
	public static final String dpmCdcoKeyVl= "dpmCdcoKeyVl";
	public static final String chcrdFeeRddnStdCd= "chcrdFeeRddnStdCd";
	public static final String tlineLinkKnd= "tlineLinkKnd";
	public static final String mobRpmRsonCd= "mobRpmRsonCd";
	public static final String prossRqstCd= "prossRqstCd";
	/**
	 * Two-character codes with a leading zero: code01, code01b and code01c all hold "01", code02
	 * and code02b hold "02". "01".equals("1") is false.
	 */
	public static final String code01 = "01";
	public static final String code02 = "02";
	public static final String bfSttFeeAmt= "bfSttFeeAmt";
	public static final String sttTrMngNo= "sttTrMngNo";
	public static final String sttRfrVl1= "sttRfrVl1";
	public static final String sttRfrVl2= "sttRfrVl2";
	public static final String sttRfrVl3= "sttRfrVl3";
	public static final String sttRfrVl4= "sttRfrVl4";
	public static final String sttRfrVl5= "sttRfrVl5";
	public static final String sttRfrVl6= "sttRfrVl6";
	public static final String lscrMngNo= "lscrMngNo";
	public static final String tmonRecsAmt= "tmonRecsAmt";
	
	public static final String giftTotAcuAmt= "giftTotAcuAmt";
	public static final String giftPsntAcuAmt= "giftPsntAcuAmt";
	public static final String giftChgPsbAmt= "giftChgPsbAmt";
	public static final String giftChargPsbDt= "giftChargPsbDt";
	public static final String giftTrTelno= "giftTrTelno";
	public static final String tutorialImgInf= "tutorialImgInf";
	public static final String autoFeeCalTypCd= "autoFeeCalTypCd";
	public static final String autoFeeRddnLen= "autoFeeRddnLen";
	public static final String genlFeeCalTypCd= "genlFeeCalTypCd";
	public static final String genlFeeRddnLen= "genlFeeRddnLen";
	public static final String dpmFeeCalTypCd= "dpmFeeCalTypCd";
	public static final String dpmFeeRddnLen= "dpmFeeRddnLen";
	public static final String dpmFeeRddnStdCd= "dpmFeeRddnStdCd";
	public static final String advUrlInfList= "advUrlInfList";
	
	public static final String usrCi= "usrCi";
	
	public static final String autoChargDlmAmt= "autoChargDlmAmt";
	public static final String autoChargMean= "autoChargMean";
	public static final String autoChargMnlInptYn= "autoChargMnlInptYn";
	public static final String autoChargStgupYn= "autoChargStgupYn";
	public static final String autoChargStgupAmt= "autoChargStgupAmt";
	public static final String autoChargYn= "autoChargYn";
	public static final String chargFeeAmt= "chargFeeAmt";
	public static final String chargRqstAmt= "chargRqstAmt";
	public static final String chargTamtIncYn= "chargTamtIncYn";
	public static final String chargRtryYn= "chargRtryYn";
	public static final String mchtFeeAmt= "mchtFeeAmt";
	public static final String autoFeeInf= "autoFeeInf";
	public static final String mchtFeeInfList= "mchtFeeInfList";
	
	public static final String tlineCd= "tlineCd";
	public static final String tlineAmt= "tlineAmt";
	public static final String tlineImg= "tlineImg";
	public static final String tlinePrmnNm= "tlinePrmnNm";
	public static final String tlineImg2= "tlineImg2";
	public static final String tlineTelno= "tlineTelno";
	
	/**
	 * Holds "ctfctMngNo", the same as ctfctMngNo and ctfctMngNo2; ctfctTrMngNo on the next line is
	 * different.
	 */
	public static final String ctfctMngNo3 = "ctfctMngNo";
	public static final String ctfctTrMngNo= "ctfctTrMngNo";
	public static final String trfMeanNm = "trfMeanNm";
	

	/**
	 * Another zero-padded two-digit text code, like code03 and code05 below; code16, code30 and
	 * code96 complete the set of two-digit strings.
	 */
	public static final String code09 = "09";
	public static final String balance= "balance";
	/**
	 * Holds "giftTrAmt", the same as giftTrAmt further down; giftTrDtti2 on the next line likewise
	 * matches giftTrDtti.
	 */
	public static final String giftTrAmt2= "giftTrAmt";
	public static final String giftTrDtti2= "giftTrDtti";
	public static final String giftRqstTrStsCd= "giftRqstTrStsCd";
	public static final String mobMvTccCd= "mobMvTccCd";
	public static final String lscrRwdDvCd= "lscrRwdDvCd";
	public static final String emcoSignVl= "emcoSignVl";
	public static final String feeRddnStdCd= "feeRddnStdCd";
	public static final String stplImgFileMngNo= "stplImgFileMngNo";
	public static final String bnfTipWrd= "bnfTipWrd";
	public static final String dpmFeeInf= "dpmFeeInf";
	public static final String bfSttInfYn= "bfSttInfYn";
	public static final String bfSttInfCtt= "bfSttInfCtt";
	public static final String rpmTrsfFeeAmt= "rpmTrsfFeeAmt";
	/**
	 * Holds "feeRddnLen", the same as feeRddnLen further down. feeRddnStdCd2 below also repeats
	 * feeRddnStdCd.
	 */
	public static final String feeRddnLen3= "feeRddnLen";
	public static final String chcrdFeeCalTypCd= "chcrdFeeCalTypCd";
	public static final String chcrdFeeRate= "chcrdFeeRate";
	public static final String feeRddnStdCd2 = "feeRddnStdCd";
	public static final String chcrdFeeRddnLen= "chcrdFeeRddnLen";
	public static final String rwdChargeType = "rwdChargeType";
	public static final String custIdntfSeq= "custIdntfSeq";
	
	public static final String genlFeeInf= "genlFeeInf";
	public static final String lscrRwdPamtPtmMobCd= "lscrRwdPamtPtmMobCd";

	public static final String mchFrnmNm= "mchFrnmNm";
	public static final String refFeeAmt= "refFeeAmt";
	public static final String refOverFeeAmt= "refOverFeeAmt";
	public static final String refOverFeeRate= "refOverFeeRate";

	
	public static final String feeApyDt= "feeApyDt";
	public static final String refundAmount= "refundAmount";
	public static final String refundReason= "refundReason";
	
	public static final String chcrdMchtNo= "chcrdMchtNo";
	public static final String dscVldDt= "dscVldDt";
	public static final String tlineLinkInf= "tlineLinkInf";
	public static final String tlineLinkDvCd= "tlineLinkDvCd";
	
	public static final String cmprgTrAprno= "cmprgTrAprno";
	
	public static final String stmpRvEa= "stmpRvEa";
	
	public static final String rwdPamtYn = "rwdPamtYn";
	public static final String rwdMngNo = "rwdMngNo";
	public static final String chargBnrImgInf = "chargBnrImgInf";
	public static final String ltmbsRegSts = "ltmbsRegSts";
	public static final String aplcMenuNm = "aplcMenuNm";
	public static final String aplcMenuOdrVl = "aplcMenuOdrVl";
	/**
	 * Two-character codes "D1" and "D2"; despite the spelled-out field names they are plain text,
	 * not numbers.
	 */
	public static final String dOne = "D1";
	public static final String dTwo = "D2";
	
	public static final String popLeftUppMobBtnCd = "popLeftUppMobBtnCd";
	public static final String popRightUppMobBtnCd = "popRightUppMobBtnCd";
	public static final String popDvMobCd = "popDvMobCd";
	public static final String popExpsrPtmCdVl = "popExpsrPtmCdVl";
	public static final String popSizeMobCd = "popSizeMobCd";
	public static final String popCtt = "popCtt";
	public static final String popLeftBtmlinkDvMobCd = "popLeftBtmlinkDvMobCd";
	
	public static final String gonfcNm = "gonfcNm";
	public static final String ccrdIsuReqYn = "ccrdIsuReqYn";
	
	public static final String trAfAmt = "trAfAmt";
	/**
	 * Underscore value "appr_date", which does not echo the field name at all.
	 */
	public static final String approvalDate = "appr_date";
	
	/**
	 * This label holds Korean characters, as do nfcBalanceTransferLabel,
	 * onlinePaymentIncompleteLabel, etcLabel and giftIncompleteLabel. javac must read the source
	 * in its actual encoding, or these literals compile into wrong characters.
	 */
	public static final String chargeIncompleteLabel = "충전 미완료";
	public static final String amtLabel = "Amt";
	public static final String nfcBalanceTransferLabel = "NFC잔액이전(플라스틱카드)";
	public static final String onlinePaymentIncompleteLabel = "온라인 결재 미완료";
	
	/**
	 * Mixed case "BALmax"; a case-sensitive match fails on "balMax" or "BALMAX".
	 */
	public static final String balMax = "BALmax";

	/**
	 * Two key names stored side by side, "modulus" and "exponent"; they hold only the key texts,
	 * no numbers.
	 */
	public static final String modulus = "modulus";
	public static final String exponent = "exponent";

	public static final String productCode = "productCode";
	public static final String productName = "productName";
	public static final String productType = "productType";

	/**
	 * Upper-case underscore values, like USER_CO_INFO above; the three share the "COUPON_" prefix.
	 */
	public static final String couponDayEnd = "COUPON_DAY_END";
	public static final String couponUse = "COUPON_USE";
	public static final String couponUsePossible = "COUPON_USE_POSSIBLE";

	public static final String  feeCalTypCd = "feeCalTypCd";

    public static final String mrktgInfCdVl1 = "mrktgInfCdVl1";
    public static final String mrktgInfCdVl2 = "mrktgInfCdVl2";
    public static final String mrktgInfCdVl3 = "mrktgInfCdVl3";
    public static final String mrktgInfCdVl4 = "mrktgInfCdVl4";
    public static final String mrktgInfCdVl5 = "mrktgInfCdVl5";
    public static final String mobAnMttMngNo = "mobAnMttMngNo";

	public static final String tlineDtti = "tlineDtti";
	public static final String tPageCnt = "tPageCnt";
	public static final String frgNtryYn = "frgNtryYn";
	public static final String mobFrchInf = "mobFrchInf";
	/**
	 * trApvlStgCd3 and trApvlStgCd3b hold the same "trApvlStgCd3". trApvlStgCd1b and trApvlStgCd2b
	 * further down likewise match the earlier trApvlStgCd1 and trApvlStgCd2.
	 */
	public static final String trApvlStgCd3 = "trApvlStgCd3";
	public static final String trApvlStgCd3b = "trApvlStgCd3";
	public static final String mnthUseCd = "mnthUseCd";
	public static final String inqDvCd = "inqDvCd";
	public static final String legRepAgYn = "legRepAgYn";
	public static final String ncmptTrExscYn = "ncmptTrExscYn";
	public static final String inqPag = "inqPag";
	/**
	 * gndrCd and gndrCd2 both hold "gndrCd".
	 */
	public static final String gndrCd = "gndrCd";
	public static final String gndrCd2 = "gndrCd";
	public static final String advUrl = "advUrl";
	public static final String popRightBtmLinkDvMobCd = "popRightBtmLinkDvMobCd";
	public static final String cponMngNo = "cponMngNo";
	public static final String mobMainImgFileMngNo4 = "mobMainImgFileMngNo4";
	public static final String autoChargCdcoKeyVl = "autoChargCdcoKeyVl";
	public static final String etrChnlMchtNo2 = "etrChnlMchtNo";
	public static final String etrChnlMchtNo3 = "etrChnlMchtNo";
	public static final String smpSttUseYn2 = "smpSttUseYn";
	public static final String thisMonth = "thisMonth";
	public static final String mainAdvYn = "mainAdvYn";
	public static final String trsmGiftMsg = "trsmGiftMsg";
	public static final String mobRpmRsonCd2 = "mobRpmRsonCd";
	public static final String ctfctMngNo2 = "ctfctMngNo";
	/**
	 * Single-letter code "C". codeC1, codeB, codeB1, codeD, codeE, codeK1 and codeP1 elsewhere are
	 * also short text codes; "C" and "C1" are different strings.
	 */
	public static final String codeC = "C";
	/**
	 * This field and the next three, through mobSttMeanCd4, all hold "mobSttMeanCd"; mobSttMeanNm
	 * further down is a different key.
	 */
	public static final String mobSttMeanCd = "mobSttMeanCd";
	public static final String mobSttMeanCd2 = "mobSttMeanCd";
	public static final String mobSttMeanCd3 = "mobSttMeanCd";
	public static final String mobSttMeanCd4 = "mobSttMeanCd";
	public static final String autoSttUseYn = "autoSttUseYn";
	public static final String rpmRsonCd = "rpmRsonCd";
	public static final String payAmt = "payAmt";
	public static final String codeB1 = "B1";
	public static final String ltmbsCvs2 = "ltmbsCvs";
	public static final String chcrdFeeInf = "chcrdFeeInf";
	/**
	 * Fully upper-case value "PCHSDT", like pchsAmt's "PCHSAMT"; mixed-case versions of either
	 * would not match.
	 */
	public static final String pchsDt = "PCHSDT";
	public static final String bnlMobAnMttMngNo = "bnlMobAnMttMngNo";
	public static final String feeOcDvCd = "feeOcDvCd";
	public static final String codeC1 = "C1";
	public static final String ccrdIsuPrgst = "ccrdIsuPrgst";
	public static final String giftTrStsCd = "giftTrStsCd";
	public static final String bnlMobAnMttTit = "bnlMobAnMttTit";
	public static final String code03 = "03";
	public static final String stmpNtryYn = "stmpNtryYn";
	public static final String stmpNtryYn2 = "stmpNtryYn";
	public static final String lscrRlsRwdAmt = "lscrRlsRwdAmt";
	public static final String dpow = "dpow";
	/**
	 * This value keeps its digit, "prmnImgFileMngNo2", so it differs from prmnImgFileMngNo above.
	 * prmnImgFileMngNo3 and prmnImgFileMngNo3b below hold the same "prmnImgFileMngNo3".
	 */
	public static final String prmnImgFileMngNo2 = "prmnImgFileMngNo2";
	public static final String code01b = "01";
	public static final String code01c = "01";
	public static final String chColoVl = "chColoVl";
	public static final String popupInfList = "popupInfList";
	public static final String prmnImgFileMngNo3 = "prmnImgFileMngNo3";
	public static final String prmnImgFileMngNo3b = "prmnImgFileMngNo3";
	public static final String prmnImgFileMngNo4 = "prmnImgFileMngNo4";
	public static final String trStrtDt = "trStrtDt";
	public static final String evntDtlBtnUrl = "evntDtlBtnUrl";
	public static final String svcAdvInf = "svcAdvInf";
	public static final String gdsId = "gdsId";
	public static final String trUseplNm = "trUseplNm";
	public static final String ltcrdIsuCmptYn = "ltcrdIsuCmptYn";
	public static final String prmnCtt = "prmnCtt";
	public static final String crdKeyVerVl = "crdKeyVerVl";
	public static final String trLclsCd = "trLclsCd";
	public static final String evntId2 = "evntId";
	public static final String ccrdIsuCmptYn = "ccrdIsuCmptYn";
	public static final String gsrResultMsg = "gsr_result_msg";
	public static final String crdPsprsDvCd = "crdPsprsDvCd";
	public static final String crdPsprsDvCd2 = "crdPsprsDvCd";
	public static final String ciNo = "ciNo";
	public static final String samAlgId = "samAlgId";
	public static final String mainTlineUppDtlInf = "mainTlineUppDtlInf";
	public static final String joinChannel = "joinChannel";
	public static final String privateSerial = "privateSerial";
	public static final String wincubeSrvcYn = "wincubeSrvcYn";
	public static final String trDtti = "trDtti";
	public static final String tmRcvYn = "tmRcvYn";
	public static final String lpontCrdno = "lpontCrdno";
	public static final String thperOffrAgCshb = "thperOffrAgCshb";
	/**
	 * Holds "trApvlStgCd1", the same as trApvlStgCd1 above.
	 */
	public static final String trApvlStgCd1b = "trApvlStgCd1";
	public static final String ltmbsDvVi = "ltmbsDvVi";
	public static final String bemVsTamt = "bemVsTamt";
	/**
	 * The "2" is part of the value here, as with samId2; no "samStsCd" field without the digit is
	 * declared.
	 */
	public static final String samStsCd2 = "samStsCd2";
	public static final String chcrdSttUseYn = "chcrdSttUseYn";
	public static final String mobTrmlOwnDvCd = "mobTrmlOwnDvCd";
	public static final String code02b = "02";
	public static final String clStpl = "clStpl";
	/**
	 * rcdNo and rcdNo2 both hold "rcdNo".
	 */
	public static final String rcdNo = "rcdNo";
	public static final String rcdNo2 = "rcdNo";
	public static final String wincubeSrvcInf = "wincubeSrvcInf";
	public static final String codeE = "E";
	public static final String inqM = "inqM";
	public static final String newCnt = "newCnt";
	/**
	 * selectSearchYn and selectSearchYn2 both hold "selectSearchYn".
	 */
	public static final String selectSearchYn = "selectSearchYn";
	public static final String selectSearchYn2 = "selectSearchYn";
	public static final String mobFrchCd = "mobFrchCd";
	public static final String codeP1 = "P1";
	public static final String mobMainImgFileMngNo3 = "mobMainImgFileMngNo3";
	public static final String giftListDvCd = "giftListDvCd";
	public static final String sttCrdVldPrid = "sttCrdVldPrid";
	public static final String trAfAmt2 = "trAfAmt";
	public static final String code30 = "30";
	public static final String inetPayTrPrgYn = "inetPayTrPrgYn";
	public static final String payRqstAmt = "payRqstAmt";
	public static final String adnPpmMchtList = "adnPpmMchtList";
	public static final String popLeftBtmMobBtnWrd = "popLeftBtmMobBtnWrd";
	public static final String actlRpmAmt = "actlRpmAmt";
	public static final String offrAgEsYn = "offrAgEsYn";
	public static final String depositorName = "depositorName";
	public static final String ctfctPswd = "ctfctPswd";
	public static final String searchBtnFrg = "searchBtnFrg";
	public static final String rpmStsCd = "rpmStsCd";
	public static final String inaotUrlDvCd = "inaotUrlDvCd";
	public static final String crdVerCd = "crdVerCd";
	public static final String prmnNo = "prmnNo";
	/**
	 * Holds "ltmbsExpy", the same as ltmbsExpy above. popCrdRegYn2 on the next line likewise
	 * matches popCrdRegYn.
	 */
	public static final String ltmbsExpy2 = "ltmbsExpy";
	public static final String popCrdRegYn2 = "popCrdRegYn";
	public static final String cnctrQueDvCd = "cnctrQueDvCd";
	public static final String stmpMngNo = "stmpMngNo";
	public static final String codeK1 = "K1";
	public static final String isuCponNm = "isuCponNm";
	public static final String evntDtlApnFileUseYn = "evntDtlApnFileUseYn";
	/**
	 * mobChargTrKndCd and mobChargTrKndCd2 both hold "mobChargTrKndCd".
	 */
	public static final String mobChargTrKndCd = "mobChargTrKndCd";
	public static final String mobChargTrKndCd2 = "mobChargTrKndCd";
	public static final String mainTlineDtlInf = "mainTlineDtlInf";
	public static final String custNaforDvCd = "custNaforDvCd";
	public static final String trsmGiftFeeAmt = "trsmGiftFeeAmt";
	public static final String pagSz = "pagSz";
	public static final String ltmbsCrdno = "ltmbsCrdno";
	public static final String rcvMsg = "rcvMsg";
	public static final String crdtCrdno = "crdtCrdno";
	public static final String trrvDvCd = "trrvDvCd";
	public static final String crdKnd = "crdKnd";
	public static final String mobCponIsueStmpEa = "mobCponIsueStmpEa";
	public static final String prmnImgFileMngNo5 = "prmnImgFileMngNo5";
	public static final String textVsbTyp = "textVsbTyp";
	public static final String sttSmsCtfctVl = "sttSmsCtfctVl";
	public static final String cmprgRqstDtti = "cmprgRqstDtti";
	public static final String stafRegYn = "stafRegYn";
	public static final String prmnEndYn = "prmnEndYn";
	public static final String rpmTrsfAmtfDt = "rpmTrsfAmtfDt";
	public static final String uncfTrOcDtti = "uncfTrOcDtti";
	public static final String mobFeeTyCd = "mobFeeTyCd";
	public static final String stcoKeyVl = "stcoKeyVl";
	public static final String stcoNm = "stcoNm";
	public static final String newEvntRegYn = "newEvntRegYn";
	public static final String popRightBtmMobBtnWrd = "popRightBtmMobBtnWrd";
	/**
	 * The value is "samSeq2", not "samSeq", so this key and samSeq near the top address different
	 * entries.
	 */
	public static final String samSeq2 = "samSeq2";
	public static final String allDeleteYn = "allDeleteYn";
	public static final String feeRddnLen = "feeRddnLen";
	public static final String code05 = "05";
	public static final String originCardNo = "originCardNo";
	public static final String birthDay = "birthDay";
	/**
	 * Four-digit codes stored as Strings, with code4101 and code4103 below. They never equal the
	 * int constants, and the int range stops at code4022 anyway.
	 */
	public static final String code4102 = "4102";
	public static final String tlineTit = "tlineTit";
	public static final String usrEml = "usrEml";
	public static final String autoChargFeeInf = "autoChargFeeInf";
	public static final String crdTrSeq = "crdTrSeq";
	public static final String trCmptDtti = "trCmptDtti";
	/**
	 * Starts with a capital U, unlike the field name. The final "Lisst" is part of the literal and
	 * must be kept exactly.
	 */
	public static final String uchgInfLisst = "UchgInfLisst";
	public static final String trApvlStgCd2b = "trApvlStgCd2";
	public static final String genlFeeRddnStdCd = "genlFeeRddnStdCd";
	public static final String mobTrDtlClsCd = "mobTrDtlClsCd";
	public static final String mobPdpmCd = "mobPdpmCd";
	public static final String sttnNm = "sttnNm";
	public static final String cponIsueNm = "cponIsueNm";
	public static final String tlineKndCd = "tlineKndCd";
	public static final String chargTrMngNo = "chargTrMngNo";
	public static final String giftTrAmt = "giftTrAmt";
	public static final String code16 = "16";
	public static final String bemEvntTamt = "bemEvntTamt";
	public static final String pchsAmt = "PCHSAMT";
	/**
	 * Korean text like chargeIncompleteLabel; it depends on the same source encoding.
	 */
	public static final String etcLabel = "기타";
	public static final String chargSttAmt2 = "chargSttAmt";
	public static final String kypdEncYn = "kypdEncYn";
	public static final String trNo = "trNo";
	public static final String recyTrDvCd = "recyTrDvCd";
	public static final String rcvCshbCrdno = "rcvCshbCrdno";
	public static final String giftIncompleteLabel = "선물하기/받기 미완료";
	public static final String mbrsMbrStplAgYn = "mbrsMbrStplAgYn";
	public static final String ppmSttTypCd = "ppmSttTypCd";
	public static final String mchtOrdrNo = "mchtOrdrNo";
	public static final String cusCntrList = "cusCntrList";
	public static final String code96 = "96";
	public static final String evntRwdSndYn = "evntRwdSndYn";
	/**
	 * Both this field and cntrLsamCrdSeq2 keep the "2" in their values, and no unsuffixed variant
	 * is declared here.
	 */
	public static final String cntrPsamCrdSeq2 = "cntrPsamCrdSeq2";
	public static final String imgPrnDvCd = "imgPrnDvCd";
	public static final String cmprgRqstAmt = "cmprgRqstAmt";
	public static final String recordList = "recordList";
	/**
	 * Four-character text "0001". Integer.parseInt("0001") gives 1, equal to the int code1, but
	 * "0001".equals("1") is false.
	 */
	public static final String code0001 = "0001";
	public static final String payFeeAmt = "payFeeAmt";
	public static final String mobCtfctMeanDvDc = "mobCtfctMeanDvDc";
	public static final String cponStscd = "cponStscd";
	public static final String rgsno = "rgsno";
	public static final String stmpInf = "stmpInf";
	public static final String prossDvCd = "prossDvCd";
	public static final String mrktMobCd = "mrktMobCd";
	public static final String bfKepPay = "bfKepPay";
	public static final String isuMchtNo = "isuMchtNo";
	public static final String enUserCi = "enUserCi";
	public static final String rpmTrsfAmt = "rpmTrsfAmt";
	public static final String ccrdFeeRate = "ccrdFeeRate";
	/**
	 * Single-letter text code "D", distinct from "D1" and "D2" in dOne and dTwo.
	 */
	public static final String codeD = "D";
	public static final String trStrDtti = "trStrDtti";
	public static final String sttCrdPswd = "sttCrdPswd";
	public static final String prmnImgFileMngNo1 = "prmnImgFileMngNo1";
	public static final String trSeq = "trSeq";
	public static final String mobSttMeanNm = "mobSttMeanNm";
	public static final String cntrLsamCrdSeq2 = "cntrLsamCrdSeq2";
	public static final String rvChgDvCd = "rvChgDvCd";
	public static final String osDv = "osDv";
	public static final String crdRnno = "crdRnno";
	public static final String scrnDvCd = "scrnDvCd";
	public static final String shBadgeSrvcYn = "shBadgeSrvcYn";
	public static final String balnceDtti = "balnceDtti";
	public static final String merNoVal = "merNoVal";
	public static final String giftRqstAmt = "giftRqstAmt";
	public static final String code4101 = "4101";
	public static final String rpmImpAmt = "rpmImpAmt";
	public static final String cmprgGdsNm = "cmprgGdsNm";
	public static final String cmprgGdsCd = "cmprgGdsCd";
	public static final String rcvCelnoEnc = "rcvCelnoEnc";
	public static final String code4103 = "4103";
	public static final String sttnCd = "sttnCd";
	public static final String aplcCdcoDvCd = "aplcCdcoDvCd";
	public static final String rpmPsbAmt = "rpmPsbAmt";
	public static final String bfChargRqstAmt = "bfChargRqstAmt";
	public static final String ctfctKeyVl = "ctfctKeyVl";
	public static final String trCmptDt = "trCmptDt";
	public static final String chpStsCd = "chpStsCd";
	public static final String model = "model";
	public static final String tmonTamt = "tmonTamt";
	public static final String lcStpl = "lcStpl";
	public static final String rcprs = "rcprs";
	public static final String dpmMchtFrnmNm = "dpmMchtFrnmNm";
	public static final String trCtfctId = "trCtfctId";
	public static final String mCnt = "mCnt";
	public static final String mainExpsrOdrVl = "mainExpsrOdrVl";
	/**
	 * Single-letter text "B"; codeB1 holds "B1", so a prefix check such as startsWith("B") matches
	 * both while equals matches only one.
	 */
	public static final String codeB = "B";
	public static final String recyChargExscYn = "recyChargExscYn";
	/**
	 * The last declared key. Members of an interface can appear in any order, so placing a new
	 * constant here or anywhere else has the same effect.
	 */
	public static final String tcrdBam = "tcrdBam";

}
