package com.mideren.zalbenix3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowDialog;

/** What the web screens' tests share: a certificate error reported to a page's client, and its dialog's positive button. */
public final class CertificateErrorDialog {

    /** Reports a certificate error to the web view's client, presses the shown dialog's positive button and returns the
     *  handler's calls in order ("proceed " / "cancel "). */
    public static String pressPositive(WebView webView) {
        StringBuilder calls = new StringBuilder();
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.append("proceed ");
            }

            @Override
            public void cancel() {
                calls.append("cancel ");
            }
        }, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return calls.toString();
    }

    private CertificateErrorDialog() {
    }
}
