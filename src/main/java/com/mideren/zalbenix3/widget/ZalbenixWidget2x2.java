/*
 * Draws a 2x2 home-screen widget with a balance, a themed charge icon and four tap targets
 * (charge, refresh, usage list and home), each sending a broadcast to WidgetEventReceiver.
 * onReceive stores the receiver context and, when the action matches a decoded refresh action,
 * calls updateWidgets. updateWidgets reads shared preferences through CommonUtility and uses
 * getBalanceText and getChargeAction to fill one RemoteViews per instance. Inside updateWidgets,
 * the charge icon is chosen by the same preference tests as getChargeAction, so the icon matches
 * the action sent on tap only while both are edited together. The context field must be set before
 * any helper runs.
 */
package com.mideren.zalbenix3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.StampLocker;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.cashbeewear.packet.ConsumerBasePacket;

public class ZalbenixWidget2x2 extends AppWidgetProvider {
    private static final String TAG = "CashbeeWidget2x2";
    /**
     * Assigned on every onReceive call and read by each helper; it is null before the first
     * broadcast.
     */
    private Context context = null;

    /**
     * Reads the pay type and the boolean preference once, because neither depends on a widget id.
     * The loop then rewrites alpha, images and click targets for each instance before pushing the
     * shared RemoteViews.
     */
    private void updateWidgets() {
        RemoteViews views;
        String tcode = CommonUtility.getPrefString(this.context, "prefPayType");
        boolean bIsDefaultDoubleClk = CommonUtility.isPrefTrue(this.context, "");
        // API level 26 and above uses widget_2x2, lower levels use widget_2x2_26, and each branch
        // logs a decoded message first.
        if (Build.VERSION.SDK_INT >= 26) {
            CLog.d(ConsumerBasePacket.unscramble(""));
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_2x2);
        } else {
            CLog.d(StampLocker.decodeXorString(""));
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_2x2_26);
        }
        AppWidgetManager gm = AppWidgetManager.getInstance(this.context);
        ComponentName thisWidget = new ComponentName(this.context, ZalbenixWidget2x2.class);
        int[] allWidgetIds = gm.getAppWidgetIds(thisWidget);
        // Balance text and loading-state visibility are the same for every instance, so they are
        // set once before the loop. 0 is View.VISIBLE and 8 is View.GONE, which hides both
        // spinners and shows the refresh icon.
        views.setTextViewText(R.id.tvBalance, getBalanceText());
        views.setViewVisibility(R.id.ivUpdate, 0);
        views.setViewVisibility(R.id.progressBar_w, 8);
        views.setViewVisibility(R.id.progressBar_bl, 8);
        for (int widgetId : allWidgetIds) {
            String CB_WIDGET_ALPHA_PREF_KEY = "widget_alpha";
            // Alpha is kept per instance as "widget_alpha" plus the id, defaults to 255, and is
            // applied to iv_bg through a method named by a decoded string.
            int prefAlpha = CommonUtility.getPrefInt(this.context, CB_WIDGET_ALPHA_PREF_KEY + widgetId, 255);
            String keyWdgetType = "widget_type";
            views.setInt(R.id.iv_bg, ConsumerBasePacket.unscramble(""), prefAlpha);
            // If widget_type for this id equals the decoded value, the _bl drawables are used;
            // otherwise the else branch uses the _w set.
            if (CommonUtility.getPrefString(this.context, keyWdgetType + widgetId).equals(ConsumerBasePacket.unscramble(""))) {
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_column_bl);
                views.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_bl);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);
                if (CommonUtility.getPrefInt(this.context, "savewidgetbalance", 0) >= 10000) {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl2);
                } else {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl2);
                }
                // Overwrites the iv_charge image set above. With no pay type, the boolean
                // preference picks the money-reset or the card-setting icon. Otherwise, auto
                // charge with a stored merchant number gives quick charge, then simple charge
                // gives easy charge, else the plain charge icon. This is the same order
                // getChargeAction uses.
                if (tcode.equals("")) {
                    if (bIsDefaultDoubleClk) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_column_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_column_bl);
                    }
                } else {
                    boolean bUseState = CommonUtility.isPrefTrue(this.context, "pref_auto_charge_use_state");
                    boolean bEasyYn = CommonUtility.isPrefTrue(this.context, "pref_simple_charge_yn");
                    if (bUseState && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_column_bl);
                    } else if (bEasyYn) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_column_bl);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_column_bl);
                    }
                }
            } else {
                views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);
                views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
                views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_merge_column_w);
                views.setImageViewResource(R.id.iv_inner, R.drawable.zalbenix_wedget_bg_inner_w);
                views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);
                if (CommonUtility.getPrefInt(this.context, "savewidgetbalance", 0) >= 10000) {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w2);
                } else {
                    views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w2);
                }
                // Same decision tree as the _bl branch, using the _w variants of each charge icon.
                if (tcode.equals("")) {
                    if (bIsDefaultDoubleClk) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_mreset_merge_column_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_cardset_merge_column_w);
                    }
                } else {
                    boolean bUseState2 = CommonUtility.isPrefTrue(this.context, "pref_auto_charge_use_state");
                    boolean bEasyYn2 = CommonUtility.isPrefTrue(this.context, "pref_simple_charge_yn");
                    if (bUseState2 && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("")) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_quickcharge_merge_column_w);
                    } else if (bEasyYn2) {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_easycharge_merge_column_w);
                    } else {
                        views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_merge_column_w);
                    }
                }
            }
            // 167772160 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            Intent intent = new Intent(this.context, WidgetEventReceiver.class);
            // The tap action is recomputed on every redraw so that it follows the icon chosen
            // above.
            intent.setAction(getChargeAction());
            intent.putExtra("widget_id", widgetId);
            // All four PendingIntents share the widget id as request code but carry different
            // actions, so each stays distinct; FLAG_UPDATE_CURRENT replaces the widget_id extra on
            // reuse.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, widgetId, intent, 167772160);
            views.setOnClickPendingIntent(R.id.llCharge, pendingIntent);
            Intent intentRefresh = new Intent(this.context, WidgetEventReceiver.class);
            intentRefresh.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            intentRefresh.putExtra("widget_id", widgetId);
            PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(this.context, widgetId, intentRefresh, 167772160);
            views.setOnClickPendingIntent(R.id.rlBodyLeftArea, pendingIntentRefresh);
            Intent intentCbe = new Intent(this.context, WidgetEventReceiver.class);
            // The usage-list tile sends USE_LIST with the widget id.
            intentCbe.setAction("apps.widget.zalbenix.action.USE_LIST");
            intentCbe.putExtra("widget_id", widgetId);
            PendingIntent pendingIntentCbe = PendingIntent.getBroadcast(this.context, widgetId, intentCbe, 167772160);
            views.setOnClickPendingIntent(R.id.llUseList, pendingIntentCbe);
            Intent intent2 = new Intent(this.context, WidgetEventReceiver.class);
            intent2.setAction("apps.widget.zalbenix.action.widget.HOME");
            intent2.putExtra("widget_id", widgetId);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this.context, widgetId, intent2, 167772160);
            views.setOnClickPendingIntent(R.id.llZalbenix, pendingIntent2);
            gm.updateAppWidget(widgetId, views);
        }
    }

    /**
     * A missing balance preference reads as 0 and gets the won suffix. A negative balance, for
     * example -1, or empty formatted text returns the decoded fallback string.
     */
    private String getBalanceText() {
        int remainBalance = CommonUtility.getPrefInt(this.context, "savewidgetbalance", 0);
        String balance = CommonUtility.formatAmountPlain(Integer.toString(remainBalance));
        String balanceText = balance + this.context.getString(R.string.cb_common_won);
        boolean bFailed = TextUtils.isEmpty(balance) || remainBalance < 0;
        if (bFailed) {
            return ConsumerBasePacket.unscramble("");
        }
        return balanceText;
    }

    /**
     * super.onReceive must run first so the standard widget broadcasts reach the lifecycle
     * callbacks; the stored context then serves updateWidgets and its helpers.
     */
    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        this.context = context;
        boolean bWidgetRefresh = intent.getAction().equals(StampLocker.decodeXorString(""));
        if (bWidgetRefresh) {
            AppWidgetManager gm = AppWidgetManager.getInstance(this.context);
            ComponentName thisWidget = new ComponentName(this.context, ZalbenixWidget2x2.class);
            int[] allWidgetIds = gm.getAppWidgetIds(thisWidget);
            // Every instance whose widget_type is non-empty triggers a full updateWidgets pass
            // over all instances, so two configured instances mean two complete redraws.
            for (int widgetId : allWidgetIds) {
                String keyWdgetType = "widget_type";
                if (!CommonUtility.getPrefString(this.context, keyWdgetType + widgetId).equals("")) {
                    updateWidgets();
                }
            }
            // A REFRESH broadcast with no widget_id extra is sent once, after the loop.
            Intent intentRefresh = new Intent(this.context, WidgetEventReceiver.class);
            intentRefresh.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            this.context.sendBroadcast(intentRefresh);
        }
    }

    /**
     * Example: a stored pay type, auto charge on and a stored merchant number give NOW_CHARGE.
     * With auto charge off and simple charge off, the result is CHARGE. With no pay type, the
     * boolean preference picks between the two RESTORE_MONEY_LIMITATION actions.
     */
    private String getChargeAction() {
        String tcode = CommonUtility.getPrefString(this.context, "prefPayType");
        boolean bIsDefaultDoubleClk = CommonUtility.isPrefTrue(this.context, "");
        if (tcode.equals("")) {
            if (bIsDefaultDoubleClk) {
                return "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION";
            }
            return "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION2";
        }
        boolean bUseState = CommonUtility.isPrefTrue(this.context, "pref_auto_charge_use_state");
        boolean bEasyYn = CommonUtility.isPrefTrue(this.context, "pref_simple_charge_yn");
        if (bUseState && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("")) {
            return "apps.widget.zalbenix.action.NOW_CHARGE";
        }
        if (bEasyYn) {
            return "apps.widget.zalbenix.action.EASY_CHARGE";
        }
        return "apps.widget.zalbenix.action.CHARGE";
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Only calls the base class; redraws in this class come only from the refresh path in
     * onReceive.
     */
    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
