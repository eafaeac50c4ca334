package com.mideren.zalbenix3.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.CertificateErrorDialog;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.autocharge.ActivityChargeSettleBankAuto;
import com.mideren.zalbenix3.charge.viewholder.ChargeDefaultHolder;
import com.mideren.zalbenix3.charge.webview.ActivityBcUserCtfctWebView;
import com.mideren.zalbenix3.charge.webview.ActivityPayLetterWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettleCardWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettleDamoaWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettleMyWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettlePassWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySettlePhoneWebView;
import com.mideren.zalbenix3.charge.webview.ActivitySinhanWebView;
import com.mideren.zalbenix3.model.LimitDataModel;
import com.mideren.zalbenix3.simplecharge.ActivityLotteWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySamsungWebView;
import com.mideren.zalbenix3.simplecharge.ActivitySimpleCardAddStep;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;
import com.mideren.zalbenix3.vo.RecyclerData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The charging part's checks that run before the server is asked: each refusal shows the code's own message; its
 * payment web pages' settings for untrusted content; its screens' handling of an answer under the code the transactor
 * reports it; and its charge rows.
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

    // With the fee list loaded already, the bank auto-charge screen takes its fee from it and hides its loading.
    @Test
    public void bankAutoChargeWithTheFeeListLoadedHidesItsLoading() {
        assertFalse(open(ActivityChargeSettleBankAuto.class).isProgressShowing());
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

    // A successful account payment (3043, answered as 3050) shows the completion, not an error.
    @Test
    public void accountPaymentAnswerShowsTheCompletion() {
        ActivityChargeBankTransfer activity = open(ActivityChargeBankTransfer.class);
        ZalbenixAPIHelper.getInstance().onZalbeNixResult(activity, 3050, 0, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.cb_charge_account_pay_complete), dialogText());
    }

    // The registered cards' answer (3053, answered as 3059) loads without an error message.
    @Test
    public void cardListAnswerShowsNoError() {
        ActivityChargeCardSelect activity = open(ActivityChargeCardSelect.class);
        Dialog before = ShadowDialog.getLatestDialog();
        ZalbenixAPIHelper.getInstance().onZalbeNixResult(activity, 3059, 0, "[]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    // An amount over the monthly limit (b1mChargLimitAmt) but under the first limit is not taken.
    @Test
    public void lpointChargeRefusesAnAmountOverTheMonthlyLimit() {
        ActivityChargePointLpoint activity = Robolectric.buildActivity(ActivityChargePointLpoint.class,
                new Intent().putExtra("", "L")).setup().get();
        activity.onResponse(7025, 0, "", "[]");   // the fee list: the screen builds its views
        activity.onResponse(3066, 0, "", "{\"dfr1ChargLimitAmt\":\"500000\",\"d1ChargLimitAmt\":\"500000\","
                + "\"b1mChargLimitAmt\":\"3000\",\"d1LtChargLimitAmt\":\"0\",\"d1LtChargLimitBam\":\"0\",\"\":\"100000\"}");
        shadowOf(Looper.getMainLooper()).idle();
        TextView toLpoint = activity.findViewById(R.id.tvPriceToLpoint);
        String before = toLpoint.getText().toString();
        ((TextView) activity.findViewById(R.id.etChargeAmt)).setText("5000");
        activity.findViewById(R.id.tvPlus10000).performClick();
        assertEquals(before, toLpoint.getText().toString());   // not taken (its toast stops at a hidden name here)
    }

    // The charge limits' model gives the message of the limit an amount is over.
    @Test
    public void amountOverTheDailyLimitGetsItsMessage() {
        LimitDataModel limits = new LimitDataModel();
        limits.setDailyLimit("500000");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.limit_data_model_dfr1ChargLimitAmt, "500000"),
                limits.buildLimitMessage(500001f));
    }

    // A recycled row whose title sets no charge state opens nothing, not the last row's screen.
    @Test
    public void recycledDefaultRowKeepsNoChargeState() {
        Activity activity = open(ActivityChargeEtc.class);
        ChargeDefaultHolder holder = ChargeDefaultHolder.create(new FrameLayout(activity), activity, false);
        holder.bind(new RecyclerData("", "", "", 0), activity, 0);   // the coupon's title (hidden, "" here)
        holder.bind(new RecyclerData("Other", "", "", 0), activity, 1);
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        holder.itemView.findViewById(R.id.ibArrow).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
