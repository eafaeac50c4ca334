package com.mideren.zalbenix3.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideren.zalbenix3.CertificateErrorDialog;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.charge.webview.ActivityBcUserCtfctWebView;
import com.mideren.zalbenix3.charge.webview.ActivityPayLetterWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettleCardWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettleDamoaWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettleMyWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettlePassWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettlePhoneWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySinhanWebView;
import com.mideren.zalbenix3.simplecharge.ActivityLotteWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySamsungWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The charging part's checks that run before the server is asked: each refusal shows the code's own message; and its
 * payment web pages' settings for untrusted content.
 * (The charges themselves need the card session and the server; the hidden strings stop both, see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargePartTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvContent);
        return text == null ? "" : text.getText().toString();
    }

    private static void charge(Activity activity, String amount) {
        ((TextView) activity.findViewById(R.id.etChargeAmt)).setText(amount);
        activity.findViewById(R.id.tvCharge).performClick();
    }

    @Test
    public void pointChargeRefusesLessThanAThousandAndMoreThanTheUsablePoints() {
        ActivityChargePointOcb activity = open(ActivityChargePointOcb.class);
        charge(activity, "500");
        assertEquals(activity.getString(R.string.cb_toast_limit_set), dialogText());
        charge(activity, "1000");
        assertEquals(activity.getString(R.string.cb_toast_have_point2), dialogText());
    }

    @Test
    public void cardRegistrationNeedsTheCardCompany() {
        ActivitySimpleCardAddStep activity = open(ActivitySimpleCardAddStep.class);
        activity.findViewById(R.id.tvRegist).performClick();
        assertEquals(activity.getString(R.string.cb_simple_card_add_company_empty), dialogText());
    }

    // The web screens' onCreate stops under Robolectric (hidden strings) after it set up its WebView, or runs through.
    private static WebView webViewOf(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("", ""));
        try {
            controller.setup();
        } catch (RuntimeException stoppedAfterTheWebView) {
            // the settings and the client are in place
        }
        return findWebView(controller.get().getWindow().getDecorView());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    // The payment and identity web screens block plain-HTTP content in their secure pages.
    @Test
    public void paymentWebViewsNeverAllowMixedContent() {
        for (Class<? extends Activity> screen : Arrays.asList(ActivityBcUserCtfctWebView.class,
                ActivitySettleMyWebView.class, ActivitySinhanWebView.class, ActivityLotteWebView.class,
                ActivitySettleDamoaWebView.class, ActivitySettlePhoneWebView.class, ActivitySettleCardWebView.class,
                ActivitySettlePassWebView.class, ActivityPayLetterWebView.class, ActivitySamsungWebView.class)) {
            assertEquals(screen.getSimpleName(), WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                    webViewOf(screen).getSettings().getMixedContentMode());
        }
    }

    // The positive button of the certificate-error dialog does not load the page over the failed connection.
    @Test
    public void sslErrorDialogsPositiveButtonNeverProceeds() {
        for (Class<? extends Activity> screen : Arrays.asList(ActivityBcUserCtfctWebView.class,
                ActivitySamsungWebView.class)) {
            assertFalse(screen.getSimpleName(), CertificateErrorDialog.pressPositive(webViewOf(screen)).contains("proceed"));
        }
    }

    // A payment page's window.close() after the payment closes the payment screen.
    @Test
    public void paymentPagesClosingTheirWindowFinishTheScreen() {
        for (Class<? extends Activity> screen : Arrays.asList(ActivitySettleCardWebView.class,
                ActivitySettleMyWebView.class, ActivitySettleDamoaWebView.class, ActivitySinhanWebView.class,
                ActivitySamsungWebView.class, ActivityLotteWebView.class)) {
            WebView webView = webViewOf(screen);
            webView.getWebChromeClient().onCloseWindow(webView);
            assertTrue(screen.getSimpleName(), ((Activity) webView.getContext()).isFinishing());
        }
    }
}
