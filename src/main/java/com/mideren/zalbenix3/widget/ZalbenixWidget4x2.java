/*
 * Draws a 4x2 home-screen widget showing a stored balance, one promotion line and several tap
 * targets, all read from shared preferences through CommonUtility. onReceive stores the Context,
 * and on one decoded action it redraws the widgets through updateWidgets, then broadcasts a
 * refresh action to WidgetEventReceiver. updateWidgets builds a single RemoteViews object from
 * parseWidgetModel, getBalanceText and getChargeAction. It then themes that object for each widget
 * id, binds click PendingIntents carrying that id, and pushes it to AppWidgetManager. Every
 * private helper reads the context field, so each one depends on onReceive having set it first.
 */
package com.mideren.zalbenix3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.model.WidgetModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.entity.RecoveryManageData;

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
 * Redraws happen only in the custom-action branch of onReceive; the standard lifecycle overrides
 * below just call super.
 */
public class ZalbenixWidget4x2 extends AppWidgetProvider {
    private static final String TAG = "CashbeeWidget4x2";
    /**
     * Stays null until onReceive assigns it; updateWidgets, getBalanceText, getChargeAction and
     * parseWidgetModel all dereference it.
     */
    private Context context = null;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first keeps the framework's dispatch of standard widget broadcasts to
        // onUpdate, onDeleted and the other callbacks before the custom check.
        super.onReceive(context, intent);
        this.context = context;
        String action = intent.getAction();
        // Only an action equal to this decoded constant triggers a redraw; every other action ends
        // after the super call.
        if(action.equals(EventMainPrmnInf.unscramble(""))){
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.context);
            int[] appWidgetIds =
                    mgr.getAppWidgetIds(new ComponentName(this.context, ZalbenixWidget4x2.class));
            // updateWidgets already loops over every widget id, so each instance with a nonempty
            // type preference triggers a full pass over all instances. With two typed widgets, all
            // widgets are redrawn twice; with none typed, nothing is redrawn here.
            for (int wid : appWidgetIds) {
                String type = CommonUtility.getPrefString(this.context, "widget_type" + wid);
                if(!type.equals(""))
                {
                    updateWidgets();
                }
            }
            // This refresh broadcast is sent whenever the action matched, even if no widget was
            // redrawn above.
            Intent intent1 = new Intent(this.context, WidgetEventReceiver.class);
            intent1.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            this.context.sendBroadcast(intent1);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Builds one RemoteViews, fills the parts shared by all instances (event text, progress state,
     * balance), then for each widget id overwrites theme images, alpha and click intents before
     * pushing it. Each theme branch sets the same set of views, so nothing from the previous id's
     * theme carries over.
     */
    private void updateWidgets() {
        RemoteViews rv;
        // These two values choose the charge icon and must follow the same decision as
        // getChargeAction, so the icon shown matches the action that a tap sends.
        String prefPayType = CommonUtility.getPrefString(context, "prefPayType");
        boolean preAddPaymentYN = CommonUtility.isPrefTrue(context, "");
        // Android 8.0 (API 26) and later get widget_4x2; older versions get widget_4x2_26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);
        }else{
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_4x2_26);
        }
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        int[] appWidgetIds =
                mgr.getAppWidgetIds(new ComponentName(context, ZalbenixWidget4x2.class));

        String widgetData = CommonUtility.getPrefString(context, "widgetData");
        if(!widgetData.equals("")){
            // A JSONException here skips both the event text and the promotion position reset,
            // leaving tvEvent unset in this fresh RemoteViews.
            try {
                // validates the stored data before parsing it
                new JSONObject(widgetData);

                // parseWidgetModel reads the preference again and returns null on any missing key
                // or bad JSON.
                WidgetModel parsedQrModel = parseWidgetModel();

                // Entry 0 of the filtered, shuffled list is shown; a null model or an empty list
                // clears the text instead.
                if(parsedQrModel != null && parsedQrModel.getWidgetInfos().size() > 0) {
                    rv.setTextViewText(R.id.tvEvent, parsedQrModel.getWidgetInfos().get(0).getInfoType());
                }else{
                    rv.setTextViewText(R.id.tvEvent, "");
                }

                // Resets the stored promotion index to 0 to match the entry just displayed.
                CommonUtility.savePrefInt(context, "widget_promotion_pos", 0);
            } catch (JSONException ignored) {

            }
        }

        // Shows the refresh icon and hides both progress bars, ending any loading state a refresh
        // may have set.
        rv.setViewVisibility(R.id.ivUpdate, View.VISIBLE);
        rv.setViewVisibility(R.id.progressBar_w, View.GONE);
        rv.setViewVisibility(R.id.progressBar_bl, View.GONE);

        // The balance text is computed once and is the same for every instance.
        rv.setTextViewText(R.id.tvBalance, getBalanceText());

        for (int wid : appWidgetIds) {
            String type = CommonUtility.getPrefString(context, "widget_type" + wid);
            // The key is the prefix plus the id, so widget 7 reads "widget_alpha7"; without a
            // saved value it defaults to 255, fully opaque.
            int alpha = CommonUtility.getPrefInt(context, new StringBuilder().append("widget_alpha").append(wid).toString(), 255);
            rv.setInt(R.id.iv_bg, RecoveryManageData.decodeString(""), alpha);

            // The stored type selects between the "_bl" drawable set and the "_w" set below.
            if (type.equals(RecoveryManageData.decodeString(""))) {
                rv.setInt(R.id.tvEvent, EventMainPrmnInf.unscramble(""), Color.rgb(0xd2, 0xd2, 0xd2)); //#d2d2d2
                rv.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);

                rv.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_bl);
                rv.setImageViewResource(R.id.iv_event, R.drawable.zalbenix_widget_icon_event_merge_bl);
                rv.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl);
                rv.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_bl);
                rv.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);
                
                // An empty pay type shows a setup-style icon, chosen by the second flag; otherwise
                // a charge icon is picked below.
                if(prefPayType.equals("")){
                    if(preAddPaymentYN) {
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_bl);
                    }else{
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_bl);
                    }
                }else {

                    // Quick charge needs the auto-charge flag plus a nonempty stored merchant
                    // number; failing that, the simple-charge flag picks easy charge, else the
                    // plain charge icon.
                    boolean autoYN = CommonUtility.isPrefTrue(context, "pref_auto_charge_use_state");
                    boolean simpleYN = CommonUtility.isPrefTrue(context, "pref_simple_charge_yn");
                    if(autoYN && !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("")){
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_bl);
                    }else if(simpleYN){
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_bl);
                    }else {
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_bl);
                    }
                }
            }else {
                // Second theme: same views as the branch above, using "_w" drawables and a darker
                // text colour.
                rv.setInt(R.id.tvEvent, RecoveryManageData.decodeString(""), Color.rgb(0x44, 0x44, 0x44)); //#444444
                rv.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);

                rv.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_w);
                rv.setImageViewResource(R.id.iv_event, R.drawable.zalbenix_widget_icon_event_merge_w);
                rv.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w);
                rv.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_w);
                rv.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);

                if(prefPayType.equals("")){
                    if(preAddPaymentYN) {
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_w);
                    }else{
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_w);
                    }
                }else {

                    boolean autoYN = CommonUtility.isPrefTrue(context, "pref_auto_charge_use_state");
                    boolean simpleYN = CommonUtility.isPrefTrue(context, "pref_simple_charge_yn");
                    if(autoYN && !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("")){
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_w);
                    }else if(simpleYN){
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_w);
                    }else {
                        rv.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_w);
                    }
                }
            }

            // All six PendingIntents use wid as the request code but different actions, so
            // Intent.filterEquals keeps them distinct. FLAG_UPDATE_CURRENT refreshes the extras of
            // an existing match, and Android 12 and later require an explicit mutability flag.
            Intent intent = new Intent(context, WidgetEventReceiver.class);
            // The charge action comes from the same decision tree as the charge icon above.
            intent.setAction(getChargeAction());
            // WidgetEventReceiver gets the tapped instance's id from this extra.
            intent.putExtra("widget_id", wid);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, wid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            rv.setOnClickPendingIntent(R.id.llCharge, pendingIntent);

            Intent intent1 = new Intent(context, WidgetEventReceiver.class);
            intent1.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            intent1.putExtra("widget_id", wid);
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, wid, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Tapping the left body area sends the same refresh action that onReceive broadcasts.
            rv.setOnClickPendingIntent(R.id.rlBodyLeftArea, pendingIntent1);

            Intent intent2 = new Intent(context, WidgetEventReceiver.class);
            intent2.setAction("apps.widget.zalbenix.action.EVENT");
            intent2.putExtra("widget_id", wid);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, wid, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            rv.setOnClickPendingIntent(R.id.llEvent, pendingIntent2);

            Intent intent3 = new Intent(context, WidgetEventReceiver.class);
            intent3.setAction("apps.widget.zalbenix.action.USE_LIST");
            intent3.putExtra("widget_id", wid);
            PendingIntent pendingIntent3 = PendingIntent.getBroadcast(context, wid, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            rv.setOnClickPendingIntent(R.id.llUseList, pendingIntent3);

            Intent intent4 = new Intent(context, WidgetEventReceiver.class);
            intent4.setAction("apps.widget.zalbenix.action.widget.HOME");
            intent4.putExtra("widget_id", wid);
            PendingIntent pendingIntent4 = PendingIntent.getBroadcast(context, wid, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            rv.setOnClickPendingIntent(R.id.llZalbenix, pendingIntent4);

            Intent intent5 = new Intent(context, WidgetEventReceiver.class);
            intent5.setAction("apps.widget.zalbenix.action.PROMOTION_DETAIL");
            intent5.putExtra("widget_id", wid);
            PendingIntent pendingIntent5 = PendingIntent.getBroadcast(context, wid, intent5, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Tapping the promotion text asks for the detail of the promotion now shown.
            rv.setOnClickPendingIntent(R.id.tvEvent, pendingIntent5);


            // Pushes the shared RemoteViews for this id only, after its theme and intents are
            // applied.
            mgr.updateAppWidget(wid, rv);
        }
    }

    /**
     * Formats the saved balance (default 0) with CommonUtility.formatAmountPlain and appends the
     * currency string resource. If formatting yields empty text or the balance is negative, the
     * whole result is replaced by a decoded constant.
     */
    private String getBalanceText() {
        int balance = CommonUtility.getPrefInt(context, "savewidgetbalance", 0);

        String formatBalance = CommonUtility.formatAmountPlain(Integer.toString(balance));
        formatBalance += context.getString(R.string.cb_common_won);

        // The check formats the number a second time instead of testing formatBalance, which
        // already has the suffix and so is never empty.
        if(TextUtils.isEmpty( CommonUtility.formatAmountPlain( Integer.toString(balance) ) ) || balance < 0 )
        {
            formatBalance =  EventMainPrmnInf.unscramble("");
        }

        return formatBalance;
    }

    /**
     * Returns the broadcast action for a charge tap. An empty pay type gives one of two
     * limitation-restore actions, chosen by the flag. Otherwise the result is now-charge (auto
     * flag plus merchant number), easy charge (simple flag) or plain charge, in that order of
     * precedence.
     */
    private String getChargeAction() {
        String prefPayType = CommonUtility.getPrefString(context, "prefPayType");
        boolean preAddPaymentYN = CommonUtility.isPrefTrue(context, "");

        if(prefPayType.equals(""))
        {
            if(preAddPaymentYN)
            {
                return "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION";
            }else {
                return "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION2";
            }
        }else{
            boolean autoYN = CommonUtility.isPrefTrue(context, "pref_auto_charge_use_state");
            boolean simpleYN = CommonUtility.isPrefTrue(context, "pref_simple_charge_yn");
            if(autoYN && !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("")){
                return "apps.widget.zalbenix.action.NOW_CHARGE";
            }else if(simpleYN){
                return "apps.widget.zalbenix.action.EASY_CHARGE";
            }else {
                return "apps.widget.zalbenix.action.CHARGE";
            }
        }

    }

    /**
     * Builds a WidgetModel from the stored JSON, or returns null when the preference is empty or a
     * JSONException occurs. org.json's getString and getJSONArray throw that exception for a
     * missing key, so one absent required field discards the whole model.
     */
    private WidgetModel parseWidgetModel() {
        String dataString = CommonUtility.getPrefString(context, "widgetData");
        if (TextUtils.isEmpty(dataString)) {
            return null;
        }
        try {
            JSONObject dataRoot = new JSONObject(dataString);
            WidgetModel model = new WidgetModel();
            model.setWidgetName(dataRoot.getString(""));
            model.setWidgetLink(dataRoot.getString("autoChargYn"));
            model.setWidgetCode(dataRoot.getString(""));

            // WIDGET - Notice
            JSONArray arr = dataRoot.getJSONArray("");
            // The notice list is set only when the array has entries; otherwise the model keeps
            // its default.
            if (arr != null && arr.length() > 0) {
                List<WidgetModel.NoticeInfo> noticeList = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    WidgetModel.NoticeInfo noticeInfo = new WidgetModel.NoticeInfo();
                    noticeInfo.setNoticeText(obj.getString(""));
                    noticeList.add(noticeInfo);
                }
                model.setNoticeInfos(noticeList);
            }

            // WIDGET - Info
            JSONArray infoArr = dataRoot.getJSONArray("");

            if (infoArr != null && infoArr.length() > 0) {
                // Today's date is rendered with the decoded pattern and read as a number, so entry
                // end dates can be compared as plain integers.
                SimpleDateFormat dateFormat = new SimpleDateFormat(RecoveryManageData.decodeString(""), Locale.KOREA);
                Date curDate = new Date();
                long ymd = Long.parseLong(dateFormat.format(curDate));

                List<WidgetModel.WidgetInfo> infoList = new ArrayList<>();

                for (int i = 0; i<infoArr.length(); i++) {
                    JSONObject obj = infoArr.getJSONObject(i);
                    // entries whose date lies before today are skipped
                    String endDate = obj.getString("");
                    // A nonempty end date below today's number skips the entry; for example 100
                    // against 105 is dropped, while 105 against 105 is kept. An end date that
                    // fails to parse also keeps the entry.
                    if (!"".equals(endDate)) {
                        try {
                            if (Long.parseLong(endDate) < ymd) {
                                continue;
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    WidgetModel.WidgetInfo widgetInfo = new WidgetModel.WidgetInfo();
                    widgetInfo.setInfoDate(obj.getString(""));
                    widgetInfo.setInfoId(obj.getString(""));
                    widgetInfo.setInfoTitle(obj.getString(""));
                    widgetInfo.setInfoTitle(obj.getString(""));
                    widgetInfo.setInfoLabel(obj.getString(""));
                    widgetInfo.setInfoCode(obj.getString(""));
                    widgetInfo.setInfoSubtitle(obj.getString(""));
                    widgetInfo.setInfoName(obj.getString(""));
                    widgetInfo.setInfoStatus(obj.getString(""));
                    widgetInfo.setInfoValue(obj.getString(""));
                    widgetInfo.setCheckFlag(obj.getString(""));
                    widgetInfo.setInfoKind(obj.getString(""));
                    widgetInfo.setInfoText(obj.getString("linkOffrUrl"));
                    widgetInfo.setInfoUrl(obj.getString(""));

                    // Target and type sit in their own try, so a missing key keeps the entry with
                    // those fields unset; if target fails, type is not read. The type is what
                    // updateWidgets shows as the event text.
                    try {
                        widgetInfo.setInfoTarget(obj.getString(""));
                        widgetInfo.setInfoType(obj.getString(""));
                    } catch (Exception e) {

                    }



                    infoList.add(widgetInfo);
                }
                // The shuffle is seeded from the stored widgetRandom value (default 0), so the
                // same list and seed always give the same order. The displayed first entry stays
                // stable until that seed changes.
                Collections.shuffle(infoList, new Random(CommonUtility.getPrefLong(context, "widgetRandom", 0L)));
                model.setWidgetInfos(infoList);
            }
            // A model is returned even when the info array is empty, in which case its widget info
            // list is never set here.
            return model;
        } catch (JSONException e) {
            return null;
        }
    }
}
