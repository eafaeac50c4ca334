/*
 * Builds and posts a persistent status-bar notification whose custom RemoteViews show a cached
 * balance, a charge shortcut chosen from saved payment preferences, a daily walk count and, for
 * employee users on Android 10 and later, an expanded card built from stored employee JSON.
 * refresh is the entry point. It stores the context and, when the notification setting is on,
 * builds the notification in a ThreadTask background step, then posts it under id 6628 in the post
 * step. buildNotification picks the layouts, and createExpandedViews assigns the shared
 * expandedViews field before bindEmployee and bindWidgetActions write into it. Because the
 * singleton keeps context, expandedViews and notification as mutable fields, each build overwrites
 * the previous one's state.
 */
package com.mideren.zalbenix3.bgsvc.notificationsvc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.bgsvc.NotiReceiver;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.main.ActivityEmployeeZoomIn;
import com.mideren.zalbenix3.model.ConvertZalbenixRspModel;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix30.support.CLog;
import com.mideren.zalbenix30.support.SqliteQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * One instance per process comes from getInstance. The private view helpers take no context
 * parameter and read the fields instead, so one of the public methods must set them first.
 */
public class NotificationService {
    /**
     * Assigned by createExpandedViews and then filled in by bindEmployee and bindWidgetActions. It
     * is null until the first expanded build.
     */
    private RemoteViews expandedViews = null;
    /**
     * Written in refresh's background step and read in its post-execute step, which posts it.
     */
    private Notification notification = null;
    /**
     * Set by buildNotification and refresh. Every private builder reads this field, so calling a
     * builder before either of them would dereference null.
     */
    private Context context = null;

    /**
     * Declared volatile so that, under double-checked locking, a thread that sees a non-null
     * reference also sees a fully constructed object.
     */
    private static volatile NotificationService instance = null;

    /**
     * Creates the instance lazily. The outer null check avoids taking the lock once the instance
     * exists, and the inner check, made while holding the lock, stops two racing threads from each
     * creating one.
     */
    public static NotificationService getInstance() {
        if (instance == null) {
            synchronized (NotificationService.class) {
                if (instance == null) {
                    instance = new NotificationService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a builder that has not been built, so the caller must call build(). It stores the
     * context in the field first, because createCollapsedViews and createExpandedViews read
     * this.context rather than a parameter.
     */
    public NotificationCompat.Builder buildNotification(Context context) {
        this.context = context;

        // On Android 8 and later, a posted notification appears only if a channel with this id
        // already exists.
        String channelId = GiftGiveStep1RspModel.decodeString("");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId)
                .setSmallIcon(R.drawable.noti_icon)
                .setContentTitle(this.context.getString(R.string.notificationservice_noti_title))
                .setContentText(this.context.getString(R.string.notificationservice_noti_text))
                ;

        // Auto-cancel removes the notification when it is tapped, ongoing keeps it from being
        // swiped away, and silent suppresses sound and vibration each time refresh re-posts it.
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setSilent(true);

        Intent delIntent = new Intent( context, NotiReceiver.class );
        // The delete intent broadcasts to NotiReceiver when the notification is dismissed. Request
        // code 1222 keeps it distinct from the other PendingIntents, FLAG_UPDATE_CURRENT replaces
        // extras on a matching intent, and apps targeting Android 12 or later must state
        // FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent intent = PendingIntent.getBroadcast( context, 1222, delIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(intent);

        // The employee card is attempted only when the employee flag is true and the stored
        // employee JSON string is non-empty. The JSON itself is parsed later, in
        // createExpandedViews.
        if(CommonUtility.getPrefBoolean(context, "prefIsEmployee", false)
                &&  !CommonUtility.getPrefString(context, "employeeData").equals("")
        ) {
            // On Android 10 (Q) and later the decorated style wraps both a collapsed and a big
            // custom view in the system header. Older versions, and non-employees on any version,
            // get only the collapsed view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(createCollapsedViews(true));
                builder.setCustomBigContentView(createExpandedViews());
            }else {
                builder.setCustomContentView(createCollapsedViews(false));
            }
        }else {
            builder.setCustomContentView(createCollapsedViews(false));
        }
        return builder;

    }

    /**
     * Builds the small custom view in several steps. It picks one of six layouts by walk flag and
     * API level, then sets the refresh spinner, the walk text, the tap targets, the balance and
     * the charge label, all from shared preferences.
     */
    private RemoteViews createCollapsedViews(boolean useEmployee) {
        // today is formatted with the same pattern and locale here, in createExpandedViews and in
        // refresh. Both the walk-flag preference key and the walk-count lookup depend on all three
        // matching.
        SimpleDateFormat sdfWalk = new SimpleDateFormat("", Locale.KOREA);
        Date date = new Date();
        final String today = sdfWalk.format(date);

        // The walk flag is stored per day, because its key is today's string plus a suffix. A flag
        // set on one day therefore reads as false on the next.
        boolean isNewWalkSet = CommonUtility.getPrefBoolean(context, today + Shimmer.decryptString(""), false);
        RemoteViews contentView = null;

        // SDK 33 and later use the ...33 layouts, SDK 29 to 32 the ...31 layouts, and older
        // versions the ...29 layouts. For example, SDK 31 with the walk flag set gets
        // notification_service_default_walk31.
        if(isNewWalkSet) {
            if (Build.VERSION.SDK_INT >= 33) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_service_default_walk33);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_service_default_walk31);
            }else {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_service_default_walk29);
            }
        }else {
            if (Build.VERSION.SDK_INT >= 33) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_service_default33);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_service_default31);
            }else {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_service_default29);
            }
        }

        // A preference flag marks a refresh in progress. While it is true, the update icon is
        // swapped for a progress bar, and further down the refresh row's click handler is cleared
        // so it cannot be triggered again.
        if(CommonUtility.getPrefBoolean(this.context, GiftGiveStep1RspModel.decodeString(""), false)) {
            contentView.setViewVisibility(R.id.iv_update, View.GONE);
            contentView.setViewVisibility(R.id.progressBar, View.VISIBLE);
        }
        else {
            contentView.setViewVisibility(R.id.iv_update, View.VISIBLE);
            contentView.setViewVisibility(R.id.progressBar, View.GONE);
        }

        // With the walk flag set, today's count is read from SqliteQuery, keyed by the date
        // string, and formatted into the walk text. Any exception there is swallowed, so tv_walk
        // keeps whatever text the layout defines.
        if(isNewWalkSet) {
            try {
                contentView.setViewVisibility(R.id.ll_walk, View.VISIBLE);
                SqliteQuery sqliteQuery = new SqliteQuery(context, Shimmer.decryptString(""));
                int walkCnt = sqliteQuery.getStoredInt(today);
                String walkCount = walkCnt + "";
                contentView.setTextViewText(R.id.tv_walk, context.getString(R.string.notificationservice_walk_text, CommonUtility.formatNumberString(walkCount)));
            }catch (Exception e) {

            }

        }else {
            // Without the flag the walk row is still shown, but with a prompt string instead of a
            // count.
            contentView.setViewVisibility(R.id.ll_walk, View.VISIBLE);
            contentView.setTextViewText(R.id.tv_walk, context.getString(R.string.notificationservice_walk));
        }

        // Refresh is sent as a broadcast to NotificationEventReceiver with request code 1004,
        // while the expanded view builds the same intent with code 0.
        Intent intentRef = new Intent(context, NotificationEventReceiver.class);
        intentRef.setAction("apps.notification.zalbenix.action.REFRESH");
        PendingIntent pendingRef = PendingIntent.getBroadcast(context,1004, intentRef, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Each shortcut opens ActivityIntro with a widget_action extra. Extras are ignored when
        // PendingIntents are matched, so the distinct request codes 1005 to 1010 are what stop
        // these intents from overwriting one another under FLAG_UPDATE_CURRENT.
        Intent intentCardSelect = new Intent(context, ActivityIntro.class);
        intentCardSelect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentCardSelect.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT");
        PendingIntent pendingCardSelect = PendingIntent.getActivity(context,1005, intentCardSelect, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentDirectCharge = new Intent(context, ActivityIntro.class);
        intentDirectCharge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentDirectCharge.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_DIRECT_CHARGE");
        PendingIntent pendingDirectCharge = PendingIntent.getActivity(context,1006, intentDirectCharge, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentSimpleCharge = new Intent(context, ActivityIntro.class);
        intentSimpleCharge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentSimpleCharge.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE");
        PendingIntent pendingSimpleCharge = PendingIntent.getActivity(context,1007, intentSimpleCharge, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentRestoreLimit = new Intent(context, ActivityIntro.class);
        intentRestoreLimit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRestoreLimit.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION");
        PendingIntent pendingRestoreLimit = PendingIntent.getActivity(context,1008, intentRestoreLimit, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The home intent carries no widget_action extra, so ActivityIntro receives a plain
        // launch.
        Intent intentHome = new Intent(context, ActivityIntro.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingHome = PendingIntent.getActivity(context,1009, intentHome, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentWalk = new Intent(context, ActivityIntro.class);
        intentWalk.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWalk.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_WALK");
        PendingIntent pendingWalk = PendingIntent.getActivity(context,1010, intentWalk, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.tv_walk, pendingWalk);

        // On API 33 and later the separate icon is hidden and the balance label becomes the home
        // tap target. On older versions the icon is shown and carries that target.
        if(Build.VERSION.SDK_INT >= 33) {
            contentView.setViewVisibility(R.id.iv_lcon, View.GONE);
            contentView.setOnClickPendingIntent(R.id.tv_balance_text, pendingHome);
        }else {
            contentView.setViewVisibility(R.id.iv_lcon, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.iv_lcon, pendingHome);
        }

        if(CommonUtility.getPrefBoolean(this.context, GiftGiveStep1RspModel.decodeString(""), false)) {
            contentView.setOnClickPendingIntent(R.id.ll_refresh, null);
        }
        else {
            contentView.setOnClickPendingIntent(R.id.ll_refresh, pendingRef);
        }

        // The balance is cached under savewidgetbalance, with a default of 0. A negative value,
        // such as -1, shows a placeholder string. A value of 0 or more, such as 12500, goes
        // through formatNumberString with a suffix appended.
        int balance = CommonUtility.getPrefInt(this.context, "savewidgetbalance", 0);
        if(balance < 0) {
            contentView.setTextViewText(R.id.tv_balance, Shimmer.decryptString(""));
        }
        else {
            contentView.setTextViewText(R.id.tv_balance, CommonUtility.formatNumberString(Integer.toString(balance)) + GiftGiveStep1RspModel.decodeString(""));
        }

        String payType = CommonUtility.getPrefString(this.context, "prefPayType");
        // An empty stored pay type counts as first use. In that case a boolean preference decides
        // whether the charge button restores the limit or just opens home.
        boolean isFirst = "".equals(payType);

        boolean isFirstAutoCharge = CommonUtility.getPrefBoolean(this.context, "", false);

        boolean isUseAutoCharge = CommonUtility.getPrefBoolean(this.context, "pref_auto_charge_use_state", false);
        boolean isUseSimpleCharge = CommonUtility.getPrefBoolean(this.context, "pref_simple_charge_yn", false);

        if(isFirst) {
            if (isFirstAutoCharge) {
                contentView.setTextViewText(R.id.tv_charge, Shimmer.decryptString(""));
                contentView.setOnClickPendingIntent(R.id.ll_charge, pendingRestoreLimit);
            }
            else {
                contentView.setTextViewText(R.id.tv_charge, GiftGiveStep1RspModel.decodeString(""));
                contentView.setOnClickPendingIntent(R.id.ll_charge, pendingHome);
            }
        }
        else {
            // The charge button is chosen in priority order: direct charge needs auto-charge
            // enabled and a non-empty merchant number, simple charge comes next if it is enabled,
            // and card selection is the fallback.
            if(isUseAutoCharge && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("")){
                contentView.setTextViewText(R.id.tv_charge, Shimmer.decryptString(""));
                contentView.setOnClickPendingIntent(R.id.ll_charge, pendingDirectCharge);
            }
            else {
                if(isUseSimpleCharge) {
                    contentView.setTextViewText(R.id.tv_charge, GiftGiveStep1RspModel.decodeString(""));
                    contentView.setOnClickPendingIntent(R.id.ll_charge, pendingSimpleCharge);
                }
                else {
                    contentView.setTextViewText(R.id.tv_charge, Shimmer.decryptString(""));
                    contentView.setOnClickPendingIntent(R.id.ll_charge, pendingCardSelect);
                }
            }
        }

        return contentView;
    }

    /**
     * Assigns the expandedViews field rather than a local, because bindEmployee and
     * bindWidgetActions write into that field afterwards. It returns the same object.
     */
    private RemoteViews createExpandedViews() {
        SimpleDateFormat sdfWalk = new SimpleDateFormat("", Locale.KOREA);
        Date date = new Date();
        final String today = sdfWalk.format(date);

        // Uses the same per-day flag key pattern as the collapsed view, with its suffix built by a
        // different decode helper.
        boolean isNewWalkSet = CommonUtility.getPrefBoolean(context, today + GiftGiveStep1RspModel.decodeString(""), false);

        // Below Q this falls back to the ...29 default layouts, though buildNotification only
        // calls this method on Q and later.
        if(isNewWalkSet) {
            if (Build.VERSION.SDK_INT >= 33) {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.notification_service_expand_walk33);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.notification_service_expand_walk31);
            }else {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.notification_service_default_walk29);
            }
        }else {
            if (Build.VERSION.SDK_INT >= 33) {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.notification_service_expand33);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.notification_service_expand31);
            }else {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.notification_service_default29);
            }
        }

        // The stored employee JSON is parsed here. A parse error, or any getString on a missing
        // key, throws and skips bindEmployee, so the layout keeps its defaults while the walk and
        // action bindings below still run.
        String strData = CommonUtility.getPrefString(context, "employeeData");
        try {
            JSONObject jso = new JSONObject(strData);
            try {
                jso.getString(Shimmer.decryptString(""));
            } catch (Exception e) {
                /*NOP*/
            }
            // Eleven values read from the JSON feed the EmployeeModel constructor in this order.
            // Any absent key throws a JSONException and ends this try block.
            EmployeeModel employeeModel = new EmployeeModel(jso.getString(GiftGiveStep1RspModel.decodeString("")), jso.getString(""), jso.getString(Shimmer.decryptString("")),
                    jso.getString(GiftGiveStep1RspModel.decodeString("")), jso.getString(Shimmer.decryptString("")), jso.getString(GiftGiveStep1RspModel.decodeString("")),
                    jso.getString(Shimmer.decryptString("")), jso.getString(GiftGiveStep1RspModel.decodeString("")), jso.getString(Shimmer.decryptString("")),
                    jso.getString(""), jso.getString("")
                    );
            bindEmployee(employeeModel);
        } catch (Exception e) {
        }

        // Unlike in the collapsed view, the database read here has no try of its own, so an
        // exception from SqliteQuery leaves createExpandedViews and buildNotification.
        if(isNewWalkSet) {
            expandedViews.setViewVisibility(R.id.ll_walk, View.VISIBLE);

            CLog.d(GiftGiveStep1RspModel.decodeString(""));
            SqliteQuery sqliteQuery = new SqliteQuery(context, Shimmer.decryptString(""));
            int walkCnt = sqliteQuery.getStoredInt(today);
            String walkCount = walkCnt + "";
            expandedViews.setTextViewText(R.id.tv_walk, context.getString(R.string.notificationservice_walk_text, CommonUtility.formatNumberString(walkCount)));
        }else {
            expandedViews.setViewVisibility(R.id.ll_walk, View.VISIBLE);
            expandedViews.setTextViewText(R.id.tv_walk, context.getString(R.string.notificationservice_walk));
        }

        // Runs last and only mutates expandedViews, adding refresh, balance, charge and walk
        // bindings on top of the employee content.
        bindWidgetActions();
        return expandedViews;
    }

    /**
     * Copies employee values into the expanded view. On API 29 and later it also loads up to three
     * downscaled images from app-specific external Pictures storage, and it sets a tap target that
     * opens ActivityEmployeeZoomIn with the values as extras. expandedViews must already be
     * assigned.
     */
    private void bindEmployee(EmployeeModel employeeModel) {
        String statusText = employeeModel.getJobTitle();
        String lastSyncDate = employeeModel.getUpdateTime();
        String balanceText = employeeModel.employeeCode();
        String messageText = employeeModel.getIssueDate();
        String limitText = employeeModel.getHireDate();

        // When the getIssueDate value equals the decoded marker, both the position and team views
        // are hidden. Otherwise both are shown.
        if(GiftGiveStep1RspModel.decodeString("").equals(messageText)) {
            expandedViews.setViewVisibility(R.id.position, View.GONE);
            expandedViews.setViewVisibility(R.id.team, View.GONE);
        }
        else {
            expandedViews.setViewVisibility(R.id.position, View.VISIBLE);
            expandedViews.setViewVisibility(R.id.team, View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Each image path is the external Pictures directory, a slash, one model value and
                // a decoded suffix. If getExternalFilesDir returns null, the concatenation yields
                // the text "null", the decode fails and the view is left unchanged.
                final String fileFullPathName = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + employeeModel.getExpireDate() + Shimmer.decryptString("");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 2 decodes at half width and half height, a quarter of the
                // pixels. For example, a 1000x600 file becomes a 500x300 bitmap, which keeps the
                // parcelled RemoteViews smaller.
                options.inSampleSize = 2;
                Bitmap bmTmp = BitmapFactory.decodeFile(fileFullPathName, options);
                // decodeFile returns null for a missing or undecodable file. In that case the
                // layout's own image stays in place.
                if (bmTmp != null) {
                    expandedViews.setImageViewBitmap(R.id.iv_bg, bmTmp);
                }
            } catch (Exception e) {
                /*NOP*/
            }

            // The logo and the picture repeat the same load, each in its own try, so one failing
            // file does not stop the others.
            try {
                final String fileFullPathName = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + employeeModel.getDeptCode() + GiftGiveStep1RspModel.decodeString("");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bmTmp = BitmapFactory.decodeFile(fileFullPathName, options);
                if (bmTmp != null) {
                    expandedViews.setImageViewBitmap(R.id.logo, bmTmp);
                }
            } catch (Exception e) {
                /*NOP*/
            }

            try {
                final String fileFullPathName = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + employeeModel.getBranchCode() + Shimmer.decryptString("");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bmTmp = BitmapFactory.decodeFile(fileFullPathName, options);
                if (bmTmp != null) {
                    expandedViews.setImageViewBitmap(R.id.pic, bmTmp);
                }
            } catch (Exception e) {
                /*NOP*/
            }
        }
        // name and name2 receive the same value, as do part and part2 below.
        expandedViews.setTextViewText(R.id.name, employeeModel.getCardNo());
        expandedViews.setTextViewText(R.id.name2, employeeModel.getCardNo());

        // position shows the getUpdateTime value unless that value equals the decoded marker, in
        // which case it falls back to getJobTitle.
        if(GiftGiveStep1RspModel.decodeString("").equals(lastSyncDate)) {
            expandedViews.setTextViewText(R.id.position, statusText);
        }
        else {
            expandedViews.setTextViewText(R.id.position, lastSyncDate);
        }
        expandedViews.setTextViewText(R.id.company, balanceText);
        expandedViews.setTextViewText(R.id.part, messageText);
        expandedViews.setTextViewText(R.id.part2, messageText);
        expandedViews.setTextViewText(R.id.team, limitText);

        // The status flag selects which of the two default layout blocks is visible. In either
        // branch exactly one is shown and the other is gone.
        if(employeeModel.getStatusFlag().equals(Shimmer.decryptString(""))) {
            expandedViews.setViewVisibility(R.id.ll_default_layout, View.GONE);
            expandedViews.setViewVisibility(R.id.ll_default_layout2, View.VISIBLE);
        }else {
            expandedViews.setViewVisibility(R.id.ll_default_layout, View.VISIBLE);
            expandedViews.setViewVisibility(R.id.ll_default_layout2, View.GONE);
        }

        // Ten model values plus one boolean are packed as extras. Each is keyed by an
        // EmployeeModel constant rather than by its getter name, so the pairing here is the only
        // link between them.
        Intent intent = new Intent(context, ActivityEmployeeZoomIn.class);
        intent.putExtra(EmployeeModel.statusText, employeeModel.getCardNo());
        intent.putExtra(EmployeeModel.lastSyncTime, employeeModel.getDeptCode());
        intent.putExtra(EmployeeModel.balanceText, employeeModel.getBranchCode());
        intent.putExtra(EmployeeModel.lastSyncDate, employeeModel.getUpdateTime());
        intent.putExtra(EmployeeModel.fareValue, employeeModel.getJobTitle());
        intent.putExtra(EmployeeModel.cardTypeCode, employeeModel.getIssueDate());
        intent.putExtra(EmployeeModel.menuLabel, employeeModel.getHireDate());
        intent.putExtra(EmployeeModel.messageText, employeeModel.getExpireDate());
        intent.putExtra(EmployeeModel.issuerCode, employeeModel.getStatusFlag());
        intent.putExtra(EmployeeModel.limitText, employeeModel.getRemarks());
        intent.putExtra(GiftGiveStep1RspModel.decodeString(""), true);
        // Request code 1015 keeps this activity PendingIntent apart from the ActivityIntro ones.
        PendingIntent pendingDownload = PendingIntent.getActivity(context, 1015, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        expandedViews.setOnClickPendingIntent(R.id.ivExpand, pendingDownload);
    }

    /**
     * Mirrors the action and balance logic of createCollapsedViews on expandedViews, with three
     * differences. Refresh uses request code 0 and is bound whether or not the progress flag is
     * set, card select uses code 1011, and the home target is always iv_lcon.
     */
    private void bindWidgetActions() {
        if(CommonUtility.getPrefBoolean(this.context, GiftGiveStep1RspModel.decodeString(""), false)) {
            expandedViews.setViewVisibility(R.id.iv_update, View.GONE);
            expandedViews.setViewVisibility(R.id.progressBar, View.VISIBLE);
        }
        else {
            expandedViews.setViewVisibility(R.id.iv_update, View.VISIBLE);
            expandedViews.setViewVisibility(R.id.progressBar, View.GONE);
        }

        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.setAction("apps.notification.zalbenix.action.REFRESH");
        PendingIntent pendingRef = PendingIntent.getBroadcast(context,0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentCardSelect = new Intent(context, ActivityIntro.class);
        intentCardSelect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentCardSelect.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_CHARGE_CARD_SELECT");
        PendingIntent pendingCardSelect = PendingIntent.getActivity(context,1011, intentCardSelect, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentDirectCharge = new Intent(context, ActivityIntro.class);
        intentDirectCharge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentDirectCharge.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_DIRECT_CHARGE");
        // Codes 1006 to 1010 match those in createCollapsedViews, with equal intents. Under
        // FLAG_UPDATE_CURRENT both views therefore share one PendingIntent per action, while card
        // select at 1011 gets its own.
        PendingIntent pendingDirectCharge = PendingIntent.getActivity(context,1006, intentDirectCharge, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentSimpleCharge = new Intent(context, ActivityIntro.class);
        intentSimpleCharge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentSimpleCharge.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_SIMPLE_CHARGE");
        PendingIntent pendingSimpleCharge = PendingIntent.getActivity(context,1007, intentSimpleCharge, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentRestoreLimit = new Intent(context, ActivityIntro.class);
        intentRestoreLimit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRestoreLimit.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_RESTORE_MONEY_LIMITATION");
        PendingIntent pendingRestoreLimit = PendingIntent.getActivity(context,1008, intentRestoreLimit, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentHome = new Intent(context, ActivityIntro.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingHome = PendingIntent.getActivity(context,1009, intentHome, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentWalk = new Intent(context, ActivityIntro.class);
        intentWalk.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWalk.putExtra("widget_action", "com.mideren.zalbenix3.action.ZALBENIX_WALK");
        PendingIntent pendingWalk = PendingIntent.getActivity(context,1010, intentWalk, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        expandedViews.setOnClickPendingIntent(R.id.tv_walk, pendingWalk);

        expandedViews.setOnClickPendingIntent(R.id.iv_lcon, pendingHome);

        expandedViews.setOnClickPendingIntent(R.id.ll_refresh, pendingRef);

        // The balance placeholder and the charge-button priority follow the same rules as the
        // collapsed view.
        int balance = CommonUtility.getPrefInt(this.context, "savewidgetbalance", 0);
        if(balance < 0) {
            expandedViews.setTextViewText(R.id.tv_balance, Shimmer.decryptString(""));
        }
        else {
            expandedViews.setTextViewText(R.id.tv_balance, CommonUtility.formatNumberString(Integer.toString(balance)) + GiftGiveStep1RspModel.decodeString(""));
        }

        String payType = CommonUtility.getPrefString(this.context, "prefPayType");
        boolean isFirst = "".equals(payType);

        boolean isFirstAutoCharge = CommonUtility.getPrefBoolean(this.context, "", false);
        boolean isUseAutoCharge = CommonUtility.getPrefBoolean(this.context, "pref_auto_charge_use_state", false);
        boolean isUseSimpleCharge = CommonUtility.getPrefBoolean(this.context, "pref_simple_charge_yn", false);

        if(isFirst) {
            if (isFirstAutoCharge) {
                expandedViews.setTextViewText(R.id.tv_charge, Shimmer.decryptString(""));
                expandedViews.setOnClickPendingIntent(R.id.ll_charge, pendingRestoreLimit);
            }
            else {
                expandedViews.setTextViewText(R.id.tv_charge, GiftGiveStep1RspModel.decodeString(""));
                expandedViews.setOnClickPendingIntent(R.id.ll_charge, pendingHome);
            }
        }
        else {
            if(isUseAutoCharge && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("") && !CommonUtility.getPrefString(this.context, "pref_auto_charge_mcht_no").equals("")){
                expandedViews.setTextViewText(R.id.tv_charge, Shimmer.decryptString(""));
                expandedViews.setOnClickPendingIntent(R.id.ll_charge, pendingDirectCharge);
            }
            else {
                if(isUseSimpleCharge) {
                    expandedViews.setTextViewText(R.id.tv_charge, GiftGiveStep1RspModel.decodeString(""));
                    expandedViews.setOnClickPendingIntent(R.id.ll_charge, pendingSimpleCharge);
                }
                else {
                    expandedViews.setTextViewText(R.id.tv_charge, Shimmer.decryptString(""));
                    expandedViews.setOnClickPendingIntent(R.id.ll_charge, pendingCardSelect);
                }
            }
        }
    }

    /**
     * Posts or updates the notification. It stores the context, then either builds and posts
     * through a ThreadTask or, when useNotificationSvc (default true) is off, cancels id 6628
     * unless today's walk flag is set. Exceptions thrown synchronously inside this method are
     * swallowed.
     */
    public void refresh(final Context context) {
        try {
            this.context = context;

            SimpleDateFormat sdfWalk = new SimpleDateFormat("", Locale.KOREA);
            Date date = new Date();
            final String today = sdfWalk.format(date);

            if (CommonUtility.getPrefBoolean(this.context, "useNotificationSvc", true)) {
                new ThreadTask() {
                    NotificationCompat.Builder notiBuilder = null;
                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected void onPostExecute() {
                        // Runs after doInBackground has set the notification field. Notifying with
                        // the fixed id 6628 replaces an existing notification rather than adding a
                        // second one.
                        NotificationManager manager = (NotificationManager) NotificationService.this.context.getSystemService(ConvertZalbenixRspModel.decodeLabel(""));
                        manager.notify(6628, notification);
                    }

                    @Override
                    protected void doInBackground() {
                        // Preferences are read and files decoded here, in the background step,
                        // before the post step runs.
                        notiBuilder = buildNotification(NotificationService.this.context);
                        notification = notiBuilder.build();
                        // FLAG_ONGOING_EVENT and FLAG_NO_CLEAR are OR-ed into the built flags, so
                        // a clear-all action leaves the notification in place.
                        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
                    }

                }.execute();
            } else {
                // With the service setting off, the notification is left alone while today's walk
                // flag is set and cancelled otherwise.
                boolean isNewWalkSet = CommonUtility.getPrefBoolean(context, today + GiftGiveStep1RspModel.decodeString(""), false);
                if (!isNewWalkSet) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Shimmer.decryptString(""));
                    manager.cancel(6628);
                }
            }
        }catch (Exception e) {

        }
    }

    // Decodes an obfuscated string: from the last character backwards, XOR with 0x59 and 0x56 in turn.
    public static String decode(String s) {
        // The result has the same length as the input. Empty input returns an empty string, and
        // null input throws a NullPointerException from length().
        int length = s.length();
        char[] cs = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = s.charAt(i);
            int next = i - 1;
            // Indices with the same parity as the last index use 0x59, and the others use 0x56.
            // For example, length 3 maps indices 2 and 0 with 0x59 and index 1 with 0x56. Length 4
            // maps indices 3 and 1 with 0x59 and indices 2 and 0 with 0x56.
            cs[i] = (char) (charAt ^ 0x59);
            // With an odd length the loop reaches index 0 on this branch and stops here. With an
            // even length it exits through the while test after i drops to -1.
            if (next < 0) {
                break;
            }
            i = next - 1;
            cs[next] = (char) (s.charAt(next) ^ 0x56);
        }
        return new String(cs);
    }

}
