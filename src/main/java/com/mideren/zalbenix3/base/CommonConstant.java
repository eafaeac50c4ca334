/*
 * Gathers the app's shared constants into one interface: literal keys, action strings, request
 * codes, numeric values and display texts, followed by server addresses and string arrays built
 * when the interface is initialized. Every field is implicitly public, static and final. Fields
 * set from literals are compile-time constants, so javac copies their values into each class that
 * reads them, and such a class must be recompiled to see a changed value. The StringBuilder-built
 * URLs and the arrays are computed once, in declaration order, at first initialization; each later
 * URL reads MOBILE_BASE_URL, so that field must stay declared above them.
 */
package com.mideren.zalbenix3.base;

import com.zalbenix.chipmanager.entity.BlockUnblockData;
import com.mideren.zalbenix3.model.ChargIncompleteModel;
import com.mideren.zalbenix30.support.Common;

/**
 * The interface has only fields, so a class can read them either by qualified name or by
 * implementing it, which brings every name into that class's scope.
 */
public interface CommonConstant {
	/**
	 * Action strings under this prefix are plain literals that repeat the text of APP_PACKAGE_NAME
	 * instead of referencing it, so changing APP_PACKAGE_NAME leaves every one of them unchanged.
	 */
	String COUPON_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_COUPON";
	/**
	 * Request codes are int compile-time constants, so they can be used as switch case labels;
	 * each one's number matches the digits in its name.
	 */
	int REQUEST_CODE_1006 = 1006;
	/**
	 * Keys hold their literal text, and that text, not the Java name, is what any lookup matches
	 * character for character, so it has to stay exactly as written.
	 */
	String WALK_ALARM_KEY = "cashbeewalkalram";
	/**
	 * Equal string literals are interned, so all EMPTY_TEXT_ fields refer to one String object and
	 * compare equal even with ==.
	 */
	String EMPTY_TEXT_001 = "";
	int REQUEST_CODE_1111 = 1111;
	String EMPTY_TEXT_002 = "";
	String PREF_IS_DO_NOT_SHOW_BATTERY_POPUP = "prefIsDoNotShowBetteryPopup";
	/**
	 * Same number as REQUEST_CODE_1111, so a comparison against either matches both, and a switch
	 * cannot list both as case labels because duplicate constant labels don't compile.
	 */
	int REQUEST_CODE_1111_2 = 1111;
	String EMPTY_TEXT_003 = "";
	String EMPTY_TEXT_004 = "";
	/**
	 * VALUE_ fields are int constants whose names spell their numbers; several names share a
	 * value, for example VALUE_ZERO through VALUE_ZERO_5 are all 0 and VALUE_ONE through
	 * VALUE_ONE_8 are all 1.
	 */
	int VALUE_MINUS_TWO = -2;
	int VALUE_ZERO = 0;
	String PREF_IS_LOGIN_YN = "prefIsLoginYn";
	String PREF_REWARD_PACKAGE_NAME = "prefRewardPackageName";
	/**
	 * The value repeats the constant's own name, as with HAS_PERMISSION, CARD_ID and USER_NAME;
	 * only the string takes part in matching, so renaming the Java field alone changes nothing at
	 * run time.
	 */
	String PERMISSION_NAME = "PERMISSION_NAME";
	String EMPTY_TEXT_005 = "";
	/**
	 * Codes are strings compared by text: "02" here and "2" in CODE_2 are not equal under
	 * String.equals, so the zero-padded and one-character codes stay distinct even for the same
	 * number.
	 */
	String CODE_02 = "02";
	String EMPTY_TEXT_006 = "";
	String AUTO_LOGIN_KEY = "autologin";
	String PREF_AUTO_CHARGE_NICE_PG_IDENTIFICATION_CD = "pref_auto_charge_nice_pg_identification_cd";
	String EMPTY_TEXT_007 = "";
	int REQUEST_CODE_1004 = 1004;
	String CARD_NO = "CARDNO";
	String EMPTY_TEXT_008 = "";
	int VALUE_100000 = 100000;
	String RANDOM_MAIN_SCROLLING = "random_main_scrolling";
	String WIDGET_ENABLE_KEY = "wdigetenable";
	String CHECK_VIBRATION_KEY = "check_vibration";
	String EMPTY_TEXT_009 = "";
	String HAS_PERMISSION = "HAS_PERMISSION";
	String SHOPPING_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_SHOPPING";
	String EMPTY_TEXT_010 = "";
	String WALK_CHARGE_COUNT_KEY = "cashbeewalkchargecount";
	String EMPTY_TEXT_011 = "";
	int VALUE_THREE = 3;
	String EVENT_URL_KEY = "eventUrl";
	int REQUEST_CODE_1403 = 1403;
	String EMPTY_TEXT_012 = "";
	String NEW_USER_EVENT_KEY = "newUserEvent";
	String EMPTY_TEXT_013 = "";
	String EMPTY_TEXT_014 = "";
	String EMPTY_TEXT_015 = "";
	String EMPTY_TEXT_016 = "";
	String LOADING_KEY = "LODING";
	String CODE_30 = "30";
	String TAX_APPLY_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_TAX_APPLY";
	int REQUEST_CODE_1508 = 1508;
	int VALUE_MINUS_ONE = -1;
	/**
	 * Starts with app.zalbenix, while STOP_APP_ACTION, RVDAT_ACTION and LOST_CHECK_ACTION start
	 * with apps.zalbenix; an exact comparison treats these prefixes as different strings.
	 */
	String REFRESH_TIME_LINE_ACTION = "app.zalbenix.action.REFRESH_TIME_LINE";
	int VALUE_500 = 500;
	String EMPTY_TEXT_017 = "";
	String EASY_CHARGE_WIDGET_ACTION = "apps.widget.zalbenix.action.EASY_CHARGE";
	int VALUE_ZERO_2 = 0;
	int VALUE_40 = 40;
	String EMPTY_TEXT_018 = "";
	String WIDGET_ACTION_KEY = "widget_action";
	String CODE_07 = "07";
	String NATY_CD = "NATY_CD";
	String POSTPAID_CARD_ADD_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_POSTPAID_CARD_ADD";
	String AUTO_CHARGE_IN_USE_TEXT = "\uc790\ub3d9\ucda9\uc804 \uc0ac\uc6a9\uc911";
	String HOME_WIDGET_ACTION = "apps.widget.zalbenix.action.widget.HOME";
	String EMPTY_TEXT_019 = "";
	int REQUEST_CODE_1002 = 1002;
	String EMPTY_TEXT_020 = "";
	String NFC_SERVICE = "NFC_SERVICE";
	String EMPTY_TEXT_021 = "";
	String PREF_ZALBENIX_ZONE = "prefZalbenixZone";
	String CHECK_SERVICE_KEY = "check_service";
	String CHARGE_COUPON_INPUT_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_CHARGE_COUPON_INPUT";
	String EMPTY_TEXT_022 = "";
	String CODE_03 = "03";
	String PROMOTION_INFO_KEY = "promotion_info";
	String EMPTY_TEXT_023 = "";
	String WALK_WIDGET_ACTION = "apps.widget.zalbenix.action.WALK";
	String EMPTY_TEXT_024 = "";
	int REQUEST_CODE_1008 = 1008;
	int REQUEST_CODE_1009 = 1009;
	String NOTIFICATION_REFRESH_ACTION = "apps.notification.zalbenix.action.REFRESH";
	String UNKNOWN_WORK_CODE_TEXT = "UNKNOWN WORK CODE";
	String AUTO_CHARGE_NOT_IN_USE_TEXT = "\uc790\ub3d9\ucda9\uc804 \ubbf8\uc0ac\uc6a9";
	String USE_NOTIFICATION_SVC_KEY = "useNotificationSvc";
	/**
	 * Request codes fall into groups by their leading digits (1000s, 1100s, 1200s up to 1600s);
	 * numbers repeat only where a field ends in _2.
	 */
	int REQUEST_CODE_1202 = 1202;
	String USER_NAME = "USER_NAME";
	String WIDGET_CLASS_NAME_KEY = "widget_class_name";
	String STAMP_PUZZLE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_STAMP_PUZZLE";
	String WEBVIEW_TITLE_KEY = "wvTitle";
	String COMMON_WEBVIEW_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_COMMON_WEBVIEW";
	String AUTH_CALL_PAGE_TYPE_KEY = "authCallPageType";
	String OWNERSHIP_YN_KEY = "ownershipYN";
	String WIDGET_RANDOM_KEY = "widgetRandom";
	String FAMILY_APPS_PATH = "familyApps.do";
	String EMPTY_TEXT_025 = "";
	String CODE_13 = "13";
	String GIFT_SELECT_MONTH_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_GIFT_SELECT_MONTH";
	String COMPLETE_KEY = "complete";
	String RVDAT_ACTION = "apps.zalbenix.action.RVDAT";
	String STAMP_MAIN_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_STAMP_MAIN";
	int REQUEST_CODE_1201 = 1201;
	String CARD_IMG_URL = "CARD_IMG_URL";
	/**
	 * Carries an extra widget segment, so it differs from REFRESH_WIDGET_ACTION, whose text is
	 * apps.widget.zalbenix.action.REFRESH; the two are separate values, not aliases.
	 */
	String WIDGET_REFRESH_ACTION = "apps.widget.zalbenix.action.widget.REFRESH";
	String WALK_FAIL_KEY = "cashbeewalkFail";
	int REQUEST_CODE_1121 = 1121;
	String EMPTY_TEXT_026 = "";
	String WALK_COUNT_KEY = "cashbeewalkcount";
	int REQUEST_CODE_1507 = 1507;
	String ENVIRONMENT_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_ENVIRONMENT";
	String EMPTY_TEXT_027 = "";
	String CARD_NUMBER_KEY = "zalbenixCardNumber";
	String SAVE_FILL_ERROR_COUNT_KEY = "savefillerrorcount";
	int VALUE_TWO = 2;
	String PREF_AUTO_CHARGE_REQUEST_AMT = "pref_auto_charge_request_amt";
	String CODE_20 = "20";
	String DETAIL_INCOMPLETE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_DETAIL_INCOMPLETE";
	String STAMP_APPLY_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_STAMP_APPLY";
	String APPLICATION_MENU_ID_KEY = "applicationMenuId";
	String EMPTY_TEXT_028 = "";
	String AUTO_CHARGE_WIDGET_ACTION = "apps.widget.zalbenix.action.AUTO_CHARGE";
	String EMPTY_TEXT_029 = "";
	String POSTPAID_DEMAND_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_POSTPAID_DEMAND";
	String CODE_3 = "3";
	String REGIST_YN_KEY = "registYn";
	String POSTPAY_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_POSTPAY";
	int REQUEST_CODE_1501 = 1501;
	String INAOT_URL_DV_CD_KEY = "inaotUrlDvCd";
	String EMPTY_TEXT_030 = "";
	int REQUEST_CODE_1015 = 1015;
	String SAVE_STAMP_POPUP_DAY_KEY = "savestamppopupday";
	String WEBVIEW_TYPE_KEY = "wvType";
	// Default map position (longitude)
	double DEFAULT_LONGITUDE = 126.923105;
	String TAX_CANCEL_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_TAX_CANCEL";
	int VALUE_ONE = 1;
	String WALK_LAST_COUNT_KEY = "cashbeewalklastcount";
	String LOGIN_TYPE_KEY = "loginType";
	String PREF_AUTO_CHARGE_FEE_AMT = "pref_auto_charge_fee_amt";
	String EMPTY_TEXT_031 = "";
	String CODE_00 = "00";
	String IS_ON_PROCESSING_AUTO_RECEIVER_KEY = "isonprocessingautoreceiver";
	/**
	 * Equal to VALUE_90000_2; either name yields 90000.
	 */
	int VALUE_90000 = 90000;
	int REQUEST_CODE_1504 = 1504;
	String REFRESH_WIDGET_ACTION = "apps.widget.zalbenix.action.REFRESH";
	String EMPTY_TEXT_032 = "";
	String ALERT_CHARGE_AMOUNT_KEY = "alert_charge_amount";
	String ONLY_POST_REG = "ONLY_POST_REG";
	String CHECK_EVENT_KEY = "check_event";
	String PROCESSING_TEXT = "\ud604\uc7ac \ucc98\ub9ac \uc911 \uc785\ub2c8\ub2e4.";
	int REQUEST_CODE_1013 = 1013;
	String LOCK_OFF_KEY = "lockOff";
	int REQUEST_CODE_1101 = 1101;
	String SERVICE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_SERVICE";
	String PROMOTION_IMAGE_URL_KEY = "promotion_img_url";
	String EMPTY_TEXT_033 = "";
	String CODE_10 = "10";
	/**
	 * Begins with a dot, so it reads as a suffix: appended to APP_PACKAGE_NAME it would give
	 * com.mideren.zalbenix3.action.CHARGE_ON_NEW_INTENT.
	 */
	String CHARGE_ON_NEW_INTENT_ACTION_SUFFIX = ".action.CHARGE_ON_NEW_INTENT";
	String LIMIT_RESTORE_IN_PROGRESS_TEXT = "\ud55c\ub3c4\ubcf5\uc6d0 \uc9c4\ud589 \uc911";
	String CODE_05 = "05";
	String SCROLL_EVENT_POST_ACTION = "apps.widget.zalbenix.action.SCROLL_EVENT_POST";
	String WIDGET_ID_KEY = "widget_id";
	String EMPTY_TEXT_034 = "";
	String LOTTE_APPS_URL = "https://m.lottemembers.com/app/LotteApps.html";
	String WALK_CHARGE_KEY = "cashbeewalkcharge";
	String EMPTY_TEXT_035 = "";
	String PREF_NO_DIALOG_LOTTE_ADD = "pref_no_dialog_lotte_add";
	String PREF_AUTO_CHARGE_SECOND = "pref_auto_charge_second";
	String SIMPLE_CHARGE_CONTENT = "SIMPLE_CHARGE_CONTENT";
	int VALUE_TWO_2 = 2;
	String EMPTY_TEXT_036 = "";
	String EMPTY_TEXT_037 = "";
	String EMPTY_TEXT_038 = "";
	String CODE_21 = "21";
	String EMPTY_TEXT_039 = "";
	String CONFIRM_KEY = "confirm";
	String IDENTITY_KEY = "identity";
	String EMPTY_TEXT_040 = "";
	String AF_ON_TRANS_KEY = "afontrans";
	String PREF_WIDGET_RECENT_TRF_FLAG = "prefWidgetRcntTrfFlag";
	String BACK_BUTTON_KEY = "backbtn";
	String RESTORE_MONEY_LIMITATION_CONTENT = "RESTORE_MONEY_LIMITATION_CONTENT";
	int VALUE_ONE_2 = 1;
	String EMPTY_TEXT_041 = "";
	int REQUEST_CODE_1010 = 1010;
	// Default map position (latitude)
	double DEFAULT_LATITUDE = 37.4907;
	String POST_NOTIFICATIONS = "POST_NOTIFICATIONS";
	String NOW_CHARGE_WIDGET_ACTION = "apps.widget.zalbenix.action.NOW_CHARGE";
	/**
	 * Same text as the first element of each PERMISSIONS_ array further down, which repeat the
	 * literal instead of referencing this field, so editing one does not change the others.
	 */
	String READ_PHONE_STATE_PERMISSION = "android.permission.READ_PHONE_STATE";
	String PREF_IS_AUTO_LOGIN = "prefIsAutoLogin";
	String EMPTY_TEXT_042 = "";
	String PREF_CHECK_APP = "prefCheckApp";
	String SAVE_STAMP_POPUP_YEAR_KEY = "savestamppopupyear";
	String AUTO_CHARGE_YN_KEY = "autoChargeYn";
	String PROMOTION_NUMBER_KEY = "promotion_number";
	String EMPTY_TEXT_043 = "";
	String PREF_AUTO_CHARGE_MCHT_NO = "pref_auto_charge_mcht_no";
	String AF_RECHARGE_ACTION = "apps.sktcashbee.action.AF_RECHARGE";
	String EMPTY_TEXT_044 = "";
	String FINGERPRINT_KEY = "fingerprint";
	String PREF_WIDGET_NOTI_FLAG = "prefWidgetNotiFlag";
	String PREF_NOTI_MNG_NO = "prefNotiMngNo";
	String CODE_14 = "14";
	String FLAG_REG_SEND_ID_KEY = "flag_reg_sendid";
	String SAVE_WIDGET_LPOINT_KEY = "savewidgetlpoint";
	String EMPTY_TEXT_045 = "";
	String EVENT_WIDGET_ACTION = "apps.widget.zalbenix.action.EVENT";
	String WIDGET_CHARGE_BUTTON_REFRESH_ACTION = "apps.widget.zalbenix.action.widget.CHARGE_BUTTON_REFRESH";
	String PREF_TYPE_POST_STCO_KEY_VL = "pref_type_post_stco_key_vl";
	String PREF_WIDGET_NOTI_1 = "prefWidgetNoti1";
	String EMPTY_TEXT_046 = "";
	String PREF_AUTO_RELEASE = "pref_auto_realese";
	String UNKNOWN_VIEW_ID_TEXT = "UNKNOWN VIEW ID";
	String NFC_SERVICE_PLSTCARDNO = "NFC_SERVICE_PLSTCARDNO";
	String EMPTY_TEXT_047 = "";
	String USER_GENDER_CODE = "USER_GENDER_CODE";
	int REQUEST_CODE_1601 = 1601;
	String DIRECT_CHARGE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_DIRECT_CHARGE";
	String RESTORE_MONEY_LIMITATION2_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION2";
	int REQUEST_CODE_1305 = 1305;
	String GIFT_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_GIFT";
	String EMPTY_TEXT_048 = "";
	String CHANGE_NUMBER_ACTION = "com.mideren.zalbenix3.action.CHANGE_NUMBER";
	String PERMISSION_LIST = "PERMISSION_LIST";
	String PREF_AUTO_CHARGE_STCO_KEY_VL = "pref_auto_charge_stco_key_vl";
	String EMPTY_TEXT_049 = "";
	String WALK_SAVE_DELAY_KEY = "cashbeewalksavedelay";
	int REQUEST_CODE_1204 = 1204;
	String WALK_NOTI_COUNT_KEY = "cashbeewalknoticount";
	int VALUE_NINE = 9;
	String AUTO_TYPE_KEY = "auto_type";
	String AUTO_CHARGE_STATE = "AUTO_CHARGE_STATE";
	String WIDGET_PROMOTION_POS_KEY = "widget_promotion_pos";
	String PREF_AUTO_CHARGE_ERROR_DAY = "pref_auto_charge_error_day";
	String SIMPLE_CHARGE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE";
	String EMPTY_TEXT_050 = "";
	String EMPTY_TEXT_051 = "";
	String EVENT_CTT_KEY = "eventCtt";
	String PROC_REFUND_LOST_SERVICE_KEY = "procrefundlostservice";
	int VALUE_ZERO_3 = 0;
	int REQUEST_CODE_1203 = 1203;
	/**
	 * A literal, not derived from anything; the action strings repeat this text rather than build
	 * on it.
	 */
	String APP_PACKAGE_NAME = "com.mideren.zalbenix3";
	String EMPTY_TEXT_052 = "";
	String GIFT_HISTORY_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_GIFT_HISTORY";
	int VALUE_THREE_2 = 3;
	/**
	 * Same number as REQUEST_CODE_1201; the pair cannot both be case labels of one switch.
	 */
	int REQUEST_CODE_1201_2 = 1201;
	String PREF_PAY_TYPE = "prefPayType";
	String ACCOUNT_PW_KEY = "account_pw";
	String WIDGET_TYPE_KEY = "widget_type";
	int VALUE_ONE_3 = 1;
	int VALUE_SIX = 6;
	String EMPTY_TEXT_053 = "";
	String EMPTY_TEXT_054 = "";
	String WALK_START_KEY = "cashbeewalkstart";
	int VALUE_250 = 250;
	int REQUEST_CODE_1014 = 1014;
	String SCROLL_EVENT_PRE_ACTION = "apps.widget.zalbenix.action.SCROLL_EVENT_PRE";
	String DELETE_SUCCESS_TEXT = "\uc0ad\uc81c\uc5d0 \uc131\uacf5\ud558\uc168\uc2b5\ub2c8\ub2e4.";
	String CODE_09 = "09";
	String PREF_AUTO_PHONE_RELEASE = "pref_auto_phone_realese";
	String SAVE_FILL_DAY_KEY = "savefillday";
	String USE_LIST_WIDGET_ACTION = "apps.widget.zalbenix.action.USE_LIST";
	/**
	 * Same text as FLAG_REG_SEND_ID_KEY, so both names address one entry: a value written under
	 * either name is read back under the other.
	 */
	String REG_SEND_ID_FLAG_KEY = "flag_reg_sendid";
	String EMPTY_TEXT_055 = "";
	String CODE_15 = "15";
	String EMPTY_TEXT_056 = "";
	String KT_USIM_MANAGER_PACKAGE = "com.kt.ollehusimmanager";
	int VALUE_FOUR = 4;
	String UNKNOWN_REQUEST_CODE_TEXT = "UNKNOWN REQUEST CODE";
	String WALK_START_COUNT_KEY = "cashbeewalkstartcount";
	int REQUEST_CODE_1112 = 1112;
	String EMPTY_TEXT_057 = "";
	String CARD_CHECK_FEES = "CARD_CHECK_FEES";
	int REQUEST_CODE_1603 = 1603;
	String EMPTY_TEXT_058 = "";
	String EMPTY_TEXT_059 = "";
	String HOME_BUTTON_KEY = "homebtn";
	String EMPTY_TEXT_060 = "";
	String REGISTER_LPOINT_WIDGET_ACTION = "apps.widget.zalbenix.action.REGISTER_LPOINT";
	String SMS_AGREE_KEY = "smsag";
	int VALUE_168 = 168;
	String EMPTY_TEXT_061 = "";
	int REQUEST_CODE_1401 = 1401;
	String EMPTY_TEXT_062 = "";
	/**
	 * Equal to CODE_03; likewise CODE_02_2 equals CODE_02 and CODE_01_2 equals CODE_01, so each
	 * pair matches the same inputs.
	 */
	String CODE_03_2 = "03";
	String WEBVIEW_LOAD_URL_KEY = "wvLoadUrl";
	String CODE_08 = "08";
	int VALUE_MINUS_THREE = -3;
	String EMPTY_TEXT_063 = "";
	String STOP_APP_ACTION = "apps.zalbenix.action.STOP_APP";
	String AF_LOST_CHECK_ACTION = "apps.sktcashbee.action.AF_LOST_CHECK";
	int VALUE_FIVE = 5;
	int REQUEST_CODE_1302 = 1302;
	int VALUE_FOUR_2 = 4;
	String EMPTY_TEXT_064 = "";
	String PREF_TYPE_POST_MCHT_NO = "pref_type_post_mcht_no";
	String IS_FIRST_LAUNCH_KEY = "isFirstLaunch";
	String PREF_AUTO_CHARGE_MINUTE = "pref_auto_charge_minute";
	String CODE_04 = "04";
	int REQUEST_CODE_1303 = 1303;
	String CHARGE_CARD_SELF_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELF";
	String CHARGE_WIDGET_ACTION = "apps.widget.zalbenix.action.CHARGE";
	String REG_LOST_SERVICE_KEY = "reglostservice";
	String EMPTY_TEXT_065 = "";
	String GCM_ON_KEY = "gcmon";
	String PROMOTION_DETAIL_WIDGET_ACTION = "apps.widget.zalbenix.action.PROMOTION_DETAIL";
	String EMPTY_TEXT_066 = "";
	String AUTO_CHARG_STGUP_AMT = "AUTO_CHARG_STGUP_AMT";
	String EMPTY_TEXT_067 = "";
	String EMPTY_TEXT_068 = "";
	String CODE_06 = "06";
	String EMPTY_TEXT_069 = "";
	String EMPTY_TEXT_070 = "";
	String AF_IS_REGISTER_KEY = "afisregister";
	int VALUE_1000000 = 1000000;
	String LPOINT_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_LPOINT";
	String PREF_IS_DO_NOT_SHOW_LOCKSCREEN = "prefIsDoNotShowLockscreen";
	String EMPTY_TEXT_071 = "";
	String PREF_POST_POPUP = "pref_post_popup";
	String EMPTY_TEXT_072 = "";
	String SERVICE_NOTI_KEY = "service_noti";
	String CARD_NAME = "CARDNAME";
	String CHARGE_NOTI_LAST_AMT_KEY = "chargenotilastamt";
	int VALUE_THREE_3 = 3;
	String SAVE_FILL_TODAY_KEY = "savefilltoday";
	String EMPTY_TEXT_073 = "";
	int VALUE_TWO_3 = 2;
	int REQUEST_CODE_1505 = 1505;
	String EMPTY_TEXT_074 = "";
	String REG_GCM_ID_KEY = "reg_gcm_id";
	String CODE_40 = "40";
	String AUTO_CHARGE_FEES = "AUTO_CHARGE_FEES";
	String REGIST_DATE_KEY = "registDate";
	String NO_PERMISSION_COUNT = "NO_PERMISSION_COUNT";
	String PREF_POPUP_DIALOG_BOTTOM_ARRAY = "pref_popup_dialog_bottom_array";
	String EMPTY_TEXT_075 = "";
	String CODE_12 = "12";
	String WIDGET_ALPHA_KEY = "widget_alpha";
	String EMPTY_TEXT_076 = "";
	int REQUEST_CODE_1402 = 1402;
	String SIMPLE_CHARGE_PWD_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE_PWD";
	String RESTORE_MONEY_LIMITATION2_WIDGET_ACTION = "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION2";
	String USER_BIRTH_DATE = "USER_BIRTH_DATE";
	int VALUE_200000 = 200000;
	int VALUE_TWO_4 = 2;
	int VALUE_TWO_5 = 2;
	String CHECK_PERMISSION_DENY_KEY = "check_permisson_deny";
	int REQUEST_CODE_1503 = 1503;
	String EMPTY_TEXT_077 = "";
	String EMPTY_TEXT_078 = "";
	String UNKNOWN_RESPONSE_CODE_TEXT = "UNKNOWN RESPONSE CODE";
	String RESTORE_MONEY_LIMITATION_FEE = "RESTORE_MONEY_LIMITATION_FEE";
	String INPUT_MODE_KEY = "inputMode";
	String CODE_41 = "41";
	String EMPTY_TEXT_079 = "";
	String SIMPLE_PWD = "SIMPLE_PWD";
	String OTHER_OWNERSHIP_STATUS_KEY = "otherownershipstatus";
	/**
	 * A relative path without a leading slash, like FAMILY_APPS_PATH; joined to a base it forms a
	 * proper path only if that base ends with a slash.
	 */
	String SAFE_CLICK_INIT_PATH = "01/0/01/1/1/2/1/charge/initialShinhanSafeClickRqst.do";
	String EMPTY_TEXT_080 = "";
	int VALUE_30000 = 30000;
	String EMPTY_TEXT_081 = "";
	String CHECK_LOCK_KEY = "check_lock";
	String PREF_WIDGET_NOTI_2 = "prefWidgetNoti2";
	String INCOMPLETE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_INCOMPLETE";
	String EMPTY_TEXT_082 = "";
	String PREF_FILE_NAME = "cbpref";
	String EVENT_IMAGE_KEY = "eventImg";
	String LGU_TSM_PROXY_PACKAGE = "com.lguplus.tsmproxy";
	String WEBVIEW_REWARD_CHARGE_TYPE_KEY = "wvRwdChargeType";
	String PREF_AUTO_CHARGE_TOTAL_AMT = "pref_auto_charge_total_amt";
	String EMPTY_TEXT_083 = "";
	String CHECK_CHARGE_CASH_KEY = "check_charge_cash";
	String PROVISION_VIEW_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_PROVISIONVIEW";
	String REDIRECT_WIDGET_ACTION = "apps.widget.zalbenix.action.REDIRECT";
	String NOTI_LIST_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_NOTI_LIST";
	int VALUE_ONE_4 = 1;
	String RESTORE_MONEY_LIMITATION_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION";
	String PREF_AUTO_CHARGE_AMT = "pref_auto_charge_amt";
	String PROMOTION_IMAGE_URL4_KEY = "promotion_img_url4";
	int REQUEST_CODE_1506 = 1506;
	String EMPTY_TEXT_084 = "";
	int REQUEST_CODE_1001 = 1001;
	String AUTO_CHARG_YN = "AUTO_CHARG_YN";
	String PREF_IS_EMPLOYEE = "prefIsEmployee";
	String SIMPLE_CHARGE_TYPE = "SIMPLE_CHARGE_TYPE";
	String EMPTY_TEXT_085 = "";
	int REQUEST_CODE_1306 = 1306;
	String WIDGET_DATA_KEY = "widgetData";
	String EMPTY_TEXT_086 = "";
	String EMPTY_TEXT_087 = "";
	String EMPTY_TEXT_088 = "";
	String PREF_IS_DO_NOT_SHOW_TUTORIAL = "prefIsDoNotShowTutorial";
	String EMPLOYEE_DATA_KEY = "employeeData";
	String LINK_TYPE_KEY = "linkType";
	String RESULT_KEY = "result";
	String EMPTY_TEXT_089 = "";
	String RESTORE_MONEY_LIMITATION_WIDGET_ACTION = "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION";
	int REQUEST_CODE_1602 = 1602;
	String EMPTY_TEXT_090 = "";
	int REQUEST_CODE_1304 = 1304;
	String WALK_SAVE_COUNT_KEY = "cashbeewalksavecount";
	String UICC_ID_KEY = "uiccid";
	String EMPTY_TEXT_091 = "";
	String INVALID_PARAMETER_TEXT = "\ud30c\ub77c\ubbf8\ud130\uac00 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
	String EMPTY_TEXT_092 = "";
	String ACCOUNT_ID_KEY = "account_id";
	String LOCK_SCREEN_DATA_KEY = "lockScreenData";
	String EMPTY_TEXT_093 = "";
	String PREF_AUTO_CHARGE_MIN_AMT = "pref_auto_charge_min_amt";
	int VALUE_ONE_5 = 1;
	String SAMSUNG_PAY_PACKAGE = "com.samsung.android.spay";
	String EMPTY_TEXT_094 = "";
	String CHECK_LOCK_ACT_KEY = "check_lock_act";
	int REQUEST_CODE_1007 = 1007;
	String TUTORIAL_KEY = "tutorial";
	String PREF_AUTO_CHARGE_USE_STATE = "pref_auto_charge_use_state";
	String EMPTY_TEXT_095 = "";
	int VALUE_90000_2 = 90000;
	String EMPTY_TEXT_096 = "";
	String EMPTY_TEXT_097 = "";
	/**
	 * Matching is case-sensitive, so this mixed-case text has to be kept exactly as it is;
	 * iS_AUTO_CHARGE and IS_AUTO_CHARGE would be different keys.
	 */
	String IS_AUTO_CHARGE_KEY = "iS_AUTO_CHARGE";
	String EMPTY_TEXT_098 = "";
	int REQUEST_CODE_1114 = 1114;
	String PREF_POST_LOGO_IMAGE = "pref_post_logo_image";
	String EASY_PAY_DIALOG_TYPE_KEY = "easyPayDialogType";
	String CODE_01 = "01";
	String EMPTY_TEXT_099 = "";
	String EMPTY_TEXT_100 = "";
	String LOST_CHECK_ACTION = "apps.zalbenix.action.LOST_CHECK";
	String EMPTY_TEXT_101 = "";
	int VALUE_TWO_6 = 2;
	int REQUEST_CODE_1131 = 1131;
	int VALUE_ZERO_4 = 0;
	String EMPTY_TEXT_102 = "";
	String EMPTY_TEXT_103 = "";
	String SAVE_FILL_YEAR_KEY = "savefillyear";
	int VALUE_700 = 700;
	String SAVE_AMT_KEY = "saveamt";
	/**
	 * Same number as REQUEST_CODE_1302, just as REQUEST_CODE_1301_2 at the end repeats 1301;
	 * results carrying these numbers cannot tell the two names apart.
	 */
	int REQUEST_CODE_1302_2 = 1302;
	String PREF_IS_FIRST_START = "pref_is_first_start";
	String EMPTY_TEXT_104 = "";
	String AUTOCHARGE_MAIN_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_AUTOCHARGE_MAIN";
	String CHECK_NOTICE_KEY = "check_notice";
	String AUTOCHARGE_PHONE_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_AUTOCHARGE_PHONE";
	String EMPTY_TEXT_105 = "";
	int REQUEST_CODE_1000 = 1000;
	int VALUE_ZERO_5 = 0;
	/**
	 * Extends the text of NOTIFICATION_REFRESH_ACTION with .SAVED.AMT, so a startsWith test on the
	 * shorter string matches both, while equals matches only one.
	 */
	String REFRESH_SAVED_AMT_ACTION = "apps.notification.zalbenix.action.REFRESH.SAVED.AMT";
	String EMPTY_TEXT_106 = "";
	String IS_FROM_SHOPPING_KEY = "isFromShopping";
	String EVENT_PRM_KEY = "eventPrm";
	String REFRESH_MAIN_INFO_ACTION = "app.zalbenix.action.REFRESH_MAIN_INFO";
	int VALUE_ONE_6 = 1;
	String CHECK_ALARM_KEY = "check_alram";
	String CARD_NO_KEY = "cardNo";
	String PROMOTION_CTT_KEY = "promotion_CTT";
	int REQUEST_CODE_1301 = 1301;
	String EMPTY_TEXT_107 = "";
	String EMPTY_TEXT_108 = "";
	String ENVY_LOCATION_KEY = "envy_loacation";
	int REQUEST_CODE_1011 = 1011;
	String PREF_SIMPLE_CHARGE_YN = "pref_simple_charge_yn";
	String EMPTY_TEXT_109 = "";
	String PREF_AUTO_CHARGE_LOGO_IMAGE = "pref_auto_charge_logo_image";
	String DELETE_FAIL_TEXT = "\uc0ad\uc81c\uc5d0 \uc2e4\ud328\ud558\uc168\uc2b5\ub2c8\ub2e4.";
	String LPOINT_JOIN_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_LPOINT_JOIN";
	String PREF_BIRTH_DAY = "pref_birthDay";
	String EMPTY_TEXT_110 = "";
	int REQUEST_CODE_1012 = 1012;
	int VALUE_ONE_7 = 1;
	String CODE_1 = "1";
	/**
	 * Same text as NEW_USER_EVENT_KEY, so both names refer to one key.
	 */
	String NEW_USER_EVENT_KEY_2 = "newUserEvent";
	/**
	 * A single space character, distinct from the EMPTY_TEXT_ fields, so it has length 1 and
	 * trim() turns it into an empty string.
	 */
	String SPACE = " ";
	String EMPTY_TEXT_111 = "";
	int VALUE_500000 = 500000;
	String NFC_SERVICE_MENU = "NFC_SERVICE_MENU";
	int REQUEST_CODE_1122 = 1122;
	String EMPTY_TEXT_112 = "";
	String CODE_11 = "11";
	String CARD_ID = "CARD_ID";
	String EMPTY_TEXT_113 = "";
	String PREF_IS_STAMP_MEMBER = "pref_is_stamp_member";
	String EMPTY_TEXT_114 = "";
	String KEY_AUTH_WHAT = "KEY_AUTH_WHAT";
	String EMPTY_TEXT_115 = "";
	String EMPTY_TEXT_116 = "";
	int VALUE_SEVEN = 7;
	String PAUSE_TYPE_A_KEY = "pausetypea";
	String CODE_02_2 = "02";
	String PREF_AUTO_CHARGE_STCO_NM = "pref_auto_charge_stco_nm";
	String EMPTY_TEXT_117 = "";
	String SIMPLE_CHARGE_FEE_INF = "SIMPLE_CHARGE_FEE_INF";
	String EMPTY_TEXT_118 = "";
	String SIMPLE_CHARGE = "SIMPLE_CHARGE";
	String CODE_01_2 = "01";
	String EMPTY_TEXT_119 = "";
	String EMPTY_TEXT_120 = "";
	String SAVE_WIDGET_BALANCE_KEY = "savewidgetbalance";
	String PREF_REWARD_CHARGE_TYPE = "prefRwdChargeType";
	int VALUE_THREE_4 = 3;
	String SAVE_STAMP_POPUP_MONTH_KEY = "savestamppopupmonth";
	int VALUE_100 = 100;
	String EMPTY_TEXT_121 = "";
	int REQUEST_CODE_1003 = 1003;
	String EMPTY_TEXT_122 = "";
	String PREF_LEAVE = "pref_leave";
	String EMPTY_TEXT_123 = "";
	int REQUEST_CODE_1005 = 1005;
	String CODE_2 = "2";
	String EMPTY_TEXT_124 = "";
	String EVENT_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_EVENT";
	String CHECK_PUSH_KEY = "check_push";
	String SETTING_PASSWORD_KEY = "setting_password";
	String PREF_WHITE_LIST_YN = "pref_white_list_yn";
	String LOTTE_PAY_PACKAGE = "com.lotte.lpay";
	String EMPTY_TEXT_125 = "";
	String CHARGE_CARD_SELECT_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT";
	int REQUEST_CODE_1502 = 1502;
	int VALUE_SIX_2 = 6;
	String EMPTY_TEXT_126 = "";
	String SAVE_FILL_MONTH_KEY = "savefillmonth";
	int REQUEST_CODE_1113 = 1113;
	String CHARGE_NOTI_YN_KEY = "chargeNotiYn";
	String RESTORE_MONEY_LIMITATION_NAME = "RESTORE_MONEY_LIMITATION_NAME";
	String EMPTY_TEXT_127 = "";
	String USE_LIST_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_USE_LIST";
	String EMPTY_TEXT_128 = "";
	String PREF_STAMP_FRANCHISEE_INFO_LIST = "pref_stamp_franchisee_info_list";
	String PREF_TYPE_POST_STCO_NM = "pref_type_post_stco_nm";
	String EMPTY_TEXT_129 = "";
	String WALK_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_WALK";
	String EMPTY_TEXT_130 = "";
	int VALUE_ONE_8 = 1;
	String GIFT = "GIFT";
	String EMPTY_TEXT_131 = "";
	String ONLY_REG = "ONLY_REG";
	int REQUEST_CODE_1301_2 = 1301;
	String SIMPLE_CHARGE_NAME = "SIMPLE_CHARGE_NAME";
	String EMPTY_TEXT_132 = "";
	String CARD_CREDIT_FEES = "CARD_CREDIT_FEES";
	String USIM_OFF_KEY = "usimOff";
	int VALUE_10000 = 10000;
	int REQUEST_CODE_1102 = 1102;
	String USER_CELNO = "USER_CELNO";
	String EMPTY_TEXT_133 = "";
	String USER_CO_INFO = "USER_CO_INFO";
	String CHECK_SOUND_KEY = "check_sound";
	String EMPTY_TEXT_134 = "";
	String AUTOCHARGE_CARD_ACTION = "com.mideren.zalbenix3.action.ZALBENIX_AUTOCHARGE_CARD";
	String IS_LOCKER_DISPLAY_KEY = "is_locker_display";
	String EMPTY_TEXT_135 = "";
	String EMPTY_TEXT_136 = "";
	String PREF_AUTO_CHARGE_MOB_STT_MEAN_CD = "pref_auto_charge_mob_stt_mean_cd";

	// Server base URL: host + port separator + port + base path
	String MOBILE_BASE_URL = new StringBuilder().insert(0, Common.SERVER_NAME).append(Common.PORT_SEPARATOR).append(60010)
			.append(Common.BASE_PATH).toString();
	/**
	 * Each SERVER_URL_ field inserts MOBILE_BASE_URL at index 0 of an empty builder, which is the
	 * same as appending it, then appends a decoded suffix; MOBILE_BASE_URL itself is SERVER_NAME,
	 * PORT_SEPARATOR, the int 60010 written as the five characters 60010, then BASE_PATH.
	 * Interface fields initialize in textual order and MOBILE_BASE_URL is not a compile-time
	 * constant, so a field like this moved above it would read null, and insert(0, null) writes
	 * the four characters null.
	 */
	String SERVER_URL_01 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString("")).toString();
	/**
	 * Odd-numbered URLs call ChargIncompleteModel.decodeString and even-numbered ones
	 * BlockUnblockData.decodeString; every call runs once during interface initialization, and an
	 * exception thrown there makes initialization of CommonConstant fail, so every later access to
	 * its non-constant fields fails as well.
	 */
	String SERVER_URL_02 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_03 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_04 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_05 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_06 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_07 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_08 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_09 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_10 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_11 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_12 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_13 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_14 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_15 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	String SERVER_URL_16 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(BlockUnblockData.decodeString(""))
			.toString();
	String SERVER_URL_17 = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append(ChargIncompleteModel.decodeString(""))
			.toString();
	/**
	 * A zero-length array has no elements to change, so one shared instance can stand for any
	 * empty result without copying.
	 */
	String[] EMPTY_STRING_ARRAY = new String[0];
	/**
	 * Array fields are final only as references: any code can overwrite an element, and every
	 * later reader sees that change because the one array is shared.
	 */
	String[] STRING_PAIR_1 = {BlockUnblockData.decodeString(""),
			ChargIncompleteModel.decodeString("")};
	String[] STRING_TRIPLE_1 = {BlockUnblockData.decodeString(""),
			ChargIncompleteModel.decodeString(""),
			BlockUnblockData.decodeString("")};
	/**
	 * Only the second element comes from a decodeString call; the first is a literal fixed at
	 * compile time.
	 */
	String[] STRING_PAIR_2 = {"", ChargIncompleteModel.decodeString("")};
	String[] STRING_TRIPLE_2 = {BlockUnblockData.decodeString(""),
			ChargIncompleteModel.decodeString(""),
			BlockUnblockData.decodeString("")};
	String[] EMPTY_STRING_PAIR = {"", ""};
	String[] STRING_TRIPLE_3 = {ChargIncompleteModel.decodeString(""),
			BlockUnblockData.decodeString(""),
			ChargIncompleteModel.decodeString("")};
	String[] STRING_TRIPLE_4 = {BlockUnblockData.decodeString(""),
			ChargIncompleteModel.decodeString(""),
			BlockUnblockData.decodeString("")};
	/**
	 * Positions 0 and 2 are decoded at initialization; positions 1, 3 and 4 are literals.
	 */
	String[] STRING_QUINTET = {ChargIncompleteModel.decodeString(""), "",
			BlockUnblockData.decodeString(""),
			"", ""};
	// Permission sets requested together with READ_PHONE_STATE
	String[] PERMISSIONS_PAIR_1 = {"android.permission.READ_PHONE_STATE",
			ChargIncompleteModel.decodeString("")};
	/**
	 * A single-element array holding the same literal as READ_PHONE_STATE_PERMISSION.
	 */
	String[] PERMISSIONS_PHONE_STATE = {"android.permission.READ_PHONE_STATE"};
	/**
	 * Like PERMISSIONS_PAIR_1, but its second entry comes from BlockUnblockData instead of
	 * ChargIncompleteModel.
	 */
	String[] PERMISSIONS_PAIR_2 = {"android.permission.READ_PHONE_STATE",
			BlockUnblockData.decodeString("")};
	/**
	 * Three entries: the phone-state permission text first, then one decoded value from each
	 * helper, in that order.
	 */
	String[] PERMISSIONS_TRIPLE = {"android.permission.READ_PHONE_STATE",
			ChargIncompleteModel.decodeString(""),
			BlockUnblockData.decodeString("")};
	// The servers' base addresses (their hosts are hidden strings; none is called here).
	String IMAGE_BASE_URL = "";
	String FILE_SERVER_URL = "";
	String EVENT_URL = "";
	String NEWS_URL = "";
	// Pages of the mobile server the screens open
	String blockUnblockUrlMa = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/block/unblock")
			.toString();
	/**
	 * Each page URL is MOBILE_BASE_URL followed directly by a path that starts with a slash, for
	 * example base plus /faq; no separator is added between them.
	 */
	String FAQ_URL = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/faq")
			.toString();
	String NOTI_LIST_URL = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/noti/list")
			.toString();
	String NOTI_LIST_URL_DEFAULT = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/noti/list/default")
			.toString();
	/**
	 * Unlike the other page URLs this path ends with a slash, so anything appended to it becomes
	 * the last path segment, as in base plus /noti/detail/ plus an identifier.
	 */
	String NOTI_DETAIL_URL = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/noti/detail/")
			.toString();
	String TERMS_URL = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/terms")
			.toString();
	String USER_GUIDE_URL = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/guide/user")
			.toString();
	String GUIDE_PAGE_MENU = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/guide/menu")
			.toString();
	String GUIDE_PAGE_USE = new StringBuilder().insert(0, CommonConstant.MOBILE_BASE_URL)
			.append("/guide/use")
			.toString();
	// ZalbenixApplication.noticeMode / noticeType: who reads the notices and which card kind they are for
	int NOTICE_MODE_GUEST = 0;
	/**
	 * Mode and type values both use 0 and 1, so a mode value compares equal to the type constant
	 * with the same number; the int alone doesn't show which field it came from.
	 */
	int NOTICE_MODE_MEMBER = 1;
	int NOTICE_TYPE_PREPAY = 0;
	/**
	 * Only these two type values are defined here; a noticeType holding any other number matches
	 * neither constant.
	 */
	int NOTICE_TYPE_POSTPAY = 1;
}
