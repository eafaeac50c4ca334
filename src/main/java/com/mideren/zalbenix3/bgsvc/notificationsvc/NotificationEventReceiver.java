/*
 * Keeps ongoing notification 6628 up to date when broadcasts arrive. onReceive stores the context,
 * then either rebuilds the notification at once or, for the REFRESH action, posts it, arms a
 * 10-second fallback refresh on mainHandler and, after 500 ms, connects with request 1003 to fetch
 * a balance. Responses sent to this listener go through onResponse into messageHandler, which
 * routes request 1000 to handleApiResult and 3012 to handleFillResponse. Those handlers read and
 * update the shared balance, saved-date fields and preferences, and every path is meant to end in
 * updateNotification. That method also cancels anything still pending on mainHandler.
 */
package com.mideren.zalbenix3.bgsvc.notificationsvc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.mideren.zalbenix3.model.InternetChargeAcknowledgmentModel;
import com.mideren.zalbenix3.model.MainPopupInfo;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix3.vo.RecyclerData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.support.Common;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Receiver class for the notification
 */
public class NotificationEventReceiver extends BroadcastReceiver implements ZalbenixAPICallbackListener {

    private static final String TAG = "NotificationEventReceiver";
    /**
     * Assigned at the start of each onReceive; every preference read and API call here depends on
     * it, so nothing else works before a broadcast has arrived.
     */
    private Context context;
    /**
     * Last known balance, set from saveWidgetBalance or forced to 30,000 after a successful fill;
     * it starts at 0 for a new instance.
     */
    private int balance = 0;
    /**
     * Filled by checkFillDate from preferences, defaulting to today's date when nothing is stored.
     */
    private int savedYear = 0;
    private int savedMonth = 0;
    private int savedDay = 0;
    private boolean savedToday = false;
    String statusText = "";
    private String mchtNum = "";
    private String stcoKeyValue = "";

    /**
     * Holds only the 10-second fallback refresh, so removeCallbacksAndMessages(null) on it cancels
     * that fallback.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    int retryCount = 0;

    /**
     * Created with Handler(Callback), so messages are handled on the looper of the thread that
     * built this receiver.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Only request ids 1000 and 3012 are routed; a message with any other id is dropped
            // without a refresh.
            switch (msg.what) {

                case 1000:
                    handleApiResult(msg.arg1);
                    break;

                case 3012:
                    handleFillResponse(msg.arg1, (String) msg.obj);
                    break;
            }

            return false;
        }
    });

    /**
     * Decides whether a balance request is needed today or the notification can just be rebuilt;
     * any exception falls back to a rebuild.
     */
    private void checkFillDate() {
        try {
            Calendar nowCal = Calendar.getInstance();
            int nowYear = nowCal.get(Calendar.YEAR);
            int nowMonth = nowCal.get(Calendar.MONTH) + 1;
            int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
            int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
            int nowMinute = nowCal.get(Calendar.MINUTE);
            int nowSecond = nowCal.get(Calendar.SECOND);

            boolean standby = CommonUtility.isPrefTrue(context, "");

            savedYear = CommonUtility.getPrefInt(context, "savefillyear", nowYear);
            savedMonth = CommonUtility.getPrefInt(context, "savefillmonth", nowMonth);
            savedDay = CommonUtility.getPrefInt(context, "savefillday", nowDay);
            savedToday = CommonUtility.isPrefTrue(context, "savefilltoday");

            // Both dates are packed into single integers in the same way, so the >= test below
            // compares the stored date against today.
            int data_year_month_day = Integer.parseInt("" + savedYear + String.format(MainPopupInfo.xorDecode(""), savedMonth) + String.format(RecyclerData.decodeXorString(""), savedDay));
            int now_year_month_day = Integer.parseInt("" + nowYear + String.format(MainPopupInfo.xorDecode(""), nowMonth) + String.format(RecyclerData.decodeXorString(""), nowDay));

            // Rebuilds without a request only when a fill was recorded for exactly today.
            if ((nowYear == savedYear)
                    && (nowMonth == savedMonth)
                    && (nowDay == savedDay)
                    && (savedToday)
                    && (data_year_month_day >= now_year_month_day)) {
                updateNotification();
            } else {
                // A new day, or no fill recorded today, resets the stored error count before
                // deciding.
                CommonUtility.savePrefInt(context, "savefillerrorcount", 0);
                if (standby) {
                    // Requests a balance only for 0 to 29,999: 29,999 requests, while 30,000 or -1
                    // just rebuilds.
                    if (balance < 30_000 && balance >= 0) {
                        requestWidgetBalance();
                    } else {
                        updateNotification();
                    }
                } else {
                    updateNotification();
                }
            }

        } catch (Exception e) {
            updateNotification();
        }
    }

    /**
     * Handles the balance response. 0 stores the new balance and, for owners, goes on to
     * checkFillDate. 4008 cancels the fallback refresh and reconnects. Any other code just
     * rebuilds.
     */
    private void handleApiResult(int rtnCode) {
        try {
            if (rtnCode == 0) {

                balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

                if (CommonUtility.getPrefBoolean(context, "ownershipYN", false)) {
                    checkFillDate();
                } else {
                    updateNotification();
                }
            } else if (rtnCode == 4008) {
                mainHandler.removeCallbacksAndMessages(null);
                requestBalanceRefresh();
            } else {
                updateNotification();
            }

        } catch (Exception e) {
            updateNotification();
        }
    }

    /**
     * On success, records today as the fill date and a 30,000 balance. On failure, parses result
     * and, if its code matches the expected value, starts a three-request chain that ends in a
     * rebuild.
     */
    private void handleFillResponse(int rtnCode, String result) {

        String msg;

        try {
            if (rtnCode == 0) {

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);

                CommonUtility.savePrefInt(context, "savefillyear", year);
                CommonUtility.savePrefInt(context, "savefillmonth", month);
                CommonUtility.savePrefInt(context, "savefillday", day);
                CommonUtility.savePrefBoolean(context, "savefilltoday", true);

                CommonUtility.savePrefInt(context, "savefillerrorcount", 0);
                // Stores 30,000 so checkFillDate sees a balance outside the 0 to 29,999 request
                // range.
                CommonUtility.savePrefInt(context, "savewidgetbalance", 30_000);

                balance = 30_000;

                updateNotification();
                return;
            }
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            String mode = json.optString("mode");
            msg = json.optString("msg");

            // A non-matching code returns without rebuilding the notification.
            if (!RecyclerData.decodeXorString("").equals(code)) {
                return;
            }
        } catch (Exception e) {
            updateNotification();
            return;
        }

        try {
            // The error message is itself JSON carrying the two values reused in the 3051 request.
            JSONObject errobj = new JSONObject(msg);

            mchtNum = errobj.getString(MainPopupInfo.xorDecode(""));
            stcoKeyValue = errobj.getString(RecyclerData.decodeXorString(""));

            JSONObject reqObj = new JSONObject();
            reqObj.put("", "");
            reqObj.put("", CommonUtility.getPrefString(context, "pref_type_post_mcht_no"));
            reqObj.put("stcoKeyVl", CommonUtility.getPrefString(context, "pref_type_post_stco_key_vl"));

            // Request 4001 is sent with the stored preference values. Only result 0 clears the
            // payment preferences and continues with request 3051.
            ZalbenixAPIHelper.getInstance().requestWithTag(context, 4001, reqObj.toString(), new ZalbenixAPICallbackListener() {
                @Override
                public void onResponse(int i, int j, String apiId, String result) {
                    if (j == 0) {
                        CommonUtility.savePrefString(context, "prefPayType", "");
                        CommonUtility.savePrefString(context, "pref_type_post_mcht_no", "");
                        CommonUtility.savePrefString(context, "pref_type_post_stco_key_vl", "");
                        CommonUtility.savePrefString(context, "pref_type_post_stco_nm", "");
                        CommonUtility.savePrefString(context, "", "");
                        CommonUtility.savePrefString(context, InternetChargeAcknowledgmentModel.decodeXorString(""), ShimmerViewHelper.decodeString(""));

                        try {
                            JSONObject noticeReqObj = new JSONObject();
                            noticeReqObj.put("", Common.MCHT_NUM.code01);
                            noticeReqObj.put("", mchtNum);
                            noticeReqObj.put("stcoKeyVl", stcoKeyValue);
                            noticeReqObj.put("allDeleteYn", "");

                            // Request 3022 is sent whatever 3051 returns, and the notification is
                            // rebuilt whatever 3022 returns.
                            ZalbenixAPIHelper.getInstance().requestWithTag(context, 3051, noticeReqObj.toString(), new ZalbenixAPICallbackListener() {
                                @Override
                                public void onResponse(int i, int j, String apiId, String result) {
                                    try {
                                        JSONObject reqObj = new JSONObject();
                                        reqObj.put("", "");
                                        reqObj.put("", "00");

                                        ZalbenixAPIHelper.getInstance().requestWithTag(context, 3022, reqObj.toString(), new ZalbenixAPICallbackListener() {
                                            @Override
                                            public void onResponse(int i, int j, String apiId, String result) {
                                                updateNotification();
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Sends request 3024 with this receiver as listener, so the reply comes back through
     * onResponse.
     */
    private void requestWidgetBalance() {
        try {
            JSONObject reqObj = new JSONObject();
            reqObj.put("", CommonUtility.getPrefString(context, "pref_type_post_mcht_no"));
            reqObj.put("", 0);
            reqObj.put("", "");
            reqObj.put("", Common.MOB_STT_MEAN_CD.code01);
            reqObj.put("", 20);

            ZalbenixAPIHelper.getInstance().requestWithTag(context, 3024, reqObj.toString(), this);
        } catch (Exception e) {
            updateNotification();
        }
    }

    /**
     * Wraps the callback in a Message so results are handled on messageHandler's looper: what is
     * the request id, arg1 the result code, obj the raw result.
     */
    @Override
    public void onResponse(int requestId, int resultCode, String apiId, String result) {

        Message message = new Message();
        message.what = requestId;
        message.arg1 = resultCode;
        message.obj = result;

        messageHandler.sendMessage(message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            final String action = intent.getAction();
            // Stored before anything else, because the delayed runnables and API callbacks read
            // this.context later.
            this.context = context;

            if ("apps.notification.zalbenix.action.REFRESH.SAVED.AMT".equals(action)) {
                updateNotification();
            } else if ("apps.notification.zalbenix.action.REFRESH".equals(action)) {
                // Skips the whole connect sequence while this preference is true; it is set before
                // the work starts.
                if (!CommonUtility.isPrefTrue(context, MainPopupInfo.xorDecode(""))) {
                    CommonUtility.savePrefBoolean(context, RecyclerData.decodeXorString(""), true);

                    NotificationCompat.Builder builder = NotificationService.getInstance().buildNotification(context);
                    NotificationManager manager = (NotificationManager) context.getSystemService(MainPopupInfo.xorDecode(""));
                    Notification notification = builder.build();
                    // NO_CLEAR and ONGOING_EVENT stop the user from swiping the notification away.
                    notification.flags = notification.flags | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

                    manager.notify(6628, notification);

                    // 10초 후 노티피케이션 갱신
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNotification();
                        }
                    }, 10000);

                    // 0.5초 후 연결 요청
                    Handler thread = new Handler();
                    thread.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Success cancels the 10-second fallback before storing the balance;
                            // both outcomes rebuild the notification.
                            ZalbenixAPIHelper.getInstance().connectSafely(NotificationEventReceiver.this.context, 1003, new ZalbenixAPICallbackListener() {
                                @Override
                                public void onResponse(int requestId, int resultCode, String apiId, String result) {

                                    try {
                                        if (resultCode == 0) {
                                            mainHandler.removeCallbacksAndMessages(null);
                                            balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();

                                            updateNotification();
                                        } else {
                                            updateNotification();
                                        }

                                    } catch (Exception e) {
                                        updateNotification();
                                    }
                                }
                            });
                        }
                    }, 500);        // 지연 시간
                }
            } else {
               updateNotification();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 노티피케이션을 새로 띄움
     */
    private void updateNotification() {

        try {
            // Cancels the pending fallback so a rebuild is not followed by a second one 10 seconds
            // later.
            mainHandler.removeCallbacksAndMessages(null);

            CommonUtility.savePrefBoolean(context, MainPopupInfo.xorDecode(""), false);

            NotificationCompat.Builder builder = NotificationService.getInstance().buildNotification(context);
            NotificationManager manager = (NotificationManager) context.getSystemService(RecyclerData.decodeXorString(""));
            Notification notification = builder.build();
            notification.flags = notification.flags | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            // Reusing id 6628 replaces the current notification instead of adding another; all
            // exceptions here are swallowed.
            manager.notify(6628, notification);
        } catch (Exception e) {
        }
    }

    /**
     * 연결을 다시 요청함
     */
    private void requestBalanceRefresh() {

        try {
            // Reconnects with request 1003 through this listener; a failure to start the request
            // rebuilds at once.
            ZalbenixAPIHelper.getInstance().connectSafely(context, 1003, this);
        } catch (Exception e) {
            updateNotification();
        }
    }
}
