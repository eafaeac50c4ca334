/*
 * Shows the detail screen for one offerwall ad passed in the launching intent, and starts
 * participation when its button is tapped. onCreate reads the ad and referrer, then bindContent
 * fills the texts and themes the buttons from OfferwallSettings, and loadImages fetches the feed
 * or icon image in the background. A join tap either launches the already installed app and
 * reports the join through adService, or posts a participation request whose reply goes to
 * AdClickResultHandler. The joined and completed flags, set through the static setters, decide in
 * finish whether the ad id is returned as a result.
 */
package com.dravedor.sdk.greenp.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dravedor.sdk.greenp.offerwall.R;
import com.dravedor.sdk.greenp.offerwall.PackageAddedReceiver;
import com.dravedor.sdk.greenp.offerwall.AdClickParams2;
import com.dravedor.sdk.greenp.offerwall.LinkResponseCallback;
import com.dravedor.sdk.greenp.offerwall.OfferwallSettings;
import com.dravedor.sdk.greenp.offerwall.BaseOfferwallActivity;
import com.dravedor.sdk.greenp.offerwall.AdClickResultHandler;
import com.dravedor.sdk.greenp.offerwall.RewardApiClient;
import com.dravedor.sdk.greenp.offerwall.JsonMapper;
import com.dravedor.sdk.greenp.offerwall.JoinListener;
import com.dravedor.sdk.greenp.offerwall.ImpressionTracker;
import com.dravedor.sdk.greenp.offerwall.ImageLoadTask;
import com.dravedor.sdk.greenp.offerwall.AdItem;
import com.dravedor.sdk.greenp.v3.ui.view.BoldButton;
import com.dravedor.sdk.greenp.v3.ui.view.NSTextViewB;
import com.dravedor.sdk.greenp.v3.ui.view.NSTextViewR;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewDesc;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewPoint;
import com.dravedor.sdk.greenp.v3.ui.view.TextViewTitle;
import com.dravedor.sdk.greenp.offerwall.ApiRequestTask;
import com.dravedor.sdk.greenp.offerwall.AppUtils;
import com.dravedor.sdk.greenp.offerwall.CipherUtil;

import java.io.FileInputStream;

public class AdContentActivity extends BaseOfferwallActivity implements
    View.OnClickListener
{
    /**
     * Ad shown on this screen, read from the "dto" extra in onCreate; most methods dereference it,
     * so a missing extra ends in their catch blocks.
     */
    public AdItem ad;
    /**
     * The button's tag selects the path in onClick: false, as set in bindContent, sends a
     * participation request, and true launches the installed app.
     */
    public BoldButton joinButton;

    public RewardApiClient adService;  // 광고 API

    /**
     * Set through setJoined or setCompleted; either one being true makes finish return the ad id
     * with RESULT_OK.
     */
    public boolean joined = false;
    public boolean completed = false;
    /**
     * Referrer from the launching intent, sent as the app unique key in the participation request.
     */
    public String referrer;
    /**
     * Unregistered in onDestroy, but only if some code has set it.
     */
    public PackageAddedReceiver receiver;

    /**
     * Decodes the downloaded image file and scales it to a square as wide as the default display,
     * and sets targetParent's layout height to that width minus 32dp. For a 1080-pixel-wide screen
     * at density 3, the padding is 96 px, the parent gets height 984 and the bitmap becomes 1080
     * by 1080.
     */
    public static Bitmap loadScaledBitmap(AdContentActivity activity, String path, View targetParent) throws Exception
    {
        Bitmap originalBitmap = BitmapFactory.decodeStream(new FileInputStream(path));

        int size = 0;
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null)
        {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            size = displayMetrics.widthPixels;
        }

        // Width stays 0 when no WindowManager is available; throwing lets the caller fall back to
        // loading the file unscaled.
        if (size == 0)
        {
            throw new Exception("size error");
        }

        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, activity.getResources().getDisplayMetrics());
        targetParent.getLayoutParams().height = size - padding;

        return Bitmap.createScaledBitmap(originalBitmap, size, size, true);
    }

    /**
     * 광고 이미지 로드
     */
    public final void loadImages()
    {
        // All views are final so the anonymous listener and callback below can use them.
        final FrameLayout    iconWrap       = (FrameLayout) this.findViewById(R.id.icon_wrap);
        final CardView       feedWrap       = (CardView) this.findViewById(R.id.feed_wrap);
        final ImageView      imgBak         = (ImageView) this.findViewById(R.id.img_bak);
        final View           imgBakFilter   = this.findViewById(R.id.img_bak_filter);
        final ImageView      imgIc          = (ImageView) this.findViewById(R.id.img_ic);
        final ImageView      img            = (ImageView) this.findViewById(R.id.img);

        // After the first layout, sets the backdrop image and its filter overlay to half the
        // backdrop's width, so a 1000 px wide backdrop gets 500 px of height; the listener removes
        // itself so this runs only once.
        imgBak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout()
            {
                imgBak.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int height = imgBak.getWidth() / 2;

                ViewGroup.LayoutParams layoutParams = imgBak.getLayoutParams();
                layoutParams.height = height;
                imgBak.setLayoutParams(layoutParams);

                layoutParams = imgBakFilter.getLayoutParams();
                layoutParams.height = height;
                imgBakFilter.setLayoutParams(layoutParams);
            }

        });


        try
        {
            // With no feed image, the icon image is loaded instead and the screen switches from
            // the feed card to the icon layout, which uses that one image both as a dimmed
            // backdrop and as the icon.
            String logo = ad.getFeedImg();
            final boolean empty = TextUtils.isEmpty(logo);
            if (empty)
            {
                logo = ad.getIconImg();
                feedWrap.setVisibility(View.GONE);
                iconWrap.setVisibility(View.VISIBLE);
            }

            // The task loads the image in the background and reports success and a local path to
            // the callback set below.
            ImageLoadTask task = new ImageLoadTask(this, logo);
            ImageLoadTask.ImageLoadCallback loadCallback = new ImageLoadTask.ImageLoadCallback()
            {
                @Override
                public void onResult(boolean success, String path)
                {
                    if (success)
                    {
                        if (empty)
                        {
                            // If square scaling throws, the backdrop falls back to the unscaled
                            // file.
                            try
                            {
                                Bitmap scaledBitmap = loadScaledBitmap(AdContentActivity.this, path, imgBakFilter);
                                imgBak.setImageBitmap(scaledBitmap);
                            }
                            catch (Exception e)
                            {
                                imgBak.setImageURI(Uri.parse(path));
                            }

                            imgBak.setAlpha(.7f);
                            imgIc.setImageURI(Uri.parse(path));
                        }
                        else
                        {
                            img.setImageURI(Uri.parse(path));
                        }
                    }
                    else
                    {
                        // On failure, the placeholder goes on whichever view would have shown the
                        // image.
                        if (empty)
                        {
                            imgBak.setImageResource(R.drawable.gr_v3_ic_no_image_grid);
                        }
                        else
                        {
                            img.setImageResource(R.drawable.gr_v3_ic_no_image_grid);
                        }
                    }
                }
            };
            task.callback = loadCallback;
            // Runs on the shared thread pool so it does not wait behind other AsyncTasks on the
            // default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e)
        {
            // Reached, for example, when ad is null and getFeedImg throws; a different message is
            // shown for a null ad than for other errors.
            Toast.makeText(this, getString(ad == null ? R.string.adbc_gr_ad_no_detail_data : R.string.adbc_gr_ad_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the text views from the ad and colors the join button, close button and price from
     * OfferwallSettings; it registers both click listeners and the join tag, so onClick depends on
     * it having run.
     */
    public final void bindContent()
    {
        ((NSTextViewB)findViewById(R.id.logo_title)).setText(OfferwallSettings.getSettings(this).getTitle());

        TextViewTitle title = (TextViewTitle)findViewById(R.id.title);
        TextViewPoint price = (TextViewPoint)findViewById(R.id.price);
        TextViewDesc desc = (TextViewDesc)findViewById(R.id.desc);
        NSTextViewR summary = (NSTextViewR)findViewById(R.id.summary);

        // 설치 버튼
        joinButton = (BoldButton)findViewById(R.id.join);

        Drawable drawable;
        // A white button color gets a separate white rounded drawable, and any other color tints
        // the standard drawable; lowercasing makes "#FFFFFF" match too.
        if (TextUtils.equals("#ffffff", OfferwallSettings.getSettings(this).getBtnColor().toLowerCase()))
        {
            drawable = getDrawable(R.drawable.gr_v3_rounded_button_w);
        }
        else
        {
            drawable = getDrawable(R.drawable.gr_v3_bg_rounded_button_g);
            drawable.setTint(Color.parseColor(OfferwallSettings.getSettings(this).getBtnColor()));
        }

        joinButton.setBackground(drawable);
        joinButton.setTextColor(Color.parseColor(OfferwallSettings.getSettings(this).getFontColor()));
        joinButton.setOnClickListener(this);
        // False means the first tap sends the participation request rather than launching the app.
        joinButton.setTag(false);

        // 닫기 버튼
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setColorFilter(Color.parseColor(OfferwallSettings.getSettings(this).getBtnColor()));
        close.setOnClickListener(this);


        // data binding
        title.setText(ad.getName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.5f);

        price.setText(AppUtils.formatPrice(ad.getPrice()) + " " + ad.getPriceType());
        price.setTextColor(Color.parseColor(OfferwallSettings.getSettings(this).getBtnColor()));

        desc.setText(ad.getDesc());

        // The summary can hold a literal backslash followed by n; each such pair becomes an HTML
        // line break, then every remaining backslash is dropped, so the text a\nb becomes a<br />b
        // before HTML parsing.
        String summaryStr = ad.getSummary().replaceAll("\\\\n", "<br />");
        summaryStr = summaryStr.replaceAll("\\\\", "");
        // Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
        // single-argument form.
        summary.setText(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Html.fromHtml(summaryStr) : Html.fromHtml(summaryStr, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.join)
        {
            boolean joinBtnTag = (boolean) v.getTag();
            if(joinBtnTag)
            {
                try
                {
                    String pkg = ad.getPackageName();
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity; the resulting exception lands in the catch and
                    // shows the join error.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);

                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(launchIntent);

                    // After the app is launched, the join is reported to adService with
                    // JoinListener receiving the reply, while progress is shown.
                    String adid = AppUtils.getDeviceId(this);
                    showProgress();
                    adService.sendRequest(adid, ad.getAdId(), new JoinListener(this));
                }
                catch(Exception e)
                {
                    navigator.showAlert(getString(R.string.adbc_gr_common_err), getString(R.string.adbc_gr_ad_join_error));
                }
            }
            else
            {
                String deviceId = AppUtils.getDeviceId(this);
                String pkgName = ad.getPackageName();
                // Ads of sub type "20" stop with an "already installed" alert when the app is
                // present; other sub types go on to the request whether it is installed or not.
                boolean isSubType20 = ad.getSubType().equals("20");

                boolean installed;

                try
                {
                    // The package name is trimmed before lookup; NameNotFoundException means not
                    // installed.
                    PackageInfo info = getPackageManager().getPackageInfo(pkgName.trim(),  PackageManager.GET_META_DATA);
                    installed = info != null;
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    installed = false;
                }

                if (isSubType20 && installed)
                {
                    navigator.showAlert(getString(R.string.adbc_gr_common_confirm), getString(R.string.adbc_gr_ad_join_already_installed));
                }
                else
                {
                    showProgress();
                    AdClickResultHandler handler = new AdClickResultHandler(this, isSubType20);
                    String adId = ad.getAdId();

                    // 참여 요청 파라미터 구성 후 서버로 전송
                    AdClickParams2 params = new AdClickParams2();
                    // The request carries the device id, the user id and app code from AppUtils,
                    // the ad id, the referrer as app unique key, and direct set to "n".
                    params.setDeviceId(deviceId);
                    params.setUserId(AppUtils.userId);
                    params.setAppCode(AppUtils.appCode);
                    params.setAdsIdx(adId);
                    params.setAppUniqKey(referrer);
                    params.setDirect("n");
                    try
                    {
                        JsonMapper mapper = new JsonMapper();
                        // The JSON body is sent by ApiRequestTask using the value returned by
                        // CipherUtil.decrypt, with a LinkResponseCallback built from adService,
                        // the mapper, the handler and the ad id receiving the response.
                        new ApiRequestTask(CipherUtil.decrypt("RoiZsXuF2f18iaEiiSliK8L4f0qzIoW7euaFRLkUYQuvO83IdGxbNXdx/GVSDsLu",
                                "YOUR_CIPHER_KEY"), mapper.toJson(params), new LinkResponseCallback(adService, mapper, handler, adId))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception e)
                    {
                        // If building or starting the request throws, the progress shown above is
                        // hidden and the exception message displayed, both through handler.ac.
                        String message = e.getMessage();
                        handler.ac.hideProgress();
                        handler.ac.navigator.showMessage(message);
                    }
                }
            }
        }
        else if (id == R.id.close)
        {
            // Closing goes through finish, which decides whether a result is returned.
            this.finish();
        }
    }

    /**
     * Static setter that records the joined state and returns the value it was given.
     */
    public static boolean setJoined(AdContentActivity activity, boolean joined)
    {
        activity.joined = joined;
        return joined;
    }

    public static boolean setCompleted(AdContentActivity activity, boolean completed)
    {
        activity.completed = completed;
        return completed;
    }

    @Override
    public void finish()
    {
        try
        {
            // Without either flag no result is set, so the caller gets the default
            // RESULT_CANCELED; a null ad throws on getAdId and is ignored so the screen still
            // closes.
            if (completed || joined)
            {
                Intent intent = new Intent();
                intent.putExtra("adid", ad.getAdId());
                setResult(RESULT_OK, intent);
            }
        }
        catch(Exception e)
        {   // do nothing
        }

        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gr_v3_activity_ad_content);
        try
        {
            // Any failure here, such as a missing or wrongly typed dto extra that makes
            // bindContent throw, shows a toast and closes the screen.
            ad = (AdItem) getIntent().getSerializableExtra("dto");
            referrer = getIntent().getStringExtra("referrer");

            adService = new RewardApiClient();
            bindContent();
            loadImages();
            // An impression is tracked only when the settings' ImpChk value is exactly "Y".
            if (TextUtils.equals("Y", OfferwallSettings.getSettings(this).getImpChk()))
            {
                new ImpressionTracker().track(ad.getAdId());
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, getString(R.string.adbc_gr_common_error_dialog), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch swallows.
            if (receiver != null)
            {
                this.unregisterReceiver(receiver);
            }
        }
        catch(Exception e)
        {   // do nothing
        }
    }

}
