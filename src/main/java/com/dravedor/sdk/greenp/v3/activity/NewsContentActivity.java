/*
 * Shows a news page in a web view and counts reading seconds against a limit taken from the
 * intent. onCreate derives that limit, builds the views in setupViews and loads the URL; the
 * countdown starts only when the user first touches the page while the tutorial overlay is
 * visible. Each timer runs a CountdownTask every second, and onPause, onResume and the back dialog
 * cancel and recreate it while count is under limit. finish always returns the news id and the
 * saved flag as an OK result.
 */
package com.dravedor.sdk.greenp.v3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dravedor.sdk.greenp.offerwall.R;
import com.dravedor.sdk.greenp.offerwall.OfferwallSettings;
import com.dravedor.sdk.greenp.offerwall.BaseOfferwallActivity;
import com.dravedor.sdk.greenp.offerwall.RewardApiClient;
import com.dravedor.sdk.greenp.offerwall.CountdownTask;
import com.dravedor.sdk.greenp.offerwall.DialogBuilder;
import com.dravedor.sdk.greenp.v3.ui.view.NSTextViewR;
import com.dravedor.sdk.greenp.v3.ui.view.NewsWebView;

import java.util.Timer;

public class NewsContentActivity extends BaseOfferwallActivity
{
    /**
     * Initial delay in milliseconds for the timer started by the first touch.
     */
    public static final int BASE_DELAY = 0;
    public NewsWebView webView;

    public RewardApiClient service;

    public ProgressBar progressBar;
    public NSTextViewR infoText;
    public NSTextViewR countText;
    public LinearLayout tutoLayout;
    public LinearLayout saveLayout;
    public LinearLayout finLayout;

    /**
     * Replaced on each start, because a cancelled Timer cannot be scheduled again and would throw
     * IllegalStateException.
     */
    public Timer timer;
    public String key;
    public String newsId;

    /**
     * Set through setSaved and returned to the caller as isSaved in finish.
     */
    public boolean saved = false;
    public boolean exiting = false;
    /**
     * Set when onPause cancels an unfinished countdown, so onResume knows to restart it.
     */
    public boolean paused = false;

    /**
     * Reading target in whole seconds; count is compared against it, and it is the progress bar's
     * maximum.
     */
    public int limit;
    public int count = 0;

    /**
     * Synchronized on the activity, the same lock onResume takes, so the two places that create
     * timers do not interleave. The task first runs after baseDelay ms, then every 1000 ms.
     */
    public static void startTimer(NewsContentActivity activity, int baseDelay)
    {
        synchronized (activity)
        {
            activity.timer = new Timer();
            CountdownTask task = new CountdownTask(activity);
            activity.timer.schedule(task, baseDelay, 1000);
        }
    }

    /**
     * Reads limit and count, so onCreate must set limit before calling it, or the info text and
     * progress maximum would use 0.
     */
    public final void setupViews()
    {
        // TUTO
        this.tutoLayout = (LinearLayout) this.findViewById(R.id.tuto);

        // BUTTON
        this.saveLayout = (LinearLayout) this.findViewById(R.id.info_save);
        GradientDrawable background = (GradientDrawable) this.saveLayout.getBackground();
        // A 0.5dp stroke truncated to whole pixels: density 3 gives 1.5, stored as 1, while
        // density 1 gives 0.5, stored as 0.
        int strokeWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .5f, this.getResources().getDisplayMetrics());

        String colorWithExceptional = OfferwallSettings.getSettings(this).getColorWithExceptional();
        background.setStroke(strokeWidth, Color.parseColor(colorWithExceptional));

        this.finLayout = (LinearLayout) this.findViewById(R.id.info_fin);
        this.finLayout.setBackgroundColor(Color.parseColor(colorWithExceptional));

        // TEXT
        this.infoText = (NSTextViewR) this.findViewById(R.id.info);
        this.infoText.setText(String.format(getString(R.string.adbc_gr_news_info), limit));
        this.infoText.setTextColor(Color.parseColor(colorWithExceptional));

        this.countText = (NSTextViewR) this.findViewById(R.id.count);
        this.countText.setTextColor(Color.parseColor(colorWithExceptional));
        this.countText.setText(String.format(getString(R.string.adbc_gr_news_count), count));

        // WEB VIEW
        webView = (NewsWebView) this.findViewById(R.id.webview);

        // Both clients are inner classes of NewsWebView, created against this web view instance.
        webView.setWebViewClient(webView.new WebClient());
        webView.setWebChromeClient(webView.new ChromeClient());
        webView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setPadding(0, 0, 0, 0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Secure pages may not load insecure subresources, and cookies, third-party ones included,
        // are accepted for this web view.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setSupportMultipleWindows(false);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView , true);

        this.webView.setScrollListener(new NewsWebView.ScrollListener()
        {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY)
            {
            }

            @Override
            public void onTouch()
            {
                // The first touch while the tutorial is visible hides it and starts counting;
                // later touches find it gone and start nothing, so only one timer starts here.
                if (tutoLayout.getVisibility() == View.VISIBLE)
                {
                    tutoLayout.setVisibility(View.GONE);
                    startTimer(NewsContentActivity.this, BASE_DELAY);
                }
            }
        });

        // PROGRESS
        progressBar = (ProgressBar) this.findViewById(R.id.progress);

        Drawable progressDrawable = this.getDrawable(R.drawable.gr_v3_progress_img);
        progressDrawable.setTint(Color.parseColor(OfferwallSettings.getSettings(this).getColorWithExceptional()));
        this.progressBar.setProgressDrawable(progressDrawable);

        // The bar runs from 0 to limit, for example a maximum of 20 for the default 20000 ms.
        progressBar.setMax(limit);
        progressBar.setProgress(0);
    }

    @Override
    public void onBackPressed()
    {
        // Once the limit is reached, Back closes directly; before that, the countdown is cancelled
        // and a dialog offers to stay or leave.
        if(count >= limit)
        {
            finish();
        }
        else
        {
            if(null != timer)
            {
                timer.cancel();
            }

            String title = getString(R.string.adbc_gr_common_noti);
            String message = getString(R.string.adbc_gr_news_exit_info);
            String stayText = getString(R.string.adbc_gr_news_stay);
            String exitText = getString(R.string.adbc_gr_news_exit);
            View.OnClickListener stayListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Restarts counting after one second; if the tutorial was never touched there
                    // is no timer, so staying starts nothing.
                    if (null != timer)
                    {
                        timer.cancel();
                        startTimer(NewsContentActivity.this, 1000);
                    }
                }
            };
            View.OnClickListener exitListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            };

            // 종료 확인 alert
            DialogBuilder builder = DialogBuilder.newInstance();
            DialogBuilder.setTitle(builder, title);
            DialogBuilder.setMessage(builder, message);
            builder.buttonCount = 2;
            builder.cancelable = true;
            // Dismissing the dialog is staying, so counting resumes as with the Stay button.
            builder.cancelListener = stayListener;
            builder.firstButtonText = stayText;
            builder.secondButtonText = exitText;
            builder.firstButtonListener = stayListener;
            builder.secondButtonListener = exitListener;
            navigator.show(builder);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only a countdown cancelled in onPause is restarted, and it waits one second rather than
        // BASE_DELAY.
        if(paused)
        {
            paused = false;
            synchronized(this)
            {
                timer = new Timer();
                CountdownTask task = new CountdownTask(this);
                timer.schedule(task, 1000, 1000);
            }
        }
    }

    public static boolean setExiting(NewsContentActivity activity, boolean exiting)
    {
        activity.exiting = exiting;
        return exiting;
    }

    public static boolean setSaved(NewsContentActivity activity, boolean saved)
    {
        activity.saved = saved;
        return saved;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // A finished countdown is left alone; otherwise a running timer is cancelled and paused
        // marks it for onResume.
        if(count < limit)
        {
            if(null != timer)
            {
                timer.cancel();
                paused = true;
            }
        }
    }

    @Override
    public void finish()
    {
        // The result is set on every close, including the exit button and the error path in
        // onCreate, so the caller always receives id and isSaved.
        Intent intent = new Intent();
        intent.putExtra("id", newsId);
        intent.putExtra("isSaved", saved);

        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gr_v3_activity_news_content);

        try
        {
            this.service = new RewardApiClient();

            String target = this.getIntent().getStringExtra("url");
            key = this.getIntent().getStringExtra("key");
            newsId = this.getIntent().getStringExtra("id");

            int time;
            try
            {
                // time is in milliseconds and defaults to 20000; integer division gives whole
                // seconds, so 15500 becomes a limit of 15.
                time = this.getIntent().getIntExtra("time", 20000);
                limit = time / 1000;
            }
            catch(Exception e)
            {
                // Keeps the 20-second default if reading the extra throws.
                limit = 20;
            }

            setupViews();
            // The page loads only after setupViews has configured the web view.
            webView.loadUrl(target);

        }
        catch (Exception e)
        {
            Toast.makeText(this, getString(R.string.adbc_gr_common_error_dialog), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
