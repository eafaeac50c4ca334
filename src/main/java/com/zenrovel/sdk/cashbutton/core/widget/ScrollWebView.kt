/*
 * Extends WebView so that one listener learns the vertical offset, range and extent after each
 * scroll change; with range 3000, extent 1000 and offset 2000, the bottom of the page is showing.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports its vertical scroll offset, range and extent on every scroll.
 */
class ScrollWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    interface IScrollComputeCallback {
        fun onScrollCompute(scroll: WebView?, offSetY: Int, scrollRange: Int, scrollExtent: Int)
    }

    /**
     * Only one listener is held: a new one replaces it, and null stops the reports.
     */
    private var callbackScroll: IScrollComputeCallback? = null

    fun setScrollCallback(callbackScroll: IScrollComputeCallback?) {
        this.callbackScroll = callbackScroll
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        callbackScroll?.onScrollCompute(this, computeVerticalScrollOffset(), computeVerticalScrollRange(), computeVerticalScrollExtent())
    }
}
