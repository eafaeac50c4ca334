/*
 * Receives push messages, URL-decodes their payload fields into instance fields, can post a
 * notification whose tap target depends on a link type, and for some categories maps the message
 * to an internal code that drives follow-up server requests. onMessageReceived fills the fields
 * and posts MSG_FETCH_INFO to messageHandler. The handler connects through ZalbenixAPIHelper and,
 * on success, dispatches on pushCode to loadMainInfo, sendReleaseRequest, clearSavedSettings, a
 * low-balance request or gift-card requests. loadMainInfo can in turn lead to release, clearing or
 * requestBalanceRefund, and release and clearing end in either a refund request or an intro
 * notification. The push fields, pushCode and apiHelper are shared by all these steps, and each
 * callback reads them when it runs.
 */
package com.mideren.zalbenix3.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zalbenix.ZalbeNixSecureTripleDes;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.giftcard.GiftCard;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.MainInfoModel;
import com.mideren.zalbenix3.model.PhonebillRspModel;
import com.mideren.zalbenix3.model.RefundableAmountModel;
import com.mideren.zalbenix3.model.TimeLineModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.mideren.zalbenix3.vo.ItemUseTransport;
import com.mideren.zalbenix3.vo.api.OTAData;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix3.webview.ActivityNotiList;
import com.mideren.zalbenix30.ZalbenixUsimCheck;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.ZalbeNixStringUtil;
import com.mideren.zalbenix30.support.Common;
import com.mideren.zalbenix30.support.Utility;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.nortevia.xas.XecureAppShield;

import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each incoming push overwrites the same instance fields, so every later callback sees the values
 * of the most recent message, not those of the message that started its chain.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
	/**
	 * The message code onMessageReceived posts and messageHandler switches on; other codes are
	 * ignored.
	 */
	private static final int MSG_FETCH_INFO = 0x06D;

	private static final String EMPTY="";

	/**
	 * Assigned at the start of onMessageReceived and used later by the handler and the request
	 * callbacks, so those paths need a message to have arrived first.
	 */
	Context appContext;
	/**
	 * Set only inside the MSG_FETCH_INFO branch; every request method below is reached only from
	 * that branch or its callbacks, so it is assigned before they use it.
	 */
	private ZalbenixAPIHelper apiHelper;
	/**
	 * The raw payload is kept because the gift-card branches read further keys from it after the
	 * connect response arrives.
	 */
	private Map<String, String> pushData;

	/**
	 * Chosen in onMessageReceived from the category or the body text; the handler dispatches on it
	 * and release and clear store it in preferences.
	 */
	private String pushCode = EMPTY;
	private String pushReserved = EMPTY;
	private String pushCategory = EMPTY;
	private String pushBody = EMPTY;
	private String pushExtra = EMPTY;

	private String pushLink = EMPTY;
	private String pushImage = EMPTY;
	private String pushSender = EMPTY;
	private String pushUserCode = EMPTY;
	private String pushUserName = EMPTY;
	private String pushTime = EMPTY;
	private String pushExpire = EMPTY;
	private String pushOption = EMPTY;
	/**
	 * True when pushUserCode equals a fixed code; it decides later whether buildNotificationIntent
	 * may go on to the link-type switch.
	 */
	private boolean noUserCode = false;

	/**
	 * Holds the last image fetched for a big-picture notification and is reused by nothing else.
	 */
	private Bitmap largeIcon;

	/**
	 * Built with the looper of the thread that constructs the service, so the connect call and its
	 * dispatch run on that looper rather than on the thread delivering the push. Returning false
	 * leaves the message unconsumed for the handler itself, which has no override.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_FETCH_INFO:
					CLog.d(ItemUseTransport.decodeText(""));

					apiHelper = ZalbenixAPIHelper.getInstance();
					// Request 1003 must succeed (resCode 0) before anything else happens; any
					// other result ends the chain silently.
					apiHelper.connectSafely(appContext, 1003, new ZalbenixAPICallbackListener() {
						@Override
						public void onResponse(int reqCode, int resCode, String resMessage, String resData) {
							CLog.d(GiftCard.decode("") + resCode);
							if (resCode == 0) {
								// The branches compare pushCode against fixed codes in order and
								// the first match wins; several return right after starting their
								// request, so only one action runs per push.
								if(pushCode.equals("")) {
									// The two saved codes are read now, before clearSavedSettings
									// sends them and then wipes local settings on success.
									String preIvCode = CommonUtility.getPrefString(getApplicationContext(), "");
									String preUserCode = CommonUtility.getPrefString(getApplicationContext(), "");
									clearSavedSettings(appContext, preIvCode, preUserCode);
									return;
								} else if(pushCode.equals("") || pushCode.equals("")
									|| pushCode.equals("") || pushCode.equals("")
									|| pushCode.equals("") || pushCode.equals("")
									|| pushCode.equals("")) {
									sendReleaseRequest(appContext);
									return;
								} else if(pushCode.contains("")) {
									loadMainInfo();
									return;
								} else if (pushCode.contains("")) {
									sendReleaseRequest(appContext);
									return;
								} else if (pushCode.equals("")) {
									// saveWidgetBalance returns the balance used for the
									// threshold: 25000 sends request 3024, while 30000 or -1 sends
									// nothing. The response is ignored, and a JSON error just
									// skips the request.
									int balance = apiHelper.saveWidgetBalance();
									if (balance < 30000 && balance >= 0) {
										try {
											JSONObject reqObj = new JSONObject();
											reqObj.put("", CommonUtility.getPrefString(appContext, ""));
											reqObj.put("", 0);
											reqObj.put("", "");
											reqObj.put("", Common.MOB_STT_MEAN_CD.code01);
											reqObj.put("", 20);
											apiHelper.requestWithTag(appContext, 3024, reqObj.toString(), new ZalbenixAPICallbackListener() {
												@Override
												public void onResponse(int reqCode, int resCode, String resMessage, String resData) {

												}
											});
										} catch (Exception e) {
										}
									}
									return;
								} else if (pushCode.equals("")) {
									try {
										// Phone number and gift-card number come from the stored
										// payload, URL-decoded, with a missing key treated as an
										// empty string.
										final String phoneNumber = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), ChargeInfo.decodeString(""));
										final String giftcardNum = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), GiftCard.decode(""));

										JSONObject reqObj = new JSONObject();
										reqObj.put("", phoneNumber);
										reqObj.put("", "");
										reqObj.put("", phoneNumber);
										reqObj.put("", "");
										reqObj.put("", giftcardNum);
										// On success the user is told the number now linked
										// (message 2) and the notification list is refreshed; on
										// failure message 3 is shown with the same number. Both
										// only when the category matches and the stored preference
										// is on, and that preference defaults to off here.
										apiHelper.requestWithTag(appContext, 4006, reqObj.toString(), new ZalbenixAPICallbackListener() {
											@Override
											public void onResponse(int reqCode, int resCode, String resMessage, String resData) {
												if (resCode == 0) {
													try {
														String newPhoneNumber = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), TimeLineModel.decodeString(""));
														if (pushCategory.equals("") && CommonUtility.getPrefBoolean(appContext, "", false)) {
															showBasicNotification(getString(R.string.firebasemessagingservice_msg1), getString(R.string.firebasemessagingservice_msg2, newPhoneNumber), OTAData.decodeXorString(""));
														}

														NotificationService.getInstance().refresh(appContext);
													} catch (Exception e) {
													}
												} else {
													try {
														String newPhoneNumber = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), TimeLineModel.decodeString(""));
														if(pushCategory.equals("") && CommonUtility.getPrefBoolean(appContext, "", false)) {
															showBasicNotification(getString(R.string.firebasemessagingservice_msg1), getString(R.string.firebasemessagingservice_msg3, newPhoneNumber), OTAData.decodeXorString(""));
														}
													} catch (Exception e) {
													}
												}
											}
										});
									} catch (Exception e) {
										// Reached when decoding or building the request fails, so
										// no request was sent; a generic failure message (message
										// 4) replaces the per-number one.
										if (pushCategory.equals("") &&
											CommonUtility.getPrefBoolean(appContext, "", false)) {
											showBasicNotification(getString(R.string.firebasemessagingservice_msg1), getString(R.string.firebasemessagingservice_msg4), ChargeInfo.decodeString(""));
										}
									}
								} else if (pushCode.equals("")) {
									try {
										// Same request code 4006 as the branch above but with the
										// two values in swapped positions, and the response is
										// ignored.
										final String giftCardNum = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), GiftCard.decode(""));
										final String phoneNumber = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), ChargeInfo.decodeString(""));

										JSONObject reqObj = new JSONObject();
										reqObj.put("", giftCardNum);
										reqObj.put("", "");
										reqObj.put("", giftCardNum);
										reqObj.put("", "");
										reqObj.put("", phoneNumber);
										apiHelper.requestWithTag(appContext, 4006, reqObj.toString(), new ZalbenixAPICallbackListener() {
											@Override
											public void onResponse(int reqCode, int resCode, String resMessage, String resData) {
											}
										});
									} catch (Exception e) {
									}
									return;
								}
							}
						}
					});

					break;
				default:
					break;
			}
			// The result of the connect call is handled entirely in its callback, so the handler
			// only starts it and returns.
			return false;
		}
	});

	@Override
	public void onMessageReceived(RemoteMessage message) {
		// The application context is stored before anything else because the handler and the
		// callbacks started later use this field.
		appContext = getApplicationContext();
		super.onMessageReceived(message);
		FirebaseApp.initializeApp(appContext);

		pushData = message.getData();

		// Logs every payload key with its value.
		for (String key : pushData.keySet()) {
			CLog.d(RefundableAmountModel.decodeXorString("") + key + ItemSpinner.decodeText("") + pushData.get(key));
		}

		try {
			// Each field is URL-decoded and a missing key becomes an empty string. If any decode
			// here throws, the outer catch ends processing, leaving the later fields with values
			// from the previous push.
			pushCategory = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(RefundableAmountModel.decodeXorString("")), ""), ItemSpinner.decodeText(""));
			pushBody = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(RefundableAmountModel.decodeXorString("")), ""), ItemSpinner.decodeText(""));
			pushExtra = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(RefundableAmountModel.decodeXorString("")), ""), ItemSpinner.decodeText(""));

			pushLink = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(RefundableAmountModel.decodeXorString("")), ""), ItemSpinner.decodeText(""));
			pushImage = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(RefundableAmountModel.decodeXorString("")), ""), ItemSpinner.decodeText(""));
			pushSender = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), RefundableAmountModel.decodeXorString(""));
			pushUserCode = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(ItemSpinner.decodeText("")), ""), RefundableAmountModel.decodeXorString(""));
			pushUserName = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(ItemSpinner.decodeText("")), ""), RefundableAmountModel.decodeXorString(""));
			pushTime = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), ItemSpinner.decodeText(""));

			pushExpire = EMPTY;
			try {
				// Expire and option have their own try so a bad value for either leaves it empty
				// instead of dropping the whole message.
				pushExpire = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), RefundableAmountModel.decodeXorString(""));
			} catch (Exception e) {
			}

			pushOption = EMPTY;
			try {
				pushOption = URLDecoder.decode(CommonUtility.firstNonNull(pushData.get(""), ""), ItemSpinner.decodeText(""));
			} catch (Exception e) {
			}

			noUserCode = "".equals(pushUserCode);

			// A message with a user code but no user name gets a fixed default name, so later code
			// never sees an empty name in that case.
			if (!noUserCode && TextUtils.isEmpty(pushUserName)) {
				pushUserName = "";
			}

			// The flag turns true when the category matches any of five fixed categories; only
			// those categories produce a visible notification from the payload itself.
			Boolean nextStepFlag = false;
			nextStepFlag = "".equals(pushCategory) ? true : nextStepFlag;
			nextStepFlag = "".equals(pushCategory) ? true : nextStepFlag;
			nextStepFlag = "".equals(pushCategory) ? true : nextStepFlag;
			nextStepFlag = "".equals(pushCategory) ? true : nextStepFlag;
			nextStepFlag = pushCategory.equals("") ? true : nextStepFlag;

			if (nextStepFlag) {
				showPushNotification(appContext, pushCategory, pushExtra, pushLink, pushImage, pushSender, noUserCode, pushUserName, pushTime, pushExpire, pushOption);
			}

			// The preference defaults to true, so a device that never stored it still runs the
			// follow-up requests.
			if (CommonUtility.getPrefBoolean(appContext, "", true)) {
				// For one category the body text decides pushCode: the keywords are tested in
				// order and the first contained one wins, and if none matches pushCode keeps its
				// previous value. The other three categories set a fixed code. Every path then
				// posts MSG_FETCH_INFO and returns.
				if (pushCategory.equals("")) {
					// 본문 내용에 따라 처리할 요청 코드 결정
					if (pushBody.contains(RefundableAmountModel.decodeXorString(""))) {
						pushCode = "";
					} else if (pushBody.contains(ItemSpinner.decodeText(""))) {
						pushCode = "";
					} else if (pushBody.contains(RefundableAmountModel.decodeXorString(""))) {
						pushCode = "";
					} else if (pushBody.contains(ItemSpinner.decodeText(""))) {
						pushCode = "";
					} else if (pushBody.contains(RefundableAmountModel.decodeXorString(""))) {
						pushCode = "";
					} else if (pushBody.contains(ItemSpinner.decodeText(""))) {
						pushCode = "";
					} else if (pushBody.contains(RefundableAmountModel.decodeXorString(""))) {
						pushCode = "";
					} else if (pushBody.contains(ItemSpinner.decodeText(""))) {
						pushCode = "";
					} else
						if (pushBody.contains("")) {
							pushCode = "";
						} else if (pushBody.contains("")) {
							pushCode = "";
						}

					messageHandler.sendEmptyMessage(MSG_FETCH_INFO);
					return;
				} else if (pushCategory.equals("")) {
					pushCode = "";
					messageHandler.sendEmptyMessage(MSG_FETCH_INFO);
					return;
				} else if (pushCategory.equals("")) {
					pushCode = "";
					messageHandler.sendEmptyMessage(MSG_FETCH_INFO);
					return;
				} else if (pushCategory.equals("")) {
					pushCode = "";
					messageHandler.sendEmptyMessage(MSG_FETCH_INFO);
					return;
				}
			}
		} catch (Exception e) {
		}
	}

	/* 푸시 메시지 노티 */
	private void showPushNotification(Context context, String p2pType, String p2pMessage, String p2pId, String p2pImage, String p2pUserCode, boolean p2pNoUserCode, String p2pUserName,
			String p2pTime, String p2pExpire, String p2pOption) {

		NotificationManager notiManager;
		NotificationCompat.Builder mBuilder;

		try {
			// Any failure from here to the end, including building the intent, drops the
			// notification without notice.
			notiManager = (NotificationManager) context.getSystemService(RefundableAmountModel.decodeXorString(""));

			// Ticker text is capped: a 25-character body keeps its first 20 characters plus a
			// fixed suffix, while 20 or fewer is used as is.
			String tickerMessage = p2pImage.length() > 20 ? new StringBuilder().insert(0, p2pImage.substring(0, 20)).append(ItemSpinner.decodeText("")).toString() : p2pImage;

			// 링크 끝에 암호화된 파라미터를 붙임
			if (p2pUserName.indexOf(RefundableAmountModel.decodeXorString("")) > 0) {
				String subTest = new StringBuilder()
						.insert(0, ItemSpinner.decodeText(""))
						.append(ZalbeNixSecureTripleDes.encrypt(Utility.getPhoneNumber(context), RefundableAmountModel.decodeXorString(""),
								ItemSpinner.decodeText("")))
						.append(RefundableAmountModel.decodeXorString(""))
						.append(ZalbeNixSecureTripleDes.encrypt(ZalbenixApplication.cardSerial, ItemSpinner.decodeText(""),
								RefundableAmountModel.decodeXorString("")))
						.append(ItemSpinner.decodeText(""))
						.toString();

				// Dropping one character means a 10-character link keeps its first 9 before the
				// suffix is appended.
				String tempID = p2pUserName.substring(0, p2pUserName.length() - 1);

				p2pUserName = new StringBuilder()
						.insert(0, tempID)
						.append(subTest)
						.toString();
			}

			// Arguments go in by position, so buildNotificationIntent's id receives p2pUserName,
			// its type receives p2pTime and its targetUserCode receives p2pType.
			Intent notiIntent = buildNotificationIntent(context, p2pUserName, p2pTime, p2pId, p2pImage, p2pUserCode, p2pNoUserCode, p2pType, p2pExpire, p2pOption);

			// 노티 아이콘을 누를 때, 액티비티로 연결해주는 기능의 펜딩 인텐트
			PendingIntent notiPIntent = PendingIntent.getActivity(context, 1013, notiIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			// p2pId becomes the title and p2pImage the body, both in the collapsed view and in the
			// expanded BigTextStyle.
			mBuilder = new NotificationCompat.Builder(context, "")
					.setSmallIcon(R.drawable.noti_icon)            //스테이터스바에 나타나는 작은 아이콘
					.setContentTitle(p2pId)
					.setContentText(p2pImage)
					.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(p2pId).bigText(p2pImage))    //펼쳤을 때 표시될 전체 텍스트
					.setContentIntent(notiPIntent)            //위에서 세팅해 둔 펜딩 인텐트
					.setWhen(System.currentTimeMillis())    //메시지가 표시되는 시간
					.setTicker(tickerMessage);

			// 첨부된 이미지가 있을 경우 BigPictureStyle로
			if (!TextUtils.isEmpty(p2pUserCode)) {
				try {
					// The image is fetched over the network on the calling thread; if the fetch or
					// decode fails the BigTextStyle set above stays.
					URL urlImage = new URL(CommonConstant.FILE_SERVER_URL + p2pUserCode);
					largeIcon = BitmapFactory.decodeStream(urlImage.openConnection().getInputStream());
					mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon));
				} catch (Exception e) {
				}
			}

			Notification notification = mBuilder.build();

			// 설정이 켜져 있으면 기본 알림음을 더해준다
			if (CommonUtility.isPrefTrue(context, "")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			// Assignment rather than OR, so auto-cancel replaces any flags the builder had set.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			try {
				// A numeric category is used as the notification id, so a later push in the same
				// category replaces the earlier one. A non-numeric category falls back to 2922,
				// the id shared with the other notification methods.
				notiManager.notify(Integer.parseInt(p2pType), notification);
			} catch (Exception e) {
				notiManager.notify(2922, notification);
			}

		} catch (Exception e) {
		}
	}

	/*노티를 누르면 보여줄 페이지를 설정하는 부분*/
	private Intent buildNotificationIntent(Context context, String id, String type, String userCode, String message, String image, boolean noUserCode, String targetUserCode, String mTime, String expire) {
		// Returned unchanged when no case below sets it, giving a notification whose tap opens
		// nothing specific.
		Intent retIntent = new Intent();
		//type별 분기
		LinkType mLinkType = LinkType.fromCode(type);

		// One target code opens NoticePopup with all message details as extras and skips the
		// link-type handling.
		if (targetUserCode.equals("")) {
			Intent intent = new Intent(context, NoticePopup.class);
			intent.putExtra(RefundableAmountModel.decodeXorString(""), userCode);
			intent.putExtra(ItemSpinner.decodeText(""), message);
			intent.putExtra(RefundableAmountModel.decodeXorString(""), noUserCode);
			intent.putExtra(ItemSpinner.decodeText(""), id);
			intent.putExtra("", type);
			intent.putExtra(RefundableAmountModel.decodeXorString(""), message);
			intent.putExtra(ItemSpinner.decodeText(""), image);
			intent.putExtra("", mTime);
			intent.putExtra("", expire);
			return intent;
		} else {
			// For every other target, link-type routing applies only when noUserCode is true;
			// otherwise the empty intent is returned.
			if (noUserCode == false) {
				return retIntent;
			}
		}

		switch (mLinkType) {
			case WEB_LINK:
				// A web link opens id as a URI with a view-style action.
				return new Intent(ItemSpinner.decodeText(""), Uri.parse(id));
			case APP_LINK:
				// If the package named by id is installed its launch intent is used; otherwise a
				// URL built from a fixed prefix plus id is opened instead.
				if (CommonUtility.isPackageInstalled(context, id)) {
					PackageManager pm = getPackageManager();
					Intent packageInfo = pm.getLaunchIntentForPackage(id);
					packageInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					packageInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					return packageInfo;
				} else {
					String strUrl = RefundableAmountModel.decodeXorString("") + id;
					return new Intent(ItemSpinner.decodeText(""), Uri.parse(strUrl));
				}
			case INTRO:
				retIntent.setClass(context, ActivityIntro.class);
				retIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				retIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Both branches store the same extra, so id is passed whether or not it is null.
				if (id != null) {
					retIntent.putExtra("", id);
				} else {
					retIntent.putExtra("", id);
				}
				return retIntent;
			case NOTICE_LIST:
				retIntent.setClass(context, ActivityNotiList.class);
				retIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				retIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				retIntent.putExtra("", id);
				return retIntent;
			case EVENT:
				// The event page is the configured event URL plus id, and the image path is
				// prefixed with the file server URL.
				String url = CommonConstant.EVENT_URL + id;
				retIntent.setClass(context, ActivityEventWebView.class);
				retIntent.putExtra("", "");
				retIntent.putExtra("", url);
				retIntent.putExtra("", expire);
				retIntent.putExtra("", CommonConstant.FILE_SERVER_URL + mTime);
				retIntent.putExtra("", RefundableAmountModel.decodeXorString(""));
				retIntent.putExtra("", id);
				return retIntent;
			case NEWS:
				// The news page URL is the configured news URL plus id.
				url = CommonConstant.NEWS_URL + id;
				retIntent.setClass(context, ActivityNews.class);
				retIntent.putExtra("", url);
				return retIntent;
		}

		return retIntent;
	}

	/**
	 * Sends refund request 5004 only when the balance from saveWidgetBalance is positive, using
	 * that amount twice in the request. On success the user gets an intro notification; failures
	 * are silent.
	 */
	private void requestBalanceRefund() {
		try {
			final int resultCode = apiHelper.saveWidgetBalance();
			if (resultCode > 0) {
				JSONObject reqObj = new JSONObject();

				reqObj.put("", resultCode);
				reqObj.put("", String.valueOf(0));
				reqObj.put("", resultCode);
				reqObj.put("", ItemSpinner.decodeText(""));
				reqObj.put("", "");
				reqObj.put("", "");
				reqObj.put("", "");
				reqObj.put("", "");
				reqObj.put("", "");
				reqObj.put("", Common.MCHT_NUM.code01);

				apiHelper.requestWithTag(appContext, 5004, reqObj.toString(), new ZalbenixAPICallbackListener() {

					@Override
					public void onResponse(int reqCode, int resCode, String resMessage, String resData) {
						if (resCode == 0) {
							showIntroNotification(appContext, "", "", appContext.getResources().getString(R.string.cb_push_sms_title), appContext.getString(R.string.cb_post_card_refund), "", false,
									"");
						}
					}
				});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Request 7001 carries the session id and token only when XecureAppShield and both values are
	 * non-null; otherwise both go as empty strings.
	 */
	private void loadMainInfo() {
		try {
			JSONObject reqObj = new JSONObject();
			reqObj.put("", EMPTY);
			if (XecureAppShield.getInstance() != null && XecureAppShield.getInstance().getSID() != null && XecureAppShield.getInstance().getToken() != null) {
				reqObj.put(ItemSpinner.decodeText(""), XecureAppShield.getInstance().getSID());
				reqObj.put(RefundableAmountModel.decodeXorString(""), XecureAppShield.getInstance().getToken());
			} else {
				reqObj.put(ItemSpinner.decodeText(""), EMPTY);
				reqObj.put(RefundableAmountModel.decodeXorString(""), EMPTY);
			}

			apiHelper.requestWithTag(this, 7001, reqObj.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int reqCode, int resCode, String resMessage, String resData) {
					if (resCode == 0) {
						try {
							JSONObject resObj = new JSONObject(resData);
							// The parsed model replaces the application-wide mainInfo, so other
							// screens see the new values even if the later steps fail.
							ZalbenixApplication.mainInfo = new MainInfoModel(getApplicationContext(), resObj);

							// Depending on two fields of the new main info, the flow goes to
							// release or to clearing; only when neither matches does it request a
							// balance refund.
							if(ZalbenixApplication.mainInfo.prefTypePostKey.equals("")) {
								sendReleaseRequest(appContext);
								return;
							} else if(ZalbenixApplication.mainInfo.autoChargeSetupYn.equals("")) {
								String preIvCode = CommonUtility.getPrefString(getApplicationContext(),"");
								String preUserCode = CommonUtility.getPrefString(getApplicationContext(),"");
								clearSavedSettings(appContext, preIvCode, preUserCode);
								return;
							}

							requestBalanceRefund();
						} catch (Exception e) {
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Asks the server (request 3040) to clear settings using the saved codes, then on success
	 * wipes the local copies and records pushCode.
	 */
	private void clearSavedSettings(final Context c, String preIvCode, String preUserCode) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", EMPTY);
			jsonObject.put("", EMPTY);
			jsonObject.put("", preIvCode);
			jsonObject.put("", preUserCode);

			apiHelper.requestWithTag(c, 3040, jsonObject.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int reqCode, int resCode, String resMessage, String resData) {
					// The launch state is reset whatever the server answered, while the preference
					// wipe below happens only on success.
					ZalbenixApplication.mainLaunchState = 0;

					if (resCode == 0) {
						// Removes two keys, switches a flag off, zeroes four counters and blanks
						// five strings in one private preference file. apply writes
						// asynchronously, so later reads in this process already see the new
						// values.
						SharedPreferences prfs = c.getSharedPreferences("", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prfs.edit();
						editor.remove("");
						editor.remove("");
						editor.putBoolean("", false);

						editor.putInt("", 0);
						editor.putInt("", 0);
						editor.putInt("", 0);
						editor.putInt("", 0);

						editor.putString("", "");
						editor.putString("", "");
						editor.putString("", "");
						editor.putString("", "");
						editor.putString("", "");

						editor.putString(ZalbenixUsimCheck.decodeXorString(""), pushCode);

						editor.apply();

						// A body keyword picks between refunding the balance and telling the user
						// automatic charging was released.
						if (pushBody.contains("")) {
							requestBalanceRefund();
						} else {
							showIntroNotification(c, "", "", c.getResources().getString(R.string.cb_push_sms_title), c.getString(R.string.cb_charge_auto_release_noti), "", false, "");
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Sends release request 4001 with either pushCode or a fixed substitute code, plus two saved
	 * values.
	 */
	private void sendReleaseRequest(final Context c) {
		try {
			JSONObject jsonObject = new JSONObject();
			if (pushCode.equals("")) {
				jsonObject.put("", ItemSpinner.decodeText(""));
			} else {
				jsonObject.put("", pushCode);
			}
			jsonObject.put("", CommonUtility.getPrefString(c, ""));
			jsonObject.put("", CommonUtility.getPrefString(c, ""));

			apiHelper.requestWithTag(c, 4001, jsonObject.toString(), new ZalbenixAPICallbackListener() {
				@Override
				public void onResponse(int reqCode, int resCode, String resMessage, String resData) {

					// On success five saved strings are blanked and pushCode is stored before the
					// refund-or-notify step.
					if (resCode == 0) {

						CommonUtility.savePrefString(c, "", "");
						CommonUtility.savePrefString(c, "", "");
						CommonUtility.savePrefString(c, "", "");
						CommonUtility.savePrefString(c, "", "");
						CommonUtility.savePrefString(c, "", "");

						CommonUtility.savePrefString(c, ZalbeNixStringUtil.decrypt(""), pushCode);

						if (pushBody.contains("")) {
							requestBalanceRefund();
						} else {
							showIntroNotification(c, "", "", c.getResources().getString(R.string.cb_push_sms_title), c.getString(R.string.cb_post_card_release), "", false, "");
						}
					} else {
						try {
							JSONObject resultObj = new JSONObject(resData);
							// One specific error code is handled like success, doing the same
							// local reset; any other failure, or a response that is not JSON,
							// changes nothing.
							if (resultObj.opt("").equals(PhonebillRspModel.unmaskString(""))) {
								CommonUtility.savePrefString(c, "", "");
								CommonUtility.savePrefString(c, "", "");
								CommonUtility.savePrefString(c, "", "");
								CommonUtility.savePrefString(c, "", "");
								CommonUtility.savePrefString(c, "", "");

								CommonUtility.savePrefString(c, ZalbeNixStringUtil.decrypt(""), pushCode);

								if (pushBody.contains("")) {
									requestBalanceRefund();
								} else {
									showIntroNotification(c, "", "", c.getResources().getString(R.string.cb_push_sms_title), c.getString(R.string.cb_post_card_release), "", false, "");
								}
							}
						} catch (Exception e) {
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}

	// 인트로 화면으로 연결되는 노티를 보여주는 함수
	private void showIntroNotification(Context context, String id, String type, String title, String message, String imageURL,
			boolean isIndi, String indiMessage) {

		try {
			// Tapping always opens ActivityIntro at the top of a new task; id, type and title only
			// affect the notification itself.
			NotificationManager notiManager = (NotificationManager) context.getSystemService(ItemSpinner.decodeText(""));

			String tickerMessage = message.length() > 20 ? new StringBuilder().insert(0, message.substring(0, 20)).append(RefundableAmountModel.decodeXorString("")).toString()
					: message;

			Intent notiIntent = new Intent(context, ActivityIntro.class);
			notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// 노티 아이콘을 누를 때, 액티비티로 연결해주는 기능의 펜딩 인텐트
			PendingIntent notiPIntent = PendingIntent.getActivity(context, 1013, notiIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "").setContentIntent(notiPIntent)
					.setWhen(System.currentTimeMillis())
					.setSmallIcon(R.drawable.noti_icon)
					.setContentTitle(title)
					.setTicker(tickerMessage)
					.setContentText(message);

			Notification notification = mBuilder.build();

			// 설정이 켜져 있으면 기본 알림음을 더해준다
			if (CommonUtility.isPrefTrue(context, "")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			notification.flags = Notification.FLAG_AUTO_CANCEL;
			try {
				// A numeric id gives its own notification slot; anything else shares slot 2922.
				notiManager.notify(Integer.parseInt(id), notification);
			} catch (Exception e) {
				notiManager.notify(2922, notification);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Posts a notification that opens ActivityIntro with url as an extra, always under id 2922, so
	 * it replaces any other notification using that id.
	 */
	public void showBasicNotification(String title, String message, String url) {
		try {
			NotificationManager notiManager = (NotificationManager) getApplicationContext().getSystemService(RefundableAmountModel.decodeXorString(""));
			Intent notiIntent = new Intent();
			notiIntent.setClass(getApplicationContext(), ActivityIntro.class);
			notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notiIntent.putExtra("", url);

			PendingIntent notiPIntent = PendingIntent.getActivity(getApplicationContext(), 1013,
					notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(),
					"")
					.setSmallIcon(R.drawable.noti_icon)
					.setContentTitle(title)
					.setContentText(message)
					.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))

					//펼쳤을 때 표시될 전체 텍스트
					.setContentIntent(notiPIntent)
					.setWhen(System.currentTimeMillis());    //메시지가 표시되는 시간

			Notification notification = mBuilder.build();

			// 설정이 켜져 있으면 기본 알림음을 더해준다
			if (CommonUtility.isPrefTrue(getApplicationContext(), "")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notiManager.notify(2922, notification);

		} catch (Exception e) {
		}
	}

	/**
	 * Adds nothing to the platform's teardown; requests already sent still deliver their
	 * callbacks, which hold this service through their anonymous classes.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
