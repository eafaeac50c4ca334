/*
 * A WebView that forwards its scroll changes and every touch event to one optional listener.
 * Scroll is forwarded after the platform's own handling, touches before it.
 */
package com.dravedor.sdk.greenp.v3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The news page view; it tells its ScrollListener of scrolling and touches.
 */
public class NewsWebView extends WebView {
    /**
     * Null until setScrollListener runs; both hooks check it, so the view works without a
     * listener.
     */
    public ScrollListener scrollListener;

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        // super runs first, so the listener sees the scroll after the view has moved.
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(scrollX, scrollY, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollListener != null) {
            // Called for every MotionEvent of a gesture, not only the first, and before the
            // WebView handles it.
            scrollListener.onTouch();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the news links inside this view.
     */
    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Overrides nothing; installing it only gives the view WebChromeClient's default handling.
     */
    public class ChromeClient extends WebChromeClient {
    }

    public interface ScrollListener {
        void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);

        void onTouch();
    }
}
