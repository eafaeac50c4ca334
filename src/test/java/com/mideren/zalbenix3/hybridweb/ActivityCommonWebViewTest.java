/*
 * Checks that the common web screen loads the URL passed in its intent under WEBVIEW_LOAD_URL_KEY,
 * reading it back through Robolectric's WebView shadow.
 */
package com.mideren.zalbenix3.hybridweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.CommonConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCommonWebViewTest {

    @Test
    public void loadsTheUrlItIsOpenedWith() {
        // The title extra is set as well, but only the loaded URL is asserted.
        Intent intent = new Intent().putExtra(CommonConstant.WEBVIEW_TITLE_KEY, "Terms")
                .putExtra(CommonConstant.WEBVIEW_LOAD_URL_KEY, "http://127.0.0.1/terms");
        ActivityCommonWebView screen = Robolectric.buildActivity(ActivityCommonWebView.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.wv);
        // getLastLoadedUrl reports the string passed to loadUrl, so an exact match shows the URL
        // is used unchanged.
        assertEquals("http://127.0.0.1/terms", shadowOf(webView).getLastLoadedUrl());
    }
}
