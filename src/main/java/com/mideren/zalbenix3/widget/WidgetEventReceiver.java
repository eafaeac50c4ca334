/*
 * Drives the app's four home-screen widget sizes (2x1, 3x1, 2x2, 4x2). onReceive takes each tap
 * broadcast and either opens ActivityIntro with a widget_action extra or starts a refresh. A
 * refresh shows a loading state, asks ZalbenixAPIHelper for the balance and then for widget data.
 * Each reply comes in through onResponse, is moved onto handler, and reaches handleBalanceResult
 * or storeWidgetData. Refresh paths finish in refreshWidgets, which redraws every size from values
 * stored through CommonUtility and binds each tap back to this receiver. A five-second job on
 * mainHandler redraws anyway if no reply finishes the chain first.
 */
package com.mideren.zalbenix3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.support.shimmer.ShimmerViewHelper;
import com.mideren.zalbenix3.vo.api.UserInfoData;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;
import com.mideren.zalbenix30.entity.ChargeInfo;
import com.mideren.zalbenix30.support.CLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the broadcast target for every widget tap and as the API callback listener for
 * its own requests. The instance that handles a broadcast therefore also carries the context field
 * and the two handlers into the asynchronous replies that arrive later.
 */
public class WidgetEventReceiver extends BroadcastReceiver implements ZalbenixAPICallbackListener {
    private static final String TAG = "WidgetEventReceiver";
    /**
     * Context captured in onReceive. Every helper below reads preferences and builds RemoteViews
     * through this field rather than through a parameter, so none of them may run before onReceive
     * has assigned it.
     */
    private Context c;

    /**
     * Puts every placed widget of every size into a loading state before a network refresh. The
     * refresh icon is hidden, one of two progress bars is shown depending on the widget's stored
     * theme, and the body tap is unbound so another tap cannot start a second refresh while one
     * runs. Each size reuses one RemoteViews for all its ids; this works because each branch
     * writes all three visibilities, so nothing carries over from the previous id.
     */
    public void updateAllWidgets() {
            RemoteViews views2x1 = null, views3x1 = null, views2x2 = null, views4x2 = null;
            // API 26 (Android O) and above get the plain layouts, and older devices get the _26
            // variants. Every update method repeats this choice, so both layout sets must carry
            // the same view ids for the RemoteViews calls to apply.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                views2x1 = new RemoteViews(c.getPackageName(), R.layout.widget_2x1);           //위젯 레이아웃 선언
                views3x1 = new RemoteViews(c.getPackageName(), R.layout.widget_3x1);           //위젯 레이아웃 선언
                views2x2 = new RemoteViews(c.getPackageName(), R.layout.widget_2x2);           //위젯 레이아웃 선언
                views4x2 = new RemoteViews(c.getPackageName(), R.layout.widget_4x2);           //위젯 레이아웃 선언
            } else {
                views2x1 = new RemoteViews(c.getPackageName(), R.layout.widget_2x1_26);           //위젯 레이아웃 선언
                views3x1 = new RemoteViews(c.getPackageName(), R.layout.widget_3x1_26);           //위젯 레이아웃 선언
                views2x2 = new RemoteViews(c.getPackageName(), R.layout.widget_2x2_26);           //위젯 레이아웃 선언
                views4x2 = new RemoteViews(c.getPackageName(), R.layout.widget_4x2_26);           //위젯 레이아웃 선언
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(c);
            ComponentName thisWidget2x1 = new ComponentName(c, ZalbenixWidget2x1.class);           //캐시비 위젯 선언
            ComponentName thisWidget3x1 = new ComponentName(c, ZalbenixWidget3x1.class);           //캐시비 위젯 선언
            ComponentName thisWidget2x2 = new ComponentName(c, ZalbenixWidget2x2.class);           //캐시비 위젯 선언
            ComponentName thisWidget4x2 = new ComponentName(c, ZalbenixWidget4x2.class);           //캐시비 위젯 선언
            // One id per placed instance of each widget class. An empty array simply skips that
            // size's loop below.
            int[] allWidgetIds2x1 = appWidgetManager.getAppWidgetIds(thisWidget2x1);              //위젯 id값 가져오기
            int[] allWidgetIds3x1 = appWidgetManager.getAppWidgetIds(thisWidget3x1);              //위젯 id값 가져오기
            int[] allWidgetIds2x2 = appWidgetManager.getAppWidgetIds(thisWidget2x2);              //위젯 id값 가져오기
            int[] allWidgetIds4x2 = appWidgetManager.getAppWidgetIds(thisWidget4x2);              //위젯 id값 가져오기
            for (int widgetId : allWidgetIds2x1) {      //추가로 호출되는 부분에서의 로직..각각 실행
                String strWidget = CommonUtility.getPrefString(c, "widget_type" + widgetId);

                // A widget whose widget_type preference matches the decoded value shows the
                // progressBar_bl spinner, and all others show progressBar_w. The same kind of
                // theme test picks the _bl or _w drawables in the update methods.
                if (strWidget.equals(ShimmerViewHelper.decodeString(""))) {
                    views2x1.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views2x1.setViewVisibility(R.id.progressBar_bl, View.VISIBLE);
                    views2x1.setViewVisibility(R.id.progressBar_w, View.GONE);

                    views2x1.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                } else {
                    views2x1.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views2x1.setViewVisibility(R.id.progressBar_bl, View.GONE);
                    views2x1.setViewVisibility(R.id.progressBar_w, View.VISIBLE);

                    views2x1.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                }
                // updateAppWidget replaces the instance's whole view with this RemoteViews. Until
                // the next full update, the widget shows only these settings and the layout's own
                // defaults, with no other tap handler bound.
                appWidgetManager.updateAppWidget(widgetId, views2x1);                       //위젯 업데이트
            }
            for (int widgetId : allWidgetIds3x1) {      //추가로 호출되는 부분에서의 로직..각각 실행
                String strWidget = CommonUtility.getPrefString(c, "widget_type" + widgetId);
                if (strWidget.equals(GiftGiveStep1RspModel.decodeString(""))) {
                    views3x1.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views3x1.setViewVisibility(R.id.progressBar_bl, View.VISIBLE);
                    views3x1.setViewVisibility(R.id.progressBar_w, View.GONE);

                    views3x1.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                } else {
                    views3x1.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views3x1.setViewVisibility(R.id.progressBar_bl, View.GONE);
                    views3x1.setViewVisibility(R.id.progressBar_w, View.VISIBLE);
                    views3x1.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);

                }
                appWidgetManager.updateAppWidget(widgetId, views3x1);                        //위젯 업데이트
            }
            for (int widgetId : allWidgetIds2x2) {          //추가로 호출되는 부분에서의 로직..각각 실행
                String strWidget = CommonUtility.getPrefString(c, "widget_type" + widgetId);

                if (strWidget.equals(ShimmerViewHelper.decodeString(""))) {
                    views2x2.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views2x2.setViewVisibility(R.id.progressBar_bl, View.VISIBLE);
                    views2x2.setViewVisibility(R.id.progressBar_w, View.GONE);

                    views2x2.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                } else {
                    views2x2.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views2x2.setViewVisibility(R.id.progressBar_bl, View.GONE);
                    views2x2.setViewVisibility(R.id.progressBar_w, View.VISIBLE);

                    views2x2.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                }
                appWidgetManager.updateAppWidget(widgetId, views2x2);    //위젯 업데이트

            }
            for (int widgetId : allWidgetIds4x2) {      //추가로 호출되는 부분에서의 로직..각각 실행
                String strWidget = CommonUtility.getPrefString(c, "widget_type" + widgetId);

                if (strWidget.equals(GiftGiveStep1RspModel.decodeString(""))) {

                    views4x2.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views4x2.setViewVisibility(R.id.progressBar_bl, View.VISIBLE);
                    views4x2.setViewVisibility(R.id.progressBar_w, View.GONE);

                    views4x2.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                } else {
                    views4x2.setViewVisibility(R.id.ivUpdate, View.GONE);
                    views4x2.setViewVisibility(R.id.progressBar_bl, View.GONE);
                    views4x2.setViewVisibility(R.id.progressBar_w, View.VISIBLE);

                    views4x2.setOnClickPendingIntent(R.id.rlBodyLeftArea, null);
                }
                appWidgetManager.updateAppWidget(widgetId, views4x2);    //위젯 업데이트
            }
        }

    /**
     * Entry point for every widget broadcast. After the guard preference check, it schedules the
     * five-second fallback and then dispatches on the action string. REFRESH and
     * CHARGE_BUTTON_REFRESH set the in-progress flag and redraw. The charge, restore, event,
     * use-list, walk and home actions open ActivityIntro. PROMOTION_DETAIL follows a link from the
     * stored promotion list. Anything else is a plain redraw. An exception escaping the dispatch
     * redraws with refreshWidgets(false).
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CLog.d(ShimmerViewHelper.decodeString("")
                + CommonUtility.getPrefBoolean(c, GiftGiveStep1RspModel.decodeString(""), false));

        try {
            String action = intent.getAction();
            // The field must be set before any helper runs, because all of them use c and not the
            // context parameter.
            c = context;
            // 플래그가 설정된 동안에는 처리하지 않음
            if (CommonUtility.getPrefBoolean(context, ShimmerViewHelper.decodeString(""), false))
                return;

            // Fallback: if nothing calls refreshWidgets within 5000 ms, this redraws from stored
            // values and writes false to two decoded flags. It is posted for every action past the
            // guard, including those that only open an activity, so those widgets are redrawn five
            // seconds later as well. refreshWidgets removes all pending jobs on mainHandler, which
            // is how a finished refresh cancels this one.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshWidgets(true);
                    CommonUtility.savePrefBoolean(c, ChargeInfo.decodeString(""), false);
                    CommonUtility.savePrefBoolean(c, UserInfoData.decodeXorString(""), false);
                }
            }, 5000);

            // Full refresh from a body tap. It sets the in-progress flag and shows spinners, then
            // fetches the balance unless the other decoded flag is already true, in which case it
            // only redraws from stored values. A failure here redraws with the old data, and
            // refreshWidgets clears the flag.
            if ("apps.widget.zalbenix.action.widget.REFRESH".equals(action)) {
                CLog.d(GiftGiveStep1RspModel.decodeString("") + CommonUtility.getPrefBoolean(c, ShimmerViewHelper.decodeString(""), false));
                CommonUtility.savePrefBoolean(c, GiftGiveStep1RspModel.decodeString(""), true);
                try {
                    updateAllWidgets();
                    // requestBalance starts the chain: balance reply, then widget-data request,
                    // then storeWidgetData, then refreshWidgets.
                    if (!CommonUtility.getPrefBoolean(this.c, ShimmerViewHelper.decodeString(""), false)) {
                        requestBalance();
                    }else{
                        refreshWidgets(true);
                    }
                } catch (Exception e) {
                    refreshWidgets(false);
                }
            } else if ("apps.widget.zalbenix.action.widget.CHARGE_BUTTON_REFRESH".equals(action)) {
                // Writes true through the same GiftGiveStep1RspModel call that refreshWidgets then
                // writes false through, and redraws without any network request.
                CommonUtility.savePrefBoolean(c, GiftGiveStep1RspModel.decodeString(""), true);
                refreshWidgets(true);
            } else if ("apps.widget.zalbenix.action.CHARGE".equals(action)) {
                // Each launch action opens ActivityIntro with its own widget_action value.
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // activity. CLEAR_TOP closes activities above an existing ActivityIntro in its
                // task instead of stacking a new one on top.
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getChargeAction sends CHARGE when prefPayType is non-empty but neither the
                // auto-charge nor the simple-charge case applies.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.NOW_CHARGE".equals(action)) {
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getChargeAction sends NOW_CHARGE when auto charge is on and a non-empty
                // pref_auto_charge_mcht_no is stored.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_DIRECT_CHARGE");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.EASY_CHARGE".equals(action)) {
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getChargeAction sends EASY_CHARGE when the auto-charge case fails and
                // pref_simple_charge_yn is true.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION".equals(action)) {
                //임시한도 해제
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getChargeAction returns this action only when prefPayType is empty and
                // isLowLimitUsed is true.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION2".equals(action)) {
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getChargeAction returns this action when prefPayType is empty and isLowLimitUsed
                // is false.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION2");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.EVENT".equals(action)) {
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only updateWidget4x2 binds this action, to its llEvent area.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_EVENT");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.USE_LIST".equals(action)) {
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Bound to llUseList by the 4x2, 2x2 and 3x1 updates; the 2x1 has no use-list
                // target.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_USE_LIST");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.WALK".equals(action)) {
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only updateWidget3x1 binds this action, to its llWalk area.
                i.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_WALK");
                context.startActivity(i);
            } else if ("apps.widget.zalbenix.action.PROMOTION_DETAIL".equals(action)) {
                // Handles a title tap on the 4x2 by reparsing the stored payload. parseWidgetData
                // shuffles with the saved seed, so this list has the same order updateWidget4x2
                // used when it showed entry 0 as the title, as long as storeWidgetData has not
                // written a new seed in between.
                WidgetModel widgetModel = parseWidgetData();

                if (widgetModel == null) {
                    return;
                }

                List<WidgetModel.WidgetInfo> list = widgetModel.getWidgetInfos();
                if (list != null && !list.isEmpty()) {
                    // widget_promotion_pos is reset to 0 by updateWidget4x2 and storeWidgetData. A
                    // negative value skips the lookup. An index at or past the list size throws in
                    // list.get, and the catch below ends the tap without any message.
                    int pos = CommonUtility.getPrefInt(context, "widget_promotion_pos", 0);
                    if (pos > -1) {
                        WidgetModel.WidgetInfo widgetInfo;

                        try {
                            widgetInfo = list.get(pos);
                        } catch (Exception e) {
                            return;
                        }

                        String InfoKind = widgetInfo.getInfoKind();
                        if (widgetInfo == null || TextUtils.isEmpty(InfoKind) || !"".equalsIgnoreCase(InfoKind)) {
                            return;
                        }

                        // The entry's URL is mapped to a LinkType and its check flag to a
                        // RewardType. Linker then handles the tap as LinkerType.WIDGET, and its
                        // callback shows the invalid-link toast only when its show argument is
                        // true.
                        final LinkType linkType = LinkType.fromCode(widgetInfo.getInfoUrl());
                        final RewardType rewardType = RewardType.fromCode(widgetInfo.getCheckFlag());
                        Linker LinkerUtility = new Linker(new Linker.OnActionFinishListener() {
                            @Override
                            public void onActionFinish(boolean resume, boolean show) {
                                if (show) {
                                    CommonUtility.showCustomToast(c, c.getResources().getString(R.string.cb_toast_invalid_link), Toast.LENGTH_LONG);
                                }
                            }
                        });
                        LinkerUtility.link(context, linkType, widgetInfo.getInfoText(), rewardType, widgetInfo.getInfoValue(), widgetInfo.isDisabled(), widgetInfo.getInfoDate(), Linker.LinkerType.WIDGET, widgetInfo.getInfoType(),widgetInfo.getInfoId(),ShimmerViewHelper.decodeString(""));
                    }
                }
            } else if ("apps.widget.zalbenix.action.widget.HOME".equals(action)) {
                // Logo tap opens ActivityIntro with no widget_action extra.
                Intent i = new Intent(context, ActivityIntro.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                // Any other action redraws from stored values. This includes a broadcast with no
                // action at all, because every equals check above is false for a null action.
                refreshWidgets(true);
            }
        } catch (Exception e) {
            // Redraws with stored data. This also cancels the pending fallback and writes false to
            // the in-progress flag.
            refreshWidgets(false);
        }
    }

    /**
     * Rebuilds a WidgetModel from the JSON saved under widgetData: the top-level fields, a notice
     * list, and an info list with expired entries removed and the rest shuffled with the stored
     * seed. It returns null when nothing is stored or when any required key is missing. Every
     * getString and getJSONArray here throws JSONException on a missing key, and the catch
     * discards the partial model.
     */
    private WidgetModel parseWidgetData() {
        String data = CommonUtility.getPrefString(c, "widgetData");
        // Empty or absent data returns null right away. updateWidget4x2 checks the same preference
        // for an empty value before calling this method.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        WidgetModel widgetModel = null;
        List<WidgetModel.WidgetInfo> widgetInfos = null;

        try {
            JSONObject jsonObjectBase = new JSONObject(data);
            widgetModel = new WidgetModel();
            widgetModel.setWidgetName(jsonObjectBase.getString(""));
            widgetModel.setWidgetLink(jsonObjectBase.getString("autoChargYn"));
            widgetModel.setWidgetCode(jsonObjectBase.getString(""));

            JSONArray jsonArrayJPR = jsonObjectBase.getJSONArray("");
            // Each notice element contributes only its text; the rest of the element is ignored.
            if (jsonArrayJPR != null && jsonArrayJPR.length() > 0) {
                List<WidgetModel.NoticeInfo> noticeInfos = new ArrayList<WidgetModel.NoticeInfo>();
                for (int i = 0; i < jsonArrayJPR.length(); i++) {
                    JSONObject jsonObject_temp = jsonArrayJPR.getJSONObject(i);
                    WidgetModel.NoticeInfo noticeInfo = new WidgetModel.NoticeInfo();
                    noticeInfo.setNoticeText(jsonObject_temp.getString(""));
                    noticeInfos.add(noticeInfo);
                }
                widgetModel.setNoticeInfos(noticeInfos);
            }

            JSONArray jsonArray = jsonObjectBase.getJSONArray("");
            if (jsonArray != null && jsonArray.length() > 0) {
                // 유효기간 체크를 위해 현재 시간 가져옴
                long nowTime = Long.parseLong(new SimpleDateFormat(GiftGiveStep1RspModel.decodeString(""), Locale.KOREA).format(new Date()));

                // nowTime is the current time formatted with the decoded pattern and read as a
                // number, so infoDate values are compared to it numerically. An entry is dropped
                // only when its date is non-empty, parses as a number, and is smaller than
                // nowTime.
                widgetInfos = new ArrayList<WidgetModel.WidgetInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject_temp = jsonArray.getJSONObject(i);

                    // 유효기간 체크
                    String infoDate = jsonObject_temp.getString("");
                    // Example: with nowTime 500, an infoDate of 499 is skipped and 500 or 501 is
                    // kept. A non-numeric value is also kept, because its NumberFormatException is
                    // swallowed here.
                    try {
                        // 기간이 지난 정보는 건너뜀
                        if (!"".equals(infoDate) && Long.parseLong(infoDate) < nowTime) {
                            continue;
                        }
                    } catch (Exception ce) {
                    }

                    // 표시될 정보 값만 저장함
                    WidgetModel.WidgetInfo widgetInfo = new WidgetModel.WidgetInfo();
                    widgetInfo.setInfoDate(jsonObject_temp.getString(""));
                    widgetInfo.setInfoId(jsonObject_temp.getString(""));
                    widgetInfo.setInfoTitle(jsonObject_temp.getString(""));
                    widgetInfo.setInfoTitle(jsonObject_temp.getString(""));
                    widgetInfo.setInfoLabel(jsonObject_temp.getString(""));
                    widgetInfo.setInfoCode(jsonObject_temp.getString(""));
                    widgetInfo.setInfoSubtitle(jsonObject_temp.getString(""));
                    widgetInfo.setInfoName(jsonObject_temp.getString(""));
                    widgetInfo.setInfoStatus(jsonObject_temp.getString(""));
                    widgetInfo.setInfoValue(jsonObject_temp.getString(""));
                    widgetInfo.setCheckFlag(jsonObject_temp.getString(""));
                    widgetInfo.setInfoKind(jsonObject_temp.getString(""));
                    widgetInfo.setInfoText(jsonObject_temp.getString("linkOffrUrl"));
                    widgetInfo.setInfoUrl(jsonObject_temp.getString(""));
                    // Target and type are optional. If the target key is missing, the type is not
                    // read either, both stay at WidgetInfo's defaults, and the entry is still
                    // added.
                    try {
                        widgetInfo.setInfoTarget(jsonObject_temp.getString(""));
                        widgetInfo.setInfoType(jsonObject_temp.getString(""));
                    }catch (Exception e){
                    }

                    widgetInfos.add(widgetInfo);

                }
                // The seed is the value storeWidgetData wrote along with the payload, or 0 if none
                // was saved. A Random with the same seed gives the same shuffle, so every parse of
                // one payload returns the same order, and the 4x2 title and the PROMOTION_DETAIL
                // lookup rely on that to mean the same entry.
                long seedId = CommonUtility.getPrefLong(c, "widgetRandom", 0L);
                Collections.shuffle(widgetInfos, new Random(seedId));

                widgetModel.setWidgetInfos(widgetInfos);
            }
        } catch (JSONException e) {
            // A failure anywhere drops the whole model, so callers get either a fully parsed model
            // or null.
            widgetModel = null;
        }
        return widgetModel;
    }

    /**
     * Moves API replies from onResponse onto the looper of the thread that built this receiver and
     * routes them by message code. Code 7021 goes to storeWidgetData with the raw payload and 1000
     * goes to handleBalanceResult; any other code is ignored. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 7021:
                    storeWidgetData(msg.arg1, (String) msg.obj);
                    break;
                case 1000:
                    handleBalanceResult(msg.arg1);
                    break;
            }

            return false;
        }
    });

    /**
     * Used only for the five-second fallback posted in onReceive. refreshWidgets empties it with
     * removeCallbacksAndMessages(null).
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Redraws every 4x2 widget: promotion title, balance, theme, charge icon and six tap targets.
     * Shared content goes on one RemoteViews before the loop, and the loop writes every per-id
     * view in both theme branches, so nothing from the previous id's theme remains.
     */
    private void updateWidget4x2() {
        String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
        boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");

        RemoteViews views = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_4x2);           //위젯 레이아웃 선언
        } else {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_4x2_26);           //위젯 레이아웃 선언
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(c);
        ComponentName thisWidget = new ComponentName(c, ZalbenixWidget4x2.class);           //캐시비 위젯 선언
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);              //위젯 id값 가져오기

        // Read separately from parseWidgetData only to decide whether there is a payload at all.
        String widgetDataKep = CommonUtility.getPrefString(c, "widgetData");

        // With no stored payload, tvEvent keeps the layout's own text. The JSONObject built here
        // only checks that the payload parses; malformed JSON throws JSONException and skips the
        // title step.
        if (!widgetDataKep.equals("")) {
            try {
                JSONObject jsonObjectBase = new JSONObject(widgetDataKep);

                WidgetModel widgetModel = parseWidgetData();

                if (widgetModel.getWidgetInfos().size() > 0) {
                    // Shows the InfoType of the first entry after the seeded shuffle, or empty
                    // text when no entry survived the expiry filter.
                    views.setTextViewText(R.id.tvEvent, widgetModel.getWidgetInfos().get(0).getInfoType());
                } else {
                    views.setTextViewText(R.id.tvEvent, "");
                }

                // Resetting the position to 0 makes a title tap (PROMOTION_DETAIL) open the same
                // entry that is shown here.
                CommonUtility.savePrefInt(c, "widget_promotion_pos", 0);
            } catch (JSONException ex) {
            }
        }
        //잔액
        views.setTextViewText(R.id.tvBalance, getBalanceText());
        views.setViewVisibility(R.id.ivUpdate, View.VISIBLE);
        views.setViewVisibility(R.id.progressBar_w, View.GONE);
        views.setViewVisibility(R.id.progressBar_bl, View.GONE);

        for (int i = 0; i < allWidgetIds.length; i++) {     //추가로 호출되는 부분에서의 로직..각각 실행
            int transLevel = CommonUtility.getPrefInt(c, "widget_alpha" + allWidgetIds[i], 255);
            // The level stored under widget_alpha plus the widget id (default 255) is applied to
            // iv_bg through the setter named by the decoded string. Each placed widget can
            // therefore have its own level.
            views.setInt(R.id.iv_bg, ShimmerViewHelper.decodeString(""), transLevel);

            String strWidget = CommonUtility.getPrefString(c, "widget_type" + allWidgetIds[i]);

            // A widget_type match gets white balance text, light grey event text and _bl
            // drawables. Otherwise it gets black and dark grey text with _w drawables.
            if (strWidget.equals(ShimmerViewHelper.decodeString(""))) {
                views.setInt(R.id.tvBalance, GiftGiveStep1RspModel.decodeString(""), Color.rgb(255, 255, 255));
                views.setInt(R.id.tvEvent, ShimmerViewHelper.decodeString(""), Color.rgb(210, 210, 210));

                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_bl);
                views.setImageViewResource(R.id.iv_event, R.drawable.zalbenix_widget_icon_event_merge_bl);
                views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl);
                views.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_bl);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);

                //충전하기
                if (prefPayType.equals("")) {   //카드가없음.
                    // With prefPayType empty, the icon depends only on isLowLimitUsed. With a pay
                    // type, auto charge (which also needs a non-empty merchant number) wins over
                    // simple charge, which wins over the plain charge icon. getChargeAction makes
                    // the same decision, so the icon and the tap action stay in step.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_bl);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_bl);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_bl);
                    }
                }
            } else {
                views.setInt(R.id.tvBalance, GiftGiveStep1RspModel.decodeString(""), Color.rgb(0, 0, 0));
                views.setInt(R.id.tvEvent, ShimmerViewHelper.decodeString(""), Color.rgb(68, 68, 68));

                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_w);
                views.setImageViewResource(R.id.iv_event, R.drawable.zalbenix_widget_icon_event_merge_w);
                views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w);
                views.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_w);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);
                //충전하기
                if (prefPayType.equals("")) {   //카드가없음.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_w);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_w);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_w);
                    }
                }
            }

            //충전하기
            Intent charrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            // The tap action comes from getChargeAction, which reads the same preferences as the
            // icon choice above.
            charrIntent.setAction(getChargeAction());
            charrIntent.putExtra("widget_id", allWidgetIds[i]);
            // The request code is the widget id, so each placed widget keeps its own
            // PendingIntents. Within one widget, the six intents differ by action, which is enough
            // for the system to keep them apart. FLAG_UPDATE_CURRENT replaces the widget_id extra
            // on an existing match.
            PendingIntent chargerPi = PendingIntent.getBroadcast(c, allWidgetIds[i], charrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llCharge, chargerPi);    //인텐트 수행

            //body left area click
            Intent rIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            // The body tap starts the full refresh in onReceive. updateAllWidgets unbinds it while
            // the refresh runs, and this full redraw binds it again.
            rIntent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            rIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent rPi = PendingIntent.getBroadcast(c, allWidgetIds[i], rIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.rlBodyLeftArea, rPi);    //인텐트 수행

            //이벤트 목록
            Intent erIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            // Event area tap opens ActivityIntro through the EVENT action.
            erIntent.setAction("apps.widget.zalbenix.action.EVENT");
            erIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent erPi = PendingIntent.getBroadcast(c, allWidgetIds[i], erIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llEvent, erPi);    //인텐트 수행

            //사용목록
            Intent ulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            ulrIntent.setAction("apps.widget.zalbenix.action.USE_LIST");
            ulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent ulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], ulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llUseList, ulrPi);    //인텐트 수행

            //zalbenix logo
            Intent chulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            chulrIntent.setAction("apps.widget.zalbenix.action.widget.HOME");
            chulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent chulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], chulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llZalbenix, chulrPi);    //인텐트 수행

            //title 클릭
            Intent titleIntent = new Intent(c, WidgetEventReceiver.class);
            // The title tap reads widget_promotion_pos, which this method set to 0 to match the
            // entry shown in tvEvent.
            titleIntent.setAction("apps.widget.zalbenix.action.PROMOTION_DETAIL");
            titleIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent titlePi = PendingIntent.getBroadcast(c, allWidgetIds[i], titleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setOnClickPendingIntent(R.id.tvEvent, titlePi);

            // Sends the fully built view for this id. The next iteration overwrites the per-id
            // settings on the same RemoteViews object.
            appWidgetManager.updateAppWidget(allWidgetIds[i], views);    //위젯 업데이트
        }
    }

    /**
     * Second step of a refresh. On result 0 it reads the balance from ZalbenixAPIHelper, stores a
     * non-negative value under savewidgetbalance, and then requests widget data. A non-zero
     * result, a negative balance or an exception stops the chain and redraws with the previously
     * stored balance.
     */
    private void handleBalanceResult(int resultCode) {
        try {
            if (resultCode == 0) {
                int balance = ZalbenixAPIHelper.getInstance().saveWidgetBalance();
                if (balance >= 0) {
                    // getBalanceText in every update method reads this value; widget data is only
                    // requested after a valid balance is saved.
                    CommonUtility.savePrefInt(c, "savewidgetbalance", balance);
                    requestWidgetData();
                } else {
                    refreshWidgets(false);
                }
            } else {
                refreshWidgets(false);
            }
        } catch (Exception ex) {
            refreshWidgets(false);
        }
    }


    /**
     * Final step of every refresh path and of the error handling. It redraws all four sizes from
     * stored values, then cancels the pending fallback and writes false to the in-progress flag.
     * These last two steps run only if all four redraws return normally.
     */
    public void refreshWidgets(boolean second) {
        updateWidget4x2();
        updateWidget2x1();
        updateWidget3x1();
        updateWidget2x2();
        // Also removes the fallback Runnable while it is running its own refreshWidgets call,
        // which leaves nothing pending.
        mainHandler.removeCallbacksAndMessages(null);
        CommonUtility.savePrefBoolean(c, GiftGiveStep1RspModel.decodeString(""), false);
    }

    /**
     * Last step of a refresh. On state 0 it stores the payload; otherwise it stores an empty
     * payload, so parseWidgetData returns null and the 4x2 title step is skipped. Both paths take
     * a new shuffle seed from System.nanoTime and reset the position, so each fetch can reorder
     * the promotions, and then redraw.
     */
    private void storeWidgetData(int state, String data) {
        if (state == 0) {
            // Saving the payload, seed and position together keeps the displayed title and a later
            // PROMOTION_DETAIL lookup pointing at the same entry.
            CommonUtility.savePrefString(c, "widgetData", data);
            CommonUtility.savePrefLong(c, "widgetRandom", System.nanoTime());
            CommonUtility.savePrefInt(c, "widget_promotion_pos", 0);
            refreshWidgets(true);
        } else {
            //데이터 초기화
            CommonUtility.savePrefString(c, "widgetData", "");
            // Even on failure the seed and position are renewed, so stale values cannot point into
            // a later payload with a different length.
            CommonUtility.savePrefLong(c, "widgetRandom", System.nanoTime());
            CommonUtility.savePrefInt(c, "widget_promotion_pos", 0);
            refreshWidgets(true);
        }
    }

    /**
     * Requests widget data with tag 7012, and the reply comes back through onResponse. If the
     * request call itself throws, the widgets are redrawn with what is stored.
     */
    private void requestWidgetData() {
        try {
            ZalbenixAPIHelper.getInstance().requestWithTag(c, 7012, null, this);
        } catch (Exception ex) {
            refreshWidgets(true);
        }
    }

    /**
     * Starts the network part of a refresh by requesting the balance with tag 1003. A throw at
     * request time redraws with stored values and clears the in-progress flag.
     */
    private void requestBalance() {
        try {
            ZalbenixAPIHelper.getInstance().connectSafely(c, 1003, this);
        } catch (Exception ex) {
            refreshWidgets(false);
        }
    }

    /**
     * Callback from ZalbenixAPIHelper for both requests. It copies the API kind, result code and
     * payload or error text into a Message and hands it to handler. The handling therefore runs on
     * the handler's thread, whichever thread calls this method.
     */
    @Override
    public void onResponse(int apiKind, int resultCode, String subCode, String errorMessageOrResultData) {
        Message message = new Message();
        message.what = apiKind;
        message.arg1 = resultCode;
        message.obj = errorMessageOrResultData;
        handler.sendMessage(message);
    }


    /**
     * Redraws every 2x2 widget with balance, theme, a column-style charge icon and four tap
     * targets: charge, use list, logo and body refresh. This size has no event or title area.
     * Shared content is set once before the loop, and the theme settings are set per id inside it.
     */
    private void updateWidget2x2() {
        String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
        boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");

        RemoteViews views = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_2x2);           //위젯 레이아웃 선언
        } else {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_2x2_26);           //위젯 레이아웃 선언
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(c);

        ComponentName thisWidget = new ComponentName(c, ZalbenixWidget2x2.class);           //캐시비 위젯 선언

        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);              //위젯 id값 가져오기


        // The balance text is the same for every id, so it is set once before the loop.
        views.setTextViewText(R.id.tvBalance, getBalanceText());
        views.setViewVisibility(R.id.ivUpdate, View.VISIBLE);
        views.setViewVisibility(R.id.progressBar_w, View.GONE);
        views.setViewVisibility(R.id.progressBar_bl, View.GONE);

        for (int i = 0; i < allWidgetIds.length; i++) {     //추가로 호출되는 부분에서의 로직..각각 실행

            int transLevel = CommonUtility.getPrefInt(c, "widget_alpha" + allWidgetIds[i], 255);
            views.setInt(R.id.iv_bg, ShimmerViewHelper.decodeString(""), transLevel);
            String strWidget = CommonUtility.getPrefString(c, "widget_type" + allWidgetIds[i]);

            if (strWidget.equals(ShimmerViewHelper.decodeString(""))) {
                views.setInt(R.id.tvBalance, GiftGiveStep1RspModel.decodeString(""), Color.rgb(255, 255, 255));
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_column_bl);
                if (CommonUtility.getPrefInt(c, "savewidgetbalance", 0) >= 10000) {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl2);
                } else {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl2);
                }
                views.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_bl);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);

                //충전하기
                if (prefPayType.equals("")) {   //카드가없음.
                    // Same charge-icon decision as updateWidget4x2, using the _column drawables.
                    // It replaces the generic iv_charge icon set a few lines above.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_column_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_column_bl);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_column_bl);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_column_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_column_bl);
                    }

                }
            } else {
                views.setInt(R.id.tvBalance, ShimmerViewHelper.decodeString(""), Color.rgb(0, 0, 0));
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_column_w);
                if (CommonUtility.getPrefInt(c, "savewidgetbalance", 0) >= 10000) {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w2);
                } else {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w2);
                }
                views.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_w);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);
                //충전하기
                if (prefPayType.equals("")) {   //카드가없음.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_column_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_column_w);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_column_w);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_column_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_column_w);
                    }
                }
            }

            //충전하기
            Intent charrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            charrIntent.setAction(getChargeAction());
            charrIntent.putExtra("widget_id", allWidgetIds[i]);
            // Same per-widget request-code scheme as the 4x2 update; here the four intents differ
            // by action.
            PendingIntent chargerPi = PendingIntent.getBroadcast(c, allWidgetIds[i], charrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llCharge, chargerPi);    //인텐트 수행

            //사용목록
            Intent ulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            ulrIntent.setAction("apps.widget.zalbenix.action.USE_LIST");
            ulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent ulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], ulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llUseList, ulrPi);    //인텐트 수행

            //zalbenix logo
            Intent chulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            chulrIntent.setAction("apps.widget.zalbenix.action.widget.HOME");
            chulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent chulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], chulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llZalbenix, chulrPi);    //인텐트 수행

            //body left click
            Intent rIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            rIntent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            rIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent rPi = PendingIntent.getBroadcast(c, allWidgetIds[i], rIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.rlBodyLeftArea, rPi);    //인텐트 수행

            appWidgetManager.updateAppWidget(allWidgetIds[i], views);    //위젯 업데이트
        }
    }

    /**
     * Redraws every 3x1 widget: balance, theme, charge icon and five tap targets, including the
     * walk action that only this size binds. Every case with a pay type shows the same plain
     * charge icon, and only the action from getChargeAction differs. An empty prefPayType still
     * switches between the reset and card-set icons.
     */
    private void updateWidget3x1() {

        RemoteViews views = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_3x1);           //위젯 레이아웃 선언
        } else {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_3x1_26);           //위젯 레이아웃 선언
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(c);
        ComponentName thisWidget = new ComponentName(c, ZalbenixWidget3x1.class);           //캐시비 위젯 선언
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);              //위젯 id값 가져오기

        views.setTextViewText(R.id.tvBalance, getBalanceText());
        views.setViewVisibility(R.id.ivUpdate, View.VISIBLE);
        views.setViewVisibility(R.id.progressBar_w, View.GONE);
        views.setViewVisibility(R.id.progressBar_bl, View.GONE);


        for (int i = 0; i < allWidgetIds.length; i++) {     //추가로 호출되는 부분에서의 로직..각각 실행

            int transLevel = CommonUtility.getPrefInt(c, "widget_alpha" + allWidgetIds[i], 255);
            // Level from widget_alpha plus the widget id (default 255), applied to iv_bg the same
            // way as in the other sizes.
            views.setInt(R.id.iv_bg, GiftGiveStep1RspModel.decodeString(""), transLevel);
            String strWidget = CommonUtility.getPrefString(c, "widget_type" + allWidgetIds[i]);

            // Theme match gives white balance text and _bl drawables; otherwise black text and _w
            // drawables.
            if (strWidget.equals(GiftGiveStep1RspModel.decodeString(""))) {
                views.setInt(R.id.tvBalance, ShimmerViewHelper.decodeString(""), Color.rgb(255, 255, 255));
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_bl);
                views.setImageViewResource(R.id.iv_walk, R.drawable.zalbenix_wedget_icon_walk_bl);
                views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);


                //충전하기
                String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
                boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");
                if (prefPayType.equals("")) {   //카드가없음.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_bl);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    // All three card-present branches set the same drawable, so the icon here does
                    // not reveal whether auto, simple or plain charging applies.
                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                    }

                }
            } else {
                views.setInt(R.id.tvBalance, GiftGiveStep1RspModel.decodeString(""), Color.rgb(0, 0, 0));
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_w);
                views.setImageViewResource(R.id.iv_walk, R.drawable.zalbenix_wedget_icon_walk_w);
                views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);

                //충전하기
                String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
                boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");
                if (prefPayType.equals("")) {   //카드가없음.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_w);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                    }
                }
            }

            //충전하기
            Intent charrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            charrIntent.setAction(getChargeAction());
            charrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent chargerPi = PendingIntent.getBroadcast(c, allWidgetIds[i], charrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llCharge, chargerPi);    //인텐트 수행

            //body left click
            Intent rIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            rIntent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            rIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent rPi = PendingIntent.getBroadcast(c, allWidgetIds[i], rIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.rlBodyLeftArea, rPi);    //인텐트 수행

            //zalbenix logo click
            Intent chulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            chulrIntent.setAction("apps.widget.zalbenix.action.widget.HOME");
            chulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent chulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], chulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llZalbenix, chulrPi);    //인텐트 수행

            //사용목록
            Intent ulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            ulrIntent.setAction("apps.widget.zalbenix.action.USE_LIST");
            ulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent ulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], ulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llUseList, ulrPi);    //인텐트 수행

            //걷기
            Intent wulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            // The WALK action opens ActivityIntro with the walk widget_action.
            wulrIntent.setAction("apps.widget.zalbenix.action.WALK");
            wulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent wulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], wulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llWalk, wulrPi);    //인텐트 수행

            appWidgetManager.updateAppWidget(allWidgetIds[i], views);    //위젯 업데이트
        }
    }

    /**
     * Redraws every 2x1 widget with balance, theme, charge icon and three tap targets: charge,
     * logo and body refresh. The balance text and visibilities are written inside the loop rather
     * than before it, which gives the same result for every id because getBalanceText reads one
     * shared preference.
     */
    private void updateWidget2x1() {

        RemoteViews views = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_2x1);           //위젯 레이아웃 선언
        } else {
            views = new RemoteViews(c.getPackageName(), R.layout.widget_2x1_26);           //위젯 레이아웃 선언
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(c);
        ComponentName thisWidget = new ComponentName(c, ZalbenixWidget2x1.class);           //캐시비 위젯 선언
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);              //위젯 id값 가져오기

        for (int i = 0; i < allWidgetIds.length; i++) {     //추가로 호출되는 부분에서의 로직..각각 실행
            // With no placed 2x1 widgets the loop never runs, so getBalanceText is not called for
            // this size.
            views.setTextViewText(R.id.tvBalance, getBalanceText());
            views.setViewVisibility(R.id.ivUpdate, View.VISIBLE);
            views.setViewVisibility(R.id.progressBar_w, View.GONE);
            views.setViewVisibility(R.id.progressBar_bl, View.GONE);

            int transLevel = CommonUtility.getPrefInt(c, "widget_alpha" + allWidgetIds[i], 255);
            views.setInt(R.id.iv_bg, GiftGiveStep1RspModel.decodeString(""), transLevel);
            String strWidget = CommonUtility.getPrefString(c, "widget_type" + allWidgetIds[i]);

            if (strWidget.equals(GiftGiveStep1RspModel.decodeString(""))) {
                views.setInt(R.id.tvBalance, ShimmerViewHelper.decodeString(""), Color.rgb(255, 255, 255));
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);

                //충전하기
                String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
                boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");
                if (prefPayType.equals("")) {   //카드가없음.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_bl);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                    }

                }
            } else {
                views.setInt(R.id.tvBalance, GiftGiveStep1RspModel.decodeString(""), Color.rgb(0, 0, 0));
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);

                views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);

                //충전하기
                String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
                boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");
                if (prefPayType.equals("")) {   //카드가없음.
                    if (isLowLimitUsed) { //임시한도
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_w);
                    }
                } else { //카드가 존재함.
                    boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
                    boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

                    if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                    } else if (bSimpleChargeUse) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                    }

                }
            }

            //충전하기
            Intent charrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            charrIntent.setAction(getChargeAction());
            charrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent chargerPi = PendingIntent.getBroadcast(c, allWidgetIds[i], charrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llCharge, chargerPi);    //인텐트 수행

            //zalbenix logo
            Intent chulrIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            chulrIntent.setAction("apps.widget.zalbenix.action.widget.HOME");
            chulrIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent chulrPi = PendingIntent.getBroadcast(c, allWidgetIds[i], chulrIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.llZalbenix, chulrPi); //인텐트 수행

            //body left click
            Intent rIntent = new Intent(c, WidgetEventReceiver.class); //인텐트 설정
            rIntent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            rIntent.putExtra("widget_id", allWidgetIds[i]);
            PendingIntent rPi = PendingIntent.getBroadcast(c, allWidgetIds[i], rIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE); //펜딩인텐트 변수 선언
            views.setOnClickPendingIntent(R.id.rlBodyLeftArea, rPi);    //인텐트 수행

            // Each id gets its own updateAppWidget call carrying its theme and its own
            // PendingIntents.
            appWidgetManager.updateAppWidget(allWidgetIds[i], views);    //위젯 업데이트
        }
    }

    /**
     * Formats the stored balance (0 when none is saved) with CommonUtility.formatAmountPlain and
     * appends the cb_common_won string. When the formatting gives empty text or the stored value
     * is negative, the decoded fallback text is returned instead of an amount. Example: a stored
     * -5 gives the fallback text, and a stored 0 gives the formatted zero plus the currency
     * suffix.
     */
    private String getBalanceText() {
        int balance = CommonUtility.getPrefInt(c, "savewidgetbalance", 0);
        String strBalance = CommonUtility.formatAmountPlain(Integer.toString(balance));
        String balanceText = strBalance + c.getString(R.string.cb_common_won);

        // Both checks come after the text is built, so the fallback fully replaces the amount and
        // suffix rather than being appended to them.
        if (TextUtils.isEmpty(strBalance) || balance < 0) {
            balanceText = ShimmerViewHelper.decodeString("");
        }
        return balanceText;
    }

    /**
     * Chooses the broadcast action for the charge button from the same preferences that the update
     * methods use for the charge icon. Example: a non-empty prefPayType with auto charge on, no
     * merchant number and simple charge on gives EASY_CHARGE, and the same case with simple charge
     * off gives CHARGE. An empty prefPayType gives one of the two RESTORE actions, chosen by
     * isLowLimitUsed.
     */
    private String getChargeAction() {
        String prefPayType = CommonUtility.getPrefString(c, "prefPayType");
        boolean isLowLimitUsed = CommonUtility.isPrefTrue(c, "");
        if (prefPayType.equals("")) {   //카드가없음.
            if (isLowLimitUsed) { //임시한도
                return "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION";
            } else {
                return "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION2";
            }
        } else { //카드가 존재함.
            boolean bAutoChargeUse = CommonUtility.isPrefTrue(c, "pref_auto_charge_use_state");  //자동충전 사용
            boolean bSimpleChargeUse = CommonUtility.isPrefTrue(c, "pref_simple_charge_yn"); //간편충전 사용

            // Auto charge counts only when pref_auto_charge_mcht_no is non-empty; otherwise
            // pref_simple_charge_yn decides between EASY_CHARGE and CHARGE.
            if (bAutoChargeUse && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(c, "pref_auto_charge_mcht_no").equals("")) {
                return "apps.widget.zalbenix.action.NOW_CHARGE";
            } else if (bSimpleChargeUse) {
                return "apps.widget.zalbenix.action.EASY_CHARGE";
            } else {
                return "apps.widget.zalbenix.action.CHARGE";
            }

        }
    }

}
