/*
 * Keeps the program's user-facing Korean messages, CE_ and CBAPP_ error codes, short status codes
 * and a few numbers as public static fields of one class that has no methods. Messages and codes
 * are declared side by side, but no field refers to another except a handful of copies such as
 * CODE_153, CODE_171, CODE_393, failDataCode and the ERROR_CODE_ aliases at the end, so pairing a
 * text with a code is left to whoever reads them. Most fields are not final, which makes them
 * shared mutable state: an assignment anywhere changes what every later read sees. The final
 * fields are compile-time constants whose values javac copies into the classes that use them.
 */
package com.mideren.zalbenix30.support;

/** **************************************************************************
 *
 * 클래스 ID 	:  Constant
 * 		@FILE   	: Constant.java
 * 		@PACKAGE	: com.mideren.zalbenix30.support
 * 		@DESCRIPTION	: 상수 관리하는 클래스
 * ******************************************************************************** */
public class Constant {
	
	/** 티모넷 반품충전 완료 실패 메시지 **/
	public static String MSG_1 					= "티모넷 반품충전 완료 요청에 실패하였습니다.";

	/**
	 * CE_ and CBAPP_ codes are plain strings, so a received code matches only through exact,
	 * case-sensitive String.equals: "CE_10088" equals CODE_1, while "ce_10088", or "CE_10088" with
	 * a trailing space, does not. Comparing in this direction, CODE_1.equals(received), returns
	 * false rather than throwing when the received value is null.
	 */
	public static String CODE_1 					= "CE_10088";

	/** 스탬프 서비스 가입정보 조회 실패 메시지 **/
	public static String MSG_2 					= "스탬프 서비스 가입정보 조회에 실패하였습니다.";
	
	/**
	 * 월별 사용 내역 조회 실패 메시지 
	 */
	public static String MSG_3 					= "월별 사용 내역 조회에 실패하였습니다.";
	
	/**
	 * The last two sentences of this text recur word for word in many other messages, for example
	 * MSG_9, MSG_41 and MSG_73. Each field holds its own complete literal, so changing that shared
	 * wording means editing every such field; no field is built from a common piece.
	 */
	public static String MSG_4 					= "L Point 간편충전 결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	/**
	 * Like most fields here this one is not final, so javac does not copy the literal into callers
	 * and every read fetches the current field value. An assignment such as Constant.CODE_2 = "X"
	 * made anywhere in the process changes what all later reads return, including reads in classes
	 * compiled earlier.
	 */
	public static String CODE_2					= "CBAPP_01046";
	
	public static String CODE_3 						= "CBAPP_98001";
	
	public static String CODE_4 						= "CBAPP_98025";
	
	public static String CODE_5 						= "CBAPP_98099";
	
	/** 기어 UICC CODE **/
	public static final String GEAR_UICC_CODE 	= "GEAR_UICC";
	
	/** NPAY 결제에 실패하였습니다. **/
	public static String MSG_5 						= "Npay결제에 실패하였습니다.";
	
	/** 한도복원 중 오류가 발생 하였습니다. 고객센터로 연락주세요. **/
	public static String MSG_6 						= "한도복원 중 오류가 발생 하였습니다. 고객센터(1234-5678)로 연락주세요. ";
	
	/** 이즈 주기 완료되었습니다. **/
	public static String MSG_7 						= "이즈 주기 완료되었습니다.";
	
	/**
	 * CBAPP_01045 here, CBAPP_01046 in CODE_2 and CBAPP_01070 just below show that the number in a
	 * field name does not follow the number in its value, and values are not kept in sorted order;
	 * to find which field carries a given code, search by the value itself.
	 */
	public static String CODE_6 						= "CBAPP_01045";
	public static String CODE_7						= "CBAPP_01070";
	public static String CODE_8 						= "CBAPP_99015";
	
	/**
	 * 카드 결제에 실패 하였습니다.
	 */
	public static String MSG_8 = "카드 결제에 실패하였습니다.";
	public static String CODE_9 						= "CE_10053";
	
	/**
	 * 지불 요청 실패 메시지
	 */
	public static String MSG_9   					= "지불 요청 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	public static String CODE_10 						= "CBAPP_01012";
	public static String CODE_11 						= "CBAPP_01028";
	public static String CODE_12 						= "CBAPP_01053";
	public static String CODE_13 						= "CBAPP_01004";
	/**
	 * 푸시 서비스 등록에 실패하였습니다.
	 */
	public static String MSG_10 						= "푸시 서비스 등록에 실패하였습니다.";
	/**
	 * 주 교통카드 설정에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요.
	 */
	public static String MSG_11 						= "주 교통카드 설정에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	/**
	 * USIM변경에 따른 본인인증 요청 실패
	 */
	public static String MSG_12 						= "USIM변경에 따른 본인인증 요청 실패하였습니다.";
	public static String CODE_14 						= "CBAPP_01007";
	/**
	 * 이즈 약관 조회시 발생 오류 메시지
	 */
	public static String MSG_13 						= "이즈 약관 조회에 실패하였습니다.";
	/**
	 * USIM 정보를 얻어 올수 없습니다.
	 */
	public static String MSG_14 						= "USIM 정보를 얻어올 수 없습니다.";
	/**
	 * 잠금화면 정보조회시 오류
	 */
	public static String MSG_15 						= "잠금화면 정보 조회에 실패하였습니다.";
	public static String CODE_15 						= "CBAPP_98005";
	public static String CODE_16 						= "CE_10007";
	/**
	 * 휴대폰 충전 실패 메시지
	 */
	public static String MSG_16 						= "휴대폰 충전에 실패하였습니다.";
	public static String CODE_17 						= "CE_10067";
	public static String CODE_18 						= "CBAPP_02017";
	/**
	 * Holds "ERR_INIT_LOAD", the same text as ERR_INIT_LOAD_CODE and CODE_171 further down. All
	 * three compare equal, but only those two are final; reassigning CODE_19 at runtime changes
	 * this field alone, leaving the two constants, and every class compiled against them, at the
	 * original value.
	 */
	public static String CODE_19 						= "ERR_INIT_LOAD";
	/**
	 * Numeric codes such as this one are stored as strings, so equals compares characters: "43"
	 * matches, but "043" or " 43" does not, and equals against an Integer is always false because
	 * the argument is not a String. Integer.parseInt(CODE_20) yields 43 when a number is needed.
	 */
	public static String CODE_20 						= "43";
	/**
	 * CE_10124
	 */
	public static String CODE_21 						= "CE_10124";
	public static String CODE_22 						= "CBAPP_01062";
	public static String CODE_23 						= "CBAPP_99030";
	
	/**
	 * 선/후불 등록에 실패하였습니다.
	 */
	public static String MSG_17 						= "선/후불 등록에 실패하였습니다.";
	
	/**
	 * CODE_153 further down is initialized from this field by simple name. Java accepts that only
	 * because this declaration comes first; placing it below CODE_153 would make the read an
	 * illegal forward reference and stop compilation. ERR_B1_BAL_CODE2 holds the same text as a
	 * second constant.
	 */
	public static final String ERR_B1_BAL_CODE 	= "ERR_B1_BAL";
	
	public static String CODE_24 						= "CE_10127";	

	/** 카드 자동충전 실패 **/
	public static String MSG_18						= "카드 자동충전에 실패하였습니다.";
	
	/**
	 * Has the same value as CODE_53. String literals with equal text are interned into one shared
	 * String object, so at start even CODE_25 == CODE_53 is true; that identity lasts only until
	 * one of these non-final fields is assigned a string built at runtime, after which only equals
	 * still compares their text.
	 */
	public static String CODE_25						= "K1";

	/** 환급 완료  **/
	public static String MSG_19						= "환급 요청이 완료되었습니다.";
	
	public static String CODE_26 						= "CE_10085";
	
	public static String MSG_20						= "이즈 오너쉽 전환 후 탈퇴 신청이 가능합니다.";
	
	public static String CODE_27 						= "CBAPP_01021";	
	
	/**
	 * One of the short final codes, with TC_CODE, D1_CODE, D2_CODE, CM_CODE, AF_CODE, BB_CODE,
	 * B1_CODE and F1_CODE to F3_CODE following, whose text is two characters. Their values all
	 * differ from one another, so a switch using any of them as case labels compiles without
	 * duplicate-label errors.
	 */
	public static final String DD_CODE = "DD";
	
	public static String CODE_28						= "CE_10162";
	
	public static String MSG_21 = "Permission 확인";
	
	public static String CODE_29 						= "CBAPP_01019";	
	
	/** L.POINT 가입 실패 **/
	public static String MSG_22 						= "L.POINT 가입에 실패하였습니다.";		

	public static String CODE_30 						= "CE_10006";
	public static String CODE_31 						= "CBAPP_99006";
	/**
	 * 후불 사용 해지에 실패하였습니다.
	 */
	public static String MSG_23 				= "후불 사용 해지에 실패하였습니다.";
	/**
	 * 카드 정보 확인 실패 
	 */
	public static String MSG_24 				= "카드정보 확인에 실패하였습니다.";
	/**
	 * 오너쉽 해지 실패
	 */
	public static String MSG_25 					="오너쉽 해지에 실패하였습니다.";
	/**
	 * 티모넷 반품충전 요청 실패
	 */
	public static String MSG_26 					= "티모넷 반품충전 요청에 실패하였습니다.";
	/**
	 * 발급 등록  실패 
	 */
	public static final String MSG_27 = "이즈 발급 정보 등록 요청 실패" ;
	public static String CODE_32 						= "CE_10078";
	public static String CODE_33 						= "CE_10043";
	public static String CODE_34 						= "CBAPP_01034";
	public static String CODE_35 						= "CBAPP_02021";
	/**
	 * 소득공제 홈페이지 URL 조회 실패
	 */
	public static String MSG_28 						= "소득공제 홈페이지 URL 조회에 실패하였습니다.";
	public static String MSG_29 						= "이즈 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요";
	public static String CODE_36 						= "CBAPP_10111";
	public static String CODE_37 						= "CBAPP_00023";
	public static String CODE_38 						= "CBAPP_01040";
	
	/**
	 * 선물 요청 실패
	 */
	public static String MSG_30 						= "선물 요청에 실패하였습니다.";
	
	public static String CODE_39 						= "CBAPP_01020";
	
	/**
	 * 메인화면 타임라인 조회에 실패하였습니다.
	 */
	public static String MSG_31 						= "메인화면 타임라인 조회에 실패하였습니다.";
	
	/**
	 * 미확인거래내역조회
	 */
	public static String MSG_32							= "미확인 거래 리스트 조회에 실패하였습니다.";
	
	public static String MSG_33 						= "선물 충전에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	/**
	 * MSG_330 holds exactly the same text. The library name inside the literal is only words in a
	 * message; nothing in this class resolves it to a type or checks anything about it.
	 */
	public static String MSG_34 = "ZalbenixLib를 초기화 해주세요.";
	
	/**
	 * 약관 정보 조회 실패
	 */
	public static String MSG_35 = "이즈 약관 조회에 실패하였습니다.";
	
	/**
	 * 잔액 이상으로 실패
	 */
	public static String MSG_36 = "잔액 이상으로 실패";	
	
	/**
	 * CHIP 잔액 이상으로 실패
	 */
	public static final String MSG_49 = "chip 잔액 이상";
	
	public static final String TC_CODE = "TC";
	
	/**
	 * 후불 충전 승인 완료 요청 실패
	 */
	public static String MSG_37 = "후불 충전 승인 완료 요청에 실패하였습니다.";
	
	/**
	 * 미완료 거래 요청 실패
	 */
	public static String MSG_38 = "미완료 거래 요청 실패하였습니다.";
	
	/**
	 * The \n starts a second line wherever the text is shown with line breaks honoured. The amount
	 * limit exists only as words in the message; no field in this class holds it as a number, and
	 * MSG_246 states the same limit in different wording.
	 */
	public static String MSG_39 = "고객님의 이즈 잔액이 최대한도 50만원을 초과합니다.\n잔액 및 충전금액 확인 후 이용 바랍니다.";
	
	public static String CODE_40 						= "CBAPP_01065";
	
	public static String MSG_40 						= "App Version을 확인 할 수 없습니다.";
	
	public static String CODE_41 						= "CBAPP_02023";
	/**
	 * 신용카드 결제요청 실패
	 */
	public static String MSG_41 						= "신용카드 결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	/**
	 * 모빌리언스 폰빌 DB조건 업데이트 실패
	 */
	public static String MSG_42 						= "모빌리언스 폰빌 DB조건 업데이트에 실패하였습니다.";
	
	public static String CODE_42 						= "CBAPP_00015";
	
	/**
	 * 복구충전 상세보기에 실패하였습니다.
	 */
	public static String MSG_43 						= "복구충전 상세보기에 실패하였습니다.";
	
	public static String CODE_43 						= "CBAPP_01064";
	
	/**
	 * 서비스 신청 / 변경 메뉴 목록 조회 실패
	 */
	public static String MSG_44 						= "서비스 신청 / 변경 메뉴목록 조회에 실패하였습니다.";
	
	public static String CODE_44 						= "CE_10099";
	
	/**
	 * 오너쉽 등록에 실패하였습니다.
	 */
	public static String MSG_45 						= "오너쉽 등록에 실패하였습니다.";
	
	/*
	 * 충전가능 카드 제휴사 리스트 상세조회 실패 msg
	 */
	public static String MSG_46 						= "충전가능 카드 제휴사 리스트 상세조회에 실패하였습니다.";
	
	/**
	 * 환급 가능 여부 확인
	 */
	public static String MSG_47	 = "환급 가능 여부 확인 실패";
	
	public static String CODE_45 						= "CE_10100";
	
	public static String CODE_46 						= "CBAPP_04014";
	
	public static String CODE_47 						= "CBAPP_99002";
	
	/**
	 * RsaKey 조회에 실패하였습니다.
	 */
	public static String MSG_48 						= "RsaKey 조회에 실패하였습니다.";
	
	/**
	 * 선/후불 Arg값이 잘못 되었습니다. Y.N확인 요망
	 */
	public static String MSG_50 					= "선/후불 Arg값이 잘못 되었습니다. Y.N확인 요망";
	
	/**
	 * 비씨카드 결제를 실패하였습니다.
	 */
	public static String MSG_51 					= "비씨카드 결제를 실패하였습니다.";
	
	public static String CODE_48 						= "CE_10103";
	
	public static String CODE_49 					= "ERR_D1_BAL";
	
	/**
	 * A final message, unlike most messages here, so its literal is copied into referencing
	 * classes at compile time. The other final short texts, such as MSG_49, MSG_56, MSG_81, MSG_89
	 * and MSG_93, follow the same rule and need those classes rebuilt after an edit.
	 */
	public static final String MSG_52 					= "이즈 발급 중 에러";
	
	public static String CODE_50 						= "CBAPP_99023";
	
	/**
	 * 스탬프 서비스 쿠폰발행에 실패하였습니다.
	 */
	public static String MSG_55						= "스탬프 서비스 쿠폰발행에 실패하였습니다.";
	
	/**
	 * MSG_321 holds the same text, and MSG_93 and MSG_208 hold the shorter text this one begins
	 * with, so a startsWith check against MSG_93 also accepts this value, as it does MSG_209 and
	 * MSG_373; use equals where these must be told apart.
	 */
	public static final String MSG_56					= "칩 충전 초기화";
	
	/**
	 * 충전 승인 완료 요청 실패
	 */
	public static String MSG_53						= "충전 승인 완료 요청에 실패하였습니다.";
	
	/**
	 * 이전 사용앱 해지 오류 메시지
	 */
	public static String MSG_54 						= "이전 사용앱 해지에 실패하였습니다.";
	
	public static String CODE_51 						= "CBAPP_05032";

	public static String CODE_52						= "CE_10107";
	
	/**
	 * 간편 충전 해지 요청에 실패하였습니다.
	 */
	public static String MSG_57 					= "간편 충전 해지 요청에 실패하였습니다.";
	
	/**
	 * 인터넷 가맹점 충전 승인 요청에 실패하였습니다.
	 */
	public static String MSG_58					= "인터넷 가맹점 충전 승인 요청에 실패하였습니다.";
	
	public static String CODE_53 = "K1";
	public static String CODE_54 				= "CBAPP_00018";
	/**
	 * 미지원 유심 체크 오류 메시지
	 */
	public static String MSG_59 					= "미지원 유심 체크에 실패하였습니다.";
	
	public static String CODE_55 						= "CBAPP_99011";
	
	public static String CODE_56 						= "CBAPP_02012";
	
	/**
	 * 선물 거부 오류 메시지
	 */
	public static String MSG_60 					= "선물 거부에 실패하였습니다.";
	
	public static String CODE_57 							= "CBAPP_02006";
	public static String MSG_61 							= "환급 진행 내역 조회에 실패하였습니다.";
	public static String CODE_58 				= "CBAPP_00034";
	public static String CODE_59 = "CBAPP_02022";
	public static String CODE_60 = "CBAPP_00044";
	// 상태 조회 실패
	public static String MSG_62 = "상태 조회 실패";
	public static String CODE_61 = "CE_10084";
	public static String MSG_63 = "이즈 정보가 생성 되지 않습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String CODE_62 = "CE_10071";

	public static final String D2_CODE = "D2";

	/**
	 * 충전 완료
	 */
	public static String MSG_64 					= "충전이 완료되었습니다.";
	
	public static String CODE_63 				="CBAPP_04009";
	
	public static String CODE_64 				="CBAPP_00020";
	
	public static String CODE_65 				="CBAPP_00022";
	
	public static String MSG_65 = "발급 실패";
	
	public static String MSG_66 = "이즈 정책에 의해 사용이 제한된 카드입니다.\n자세한 내용은 고객센터(1234-5678)로 문의 바랍니다.";
	
	/**
	 * Has no initializer, so it holds 0L from class initialization until something assigns it; a
	 * read before that returns 0 rather than failing. NUMBER_2 further down behaves the same way
	 * as an int starting at 0.
	 */
	public static long NUMBER_1;
	public static String CODE_66 					= "CE_10102";
	/**
	 * The literal ends with a period, which is part of the value: a received text without the
	 * trailing period fails equals, while a startsWith check on the leading words is unaffected.
	 * CODE_97 likewise keeps a trailing period in its value.
	 */
	public static String CODE_67 					= "CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE.";
	
	public static String CODE_68 					= "CBAPP_01058";
	
	/**
	 * A one-character numeric string; CODE_261 holds "1". These compare as text, so
	 * "2".compareTo("10") is positive even though 2 is less than 10 numerically; ordering them by
	 * number needs Integer.parseInt first.
	 */
	public static String CODE_69					= "2";
	
	public static String CODE_70 					="CBAPP_01027";
	
	/**
	 * CM 코드
	 */
	public static final String CM_CODE 				= "CM";
	
	/**
	 * AF 코드
	 */
	public static final String AF_CODE 				= "AF";
	
	/**
	 * A mutable boolean starting at true. It is not volatile and this class takes no lock, so if
	 * one thread assigns it, another thread is guaranteed to see the new value only through a
	 * happens-before edge that the callers create, such as both running on the same thread.
	 */
	public static boolean FLAG_1							= true;		
	
	public static String CODE_71 					="CE_10097";
	
	public static String CODE_72 							= "CE_10110";
	
	public static String CODE_73 							= "CBAPP_01005";
	
	/**
	 * 환급 요청 에러 
	 */
	public static String MSG_67					= "환급 요청 실패하였습니다.";
	
	/**
	 * 위젯 정보 조회에 실패하였습니다.
	 */
	public static String MSG_68					= "위젯 정보 조회에 실패하였습니다.";
	
	public static String CODE_74= "CE_10025";
	public static String CODE_75 = "CBAPP_99029";
	
	public static String CODE_76 = "CBAPP_99018";
	
	/**
	 * 이즈 정보가 생성되지 않습니다.
	 */
	public static String MSG_69 = "이즈 정보가 생성 되지 않습니다.";

	public static String CODE_77 						= "CE_10055";
	
	public static String CODE_78 = "CBAPP_99003";
	
	public static String CODE_79 						= "CBAPP_01017";
	public static String CODE_80 						= "CBAPP_00030";
	/**
	 * 충전가능 카드 제휴사 리스트 조회에 실패하였습니다.
	 */
	public static String MSG_70 				= "충전가능 카드 제휴사 리스트 조회에 실패하였습니다.";

	public static String MSG_71 		= "카드 결제에 실패하였습니다.";
	
	public static String CODE_81 			="CBAPP_01060";
	public static String CODE_82 			="CBAPP_03004";
	
	/**
	 * 선물 충전 하기에 실패
	 */
	public static String MSG_72 	= "선물 충전 하기에 실패하였습니다.";
	
	public static String CODE_83 			="CE_10021";
	/** 계좌이체 결제요청 실패 */
	public static String MSG_73 			= "계좌이체 결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String MSG_74 			="안내 문구 URL 호출에 실패하였습니다.";
	public static String CODE_84 			= "CBAPP_00017";
	
	public static String MSG_75 			= 	"USIM과 단말기의 통신사가 일치하지 않아 사용이 불가합니다.";
	public static String MSG_76 			= 	"URL 호출 실패";
	public static String CODE_85 			= 	"CBAPP_04011";
	public static String MSG_77 			= 	"통신사 오류가 발생하여 USIM 연결에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	/**
	 * Uses a TEL_ prefix instead of CE_ or CBAPP_. CODE_86.startsWith(CODE_123) is true because
	 * CODE_123 is "TEL", whereas CODE_315, "CBAPP_TEL", does not start with "TEL" and matches it
	 * only through endsWith or contains.
	 */
	public static String CODE_86 			= 	"TEL_10001";
	
	public static String CODE_87 			= 	"CE_10115";
	/** 자동충전 해지 에러 */
	public static String MSG_78				= "자동 충전 해지에 실패하였습니다.";
	
	public static String MSG_79				= "월별 사용 내역 조회에 실패하였습니다.";
	/**
	 * 카드 한도복원에 실패하였습니다.
	 */
	public static String MSG_80				= "카드 한도복원에 실패하였습니다.";
	
	public static String CODE_88				= "CBAPP_02014";
	
	public static final String MSG_81 		= "칩 정보 조회중 오류";
	
	public static String CODE_89 = "CBAPP_99022";
	/** 복구충전 요청 에러 메시지 */
	public static String MSG_82 ="복구충전 진행에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	public static String MSG_83 ="USIM변경에 따른 본인인증 요청 실패하였습니다.";
	
	public static String MSG_84 ="주 카드변경에 실패하였습니다.";
	
	/**
	 * Same text as MSG_276, including the \n that puts the retry request on its own line; an
	 * equals against a copy with a space in place of the line break returns false.
	 */
	public static String MSG_85 ="잔액이 변경되었습니다.\n다시 시도해 주세요.";
	
	public static String CODE_90 = "CE_10003";
	
	public static String CODE_91 = "CBAPP_01054";
	
	/**
	 * Same value as CODE_128, with CODE_310 holding API_10000 in the same series. Either of the
	 * two equal fields gives the same equals result while neither has been reassigned.
	 */
	public static String CODE_92 ="API_10001";
	
	public static String MSG_86 ="후불 충전 승인 요청에 실패하였습니다.";
	public static String CODE_93 				="CBAPP_99017";
	public static String CODE_94 				= "CE_10038";

	public static final String D1_CODE = "D1";

	public static String CODE_95 				= "CBAPP_01033";
	
	public static String MSG_87 				= "롯데카드 진행정보 업데이트에 실패하였습니다.";
	
	public static String MSG_88 				= "네트워크 상태 확인 또는 이즈 서버가 응답이 없습니다.";
	
	/**
	 * Final text shared by MSG_133 and MSG_183, all three constant variables with one interned
	 * value, so == between them is true as well as equals. Using two of them as labels in one
	 * switch would be a duplicate-label compile error.
	 */
	public static final String MSG_89 				= "금액이상";
	
	public static String CODE_96 				= "CE_10033";
	public static String MSG_90 				= "모바일이즈 사용을 위한 설정이 완료되었습니다. 이즈 앱 종료 후 앱을 다시 실행해주세요.";

	public static String MSG_91 = "모빌리언스 기타카드 충전에 실패하였습니다.";
	public static String MSG_92 = "모바일이즈 사용을 위한 설정이 완료되었습니다. 10분 이후 휴대폰을 재부팅 하신 후 앱을 다시 실행해주세요.";
	
	public static final String MSG_93 				= "칩 충전";
	
	/**
	 * 가맹점수수료 전체 내용 조회에 실패하였습니다.
	 */
	public static String MSG_94 				= "가맹점 수수료 전체 내용 조회에 실패하였습니다.";
	
	/**
	 * 최근거래내역 조회에 실패하였습니다.
	 */
	public static String MSG_95 				= "최근거래내역 조회에 실패하였습니다.";
	
	/**
	 * 카드 한도복원에 실패하였습니다. 재시도 후에도 실패 시 이즈 고객센터에 문의 바랍니다.
	 */
	public static String MSG_96 				= "카드 한도복원에 실패하였습니다. 재시도 후에도 실패 시 이즈 고객센터(1234-5678)에 문의 바랍니다.";
	
	public static String MSG_97	= "본인인증 URL 조회 실패";
	
	/**
	 * The value is an English phrase with a trailing period rather than a CE_ or CBAPP_ code; an
	 * exact equals needs that period too, and a prefix check for CE_ or CBAPP_ finds neither.
	 */
	public static String CODE_97 = "deprecated API.";
	
	public static String CODE_98 				= "CBAPP_01015";
	
	public static String CODE_99 = "CBAPP_05030";
	public static String MSG_98	= "선택약관 동의 등록에 실패하였습니다.";
	
	public static int NUMBER_2;
	
	public static String CODE_100 = "CE_10022";
	
	public static String CODE_101= "CBAPP_01049";		
	public static String MSG_99 = "충전에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	public static String MSG_100 = "사용처 조회에 실패하였습니다.";
	public static String CODE_102 = "CE_10106";
	public static String CODE_103 = "CBAPP_01038";
	/* 충전 미완료 거래 상세보기 실패 */
	public static String MSG_101 = "충전 미완료 거래상세 조회에 실패하였습니다.";
	
	public static String CODE_104 = "CBAPP_99024";
	
	public static String CODE_105 = "CE_10061";
	
	/* WIFI 상태  */
	public static String MSG_102 ="현재 WI-FI로 설정 상태로 이즈 사용이 제한됩니다. 모바일 네트워크로 연결 후 재시도 바랍니다..";
	
	/* 충전한도금액 에러 */
	public static String MSG_103 ="충전한도금액 조회에 실패하였습니다.";
	
	public static String MSG_104	= "유심 재장착 후 앱을 다시 실행해주세요.";
	
	public static String CODE_106 = "CE_10406";
	public static String MSG_105 ="카드 결제를 실패하였습니다.";
	
	public static String CODE_107= "CBAPP_01073";

	/* 입력하신  ~~ 이 일치하지 않습니다. 팝업   */
	public static String MSG_106 = "입력하신 이즈카드 뒤자리가 일치하지 않습니다. 확인 후 재입력바랍니다.";

	public static String MSG_107 = "L.POINT 이용약관 조회에 실패하였습니다.";
	
	public static String MSG_108 = "이즈 정보가 생성 되지 않습니다.";

	/**
	 * CODE_20 ("43"), CODE_356 ("44") and CODE_154 ("46") are numeric strings of the same shape,
	 * spread far apart in the class; checking them all shows which values in this shape are
	 * already taken.
	 */
	public static String CODE_108 = "42";
	
	public static String CODE_109 = "CE_10017";
	
	public static String CODE_110 = "CE_10116";
	
	/**
	 * An int that is not final, so any code can replace it. String.valueOf(NUMBER_4) and
	 * String.format(AMOUNT_FORMAT, NUMBER_4) both give "30000", with no grouping separators.
	 */
	public static int NUMBER_4 = 30000;
	
	public static String CODE_111 = "CBAPP_99020";
	
	public static String CODE_112 = "CE_10094";
	
	public static String CODE_113 = "CE_10408";
	
	public static String CODE_114 = "CE_10065";
	public static String MSG_109 = "서비스센터 조회에 실패하였습니다.";
	
	public static String CODE_115	= "CE_10128";
	
	public static String CODE_116 = "CBAPP_02011";
	
	/* L 포인트 등록상태 확인시 에러 발생  */
	public static String MSG_111 = "L.POINT 등록 상태 확인에 실패하였습니다.";
	
	public static String CODE_117 = "CBAPP_01010";
	
	public static String CODE_118 = "CE_10024";
	
	/* 알뜰교통카드 마일리지 조회 실패 */
	public static String MSG_MILEAGE_QUERY_FAILED = "알뜰교통카드 마일리지 조회 실패";
	
	public static String CODE_119 = "CE_10066";
	public static String MSG_112 = "카드 결제에 실패하였습니다.";
	
	public static String CODE_120 = "CBAPP_04013";
	
	/* RSA 암호화 에러 */
	public static String MSG_113 = "RSA 암호화 실패";
	
	/**
	 * An upper-case phrase with underscores instead of a numbered code, like CODE_279 further
	 * down. Matching is by exact text, so a received name in a different case, or with extra text
	 * around it, fails equals.
	 */
	public static String CODE_121 = "NO_PEERS_HAVE_BEEN_FOUND";
	
	public static String MSG_114 = "NfilterKey 조회에 실패하였습니다.";
	
	/* 수수료 계산 오류 */
	public static String MSG_115 = "수수료 계산에 실패하였습니다.";
	
	/**
	 * Two-digit text with a leading zero. "01".equals(CODE_261), where CODE_261 is "1", is false,
	 * yet Integer.parseInt gives 1 for both; CODE_241 and CODE_259 both hold "02" and CODE_306
	 * holds "03" in the same shape.
	 */
	public static String CODE_122 = "01";
	
	public static String CODE_123 = "TEL";
	
	public static final String BB_CODE = "BB";
	
	/** allone bank 충전 에러 MSG */
	public static String MSG_116 = "ALL ONE BANK 충전 실패";
	
	/**
	 * failDataCode at the end of the class copies this value once, during class initialization.
	 * After that the two fields are independent: assigning a new string to CODE_124 leaves
	 * failDataCode at the old one, and the reverse holds too.
	 */
	public static String CODE_124 = "0000000000";
	
	/* samMAC 정보가 없다 예외처리 */
	public static String MSG_117 = "samMac 데이터가 없습니다.";
	
	public static String MSG_118 = "월간청구내역 조회에 실패하였습니다.";
	
	public static String MSG_119	= "롯데카드 URL 조회에 실패하였습니다.";
	
	/**
	 * One of four fields holding "ERR_D2_BAL": this one, CODE_166 and ERR_D2_BAL_CODE are final
	 * constants, while CODE_393 is a non-final copy of ERR_D2_BAL_CODE. Two of the final ones used
	 * as labels in the same switch would be a duplicate-label compile error.
	 */
	public static final String CODE_125 = "ERR_D2_BAL";
	
	public static String CODE_126 = "CE_10016";
	
	public static String CODE_127 = "CBAPP_01026";
	
	public static String CODE_128 = "API_10001";
	
	public static String CODE_129 = "CBAPP_03011";
	
	public static String CODE_130 = "CE_10091";
	
	/* 이번 달 청구내역 조회에 실패하였습니다.   */
	public static String MSG_120 = "이번 달 청구내역 조회에 실패하였습니다.";
	
	/* 초기화 성공하였습니다.  */
	public static String MSG_121 = "초기화 성공하였습니다.";
	
	/* 롯데카드 후불등록시 에러  */
	public static String MSG_122 = "롯데카드 후불등록에 실패하였습니다.";
	
	public static String MSG_123 = "티모넷 반품충전 취소 요청에 실패하였습니다.";
	
	public static String MSG_124 = "간편결제 등록 카드삭제에 실패하였습니다.";
	
	public static String MSG_125 = "권종변경 시도 회수 초과입니다.";
	
	public static String CODE_131 = "CBAPP_01037";

	public static final String MSG_126 = "애플릿 정보 확인 안됨";

	/** 잔액 이상 에러  */
	public static String MSG_127 = "잔액 이상으로 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	/** SSG 충전 실패처리  */
	public static String MSG_128 = "SSG 충전 실패";
	
	public static String MSG_129 = "신용카드 결제요청에 실패하였습니다.";
	public static String CODE_132 = "CBAPP_02015";
	
	/** 가맹점 번호 조회 실패 */
	public static String MSG_130 = "사용자 진입채널 가맹점 번호조회 조회에 실패하였습니다.";
	
	/**
	 * CODE_171 below is defined from this constant, so both are constant variables with identical
	 * text; CODE_19 near the top holds the same characters without being final.
	 */
	public static final String ERR_INIT_LOAD_CODE = "ERR_INIT_LOAD";
	
	public static String CODE_134 = "CBAPP_01056";
	
	public static String CODE_135 = "CE_10069";
	
	public static String MSG_131 = "도난/분실 비밀번호 변경에 실패하였습니다.";
	
	public static String MSG_132 = "잔액이전 요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static final String MSG_133 = "금액이상";
	
	public static String CODE_136 = "CBAPP_01003";
	
	public static final String MSG_134 = "칩 정보 조회중 오류";
	
	/**
	 * 가맹점 수수료 조회에 실패하였습니다.
	 */
	public static String MSG_135 = "가맹점 수수료 조회에 실패하였습니다.";
	
	public static String MSG_136 = "한도 금액 조회 실패";
	
	/**
	 * 회원 가입여부 조회에 실패하였습니다.
	 */
	public static String MSG_137 = "회원 가입여부 조회에 실패하였습니다.";
	
	public static String CODE_137 = "CBAPP_03012";
	public static String CODE_138 = "CBAPP_98010";
	
	public static String MSG_138	= "카드 권종변경에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String CODE_139 = "CBAPP_01048";
	
	public static String CODE_140 = "CBAPP_02016";
	
	public static String CODE_141 = "CE_10501";
	
	public static	String CODE_142 = "CE_10049";
	public static String CODE_143 = "CE_10051";
	
	public static String MSG_139 = "이즈 환급에 실패하였습니다.";
	
	public static String CODE_144 = "CE_10109";
	
	public static String MSG_140 = "전환 요청에 실패하였습니다.";
	
	public static String MSG_141 = "후불 사용 해지에 실패하였습니다.";

	public static final String F2_CODE = "F2";
	
	public static String CODE_145 = "UsimCheckCallError";	
	
	public static String CODE_146 = "CBAPP_00008";
	
	public static String MSG_142 = "잔액 조회에 실패하였습니다.";	
	
	public static String CODE_147 = "CBAPP_00026";	

	public static String CODE_148 = "CBAPP_00003";	
	
	public static String MSG_143 = "잔액이전 step2에 실패하였습니다.";

	public static String MSG_144 = "카드 타입 변경에 실패하였습니다.";
	
	public static String CODE_149 = "CBAPP_01024";
	
	public static String CODE_150 = "CE_10050";
	
	public static String MSG_145 = "환급 요청에 실패하였습니다.";
	public static String CODE_151	= "CE_10093";
	
	/** 자동 충전 해지 에러 */
	public static String MSG_146 = "자동 충전 해지에 실패하였습니다.";
	
	public static String MSG_147 = "환급 불가 내역 조회에 실패하였습니다.";
	public static String CODE_152 = "CBAPP_00025";
	
	public static String MSG_148 = "소득공제 등록 / 해지에 실패하였습니다.";
	public static String MSG_149 = "탈퇴 조회 및 신청에 실패하였습니다.";
	
	/**
	 * Initialized from the constant ERR_B1_BAL_CODE declared above, so it starts as "ERR_B1_BAL".
	 * Because this field itself is not final it is not a constant variable: it cannot label a
	 * switch case, and a later assignment changes it alone, leaving ERR_B1_BAL_CODE untouched.
	 */
	public static String CODE_153 = ERR_B1_BAL_CODE;
	
	public static final String MSG_150 = "선물주기";
	
	public static String CODE_154 = "46";
	
	public static String CODE_155 = "CE_10086";
	
	public static String CODE_156= "CE_10058";
	
	public static String CODE_157 = "CBAPP_04017";
	
	public static String CODE_158 = "CBAPP_04006";
	
	/** 스탬프 서비스 사용자 쿠폰함 조회에 실패하였습니다. */
	public static String MSG_151 = "스탬프 서비스 사용자 쿠폰함 조회에 실패하였습니다.";
	
	public static String MSG_152 = "복구충전 리스트 조회 실패";
	/**
	 * The inner \n characters put its three sentences on separate lines, and the string also ends
	 * with a line break after the last one, so an equals against the text without that final \n
	 * returns false.
	 */
	public static String MSG_153 	= "이즈에서 휴대폰 USIM 정보를 가져오는데 오류가 발생하였습니다.\nUSIM 재장착 후 휴대폰을 재부팅하여 앱을 다시 실행해주세요.\n같은 증상이 지속되면 이즈 고객센터(1234-5678)로 문의해주세요.\n";
	
	public static String CODE_159	= "CE_10037";
	
	public static String MSG_154 = "환급 요청금액이 수수료 금액보다 작거나 같아 환급할 수 없습니다.";
	
	public static String CODE_160 = "CE_10098";
	
	public static String CODE_161 = "CBAPP_ERROR_NTEP";
	
	public static String CODE_162 = "SERVER";
	public static String CODE_163 = "";
	
	public static String MSG_155 = "지원단말 조회에 실패하였습니다.";
	public static String CODE_164	= "CBAPP_98008";
	public static String MSG_156	="청구내역 조회에 실패하였습니다.";
	
	public static String CODE_165	= "CE_10028";
	
	public static String MSG_157 = "이즈 데이터가 확인되지 않습니다.";
	
	public static String MSG_158 	= "카드 결제에 실패하였습니다.";
	
	/**
	 * 지불 결제정보 조회 요청 실패하였습니다.
	 */
	public static String MSG_159 				= "지불 결제정보 조회 요청 실패하였습니다.";
	
	public static String MSG_160 = "이즈 데이터 확인 되지 않습니다.";
	
	public static String MSG_161	= "지원단말 URL 조회 실패";
	
	public static final String CODE_166 	= "ERR_D2_BAL";
	
	public static String CODE_167 = "CE";
	public static String CODE_168	= "CBAPP_00007";
	public static String CODE_169 	= "CE_10079";
	
	public static String MSG_162 				= "L.POINT 등록 상태 확인에 실패하였습니다.";
	
	public static String CODE_170	= "CBAPP_02002";
	
	/**
	 * Final and initialized from another constant variable, so it is a constant too and javac
	 * copies "ERR_INIT_LOAD" into its users. Putting CODE_171 and ERR_INIT_LOAD_CODE as case
	 * labels in one switch fails to compile, since both resolve to the same string.
	 */
	public static final String CODE_171 = ERR_INIT_LOAD_CODE;
	
	public static String MSG_163 = "롯데카드 수동복원 실패";
	
	/* 회원탈퇴 오류 */
	public static String MSG_164 = "회원 탈퇴에 실패하였습니다.";
	
	public static String CODE_172 = "CE_10108";
	
	/* 간편결제 비밀번호 변경에 실패하였습니다. */
	public static String MSG_165 = "간편결제 비밀번호 변경에 실패하였습니다.";
	
	public static String MSG_166 = "권종변경 실패(변경 가능 여부 확인)";
	
	public static String CODE_173	= "CE_10072";
	
	public static String MSG_167	= 	"네트워크에 연결되어 있지 않습니다. 네트워크 연결 후 재시도 바랍니다.";
	
	public static String CODE_174	= "CE_10121";
	
	public static String CODE_175	= "CBAPP_00009";
	
	public static String CODE_176 	= "CE_10015";
	
	public static String CODE_177 	= "CBAPP_01051";
	
	public static String CODE_178 	= "CBAPP_02008";
	
	public static String CODE_179 = "CBAPP_98006";
	
	public static String CODE_180 = "CBAPP_98019";
	
	public static String MSG_168	= "접속 실패";
	
	public static String CODE_181	= "CE_10112";

	public static String CODE_182	="CE_10013";
	/* 금액이상 */
	public static final String MSG_183 				= "금액이상";

	public static String CODE_183 					= "CBAPP_04002";
	public static String CODE_184 					= "CBAPP_04005";
	public static String CODE_185	= "CBAPP_00005";
	
	public static String CODE_186 							= "CE_10500";
	
	public static String MSG_169 				= "휴대폰 결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	/**
	 * CODE_393 is initialized from this field by simple name, which compiles because this
	 * declaration comes first in the class; the copy starts with the same "ERR_D2_BAL" text.
	 */
	public static final String ERR_D2_BAL_CODE			= "ERR_D2_BAL";
	
	public static String CODE_187						= "CBAPP_98017";
	// 약관 조회 
	public static String MSG_170 						= "약관 동의 조회에 실패하였습니다.";
	public static String CODE_188 						= "CE_10031";
	/* 지불 요청 실패  */
	public static String MSG_171 						= "지불 요청 실패하였습니다.";
	/* 애플릿 데이터가 확인되지 않습니다.  */
	public static String MSG_172 = "애플릿 데이터가 확인되지 않습니다.";
	
	public static String CODE_189	= "CBAPP_99025";
	
	/* 네트워크 상태 확인  */
	public static String MSG_173	= "네트워크 연결이 원활하지 않습니다. 네트워크 상태 확인 후 재시도 바랍니다.";
	
	public static String MSG_174 	= "GS & POP 이용약관 조회에 실패하였습니다.";
	public static String MSG_175 	= "계좌 조회 유효성 검증 요청에 실패하였습니다.";
	
	public static String CODE_190	= "CBAPP_00035";

	/**
	 * 사용자 정보 조회
	 */
	public static String MSG_176 				= "사용자정보 조회에 실패하였습니다.";
	public static String MSG_177 				= "국민은행 계좌 출금 요청에 실패하였습니다.";	
	
	/**
	 * Stored as text with its minus sign, so it equals only "-301" exactly.
	 * Integer.parseInt(CODE_191) gives -301, a different value from the int NUMBER_3 (-112); the
	 * two cannot be compared directly since one is a String and the other an int.
	 */
	public static String CODE_191 				= "-301";		
	
	/**
	 * CBAPP_01065
	 */
	public static String CODE_192 				= "CBAPP_01065";	
	public static String CODE_193	= "CE_10096";
	public static String CODE_194 = "CE_10045";
	
	public static String MSG_178	= "이즈 BI 주소 조회에 실패하였습니다.";
	
	public static String CODE_195 = "CE_10009";
	
	public static String CODE_196 = "CBAPP_98015";
	
	/* L Point 결제요청에 실패하였습니다. */
	public static String MSG_179	= "L Point 결제요청에 실패하였습니다.";
	
	public static String MSG_180 = "이즈 잔액 차감정보가 확인되지 않습니다.";
	public static String CODE_197 = "CBAPP_05031";
	
	public static String MSG_181 = "미확인 거래 복구충전 진행에 실패하였습니다.";
	
	/**
	 * 신용카드 결제요청에 실패하였습니다. 
	 */
	public static String MSG_182 	= "신용카드 결제요청에 실패하였습니다.";
	
	public static String CODE_198 = "CBAPP_04018";
	/**
	 * Holds the same text as MSG_296. The b suffix keeps the name distinct from the final MSG_183
	 * above, since Java rejects two fields with one name in the same class.
	 */
	public static String MSG_183b = "은행 코드 조회에 실패하였습니다.";
	
	public static String CODE_199 = "CE_10060";
	
	public static String CODE_200 = "CE_10068";
	
	public static String CODE_201 = "CE_10101";
	
	public static String CODE_202 = "CBAPP_03007";
	
	public static String MSG_184 = "후불 롯데카드 한도복원에 실패하였습니다.";
	
	public static String MSG_185 = "PROPERTIES 정보 확인에 실패하였습니다.";
	
	public static String MSG_186 = "카드 자동충전 충전에 실패하였습니다.";
	
	public static String CODE_203 						= "CBAPP_03001";
	public static String CODE_204 						= "CBAPP_00006";
	public static String CODE_205 						= "CE_10063";
	/* 이즈 활성화 실패   */
	public static final String MSG_187 = "이즈 활성화 실패" ;
	
	public static String CODE_206 = "CBAPP_02020";
	
	public static String  CODE_207 = "CE_10092";
	
	public static String CODE_208 = "CBAPP_02001";
	public static String MSG_188 = "요청하신 데이터가 일치하지 않습니다.";
	
	/* 이즈 주기 실패하였습니다. */
	public static String MSG_189 = "이즈 주기 실패하였습니다.";
	
	public static String MSG_190 = "한도복원 중 오류가 발생 하였습니다. 고객센터(1234-5678)로 연락주세요. ";
	public static String MSG_191 = "선물 요청에 실패하였습니다.";
	
	public static String MSG_192 = "카드 권종변경에 실패하였습니다, 변경 가능 여부 확인 바랍니다.";
	public static String CODE_209						= "CBAPP_01041";
	
	public static String MSG_193 = "메인화면 팝업 정보 조회에 실패하였습니다.";

	public static String MSG_194 = "포인트 전환에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	/**
	 * 충전 수단 목록 조회에 실패하였습니다.
	 */
	public static String MSG_195 					= "충전 수단 목록 조회에 실패하였습니다.";
	
	public static String CODE_210 = "CBAPP_02005";
	
	public static String MSG_196 	= "롯데카드 자동충전에 실패하였습니다.";
	
	/** L.POINT 조회 에러  */
	public static String MSG_197 = "L.POINT 조회에 실패하였습니다.";

	public static String CODE_211 	= "CE_10126";
	public static String MSG_198 				= "이즈 잔액이 확인되지 않습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	public static String CODE_212 							= "CBAPP_01018";

	public static String MSG_199		= "이메일 저장에 실패하였습니다.";
	
	public static String CODE_213 		= "CE_10044";
	
	/* 선불 충전 결제 취소 요청에 실패하였습니다. */
	public static String MSG_200	 	= "선불 충전 결제 취소 요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String CODE_214	= "CE_10161";
	
	public static String CODE_215 						= "CBAPP_02019";
	
	public static String CODE_216 						= "CE_10039";
	
	public static String CODE_217 = "CBAPP_00019";
	
	/**
	 * A second constant with the same text as ERR_B1_BAL_CODE. The two compare true with equals
	 * and with ==, and since both are constant variables, using both as labels in one switch gives
	 * a duplicate-label compile error.
	 */
	public static final String ERR_B1_BAL_CODE2 	= "ERR_B1_BAL";
	
	public static String CODE_218					= "CBAPP_98004";
	
	public static String MSG_201 						= "최근 교통 내역 데이터 확인에 실패하였습니다.";
	
	public static String MSG_202 						= "카드사와의 연동 오류가 발생하였습니다. 해당 건은 최대 5분이내 자동 취소 처리됩니다.";
	
	public static String MSG_203 				= "수수료 조회에 실패하였습니다.";
	
	public static String CODE_219 				="CBAPP_01030";
	
	public static String CODE_220 				= "CE_10032";
	
	public static String CODE_221 				= "CBAPP_04001";
	
	public static String CODE_222 				= "CBAPP_01016";
	
	public static String CODE_223 				= "CE_10118";
	
	public static String MSG_204 				= "OK캐쉬백 포인트 충전에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String CODE_224 				= "CBAPP_01006";
	
	public static String CODE_225 				= "CBAPP_00014";
	
	public static String CODE_226 				= "CBAPP_03003";
	
	public static String CODE_227 				= "CBAPP_04007";
	
	/**
	 * Fields named after their own value, like this one and CE_10030_CODE or CBAPP_01014_CODE
	 * below, are still not final; if one is reassigned, its name and its content no longer agree
	 * while callers keep using the name.
	 */
	public static String CBAPP_04012_CODE 		= "CBAPP_04012";
	
	public static String MSG_STORE_QUERY_JSON_FAILED = "사용처 조회 JSON 실패하였습니다.";
	
	public static String MSG_GIFT_REQUEST_DELETE_FAILED = "선물 요청 삭제 실패하였습니다.";
	
	public static String MSG_UNCONFIRMED_PROCESS_ERROR = "미확인내역 처리중 오류가 발생하였습니다.";
	
	public static String CE_10030_CODE 		= "CE_10030";
	
	public static String MSG_MOBILIANS_OTHER_CARD_URL_FAILED = "모빌리언스 기타카드 URL 생성에 실패하였습니다.";
	
	public static String MSG_LPOINT_QUERY_FAILED = "L.POINT 조회에 실패하였습니다.";
	
	public static String CBAPP_01014_CODE 		= "CBAPP_01014";
	
	public static String MSG_CARD_AUTO_CHARGE_FAILED = "카드 자동충전에 실패하였습니다.";
	
	public static String MSG_CHARGE_COMPLETED = "충전이 완료되었습니다.";
	
	public static String CE_10012_CODE 		= "CE_10012";
	
	public static String CBAPP_02010_CODE 		= "CBAPP_02010";
	
	public static String CBAPP_00029_CODE 		= "CBAPP_00029";
	
	public static String CBAPP_00027_CODE 		= "CBAPP_00027";
	
	public static String MSG_GIFT_CHARGE_FAILED = "선물 충전 하기에 실패하였습니다.";
	
	public static String CBAPP_99032_CODE 		= "CBAPP_99032";
	
	/**
	 * 카드 정보 확인에 실패하였습니다.
	 */
	public static String MSG_205 				= "카드 정보 확인에 실패하였습니다.";
	
	public static String CODE_228 				= "CBAPP_04015";
	
	/**
	 * 고객센터 메뉴목록 조회 실패
	 */
	public static String MSG_206				= "고객센터 메뉴목록 조회에 실패하였습니다.";
	
	/**
	 * Although similar in form, "ERR_LOAD" is neither a prefix nor a substring of "ERR_INIT_LOAD",
	 * so ERR_INIT_LOAD_CODE.contains(CODE_229) and startsWith both return false, and each of the
	 * two codes needs its own equals check.
	 */
	public static String CODE_229				= "ERR_LOAD";
	
	public static String CODE_230				= "CBAPP_03002";
	
	public static String CODE_231				= "CBAPP_01043";
	
	/* 데이터 검증 에러  */
	public static String MSG_207				= "데이터 검증에 실패하였습니다.";
	
	public static final String MSG_208				= "칩 충전";
	
	/* 칩충전(지불), 도난분실시 강제 차감 */
	public static final String MSG_209 = "칩 충전(지불), 도난분실시 강제차감";
	
	/* 회원 로그인 실패   */
	public static String MSG_210 	= "회원 로그인에 실패하였습니다.";
	
	public static String CODE_232	= "CBAPP_01042";
	
	public static String MSG_211 = "최근 내역 데이터 확인 실패";
	
	public static String MSG_212					= "결제요청에 실패하였습니다. 거래 미완료 처리를 위해 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String MSG_213					= "인터넷 가맹점 충전 결제 요청에 실패하였습니다.";
	
	public static String CODE_233					= "CE_10082";
	
	public static String CODE_234					= "CBAPP_04003";
	
	public static String CODE_235					= "CBAPP_01025";
	
	public static String MSG_214				= "약관동의에 실패하였습니다.";
	
	public static String MSG_215				= "선물 거부에 실패하였습니다.";
	
	public static String CODE_236				= "CBAPP_00010";
	
	public static String CODE_237				= "CBAPP_01059";
	
	public static String CODE_238				= "CBAPP_98013";
	
	public static String CODE_239	= "CBAPP_99004";
	
	public static String MSG_216 	= "최근 내역 데이터 확인에 실패하였습니다.";
	
	public static String CODE_240						= "CBAPP_00011";
	
	public static String MSG_217	= "모바일이즈 사용을 위한 설정이 완료되었습니다. 휴대폰을 재부팅 하신 후 앱을 다시 실행해주세요.";

	public static String CODE_241 = "02";

	public static String CODE_242 		= "CBAPP_01052";
	
	public static String MSG_218			= "미지원 유심 체크에 실패하였습니다.";

	public static String MSG_219			= "Inapp 충전 승인 완료 요청에 실패하였습니다.";

	public static String CODE_243			= "CBAPP_01071";
	
	// 충전 승인 요청에 실패하였습니다.
	public static String MSG_220	= "충전 승인 요청에 실패하였습니다.";

	public static String MSG_221 			= "메인 이벤트 조회에 실패하였습니다.";

	/**
	 * 디바이스 번호와 본인인증 번호가 다릅니다.
	 */
	public static String MSG_222			= "디바이스 번호와 본인인증 번호가 다릅니다.";

	/**
	 * Same value as CODE_345 further down. Unlike the final two-character codes such as D1_CODE,
	 * this one is not final, so it cannot serve as a switch case label.
	 */
	public static String CODE_244			= "C1";
	/**
	 * 지원하지 않는 단말기 입니다.
	 */
	public static String MSG_223			= "지원하지 않는 단말기 입니다.";
	
	public static String CODE_245			= "CE_10158";
	
	/**
	 * Equal to the final D1_CODE, and CODE_365 likewise equals D2_CODE. These non-final copies
	 * compare true with equals but are separate fields, so reassigning one does not touch its
	 * final twin.
	 */
	public static String CODE_246			= "D1";
	
	public static String CODE_247			= "CBAPP_99007";
	
	public static String CODE_248			= "CE_10120";
	/**
	 * 선물 상세 보기에 실패하였습니다.
	 */
	public static String MSG_224	= "선물 상세 보기에 실패하였습니다.";
	
	public static String CODE_249					= "CBAPP_98011"; 
	
	public static String CODE_250					="CBAPP_98020";
	
	public static final String SEM_LIFE_CODE 		= "SEM_LIFE";
	
	public static String CODE_251 			= "CBAPP_00024";
	
	public static String CODE_252 			= "CE_10123";
	
	/**
	 * 사용자정보 조회에 실패하였습니다.
	 */
	public static String MSG_225			= "사용자정보 조회에 실패하였습니다.";
	
	/**
	 * 신용카드 결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요.
	 */
	public static String MSG_226			= "신용카드 결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	public static String CODE_253 		= "CE_10027";
	
	public static String CODE_254 		= "CBAPP_00013";
	
	/**
	 * L.POINT 가입에 실패하였습니다.
	 */
	public static String MSG_227 		= "L.POINT 가입에 실패하였습니다.";	
	
	/**
	 * 잔액이전 미완료 거래 처리 요청 실패하였습니다.
	 */
	public static String MSG_228 		= "잔액이전 미완료 거래 처리 요청 실패하였습니다.";		

	public static String CODE_255 		= "CE_10074";
	
	public static String CODE_256 		= "CBAPP_01035";
	
	/**
	 * 이전할 잔액이 없습니다.
	 */
	public static String MSG_229 		= "이전할 잔액이 없습니다.";
	
	public static String CODE_257 		= "CE_10052";
	
	/**
	 * 모빌리언스 충전 하기에 실패하였습니다. 
	 */
	public static String MSG_230 		= "모빌리언스 충전 하기에 실패하였습니다.";
	
	public static String CODE_258 		= "CBAPP_01063";
	
	public static String CODE_259	= "02";
	public static String CODE_260	= "SUC_ONLY_C";
	
	public static String CODE_261	= "1";
	
	public static String CODE_262	= "CE_10077";
	
	public static String CODE_263	= "CBAPP_01022";
	
	public static String CODE_264	= "CBAPP_00012";
	
	public static String CODE_265	= "CBAPP_99009";
	
	/*회원 가입에 실패하였습니다.*/
	public static String MSG_231	= "회원 가입에 실패하였습니다."; 
	
	public static String MSG_232	= "칩 매니저 연결 실패"; 
	
	public static String CODE_266 = "CBAPP_01067";
	
	public static String CODE_267 = "CE_10020";
	
	/**
	 * 발급 초기화에 실패하였습니다.
	 */
	public static String MSG_233 = "발급 초기화에 실패하였습니다.";
	
	/**
	 * 잔액이 후불 한도 복원 금액과 동일하거나 많습니다.
	 */
	public static String MSG_234 = "잔액이 후불 한도 복원 금액과 동일하거나 많습니다.";
	
	public static String CODE_268 = "CBAPP_01011";
	
	/**
	 * One of the final SEM_ codes along with SEM_LIFE_CODE, SEM_1ST_CODE and SEM_ACTIVE_CODE. All
	 * four start with "SEM_", so startsWith("SEM_") accepts any of them and only equals tells
	 * which one a value is.
	 */
	public static final String SEM_PERSO_CODE			= "SEM_PERSO";
	
	/**
	 * 카드 충전 실패하였습니다.
	 */
	public static String MSG_235	= "카드 충전 실패하였습니다.";
	
	public static String CODE_269 		= "CE_10040";
	
	public static String CODE_270 		= "CBAPP_99027";
	
	public static String MSG_236 			= "수수료 검증 시도에 실패하였습니다.";

	public static String CODE_271 		= "CE_10036";
	
	public static String CODE_272 		= "CBAPP_01001";
	
	public static String MSG_237 			= "잔액이 부족합니다.";
	
	public static String MSG_238 			= "선물 충전에 실패하였습니다.";
	
	public static String CODE_273 		= "CE_10407";
	
	/* 최근 교통 내역 데이터 확인 에러 */
	public static String MSG_239			= "최근 교통 내역 데이터 확인 실패";
	
	public static String CODE_274			= "CBAPP_01055";	
	
	public static String CODE_275	= "CE_10070";
	
	public static String CODE_276 		= "CBAPP_00016";
	
	public static String MSG_241 = "OK캐쉬백 포인트 충전 실패";

	public static String CODE_277 		= "CBAPP_01047";
	
	public static String CODE_278 		= "CBAPP_99028";
	
	public static String CODE_279 		= "PEER_SERVICE_NOT_FOUND";

	public static String CODE_280 		= "CE_10008";

	public static String MSG_242 			= "채널오픈에 실패하였습니다.";
	
	public static String CODE_281 		= "CBAPP_04010";
	
	public static String CODE_282 		= "CBAPP_01032";
	
	/**
	 * 선물 상세리스트 조회에 실패하였습니다.
	 */
	public static String MSG_243 			= "선물 상세리스트 조회에 실패하였습니다.";
	
	public static String CODE_283 		= "CBAPP_01039";
	
	public static String CODE_284 		= "CBAPP_03006";
	
	public static String CODE_285 		= "CBAPP_01069";
	
	/**
	 * 소득공제 홈페이지 URL 조회에 실패하였습니다.
	 */
	public static String MSG_244		= "소득공제 홈페이지 URL 조회에 실패하였습니다.";
	/**
	 * 선물 데이터 검증에 실패하였습니다.
	 */
	public static String MSG_245 		= "선물 데이터 검증에 실패하였습니다.";

	public static String CODE_286 	= "CBAPP_01072";
	
	public static String CODE_287 	= "CBAPP_01002";
	
	/**
	 * 고객님 잔액이 최대한도 50만원을 초과합니다.
	 * 이즈 잔액과 충전 금액을 다시 확인 후 이용해 주세요.
	 */
	public static String MSG_246			= "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즈 잔액과 충전 금액을 다시 확인 후 이용해 주세요.";
	
	public static String CODE_288 		= "CE_10035";	

	public static String CODE_289 		= "CE_10080";	
	
	/**
	 * Shared by MSG_275 and MSG_349 as final texts. It begins with the same characters as MSG_89,
	 * so a check that uses startsWith or contains with MSG_89 also accepts this value, and only
	 * equals keeps the two apart.
	 */
	public static final String MSG_247 			= "금액이상증대";

	public static String CODE_290=  "CE_10087";	

	/** 회원정보 변경 오류  */
	public static String MSG_248= "회원 정보 변경에 실패하였습니다.";
	public static String CODE_291= "CE_10056";	
	public static String MSG_249		= "약관 데이터가 확인되지 않습니다.";

	public static String CODE_292= "CE_10129";	
	
	public static String MSG_250		= "롯데카드 URL 조회에 실패하였습니다.";

	public static final String SEM_1ST_CODE	= "SEM_1ST";
	
	public static String CODE_293 		= "CBAPP_03010";

	public static String CODE_294		= "CBAPP_00031";	
	/**
	 *  휴대폰 충전에 실패하였습니다.
	 */
	public static	String MSG_251		= "휴대폰 충전에 실패하였습니다.";
	
	/**
	 * 수수료 검증 시도에 실패하였습니다.
	 */
	public static	String MSG_252		= "수수료 검증 시도에 실패하였습니다.";
	/**
	 * 결제에 실패하였습니다.
	 */
	public static	String MSG_253			=  "결제에 실패하였습니다.";
	
	public static String MSG_254		= "이번달 청구금액 조회에 실패하였습니다.";

	public static String CODE_295	= "CE_10048";	
	
	public static String MSG_255		= "분실신고 URL호출 실패";
	
	public static	String CODE_296		= "CBAPP_98030";
	
	public static String CODE_297	= "CE_10029";	

	public static String CODE_298	= "CBAPP_98100";	
	
	public static String MSG_256		= "충전 미완료 금액 계좌 환금 실패";

	/**
	 * CODE_313 and the final B1_CODE also hold "B1", which also appears inside "ERR_B1_BAL":
	 * ERR_B1_BAL_CODE.contains(CODE_299) is true, so only equals keeps the short code and the
	 * longer one apart.
	 */
	public static String CODE_299		= "B1";

	public static String MSG_257		= "SSG머니 충전에 실패하였습니다.";
	
	public static String CODE_300 	= "CE_10122";	
	
	public static String CODE_301 			= "CBAPP_99008";	
	
	public static String MSG_258 	= "이즈 환급에 실패하였습니다.";
	public static String MSG_259 	= "사용처 조회에 실패하였습니다.";
	
	/**
	 * INIT_CODE2 holds the same final text; both are constant variables, so either can be a switch
	 * case label, but not both in one switch.
	 */
	public static final String INIT_CODE	= "INIT";

	public static String MSG_260 		= "거래 상태 조회 요청에 실패하였습니다.";
	
	public static String CODE_302		= "CBAPP_01029";

	public static	String MSG_261			=  "카드 충전 실패하였습니다.";
	public static String MSG_262		= "이즈 버전을 확인 할 수 없습니다.";
	public static String MSG_263		= "수수료 계산에 실패하였습니다.";
	public static String MSG_264	= "만18세이상 카드 권종 변경에 실패하였습니다.";
	
	public static String CODE_303= "CE_10057";	

	public static String CODE_304= "CE_10004";	
	public static String CODE_305= "CE_10076";	

	public static String MSG_265= "약관동의 등록에 실패하였습니다.";
	public static String MSG_266= "후불 롯데카드 등록에 실패하였습니다.";
	public static String MSG_267 		= "사용자정보 업데이트 및 조회에 실패하였습니다.";
	
	public static String CODE_306		="03";
	
	public static String MSG_268 	= "이즈락 상세 조회 실패";
	public static String MSG_269 		= "선/후불 등록에 실패하였습니다.";

	public static String CODE_307 = "CE_10073";
	
	/* 선물 상세 보기에 실패하였습니다. */
	public static String MSG_270 		=  "선물 상세 보기에 실패하였습니다.";	
	
	/** 미확인거래 조회에 실패하였습니다. */
	public static String MSG_271 			=  "미확인거래 조회에 실패하였습니다."; 
	
	public static String CODE_308 		= "CBAPP_04019"; 

	/** 스탬프 서비스 쿠폰정보 조회에 실패하였습니다. */ 
	public static String MSG_272 = "스탬프 서비스 쿠폰정보 조회에 실패하였습니다."; 
	
	public static String CODE_309 = "CBAPP_98018"; 

	/**최근 사용내역 조회에 실패하였습니다. */
	public static String MSG_273 	= "최근 사용내역 조회에 실패하였습니다."; 
	
	public static String CODE_310 = "API_10000"; 

	public static String CODE_311	= "CBAPP_04008";

	public static String MSG_274	= "비활성화에 실패하였습니다.";

	public static String CODE_312						= "CBAPP_00028";

	public static final String MSG_275					= "금액이상증대";

	public static String MSG_276			= "잔액이 변경되었습니다.\n다시 시도해 주세요.";

	public static String CODE_313 = "B1";

	public static String MSG_277= "약관 데이터가 확인되지 않습니다.";
	
	public static String CODE_314 		= "CE_10041";
	
	public static String CODE_315 		= "CBAPP_TEL";
	
	public static String MSG_278  	= "지불정보 등록에 실패하였습니다.";
	
	public static String CODE_316		= "CE_10014";
	public static String CODE_317		= "CE_10054";
	public static String CODE_318		= "CE_10005";	
	
	public static String CODE_319 	= "CBAPP_00001";
	
	public static String CODE_320 		= "CE_10019";
	
	public static String CODE_321		= "CBAPP_00046";
	
	public static String CODE_322			= "CBAPP_02013";
	
	/**
	 * Despite the CODE_ prefix the value is a Korean sentence, identical to CODE_370; a check for
	 * a CE_ or CBAPP_ prefix finds neither here.
	 */
	public static String CODE_323			= "OK캐쉬백 URL호출 실패";

	public static String CODE_324 = "CBAPP_01057";

	public static String MSG_279 = "충전요청 실패하였습니다.";
	
	public static String MSG_280 = "선불 충전 승인 요청에 실패하였습니다.";

	public static String CODE_325 = "CE_10062";

	public static String MSG_281 = "선물하기에 실패하였습니다.";

	public static String MSG_282 = "복구충전 금액 확인에 실패하였습니다.";
	
	public static String MSG_283 = "지불 취소 요청 실패하였습니다.";
	
	public static String MSG_284 ="결제요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String MSG_285 ="결제가 완료되었습니다.";
	
	public static String MSG_286	 	= "이즈 카드 발급 중 오류가 발생하였습니다. 휴대폰 재부팅 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	public static String MSG_287 = "충전 결제 취소 요청에 실패하였습니다.";
	
	public static final String INIT_CODE2	= "INIT";
	
	public static String CE_10105_CODE = "CE_10105";
	
	public static String CBAPP_99013_CODE = "CBAPP_99013";
	
	public static String MSG_REFUND_REQUEST_FAILED = "환급 요청에 실패하였습니다.";
	
	public static String MSG_LAST_PAYMENT_QUERY_FAILED = "직전 결제정보 조회에 실패하였습니다.";
	
	public static String MSG_LOTTE_CARD_PROGRESS_QUERY_FAILED = "롯데카드 진행정보 조회에 실패하였습니다.";
	
	public static String CBAPP_99019_CODE = "CBAPP_99019";
	
	public static String MSG_288 = "충전 실패하였습니다.";
	
	public static String CODE_326	= "CE_10010";
	
	public static String MSG_289	= "OK캐쉬백 휴대폰번호 인증 실패하였습니다. 번호확인 후 재시도 바랍니다.";
		
	/**
	 * Same value as CODE_100: two separate non-final fields that compare equal until either is
	 * reassigned.
	 */
	public static String CODE_327= "CE_10022";
	
	public static final String  SEM_ACTIVE_CODE = "SEM_ACTIVE";
	
	public static String CODE_328 = "CBAPP_00033";
	
	public static String MSG_290 = "이즈 주기에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	public static String CODE_329	= "CE_10125";

	public static String MSG_291 = "환급 수수료 조회에 실패하였습니다.";
	
	public static String CODE_330 		= "CBAPP_99014";
	
	public static String MSG_292 = "필수약관 동의 등록에 실패하였습니다.";
	
	public static String CODE_331 		= "CBAPP_01023";
	
	public static String MSG_293			= "선후불 입력값이 잘못 되었습니다. 선불/후불만 입력 가능합니다.";

	public static String MSG_294		= "카드번호 뒤자리를 입력하지 않았습니다. 입력 후 재시도 바랍니다.";

	public static String MSG_295		= "Applet Version을 확인 할 수 없습니다.";
	
	public static String CODE_332	= "CBAPP_01008";
	
	public static String MSG_296		= "은행 코드 조회에 실패하였습니다.";
	
	public static String MSG_297	= "지역코드 리스트 조회에 실패하였습니다.";

	/**
	 * CODE_49 holds the same text without being final. ERR_B1_BAL, ERR_D1_BAL, ERR_D2_BAL and
	 * RD_BAL_CODE below all end with "_BAL", so endsWith("_BAL") accepts every one of them.
	 */
	public static final String ERR_D1_BAL_CODE	= "ERR_D1_BAL";
	
	public static String CODE_333 	= "CBAPP_00004";
	
	public static String CODE_334	= "CE_10089";
	
	public static String MSG_298 	=  "네트워크 오류로 인하여 실패하였습니다. 재시도 하시겠습니까?" ;
	
	/**
	 * Unlike the ERR_ codes that end in _BAL, this value has no ERR_ prefix:
	 * "RD_BAL".startsWith("ERR_") is false while endsWith("_BAL") is true.
	 */
	public static final String RD_BAL_CODE 			= "RD_BAL";
	
	public static String CODE_335 		= "CBAPP_00047";
	
	public static String MSG_299 		= "즉시충전 요청에 실패하였습니다.";

	public static String MSG_300		= "후불 도난/분실 상태 조회에 실패하였습니다.";
	
	public static String MSG_301	= "Liivebank 충전에 실패하였습니다.";

	public static String MSG_302	= "이즈 잔액 차감정보가 확인되지 않습니다.";
	
	public static String CODE_336	= "CBAPP_98014";
	
	public static String CODE_337	= "CBAPP_99001";
	
	/**	잔액이전 실패	*/
	public static String MSG_303 	= "잔액이전 실패" ;	

	/** 카드 한도복원에 실패하였습니다. */
	public static String MSG_304 = "카드 한도복원에 실패하였습니다.";
	
	/**
	 * 지불 취소 요청 실패 메시지
	 */
	public static	String MSG_305			=  "지불 취소 요청 실패하였습니다.";
	
	public static	String MSG_306			= "RsaKey 조회에 실패하였습니다.";
	
	/**
	 * 회원 비밀번호 변경에 실패하였습니다.
	 */
	public static	String MSG_307			= "회원 비밀번호 변경에 실패하였습니다.";
	
	public static String CODE_338	= "CBAPP_02007";
	
	public static String CODE_339 	= "CBAPP_01068";
	
	public static String CODE_340 		= "CBAPP_98007";
	
	public static String MSG_308 	= "카드목록 조회에 실패하였습니다.";
	
	/**
	 * The value ends with a space and a colon and nothing after the colon, so concatenating a
	 * detail puts it directly after the colon: "Usim Check E :" + "T1" gives "Usim Check E :T1".
	 */
	public static String CODE_341 	= "Usim Check E :";
	
	/**
	 * The two literals joined with + form a constant expression, so javac merges them into one
	 * string at compile time; the first piece ends in a space, which is what separates the two
	 * sentences in the result.
	 */
	public static String MSG_309= "updateParameterData 데이터가 없습니다. "
			+ "휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";
	
	public static String MSG_310= "모빌리언스 URL조회에 실패하였습니다.";

	public static String MSG_311= "사용자정보 조회에 실패하였습니다.";
	
	public static String CODE_342= "CBAPP_99021";
	public static String CODE_343= "CE_10119";
	
	public static String MSG_312= "OK캐쉬백 포인트변환 요청에 실패하였습니다.";
	
	public static String CODE_344= "CBAPP_98002";
	
	public static String MSG_313 	= "카드 자동충전 충전에 실패하였습니다.";
	 
	/**
	 * CODE_355 further down holds the same "CBAPP_99010"; equality between the two holds only
	 * while neither is reassigned.
	 */
	public static String CBAPP_99010_CODE 	= "CBAPP_99010";
	
	public static final String  B1_CODE	= "B1";
	
	public static String MSG_315= "최근 사용내역 조회에 실패하였습니다.";
	
	public static String MSG_316 = "안내 문구 URL호출 실패";

	public static String MSG_317= "롯데카드 결제에 실패하였습니다.";
	
	public static String MSG_318= "Chip Data 정보를 확인할 수 없습니다.";
	
	public static String CODE_345= "C1";
	
	public static String MSG_319= "가맹점 수수료 전체 내용 조회에 실패하였습니다.";

	public static String MSG_320= "선불 충전 승인 완료 요청에 실패하였습니다.";

	public static final String MSG_321 =  "칩 충전 초기화";
	
	public static String CODE_346= "CE_10130";
	
	public static String MSG_322= "USIM 연결 중 오류가 발생하였습니다. 'KT금융유심관리' 앱 업데이트 또는 재설치 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	public static String CODE_347= "CBAPP_03005";
	
	public static String CODE_348= "CBAPP_98003";
	
	public static String CODE_349= "CBAPP_10000";
	
	public static String CODE_350= "CBAPP_02003";
	
	public static String MSG_323="USIM 연결 중 오류가 발생하였습니다. 'U+ USIM' 앱 업데이트 또는 재설치 후 다시 시도해 주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다.";

	public static String CODE_351= "CBAPP_99005";
	
	public static String CODE_352= "CE_10034";
	
	/**
	 * 메인화면 공지사항 조회에 실패하였습니다.
	 */
	public static	String MSG_324			= "메인화면 공지사항 조회에 실패하였습니다.";
	
	public static	String CODE_353			= "CBAPP_00043";
	
	public static	String CODE_354			= "CBAPP_01036";
	
	/** 소득공제 등록상태 조회 시 오류처리  */
	public static	String MSG_325= "소득공제 등록상태 조회에 실패하였습니다.";
	
	/**
	 * RSA 암호화 실패
	 */
	public static	String MSG_326			= "RSA 암호화 실패";
	
	/**
	 * 지원하지 않는 안드로이드 버전 입니다.
	 */
	public static	String MSG_327			= "지원하지 않는 안드로이드 버전 입니다.";
	
	public static	String CODE_355			= "CBAPP_99010";	
	
	/**
	 * 사용처 조회 TEXT 실패하였습니다. 
	 */
	public static String MSG_328 				= "사용처 조회 TEXT 실패하였습니다."; 
	
	/**
	 * 서비스센터 조회에 실패하였습니다. 
	 */
	public static String MSG_329 				= "서비스센터 조회에 실패하였습니다."; 
	
	public static String CODE_356 			= "44"; 
	
	public static String MSG_330 				= "ZalbenixLib를 초기화 해주세요."; 
	
	public static final String F3_CODE = "F3";
	
	public static String CODE_357 = "CE_10026";
	
	/** 애플릿 1차 발급 완료 활성화에 실패하였습니다. */
	public static String MSG_331 	= "애플릿 1차 발급 완료 활성화에 실패하였습니다."; 
	
	/**
	 * 쿠폰충전 요청에 실패하였습니다.
	 */
	public static String MSG_332 				= "쿠폰충전 요청에 실패하였습니다. 휴대폰 재부팅 후 다시 시도해주세요. 계속해서 오류 발생 시 고객센터(1234-5678)로 문의 바랍니다."; 
	
	public static String CODE_358 	= "CE_10095";
	
	public static String MSG_333= "사용 금액 조회 실패";
	
	public static String MSG_334 	= "환급금액이 수수료 금액 보다 작거나 같습니다.";
	
	public static String CODE_359		= "CBAPP_00021";
	public static String CODE_360 	= "CBAPP_02009";
	/* 롯데카드 자동충전 설정에 실패하였습니다. */
	public static String MSG_335	= "롯데카드 자동충전 설정에 실패하였습니다."; 
	
	/** 선물하기에 실패하였습니다. */
	public static String MSG_336			=  "선물하기에 실패하였습니다.";
	
	/** 도난/분실 비밀번호 이메일 요청에 실패하였습니다. */
	public static String MSG_337 				=  "도난/분실 비밀번호 이메일 요청에 실패하였습니다.";
	
	public static String MSG_338 				= "내 주변 가맹점 조회에 실패하였습니다."; 
	
	public static String CODE_361 				= "CE_10113"; 
	
	public static String MSG_339 				= "이즈 정보가 확인되지 않습니다. 잠시 후 다시 시도해 주세요"; 
	
	public static String CODE_362 				= "CBAPP_99016"; 
	
	public static String CODE_363 		= "CE_10059";
	
	/**
	 * A negative int, not final. As an int it compares with == by value, unlike the string codes,
	 * and a read before any reassignment returns -112.
	 */
	public static int NUMBER_3 	= -112;
	
	public static String CODE_364 	= "CBAPP_00032";
	
	public static String CODE_365 	= "D2";
	public static String CODE_366 	= "CE_10081";
	
	public static String CODE_367	= "CE_10117";
	
	public static String CODE_368	= "CE_10064";
	
	public static String MSG_340	= "이즈워크 저장 실패";
	
	public static String MSG_341	= "네트워크 상태 확인 또는 이즈 서버가 응답이 없습니다.";
	
	public static String MSG_342	= "알수 없는 오류 ";
	
	public static String CODE_369 = "CBAPP_00002";
	
	public static String CODE_370 = "OK캐쉬백 URL호출 실패";
	
	public static String MSG_343 = "지원하지 않는 애플릿 버전입니다.";
	
	/**  선물 요청 삭제 에러  */
	public static String	MSG_344		= "선물 요청 삭제에 실패하였습니다.";
	
	public static String	CODE_371	= "CBAPP_04019";
	
	public static String	MSG_345		= "후불 카드 등록에 실패하였습니다.";
	
	public static String	CODE_372	= "CBAPP_99012";
	
	public static String	MSG_346		= "광고정보 저장에 실패하였습니다.";
	
	public static String MSG_347= "입력 매개변수가 잘못되었습니다.";
	
	public static String MSG_348= "GS&POP 포인트 조회에 실패하였습니다.";

	/**
	 * Follows neither the CE_ nor the CBAPP_ prefix: startsWith("CBAPP_") is false here, while
	 * startsWith("CB") is true.
	 */
	public static String CODE_373= "CB02100273";
	
	public static final String MSG_349= "금액이상증대";
	
	public static String CODE_374= "CBAPP_02018";
	
	public static String CODE_375= "CE_10011";
	
	public static String MSG_350 							= "스탬프 서비스 가입에 실패하였습니다.";
	
	public static String CODE_376 		= "CE_10047";
	 
	public static String MSG_351 	= "도난 / 분실 처리에 실패하였습니다.";
	
	/**
	 * 초기화 실패
	 */
	public static String MSG_352 	= "초기화 실패";
	
	public static String	MSG_353		= "생년월일 카드 권종 변경에 실패하였습니다.";
	
	public static String CODE_377	= "CBAPP_02024";
	
	/**
	 * Holds the same sentence as MSG_289, so a comparison against either field succeeds for the
	 * same received text.
	 */
	public static String CODE_378	= "OK캐쉬백 휴대폰번호 인증 실패하였습니다. 번호확인 후 재시도 바랍니다.";
	
	public static String CODE_379	= "CBAPP_98012";
	
	public static String CODE_380 		= "CBAPP_01013";
	
	public static final String F1_CODE 							= "F1";

	/**
	 * Used with String.format, "%d" accepts integral arguments: String.format(AMOUNT_FORMAT, 1500)
	 * and the same with 1500L both give "1500", -200 gives "-200", and no grouping separators are
	 * added. A String or double argument throws IllegalFormatConversionException, and no argument
	 * throws MissingFormatArgumentException.
	 */
	public static final String AMOUNT_FORMAT 					= "%d";

	/**
	 * 카드 할인 유형 조회에 실패하였습니다.
	 */
	public static String MSG_354 	= "카드 할인 유형 조회에 실패하였습니다.";
	
	/**
	 * Has no space between its two words, so MSG_36 and MSG_127, which spell them with a space, do
	 * not contain it; a contains check with this field does not match either of them.
	 */
	public static final String MSG_355= "잔액이상";
	
	public static String CODE_381= "CE_10114";
	
	public static String CODE_382= "CBAPP_03008";
	
	public static String CODE_383= "CE_10046";
	
	public static String CODE_384	= "CBAPP_01044";
	
	public static String CODE_385	= "CE_10075";

	public static String CODE_386= "CBAPP_04004";	

	/** 이즈카드 정보가 확인되지 않습니다. **/
	public static String MSG_356 	= "이즈카드 정보가 확인되지 않습니다.";
	
	public static String CODE_387 	= "CBAPP_00161";
	
	public static String CE_10090_CODE 	= "CE_10090";
	
	public static String CBAPP_01066_CODE 	= "CBAPP_01066";
	
	/** 데이터 확인 되지 않습니다. */
	public static String MSG_357 	= "데이터 확인 되지 않습니다.";
	
	/** 이즈 잔액 차감정보가 확인되지 않습니다. */
	public static String MSG_358	= "이즈 잔액 차감정보가 확인되지 않습니다.";
	
	public static String MSG_359 	= "환급 요청 완료되었습니다.";
	
	public static String CODE_388 			= "CBAPP_99026";
	
	public static String CODE_389 		= "CBAPP_98016";
	
	/** 환급 가능 금액 조회에 실패하였습니다.  */
	public static String MSG_360 	= "환급 가능 금액 조회에 실패하였습니다.";
	
	public static String CODE_390= "CBAPP_02004";
	
	/**
	 * A format string with one %s slot: String.format(MSG_361, "CE_10088") yields the text
	 * followed by "[CE_10088]". Without an argument String.format throws
	 * MissingFormatArgumentException, a null argument prints "[null]", and shown without
	 * formatting the literal "%s" appears as is.
	 */
	public static String MSG_361= "정의되지 않은 메시지 코드입니다.[%s]";
	
	public static final String MSG_362	= "선물받기";
	
	/** 충전 상태 업데이트 실패 하였습니다. */
	public static String MSG_363	= "충전상태 업데이트 실패하였습니다.";
	
	public static String CODE_391= "CBAPP_03009";
	
	public static String MSG_364				= "이전 사용앱 등록에 실패하였습니다.";
	
	public static String CODE_392				= "CBAPP_01009";
	
	/**
	 * A non-final copy of ERR_D2_BAL_CODE taken at class initialization; since that source is a
	 * constant, the copy always starts as "ERR_D2_BAL", and later changes to this field do not
	 * reach the final one.
	 */
	public static String CODE_393				= ERR_D2_BAL_CODE;
	
	/**
	 * 선물 상세리스트 조회에 실패하였습니다.
	 */
	public static String MSG_365			= "선물 상세리스트 조회에 실패하였습니다.";
	
	public static String CODE_394			= "CBAPP_04016";
	
	public static String MSG_366= "학년 카드 권종 변경에 실패하였습니다.";
	
	/** 이즈워크 조회 실패 */
	public static String MSG_367			= "이즈워크 조회 실패";
	
	public static String CODE_395= "CBAPP_01050";
	
	public static String CODE_396= "CBAPP_01031";

	/** 가맹점 수수료 조회에 실패하였습니다. */ 
	public static String MSG_368 	= "가맹점 수수료 조회에 실패하였습니다.";
	
	public static String CODE_397      = "CBAPP_98009";	
	
	public static String MSG_369			= "결제요청에 실패하였습니다.";
	
	public static String CE_10042_CODE	= "CE_10042";
	
	/** 이즈 BI 주소 조회에 실패하였습니다.  */
	public static String MSG_370	= "이즈 BI 주소 조회에 실패하였습니다.";
	
	public static String CODE_398   	= "CE_10131";
	
	/** ALL ONE BANK 계좌 출금 요청에 실패하였습니다.*/
	public static String MSG_371    	= "ALL ONE BANK 계좌 출금 요청에 실패하였습니다.";
	
	public static String MSG_372     = "NFC 충전 중 오류가 발생하였습니다.";
	
	public static final String MSG_373 		= "칩 충전(지불), 선불 변경시 차감";
	
	public static String MSG_374		= "환급 가능 여부 확인에 실패하였습니다.";

	// Error modes, codes and messages of the server layer, the session and the carriers (each name once).
	public static String ERROR_TYPE_GENERAL = "GENERAL";
	public static String ERROR_TYPE_TSM = "TSM";
	public static String ERROR_TYPE_USIM = "USIM";
	public static String ERROR_TYPE_ZALBENIX = "ZALBENIX";
	/**
	 * Holds the same text "ZALBENIX" as ERROR_TYPE_ZALBENIX just above, so a value taken from one
	 * equals the other, and a type and a zone cannot be told apart from the string alone.
	 */
	public static String ERROR_ZONE_ZALBENIX = "ZALBENIX";
	// NetworkManager passes (MSG_x, CODE_x, TYPE_x) as ZalbenixException(mode, code, msg) and (MSG_x, CODE_x) as
	// ZalbenixException(data, msg) and NetworkException(code, msg): each value is what it lands as, the message last.
	public static String TYPE_COMMUNICATION_ERROR = "서버와의 통신에 실패하였습니다. ";
	public static String PC = "PC";
	public static String VA = "VA";
	/**
	 * Its value "FAIL" is upper case, so equals with "fail" returns false; like the fields around
	 * it, it is not final and can be reassigned.
	 */
	public static String failMode = "FAIL";
	public static String sErrorAT = "SE";
	public static String sErrorNF = "NFC";
	/**
	 * Starts the CBAPP_97 series, which runs without gaps from 97001 to 97062 down to
	 * sErrorTransportCode, each number used once; 97003, 97008 and 97013 sit in MSG_ fields rather
	 * than CODE_ fields. The next unused number in the series is 97063.
	 */
	public static String CODE_AGENT_STATE_ERROR = "CBAPP_97001";
	public static String CODE_COMMUNICATION_ERROR = "CBAPP_97002";
	/**
	 * Although named CODE_, the value is the Korean sentence shown to the user, and
	 * MSG_DUPLICATE_REQUEST holds the matching code CBAPP_97003. The NETWORK_UNAVAILABLE and
	 * SESSION_MISSING pairs are arranged the same way, so for these three pairs the text is read
	 * from the CODE_ field and the code from the MSG_ field.
	 */
	public static String CODE_DUPLICATE_REQUEST = "이미 처리 중인 요청입니다.";
	public static String CODE_ENABLE_FAIL = "CBAPP_97004";
	public static String CODE_EXECUTE_FAIL = "CBAPP_97005";
	public static String CODE_ISSUE_FAIL = "CBAPP_97006";
	public static String CODE_LOCK_FAIL = "CBAPP_97007";
	public static String CODE_NETWORK_UNAVAILABLE = "네트워크에 연결할 수 없습니다.";
	public static String CODE_NOT_INITIALIZED = "CBAPP_97009";
	public static String CODE_RESPONSE_PARSE_FAIL = "CBAPP_97010";
	public static String CODE_SERIALIZE_FAIL = "CBAPP_97011";
	public static String CODE_SERVICE_CONNECT_FAIL = "CBAPP_97012";
	public static String CODE_SESSION_MISSING = "세션 정보가 없습니다.";
	public static String CODE_STATUS_FAIL = "CBAPP_97014";
	public static String ERROR_CODE_ACCOUNT_INFO = "CBAPP_97015";
	public static String ERROR_CODE_BARCODEINFO = "CBAPP_97016";
	public static String ERROR_CODE_CARDDATA = "CBAPP_97017";
	public static String ERROR_CODE_CARD_INFO = "CBAPP_97018";
	public static String ERROR_CODE_CARD_ISSUE = "CBAPP_97019";
	public static String ERROR_CODE_CARD_QUERY = "CBAPP_97020";
	public static String ERROR_CODE_CARD_RESET = "CBAPP_97021";
	public static String ERROR_CODE_CARD_STATUS = "CBAPP_97022";
	public static String ERROR_CODE_CARD_UPDATE = "CBAPP_97023";
	public static String ERROR_CODE_CHARGE = "CBAPP_97024";
	public static String ERROR_CODE_CLOSE = "CBAPP_97025";
	public static String ERROR_CODE_DATA = "CBAPP_97026";
	public static String ERROR_CODE_EXECUTE = "CBAPP_97027";
	public static String ERROR_CODE_FINISH = "CBAPP_97028";
	public static String ERROR_CODE_FORWARDJSON = "CBAPP_97029";
	public static String ERROR_CODE_FORWARDRPC = "CBAPP_97030";
	public static String ERROR_CODE_GETINFO = "CBAPP_97031";
	public static String ERROR_CODE_GIFT_CARD_ISSUE = "CBAPP_97032";
	public static String ERROR_CODE_HISTORY = "CBAPP_97033";
	public static String ERROR_CODE_MANAGER = "CBAPP_97034";
	public static String ERROR_CODE_MARKETING_SETTINGS = "CBAPP_97035";
	public static String ERROR_CODE_MEMBER = "CBAPP_97036";
	public static String ERROR_CODE_MORE_INFO = "CBAPP_97037";
	public static String ERROR_CODE_NOT_INITIALIZED = "CBAPP_97038";
	public static String ERROR_CODE_NO_HANDLE = "CBAPP_97039";
	public static String ERROR_CODE_NULLDATA = "CBAPP_97040";
	public static String ERROR_CODE_PARAM = "CBAPP_97041";
	public static String ERROR_CODE_PREPAY = "CBAPP_97042";
	public static String ERROR_CODE_QUERY = "CBAPP_97043";
	public static String ERROR_CODE_REGINFO = "CBAPP_97044";
	public static String ERROR_CODE_SESSION = "CBAPP_97045";
	public static String ERROR_CODE_SETTING_INFO = "CBAPP_97046";
	public static String ERROR_CODE_STATUS_CHANGE = "CBAPP_97047";
	public static String ERROR_CODE_TRANSACTION_INFO = "CBAPP_97048";
	public static String ERROR_CODE_TRANSPORT = "CBAPP_97049";
	public static String ERROR_CODE_UNKNOWN = "CBAPP_97050";
	public static String ERROR_CODE_UNSUPPORTED = "CBAPP_97051";
	public static String ERROR_CODE_UPDATING = "CBAPP_97052";
	public static String ERROR_CODE_USER_INFO = "CBAPP_97053";
	public static String ERROR_CODE_WRITE = "CBAPP_97054";
	/**
	 * EXCEPTION_MESSAGE further down holds the matching text; the two are separate fields linked
	 * only by their names.
	 */
	public static String EXCEPTION_CODE = "CBAPP_97055";
	public static String sErrorAI = "CBAPP_97056";
	public static String sErrorAX = "CBAPP_97057";
	public static String sErrorBF = "CBAPP_97058";
	public static String sErrorCF = "CBAPP_97059";
	public static String sErrorCG = "CBAPP_97060";
	public static String sErrorEH = "CBAPP_97061";
	public static String sErrorTransportCode = "CBAPP_97062";
	/**
	 * Same text as ERROR_MSG_CARD_STATUS below, and ERROR_MESSAGE_NOT_INITIALIZED likewise equals
	 * MSG_NOT_INITIALIZED. Most texts in this block follow one pattern, an upper-case English
	 * label followed by the same Korean failure phrase, so they differ only in the label.
	 */
	public static String ERROR_MESSAGE_CARD_STATUS = "CARD STATUS 처리에 실패하였습니다.";
	public static String ERROR_MESSAGE_CLOSE = "CLOSE 처리에 실패하였습니다.";
	public static String ERROR_MESSAGE_EXECUTE = "EXECUTE 처리에 실패하였습니다.";
	/**
	 * Ends with a colon and a space so a detail can be appended directly:
	 * ERROR_MESSAGE_INIT_PREFIX + "timeout" gives "초기화 오류: timeout". ERROR_MESSAGE_USIM_PREFIX
	 * below is built the same way, and appending null to either gives the text "null" after the
	 * prefix.
	 */
	public static String ERROR_MESSAGE_INIT_PREFIX = "초기화 오류: ";
	public static String ERROR_MESSAGE_NOT_INITIALIZED = "NOT INITIALIZED 처리에 실패하였습니다.";
	public static String ERROR_MESSAGE_SESSION = "SESSION 처리에 실패하였습니다.";
	public static String ERROR_MESSAGE_TRANSPORT = "TRANSPORT 처리에 실패하였습니다.";
	public static String ERROR_MESSAGE_USIM_PREFIX = "USIM 오류: ";
	public static String ERROR_MSG_ACCOUNT_INFO = "ACCOUNT INFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_BARCODEINFO = "BARCODEINFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARDDATA = "CARDDATA 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARD_INFO = "CARD INFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARD_ISSUE = "CARD ISSUE 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARD_QUERY = "CARD QUERY 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARD_RESET = "CARD RESET 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARD_STATUS = "CARD STATUS 처리에 실패하였습니다.";
	public static String ERROR_MSG_CARD_UPDATE = "CARD UPDATE 처리에 실패하였습니다.";
	public static String ERROR_MSG_CHARGE = "CHARGE 처리에 실패하였습니다.";
	public static String ERROR_MSG_DATA = "DATA 처리에 실패하였습니다.";
	public static String ERROR_MSG_FINISH = "FINISH 처리에 실패하였습니다.";
	public static String ERROR_MSG_FORWARDJSON = "FORWARDJSON 처리에 실패하였습니다.";
	public static String ERROR_MSG_FORWARDRPC = "FORWARDRPC 처리에 실패하였습니다.";
	public static String ERROR_MSG_GETINFO = "GETINFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_GIFT_CARD_ISSUE = "GIFT CARD ISSUE 처리에 실패하였습니다.";
	public static String ERROR_MSG_HISTORY = "HISTORY 처리에 실패하였습니다.";
	public static String ERROR_MSG_MANAGER = "MANAGER 처리에 실패하였습니다.";
	public static String ERROR_MSG_MARKETING_SETTINGS = "MARKETING SETTINGS 처리에 실패하였습니다.";
	public static String ERROR_MSG_MEMBER = "MEMBER 처리에 실패하였습니다.";
	public static String ERROR_MSG_MORE_INFO = "MORE INFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_NULLDATA = "NULLDATA 처리에 실패하였습니다.";
	public static String ERROR_MSG_PARAM = "PARAM 처리에 실패하였습니다.";
	public static String ERROR_MSG_QUERY = "QUERY 처리에 실패하였습니다.";
	public static String ERROR_MSG_REGINFO = "REGINFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_SETTING_INFO = "SETTING INFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_TRANSACTION_INFO = "TRANSACTION INFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_UNKNOWN = "UNKNOWN 처리에 실패하였습니다.";
	public static String ERROR_MSG_UNSUPPORTED = "UNSUPPORTED 처리에 실패하였습니다.";
	public static String ERROR_MSG_UPDATING = "UPDATING 처리에 실패하였습니다.";
	public static String ERROR_MSG_USER_INFO = "USER INFO 처리에 실패하였습니다.";
	public static String ERROR_MSG_WRITE = "WRITE 처리에 실패하였습니다.";
	public static String EXCEPTION_MESSAGE = "MESSAGE 처리에 실패하였습니다.";
	public static String MESSAGE_PRIVILEGE_RETRY = "권한 확인을 다시 시도합니다.";
	/**
	 * Holds the short word "NETWORK", while TYPE_COMMUNICATION_ERROR above holds the sentence
	 * about failed server communication, ending with a space, and CODE_COMMUNICATION_ERROR holds
	 * the code CBAPP_97002.
	 */
	public static String MSG_COMMUNICATION_ERROR = "NETWORK";
	public static String MSG_DUPLICATE_REQUEST = "CBAPP_97003";
	public static String MSG_ENABLE_FAIL = "ENABLE FAIL 처리에 실패하였습니다.";
	public static String MSG_EXECUTE_FAIL = "EXECUTE FAIL 처리에 실패하였습니다.";
	public static String MSG_ISSUE_FAIL = "ISSUE FAIL 처리에 실패하였습니다.";
	/**
	 * ERROR_CODE_NOTIFIED at the end copies this "CBAPP_97008" during class initialization, so the
	 * copy reflects only the value held when the class was first initialized.
	 */
	public static String MSG_NETWORK_UNAVAILABLE = "CBAPP_97008";
	public static String MSG_NOT_INITIALIZED = "NOT INITIALIZED 처리에 실패하였습니다.";
	public static String MSG_RESPONSE_PARSE_FAIL = "RESPONSE PARSE FAIL 처리에 실패하였습니다.";
	public static String MSG_SERIALIZE_FAIL = "SERIALIZE FAIL 처리에 실패하였습니다.";
	public static String MSG_SESSION_MISSING = "CBAPP_97013";
	public static String MSG_TSM_CONNECT_FAIL = "TSM CONNECT FAIL 처리에 실패하였습니다.";
	public static String MSG_VERSION_CHECK_FAIL = "VERSION CHECK FAIL 처리에 실패하였습니다.";
	/**
	 * The sError texts below follow the same label-plus-failure pattern as the block above; each
	 * literal is complete, so changing the shared Korean phrase means editing every one of these
	 * fields.
	 */
	public static String sErrorAC = "AC 처리에 실패하였습니다.";
	public static String sErrorAJ = "AJ 처리에 실패하였습니다.";
	public static String sErrorBK = "BK 처리에 실패하였습니다.";
	public static String sErrorLockApplet = "LockApplet 처리에 실패하였습니다.";
	public static String sErrorNoUsim = "NoUsim 처리에 실패하였습니다.";
	public static String sErrorNotLicenseUser = "NotLicenseUser 처리에 실패하였습니다.";
	public static String sErrorSeAuth = "SeAuth 처리에 실패하였습니다.";
	public static String sErrorSeInit = "SeInit 처리에 실패하였습니다.";
	public static String sErrorSeUsim = "SeUsim 처리에 실패하였습니다.";
	public static String sErrorServiceDisconnected = "ServiceDisconnected 처리에 실패하였습니다.";
	public static String sErrorTransport = "Transport 처리에 실패하였습니다.";
	public static String sErrorUnmatchedHashKey = "UnmatchedHashKey 처리에 실패하였습니다.";
	public static String failDataMessage = "failDataMessage 처리에 실패하였습니다.";
	public static String NB = "일시적인 오류가 발생하였습니다. 화면을 닫습니다.";
	/**
	 * Copies CODE_124 by simple name, so this line has to stay below that declaration to compile;
	 * the copy is made once, when the class initializes.
	 */
	public static String failDataCode = CODE_124;
	// network errors that the helper reports (-300) or offers to retry (-400)
	public static String ERROR_CODE_HANDLED = MSG_DUPLICATE_REQUEST;
	/**
	 * Reads MSG_NETWORK_UNAVAILABLE once during class initialization; assigning a new value to
	 * MSG_NETWORK_UNAVAILABLE later leaves this field at "CBAPP_97008". ERROR_CODE_HANDLED just
	 * above is a one-time copy in the same way.
	 */
	public static String ERROR_CODE_NOTIFIED = MSG_NETWORK_UNAVAILABLE;
	/**
	 * Copies CODE_COMMUNICATION_ERROR, so it starts as "CBAPP_97002" and, like the other two
	 * aliases, is not refreshed if its source field is reassigned.
	 */
	public static String ERROR_CODE_NOTIFIED_ALT = CODE_COMMUNICATION_ERROR;
}
