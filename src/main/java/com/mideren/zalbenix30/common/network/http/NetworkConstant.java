/*
 * Holds several hundred public static final String constants and one static helper, decode, which
 * shares no state with them. Most constants carry a value that spells their own identifier
 * character for character. A few carry other text: snake_case words, values starting with a
 * capital letter, upper-case codes, two-digit codes, runs of zeros and an empty string. Several
 * fields whose names end in Alt or Alt2 repeat the value of another field. decode maps a string to
 * a new one of the same length by XOR-ing each character with one of two keys, chosen by its
 * position counted from the end.
 */
package com.mideren.zalbenix30.common.network.http;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it
 * rather than reading the field at run time. After a value is changed, every class that uses it
 * must be recompiled or it keeps the old text.
 */
public class NetworkConstant {
    /**
     * Value equals the field name exactly; most fields below follow this pattern. Comments further
     * down point out where a value differs from its name or where two names are easy to confuse.
     */
    public static final String gfctPrmnNm = "gfctPrmnNm";
    public static final String trYm = "trYm";
    public static final String leaveReqDtti = "leaveReqDtti";
    public static final String gfctMobTrNo = "gfctMobTrNo";
    public static final String giftRqstAmt = "giftRqstAmt";
    public static final String ctfctMngNo = "ctfctMngNo";
    public static final String emlEnc = "emlEnc";
    public static final String dpmtpChargUseYn = "dpmtpChargUseYn";
    public static final String gfctImgMngNo = "gfctImgMngNo";
    public static final String rqstFeeOcDvCd = "rqstFeeOcDvCd";
    public static final String useTrDvCd = "useTrDvCd";
    public static final String mCnt = "mCnt";
    public static final String balnceDtti = "balnceDtti";
    /**
     * brthMd, birthDay and mbrBrthMd are three separate fields with three different values, so
     * choosing one for another yields a different key string.
     */
    public static final String brthMd = "brthMd";
    public static final String reqTy = "reqTy";
    public static final String rwdAmt = "rwdAmt";
    public static final String ccrdIsuUsrYn = "ccrdIsuUsrYn";
    public static final String imei = "imei";
    public static final String samAlgId = "samAlgId";
    public static final String kypdEncYn = "kypdEncYn";
    /**
     * cmprgRqstDttiAlt further down holds this same text, so either field produces an identical
     * string.
     */
    public static final String cmprgRqstDtti = "cmprgRqstDtti";
    public static final String mlgTotAmt = "mlgTotAmt";
    public static final String kpssMlgGiftSts = "kpssMlgGiftSts";
    public static final String lcStpl = "lcStpl";
    public static final String tmSmsStplUptDtti = "tmSmsStplUptDtti";
    public static final String trStrtDtti = "trStrtDtti";
    public static final String rwdPamtPtmMobCd = "rwdPamtPtmMobCd";
    public static final String mainScrnDivMobCd = "mainScrnDivMobCd";
    public static final String totalPage = "totalPage";
    public static final String dayDpmRegCnt = "dayDpmRegCnt";
    public static final String trrvDvCd = "trrvDvCd";
    public static final String appUptYn = "appUptYn";
    public static final String memberCardNum = "memberCardNum";
    public static final String birthDay = "birthDay";
    public static final String cmprgGdsCd = "cmprgGdsCd";
    public static final String token = "token";
    public static final String rowType = "rowType";
    public static final String gonfcDvCd = "gonfcDvCd";
    public static final String rwdMngNo = "rwdMngNo";
    public static final String cltUseDtEsYn = "cltUseDtEsYn";
    public static final String rpmMobTrNo = "rpmMobTrNo";
    public static final String mchtNm = "mchtNm";
    public static final String samId = "samId";
    public static final String sndr = "sndr";
    public static final String chkNeedYn = "chkNeedYn";
    public static final String mobMmbrsDvCd = "mobMmbrsDvCd";
    public static final String easySttPswd = "easySttPswd";
    public static final String ltmbsVldPrid = "ltmbsVldPrid";
    /**
     * samSeq and samSeq2 are distinct values, as are samId, samId1 and samId2. The unnumbered
     * field is not the same string as the one ending in 1.
     */
    public static final String samSeq2 = "samSeq2";
    public static final String sttTrMngNo = "sttTrMngNo";
    public static final String crdLsStsCd = "crdLsStsCd";
    public static final String blApyYn = "blApyYn";
    public static final String pedoAgOne = "pedoAgOne";
    public static final String rcprs = "rcprs";
    public static final String allStplAgYn = "allStplAgYn";
    public static final String usrNm = "usrNm";
    public static final String payFeeAmt = "payFeeAmt";
    public static final String rcvCshbCrdno = "rcvCshbCrdno";
    public static final String thperOffrAgCshbDtti = "thperOffrAgCshbDtti";
    public static final String kpssResMonMlgAmt = "kpssResMonMlgAmt";
    public static final String offrAgOpYn = "offrAgOpYn";
    public static final String samId1 = "samId1";
    public static final String sttnCd = "sttnCd";
    public static final String wdgtMngNo = "wdgtMngNo";
    public static final String lpontCrdno = "lpontCrdno";
    public static final String stplAgGbn = "stplAgGbn";
    public static final String trsmTrAmt = "trsmTrAmt";
    public static final String apptVer = "apptVer";
    public static final String anMttTit = "anMttTit";
    public static final String rgsno = "rgsno";
    public static final String srtDvCd = "srtDvCd";
    public static final String wdgtEndDtti = "wdgtEndDtti";
    public static final String data = "data";
    public static final String ordrNo = "ordrNo";
    public static final String allDeleteYn = "allDeleteYn";
    public static final String giftRqstDtti = "giftRqstDtti";
    public static final String feeMchtNo = "feeMchtNo";
    public static final String srtStd = "srtStd";
    public static final String idxNo = "idxNo";
    public static final String lsDvCd = "lsDvCd";
    public static final String crdKeyVerVl = "crdKeyVerVl";
    public static final String nfcServicePlstCardNo = "nfcServicePlstCardNo";
    public static final String d1ChargLimitAmt = "d1ChargLimitAmt";
    /**
     * sttRfrVl1 through sttRfrVl6 form a numbered series, each with its own value. They are
     * declared out of numeric order, so search by name rather than by position.
     */
    public static final String sttRfrVl2 = "sttRfrVl2";
    public static final String seaEndDt = "seaEndDt";
    public static final String giftRqstTrStsCd = "giftRqstTrStsCd";
    public static final String sttCoCd = "sttCoCd";
    public static final String usStplAgYn3 = "usStplAgYn3";
    public static final String offrAgEsYn = "offrAgEsYn";
    public static final String mobTrNo = "mobTrNo";
    public static final String trscrAcuCnt = "trscrAcuCnt";
    public static final String cntrSamCrtSign = "cntrSamCrtSign";
    public static final String subMobTrNo = "subMobTrNo";
    public static final String cnctrQueDvCd = "cnctrQueDvCd";
    public static final String lctStplUptDtti = "lctStplUptDtti";
    public static final String ltmbsDvVi = "ltmbsDvVi";
    public static final String cltUseAgEsYn = "cltUseAgEsYn";
    public static final String samId2 = "samId2";
    public static final String mndtStplAgYn = "mndtStplAgYn";
    public static final String smonyPinNo = "smonyPinNo";
    public static final String genlFeeCalTypCd = "genlFeeCalTypCd";
    public static final String lgnId = "lgnId";
    public static final String preMasterRmac = "preMasterRmac";
    public static final String crdReqChnlDvCd = "crdReqChnlDvCd";
    public static final String ccoOspCd = "ccoOspCd";
    public static final String crdSrlNo = "crdSrlNo";
    public static final String cntrLsamCrdSeq = "cntrLsamCrdSeq";
    public static final String custNatforDvCd = "custNatforDvCd";
    public static final String wdgtTit = "wdgtTit";
    public static final String workingDate = "workingDate";
    public static final String offrDtOpYn = "offrDtOpYn";
    /**
     * Same text as cmprgRqstDtti. Equal string constants are interned by Java, so == between the
     * two fields is true. Strings built at run time must still be compared with equals.
     */
    public static final String cmprgRqstDttiAlt = "cmprgRqstDtti";
    public static final String srvcDvCd = "srvcDvCd";
    public static final String mobFeeTyCd = "mobFeeTyCd";
    public static final String psnlInfProssCmsinAgYn = "psnlInfProssCmsinAgYn";
    public static final String mbrCi = "mbrCi";
    public static final String b1mMlsCcrdChargLimitBam = "b1mMlsCcrdChargLimitBam";
    public static final String dpmtpRegYn = "dpmtpRegYn";
    public static final String dscAmt = "dscAmt";
    public static final String sttRfrVl6 = "sttRfrVl6";
    public static final String sttRfrVl5 = "sttRfrVl5";
    /**
     * usrCiNo and usrCi are different strings, and mbrCi, ciNo, lgrpCstCi and enUserCi are further
     * distinct values, despite the similar names.
     */
    public static final String usrCiNo = "usrCiNo";
    public static final String mrktgInfCdVl3 = "mrktgInfCdVl3";
    public static final String mchtNoStgupYn = "mchtNoStgupYn";
    public static final String chargMobTrNo = "chargMobTrNo";
    public static final String tcrdTrNo = "tcrdTrNo";
    public static final String searYear = "searYear";
    public static final String modulus = "modulus";
    public static final String usrDi = "usrDi";
    public static final String list = "list";
    public static final String enUserCi = "enUserCi";
    public static final String kbTrIdntfCd = "kbTrIdntfCd";
    public static final String giftTrStsCd = "giftTrStsCd";
    public static final String payMobTrNo = "payMobTrNo";
    public static final String gfctStsCd = "gfctStsCd";
    public static final String trMsg = "trMsg";
    public static final String gpsLati = "gpsLati";
    public static final String trTypeCode = "trTypeCode";
    public static final String kpssCashGiftDate = "kpssCashGiftDate";
    public static final String pgMchtId2 = "pgMchtId2";
    public static final String cmprgSrvcId = "cmprgSrvcId";
    public static final String ngtvUseRegRson = "ngtvUseRegRson";
    public static final String comSeq = "comSeq";
    public static final String mnthUseDvCd = "mnthUseDvCd";
    public static final String genlFeeInf = "genlFeeInf";
    public static final String trsmTrRqstAmt = "trsmTrRqstAmt";
    public static final String ocbPnt = "ocbPnt";
    public static final String dpmtpUseYn = "dpmtpUseYn";
    public static final String offrDtEsYn = "offrDtEsYn";
    public static final String b1mMlsCelChargLimitBam = "b1mMlsCelChargLimitBam";
    public static final String regAgeUnr14Ag = "regAgeUnr14Ag";
    public static final String dtaddr = "dtaddr";
    public static final String cshbChargSts = "cshbChargSts";
    public static final String ltmbsCvs = "ltmbsCvs";
    public static final String leaveRsonDesc = "leaveRsonDesc";
    public static final String b1mChargLimitAmt = "b1mChargLimitAmt";
    public static final String gfctNm = "gfctNm";
    public static final String mrktgInfCdVl5 = "mrktgInfCdVl5";
    public static final String realSttAmt = "realSttAmt";
    public static final String ltmbsRegSts = "ltmbsRegSts";
    public static final String evntId = "evntId";
    public static final String wearTelno = "wearTelno";
    public static final String mobMbrAgeDvCd = "mobMbrAgeDvCd";
    public static final String cashGiftSts = "cashGiftSts";
    public static final String usStplAgYn4 = "usStplAgYn4";
    /**
     * The unnumbered usStplAgYn is a separate value from usStplAgYn1 to usStplAgYn5 and from
     * usStplAgYnVl. "usStplAgYn".equals("usStplAgYn1") is false.
     */
    public static final String usStplAgYn = "usStplAgYn";
    public static final String pubSeq = "pubSeq";
    /**
     * chargFeeAmt and chargeFeeAmt differ by one letter and produce different strings
     * ("chargFeeAmt" versus "chargeFeeAmt"). The same applies to the charg and charge prefixes
     * elsewhere in the class.
     */
    public static final String chargFeeAmt = "chargFeeAmt";
    public static final String failData = "failData";
    public static final String giftBoxDvCd = "giftBoxDvCd";
    public static final String bzptTrmsYn = "bzptTrmsYn";
    public static final String mobBzDvDtlCd = "mobBzDvDtlCd";
    public static final String prmnEndDt = "prmnEndDt";
    public static final String connDv = "connDv";
    public static final String tmRcvYn = "tmRcvYn";
    public static final String monDpmRegCnt = "monDpmRegCnt";
    public static final String mobFrchCd = "mobFrchCd";
    public static final String emcoId = "emcoId";
    public static final String rspCd = "rspCd";
    public static final String type = "type";
    public static final String rcvCelno = "rcvCelno";
    public static final String rqstDtti = "rqstDtti";
    public static final String anMttInfList = "anMttInfList";
    public static final String trsmTccMobDvCd = "trsmTccMobDvCd";
    public static final String ntryChnlDvCd = "ntryChnlDvCd";
    public static final String trInf = "trInf";
    public static final String procCd = "procCd";
    public static final String mbrsMbrStplAgYn = "mbrsMbrStplAgYn";
    public static final String txData = "txData";
    public static final String cshbCrdDvCd = "cshbCrdDvCd";
    public static final String prcDtti = "prcDtti";
    public static final String autoChargRegYn = "autoChargRegYn";
    public static final String sttRqstDtti = "sttRqstDtti";
    /**
     * trseq here is all lower case after tr, while trSeq below has a capital S. Java string
     * comparison is case-sensitive, so "trseq".equals("trSeq") is false and the two cannot stand
     * in for each other.
     */
    public static final String trseq = "trseq";
    public static final String acno = "acno";
    public static final String usimRbam = "usimRbam";
    /**
     * Same value as cshbCrdDvCd and cshbCrdDvCdAlt2, so three fields hold one string. Changing
     * only one of them would make them differ.
     */
    public static final String cshbCrdDvCdAlt = "cshbCrdDvCd";
    /**
     * The value uses an underscore, "force_read", rather than the camelCase field name. A string
     * spelled "forceRead" will not equal this constant.
     */
    public static final String forceRead = "force_read";
    public static final String balEp = "balEp";
    /**
     * Differs from trseq only by the capital S. crdTrseq, cponTrseq and elmnyTrseq use the
     * lower-case form.
     */
    public static final String trSeq = "trSeq";
    public static final String cponTrseq = "cponTrseq";
    public static final String mbrBrthMd = "mbrBrthMd";
    /**
     * trBfBam, trBfAmt and trBfCrdBam are three different strings. The same three-way split exists
     * for trAfBam, trAfAmt and trAfCrdBam.
     */
    public static final String trBfBam = "trBfBam";
    public static final String rmPnt = "rmPnt";
    /**
     * chpAmIncYn and chpAmtIncYn differ only by the t and are separate values.
     */
    public static final String chpAmIncYn = "chpAmIncYn";
    public static final String stplGudImgInf = "stplGudImgInf";
    public static final String linkOffrUrl = "linkOffrUrl";
    public static final String smpChargYn = "smpChargYn";
    public static final String uptRqstCd = "uptRqstCd";
    public static final String useCmptDtti = "useCmptDtti";
    public static final String smpSttYn = "smpSttYn";
    public static final String lgrpCstCi = "lgrpCstCi";
    public static final String psamStsCd2 = "psamStsCd2";
    public static final String algId = "algId";
    public static final String zoneCdNm = "zoneCdNm";
    public static final String stmpSrvcStplAgYn = "stmpSrvcStplAgYn";
    public static final String mlgGiftSts = "mlgGiftSts";
    public static final String trsmCelno = "trsmCelno";
    public static final String trfMeanNm = "trfMeanNm";
    public static final String cntrSamId = "cntrSamId";
    public static final String trAfAmt = "trAfAmt";
    public static final String mrktgInfCdVl1 = "mrktgInfCdVl1";
    public static final String psntCnt = "psntCnt";
    public static final String rpmPsbAmt = "rpmPsbAmt";
    public static final String dpmtpBam = "dpmtpBam";
    public static final String pmt = "pmt";
    public static final String trfTrTypCd = "trfTrTypCd";
    public static final String advPrtptIdntfVl = "advPrtptIdntfVl";
    public static final String trApvlStgCd1 = "trApvlStgCd1";
    public static final String bfChargPswd = "bfChargPswd";
    public static final String trRqstDtti = "trRqstDtti";
    public static final String samSeq = "samSeq";
    public static final String rcvGiftExscYn = "rcvGiftExscYn";
    /**
     * The value is the upper-case text "CBMBB32004", while the field name is in lower case.
     * cbmbb20099 follows the same pattern.
     */
    public static final String cbmbb32004 = "CBMBB32004";
    public static final String useTrInfNm1 = "useTrInfNm1";
    public static final String giftTrFee = "giftTrFee";
    public static final String enUseYn = "enUseYn";
    public static final String evntMainDivInf = "evntMainDivInf";
    public static final String elcFnStplUptDtti = "elcFnStplUptDtti";
    public static final String lscrRwdDvCd = "lscrRwdDvCd";
    public static final String sttRfrVl3 = "sttRfrVl3";
    public static final String prossDvCd = "prossDvCd";
    public static final String algEp = "algEp";
    public static final String rmkCtt = "rmkCtt";
    public static final String trDvCd = "trDvCd";
    public static final String dscRate = "dscRate";
    /**
     * Snake_case value "from_date", paired with toDate's "to_date". The camelCase field name is
     * not the string that gets produced.
     */
    public static final String fromDate = "from_date";
    public static final String plstCrdYn = "plstCrdYn";
    public static final String cmprgOrdrNo = "cmprgOrdrNo";
    public static final String pushRcvStplUptDtti = "pushRcvStplUptDtti";
    public static final String rsltRcvDtti2 = "rsltRcvDtti2";
    public static final String uptWaTelno = "uptWaTelno";
    public static final String ctfctTrDvCd = "ctfctTrDvCd";
    public static final String mrktgEmlRcvAg = "mrktgEmlRcvAg";
    public static final String crdnoCrtRnnoVl = "crdnoCrtRnnoVl";
    /**
     * Holds the upper-case text "CBMBB20099", not the field name.
     */
    public static final String cbmbb20099 = "CBMBB20099";
    public static final String mobMainImgFileMngNo3 = "mobMainImgFileMngNo3";
    public static final String cshbDvMobCd = "cshbDvMobCd";
    public static final String easySttYn = "easySttYn";
    public static final String masterRmac = "masterRmac";
    public static final String mobErrCd = "mobErrCd";
    public static final String trApvlStgCd3 = "trApvlStgCd3";
    /**
     * Snake_case value "page_no", matching pageSize's "page_size". curPage, psntPag, inqPag,
     * pagSz, allPag and totalPage are further separate camelCase values.
     */
    public static final String pageNo = "page_no";
    public static final String chipSubtAmt = "chipSubtAmt";
    public static final String leaveCmpEtrChnlMchtNo = "leaveCmpEtrChnlMchtNo";
    public static final String mchtId = "mchtId";
    public static final String gfctProdList = "gfctProdList";
    public static final String sttVldDtti = "sttVldDtti";
    public static final String rprcsRspCd = "rprcsRspCd";
    public static final String encVl = "encVl";
    public static final String prmnEndYn = "prmnEndYn";
    public static final String smpSttUseYn = "smpSttUseYn";
    /**
     * The value begins with a capital I, "IsRcpChnlCd", unlike the field name. isRgprsDvCd,
     * isRsonCd, optpKeyDvCd and optpIsuId do the same, so matching on the lower-case spelling
     * fails.
     */
    public static final String isRcpChnlCd = "IsRcpChnlCd";
    public static final String mlgGiftDate = "mlgGiftDate";
    public static final String cdcoKeyVl = "cdcoKeyVl";
    public static final String sessionId = "sessionId";
    public static final String kpssMlgGiftDate = "kpssMlgGiftDate";
    public static final String mobRpmRsonCd = "mobRpmRsonCd";
    public static final String smsRcvYn = "smsRcvYn";
    public static final String dpmtpCnctrMngNo = "dpmtpCnctrMngNo";
    public static final String byUsStplAgDtti = "byUsStplAgDtti";
    public static final String smonyItgSttBrcd = "smonyItgSttBrcd";
    public static final String seaCnt = "seaCnt";
    public static final String gdsId = "gdsId";
    public static final String mobAnMttImgNo = "mobAnMttImgNo";
    public static final String ntryChnlMchtCd = "ntryChnlMchtCd";
    public static final String kpssCashGiftSts = "kpssCashGiftSts";
    public static final String usStplVerVl5 = "usStplVerVl5";
    public static final String ctfctTyp = "ctfctTyp";
    public static final String ntEp = "ntEp";
    public static final String appVer = "appVer";
    public static final String prmnUseYn = "prmnUseYn";
    public static final String cntrId = "cntrId";
    public static final String dpmtpMnlInptYn = "dpmtpMnlInptYn";
    public static final String prossRspMsg = "prossRspMsg";
    public static final String smpCrdRegYn = "smpCrdRegYn";
    public static final String emptyValue = "";
    /**
     * Snake_case "to_date", the partner of fromDate.
     */
    public static final String toDate = "to_date";
    public static final String chargRecyTrExscYn = "chargRecyTrExscYn";
    public static final String evntTypMobCd = "evntTypMobCd";
    public static final String giftRqstMngNo = "giftRqstMngNo";
    public static final String recsTrDvCd = "recsTrDvCd";
    /**
     * Two-character text "02" with a leading zero, not the number 2. "02".equals("2") is false,
     * and Integer.parseInt("02") gives 2. code01, code03 and code04 follow the same form.
     */
    public static final String code02 = "02";
    public static final String indctTgtUsrPn = "indctTgtUsrPn";
    public static final String sign1 = "sign1";
    public static final String usStplAgYn2 = "usStplAgYn2";
    public static final String schDvCd = "schDvCd";
    public static final String mobGiftTrKndCd = "mobGiftTrKndCd";
    public static final String joinChannel = "joinChannel";
    public static final String mrktgAlimtalkRcvAg = "mrktgAlimtalkRcvAg";
    public static final String cancelType = "cancelType";
    public static final String rqstDt = "rqstDt";
    public static final String mchtNo = "mchtNo";
    public static final String chargPswdInitYn = "chargPswdInitYn";
    public static final String ltmbsRvPnt = "ltmbsRvPnt";
    public static final String mainExpsrOdrVl = "mainExpsrOdrVl";
    public static final String paySttAmt = "paySttAmt";
    public static final String mbrStsNm = "mbrStsNm";
    public static final String mobAnMttCtt = "mobAnMttCtt";
    public static final String allPag = "allPag";
    public static final String mobPdpmCd = "mobPdpmCd";
    public static final String rspMsg = "rspMsg";
    public static final String idEp = "idEp";
    public static final String sttGdsNm = "sttGdsNm";
    public static final String crdtCrdno = "crdtCrdno";
    public static final String serverCert = "serverCert";
    public static final String histList = "histList";
    public static final String bfChargAmt = "bfChargAmt";
    public static final String sttAmt = "sttAmt";
    public static final String ccrdCcoId = "ccrdCcoId";
    public static final String usePsbPnt = "usePsbPnt";
    /**
     * Text "04". Compare it as a String, since the leading zero is part of the value.
     */
    public static final String code04 = "04";
    public static final String celno = "celno";
    public static final String prgstYn = "prgstYn";
    public static final String cashGiftDate = "cashGiftDate";
    public static final String smpChargRegYn = "smpChargRegYn";
    public static final String uptCelnoEnc = "uptCelnoEnc";
    /**
     * usrEml, userEml and mbrEml are three different strings, and emlEnc is a fourth.
     */
    public static final String usrEml = "usrEml";
    public static final String mobSrvcAplcDvCd = "mobSrvcAplcDvCd";
    public static final String trmlMdlNm = "trmlMdlNm";
    public static final String tccMobDvCd = "tccMobDvCd";
    public static final String cltUseAgOpYn = "cltUseAgOpYn";
    public static final String chipSubtYn = "chipSubtYn";
    public static final String enUsrJumin = "enUsrJumin";
    public static final String pmtValue = "pmtValue";
    public static final String mrktgInfCdVl4 = "mrktgInfCdVl4";
    public static final String chpChargStsCd = "chpChargStsCd";
    public static final String thperOffrAgLtcrdDtti = "thperOffrAgLtcrdDtti";
    public static final String elmnyTrseq = "elmnyTrseq";
    public static final String osVer = "osVer";
    public static final String ppmtpBam = "ppmtpBam";
    public static final String mrktgSmsRcvAg = "mrktgSmsRcvAg";
    public static final String cshbCrdno = "cshbCrdno";
    public static final String gramId = "gramId";
    public static final String unRegStdYn = "unRegStdYn";
    public static final String uptWaTelnoEnc = "uptWaTelnoEnc";
    public static final String ltmbsCrdno = "ltmbsCrdno";
    public static final String trCtfctId = "trCtfctId";
    public static final String rpmRqstAmt = "rpmRqstAmt";
    public static final String cmprgMchtId = "cmprgMchtId";
    public static final String usStplVerVl = "usStplVerVl";
    public static final String cntrLsamCrdSeq2 = "cntrLsamCrdSeq2";
    public static final String pointCrdno = "pointCrdno";
    public static final String userCoInfo = "userCoInfo";
    public static final String prmnNm = "prmnNm";
    public static final String lgrpCstNm = "lgrpCstNm";
    public static final String pedoList = "pedoList";
    public static final String thperOffrAgCcrdIsuDtti = "thperOffrAgCcrdIsuDtti";
    public static final String usStplVerVl2 = "usStplVerVl2";
    public static final String mobChargTrKndCd = "mobChargTrKndCd";
    public static final String afChargPswd = "afChargPswd";
    public static final String leaveRsonCd = "leaveRsonCd";
    public static final String pgMchtId1 = "pgMchtId1";
    public static final String giftMobTrNo = "giftMobTrNo";
    public static final String useYn = "useYn";
    public static final String autoChargStgupAmt = "autoChargStgupAmt";
    public static final String rspDtti = "rspDtti";
    public static final String psnlInfThperOffrAgYn = "psnlInfThperOffrAgYn";
    public static final String leaveReqYn = "leaveReqYn";
    public static final String nomlTrYn = "nomlTrYn";
    public static final String crdRnno = "crdRnno";
    public static final String mobCtfctMeanDvCd = "mobCtfctMeanDvCd";
    public static final String cshbVerVl = "cshbVerVl";
    public static final String ciNo = "ciNo";
    public static final String evntEexpsrMobCd = "evntEexpsrMobCd";
    public static final String usStplAgYn1 = "usStplAgYn1";
    public static final String trsmCmptDtti = "trsmCmptDtti";
    public static final String recyRqstCd = "recyRqstCd";
    public static final String prossRqstCd = "prossRqstCd";
    public static final String gfctGprtpMngNo = "gfctGprtpMngNo";
    public static final String dscVldDt = "dscVldDt";
    public static final String flatformDv = "flatformDv";
    public static final String zoneCd = "zoneCd";
    public static final String mbrId = "mbrId";
    public static final String rwdPamtYn = "rwdPamtYn";
    public static final String ctfctRqstDtti = "ctfctRqstDtti";
    public static final String inqM = "inqM";
    public static final String actlRpmAmt = "actlRpmAmt";
    public static final String rtnCode = "rtnCode";
    public static final String resMonTotAmt = "resMonTotAmt";
    public static final String regAgeUnr14AgDtti = "regAgeUnr14AgDtti";
    public static final String autoChargUseYn = "autoChargUseYn";
    public static final String expDt = "expDt";
    public static final String crdKnd = "crdKnd";
    public static final String crdtChkDvCd = "crdtChkDvCd";
    public static final String useInfo2 = "useInfo2";
    public static final String dvcIdLen = "dvcIdLen";
    public static final String ltcrdBid = "ltcrdBid";
    public static final String pntCtfctYn = "pntCtfctYn";
    /**
     * Same value as trmlMdlNm.
     */
    public static final String trmlMdlNmAlt = "trmlMdlNm";
    public static final String stafRegYn = "stafRegYn";
    public static final String cntrTrSeq = "cntrTrSeq";
    public static final String mobMainImgFileMngNo5 = "mobMainImgFileMngNo5";
    public static final String rqstFeeMchtNo = "rqstFeeMchtNo";
    public static final String samStsCd2 = "samStsCd2";
    public static final String dpmtpFrgYn = "dpmtpFrgYn";
    public static final String isRgprsDvCd = "IsRgprsDvCd";
    public static final String b1mMlsChargLimitAmt = "b1mMlsChargLimitAmt";
    public static final String tuseAmt = "tuseAmt";
    public static final String useTrInfNm2 = "useTrInfNm2";
    public static final String ctfctPswd = "ctfctPswd";
    public static final String rmPntSgn = "rmPntSgn";
    public static final String wdgtInfList = "wdgtInfList";
    public static final String mchtTelno = "mchtTelno";
    public static final String rEp = "rEp";
    public static final String mobPayTrKndCd = "mobPayTrKndCd";
    public static final String mainScrnTyMobCd = "mainScrnTyMobCd";
    public static final String trcoId = "trcoId";
    public static final String cavvRsltVl = "cavvRsltVl";
    public static final String mobLinkUrlMngNo = "mobLinkUrlMngNo";
    public static final String ccrdChcrdDvcd = "ccrdChcrdDvcd";
    public static final String faceVl = "faceVl";
    public static final String b1mTotChargLimitBam = "b1mTotChargLimitBam";
    public static final String samMac = "samMac";
    public static final String appCtfctRsltCd = "appCtfctRsltCd";
    public static final String dscTypCd = "dscTypCd";
    /**
     * Exactly six '0' characters. As a String it keeps its length and leading zeros; parsing it as
     * a number would give 0 and lose the six-character width.
     */
    public static final String sixZeros = "000000";
    public static final String crtgAlgCd = "crtgAlgCd";
    public static final String trBfAmt = "trBfAmt";
    public static final String ltmbsExpy = "ltmbsExpy";
    public static final String giftRqstMsg = "giftRqstMsg";
    public static final String pdpmDvCd = "pdpmDvCd";
    public static final String gdsCdVl = "gdsCdVl";
    public static final String bnkCd = "bnkCd";
    /**
     * Same value as celno.
     */
    public static final String celnoAlt = "celno";
    public static final String easySttUseYn = "easySttUseYn";
    public static final String autoChargYn = "autoChargYn";
    public static final String usAmt = "usAmt";
    public static final String chargeMeanInf = "chargeMeanInf";
    public static final String sttnNm = "sttnNm";
    /**
     * Same value as gonfcDvCd.
     */
    public static final String gonfcDvCdAlt = "gonfcDvCd";
    public static final String mobTrStsCd = "mobTrStsCd";
    public static final String psnlInfStplUptDtti = "psnlInfStplUptDtti";
    public static final String emcoSignVl = "emcoSignVl";
    public static final String sttCrdVldPrid = "sttCrdVldPrid";
    public static final String ortrId = "ortrId";
    public static final String dvcId = "dvcId";
    public static final String dpmtMchtNo = "dpmtMchtNo";
    public static final String mobTrBzDvCd = "mobTrBzDvCd";
    public static final String pinScrachNo = "pinScrachNo";
    public static final String seaStrtDt = "seaStrtDt";
    public static final String isuCrdRmac = "isuCrdRmac";
    /**
     * A String constant named length. Inside decode, a local int of the same name hides it, so
     * length there means the input's character count, not this field.
     */
    public static final String length = "length";
    public static final String newStpl = "newStpl";
    public static final String elmnyRnnoVl = "elmnyRnnoVl";
    public static final String dvcTyMobCd = "dvcTyMobCd";
    public static final String inqPag = "inqPag";
    public static final String trAmt = "trAmt";
    public static final String flstCshbCrdno = "flstCshbCrdno";
    public static final String pageSize = "page_size";
    public static final String usrCi = "usrCi";
    public static final String sttRtryPsbYn = "sttRtryPsbYn";
    public static final String cltUseDtOpYn = "cltUseDtOpYn";
    public static final String basaddr = "basaddr";
    public static final String giftTrDtti = "giftTrDtti";
    public static final String sttRfrVl4 = "sttRfrVl4";
    public static final String mchtFrnmNm = "mchtFrnmNm";
    public static final String encScrachNo = "encScrachNo";
    public static final String mobUsrUiccNo = "mobUsrUiccNo";
    public static final String endSts = "endSts";
    public static final String rcdCnt = "rcdCnt";
    public static final String prmnStrtDt = "prmnStrtDt";
    public static final String mobMainImgFileMngNo4 = "mobMainImgFileMngNo4";
    public static final String cmprgRspMsg = "cmprgRspMsg";
    public static final String mobAnMttMngNo = "mobAnMttMngNo";
    public static final String mainMobTrNo = "mainMobTrNo";
    public static final String clientDv = "clientDv";
    public static final String chipTrfInfo = "chipTrfInfo";
    public static final String prcQty = "prcQty";
    public static final String trBfCrdBam = "trBfCrdBam";
    public static final String svrcdvCd = "svrcdvCd";
    public static final String uptCelno = "uptCelno";
    public static final String ltmbsCvcVl = "ltmbsCvcVl";
    public static final String mobMainImgFileMngNo2 = "mobMainImgFileMngNo2";
    public static final String giftPayAmt = "giftPayAmt";
    public static final String chpStsCd = "chpStsCd";
    public static final String autoSttCtfctKeyVl = "autoSttCtfctKeyVl";
    public static final String rcntTrIzDtl = "rcntTrIzDtl";
    public static final String infChkYn = "infChkYn";
    public static final String dpmtpMcrdYn = "dpmtpMcrdYn";
    public static final String aplcMenuOdrVl = "aplcMenuOdrVl";
    public static final String autoChargUpdTry = "autoChargUpdTry";
    public static final String newClStpl = "newClStpl";
    public static final String trNo = "trNo";
    public static final String recyTrDvCd = "recyTrDvCd";
    public static final String genlFeeRddnStdCd = "genlFeeRddnStdCd";
    /**
     * Same value as usrNm.
     */
    public static final String usrNmAlt = "usrNm";
    public static final String cmprgTrAprno = "cmprgTrAprno";
    /**
     * Text "01" with a leading zero. It sorts before "02" as a string, and "01".equals("1") is
     * false.
     */
    public static final String code01 = "01";
    public static final String bzDvCd = "bzDvCd";
    public static final String mchtOrdrNo = "mchtOrdrNo";
    public static final String autoSttDvCd = "autoSttDvCd";
    public static final String pointAmt = "pointAmt";
    public static final String crdtCrdnoEnc = "crdtCrdnoEnc";
    public static final String trAfCrdBam = "trAfCrdBam";
    public static final String wdgtStrtYn = "wdgtStrtYn";
    public static final String resMon = "resMon";
    public static final String trsmRqstDtti = "trsmRqstDtti";
    public static final String usTi = "usTi";
    public static final String trfMeanCd = "trfMeanCd";
    public static final String pgMchtId3 = "pgMchtId3";
    public static final String gfctPrmnMngNo = "gfctPrmnMngNo";
    public static final String mchtCd = "mchtCd";
    public static final String pntUseRvYn = "pntUseRvYn";
    public static final String giftTrTelno = "giftTrTelno";
    public static final String userEml = "userEml";
    /**
     * chpAmtIncYn, with the t, is distinct from chpAmIncYn.
     */
    public static final String chpAmtIncYn = "chpAmtIncYn";
    public static final String d1TotChargLimitBam = "d1TotChargLimitBam";
    public static final String rqstDv = "rqstDv";
    /**
     * Same value as giftRqstAmt.
     */
    public static final String giftRqstAmtAlt = "giftRqstAmt";
    public static final String chprndNo = "chprndNo";
    public static final String cntrPsamCrdSeq2 = "cntrPsamCrdSeq2";
    public static final String nfcServiceYn = "nfcServiceYn";
    public static final String crdDscTypCd = "crdDscTypCd";
    public static final String status = "status";
    public static final String chargeFeeAmt = "chargeFeeAmt";
    /**
     * The value starts with a capital O, "OptpKeyDvCd". optpIsuId has the same capital-letter
     * form.
     */
    public static final String optpKeyDvCd = "OptpKeyDvCd";
    public static final String mobSttMeanCd = "mobSttMeanCd";
    public static final String tcrdUsrDvCd = "tcrdUsrDvCd";
    public static final String curCnt = "curCnt";
    public static final String dfr1ChargLimitAmt = "dfr1ChargLimitAmt";
    public static final String cvc2Vl = "cvc2Vl";
    public static final String mobMainImgFileMngNo1 = "mobMainImgFileMngNo1";
    public static final String mobTrMngNo = "mobTrMngNo";
    public static final String sttOrdrNo = "sttOrdrNo";
    public static final String inqDvCd = "inqDvCd";
    public static final String payType = "payType";
    public static final String gpsLogi = "gpsLogi";
    public static final String usablePnt = "usablePnt";
    public static final String appCtfctYn = "appCtfctYn";
    public static final String trStrtDt = "trStrtDt";
    public static final String evntMainPrmnInfVo = "evntMainPrmnInfVo";
    public static final String ctfctTrMngNo = "ctfctTrMngNo";
    /**
     * The value starts with a capital I, "IsRsonCd", unlike the field name.
     */
    public static final String isRsonCd = "IsRsonCd";
    public static final String feeInfVer = "feeInfVer";
    public static final String coCd = "coCd";
    public static final String xidVl = "xidVl";
    /**
     * Same value as mchtNm and mchtNmAlt2, so three fields share one string.
     */
    public static final String mchtNmAlt = "mchtNm";
    /**
     * Same value as sign1.
     */
    public static final String sign1Alt = "sign1";
    public static final String chargCponId = "chargCponId";
    public static final String resMonMlgAmt = "resMonMlgAmt";
    public static final String chargPswd = "chargPswd";
    public static final String chargRqstAmt = "chargRqstAmt";
    public static final String autoChargMnlInptYn = "autoChargMnlInptYn";
    public static final String wdgtStrtDtti = "wdgtStrtDtti";
    public static final String chargPrgYn = "chargPrgYn";
    public static final String rspDtlMsg = "rspDtlMsg";
    public static final String gonfcNm = "gonfcNm";
    public static final String balance = "balance";
    public static final String wdgtDtlUseYn = "wdgtDtlUseYn";
    public static final String wdgtInf = "wdgtInf";
    public static final String reqDtti = "reqDtti";
    public static final String idCenter = "idCenter";
    /**
     * Third field holding the cshbCrdDvCd value, alongside cshbCrdDvCd and cshbCrdDvCdAlt.
     */
    public static final String cshbCrdDvCdAlt2 = "cshbCrdDvCd";
    public static final String uncfTrOcDtti = "uncfTrOcDtti";
    public static final String rgsnoEnc = "rgsnoEnc";
    /**
     * d1LtChargLimitBam ends in Bam and d1LtChargLimitAmt ends in Amt; they are two different
     * strings.
     */
    public static final String d1LtChargLimitBam = "d1LtChargLimitBam";
    public static final String leaveCmptDtti = "leaveCmptDtti";
    public static final String stplAgYn = "stplAgYn";
    public static final String leaveReqMchtNo = "leaveReqMchtNo";
    public static final String usStplVerVl1 = "usStplVerVl1";
    public static final String aplcMenuId = "aplcMenuId";
    public static final String rcntTrInfDtl = "rcntTrInfDtl";
    public static final String recordCnt = "recordCnt";
    public static final String cnctrYn = "cnctrYn";
    /**
     * The value starts with a capital O, "OptpIsuId".
     */
    public static final String optpIsuId = "OptpIsuId";
    public static final String autoChargAmt = "autoChargAmt";
    public static final String cntrSign = "cntrSign";
    public static final String rpmRsonCd = "rpmRsonCd";
    public static final String trEndDt = "trEndDt";
    public static final String sttAprno = "sttAprno";
    public static final String mbrGndr = "mbrGndr";
    public static final String chargTrMngNo = "chargTrMngNo";
    public static final String trApvlStgCd2 = "trApvlStgCd2";
    public static final String recsDtti = "recsDtti";
    public static final String pchsTypCd = "pchsTypCd";
    public static final String clStpl = "clStpl";
    public static final String trCmptDtti = "trCmptDtti";
    public static final String ltmbsNo = "ltmbsNo";
    public static final String stcoKeyVl = "stcoKeyVl";
    public static final String recyChargYn = "recyChargYn";
    public static final String pitType = "pitType";
    /**
     * Same value as mobMainImgFileMngNo4. The series mobMainImgFileMngNo1 to mobMainImgFileMngNo5
     * otherwise has one field per value.
     */
    public static final String mobMainImgFileMngNo4Alt = "mobMainImgFileMngNo4";
    public static final String cshbSvcStplUptDtti = "cshbSvcStplUptDtti";
    public static final String emcoCrtSign = "emcoCrtSign";
    public static final String ctfctNoEnc = "ctfctNoEnc";
    public static final String pagSz = "pagSz";
    public static final String usStplAgYn5 = "usStplAgYn5";
    public static final String cponTrNo = "cponTrNo";
    public static final String imgApnFileMngNo = "imgApnFileMngNo";
    public static final String chargSttAmt = "chargSttAmt";
    public static final String errMsg = "errMsg";
    public static final String cntrPsamCrdSeq = "cntrPsamCrdSeq";
    public static final String curPage = "curPage";
    public static final String crdPsprsDvCd = "crdPsprsDvCd";
    public static final String sndGiftExscYn = "sndGiftExscYn";
    public static final String mbrNm = "mbrNm";
    public static final String prmnImgFileMngNo4 = "prmnImgFileMngNo4";
    public static final String natyCd = "natyCd";
    /**
     * Amt counterpart of d1LtChargLimitBam; the value differs from it in its last three letters.
     */
    public static final String d1LtChargLimitAmt = "d1LtChargLimitAmt";
    public static final String psnlInfCltPurpPridAgYn = "psnlInfCltPurpPridAgYn";
    public static final String prmnNo = "prmnNo";
    public static final String rmacCrn = "rmacCrn";
    public static final String chargRtryYn = "chargRtryYn";
    public static final String stcoNm = "stcoNm";
    public static final String pntBam = "pntBam";
    public static final String mbrStsCd = "mbrStsCd";
    public static final String otcNo = "otcNo";
    public static final String payRqstAmt = "payRqstAmt";
    public static final String crdTrseq = "crdTrseq";
    public static final String aplcVerDvMobCd = "aplcVerDvMobCd";
    public static final String radi = "radi";
    public static final String sttCrdPswd = "sttCrdPswd";
    public static final String bfCrdDscTypCd = "bfCrdDscTypCd";
    public static final String reaveRson = "reaveRson";
    public static final String etcData = "etcData";
    public static final String pswdEnc = "pswdEnc";
    public static final String payTrMngNo = "payTrMngNo";
    public static final String reqSts = "reqSts";
    public static final String prossRspCd = "prossRspCd";
    public static final String tcrdBam = "tcrdBam";
    public static final String dwldSrc = "dwldSrc";
    public static final String usStplVerVl3 = "usStplVerVl3";
    public static final String etrChnlMchtNo = "etrChnlMchtNo";
    public static final String trDtti = "trDtti";
    public static final String gndrCd = "gndrCd";
    public static final String rcvMsg = "rcvMsg";
    public static final String mbrEml = "mbrEml";
    public static final String cshbCrdEn = "cshbCrdEn";
    public static final String indctReqStsCd = "indctReqStsCd";
    public static final String mrktgInfCdVl2 = "mrktgInfCdVl2";
    public static final String cmprgGdsNm = "cmprgGdsNm";
    public static final String cshbZoneUseYn = "cshbZoneUseYn";
    public static final String newLcStpl = "newLcStpl";
    public static final String gradDvCd = "gradDvCd";
    public static final String dpow = "dpow";
    public static final String linkDvMobCd = "linkDvMobCd";
    /**
     * Same value as rgsno. rgsnoEnc is a different string.
     */
    public static final String rgsnoAlt = "rgsno";
    public static final String gfctProdMngNo = "gfctProdMngNo";
    public static final String useInfo1 = "useInfo1";
    public static final String trsmGiftFeeAmt = "trsmGiftFeeAmt";
    public static final String cshbCrdno64Enc = "cshbCrdno64Enc";
    public static final String pswd = "pswd";
    public static final String giftFeeAmt = "giftFeeAmt";
    public static final String chargmenuMrktgTit = "chargmenuMrktgTit";
    /**
     * Same value as inqDvCd.
     */
    public static final String inqDvCdAlt = "inqDvCd";
    public static final String lsPswd = "lsPswd";
    /**
     * Exactly ten '0' characters, a different length from sixZeros. The two are not
     * interchangeable wherever a fixed width is checked.
     */
    public static final String tenZeros = "0000000000";
    /**
     * Same value as mobAnMttCtt.
     */
    public static final String mobAnMttCttAlt = "mobAnMttCtt";
    public static final String crdGprtpCd = "crdGprtpCd";
    public static final String ctfctKeyVl = "ctfctKeyVl";
    public static final String rpmFeeAmt = "rpmFeeAmt";
    public static final String stplChngTyp = "stplChngTyp";
    /**
     * Second alias of mchtNm, equal to both mchtNm and mchtNmAlt.
     */
    public static final String mchtNmAlt2 = "mchtNm";
    public static final String pedoCnt = "pedoCnt";
    public static final String appPlcy = "appPlcy";
    public static final String etrDvCd = "etrDvCd";
    public static final String gramCtt = "gramCtt";
    public static final String usStplVerVl4 = "usStplVerVl4";
    public static final String usStplAgYnVl = "usStplAgYnVl";
    public static final String actlSttAmt = "actlSttAmt";
    public static final String encTypVl = "encTypVl";
    public static final String sttRfrVl1 = "sttRfrVl1";
    /**
     * Text "03", with the same leading-zero form as the other code constants.
     */
    public static final String code03 = "03";
    public static final String resMonCashAmt = "resMonCashAmt";
    /**
     * Same value as workingDate.
     */
    public static final String workingDateAlt = "workingDate";
    public static final String errGramId = "errGramId";
    public static final String plSttpStsCd = "plSttpStsCd";
    public static final String uicc = "uicc";
    public static final String mrktgPushRcvAg = "mrktgPushRcvAg";
    public static final String crdVerCd = "crdVerCd";
    public static final String trAfBam = "trAfBam";
    public static final String rpmRecyTrExscYn = "rpmRecyTrExscYn";
    public static final String stsUptDtti = "stsUptDtti";
    public static final String psntPag = "psntPag";
    public static final String aplcMenuNm = "aplcMenuNm";
    public static final String toHrVl = "toHrVl";
    public static final String tcnt = "tcnt";
    public static final String totalCnt = "totalCnt";
    public static final String giftTrAmt = "giftTrAmt";
    public static final String lastInqDtti = "lastInqDtti";
    public static final String rmac = "rmac";
    public static final String trsmGiftMsg = "trsmGiftMsg";
    public static final String psnlUptRqstCd = "psnlUptRqstCd";
    public static final String ocrYn = "ocrYn";
    public static final String gfctTit = "gfctTit";
    public static final String cmprgRqstAmt = "cmprgRqstAmt";
    public static final String psnlUpdYn = "psnlUpdYn";
    public static final String updateParameterRqstDv = "updateParameterRqstDv";
    public static final String giftListDvCd = "giftListDvCd";
    public static final String vkEp = "vkEp";
    public static final String advId = "advId";
    public static final String cmprgRspCd = "cmprgRspCd";
    public static final String gfctMchtList = "gfctMchtList";
    public static final String usimBamTrmsExscYn = "usimBamTrmsExscYn";
    public static final String prmnCtt = "prmnCtt";
    public static final String leaveReqMchtNm = "leaveReqMchtNm";
    public static final String kpssResMonCashAmt = "kpssResMonCashAmt";

    /**
     * Decodes an obfuscated string: working from the last character backwards,
     * characters are XOR-ed alternately with 0x2c and 0x29.
     */
    public static String decode(String encoded) {
        // encoded must not be null, since length() on null throws NullPointerException. An empty
        // input leaves index at -1, so the loop never runs and an empty string comes back.
        int length = encoded.length();
        // The buffer has the same length as the input, and every slot is written before return for
        // both odd and even lengths, so no default '\0' characters are left in the output.
        char[] chars = new char[length];
        // Starting at the last character anchors the key pattern to the end: the last character
        // always gets 0x2c, the one before it 0x29, and so on. With length 4, positions 3 and 1
        // get 0x2c and positions 2 and 0 get 0x29. With length 3, positions 2 and 0 get 0x2c and
        // position 1 gets 0x29.
        int index = length - 1;
        // Each pass handles up to two characters and steps index down by two. An even-length input
        // ends when index drops to -1 at the loop test. An odd-length input ends through the break
        // once index 0 has been handled.
        while (index >= 0) {
            // Reads the character at index, which is always one of the positions that take key
            // 0x2c.
            char current = encoded.charAt(index);
            // previous is the partner on the left that takes key 0x29. It is -1 when index is 0.
            int previous = index - 1;
            // XOR with 0x2c (binary 101100) flips only bits 2, 3 and 5, so the higher bits stay
            // unchanged and an ASCII character stays ASCII. For example, 'b' (0x62) becomes 'N'
            // (0x4e). The int result of ^ fits back into a char without loss.
            chars[index] = (char) (current ^ 0x2c);
            // Reached as true only for odd lengths, when index 0 was just handled as a 0x2c slot
            // and has no partner. Without this check, charAt(-1) would throw
            // StringIndexOutOfBoundsException.
            if (previous < 0) {
                break;
            }
            // Moves two places left before writing the partner, so the next pass starts at the
            // character just left of previous.
            index = previous - 1;
            // The partner takes the other key, 0x29 (binary 101001). For example, 'a' (0x61)
            // becomes 'H' (0x48), so decode("ab") returns "HN". XOR with the same key undoes
            // itself, and the key depends only on position from the end, so decode(decode(s))
            // returns s.
            chars[previous] = (char) (encoded.charAt(previous) ^ 0x29);
        }
        // Returns a new String built from the buffer. The output always has the same length as
        // encoded.
        return new String(chars);
    }
}
