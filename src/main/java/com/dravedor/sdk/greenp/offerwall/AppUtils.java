/*
 * Static holders and helpers the offerwall screens call directly. The three id fields are filled
 * once and read by every request builder. The preference and view helpers take the Context they
 * need.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravedor.sdk.greenp.v3.ui.view.TextViewAdType;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewDesc;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewPoint;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewTitle;

import java.text.DecimalFormat;

/**
 * The ids init stores (app code, user id, advertising id), the "adbc_reward" preferences and the
 * small view helpers the screens share.
 */
public class AppUtils {
    /**
     * Read by the request builders, such as DataService and ImpressionTracker. It is null until
     * set, and JsonMapper then leaves its key out.
     */
    public static String appCode;
    public static String userId;
    public static String adid;

    public static void putPreference(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so the caller is
        // not blocked.
        context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveAgreement(Context context, String key, boolean value) {
        context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is the device id sent with inquiries, banner requests and reward reports. It
        // is read again on every call.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dpToPx(Context context, float dp) {
        // The int cast drops the fraction, so 10.7 px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Digit grouping with at most two decimals: 1234.5 gives "1,234.5" and 1000.0 gives "1,000".
     */
    public static String formatPrice(double price) {
        return new DecimalFormat("#,###.##").format(price);
    }

    /**
     * Fills one ad row and loads its feed image (hasFeedImage) or its icon.
     */
    public static void bindAdItem(Context context, AdItem item, boolean hasFeedImage, TextViewTitle title, TextViewDesc desc,
                                  TextViewPoint price, TextViewAdType adType, AppCompatImageView imageView) {
        title.setText(item.getName());
        desc.setText(item.getDesc());
        // Shows the formatted amount, a space and the unit: 1500.0 with unit "pt" gives "1,500
        // pt".
        price.setText(formatPrice(item.getPrice()) + " " + item.getPriceType());
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse,
        // which would stop the binding here.
        price.setTextColor(Color.parseColor(OfferwallSettings.getSettings(context).getColorWithExceptional()));
        adType.setText(item.getType());
        ImageLoadTask task = new ImageLoadTask(context, hasFeedImage ? item.getFeedImg() : item.getIconImg());
        // The callback is set before execute, so it is in place when onPostExecute runs. The pool
        // executor lets several rows load their images in parallel.
        task.callback = new AdImageLoadHandler(imageView, item, hasFeedImage);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
