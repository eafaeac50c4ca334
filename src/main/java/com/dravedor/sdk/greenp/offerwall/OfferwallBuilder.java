/*
 * Entry point, created by InitCallback after setup, for showing the offerwall and requesting
 * banners. requestBanner hands every type except BANNER_FRAGMENT straight to DataService. The
 * fragment type first needs a FragmentActivity and a stored "agree" flag in the "adbc_reward"
 * preferences; without the flag it shows a PrivacyDialog whose listeners go on with or stop the
 * request. showOfferwall posts the start of OfferwallActivity to the main thread.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dravedor.sdk.greenp.v3.activity.OfferwallActivity;
import com.dravedor.sdk.greenp.v3.ui.banner.GreenpBanner;

public class OfferwallBuilder {
    /**
     * Banner type codes for requestBanner. Only BANNER_FRAGMENT goes through the consent path; the
     * others go to DataService unchanged.
     */
    public static final int BANNER_320x50 = 1;
    public static final int BANNER_POPUP = 2;
    public static final int BANNER_MINI = 3;
    public static final int BANNER_FRAGMENT = 4;

    /**
     * This is static, so a font choice set through any builder applies to every instance and to
     * static readers through getGreenpFontStyle.
     */
    public static boolean greenpFontStyle = false;

    /**
     * appUniqKey is passed to DataService and sent as the "referrer" extra; it stays null unless
     * setAppUniqKey was called.
     */
    public String appUniqKey; // app unique key

    public void requestBanner(final Activity context, int type, final OnRequestBannerListener listener) {
        if (type != BANNER_FRAGMENT) {
            DataService fetcher = new DataService(context, appUniqKey);
            fetcher.requestBanner(type, listener);
        } else {
            if (context instanceof FragmentActivity) {
                FragmentActivity ctx = (FragmentActivity) context;
                // Consent is read from the same "adbc_reward" preferences file that
                // GreenpReward.init writes to.
                if (ctx.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE).getBoolean("agree", false)) {
                    DataService fetcher = new DataService(ctx, appUniqKey);
                    fetcher.requestBanner(type, listener);
                } else {
                    // The dialog's agree and denied listeners receive this builder and the
                    // caller's listener, so the banner result is delivered through them.
                    final PrivacyDialog payloadDialog = new PrivacyDialog(ctx, ctx.getSupportFragmentManager());
                    payloadDialog.show(ctx.getString(R.string.adbc_gr_dialog_privacy_title),
                            ctx.getString(R.string.adbc_gr_dialog_privacy_terms),
                            ctx.getString(R.string.adbc_gr_dialog_privacy_denied),
                            ctx.getString(R.string.adbc_gr_dialog_privacy_agree),
                            new DeniedClickListener(this, listener),
                            new AgreeClickListener(this, ctx, listener));
                }
            } else {
                // Activities that are not FragmentActivity get a failed result with no banner.
                listener.onResult(false, "Only works on the FragmentActivity", null);
            }
        }
    }

    public static boolean getGreenpFontStyle() {
        return greenpFontStyle;
    }

    public void setAppUniqKey(String key) {
        this.appUniqKey = key;
    }

    // greenp font settings
    public void setUseGreenpFontStyle(boolean use) {
        greenpFontStyle = use;
    }

    // show default offerwall
    public void showOfferwall(final Activity activity) {
        // Posting to the main looper lets showOfferwall be called from any thread. The activity
        // starts later, after this call has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any exception while building or starting the Intent is swallowed, so a failed
                // launch produces no result or error.
                try {
                    Intent intent = new Intent(activity, OfferwallActivity.class);
                    intent.putExtra("referrer", appUniqKey);
                    activity.startActivity(intent);
                } catch (Exception ignore) {}
            }
        });
    }
    // banner loading callback
    public interface OnRequestBannerListener {
        void onResult(boolean result, String msg, GreenpBanner banner);
    }
}
