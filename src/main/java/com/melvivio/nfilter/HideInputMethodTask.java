/*
 * Runnable that gets the system service named by the decoded string from the filter's context and
 * casts it to InputMethodManager. It then hides the soft keyboard attached to the WebView's
 * window.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class HideInputMethodTask implements Runnable
{
    public final NFilter filter;
    public final WebView webView;

    public HideInputMethodTask(NFilter filter, WebView webView)
    {
        this.filter = filter;
        this.webView = webView;
    }

    @Override
    public void run()
    {
        final InputMethodManager imm = (InputMethodManager) NFilter.getContext(this.filter).getSystemService(ActionStrings.decode(""));
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly
        // stays on screen.
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 2);
    }
}
