/*
 * Draws a 3x1 home-screen widget that shows a stored balance and five tap targets, each of which
 * sends a broadcast to WidgetEventReceiver. onReceive keeps the Context in a field and, for one
 * matched action, calls refreshWidgets. refreshWidgets builds a RemoteViews, fills the balance
 * through buildBalanceText, applies each instance's stored alpha and blue or white theme, and
 * wires the click PendingIntents, choosing the charge action through resolveUpdateAction. The
 * context field must be set before any of these helpers run, since all of them read preferences
 * through it. The other lifecycle callbacks only defer to the base class.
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
import android.view.View;
import android.widget.RemoteViews;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;

public class ZalbenixWidget3x1  extends AppWidgetProvider {

	private static final String TAG = "CashbeeWidget3x1";
	
	/**
	 * Shared by every helper and assigned only in onReceive, so it stays null until a broadcast
	 * arrives; the helpers must not run before then.
	 */
	private Context context = null;
	private String buildBalanceText() {
		int widgetBalanceWon = CommonUtility.getPrefInt(context, "savewidgetbalance", 0);
		String sBal = CommonUtility.formatAmountPlain(Integer.toString(widgetBalanceWon));
		String sBalText = sBal + this.context.getString(R.string.cb_common_won);
		// A negative stored value, or an empty formatted string, replaces the whole text including
		// the currency suffix. With nothing stored, the default 0 is formatted instead.
		if (TextUtils.isEmpty(sBal) || widgetBalanceWon < 0) {
			sBalText = ItemRefundProgressStatus.decodeText("");
		}
		return sBalText;
	}
	
	private void refreshWidgets() {
		RemoteViews views; 
		// Devices at API 26 or above get widget_3x1, and older ones get widget_3x1_26.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			views = new RemoteViews(context.getPackageName(),R.layout.widget_3x1);
		} else {
			views = new RemoteViews(context.getPackageName(),R.layout.widget_3x1_26);
		}

		Class<ZalbenixWidget3x1> cls = ZalbenixWidget3x1.class;
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, cls);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(cn);
		
		// The balance text and the refresh and progress visibility are the same for every
		// instance, so they are set once before the loop.
		views.setTextViewText(R.id.tvBalance, buildBalanceText() );
		views.setViewVisibility(R.id.ivUpdate, View.VISIBLE);
		views.setViewVisibility(R.id.progressBar_w, View.GONE);
		views.setViewVisibility(R.id.progressBar_bl, View.GONE);
		
		// One RemoteViews is reused for all instances. Each pass overwrites the alpha, all six
		// images and all five click targets, so nothing from the previous instance carries over.
		for (int i = 0; i < appWidgetIds.length; i++) {
			
			// background alpha stored per widget
			int alpha = CommonUtility.getPrefInt(context,
					"widget_alpha" + appWidgetIds[i], 255);
			// Defaults to 255 when no alpha was saved for this widget id.
			views.setInt(R.id.iv_bg, NetworkConstant.decode(""), alpha);
			
			// theme stored per widget
			String widgetType = CommonUtility.getPrefString(context, "widget_type" + appWidgetIds[i]);

			// Both branches set the same six image views, so switching theme fully replaces the
			// earlier images.
			if (widgetType.equals(NetworkConstant.decode(""))) {
				//	blue
				views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_bl);
				views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_bl);
				views.setImageViewResource(R.id.iv_walk, R.drawable.zalbenix_wedget_icon_walk_bl);
				views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_bl);
				views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_bl);
				views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_bl0008);
			} else {
				//	white 
				views.setImageViewResource(R.id.iv_bg, R.drawable.zalbenix_wedget_bg_w);
				views.setImageViewResource(R.id.iv_charge, R.drawable.zalbenix_widget_icon_charge_w);
				views.setImageViewResource(R.id.iv_walk, R.drawable.zalbenix_wedget_icon_walk_w);
				views.setImageViewResource(R.id.iv_uselist, R.drawable.zalbenix_widget_icon_use_w);
				views.setImageViewResource(R.id.ivZalbenix, R.drawable.zalbenix_wedget_logo_w);
				views.setImageViewResource(R.id.ivUpdate, R.drawable.zalbenix_wedget_icon_refresh_w0008);
			}

			
			
			Intent intentCharge = new Intent(this.context, WidgetEventReceiver.class);
			// The charge button's action depends on the payment preferences and is resolved again
			// on every refresh.
			intentCharge.setAction(resolveUpdateAction());
			intentCharge.putExtra("widget_id", appWidgetIds[i]);
			// Every PendingIntent here uses the widget id as its request code. Because their
			// actions differ, the five intents for one widget stay distinct, while the id keeps
			// the same action apart across widgets. FLAG_UPDATE_CURRENT puts the new widget_id
			// extra into a reused PendingIntent.
			PendingIntent pendingIntentCharge = PendingIntent.getBroadcast(this.context, appWidgetIds[i], intentCharge, PendingIntent.FLAG_UPDATE_CURRENT|0x0a000000);
			views.setOnClickPendingIntent(R.id.llCharge, pendingIntentCharge);

			Intent intentGetBalance = new Intent(this.context, WidgetEventReceiver.class);
			intentGetBalance.setAction("apps.widget.zalbenix.action.widget.REFRESH");
			intentGetBalance.putExtra("widget_id", appWidgetIds[i]);
			PendingIntent pendingIntentGetBalance = PendingIntent.getBroadcast(this.context, appWidgetIds[i], intentGetBalance, PendingIntent.FLAG_UPDATE_CURRENT|0x0a000000);
			views.setOnClickPendingIntent(R.id.rlBodyLeftArea, pendingIntentGetBalance);
			
			Intent intentHome = new Intent(this.context, WidgetEventReceiver.class);
			intentHome.setAction("apps.widget.zalbenix.action.widget.HOME");
			intentHome.putExtra("widget_id", appWidgetIds[i]);
			PendingIntent pendingIntentHome = PendingIntent.getBroadcast(this.context, appWidgetIds[i], intentHome, PendingIntent.FLAG_UPDATE_CURRENT|0x0a000000);
			views.setOnClickPendingIntent(R.id.llZalbenix, pendingIntentHome);

			Intent intentHistory = new Intent(this.context, WidgetEventReceiver.class);
			intentHistory.setAction("apps.widget.zalbenix.action.USE_LIST");
			intentHistory.putExtra("widget_id", appWidgetIds[i]);
			PendingIntent pendingIntentHistory = PendingIntent.getBroadcast(this.context, appWidgetIds[i], intentHistory, PendingIntent.FLAG_UPDATE_CURRENT|0x0a000000);
			views.setOnClickPendingIntent(R.id.llUseList, pendingIntentHistory);

			Intent intentWalk = new Intent(this.context, WidgetEventReceiver.class);
			intentWalk.setAction("apps.widget.zalbenix.action.WALK");
			intentWalk.putExtra("widget_id", appWidgetIds[i]);
			PendingIntent pendingIntentWalk = PendingIntent.getBroadcast(this.context, appWidgetIds[i], intentWalk, PendingIntent.FLAG_UPDATE_CURRENT|0x0a000000);
			views.setOnClickPendingIntent(R.id.llWalk, pendingIntentWalk);

	        
			appWidgetManager.updateAppWidget(appWidgetIds[i], views);
		}
	}
	
	/**
	 * Picks the charge action by precedence. An empty prefPayType gives one of the two
	 * RESTORE_MONEY_LIMITATION actions. Otherwise, auto-charge with a non-empty merchant number
	 * wins, then simple charge, then plain CHARGE. For example, a set pay type with auto-charge
	 * on, an empty merchant number and simple charge on gives EASY_CHARGE.
	 */
	private String resolveUpdateAction() {

		String sPrefPayType = CommonUtility.getPrefString(context, "prefPayType");
		boolean isSmartPayUser = CommonUtility.isPrefTrue(context, "");
		
		String updateAction = "";
		if (sPrefPayType.equals("")) {
			if (isSmartPayUser) {
				updateAction = "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION";
			} else {
				updateAction = "apps.widget.zalbenix.action.RESTORE_MONEY_LIMITATION2";
			}
		} else {
			boolean isAutoChargeUse = CommonUtility.isPrefTrue(context, "pref_auto_charge_use_state");
			boolean isSimpleUser = CommonUtility.isPrefTrue(context, "pref_simple_charge_yn");
			
			if (isAutoChargeUse 
					&& !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("") 
					&& !CommonUtility.getPrefString(context, "pref_auto_charge_mcht_no").equals("")) {
				updateAction = "apps.widget.zalbenix.action.NOW_CHARGE";  //	지금충전
			} else if (isSimpleUser){
				updateAction = "apps.widget.zalbenix.action.EASY_CHARGE";	//	이지충전
			} else {
				updateAction = "apps.widget.zalbenix.action.CHARGE";  //	캐쉬비 충전
			}
		}
		return updateAction;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Base dispatch to onUpdate and the other callbacks runs first, and only then is the
		// context kept for the helpers.
		super.onReceive(context, intent);
		this.context = context;
		if (intent.getAction().equals(ItemRefundProgressStatus.decodeText(""))) {

			AppWidgetManager appWidgetmanager = AppWidgetManager.getInstance(this.context);
			
			Class<ZalbenixWidget3x1> cls = ZalbenixWidget3x1.class;
			ComponentName cn = new ComponentName(this.context, cls);
			int[] appWidgetIds = appWidgetmanager.getAppWidgetIds(cn);
			int size = appWidgetIds.length;
			// refreshWidgets redraws every instance, and it runs once for each instance that has a
			// non-empty stored type.
			for (int i = 0; i < size; i++) {
				String widgetType = CommonUtility.getPrefString(this.context, "widget_type" + appWidgetIds[i]);
				if (!widgetType.equals("")) {
					refreshWidgets();
				}
			}
			
			// Afterwards a REFRESH broadcast goes to WidgetEventReceiver with no widget_id extra.
			Intent intent1 = new Intent(this.context, WidgetEventReceiver.class);
			intent1.setAction("apps.widget.zalbenix.action.widget.REFRESH");
			this.context.sendBroadcast(intent1);

		}
	}

	@Override
	public void onEnabled(Context context) {
        super.onEnabled(context);
	}


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Nothing is drawn here; views are built only in refreshWidgets, reached from onReceive.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onDisabled(Context context) {
        super.onDisabled(context);
	}
}
